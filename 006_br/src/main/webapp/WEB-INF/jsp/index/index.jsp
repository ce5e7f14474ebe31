<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Venda de Passagens</title>
</head>
<body>
	<h1>Compre sua passagem</h1>
	<p><a href="<c:url value='/pt'/>">Português</a> | <a href="<c:url value='/es'/>">Español</a> | <a href="<c:url value='/en'/>">English</a>
		| <a href="<c:url value='/login'/>">Entrar</a></p>
	<form id="busca" action="<c:url value='/busca'/>" method="post">
		<label>Origem <input type="text" name="origem" required></label>
		<label>Destino <input type="text" name="destino" required></label>
		<label>Ida <input type="text" name="dataInicial" placeholder="dd/mm/aaaa" required></label>
		<label>Volta <input type="text" name="dataFinal" placeholder="dd/mm/aaaa"></label>
		<button type="submit">Buscar</button>
	</form>
</body>
</html>
