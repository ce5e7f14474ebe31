<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Devolução Cielo</title>
</head>
<body>
	<h1>Devolução Cielo</h1>
	<p>Devoluções das listas PM e Litorânea enviadas à Cielo. O resultado de cada transação está no log.</p>
</body>
</html>
