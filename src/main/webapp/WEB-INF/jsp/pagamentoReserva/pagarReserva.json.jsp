<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" %>
[{"category": "sucesso", "message": "Pagamento da reserva enviado."}]
