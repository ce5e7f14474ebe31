package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.Poltrona;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;

	private List<Passageiro> removeReservaVolta(String poltrona, String idTransacao) {

		// Every return passenger is collected, including ones whose tickets are removed below. The
		// list reflects the return tickets as they were before cancellation.
		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			Passagem passagemVolta = passagens.getPassagemVolta().get(i);

			lsPassageirosVolta.add(passagemVolta.getPassageiro());

			// The id sent to cancelarPoltrona depends on usaRjApi: the API hash when it is on, the
			// plain transaction id otherwise. Matching below accepts either id regardless.
			String transacaoId = parametrosService.usaRjApi() ? passagemVolta.getHashTransacaoApi()
					: passagemVolta.getIdTransacao();
			// A return ticket matches on either transaction id, or on the same seat, service and
			// travel date as the cart's return trip. Leading zeros are stripped from the requested
			// seat first, so "07" matches a stored "7".
			if (idTransacao.equals(passagemVolta.getIdTransacao())
					|| idTransacao.equals(passagemVolta.getHashTransacaoApi())
					|| (passagemVolta.getPassageiro().getPoltrona().equals(poltrona.replaceAll("^0+", ""))
							&& passagemVolta.getViagem().getServico().equals(carrinhoDeCompras.getVolta().getServico())
							&& passagemVolta.getViagem().getDataViagem()
									.equals(carrinhoDeCompras.getVolta().getDataViagem()))) {

				cancelarPoltrona(transacaoId, passagemVolta.getViagem().getGrupo(),
						passagemVolta.getViagem().getServico(), poltrona);
				// Totals are recomputed through BigDecimal from the stored doubles and price
				// strings, then written back as doubles. For example, 150.0 - 50.0 = 100.0. A
				// non-numeric price string throws NumberFormatException, and by then the seat has
				// already been cancelled.
				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
						.subtract(BigDecimal.valueOf(Double.valueOf(passagemVolta.getPreco())));

				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagemVolta.getPrecoSemSeguro()));
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro())
						.subtract(vlrSeguroSubtraido);

				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA VOLTA CANCELADA: ").append(carrinhoDeCompras.getHashId()).append("-----")
						.append(" Poltrona: ").append(poltrona).append("|").append(" Cancela Reserva VOLTA TOTAL: ")
						.append(passagens.getTotal()).append(" - ").append(passagemVolta.getPreco()).append(" = ")
						.append(vlrTotal).append("|").append(" Cancela Reserva VOLTA TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro()).append(" - ").append(vlrSeguroSubtraido).append(" = ")
						.append(vlrTotalSemSeguro).append("|");

				String infoCancelamentoVolta = builder.toString();
				log.info(infoCancelamentoVolta);

				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());

				BigDecimal totalSeguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i());
				String valorSegurow2i = passagemVolta.getViagem().getValorSegurow2i();
				// The literal text "null" marks a missing insurance value here. A real null would
				// throw on equals, not skip.
				if (totalSeguroW2i.compareTo(BigDecimal.ZERO) > 0 && !valorSegurow2i.equals("null")) {
					BigDecimal vlrSerguroW2i = totalSeguroW2i.subtract(BigDecimal.valueOf(Double.valueOf(valorSegurow2i)));
					log.info(carrinhoDeCompras.getHashId() + " - Cancela Reserva TOTAL W2i : " + passagens.getTotalSeguroW2i() + " - "
							+ valorSegurow2i + " = " + vlrSerguroW2i);
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				// Removing index i inside an ascending index loop shifts the next entry into slot
				// i, and the following i++ skips it. That skipped entry is never checked against
				// this seat or transaction.
				passagens.getPassagemVolta().remove(i);

			}
		}
		return lsPassageirosVolta;
	}

	private List<Passageiro> removeReservaVoltaConexao(String poltrona, String idTransacao) {

		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();

		DateUtil dateUtil = new DateUtil();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			lsPassageirosVolta.add(passagens.getPassagemVolta().get(i).getPassageiro());
			Passagem passagemVolta = passagens.getPassagemVolta().get(i);

			String transacaoId = parametrosService.usaRjApi() ? passagemVolta.getHashTransacaoApi()
					: passagemVolta.getIdTransacao();
			// The connection day offset is parsed with Integer.valueOf, so a non-numeric or null
			// day throws before any ticket is matched.
			Date dataConexao = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(),
					Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));
			// This matches like removeReservaVolta, but compares against the cart's connecting
			// service. The date is the return date shifted by the connection's day offset and
			// formatted in the American pattern. For example, a return on the 10th with offset "1"
			// compares against the 11th.
			if (idTransacao.equals(passagemVolta.getIdTransacao())
					|| idTransacao.equals(passagemVolta.getHashTransacaoApi())
					|| (passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona()
							.equals(poltrona.replaceAll("^0+", ""))
							&& passagens.getPassagemVolta().get(i).getViagem().getServico()
									.equals(carrinhoDeCompras.getVolta().getConexao().getServicoConexao())
							&& passagens.getPassagemVolta().get(i).getViagem().getDataViagem()
									.equals(dateUtil.formatarDataPadraoAmericano(dataConexao)))) {

				cancelarPoltrona(transacaoId, passagens.getPassagemVolta().get(i).getViagem().getGrupo(),
						passagens.getPassagemVolta().get(i).getViagem().getServico(), poltrona);

				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
						.subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemVolta().get(i).getPreco())));

				BigDecimal vlrSeguroSubtraido = BigDecimal
						.valueOf(Double.valueOf(passagens.getPassagemVolta().get(i).getPrecoSemSeguro()));

				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro())
						.subtract(vlrSeguroSubtraido);

				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA VOLTA CNX CANCELADA: ").append(carrinhoDeCompras.getHashId())
						.append("-----").append(" Poltrona: ").append(poltrona).append("|")
						.append(" Cancela Reserva VOLTA CNX TOTAL: ").append(passagens.getTotal()).append(" - ")
						.append(passagemVolta.getPreco()).append(" = ").append(vlrTotal).append("|")
						.append(" Cancela Reserva VOLTA CNX TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro()).append(" - ").append(vlrSeguroSubtraido).append(" = ")
						.append(vlrTotalSemSeguro).append("|");

				String infoCancelamentoVoltaConexao = builder.toString();
				log.info(infoCancelamentoVoltaConexao);

				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				// Unlike the non-connection path, this checks for a Java null rather than the text
				// "null". A stored "null" string would reach Double.valueOf and throw.
				if (passagens.getTotalSeguroW2i() > 0 && (passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i() != null)) {

					BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i())
							.subtract(BigDecimal.valueOf(Double
									.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i())));

					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ")
							.concat(passagens.getTotalSeguroW2i().toString()).concat(" - ")
							.concat(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i()).concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));

					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				// Removing here shifts later entries down, and the loop's i++ then skips the one
				// that moved into slot i. It is not checked in this pass.
				passagens.getPassagemVolta().remove(i);

			}
		}
		return lsPassageirosVolta;
	}

	/**
	 * The boat layout is fixed at rows 1 to 21 and seats 1 to 12, addressed through reflection on
	 * setPoltronaN/getPoltronaN. An item whose Y has no matching setter makes getMethod throw
	 * NoSuchMethodException. Every row is kept, even an empty one. The ida flag is not read.
	 */
	public static List<Fileira> montaMapaAssentoBarco(List<Item> lsItem, boolean ida)
			throws ClassNotFoundException, SecurityException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		Fileira fileira;

		log.info("Itens" + lsItem.size());
		for (int i = 1; i <= 21; i++) {
			fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				// Each item is rescanned for every row, so the work grows as rows × items. When
				// two items share a position, the later one overwrites the earlier.
				if (item.getX().equals(String.valueOf(i))) {
					poltrona.setClasse(item.getAssento().getOcupado().equals("1") ? "ocupada" : "libre");
					poltrona.setNumero(item.getAssento().getNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero()
							+ " Ocupado " + poltrona.getClasse());
					Class cls = fileira.getClass();
					// Y is used as the setter suffix as-is, so Y values here are 1-based, unlike
					// the vertical map.
					String metodo = "setPoltrona" + item.getY();
					Method meth = cls.getMethod(metodo, Poltrona.class);
					meth.invoke(fileira, poltrona);
				}

			}
			lsFileira.add(fileira);
		}
		for (Fileira f : lsFileira) {
			for (int i = 1; i <= 12; i++) {
				Class cls = f.getClass();
				String metodo = "getPoltrona" + i;
				Method meth = cls.getMethod(metodo);
				Poltrona poltronaAuxiliar = new Poltrona();
				poltronaAuxiliar = (Poltrona) meth.invoke(f);
				// Empty positions are filled with a "vacia" seat with an empty number, so the view
				// never receives a null seat.
				if (poltronaAuxiliar == null) {
					Poltrona poltrona = new Poltrona();
					poltrona.setClasse("vacia");
					poltrona.setNumero("");
					String metodoSet = "setPoltrona" + i;
					Method methSet = cls.getMethod(metodoSet, Poltrona.class);
					methSet.invoke(f, poltrona);
				}

			}

		}
		log.info("fileira" + lsFileira.size());
		return lsFileira;
	}

	/**
	 * Metodo monta o mapa de assentos Vertical de acordo com a sua categoria
	 */
	public static List<Fileira> montaMapaAssentoVertical(List<Item> lsItem, boolean ida) {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		Fileira fileira;
		for (int i = 0; i < 100; i++) {
			fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				if (item.getX().equals(String.valueOf(i))) {

					String tipoAssento = item.getAssento().getTipo();
					// Type "A" is shown as "interditada" whatever its occupancy. The type is still
					// stored as the category.
					if ("A".equals(tipoAssento)) {
						poltrona.setClasse("interditada");
					} else {
						poltrona.setClasse(item.isAssentoOcupado() ? "ocupada" : "libre");
					}
					poltrona.setCategoria(tipoAssento);
					poltrona.setNumero(item.getAssento().getNumero());
					poltrona.setPrecoPoltrona(item.getAssento().getPrecoByNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero()
							+ " Ocupado " + poltrona.getClasse());
					if (item.getY().equals("0")) {
						fileira.setPoltrona1(poltrona);
					} else if (item.getY().equals("1")) {
						fileira.setPoltrona2(poltrona);
					} else if (item.getY().equals("2")) {
						fileira.setPoltrona3(poltrona);
					} else if (item.getY().equals("3")) {
						fileira.setPoltrona4(poltrona);
					} else if (item.getY().equals("4")) {
						fileira.setPoltrona5(poltrona);
					}

				}

			}
			if (fileira.getPoltrona1() != null || fileira.getPoltrona2() != null || fileira.getPoltrona3() != null
					|| fileira.getPoltrona4() != null || fileira.getPoltrona5() != null)
				lsFileira.add(fileira);

		}

		for (Fileira f : lsFileira) {
			if (f.getPoltrona1() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona1(poltrona);
			}
			if (f.getPoltrona2() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona2(poltrona);
			}
			if (f.getPoltrona3() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona3(poltrona);
			}
			if (f.getPoltrona4() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona4(poltrona);
			}
			if (f.getPoltrona5() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona5(poltrona);
			}
		}

		return lsFileira;
	}
}
