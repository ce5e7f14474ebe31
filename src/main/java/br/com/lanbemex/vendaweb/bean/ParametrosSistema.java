package br.com.lanbemex.vendaweb.bean;

/**
 * Esta classe contem os nomes dos campos da tabela parametrossistema
 *
 */

public class ParametrosSistema {
	// Limita a empresa (multi empresa) que so vendese conexao para o grupo que o cliente estiver logado
	public final static String VENDE = "vende";
	// Aparece na busca, mas redireciona para serviço bloqueado
	public final static String EXIBE_SERVICO_BLOQUEADO = "exibe_servico_bloqueado";
	// Indica se é através de email ou login
	public final static String LOGIN = "login";
	/**
	 * Every string in this class is a field name in parametrossistema, and lookups go by the
	 * string, not by the constant name. Here the two differ, so search stored rows for
	 * "senha_criptografada". Changing any string here stops existing rows from being found under
	 * the new name.
	 */
	public final static String TIPO_SENHA = "senha_criptografada";
	/**
	 * Unlike the lowercase field names around it, this string is all capitals and sits with the
	 * LOGIN parameter. Keep its spelling exactly as written wherever it is compared.
	 */
	public final static String LOGIN_EMAIL = "EMAIL";
	// Indica se precisa de confirmação do cadastro ou não
	public final static String CONFIRMA_CADASTRO = "confirma_cadastro";
	// Indica se os serviços disponiveis para o cliente comprar devem ser apenas a partir da data atual da consulta
	public final static String EXIBE_SERVICOS_A_PARTIR_DE = "exibe_servicos_a_partir_de";
	// Só exibe os serviços do dia
	public final static String EXIBE_SERVICOS_DO_DIA = "exibe_servidos_do_dia";
	public final static String PERMITE_DEVOLUCAO = "permite_devolucao";
	public final static String PERMITE_DEVOLUCAO_OPERADORA = "permite_devolucao_operadora";
	/**
	 * Here and in other places the modifiers read "static final" rather than "final static". Java
	 * treats both orders the same, so these are still compile-time constants.
	 */
	public static final String PERMITE_DEVOLUCAO_APP = "permite_devolucao_app";
	public final static String PERMITE_REPETIR_PASSAGEIRO = "permite_repetir_passageiro";
	// Permite usuario com celular + DDD na tabela ao inves de usar tabelo de clientes
	public static final String PERMITE_TELEFONE_OU_CELULAR = "permite_telefone_ou_celular";
	public static final String COMPRA_LOGIN = "compra_login";
	public static final String COMPRA_LOGIN_CRIA_CLIENTE = "compra_login_cria_cliente";
	public static final String USUARIO_SENHA_SEM_LOGIN = "usuario_senha_sem_login";
	// Habilitar a exibição de localidades por parte do nome. Ex: Sao Sebastiao - SP exibe: Sao
	public static final String EXIBE_LOCALIDADE_POR_PARTE_DO_NOME = "exibe_localidade_por_parte_do_nome";
	public static final String GERAR_CONEXOES_GRUPO = "gerar_conexoes_grupo";
	public static final String REDEFINIR_SENHA_WEB = "redefinir_senha_web";

	// Integracao E Voucher Sistema
	public final static String API_CADASTRO_CLIENTE_TOTALBUS = "api_cadastro_cliente_totalbus";
	public final static String API_URL_REQUEST = "api_url_request";
	/**
	 * This holds only the name of the field where the credential is kept, not the credential
	 * itself. The same holds for every SENHA, PASSWORD, TOKEN, KEY and APIKEY constant in this
	 * class.
	 */
	public final static String API_CREDENCIAL_REQUEST = "api_credencial_request";
	public final static String API_TENANT_ID_REQUEST = "api_tenant_id_request";
	public final static String API_TENANT_ID = "api_tenant_id";
	public final static String URL_ATIVACAO = "url_ativacao";
	public final static String URL_ATIVACAO_OPERADOR = "url_ativacao_operador";
	public final static String URL_VENDAWEB_CODIGO_BARRA = "url_vendaweb_codigo_barra";
	public final static String DIRETORIO_VENDAWEB_IMAGEM_CODIGO_BARRA = "diretorio_vendaweb_imagem_codigo_barra";

	public final static String LOCALIZADOR = "localizador";
	/**
	 * "localizador" is a prefix of this key, just as "pagamento_multiempresa" is a prefix of
	 * "pagamento_multiempresa_prioritaria". Any lookup that matches by prefix rather than by the
	 * whole key would return both fields.
	 */
	public final static String LOCALIZADOR_TRANSACAO = "localizador_transacao";

	public final static String PAGAMENTO_MULTIEMPRESA = "pagamento_multiempresa";

	public final static String PAGAMENTO_MULTIEMPRESA_PRIORITARIA = "pagamento_multiempresa_prioritaria";

	/**
	 * Quantidade de parcelas sem juros, permitidas no parcelamento da venda
	 */
	public final static String PAGAMENTO_PARCELA_QTD_1 = "pagamento_parcela_qtd_1";

	/**
	 * Quantidade de parcelas com juros, permitidas no parcelamento da venda
	 */
	public final static String PAGAMENTO_PARCELA_QTD_2 = "pagamento_parcela_qtd_2";

	/**
	 * Quantidade máxima de parcelas permitidas com cartões (EVTAVIA)
	 */
	public final static String PAGAMENTO_PARCELA_QTD_3 = "pagamento_parcela_qtd_3";

	/**
	 * Valor mínimo da reserva para algumas formas de pagamento parcelado sem juros
	 */
	public final static String PAGAMENTO_PARCELA_VALOR_1 = "pagamento_parcela_valor_1";

	/**
	 * Valor mínimo para algumas formas de pagamento (dinheiro, politica evtavia, etc)
	 */
	public final static String PAGAMENTO_PARCELA_VALOR_2 = "pagamento_parcela_valor_2";

	public final static String PAGAMENTO_PARCELA_JUROS_VALOR_1 = "pagamento_parcela_juros_valor_1";
	public final static String PAGAMENTO_PARCELA_JUROS_QTD_1 = "pagamento_parcela_juros_qtd_1";
	public final static String PAGAMENTO_PARCELA_JUROS_VALOR_2 = "pagamento_parcela_juros_valor_2";
	public final static String PAGAMENTO_PARCELA_JUROS_QTD_2 = "pagamento_parcela_juros_qtd_2";
	public final static String PAGAMENTO_PARCELA_JUROS_VALOR_3 = "pagamento_parcela_juros_valor_3";
	public final static String PAGAMENTO_ATUALIZAR_CADASTRO = "pagamento_atualizar_cadastro";

	/**
	 * PAGAMENTO_OPCAO_PARCELAMENTO.<br>
	 * Se "1" deve exibir opções para parcelamento, já se "0", deve parcelar automaticamente conforme campos PAGAMENTO_PARCELA_"".
	 */
	public final static String PAGAMENTO_OPCAO_PARCELAMENTO = "pagamento_opcao_parcelamento";

	public final static String PAGAMENTO_TAXA_CONVENIENCIA = "pagamento_taxa_conveniencia";

	public final static String PAGAMENTO_TAXA_CONVENIENCIA_BILHETE = "pagamento_taxa_conveniencia_bilhete";

	/*
	 * PAGAMENTO_TAXA_FORMA_PAGAMENTO.<br>
	 * Indica se vendera taxa com relação a forma de pagamento escolhida pelo usuario.<br>
	 */
	public final static String PAGAMENTO_TAXA_FORMA_PAGAMENTO = "pagamento_taxa_forma_pagamento";

	public final static String PAGAMENTO_VALOR_TAXA_FORMA_PAGAMENTO = "pagamento_valor_taxa_forma_pagamento";

	public final static String PAGAMENTO_TAXA_GERA_RECEITA_DESPESA = "pagamento_taxa_gera_receita_despesa";
	
	/**
   	 * PAGAMENTO_W2I_GERA_RECEITA_DESPESA.<br>
   	 * Quando estiver ativo grava uma Receita na tabela de faturas e uma Despesa na tabela de vencimentos da empresa.
   	 */
   	public final static String PAGAMENTO_W2I_GERA_RECEITA_DESPESA = "pagamento_w2i_gera_receita_despesa";

	public final static String PAGAMENTO_GATEWAY_OPERADOR = "pagamento_gateway_operador";

	/**
	 * FCONTROL_ATIVO.<br>
	 * Quando estiver ativo envia uma sequencia de POST com informacoes do cliente para verificar o status dele antes de prosseguir com a compra<br>
	 */
	public final static String FCONTROL_ATIVO = "fcontrol_ativo";

	/**
	 * FCONTROL_LOGIN.<br>
	 * Informa o login para acesso do servico de antifraude da FCONTROL<br>
	 */
	public final static String FCONTROL_LOGIN = "fcontrol_login";

	/**
	 * FCONTROL_SENHA.<br>
	 * Informa o senha para acesso do servico de antifraude da FCONTROL<br>
	 */
	public final static String FCONTROL_SENHA = "fcontrol_senha";

