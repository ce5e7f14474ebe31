<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html lang="pt-BR">
<head>
<meta charset="UTF-8">
<title>BP-e</title>
</head>
<body>
	<h1>Documento auxiliar do bilhete de passagem eletrônico</h1>
	<c:choose>
		<c:when test="${empty carrinho}"><p>Bilhete não encontrado.</p></c:when>
		<c:otherwise>
			<p>${carrinho.empresa} - ${carrinho.origem.cidade} → ${carrinho.destino.cidade},
				<fmt:formatDate value="${carrinho.dataViagem}" pattern="dd/MM/yyyy HH:mm"/>, poltrona ${carrinho.poltrona}</p>
			<p>Passageiro: ${carrinho.nomePassageiro} (${carrinho.documentoPassageiro})</p>
			<p>Emitente: ${carrinho.bpe.cabecalhoEmitenteRazaoSocial}, CNPJ ${carrinho.bpe.cabecalhoEmitenteCnpj}</p>
			<p>BP-e nº ${carrinho.bpe.numeroBpe} série ${carrinho.bpe.serie}, chave de acesso ${carrinho.bpe.chaveBpe}</p>
			<p>Protocolo de autorização ${carrinho.bpe.protocoloAutorizacao} de ${carrinho.bpe.dataAutorizacao}</p>
			<p>Valor total R$ ${carrinho.bpe.valorTotal}; forma de pagamento ${carrinho.bpe.formaPagamento}</p>
			<c:if test="${not empty numSorte}"><p>Número da sorte: ${numSorte}</p></c:if>
		</c:otherwise>
	</c:choose>
	<p><a href="<c:url value='/'/>">Início</a></p>
</body>
</html>
