<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Consultar compra</title>
</head>
<body>
	<h1>Consultar compra pelo localizador</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<form action="<c:url value='/historico/minhasCompras/'/>" method="post">
		<label>E-mail do comprador <input type="email" name="emailCompra" value="<c:out value='${carrinhoDeCompras.emailComprador}'/>" required></label>
		<label>Localizador <input type="text" name="localizadorCompra" value="<c:out value='${carrinhoDeCompras.localizadorComprador}'/>" required></label>
		<button type="submit">Consultar</button>
	</form>
	<ul>
		<c:forEach var="carrinho" items="${carrinhoList}">
			<li>${carrinho.localizador}: ${carrinho.origem.cidade} → ${carrinho.destino.cidade},
				<fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/>, poltrona ${carrinho.poltrona},
				${carrinho.nomePassageiro} (${carrinho.status})</li>
		</c:forEach>
	</ul>
</body>
</html>
