<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>Passageiros</title>
</head>
<body>
	<h1>Dados dos passageiros</h1>
	<p><a href="<c:url value='/poltronas'/>">Voltar às poltronas</a></p>
	<%@ include file="/WEB-INF/jsp/comum/erros.jspf" %>
	<%@ include file="/WEB-INF/jsp/comum/envio.jspf" %>
	<c:forTokens var="sentido" items="IDA,VOLTA" delims=",">
		<c:forEach var="passagem" items="${sentido == 'IDA' ? passagens.passagemIda : passagens.passagemVolta}">
			<form action="<c:url value='/nomesPassageiros/nomes'/>" method="get"
					onsubmit="return enviar(this, function () { mostrar('Dados salvos.'); })">
				<p>${sentido == 'IDA' ? 'Ida' : 'Volta'}: ${passagem.viagem.origem.cidade} → ${passagem.viagem.destino.cidade},
					${passagem.viagem.dataViagem}, poltrona ${passagem.passageiro.poltrona}</p>
				<input type="hidden" name="sentidoSelecionado" value="${sentido}">
				<input type="hidden" name="idTransacao" value="${passagem.idTransacao}">
				<input type="hidden" name="passageiro.poltrona" value="${passagem.passageiro.poltrona}">
				<label>Nome <input type="text" name="passageiro.nome" value="<c:out value='${passagem.passageiro.nome}'/>" required></label>
				<label>Documento <input type="text" name="passageiro.documento" value="<c:out value='${passagem.passageiro.documento}'/>" required></label>
				<button type="submit">Salvar</button>
			</form>
		</c:forEach>
	</c:forTokens>
	<p><a href="<c:url value='/pagamento'/>">Ir para o pagamento</a></p>
</body>
</html>
