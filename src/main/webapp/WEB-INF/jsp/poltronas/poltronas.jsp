<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Escolha das poltronas</title>
</head>
<body>
	<h1>Escolha das poltronas</h1>
	<p><a href="<c:url value='/consulta'/>">Voltar aos horários</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:forTokens var="sentido" items="IDA,VOLTA" delims=",">
		<c:set var="viagem" value="${sentido == 'IDA' ? carrinhoDeCompras.ida : carrinhoDeCompras.volta}"/>
		<c:set var="fileiras" value="${sentido == 'IDA' ? mapaAssento.fileirasIda : mapaAssento.fileirasVolta}"/>
		<c:if test="${not empty fileiras}">
			<h2>${sentido == 'IDA' ? 'Ida' : 'Volta'}: ${viagem.origem.cidade} → ${viagem.destino.cidade},
				${viagem.dataViagem} (${viagem.empresa}, ${viagem.classe}) R$ ${viagem.valor}</h2>
			<form action="<c:url value='/poltronas/reservar-assento-sem-passageiro/'/>" method="post"
					onsubmit="return enviar(this, function () { location.reload(); })">
				<input type="hidden" name="sentidoSelecionado" value="${sentido}">
				<table>
					<c:forEach var="fileira" items="${fileiras}">
						<tr>
							<c:forEach var="i" begin="0" end="12">
								<c:set var="campo" value="poltrona${i}"/>
								<c:set var="p" value="${fileira[campo]}"/>
								<c:if test="${not empty p}">
									<td><c:if test="${not empty p.numero}"><label><input type="radio" name="passageiro.poltrona"
										value="${p.numero}" required ${p.classe == 'libre' ? '' : 'disabled'}>${p.numero}</label></c:if></td>
								</c:if>
							</c:forEach>
						</tr>
					</c:forEach>
				</table>
				<label>Nome do passageiro <input type="text" name="passageiro.nome" required></label>
				<label>Documento <input type="text" name="passageiro.documento" required></label>
				<button type="submit">Reservar poltrona</button>
			</form>
			<ul>
				<c:forEach var="passagem" items="${sentido == 'IDA' ? passagens.passagemIda : passagens.passagemVolta}">
					<li><form action="<c:url value='/poltronas/cancelar-reserva/'/>" method="post"
							onsubmit="return enviar(this, function () { location.reload(); })">
						Poltrona ${passagem.passageiro.poltrona}: ${passagem.passageiro.nome} - R$ ${passagem.viagem.valor}
						<input type="hidden" name="poltrona" value="${passagem.passageiro.poltrona}">
						<input type="hidden" name="sentidoSelecionado" value="${sentido}">
						<input type="hidden" name="idTransacao" value="${passagem.idTransacao}">
						<button type="submit">Remover</button>
					</form></li>
				</c:forEach>
			</ul>
		</c:if>
	</c:forTokens>
	<form action="<c:url value='/poltronas/validar-poltronas/'/>" method="post"
			onsubmit="return enviar(this, function () { location = '<c:url value="/nomesPassageiros"/>'; })">
		<button type="submit">Continuar</button>
	</form>
</body>
</html>
