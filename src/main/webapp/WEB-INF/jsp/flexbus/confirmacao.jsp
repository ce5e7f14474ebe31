<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Flex Bus - Confirmação</title>
</head>
<body>
	<h1>Flex Bus - Confirme suas reservas</h1>
	<p><a href="<c:url value='/flexbus/poltronas'/>">Nova reserva</a></p>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:if test="${empty carrinhoDeCompras.lsIntencaoCompraFlex}"><p>Nenhuma reserva a confirmar.</p></c:if>
	<table>
		<tr><th>Serviço</th><th>Trecho</th><th>Data</th><th>Poltrona</th><th>Passageiro</th><th></th></tr>
		<c:forEach var="intencao" items="${carrinhoDeCompras.lsIntencaoCompraFlex}">
			<tr><td>${intencao.servico}</td><td>${intencao.cidadeOrigem} → ${intencao.cidadeDestino}</td><td>${intencao.data}</td>
				<td>${intencao.poltrona}</td><td><c:out value="${intencao.nomePassageiro}"/></td>
				<td><form action="<c:url value='/flexbus/remover-reserva'/>" method="post" onsubmit="return enviar(this, function () { location.reload(); })">
					<input type="hidden" name="servico" value="${intencao.servico}"><input type="hidden" name="poltrona" value="${intencao.poltrona}">
					<input type="hidden" name="docPassageiro" value="<c:out value='${intencao.documentoPassageiro}'/>"><button type="submit">Remover</button>
				</form></td></tr>
		</c:forEach>
	</table>
	<c:if test="${not empty carrinhoDeCompras.lsIntencaoCompraFlex}">
		<form action="<c:url value='/flexbus/confirmar-reservas'/>" method="post"
				onsubmit="return enviar(this, function () { location.href = '<c:url value="/flexbus/resumo"/>'; })">
			<button type="submit">Confirmar reservas</button>
		</form>
	</c:if>
</body>
</html>
