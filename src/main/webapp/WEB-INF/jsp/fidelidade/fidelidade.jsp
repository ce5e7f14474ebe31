<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Programa de fidelidade</title>
</head>
<body>
	<h1>Programa de fidelidade</h1>
	<p><a href="<c:url value='/'/>">Início</a> | <a href="<c:url value='/historico'/>">Minhas compras</a></p>
	<c:choose>
		<c:when test="${empty carrinhoDeCompras.cliente.clienteId}">
			<p><a href="<c:url value='/login'/>">Entre</a> para ver seus pontos.</p>
		</c:when>
		<c:otherwise>
			<p><c:out value="${carrinhoDeCompras.cliente.nome}"/>, saldo: <span id="pontos">-</span> pontos</p>
			<form action="<c:url value='/fidelidade/cadastrarCliente'/>" method="post">
				<input type="hidden" name="clienteId" value="${carrinhoDeCompras.cliente.clienteId}">
				<button type="submit">Participar do programa</button>
			</form>
			<script>
			fetch('<c:url value="/obterSaldoCliente"/>', {headers: {'Accept': 'application/json'}})
				.then(function (r) { return r.ok ? r.json() : null; })
				.then(function (d) { if (d && d.pontos != null) document.getElementById('pontos').textContent = d.pontos; })
				.catch(function () {});
			</script>
		</c:otherwise>
	</c:choose>
</body>
</html>
