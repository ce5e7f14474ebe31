<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Importar origens e destinos</title>
</head>
<body>
	<h1>Importar origens e destinos</h1>
	<form action="<c:url value='/importaDeshas'/>" method="post">
		<p><label>Empresa <select name="parametroXmlId"><c:forEach var="p" items="${parametrosXmlList}"><option value="${p.id}">${p.grupo} - ${p.servidor}</option></c:forEach></select></label></p>
		<p><label>IP <input type="text" name="ip"></label> <label>Porta <input type="text" name="port"></label> <label>VTA <input type="text" name="vta"></label>
		<label>Usuário <input type="text" name="user"></label> <label>Senha <input type="password" name="pass"></label></p>
		<p><label>De-para (arquivo) <textarea name="depara"></textarea></label></p>
		<button type="submit">Importar</button>
	</form>
</body>
</html>
