/*
 * Reads configuration parameters by key, preferring an operator-specific row when an operator is
 * logged in and falling back to the general parameter table otherwise. The three lookup methods at
 * the top do this two-step search, and every other method calls one of them with a fixed key.
 * Those accessors turn the stored text into a flag, a number, a list of codes or a plain string,
 * each with its own default for a missing key. getUsuarioVenda builds sales credentials either
 * from one per-group value split on "|" or from three separate keys.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.dao.ParametrosDAO;
import br.com.lanbemex.vendaweb.dao.ParametrosOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosOperador;
import br.com.lanbemex.vendaweb.util.CadastroUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parametrosService")
public class ParametrosService {
	
	/**
	 * Returned by buscaPagamentoPixTimeout when pagamento_pix_timeout is missing or empty.
	 */
	private static final int PAGAMENTO_PIX_TIMEOUT_EM_SEGUNDOS_PADRAO = 180;

	@Autowired
	private ParametrosDAO parametrosDAO;

	@Autowired
	private ParametrosOperadorDAO parametrosOperadorDAO;

	private static Logger log = Logger.getLogger(ParametrosService.class);


	public Parametros buscarPorChave(String chave) {

		
		// An operator row for the key wins; if there is none, the general table is asked, and its
		// answer may be null.
		if ( UsuarioLogado.isOperadoLogado() ) {
			
			ParametrosOperador parametrosOperador = parametrosOperadorDAO.buscarPorChave(chave);
			
			if (ObjectUtil.isNotNull(parametrosOperador))
				return new Parametros(parametrosOperador);
			
		}
			
		return parametrosDAO.buscarPorChave(chave);
	}

	public String buscarValorPorChave(String chave) {
		
		// Same precedence as buscarPorChave, but yields the value text, and "" instead of null
		// when neither table has the key, so callers can test for emptiness.
		if ( UsuarioLogado.isOperadoLogado() ) {
			
			ParametrosOperador parametrosOperador = parametrosOperadorDAO.buscarPorChave(chave);
			
			if (ObjectUtil.isNotNull(parametrosOperador))
				return new Parametros(parametrosOperador).getValor();
			
		}
		
		Parametros parametro = parametrosDAO.buscarPorChave(chave);
		
		if (ObjectUtil.isNotNull(parametro))
			return parametro.getValor();

		return "";
	}

	public List<Parametros> buscarPorVariasChaves(String... chaves) {
		
		// The override is all-or-nothing: if the operator table holds any of the keys, only those
		// rows come back. For example, asking for a and b with only a stored for the operator
		// returns just a, and the general row for b is not merged in.
		if ( UsuarioLogado.isOperadoLogado() ) {
			
			List<Parametros> parametrosOperador = buscarPorVariasChavesOperador(chaves);
			
			if (!parametrosOperador.isEmpty())
				return parametrosOperador;
			
		}
			
		return parametrosDAO.buscarVariasChaves(chaves);
	}

	private List<Parametros> buscarPorVariasChavesOperador(String... chave) {
		
		List<ParametrosOperador> parametros = parametrosOperadorDAO.buscarVariasChaves(chave);
		// Stays empty when nothing matches, so the caller's isEmpty check decides whether to fall
		// back.
		List<Parametros> p = new ArrayList<>();
		
		if (!parametros.isEmpty()) {
			
			@SuppressWarnings("unused")
			List<Parametros> listaParam = new ArrayList<>();
			
			for (ParametrosOperador parametrosOperador : parametros) 
				p.add(new Parametros(parametrosOperador));
	
		}
			
		return p;
	}

	public Parametros atualizar(Parametros p) {
		// Writes through the general DAO only; operator rows are not touched.
		return parametrosDAO.atualizar(p);
	}

	public boolean isKondutoMultiEmpresa() {

		boolean tem;

		Parametros kondutoMultiEmpresa = buscarPorChave("konduto_multiempresa");

		// A flag counts as on only when its value is exactly "1"; a missing key means off.
		if (kondutoMultiEmpresa != null)
			tem = kondutoMultiEmpresa.getValor().equals("1");
		else
			tem = false;

		return tem;
	}
	
	public boolean isEnvioSms() {

		boolean tem;

		Parametros smsAtivo = buscarPorChave("sms_ativo");

		if (smsAtivo != null)
			tem = smsAtivo.getValor().equals("1");
		else
			tem = false;

		return tem;
	}

	public boolean isVendeSeguroW2i() {

		boolean seguroW2i = false;

		Parametros parametroSegurow2i = buscarPorChave("seguro_w2i");

		// Same "1" rule as the other flags, and an active value is also logged.
		if((parametroSegurow2i != null) && parametroSegurow2i.getValor().equals("1")){
			seguroW2i = true;
			log.info("Seguro W2i ATIVO!");
		}
		return seguroW2i;
	}

	public AgenciaUsuarioSenhaVenda getUsuarioVenda(InterfaceXMLPassagens xmlConsulta, String grupo) {

		AgenciaUsuarioSenhaVenda usuarioConfirmacao = new AgenciaUsuarioSenhaVenda();

		try {

			Parametros usuarioVendaPorEmpresa = buscarPorChave("app_usuario_venda_por_empresa");

			Parametros agencia = null;
			Parametros usuario = null;
			Parametros senha   = null;

			// When this flag is "1", one key per group is read; for example, grupo "X" reads
			// app_usuario_venda_X. Otherwise three fixed keys are read separately.
			if ( (usuarioVendaPorEmpresa != null) && (usuarioVendaPorEmpresa.getValor().equals("1")) ) {

				usuario = buscarPorChave( "app_usuario_venda".concat( "_").concat(grupo) );

				if(usuario != null){

					// valor no formato "usuario|agencia" (AcessoDriver) ou "usuario|senha"
					String[] usuarioAgenciaSenha = usuario.getValor().split("\\|");

					// With an AcessoDriver the second part is the agency, and with any other
					// driver it is the password. For example, "u1|a9" gives user "u1" and agency
					// or password "a9". The Parametros object from the lookup is overwritten in
					// place with only the user part.
					if(xmlConsulta instanceof AcessoDriver){
						usuario.setValor(usuarioAgenciaSenha[0]);
						agencia = new Parametros();
						agencia.setValor(usuarioAgenciaSenha[1]);
						log.info(" RESERVA TOTAL BUS - USUARIO APP : ".concat(usuario.getValor()));
						log.info(" RESERVA TOTAL BUS - AGENCIA APP : ".concat(agencia.getValor()));
					} else {
						usuario.setValor(usuarioAgenciaSenha[0]);
						senha = new Parametros();
						senha.setValor(usuarioAgenciaSenha[1]);
						log.info(" RESERVA SRVP - USUARIO APP : ".concat(usuario.getValor()));
						log.info(" RESERVA SRVP - SENHA APP : ".concat("********"));
					}

				}

			} else {

				usuario = buscarPorChave("app_usuario_venda");
				agencia = buscarPorChave("app_agencia_venda");
				senha = buscarPorChave("app_senha_venda");

			}

			// Any of the three may be null; if the per-group key is missing, all three stay null.
			return new AgenciaUsuarioSenhaVenda(agencia, usuario, senha);
		
		} catch (Exception e) {
			// Any failure, including a value without "|" that throws at index 1, is only logged,
			// and the empty object built at the top is returned.
			log.info("ParametrosService.java : getUsuarioVenda: " + e.getMessage());
		}

		return usuarioConfirmacao;
	}
	
	public boolean isParametroValorAtivo(String nomeParametro) {
		Parametros parametro = buscarPorChave(nomeParametro);
		// False when the key is absent; otherwise Parametros.isValorAtivo decides.
		return ObjectUtil.isNotNull(parametro) && parametro.isValorAtivo();
	}

	public List<String> buscarParametroOrgaoConcedenteEMTU() {

		try {

			Parametros codigosOrgaoConcedeteEMTU = buscarPorChave("orgao_concedente_emtu");

			if (ObjectUtil.isNotNull(codigosOrgaoConcedeteEMTU)) {
				log.info("ORGAO_CONCEDENTE_EMTU: " + codigosOrgaoConcedeteEMTU);
				// Splits on commas without trimming; for example, "10,20" gives ["10","20"] in a
				// fixed-size list. A missing key or any exception gives a new empty list.
				return Arrays.asList(codigosOrgaoConcedeteEMTU.getValor().split(","));
			}

		} catch (Exception e) {
			log.error("Ocorreu um erro ao obter o parametro ORGAO_CONCEDENTE_EMTU: ", e);
		}

		return new ArrayList<>();
	}

	public int buscaTipoSenha() {

		Parametros tipoSenha = buscarPorChave("senha_criptografada");

		if (ObjectUtil.isNotNull(tipoSenha)){
			// A value that is not numeric throws NumberFormatException to the caller; a missing
			// key gives 0.
			return Integer.valueOf(tipoSenha.getValor());
		}
		return 0;
	}

	public boolean isTipoSenhaCriptografadaMd5Base64() {
		int tipoSenha = buscaTipoSenha();
		return CadastroUtil.TIPO_SENHA_CRIPTOGRAFADA_MD5_BASE64 == tipoSenha;
	}

	public int buscaPagamentoPixTimeout() {
		String timeoutParam = buscarValorPorChave("pagamento_pix_timeout");
		if (StringUtils.isNotEmpty(timeoutParam)) {
			// A value that is not numeric throws here, while "" from a missing key falls through
			// to the default.
			return Integer.parseInt(timeoutParam);
		}
		return PAGAMENTO_PIX_TIMEOUT_EM_SEGUNDOS_PADRAO;
	}

	public boolean validaCupomDescontoPorDocumento() {
		// This flag and those below all use isParametroValorAtivo, so each is false when its key
		// is absent.
		return isParametroValorAtivo("validacao_cupom_desconto_por_documento");
	}

	/**
	 * Venda, consulta e cadastro pela RJ API no lugar do driver XML.
	 */
	public boolean usaRjApi() {
		return isParametroValorAtivo("usa_rjapi");
	}

	public boolean loginRjapiAtivo() {
		return isParametroValorAtivo("login_rjapi_ativo");
	}

	public boolean driverRjapiAtivo() {
		return isParametroValorAtivo("driver_rjapi_ativo");
	}

	/**
	 * These string accessors return "" rather than null when the key is missing from both tables.
	 */
	public String buscaRjApiUrlRequest() {
		return buscarValorPorChave("api_url_request");
	}

	public String buscaRjApiCrendecialRequest() {
		return buscarValorPorChave("api_credencial_request");
	}

	public String buscaRjApiTenantIdRequest() {
		return buscarValorPorChave("api_tenant_id_request");
	}

	public String buscaNupayReturnUrl() {
		return buscarValorPorChave("nupay_return_url");
	}

	public String buscaNupayCancelUrl() {
		return buscarValorPorChave("nupay_cancel_url");
	}

	/**
	 * Historico de compras tambem lido da tabela carrinho do site.
	 */
	public boolean historicoComprasVendawebAtivo() {
		return isParametroValorAtivo("historico_compras_vendaweb_ativo");
	}

	/**
	 * Vendas feitas pelo VendaBroker (RJ API): o cancelamento vai pela API.
	 */
	public boolean isVendaBroker() {
		return isParametroValorAtivo("venda_broker");
	}

	public boolean usaQrcodeEmbarqueOffline() {
		return isParametroValorAtivo("usa_qrcode_embarque_offline");
	}

	public boolean gerarBarcodeCuritiba() {
		return isParametroValorAtivo("gerar_barcode_curitiba");
	}
	
	
}
