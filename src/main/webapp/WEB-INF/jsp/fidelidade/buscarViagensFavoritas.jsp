<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Viagens favoritas</title>
</head>
<body>
	<h1>Viagens favoritas</h1>
	<p>Não foi possível carregar suas viagens favoritas agora. Tente novamente mais tarde.</p>
	<p><a href="<c:url value='/fidelidade'/>">Programa de fidelidade</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
