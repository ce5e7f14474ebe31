<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Reservas</title>
</head>
<body>
	<h1>Nenhuma poltrona reservada</h1>
	<p><a href="<c:url value='/'/>">Nova busca</a></p>
</body>
</html>
