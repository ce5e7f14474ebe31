/*
 * Drives the passenger-details step of a ticket purchase, working on two injected objects: the
 * cart, which holds the current outbound and return selections and a hash used as a log prefix,
 * and the ticket set, which holds the reserved outbound and return tickets with their running
 * totals. Ajax endpoints write names and documents onto tickets matched by transaction id, look up
 * discount or student categories through a per-group driver and lower the prices to match, and
 * report whether every passenger is filled in. Page endpoints redirect to payment once that check
 * passes. The two cart-clearing endpoints cancel seats and take their values back out of the
 * totals.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.util.test.MockResult;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.BlackListReservaPassageiroService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class NomesPassageirosController {

	/**
	 * Read for the current outbound and return service and date, and for the hash id that prefixes
	 * every log line.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Holds the outbound and return ticket lists plus the totals (overall, without insurance, and
	 * the separate insurance total) that every price change here must keep in step.
	 */
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private static Logger log = Logger.getLogger(NomesPassageirosController.class);

	/**
	 * Optional injection: Spring leaves the field null when no matching bean exists.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private BlackListReservaPassageiroService blackListReservaPassageiroService;

	/**
	 * The two passenger lists are created when missing, so later code can treat them as present
	 * without null checks.
	 */
	public NomesPassageirosController(CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, Validator validator){

		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.passagens = passagens;

		if(this.carrinhoDeCompras.getPassageirosIda()==null) {
			this.carrinhoDeCompras.setPassageirosIda(new ArrayList<Passageiro>());
		}
		if(this.carrinhoDeCompras.getPassageirosVolta()==null) {
			this.carrinhoDeCompras.setPassageirosVolta(new ArrayList<Passageiro>());
		}

	}

	/**
	 * When every ticket already has a passenger, this goes straight to payment; otherwise VRaptor
	 * renders this path's own view.
	 */
	@Get("/nomesPassageiros")
	public void nomesPassageiros() {

		if(passageirosForamPreenchidos()){
			result.redirectTo(PagamentoController.class).pagamento();
		}

	}

	@Get("/carrinhoCheio")
	public void carrinhoCheio(){
		result.redirectTo(PagamentoController.class).pagamento();
	}

	/**
	 * Rebuilds the outbound list. Tickets whose service and travel date both match the cart's
	 * current outbound selection are dropped; all others are kept. Each dropped ticket has its
	 * seat cancelled and its value taken off the totals.
	 */
	@Deprecated
	@Get("/carrinho/limparCarrinhoIda")
	public void limpaIda(){
		log.info("/carrinho/limparCarrinhoIda");
		List<Passagem> lsPassagens = new ArrayList<Passagem>();
		for(int i=0;i<passagens.getPassagemIda().size();i++){
			if( !(passagens.getPassagemIda().get(i).getViagem().getServico().equals(carrinhoDeCompras.getIda().getServico()) && passagens.getPassagemIda().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getIda().getDataViagem()))){
				lsPassagens.add(passagens.getPassagemIda().get(i));
			}else{
				PagamentoBs pbs = new PagamentoBs();
				pbs.cancelarPoltrona(passagens.getPassagemIda().get(i).getIdTransacao(),passagens.getPassagemIda().get(i).getViagem().getGrupo(), passagens.getPassagemIda().get(i).getViagem().getServico(), passagens.getPassagemIda().get(i).getPassageiro().getPoltrona());
				log.info("Removendo Idas ID: " + passagens.getPassagemIda().get(i).getIdTransacao());
				// Example: with a total of 200.0, a trip value of 80.0 and insurance of 5.0, the
				// total becomes 120.0 and the no-insurance total drops by 75.0.
				passagens.setTotal(passagens.getTotal() - (Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValor())));
				passagens.setTotalSemSeguro((passagens.getTotalSemSeguro() - (Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValor()) - Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSeguro()))));
				// The separate insurance total is only reduced while it is above zero and the trip
				// carries that value, so a trip without it leaves the total as it is.
				if(passagens.getTotalSeguroW2i() > 0.0 && passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i() != null){
					passagens.setTotalSeguroW2i((passagens.getTotalSeguroW2i() - (Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i()))));
				}
			}
		}
		// The list is swapped only after the loop, so the loop's indexes keep pointing into the
		// unchanged original list.
		passagens.setPassagemIda(lsPassagens);

		result.redirectTo(this).carrinhoCheio();
	}

	/**
	 * Same steps as limpaIda, applied to return tickets matched against the cart's return
	 * selection.
	 */
	@Deprecated
	@Get("/carrinho/limparCarrinhoVolta")
	public void limpaVolta(){
		log.info("/carrinho/limparCarrinhoVolta");
		// With no return tickets there is nothing to match, and the cart's return selection is not
		// touched.
		if(passagens.getPassagemVolta().isEmpty()){
			result.redirectTo(this).carrinhoCheio();
			return;
		}

		List<Passagem> lsPassagens = new ArrayList<Passagem>();
		log.info("lsPassagens.size()                     :" + lsPassagens.size());
		log.info("this.passagens.getPassagemVolta().sizw :" + passagens.getPassagemVolta().size());

		for(int i=0;i<passagens.getPassagemVolta().size();i++){
			log.info("i:" + i);
			if( !(passagens.getPassagemVolta().get(i).getViagem().getServico().equals(carrinhoDeCompras.getVolta().getServico()) && passagens.getPassagemVolta().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getVolta().getDataViagem()))){
				lsPassagens.add(passagens.getPassagemVolta().get(i));
			}else{
				PagamentoBs pbs = new PagamentoBs();
				pbs.cancelarPoltrona(passagens.getPassagemVolta().get(i).getIdTransacao(),passagens.getPassagemVolta().get(i).getViagem().getGrupo(), passagens.getPassagemVolta().get(i).getViagem().getServico(), passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona());
				log.info("Removendo Idas ID: " + passagens.getPassagemVolta().get(i).getIdTransacao());
				passagens.setTotal(passagens.getTotal() - (Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValor())));
				passagens.setTotalSemSeguro((passagens.getTotalSemSeguro() - (Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValor()) - Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSeguro()))));
				if(passagens.getTotalSeguroW2i() > 0.0 && passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i() != null){
					passagens.setTotalSeguroW2i((passagens.getTotalSeguroW2i() - (Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i()))));
				}
				log.info("lsPassagens.size()                     :" + lsPassagens.size());
				log.info("this.passagens.getPassagemVolta().sizw :" + passagens.getPassagemVolta().size());

			}
		}
		passagens.setPassagemVolta(lsPassagens);
		// Once no return ticket is left, the cart's return dates are cleared so the cart no longer
		// holds a return trip.
		if(passagens.getPassagemVolta().isEmpty()){
			carrinhoDeCompras.setDataVolta(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
		}
		log.info("this.passagens.getPassagemVolta().sizw :" + passagens.getPassagemVolta().size());

		result.redirectTo(this).carrinhoCheio();
	}

	/**
	 * Looks up a discount or student category for the ticket with the given transaction id and
	 * applies it. The reply is the client data as JSON, or the string "erro" when no data with a
	 * name was found. Only tickets with a non-null category number are looked at.
	 */
	@Get("/nomesPassageiros/categoria")
	public void dadosCliente(String codCategoria, String numCategoria, String idTransacao, String sentidoSelecionado) throws Exception{

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---Dados Cliente")));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("idTransacao " + idTransacao)));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Doc  " + codCategoria)));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Poltrona " + numCategoria)));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---")));

		DateUtil du = new DateUtil();
		DadosCliente dadosCli = null;
		// PRECO
		if(sentidoSelecionado.toUpperCase().equals("IDA")){
			for(Passagem p: passagens.getPassagemIda()){
				if(p.getIdTransacao().equals(idTransacao) && numCategoria != null){
					// A ticket that already has a discount is not discounted twice. dadosCli is
					// still null at this point unless an earlier ticket set it, so the reply is
					// normally "erro".
					if(p.getDesconto() != null && !p.getDesconto().equals("")){
						result.use(Results.json()).withoutRoot().from(dadosCli == null ? "erro" : dadosCli).serialize();
						return;
					}
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Consultadndo dados do cliente Categoria: "+codCategoria + " Num: " + numCategoria)));
					InterfaceXMLPassagens xmlIda = null;
					try {
						// The driver is chosen by the trip's group. A failure is only logged, and
						// the driver stays null.
						xmlIda = DriverUtil.getInstance(getClass(), p.getViagem().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(),e);
					}

					// Recupera codigo das empresas de origem e destino
					OrigemDestinoService origemDestinoService = 
							ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
					OrigemDestino od = 
							origemDestinoService.buscarOrigemDestino(p.getViagem().getGrupo(), p.getViagem().getOrigem(), p.getViagem().getDestino());

					// For trips whose company string equals the fixed name here, category "e" is
					// sent as "A".
					if(codCategoria != null && codCategoria.equalsIgnoreCase("e") && p.getViagem().getEmpresa().equalsIgnoreCase("Auto Viacao Catarinense")){
						codCategoria = "A";
					}

					// The two driver kinds differ: AcessoDriver takes a Brazilian-format date and
					// the company id with no category code, while the others take an
					// American-format date and the category code.
					if(xmlIda instanceof AcessoDriver){
						DadosCliente dadosCliTbus = xmlIda.dadosCliente(
								od.getCodCidadeEmpresaOrigem(), 
								od.getCodCidadeEmpresaDestino(), 
								du.formatarDataPadraoBrasileiro(du.formataData(p.getViagem().getDataViagem())), 
								p.getViagem().getServico(), 
								p.getViagem().getGrupo(), 
								numCategoria,
								null,
								p.getViagem().getEmpresaId().toString());
						// A client id means the student was recognized. The passenger is switched
						// to category 31 with the student code, the reply carries only name and
						// document, and the seat is cancelled and then reserved again under that
						// category. Both steps go through a separate controller that shares this
						// cart and ticket set.
						if (dadosCliTbus.getClienteId() != null) {
							//Caso o estudante seja reconhecido, sera armazenado os dados da API para verificacoes e consultas futuras
							p.getViagem().getEstudanteTotalBus().setDadosCliente(dadosCliTbus);
							//Reserva do estudante
							// its own answers (the cancellation's "") stay out of this request's response: only the student's data goes there
							PoltronasController poltronasController = new PoltronasController(carrinhoDeCompras, null, null, passagens, null, null, new MockResult(), validator);
							// built by hand: its services come from the Spring context as for the request's own controller
							ApplicationContextHolder.getContext().getAutowireCapableBeanFactory().autowireBean(poltronasController);
							// This is the ticket's own passenger object, so the category changes
							// reach the reservation made below.
							Passageiro passageiro = p.getPassageiro();
							passageiro.setCategoriaId(31);
							passageiro.setCodEstudante(numCategoria);
							dadosCli = new DadosCliente();
							dadosCli.setNome(dadosCliTbus.getNome());
							dadosCli.setDocumento(dadosCliTbus.getDocumento());
							//Cancela a reserva atual
							poltronasController.cancelaReserva(p.getPassageiro().getPoltrona(), "IDA", idTransacao);
							//Refaz a reserva como estudante
							poltronasController.reservaPassageiro(passageiro, sentidoSelecionado, false);
							// the list of tickets has changed: this one is done
							break;
						} 
					} else {
						dadosCli = xmlIda.dadosCliente(
								od.getCodCidadeEmpresaOrigem(), 
								od.getCodCidadeEmpresaDestino(), 
								du.formatarDataPadraoAmericano(du.formataData(p.getViagem().getDataViagem())), 
								p.getViagem().getServico(), 
								p.getViagem().getGrupo(), 
								numCategoria,
								codCategoria);
						// A null answer leaves this ticket unchanged, and the loop moves on.
						if(dadosCli != null){
							// Spaces are removed everywhere in the document, not just at the ends:
							// " 12 34 " becomes "1234".
							dadosCli.setDocumento(dadosCli.getDocumento().trim().replaceAll(" ", ""));
							// An empty name or a "0" discount ends the loop with the discount
							// forced to "0", and no price is touched.
							if( dadosCli.getNome().equals("") || dadosCli.getDesconto().equals("0") ){
								dadosCli.setDesconto("0");
								break;
							}
							Preco preco = xmlIda.preco(od.getCodCidadeEmpresaOrigem(), 
									od.getCodCidadeEmpresaDestino(), 
									du.formatarDataPadraoAmericano(du.formataData(p.getViagem().getDataViagem())),
									p.getViagem().getServico(),
									p.getViagem().getGrupo());
							// The discount arrives as a percentage string. Dividing by 100 keeps
							// two decimals with half-up rounding, so "12.5" becomes 0.13 and "50"
							// becomes 0.50.
							BigDecimal percentual = new BigDecimal(dadosCli.getDesconto());
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---------------------")));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Percentual do Desconto : " + percentual.toString() + "%")));
							percentual = percentual.divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_UP);
							BigDecimal vlr = new BigDecimal(preco.getBase());
							// The amount taken off is the base fare times that fraction, rounded
							// to cents: a base of 100.00 at 0.50 gives 50.00.
							vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);

							BigDecimal vlrSeguro = new BigDecimal(p.getViagem().getValorSeguro());
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Preco       : " + preco.getBase() + " * " + percentual.toString() +" = " + vlr.toString())));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Preco Seguro: " + vlr + " - " + vlrSeguro + " = " + (vlr.subtract(vlrSeguro)).doubleValue())));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---------------------")));
							// The same amount comes off both the ticket price and the overall
							// total. The no-insurance figures lose the amount minus the trip's
							// insurance: with 50.00 off and 2.00 of insurance, they drop by 48.00.
							passagens.setTotal(passagens.getTotal() - vlr.doubleValue());
							p.setPreco(String.valueOf(Double.valueOf(p.getPreco()) - vlr.doubleValue()));
							passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() - vlr.subtract(vlrSeguro).doubleValue());
							p.setPrecoSemSeguro(String.valueOf(Double.valueOf(p.getPrecoSemSeguro()) - vlr.subtract(vlrSeguro).doubleValue()));
							p.getPassageiro().setNumCategoria(numCategoria);
							p.getPassageiro().setCodCategoria(codCategoria);
							// Storing the discount marks the ticket, so a repeated call hits the
							// early "erro" return above.
							p.setDesconto(dadosCli.getDesconto());
						}
					}
				}
			}
		}else{
			// Return branch: same lookup and price steps as the outbound branch, with the
			// differences noted below.
			for(Passagem p: passagens.getPassagemVolta()){
				if(p.getIdTransacao().equals(idTransacao) && numCategoria != null){
					if(p.getDesconto() != null && !p.getDesconto().equals("")){
						result.use(Results.json()).withoutRoot().from(dadosCli == null ? "erro" : dadosCli).serialize();
						return;
					}

					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Consultadndo dados do cliente Categoria: "+codCategoria + " Num: " + numCategoria)));
					InterfaceXMLPassagens xmlVolta = null;
					try {
						xmlVolta = DriverUtil.getInstance(getClass(), p.getViagem().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}

					if(codCategoria != null && codCategoria.equalsIgnoreCase("e") && p.getViagem().getEmpresa().equalsIgnoreCase("Auto Viacao Catarinense")){
						codCategoria = "A";
					}

					// Unlike the outbound branch, a recognized return student is only stored on
					// the trip and returned at once, with no cancellation and no new reservation.
					if(xmlVolta instanceof AcessoDriver){
						dadosCli =  xmlVolta.dadosCliente(
								p.getViagem().getOrigem().getCodigo(), 
								p.getViagem().getDestino().getCodigo(), 
								du.formatarDataPadraoBrasileiro(du.formataData(p.getViagem().getDataViagem())), 
								p.getViagem().getServico(), 
								p.getViagem().getGrupo(), 
								numCategoria, 
								null, 
								p.getViagem().getEmpresaId().toString());
						if (dadosCli.getClienteId() != null) {
							p.getViagem().getEstudanteTotalBus().setDadosCliente(dadosCli);
							result.use(Results.json()).withoutRoot().from(dadosCli).serialize();
							return;
						}						
					} else {
						dadosCli =  xmlVolta.dadosCliente(p.getViagem().getOrigem().getCodigo(), 
								p.getViagem().getDestino().getCodigo(), 
								du.formatarDataPadraoAmericano(du.formataData(p.getViagem().getDataViagem())), 
								p.getViagem().getServico(), 
								p.getViagem().getGrupo(), 
								numCategoria,
								codCategoria);
						// This branch also requires a non-null discount.
						if(dadosCli != null && dadosCli.getDesconto() != null){
							dadosCli.setDocumento(dadosCli.getDocumento().trim().replaceAll(" ", ""));
							// An empty name or a "0" discount stops the loop with the discount set
							// to "0", leaving prices untouched.
							if(dadosCli.getNome().equals("") || dadosCli.getDesconto().equals("0")){
								dadosCli.setDesconto("0");
								break;
							}
							Preco preco =  xmlVolta.preco(p.getViagem().getOrigem().getCodigo(), 
									p.getViagem().getDestino().getCodigo(), 
									du.formatarDataPadraoAmericano(du.formataData(p.getViagem().getDataViagem())),
									p.getViagem().getServico(),
									p.getViagem().getGrupo());
							BigDecimal percentual = new BigDecimal(dadosCli.getDesconto());
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---------------------")));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat((" Percentual do Desconto : " + percentual.toString() + "%")));
							percentual = percentual.divide(new BigDecimal(100),2,BigDecimal.ROUND_HALF_UP);
							BigDecimal vlr = new BigDecimal(preco.getBase());
							vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);

							BigDecimal vlrSeguro = new BigDecimal(p.getViagem().getValorSeguro());
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat((" Preco       : " + preco.getBase() + " * " + percentual.toString() +" = " + vlr.toString())));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat((" Preco Seguro: " + vlr + " - " + vlrSeguro + " = " + (vlr.subtract(vlrSeguro)).doubleValue())));
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---------------------")));

							passagens.setTotal(passagens.getTotal() - vlr.doubleValue());
							p.setPreco(String.valueOf(Double.valueOf(p.getPreco()) - vlr.doubleValue()));
							passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() - vlr.subtract(vlrSeguro).doubleValue());
							p.setPrecoSemSeguro(String.valueOf(Double.valueOf(p.getPrecoSemSeguro()) - vlr.subtract(vlrSeguro).doubleValue()));
							p.getPassageiro().setNumCategoria(numCategoria);
							p.getPassageiro().setCodCategoria(codCategoria);
							p.setDesconto(dadosCli.getDesconto());
						}
					}
				}
			}
		}

		// Deep serialization of the client data. For an AcessoDriver answer without a client id,
		// dadosCli is null on the outbound branch, so the reply is "erro".
		result.use(Results.json()).withoutRoot().from(dadosCli != null && dadosCli.getNome() != null ? dadosCli : "erro").recursive().serialize();

	}

	/**
	 * Writes a passenger's name, document, seat, document type and disability flag onto every
	 * ticket in the chosen direction whose transaction id matches. The reply is an empty JSON
	 * string, or 400 when validation fails.
	 */
	@Get("/nomesPassageiros/nomes")
	public void reservaPoltronas(Passageiro passageiro, String sentidoSelecionado, String idTransacao){

		// The blacklist check runs only when this parameter's value is "1", and only when both
		// name and document were sent. It uses the input as received, before the clean-up below.
		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");

		if (blackListPassageiro != null && blackListPassageiro.getValor().equals("1")){

			if (passageiro.getNome() != null && passageiro.getDocumento() != null){

				if (verificaBlackListNomePassageiro(passageiro.getNome()) || verificaBlackListDocumentoPassageiro(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.blacklist.passageiro"));
					validator.onErrorSendBadRequest();
					return;
				}

			}

		}

		// NFD splits accented letters into base letter plus mark, and the marks are then dropped
		// with every other non-letter: "José D'Ávila" becomes "Jose DAvila".
		if(passageiro != null && passageiro.getNome() != null){
			passageiro.setNome(
					Normalizer.normalize(passageiro.getNome(), java.text.Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]",""));		
		}

		// The document keeps only ASCII letters, digits and spaces: "123.456.789-00" becomes
		// "12345678900".
		if(passageiro != null && passageiro.getDocumento() != null){
			passageiro.setDocumento(
					Normalizer.normalize(passageiro.getDocumento(), java.text.Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]",""));		
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---RESERVA AJAX")));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Sentido     " + sentidoSelecionado)));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("idTransacao " + idTransacao)));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Nome " + passageiro.getNome())));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Doc  " + passageiro.getDocumento())));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Poltrona " + passageiro.getPoltrona())));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---")));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Crianca Nome  " + passageiro.getNomeCrianca())));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Crianca Data  " + passageiro.getDataNascimentoCrianca())));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("---")));

		if(passageiro.getNome() == null){
			validator.add(new I18nMessage("passageiroNome","reserva.nome.validate"));
		}

		// A document that parses to zero, such as "0000", is refused. intValue keeps only the low
		// 32 bits of the parsed number. A document with letters fails to parse, and that is only
		// logged, with no validation error added.
		if(passageiro.getDocumento()!=null) {
			try {
				BigInteger big = new BigInteger(passageiro.getDocumento());
				Integer documento= new Integer(big.intValue());
				if(passageiro.getDocumento() == null || documento == 0){
					validator.add(new I18nMessage("passageiroDocumento","reserva.documento.validate"));
				}			
			} catch (NumberFormatException e) {
				log.error("Erro formatar documento: ",e);
			}
		}else {
			validator.add(new I18nMessage("passageiroDocumento","reserva.documento.validate"));
		}

		// A missing direction or seat adds a generic error message.
		if(sentidoSelecionado == null || passageiro.getPoltrona() == null){
			validator.add(new I18nMessage("erro","Ocorreu um erro, por favor tente novamente."));
		}		

		if(sentidoSelecionado == null){
			validator.add(new I18nMessage("erro","Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
		}

		// VRaptor's onErrorSendBadRequest answers 400 with the collected messages and ends the
		// request whenever any error has been added. With no errors, the code below runs.
		validator.onErrorSendBadRequest();

		// Any direction other than "IDA", compared case-insensitively, is treated as the return
		// direction.
		if(sentidoSelecionado.toUpperCase().equals("IDA")){
			for(Passagem p: passagens.getPassagemIda()){
				if(p.getIdTransacao().equals(idTransacao)){
					p.getPassageiro().setNome(passageiro.getNome());
					p.getPassageiro().setDocumento(passageiro.getDocumento());
					p.getPassageiro().setPoltrona(passageiro.getPoltrona());
					p.getPassageiro().setTipoDocumento(passageiro.getTipoDocumento());
					p.getPassageiro().setDeficiente(passageiro.isDeficiente());
				}
			}
		}else{
			for(Passagem p: passagens.getPassagemVolta()){
				if(p.getIdTransacao().equals(idTransacao)){
					p.getPassageiro().setNome(passageiro.getNome());
					p.getPassageiro().setDocumento(passageiro.getDocumento());
					p.getPassageiro().setPoltrona(passageiro.getPoltrona());
					p.getPassageiro().setTipoDocumento(passageiro.getTipoDocumento());
					p.getPassageiro().setDeficiente(passageiro.isDeficiente());
				}
			}
		}
		result.use(Results.json()).withoutRoot().from("").serialize();
	}

	/**
	 * Lets the page ask whether it may move on: an empty JSON string when every passenger is
	 * filled, otherwise 400 with a generic error.
	 */
	@Get("/nomesPassageiros/checaSePodeAvancar")
	public void checa(Passageiro passageiro, String sentidoSelecionado){
		if(passageirosForamPreenchidos()){
			result.use(Results.json()).withoutRoot().from("").serialize();
		}else{
			validator.add(new I18nMessage("erro","Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();	
		}
	}

	/**
	 * Collects the passengers of all outbound and return tickets. A passenger counts as filled
	 * when either the name or the document is non-empty. The scan stops at the first unfilled one,
	 * and with no tickets at all the result is true.
	 */
	private boolean passageirosForamPreenchidos() {

		List<Passageiro> lsPassageiros = new ArrayList<Passageiro>();

		for(Passagem p: passagens.getPassagemIda()){
			lsPassageiros.add(p.getPassageiro());
		}
		for(Passagem p: passagens.getPassagemVolta()){
			lsPassageiros.add(p.getPassageiro());
		}

		boolean passageirosPreenchidos = true;
		for (Passageiro p : lsPassageiros) {
			passageirosPreenchidos = StringUtils.isNotEmpty(p.getNome()) || StringUtils.isNotEmpty(p.getDocumento());
			if (!passageirosPreenchidos) {
				break;
			}
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(("Nomes dos passageiros preenchidos: "
				+ (passageirosPreenchidos ? "corretamente" : "incorretamente"))));
		
		return passageirosPreenchidos;
	}

	/**
	 * Delegates to the blacklist service by name, in the form the caller passes it.
	 */
	public Boolean verificaBlackListNomePassageiro(String nome) {

		return this.blackListReservaPassageiroService.existeNomePassageiroBlackList(nome);
	}

	/**
	 * Delegates to the blacklist service by document, in the form the caller passes it.
	 */
	public Boolean verificaBlackListDocumentoPassageiro(String documento) {

		return this.blackListReservaPassageiroService.existeDocumentoPassageiroBlackList(documento);
	}

}
