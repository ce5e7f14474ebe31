<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Clientes</title>
</head>
<body>
	<h1>Clientes</h1>
	<table>
		<tr><th>Id</th><th>Nome</th></tr>
		<c:forEach var="c" items="${clienteList}">
			<tr><td>${c.clienteId}</td><td><a href="<c:url value='/cliente/ativa/${c.clienteId}'/>"><c:out value="${c.nome}"/></a></td></tr>
		</c:forEach>
	</table>
</body>
</html>
