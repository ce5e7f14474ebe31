<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Erro</title>
</head>
<body>
	<h1>Não foi possível continuar</h1>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<c:if test="${empty errors}"><p>Ocorreu um erro, por favor tente novamente.</p></c:if>
	<p><a href="<c:url value='/'/>">Voltar ao início</a></p>
</body>
</html>
