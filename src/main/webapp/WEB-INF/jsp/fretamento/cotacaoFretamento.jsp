<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Cotação do fretamento</title>
</head>
<body>
	<h1>Cotação do fretamento</h1>
	<p><a href="<c:url value='/fretamento'/>">Fretamento</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<c:if test="${empty cotacoes}"><p>Nenhuma cotação para mostrar.</p></c:if>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:forEach var="cotacao" items="${cotacoes}">
		<h2>Solicitação ${cotacao.solicitudExpresoId}: ${cotacao.statusSolicitudExpreso}</h2>
		<p>${cotacao.origen} → ${cotacao.destino}, ${cotacao.fechaHoraIdaFormatada}, ${cotacao.cantidadPasajeros} passageiros</p>
		<p>Valor: ${cotacao.valorCotizacion}</p>
		<c:if test="${not empty cotacao.valorCotizacion}">
			<form action="<c:url value='/cotacaoFretamento/pagarSolicitacaoFretamento'/>" method="get" onsubmit="return enviar(this, pagar)">
				<input type="hidden" name="valorCotacao" value="${cotacao.valorCotizacion}">
				<input type="hidden" name="idCotacao" value="${cotacao.solicitudExpresoId}">
				<input type="hidden" name="email" value="<c:out value='${cotacao.email}'/>">
				<button type="submit">Pagar</button>
			</form>
		</c:if>
		<h3>Passageiros</h3>
		<form action="<c:url value='/cotacaoFretamento/salvarPassageiros'/>" method="post" onsubmit="return enviar(this, function () { mostrar('Passageiro salvo.'); })">
			<input type="hidden" name="expresoPassageiroDTO.solicitudExpresoId" value="${cotacao.solicitudExpresoId}">
			<label>Nome <input type="text" name="expresoPassageiroDTO.descNombre" required></label>
			<label>Sobrenome <input type="text" name="expresoPassageiroDTO.descApellidos" required></label>
			<label>Tipo de documento <input type="number" name="expresoPassageiroDTO.tipoIdentificacionId" required></label>
			<label>Documento <input type="text" name="expresoPassageiroDTO.numIdentidicacion" required></label>
			<label>Nacionalidade <input type="text" name="expresoPassageiroDTO.nacionalidad"></label>
			<button type="submit">Adicionar</button>
		</form>
	</c:forEach>
	<script>
	// pagarSolicitacaoFretamento answers the PayU form fields; the page posts them to the checkout
	// address of the "payu_ambiente" setting
	function pagar(p) {
		var f = document.createElement('form');
		f.method = 'post';
		f.action = p.ambiente;
		for (var k in p) { var i = document.createElement('input'); i.type = 'hidden'; i.name = k; i.value = p[k]; f.appendChild(i); }
		document.body.appendChild(f).submit();
	}
	</script>
</body>
</html>
