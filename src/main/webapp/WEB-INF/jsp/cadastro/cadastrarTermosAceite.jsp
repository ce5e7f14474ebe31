<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Termos de uso</title>
</head>
<body>
	<h1>Termos de uso</h1>
	<p>Suas respostas aos termos foram registradas.</p>
	<p><a href="<c:url value='/minhaConta'/>">Minha conta</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
