<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento PayU</title>
</head>
<body>
	<h1>Pagamento PayU</h1>
	<c:choose>
		<c:when test="${hasError}"><p>${error}</p></c:when>
		<c:when test="${empty transactionId}"><p>Seu pagamento pela PayU está sendo processado.</p></c:when>
		<c:otherwise>
			<p>Situação: ${estadoTx}</p>
			<p>Transação ${transactionId}, referência ${referenceCode} (${reference_pol})</p>
			<p>Valor: ${TX_VALUE} ${currency}, ${lapPaymentMethod} ${pseBank} ${cus}</p>
			<p><c:out value="${description}"/></p>
		</c:otherwise>
	</c:choose>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
