<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Voucher</title>
</head>
<body>
	<h1>${voucherBean.reimpressao ? 'Reimpressão do voucher' : 'Compra confirmada'}</h1>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/historico'/>">Minhas compras</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<p>Apresente este voucher e um documento com foto no embarque.</p>
	<c:forEach var="carrinho" items="${voucherBean.lsCarrinho}">
		<table>
			<tr><th>Localizador</th><td>${carrinho.localizador}</td></tr>
			<tr><th>Bilhete</th><td>${carrinho.numBilhete}</td></tr>
			<tr><th>Passageiro</th><td>${carrinho.nomePassageiro} (${carrinho.documentoPassageiro})</td></tr>
			<tr><th>Trecho</th><td>${carrinho.origem.cidade} → ${carrinho.destino.cidade}</td></tr>
			<tr><th>Saída</th><td><fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/></td></tr>
			<tr><th>Empresa / serviço</th><td>${carrinho.empresa} / ${carrinho.servico} (${carrinho.classe})</td></tr>
			<tr><th>Poltrona</th><td>${carrinho.poltrona}</td></tr>
			<tr><th>Valor</th><td>R$ <fmt:formatNumber value="${carrinho.preco}" minFractionDigits="2" maxFractionDigits="2"/></td></tr>
		</table>
		<p><a href="<c:url value='/voucherBPE/${carrinho.carrinhoId}'/>">Bilhete de passagem eletrônico (BP-e)</a></p>
	</c:forEach>
</body>
</html>
