/*
 * Drives the Flexbus reservation flow around the list of purchase intents kept in the injected
 * `CarrinhoDeCompras`. Registering adds an intent for the outbound or return trip, and removing
 * takes one out. Both reply with the whole list as JSON. Confirming runs the service's confirm,
 * pending-payment and e-mail steps in order and clears the list only if none of them throws.
 * `pagamento` loads the tickets for an operation number and forwards to the payment page. The
 * remaining GET routes only log and render their views.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoFlexBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.flexbus.FlexbusService;
import br.com.lanbemex.vendaweb.rjapi.beans.IntencaoCompra;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.text.ParseException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class FlexbusController {

	private static Logger log = Logger.getLogger(FlexbusController.class);
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final ConfirmacaoFlexBus confirmacaoFlexBus;
	
	@Autowired(required = false)
	private FlexbusService flexbusService;
	
	public FlexbusController(CarrinhoDeCompras carrinhoDeCompras, Result result, ConfirmacaoFlexBus confirmacaoFlexBus, 
			 Validator validator, Passagens passagens) {
		super();
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.confirmacaoFlexBus = confirmacaoFlexBus;
		this.validator = validator;
		this.passagens = passagens;
	}

	@Post("/flexbus/intencao-compra/")
	public void registrarIntencaoCompra(Passageiro passageiro, String sentidoSelecionado) throws Exception{
		
		// Only "IDA", compared without regard to case, selects the outbound trip. Any other value,
		// including null, selects the return trip. The service receives a clone of the chosen
		// trip.
		ViagemSelecionada viagemSelecionada = 
				"IDA".equalsIgnoreCase(sentidoSelecionado) ? (ViagemSelecionada) carrinhoDeCompras.getIda().clone() : (ViagemSelecionada) carrinhoDeCompras.getVolta().clone();
		
		Cliente clienteLogado = UsuarioLogado.getUsuarioLogado();
		IntencaoCompra intencaoCompra = flexbusService.registrarIntencaoCompra(clienteLogado, viagemSelecionada, passageiro);
		carrinhoDeCompras.getLsIntencaoCompraFlex().add(intencaoCompra);

		// `recursive()` serializes nested objects of each intent too, so the client gets the full,
		// updated list after every addition.
		result.use(Results.json()).withoutRoot().from(carrinhoDeCompras.getLsIntencaoCompraFlex()).recursive().serialize();
	}
	
	@Get("/flexbus/poltronas")
	public void poltronas(){
		log.info("Flex Bus - Poltronas");
	}
	
	@Get({"/flexbus/confirmacao", "/flexbus-confirmacao"})
	public void confirmacao(){
		log.info("Flex Bus - Confirmação de reservas");
	}
	
	@Post("/flexbus/remover-reserva")
	public void removerReserva(String servico, String poltrona, String docPassageiro){
		
		// Replies with the list as it stands after the service's removal, so the page can redraw
		// it.
		flexbusService.removerReserva(carrinhoDeCompras.getLsIntencaoCompraFlex(), servico, poltrona, docPassageiro);
		result.use(Results.json()).withoutRoot().from(carrinhoDeCompras.getLsIntencaoCompraFlex()).recursive().serialize();
		
	}
	
	@Post("/flexbus/confirmar-reservas")
	public void confirmarReservas() {
		
		List<IntencaoCompra> lsIntencaoCompra = carrinhoDeCompras.getLsIntencaoCompraFlex();
		
		try {
			
			// The three steps run in this order. If any step throws, the later ones are skipped
			// and a single "erro" message is recorded.
			flexbusService.confirmarReservas(confirmacaoFlexBus, lsIntencaoCompra);
			flexbusService.criarCarrinhoPagamentoPendente(confirmacaoFlexBus, carrinhoDeCompras.getIda());
			flexbusService.enviarEmailConfirmacao(confirmacaoFlexBus);

		} catch (Exception e) {
			validator.add(new I18nMessage("erro", "Erro ao confirmar reservas flex"));
		} 
		
		// A "sucesso" message is also added through the validator, so `hasErrors` is true in both
		// outcomes. As a result, `onErrorUse` always serializes the messages, and the client
		// receives either the "erro" or the "sucesso" entry as JSON.
		if(!validator.hasErrors()){
			validator.add(new I18nMessage("sucesso", ""));
			// Intents are cleared only after a confirmation with no exception, so after a failure
			// they stay in the cart and can be confirmed again.
			carrinhoDeCompras.getLsIntencaoCompraFlex().clear();
		}
		
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	@Get({"/flexbus/resumo", "/flexbus-resumo"})
	public void resumo(){
		log.info("Flex Bus - Resumo do processo");
	}
	
	@Get({"/flexbus/pagamento", "/flexbus-pagamento"})
	public void pagamento(String nop){
		
		log.info("Flex Bus - Pagamento");
		
		// The outbound ticket list is cleared before the search fills it, so tickets from an
		// earlier request are not mixed with the new ones.
		passagens.getPassagemIda().clear();
		
		try {
			flexbusService.buscarPassagensPorTotalbusNumOperacion(passagens, nop);
		} catch (ParseException e) {
			
			log.error("Erro flexbus/pagamento", e);	
					
			// A failed search redirects to the index and skips the forward below.
			result.redirectTo(IndexController.class).index();
			return;
			
		} catch (BusinessException be){
			
			log.error("Erro flexbus/pagamento", be);	
			
			result.redirectTo(IndexController.class).index();
			return;
		}
		

		// `forwardTo` runs `PagamentoController.pagamento` within this same request, after
		// `passagens` has been filled.
		result.forwardTo(PagamentoController.class).pagamento();
		
	}
}
