<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento pendente</title>
</head>
<body>
	<h1>Você tem um pagamento pendente</h1>
	<p>Conclua o pagamento abaixo para voltar a comprar.</p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:forEach var="pagamento" items="${carrinhoDeCompras.pagamentoPendente.lsPagamento}">
		<h2>Pagamento ${pagamento.pagamentoId}: R$ <fmt:formatNumber value="${pagamento.valor}" minFractionDigits="2" maxFractionDigits="2"/></h2>
		<ul>
			<c:forEach var="carrinho" items="${pagamento.carrinhoList}">
				<li>${carrinho.origem.cidade} → ${carrinho.destino.cidade}, <fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/>,
					poltrona ${carrinho.poltrona}, ${carrinho.nomePassageiro}</li>
			</c:forEach>
		</ul>
	</c:forEach>
	<form action="<c:url value='/pagamento/efetuar-pagamentoPendencia'/>" method="post"
			onsubmit="return enviar(this, function () { location = '<c:url value="/"/>'; })">
		<input type="hidden" name="parcelas" value="1">
		<p><label>Bandeira <select name="bandeira">
			<c:forTokens var="b" items="Visa,Mastercard,Elo,Amex,Diners,Hipercard" delims=","><option>${b}</option></c:forTokens>
		</select></label>
		<label>Número do cartão <input type="text" name="cartao" inputmode="numeric" required></label>
		<label>Nome impresso no cartão <input type="text" name="nome" required></label></p>
		<p><label>Validade <input type="number" name="mes" min="1" max="12" placeholder="mês" required>
			/ <input type="number" name="ano" min="2000" placeholder="ano" required></label>
		<label>Código de segurança <input type="text" name="cvv" maxlength="4" required></label></p>
		<button type="submit">Pagar</button>
	</form>
</body>
</html>
