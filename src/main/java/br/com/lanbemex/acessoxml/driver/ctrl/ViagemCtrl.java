/*
 * Turns a bus search result into the trip model. It finds a trip's corrida id among search
 * summaries, copies schedule and fare data onto a Viagem, and builds a single-section seat layout
 * from the bus diagram and the per-category availability. popularViagem and popularViagemConexao
 * both build the layout through recuperarLayout, recuperarSecao and recuperarItens, which also
 * write fare fields and the availability list onto the Viagem. Each seat's occupied flag and type
 * come from the diagram status combined with the seats that availability entries list per
 * category.
 */
package br.com.lanbemex.acessoxml.driver.ctrl;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Layout;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.Secao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Classe controladora de regras de negócio
 */
public class ViagemCtrl {

	private static final String SECAO_NOME = "Unica";
	private static final String ASSENTO_DESOCUPADO = "0";
	private static final String ASSENTO_OCUPADO = "1";

	/**
	 * Diagram status codes. DP and SG count as free; RD matters only for seats listed under a
	 * category.
	 */
	public static final String STATUS_POLTRONA_DISPONIVEL = "DP";
	private static final String STATUS_POLTRONA_RESERVADA = "RD";
	private static final String STATUS_POLTRONA_SUGERIDO = "SG";
	/**
	 * Diagram entries whose seat code starts with this prefix get no Assento, and their Item keeps
	 * a null seat.
	 */
	private static final String PREFIXO_POLTRONA_TOTALBUS = "P0";

	/**
	 * Returns the id of the first summary that matches all five trip fields. If none match,
	 * including when the list is empty, it throws.
	 */
	public Long recuperarCorridaId(Viagem viagem, List<ResumoViagem> lsResumoViagens) throws Exception {
		for (ResumoViagem resumoViagem : lsResumoViagens) {
			boolean isIdentificado = identificarViagem(viagem, resumoViagem);
			if (isIdentificado) {
				return AcessoDriverConverter.strToLong(resumoViagem.getCorridaId());
			}
		}
		throw new Exception("Nenhuma Corrida Encontrada!");
	}

	/**
	 * Fields are compared after trimming, so surrounding spaces don't matter, but each of the ten
	 * values must be non-null.
	 */
	private boolean identificarViagem(Viagem viagem, ResumoViagem resumoViagem) {
		if (viagem.getOrigem().trim().equals(resumoViagem.getOrigem().trim())
				&& viagem.getDestino().trim().equals(resumoViagem.getDestino().trim())
				&& viagem.getData().trim().equals(resumoViagem.getData().trim())
				&& viagem.getServico().trim().equals(resumoViagem.getServico().trim())
				&& viagem.getGrupo().trim().equals(resumoViagem.getGrupo().trim())) {
			return true;
		}
		return false;
	}

	/**
	 * The departure and arrival strings must have at least 16 characters, with the date at
	 * positions 0–9 and HH:mm at 11–15.
	 */
	public void popularViagemConexao(Viagem viagem, Autobus autobus) {
		viagem.setSaida(new Saida());
		viagem.getSaida().setDia("0");
		viagem.getSaida().setHora(autobus.getItemCorrida().getFechorSalida().substring(11, 16));
		viagem.setData(autobus.getItemCorrida().getFechorSalida().substring(0, 10));
		viagem.setFecCorrida(autobus.getItemCorrida().getFechaCorrida());
		
		viagem.setChegada(new Chegada());
		viagem.getChegada().setHora(autobus.getItemCorrida().getFechorLlegada().substring(11, 16));
		// The arrival day is "1" whenever its date part differs from the departure date, however
		// many days apart they are.
		viagem.getChegada().setDia(autobus.getItemCorrida().getFechorLlegada().substring(0, 10)
				.equals(autobus.getItemCorrida().getFechorSalida().substring(0, 10)) ? "0" : "1");
		viagem.getChegada().setHora(autobus.getItemCorrida().getFechorLlegada().substring(11, 16));
		viagem.setDataHoraSaida(autobus.getItemCorrida().getFechorSalida());
		viagem.setDataHoraChegada(autobus.getItemCorrida().getFechorLlegada());
		viagem.setPricingAplicado(autobus.getPricingAplicado());
		viagem.setLayout(recuperarLayout(new Layout(), autobus, viagem));
	}
	
	
	/**
	 * Sets only pricing and layout, and leaves the trip's schedule fields as they were.
	 */
	public void popularViagem(Viagem viagem, Autobus autobus) {
		viagem.setPricingAplicado(autobus.getPricingAplicado());
		viagem.setLayout(recuperarLayout(new Layout(), autobus, viagem));
	}

