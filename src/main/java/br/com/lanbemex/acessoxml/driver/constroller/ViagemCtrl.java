package br.com.lanbemex.acessoxml.driver.constroller;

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
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.beans.PricingPoltrona;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ViagemCtrl {

	private static final String SECAO_NOME = "Unica";

	private static final String ASSENTO_DESOCUPADO = "0";
	private static final String ASSENTO_OCUPADO = "1";

	public static final String STATUS_POLTRONA_DISPONIVEL = "DP";
	private static final String STATUS_POLTRONA_RESERVADA = "RD";
	private static final String STATUS_POLTRONA_SUGERIDO = "SG";

	private static final String PREFIXO_POLTRONA_TOTALBUS = "P0";

	/**
	 * Returns the race id of the first summary that matches on origin, destination, date, service
	 * and group, all trimmed. It throws if none matches.
	 */
	public Long recuperarCorridaId(Viagem viagem, List<ResumoViagem> lsResumoViagens) throws Exception {

		for (ResumoViagem resumoViagem : lsResumoViagens) {
			if (!identificarViagem(viagem, resumoViagem))
				continue;

			return AcessoDriverConverter.strToLong(resumoViagem.getCorridaId());
		}

		throw new Exception("Nenhuma Corrida Encontrada!");
	}

	private boolean identificarViagem(Viagem viagem, ResumoViagem resumoViagem) {
		// All five fields must be non-null on both objects, or a NullPointerException is thrown.
		if (!viagem.getOrigem().trim().equals(resumoViagem.getOrigem().trim()))
			return false;

		if (!viagem.getDestino().trim().equals(resumoViagem.getDestino().trim()))
			return false;

		if (!viagem.getData().trim().equals(resumoViagem.getData().trim()))
			return false;

		if (!viagem.getServico().trim().equals(resumoViagem.getServico().trim()))
			return false;

		if (!viagem.getGrupo().trim().equals(resumoViagem.getGrupo().trim()))
			return false;

		return true;
	}

	public void popularViagemConexao(Viagem viagem, Autobus autobus) {
		popularSaidaChegada(viagem, autobus);
		viagem.setData(autobus.getItemCorrida().getFechorSalida().substring(0, 10));
		viagem.setFecCorrida(autobus.getItemCorrida().getFechaCorrida());

		// Obtendo DataHora Saida e Chegada
		viagem.setDataHoraSaida(autobus.getItemCorrida().getFechorSalida());
		viagem.setDataHoraChegada(autobus.getItemCorrida().getFechorLlegada());

		// Pricing Aplicado
		viagem.setPricingAplicado(autobus.getPricingAplicado());

		// Obtendo Layout
		viagem.setLayout(recuperarLayout(new Layout(), autobus, viagem));
	}

	public void popularViagem(Viagem viagem, Autobus autobus) {
		popularSaidaChegada(viagem, autobus);

		// Pricing Aplicado
		viagem.setPricingAplicado(autobus.getPricingAplicado());

		// Obtendo Layout
		viagem.setLayout(recuperarLayout(new Layout(), autobus, viagem));
	}

	private void popularSaidaChegada(Viagem viagem, Autobus autobus) {
		// Obtendo a Hora da Saida
		viagem.setSaida(new Saida());
		viagem.getSaida().setDia("0");
		// Expects a timestamp shaped like "yyyy-MM-dd HH:mm...", with the date in characters 0–9
		// and HH:mm in 11–15. A shorter string throws StringIndexOutOfBoundsException.
		viagem.getSaida().setHora(autobus.getItemCorrida().getFechorSalida().substring(11, 16));

		// Obtendo a Hora da Chegada
		viagem.setChegada(new Chegada());
		// Sets day "1" for any arrival date that differs from the departure date, even when the
		// gap is more than one day.
		viagem.getChegada().setDia(autobus.getItemCorrida().getFechorLlegada().substring(0, 10).equals(autobus.getItemCorrida().getFechorSalida().substring(0, 10)) ? "0" : "1");
		viagem.getChegada().setHora(autobus.getItemCorrida().getFechorLlegada().substring(11, 16));
	}

	private Layout recuperarLayout(Layout layout, Autobus autobus, Viagem viagem) {
		layout.setSecao(recuperarSecao(new Secao(), autobus, viagem));

		return layout;
	}

	private Secao recuperarSecao(Secao secao, Autobus autobus, Viagem viagem) {
		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItens(new ArrayList<>(), autobus, viagem));

		return secao;
	}

	private List<Item> recuperarItens(List<Item> lsItens, Autobus autobus, Viagem viagem) {

		// Condicao se a corrida nao tiver assentos fazemos o retorno sem retornar nada.
		if (autobus.getDetallesDiagrama() == null || autobus.getDisponibilidad() == null || autobus.getDetallesDiagrama().isEmpty() || autobus.getDisponibilidad().isEmpty())
			return lsItens;

		// Map que ira armazenar Poltronas Reservadas por Categoria na corrida.
		Map<String, Integer> poltronasReservadasCategoria = new HashMap<>();

		// Varrendo Categorias de Assentos Disponiveis para encontrar Poltronas
		// Reservadas.
		for (Disponibilidad disponibilidad : autobus.getDisponibilidad()) {
			// A Categoria 1 define os valores da Viagem.
			if (disponibilidad.getCategoriaId() == 1) {
				viagem.setCategoriaId(disponibilidad.getCategoriaId());
				viagem.setImporteOutros(disponibilidad.getImporteOutros());
				viagem.setImportePedagio(disponibilidad.getImportePedagio());
				viagem.setImporteSeguro(disponibilidad.getImporteSeguro());
				viagem.setImporteTarifa(disponibilidad.getImporteTarifa());
				viagem.setImporteTaxaEmbarque(disponibilidad.getImporteTaxaEmbarque());
				viagem.setPricingEspecifico(disponibilidad.getPricingEspecifico());
				viagem.setSegurow2i("0");

				// The total excludes the insurance amount. For example, fare 50.00, boarding fee
				// 5.00, toll 3.50 and other 1.50 give "60.00". Any of these values being null
				// throws NullPointerException.
				BigDecimal totalPassagem = BigDecimal.ZERO;
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTarifa());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTaxaEmbarque());
				totalPassagem = totalPassagem.add(disponibilidad.getImportePedagio());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteOutros());

				viagem.setPreco(totalPassagem.toPlainString());

				// The insurance fields are optional. A failure while reading them keeps the "0"
				// value set above, though the id or km may be only partly set.
				try {
					viagem.setSegurow2i(String.valueOf(autobus.getSeguroOpcionalValor()));
					viagem.setSegurow2iId(String.valueOf(autobus.getSeguroOpcionalId()));
					viagem.setSegurow2iKm(String.valueOf(autobus.getSeguroOpcionalKm()));
				} catch (Exception ex) {
				}
			}

			// Despite its name, this holds a ';'-separated list of seats reserved for this
			// category. If a seat appears under several categories, the last category processed
			// wins.
			String listaPoltronasReservadasTotalbus = disponibilidad.getPrimeiraPoltronaDisponivel();

			// Condicao se existir Poltronas Reservadas para Categoria recuperamos uma a uma.
			if (StringUtils.isNotEmpty(listaPoltronasReservadasTotalbus)) {
				String[] poltronasReservadasTotalbus = listaPoltronasReservadasTotalbus.split(";");

				for (int i = 0; i < poltronasReservadasTotalbus.length; i++) {
					String poltronaReservada = poltronasReservadasTotalbus[i];

					// Alimentando Map com as Poltronas com suas respectivas Categorias.
					poltronasReservadasCategoria.put(poltronaReservada, disponibilidad.getCategoriaId());
				}
			}
		}

		// Varrendo Poltronas Ocupadas e Disponiveis para formar Layout de Corrida
		// devidamente alocando Poltronas Reservadas.
		for (DetalleDiagrama detalleDiagrama : autobus.getDetallesDiagrama()) {
			Item item = new Item();

			String fila = null;

			// When no type is set and the brand name contains "TAPAJOS", the bus is marked as type
			// 2 on the shared Autobus object itself, so the change lasts beyond this loop.
			// getNombreMarca() must not be null here.
			if (autobus.getIndtipo() == null && autobus.getItemCorrida().getNombreMarca().contains("TAPAJOS")) {
				autobus.setIndtipo(2);
			}

			// Type 2 keeps the row number exactly as received; every other type goes through
			// tratarFila, which can drop the seat.
			if (autobus.getIndtipo() != null && autobus.getIndtipo() == 2) {
				fila = detalleDiagrama.getFila() != null ? detalleDiagrama.getFila().toString() : null;
			} else {
				fila = tratarFila(AcessoDriverConverter.intToStr(detalleDiagrama.getFila()));
			}

			Assento assento = recuperarAssento(detalleDiagrama, poltronasReservadasCategoria);

			// A seat with a null or P0-prefixed number, or a row that tratarFila does not map, is
			// skipped, so the list can be shorter than the diagram.
			if (assento != null && fila != null) {
				// Y => Fileira
				item.setY(fila);
				// X => Coluna
				item.setX(AcessoDriverConverter.intToStr(detalleDiagrama.getColuna()));
				item.setAssento(assento);

				lsItens.add(item);
			}
		}

		viagem.setLsTotalBusDisponibilidade(autobus.getDisponibilidad());

		return lsItens;
	}

	public void popularViagemConexaoApi(Viagem viagem, Autobus autobus) {
		// Obtendo a Hora da Saida
		viagem.setSaida(new Saida());
		viagem.getSaida().setDia("0");
		viagem.getSaida().setHora(autobus.getItemCorrida().getFechorSalida().substring(11, 16));
		viagem.setData(autobus.getItemCorrida().getFechorSalida().substring(0, 10));
		viagem.setFecCorrida(autobus.getItemCorrida().getFechaCorrida());

		// Obtendo a Hora da Chegada
		viagem.setChegada(new Chegada());
		viagem.getChegada().setHora(autobus.getItemCorrida().getFechorLlegada().substring(11, 16));
		viagem.getChegada().setDia(autobus.getItemCorrida().getFechorLlegada().substring(0, 10).equals(autobus.getItemCorrida().getFechorSalida().substring(0, 10)) ? "0" : "1");
		viagem.getChegada().setHora(autobus.getItemCorrida().getFechorLlegada().substring(11, 16));

		// Obtendo DataHora Saida e Chegada
		viagem.setDataHoraSaida(autobus.getItemCorrida().getFechorSalida());
		viagem.setDataHoraChegada(autobus.getItemCorrida().getFechorLlegada());

		// Pricing Aplicado
		viagem.setPricingAplicado(autobus.getPricingAplicado());

		// Obtendo Layout
		Layout layout = recuperarLayoutApi(new Layout(), autobus, viagem);
		// This must run after the layout is built, because it fills the per-seat prices on the
		// items it creates. Items with a null seat are skipped inside.
		setDadosAssentoByPricingPoltrona(layout.getSecao().getLsItens(), autobus.getPricingPoltrona(), autobus.getTotalTaxas());
		viagem.setLayout(layout);
	}

	public void popularViagemApi(Viagem viagem, Autobus autobus) {
		popularSaidaChegada(viagem, autobus);

		// Pricing Aplicado
		viagem.setPricingAplicado(autobus.getPricingAplicado());

		// Obtendo Layout
		Layout layout = recuperarLayoutApi(new Layout(), autobus, viagem);
		setDadosAssentoByPricingPoltrona(layout.getSecao().getLsItens(), autobus.getPricingPoltrona(), autobus.getTotalTaxas());
		viagem.setLayout(layout);
	}

	private void setDadosAssentoByPricingPoltrona(List<Item> listItens, List<PricingPoltrona> listPricingPoltronas, BigDecimal totalTaxas) {
		if (ObjectosUtil.nonNull(listPricingPoltronas) && !listPricingPoltronas.isEmpty()) {
			for (PricingPoltrona pricingPoltrona : listPricingPoltronas) {
				for (Item item : listItens) {
					// Each pricing entry updates only the first item whose seat number matches
					// after padding. Items without a seat are skipped.
					String numeroAssentoByPoltrona = formatarNumeroAssento(pricingPoltrona.getNumero());
					// The seat price plus totalTaxas is rounded to 2 places, half up. For example,
					// "45.675" plus 4.30 gives "49.98". A null totalTaxas throws
					// NullPointerException.
					BigDecimal precoPoltronaByNumeroComTaxas = new BigDecimal(pricingPoltrona.getPrecoNumero()).add(totalTaxas);

					if (item.getAssento() != null && numeroAssentoByPoltrona.equals(item.getAssento().getNumero())) {
						item.getAssento().setPrecoByNumero(precoPoltronaByNumeroComTaxas.setScale(2, RoundingMode.HALF_UP).toString());
						item.getAssento().setIdPricingPoltrona(pricingPoltrona.getPricingId());
						item.getAssento().setPorcentagemPricingPoltrona(pricingPoltrona.getPorcentagem());
						break;
					}
				}
			}
		}
	}

	private Layout recuperarLayoutApi(Layout layout, Autobus autobus, Viagem viagem) {
		layout.setSecao(recuperarSecaoApi(new Secao(), autobus, viagem));

		return layout;
	}

	private Secao recuperarSecaoApi(Secao secao, Autobus autobus, Viagem viagem) {
		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItensApi(new ArrayList<>(), autobus, viagem));

		return secao;
	}

	private List<Item> recuperarItensApi(List<Item> lsItens, Autobus autobus, Viagem viagem) {

		// Condicao se a corrida nao tiver assentos fazemos o retorno sem retornar nada.
		if (autobus.getDetallesDiagrama() == null || autobus.getDisponibilidad() == null || autobus.getDetallesDiagrama().isEmpty() || autobus.getDisponibilidad().isEmpty())
			return lsItens;

		// Map que ira armazenar Poltronas Reservadas por Categoria na corrida.
		Map<String, Integer> poltronasReservadasCategoria = new HashMap<>();

		// Varrendo Categorias de Assentos Disponiveis para encontrar Poltronas
		// Reservadas.
		for (Disponibilidad disponibilidad : autobus.getDisponibilidad()) {
			// A Categoria 1 define os valores da Viagem.
			if (disponibilidad.getCategoriaId() == 1) {
				viagem.setCategoriaId(disponibilidad.getCategoriaId());
				viagem.setImporteOutros(disponibilidad.getImporteOutros());
				viagem.setImportePedagio(disponibilidad.getImportePedagio());
				viagem.setImporteSeguro(disponibilidad.getImporteSeguro());
				viagem.setImporteTarifa(disponibilidad.getImporteTarifa());
				viagem.setImporteTaxaEmbarque(disponibilidad.getImporteTaxaEmbarque());
				viagem.setPricingEspecifico(disponibilidad.getPricingEspecifico());
				viagem.setSegurow2i("0");

				BigDecimal totalPassagem = BigDecimal.ZERO;
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTarifa());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteTaxaEmbarque());
				totalPassagem = totalPassagem.add(disponibilidad.getImportePedagio());
				totalPassagem = totalPassagem.add(disponibilidad.getImporteOutros());

				viagem.setPreco(totalPassagem.toPlainString());

				try {
					viagem.setSegurow2i(String.valueOf(autobus.getSeguroOpcionalValor()));
					viagem.setSegurow2iId(String.valueOf(autobus.getSeguroOpcionalId()));
					viagem.setSegurow2iKm(String.valueOf(autobus.getSeguroOpcionalKm()));
				} catch (Exception ex) {
				}
			}

			String listaPoltronasReservadasTotalbus = disponibilidad.getPrimeiraPoltronaDisponivel();

			// Condicao se existir Poltronas Reservadas para Categoria recuperamos uma a uma.
			if (StringUtils.isNotEmpty(listaPoltronasReservadasTotalbus)) {
				String[] poltronasReservadasTotalbus = listaPoltronasReservadasTotalbus.split(";");

				for (int i = 0; i < poltronasReservadasTotalbus.length; i++) {
					String poltronaReservada = poltronasReservadasTotalbus[i];

					// Alimentando Map com as Poltronas com suas respectivas Categorias.
					poltronasReservadasCategoria.put(poltronaReservada, disponibilidad.getCategoriaId());
				}
			}
		}

		// Varrendo Poltronas Ocupadas e Disponiveis para formar Layout de Corrida
		// devidamente alocando Poltronas Reservadas.
		for (DetalleDiagrama detalleDiagrama : autobus.getDetallesDiagrama()) {
			Item item = new Item();

			// Unlike recuperarItens, items with a null seat are still added, and rows and columns
			// are used as received, so null values here throw NullPointerException.
			Assento assento = recuperarAssento(detalleDiagrama, poltronasReservadasCategoria);

			// Y => Fileira
			item.setY(detalleDiagrama.getFila().toString());
			// X => Coluna
			item.setX(detalleDiagrama.getColuna().toString());
			item.setAssento(assento);

			lsItens.add(item);
		}

		viagem.setLsTotalBusDisponibilidade(autobus.getDisponibilidad());
		viagem.setOrgaoConcedente(autobus.getOrgaoConcedente());

		return lsItens;
	}

	private Assento recuperarAssento(DetalleDiagrama detalleDiagrama, Map<String, Integer> poltronasReservadasCategoria) {

		// Condicao se assento vier nulo ou for do tipo P0 nao adicionamos ao layout.
		if (detalleDiagrama.getAsiento() == null || detalleDiagrama.getAsiento().startsWith(PREFIXO_POLTRONA_TOTALBUS))
			return null;

		Assento assento = new Assento();

		// Numero da Poltrona.
		assento.setNumero(tratarAssento(detalleDiagrama.getAsiento()));

		// Categoria Padrao da Poltrona.
		assento.setTipo(detalleDiagrama.getCategoriaId());

		// Status Atual da Poltrona.
		String statusPoltronaTotabus = detalleDiagrama.getStatus().trim();

		// Se Status for DP (Disponivel) ou SG (Sugerido) deixamos Poltrona DESOCUPADA
		// - "0"
		if (STATUS_POLTRONA_DISPONIVEL.equals(statusPoltronaTotabus) || STATUS_POLTRONA_SUGERIDO.equals(statusPoltronaTotabus))
			assento.setOcupado(ASSENTO_DESOCUPADO);
		// Enquanto qualquer outro Status deixamos Poltrona OCUPADA - "1"
		else
			assento.setOcupado(ASSENTO_OCUPADO);

		// Inicio da Verificacao de Poltronas Reservadas de Categoria.
		boolean isPoltronaReservadaCategoria = poltronasReservadasCategoria.containsKey(detalleDiagrama.getAsiento());

		// Verificando se a Poltrona e reservada a Categoria.
		if (isPoltronaReservadaCategoria) {
			// Se a Poltrona for Reservada a Categoria trocamos a Categoria para
			// Reservada atual.
			assento.setTipo(poltronasReservadasCategoria.get(detalleDiagrama.getAsiento()).toString());

			// Verificando se a Poltrona esta de fato Disponivel para trocar o Status para
			// DESOCUPADA - "0"
			if (STATUS_POLTRONA_RESERVADA.equals(statusPoltronaTotabus))
				assento.setOcupado(ASSENTO_DESOCUPADO);
			// Enquanto qualquer outro Status deixamos Poltrona OCUPADA - "1"
			else
				assento.setOcupado(ASSENTO_OCUPADO);
		}

		return assento;
	}

	private String tratarAssento(String assento) {
		// A numeric seat is padded, as in "2" → "02". A non-numeric one returns here unchanged,
		// and null also lands here, because parseInt throws NumberFormatException on null.
		try {
			Integer.parseInt(assento);
		} catch (NumberFormatException NaN) {
			return assento;
		}
		// Verificando se o numero do assento e um numero normal, caso seja
		// completamos o numero com 0 a esquerda. Ex.: "2" => "02"
		if (assento == null || assento.isEmpty())
			return assento;

		return formatarNumeroAssento(assento);
	}

	private String formatarNumeroAssento(String numeroAssento) {
		try {
			// Already-padded or multi-digit numbers pass through unchanged, and any value
			// containing a '0' is never padded, so "0" stays "0" while "7" becomes "07".
			// Non-numeric input is returned as is.
			if (Integer.parseInt(numeroAssento) >= 10 || numeroAssento.contains("0"))
				return numeroAssento;
			else
				return "0".concat(numeroAssento);
		} catch (NumberFormatException NaN) {
			return numeroAssento;
		}
	}

	/**
	 * Maps the row index from the source diagram to the layout row: 1→4, 3→3, 4→2, 5→1, 7→0. Any
	 * other row, including 2 and 6, yields null, and the caller then drops that seat from the
	 * layout.
	 */
	private String tratarFila(String fila) {
		if (fila.equals("1"))
			return "4";
		else if (fila.equals("3"))
			return "3";
		else if (fila.equals("5"))
			return "1";
		else if (fila.equals("7"))
			return "0";
		else if ("4".equals(fila))
			return "2";

		return null;
	}
}
