<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Migrar clientes</title>
</head>
<body>
	<h1>Migrar clientes</h1>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/inicarMigracao'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<button type="submit">Iniciar migração</button>
	</form>
</body>
</html>