	private Layout recuperarLayout(Layout layout, Autobus autobus, Viagem viagem) {
		layout.setSecao(recuperarSecao(new Secao(), autobus, viagem));
		return layout;
	}

	private Secao recuperarSecao(Secao secao, Autobus autobus, Viagem viagem) {
		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItens(new ArrayList<Item>(), autobus, viagem));
		return secao;
	}

	/**
	 * Returns the list unchanged, with no fare fields written, when the diagram or the
	 * availability is null or empty.
	 */
	private List<Item> recuperarItens(List<Item> lsItens, Autobus autobus, Viagem viagem) {
		// Verifica se o diagrama veio com conteudo.
		if (autobus.getDetallesDiagrama() == null || autobus.getDisponibilidad() == null) {
			return lsItens;
		}
		if (autobus.getDetallesDiagrama().isEmpty() || autobus.getDisponibilidad().isEmpty()) {
			return lsItens;
		}
		
		// Maps a seat number to the category id of the availability entry that lists it.
		Map<String, Integer> poltronasReservadasCategoria = new HashMap<String, Integer>();
		for (Disponibilidad disponibilidad : autobus.getDisponibilidad()) {
			// If several entries have category 1, the values of the last one remain on the trip.
			if (disponibilidad.getCategoriaId() == 1) { // recuperar os valores da poltrona somente quando for categoria todos
				viagem.setCategoriaId(disponibilidad.getCategoriaId());
				viagem.setImporteOutros(disponibilidad.getImporteOutros());
				viagem.setImportePedagio(disponibilidad.getImportePedagio());
				viagem.setImporteSeguro(disponibilidad.getImporteSeguro());
				viagem.setImporteTarifa(disponibilidad.getImporteTarifa());
				viagem.setImporteTaxaEmbarque(disponibilidad.getImporteTaxaEmbarque());
				viagem.setPricingEspecifico(disponibilidad.getPricingEspecifico());
				viagem.setSegurow2i("0");
				// The price sums tarifa, taxa de embarque, pedagio and outros but leaves out
				// seguro; for example 50 + 5 + 3 + 2 gives "60".
				BigDecimal totalPassagem = BigDecimal.ZERO;
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTarifa());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTaxaEmbarque());
				totalPassagem = totalPassagem.add(disponibilidad.getImportePedagio());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteOutros());
				viagem.setPreco(totalPassagem.toPlainString());
				// Exceptions here are ignored, so segurow2i keeps "0" if the first assignment
				// fails.
				try {
					viagem.setSegurow2i(String.valueOf(autobus.getSeguroOpcionalValor()));
					viagem.setSegurow2iId(String.valueOf(autobus.getSeguroOpcionalId()));
					viagem.setSegurow2iKm(String.valueOf(autobus.getSeguroOpcionalKm()));
				} catch (Exception e) {
				}
			}
			// The value is split on ';' into seat numbers, and every one of them is tagged with
			// this entry's category. A seat listed by two entries keeps the category of the later
			// one.
			String listaPoltronasReservadasTotalbus = disponibilidad.getPrimeiraPoltronaDisponivel();
			if (StringUtils.isNotEmpty(listaPoltronasReservadasTotalbus)) {
				String[] poltronasReservadasTotalbus = listaPoltronasReservadasTotalbus.split(";");
				for (int i = 0; i < poltronasReservadasTotalbus.length; i++) {
					String poltronaReservada = poltronasReservadasTotalbus[i];
					poltronasReservadasCategoria.put(poltronaReservada, disponibilidad.getCategoriaId());
				}
			}
		}

		Assento assento;
		// One Item per diagram entry, in diagram order. Y comes from fila and X from coluna, so
		// both must be non-null.
		for (DetalleDiagrama detalleDiagrama : autobus.getDetallesDiagrama()) {
			Item item = new Item();
			assento = recuperarAssento(detalleDiagrama, poltronasReservadasCategoria);
			item.setY(detalleDiagrama.getFila().toString());
			item.setX(detalleDiagrama.getColuna().toString());
			item.setAssento(assento);
			lsItens.add(item);
		}
		viagem.setLsTotalBusDisponibilidade(autobus.getDisponibilidad());
		return lsItens;
	}

	/**
	 * Returns null for a missing seat code or a prefixed one. Otherwise the occupied flag comes
	 * from the status, and the category map can then override it.
	 */
	private Assento recuperarAssento(DetalleDiagrama detalleDiagrama, Map<String, Integer> poltronasReservadasCategoria) {

		if (detalleDiagrama.getAsiento() == null || detalleDiagrama.getAsiento().startsWith(PREFIXO_POLTRONA_TOTALBUS)) {
			return null;
		}

		Assento assento = new Assento();
		assento.setNumero(detalleDiagrama.getAsiento());
		// The type stays blank for seats that no category lists.
		assento.setTipo(" ");

		// status da poltrona veio do totalbus
		String statusPoltronaTotabus = detalleDiagrama.getStatus().trim();

		// ocupado 0 = nao ocupado e 1 = ocupado
		if (STATUS_POLTRONA_DISPONIVEL.equals(statusPoltronaTotabus)
				|| STATUS_POLTRONA_SUGERIDO.equals(statusPoltronaTotabus)) {
			assento.setOcupado(ASSENTO_DESOCUPADO);
		} else { // indica que não está disponível
			assento.setOcupado(ASSENTO_OCUPADO);
		}

		boolean isPoltronaReservadaCategoria = poltronasReservadasCategoria
				.containsKey(detalleDiagrama.getAsiento());

		// A seat listed under a category takes that category id as its type, and the status rule
		// is inverted: RD means free, anything else means taken. For example, seat "12" under
		// category 3 with RD gets tipo "3" and ocupado "0", while with DP it gets ocupado "1".
		if (isPoltronaReservadaCategoria) {
			assento.setTipo(poltronasReservadasCategoria.get(detalleDiagrama.getAsiento()).toString());
			if (STATUS_POLTRONA_RESERVADA.equals(statusPoltronaTotabus)) {
				assento.setOcupado(ASSENTO_DESOCUPADO);
			} else {
				assento.setOcupado(ASSENTO_OCUPADO);
			}
		}

		return assento;
	}

	/**
	 * Non-numeric text is returned as is, "5" becomes "05" and "10" stays "10".
	 */
	private String tratarAssento(String assento) {
		// poltrona de 1 a 9: adicionar ZERO à esquerda
		try {
			Integer.parseInt(assento);
		} catch(NumberFormatException e) {
			return assento;
		}
		if (assento != null && !assento.isEmpty() && (Integer.parseInt(assento) < 10)) {
			return "0".concat(assento);
		}
		return assento;
	}

	/**
	 * Maps rows 1, 3, 4, 5 and 7 to 4, 3, 2, 1 and 0; any other row gives null, and a null row
	 * throws.
	 */
	private String tratarFila(String fila) {
		// Converte a fileira enviada pelo totalbus para a fileira do layout
		if (fila.equals("1")) {
			return "4";
		} else if (fila.equals("3")) {
			return "3";
		} else if (fila.equals("5")) {
			return "1";
		} else if (fila.equals("7")) {
			return "0";
		} else if ("4".equals(fila)) {
			return "2";
		}
		return null;
	}

}
