<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Autenticação 3DS</title>
</head>
<body>
	<h1>Autenticação 3DS</h1>
	<c:choose>
		<c:when test="${empty tokenCielo3DS.access_token}"><p>Autenticação 3DS não configurada.</p></c:when>
		<c:otherwise><p id="token" data-token="${tokenCielo3DS.access_token}">${tokenCielo3DS.token_type}, válido por ${tokenCielo3DS.expires_in} s</p></c:otherwise>
	</c:choose>
</body>
</html>