	/**
	 * EVTAVIA_ATIVO.<br>
	 * Quando estiver ativo pode efetuar a compra na EVTAVIA (caso ainda tenha uma conta na evtavia)<br>
	 */
	public final static String EVTAVIA_ATIVO = "evtavia_ativo";

	/**
	 * EVTAVIA_MERCHANT_ID.<br>
	 * Merchant (ID da loja) para identificação da conta. Deve conter 6 dígitos após a transição para a Cielo.<br>
	 */
	public final static String EVTAVIA_MERCHANT_ID = "evtavia_merchant_id";

	/**
	 * EVTAVIA_FINGERPRINT_ORG_ID.<br>
	 * Organization ID, necessário para chamadas DDC Collector.<br>
	 */
	public final static String EVTAVIA_FINGERPRINT_ORG_ID = "evtavia_fingerprint_org_id";

	/**
	 * EVTAVIA_FINGERPRINT_MERCHANT_ID.<br>
	 * Identificador gerado pela Evtavia para acessar o fingerprint.<br>
	 */
	public final static String EVTAVIA_FINGERPRINT_MERCHANT_ID = "evtavia_fingerprint_merchant_id";

	/**
	 * EVTAVIA_ANALISE_APOS_CONFIRMACAO.<br>
	 * Define se a análise deve ser feita no momento do pagamento ou somente após a confirmação da compra, pelo operador<br>
	 */
	public final static String EVTAVIA_ANALISE_APOS_CONFIRMACAO = "evtavia_analise_apos_confirmacao";

	/**
	 * EVTAVIA_PRODUCAO.<br>
	 * Define se esta no ambiente de produção<br>
	 */
	public final static String EVTAVIA_PRODUCAO = "evtavia_producao";

	/**
	 * EVTAVIA_DEBITO.<br>
	 * Define se permite a passagem de cartões de débito.<br>
	 */
	public final static String EVTAVIA_DEBITO = "evtavia_debito";

	/**
	 * WELVALOR_ATIVO.<br>
	 * Define se esta ativo ou nao.<br>
	 */
	public final static String WELVALOR_ATIVO = "welvalor_ativo";

	/**
	 * WELVALOR_ENTITY_CODE.<br>
	 * UUID(Gerado pela clear sale.<br>
	 */
	public final static String WELVALOR_ENTITY_CODE = "welvalor_entity_code";

	/**
	 * WELVALOR_URL.<br>
	 * Define url utilizada.<br>
	 */
	public final static String WELVALOR_URL = "welvalor_url";

	/**
	 * WELVALOR_FINGERPRINT_CHAVE.<br>
	 * Chave para acessar os serviços fingerprint.<br>
	 */
	public final static String WELVALOR_FINGERPRINT_CHAVE = "welvalor_fingerprint_chave";

	/**
	 * WELVALOR_FINGERPRINT_APP.<br>
	 * ID da aplicação (Gerado pela clear sale).<br>
	 */
	public final static String WELVALOR_FINGERPRINT_APP = "welvalor_fingerprint_app";

	/**
	 * WELVALOR_USER.<br>
	 * Usuário (um email) para acessar o painel de pedidos..<br>
	 */
	public final static String WELVALOR_USER = "welvalor_user";

	/**
	 * WELVALOR_PASSWORD.<br>
	 * Senha para acessar o painel de pedidos.<br>
	 */
	public final static String WELVALOR_PASSWORD = "welvalor_password";

	/**
	 * WELVALOR_ENVIRONMENT.<br>
	 * Indica o ambiente para utilizar o serviço.<br>
	 */
	public final static String WELVALOR_ENVIRONMENT = "welvalor_environment";

	/**
	 * MERCADO_PAGO_ATIVO.<br>
	 * Habilita venda online pelo API do mercadopago.<br>
	 */
	public final static String MERCADO_PAGO_ATIVO = "mercadopago_ativo";

	/**
	 * MERCADO_PAGO_PUBLIC_KEY.<br>
	 * Public key para aplicação do mercadopago.<br>
	 */
	public final static String MERCADO_PAGO_PUBLIC_KEY = "mercadopago_publicKey";

	/**
	 * MERCADO_PAGO_PRIVATE_KEY.<br>
	 * Private key para aplicaçãoda mercadopago.<br>
	 */
	public final static String MERCADO_PAGO_PRIVATE_KEY = "mercadopago_privateKey";

	/**
	 * REDE_ANTIFRAUDE.<br>
	 * Ativa o uso do antifraude da Rede<br>
	 */
	public final static String REDE_ANTIFRAUDE = "rede_antifraude";

	/**
	 * MAXIPAGO_ANTIFRAUDE.<br>
	 * Ativa o uso do antifraude da Maxipago<br>
	 */
	public final static String MAXIPAGO_ANTIFRAUDE = "maxipago_antifraude";

	// Limite de compras
	/**
	 * LIMITE_COMPRA_TRANSACAO.<br>
	 * Valida uma venda em até determidado valor por transação.<br>
	 */
	public final static String LIMITE_COMPRA_TRANSACAO = "limite_compra_transacao";

	/**
	 * LIMITE_COMPRA_DIARIO .<br>
	 * Valida uma venda em até determidado valor diário.<br>
	 */
	public final static String LIMITE_COMPRA_DIARIO = "limite_compra_diario";

	/**
	 * LIMITE_COMPRA_PERIODO .<br>
	 * Valida uma venda em até determidado valor em um periodo de tempo.<br>
	 */
	public final static String LIMITE_COMPRA_PERIODO = "limite_compra_periodo";

	/**
	 * LIMITE_COMPRA_VENDA_EM_ABERTO .<br>
	 * Venda em aberto limitada.<br>
	 */
	public final static String LIMITE_COMPRA_VENDA_EM_ABERTO = "limite_compra_venda_em_aberto";

	/**
	 * SEGURO_W2I.<br>
	 * Empresa responsavel pelo seguros na venddas solicitadas pelo app<br>
	 */
	public final static String SEGURO_W2I = "seguro_w2i";

	/*
	 * Configurações para integração SMS.
	 */
	/**
	 * SMS_ATIVO.<br>
	 * Ativa ou desativa o disparo de sms par ao cliente<br>
	 * Se estiver ativo mandara sms para a tabela rastreiasms. A tabela de rastreia sms sera acessada por um JOB, e este responsável em enviar uma requisição http para a integradora para então enviar a mensagem para ao cliente<br>
	 */
	public final static String SMS_ATIVO = "sms_ativo";

	/**
	 * SMS_GATEWAY.<br>
	 * Chama o gateway certo para utilizar para enviar o sms<br>
	 */
	public final static String SMS_GATEWAY = "sms_gateway";

	/**
	 * SMS_TWW_USUARIO .<br>
	 * Usuario para enviar a mensagem atraves da tww mensagania<br>
	 */
	public final static String SMS_TWW_USUARIO = "sms_tww_usuario";

	/**
	 * SMS_TWW_SENHA.<br>
	 * Senha a ser utilizada no envio de sms atraves da tww mensagania<br>
	 */
	public final static String SMS_TWW_SENHA = "sms_tww_senha";

	/**
	 * SMS_CHAVE_CONTELLE.<br>
	 * Chave para mandar sms através do idconteudo<br>
	 */
	public final static String SMS_CHAVE_CONTELLE = "sms_chave_contelle";

	/**
	 * SMS_MOVILE_URL.<br>
	 * URL de acesso<br>
	 */
	public final static String SMS_MOVILE_URL = "sms_movile_url";

	/**
	 * SMS_MOVILE_USUARIO.<br>
	 * Usuário para acesso<br>
	 */
	public final static String SMS_MOVILE_USUARIO = "sms_movile_usuario";

	/**
	 * SMS_MOVILE_SENHA.<br>
	 * Senha para acesso<br>
	 */
	public final static String SMS_MOVILE_SENHA = "sms_movile_senha";

	/*
	 * SMS código barra seguro.
	 */
	/**
	 * SMS_DESATIVADO_VOUCHER.<br>
	 * Indica que não deve enviar sms no momento de liberar a passagem.<br>
	 */
	public final static String SMS_DESATIVADO_VOUCHER = "sms_desativado_voucher";

	// Horario de verao
	/**
	 * HORARIO_VERAO.<br>
	 * Considerar o horário de verão.<br>
	 */
	public final static String HORARIO_VERAO = "horario_verao";

	// Vende Conexão
	/**
	 * VENDECONEXAO.<br>
	 * Nesta conexão identifica se vende conexao.<br>
	 */
	public final static String VENDECONEXAO = "vende_conexao";

	/**
	 * DESCONTA_IMPOSTO_CONEXAO.<br>
	 * Ao comprarem diferenciais deduz imposto.<br>
	 */
	public final static String DESCONTA_IMPOSTO_CONEXAO = "desconta_imposto_conexao";

	public final static String JOBREVIEW = "job_review";


	// Empresa

	/**
	 * ECOBONUZ_ATIVA.<br>
	 * Indica se a integração Ecobonuz está ativa<br>
	 */
	public final static String ECOBONUZ_ATIVA = "ecobonuz_ativa";

	/**
	 * ECOBONUZ_TOKEN.<br>
	 * Token de integração<br>
	 */
	public final static String ECOBONUZ_TOKEN = "ecobonuz_token";

