<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Venda de Passagens</title>
</head>
<body>
	<h1>Compre sua passagem</h1>
	<p><a href="<c:url value='/pt'/>">Português</a> | <a href="<c:url value='/es'/>">Español</a> | <a href="<c:url value='/en'/>">English</a>
		| <a href="<c:url value='/login'/>">Entrar</a></p>
	<form id="busca" action="<c:url value='/busca'/>" method="post">
		<label>Origem <select name="origemCodigo" required onchange="listarLocalidades(this.form.destinoCodigo, this.value)"></select></label>
		<label>Destino <select name="destinoCodigo" required></select></label>
		<input type="hidden" name="origem"><input type="hidden" name="destino">
		<label>Ida <input type="text" name="dataInicial" placeholder="dd/mm/aaaa" required></label>
		<label>Volta <input type="text" name="dataFinal" placeholder="dd/mm/aaaa"></label>
		<button type="submit">Buscar</button>
	</form>
	<script>
	// Fills the place list with the origins (or the destinations of the origin "q"); the search reads the ids and the names.
	function listarLocalidades(select, q) {
		fetch('<c:url value="/localidade/buscaLocalidade2.json"/>' + (q ? '?q=' + q : '')).then(function (r) { return r.json(); }).then(function (l) {
			select.innerHTML = '<option value=""></option>' + l.map(function (o) {
				return '<option value="' + o.id + '">' + o.text + '</option>';
			}).join('');
		});
	}
	document.getElementById('busca').onsubmit = function () {
		this.origem.value = this.origemCodigo.selectedOptions[0].text;
		this.destino.value = this.destinoCodigo.selectedOptions[0].text;
	};
	listarLocalidades(document.getElementById('busca').origemCodigo);
	</script>
</body>
</html>
