package br.com.lanbemex.acessoxml.bean;

import java.util.Comparator;

/**
 * Orders trips by their class name, trips without class last.
 */
public class ComparatorClasse implements Comparator<ResumoViagem> {

	@Override
	public int compare(ResumoViagem resumo, ResumoViagem resumoNovo) {
		// A null class sorts after any named one, and two nulls tie. Names compare ignoring case.
		if (resumo.getClasse() == null) {
			return resumoNovo.getClasse() == null ? 0 : 1;
		}
		return resumoNovo.getClasse() == null ? -1 : resumo.getClasse().compareToIgnoreCase(resumoNovo.getClasse());
	}
}
