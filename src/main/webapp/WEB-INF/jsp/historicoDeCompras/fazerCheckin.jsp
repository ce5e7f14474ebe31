<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Check-in</title>
</head>
<body>
	<h1>Check-in</h1>
	<p>Escolha no histórico a compra para fazer o check-in e imprimir o cupom de embarque.</p>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
