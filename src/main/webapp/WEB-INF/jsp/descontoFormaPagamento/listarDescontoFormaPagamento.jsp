<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Descontos por forma de pagamento</title>
</head>
<body>
	<h1>Descontos por forma de pagamento</h1>
	<c:if test="${empty descontoFormaPagamentoList}"><p>Nenhum desconto ativo.</p></c:if>
	<table>
		<tr><th>Forma de pagamento</th><th>Desconto</th></tr>
		<c:forEach var="desconto" items="${descontoFormaPagamentoList}">
			<tr><td>${desconto.formaPagamento}</td><td>${desconto.isValorDesconto ? "R$ " : ""}${desconto.isValorDesconto ? desconto.valorDesconto : desconto.porcentagemDesconto}${desconto.isValorDesconto ? "" : " %"}</td></tr>
		</c:forEach>
	</table>
</body>
</html>
