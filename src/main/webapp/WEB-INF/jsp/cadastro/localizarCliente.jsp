<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Atendimento</title>
</head>
<body>
	<h1>Atendimento</h1>
	<p>Agente: <c:out value="${carrinhoDeCompras.operador.nome}"/> |
		<a href="<c:url value='/historicoOperador'/>">Minhas vendas</a> | <a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<c:if test="${not empty carrinhoDeCompras.cliente.nome}">
		<p>Cliente em atendimento: <c:out value="${carrinhoDeCompras.cliente.nome}"/> (${carrinhoDeCompras.cliente.documento})
			<a href="<c:url value='/localizarCliente/deslogarCliente'/>">Encerrar atendimento</a></p>
	</c:if>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/localizarCliente/buscarCliente'/>" method="post" onsubmit="return enviar(this, achou)">
		<label>CPF/CNPJ do cliente <input type="text" name="documento" value="<c:out value='${carrinhoDeCompras.documentoPesquisaOperador}'/>" required></label>
		<button type="submit">Localizar</button>
	</form>
	<form id="atender" action="<c:url value='/localizarCliente/atenderCliente'/>" method="post" hidden>
		<p id="cliente"></p><input type="hidden" name="documento"><button type="submit">Atender este cliente</button>
	</form>
	<p id="cadastrar" hidden>Cliente não encontrado. <a href="<c:url value='/cadastroViaOperador'/>">Cadastrar cliente</a></p>
	<script>
	// buscarCliente answers the client found, or "errorNaoLocalizado", "errorInativo" or "mesmoCpf"
	function achou(d) {
		var f = document.getElementById('atender');
		f.hidden = !d || !d.documento;
		document.getElementById('cadastrar').hidden = d != 'errorNaoLocalizado';
		if (d == 'errorInativo') mostrar('Cadastro do cliente inativo.');
		else if (d == 'mesmoCpf') mostrar('O documento informado é o do próprio agente.');
		else mostrar([]);
		if (!f.hidden) { document.getElementById('cliente').textContent = d.nome + ' (' + d.documento + ')'; f.documento.value = d.documento; }
	}
	</script>
</body>
</html>
