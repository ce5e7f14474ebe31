<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Cadastro da agência</title>
</head>
<body>
	<h1>Cadastro da agência</h1>
	<p><a href="<c:url value='/loginAgencia'/>">Acesso da agência</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/cadastro/operador'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<p><label>Nome <input type="text" name="operador.nome" required></label>
		<label>CPF <input type="text" name="operador.cpf" required></label></p>
		<p><label>E-mail <input type="email" name="operador.email" required></label>
		<label>Confirme o e-mail <input type="email" name="confirmacaoEmail" required></label></p>
		<p><label>Telefone <input type="tel" name="operador.telefone" required></label>
		<label>Celular <input type="tel" name="operador.celular" required></label></p>
		<p><label>CEP <input type="text" name="operador.endereco.cep" required></label>
		<label>Rua <input type="text" name="operador.endereco.rua" required></label>
		<label>Número <input type="text" name="operador.endereco.numero" required></label>
		<label>Complemento <input type="text" name="operador.endereco.complemento"></label></p>
		<p><label>Bairro <input type="text" name="operador.endereco.bairro" required></label>
		<label>Cidade <input type="text" name="operador.endereco.cidade" required></label>
		<label>UF <input type="text" name="operador.endereco.estado" maxlength="2" required></label>
		<label>País <input type="text" name="operador.endereco.pais" value="Brasil" required></label></p>
		<p><label>Senha <input type="password" name="operador.senha" minlength="4" required></label>
		<label>Confirme a senha <input type="password" name="confirmacaoSenha" minlength="4" required></label></p>
		<button type="submit">Cadastrar</button>
	</form>
</body>
</html>
