<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Gerar conexão</title>
</head>
<body>
	<h1>Gerar conexão</h1>
	<form action="<c:url value='/gerarConexao'/>" method="post">
		<p><label>Origem <select name="origemCod" required><c:forEach var="l" items="${localidadeList}"><option value="${l.codigo}">${l.cidade} - ${l.estado}</option></c:forEach></select></label>
		<label>Conexão <select name="conexaoCod" required><c:forEach var="l" items="${localidadeList}"><option value="${l.codigo}">${l.cidade} - ${l.estado}</option></c:forEach></select></label>
		<label>Destino <select name="destinoCod" required><c:forEach var="l" items="${localidadeList}"><option value="${l.codigo}">${l.cidade} - ${l.estado}</option></c:forEach></select></label></p>
		<button type="submit">Gerar</button>
	</form>
</body>
</html>
