<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Cupom de embarque</title>
</head>
<body>
	<c:set var="cupom" value="${cupomEmbarqueBean}"/>
	<h1>Cupom de embarque</h1>
	<p>${cupom.dadosFiscalRazaoSocial} ${cupom.dadosFiscalCNPJ}<br>${cupom.dadosFiscalEndereco}</p>
	<c:choose>
		<c:when test="${empty cupom.bilhete and empty cupom.carrinho}"><p>Nenhum cupom emitido nesta sessão.</p></c:when>
		<c:otherwise>
			<p>Serviço ${cupom.servico}, ${cupom.dataHoraViagem}: ${cupom.embarque} (${cupom.cveEstadoOrigem}) → ${cupom.destino} (${cupom.cveEstadoDestino})</p>
			<p>Poltrona ${cupom.poltrona}, bilhete ${cupom.bilhete}, passageiro <c:out value="${cupom.nome}"/> ${cupom.numDoc}</p>
			<p>Tarifa ${cupom.valorTarifa}, pedágio ${cupom.valorPedagio}, taxa de embarque ${cupom.valorTaxaEmbarque}, seguro ${cupom.valorSeguro}</p>
			<p>Série ${cupom.serie} ${cupom.subSerie}, CCF ${cupom.ccfReimpressao}, COO ${cupom.cooBilhetePassagemReimpressao}, CCE ${cupom.cce}, emissão ${cupom.datahoraEmissaoReimpressao}</p>
		</c:otherwise>
	</c:choose>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/enviarCupomEmbarque/'/>" method="post" onsubmit="return enviar(this, function () { mostrar('Cupom enviado.'); })">
		<button type="submit">Enviar por SMS</button> <button type="button" onclick="print()">Imprimir</button>
	</form>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a></p>
</body>
</html>
