<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Entrar</title>
</head>
<body>
	<h1>Não foi possível entrar</h1>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<c:if test="${empty errors}"><p><fmt:message key="login.invalido"/></p></c:if>
	<p><a href="<c:url value='/login'/>">Tentar novamente</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
