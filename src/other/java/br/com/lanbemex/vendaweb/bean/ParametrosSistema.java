/*
 * Defines parameter keys as public static final String constants, plus two flag values; the class
 * has no methods and does nothing itself. Because these are compile-time constants, Java inlines
 * each value into every class that references it. Changing a value here therefore takes effect in
 * those classes only after they are recompiled too.
 */
package br.com.lanbemex.vendaweb.bean;

//Aqui podem ser colocados os parâmetros de sistema, usados so código
public class ParametrosSistema {
	
		/**
		 * The value string, not the constant's name, is the text that reaches whatever reads these
		 * keys. A search for where a key is stored or used should look for the value.
		 */
		public final static String VENDE_OU_CONSULTA = "venda_ou_consulta";
		public final static String SENHA_CRIPTOGRAFADA = "senha_criptografada";
		public final static String CONFIRMA_CADASTRO = "confirma_cadastro";
		public final static String EXIBE_SERVICOS_A_PARTIR_DE = "exibe_servicos_a_partir_de";
		public final static String EXIBE_SERVICOS_DO_DIA = "exibe_servidos_do_dia";
		public final static String PERMITE_DEVOLUCAO_OPERADORA = "permite_devolucao_operadora";
		public final static String LOCALIZADOR = "localizador";
		public final static String LOCALIZADOR_TRANSACAO = "localizador_transacao";
		public final static String PAGAMENTO_MULTIEMPRESA = "pagamento_multiempresa";
		public final static String PAGAMENTO_MULTIEMPRESA_PRIORITARIA = "pagamento_multiempresa_prioritaria";
		/**
		 * The numbered keys come in groups of different sizes: QTD 1 to 3, VALOR 1 to 2,
		 * JUROS_VALOR 1 to 3 and JUROS_QTD 1 to 2. For example, building
		 * "pagamento_parcela_valor_" + n matches a defined value only for n of 1 or 2.
		 */
		public final static String PAGAMENTO_PARCELA_QTD_1 = "pagamento_parcela_qtd_1";
		public final static String PAGAMENTO_PARCELA_QTD_2 = "pagamento_parcela_qtd_2";
		public final static String PAGAMENTO_PARCELA_QTD_3 = "pagamento_parcela_qtd_3";
		public final static String PAGAMENTO_PARCELA_VALOR_1 = "pagamento_parcela_valor_1";
		public final static String PAGAMENTO_PARCELA_VALOR_2 = "pagamento_parcela_valor_2";
		public final static String PAGAMENTO_PARCELA_JUROS_VALOR_1 = "pagamento_parcela_juros_valor_1";
		public final static String PAGAMENTO_PARCELA_JUROS_QTD_1 = "pagamento_parcela_juros_qtd_1";
		public final static String PAGAMENTO_PARCELA_JUROS_VALOR_2 = "pagamento_parcela_juros_valor_2";
		public final static String PAGAMENTO_PARCELA_JUROS_QTD_2 = "pagamento_parcela_juros_qtd_2";
		public final static String PAGAMENTO_PARCELA_JUROS_VALOR_3 = "pagamento_parcela_juros_valor_3";
		public final static String PAGAMENTO_ATUALIZAR_CADASTRO = "pagamento_atualizar_cadastro";
		public final static String CADASTRO_VALIDA_DATA_NASCIMENTO = "cadastro_valida_data_nascimento";
		public final static String PAGAMENTO_OPCAO_PARCELAMENTO = "pagamento_opcao_parcelamento";
		public final static String PAGAMENTO_TAXA_CONVENIENCIA = "pagamento_taxa_conveniencia";
		public final static String FCONTROL_ATIVO = "fcontrol_ativo";
		public final static String FCONTROL_LOGIN = "fcontrol_login";
		public final static String FCONTROL_SENHA = "fcontrol_senha";
		public final static String SEGURO_W2I = "seguro_w2i";
		public final static String VENDECONEXAO = "vende_conexao";
		public final static String PROGRAMA_PRECO = "programa_preco";
		public final static String PROGRAMA_PRECO_CONSULTA = "programa_preco_consulta";
		public final static String TIPO_TAXA_CONVENIENCIA = "tipo_taxa_conveniencia";
		public final static String VALORES_PARCELAS_FLEXIVEL = "valores_parcelas_frexivel";
		public final static String PONTOS_BILHETE_VALOR_REAL = "pontos_bilhete_valor_real";
		public final static String PONTOS_BILHETE_POR_CLASSE = "pontos_bilhete_por_classe";
		public final static String PONTOS_BILHETE_VALOR_FIXO = "pontos_bilhete_valor_fixo";
		public final static String SENHA_PADRAO = "senha_padrao";
		public final static String USUARIO_AGENCIA_TOTALBUS_RESGATE = "usuario_agencia_totalbus_resgate";
		public final static String CATEGORIA_RESGATE_FIDELIDADE = "categoria_resgate_fidelidade";
		public final static String LIMITE_RESERVA_SERVICO = "limite_reserva_servico";
		
		/**
		 * The flag values are strings, so a parameter read as text must be compared with
		 * ATIVO.equals(valor). The string "1" never equals the Integer 1, and a value with
		 * surrounding spaces such as " 1" does not match either.
		 */
		public final static String ATIVO = "1";
		public final static String INATIVO = "0";
		
		//RJ INTEGRA
		public final static String WS_RJ_INTEGRA_URL = "ws_rj_integra_url";
		public final static String WS_RJ_INTEGRA_USUARIO = "ws_rj_integra_usuario";
		public final static String WS_RJ_INTEGRA_SENHA = "ws_rj_integra_senha";
		
		
		
}
