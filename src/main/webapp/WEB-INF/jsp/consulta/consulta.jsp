<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Horários</title>
</head>
<body>
	<h1>${carrinhoDeCompras.origem.cidade} → ${carrinhoDeCompras.destino.cidade}</h1>
	<p><a href="<c:url value='/'/>">Nova busca</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form id="escolha" action="<c:url value='/poltronas'/>" method="post">
		<h2>Ida <span id="dataIda"></span></h2>
		<button type="button" onclick="listar('ida', -1)">Dia anterior</button>
		<button type="button" onclick="listar('ida', 1)">Próximo dia</button>
		<div id="ida">Buscando horários...</div>
		<c:if test="${not empty carrinhoDeCompras.dataVolta}">
			<h2>Volta <span id="dataVolta"></span></h2>
			<button type="button" onclick="listar('volta', -1)">Dia anterior</button>
			<button type="button" onclick="listar('volta', 1)">Próximo dia</button>
			<div id="volta">Buscando horários...</div>
		</c:if>
		<button type="submit">Escolher poltronas</button>
	</form>
	<script>
	// Asks the ida/volta search (JSON) for the day moved by "indice" and lists its trips as choices.
	function listar(sentido, indice) {
		var f = document.createElement('form');
		f.method = 'post';
		f.action = '<c:url value="/consulta/"/>' + sentido + 'Json/' + indice;
		enviar(f, function (c) {
			var lista = [].concat((sentido == 'ida' ? c.lsConsultaIda : c.lsConsultaVolta) || []);
			var nome = sentido == 'ida' ? 'servicoIda' : 'servicoVolta';
			document.getElementById(sentido == 'ida' ? 'dataIda' : 'dataVolta').textContent =
				sentido == 'ida' ? c.dataIdaSelecionada : c.dataVoltaSelecionada;
			document.getElementById(sentido).innerHTML = lista.length ? lista.map(function (v) {
				return '<label><input type="radio" name="' + nome + '" value="' + v.servico + '" required> '
					+ (v.saida || {}).hora + ' - ' + (v.chegada || {}).hora + ' | ' + v.empresa + ' | ' + v.classe
					+ ' | R$ ' + v.preco + ' | ' + v.assentosLivres + ' lugares livres</label><br>';
			}).join('') : 'Nenhum horário encontrado nesta data.';
		});
	}
	listar('ida', 0);
	if (document.getElementById('volta')) listar('volta', 0);
	</script>
</body>
</html>
