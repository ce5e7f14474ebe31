-- Parameters read by the payment and messaging classes; every address points at this machine.
INSERT INTO parametros (chave, valor) VALUES ('nao_envia_transacaoId_payzen', '0');
INSERT INTO parametros (chave, valor) VALUES
 ('pagseguro_authentication_email', 'loja@localhost'),
 ('pagseguro_authentication_token', 'token-local'),
 ('pagseguro_ambiente', 'SANDBOX'),
 ('pagseguro_ativo', '0'),
 ('paygo_authentication_api', 'api-local'),
 ('paygo_authentication_key', 'chave-local'),
 ('paygo_url_production', 'http://localhost:8080/paygo'),
 ('paygo_ativo', '0'),
 ('paygo_provider', 'Simulador'),
 ('paygo_provider_version', '');
insert into parametros (chave, valor) values
	('api_rabbitmq_uri', 'amqp://guest:guest@localhost:5672/%2f'),
	('evtavia_api_url', 'http://localhost:8080/'),
	('evtavia_api_query_url', 'http://localhost:8080/'),
	('evtavia_api_url_sandbox', 'http://localhost:8080/'),
	('evtavia_api_query_url_sandbox', 'http://localhost:8080/');
-- fiscal-printer server (central de emissao) looked up by the purchase history: the stand-in the shop publishes
-- (without the slash that the code adds before each action)
INSERT INTO parametros (chave, valor) VALUES ('url_central_emissao', 'ws://localhost:8080/CentralEmissaoServidor');

-- The mobile app's Basic authentication (AppController) and its minimum versions
INSERT INTO parametros (chave, valor) VALUES ('app_antigo_username', 'appteste'), ('app_antigo_password', 'app-senha-teste'),
	('app_versao_ios', '2.1.0'), ('app_versao_android', '2.1.0'), ('app_versao_descricao_erro', 'Atualize o aplicativo para continuar comprando.'),
	('app_suporte_password', '<senha-suporte>');
-- The partner API's Basic authentication (RjIntegraController)
INSERT INTO parametros (chave, valor) VALUES ('rjintegra_username', 'integra'), ('rjintegra_password', 'PASSWORD_PLACEHOLDER');

-- Devices and outside services: the stand-ins the shop publishes (stubs/). The check-in saves the coupon's message
-- for the service from place 1 to place 270 (MensagemServico): place 270, out of the searches.
INSERT INTO localidade (localidade_id, codigo_localidade, codigo, cidade, estado, pais, sigla_cidade, ativa) VALUES
 (270, 270, '270', 'CENTRAL DE EMISSAO', 'SP', 'BRASIL', 'CEM', 0);
-- bus position (GPSUtil): the SIGLA_Posicionamento service, looked up up to 5 hours before departure
INSERT INTO parametros (chave, valor) VALUES
 ('app_gps_cliente', 'GUANABARA'),
 ('app_gps_url', 'http://localhost:8080/ws/gps/SIGLA_Posicionamento'),
 ('app_gps_usuario', 'vendaweb'),
 ('app_gps_senha', 'gps-local'),
 ('app_gps_horas_antecedencia', '5');
-- SMS through the Movile gateway
INSERT INTO parametros (chave, valor) VALUES
 ('sms_gateway', 'MOVILE'),
 ('sms_movile_url', 'http://localhost:8080/movile/sms'),
 ('sms_movile_usuario', 'vendaweb'),
 ('sms_movile_senha', 'sms-local');
-- Ecobonuz: customer sign-up at the stand-in, vouchers (VWR1ON 10%, T3FZYJ 15%, D986RZ 20%...) from the shop's own mock
INSERT INTO parametros (chave, valor) VALUES
 ('ecobonuz_ativa', '1'),
 ('ecobonuz_url', 'http://localhost:8080/ecobonuz'),
 ('ecobonuz_token', 'ecobonuz-local'),
 ('ecobonuz_usar_mock', '1');
-- the central agency's student check (IteraAgenciaCentralService)
INSERT INTO parametros (chave, valor) VALUES ('agencia_central_url_ws_itera', 'http://localhost:8080/vpos/CheckDocumentTest/CheckDocumentTest');
-- subjects of the other e-mails (sales alert, senior and e-ticket sign-up) and where an operator's refund error goes
UPDATE parametros_email SET assunto_alerta_compras = 'Alerta de vendas', assunto_confirma_cadastro_idoso = 'Confirme seu cadastro de idoso',
 assunto_confirma_cadastro_bilhete_eletronico = 'Confirme seu cadastro no bilhete eletronico', from_cancelamento_operadora = 'devolucao@localhost';
-- Debit through e.Rede (/pagamento/efetuar-pagamento-erede-debito): affiliation (PV) and token per company, the
-- suffix being the trip's company as the back-end gives it; 0 = test environment. The e.Rede stand-in sends the
-- buyer to the issuer's authentication page (/standin/autenticacao) and back to /pagamento/erede/success.
INSERT INTO parametros (chave, valor) VALUES ('erede_debito_producao', '0'),
 ('erede_debito_pv_VEX', '12345678'), ('erede_debito_token_VEX', 'token-debito');
