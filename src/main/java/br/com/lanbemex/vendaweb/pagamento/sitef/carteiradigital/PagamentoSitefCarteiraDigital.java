/*
 * Runs one digital-wallet payment through the SiTef client library. efetuarPagamento builds the
 * connection settings from stored parameters, attaches a RetornoSitefHandler as observer and
 * starts the payment; the handler turns each SiTef callback into entries on the queue given to the
 * constructor and records the latest status, which getStatusCorrenteOperacao reports. Library
 * exceptions come back to callers as BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

import br.com.lanbemex.sitef.carteiradigital.ConfiguracoesSitef;
import br.com.lanbemex.sitef.carteiradigital.ErroConfigSitefException;
import br.com.lanbemex.sitef.carteiradigital.ErroOperacaoSitef;
import br.com.lanbemex.sitef.carteiradigital.IdentificacaoComprador;
import br.com.lanbemex.sitef.carteiradigital.SitefCarteiraDigital;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 *	Pagamento por carteira digital via SiTef.
 */
public class PagamentoSitefCarteiraDigital {

	
	private static Logger log = Logger.getLogger(PagamentoSitefCarteiraDigital.class);

	/**
	 * Looked up from the Spring context when each instance is created, so the context must already
	 * be available at construction.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	
	private RetornoSitefHandler retornoSitefHandler;

	/**
	 *  Prefixo do identificador do terminal no SiTef.
	 */
    private static final String PREFIXO_ID_TERMINAL = "SE";
	
	public static final int STATUS_SUCESSO_CONFIRMACAO = 100;
	public static final int STATUS_ERRO_CONFIRMACAO = 101;
	
	
	/**
	 * The handler keeps a reference to the caller's list, not a copy, so the caller sees every
	 * event appended during the payment.
	 */
	public PagamentoSitefCarteiraDigital(LinkedList<RetornoOperacaoSitefCarteiraDigital> filaRetornoOperacaoSitef) {
		this.retornoSitefHandler = new RetornoSitefHandler(filaRetornoOperacaoSitef); 
	}
	
	public void efetuarPagamento(BigDecimal vlrTotalTransacao) throws BusinessException {
		log.info("iniciando processo de pagamento no sitef...");
		try {
			ConfiguracoesSitef configuracoesSitef = buscarConfiguracoesPixSitef();
			SitefCarteiraDigital sitefCarteiraDigital = new SitefCarteiraDigital(configuracoesSitef);
			// Registration comes before processarPagamento so that callbacks raised while the
			// payment runs reach the handler and its queue.
			sitefCarteiraDigital.registrarObserver(retornoSitefHandler);
			String numOperacion = "";
			IdentificacaoComprador identificacaoComprador = null;
			log.info("aguardando processo no servidor sitef...");
			sitefCarteiraDigital.processarPagamento(vlrTotalTransacao,numOperacion,identificacaoComprador);
		} catch (ErroConfigSitefException e) {
			log.error("Erro Sitef Carteira Digital", e);
			throw new BusinessException("Erro Sitef Carteira Digital: " + e.getMessage());
		} catch (ErroOperacaoSitef eos) {
			log.error("Erro Operacao Sitef Carteira Digital", eos);
			throw new BusinessException("Erro Sitef Carteira Digital: " + eos.getMessage());
		}                
		log.info("processo de pagamento finalizado no sitef.");
	}
	
	private IdentificacaoComprador getIdentificacaoComprador(ConfirmacaoDePagamento confirmacaoDePagamento) {
		IdentificacaoComprador identificacaoComprador = new IdentificacaoComprador();
		return identificacaoComprador;
	}
	
	private ConfiguracoesSitef buscarConfiguracoesPixSitef(){
		log.info("buscando configurações do sitef...");
		String enderecoServidorParam = "sitef_pix_endereco_servidor";
		String sitefEmpresaParam = "sitef_pix_num_empresa";	
		List<Parametros> parametrosSitefPix = parametrosService.buscarPorVariasChaves(enderecoServidorParam, sitefEmpresaParam);
		ConfiguracoesSitef configuracoesSitef = new ConfiguracoesSitef();
		// The terminal number is fixed at "SE000001" for every payment.
		configuracoesSitef.setNumeroTerminal(PREFIXO_ID_TERMINAL + "000001");
			// Each parameter is matched by key; a key missing from the result leaves its setting
			// unset, and if a key came back twice the later value would win.
			for(Parametros param : parametrosSitefPix){
				if(enderecoServidorParam.equals(param.getChave())) {
					configuracoesSitef.setEnderecoServidor(param.getValor());
				}
				if(sitefEmpresaParam.equals(param.getChave())) {
					configuracoesSitef.setCodigoLoja(param.getValor());
				}
			}
		return configuracoesSitef;
	}
	
	/**
	 * Last status captured by the handler; 0, the int default, before any callback arrives.
	 */
	public int getStatusCorrenteOperacao(){
		return this.retornoSitefHandler.getStatusCorrenteOperacao();
	}
}
