<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Informações ao passageiro</title>
</head>
<body>
	<h1>Informações ao passageiro</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<h2>Embarque</h2>
	<p>Chegue ao terminal com 30 minutos de antecedência e apresente o voucher e um documento oficial com foto.</p>
	<h2>Bagagem</h2>
	<p>Cada passageiro pode levar até 30 kg no bagageiro e um volume de mão de até 5 kg.</p>
	<h2>Crianças</h2>
	<p>Crianças até 6 anos podem viajar no colo, sem poltrona, acompanhadas de um responsável com documento.</p>
	<h2>Cancelamento</h2>
	<p>A passagem pode ser cancelada no <a href="<c:url value='/historico'/>">histórico de compras</a> até 3 horas antes do embarque.</p>
</body>
</html>
