<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Parâmetros de e-mail</title>
</head>
<body>
	<h1>Parâmetros de e-mail</h1>
	<c:set var="p" value="${emailParametros}"/>
	<p>Remetente: <c:out value="${p.from}"/>, cópia: <c:out value="${p.copia}"/>, cópia oculta: <c:out value="${p.copiaOculta}"/></p>
	<p>SMTP: ${p.smtpHost}:${p.smtpPort} (${p.protocolo}), usuário <c:out value="${p.usuario}"/>, autenticação ${p.autenticacao}, ativo ${p.ativo}</p>
	<p>Assuntos: <c:out value="${p.assuntoVoucher}"/> | <c:out value="${p.assuntoRecuperacaoSenha}"/> | <c:out value="${p.assuntoConfirmaCadastro}"/></p>
</body>
</html>
