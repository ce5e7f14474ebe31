<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Parâmetros do XML</title>
</head>
<body>
	<h1>Parâmetros do XML</h1>
	<c:set var="p" value="${parametrosXml}"/>
	<p>Servidor ${p.servidor}, grupo ${p.grupo}, interface ${p.interfaceXMLPassagens}</p>
	<p>URL <c:out value="${p.url}"/>, usuário <c:out value="${p.usuario}"/></p>
</body>
</html>