	/**
	 * ECOBONUZ_URL.<br>
	 * URL de integração<br>
	 */
	public final static String ECOBONUZ_URL = "ecobonuz_url";
	public final static String DESCONTO_ECOBONUZ_CATEGORIA = "desconto_ecobonuz_categoria";

	/**
	 * ECOBONUZ_USAR_MOCK.<br>
	 * Indica se deve usar servico mock Ecobonuz<br>
	 */
	public final static String ECOBONUZ_USAR_MOCK = "ecobonuz_usar_mock";

	// Programa de Precos
	/**
	 * PROGRAMA_PRECO.<br>
	 * Indica se deve acionar programa de Preco.<br>
	 */
	public final static String PROGRAMA_PRECO = "programa_preco";
	/**
	 * PROGRAMA_PRECO_CONSULTA.<br>
	 * Indica se deve acionar programa de Preco na consulta.<br>
	 * A empresa tera que ter o programa de preco tmb.<br>
	 */
	public final static String PROGRAMA_PRECO_CONSULTA = "programa_preco_consulta";
	
	// Utilizados nas customizações de email
	
	public static final String EMAIL_VOUCHER_ORDDEM_CAMPOS = "email_voucher_ordem_campos";
	public static final String CUSTOMIZAR_ORDENACAO_CAMPOS_VOUCHER = "customizar_ordenacao_campos_voucher";
	
	/**
	 * CUSTOMIZAR_EMAIL_GERA_VOUCHER_IPIRANGA.<br>
	 * Indica se deve customizar o layout do e-mail do vouncher para a empresa.<br>
	 */
	public static final String CUSTOMIZAR_EMAIL_GERA_VOUCHER_IPIRANGA = "customizar_email_gera_voucher_ipiranga";



	/**
	 * CUSTOMIZAR_EMAIL_GERA_VOUCHER_OUROPRATA.<br>
	 * Indica se deve customizar o layout do e-mail do vouncher para a empresa.<br>
	 */
	public static final String CUSTOMIZAR_EMAIL_GERA_VOUCHER_OUROPRATA = "customizar_email_gera_voucher_ouro_prata";


	/**
	 * CUSTOMIZAR_EMAIL_GERA_VOUCHER_UNICA_FACIL.<br>
	 * Indica se deve customizar o layout do e-mail do cartão de embarque (voucher) para a empresa.<br>
	 */
	public static final String CUSTOMIZAR_EMAIL_GERA_VOUCHER_UNICA_FACIL = "customizar_email_gera_voucher_unica_facil";

	/**
	 * PATH_LOGO_CARTAO_EMBARQUE_UNICA_FACIL.<br>
	 * Indica o caminho da logo para a criação doo cartão de embarque da empresa.<br>
	 */
	public static final String PATH_LOGO_CARTAO_EMBARQUE_UNICA_FACIL = "path_logo_cartao_embarque_unica_facil";


	public static final String URL_PRODUCAO_CLIENTE = "url_producao_cliente";

	
	/**
	 * CUSTOMIZAR_EMAIL_VOUCHER_CODIGO_BARRA.<br>
	 * Indica se deve customizar o layout do e-mail do vouncher para a empresa.<br>
	 */
	public static final String CUSTOMIZAR_EMAIL_VOUCHER_CODIGO_BARRA = "codigo_barra_voucher";
	
	/**
	 * CUSTOMIZAR_EMAIL_VOUCHER_CUPOM_DE_EMBARQUE.<br>
	 * Indica se deve customizar o layout do e-mail do vouncher para a empresa com a insercao de "Cupom de embarque".<br>
	 */
	public static final String CUSTOMIZAR_EMAIL_VOUCHER_CUPOM_DE_EMBARQUE = "customizar_email_voucher_cupom_de_embarque";

	/**
	 * PADRAO_CODIGO_BARRA.<br>
	 * Indica o padrao de codigo de barras.<br>
	 */
	public static final String PADRAO_CODIGO_BARRA = "padrao_codigo_barra";
	
	/**
	 * CODIGO_LOCALIDADE_ORIGEM_GERAR_CODIGO_BARRA.<br>
	 * Indica a origem para se gerar o codigo de barras.<br> 
	 */
	public static final String CODIGO_LOCALIDADE_ORIGEM_GERAR_CODIGO_BARRA = "codigo_localidade_origem_gerar_codigo_barra";

	/**
	 * SEQUENCIAL_EMPRESA_CODIGO_BARRA.<br>
	 * Codigo ou identificador que o cliente se comunica com a empresa no registro do codigo de barras<br>
	 * Parametro nao esta presente no .las<br>
	 */
	public static final String SEQUENCIAL_EMPRESA_CODIGO_BARRA = "sequencial_empresa_codigo_barra";



	/**
	 * TIPO_TAXA_CONVENIENCIA.<br>
	 * INDICA O TIPO DE UTILIZACÃO DA TAXA CONVENIENCIA<br>
	 * Parametro nao esta presente no .las<br>
	 */
	public static final String TIPO_TAXA_CONVENIENCIA = "tipo_taxa_conveniencia";


	/**
	 * EVTAVIA_REVIEW.<br>
	 * Define se permite a efetuar review de pagamento na evtavia.<br>
	 */
	public final static String EVTAVIA_REVIEW = "evtavia_review";

	/**
	 * VALORES_PARCELAS_FLEXIVEL.<br>
	 * Valida valores dinamicos do parcelamento.<br>
	 */
	public final static String VALORES_PARCELAS_FLEXIVEL = "valores_parcelas_frexivel";

	/**
	 * VENDE_TAXA_NA_CONEXAO.<br>
	 * Identifica se deve mostrar a taxa de conveniencia na conexao<br>
	 */
	public final static String VENDE_TAXA_NA_CONEXAO = "vende_taxa_na_conexao";

	// SRVP
	/**
	 * BUSCA_EMPRESA_SRVP.<br>
	 * Passa o codigo da empresa quando faz a busca<br>
	 */
	public final static String BUSCA_EMPRESA_SRVP = "busca_empresa_srvp";

	public final static String BUSCA_NOME_EMPRESA = "busca_nome_empresa";

	/**
	 * CADASTRO_ENDERECO_OBRIGATORIO.<br>
	 * Valida o endereço obrigatório no cadastro do cliente e checkout.<br>
	 */
	public final static String CADASTRO_ENDERECO_OBRIGATORIO = "cadastro_endereco_obrigatorio";
	
	public final static String CUSTOMIZAR_EMAIL_GERA_VOUCHER_GONTIJO = "customizar_email_gera_voucher_gontijo";
	
	/**
	 * TAXA_MINIMA.<br>
	 * Taxa minima pode ser aplicada quando o valor da taxa for menor
	 */
	public static final String TAXA_MINIMA = "taxa_minima";
	/**
	 * - 1 :Parcelas iguais.
	 * - 0 :Ultima parcela arca com 1 centavo de vantagem sobre as demais.
	 */
	public final static String PAGAMENTO_TIPO_PARCELA = "pagamento_tipo_parcela";
	
	/**
	 * Força que o nome deve ter nome e sobrenome do cliente
	 */
	public final static String PERMITE_NOME_SOBRENOME_PASSAGEIRO = "permite_nome_sobrenome_passageiro";

	/**
	 * Referencia da mensagem informada pela Adyen.
	 */
	public final static String PAGAMENTO_REFERENCE_ADYEN = "pagamento_reference_adyen";
	
	/**
	 * Permite vireficar se a compra ja foi devolvida ou estorna na operadora
	 */
	public final static String PERMITE_DEVOLUCAO_OPERADORA_HISTORICO = "permite_devolucao_operadora_historico";

	/**
	 * Ativa o JOB que busca no host o NSU que ja veio de volta independente se tem pendente ou nao
	 */
	public final static String JOB_ADYEN_AUXILIAR_NSU_HOST = "job_adyen_auxiliar_nsu_host";

	public static final String JOB_VERIFICAR_COMPRAS = "job_verificar_compras";
	public static final String JOB_TEMPO_ALERTA_COMPRA = "job_tempo_alerta_compra";
	public static final String JOB_PERIODO_INATIVO_ALERTA_COMPRA = "job_periodo_inativo_alerta_compra";
	public static final String JOB_VERIFICA_ANIVERSARIANTES = "job_verifica_aniversariantes";
	
	public static final String JOB_VERIFICA_CARRINHO_PESQUISA_AVALIACAO_VIAGEM = "job_verifica_carrinho_pesquisa_avaliacao_viagem";
	public static final String JOB_INTERVALO_MINUTOS_VERIFICA_CARRINHO_PESQUISA_AVALIACAO_VIAGEM = "job_intervalo_minutos_verifica_carrinho_pesquisa_avaliacao_viagem";
	public static final String URL_VENDAWEB_PESQUISA_AVALIACAO_VIAGEM = "url_vendaweb_pesquisa_avaliacao_viagem";
	public static final String USUARIO_ENVIO_EMAIL_PESQUISA_AVALIACAO_VIAGEM = "usuario_envio_email_pesquisa_avaliacao_viagem";
	public static final String SENHA_ENVIO_EMAIL_PESQUISA_AVALIACAO_VIAGEM = "senha_envio_email_pesquisa_avaliacao_viagem";
	
