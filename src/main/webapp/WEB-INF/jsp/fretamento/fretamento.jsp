<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Fretamento</title>
</head>
<body>
	<h1>Solicite um fretamento</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/fretamento/solicitar'/>" method="post"
			onsubmit="return enviar(this, function (id) { mostrar('Solicitação ' + id + ' registrada.'); document.getElementById('cotacao').id.value = id; })">
		<p><label>Nome <input type="text" name="solicitacaoExpresoDTO.descNombre" required></label>
		<label>Sobrenome <input type="text" name="solicitacaoExpresoDTO.descApellidos" required></label></p>
		<p><label>Documento <select name="solicitacaoExpresoDTO.tipoIdentificacionId" id="tipos"></select></label>
		<input type="text" name="solicitacaoExpresoDTO.numIdentidicacion" required></p>
		<p><label>Endereço <input type="text" name="solicitacaoExpresoDTO.descDireccion"></label>
		<label>Telefone <input type="tel" name="solicitacaoExpresoDTO.descTelefone" required></label>
		<label>E-mail <input type="email" name="solicitacaoExpresoDTO.descEmail" required></label></p>
		<p><label>Código da origem <input type="number" name="solicitacaoExpresoDTO.origenId" required></label>
		<label>Código do destino <input type="number" name="solicitacaoExpresoDTO.destinoId" required></label>
		<label>Passageiros <input type="number" name="solicitacaoExpresoDTO.cantidadPasajeros" min="1" required></label></p>
		<p><label>Ida <input type="text" name="solicitacaoExpresoDTO.fechaHoraIda" placeholder="dd/mm/aaaa hh:mm" required></label>
		<label>Partida <input type="text" name="solicitacaoExpresoDTO.descSitioPartidaIda"></label>
		<label>Chegada <input type="text" name="solicitacaoExpresoDTO.descSitioLlegadaIda"></label>
		<label>Observação <input type="text" name="solicitacaoExpresoDTO.descObservacionIda"></label></p>
		<p><label><input type="checkbox" name="solicitacaoExpresoDTO.indViajeRedondo" value="true"> Ida e volta</label>
		<label>Volta <input type="text" name="solicitacaoExpresoDTO.fechaHoraRegreso" placeholder="dd/mm/aaaa hh:mm"></label>
		<label>Partida <input type="text" name="solicitacaoExpresoDTO.descSitioPartidaRegreso"></label>
		<label>Chegada <input type="text" name="solicitacaoExpresoDTO.descSitioLlegadaRegreso"></label>
		<label>Observação <input type="text" name="solicitacaoExpresoDTO.descObservacionRegreso"></label></p>
		<p><label><input type="checkbox" name="solicitacaoExpresoDTO.indRequiereDispVehiculo" value="true"> Veículo à disposição</label>
		<label><input type="checkbox" name="solicitacaoExpresoDTO.indRequiereRecorridosInternos" value="true"> Percursos internos</label></p>
		<button type="submit">Solicitar</button>
	</form>
	<h2>Acompanhar solicitação</h2>
	<form id="cotacao" onsubmit="location.href = '<c:url value="/fretamento/buscarCotacaoSolicitacao/"/>' + this.id.value; return false;">
		<label>Número <input type="number" name="id" required></label>
		<button type="submit">Ver cotação</button>
	</form>
	<script>
	fetch('<c:url value="/fretamento/buscarTipoDocumentos"/>', {headers: {'Accept': 'application/json'}})
		.then(function (r) { return r.json(); })
		.then(function (l) { [].concat(l).forEach(function (t) { if (t && t.tipoIdentificacionId) document.getElementById('tipos').add(new Option(t.descTipo, t.tipoIdentificacionId)); }); })
		.catch(function () {});
	</script>
</body>
</html>
