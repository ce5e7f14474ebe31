<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Entrar</title>
</head>
<body>
	<h1>Entrar</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<form action="<c:url value='/logar'/>" method="post">
		<label><c:choose><c:when test="${empty carrinhoDeCompras.msgLogin}">E-mail</c:when>
			<c:otherwise><fmt:message key="${carrinhoDeCompras.msgLogin}"/></c:otherwise></c:choose>
			<input type="text" name="login" required></label>
		<label>Senha <input type="password" name="senha" required></label>
		<button type="submit">Entrar</button>
	</form>
	<p>Ainda não tem conta? <a href="<c:url value='/cadastroPessoaFisica'/>">Cadastre-se</a>
		(<a href="<c:url value='/cadastroPessoaJuridica'/>">empresa</a>, <a href="<c:url value='/cadastroEstrangeiro'/>">estrangeiro</a>)</p>
	<h2>Esqueci minha senha</h2>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/recuperarSenha'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<label>E-mail ou CPF <input type="text" name="email" required></label>
		<button type="submit">Enviar nova senha</button>
	</form>
</body>
</html>