	public static final String JOB_NOTIFICACAO_APP = "job_notificacao_app";
	public static final String JOB_INTERVALO_NOTIFICACAO_APP = "job_intervalo_notificacao_app";
	
	public static final String DELAY_ENVIO_EMAIL_CADASTRO_CLIENTE = "delay_envio_email_cadastro_cliente";
	public static final String JOB_VERIFICA_NOVOS_CADASTROS_CLIENTES = "job_verifica_novos_cadastros_clientes";
	/**
	 * The stored key reads differently from the constant name. It also ends the same way as the
	 * key of JOB_INTERVALO_TEMPO_VERIFICA_NOVOS_CADASTROS_CLIENTES below. A search for
	 * "tempo_verifica_novos_cadastros_clientes" therefore returns both fields.
	 */
	public static final String JOB_TEMPO_CADASTRO_CLIENTE_FICARA_PENDENTE = "job_tempo_verifica_novos_cadastros_clientes";
	public static final String JOB_INTERVALO_TEMPO_VERIFICA_NOVOS_CADASTROS_CLIENTES = "job_intervalo_tempo_verifica_novos_cadastros_clientes";
	public static final String CADASTRO_VALIDA_TELEFONE = "cadastro_valida_telefone";
	

	/**
	 * KONDUTO_ATIVO.<br>
	 * Quando estiver ativo pode efetuar a compra na KONDUTO (caso ainda tenha uma conta
	 * na KONDUTO)<br>
	 */

	public final static String KONDUTO_ATIVO = "konduto_ativo";
	/**
	 * The stored key puts the id part first, the reverse of the constant name. Search the table by
	 * the string, not by the name.
	 */
	public final static String KONDUTO_ID = "id_konduto";
	public final static String KONDUTO_MULTIEMPRESA = "konduto_multiempresa";
	
	public final static String USUARIO_SENHA_CADASTRO ="usuario_senha_cadastro";
	
	public final static String TAXA_CONVENIENCIA_RECEITA_DESPESA ="taxa_conveniencia_receita_despesa";
	
	/**
	 * The key is stored in mixed case and in a different word order from the constant name. Keep
	 * the string exactly as written so that it still names the same field.
	 */
	public final static String PARCELAMENTO_ORIGEM_DESTINO_PADRAO ="parcelamento_Padrao_Origem_Destino";
	
	public final static String TEMPO_RESERVA_IDOSO = "tempo_reserva_idoso";
	
	public final static String TEMPO_LIMITE_DE_CANCELAMENTO_PASSAGEM = "tempo_limite_de_cancelamento_passagem"; 
	
	public final static String EXISTE_INTERVALO_PARA_CANCELAMENTO_PASSAGEM = "existe_intervalo_para_cancelamento_passagem"; 
	
	public final static String RESERVA_DURACAO_POLTRONA = "reserva_duracao_poltrona"; 
	
	/**
	 * Não grava a taxa de conveniencia no voucher para determinadas linhas 
	 */
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_ORGAO_NAO_VENDE = "pagamento_taxa_convenienvia_orgao_nao_vende";
	/**
	 * This key and the key of PAGAMENTO_TAXA_CONVENIENCIA_ORGAO_NAO_VENDE above are stored with
	 * the spelling "convenienvia". A search of the table for "conveniencia" will not find either
	 * field, so search by the exact string.
	 */
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_ORIGEM_DESTINO_NAO_VENDE = "pagamento_taxa_convenienvia_origem_destino_nao_vende";
	
	// Lista de linhas que NÃO vendem taxa
	/**
	 * PAGAMENTO_TAXA_CONVENIENCIA_LINHA_VENDE = Qual é a regra de venda de taxa para esta lista<br>
	 * PAGAMENTO_TAXA_CONVENIENCIA_LINHA_VALOR = Valor a ser vendido conforme a configuração PAGAMENTO_TAXA_CONVENIENCIA_LINHA_VENDE<br>
	 * PAGAMENTO_TAXA_CONVENIENCIA_LINHA_CARRINHO = Para quais serviços esta regra é valida<br>
	 * Desta forma é possivel montar uma lista de linhas so para vender taxa.<br>
	 * Considerar que em janeiro todas as linhas para finais de semana não vende taxa e uma lista de feriados venderão taxa.<br>
	 */
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_LINHA_VENDE = "pagamento_taxa_conveniencia_linha_vende";
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_LINHA_VALOR = "pagamento_taxa_conveniencia_linha_valor";
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_LINHA_CARRINHO = "pagamento_taxa_conveniencia_linha_carrinho";
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_VALOR_MINIMO = "pagamento_taxa_conveniencia_valor_minimo";
	
	/**
	 * Define um intervalo de produtos ou servicos a deixar em atencao
	 * Exemplo: Alerta para vendas de serviços com data maior que 72 horas
	 */
	public final static String JOB_INTERVALO_ALERTA = "job_intervalo_alerta";
	
	// Sistema de operadores
	
	/**
	 * Permite que a empresa possa ter a opcao de cadastro de operadores.
	 */
	public final static String PERMITE_CADASTRO_OPERADOR = "permite_cadastro_operador";
	
	/**
	 * 0 = Pelo email
	 * 1 = pelo id do operador
	 * Qual a forma de login para o operador.
	 */
	public final static String TIPO_LOGIN_OPERADOR = "tipo_login_operador";

	/**
	 * Indica se o operador pode vender
	 *  0 - Não pode vender
	 *  1 - Pode vender a vista 
	 *  2 - Pode vender a prazo
	 */
	public final static String VENDA_OPERADOR = "venda_operador";
	/**
	 * Forma de pagamento que o operador contabiliza como faturado
	 */
	public final static String VENDA_OPERADOR_FATURADO = "venda_operador_faturado";
	
	/**
	 * Indica se o cliente pode venda cartao bilhete eletronico
	 *  0 - Não pode vender bilhete eletronico
	 *  1 - Pode vender bilhete eletronico
	 */
	public final static String VENDE_CARTAO_BILHETE_ELETRONICO = "vende_cartao_bilhete_eletronico";
	
	/**
	 * Indica se o operador pode desabilitar a taxa na hora da venda
	 *  0 - NAO (Apenas o admin pode)
	 *  1 - SIM
	 */
	public final static String PAGAMENTO_TAXA_DESABILITADA_VENDA_OPERADOR = "pagamento_taxa_desabilitada_venda_operador";

	/**
	 * Identifica o ambiente do operador
	 * 1 - Producao
	 * 0 - Teste
	 */
	public final static String AMBIENTE_OPERADOR = "ambiente_operador";

	/**
	 * Usado para forçar o usuario a redefinir a senha no primeiro login
	 */
	public final static String REDEFINIR_SENHA_OPERADOR_PRIMEIRO_ACESSO = "redefinir_senha_operador_primeiro_acesso" ;
	/**
	 * Verificar se o cliente está com o status aprovado ao realizar o pagamento
	 */
	public final static String PAGAMENTO_VERIFICA_STATUS_CLIENTE = "pagamento_verifica_status_cliente" ;

	/**
	 * Verifica se a compra está sendo realizda no grupo.
	 */
	public final static String J3_CRUZEIRO = "j3_cruzeiro";
	public final static String J3_ITAPEMIRIM = "j3_itapemirim";
	
	/**
	 * Usuario e senha da mobile para retonar informacoes e acessar os servicos da mobile para as empresas multiempresa 
	 */
	public final static String MOBILE_USUARIO_SENHA = "mobile_usuario_senha";

	/**
	 * Desconto de reserva para idosos
	 */
	public final static String DESCONTO_RESERVA_IDOSO = "desconto_reserva_idoso";

	/**
	 * Define se a descricao de saida e chegada sera a "cidade-cidade" ou 'terminal'
	 */
	public final static String DESCRICAO_SAIDA_CHEGADA_LOCALIDADE = "descricao_saida_chegada_localidade";

	/*
	 * Parâmetros envolvendo a chave para utilizar o cliente de GPS
	 */
	/**
	 * APP_GPS_CLIENTE.<br>
	 * Chave do cliente para acessar o GPS da aplicação G4.
	 */
	public final static String APP_GPS_CLIENTE = "app_gps_cliente";

	/**
	 * APP_GPS_URL.<br>
	 * URL para acessar o servico comunicação da G4.
	 */
	public final static String APP_GPS_URL = "app_gps_url";

	/**
	 * APP_GPS_USUARIO.<br>
	 * Usuario para realizar a autenticação da chamada para o servico comunicação da G4.
	 */
	public final static String APP_GPS_USUARIO = "app_gps_usuario";

	/**
	 * APP_GPS_SENHA.<br>
	 * Senha para realizar a autenticação da chamada para o servico comunicação da G4.
	 */
	public final static String APP_GPS_SENHA = "app_gps_senha";

	/**
	 * APP_GPS_HORAS_ANTECEDENCIA.<br>
	 * Quantidade de horas para exibir o acompanhamento de onibus.
	 */
	public final static String APP_GPS_HORAS_ANTECEDENCIA = "app_gps_horas_antecedencia";

