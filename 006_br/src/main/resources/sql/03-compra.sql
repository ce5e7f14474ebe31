-- Parameters read on the purchase path (search -> seats -> passengers -> payment -> voucher).
INSERT INTO parametros (chave, valor) VALUES
 ('exibe_servidos_do_dia', '0'),
 ('limite_compra_transacao', '10');
-- compra_login = 1 (purchase without an account): the cart takes the customer whose login and password are
-- both the value of usuario_senha_sem_login.
INSERT INTO parametros (chave, valor) VALUES ('usuario_senha_sem_login', 'compra.sem.login');
INSERT INTO endereco (rua, numero, bairro, cidade, estado, pais, cep) VALUES ('-', '-', '-', 'SAO PAULO', 'SP', 'BRASIL', '01000000');
INSERT INTO cliente (nome, login, senha, email, documento, status, token, data_cadastro, endereco_id)
 VALUES ('Compra sem login', 'compra.sem.login', 'compra.sem.login', 'compra.sem.login@localhost', '00000000000', '1', 0, NOW(), LAST_INSERT_ID());
-- Card gateway of the shop's companies: e.Rede (stand-in in stubs/: approves a card passing Luhn, expiry and amount
-- checks). chave = affiliation number, ip = "token|terminal".
INSERT INTO pagamento_parametros (chave, empresa_sigla, gateway, ip, producao) VALUES ('12345678', 'J3', 'erede', 'token|1', 0);
