<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Passagem em aberto</title>
</head>
<body>
	<h1>Passagem em aberto</h1>
	<p><a href="<c:url value='/'/>">Início</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<c:if test="${empty lsVendaEMAberto}"><p>Nenhum trecho à venda em aberto.</p></c:if>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<form action="<c:url value='/vendaEmAberto/vendaEmAberto'/>" method="post"
			onsubmit="return enviar(this, function () { location.href = '<c:url value="/pagamento"/>'; })">
		<c:forEach var="venda" items="${lsVendaEMAberto}">
			<p><label><input type="radio" name="vendaEmAbertoId" value="${venda.vendaEmAbertoId}" required>
				${venda.origemDestino.localidadeOrigem.cidade} → ${venda.origemDestino.localidadeDestino.cidade}
				(linha ${venda.linha}, ${venda.classe})</label></p>
		</c:forEach>
		<p><label>Passageiro <input type="text" name="passageiro.nome" required></label>
		<label>Documento <input type="text" name="passageiro.documento" required></label>
		<label>Tipo <select name="passageiro.tipoDocumento"><option>CPF</option><option>RG</option><option>PASSAPORTE</option></select></label></p>
		<p><label>Viagens <input type="number" name="qtdViajes" value="1" min="1" required></label>
		<label><input type="checkbox" name="idaVolta" value="true"> Ida e volta</label></p>
		<button type="submit">Comprar</button>
	</form>
</body>
</html>