	/**
	 * APP_TIPO_SISTEMA_FIDELIDADE.<br>
	 * Qual sistema de fidelidade a comunicar.<br>
	 */
	public final static String APP_TIPO_SISTEMA_FIDELIDADE = "app_tipo_sistema_fidelidade";

	/**
	 * APP_FIDELIDADE.<br>
	 * Chave do cliente para acessar o sistema de fidelidade
	 */
	public final static String APP_FIDELIDADE = "app_fidelidade";

	/**
	 * APP_FIDELIDADE_URL.<br>
	 * URL para acessar o servico comunicação do sistema de fidelidade
	 */
	public final static String APP_FIDELIDADE_URL = "app_fidelidade_url";

	/**
	 * APP_FIDELIDADE_USUARIO.<br>
	 * Usuario para ser autenticado no servico de comunicacao de fidelidade
	 */
	public final static String APP_FIDELIDADE_USUARIO = "app_fidelidade_usuario";

	/**
	 * APP_FIDELIDADE_SENHA.<br>
	 * Senha para ser autenticado no servico de comunicacao de fidelidade
	 */
	public final static String APP_FIDELIDADE_SENHA = "app_fidelidade_senha";
	/**
	 * APP_BANDEIRAS.<br>
	 * Indicar os bandeiras por empresas.
	 */
	public final static String APP_BANDEIRAS = "app_bandeiras";
	/**
	 * APP_EMPRESAS_NAO_VENDE.<br>
	 * Indicar os SRVP que o app nao deve vende
	 * 
	 * Exemplo => <bandeira>;<srvp>;<srvp>;...;<srvp>|<bandeira_2> ...
	 * 
	 * Usando como “;” para separar os srvp's e "|" para separar bandeiras.
	 */
	public final static String APP_EMPRESAS_NAO_VENDE = "app_empresas_nao_vende";
	/**
	 * APP_EMPRESAS_NAO_EXIBE.<br>
	 * Indicar os SRVP que o app nao deve exibir no pesquisar 
	 */
	public final static String APP_EMPRESAS_NAO_EXIBE = "app_empresas_nao_exibe";
	/**
	 * APP_AGENCIA_VENDA.<br>
	 * Indicar a agencia que o app devera usar para a venda
	 */
	public final static String APP_AGENCIA_VENDA = "app_agencia_venda";
	/**
	 * APP_USUARIO_VENDA_POR_EMPRESA.<br>
	 * Indicar usuario por empresa para a venda
	 */
	public final static String APP_USUARIO_VENDA_POR_EMPRESA = "app_usuario_venda_por_empresa";	
	/**
	 * APP_USUARIO_VENDA.<br>
	 * Indicar o usuario que o app devera usar para a venda 
	 */
	public final static String APP_USUARIO_VENDA = "app_usuario_venda";
	/**
	 * APP_SENHA_VENDA.<br>
	 * Indicar a senha que o app devera usar para a venda 
	 */
	public final static String APP_SENHA_VENDA = "app_senha_venda";
	public final static String APP_ESTACION_VENDA = "app_estacion_venda";
	/**
	 * APP_USUARIO_VENDA_ESPECIAL.<br>
	 * Indicar o usuario que o app devera usar para a venda de servicos especiais 
	 */
	public final static String APP_USUARIO_VENDA_ESPECIAL = "app_usuario_venda_especial";
	
	/**
	 * APP_TAXA_CONVENIENCIA.<br>
	 *  0 - Não Vende taxa de conveniência 
	 *  1 - Vende taxa de conveniência com base na tabela de preços do .las
	 *  2 - Vende taxa de conveniência com base nos parâmetros "pagamento_taxa_valor_conveniencia_1" e "pagamento_taxa_valor_conveniencia_2"
	 *  3 - Comprador pode escolher retirar ou não a taxa de conveniencia on a partir das configurações acima
	 *  4 - Vende taxa de conveniência para linha acima de 15 reais
	 */
	public final static String APP_TAXA_CONVENIENCIA = "app_taxa_conveniencia";
	
	/**
	 * APP_VERSAO_IOS.<br>
	 * Indicar a versão atual  
	 */
	public final static String APP_VERSAO_IOS = "app_versao_ios";
	/**
	 * APP_VERSAO_ANDROID.<br>
	 * Indicar a versão atual  
	 */
	public final static String APP_VERSAO_ANDROID = "app_versao_android";
	/**
	 * APP_VERSAO_DESCRICAO_ERRO.<br>
	 * Indicar a mensagem de erro
	 */
	public final static String APP_VERSAO_DESCRICAO_ERRO = "app_versao_descricao_erro";
	
	
	/**
	 * APP_GERA_CUPOM.<br>
	 * Indicar se deve gerar o cupom automaticamente
	 */
	public final static String APP_GERA_CUPOM = "app_gera_cupom";
	
	/**
	 * APP_ENDERECO_CYBERSOURCE.<br>
	 * Indicar o endereco para chamada no cybersource
	 */
	public final static String APP_ENDERECO_CYBERSOURCE = "app_cybersource_endereco";


	/**
	 * Indicar se exibe todas as localidades por ano: "0" não exibe, "1" exibe.
	 */
	public final static String APP_HABILITA_LOCALIDADE_TODAS = "app_habilita_localidade_todas";

	/**
	 * Indicar se o servico esta se comunicando com o app (usa para id scheduller)
	 */
	public final static String APP_COMUNICA_API = "app_comunica_api";
	
	/**
	 * APP_ANTIGO_USERNAME e APP_ANTIGO_PASSWORD
	 * Preenchiendo estes parâmetros, o app aceita o login do vendawebms
	 */
	public final static String APP_ANTIGO_USERNAME = "app_antigo_username";
	public final static String APP_ANTIGO_PASSWORD = "app_antigo_password";
	
	/**
	 * Bloquear a reserva da rota se o passageiro estiver em black-list (app acessa a api para verificar)
	 */
	public final static String BLACK_LIST_RESERVA_PASSAGEIRO = "black_list_reserva_passageiro";
	
	/**
	 * URL para solicitar a pesquisa de satisfacao
	 */
	public final static String URL_PESQUISA = "url_pesquisa";
	public final static String URL_PESQUISA_PARAMETROS = "url_pesquisa_parametros";
	
	
	/**
	 * Se esta opcao estiver preenchida ele habilita a confirmacao em lote do codigo de barra. Se a opcao estiver vazia, confirma o codigo por codigo
	 */
	public final static String GONTIJO_CONFIRMACAO_EM_LOTE = "gontijo_confirmacao_em_lote";
	
	public final static String NSU_SRVP = "nsu_srvp";	
	
	public final static String PID_FASTCAST = "pid_fastcast";

	public final static String PROID_FASTCAST = "proid_fastcast";
	
	/**
	 * The stored key does not contain "cabecalho" as the constant name does. Look for
	 * "imagem_dinamica_voucher_email" when checking the table.
	 */
	public static final String IMAGEM_DINAMICA_CABECALHO_VOUCHER = "imagem_dinamica_voucher_email";
	
	/**
	 * The stored key is "login_so_email", shorter than the constant name. The field is found by
	 * this string.
	 */
	public static final String LOGIN_SO_POR_EMAIL = "login_so_email";

	public static final String LOGIN_ANTES_RESERVA = "login_antes_reserva";

	public final static String EMAIL_CONFIRMA_CADASTRO_IDIOMA = "email_confirma_cadastro_idioma";
	public final static String EMAIL_RECUPERACAO_SENHA_IDIOMA = "email_recuperacao_senha_idioma";
	
	public final static String EMAIL_REMOVE_IMG_RECUPERACAO_SENHA = "email_remove_img_recuperacao_senha";
	
	
	/**
	 * Verificar se algum roda na multiempresa
	 */
	public final static String JOB_PENDENTE = "job_pendente";
	
	public final static String CUSTOMIZAR_EMAIL_GERA_INFORMACOES_AGENCIAS_TOTALBUS= "customizar_email_gera_informacoes_agencias_totalbus";
	
	//Deseconto na volta de um servico para uma reserva multpla, (se existir)
	public final static String DESCONTO_NO_SERVICO_DE_VOLTA = "desconto_no_servico_de_volta";


	/**
	 * Identifica usuario de email e senha
	 */
	public final static String USUARIO_EMAIL_CANCELAMENTO = "usuario_email_cancelamento";
	/**
	 * This names the field that holds the password paired with USUARIO_EMAIL_CANCELAMENTO. The
	 * password itself is kept in the table row.
	 */
	public final static String SENHA_EMAIL_CANCELAMENTO = "senha_email_cancelamento";
	public final static String EMAIL_CANCELAMENTO_CONTA_ESPECIFICA = "email_cancelamento_conta_especifica";
	/**
	 * Nome da mensagem
	 */
	public final static String COMPANY_NAME = "company_name";

	/**
	 * Indica se serra enviado mensagem para o cliente
	 */
	public final static String ATIVA_CADASTRO_SMS = "ativa_cadastro_sms";
	
