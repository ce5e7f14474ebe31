package br.com.lanbemex.vendaweb.dao.hibernate;

import java.util.List;

/**
 * O rowCount do Hibernate volta como Integer ou Long conforme a versao; aqui vira sempre Long.
 */
public final class HibernateFix {

	private HibernateFix() {
	}

	public static Long count(List<?> resultado) {
		// A null or empty result, or a null first element, counts as zero instead of throwing.
		if (resultado == null || resultado.isEmpty() || resultado.get(0) == null) {
			return 0L;
		}
		return ((Number) resultado.get(0)).longValue();
	}
}
