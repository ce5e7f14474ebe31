/*
 * Runs a trip search for one direction of a sale and prepares the result for display. consulta
 * gets a Consulta from an XML passages driver, marks connection trips as unsellable when
 * connections are not sold, fills an empty date, computes each trip's duration, sorts the trips,
 * assigns loyalty points and then keeps only the companies listed in the parametros-fidelidade
 * bundle. The shopping cart given to the constructor supplies origin, destination, dates, language
 * and formatted date strips, so its ida or volta data must be set before the points and selection
 * methods run. preencheData builds the five-day date strip whose middle entry
 * setParametrosViagemSelecionada later copies into the chosen trip, and
 * removeHorarioDoDiaPorParametro drops departures too close to the current time.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.fidelidade.enums.Sentido;
import br.com.lanbemex.fidelidade.rjintegra.Classe;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.fidelidade.rjintegra.ResgateTrecho;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.DatasProximasFormatadas;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class ConsultaBsImpl {
	private final DateUtil dateUtil;
	private final BuscaBsImpl buscaBs = new BuscaBsImpl();
	private final CarrinhoDeCompras carrinhoDeCompras;

	private static Logger log = Logger.getLogger(ConsultaBsImpl.class);

	/**
	 * Opened once per instance; the three point fields below read it during field initialization,
	 * so it must stay declared above them or they would see null.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("parametros-fidelidade");

	// aqui entra as outras opcoes de pontuacao
	final Integer pontosBilheteValorFixo = Integer.valueOf(bundle.getString("parametrospontos.pontosBilheteValorFixo"));
	/**
	 * Each point setting is parsed at construction, so a missing key or a non-numeric value makes
	 * the constructor fail.
	 */
	final Integer pontosBilheteValorReal = Integer.valueOf(bundle.getString("parametrospontos.pontosBilheteValorReal"));

	// este valor depende do servico e ira no proprio servico a pontuacao
	final Integer pontosPorClasse = Integer.valueOf(bundle.getString("parametrospontos.pontosPorClasse"));

	public ConsultaBsImpl(CarrinhoDeCompras carrinhoDeCompras) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.dateUtil = new DateUtil();
	}

	/**
	 * Searches by the two stops' ids, date string, time string and agency. dataIda is only used
	 * when the driver returns an empty date, vendeConexao decides whether connection trips stay
	 * sellable, and sentido picks which cart stops and date the points lookup uses. Returns null
	 * when the driver returns null.
	 */
	public Consulta consulta(Date dataIda, Parada origem, Parada destino, String data, String hora, String agencia, boolean vendeConexao, Sentido sentido) throws ParseException {
		InterfaceXMLPassagens interfaceXMLPassagens = null;

		try {
			// The search-specific driver is tried first; if it can't be created the error is only
			// logged and the general driver below is tried.
			interfaceXMLPassagens = DriverUtilConsulta.criaInstanceAcessoDriver();
			log.info(interfaceXMLPassagens.toString());

		} catch (Exception e) {
			log.info("SERVIDOR DE CONSULTA NAO CONFIGURADO");
		}

		if (interfaceXMLPassagens == null) {
			try {
				interfaceXMLPassagens = DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error("GRUPO NAO CONFIGURADO - p.xml : " + e.getMessage());
				e.printStackTrace();
			}
		}

		// Stop ids go as strings; the last three arguments are passed as null.
		Consulta consultaEmpresa = interfaceXMLPassagens.consulta(origem.getId().toString(), destino.getId().toString(), data, hora, agencia, null, null, null);

		if (consultaEmpresa == null) {
			return consultaEmpresa;
		}

		// Connection trips stay in the list; only their seats and sale flag change when
		// connections are not sold.
		verificarConexao(vendeConexao, consultaEmpresa);
		// Quando o parâmetro data está vazio, preenche com a data da consulta
		if (consultaEmpresa.getData() != null && consultaEmpresa.getData().equals("")) {
			// duracaoPorViagem reads the date by fixed positions, so it must be in yyyy-MM-dd form
			// before that call.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			consultaEmpresa.setData(sf.format(dataIda));
		}
		List<ResumoViagem> lsD = duracaoPorViagem(consultaEmpresa);

		for (ResumoViagem rv : lsD) {

			// A locality lookup happens only for trips whose connection names a via stop.
			if (rv.getConexao() != null && rv.getConexao().getVia() != null) {
				buscaBs.buscarLocalidadePorParadaId(rv.getConexao().getVia());
			}

		}

		// The trips are copied into a new list and sorted by ResumoViagem's natural order. The
		// points step may then replace the list with an empty one when no rule exists.
		consultaEmpresa.setLsResumoViagens(new ArrayList<ResumoViagem>(lsD));
		Collections.sort(consultaEmpresa.getLsResumoViagens());
		consultaEmpresa.setLsResumoViagens(atribuirPontuacaoBilhete(consultaEmpresa.getLsResumoViagens(), sentido.isIda()));

		// The company filter runs last, on the sorted list that already has points.
		return filtrarReponse(consultaEmpresa);

	}

	private Consulta filtrarReponse(Consulta response) {

		log.info("(filtrarReponse) -> Filtrando Response da consulta de corridas para empresas Empresa Alfa e Empresa Beta ");

		// consultaFiltrada is the same object as response, so the list is replaced in place and
		// the input object is returned, whether it was filtered or not.
		Consulta consultaFiltrada = response;

		try {

			// The property holds comma-separated company ids. A missing key, or an id that doesn't
			// parse as an integer (for example "1, 2" with a space), jumps to the catch. The catch
			// returns the response with its list unfiltered, because the list is only swapped
			// after the loop.
			List<String> idEmpresas = Arrays.asList(bundle.getString("parametrofidelidade.filtrarServicosEmpresas").split(","));
			List<ResumoViagem> resumoViagemFiltrado = new ArrayList<ResumoViagem>();

			// Trips keep their sorted order; a trip is added once for each id in the property that
			// equals its company id.
			for (ResumoViagem resumoViagem : response.getLsResumoViagens()) {
				for (String idEmpresa : idEmpresas) {
					if (resumoViagem.getEmpresaId() == Integer.parseInt(idEmpresa) || resumoViagem.getEmpresaId() == Integer.parseInt(idEmpresa)) {
						resumoViagemFiltrado.add(resumoViagem);
					}
				}

			}

			consultaFiltrada.setLsResumoViagens(resumoViagemFiltrado);

			return consultaFiltrada;

		} catch (Exception e) {
			log.info("Erro: (filtrarReponse) -> Nao foi possivel aplicar filtro de empresas na consulta de corridas");
			return consultaFiltrada;
		}
	}

	/**
	 * Does nothing when connections are sold. Otherwise every trip with a non-null connection gets
	 * free seats "0" and vende false.
	 */
	private void verificarConexao(boolean vendeConexao, Consulta consultaEmpresa) {
		if (!(consultaEmpresa == null) && !vendeConexao) {
			for (int i = 0; i < consultaEmpresa.getLsResumoViagens().size(); i++) {
				if (consultaEmpresa.getLsResumoViagens().get(i).getConexao() != null) {
					consultaEmpresa.getLsResumoViagens().get(i).setAssentosLivres("0");
					consultaEmpresa.getLsResumoViagens().get(i).setVende(false);
					log.info("Servico de conexao (" + consultaEmpresa.getLsResumoViagens().get(i).getServico() + ") Mudando assentos disponiveis para 0 ");
				}
			}
		}
	}

	/**
	 * Metodo responsavel pela analise da hora de saida e chegada para descobrir a
	 * quantidade de tempo de duracao da viagem
	 */
	@SuppressWarnings("deprecation")
	public List<ResumoViagem> duracaoPorViagem(Consulta consulta) {

		List<ResumoViagem> lsResumoViagemTemp = new ArrayList<ResumoViagem>();
		String dataString = consulta.getData();

		// The date is read by position: year from 0-3, month from 5-6, day from 8 to the end. Only
		// the difference between the two calendars is used, and both start from this date at
		// midnight.
		Date data = new Date(Integer.parseInt(dataString.substring(0, 4)), Integer.parseInt(dataString.substring(5, 7)), Integer.parseInt(dataString.substring(8, dataString.length())));
		Calendar dataAtual = Calendar.getInstance();
		dataAtual.setTime(data);

		// dataAtual carries the departure time and dataAlternativa the arrival time. Both are
		// reused for every trip.
		Calendar dataAlternativa = Calendar.getInstance();
		dataAlternativa.setTime(data);

		String duracao;

		log.info("Duraçao das consultas do dia : " + dataString);

		for (ResumoViagem r : consulta.getLsResumoViagens()) {

			// dataAlternativa is reset to the base date on each pass, so one trip's day offset
			// does not carry into the next.
			dataAlternativa.setTime(data);
			// The arrival day is an offset from the search day; a positive value moves the arrival
			// forward that many days.
			if (Integer.parseInt(r.getChegada().getDia()) > 0) {
				dataAlternativa.add(Calendar.DAY_OF_MONTH, Integer.parseInt(r.getChegada().getDia()));
			}

			// Times are HH:mm; a missing part or non-numeric text throws.
			String horaSaida[] = r.getSaida().getHora().split(":");
			String horaChegada[] = r.getChegada().getHora().split(":");
			int horaC = Integer.parseInt(horaChegada[0]);
			int minutoC = Integer.parseInt(horaChegada[1]);
			int horaS = Integer.parseInt(horaSaida[0]);
			int minutosS = Integer.parseInt(horaSaida[1]);

			dataAtual.set(Calendar.HOUR_OF_DAY, horaS);
			dataAtual.set(Calendar.MINUTE, minutosS);

			dataAlternativa.set(Calendar.HOUR_OF_DAY, horaC);
			dataAlternativa.set(Calendar.MINUTE, minutoC);

			// Milisegundos
			long d1 = dataAtual.getTimeInMillis();
			long d2 = dataAlternativa.getTimeInMillis();

			// Whole minutes between departure and arrival. Example: departure 22:10 and arrival
			// 01:05 with day 1 give 175 minutes.
			duracao = String.valueOf((int) ((d2 - d1) / (1000 * 60)));

			String hora, minutos;
			// Above 59 minutes the hour is not zero-padded: 175 gives "2:55", 125 gives "2:05" and
			// 60 gives "1:00". Below an hour the hours are "00", so 45 gives "00:45".
			if (Integer.parseInt(duracao) > 59) {
				hora = String.valueOf(Integer.parseInt(duracao) / 60);
				minutos = String.valueOf(Integer.parseInt(duracao) % 60);
			} else {
				hora = "00";
				minutos = duracao;
			}
			// Only single-digit minutes are padded.
			minutos = minutos.length() == 1 ? "0" + minutos : minutos;
			hora += ":" + minutos;
			r.setDuracao(hora);
			// The same ResumoViagem objects are returned in input order, now with duracao set.
			lsResumoViagemTemp.add(r);
		}

		return lsResumoViagemTemp;
	}

	/**
	 * Keeps the trips of dataParametro whose departure is later than now plus three hours. Both
	 * values are compared as yyMMddHHmm numbers.
	 */
	public List<ResumoViagem> removeHorarioDoDiaPorParametro(List<ResumoViagem> lsResumoViagem, boolean ida, Date dataParametro) {
		Date horaHojeMaisParametro = new Date();
		String horaParametro = "3";
		horaHojeMaisParametro = dateUtil.somarHora(horaHojeMaisParametro, Integer.parseInt(horaParametro));

		List<ResumoViagem> lsResumoViagemTemp = new ArrayList<ResumoViagem>();

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		log.info("Diferenca de Dias Hoje :  " + sf.format(horaHojeMaisParametro) + " Data Pesquisa: " + sf.format(dataParametro) + " Mesmo Dia : " + dateUtil.mesmoDia(horaHojeMaisParametro, dataParametro));

		SimpleDateFormat sfHoraHoje = new SimpleDateFormat("yyMMddHHmm");
		SimpleDateFormat sfDiaHoje = new SimpleDateFormat("yyMMdd");

		// With this flag false only the else branch runs, so trips at or before the limit are
		// dropped rather than marked unsellable.
		boolean exibeServicosMesmoDia = false;

		log.info("Exibe servicos do dia " + exibeServicosMesmoDia);
		String horaHoje = sfHoraHoje.format(horaHojeMaisParametro);
		String horaAgora = sfHoraHoje.format(new Date());

		log.info("ConsultaBs: Hora Servidor: HHmm " + horaAgora + " (" + sf.format(new Date()) + ")");
		for (ResumoViagem rv : lsResumoViagem) {
			// The search day as yyMMdd plus the departure HH:mm without its colon matches
			// horaHoje's yyMMddHHmm layout, so numeric order is time order. Example: with the
			// limit at 13:00 on the searched day, a 14:30 departure is kept and a 12:00 one is
			// dropped; a search day after the limit's day keeps every trip.
			String horaSaida = sfDiaHoje.format(dataParametro).concat(rv.getSaida().getHora().replace(":", ""));
			if (exibeServicosMesmoDia) {
				if (Integer.parseInt(horaSaida) < Integer.parseInt(horaHoje)) {
					log.debug(horaSaida + " < Hoje: " + horaHoje);
					rv.setVende(false);
					lsResumoViagemTemp.add(rv);
				} else {
					// se a hora for maior do que agora e menor do que a hora minima
					if (Integer.parseInt(horaSaida) > Integer.parseInt(horaAgora) && Integer.parseInt(horaSaida) < Integer.parseInt(horaHoje)) {

						rv.setVende(false);
						lsResumoViagemTemp.add(rv);
						log.debug(horaSaida + " > " + horaAgora + "&&" + horaSaida + " < " + horaHoje + " - Nao deixa selecionar");
					} else {
						log.debug(horaSaida + " > Hoje: " + horaHoje);
						lsResumoViagemTemp.add(rv);
					}
				}
			} else {
				try {
					// A departure that doesn't parse throws NumberFormatException, which is
					// swallowed, so that trip is left out.
					if (Long.parseLong(horaSaida) > Long.parseLong(horaHoje)) {
						log.debug(horaSaida + " > Hoje: " + horaHoje);
						lsResumoViagemTemp.add(rv);
					}
				} catch (NumberFormatException e) {

				}
			}
		}

		return lsResumoViagemTemp;
	}

	/**
	 * Preenche o dia da semana a partir da data passada, incrementando a data
	 * conforme parametro
	 *
	 * @param idioma
	 * @param dataExibida
	 * @param indiceDia
	 * @return
	 */
	public String preencheSemana(String idioma, Date dataExibida, int indiceDia) {

		Calendar horaHojeMaisParametro = Calendar.getInstance();
		horaHojeMaisParametro.setTime(dataExibida);
		// indiceDia shifts the shown date by whole days; negative values give earlier days.
		horaHojeMaisParametro.add(Calendar.DAY_OF_MONTH, indiceDia);
		dataExibida = horaHojeMaisParametro.getTime();

		Calendar calendar = Calendar.getInstance();
		// The limit is now plus three hours. When compararDiaDoAno places the shifted date before
		// the limit, the label is empty, so past days in the strip show blank.
		calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt("3"));
		Date dataMinima = calendar.getTime();
		if (dateUtil.compararDiaDoAno(dataExibida, dataMinima) < 0) {
			return "";
		}
		return dateUtil.preencheSemana(idioma, dataExibida);
	}

	/**
	 * Preenche o dia mes da semana a partir da data passada, incrementando a data
	 * conforme parametro
	 *
	 * @param idioma
	 * @param dataExibida
	 * @param indiceDia
	 * @return
	 */
	public String preencheDiaMes(String idioma, Date dataExibida, int indiceDia) {

		Calendar horaHojeMaisParametro = Calendar.getInstance();
		horaHojeMaisParametro.setTime(dataExibida);
		horaHojeMaisParametro.add(Calendar.DAY_OF_MONTH, indiceDia);
		dataExibida = horaHojeMaisParametro.getTime();

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt("3"));
		Date dataMinima = calendar.getTime();
		// This uses the same three-hour limit as preencheSemana, so both labels of a day are blank
		// together.
		if (dateUtil.compararDiaDoAno(dataExibida, dataMinima) < 0) {
			return "";
		}
		return dateUtil.preencheDiaMes(idioma, dataExibida);
	}

	/**
	 * Metodo responsavel pela atribuicao de pontuacao na ResumoViagem, este valor e
	 * usado para a exibicao das pontuacoes da consulta
	 * 
	 * @param lsConsulta
	 * @param isConsultaIda
	 * @return List<ResumoViagem>
	 */
	public List<ResumoViagem> atribuirPontuacaoBilhete(List<ResumoViagem> lsConsulta, boolean isConsultaIda) {
		Long origem = null;
		Long destino = null;
		Date dataViagem = null;

		// On the return leg the cart's origin and destination are swapped and the return date is
		// used, so the rule lookup follows the direction of travel.
		if (isConsultaIda) {
			origem = Long.valueOf(carrinhoDeCompras.getOrigem().getId());
			destino = Long.valueOf(carrinhoDeCompras.getDestino().getId());
			dataViagem = carrinhoDeCompras.getDataIda();
		} else {
			origem = Long.valueOf(carrinhoDeCompras.getDestino().getId());
			destino = Long.valueOf(carrinhoDeCompras.getOrigem().getId());
			dataViagem = carrinhoDeCompras.getDataVolta();
		}

		// The settings are tried in order and the first positive one decides. Fixed points give
		// every trip the same value, and the real value makes the trip's price string its points.
		// Per class matches rules by class description; otherwise rules are matched by class
		// service id.
		if (pontosBilheteValorFixo != null && pontosBilheteValorFixo > 0) {
			for (ResumoViagem resumoViagem : lsConsulta) {
				resumoViagem.setValorPontosBilhete(String.valueOf(pontosBilheteValorFixo));
			}
		} else if (pontosBilheteValorReal != null && pontosBilheteValorReal > 0) {
			for (ResumoViagem resumoViagem : lsConsulta) {
				resumoViagem.setValorPontosBilhete(resumoViagem.getPreco());
			}
		} else if (pontosPorClasse != null && pontosPorClasse > 0) {
			List<ResgateTrecho> resgateTrechos = new ResgateTrechoBs().buscarResgateTrechoPorOrigemDestinoDataViagem(origem, destino, dataViagem);

			// When no rule exists for the route and date, an empty list is returned; consulta
			// stores it, so no trip is shown.
			if (resgateTrechos.isEmpty()) {
				log.info("NAO EXISTE REGRA CADASTRADA PARA O VALOR DE PONTUACAO DOS BILHETES");
				return lsConsulta = new ArrayList<>();
			}

			for (ResumoViagem resumoViagem : lsConsulta) {
				// A class with no matching rule gets null points.
				resumoViagem.setValorPontosBilhete(findValorPontosBilhete(resgateTrechos, resumoViagem.getClasse()));
			}
		} else {
			List<ResgateTrecho> resgateTrechos = new ResgateTrechoBs().buscarResgateTrechoPorOrigemDestinoDataViagem(origem, destino, dataViagem);

			if (resgateTrechos.isEmpty()) {
				log.info("NAO EXISTE REGRA CADASTRADA PARA O VALOR DE PONTUACAO DOS BILHETES");
				return lsConsulta = new ArrayList<>();
			}

			for (ResumoViagem resumoViagem : lsConsulta) {
				// classeServicoId is converted with Long.valueOf; a class with no matching rule
				// gets "0".
				resumoViagem.setValorPontosBilhete(findValorPontosBilheteByIdClasse(resgateTrechos, Long.valueOf(resumoViagem.getClasseServicoId())));
			}
		}
		return lsConsulta;
	}

	/**
	 * Returns the fator of the first rule, in list order, that lists a class with this
	 * description, or null if none does. descricaoClasse must not be null because equals is called
	 * on it.
	 */
	private String findValorPontosBilhete(List<ResgateTrecho> resgateTrechos, String descricaoClasse) {

		for (ResgateTrecho resgate : resgateTrechos) {
			for (Classe classe : resgate.getClasses()) {
				if (descricaoClasse.equals(classe.getDescricao())) {
					return resgate.getFator().toString();
				}
			}
		}
		return null;
	}

	/**
	 * The same search by class id, but it falls back to "0" instead of null.
	 */
	private String findValorPontosBilheteByIdClasse(List<ResgateTrecho> resgateTrechos, Long idClasse) {

		for (ResgateTrecho resgate : resgateTrechos) {
			for (Classe classe : resgate.getClasses()) {
				if (idClasse == classe.getId()) {
					return resgate.getFator().toString();
				}
			}
		}
		return "0";
	}

	/**
	 * Metodo para montar as datas que serao exibidas para a consulta
	 *
	 * @param Date data
	 * @return DatasProximasFormatadas datasProximasFormatadas
	 */
	public DatasProximasFormatadas preencheData(Date data) {

		// Entries 1 to 5 cover two days before data through two days after it. Entry 3 is data
		// itself, the one setParametrosViagemSelecionada reads.
		DatasProximasFormatadas di = new DatasProximasFormatadas();

		di.setSemana1(preencheSemana(carrinhoDeCompras.getIdioma(), data, -2));
		di.setSemana2(preencheSemana(carrinhoDeCompras.getIdioma(), data, -1));
		di.setSemana3(preencheSemana(carrinhoDeCompras.getIdioma(), data, 0));
		di.setSemana4(preencheSemana(carrinhoDeCompras.getIdioma(), data, 1));
		di.setSemana5(preencheSemana(carrinhoDeCompras.getIdioma(), data, 2));

		di.setDia1(preencheDiaMes(carrinhoDeCompras.getIdioma(), data, -2));
		di.setDia2(preencheDiaMes(carrinhoDeCompras.getIdioma(), data, -1));
		di.setDia3(preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 0));
		di.setDia4(preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 1));
		di.setDia5(preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 2));

		return di;
	}

	/**
	 * Copies the trip's fields into viagem and returns that same object.
	 */
	public ViagemSelecionada setParametrosViagemSelecionada(ViagemSelecionada viagem, ResumoViagem rv, boolean isViagemIda) throws ParseException {

		viagem.setClasse(rv.getClasse());
		viagem.setDataDaCorrida(rv.getData());
		viagem.setGrupo(rv.getGrupo());
		viagem.setEmpresaSigla(rv.getEmpresa());
		viagem.setEmpresa(rv.getEmpresa());
		viagem.setPartida(rv.getSaida().getHora());
		viagem.setChegada(rv.getChegada().getHora());
		viagem.setServico(rv.getServico());
		viagem.setValor(rv.getPreco());
		viagem.setValorSegurow2i(rv.getSegurow2i());
		viagem.setMensagem(rv.getMensagemServico());

		viagem.setDiaChegada(rv.getChegada().getDia());

		// The outbound leg takes the cart's origin, destination and ida selections. The return leg
		// swaps origin and destination and uses the volta date and date strip; the middle entry of
		// either strip is the selected day.
		if (isViagemIda) {
			viagem.setOrigem(carrinhoDeCompras.getOrigem());
			viagem.setDestino(carrinhoDeCompras.getDestino());
			viagem.setDataViagem(carrinhoDeCompras.getDataIdaSelecionada());

			viagem.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
			viagem.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());

		} else {
			viagem.setOrigem(carrinhoDeCompras.getDestino());
			viagem.setDestino(carrinhoDeCompras.getOrigem());
			viagem.setDataViagem(carrinhoDeCompras.getDataVoltaSelecionada());

			viagem.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			viagem.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
		}

		return viagem;
	}

}
