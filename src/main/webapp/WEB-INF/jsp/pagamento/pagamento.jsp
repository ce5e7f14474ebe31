<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento</title>
</head>
<body>
	<h1>Pagamento</h1>
	<p><a href="<c:url value='/nomesPassageiros'/>">Voltar aos passageiros</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/cartao.jspf" %>
	<table>
		<tr><th>Trecho</th><th>Data</th><th>Poltrona</th><th>Passageiro</th><th>Valor</th></tr>
		<c:forTokens var="sentido" items="IDA,VOLTA" delims=",">
			<c:forEach var="passagem" items="${sentido == 'IDA' ? passagens.passagemIda : passagens.passagemVolta}">
				<tr><td>${passagem.viagem.origem.cidade} → ${passagem.viagem.destino.cidade}</td>
					<td>${passagem.viagem.dataViagem}</td><td>${passagem.passageiro.poltrona}</td>
					<td>${passagem.passageiro.nome}</td><td>R$ ${passagem.viagem.valor}</td></tr>
			</c:forEach>
		</c:forTokens>
	</table>
	<c:choose>
		<%-- tipo_taxa_conveniencia 1: a taxa é a da parcela escolhida, com ou sem seguro --%>
		<c:when test="${not empty passagens.lsParcelasFlexivel}"><p>Taxa de conveniência: conforme o número de parcelas (abaixo).</p></c:when>
		<c:otherwise><p>Taxa de conveniência: R$ <fmt:formatNumber value="${passagens.taxaConveniencia}" minFractionDigits="2" maxFractionDigits="2"/></p></c:otherwise>
	</c:choose>
	<c:choose>
		<c:when test="${empty carrinhoDeCompras.cliente.clienteId}">
			<p>Para pagar, <a href="<c:url value='/login'/>">entre com sua conta</a> ou <a href="<c:url value='/cadastro'/>">cadastre-se</a>.</p>
		</c:when>
		<c:otherwise>
			<form action="<c:url value='/pagamento/efetuar-pagamento'/>" method="post"
					onsubmit="return enviar(this, function (d) { if (d && d.url) postarPara(d.url, {PaReq: d.paReq, MD: d.MD, TermUrl: d.termUrl});
						else location = '<c:url value="/voucher"/>'; })">
				<p><label><input type="radio" name="seguro" value="1" checked> Com seguro: R$
					<fmt:formatNumber value="${passagens.total + passagens.taxaConveniencia}" minFractionDigits="2" maxFractionDigits="2"/></label>
				<label><input type="radio" name="seguro" value="0"> Sem seguro: R$
					<fmt:formatNumber value="${passagens.totalSemSeguro + passagens.taxaConveniencia}" minFractionDigits="2" maxFractionDigits="2"/></label></p>
				<p><label>Bandeira <select name="bandeira">
					<c:forTokens var="b" items="Visa,Mastercard,Elo,Amex,Diners,Hipercard" delims=","><option>${b}</option></c:forTokens>
				</select></label>
				<label>Parcelas <select name="parcelas">
					<c:forEach var="p" items="${passagens.lsParcelas}"><option value="${p.numParcela}">${p.descritivo}</option></c:forEach>
					<c:forEach var="p" items="${passagens.lsParcelasFlexivel}" varStatus="i"><c:set var="s" value="${passagens.lsParcelasFlexivelSemSeguro[i.index]}"/>
						<option value="${p.qtdParcelas}">${p.qtdParcelas}x de R$ <fmt:formatNumber value="${p.valorParcela}" minFractionDigits="2" maxFractionDigits="2"/>
							(taxa R$ <fmt:formatNumber value="${p.taxaConveniencia}" minFractionDigits="2" maxFractionDigits="2"/>); sem seguro: ${s.qtdParcelas}x de R$
							<fmt:formatNumber value="${s.valorParcela}" minFractionDigits="2" maxFractionDigits="2"/>
							(taxa R$ <fmt:formatNumber value="${s.taxaConveniencia}" minFractionDigits="2" maxFractionDigits="2"/>)</option></c:forEach>
					<c:if test="${empty passagens.lsParcelas and empty passagens.lsParcelasFlexivel}"><option value="1">1x</option></c:if>
				</select></label></p>
				<p><label>Número do cartão <input type="text" name="cartao" inputmode="numeric" required></label>
				<label>Nome impresso no cartão <input type="text" name="nome" required></label></p>
				<p><label>Validade <input type="number" name="mes" min="1" max="12" placeholder="mês" required>
					/ <input type="number" name="ano" min="2000" placeholder="ano" required></label>
				<label>Código de segurança <input type="text" name="cvv" maxlength="4" required></label></p>
				<p><label>E-mail do comprador <input type="email" name="emailComprador" value="${carrinhoDeCompras.cliente.email}" required></label>
				<label>CPF do comprador <input type="text" name="documentoComprador" value="${carrinhoDeCompras.cliente.documento}" required></label></p>
				<button type="submit">Pagar</button>
			</form>
			<%@ include file="/WEB-INF/jsp/pagamento/outrasFormas.jspf" %>
		</c:otherwise>
	</c:choose>
</body>
</html>