-- Debit through Cielo API 3.0 (/pagamento/efetuar-pagamento-cielo-debito): with pagamento_multiempresa on, every
-- debit goes to the merchant of cielo_debito_empresa_prioritaria (merchant id and key under its name).
INSERT INTO parametros (chave, valor) VALUES ('cielo_debito_producao', '0'), ('cielo_debito_empresa_prioritaria', 'VEX'),
 ('cielo_debito_merchant_id_VEX', 'merchant-cielo-vex'), ('cielo_debito_merchant_key_VEX', 'chave-cielo-vex');
-- PayPal Express Checkout (/pagamento/efetuar-pagamento-paypal): the API credentials of the company of the payment
-- parameters (J3) and where the merchant SDK calls (paypal_url_api) and the buyer approves (paypal_url_checkout): the
-- PayPal stand-in and its checkout page on this machine.
INSERT INTO parametros_paypal (empresa_sigla, username, password, signature, producao) VALUES ('J3', 'loja_api1.localhost', 'senha-paypal', 'assinatura-paypal', 0);
INSERT INTO parametros (chave, valor) VALUES ('paypal_url_api', 'http://localhost:8080/standin/paypal/api'),
 ('paypal_url_checkout', 'http://localhost:8080/standin/autenticacao');
-- Visa Checkout: the merchant's apikey and shared secret (32 characters: the AES key of the payment data), the
-- environment flag and the service address (its stand-in on this machine); the convenience fee is charged with it.
INSERT INTO parametros (chave, valor) VALUES ('vco_apikey', 'vco-apikey-local'), ('vco_decrypt', 'segredo-compartilhado-vco-32byte'),
 ('vco_producao', '0'), ('vco_url', 'http://localhost:8080/standin/visa/'), ('vco_vende_taxa_conveniencia', '1');
-- Card gateways of pagamento_parametros.gateway (stand-ins in stubs/), pointed at this machine:
-- getnet: the WSDL of the GetNet stand-in that the shop publishes (production and test endpoints)
INSERT INTO parametros (chave, valor) VALUES
 ('getnet_url_wsdl', 'http://localhost:8080/ws/getnet/CommerceService?wsdl'),
 ('getnet_url_wsdl_teste', 'http://localhost:8080/ws/getnet/CommerceService?wsdl');
-- coinwise: invoices through the CoinWise stand-in (the production branch reads these; no staging address)
INSERT INTO parametros (chave, valor) VALUES
 ('coinwise_pagamento_producao', '1'),
 ('url_coinwise', 'http://localhost:8080/coinwise/'),
 ('user_coinwise', 'loja'),
 ('senha_coinwise', 'senha-local');
-- pagseguro: the seller's public key that makes the payment page send the card encrypted
INSERT INTO parametros (chave, valor) VALUES ('pagseguro_chave_publica_vendedor', 'chave-publica-local');
-- where the payment providers of the RJ API send the payment-status notifications: the shop's endpoint
INSERT INTO parametros (chave, valor) VALUES ('api_pagamento_status_url_notificacao', 'http://localhost:8080/notificacao/rjapi');
-- Adyen 3-D Secure: where the issuer's page sends the buyer back (TermUrl) with PaRes and MD
INSERT INTO parametros (chave, valor) VALUES ('url_3ds', 'http://localhost:8080/retorno/adyen3ds');
-- Evtavia: the debit post's environment (0: test) and the API 2.0 addresses (gateway evtavia_20): its stand-in
INSERT INTO parametros (chave, valor) VALUES ('evtavia_debito', '0');
UPDATE parametros SET valor = 'http://localhost:8080/standin/evtavia/' WHERE chave LIKE 'evtavia\_api\_%';
-- The RJ API's payment broker (vendabroker/confirmar, pagamento/*; its stand-in answers at api_url_request): the ids of
-- its payment forms that the shop sends (SiTef PIX, NuPay, NuPay PIX, PayU web checkout, Nequi, Izipay), how long a PIX QR
-- code waits (seconds), and the full broker sale (the back-end sells the held seats once paid: PayU, Nequi, Izipay).
INSERT INTO parametros (chave, valor) VALUES ('api_pagamento_sitef_pix_id', '41'), ('pagamento_nupay_id', '42'),
 ('pagamento_nupay_pix_id', '43'), ('api_pagamento_webcheckout_id', '44'), ('api_pagamento_nequi_id', '45'),
 ('api_pagamento_izipay_pix_id', '46'), ('pagamento_pix_timeout', '180'), ('api_ativa_pagamento_full_venda_broker', '1');
-- Izipay's Multibanco reference: minutes it stays payable, and minutes the broker keeps checking its status
INSERT INTO parametros (chave, valor) VALUES ('tempo_expiracao_pagamento_izipay_pix', '4320'), ('tempo_status_max_retries', '4320');
-- PayU's web checkout (its stand-in on this machine) and where it confirms a payment to the shop
UPDATE parametros SET valor = 'http://localhost:8080/standin/payu/checkout' WHERE chave = 'payu_ambiente';
INSERT INTO parametros (chave, valor) VALUES ('payu_confirmation_url', 'http://localhost:8080/obterConfirmationPayU');
