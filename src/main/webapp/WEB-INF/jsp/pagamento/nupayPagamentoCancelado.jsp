<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento cancelado</title>
</head>
<body>
	<h1>Pagamento cancelado</h1>
	<p>O pagamento pela NuPay foi cancelado.</p>
	<p><a href="<c:url value='/pagamento'/>">Escolher outra forma de pagamento</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
