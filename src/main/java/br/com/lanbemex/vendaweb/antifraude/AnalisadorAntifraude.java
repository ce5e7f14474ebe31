/*
 * Contract for an anti-fraud check: analyse a payment confirmation, then read back the stored risk
 * result.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;

public interface AnalisadorAntifraude {
	RetornoAnaliseRisco analisarTransacao(ConfirmacaoDePagamento cp) throws AnaliseAntifraudeException;
	RetornoAnaliseRisco getRetornoAnaliseRisco();
}
