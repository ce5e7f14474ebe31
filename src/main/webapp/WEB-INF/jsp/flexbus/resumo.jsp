<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Flex Bus - Resumo</title>
</head>
<body>
	<h1>Flex Bus - Reservas confirmadas</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<c:if test="${empty confirmacaoFlexBus.lsReservaFlex}"><p>Nenhuma reserva confirmada.</p></c:if>
	<table>
		<tr><th>Serviço</th><th>Trecho</th><th>Data</th><th>Poltrona</th><th>Passageiro</th><th></th></tr>
		<c:forEach var="reserva" items="${confirmacaoFlexBus.lsReservaFlex}">
			<tr><td>${reserva.servico}</td><td>${reserva.origem.cidade} → ${reserva.destino.cidade}</td><td>${reserva.data}</td>
				<td>${reserva.assento}</td><td><c:out value="${reserva.nomePassageiro}"/></td>
				<td><a href="<c:url value='/flexbus/pagamento'><c:param name='nop' value='${reserva.numOperacion}'/></c:url>">Pagar</a></td></tr>
		</c:forEach>
	</table>
</body>
</html>
