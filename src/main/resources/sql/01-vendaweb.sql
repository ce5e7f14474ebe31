-- vendaweb: esquema (MariaDB) e dados iniciais.
-- Tabelas das entidades mapeadas (gerado do mapeamento Hibernate, sem chaves estrangeiras)
-- e as tabelas/colunas a mais que o SQL nativo usa.


create table acesso_diario (
	acesso_diario_id integer not null auto_increment,
	consulta integer,
	data date,
	login integer,
	pagamento integer,
	poltronas integer,
	voucher integer,
	primary key (acesso_diario_id)
) engine=InnoDB default charset=utf8mb4;

create table adyen_auxiliar_nsu_host (
	adyen_auxilar_nsu_host_id integer not null auto_increment,
	adyen_merchant_reference varchar(255),
	sitef_nsu_host varchar(255),
	status bit not null,
	primary key (adyen_auxilar_nsu_host_id)
) engine=InnoDB default charset=utf8mb4;

create table adyen_pix (
	adyen_pix_id bigint not null auto_increment,
	additional_data longtext,
	amount bigint,
	event_code varchar(255),
	event_date varchar(255),
	merchant_reference varchar(255),
	operations longtext,
	original_reference varchar(255),
	payment_method varchar(255),
	psp_reference varchar(255),
	qrcode_data longtext,
	reason varchar(255),
	result_code varchar(255),
	success bit,
	primary key (adyen_pix_id)
) engine=InnoDB default charset=utf8mb4;

create table app_campanha_cupons (
	app_campanha_cupons_id integer not null auto_increment,
	cupom varchar(255),
	data_geracao datetime,
	cliente_id integer not null,
	pagamento_id bigint not null,
	primary key (app_campanha_cupons_id)
) engine=InnoDB default charset=utf8mb4;

create table black_list_reserva_passageiro (
	black_list_reserva_passageiro_id integer not null auto_increment,
	documento_passageiro varchar(255),
	nome_passageiro varchar(255),
	primary key (black_list_reserva_passageiro_id)
) engine=InnoDB default charset=utf8mb4;

create table bloqueio_linhas_por_classe (
	bloqueio_linhas_por_classe_id integer not null auto_increment,
	ativo bit,
	codigo_destino varchar(255),
	codigo_origem varchar(255),
	ruta_ids varchar(255),
	tipo_classe varchar(255),
	primary key (bloqueio_linhas_por_classe_id)
) engine=InnoDB default charset=utf8mb4;

create table bloqueio_localidades_por_rota (
	bloqueio_localidades_por_rota_id integer not null auto_increment,
	cod_cidades_empresa varchar(255),
	ruta_id integer,
	primary key (bloqueio_localidades_por_rota_id)
) engine=InnoDB default charset=utf8mb4;

create table bloqueio_servico_por_dia_semana (
	bloqueio_servico_por_dia_semana_id integer not null auto_increment,
	ativo bit,
	domingo bit,
	exibe_consulta_corrida bit,
	quarta bit,
	quinta bit,
	sabado bit,
	segunda bit,
	servico varchar(255),
	sexta bit,
	terca bit,
	primary key (bloqueio_servico_por_dia_semana_id)
) engine=InnoDB default charset=utf8mb4;

create table bpe (
	bpe_id integer not null auto_increment,
	alias_destino varchar(255),
	alias_origem varchar(255),
	bpe_mensagem varchar(255),
	cabecalho_agencia_bairro varchar(255),
	cabecalho_agencia_cep varchar(255),
	cabecalho_agencia_cidade varchar(255),
	cabecalho_agencia_cnpj varchar(255),
	cabecalho_agencia_endereco varchar(255),
	cabecalho_agencia_inscricaoEstadual varchar(255),
	cabecalho_agencia_numero varchar(255),
	cabecalho_agencia_razaoSocial varchar(255),
	cabecalho_agencia_uf varchar(255),
	cabecalho_emitente_bairro varchar(255),
	cabecalho_emitente_cep varchar(255),
	cabecalho_emitente_cidade varchar(255),
	cabecalho_emitente_cnpj varchar(255),
	cabecalho_emitente_endereco varchar(255),
	cabecalho_emitente_inscricaoEstadual varchar(255),
	cabecalho_emitente_numero varchar(255),
	cabecalho_emitente_razaoSocial varchar(255),
	cabecalho_emitente_uf varchar(255),
	chave_bpe varchar(255),
	classe_servico varchar(255),
	cod_barra varchar(255),
	codigo_antt_destino varchar(255),
	codigo_antt_origem varchar(255),
	codigo_monitriip_bpe varchar(255),
	contingencia varchar(255),
	data_autorizacao varchar(255),
	desconto varchar(255),
	forma_pagamento varchar(255),
	linha varchar(255),
	numero_bpe varchar(255),
	numero_sistema varchar(255),
	orgao_concedente varchar(255),
	outros varchar(255),
	outros_tributos varchar(255),
	pedagio varchar(255),
	plataforma varchar(255),
	prefixo varchar(255),
	protocolo_autorizacao varchar(255),
	qrcode_taxa_embarque varchar(255),
	qrcode_taxa_embarque_passaromarrom varchar(255),
	qrcode varchar(255),
	qrcode_bpe varchar(255),
	seguro varchar(255),
	serie varchar(255),
	tarifa varchar(255),
	taxa_embarque varchar(255),
	telefone_empresa varchar(255),
	tipo_desconto varchar(255),
	tipo_servico varchar(255),
	troco varchar(255),
	valor_forma_pagamento varchar(255),
	valor_pagar varchar(255),
	valor_total varchar(255),
	carrinho_id bigint not null,
	primary key (bpe_id)
) engine=InnoDB default charset=utf8mb4;

