<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="acaoCadastro" value="/editarCadastro/cliente" scope="request"/><jsp:include page="cadastro.jsp"/>
