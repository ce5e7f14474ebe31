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
-- fiscal-printer server (central de emissao) looked up by the purchase history: this machine
INSERT INTO parametros (chave, valor) VALUES ('url_central_emissao', 'ws://localhost:8130/CentralEmissaoServidor/');

-- The mobile app's Basic authentication (AppController) and its minimum versions
INSERT INTO parametros (chave, valor) VALUES ('app_antigo_username', 'appteste'), ('app_antigo_password', 'app-senha-teste'),
	('app_versao_ios', '2.1.0'), ('app_versao_android', '2.1.0'), ('app_versao_descricao_erro', 'Atualize o aplicativo para continuar comprando.');
