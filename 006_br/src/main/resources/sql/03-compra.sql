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
-- Account and scheduled jobs: confirma_cadastro 2 = a new customer is active at once; the jobs' intervals
-- (minutes) and daily hours (HH:mm) that Agendador reads when a job_* flag is 1; the age in minutes after which
-- a delayed registration gets its activation e-mail; the shop address put into the travel-evaluation link.
INSERT INTO parametros (chave, valor) VALUES
 ('confirma_cadastro', '2'),
 ('job_intervalo_alerta', '60'),
 ('job_intervalo_tempo_verifica_novos_cadastros_clientes', '10'),
 ('job_tempo_verifica_novos_cadastros_clientes', '30'),
 ('job_intervalo_minutos_verifica_carrinho_pesquisa_avaliacao_viagem', '60'),
 ('job_intervalo_notificacao_app', '60'),
 ('hora_atualizar_origem_destino', '03:00'),
 ('hora_atualizar_servicos', '04:00'),
 ('url_vendaweb_pesquisa_avaliacao_viagem', 'http://localhost:8080');
-- where /historico/enviarEmailCancelamentoDePassagem sends the cancellation request e-mail
INSERT INTO parametros (chave, valor) VALUES ('email_cancelamento_conta_especifica', 'cancelamento@localhost');
-- Convenience fee type (PagamentoBs.buscarTipoTaxaConveniencia): 1 = per installment (parametros_taxa_conveniencia),
-- 2 and 3 = pagamento_taxa_conveniencia as a percentage of the total, any other = fixed (value range table or pagamento_taxa_conveniencia)
INSERT INTO parametros (chave, valor) VALUES ('tipo_taxa_conveniencia', '0');
