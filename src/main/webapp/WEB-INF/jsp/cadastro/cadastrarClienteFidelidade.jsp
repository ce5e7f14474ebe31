<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Programa de fidelidade</title>
</head>
<body>
	<h1>Programa de fidelidade</h1>
	<p>Seu cadastro no programa de fidelidade foi enviado.</p>
	<p><a href="<c:url value='/fidelidade'/>">Meus pontos</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
