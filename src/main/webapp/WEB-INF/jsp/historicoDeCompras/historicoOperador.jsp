<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Minhas vendas</title>
</head>
<body>
	<h1>Minhas vendas</h1>
	<p><a href="<c:url value='/localizarCliente'/>">Atendimento</a> | <a href="<c:url value='/'/>">Início</a></p>
	<c:if test="${empty carrinhoComissaoBeanList}"><p>Nenhuma venda encontrada.</p></c:if>
	<table>
		<tr><th>Venda</th><th>Empresa</th><th>Autorização</th><th>NSU</th><th>Valor</th><th>Comissão (%)</th><th>Situação</th></tr>
		<c:forEach var="venda" items="${carrinhoComissaoBeanList}">
			<tr><td>${venda.dtVendaFormatada}</td><td><c:out value="${venda.empresa}"/></td><td>${venda.autorizacao}</td><td>${venda.nsu}</td>
				<td>R$ <fmt:formatNumber value="${venda.preco}" minFractionDigits="2" maxFractionDigits="2"/></td>
				<td>${venda.comissaoOperador}</td><td>${venda.status}</td></tr>
		</c:forEach>
	</table>
</body>
</html>
