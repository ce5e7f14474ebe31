<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Versões</title>
</head>
<body>
	<h1>Versões</h1>
	<table>
		<tr><th>Versão</th><th>Data</th><th>Observação</th></tr>
		<c:forEach var="v" items="${versaoList}">
			<tr><td>${v.versao}</td><td><fmt:formatDate value="${v.dataVersao}" pattern="dd/MM/yyyy HH:mm"/></td><td><c:out value="${v.observacao}"/></td></tr>
		</c:forEach>
	</table>
</body>
</html>
