/*
 * Declares the trip-search contract: a Consulta for an origin, destination and date, then
 * ResumoViagem lists with durations, time-of-day filtering and ticket points, formatted nearby
 * dates and weekday or day-month labels, and filling a ViagemSelecionada from a chosen trip.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.fidelidade.enums.Sentido;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.vendaweb.bean.DatasProximasFormatadas;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface ConsultaBs {

	/**
	 * This method and setParametrosViagemSelecionada both declare ParseException, which callers
	 * must catch or pass on.
	 */
	Consulta consulta(Date sempar, Parada origem, Parada destino, String mData, String mMes, String string,
			boolean b, Sentido universal) throws ParseException;

	List<ResumoViagem> duracaoPorViagem(Consulta consulta);

	/**
	 * This method and atribuirPontuacaoBilhete take and return ResumoViagem lists, so they can be
	 * applied one after another to the list from duracaoPorViagem.
	 */
	List<ResumoViagem> removeHorarioDoDiaPorParametro(List<ResumoViagem> lsIda, boolean b, Date sempar);

	String preencheSemana(String paramWeek, Date sempar, int i);

	String preencheDiaMes(String paramDateDayMonth, Date sempar, int i);

	List<ResumoViagem> atribuirPontuacaoBilhete(List<ResumoViagem> lsIda, boolean paramTicket);

	DatasProximasFormatadas preencheData(Date sempar);

	ViagemSelecionada setParametrosViagemSelecionada(ViagemSelecionada viagemSelecionada, ResumoViagem resumoViagem,
			boolean b) throws ParseException;

	
}
