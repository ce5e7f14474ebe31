<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>A Empresa</title>
</head>
<body>
	<h1>A Empresa</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<c:forTokens var="item" items="razao.social,como.comecou,cultura,proposito,visao,valores,contato" delims=",">
		<h2><fmt:message key="conteudo.institucional.empresa.titulo.${item}"/></h2>
		<p><fmt:message key="conteudo.institucional.empresa.${item}"/></p>
	</c:forTokens>
</body>
</html>
