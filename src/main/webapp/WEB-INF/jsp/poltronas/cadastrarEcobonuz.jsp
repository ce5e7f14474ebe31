<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Ecobonuz</title>
</head>
<body>
	<h1>Ecobonuz</h1>
	<p>Informe o CPF e o celular do passageiro para o cadastro no Ecobonuz.</p>
	<p><a href="<c:url value='/poltronas'/>">Voltar às poltronas</a></p>
</body>
</html>
