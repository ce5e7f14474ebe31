<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Central de Relacionamento</title>
</head>
<body>
	<h1>Central de Relacionamento</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<p><fmt:message key="conteudo.institucional.empresa.contato"/></p>
	<ul>
		<li><a href="<c:url value='/historico'/>">Minhas compras</a> (com login)</li>
		<li><a href="<c:url value='/historicoLocalizador'/>">Consultar compra pelo localizador</a></li>
		<li><a href="<c:url value='/informacoes'/>">Informações ao passageiro</a></li>
	</ul>
</body>
</html>
