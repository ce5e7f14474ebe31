<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" %>
[{"category": "erro", "message": "Informe o CPF e o celular do passageiro para o cadastro no Ecobonuz."}]
