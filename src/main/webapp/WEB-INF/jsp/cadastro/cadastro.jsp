<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Cadastro</title>
</head>
<body>
	<c:set var="cliente" value="${carrinhoDeCompras.cliente}"/>
	<c:set var="editando" value="${carrinhoDeCompras.editandoCliente}"/>
	<h1>${editando ? 'Meus dados' : 'Cadastro'}</h1>
	<p><a href="<c:url value='/'/>">Início</a><c:if test="${editando}"> | <a href="<c:url value='/historico'/>">Minhas compras</a></c:if></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='${empty acaoCadastro ? "/cadastro/cliente" : acaoCadastro}'/>" method="post" onsubmit="return enviar(this, mostrar)">
		<p><label>Nome completo <input type="text" name="cliente.nome" value="<c:out value='${cliente.nome}'/>" required></label></p>
		<p><label>${carrinhoDeCompras.tipoCliente == '2' ? 'CNPJ' : (carrinhoDeCompras.tipoCliente == '3' ? 'Passaporte' : 'CPF')}
			<input type="text" name="cliente.documento" value="<c:out value='${cliente.documento}'/>" required></label>
		<label>Nascimento <input type="text" name="cliente.nascimento" value="<fmt:formatDate value='${cliente.nascimento}' pattern='dd/MM/yyyy'/>" placeholder="dd/mm/aaaa"></label></p>
		<p><label>E-mail <input type="email" name="cliente.email" value="<c:out value='${cliente.email}'/>" required></label>
		<label>Confirme o e-mail <input type="email" name="confirmacaoEmail" value="<c:out value='${cliente.email}'/>" required></label></p>
		<p><label>Celular <input type="tel" name="cliente.celular" value="<c:out value='${cliente.celular}'/>" placeholder="(11) 91234-5678"></label>
		<label>Telefone <input type="tel" name="cliente.telefone" value="<c:out value='${cliente.telefone}'/>" placeholder="(11) 3123-4567"></label></p>
		<p><label>CEP <input type="text" name="cliente.endereco.cep" value="<c:out value='${cliente.endereco.cep}'/>"></label>
		<label>Rua <input type="text" name="cliente.endereco.rua" value="<c:out value='${cliente.endereco.rua}'/>"></label>
		<label>Número <input type="text" name="cliente.endereco.numero" value="<c:out value='${cliente.endereco.numero}'/>"></label>
		<label>Complemento <input type="text" name="cliente.endereco.complemento" value="<c:out value='${cliente.endereco.complemento}'/>"></label></p>
		<p><label>Bairro <input type="text" name="cliente.endereco.bairro" value="<c:out value='${cliente.endereco.bairro}'/>"></label>
		<label>Cidade <input type="text" name="cliente.endereco.cidade" value="<c:out value='${cliente.endereco.cidade}'/>"></label>
		<label>UF <input type="text" name="cliente.endereco.estado" value="<c:out value='${cliente.endereco.estado}'/>" maxlength="2"></label>
		<label>País <input type="text" name="cliente.endereco.pais" value="<c:out value='${empty cliente.endereco.pais ? "Brasil" : cliente.endereco.pais}'/>"></label></p>
		<p><label>Senha <input type="password" name="cliente.senha" minlength="4" ${editando ? '' : 'required'}></label>
		<label>Confirme a senha <input type="password" name="confirmacaoSenha" minlength="4" ${editando ? '' : 'required'}></label></p>
		<p><label><input type="checkbox" name="cliente.informativoEmail" value="true" ${cliente.informativoEmail ? 'checked' : ''}> Quero receber ofertas por e-mail</label></p>
		<c:if test="${not editando}">
			<p><label><input type="checkbox" name="cliente.lgpdRespostaAceite" value="ACEITO" required> Li e aceito os termos de uso e a política de privacidade</label></p>
		</c:if>
		<button type="submit">Salvar</button>
	</form>
	<c:if test="${not editando}"><p>Já tem cadastro? <a href="<c:url value='/login'/>">Entrar</a></p></c:if>
</body>
</html>
