<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Flex Bus - Reserva</title>
</head>
<body>
	<c:set var="ida" value="${carrinhoDeCompras.ida}"/>
	<h1>Flex Bus - Reserva</h1>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/flexbus/confirmacao'/>">Minhas reservas (${fn:length(carrinhoDeCompras.lsIntencaoCompraFlex)})</a></p>
	<c:choose>
		<c:when test="${empty ida.servico}"><p>Escolha antes uma viagem na <a href="<c:url value='/'/>">busca</a>.</p></c:when>
		<c:otherwise><p>Serviço ${ida.servico}: ${ida.origem.cidade} → ${ida.destino.cidade}, saída ${ida.partida}</p></c:otherwise>
	</c:choose>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/flexbus/intencao-compra/'/>" method="post"
			onsubmit="return enviar(this, function () { location.href = '<c:url value="/flexbus/confirmacao"/>'; })">
		<p><label>Passageiro <input type="text" name="passageiro.nome" required></label>
		<label>Documento <input type="text" name="passageiro.documento" required></label>
		<label>Poltrona <input type="text" name="passageiro.poltrona" required></label>
		<label>Sentido <select name="sentidoSelecionado"><option value="IDA">Ida</option><option value="VOLTA">Volta</option></select></label></p>
		<button type="submit">Reservar</button>
	</form>
</body>
</html>
