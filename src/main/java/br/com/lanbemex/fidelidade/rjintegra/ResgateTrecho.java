package br.com.lanbemex.fidelidade.rjintegra;

import java.math.BigDecimal;
import java.util.List;

/** Trecho resgatável com pontos: fator de pontos e classes em que vale. */
public class ResgateTrecho {

	/**
	 * Both fields have getters only; nothing in this class assigns them, so they start null.
	 */
	private List<Classe> classes;
	private BigDecimal fator;

	public List<Classe> getClasses() {
		return classes;
	}

	public BigDecimal getFator() {
		return fator;
	}
}
