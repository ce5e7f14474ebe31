/*
 * Builds the selected trip for the outbound or return leg from the search results held in the
 * cart, and reads trip data back out of a seat map. Every montarViagem overload delegates to the
 * seven-argument version, which picks the outbound or return result list and walks it. It offers
 * each result to the outbound or return builder, stops at the first match and stores the filled
 * ViagemSelecionada on the cart. The cart is shared, mutable state: the outbound builder writes
 * origin and destination back into it, and the return builder reads them swapped, so the outbound
 * leg is expected to be built first. The seat-map helpers turn a direction key into a Viagem,
 * which is then used to read its service code or to copy seat pricing onto a passenger.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.service.LocalidadeService;

import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PoltronasUtil {

	private static Logger log = Logger.getLogger(PoltronasUtil.class);

	/**
	 * Direction values are compared case-insensitively against IDA, and any other value, VOLTA
	 * included, selects the return path in montarViagem.
	 */
	public static final String IDA = "IDA";
	public static final String VOLTA = "VOLTA";

	/**
	 * Throws instead of staying empty, so the class cannot be instantiated even through
	 * reflection.
	 */
	private PoltronasUtil() {
		throw new IllegalStateException("PoltronasUtil class");
	  }

	/**
	 * Simple lookup by service code only, with no connection filter, run group or
	 * LocalidadeService. If the cart has no origin or destination, the outbound builder calls
	 * buscarPorId on the null service, and the loop logs that exception and moves on to the next
	 * result.
	 */
	public static ViagemSelecionada montarViagem(CarrinhoDeCompras carrinhoDeCompras, String sentido, String servico) {
		return montarViagem(carrinhoDeCompras, sentido, servico, null, null, null, null);
	}
	
	/**
	 * Adds the connection service code and connection group, but still passes no LocalidadeService
	 * and no run group.
	 */
	public static ViagemSelecionada montarViagem(CarrinhoDeCompras carrinhoDeCompras, String sentido, String servico, String conexao, String grupoConexao) {
		return montarViagem(carrinhoDeCompras, sentido, servico, conexao, null, grupoConexao, null);
	}
	
	public static ViagemSelecionada montarViagem(CarrinhoDeCompras carrinhoDeCompras, String sentido, String servico,LocalidadeService localidadeService) {
		return montarViagem(carrinhoDeCompras, sentido, servico, null, localidadeService, null, null);
	}
	
	public static ViagemSelecionada montarViagem(CarrinhoDeCompras carrinhoDeCompras, String sentido, String servico,LocalidadeService localidadeService,String grupoConexao) {
		return montarViagem(carrinhoDeCompras, sentido, servico, null, localidadeService, grupoConexao, null);
	}

	// Monta a viagem selecionada a partir do resumo de uma conexao ilimitada.
	public static ViagemSelecionada montarViagemSelecionadaConexaoIlimitada(ResumoViagemConexao resumoConexao, String nomeEmpresa, Localidade origem, 
			Localidade destino, String mensagemServico) throws ParseException {
		// Nothing here touches the cart: the company name, places and service message come from
		// the caller rather than from ConsultaBs or LocalidadeService.
		ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
		viagemSelecionada.setGrupo(resumoConexao.getGrupo());
		viagemSelecionada.setEmpresaSigla(resumoConexao.getEmpresa());
		viagemSelecionada.setMarkaNome(resumoConexao.getMarcaNome());
		viagemSelecionada.setEmpresaId(resumoConexao.getEmpresaId());
		viagemSelecionada.setMarcaId(resumoConexao.getMarcaId());
		viagemSelecionada.setEmpresa(nomeEmpresa);
		viagemSelecionada.setPartida(resumoConexao.getSaida().getHora());
		viagemSelecionada.setChegada(resumoConexao.getChegada().getHora());
		viagemSelecionada.setServico(resumoConexao.getServico());
		viagemSelecionada.setValor(resumoConexao.getPreco());
		viagemSelecionada.setValorSegurow2i(resumoConexao.getSegurow2i());
		viagemSelecionada.setMensagem(resumoConexao.getMensagemServico());
		viagemSelecionada.setOrigem(origem);
		viagemSelecionada.setDestino(destino);
		viagemSelecionada.setDataViagem(resumoConexao.getDataHoraSaida());
		viagemSelecionada.setClasse(resumoConexao.getClasse());
		viagemSelecionada.setDataViagemTotalBus(resumoConexao.getData());
		viagemSelecionada.setMensagemServico(mensagemServico);
		viagemSelecionada.setDiaChegada(resumoConexao.getChegada().getDia());
		// Keeps the first ten characters of the arrival date-time as the formatted date; a shorter
		// string throws StringIndexOutOfBoundsException to the caller.
		viagemSelecionada.setDataViagemFormatado(resumoConexao.getDataHoraChegada().substring(0, 10));
		// The route id, as text, wins over linha whenever it is present.
		viagemSelecionada.setLinha(ObjectUtil.isNotNull(resumoConexao.getRutaId()) ? resumoConexao.getRutaId().toString() : resumoConexao.getLinha());
		viagemSelecionada.setGrupoConexao(resumoConexao.getGrupoConexao());
		viagemSelecionada.setSequenciaConexao(resumoConexao.getSequencia());
		viagemSelecionada.setIdControleConexao(resumoConexao.getIdControleConexao());
		return viagemSelecionada;
	}

	/**
	 * With an empty result list, or when no result matches, nothing is stored on the cart and the
	 * returned object has no fields set.
	 */
	public static ViagemSelecionada montarViagem(CarrinhoDeCompras carrinhoDeCompras, String sentido, String servico, String conexao, LocalidadeService localidadeService,String grupoConexao, Integer grupoCorridas) {
		ConsultaBs consultaBs = new ConsultaBs();

		ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
		boolean viagemDefinida = false;

		// The same sentido test is repeated inside the loop, so the list read and the builder
		// called always belong to the same direction.
		List<ResumoViagem> listaConsulta = IDA.equalsIgnoreCase(sentido) ? carrinhoDeCompras.getLsConsultaIda(): carrinhoDeCompras.getLsConsultaVolta();
		for (ResumoViagem resumoViagem : listaConsulta) {
			// The single viagemSelecionada instance is reused for every result, so fields set
			// before a failure stay on it when the next result is tried.
			try{
				viagemDefinida =  IDA.equalsIgnoreCase(sentido) ? 
						montarViagemSelecionadaIda(viagemSelecionada, resumoViagem, servico, conexao, carrinhoDeCompras, localidadeService,grupoConexao, grupoCorridas) : 
						popularViagemSelecionadaVolta(viagemSelecionada, resumoViagem, servico, conexao, carrinhoDeCompras,grupoConexao,grupoCorridas);

			}catch (Exception e) {
				// An exception only skips the current result; viagemDefinida keeps its previous
				// value, which is false, because a true value would already have ended the loop.
				log.error("Erro ao montar conexao "+sentido+"!",e);
			}
			
			// The flex-bus flags are copied from the matched result only after a builder has
			// accepted it.
			if (viagemDefinida) {
				viagemSelecionada.setIsFlexBus(resumoViagem.getIsFlexBus());
				viagemSelecionada.setStatusFlexBus(resumoViagem.getStatusFlexBus());
				viagemSelecionada.setIsReservaFlexBusAberta(resumoViagem.isReservaFlexBusAberta());
				
				if (IDA.equalsIgnoreCase(sentido)) {
					carrinhoDeCompras.setIda(viagemSelecionada);
				}else {
					carrinhoDeCompras.setVolta(viagemSelecionada);
				}			
				
				// The first accepted result wins, and later results with the same service code are
				// never examined.
				break;
			}
		}
		return viagemSelecionada;
	}

	private static boolean isViagemSelecionada (CarrinhoDeCompras carrinhoDeCompras, Boolean isViagemIda,  ResumoViagem resumoViagem) {
		boolean isViagemSelecionada = true;
		// The date filter applies only when the search covered two dates and the cart is set to
		// the next date; otherwise every result passes.
		boolean isProximaViagemSelecionada = carrinhoDeCompras.getHasDuasDatasByConsulta() && carrinhoDeCompras.getIsProximaData();
		if (isProximaViagemSelecionada) {

			if(resumoViagem.getIsServicoProximaData()) {
				// For example, with the next-date filter on, an outbound result is kept only if it
				// is flagged as a next-date service and its data equals the cart's next outbound
				// date.
				isViagemSelecionada = isViagemIda ? 
						resumoViagem.getData().equals(carrinhoDeCompras.getDataProximaIda()) :
							resumoViagem.getData().equals(carrinhoDeCompras.getDataProximaVolta());
			} else {
				isViagemSelecionada = false;
			}
		}
		return isViagemSelecionada;
	}
	
	private static boolean montarViagemSelecionadaIda(ViagemSelecionada viagemSelecionada, ResumoViagem resumoViagem,
			String servico, String conexao, CarrinhoDeCompras carrinhoDeCompras, LocalidadeService localidadeService,String grupoConexao, Integer grupoCorridas) throws ParseException {

		ConsultaBs consultaBs = new ConsultaBs();
		// A result passes the connection filter if it has no connection, if the caller gave no
		// connection code, or if the two connection service codes are equal.
		if (ObjectUtil.isNull(resumoViagem.getConexao()) || ObjectUtil.isNull(conexao) || resumoViagem.getConexao().getServicoConexao().equals(conexao)) {

			// The run groups block a match only when both are non-null and differ: result 3 with
			// caller null passes, while 3 against 4 fails.
			boolean isMesmoGrupoCorridas = ObjectUtil.isNotNull(resumoViagem.getGrupoCorridas()) && ObjectUtil.isNotNull(grupoCorridas) ? resumoViagem.getGrupoCorridas().equals(grupoCorridas) : true;
			// A connection match skips the date filter that a plain service match must pass, so a
			// result from a connection group can be accepted on any date.
			boolean isViagemConexao = StringUtils.isNotEmpty(grupoConexao) && resumoViagem.getServico().equals(servico) && resumoViagem.getGrupoConexao().equals(grupoConexao) && isMesmoGrupoCorridas;
			boolean isViagemSelecionada = resumoViagem.getServico().equals(servico);
			if (isViagemSelecionada) {
				isViagemSelecionada = isViagemSelecionada(carrinhoDeCompras, true, resumoViagem);
			}
			if (isViagemSelecionada || isViagemConexao) {
				viagemSelecionada.setGrupo(resumoViagem.getGrupo());
				viagemSelecionada.setEmpresaSigla(resumoViagem.getEmpresa());
				viagemSelecionada.setMarkaNome(resumoViagem.getMarcaNome());
				viagemSelecionada.setEmpresaId(resumoViagem.getEmpresaId());
				viagemSelecionada.setMarcaId(resumoViagem.getMarcaId());
				viagemSelecionada.setRutaId(resumoViagem.getRutaId());
				viagemSelecionada.setClaseServicioId(resumoViagem.getClasseServicoId());
				viagemSelecionada.setEmpresa(consultaBs.getNomeEmpresa(resumoViagem.getEmpresa(), resumoViagem.getGrupo()));
				viagemSelecionada.setPartida(resumoViagem.getSaida().getHora());
				viagemSelecionada.setChegada(resumoViagem.getChegada().getHora());
				viagemSelecionada.setServico(resumoViagem.getServico());
				viagemSelecionada.setValor(resumoViagem.getPreco());
				viagemSelecionada.setValorSegurow2i(resumoViagem.getSegurow2i());
				viagemSelecionada.setMensagem(resumoViagem.getMensagemServico());
				// The origin already on the cart is preferred; the id lookup happens only when the
				// cart has none.
				viagemSelecionada.setOrigem(ObjectUtil.isNotNull(carrinhoDeCompras.getOrigem())? 
						carrinhoDeCompras.getOrigem()
						: localidadeService.buscarPorId(resumoViagem.getLocalidadeOrigemId()));
				viagemSelecionada.setDestino(ObjectUtil.isNotNull(carrinhoDeCompras.getDestino())? 
						carrinhoDeCompras.getDestino()
						: localidadeService.buscarPorId(resumoViagem.getLocalidadeDestinoId()));
				// The chosen places are written back to the cart, so later results and the return
				// leg, which swaps them, see the same places.
				carrinhoDeCompras.setOrigem(viagemSelecionada.getOrigem());
				carrinhoDeCompras.setDestino(viagemSelecionada.getDestino());
				log.info("EXIBE DATA HORA VIAGEM " + resumoViagem.getDataHoraSaida());
				log.info("EXIBE DATA HORA VIAGEM TOTALBUS " + resumoViagem.getData());
				viagemSelecionada.setDataViagem(resumoViagem.getDataHoraSaida());
				viagemSelecionada.setClasse(resumoViagem.getClasse());
				viagemSelecionada.setDataViagemTotalBus(resumoViagem.getData());
				// The service message is looked up with the cart's language in upper case and the
				// places just stored on the cart.
				viagemSelecionada.setMensagemServico(consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(),carrinhoDeCompras.getOrigem(),carrinhoDeCompras.getDestino(), servico));
				viagemSelecionada.setDiaChegada(resumoViagem.getChegada().getDia());
				// Next-date services take the fourth formatted weekday and date from the cart, and
				// all others take the third.
				if (resumoViagem.getIsServicoProximaData()) {
					viagemSelecionada.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana4());
					viagemSelecionada.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getDia4());
				}else
				{
					viagemSelecionada.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());
					viagemSelecionada.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
				}
				viagemSelecionada.setLinha(ObjectUtil.isNotNull(resumoViagem.getRutaId()) ? resumoViagem.getRutaId().toString() : resumoViagem.getLinha());
				
				// The connection fields and the outbound price on the cart are set only when the
				// result is a connection.
				if (ObjectUtil.isNotNull(resumoViagem.getConexao())) {
					viagemSelecionada.setConexao(resumoViagem.getConexao());
					viagemSelecionada.setIdControleConexao(resumoViagem.getIdControleConexao());
					viagemSelecionada.setGrupoConexao(resumoViagem.getGrupoConexao());
					viagemSelecionada.setSequenciaConexao(resumoViagem.getSequencia());
					carrinhoDeCompras.setValorDaViagemIda(resumoViagem.getPreco());
				}

				carrinhoDeCompras.setIda(viagemSelecionada);
				return true;
			}
		}
		return false;
	}
	
	
	private static boolean popularViagemSelecionadaVolta(ViagemSelecionada viagemSelecionada, ResumoViagem resumoViagem,
			String servico, String conexao, CarrinhoDeCompras carrinhoDeCompras,String grupoConexao, Integer grupoCorridas) throws ParseException {
	
		ConsultaBs consultaBs = new ConsultaBs();
		if (ObjectUtil.isNull(resumoViagem.getConexao()) || ObjectUtil.isNull(conexao) || resumoViagem.getConexao().getServicoConexao().equals(conexao)) {
		
			// Unlike the outbound check, the run groups are compared directly, so a null result
			// group or a null grupoCorridas yields false.
			boolean isViagemConexao = StringUtils.isNotEmpty(grupoConexao) && resumoViagem.getServico().equals(servico) && resumoViagem.getGrupoConexao().equals(grupoConexao) && ObjectUtil.isNotNull(resumoViagem.getGrupoCorridas()) && resumoViagem.getGrupoCorridas().equals(grupoCorridas);
			boolean isViagemSelecionada = resumoViagem.getServico().equals(servico);
			if (isViagemSelecionada) {
				isViagemSelecionada = isViagemSelecionada(carrinhoDeCompras, false, resumoViagem);
			}
			// As on the outbound side, a connection match does not pass through the next-date
			// filter.
			if (isViagemSelecionada || isViagemConexao) {
				viagemSelecionada.setClasse(resumoViagem.getClasse());
				viagemSelecionada.setGrupo(resumoViagem.getGrupo());
				viagemSelecionada.setPartida(resumoViagem.getSaida().getHora());
				viagemSelecionada.setChegada(resumoViagem.getChegada().getHora());
				viagemSelecionada.setServico(resumoViagem.getServico());
				viagemSelecionada.setValor(resumoViagem.getPreco());
				viagemSelecionada.setEmpresaSigla(resumoViagem.getEmpresa());
				viagemSelecionada.setMarkaNome(resumoViagem.getMarcaNome());
				viagemSelecionada.setEmpresaId(resumoViagem.getEmpresaId());
				viagemSelecionada.setMarcaId(resumoViagem.getMarcaId());
				viagemSelecionada.setRutaId(resumoViagem.getRutaId());
				viagemSelecionada.setClaseServicioId(resumoViagem.getClasseServicoId());
				viagemSelecionada.setEmpresa(consultaBs.getNomeEmpresa(resumoViagem.getEmpresa(), resumoViagem.getGrupo()));
				viagemSelecionada.setValorSegurow2i(resumoViagem.getSegurow2i());
				// Origin and destination are the cart's places swapped, so they are null unless
				// something, such as the outbound builder, has already set them.
				viagemSelecionada.setOrigem(carrinhoDeCompras.getDestino());
				viagemSelecionada.setDestino(carrinhoDeCompras.getOrigem());
				log.info("EXIBE DATA HORA VIAGEM " + resumoViagem.getDataHoraSaida());
				log.info("EXIBE DATA HORA VIAGEM TOTALBUS " + resumoViagem.getData());
				viagemSelecionada.setDataViagem(resumoViagem.getDataHoraSaida());
				viagemSelecionada.setDataViagemTotalBus(resumoViagem.getData());				
				// The message comes straight from the result, whereas the outbound builder queries
				// ConsultaBs for it.
				viagemSelecionada.setMensagemServico(resumoViagem.getMensagemServico());
				viagemSelecionada.setDiaChegada(resumoViagem.getChegada().getDia());
				if (resumoViagem.getIsServicoProximaData()) {
					viagemSelecionada.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana4());
					viagemSelecionada.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia4());
				}else{
					viagemSelecionada.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
					viagemSelecionada.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
				}
				viagemSelecionada.setLinha(resumoViagem.getRutaId() != null ? resumoViagem.getRutaId().toString() : resumoViagem.getLinha());
				
				// Only the return price on the cart depends on the connection; the connection id,
				// group and sequence below are copied whatever the result holds.
				if (resumoViagem.getConexao() != null) {
					viagemSelecionada.setConexao(resumoViagem.getConexao());
					carrinhoDeCompras.setValorDaViagemVolta(resumoViagem.getPreco());
				}
				viagemSelecionada.setIdControleConexao(resumoViagem.getIdControleConexao());
				viagemSelecionada.setGrupoConexao(resumoViagem.getGrupoConexao());
				viagemSelecionada.setSequenciaConexao(resumoViagem.getSequencia());
				carrinhoDeCompras.setVolta(viagemSelecionada);
				return true;
			}
		}
		return false;
	}
	

	
	/**
	 * The four exact keys are matched without regard to case; any other key goes to
	 * getViagemByConexao. The returned Viagem can be null when the matching map field is unset.
	 */
	public static Viagem getViagemBySentidoSelecionado(String sentidoSelecionado, MapaAssento mapaAssento) {
		Viagem viagem = new Viagem();
		if(sentidoSelecionado.toUpperCase().equalsIgnoreCase("IDA")) {
			viagem = mapaAssento.getViagemIda();
		}
		else if (sentidoSelecionado.toUpperCase().equalsIgnoreCase("IDA_CONEXAO")) {
			viagem = mapaAssento.getViagemIdaConexao();
		}
		else if (sentidoSelecionado.toUpperCase().equalsIgnoreCase("VOLTA")) {
			viagem = mapaAssento.getViagemVolta();
		}
		else if (sentidoSelecionado.toUpperCase().equalsIgnoreCase("VOLTA_CONEXAO")) {
			viagem = mapaAssento.getViagemVoltaConexao();
		}
		else {
			viagem = getViagemByConexao(sentidoSelecionado,mapaAssento);	
		}
		return viagem;
		
	}

	/**
	 * Keys are read by substring: for example "ida_conexao2" yields the second outbound
	 * connection, or the plain outbound trip if that connection is unset.
	 */
	private static Viagem getViagemByConexao(String sentidoSelecionado, MapaAssento mapaAssento) {
		Viagem viagem = new Viagem();
		
		if(sentidoSelecionado.toUpperCase().contains("IDA")) {
			if(sentidoSelecionado.toUpperCase().contains("CONEXAO1")) {
				viagem = ObjectUtil.isNotNull(mapaAssento.getViagemIdaConexao1())
						? mapaAssento.getViagemIdaConexao1() : mapaAssento.getViagemIda();
			}
			else if(sentidoSelecionado.toUpperCase().contains("CONEXAO2")) {
				viagem = ObjectUtil.isNotNull(mapaAssento.getViagemIdaConexao2())
						? mapaAssento.getViagemIdaConexao2() : mapaAssento.getViagemIda();
			}
			else  {
				viagem = ObjectUtil.isNotNull(mapaAssento.getViagemIdaConexao3())
						? mapaAssento.getViagemIdaConexao3() : mapaAssento.getViagemIda();
			}
		}
		else {
			// Every key that does not contain IDA is treated as a return key, with a fallback from
			// the return connection to the plain return trip.
			viagem = ObjectUtil.isNotNull(mapaAssento.getViagemVoltaConexao())
					? mapaAssento.getViagemVoltaConexao() : mapaAssento.getViagemVolta();
		}
		
		return viagem;
	}

	public static String getServicoSelecionado(String sentidoSelecionado, MapaAssento mapaAssento) {
		Viagem viagemSelecionada = getViagemBySentidoSelecionado(sentidoSelecionado,mapaAssento);
		// Throws NullPointerException when the resolved Viagem is null.
		return viagemSelecionada.getServico();
	}
	
	public static void getDadosPricingPoltronaBySentido(String sentido, MapaAssento mapaAssento, Passageiro passageiro) {
		Viagem viagemSelecionada = getViagemBySentidoSelecionado(sentido,mapaAssento);
		setDadosByPricingPoltrona(viagemSelecionada,passageiro);		
	}

	private static void setDadosByPricingPoltrona(Viagem viagemSelecionada, Passageiro passageiro) {
		// Only the item list of the layout's section is searched.
		for(Item item : viagemSelecionada.getLayout().getSecao().getLsItens()) {
			// Stops at the first item whose seat number equals the passenger's seat; if no item
			// matches, the passenger's pricing id and percentage are left as they were.
			if(item.getAssento().getNumero().equals(passageiro.getPoltrona())) {
				passageiro.setIdPricingPoltrona(item.getAssento().getIdPricingPoltrona());
				passageiro.setPorcentagemPricingPoltrona(item.getAssento().getPorcentagemPricingPoltrona());
				break;
			}
		}		
	}

}