create table carrinho (
	carrinho_id bigint not null auto_increment,
	categoria varchar(255),
	cep_comprador varchar(10),
	certificado varchar(255),
	descricao_chegada_localidade varchar(255),
	classe varchar(255),
	codigo_linha varchar(255),
	data_chegada datetime,
	data_devolucao datetime,
	data_venda datetime,
	data_viagem datetime,
	documento_comprador varchar(45),
	documento_passageiro varchar(45),
	email_comprador varchar(45),
	empresa varchar(255),
	empresa_sigla varchar(255),
	fpag varchar(255),
	grupo varchar(255),
	hash_transacao_api varchar(255),
	importe_outros double precision,
	importe_pedagio double precision,
	importe_seguro double precision,
	importe_taxaEmbarque double precision,
	reserva_idoso bit not null default 0,
	local_embarque_levante varchar(255),
	local_embarque_levante_id integer,
	localizador varchar(45),
	mobile integer,
	nome_passageiro varchar(45),
	num_bilhete varchar(45),
	num_fidelidade varchar(45),
	numero_requisicao integer,
	orgao_responsavel_corrida varchar(255),
	percentual_devolucao double precision,
	poltrona integer,
	preco double precision,
	preco_seguro_w2i double precision,
	descricao_saida_localidade varchar(255),
	sentido_venda_em_aberto_ida bit,
	sequencia_conexao integer,
	servico varchar(255),
	status varchar(45),
	status_negado varchar(20),
	tarifa double precision,
	telefone_comprador varchar(255),
	totalbus_agencia varchar(255),
	totalbus_num_operacion varchar(255),
	totalbus_ponto_de_venda integer,
	transacao_id varchar(45),
	cliente_id integer not null,
	destino_id integer not null,
	origem_id integer not null,
	pagamento_id bigint not null,
	transferencia_carrinho_id bigint,
	primary key (carrinho_id)
) engine=InnoDB default charset=utf8mb4;

create table categoria_venda (
	categoria_venda_id integer not null auto_increment,
	codigo integer,
	descricao varchar(255),
	status bit,
	primary key (categoria_venda_id)
) engine=InnoDB default charset=utf8mb4;

create table classe (
	codigo_classe char(1) not null,
	descricao varchar(255),
	primary key (codigo_classe)
) engine=InnoDB default charset=utf8mb4;

create table classes_sinonimos (
	classes_sinonimos_id integer not null auto_increment,
	classe varchar(255),
	descricao varchar(255),
	sinonimo varchar(255),
	primary key (classes_sinonimos_id)
) engine=InnoDB default charset=utf8mb4;

create table cliente (
	cliente_id integer not null auto_increment,
	celular varchar(255),
	codigo_usuarios_int integer,
	compra_rio_card bit,
	data_alteracao datetime,
	data_cadastro datetime,
	data_envio_sms datetime,
	data_ultimo_login datetime,
	documento varchar(255),
	email varchar(255),
	email_secundario varchar(255),
	genero varchar(255),
	habilita_pagamento bit,
	hash_ativacao varchar(255),
	idoso_interestadual bit,
	idoso_intermunicipal bit,
	informativo_email bit,
	login_facebook bit,
	login_google bit,
	lgpd_data_hora_resposta_aceite datetime,
	lgpd_data_hora_servidor_resposta_aceite datetime,
	lgpd_resposta_aceite varchar(255),
	login varchar(255),
	loginWelvaLor varchar(255),
	nascimento date,
	nome varchar(255),
	nome_mae varchar(255),
	nome_pai varchar(255),
	nome_usuarios_int varchar(255),
	numero_cartao_bilhete_eletronico varchar(255),
	numero_compras_efetuadas integer,
	opt_in bit,
	origem_cadastro varchar(255),
	pendente bit,
	redefinicao_hash varchar(255),
	redefinicao_senha bit,
	reserva_idoso bit,
	rg varchar(255),
	senha varchar(255),
	senha_app varchar(255),
	status varchar(255),
	telefone varchar(255),
	telefone_nequi varchar(255),
	tipo_cliente varchar(255),
	tipo_documento varchar(255),
	titulo_eleitor varchar(255),
	token bit not null default 0,
	token_android varchar(255),
	token_ios varchar(255),
	uf_rg varchar(255),
	user_id_apple varchar(255),
	user_id_facebook varchar(255),
	user_id_google varchar(255),
	whitelist bit,
	endereco_id integer,
	primary key (cliente_id)
) engine=InnoDB default charset=utf8mb4;

create table cliente_aceite (
	cliente_aceite_id integer not null auto_increment,
	termo_aceite longtext,
	cliente_id integer,
	primary key (cliente_aceite_id)
) engine=InnoDB default charset=utf8mb4;

create table cliente_fidelidade_grc (
	cliente_fidelidade_grc_id integer not null auto_increment,
	codigo_fidelidade varchar(255),
	cpf varchar(255),
	primary key (cliente_fidelidade_grc_id)
) engine=InnoDB default charset=utf8mb4;

