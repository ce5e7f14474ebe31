<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Entrar com rede social</title>
</head>
<body>
	<h1>Entrar com rede social</h1>
	<c:choose>
		<c:when test="${object.erro.ocorreuAlerta}"><p>${object.erro.descricaoAlerta}</p></c:when>
		<c:otherwise><p>Olá, <c:out value="${object.nome}"/> (<c:out value="${object.email}"/>)</p></c:otherwise>
	</c:choose>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/login'/>">Entrar</a></p>
</body>
</html>
