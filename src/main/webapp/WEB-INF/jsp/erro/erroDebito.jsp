<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento não autorizado</title>
</head>
<body>
	<h1>Pagamento com cartão de débito não autorizado</h1>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<p>${carrinhoDeCompras.mensagemErroDebito}</p>
	<p>Nenhum valor foi cobrado. <a href="<c:url value='/pagamento'/>">Tentar novamente</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
