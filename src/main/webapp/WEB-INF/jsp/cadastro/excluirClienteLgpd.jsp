<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Excluir cadastro</title>
</head>
<body>
	<h1>Não foi possível excluir o cadastro</h1>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<p>Só o próprio cliente, com a sessão aberta, pode excluir o seu cadastro.</p>
	<p><a href="<c:url value='/minhaConta'/>">Minha conta</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
