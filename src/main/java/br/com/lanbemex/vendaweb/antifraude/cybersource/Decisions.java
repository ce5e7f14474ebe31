package br.com.lanbemex.vendaweb.antifraude.cybersource;

/**
 * Resultados possiveis da decisao da análise de risco do Cyber
 * 
 *
 */
public enum Decisions {
	/**
	 * Reordering these constants changes their ordinal() values and compareTo results.
	 */
	ACCEPT, REJECT, ERROR, REVIEW
}
