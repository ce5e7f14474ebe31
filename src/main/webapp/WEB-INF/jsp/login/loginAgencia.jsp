<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Acesso da agência</title>
</head>
<body>
	<h1>Acesso da agência</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<form action="<c:url value='/logarAgencia'/>" method="post">
		<label><fmt:message key="${empty carrinhoDeCompras.msgLogin ? 'login.documento' : carrinhoDeCompras.msgLogin}"/> <input type="text" name="cpf" required></label>
		<label>Senha <input type="password" name="senha" required></label>
		<button type="submit">Entrar</button>
	</form>
	<p>Sua agência ainda não tem acesso? <a href="<c:url value='/cadastroOperador'/>">Cadastre-se</a></p>
	<h2>Esqueci minha senha</h2>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/recuperarSenhaAgencia'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<label>Usuário <input type="text" name="usuarioOperador" required></label>
		<button type="submit">Enviar nova senha</button>
	</form>
</body>
</html>
