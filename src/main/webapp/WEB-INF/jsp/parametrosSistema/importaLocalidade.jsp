<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Importar localidades</title>
</head>
<body>
	<h1>Importar localidades</h1>
	<form action="<c:url value='/importaLocalidade'/>" method="post">
		<label>IP <input type="text" name="ip" required></label>
		<label>VTA <input type="text" name="vta" required></label>
		<button type="submit">Importar</button>
	</form>
	<table>
		<c:forEach var="lugar" items="${lugarList}"><tr><td>${lugar.cod}</td><td>${lugar.des}</td></tr></c:forEach>
	</table>
</body>
</html>
