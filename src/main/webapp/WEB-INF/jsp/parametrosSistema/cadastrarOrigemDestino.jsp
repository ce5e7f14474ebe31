<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Cadastrar origens e destinos</title>
</head>
<body>
	<h1>Cadastrar origens e destinos</h1>
	<form id="trechos" onsubmit="return enviarTrechos(this)">
		<p><label>Trechos (JSON: {"lsOrigemDestino": [...]}) <textarea name="corpo" rows="10" cols="80" required></textarea></label></p>
		<button type="submit">Cadastrar</button>
	</form>
	<form action="<c:url value='/verificarLocalidade'/>" method="post" onsubmit="return verificar(this)">
		<label>Localidade <input type="number" name="idLocalidade" required></label>
		<button type="submit">Verificar</button>
	</form>
	<pre id="resposta"></pre>
	<script>
	function responder(r) { r.text().then(function (t) { document.getElementById('resposta').textContent = t.trim() || 'Localidade não cadastrada.'; }); }
	function enviarTrechos(f) {
		fetch('<c:url value="/cadastrar/OrigemDestino"/>', {method: 'POST', body: f.corpo.value, headers: {'Content-Type': 'application/json'}}).then(responder);
		return false;
	}
	function verificar(f) {
		fetch(f.action, {method: 'POST', body: new URLSearchParams(new FormData(f))}).then(responder);
		return false;
	}
	</script>
</body>
</html>
