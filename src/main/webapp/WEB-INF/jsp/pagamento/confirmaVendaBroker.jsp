<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Compra recebida</title>
</head>
<body>
	<h1>Compra recebida</h1>
	<p>Sua compra foi recebida e será confirmada por e-mail.</p>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
