<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Como comprar</title>
</head>
<body>
	<h1>Como comprar sua passagem</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<ol>
		<li>Na <a href="<c:url value='/'/>">página inicial</a>, informe origem, destino e a data da viagem.</li>
		<li>Escolha o horário de ida (e o de volta, se houver).</li>
		<li>Escolha as poltronas e informe o nome e o documento de cada passageiro.</li>
		<li>Entre com sua conta ou <a href="<c:url value='/cadastro'/>">cadastre-se</a>.</li>
		<li>Pague com cartão de crédito e receba o voucher por e-mail.</li>
	</ol>
	<h2><fmt:message key="conteudo.institucional.empresa.titulo.termo.compra"/></h2>
	<p><fmt:message key="conteudo.institucional.empresa.termo.compra"/></p>
</body>
</html>