	// CHAVE DA EMPRESA NO CYBER_SOURCE
	public final static String CHAVE_CYBER_SOURCE ="chave_cyber_source";
	public final static String USUARIO_CYBER_SOURCE ="usuario_cyber_source";
	public final static String MERCHANT_ID_CYBER_SOURCE ="merchant_id_cyber_source";
	public final static String CYBER_SOURCE_ATIVO ="cyber_source_ativo";
	public final static String CYBER_SOURCE_ORG_ID ="cyber_source_org_id";
	public final static String SNS_AMAZON = "sns_amazon";
	public final static String SNS_NOME_APLICACAO = "sns_nome_aplicacao";
	public final static String SNS_ENDPOINT = "sns_endpoint";
	public final static String SNS_CERTIFICADO_IOS = "sns_certificado_ios";
	public final static String SNS_CERTIFICADO_ANDROID = "sns_certificado_android";
	public final static String SNS_CHAVE_PRIVADA_IOS = "sns_chave_privada_ios";
	public final static String SNS_CHAVE_PRIVADA_ANDROID = "sns_chave_privada_android";
	/**
	 * The key ends in "Key" with a capital K, unlike most fields in this class. Keep the exact
	 * spelling when the field is created or read.
	 */
	public final static String SNS_ACCESS_KEY = "sns_access_Key";
	/**
	 * This is spelled like SNS_ACCESS_KEY above, with a capital K. The string is only the field
	 * name; the secret itself lives in the parametrossistema row, never in this class.
	 */
	public final static String SNS_SECRET_KEY = "sns_secret_Key";
	
	/**
	 * Atualizar de 24 horas em 24 horas
	 */
	public final static String JOB_ATUALIZAR_ORIGEM_DESTINO = "job_atualizar_origem_destino" ;
	/**
	 * Indica a hora para atualização das origens e destinos se o JOB_ATUALIZAR_ORIGEM_DESTINO estiver true
	 */
	public final static String HORA_ATUALIZAR_ORIGEM_DESTINO = "hora_atualizar_origem_destino" ;
	
	/**
	 * Indica se o ambiente é de produção do cyber source
	 */
	public final static String CYBER_SOURCE_PRODUCAO ="cyber_source_producao";
	
	/**
	 * Minimo para parcelar
	 */
	public final static String VALOR_MINIMO_POR_PARCELAS ="valor_minimo_por_parcelas";
	
	
	/**
	 * Consulta a partir de uma data especifica, soma a data do dia para garantir
	 */
	public final static String SOMA_DIA_DATA_CONSULTA = "soma_dia_data_consulta";
	
	/**
	 * Indica se for consultar a cia para a proxima data (utilizado neste caso para pegar o arquivo)
	 */
	public final static String SOMA_PROXIMA_DATA_CONSULTA = "soma_proxima_data_consulta";
	
	public final static String VCO_PRODUCAO = "vco_producao";
	public final static String VCO_APIKEY = "vco_apikey";
	public final static String VCO_DECRYPT = "vco_decrypt";
	public final static String VCO_VENDE_TAXA_CONVENIENCIA = "vco_vende_taxa_conveniencia";

	// Verifica se o antifraude da Stone esta ativo;
	
	public final static String STONE_ANTIFRAUDE_ATIVO = "stone_antifraude_ativo";
	
	/**
	 * Indica a categoria de venda que deve ser enviada para os SRVP<br>
	 * Tag da web.las = conSeVen = 25555; 12345; 55555<br>
	 * Parâmetros = N;S<br>
	 */
	public final static String CATEGORIA_VENDA = "categoria_venda";
	
	/**
	 * Indica a categoria "estudante" do SRVP da Totalbus.<br>
	 */
	public final static String CATEGORIA_ESTUDANTE_TOTALBUS = "categoria_estudante_totalbus";
	
	/**
	 * Indica a categoria "MULHER" do SRVP da Totalbus.<br>
	 */
	public final static String CATEGORIA_MULHER_TOTALBUS = "categoria_mulher_totalbus";
	

	public final static String ADYEN_TOKEN = "adyen_token";
	public final static String DESABILITA_ENVIO_IP_ADYEN_OPERADOR = "desabilita_envio_ip_adyen_operador";


	/**
	 * Indica o parametro URL3DS a ser acessado pelo FRONTEND
	 */
	public final static String URL3DS = "url_3ds";
	
	public final static String RISK_APP = "risk_app";
	
	/**
	 * Indica valida se é valdia a vericidade do celular para cadastro de clientes no WS
	 */
	public final static String VALIDA_CELULAR_CADASTRADO = "valida_celular_cadastrado";
	
	/**
	 * Indica valida se é valdia verifidade do DDD para cadastro de clientes no WS
	 */
	public final static String VALIDA_DDD_CADASTRADO = "valida_ddd_cadastrado";
	
	public final static String GRUPO_J3_VENDAS = "grupo_j3_vendas";
	
	/**
	 * Identifica o uso do sistema RDSTATION
	 */
	public final static String RDSTATION_ATIVO = "rdstation_ativo";
	
	/**
	 * TOKEN utilizado pelo RDSTATION
	 */
	public final static String TOKEN_RDSTATION = "token_rdstation";
	
	public final static String IDENTIFICADOR_RDSTATION_COMPRA = "identificador_rdstation_compra";
	
	public final static String IDENTIFICADOR_RDSTATION_PAGAMENTO = "identificador_rdstation_pagamento";
	
	public final static String URL_RDSTATION = "url_rdstation";
	
	public final static String RDSTATION_ANTES_DO_PAGAMENTO = "rdstation_antes_do_pagamento";
	
	/**
	 * Adiciona a empresa de venda automaticamente nas operasdoras prioritarias de débito da Cielo.<br>
	 */
	public final static String CIELO_API_30_DEBITO_EMPRESA_PRIORITARIA = "cielo_debito_empresa_prioritaria";
	
	
	/**
	 * Define se o sistema está apontando para produção, ou não.<br>
	 */
	public final static String CIELO_API_30_DEBITO_PRODUCAO = "cielo_debito_producao";
	
	/**
	 * Merchant ID utilizado na Cielo.<br>
	 */
	public final static String CIELO_API_30_DEBITO_MERCHAN_ID = "cielo_debito_merchant_id";
	
	/**
	 * Merchant Key utilizado na Cielo.<br>
	 */
	public final static String CIELO_API_30_DEBITO_MERCHAN_KEY = "cielo_debito_merchant_key";
	
	/**
	 * Client id utilizado na Cielo.<br>
	 */
	public final static String CIELO_API_3DS_CLIENT_ID = "cielo_3ds_client_id";
	
	/**
	 * Client SECRET utilizado na Cielo na compra da Wirecard.<br>
	 */
	public final static String CIELO_API_3DS_CLIENT_SECRET = "cielo_3ds_client_secret";
	
	/**
	 * Endpoint utilizado na Cielo na compra da Wirecard.<br>
	 */
	public final static String CIELO_API_3DS_ENDPOINT = "cielo_3ds_endpoint";
	
	/**
	 * Merchant Name utilizado na Cielo.<br>
	 */
	public final static String CIELO_API_3DS_MERCHANT_NAME = "cielo_3ds_merchant_name";
	
	/**
	 * MCC utilizado na Cielo.<br>
	 */
	public final static String CIELO_API_3DS_MCC = "cielo_3ds_mcc";
	
	/**
	 * Identifica a identificação do estabelecimento.<br>
	 */
	public final static String CIELO_API_3DS_STABLISHMENT_CODE = "cielo_3ds_stablishment_code";
	
	/**
	 * Identifica se vai utilizar o antifraude da erede.<br>
	 */
	public final static String EREDE_ANTIFRAUDE = "erede_antifraude";
	
	/**
	 * Identifica PV do antifraude da erede.<br>
	 */
	public final static String EREDE_ANTIFRAUDE_PV = "erede_antifraude_pv";

	/**
	 * Identifica TOKEN do antifraude da erede.<br>
	 */
	public final static String EREDE_ANTIFRAUDE_TOKEN = "erede_antifraude_token";
	
	/**
	 * Identifica se o antifraude da erede está em produção ou não.<br>
	 */
	public final static String EREDE_ANTIFRAUDE_PRODUCAO = "erede_antifraude_producao";
	
	public final static String EREDE_DEBITO_PRODUCAO = "erede_debito_producao";
	
	public final static String EREDE_DEBITO_PV = "erede_debito_pv";
	
	public final static String EREDE_DEBITO_TOKEN = "erede_debito_token";
	
	// Deficientes
	
	public final static String DEFICIENTE_PERCENTUAL_DESCONTO = "deficiente_percentual_desconto";
	
	public final static String DEFICIENTE_CATEGORIA = "deficiente_categoria";

	/**
	 * Ativa ou Desativa
	 */
	public final static String ATIVO = "1";
	/**
	 * INATIVO is the text "0" and ATIVO above it is "1". Flag parameters are stored as text, so
	 * they are compared as strings, not numbers. PRODUCAO and TESTE use the same two strings, so a
	 * stored "1" satisfies a check against ATIVO and a check against PRODUCAO alike.
	 */
	public final static String INATIVO = "0";
	
