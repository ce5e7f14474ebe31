<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Pagamento do fretamento</title>
</head>
<body>
	<h1>Pagamento do fretamento</h1>
	<p>O pagamento do fretamento não está disponível no momento.</p>
	<p><a href="<c:url value='/cotacaoFretamento'/>">Cotação do fretamento</a></p>
</body>
</html>
