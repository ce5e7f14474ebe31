/*
 * Base for anti-fraud analysers: subclasses implement analisarTransacao and store the outcome
 * through setRetornoAnaliseRisco, which getRetornoAnaliseRisco then returns. newInstance picks the
 * implementation from parameters read through ParametrosService.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.lanbemex.vendaweb.antifraude.cybersource.AnalisadorCybersource;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosCartaoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class AnalisadorAntifraudeBase implements AnalisadorAntifraude {

	/**
	 * Log entries go under the AnalisadorCybersource category, not this class.
	 */
	private static Logger log = Logger.getLogger(AnalisadorCybersource.class);

	protected final ParametrosCartaoService parametrosCartaoService;
	protected final ParametrosService parametrosService;

	/**
	 * Services are looked up from the Spring context, so the context must be ready before any
	 * subclass is built.
	 */
	public AnalisadorAntifraudeBase() {
		super();
		parametrosCartaoService = ApplicationContextHolder.getContext().getBean(ParametrosCartaoService.class);
		parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}

	@Override
	public abstract RetornoAnaliseRisco analisarTransacao(ConfirmacaoDePagamento cp) throws AnaliseAntifraudeException;

	/**
	 * Returns a new AnalisadorCybersource on the first parameter with key cyber_source_ativo whose
	 * value is active; with none, it returns null, so callers must check.
	 */
	public static AnalisadorAntifraudeBase newInstance() {
		ParametrosService parametrosAntifraudeService = ApplicationContextHolder.getContext()
				.getBean(ParametrosService.class);
		List<Parametros> parametrosAntifraudesAtivos = parametrosAntifraudeService
				.buscarPorVariasChaves("cyber_source_ativo");

		for (Parametros paramAntifraudeAtivo : parametrosAntifraudesAtivos) {
			String chave = paramAntifraudeAtivo.getChave();
			if ("cyber_source_ativo".equals(chave) && paramAntifraudeAtivo.isValorAtivo()) {
				log.info("Instanciando analisador Cybersouce");
				return new AnalisadorCybersource();
			}
		}
		return null;
	}

	@Override
	public RetornoAnaliseRisco getRetornoAnaliseRisco() {
		return retornoAnaliseRisco;
	}

	protected void setRetornoAnaliseRisco(RetornoAnaliseRisco retornoAnaliseRisco) {
		this.retornoAnaliseRisco = retornoAnaliseRisco;
	}

	/**
	 * Stays null until a subclass stores a result, so reading it before analysis gives null.
	 */
	private RetornoAnaliseRisco retornoAnaliseRisco = null;

}
