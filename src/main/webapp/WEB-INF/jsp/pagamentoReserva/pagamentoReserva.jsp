<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagar reserva</title>
</head>
<body>
	<h1>Pagar reserva</h1>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a> | <a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<table id="reservas"><tr><th>Trecho</th><th>Viagem</th><th>Poltrona</th><th>Passageiro</th><th>Valor</th><th>Situação</th><th></th></tr></table>
	<%-- the card pays and confirms the reservation at the back-end (/historico/confirmar-reserva-itamarati/) --%>
	<form id="pagar" action="<c:url value='/historico/confirmar-reserva-itamarati/'/>" method="post" hidden onsubmit="return enviar(this, pago)">
		<p id="escolhida"></p>
		<input type="hidden" name="id">
		<p><label>Bandeira <select name="bandeira"><c:forTokens var="b" items="Visa,Mastercard,Elo,Amex" delims=","><option>${b}</option></c:forTokens></select></label>
		<label><input type="checkbox" name="seguro" value="true"> Com seguro</label>
		<label>Parcelas <select name="parcelas"><option value="1">1x</option></select></label></p>
		<p><label>Número do cartão <input type="text" name="cartao" inputmode="numeric" required></label>
		<label>Nome impresso no cartão <input type="text" name="nome" required></label></p>
		<p><label>Validade <input type="number" name="mes" min="1" max="12" placeholder="mês" required>
			/ <input type="number" name="ano" min="2000" placeholder="ano" required></label>
		<label>Código de segurança <input type="text" name="cvv" maxlength="4" required></label></p>
		<button type="submit">Pagar</button>
	</form>
	<script>
	// the customer's reservations; "Pagar" fills the payment form with the chosen one
	fetch('<c:url value="/historico/reservas/"/>', {headers: {'Accept': 'application/json'}})
		.then(function (r) { return r.json(); })
		.then(function (l) {
			var t = document.getElementById('reservas');
			[].concat(l).forEach(function (c) {
				var tr = t.insertRow();
				[c.origem + ' → ' + c.destino, c.dataViagem, c.poltrona, c.nomePassageiro, c.preco, c.status].forEach(function (v) { tr.insertCell().textContent = v; });
				if (c.status == 'RESERVADA') {
					var b = document.createElement('button');
					b.textContent = 'Pagar';
					b.onclick = function () { escolher(c); };
					tr.insertCell().appendChild(b);
				}
			});
		})
		.catch(function () { mostrar('Nenhuma reserva encontrada.'); });
	function escolher(c) {
		var f = document.getElementById('pagar');
		f.elements.namedItem('id').value = c.carrinhoId;
		document.getElementById('escolhida').textContent = c.origem + ' → ' + c.destino + ', ' + c.dataViagem;
		fetch('<c:url value="/historico/confirmar-reserva-parcelas/"/>?id=' + c.carrinhoId, {headers: {'Accept': 'application/json'}})
			.then(function (r) { return r.json(); })
			.then(function (l) {
				f.parcelas.innerHTML = '';
				[].concat(l).forEach(function (p) { f.parcelas.add(new Option(p.descritivo, p.numParcela)); });
			});
		f.hidden = false;
	}
	// paid and confirmed: the history shows the ticket
	function pago() { location.href = '<c:url value="/historico"/>'; }
	</script>
</body>
</html>
