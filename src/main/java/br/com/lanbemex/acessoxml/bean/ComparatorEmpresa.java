package br.com.lanbemex.acessoxml.bean;

import java.util.Comparator;

/**
 * Orders trips by company name, trips without company last.
 */
public class ComparatorEmpresa implements Comparator<ResumoViagem> {

	@Override
	public int compare(ResumoViagem resumo, ResumoViagem resumoNovo) {
		// A null company sorts after any named one, and two nulls tie. Names compare ignoring
		// case, so "ABC" and "abc" tie.
		if (resumo.getEmpresa() == null) {
			return resumoNovo.getEmpresa() == null ? 0 : 1;
		}
		return resumoNovo.getEmpresa() == null ? -1 : resumo.getEmpresa().compareToIgnoreCase(resumoNovo.getEmpresa());
	}
}
