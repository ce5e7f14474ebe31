package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.IntinerarioConexaoAlternativa;
import br.com.lanbemex.vendaweb.bean.ItinerarioBean;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.IteraAgenciaCentralService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ItinerarioApp;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController
{

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private static Logger log = Logger.getLogger(PoltronasController.class);
	@Autowired(required=false)
	private ParametrosService parametrosService;
	@Autowired(required=false)
	private OrigemDestinoService origemDestinoService;
	@Autowired(required=false)
	private LocalidadeService localidadeService;
	@Autowired(required = false)
	private IteraAgenciaCentralService iteraAgenciaCentralService;


	final SimpleDateFormat sfDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Returns an ItinerarioApp carrying an error flag when the origin/destination pair is unknown
	 * to the group, otherwise the list of stops that resolve to a known locality.
	 */
	public Object  itinerarioApp(Localidade locOrigem, Localidade locDestino,  String data, String servico, String grupo)
	{

		log.info("APP Itinerario : " + data + " - " + servico +" - " + grupo );
		InterfaceXMLPassagens xml = null;
		try
		{
			// A failure to obtain the driver is only logged, leaving xml null, so the percurso
			// call below then throws NullPointerException.
			xml = DriverUtil.getInstance(this.getClass(), grupo);
		} catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}

		// The service is fetched from the application context rather than the injected field, so
		// this works even when the field was not wired.
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);

		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, locOrigem, locDestino);

		ItinerarioApp iApp = new ItinerarioApp();

		if(ObjectUtil.isNull(origemDestino))
		{
			iApp.getErro().setOcorreuErro(Boolean.TRUE);
			iApp.getErro().setDescricaoErro("LOCALIDADES INVALIDA");
			return iApp;
		}

		Percurso p = xml.percurso(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo);

		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		BuscaBs buscaBs =  new BuscaBs();

		for(Parada parada : p.getLsParadas())
		{
			ItinerarioBean iti = new ItinerarioBean();
			iti.setPermanencia(parada.getPermanencia());
			iti.setDistancia(parada.getDistancia());
			iti.setDia(parada.getDia());
			iti.setHora(parada.getHora());

			Localidade localidade;
			// These two drivers identify stops by a code resolved without the group; all other
			// drivers need the route's group to resolve the code.
			if(xml instanceof XMLPassagens || xml instanceof  AcessoGontijoLote)
			{
				 localidade = buscaBs.buscarLocalidadePorCodigoDeshas(parada.getCodigo());

			}else{
				localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(), p.getGrupo());
			}



			// Stops whose locality is not registered are dropped from the itinerary instead of
			// failing the whole request.
			if(localidade==null)
			{
				log.info("Localidade nao existe : " + parada.getCodigo() );
				continue;
			}

			iti.setCidade(localidade.getCidade());
			iti.setVia(parada.getVia());

			lsItinerario.add(iti);
			log.info("Cod: " +  parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia() + " hora: " + parada.getHora() );

		}

		iApp.setLsItinerario(lsItinerario);

		return iApp;

	}


	private void montarViagemSelecionadaVolta(String servicoVolta, String conVolta) throws ParseException
	{
		ConsultaBs consultaBs = new ConsultaBs();
		ViagemSelecionada volta = new ViagemSelecionada();
		for (ResumoViagem rv : carrinhoDeCompras.getLsConsultaVolta())
		{

			// A return option is skipped when its service differs, or when both it and conVolta
			// carry a connection and the connection service differs; with a null conVolta any
			// connection on the matching service is accepted.
			if ((ObjectUtil.isNotNull(rv.getConexao()) && ObjectUtil.isNotNull(conVolta) && !(rv.getConexao().getServicoConexao().equals(conVolta))) || !(rv.getServico().equals(servicoVolta)))
			{
				continue;
			}

			volta.setClasse(rv.getClasse());
			volta.setGrupo(rv.getGrupo());
			volta.setPartida(rv.getSaida().getHora());
			volta.setChegada(rv.getChegada().getHora());
			volta.setServico(rv.getServico());
			volta.setValor(rv.getPreco());
			volta.setEmpresaSigla(rv.getEmpresa());
			volta.setEmpresaId(rv.getEmpresaId());
			volta.setEmpresa(consultaBs.getNomeEmpresa(rv.getEmpresa(), rv.getGrupo()));
			volta.setValorSegurow2i(rv.getSegurow2i());

			// For a normal round trip the return leg swaps the cart's origin and destination; for
			// an open sale the cart values are used as they stand.
			if(!carrinhoDeCompras.getVendaEmAberto())
			{
				volta.setOrigem(carrinhoDeCompras.getDestino());
				volta.setDestino(carrinhoDeCompras.getOrigem());
			}else{

				volta.setOrigem(carrinhoDeCompras.getOrigem());
				volta.setDestino(carrinhoDeCompras.getDestino());
			}


			volta.setDataViagem(carrinhoDeCompras.getDataVoltaSelecionada());
			volta.setDataViagemTotalBus(rv.getData());
			// The service message is looked up with destination and origin swapped regardless of
			// the open-sale flag, so for open sales it can differ from the origin and destination
			// set above.
			volta.setMensagemServico(consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(), carrinhoDeCompras.getDestino(), carrinhoDeCompras.getOrigem(), servicoVolta));
			volta.setDiaChegada(rv.getChegada().getDia());
			volta.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
			volta.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			// The numeric route id, when present, takes precedence over the line code.
			volta.setLinha(rv.getRutaId()!=null? rv.getRutaId().toString() : rv.getLinha());

			// Failures while copying connection data are logged and swallowed so the return trip
			// is still stored in the cart.
			try
			{
				if (ObjectUtil.isNotNull(rv.getConexao()))
				{
					volta.setConexao(rv.getConexao());
					carrinhoDeCompras.setValorDaViagemVolta(rv.getPreco());

				}
				volta.setIdControleConexao(rv.getIdControleConexao());
				volta.setGrupoConexao(rv.getGrupoConexao());
				volta.setSequenciaConexao(rv.getSequencia());
			} catch (Exception e)
			{
				log.error("Erro ao setar Conexao Volta!");
			}

			carrinhoDeCompras.setVolta(volta);
			// Only the first matching option is taken; if none matches, the cart's return trip is
			// left unchanged.
			break;
		}
	}


	@Get("/poltrona/retornar-qtdViagensConexao/")
	public void qtdViagensConexao()
	{

		// A missing dynamic-connection list is reported as 0 rather than null.
		Integer qntConexaoDinamicaIda =ObjectUtil.isNotNull(carrinhoDeCompras.getIdaConexaoDinamica())?carrinhoDeCompras.getIdaConexaoDinamica().size():0;

		result.use(Results.json()).withoutRoot().from(qntConexaoDinamicaIda).serialize();

	}


	@Get("/poltrona/retornar-qtdViagensConexaoVolta/")
	public void qtdViagensConexaoVolta()
	{

		Integer qntConexaoDinamicaVolta =ObjectUtil.isNotNull(carrinhoDeCompras.getVoltaConexaoDinamica())?carrinhoDeCompras.getVoltaConexaoDinamica().size():0;

		result.use(Results.json()).withoutRoot().from(qntConexaoDinamicaVolta).serialize();

	}


	private List<Passageiro> removeReservaConexaoAlternativa(String poltrona, String idTransacao, String sentido)
	{

		List<Passageiro> lsPassageiros = new ArrayList<Passageiro>();
		Passagem passagem;
		String transacaoId;
		// The last character of sentido is read as a 1-based index into the ida or volta ticket
		// list, e.g. "IDA2" selects index 1; a non-digit last character throws
		// NumberFormatException and an index past the list size throws IndexOutOfBoundsException.
		int contador = (Integer.parseInt(sentido.substring(sentido.length()-1,sentido.length()))-1);

		// Any sentido starting with "IDA" in any case picks the outbound list; everything else,
		// including unexpected values, falls through to the return list.
		passagem = sentido.toUpperCase().startsWith("IDA")?passagens.getPassagemIda().get(contador):passagens.getPassagemVolta().get(contador);
		transacaoId = parametrosService.usaRjApi()?passagem.getHashTransacaoApi():passagem.getIdTransacao();
		// Leading zeros are stripped from the seat number before cancelling, so "05" is sent as
		// "5"; a seat of only zeros becomes an empty string.
		cancelarPoltrona(transacaoId,passagem.getViagem().getGrupo(),passagem.getViagem().getServico(),poltrona.replaceAll("^0+", ""));

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA:  " + poltrona+" ID: " + passagem.getIdTransacao()));

		// The totals are rebuilt through BigDecimal from the stored doubles and price strings, so
		// a price string that is not numeric throws NumberFormatException after the seat has
		// already been cancelled.
		BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal()).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPreco())));
		BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()));
	    BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro()).subtract(vlrSeguroSubtraido);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX           : ").concat(passagens.getTotal().toString()).concat(" - ").concat(passagem.getPreco()).concat(" = ").concat(vlrTotal.toString()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX Sem Seguro : ").concat(passagens.getTotalSemSeguro().toString()).concat(" - ").concat(vlrSeguroSubtraido.toString()).concat(" = ").concat(String.valueOf(vlrTotalSemSeguro)));

		passagens.setTotal(vlrTotal.doubleValue());
		passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());


		// The W2i insurance total is reduced only when it is positive and the trip carries a W2i
		// value, so removing a ticket never drives an already-zero total negative.
		if(passagens.getTotalSeguroW2i()>0 && passagem.getViagem().getValorSegurow2i()!=null)
		{
			BigDecimal vlrSerguroW2i= BigDecimal.valueOf(passagens.getTotalSeguroW2i()).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getViagem().getValorSegurow2i())));

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ").concat(passagens.getTotalSeguroW2i().toString()).concat(" - ").concat(passagem.getViagem().getValorSegurow2i()).concat(" = ").concat(String.valueOf(vlrSerguroW2i)));

			passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

		// The ticket is removed only after all totals are adjusted, because the adjustments read
		// its prices; removing it first would shift the list and the same index would point at a
		// different ticket.
		if(sentido.toUpperCase().startsWith("IDA"))
			passagens.getPassagemIda().remove(contador);
		else
			passagens.getPassagemVolta().remove(contador);


		// The returned list is always empty; callers get no passengers back from this method.
		return lsPassageiros;

	}

	/**
	 * Resets every total and fee to zero and replaces the ticket lists with new empty lists, so
	 * earlier references to the old lists are not cleared.
	 */
	private void limpaPassagens(Passagens passagens)
	{
		passagens.setTotal(0.0);
		passagens.setTotalSemSeguro(0.0);
		passagens.setTotalSeguroW2i(0.0);
		passagens.setPassagemIda(new ArrayList<Passagem>());
		passagens.setPassagemVolta(new ArrayList<Passagem>());
		passagens.setHasVendaEmAberto(false);
		passagens.setTaxaConveniencia(0.0);
		passagens.setTaxaPedagio(0.0);
		passagens.setTaxaEmbarque(0.0);
	}


	@Get("/poltronas/conexaoDinamica/")
	public void conexaoDinamica(String servico, String sentido, String grupo, String mensagem, Integer grupoCorridas)
	{

		List<IntinerarioConexaoAlternativa> lsItinerario = new ArrayList<IntinerarioConexaoAlternativa>();
		// Only an exact "IDA" in any case selects outbound searches; any other sentido uses the
		// return searches.
		List<ResumoViagem> lr = (sentido.toUpperCase().equals("IDA")) ? carrinhoDeCompras.getLsConsultaIda() : carrinhoDeCompras.getLsConsultaVolta();

		for (ResumoViagem rv : lr)
		{
			log.info(" Buscando servico  " + rv.getServico() + " = " + servico);
			if (rv.getServico().equals(servico))
			{

				Conexao conexao = rv.getConexao();

				// Only options whose connection group and ride group both match are expanded; the
				// equals calls throw NullPointerException if either is null on a matched service.
				if (ObjectUtil.isNotNull(conexao) && rv.getGrupoConexao().equals(grupo) && rv.getGrupoCorridas().equals(grupoCorridas))
				{
					List<ServicoConexao> servicosConexao = conexao.getLsServicoConexao();
					List<ResumoViagemConexao> lsResumoViagemConexao= conexao.getLsResumoViagemConexao();
					// Data sources are tried in order: dynamic connection services, then
					// pre-summarised legs, then the two fixed legs of the connection itself.
					if (ObjectUtil.isNotNull(servicosConexao))
					{
						//Corridas Conexao Dinamica
						for (ServicoConexao s : servicosConexao)
						{
							IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();

							//Buscar origemDestino do servico conexao dinamica
							OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(s, rv.getGrupo());

							itinerario.setDestino(origemDestino.getLocalidadeDestino().getCidade());
							itinerario.setOrigem(origemDestino.getLocalidadeOrigem().getCidade());
							itinerario.setDataSaida(sfDiaMesAno.format(s.getDataPartida())+" "+s.getHoraPartida());
							itinerario.setDataChegada(sfDiaMesAno.format(s.getDataChegada())+" "+s.getHoraChegada());

							lsItinerario.add(itinerario);

						}
					}else if (ObjectUtil.isNotNull(lsResumoViagemConexao))
					{
							//Trechos da conexao ja resumidos
							for (ResumoViagemConexao s : lsResumoViagemConexao)
							{
								IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();

								itinerario.setDestino(s.getDestino());
								itinerario.setOrigem(s.getOrigem());
								itinerario.setDataSaida(s.getDataHoraSaida());
								itinerario.setDataChegada(s.getDataHoraChegada());

								lsItinerario.add(itinerario);

							}
					}
					else
					{

						//Adiciona origemDestino do primeiro trecho
						IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();
						itinerario.setOrigem(rv.getLocalSaidaLocalidade());
						itinerario.setDestino(rv.getLocalChegadaLocalidade());
						itinerario.setDataSaida(rv.getDataHoraSaida());
						itinerario.setDataChegada (rv.getDataHoraChegada());
						lsItinerario.add(itinerario);

						//Adicionar origemDestino do segundo trecho
						itinerario = new IntinerarioConexaoAlternativa();
						// The second leg runs from the connection point to the final arrival
						// locality of the whole trip.
						itinerario.setOrigem(conexao.getLocalidadeConexao());
						itinerario.setDestino(rv.getLocalChegadaLocalidade());
						itinerario.setDataSaida(conexao.getSegundoTrechoDataSaida()+" "+conexao.getSegundoTrechoHoraSaida());
						itinerario.setDataChegada( conexao.getSegundoTrechoDataChegada()+" "+conexao.getSegundoTrechoHoraChegada());
						lsItinerario.add(itinerario);

					}
				}
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}



	private OrigemDestino buscarOrigemDestinoConexaoDinamica(ServicoConexao servicoConexao, String grupoEmpresa)
	{

		//Buscar origemDestino do servico conexao dinamica
		OrigemDestino origemDestino ;
		// A stored origin/destination id is used directly; otherwise the pair is resolved from the
		// service's city codes within the company group.
		if(ObjectUtil.isNotNull(servicoConexao.getOrigemDestinoId()))
		{
			origemDestino= origemDestinoService.buscarPorId(servicoConexao.getOrigemDestinoId());

		}else{
			Localidade locOrigem = localidadeService.buscarLocalidadePorCodigo(servicoConexao.getCodOrigem(), grupoEmpresa);
			Localidade locDestino = localidadeService.buscarLocalidadePorCodigo(servicoConexao.getCodDestino(), grupoEmpresa);
			origemDestino= origemDestinoService.buscarOrigemDestino(grupoEmpresa, locOrigem, locDestino);
		}

		return origemDestino;

	}


	@Get("/poltronas/conjuntoConexao/")
	public void conjuntoConexao(String servico, String sentido,String grupoConexao, String grupo)
	{

		List<IntinerarioConexaoAlternativa> lsItinerario = new ArrayList<IntinerarioConexaoAlternativa>();
		List<ResumoViagem> lr = (sentido.toUpperCase().equals("IDA")) ? carrinhoDeCompras.getLsConsultaIda() : carrinhoDeCompras.getLsConsultaVolta();

		for (ResumoViagem rv : lr)
		{
			log.info(" Buscando servico  " + rv.getServico() + " = " + servico);

			log.info(" Buscando grupo  " + rv.getGrupoConexao() + " = " + grupoConexao);

			// Options without a connection group are skipped before the case-insensitive
			// comparison.
			if (rv.getServico().equals(servico)&& ObjectUtil.isNotNull(rv.getGrupoConexao()) && rv.getGrupoConexao().equalsIgnoreCase(grupoConexao))
			{
				for (ResumoViagem resumoViagemConexao : rv.getConexao().getLsResumoViagemConexao())
				{

					//Local de origem da conexao
					Localidade origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), rv.getGrupo() );
					if(ObjectUtil.isNull(origemConexao))
						log.info(">>> CONEXAO  >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : + resumoViagemConexao.getLocalidadeOrigemId() Grupo: " + rv.getGrupo() + " <<<  CONEXAO <<<");

					//Local de Destino da conexao
					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getDestinoConexao().toString(), rv.getGrupo() );
					if(ObjectUtil.isNull(destinoConexao))
						log.info(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + resumoViagemConexao.getLocalidadeDestinoId() + " Grupo: " + rv.getGrupo() + " <<<");

					//Buscar origemDestino
					OrigemDestino origemDestino= origemDestinoService.buscarOrigemDestino(rv.getGrupo(), origemConexao, destinoConexao);

					// A missing origin/destination is only logged; the next lines then throw
					// NullPointerException on it.
					if(ObjectUtil.isNull(origemDestino))
						log.info(">>> CONEX?O - OrigemDestino CNX-DESTINO-FIM nao encontrada : GRUPO: "+rv.getGrupo() + " ORIGEM: "+ origemConexao +" DESTINO: "+ destinoConexao);

					IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();
					itinerario.setDestino(origemDestino.getLocalidadeDestino().getCidade());
					itinerario.setOrigem(origemDestino.getLocalidadeOrigem().getCidade());
					itinerario.setDataSaida(resumoViagemConexao.getSaida()+" "+resumoViagemConexao.getSaida().getHora());
					itinerario.setDataChegada(resumoViagemConexao.getChegada()+" "+resumoViagemConexao.getChegada().getHora());

					lsItinerario.add(itinerario);

				}
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}

	@Post("/poltronas/ac/consulta-desconto-estudante")
	public void consultaDescontoEstudianteAgenciaCentral(String documentoPassageiro)
	{
		// Any IOException from the service is logged and the answer falls back to false, so the
		// client cannot tell a failure from no discount.
		boolean temDesconto = false;
		try {
			temDesconto = iteraAgenciaCentralService.temDescontoEstudante(documentoPassageiro);
		} catch (IOException e) {
			log.error("Agencia Central - WS Itera - erro ao consulta desconto para Estudante", e);
		}
		result.use(Results.json()).withoutRoot().from(temDesconto).recursive().serialize();
	}

}
