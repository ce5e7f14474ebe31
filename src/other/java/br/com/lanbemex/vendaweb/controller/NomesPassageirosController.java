/*
 * Runs the passenger-details step of a ticket purchase as VRaptor web actions over two session
 * objects: the shopping cart and the outbound ("ida") and return ("volta") ticket lists with their
 * running totals. The page first calls dadosCliente to look up a customer category and, when it
 * carries a percentage discount, subtract that amount from the matching ticket and the totals. It
 * then calls reservaPoltronas per passenger to screen against the blacklist, clean and validate
 * name and document, and copy them onto the ticket with the same transaction id. checa and
 * nomesPassageiros gate the move to payment on every ticket's passenger being filled. limpaIda and
 * limpaVolta cancel seats for the cart's current trip and keep the totals in step with the lists.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.BlackListReservaPassageiroService;
import br.com.lanbemex.vendaweb.service.ClienteService;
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

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * VRaptor resource; every public method is an HTTP action, and all of them read or change the same
 * Passagens instance, so totals and lists must be updated together.
 */
@Resource
public class NomesPassageirosController {
	
	@Autowired(required = false)
	private ClienteService clienteService;
	/**
	 * Holds the outbound and return selections used to match tickets in limpaIda and limpaVolta;
	 * its hash id prefixes the log lines of one purchase.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Outbound and return ticket lists plus total, totalSemSeguro and totalSeguroW2i, which the
	 * handlers here change in place instead of recomputing.
	 */
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private static Logger log = Logger.getLogger(NomesPassageirosController.class);
	
	/**
	 * Read on each name submission to find out whether the blacklist check is switched on.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	/**
	 * Backs the two public blacklist lookups used by reservaPoltronas.
	 */
	@Autowired(required = false)
	private BlackListReservaPassageiroService blackListReservaPassageiroService;
	

	/**
	 * Built by VRaptor per request with the session cart and ticket lists, the response and the
	 * validator.
	 */
	public NomesPassageirosController(CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, Validator validator) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.passagens = passagens;
		
