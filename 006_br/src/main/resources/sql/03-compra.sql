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

-- Accounts: the shop sells to the logged-in customer (compra_login 1 = every sale as the guest customer above,
-- a setting kept for shops without accounts). The activation address without the slash that the code adds;
-- the operator's one with it (the code adds "confirmaCadastroOperador/"). Login by e-mail written as both
-- comparisons of the login code read it.
UPDATE parametros SET valor = '0' WHERE chave = 'compra_login';
UPDATE parametros SET valor = 'http://localhost:8080' WHERE chave = 'url_ativacao';
UPDATE parametros SET valor = 'email' WHERE chave = 'login';
UPDATE cliente SET tipo_cliente = '1' WHERE login = 'compra.sem.login';
INSERT INTO parametros (chave, valor) VALUES
 ('url_ativacao_operador', 'http://localhost:8080/'),
 ('permite_cadastro_operador', '1'),
 ('token_costaverde', 'costaverde-local'),
 ('evento_extra_assistencia_viagem_id', '1');
INSERT INTO termos_aceite (empresa, empresa_sigla, grupo, texto_termo, versao) VALUES
 ('Viacao Exemplo', 'VEX', 'J3', 'Autorizo o uso dos meus dados pessoais para a compra de passagens, conforme a LGPD.', 1);
-- Scheduled jobs switched on (intervals and hours above)
UPDATE parametros SET valor = '1' WHERE chave IN ('job_adyen_auxiliar_nsu_host', 'job_verificar_compras', 'job_pendente',
 'job_verifica_novos_cadastros_clientes', 'job_verifica_aniversariantes', 'job_verifica_carrinho_pesquisa_avaliacao_viagem',
 'job_atualizar_origem_destino', 'job_notificacao_app', 'job_atualizar_servicos');
-- their own intervals (minutes) for the pending-purchase and the risk-review jobs; a purchase still in review
-- whose trip leaves within job_review_horas hours is refused
INSERT INTO parametros (chave, valor) VALUES ('job_review', '1'), ('job_intervalo_pendente', '3'), ('job_intervalo_review', '10'),
 ('job_review_horas', '2');
-- where the sales alert job (job_verificar_compras) mails a group without confirmed sales
INSERT INTO parametros (chave, valor) VALUES ('email_alerta', 'alerta@localhost');
-- subjects of the account e-mails (activation of a customer or agent, new password)
UPDATE parametros_email SET assunto_confirma_cadastro = 'Confirme seu cadastro', assunto_recuperacao_senha = 'Redefinicao de senha';
