<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Avalie sua viagem</title>
</head>
<body>
	<c:set var="carrinho" value="${carrinhoDeCompras.pesquisaAvaliacaoViagem.carrinho}"/>
	<h1>Avalie sua viagem</h1>
	<p>${carrinho.origem.cidade} → ${carrinho.destino.cidade}, <fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/>,
		poltrona ${carrinho.poltrona} (<c:out value="${carrinho.nomePassageiro}"/>)</p>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/pesquisaAvaliacaoViagem/avaliacao'/>" method="post"
			onsubmit="return enviar(this, function (d) { mostrar(d); setTimeout(function () { location.href = '<c:url value="/historico"/>'; }, 3000); })">
		<p>Nota: <c:forEach var="n" begin="1" end="5"><label><input type="radio" name="pesquisaAvaliacaoViagem.quantidadeEstrela" value="${n}" required> ${n}</label> </c:forEach></p>
		<p><label>Comentário <textarea name="pesquisaAvaliacaoViagem.observacao"></textarea></label></p>
		<button type="submit">Enviar avaliação</button>
	</form>
</body>
</html>
