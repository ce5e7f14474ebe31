/*
 * Picks the payment gateway settings (PagamentoParametros) for a purchase. It works from the
 * companies of the cart's tickets and from key/value settings read through ParametrosService.
 * Generic lookups go through PagamentoParametrosService and fall back, in turn, to a company, a
 * priority company, the default gateway and the sigla J3. The Cielo 3.0 and e.Rede debit lookups
 * instead build a PagamentoParametros from per-company keys, with chave holding the merchant id or
 * PV and ip holding the merchant key or token. The shared setting pagamento_multiempresa set to 0
 * rejects carts with more than one company. A query of completed purchases returns either an Erro
 * or the tickets found.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.totalbus.ws.Erro;
import br.com.lanbemex.vendaweb.bean.BilhetesTotem;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ListUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ParametrosPagamentoBs {

	/**
	 * Both services are resolved once, in the constructor, and used by every method;
	 * PagamentoParametrosService is instead fetched from the context on each call.
	 */
	private final ParametrosService parametrosService;
	private final CarrinhoService carrinhoService;

	/**
	 * Pulls beans from the Spring context held by ApplicationContextHolder, so an instance can
	 * only be built once that context is available.
	 */
	public ParametrosPagamentoBs() {
		parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
	}

	private static Logger log = Logger.getLogger(ParametrosPagamentoBs.class);
	
	/**
	 * Pass-through that returns whatever the service holds for the sigla, with none of the
	 * fallbacks of buscarParametroPagamento.
	 */
	public PagamentoParametros buscarPorSiglaEmpresa(String sigla) {
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		return pagamentoParametrosService.buscarPorSiglaEmpresa(sigla);
	}
	
	/**
	 * Chooses the gateway settings for a purchase; a non-blank empresaSigla replaces the companies
	 * read from the tickets. Example: tickets of companies A and B, pagamento_multiempresa set to
	 * 1 and pagamento_multiempresa_prioritaria set to A give A's settings, else the default
	 * gateway, else those of J3.
	 */
	public PagamentoParametros buscarParametroPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String empresaSigla) throws BusinessException {
		
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		// The default gateway is loaded first because it is the PayU answer and stays the result
		// when the single-company branch finds an empty company list.
		PagamentoParametros parametroPagamento = pagamentoParametrosService.buscarGateway();
		Parametros parametroMultiempresa;
		// PayU skips all per-company selection whenever a default gateway exists.
		if( ObjectUtil.isNotNull(parametroPagamento) && 
				ObjectUtil.isNotNull(confirmacaoDePagamento.getFormaPagamento()) && confirmacaoDePagamento.getFormaPagamento().equals("payu") ) {
			return parametroPagamento;
		}
		List<String> lsEmpresa = new ArrayList<String>();
		// With no sigla given, distinct siglas are collected from every ticket, so one company
		// across several tickets counts once.
		if(StringUtils.isBlank(empresaSigla)){
			popularListasEmpresa(confirmacaoDePagamento, lsEmpresa, null);
		} else {
			lsEmpresa.add(empresaSigla);
		}
		
		
		parametroMultiempresa = parametrosService.buscarPorChave("pagamento_multiempresa");
		// Only the exact value 0 turns multi-company selling off; a missing setting or any other
		// value takes the multi-company branch.
		if(ObjectUtil.isNotNull(parametroMultiempresa)  && parametroMultiempresa.getValor().equals("0")){
			log.info(" Nao vende MultiEmpresa ");
				// Pagamento Monoempresa  
			if(lsEmpresa.size()>1){
				// Two or more companies cannot share one payment in this mode, so the cart is
				// rejected with the message key erroMultiEmpresa.
				log.info("Mais de uma empresa no Carrinho : " + lsEmpresa.get(0) + " " + lsEmpresa.get(1) ); 
				throw new BusinessException("erroMultiEmpresa");
			} else if (lsEmpresa.size()==1){
				// procurar parametro de acordo com empresa
				log.info("Buscando por empresa : " + lsEmpresa.get(0)); 
				// The company's own settings win; the default gateway covers a company with none.
				parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(lsEmpresa.get(0));
				if(ObjectUtil.isNull(parametroPagamento)){
					parametroPagamento = pagamentoParametrosService.buscarGateway();
				} 
			}
		} else {
				// Vende Multiempresa
			log.info("Vende MultiEmpresa ");
			// With several companies, one account receives the whole payment: the company named by
			// pagamento_multiempresa_prioritaria, or the default gateway when that setting or its
			// configuration is missing. With one company, the else branch has no default-gateway
			// fallback, so a missing configuration goes straight to the J3 lookup; its get(0)
			// needs at least one sigla.
			if(lsEmpresa.size()>1){
				Parametros parametroMultiempresaPriori = parametrosService.buscarPorChave("pagamento_multiempresa_prioritaria");
				if(ObjectUtil.isNotNull(parametroMultiempresaPriori)){
					log.info("Empresa Prioritaria: " + parametroMultiempresaPriori.getValor()); 
					parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(parametroMultiempresaPriori.getValor());
					if(ObjectUtil.isNull(parametroPagamento)){
						log.info("Nao tem empresa prioritaria"); 
						parametroPagamento = pagamentoParametrosService.buscarGateway();
					}
				} else {
					log.info("Nao tem empresa prioritaria");
					parametroPagamento = pagamentoParametrosService.buscarGateway();
				}
			} else {
				// procurar parametro de acordo com empresa
				parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(lsEmpresa.get(0));
			}
		}
		// Last resort on every path: the settings stored for sigla J3, which may themselves be
		// null.
		if(ObjectUtil.isNull(parametroPagamento)) {
			log.info("Empresa nao configurada, busca parametro J3");
			parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa("J3");
		}
		return parametroPagamento;
	}
	
	/**
	 * Same selection as the multi-company branch of buscarParametroPagamento, but it ignores
	 * pagamento_multiempresa and the PayU shortcut and always reads the companies from the
	 * tickets.
	 */
	public PagamentoParametros buscarParametroPagamentoAntesPagamentoAdyen(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		// This first lookup is overwritten by both branches below.
		PagamentoParametros parametroPagamento = pagamentoParametrosService.buscarGateway();
		List<String> lsEmpresa = new ArrayList<String>();
		popularListasEmpresa(confirmacaoDePagamento, lsEmpresa, null);
		log.info("Vende MultiEmpresa ");
			// Vende Multiempresa
		if(lsEmpresa.size()>1){
			Parametros parametroMultiempresaPriori = parametrosService.buscarPorChave("pagamento_multiempresa_prioritaria");
			if(ObjectUtil.isNotNull(parametroMultiempresaPriori)){
				log.info("Empresa Prioritaria: " + parametroMultiempresaPriori.getValor()); 
				parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(parametroMultiempresaPriori.getValor());
				if(ObjectUtil.isNull(parametroPagamento)){
					log.info("Nao tem empresa prioritaria"); 
					parametroPagamento = pagamentoParametrosService.buscarGateway();
				}
			} else {
				log.info("Nao tem empresa prioritaria");
				parametroPagamento = pagamentoParametrosService.buscarGateway();
			}
		} else {
			// procurar parametro de acordo com empresa
			parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(lsEmpresa.get(0));
		}
		
		if(ObjectUtil.isNull(parametroPagamento)) {
			log.info("Empresa nao configurada, busca parametro J3");
			parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa("J3");
		}
		return parametroPagamento;
	}

	/**
	 * Builds Cielo 3.0 debit settings from per-company keys rather than from
	 * PagamentoParametrosService. Any failure inside the try is logged and replaced by
	 * erroMultiEmpresa, including the BusinessException that names a missing merchant key, so
	 * callers see only that message key.
	 */
	public PagamentoParametros buscarParametroPagamentoCieloDebito(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		List<String> lsEmpresa = new ArrayList<String>();
		List<String> listaMarkaNome = new ArrayList<>();
		
		popularListasEmpresa(confirmacaoDePagamento, lsEmpresa, listaMarkaNome);
		
		// A fresh object filled field by field by configurarParametroPagamento.
		PagamentoParametros parametroPagamento = new PagamentoParametros();
		
		try {
			
			Merchan merchan = new Merchan();
			// Order matters: configurarParametroPagamento and the logging read the merchant id and
			// key that definirDadosMerchan sets.
			definirDadosMerchan(merchan, lsEmpresa, listaMarkaNome);
			configurarParametroPagamento(parametroPagamento, merchan);
			logarInformacoesDeCompraCieloDebito(confirmacaoDePagamento.getHashId(), parametroPagamento, merchan);
			
			return parametroPagamento;
		} catch (Exception e) {
			log.info("ERRO AO BUSCAR PARAMETROS PAGAMENTO DEBITO ", e);
			throw new BusinessException("erroMultiEmpresa");
		}
	}

	/**
	 * Collects distinct company siglas, and brand names when listaMarkaNome is not null, from the
	 * tickets of getLsPassagemIda and getLsPassagemVolta, keeping first-seen order and logging
	 * each new entry once. The generic lookups pass null to skip the brand list.
	 */
	private static void popularListasEmpresa(ConfirmacaoDePagamento confirmacaoDePagamento,
			List<String> lsEmpresa, List<String> listaMarkaNome) {
		List<Passagem> todasPassagens = ListUtil.join(
				confirmacaoDePagamento.getLsPassagemIda(),
				confirmacaoDePagamento.getLsPassagemVolta());
		
		for (Passagem passagem : todasPassagens) {
			ViagemSelecionada viagem = passagem.getViagem();
			if (!lsEmpresa.contains(viagem.getEmpresaSigla())) {
				lsEmpresa.add(viagem.getEmpresaSigla());
				log.info("Empresa Sigla: " + viagem.getEmpresaSigla() + ", Partida: " + viagem.getCidadeFromOrigem());
			}
			
			if (ObjectUtil.isNotNull(listaMarkaNome) && !listaMarkaNome.contains(viagem.getMarkaNome())) {
				listaMarkaNome.add(viagem.getMarkaNome());
				log.info("marka Nome: " + viagem.getMarkaNome() + ", Partida: " + viagem.getCidadeFromOrigem());
			}
		}
	}

	/**
	 * Decides which company and brand own the Cielo merchant credentials. With
	 * pagamento_multiempresa at 0 the cart must hold exactly one company and one brand name.
	 * Otherwise the value of cielo_debito_empresa_prioritaria is used as both company and brand,
	 * whatever the cart holds, and its absence raises erroMultiEmpresa.
	 */
	private void definirDadosMerchan(Merchan merchan, List<String> listaEmpresa, List<String> listaMarkaNome) throws BusinessException {
		Parametros parametroMultiempresa = parametrosService.buscarPorChave("pagamento_multiempresa");
		
		if (ObjectUtil.isNotNull(parametroMultiempresa) && "0".equals(parametroMultiempresa.getValor())) {
			log.info("PARAMETRO pagamento_multiempresa INATIVO");
			
			// Brand names are checked too, so one company whose tickets carry two brand names is
			// also rejected.
			if (listaEmpresa.size() > 1 || listaMarkaNome.size() > 1) {
				log.error("Mais de uma empresa no Carrinho : " + StringUtils.join(listaMarkaNome,","));
				throw new BusinessException("erroMultiEmpresa");
			}
			
			merchan.setEmpresa(listaEmpresa.get(0));
			merchan.setMarkaNome(listaMarkaNome.get(0));
		} else {
			log.info("PARAMETRO pagamento_multiempresa ATIVO");
			
			Parametros empresaPrioritaria = parametrosService.buscarPorChave("cielo_debito_empresa_prioritaria");
			if (ObjectUtil.isNull(empresaPrioritaria)) {
				log.error("PARAMETRO 'cielo_debito_empresa_prioritaria' do CIELO_API_30 nao configurado");
				throw new BusinessException("erroMultiEmpresa");
			}

			
			merchan.setMarkaNome(empresaPrioritaria.getValor());
			merchan.setEmpresa(empresaPrioritaria.getValor());
		}
		// Id first, then key; each throws when neither its company key nor its brand key exists.
		Parametros merchanId = buscarMerchanId(merchan);
		merchan.setMerchanId(merchanId);
		Parametros merchanKey = buscarMerchanKey(merchan);
		merchan.setMerchanKey(merchanKey);
	}

	/**
	 * Tries cielo_debito_merchant_key_ plus the company, then plus the brand name. Example:
	 * company XY and brand Z query cielo_debito_merchant_key_XY, then cielo_debito_merchant_key_Z.
	 */
	private Parametros buscarMerchanKey(Merchan merchan ) throws BusinessException {
		String parametroMerchantKeyEmpresa = "cielo_debito_merchant_key_" + merchan.getEmpresa();
		Parametros merchanKey = parametrosService.buscarPorChave(parametroMerchantKeyEmpresa);
		String parametroMerchantKeyMarkaNome = "";
		if (ObjectUtil.isNull(merchanKey)) {
			parametroMerchantKeyMarkaNome = "cielo_debito_merchant_key_" + merchan.getMarkaNome();
			merchanKey = parametrosService.buscarPorChave(parametroMerchantKeyMarkaNome);
		}
		if (ObjectUtil.isNull(merchanKey)) {
			throw new BusinessException("PARAMETRO  " + parametroMerchantKeyEmpresa + " ou  " + parametroMerchantKeyMarkaNome + " NÃO ENCONTRADO");
		}
		return merchanKey;
	}

	/**
	 * Same two-step lookup as buscarMerchanKey, with the cielo_debito_merchant_id_ prefix.
	 */
	private Parametros buscarMerchanId(Merchan merchan) throws BusinessException {
		String parametroMerchantIdEmpresa = "cielo_debito_merchant_id_" + merchan.getEmpresa();
		Parametros merchanId = parametrosService.buscarPorChave(parametroMerchantIdEmpresa);
		String parametroMerchantIdMarkaNome = "";
		if (ObjectUtil.isNull(merchanId)) {
			parametroMerchantIdMarkaNome = "cielo_debito_merchant_id_" + merchan.getMarkaNome();
			merchanId = parametrosService.buscarPorChave(parametroMerchantIdMarkaNome);
		}
		
		if (ObjectUtil.isNull(merchanId)) {
			throw new BusinessException("PARAMETRO " + parametroMerchantIdEmpresa + " ou " + parametroMerchantIdMarkaNome + " NÃO ENCONTRADO");
		}
		
		return merchanId;
	}

	/**
	 * Maps the Cielo data onto the shared PagamentoParametros fields: chave carries the merchant
	 * id and ip carries the merchant key. Production mode is on only when cielo_debito_producao is
	 * exactly 1.
	 */
	private void configurarParametroPagamento(PagamentoParametros parametroPagamento, Merchan merchan) {
		Parametros isProducao = parametrosService.buscarPorChave("cielo_debito_producao");
		
		parametroPagamento.setGateway("cielo_30");
		parametroPagamento.setProducao("1".equals(isProducao.getValor()));

		parametroPagamento.setEmpresaSigla(merchan.getEmpresa());
		
		parametroPagamento.setChave(merchan.getMerchanId().getValor());
		
		parametroPagamento.setIp(merchan.getMerchanKey().getValor());
	}

	/**
	 * hashId must not be null, since concat is called on it; the merchant id is logged in clear
	 * and the key is masked.
	 */
	private static void logarInformacoesDeCompraCieloDebito(String hashId, PagamentoParametros parametroPagamento, Merchan merchan) {
		log.info(hashId.concat(" BUSCANDO GATEWAY DEBITO DA EMPRESA: " + merchan.getEmpresa() + ", MARKA NOME:" + merchan.getMarkaNome()));
		
		String ambienteDePagamento = parametroPagamento.getProducao() ? "PRODUCAO" : "TESTE";
		log.info(" BUSCANDO GATEWAY DE PAGAMENTO - " + ambienteDePagamento);
		log.info(merchan.getMerchanId().getChave() + " - " + merchan.getMerchanId().getValor());
		// a chave do merchant nao deve aparecer no log
		log.info(merchan.getMerchanKey().getChave() + " - ********");
		log.info(" GATEWAY " + parametroPagamento.getGateway());
		
	}

	/**
	 * Builds e.Rede debit settings from erede_debito_pv_ and erede_debito_token_ plus the first
	 * company sigla. It also writes to confirmacaoDePagamento (gateway erede,
	 * pagamentoEmpresaSigla and parametroPagamento), and the object returned is the one stored
	 * there.
	 */
	public PagamentoParametros buscarParametroPagamentoERedeDebito(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		List<String> lsEmpresa = new ArrayList<String>();
		List<String> listaMarkaNome = new ArrayList<>();
		
		popularListasEmpresa(confirmacaoDePagamento, lsEmpresa, listaMarkaNome);
		
		Parametros isProducao = parametrosService.buscarPorChave("erede_debito_producao");
		Parametros PV = null;
		Parametros token = null;
		PagamentoParametros parametroPagamento = new PagamentoParametros();;
		try {
			Parametros parametroMultiempresa = parametrosService.buscarPorChave("pagamento_multiempresa");
			// The two branches differ only in the multi-company check; with multi-company selling
			// on, the first company of the cart supplies the credentials for the whole payment.
			if( ObjectUtil.isNotNull(parametroMultiempresa)  && parametroMultiempresa.getValor().equals("0")){
					log.info(" Nao vende MultiEmpresa ");
				if(lsEmpresa.size()>1){
					log.info("Mais de uma empresa no Carrinho : " + lsEmpresa.get(0) + " " + lsEmpresa.get(1) ); 
					throw new BusinessException("erroMultiEmpresa");
				} else {
					// Trecho para definir o login da transação conforme a empresa
					log.info("BUSCANDO GATEWAY DEBITO DA EMPRESA: " + lsEmpresa.get(0) + " " + confirmacaoDePagamento.getHashId());  
					// Example: company AB reads erede_debito_pv_AB and erede_debito_token_AB; the
					// PV value goes to chave and the token to ip.
					PV = parametrosService.buscarPorChave("erede_debito_pv".concat("_").concat(lsEmpresa.get(0)));
					token = parametrosService.buscarPorChave("erede_debito_token".concat("_").concat(lsEmpresa.get(0)));
					confirmacaoDePagamento.setGateway("erede");
					parametroPagamento.setGateway("erede");
					// Production only when erede_debito_producao is exactly 1.
					parametroPagamento.setProducao(isProducao.getValor().equals("1") ? true : false);
					parametroPagamento.setChave(PV.getValor());
					parametroPagamento.setIp(token.getValor());
					parametroPagamento.setEmpresaSigla(lsEmpresa.get(0));
					confirmacaoDePagamento.setPagamentoEmpresaSigla(lsEmpresa.get(0));
					confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
					// Fim Trecho Login Transação
				}
			} else {
				// Trecho para definir o login da transação conforme a empresa
				log.info("BSUCANDO GATEWAY DEBITO DA EMPRESA: " + lsEmpresa.get(0) + " "  + confirmacaoDePagamento.getHashId());
				PV = parametrosService.buscarPorChave("erede_debito_pv".concat("_").concat(lsEmpresa.get(0)));
				token = parametrosService.buscarPorChave("erede_debito_token".concat("_").concat(lsEmpresa.get(0)));
				confirmacaoDePagamento.setGateway("erede");
				parametroPagamento.setGateway("erede");
				parametroPagamento.setProducao(isProducao.getValor().equals("1") ? true : false);
				parametroPagamento.setChave(PV.getValor());
				parametroPagamento.setIp(token.getValor());
				parametroPagamento.setEmpresaSigla(lsEmpresa.get(0));
				confirmacaoDePagamento.setPagamentoEmpresaSigla(lsEmpresa.get(0));
				confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
			}
		} catch (Exception e) {
			// BusinessException, such as erroMultiEmpresa above, is rethrown unchanged; any other
			// exception, for example from a missing setting, becomes erroMultiEmpresa.
			log.info("ERRO AO BUSCAR PARAMETROS PAGAMENTO DEBITO " + e);
			if (e instanceof BusinessException) {
				throw (BusinessException) e;
			}
			throw new BusinessException("erroMultiEmpresa");
		}
		// Reached only when the try completed, so PV, token and the stored parametroPagamento are
		// all set.
		log.info("BUSCANDO GATEWAY DE PAGAMENTO - " + (confirmacaoDePagamento.getParametroPagamento().getProducao() ? "PRODUCAO" : "TESTE" ));
		log.info("PV - " + PV.getValor());
		// o token nao deve aparecer no log
		log.info("TOKEN - " + (StringUtils.isBlank(token.getValor()) ? "" : "********"));
		log.info("GATEWAY " + parametroPagamento.getGateway());
		return confirmacaoDePagamento.getParametroPagamento();
	}

	/**
	 * Credenciais do débito da empresa, para o estorno de uma compra no débito: e.Rede (erede_debito_pv_ e
	 * erede_debito_token_ + sigla) ou Cielo 3.0 (cielo_debito_merchant_id_ e cielo_debito_merchant_key_ + sigla);
	 * null quando a empresa não tem débito nesse gateway.
	 */
	public PagamentoParametros buscarParametroPagamentoDebito(String gateway, String empresaSigla) {
		// Picks the key prefixes and the production key by gateway name, ignoring case. An unknown
		// gateway leaves chaves null, so both lookups are skipped and the method returns null.
		String[] chaves = "erede".equalsIgnoreCase(gateway) ? new String[] { "erede_debito_pv_", "erede_debito_token_", "erede_debito_producao" }
				: "cielo_30".equalsIgnoreCase(gateway) ? new String[] { "cielo_debito_merchant_id_", "cielo_debito_merchant_key_", "cielo_debito_producao" } : null;
		Parametros chave = chaves == null ? null : parametrosService.buscarPorChave(chaves[0] + empresaSigla);
		Parametros ip = chaves == null ? null : parametrosService.buscarPorChave(chaves[1] + empresaSigla);
		if (ObjectUtil.isNull(chave) || ObjectUtil.isNull(ip)) {
			return null;
		}
		PagamentoParametros parametroPagamento = new PagamentoParametros();
		// The gateway is stored as passed, in the caller's letter case.
		parametroPagamento.setGateway(gateway);
		parametroPagamento.setEmpresaSigla(empresaSigla);
		parametroPagamento.setChave(chave.getValor());
		parametroPagamento.setIp(ip.getValor());
		parametroPagamento.setProducao(parametrosService.isParametroValorAtivo(chaves[2]));
		return parametroPagamento;
	}

	/**
	 * Returns either an Erro or the list of BilhetesTotem, so callers must check the type. Codes:
	 * 01 when data, cpf or email is blank; 02 when DateUtil.validaDataConsulta rejects the date;
	 * 03 when no purchase is found.
	 */
	public Object consultaPagamentosConcluidos(String email,String cpf, String data ) {
		Erro erro = new Erro();
		if(!StringUtils.isBlank(data) && !StringUtils.isBlank(email) && !StringUtils.isBlank(cpf)){
			if(!DateUtil.validaDataConsulta(data)){
				erro.setCodigo("02");
				erro.setMensagem("Data Menor que a data atual " + data);
				log.error("Data Menor que a data atual " + data
			);}
		} else {
			erro.setCodigo("01");
			// A blank data is reported first; otherwise the blank field is cpf or email.
			erro.setMensagem(	
				StringUtils.isBlank(	data)  ? "Data não pode ser nula" : 
				StringUtils.isBlank(	cpf) || StringUtils.isBlank(	email) ? "Cpf ou Email nao podem ser nulos": null);
			log.error("Houve um erro em algum dos campos de consulta -> " + erro
			.getMensagem());
			return erro;
		}
		List<BilhetesTotem> ls = carrinhoService.buscarCompraPorCliente(cpf, email, data) ;
		log.info("Quantidade de bilhetes retornados: " + (ls.isEmpty() ? 0 : ls.size()));
		if(ls.isEmpty()) {
			erro.setCodigo("03");
			erro.setMensagem("Nao há compra para o cliente com o cpf: " + cpf + " e com o email: " + email +" ");
			return erro;
		}
		return ls;
	}

	/**
	 * Pass-through to the service, with no fallback.
	 */
	public PagamentoParametros buscarPorGateway(String gateway) {
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		return pagamentoParametrosService.buscarPorGateway(gateway);
		
	}
	
	/**
	 * Carries Cielo data from definirDadosMerchan through the two merchant lookups to
	 * configurarParametroPagamento and the logging. empresa and markaNome are set first and
	 * merchanId and merchanKey after, and the readers expect all four to be filled.
	 */
	class Merchan {
		Parametros merchanId;
		Parametros merchanKey;
		String empresa;
		String markaNome;
		
		public Parametros getMerchanId() {
			return merchanId;
		}
		public void setMerchanId(Parametros merchanId) {
			this.merchanId = merchanId;
		}
		public Parametros getMerchanKey() {
			return merchanKey;
		}
		public void setMerchanKey(Parametros merchanKey) {
			this.merchanKey = merchanKey;
		}
		public String getEmpresa() {
			return empresa;
		}
		public void setEmpresa(String empresa) {
			this.empresa = empresa;
		}
		public String getMarkaNome() {
			return markaNome;
		}
		public void setMarkaNome(String markaNome) {
			this.markaNome = markaNome;
		}
		
	}
}
