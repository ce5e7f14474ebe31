<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Buscar pagamento</title>
</head>
<body>
	<h1>Buscar pagamento</h1>
	<form action="<c:url value='/buscaCartao'/>" method="post">
		<label>Localizador <input type="text" name="localizador"></label>
		<label>Bilhete <input type="text" name="bilhete"></label>
		<label>Passageiro <input type="text" name="nomePassageiro"></label>
		<button type="submit">Buscar</button>
	</form>
	<table>
		<tr><th>Localizador</th><th>Bilhete</th><th>Passageiro</th><th>Situação</th><th>Pagamento</th><th>Gateway</th><th>Titular</th><th>Cartão</th><th>Autorização</th><th>NSU</th></tr>
		<c:forEach var="carrinho" items="${carrinhoList}">
			<tr><td>${carrinho.localizador}</td><td>${carrinho.numBilhete}</td><td><c:out value="${carrinho.nomePassageiro}"/></td><td>${carrinho.status}</td>
				<td>${carrinho.pagamento.pagamentoId}</td><td>${carrinho.pagamento.gateway}</td><td><c:out value="${carrinho.pagamento.cartaoNome}"/></td>
				<td>${carrinho.pagamento.cartaoNumero}</td><td>${carrinho.pagamento.numAutorizacao}</td><td>${carrinho.pagamento.nsu}</td></tr>
		</c:forEach>
	</table>
</body>
</html>
