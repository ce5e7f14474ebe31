<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Nova senha</title>
</head>
<body>
	<h1>Defina sua nova senha</h1>
	<p>${carrinhoDeCompras.clienteNovaSenha.nome}</p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/novaSenhaDefinida'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<label>Nova senha <input type="password" name="senha" minlength="4" required></label>
		<button type="submit">Salvar</button>
	</form>
	<p><a href="<c:url value='/login'/>">Entrar</a></p>
</body>
</html>