create table conexao (
	conexao_id integer not null auto_increment,
	ativo bit,
	cod_localidade_destino integer,
	cod_localidade_origem integer,
	direto bit,
	trecho_conexao varchar(255),
	roteirizacao_parametros_id integer,
	primary key (conexao_id)
) engine=InnoDB default charset=utf8mb4;

create table conveniencia_linha (
	conveniencia_linha_id integer not null auto_increment,
	linha varchar(255),
	valor decimal(19,2),
	primary key (conveniencia_linha_id)
) engine=InnoDB default charset=utf8mb4;

create table cupom_desconto (
	cupom_desconto_id integer not null auto_increment,
	desconto decimal(19,2),
	descricao varchar(255),
	documento varchar(255),
	status bit,
	carrinho_id bigint,
	primary key (cupom_desconto_id)
) engine=InnoDB default charset=utf8mb4;

create table dadosfrontend (
	dados_id integer not null auto_increment,
	data_hora varchar(255),
	elemento_class varchar(255),
	elemento_id varchar(255),
	elemento_target varchar(255),
	pagina varchar(255),
	usuario varchar(255),
	primary key (dados_id)
) engine=InnoDB default charset=utf8mb4;

create table desconto_forma_pagamento (
	desconto_forma_pagamento_id integer not null auto_increment,
	ativo bit,
	codigo_usuarios_int integer,
	data_alteracao_usuarios_int datetime,
	forma_pagamento varchar(45),
	is_valor_desconto bit,
	nome_usuarios_int varchar(255),
	porcentagem_desconto integer,
	valor_desconto double precision,
	primary key (desconto_forma_pagamento_id)
) engine=InnoDB default charset=utf8mb4;

create table empresa (
	empresa_id integer not null auto_increment,
	codigo_empresa varchar(255),
	ememp varchar(255),
	grupo varchar(255),
	identificador_empresa_codigo_barra varchar(255),
	nome varchar(255),
	sigla varchar(255),
	primary key (empresa_id)
) engine=InnoDB default charset=utf8mb4;

create table endereco (
	endereco_id integer not null auto_increment,
	bairro varchar(255),
	cep varchar(255),
	cidade varchar(255),
	complemento varchar(255),
	estado varchar(255),
	numero varchar(255),
	pais varchar(255),
	rua varchar(255),
	primary key (endereco_id)
) engine=InnoDB default charset=utf8mb4;

create table envio_notificacao_app (
	envio_notificacao_app_id integer not null auto_increment,
	ativo bit,
	data_envio date,
	mensagem varchar(255),
	notificacao_enviada bit,
	quantidade_envio integer,
	primary key (envio_notificacao_app_id)
) engine=InnoDB default charset=utf8mb4;