	/**
	 * Producao
	 */
	public final static String PRODUCAO = "1";
	/**
	 * This matches AMBIENTE_OPERADOR's documented codes, where "1" is production and "0" is test.
	 * TESTE, INATIVO and TAXA_CONVENIENCIA_VALOR_EM_REAL are all the same string "0". A raw value
	 * therefore only has a meaning together with the key it was read from.
	 */
	public final static String TESTE = "0";
	
	/**
	 * The fee-type codes are the text digits "0" to "4", not numbers. APP_TAXA_CONVENIENCIA
	 * documents its own list with the same digits 0 to 4. Only code 4 lines up by name, with
	 * TAXA_CONVENIENCIA_PASSAROMARROM_ACIMADE_15 and "linha acima de 15 reais". Check which list
	 * applies to the key being read before mapping a digit to a meaning.
	 */
	public static final String TAXA_CONVENIENCIA_VALOR_EM_REAL = "0";
	public static final String TAXA_CONVENIENCIA_IPIRANGA = "1";
	public static final String TAXA_CONVENIENCIA_PORCENTAGEM = "2";
	public static final String TAXA_CONVENIENCIA_PORCENTAGEM_LINHA = "3";
	/**
	 * The 15 in the name matches the threshold given for option 4 of APP_TAXA_CONVENIENCIA, "acima
	 * de 15 reais". A fare of 15 is not above it; 15.01 is.
	 */
	public static final String TAXA_CONVENIENCIA_PASSAROMARROM_ACIMADE_15 = "4";

	/**
	 * The stored key places "fixa" before "conveniencia", while the constant name puts it last.
	 * Keep both orders in mind when searching.
	 */
	public final static String PAGAMENTO_TAXA_CONVENIENCIA_FIXA = "pagamento_taxa_fixa_conveniencia";
	
	/**
	 * Coloca que eh da agencia da TOTALBUS.
	 */
	public final static String USUARIO_AGENCIA_TOTALBUS = "usuario_agencia_totalbus";
	
	/**
	 * Ativa pagamentos produção da coinwise.<br>
	 */
	public final static String COINWISE_PAGAMENTO_PRODUCAO = "coinwise_pagamento_producao";
	
	/**
	 * URL acesso COINWISE.<br>
	 */
	public final static String COINWISE_URL= "url_coinwise";
	/**
	 * USER acesso COINWISE.<br>
	 */
	public final static String COINWISE_USER= "user_coinwise";
	
	/**
	 * SENHA acesso COINWISE.<br>
	 */
	public final static String COINWISE_SENHA= "senha_coinwise";
	
	/**
	 * CLIENT_ID acesso COINWISE.<br>
	 */
	public final static String COINWISE_CLIENT_ID= "client_id_coinwise";
	
	public final static String PORCENTAGEM_RETENCAO_DEVOLUCAO_OPERADORA = "porcentagem_retencao_devolucao_operadora";
	
	public final static String INTEGRACAO_WEB_ADMIN_FIDELIDADE = "integracao_web_admin_fidelidade";
	
	/**
	 * URL para consulta na CIA do RJ.<br>
	 */
	public final static String WS_RJ_INTEGRA_URL = "ws_rj_integra_url";
	
	/**
	 * USUARIO acesso para consulta na CIA do RJ.<br>
	 */
	public final static String WS_RJ_INTEGRA_USUARIO = "ws_rj_integra_usuario";
	
	/**
	 * SENHA acesso para consulta na CIA do RJ.<br>
	 */
	public final static String WS_RJ_INTEGRA_SENHA = "ws_rj_integra_senha";

	/*
	* Ativa a class de origem e destino "localidade_sinonimo"
	 */
	public final static String ATIVAR_CLASSE_SINONIMO = "ativar_classe_sinonimos";
	/*
	* Indica a quantidade de sinonimos (top)
	 */
	public final static String NIVEL_DA_CLASSE = "nivel_da_classe";

	public final static String ATIVAR_CONVENIENCIA_LINHA = "ativar_conveniencia_linha";

	public final static String ENVIO_EMAIL_DEFICIENTE = "envio_email_deficiente";
	public final static String RESERVA_IDOSO_ORGAOS = "reserva_idoso_orgaos";
	public final static String RESERVA_IDOSO_CATEGORIA = "reserva_idoso_categoria";
	
	/**
	 * The stored key carries an extra word that the constant name lacks. The field is read by this
	 * exact string.
	 */
	public final static String ZABBIX_ORI_DES = "zabbix_monitoramento_ori_des";
	
	/**
	 * Atualizar de hora em hora Serviços
	 */
	public final static String JOB_ATUALIZAR_SERVICOS = "job_atualizar_servicos" ;
	
	/**
	 * Indica a hora para atualização dos servicos se o JOB_ATUALIZAR_SERVICOS estiver true
	 */
	public final static String HORA_ATUALIZAR_SERVICOS = "hora_atualizar_servicos" ;
	
	/**
	 * Permite conexao na por menor por empresa
	 */
	public final static String CONEXAO_DINAMICA = "conexao_dinamica" ;
	
	/**
	 * Permite gerar conexao dinamicas para toda a rede de onibus
	 */
	public final static String GERAR_CONEXOES_DINAMICAS = "gerar_conexoes_dinamicas" ;

	/**
	 * O proximo job atendera os servicos para a hora maxima dada pela quantidade de dias
	 */
	public final static String QTD_DIAS_JOB = "qtd_dias_job" ;
	
	/**
	 * Indica como usar o servico de BPE do srvp
	 */
	public final static String BPE_SRVP_ATIVO = "bpe_srvp_ativo" ;

	/**
	 * Indica se o vendaweb tera customizações 
	 */
	public final static String ATIVA_BPE_CUSTOM = "ativa_bpe_custom" ;

	/**
	 * Indica se o qrcode será impresso no corpo do e-mail
	 */
	public final static String ATIVA_QRCODE_EMAIL = "ativa_qrcode_email" ;

	/**
	 * Indica se o link do bpe será impresso no corpo do e-mail
	 */
	public final static String ATIVA_LINK_BPE_EMAIL = "ativa_link_bpe_email" ;

	/**
	 * Quando habilitado, ele enviara o bpe anexo ao e-mail
	 */
	public final static String ENVIA_ANEXO_EMAIL_BPE = "envia_anexo_email_bpe";

	public final static String ENVIA_ANEXO_TERMO_VIAGEM_INTERNACIONAL = "envia_anexo_termo_viagem_internacional";

	/**
	 * Informa se vai enviar a msg no corpo do e-mail de controle
	 */
	public final static String ATIVA_MSG_CONTROLE_EMAIL = "ativa_msg_controle_email" ;
	
	/**
	 * Informa a url para escanear o QR CODE
	 */
	public final static String URL_LINK_BPE_EMAIL = "url_link_bpe_email" ;

	/**
	 * Obriga o envio do qr code no e-mail
	 */
	public final static String ATIVA_QRCODE_EMAIL_SINART = "ativa_qrcode_email_sinart" ;
	
	/**
	 * Id token de acesso aWS
	 */
	public final static String TOKEN_COSTAVERDE = "token_costaverde" ;

	/**
	 * Usado para alterar o layout do e-mail no voucher
	 */
	public final static String CUSTOMIZAR_EMAIL_GERA_VOUCHER_JCA = "customizar_email_gera_voucher_jca";
	/**
	 * Usado para conectar o e-mail a conta da empresa
	 */	
	
	public final static String ATIVA_EMAIL_DINAMICO_PASSAROMARROM = "ativa_email_dinamico_passaromarrom";
	
	/**
	 * Cancelar o e_mail para o operador
	 */
	public final static String EMAILCC_SECUNDARIO_PARA_CANCELAMENTO = "emailCC_secundario_para_cancelamento";

	/**
	 * Texto do botão de visualizar o bpe para as empresas multiempresa
	 */
	public final static String TEXTO_BOTAO_BPE_VISUALIZAR_ROTA = "texto_botao_bpe_visualizar_rota";
	
	/**
	 * Texto do botão de imprimir o bpe para as empresas multiempresa
	 */
	public final static String TEXTO_BOTAO_BPE_IMPRIMIR_BOTAO_EMBARQUE = "texto_botao_bpe_imprimir_botao_embarque";
	
	
	public final static String SERVICOS_MY_ROTA = "servicos_my_rota" ;
	
	public final static String CANCELAMENTO_RESERVA_UNICA = "cancelamento_reserva_unica";

	public final static String BLOQUEIO_SERVICO_POR_DIA_SEMANA = "bloqueio_servico_por_dia_semana" ;
	
	public final static String ORGAO_CONCEDENTE_EMTU = "orgao_concedente_emtu" ;
	
	public final static String DEFINIR_CANAL_PROTOCOLO_HTTP = "definir_canal_protocolo_http";
	
	public final static String MENSAGEM_LOCAL_EMBARQUE = "mensagem_local_embarque";

	public final static String CONEXAO_ILIMITADA = "conexao_ilimitada";
	
	public final static String ORIGEM_IDS_PARA_INSERIR_VIRGULA = "origem_ids_para_inserir_virgula";
	/**
	 * - 1 :Ativa comunicação com o fastcast.
	 * - 0 :Desativa comunicação com o fastcast.
	 */
	public final static String FASTCAST_ATIVO = "fastCastAtivo";
	
