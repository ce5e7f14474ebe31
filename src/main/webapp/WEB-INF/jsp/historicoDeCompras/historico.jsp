<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Minhas compras</title>
</head>
<body>
	<h1>Minhas compras</h1>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/minhaConta'/>">Meus dados</a> | <a href="<c:url value='/pagamentoReserva'/>">Minhas reservas</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:if test="${empty carrinhoList}"><p>Nenhuma compra encontrada.</p></c:if>
	<table>
		<tr><th>Localizador</th><th>Trecho</th><th>Saída</th><th>Poltrona</th><th>Passageiro</th><th>Valor</th><th>Situação</th><th></th></tr>
		<c:forEach var="carrinho" items="${carrinhoList}">
			<tr><td>${carrinho.localizador}</td><td>${carrinho.origem.cidade} → ${carrinho.destino.cidade}</td>
				<td><fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/></td><td>${carrinho.poltrona}</td>
				<td>${carrinho.nomePassageiro}</td>
				<td>R$ <fmt:formatNumber value="${carrinho.preco}" minFractionDigits="2" maxFractionDigits="2"/></td><td>${carrinho.status}</td>
				<td><c:if test="${carrinho.status == 'CONFIRMADA'}">
					<a href="<c:url value='/historico/voucher/${carrinho.pagamento.pagamentoId}'/>">Voucher</a>
					<a href="<c:url value='/historico/checkin/${carrinho.pagamento.pagamentoId}'/>">Check-in</a>
					<c:choose><c:when test="${carrinho.grupo == 'GONTIJO'}">
					<form action="<c:url value='/historico/cancelar/gontijo'/>" method="post" onsubmit="return enviar(this, devolverGontijo)">
						<input type="hidden" name="id" value="${carrinho.carrinhoId}"><button type="submit">Cancelar</button>
					</form>
					</c:when><c:otherwise>
					<form action="<c:url value='/historico/cancelar/'/>" method="post"
							onsubmit="return confirm('Cancelar esta passagem?') && enviar(this, function (d) { mostrar(d); setTimeout(function () { location.reload(); }, 3000); })">
						<input type="hidden" name="id" value="${carrinho.carrinhoId}"><button type="submit">Cancelar</button>
					</form>
					</c:otherwise></c:choose>
				</c:if></td></tr>
		</c:forEach>
	</table>
	<script>
	// Gontijo: the company answers the fine of the return (a question) or why it refuses it; confirmed, the purchase is returned.
	function devolverGontijo(d) {
		if (!/\?$/.test(d) || !confirm(d)) return mostrar(d);
		var f = document.createElement('form');
		f.method = 'post';
		f.action = '<c:url value="/historico/cancelar/gontijo/confirma"/>';
		enviar(f, function (r) {
			mostrar(r == 'success' ? 'Compra cancelada com sucesso.' : 'Não foi possível cancelar a compra.');
			setTimeout(function () { location.reload(); }, 3000);
		});
	}
	</script>
</body>
</html>