		// Makes sure both passenger lists exist, so code reading the cart never meets a null list.
		if(this.carrinhoDeCompras.getPassageirosIda() == null) this.carrinhoDeCompras.setPassageirosIda(new ArrayList<Passageiro>());
		if(this.carrinhoDeCompras.getPassageirosVolta() == null) this.carrinhoDeCompras.setPassageirosVolta(new ArrayList<Passageiro>());
		
	}

	/**
	 * When every passenger is filled it redirects to payment; otherwise it returns without a
	 * redirect and VRaptor renders this action's own page.
	 */
	@Get("/nomesPassageiros")
	public void nomesPassageiros(){
	    
		if(passageirosForamPreenchidos()){
			result.redirectTo(PagamentoController.class).pagamento();
		}
		
	}
	
	/**
	 * Redirect target of both limpa actions, sending the buyer to payment.
	 */
	@Get("/carrinhoCheio")
	public void carrinhoCheio(){
		
		result.redirectTo(PagamentoController.class).pagamento();
		
	}
	
	
	/**
	 * Cancels every outbound ticket whose service and travel date equal the cart's outbound
	 * selection, and takes their amounts off the totals.
	 */
	@Deprecated
	@Get("/carrinho/limparCarrinhoIda")
	public void limpaIda(){
		log.info("/carrinho/limparCarrinhoIda");

		// Non-matching tickets are copied into a new list that replaces the old one, so no element
		// is removed while the loop still indexes the original list.
		List<Passagem> lsPassagens = new ArrayList<Passagem>();
		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			if (passagens.getPassagemIda().get(i).getViagem().getServico().equals(carrinhoDeCompras.getIda().getServico()) && passagens.getPassagemIda().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getIda().getDataViagem())) {
				PagamentoBs pbs = new PagamentoBs();
				pbs.cancelarPoltrona(passagens.getPassagemIda().get(i).getIdTransacao(), passagens.getPassagemIda().get(i).getViagem().getGrupo(), passagens.getPassagemIda().get(i).getViagem().getServico(), passagens.getPassagemIda().get(i).getPassageiro().getPoltrona());
				// Subtracts the full price from the total and the price minus insurance from
				// totalSemSeguro; for valor 100.00 and valorSeguro 5.00 that removes 100.00 and
				// 95.00.
				log.info("Removendo Idas ID: " + passagens.getPassagemIda().get(i).getIdTransacao());
				//TOTAL PARA EXIBIR
				this.passagens.setTotal(this.passagens.getTotal() - Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValor()));
				//TOTAL SEM O SEGURO
				this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro()
						- (Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValor()) - Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSeguro())));
				//TOTAL DE SEGURO w2i
				if (this.passagens.getTotalSeguroW2i() > 0 && passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i() != null) {
					// Only lowered while it is positive and the ticket has a W2i insurance value,
					// since Double.valueOf would fail on null.
					this.passagens.setTotalSeguroW2i(this.passagens.getTotalSeguroW2i() - Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i()));
				}

			} else {
				lsPassagens.add(passagens.getPassagemIda().get(i));
			}
		}
		// Only the kept tickets remain; with no match the list is rebuilt with the same elements.
		this.passagens.setPassagemIda(lsPassagens);
		
		result.redirectTo(this).carrinhoCheio();
		
	}
	/**
	 * Mirror of limpaIda for return tickets, matched against the cart's return service and date.
	 */
	@Deprecated	
	@Get("/carrinho/limparCarrinhoVolta")
	public void limpaVolta(){
		log.info("/carrinho/limparCarrinhoVolta");
		
		// With no return tickets there is nothing to cancel, so it goes straight to payment.
		if (passagens.getPassagemVolta().isEmpty()) {
			result.redirectTo(this).carrinhoCheio();
			return;
		}
		
		List<Passagem> lsPassagens = new ArrayList<Passagem>();
		log.info("lsPassagens.size()                     :" + lsPassagens.size());
		log.info("this.passagens.getPassagemVolta().sizw :" + this.passagens.getPassagemVolta().size());
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			log.info("i:" + i);
			// A ticket is removed only when both service and travel date match the cart's return
			// selection.
			if (passagens.getPassagemVolta().get(i).getViagem().getServico().equals(carrinhoDeCompras.getVolta().getServico()) && passagens.getPassagemVolta().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getVolta().getDataViagem())) {
				PagamentoBs pbs = new PagamentoBs();
				pbs.cancelarPoltrona(passagens.getPassagemVolta().get(i).getIdTransacao(), passagens.getPassagemVolta().get(i).getViagem().getGrupo(), passagens.getPassagemVolta().get(i).getViagem().getServico(), passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona());
				log.info("Removendo Idas ID: " + passagens.getPassagemVolta().get(i).getIdTransacao());
				// TOTAL A SER COBRADO
				this.passagens.setTotal(this.passagens.getTotal() - Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValor()));
				// SUBTRAI O VALOR DA PASSAGEM SEM SEGURO
				this.passagens
						.setTotalSemSeguro(this.passagens.getTotalSemSeguro()
								- (Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValor()) - Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSeguro())));
				// SUBTRAI DO TOTAL SEGURO W2i
				if (this.passagens.getTotalSeguroW2i() > 0 && passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i() != null) {
					this.passagens.setTotalSeguroW2i(this.passagens.getTotalSeguroW2i() - Double.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i()));
				}
				log.info("lsPassagens.size()                     :" + lsPassagens.size());
				log.info("this.passagens.getPassagemVolta().sizw :" + this.passagens.getPassagemVolta().size());
			} else {
				lsPassagens.add(passagens.getPassagemVolta().get(i));
			}

		}
		// Swaps in the list of kept return tickets.
		this.passagens.setPassagemVolta(lsPassagens);
		if (this.passagens.getPassagemVolta().isEmpty()) {
			// Once no return ticket is left, both return dates are cleared so the cart no longer
			// holds a return leg.
			this.carrinhoDeCompras.setDataVolta(null);
			this.carrinhoDeCompras.setDataVoltaSelecionada(null);
		}
		log.info("this.passagens.getPassagemVolta().sizw :" + this.passagens.getPassagemVolta().size());
		
		result.redirectTo(this).carrinhoCheio();
		
		
		
	}
	
	
	/**
	 * Answers a lookup by category code and number for the ticket with idTransacao in the chosen
	 * direction, returning the customer data as JSON or the string "erro". sentidoSelecionado must
	 * be non-null; any value other than "IDA", in any case, uses the return list.
	 */
	@Get("/nomesPassageiros/categoria")
	public void dadosCliente(String codCategoria, String numCategoria, String idTransacao, String sentidoSelecionado) throws Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---Dados Cliente"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("idTransacao " + idTransacao));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Doc  " + codCategoria));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + numCategoria));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---"));
		DateUtil du = new DateUtil();
		DadosCliente dadosCli = null;
		
		// Comparison is made in upper case, so "ida" and "Ida" select the outbound list too.
		if(sentidoSelecionado.toUpperCase().equals("IDA")){
			for (int i = 0; i < this.passagens.getPassagemIda().size(); i++) {
				
				// Only tickets with the requested transaction id are handled, and only when a
				// category number was sent.
				if(this.passagens.getPassagemIda().get(i).getIdTransacao().equals(idTransacao) && numCategoria != null){
					// A non-empty desconto means a discount was already applied to this ticket, so
					// it answers at once without changing prices; dadosCli is still null unless an
					// earlier ticket in this loop set it, giving "erro".
					if(this.passagens.getPassagemIda().get(i).getDesconto() != null && !this.passagens.getPassagemIda().get(i).getDesconto().equals("")){
						result.use(Results.json()).withoutRoot().from((dadosCli == null) ? "erro" : dadosCli).serialize();
						return;
					}
					
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consultadndo dados do cliente Categoria: "+ codCategoria + " Num: " + numCategoria));
					
					InterfaceXMLPassagens xmlIda = null;
					try {
						// The driver is picked by the ticket's group; a failure here is only
						// logged and leaves xmlIda null.
						xmlIda = DriverUtil.getInstance(this.getClass(), passagens.getPassagemIda().get(i).getViagem().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
					
					
					// Taken from the Spring context rather than injected into this controller.
					OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
					  
					// Turns group, origin and destination into the company city codes used for the
					// outbound lookups.
					OrigemDestino od = origemDestinoService.buscarOrigemDestino(this.passagens.getPassagemIda().get(i).getViagem().getGrupo(), this.passagens.getPassagemIda().get(i).getViagem().getOrigem(), this.passagens.getPassagemIda().get(i).getViagem().getDestino());
								
					
					dadosCli = xmlIda.dadosCliente(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(),
									   du.formataDataSrvp(du.formataData(this.passagens.getPassagemIda().get(i).getViagem().getDataViagem())),
									   this.passagens.getPassagemIda().get(i).getViagem().getServico(),
									   this.passagens.getPassagemIda().get(i).getViagem().getGrupo(),
									   
									   numCategoria, 
									   codCategoria);

					// A null result skips all price changes and leads to the final "erro"
					// response.
					if(dadosCli != null){
						//REMOVE OS ESPACOS DO DOCUMENTO
						dadosCli.setDocumento(dadosCli.getDocumento().trim().replaceAll(" ", ""));						
						
						//SEM NOME OU SEM DESCONTO, NAO E PRECISO CONSULTAR O PRECO
						if(dadosCli.getNome().equals("") || dadosCli.getDesconto().equals("0")){
							// Without a name or with a zero discount it sets the discount to "0",
							// leaves prices as they are and stops scanning; the customer data is
							// still returned.
							dadosCli.setDesconto("0");
							break;
						}
					
						// The base price is fetched separately because the discount is taken from
						// it, not from the ticket's stored price.
						Preco preco = xmlIda.preco(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(),
								   			 	   du.formataDataSrvp(du.formataData(this.passagens.getPassagemIda().get(i).getViagem().getDataViagem())),
								   			 	   this.passagens.getPassagemIda().get(i).getViagem().getServico(),
								   			 	   this.passagens.getPassagemIda().get(i).getViagem().getGrupo());
						
						// The discount arrives as a percentage string, such as "15" for 15
						// percent.
						BigDecimal percentual = new BigDecimal(dadosCli.getDesconto());
						
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------"));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Percentual do Desconto : " + percentual.toString() + "%"));
						
						// Scaled to two decimals with half-up rounding: "15" gives 0.15, while
						// "12.5" gives 0.125 and rounds to 0.13.
						percentual = percentual.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
						
						BigDecimal vlr = new BigDecimal(preco.getBase());
						
						// Discount amount in money at two decimals; a base of 80.00 times 0.15
						// gives 12.00.
						vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);
						
						// Insurance value of the trip, taken off the discount before it is
						// subtracted from the no-insurance figures.
						BigDecimal vlrSeguro = new BigDecimal(this.passagens.getPassagemIda().get(i).getViagem().getValorSeguro());
						
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Preco       : " + preco.getBase() + " * " + percentual.toString() + " = " + vlr.toString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Preco Seguro: " + vlr + " - " + vlrSeguro + " = " + vlr.subtract(vlrSeguro).doubleValue()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------"));
						
						// The full discount comes off both the cart total and this ticket's price
						// string, which is parsed, reduced and stored back as text.
						this.passagens.setTotal(this.passagens.getTotal() - vlr.doubleValue());
						this.passagens.getPassagemIda().get(i).setPreco(String.valueOf(Double.valueOf(this.passagens.getPassagemIda().get(i).getPreco()) - vlr.doubleValue()));
						
						// The no-insurance figures drop by discount minus insurance; with 12.00
						// and 3.50 they fall by 8.50.
						this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - (vlr.subtract(vlrSeguro).doubleValue()));
						this.passagens.getPassagemIda().get(i).setPrecoSemSeguro(String.valueOf(Double.valueOf(this.passagens.getPassagemIda().get(i).getPrecoSemSeguro()) - (vlr.subtract(vlrSeguro).doubleValue())));
						
						// Keeps the category on the passenger so the discount can be tied to the
						// customer later.
						this.passagens.getPassagemIda().get(i).getPassageiro().setNumCategoria(numCategoria);
						this.passagens.getPassagemIda().get(i).getPassageiro().setCodCategoria(codCategoria);
						// Storing the discount marks the ticket, so a repeat call hits the early
						// return above and cannot discount it twice.
						this.passagens.getPassagemIda().get(i).setDesconto(dadosCli.getDesconto());
					}
				}
			}
		}else{
			// Return branch, same steps as the outbound one apart from how origin and destination
			// are passed.
			for (int i = 0; i < this.passagens.getPassagemVolta().size(); i++) {
				
				if(this.passagens.getPassagemVolta().get(i).getIdTransacao().equals(idTransacao) && numCategoria != null){
					if(this.passagens.getPassagemVolta().get(i).getDesconto() != null && !this.passagens.getPassagemVolta().get(i).getDesconto().equals("")){
						result.use(Results.json()).withoutRoot().from((dadosCli == null) ? "erro" : dadosCli).serialize();
						return;
					}
					
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consultadndo dados do cliente Categoria: "+ codCategoria + " Num: " + numCategoria));
					
					InterfaceXMLPassagens xmlVolta = null;
					try {
						xmlVolta = DriverUtil.getInstance(this.getClass(), passagens.getPassagemVolta().get(i).getViagem().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
					
					// Unlike the outbound branch, the ticket's own origin and destination codes go
					// to the driver with no OrigemDestino mapping.
					dadosCli = xmlVolta.dadosCliente(this.passagens.getPassagemVolta().get(i).getViagem().getOrigem().getCodigo(), this.passagens.getPassagemVolta().get(i).getViagem().getDestino().getCodigo(),
									   du.formataDataSrvp(du.formataData(this.passagens.getPassagemVolta().get(i).getViagem().getDataViagem())),
									   this.passagens.getPassagemVolta().get(i).getViagem().getServico(),
									   this.passagens.getPassagemVolta().get(i).getViagem().getGrupo(),
									   
									   numCategoria, 
									   codCategoria);

					if(dadosCli != null){
						//REMOVE OS ESPACOS DO DOCUMENTO
						dadosCli.setDocumento(dadosCli.getDocumento().trim().replaceAll(" ", ""));						
						
						// Same rule as the outbound branch: no name or zero discount means no
						// price change and the scan stops.
						if(dadosCli.getNome().equals("") || dadosCli.getDesconto().equals("0"))
						{
							dadosCli.setDesconto("0");
							break;
						}
					
						
						
						// Base price for the return trip, using the same unmapped codes as the
						// customer lookup.
						Preco preco = xmlVolta.preco(this.passagens.getPassagemVolta().get(i).getViagem().getOrigem().getCodigo(), this.passagens.getPassagemVolta().get(i).getViagem().getDestino().getCodigo(),
													 du.formataDataSrvp(du.formataData(this.passagens.getPassagemVolta().get(i).getViagem().getDataViagem())),
													 this.passagens.getPassagemVolta().get(i).getViagem().getServico(),
													 this.passagens.getPassagemVolta().get(i).getViagem().getGrupo());
						
						
						BigDecimal percentual = new BigDecimal(dadosCli.getDesconto());
						
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------"));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Percentual do Desconto : " + percentual.toString() + "%"));
						
						// Percentage to fraction with two decimals, half-up, as in the outbound
						// branch.
						percentual = percentual.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
						
						//EFETUANDO O CALCULO
						BigDecimal vlr = new BigDecimal(preco.getBase());						
						vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);
						BigDecimal vlrSeguro = new BigDecimal(this.passagens.getPassagemVolta().get(i).getViagem().getValorSeguro());
						
						//SAIDA PARA LOG
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Preco       : " + preco.getBase() + " * " + percentual.toString() + " = " + vlr.toString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Preco Seguro: " + vlr + " - " + vlrSeguro + " = " + vlr.subtract(vlrSeguro).doubleValue()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------"));
						
						// Same subtractions as the outbound branch, applied to the return ticket
						// and the shared totals.
						this.passagens.setTotal(this.passagens.getTotal() - vlr.doubleValue());
						this.passagens.getPassagemVolta().get(i).setPreco(String.valueOf(Double.valueOf(this.passagens.getPassagemVolta().get(i).getPreco()) - vlr.doubleValue()));
						
						this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - (vlr.subtract(vlrSeguro).doubleValue()));
						this.passagens.getPassagemVolta().get(i).setPrecoSemSeguro(String.valueOf(Double.valueOf(this.passagens.getPassagemVolta().get(i).getPrecoSemSeguro()) - (vlr.subtract(vlrSeguro).doubleValue())));
						
						this.passagens.getPassagemVolta().get(i).getPassageiro().setNumCategoria(numCategoria);
						this.passagens.getPassagemVolta().get(i).getPassageiro().setCodCategoria(codCategoria);
						// Marks the return ticket as discounted so a repeat call returns early.
						this.passagens.getPassagemVolta().get(i).setDesconto(dadosCli.getDesconto());
					}
				}
			}
		}
		// Reached after the loop ends or a break; answers with the last customer data found, or
		// "erro" when no lookup returned any.
		result.use(Results.json()).withoutRoot().from(dadosCli == null ? "erro" : dadosCli).serialize();
		
	}
	
	/**
	 * Stores name, document, seat and document type on the ticket with the given transaction id;
	 * on success it answers with an empty JSON string, and on a validation error with bad request.
	 */
	@Get("/nomesPassageiros/nomes")
	public void reservaPoltronas(Passageiro passageiro, String sentidoSelecionado, String idTransacao){
		
		// The blacklist check runs only when this parameter exists and its value is "1".
		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");
		
		// Screening uses the name and document exactly as sent, before the cleaning below; a hit
		// on either one rejects the request.
		if (blackListPassageiro != null && blackListPassageiro.getValor().equals("1") && passageiro.getNome() != null && passageiro.getDocumento() != null
				&& (this.verificaBlackListNomePassageiro(passageiro.getNome()) || this.verificaBlackListDocumentoPassageiro(passageiro.getDocumento()))) {
			validator.add(new I18nMessage("erro", "reserva.poltrona.blacklist.passageiro"));
			validator.onErrorSendBadRequest();
			return;
		}

		// NFD splits accented letters into base letter plus mark, then everything but ASCII
		// letters and spaces is dropped: "José" becomes "Jose".
		if (passageiro != null && passageiro.getNome() != null )
			passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", ""));
		
		// The document keeps only letters, digits and spaces, so "12.345-6" becomes "123456".
		if (passageiro != null && passageiro.getDocumento() != null )
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", ""));

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA AJAX"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido     " + sentidoSelecionado));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("idTransacao " + idTransacao));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Doc  " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Crianca Nome  " + passageiro.getNomeCrianca()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Crianca Data  " + passageiro.getDataNascimentoCrianca()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---"));
		

		// Nome Obrigatorio
		if (passageiro.getNome() == null)
			validator.add(new I18nMessage("passageiroNome", "reserva.nome.validate"));

		// Documento Obrigatorio
		if (passageiro.getDocumento() != null) {			
			// A numeric document that reduces to zero, such as "000", is rejected; one with
			// letters throws NumberFormatException, which is only logged, so it passes this check.
			try {
				
				// intValue keeps just the low 32 bits of the parsed number, and that value is what
				// is compared with zero.
				BigInteger big = new BigInteger(passageiro.getDocumento());
				Integer documento = new Integer(big.intValue());
				
				if (passageiro.getDocumento() == null || documento == 0)
					validator.add(new I18nMessage("passageiroDocumento", "reserva.documento.validate"));

			} catch (NumberFormatException e) {
				log.error("Erro formatar documento: ", e);
			}
		} else
			validator.add(new I18nMessage("passageiroDocumento", "reserva.documento.validate"));

		// Voltou sem sentido ou poltrona
		if (sentidoSelecionado == null || passageiro.getPoltrona() == null)
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
				
		// Sem sentido selecionado
		if (sentidoSelecionado == null){
			// When errors have been added this ends the request with a bad-request response, so
			// nothing below runs without a direction.
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
		}
		
		// Stops here if name, document, direction or seat failed any check above.
		validator.onErrorSendBadRequest();

		// Each ticket in the chosen list with a matching transaction id gets the cleaned data;
		// with no match nothing changes and success is still returned.
		if(sentidoSelecionado.toUpperCase().equals("IDA")){
			for (int i = 0; i < this.passagens.getPassagemIda().size(); i++) {
				if(this.passagens.getPassagemIda().get(i).getIdTransacao().equals(idTransacao)){
					this.passagens.getPassagemIda().get(i).getPassageiro().setNome(passageiro.getNome());
					this.passagens.getPassagemIda().get(i).getPassageiro().setDocumento(passageiro.getDocumento());
					this.passagens.getPassagemIda().get(i).getPassageiro().setPoltrona(passageiro.getPoltrona());
					this.passagens.getPassagemIda().get(i).getPassageiro().setTipoDocumento(passageiro.getTipoDocumento());
				}
			}
		}else{
			for (int i = 0; i < this.passagens.getPassagemVolta().size(); i++) {
				if(this.passagens.getPassagemVolta().get(i).getIdTransacao().equals(idTransacao)){
					this.passagens.getPassagemVolta().get(i).getPassageiro().setNome(passageiro.getNome());
					this.passagens.getPassagemVolta().get(i).getPassageiro().setDocumento(passageiro.getDocumento());
					this.passagens.getPassagemVolta().get(i).getPassageiro().setPoltrona(passageiro.getPoltrona());
					this.passagens.getPassagemVolta().get(i).getPassageiro().setTipoDocumento(passageiro.getTipoDocumento());
				}
			}
		}
		
		// An empty JSON string tells the page the passenger was stored.
		result.use(Results.json()).withoutRoot().from("").serialize();
		
	}
	
	/**
	 * Lets the page ask whether it may go on: empty JSON when every passenger is filled, bad
	 * request otherwise.
	 */
	@Get("/nomesPassageiros/checaSePodeAvancar")
	public void checa(Passageiro passageiro, String sentidoSelecionado){
		if(passageirosForamPreenchidos()){
	    	result.use(Results.json()).withoutRoot().from("").serialize();
	    	return;
	    }

	    validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
	    validator.onErrorSendBadRequest();
	}
	
	/**
	 * Collects the passengers of all outbound and return tickets and checks that each has a
	 * non-empty name and document, the document not parsing to zero.
	 */
	private boolean passageirosForamPreenchidos(){
		List<Passageiro> lsPassageiros = new ArrayList<Passageiro>();
		for (int i = 0; i < this.passagens.getPassagemIda().size(); i++) {
			lsPassageiros.add(this.passagens.getPassagemIda().get(i).getPassageiro());
		}
		for (int i = 0; i < this.passagens.getPassagemVolta().size(); i++) {
			lsPassageiros.add(this.passagens.getPassagemVolta().get(i).getPassageiro());
		}
		
		boolean passageirosPreenchidos = true;
		for (Passageiro p : lsPassageiros) {
			try {
				// The null and empty tests come first so parseLong only sees a real string; "0"
				// marks the set as incomplete.
				if(p.getNome() == null || p.getDocumento() == null || p.getNome().equals("") || p.getDocumento().equals("") || Long.parseLong(p.getDocumento()) == 0) passageirosPreenchidos = false;
			} catch (NumberFormatException e) {
				// A non-numeric document such as "AB123" is only logged here and does not clear
				// the flag.
				log.error("Erro formatar documento: ", e);
			}
		}

		// With no tickets at all the loop never runs and the result stays true.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nomes dos passageiros: " + ((passageirosPreenchidos) ? "corretamente" : "incorretamente")));
		return passageirosPreenchidos;
	}
	
	 /**
	  * True when the service finds this name on the passenger blacklist.
	  */
	 public Boolean verificaBlackListNomePassageiro(String nome){
	    	
    	return blackListReservaPassageiroService.existeNomePassageiroBlackList(nome);
    	
    }
	 
	 /**
	  * True when the service finds this document on the passenger blacklist.
	  */
	 public Boolean verificaBlackListDocumentoPassageiro(String documento){
		 
		 return blackListReservaPassageiroService.existeDocumentoPassageiroBlackList(documento);
		 
	 }	
    
}