	public final static String MODELO_IMPRESSO_BPE = "modelo_impresso_bpe";
	
	public final static String FORMATO_QRCODE_OFFLINE = "formato_qrcode_offline";
	
	public final static String FORMATO_BILHETE_BPE_NOVO = "formato_bilhete_bpe_novo";
	
	public final static String ESCONDER_TEXTO_BPE = "esconder_texto_bpe";
	
	public final static String FORMATO_IMPRESSAO_QRCODE_BPE = "formato_impressao_qrcode_bpe";
	
	public final static String GERAR_BARCODE_CURITIBA = "gerar_barcode_curitiba";
	
	/**
	 * Devolve as taxas de devolução do seguro de rodoviária 
	 */
	public final static String PERMITE_DEVOLUCAO_SEGURO_W2I = "permite_devolucao_seguro_w2i";
	
	/**
	 * Devolve as taxas de devolução da Taxa de conveniência
	 */
	public final static String DEVOLUCAO_TAXA_CONVENIENCIA_CANCELAMENTO_TOTAL = "devolucao_taxa_conveniencia_cancelamento_total";
	
	/**
	 * Identifica se o sistema está em compfirmidade com a LEI LGPD
	 */
	public final static String LGPD_ATIVO = "lgpd_ativo";
	
	/**
	 * Identifica OS CAMPOS ENVIADOS NOS VALIDAR CADASTRO DO SERVICO VALIDAR CADASTRO
	 */
	public final static String VALIDACAO_CADASTRO_UNICA = "validacao_cadastro_unica";
	
	/**
	 * Parâmetro para teste
	 */
	public final static String TESTE_ADYEN_ERRO_SOCKET_EXCEPTION = "teste_adyen_erro_socket_exception";

	/**
	 * Exibe a tela especial de mensagens.
	 */
	public final static String SERVICOS_EXIBE_MENSAGENS_GADOTTI = "servicos_exibe_mensagens_gadotti";

	/**
	 * Exibe a URL para o cliente acessar
	 */
	public final static String URL_PAGAMENTO_EMAIL_RESERVA_FLEX_BUS = "url_pagamento_email_reserva_flex_bus";

	/**
	 * CGC da corida agepan para exibir o voucher específico
	 */
	public final static String ORGAO_RESPONSAVEL_AGEPAN = "orgao_responsavel_corida_agepan";
	
	/**
	 * CGC da corida artesp para exibir o voucher específico
	 */
	public final static String ORGAO_RESPONSAVEL_ARTESP = "orgao_responsavel_corida_artesp";
	
	public final static String TESTE_ERRO_CONFIRMACAO = "teste_erro_confirmacao";
	
	/**
	 * Nao envia o transacaoId para payzen 
	 */
	public final static String NAO_ENVIA_TRANSACAO_ID_PAYZEN = "nao_envia_transacaoId_payzen";
	
	/**
	 * Cria numeros da sorte para passagem
	 */
	public final static String NUMERO_DA_SORTE = "numero_da_sorte";

	public final static String TAXA_W2IIMPRESSAO_POSTERIOR = "taxa_w2i_impressao_posterior";
	
	/**
	 * Verifica se o cadastro do clienteeste com todos os dados preenchidos
	 */
	public final static String VERIFICA_SE_O_CADASTRO_CLIENTE_ESTA_COMPLETO = "verifica_se_o_cadastro_cliente_esta_completo";

	/**
	 * Qauntidade de clientes para serem importados por request
	 */
	public final static String QTD_CLIENTES_IMPORTADOS_POR_REQUEST = "qtd_cliente_importados_por_request";
	
	/**
	 * Verifica se a reserva esta atuva antes de confirmar
	 */
	public final static String VERIFICAR_STATUS_RESERVA_ANTES_DE_CONFIRMAR = "verificar_status_reserva_antes_de_confirmar";
	
	/**
	 * Valida nos servicos se ja foi utilizado o cupom com o mesmo documento
	 */
	public static final String VALIDACAO_CUPOM_DESCONTO_POR_DOCUMENTO = "validacao_cupom_desconto_por_documento";

	public final static String PAGSEGURO_CHAVE_PUBLICA_VENDEDOR = "pagseguro_chave_publica_vendedor";
	
	/**
	 * Define o simbolo de moeda usando
	 */
	public final static String SIMBOLO_MONETARIO = "simbolo_monetario";

	/**
	 * Habilita o pagamento via PIX pela SITEF.
	 */
	public final static String PAGAMENTO_PIX_ATIVO = "pagamento_pix_ativo";
	
	/*
	 * Define o tempo em milissegundos de expiração do PIX.
	 */
	public final static String PAGAMENTO_PIX_TIMEOUT = "pagamento_pix_timeout";
	
	/**
	 * Define o intervalo em segundos para verificação de notificação do PIX.
	 */
	public final static String PAGAMENTO_PIX_INTERVALO_BUSCA_NOTIFICACAO = "pagamento_pix_intervalo_busca_notificacao";

	/**
	 * Define a quantidade de tentativas antes de expirar, para buscar uma notificação do PIX.
	 */
	public final static String PAGAMENTO_PIX_MAX_TENTATIVAS_BUSCA_NOTIFICACAO = "pagamento_pix_max_tentativas_busca_notificacao";

	public final static String PAGAMENTO_NUPAY_ATIVO = "pagamento_nupay_ativo";

	/**
	 * Nupay merchantId para integração
	 */
	public final static String PAGAMENTO_NUPAY_ID = "pagamento_nupay_id";

	/**
	 * Nupay merchantId para integração
	 */
	public final static String PAGAMENTO_NUPAY_PIX_ID = "pagamento_nupay_pix_id";
	
	public final static String NAO_VERIFICA_RESERVAS_IDOSO_ATIVAS = "nao_verifica_reservas_idoso_ativas";

	/**
	 * Idenntifica Se mostra no e-mail a informação de "Taxa de embarque" ou "Taxa de conveniência" na reserva
	 */
	public final static String TROCAR_TEXTO_EMAIL_TAXA_CONVENIENCIA = "trocar_texto_email_taxa_conveniencia";

	/**
	 * Identifica se deve exibir o total em função da tabela de preços da taxa de embarque.
	 */
	public final static String EXIBE_TAXA_EMBARQUE_EMAIL = "exibe_taxa_embarque_email";

	/**
	 * Identifica se não deve cobrar taxa de embarque
	 */
	public final static String NAO_COBRAR_TAXA_EMBARQUE = "nao_cobrar_taxa_embarque";
	
	public final static String PAGAMENTO_PLEXO_AGENCIA_CENTRAL = "pagamento_plexo_agencia_central";
	public final static String PAGAMENTO_URI_REDIRECT_PLEXO = "pagamento_uri_redirect_plexo";

	public final static String NAO_PERMITE_PASSAGEM_VOLTA_SEM_IDA_QUANDO_IDA_VOLTA = "nao_permite_passagem_volta_sem_ida_quando_ida_volta";
	
	
	/**
	 * Carrega os locais de embarque a partir do serviço LOCAIS_EMBARQUE_VIAGEM sendo exibido no processo de compra.
	 */
	public final static String CARREGA_LOCAIS_EMBARQUE_VIAGEM = "carrega_locais_embarque_viagem";
	
	public final static String AGENCIA_CENTRAL_EXECUTA_WS_DESCONTO_ESTUDANTE = "agencia_central_executa_ws_desconto_estudante";

	public final static String UTILIZA_ALIAS_WEB = "utiliza_alias_web";
	
	public final static String API_PAGAMENTO_SITEF_PIX_ID = "api_pagamento_sitef_pix_id";


	/**
	 * Codigo do atendente para integração com o VendaWebMAS.
	 */
	public static final String CODIGO_ATENDENTE_MARKA = "codigo_atendente_marka";

	/**
	 * Codigo do vendedor para integração com o VendaWebMAS.
	 */
	public static final String CODIGO_VENDEDOR_MARKA = "codigo_vendedor_marka";
	
	/**
	 * Mostra mensagem em check-out para valor de cashback referente ao pagamento e vai ser utilizado pelo VendaWebMAS.
	 */
	public static final String SHOW_PAGAMENTO_CASHBACK_MARKA = "show_pagamento_cashback_marka";
	
	/**
	 * Enquanto habilitado, não vai limpar objetos de sessão deixando mais simplificado o tracking de erros com ManageEngine.
	 */
	public static final String NAO_LIMPAR_SESSAO_ERRO_PAGAMENTO = "nao_limpar_sessao_erro_pagamento";
	
	public static final String API_URL_CONEXAO_SERVIDOR_MENSAGERIA = "api_url_conexao_servidor_mensageria";

	/**
	 * 
	 * Habilita a autoemissão, com o apoio da API.<br>
	 * geração do cartão na WEB.
	 * 
	 */
	public static final String CRIAR_CARTAO_EMBARQUE_UNICA_FACIL = "criar_cartao_embarque_unica_facil";

	public static final String NOME_ARQUIVO_CARTAO_EMBARQUE = "nome_arquivo_cartao_embarque";
}
