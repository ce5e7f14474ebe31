<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Confirmação do pagamento</title>
</head>
<body>
	<h1>Confirmação do pagamento</h1>
	<p>Não há pagamento aguardando confirmação nesta sessão.</p>
	<p><a href="<c:url value='/historico'/>">Minhas compras</a> | <a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
