<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" %>
[{"category": "error", "message": "O pagamento do fretamento não está disponível no momento."}]
