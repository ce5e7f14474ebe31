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
UPDATE cliente SET tipo_cliente = '1', pendente = 0 WHERE login = 'compra.sem.login';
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
-- TotalBus back-end (stand-in): routes SAO PAULO <-> BELO HORIZONTE, so that RIO DE JANEIRO <-> BELO HORIZONTE is
-- sold as a connection through SAO PAULO; connection trips are sold, each leg with its own seat map.
insert into origem_destino (cod_localidade_origem, cod_localidade_destino, cod_cidade_empresa_origem, cod_cidade_empresa_destino, grupo, status) values
	(1, 3, '1', '3', 'J3', 1),
	(3, 1, '3', '1', 'J3', 1);
INSERT INTO parametros (chave, valor) VALUES ('vende_conexao', '1'), ('conexao_ilimitada', '1'), ('conexao_dinamica', '1');
-- A ticket cancelled from the history is refunded through the gateway that took its payment.
INSERT INTO parametros (chave, valor) VALUES ('permite_devolucao_operadora_historico', '1');
-- A travel agent of the company's agency 301 (TotalBus user 425, station 1): /loginAgencia with CPF 52998224725 and
-- password "agente" (stored as the Base64 of its MD5, as /logarAgencia compares it).
INSERT INTO endereco (rua, numero, bairro, cidade, estado, pais, cep) VALUES ('-', '-', '-', 'SAO PAULO', 'SP', 'BRASIL', '01000000');
INSERT INTO operador (operador_name, operador_email, operador_cpf, operador_senha, operador_ativo, operador_tipo, operador_venda_faturada,
 operador_codagencia, operador_svp_usuario_id, operador_srvp_usuario, operador_svp_estacao_id, endereco_id)
 VALUES ('Agente Exemplo', 'agente@localhost', '52998224725', '93U40m03IhSDlxwzI9XwUA==', 1, 0, 0, '301', '425', 'agente', '1', LAST_INSERT_ID());
-- Student fares (TotalBus category 31, half fare) and seniors: the line of SAO PAULO <-> RIO DE JANEIRO is 72,
-- an interstate line that the senior rules accept (category "estadual", half fare); seats reserved for seniors
-- take category 2 and stay reserved up to 30 minutes before departure. A senior customer: idoso@localhost / idoso.
INSERT INTO parametros (chave, valor) VALUES ('categoria_estudante_totalbus', '31'), ('reserva_idoso_categoria', '2'),
 ('tempo_reserva_idoso', '30');
-- Senior seats are sold on the trips of the interstate lines' granting authority: the TotalBus stand-in gives
-- each trip its orgao concedente (1 interstate, 2 within one state), which /poltronas/vende-idoso/ looks up here.
INSERT INTO parametros (chave, valor) VALUES ('reserva_idoso_orgaos', '1');
INSERT INTO trecho (codigo_linha, origem_codigo_localidade, destino_codigo_localidade) VALUES (72, 1, 2), (72, 2, 1);
INSERT INTO reserva_idoso (nome, orgao, percentual) VALUES ('estadual', 1, 50.00), ('municipal', 2, 50.00);
INSERT INTO endereco (rua, numero, bairro, cidade, estado, pais, cep) VALUES ('Rua do Idoso', '10', 'Centro', 'RIO DE JANEIRO', 'RJ', 'BRASIL', '20000000');
INSERT INTO cliente (nome, login, senha, email, documento, status, token, pendente, compra_rio_card, data_cadastro, nascimento, reserva_idoso,
 idoso_interestadual, idoso_intermunicipal, tipo_cliente, endereco_id)
 VALUES ('Jose Idoso', 'idoso@localhost', 'idoso', 'idoso@localhost', '11144477735', '1', 0, 0, 0, NOW(), '1950-03-10', 1, 1, 0, '1', LAST_INSERT_ID());
-- The TotalBus user of parametros_xml is the company's code (the route import and its job read it so).
UPDATE parametros_xml SET usuario = '1' WHERE grupo = 'J3' AND interface_xml_passagens = 2;
-- Plexo (central agency, a payment parameters row after the companies' one): the card page (/pagamento/obter-session-plexo/) and the payment with its instrument
-- token; chave = "client name, certificate file, certificate password", ip = the API address (the stand-in keeps
-- it); the buyer comes back to the payment page.
INSERT INTO pagamento_parametros (chave, empresa_sigla, gateway, ip, producao) VALUES ('loja-plexo, plexo.p12, senha-certificado', NULL, 'plexo', 'http://localhost:8080/standin/plexo', 0);
INSERT INTO parametros (chave, valor) VALUES ('pagamento_plexo_agencia_central', '1'), ('pagamento_uri_redirect_plexo', 'http://localhost:8080/pagamento');
-- LGPD: the answer to the terms (termos_aceite) given at sign-up is kept with the customer; a refusal does not sign up
INSERT INTO parametros (chave, valor) VALUES ('lgpd_ativo', '1');
-- the travel agent's commission (%), copied to each of the agent's sales and shown at /historicoOperador
UPDATE operador SET operador_comissao = 10 WHERE operador_cpf = '52998224725';
-- LOD (/gerarTrecho, /gerarConexao): the group of the routes (origem_destino) it makes
INSERT INTO parametros (chave, valor) VALUES ('gerar_conexoes_grupo', 'J3');
-- /zabbix: origin|destination (localidade_id) whose trips of tomorrow the monitor looks for (202 when there are some)
INSERT INTO parametros (chave, valor) VALUES ('zabbix_monitoramento_ori_des', '1|2');
-- App push (job_notificacao_app; the trip survey's push): Amazon SNS, production (1); the stand-in
-- br.com.lanbemex.sns.amazon.SNSMobilePush logs each push and calls no endpoint
INSERT INTO parametros (chave, valor) VALUES ('sns_amazon', '1'), ('sns_nome_aplicacao', 'vendaweb'),
 ('sns_endpoint', 'http://localhost:8080/sns'), ('sns_access_Key', 'vendaweb'), ('sns_secret_Key', 'sns-local'),
 ('sns_certificado_ios', 'certificado-ios-local'), ('sns_certificado_android', 'certificado-android-local'),
 ('sns_chave_privada_ios', 'chave-ios-local'), ('sns_chave_privada_android', 'chave-android-local');
-- The voucher's barcode, off: the purchase mail prints the locator. With codigo_barra_voucher 1, CODE128B of the locator is
-- written at the payment to /var/www/html/localizador/<localizador>.png (and to ../testsize.png, which POST /codigo/ returns)
INSERT INTO parametros (chave, valor) VALUES ('codigo_barra_voucher', '0'), ('padrao_codigo_barra', 'CODE128B');
