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
	<h1>Minhas compras por pagamento</h1>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/historico'/>">Por passagem</a></p>
	<c:forEach var="pagamento" items="${pagamentoList}">
		<h2>Pagamento ${pagamento.pagamentoId}: R$ <fmt:formatNumber value="${pagamento.valor}" minFractionDigits="2" maxFractionDigits="2"/>
			em ${pagamento.parcelas}x - <a href="<c:url value='/historico/voucher/${pagamento.pagamentoId}'/>">Voucher</a></h2>
		<ul>
			<c:forEach var="carrinho" items="${pagamento.carrinhoList}">
				<li>${carrinho.localizador}: ${carrinho.origem.cidade} → ${carrinho.destino.cidade},
					<fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/>, poltrona ${carrinho.poltrona},
					${carrinho.nomePassageiro} (${carrinho.status})</li>
			</c:forEach>
		</ul>
	</c:forEach>
</body>
</html>