create table envio_sms_servico (
	envio_sms_servico_id integer not null auto_increment,
	codigo_localidade_destino integer,
	codigo_localidade_origem integer,
	servico varchar(255),
	status bit,
	primary key (envio_sms_servico_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_conversao_pontos (
	conversao_pontos_id integer not null auto_increment,
	multiplicador double precision,
	primary key (conversao_pontos_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_perfil_usuario (
	perfil_usuario_id integer not null auto_increment,
	perfil varchar(255) not null,
	primary key (perfil_usuario_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_ponto_cliente_detalhe (
	cod_ponto_cliente_detalhe integer not null auto_increment,
	cod_viagem integer,
	justificativa varchar(255),
	pontuacao_id_nop integer,
	pontuacao_id_trecho integer,
	qtd_ponto double precision,
	tipo varchar(255),
	validade date,
	cod_cliente integer not null,
	primary key (cod_ponto_cliente_detalhe)
) engine=InnoDB default charset=utf8mb4;

create table fd_pontos_do_cliente (
	pontos_do_cliente_id integer not null auto_increment,
	quantidade_pontos integer,
	cliente_id integer,
	primary key (pontos_do_cliente_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_tipo_bonus (
	tipo_bonus_id integer not null auto_increment,
	descricao varchar(255) not null,
	primary key (tipo_bonus_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_usuario (
	usuario_id integer not null auto_increment,
	nome varchar(255),
	senha varchar(255),
	username varchar(255),
	primary key (usuario_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_versao (
	versao_id integer not null auto_increment,
	data_alteracao datetime,
	data_versao datetime,
	observacao varchar(255),
	versao varchar(255),
	primary key (versao_id)
) engine=InnoDB default charset=utf8mb4;

create table fd_viagem (
	cod_viagem integer not null auto_increment,
	classe varchar(255),
	cod_agencia integer,
	cod_bilheteiro varchar(255),
	cod_categoria_venda varchar(255),
	cod_cliente_venda varchar(255),
	cod_empresa varchar(255),
	cod_forma_pagamento1 varchar(255),
	cod_forma_pagamento2 varchar(255),
	cod_linha integer,
	cod_venda varchar(255),
	data_servico datetime,
	data_venda datetime,
	data_viagem datetime,
	hora_venda integer,
	hora_viagem integer,
	nome_passageiro varchar(255),
	num_bilhete integer,
	num_doc_passageiro varchar(255),
	num_pre_impresso integer,
	num_sessao bigint,
	num_servico integer,
	poltrona varchar(255),
	status varchar(255),
	valor_outros integer,
	valor_pedagio integer,
	valor_seguro integer,
	valor_taxa_embarque integer,
	valor_total_passagem integer,
	cod_destino integer,
	cod_origem integer,
	primary key (cod_viagem)
) engine=InnoDB default charset=utf8mb4;

create table historico_conveniencia_linha (
	historico_id integer not null auto_increment,
	data_expiracao datetime,
	data_inicio datetime,
	linha varchar(45),
	primary key (historico_id)
) engine=InnoDB default charset=utf8mb4;

create table itinerario_cidades (
	itinerario_cidades_id integer not null auto_increment,
	cidade varchar(255),
	distancia varchar(255),
	hora varchar(255),
	sequencia integer,
	itinerario_parametros_id integer,
	primary key (itinerario_cidades_id)
) engine=InnoDB default charset=utf8mb4;

create table itinerario_parametros (
	itinerario_parametros_id integer not null auto_increment,
	linha integer,
	mensagem varchar(255),
	servico varchar(255),
	destino_id integer,
	origem_id integer,
	primary key (itinerario_parametros_id)
) engine=InnoDB default charset=utf8mb4;

create table konduto_multiempresa (
	konduto_multiempresa_id integer not null auto_increment,
	ativo bit,
	empresa_sigla varchar(255),
	konduto_id varchar(255),
	primary key (konduto_multiempresa_id)
) engine=InnoDB default charset=utf8mb4;

create table limite_compra_mensal (
	limite_compra_mensal_id integer not null auto_increment,
	numero_mes integer,
	quantidade_bilhetes integer,
	primary key (limite_compra_mensal_id)
) engine=InnoDB default charset=utf8mb4;

create table local_saida_chegada_localidade (
	local_saida_chegada_localidade_id integer not null auto_increment,
	codigo_localidade varchar(45),
	local_saida_chegada_localidade varchar(45),
	primary key (local_saida_chegada_localidade_id)
) engine=InnoDB default charset=utf8mb4;

create table localidade (
	localidade_id integer not null auto_increment,
	ativa bit,
	cidade varchar(255),
	codigo varchar(255),
	codigo_localidade integer,
	estado varchar(255),
	pais varchar(255),
	sigla_cidade varchar(255),
	primary key (localidade_id)
) engine=InnoDB default charset=utf8mb4;

create table mensagem_local_embarque (
	mensagem_local_embarque_id integer not null auto_increment,
	ativo bit,
	mensagem text,
	localidade_embarque_id integer not null,
	primary key (mensagem_local_embarque_id)
) engine=InnoDB default charset=utf8mb4;

create table mensagem_servico (
	mensagem_servico_id integer not null auto_increment,
	ativa bit,
	mensagem_en varchar(255),
	mensagem_es varchar(255),
	mensagem_pt varchar(255),
	servico varchar(255),
	destino_id integer not null,
	origem_id integer not null,
	primary key (mensagem_servico_id)
) engine=InnoDB default charset=utf8mb4;

create table migracao_cliente (
	migracao_cliente_id integer not null auto_increment,
	cliente_id integer,
	data_migracao datetime,
	mensagem varchar(255),
	migrado bit,
	primary key (migracao_cliente_id)
) engine=InnoDB default charset=utf8mb4;

create table numero_sorte (
	numero_sorte_id integer not null auto_increment,
	numero_da_sorte varchar(255),
	carrinho_id bigint not null,
	primary key (numero_sorte_id)
) engine=InnoDB default charset=utf8mb4;

create table operador (
	operador_id integer not null auto_increment,
	operador_celular varchar(45),
	operador_comissao double precision,
	operador_cpf varchar(255),
	operador_email varchar(255),
	operador_name varchar(255),
	operador_ativo bit,
	operador_pagamento_chave varchar(255),
	operador_dataUltimoLogin datetime,
	operador_pagamento_gateway varchar(255),
	operador_pagamento_ip varchar(15),
	operador_srvp_senha varchar(255),
	operador_srvp_usuario varchar(45),
	operador_codagencia varchar(45),
	operador_svp_estacao_id varchar(45),
	operador_svp_usuario_id varchar(45),
	operador_tipo bit,
	operador_senha varchar(255),
	operador_telefone varchar(45),
	operador_venda_faturada bit,
	endereco_id integer not null,
	primary key (operador_id)
) engine=InnoDB default charset=utf8mb4;

create table origem_destino (
	origem_destino_id integer not null auto_increment,
	cod_cidade_empresa_destino varchar(255),
	cod_cidade_empresa_origem varchar(255),
	grupo varchar(255),
	status bit,
	cod_localidade_destino_todas integer,
	cod_localidade_origem_todas integer,
	cod_localidade_destino integer not null,
	cod_localidade_origem integer not null,
	primary key (origem_destino_id)
) engine=InnoDB default charset=utf8mb4;

create table pagamento (
	pagamento_id bigint not null auto_increment,
	adyen_merchant_reference varchar(255),
	cartao_nome varchar(255),
	cartao_numero varchar(255),
	cielo_payment_id varchar(255),
	cielo_tid varchar(255),
	url_codigo_barra varchar(255),
	empresa_sigla varchar(255),
	forma_pagamento varchar(255),
	gateway varchar(255),
	ip varchar(255),
	nsu varchar(255),
	num_autorizacao varchar(255),
	operadora varchar(255),
	order_id varchar(255),
	pagseguro_transaction_code varchar(255),
	parcelas integer,
	parentesco_cartao_nome varchar(255),
	paygo_transaction_id varchar(255),
	pendente integer,
	reference varchar(255),
	sitef_nsu_host varchar(255),
	transacao_plexo varchar(255),
	valor double precision,
	valor_cashback double precision,
	valor_juros double precision,
	valor_sem_cashback double precision,
	valor_taxa_conveniencia double precision,
	primary key (pagamento_id)
) engine=InnoDB default charset=utf8mb4;

create table pagamento_evtavia (
	pagamento_evtavia_id integer not null auto_increment,
	acquirer_id varchar(255),
	authentication_url varchar(255),
	authorization_code varchar(255),
	creditcard_token varchar(255),
	masked_creditcard_number varchar(255),
	payment_method integer,
	proof_of_sale varchar(255),
	return_code varchar(255),
	return_message varchar(255),
	service_tax_amount integer,
	status integer,
	transaction_id varchar(255),
	primary key (pagamento_evtavia_id)
) engine=InnoDB default charset=utf8mb4;

create table pagamento_parametros (
	pagamento_parametros_id integer not null auto_increment,
	chave varchar(255),
	empresa_sigla varchar(255),
	gateway varchar(255),
	ip varchar(255),
	producao bit,
	primary key (pagamento_parametros_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros (
	parametros_id integer not null auto_increment,
	chave varchar(255),
	valor varchar(255),
	primary key (parametros_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_cartao (
	parametros_cartao_id integer not null auto_increment,
	card_type varchar(255),
	codigo_adquirente varchar(255),
	descricao varchar(255),
	login_id varchar(255),
	mmc varchar(255),
	primary key (parametros_cartao_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_email (
	email_id integer not null auto_increment,
	assunto_alerta_compras varchar(255),
	assunto_alteracao_dados_cliente varchar(255),
	assunto_cancelamento_passagem varchar(255),
	assunto_confirma_cadastro varchar(255),
	assunto_confirma_cadastro_bilhete_eletronico varchar(255),
	assunto_confirma_cadastro_idoso varchar(255),
	assunto_erro_cancelamento_operadora varchar(255),
	assunto_avaliacao_viagem varchar(255),
	assunto_recuperacao_senha varchar(255),
	assunto_review_passagem varchar(255),
	assunto_voucher varchar(255),
	ativo bit,
	autenticacao varchar(255),
	copia varchar(255),
	copia_oculta varchar(255),
	copia_review varchar(255),
	email_destino_alteracao_dados_cliente varchar(255),
	`from` varchar(255),
	from_alerta_compras varchar(255),
	from_cancelamento_operadora varchar(255),
	gmail integer,
	imagem_cabecalho_email varchar(255),
	imagem_cabecalho_pesquisa_avaliacao_viagem_email varchar(255),
	imagem_criptomoeda_email varchar(255),
	protocolo varchar(255),
	senha varchar(255),
	smtp_host varchar(255),
	smtp_port varchar(255),
	usuario varchar(255),
	primary key (email_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_operador (
	parametros_operador_id integer not null auto_increment,
	chave varchar(255),
	valor varchar(255),
	primary key (parametros_operador_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_paypal (
	parametros_paypal_id integer not null auto_increment,
	empresa_sigla varchar(255),
	password varchar(255),
	producao bit,
	signature varchar(255),
	username varchar(255),
	primary key (parametros_paypal_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_taxa_conveniencia (
	qtd_parcelas integer not null,
	anti_fraude double precision,
	gateway double precision,
	km_rodado double precision,
	taxa_adquirencia double precision,
	taxa_juros double precision,
	primary key (qtd_parcelas)
) engine=InnoDB default charset=utf8mb4;

create table parametros_taxa_conveniencia_valor (
	parametros_taxa_conveniencia_valor_id integer not null auto_increment,
	valor decimal(19,2),
	valor_final decimal(19,2),
	valor_inicial decimal(19,2),
	primary key (parametros_taxa_conveniencia_valor_id)
) engine=InnoDB default charset=utf8mb4;

create table parametros_xml (
	parametros_xml_id integer not null auto_increment,
	app_maior varchar(255),
	app_menor varchar(255),
	app_versao varchar(255),
	grupo varchar(255),
	interface_xml_passagens integer,
	senha varchar(255),
	servidor varchar(255),
	url varchar(255),
	usuario varchar(255),
	primary key (parametros_xml_id)
) engine=InnoDB default charset=utf8mb4;

create table parcelamento_origem_destino (
	parcelamento_origem_destino_id integer not null auto_increment,
	data_fim date,
	data_inicio date,
	parcelas integer,
	origem_destino_id integer,
	primary key (parcelamento_origem_destino_id)
) engine=InnoDB default charset=utf8mb4;

create table pesquisa_avaliacao_viagem (
	pesquisa_avaliacao_viagem_id integer not null auto_increment,
	canal_de_avaliacao varchar(255),
	data_avaliacao datetime,
	email_enviado_cliente_para_avaliacao bit,
	ja_avaliou bit,
	observacao varchar(255),
	quantidade_estrela varchar(255),
	carrinho_id bigint not null,
	primary key (pesquisa_avaliacao_viagem_id)
) engine=InnoDB default charset=utf8mb4;

create table plexo_token (
	plexo_token_id bigint not null auto_increment,
	email_cliente varchar(255),
	instrument_token varchar(255),
	issuer varchar(255),
	name varchar(255),
	session_id varchar(255),
	status integer,
	primary key (plexo_token_id)
) engine=InnoDB default charset=utf8mb4;

create table reserva_flexbus (
	id integer not null auto_increment,
	transacao_id varchar(255),
	assento varchar(255),
	data varchar(255),
	destino integer,
	duracao integer,
	numOperacion varchar(255),
	origem integer,
	rutaid varchar(255),
	servico varchar(255),
	preco_outros decimal(19,2),
	preco_pedagio decimal(19,2),
	preco_seguro decimal(19,2),
	preco_tarifa decimal(19,2),
	preco_tarifa_pricing decimal(19,2),
	preco_taxa_embarque decimal(19,2),
	segopc_cpf varchar(255),
	segopc_dataNascimento varchar(255),
	segopc_id bigint,
	segopc_km bigint,
	segopc_rg varchar(255),
	segopc_sexo varchar(255),
	segopc_telefone varchar(255),
	segopc_valor decimal(19,2),
	preco_preco decimal(19,2),
	preco_seguroww2i decimal(19,2),
	primary key (id)
) engine=InnoDB default charset=utf8mb4;

create table reserva_idoso (
	reserva_idoso_id integer not null auto_increment,
	nome varchar(255),
	orgao integer,
	percentual decimal(19,2),
	primary key (reserva_idoso_id)
) engine=InnoDB default charset=utf8mb4;

create table reserva_poltrona (
	reserva_id integer not null auto_increment,
	categoria varchar(255),
	classe varchar(255),
	codigo_linha varchar(255),
	data_reserva datetime,
	data_viagem datetime,
	data_viagem_totalbus datetime,
	dia_chegada varchar(255),
	empresa varchar(255),
	empresa_id integer,
	empresa_sigla varchar(255),
	grupo varchar(255),
	grupo_conexao varchar(255),
	hora_chegada varchar(255),
	hora_saida varchar(255),
	importe_outros double precision,
	importe_pedagio double precision,
	importe_seguro double precision,
	importe_taxaEmbarque double precision,
	localizador varchar(255),
	num_estudante varchar(255),
	orgao_responsavel_corrida varchar(255),
	poltrona varchar(255),
	preco double precision,
	preco_seguro_w2i double precision,
	preco_sem_seguro double precision,
	seguro_w2i_id varchar(255),
	seguro_w2i_km varchar(255),
	seguro_w2i_valor varchar(255),
	sequencia_conexao varchar(255),
	servico varchar(255),
	tarifa double precision,
	transacao_id varchar(255),
	destino_id integer not null,
	origem_id integer not null,
	primary key (reserva_id)
) engine=InnoDB default charset=utf8mb4;

create table retorno_analise_risco (
	retorno_analise_risco_id integer not null auto_increment,
	cod_retorno varchar(255),
	mensagem varchar(255),
	messageRetorno varchar(255),
	pagamento_id bigint,
	score varchar(255),
	transaction_id varchar(255),
	primary key (retorno_analise_risco_id)
) engine=InnoDB default charset=utf8mb4;

create table roteirizacao_linhas (
	roteirizacao_linhas_id integer not null auto_increment,
	linha varchar(255),
	primary key (roteirizacao_linhas_id)
) engine=InnoDB default charset=utf8mb4;

create table roteirizacao_parametros (
	roteirizacao_parametros_id integer not null auto_increment,
	descricao varchar(255),
	primary key (roteirizacao_parametros_id)
) engine=InnoDB default charset=utf8mb4;

create table servico (
	servico_id integer not null auto_increment,
	classe varchar(255),
	cod_servico varchar(255),
	data_chegada datetime,
	data_partida datetime,
	dia integer,
	empresa varchar(255),
	grupo varchar(255),
	hora_chegada varchar(255),
	hora_partida varchar(255),
	linha integer,
	mensagem_servico varchar(255),
	poltronas_livre varchar(255),
	preco double precision,
	origem_destino_id integer not null,
	primary key (servico_id)
) engine=InnoDB default charset=utf8mb4;

create table termos_aceite (
	termos_aceite_id integer not null auto_increment,
	empresa varchar(255),
	empresa_sigla varchar(255),
	grupo varchar(255),
	texto_termo longtext,
	versao integer,
	primary key (termos_aceite_id)
) engine=InnoDB default charset=utf8mb4;

create table token_payzen (
	token_payzen_id integer not null auto_increment,
	ano integer,
	bandeira varchar(255),
	mes integer,
	numero_cartao varchar(255),
	token varchar(255),
	cliente_id integer,
	primary key (token_payzen_id)
) engine=InnoDB default charset=utf8mb4;

create table trecho_conexao_dinamica (
	trecho_conexao_dinamica_id integer not null auto_increment,
	conexoes varchar(255),
	destino_id integer,
	grupo varchar(255),
	origem_id integer,
	tempo_max_intervalo integer,
	tempo_min_intervalo integer,
	primary key (trecho_conexao_dinamica_id)
) engine=InnoDB default charset=utf8mb4;

create table usuario_br5 (
	usuario_br5_id integer not null auto_increment,
	activo bit,
	celular varchar(255),
	cep varchar(255),
	cidade varchar(255),
	data_cadastro datetime,
	documento varchar(255),
	email varchar(255),
	estado varchar(255),
	nombre varchar(255),
	pais varchar(255),
	password varchar(255),
	rua varchar(255),
	telefone varchar(255),
	tipodoc varchar(255),
	ultimo_login datetime,
	username varchar(255),
	primary key (usuario_br5_id)
) engine=InnoDB default charset=utf8mb4;

create table usuario_extra_br5 (
	usuario_extra_br5_id integer not null auto_increment,
	bairro varchar(255),
	complemento varchar(255),
	numero varchar(255),
	username varchar(255),
	primary key (usuario_extra_br5_id)
) engine=InnoDB default charset=utf8mb4;

create table venda_em_aberto (
	venda_em_aberto_id integer not null auto_increment,
	classe varchar(255),
	linha varchar(255),
	origem_destino_id integer not null,
	primary key (venda_em_aberto_id)
) engine=InnoDB default charset=utf8mb4;

create table vendas_operador (
	vendas_operador_id integer not null auto_increment,
	comissao_venda decimal(19,2),
	operador_id integer,
	pagamento_id bigint,
	primary key (vendas_operador_id)
) engine=InnoDB default charset=utf8mb4;

create table vigencia_pontos (
	vigencia_pontos_id integer not null auto_increment,
	meses integer,
	primary key (vigencia_pontos_id)
) engine=InnoDB default charset=utf8mb4;
-- Colunas que so o SQL nativo usa
alter table pagamento add column grupo varchar(255), add column interface_venda_id integer,
	add column operacao varchar(255), add column parametros_xml_id integer;
alter table parametros_xml add column interface_venda_id integer;
alter table carrinho add column empresa_id varchar(255);
alter table roteirizacao_linhas add column linha_id integer, add column roteirizacao_parametros_id integer;
alter table servico add column codigo_servico varchar(255), add column tipo_servico varchar(255);

-- Tabelas que so o SQL nativo usa
create table xml_deshas (desde varchar(255), hasta varchar(255)) engine=InnoDB default charset=utf8mb4;
create table roteirizacao_trecho (linha_id integer, origem_id integer, destino_id integer,
	origem_empresa varchar(255), destino_empresa varchar(255)) engine=InnoDB default charset=utf8mb4;

-- Fidelidade (004): tabelas do SQL nativo dos seus DAOs
create table trecho (trecho_id integer not null auto_increment, codigo_linha integer, origem_codigo_localidade integer,
	destino_codigo_localidade integer, primary key (trecho_id)) engine=InnoDB default charset=utf8mb4;
create table trecho_servico (trecho_servico_id integer not null auto_increment, trecho_id integer, codigo_servico varchar(255),
	primary key (trecho_servico_id)) engine=InnoDB default charset=utf8mb4;
create table grupo_trecho (grupo_trecho_id integer not null auto_increment, ativo bit, primary key (grupo_trecho_id)) engine=InnoDB default charset=utf8mb4;
create table grupo_trecho_has_trecho (grupo_trecho_id integer, trecho_id integer) engine=InnoDB default charset=utf8mb4;
create table nucleo_operacional (nucleo_operacional_id integer not null auto_increment, primary key (nucleo_operacional_id)) engine=InnoDB default charset=utf8mb4;
create table nucleo_operacional_has_linha (nucleo_operacional_nucleo_operacional_id integer, linha_codigo_linha integer) engine=InnoDB default charset=utf8mb4;
create table resgate_nop (resgate_id integer not null auto_increment, nucleo_operacional_id integer, fator double, ativo bit,
	data_inicio date, data_fim date, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;
create table resgate_nop_excecao (resgate_id integer not null auto_increment, fator double, ativo bit, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;
create table resgate_trecho (resgate_id integer not null auto_increment, grupo_trecho_id integer, fator double, ativo bit,
	data_inicio date, data_fim date, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;
create table resgate_trecho_excecao (resgate_id integer not null auto_increment, fator double, ativo bit,
	data_inicio date, data_fim date, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;
create table trecho_servico_inativo_resgate (trecho_servico_inativo_resgate_id integer not null auto_increment, ativo bit,
	primary key (trecho_servico_inativo_resgate_id)) engine=InnoDB default charset=utf8mb4;
create table trecho_servico_inativo_resgate_has_trecho (trecho_servico_inativo_resgate_id integer, trecho_servico_id integer,
	todos_trechos bit) engine=InnoDB default charset=utf8mb4;
create table pontuacao_trecho_has_classe (pontuacao_trecho_pontuacao_id integer, classe_codigo_classe char(1)) engine=InnoDB default charset=utf8mb4;
create table pontuacao_trecho_has_grupo_trecho (pontuacao_trecho_pontuacao_id integer, grupo_trecho_grupo_trecho_id integer) engine=InnoDB default charset=utf8mb4;
create table fd_trecho (trecho_id integer not null auto_increment, origem_codigo_localidade integer, destino_codigo_localidade integer,
	primary key (trecho_id)) engine=InnoDB default charset=utf8mb4;
create table fd_grupo_trecho (grupo_trecho_id integer not null auto_increment, ativo bit, primary key (grupo_trecho_id)) engine=InnoDB default charset=utf8mb4;
create table fd_grupo_trecho_has_trecho (grupo_trecho_id integer, trecho_id integer) engine=InnoDB default charset=utf8mb4;
create table fd_resgate_trecho (resgate_id integer not null auto_increment, grupo_trecho_id integer, fator double, ativo bit,
	data_inicio date, data_fim date, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;
create table fd_resgate_trecho_excecao (resgate_id integer not null auto_increment, fator double, ativo bit,
	data_inicio date, data_fim date, primary key (resgate_id)) engine=InnoDB default charset=utf8mb4;

-- Dados iniciais: parametros, uma empresa, algumas localidades e uma rota.
-- O que aponta para servidores aponta para esta maquina (localhost).

insert into parametros (chave, valor) values
	('job_adyen_auxiliar_nsu_host', '0'),
	('job_verificar_compras', '0'),
	('job_pendente', '0'),
	('job_verifica_novos_cadastros_clientes', '0'),
	('job_verifica_aniversariantes', '0'),
	('job_verifica_carrinho_pesquisa_avaliacao_viagem', '0'),
	('job_atualizar_origem_destino', '0'),
	('job_notificacao_app', '0'),
	('job_atualizar_servicos', '0'),
	('login', 'EMAIL'),
	('compra_login', '1'),
	('senha_criptografada', '0'),
	('soma_dia_data_consulta', '0'),
	('exibe_localidade_por_parte_do_nome', '0'),
	('validacao_cadastro_unica', '0'),
	('api_id_empresa', '1'),
	('usa_rjapi', '0'),
	('login_rjapi_ativo', '0'),
	('driver_rjapi_ativo', '0'),
	('api_url_request', 'http://localhost:8080/rjapi/'),
	('api_credencial_request', 'vendaweb:vendaweb-rjapi'),
	('nome_arquivo_cartao_embarque', 'cartaoEmbarque'),
	('url_pagamento_email_reserva_flex_bus', 'http://localhost:8080/flexbus/pagamento?nop='),
	('payu_ativo', '1'),
	('payu_merchant_id', '508029'),
	('payu_account_id', '512321'),
	('payu_api_key', 'chave-payu-local'),
	('payu_ambiente', 'SANDBOX'),
	('payu_tax', '0'),
	('payu_tax_return_base', '0'),
	('api_categoria_id_adultos', 'Adultos=1'),
	('api_categoria_id_idosos_100', 'Idosos 100%=2'),
	('api_categoria_id_jovem_50', 'Jovem 50%=3'),
	('url_ativacao', 'http://localhost:8080/'),
	('sms_ativo', '0'),
	('konduto_multiempresa', '0');

insert into categoria_venda (codigo, descricao, status) values (1, 'ADULTO', 1), (2, 'IDOSO 100%', 1), (3, 'JOVEM 50%', 1);

insert into empresa (empresa_id, codigo_empresa, nome, sigla, grupo, ememp, identificador_empresa_codigo_barra) values
	(1, '1', 'Viacao Exemplo', 'VEX', 'J3', 'VEX', '001');

insert into localidade (localidade_id, codigo_localidade, codigo, cidade, estado, pais, sigla_cidade, ativa) values
	(1, 1, '1', 'SAO PAULO', 'SP', 'BRASIL', 'SAO', 1),
	(2, 2, '2', 'RIO DE JANEIRO', 'RJ', 'BRASIL', 'RIO', 1),
	(3, 3, '3', 'BELO HORIZONTE', 'MG', 'BRASIL', 'BHZ', 1),
	(4, 4, '4', 'CAMPINAS', 'SP', 'BRASIL', 'CPQ', 1);

-- Classe de servico dos horarios do sistema de passagens (stand-in TotalBus: 1 = CONVENCIONAL)
insert into classe (codigo_classe, descricao) values ('C', 'CONVENCIONAL');

insert into origem_destino (cod_localidade_origem, cod_localidade_destino, cod_cidade_empresa_origem, cod_cidade_empresa_destino, grupo, status) values
	(1, 2, '1', '2', 'J3', 1),
	(2, 1, '2', '1', 'J3', 1);

-- Acesso ao sistema de passagens do grupo (2 = driver TotalBus: o stand-in publicado pela loja) e e-mail, nesta maquina
insert into parametros_xml (servidor, grupo, interface_xml_passagens, url, usuario, senha, app_versao, app_menor, app_maior) values
	('producao', 'J3', 2, 'http://localhost:8080/ws/totalbus/VentaService', 'vendaweb', '', '1', '0', '0'),
	('consulta', 'J3', 2, 'http://localhost:8080/ws/totalbus/VentaService', 'vendaweb', '', '1', '0', '0');

-- Venda em aberto (passagem sem data marcada) nas rotas do grupo: linha e classe do sistema de venda SRVP
insert into venda_em_aberto (origem_destino_id, linha, classe) values
	(1, '1002', 'CONVENCIONAL'),
	(2, '1002', 'CONVENCIONAL');

-- Servidor AS400 do sistema de venda SRVP (ip:porta), nesta maquina
insert into parametros (chave, valor) values ('as400_servidor', 'localhost:1121');
-- grupos cujas viagens a loja vende quando o sistema de venda e a interface XML (interface_xml_passagens 1)
insert into parametros (chave, valor) values ('grupo_j3_vendas', 'J3');

insert into parametros_email (`from`, smtp_host, smtp_port, gmail, usuario, senha, protocolo, autenticacao, ativo, imagem_cabecalho_email,
	assunto_voucher, assunto_cancelamento_passagem, assunto_review_passagem, assunto_erro_cancelamento_operadora, assunto_avaliacao_viagem, assunto_alteracao_dados_cliente) values
	('vendaweb@localhost', 'localhost', '25', 0, '', '', 'smtp', 'false', 1, '',
	'Confirmacao de compra', 'Cancelamento de passagem', 'Compra em analise', 'Erro na devolucao do pagamento', 'Avalie sua viagem', 'Alteracao de cadastro');
