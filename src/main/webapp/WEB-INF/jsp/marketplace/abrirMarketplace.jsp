<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Marketplace</title>
</head>
<body>
	<h1>Marketplace do programa de fidelidade</h1>
	<p><a href="<c:url value='/fidelidade'/>">Programa de fidelidade</a> | <a href="<c:url value='/'/>">Início</a></p>
	<p><c:out value="${carrinhoDeCompras.cliente.nome}"/>, saldo: <span id="saldo">-</span> pontos</p>
	<div id="mensagens"></div>
	<h2>Produtos</h2>
	<table id="produtos"><tr><th>Produto</th><th>Pontos</th><th></th></tr></table>
	<h2>Carrinho</h2>
	<table id="carrinho"><tr><th>Produto</th><th>Quantidade</th><th></th></tr></table>
	<p>Total: <span id="total">0</span> pontos</p>
	<form id="finalizar">
		<label>Retirar na <select name="agenciaId" id="agencias" required></select></label>
		<button type="submit">Trocar pontos</button>
	</form>
	<script>
	var base = '<c:url value="/"/>', saldo = 0;
	function pedir(caminho, dados) {
		return fetch(base + caminho, {method: dados ? 'POST' : 'GET', body: dados ? new URLSearchParams(dados) : null,
				headers: {'Accept': 'application/json'}})
			.then(function (r) { return r.text().then(function (t) { var d = null; try { d = JSON.parse(t); } catch (e) { d = t; }
				if (!r.ok) throw (d && d.string) || d || 'Erro'; return d; }); });
	}
	function avisar(m) { document.getElementById('mensagens').textContent = typeof m === 'string' ? m : JSON.stringify(m); }
	function linha(tabela, celulas) {
		var tr = document.createElement('tr');
		celulas.forEach(function (c) { var td = document.createElement('td'); if (c instanceof Node) td.appendChild(c); else td.textContent = c; tr.appendChild(td); });
		document.getElementById(tabela).appendChild(tr);
	}
	function botao(texto, acao) { var b = document.createElement('button'); b.textContent = texto; b.onclick = acao; return b; }
	function mostrarCarrinho(c) {
		var t = document.getElementById('carrinho');
		while (t.rows.length > 1) t.deleteRow(1);
		(c.itens || []).forEach(function (i) {
			var p = i.produtoMarketplace;
			linha('carrinho', [p.nome, i.quantidade, botao('-', function () { alterar(p.produtoId, -1); })]);
		});
		document.getElementById('total').textContent = c.totalPontos || 0;
	}
	function alterar(produtoId, quantidade) {
		pedir('alterarQuantidadeProdutoCarrinho', {produtoId: produtoId, quantidade: quantidade, saldoPontosFidelidade: saldo})
			.then(mostrarCarrinho).catch(avisar);
	}
	pedir('obterSaldoCliente').then(function (d) { saldo = d.pontos; document.getElementById('saldo').textContent = d.pontos; }).catch(avisar);
	pedir('buscarProdutosMarketplace').then(function (lista) {
		[].concat(lista).forEach(function (p) {
			linha('produtos', [p.nome, p.precoPontos, botao('Adicionar', function () {
				pedir('adicionarProdutoAoCarrinho', {'produto.produtoId': p.produtoId, saldoPontosFidelidade: saldo}).then(mostrarCarrinho).catch(avisar);
			})]);
		});
	});
	pedir('buscarAgenciasMarketplace').then(function (lista) {
		[].concat(lista).forEach(function (a) {
			var o = document.createElement('option'); o.value = a.canalventaId; o.textContent = a.desccanalventa;
			document.getElementById('agencias').appendChild(o);
		});
	});
	pedir('buscarCarrinhoMarketplace').then(mostrarCarrinho);
	document.getElementById('finalizar').onsubmit = function () {
		pedir('finalizarCompraMarketplace', {agenciaId: this.agenciaId.value})
			.then(function (d) { avisar(d.response || d); mostrarCarrinho({}); }).catch(avisar);
		return false;
	};
	</script>
</body>
</html>
