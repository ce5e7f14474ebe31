package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.InformacoesCarrinho;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PoltronasUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final MapaAssento mapaAssento;
	
	private static Logger log = Logger.getLogger(PoltronasController.class);
	
	@Autowired(required=false)
	private ParametrosService parametrosService;

	/**
	 * Builds one cart summary entry from a ticket and appends it to the list. The direction
	 * (sentido) chooses which seat-map trip is compared.
	 */
	private void popularInformacoesCarrinho(List<InformacoesCarrinho> lsInformacoesCarrinho, Passagem passagem ,String sentido){
		InformacoesCarrinho informacoesCarrinho = new InformacoesCarrinho();
		ViagemSelecionada viagemPassagem = passagem.getViagem();
		informacoesCarrinho.setDataHoraSaida(viagemPassagem.getDataHoraSaida());
		informacoesCarrinho.setDataHoraChegada(viagemPassagem.getDataHoraChegada());
		informacoesCarrinho.setOrigem(viagemPassagem.getOrigem().getCidade());
		informacoesCarrinho.setDestino(viagemPassagem.getDestino().getCidade());
		Boolean hasDataViagemFormatada = StringUtils.isNotEmpty(viagemPassagem.getDataViagemFormatado());
		// The preformatted date is preferred, and the raw trip date is converted only when that is
		// empty.
		String dataViagem = hasDataViagemFormatada ? viagemPassagem.getDataViagemFormatado() : DateUtil.converteDataParaFormatoSimples(viagemPassagem.getDataViagem());
		informacoesCarrinho.setDataFormatada(dataViagem);
		informacoesCarrinho.setDiaFormatado(viagemPassagem.getDiaViagemFormatado());
		informacoesCarrinho.setPartida(viagemPassagem.getPartida());
		informacoesCarrinho.setChegada(viagemPassagem.getChegada());
		// The price string is rounded to two decimals with banker's rounding: "10.125" becomes
		// "10.12" and "10.135" becomes "10.14".
		String preco = new BigDecimal(passagem.getPreco()).setScale(2, RoundingMode.HALF_EVEN).toString();
		informacoesCarrinho.setValor(preco);
		informacoesCarrinho.setValorTarifaBase(passagem.getTarifaBase());
		informacoesCarrinho.setPoltrona(passagem.getPassageiro().getPoltrona());
		informacoesCarrinho.setIdTransacao(passagem.getIdTransacao());
		informacoesCarrinho.setSentido(sentido);
		informacoesCarrinho.setServico(viagemPassagem.getServico());
		informacoesCarrinho.setpassageiroNome(passagem.getPassageiro().getNome());
		informacoesCarrinho.setPassageiroDocumento(passagem.getPassageiro().getDocumento());
		informacoesCarrinho.setPassageiroDataNascimento(passagem.getPassageiro().getStringDataNascimento());
		informacoesCarrinho.setPassageiroCategoria(passagem.getPassageiro().getDescricaoCategoria());
		informacoesCarrinho.setEmpresa( viagemPassagem.getEmpresa());
		informacoesCarrinho.setEmpresaSigla(viagemPassagem.getEmpresaSigla());
		informacoesCarrinho.setGrupoConexao(viagemPassagem.getGrupoConexao());
		informacoesCarrinho.setSequencia(viagemPassagem.getSequenciaConexao());
		informacoesCarrinho.setConexionCtrlId(viagemPassagem.getIdControleConexao());
		informacoesCarrinho.setHashTransacaoApi(passagem.getHashTransacaoApi());
		informacoesCarrinho.setEstampilla(passagem.getEstampilla());
		
		if( ObjectUtil.isNotNull(passagem.getPassageiro().getNomeCrianca()) ) {
			informacoesCarrinho.setPassageiroBebeNome(passagem.getPassageiro().getNomeCrianca());
		}
		
		if( ObjectUtil.isNotNull(passagem.getLsEventosExtra()) ) {
			informacoesCarrinho.setEventosExtra(passagem.getLsEventosExtra());
		}

		String categoriaAplicada = passagem.getPassageiro().getDescricaoCategoria();
		// Any non-blank category that does not contain "adulto" (case-insensitive) counts as an
		// applied category.
		boolean hasCategoriaAplicada = (StringUtils.isNotBlank(categoriaAplicada) && !categoriaAplicada.toLowerCase().contains("adulto"));
		informacoesCarrinho.setHasCategoriaAplicada(hasCategoriaAplicada);
		// -1 stands for a passenger with no category, used as the lookup id.
		int idCategoriaSelecionada = ObjectUtil.isNotNull( passagem.getPassageiro().getCategoriaId() ) ? passagem.getPassageiro().getCategoriaId() : -1;
		informacoesCarrinho.setIsFullGratuidade(isFullGratuidadeCategoria(idCategoriaSelecionada));
		String orgao = viagemPassagem.getOrgao();
		// A null or empty body (orgao) is normalised to "" so the cart always holds a string.
		Boolean orgaoValido = ObjectUtil.isNotNull(orgao) && StringUtils.isNotEmpty(orgao);
		orgao = orgaoValido ? orgao : "";
		informacoesCarrinho.setOrgao(orgao);
		
		if( ObjectUtil.isNotNull(passagem.getPrecioPricing()) ) {
			BigDecimal precioPricingPassagem = passagem.getPrecioPricing();
			informacoesCarrinho.setPrecioPricing(precioPricingPassagem);
		}
		
		// Customer data is filled only when a customer is logged in. The address must be present,
		// since its city is read.
		if(UsuarioLogado.getUsuarioLogado() != null) {
			informacoesCarrinho.setClienteNome(UsuarioLogado.getUsuarioLogado().getNome());
			informacoesCarrinho.setClienteEmail(UsuarioLogado.getUsuarioLogado().getEmail());
			informacoesCarrinho.setClienteCelular(UsuarioLogado.getUsuarioLogado().getCelular());
			informacoesCarrinho.setClienteCidade(UsuarioLogado.getUsuarioLogado().getEndereco().getCidade());
			informacoesCarrinho.setClienteDocumento(UsuarioLogado.getUsuarioLogado().getDocumento());
		}
		
		informacoesCarrinho.setDataHoraMaxReservaAtiva(this.carrinhoDeCompras.getDataHoraMaxReservaAtiva());
		informacoesCarrinho.setCupomDesconto(passagem.getCupomDesconto());
		
		// The locator is stored as "" when absent, never as null.
		String localizador = passagem.getLocalizador();
		if( ObjectUtil.isNotNull(localizador) ) {
			informacoesCarrinho.setLocalizador(localizador);
		} else {
			informacoesCarrinho.setLocalizador("");
		}
	
		// The seat counts as reserved on the displayed map only when the ticket's trip date equals
		// the date of the map trip for the same direction.
		Viagem viagemSelecionadaMapa = PoltronasUtil.getViagemBySentidoSelecionado(sentido, mapaAssento);
		Boolean isPoltronaReservada = viagemPassagem.getDataViagemTotalBus().equals(viagemSelecionadaMapa.getData());
		informacoesCarrinho.setIsPoltronaReservada(isPoltronaReservada);
		
		lsInformacoesCarrinho.add(informacoesCarrinho);
	}
	
	/**
	 * The parameter "ids_categoria_full_gratuidade" is a comma-separated id list, and spaces are
	 * removed first, so " 3, 7" becomes ids 3 and 7. A blank parameter yields false.
	 */
	private Boolean isFullGratuidadeCategoria(int categoriaSelecionadaId) {
		Boolean isFullGratuidadeCategoria = false;
		
		try {
			String idsCategoriaFullGratuidade = this.parametrosService.buscarValorPorChave("ids_categoria_full_gratuidade");
			
			if( StringUtils.isNotBlank(idsCategoriaFullGratuidade) ) {
				idsCategoriaFullGratuidade = idsCategoriaFullGratuidade.replace(" ", "");
				String[] idsFullGratuidade = idsCategoriaFullGratuidade.split(",");
				
				for (String categoriaId : idsFullGratuidade) {
					int idGratuidade = Integer.parseInt( categoriaId );
					
					if( idGratuidade == categoriaSelecionadaId ) {
						isFullGratuidadeCategoria = true;
						break;
					}
				}
			}
			
		} catch(Exception e) {
			log.error("Erro em isFullGratuidadeCategoria" + e.getCause());
			return null;
		}
		
		return isFullGratuidadeCategoria;
	}
	
	@Get("/poltronas/valida")
	public void valida() {
		log.info("valida AJAX");
		if (carrinhoDeCompras.getPassageirosIda().isEmpty()) {
			validator.add(new I18nMessage("error", "reserva.poltrona.ida.vazia", new Object[] {}));
		}

		// A missing return seat is only an error when a return date is set, meaning a round trip.
		if (carrinhoDeCompras.getPassageirosVolta().isEmpty() && carrinhoDeCompras.getDataVolta() != null) {
			validator.add(new I18nMessage("error", "reserva.poltrona.volta.vazia", new Object[] {}));
		}

		// VRaptor's onErrorUse stops the request here when errors exist, sending them as JSON
		// without a root element.
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

		// This line is reached only when there were no errors. A "sucesso" entry is added so the
		// second onErrorUse call always answers the AJAX request with JSON.
		validator.add(new I18nMessage("sucesso", "", new Object[] {}));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

	}
	
	@Post("/login")
    public void login() {
    	result.redirectTo(LoginController.class).login();
    }
	
	/**
	 * Cancels every outbound ticket matching the transaction or seat, subtracts its amounts from
	 * the totals, and removes it from the outbound list.
	 */
	private List<Passageiro> removeReservaIda(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosIda = new ArrayList<>();

		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			Passagem passagemIda = passagens.getPassagemIda().get(i);
			// Every visited passenger is collected, including the ones whose reservation is
			// cancelled below.
			lsPassageirosIda.add(passagemIda.getPassageiro());
			// The id sent to cancellation is the API hash when the RJ API is in use, otherwise the
			// plain transaction id.
			String transacaoId = parametrosService.usaRjApi() ? passagemIda.getHashTransacaoApi() : passagemIda.getIdTransacao();
			// A ticket matches by either transaction id form, or by the same seat on the outbound
			// service and date in the cart. Leading zeros are stripped from the requested seat, so
			// "007" matches seat "7".
			if (idTransacao.equals(passagemIda.getIdTransacao()) || idTransacao.equals(passagemIda.getHashTransacaoApi()) 
					|| (passagemIda.getPassageiro().getPoltrona().equals(poltrona.replaceAll("^0+","")) 
							&& passagemIda.getViagem().getServico().equals(this.carrinhoDeCompras.getIda().getServico())
							&& passagemIda.getViagem().getDataViagem().equals(this.carrinhoDeCompras.getIda().getDataViagem()))) {

				cancelarPoltrona(transacaoId, passagemIda.getViagem().getGrupo(), passagemIda.getViagem().getServico(),
						poltrona);
				
				// Totals are rebuilt through BigDecimal from the stored doubles. The ticket price
				// and the price without insurance come in as strings, and each is taken off its
				// own running total.
				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagemIda.getPreco()).doubleValue()));
				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagemIda.getPrecoSemSeguro()).doubleValue());
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro().doubleValue()).subtract(vlrSeguroSubtraido);
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA IDA CANCELADA: ")
						.append(this.carrinhoDeCompras.getHashId())
						.append("-----")
						.append(" Poltrona: ")
						.append(poltrona).append("|")
						.append(" Cancela Reserva IDA TOTAL: ")
						.append(passagens.getTotal())
						.append(" - ")
						.append(passagemIda.getPreco())
						.append(" = ")
						.append(vlrTotal)
						.append("|")
						.append(" Cancela Reserva IDA TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro())
						.append(" - ")
						.append(vlrSeguroSubtraido)
						.append(" = ")
						.append(vlrTotalSemSeguro).append("|");
				
				String infoCancelamentoIda = builder.toString();
				log.info(infoCancelamentoIda);
				
				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				
				BigDecimal totalSeguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i().doubleValue());
				String valorSegurow2i = passagemIda.getViagem().getValorSegurow2i();
				// The W2i insurance total is only reduced while it is still positive and the trip
				// carries a value other than the literal text "null".
				if(totalSeguroW2i.compareTo(BigDecimal.ZERO) > 0 && !valorSegurow2i.equals("null")) {
					BigDecimal vlrSerguroW2i = totalSeguroW2i.subtract(BigDecimal.valueOf(Double.valueOf(valorSegurow2i).doubleValue()));
					log.info(this.carrinhoDeCompras.getHashId() + " - Cancela Reserva TOTAL W2i : " + passagens.getTotalSeguroW2i() + " - " + valorSegurow2i + " = " + vlrSerguroW2i);
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				
				passagens.getPassagemIda().remove(i);
				
			}
		}
		return lsPassageirosIda;
	}
	
	public void cancelarPoltrona(String id, String grupo, String servico, String poltrona) {

		ViagemBs viagemBs = new ViagemBs();
		
		// Customer sales cancel directly. When an operator is logged in, or the cart was opened by
		// one, the cancellation uses that operator's credentials and agency.
		if((!UsuarioLogado.isOperadoLogado()) && (!this.carrinhoDeCompras.getOperadorLogado())) {
			viagemBs.cancelamento(id, grupo, servico, poltrona);
		}else {
			
			Operador op = UsuarioLogado.getOperadorLogado();
			
			// If there is no logged-in operator, the operator is taken from the cart, then from
			// the operator cart, in that order.
			if(op == null) {
				
				if(carrinhoDeCompras.getOperador() != null) {
					op = carrinhoDeCompras.getOperador();
					
				}else {
					op = operadorCarrinhoDeCompras.getOperador();
				}
			}
			
			log.info("CANCELAR POLTRONAS OPERADOR: " + op.getOperadorSrvpUsuario());
			viagemBs.cancelamentoOperador(id, grupo, servico, poltrona, op.getOperadorSrvpUsuario(), op.getOperadorSrvpSenha(), op.getOperadorSvpAgenciaId());
		}
	}

	/**
	 * Connection-leg counterpart of removeReservaIda.
	 */
	private List<Passageiro> removeReservaIdaConexao(String poltrona, String idTransacao) {
		DateUtil dateUtil = new DateUtil();
		// The connection date is the outbound date shifted by the connection's day offset. For
		// example, an offset of "1" gives the day after the outbound date, formatted in the
		// American pattern for comparison.
		Date dataConexao = dateUtil.somarDia(this.carrinhoDeCompras.getDataIda(),
				Integer.valueOf(this.carrinhoDeCompras.getIda().getConexao().getDia()));

		List<Passageiro> lsPassageirosIda = new ArrayList<>();

		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {

			lsPassageirosIda.add(passagens.getPassagemIda().get(i).getPassageiro());
			Passagem passagemIda = passagens.getPassagemIda().get(i);
			String transacaoId = parametrosService.usaRjApi() ? passagemIda.getHashTransacaoApi() : passagemIda.getIdTransacao();
			// Same matching as the direct outbound trip, but the service and date come from the
			// connection leg of the cart's outbound trip.
			if (idTransacao.equals(passagemIda.getIdTransacao()) || idTransacao.equals(passagemIda.getHashTransacaoApi())
					|| (passagens.getPassagemIda().get(i).getPassageiro().getPoltrona()
							.equals(poltrona.replaceAll("^0+", ""))
							&& passagens.getPassagemIda().get(i).getViagem().getServico()
									.equals(this.carrinhoDeCompras.getIda().getConexao().getServicoConexao())
							&& passagens.getPassagemIda().get(i).getViagem().getDataViagem()
									.equals(dateUtil.formatarDataPadraoAmericano(dataConexao)))) {

				cancelarPoltrona(transacaoId, passagens.getPassagemIda().get(i).getViagem().getGrupo(),
						passagens.getPassagemIda().get(i).getViagem().getServico(), poltrona);

				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getPreco()).doubleValue()));
				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getPrecoSemSeguro()).doubleValue());
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro().doubleValue()).subtract(vlrSeguroSubtraido);
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA IDA CNX CANCELADA: ")
						.append(this.carrinhoDeCompras.getHashId())
						.append("-----")
						.append(" Poltrona: ")
						.append(poltrona).append("|")
						.append(" Cancela Reserva IDA CNX TOTAL: ")
						.append(passagens.getTotal())
						.append(" - ")
						.append(passagemIda.getPreco())
						.append(" = ")
						.append(vlrTotal)
						.append("|")
						.append(" Cancela Reserva IDA CNX TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro())
						.append(" - ")
						.append(vlrSeguroSubtraido)
						.append(" = ")
						.append(vlrTotalSemSeguro).append("|");
				
				String infoCancelamentoIdaConexao = builder.toString();
				log.info(infoCancelamentoIdaConexao);
				
				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				
				// Unlike the direct outbound case, this guard checks the W2i value against null
				// rather than against the text "null".
				if (passagens.getTotalSeguroW2i() > 0
						&& passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i() != null) {
					BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i()).doubleValue()));
					log.info(this.carrinhoDeCompras.getHashId()
							.concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ")
							.concat(passagens.getTotalSeguroW2i().toString())
							.concat(" - ")
							.concat(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i())
							.concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				
				passagens.getPassagemIda().remove(i);
			}
		}
		return lsPassageirosIda;
	}

	private void removeTodasReservasIda() {

		List<Passagem> passagensIda = passagens.getPassagemIda();
		
		// Each pass passes the first ticket's own transaction id, so removeReservaIda matches and
		// removes that ticket, and the loop ends once the list is empty.
		while(passagensIda.size() > 0) {
			Passagem passagenIda = passagensIda.get(0);
			
			removeReservaIda(passagenIda.getPassageiro().getPoltrona(), passagenIda.getIdTransacao());
		}
	}
	
	private void removeTodasReservasVolta() {

		List<Passagem> passagensVolta = passagens.getPassagemVolta();
		
		// Same draining pattern as the outbound list, applied to return tickets.
		while(passagensVolta.size() > 0) {
			Passagem passagemVolta = passagensVolta.get(0);
			
			removeReservaVolta(passagemVolta.getPassageiro().getPoltrona(), passagemVolta.getIdTransacao());
		}
	}
}
