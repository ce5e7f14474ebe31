<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Código por e-mail</title>
</head>
<body>
	<h1>Código por e-mail</h1>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<p>O envio de código para recuperar a senha não está ativo nesta loja.</p>
	<p><a href="<c:url value='/login'/>">Recuperar a senha pelo e-mail ou CPF</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
