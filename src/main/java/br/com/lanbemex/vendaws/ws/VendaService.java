/*
 * Publishes a set of SOAP operations, each of which hands its parameters to a controller from the
 * j3driver package and adapts the result. Every operation creates a new controller per call, so
 * this class keeps no state between requests. Controllers return a plain Object. Each operation
 * checks its runtime type and returns it directly when it is the declared response bean. Most
 * operations wrap an Erro into a fresh response bean so the client still gets the declared type.
 * Any other result becomes a null return.
 */
package br.com.lanbemex.vendaws.ws;

import br.com.lanbemex.j3driver.controller.BuscaOnibusController;
import br.com.lanbemex.j3driver.controller.ConsultaServicosController;
import br.com.lanbemex.j3driver.controller.ItinerarioController;
import br.com.lanbemex.j3driver.controller.LocalidadeController;
import br.com.lanbemex.j3driver.controller.ReservaController;
import br.com.lanbemex.j3driver.controller.VendaController;
import br.com.lanbemex.vendaws.bean.BloqueioPoltrona;
import br.com.lanbemex.vendaws.bean.CancelamentoPoltrona;
import br.com.lanbemex.vendaws.bean.ConfirmacaoVenda;
import br.com.lanbemex.vendaws.bean.ConsultaServicos;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.ItinerarioOnibus;
import br.com.lanbemex.vendaws.bean.ListaLocalidade;
import br.com.lanbemex.vendaws.bean.Onibus;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With the WRAPPED parameter style, each operation's request and response are wrapper elements
 * named after the operation, and each WebParam name becomes a child element, so renaming an
 * operationName or WebParam changes the contract clients depend on.
 */
@WebService
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
public class VendaService {

	@WebMethod(operationName = "buscaCorrida")
	public ConsultaServicos buscaCorrida(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data) {

		ConsultaServicosController consultaController = new ConsultaServicosController();
		// Only this operation passes its inputs through isNull, so a missing origem, destino or
		// data reaches the controller as an empty string rather than null; every other operation
		// forwards its parameters unchanged.
		Object obj = consultaController.consulta(isNull(origem), isNull(destino), isNull(data));

		// A ConsultaServicos result is returned as is, while an Erro is placed into an otherwise
		// empty ConsultaServicos via setErro, so callers must inspect the erro field instead of
		// expecting a SOAP fault.
		if (obj instanceof ConsultaServicos) {
			return (ConsultaServicos) obj;
		} else if (obj instanceof Erro) {
			ConsultaServicos cs = new ConsultaServicos();
			cs.setErro((Erro) obj);

			return cs;
		}

		// Reached when the controller returns null or an object of any other type.
		return null;
	}

	@WebMethod(operationName = "buscaOnibus")
	public Onibus buscaOnibus(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data,
			@WebParam(name = "servico") String servico,
			@WebParam(name = "grupo") String grupo) {

		BuscaOnibusController onibusController = new BuscaOnibusController();
		Object obj = onibusController.viagem(origem, destino, data, servico,
				grupo, null);

		if (obj instanceof Onibus) {
			return (Onibus) obj;
		} else if (obj instanceof Erro) {
			Onibus o = new Onibus();
			o.setErro((Erro) obj);

			return o;
		}

		return null;
	}

	@WebMethod(operationName = "bloquearPoltrona")
	public BloqueioPoltrona bloquearPoltrona(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data,
			@WebParam(name = "servico") String servico,
			@WebParam(name = "grupo") String grupo,
			@WebParam(name = "poltrona") String poltrona) {

		ReservaController reservaController = new ReservaController();
		// A BloqueioPoltrona result is returned directly, an Erro is wrapped into an empty
		// BloqueioPoltrona, and anything else yields null; a missing parameter arrives at reserva
		// as null.
		Object obj = reservaController.reserva(origem, destino, data, servico,
				grupo, poltrona);

		if (obj instanceof BloqueioPoltrona) {
			return (BloqueioPoltrona) obj;
		} else if (obj instanceof Erro) {
			BloqueioPoltrona bp = new BloqueioPoltrona();
			bp.setErro((Erro) obj);

			return bp;
		}

		return null;
	}

	@WebMethod(operationName = "cancelaPoltrona")
	public CancelamentoPoltrona cancelaPoltrona(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data,
			@WebParam(name = "servico") String servico,
			@WebParam(name = "grupo") String grupo,
			@WebParam(name = "idTransacao") String idTransacao) {

		ReservaController reservaController = new ReservaController();
		// The final argument is a fixed value supplied here, not a client parameter.
		Object obj = reservaController.cancelarReserva(origem, destino, data,
				servico, grupo, idTransacao, "");

		if (obj instanceof CancelamentoPoltrona) {
			return (CancelamentoPoltrona) obj;
		} else if (obj instanceof Erro) {
			CancelamentoPoltrona cp = new CancelamentoPoltrona();
			cp.setErro((Erro) obj);

			return cp;
		}

		return null;
	}

	@WebMethod(operationName = "confirmaVenda")
	public ConfirmacaoVenda confirmaVenda(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data,
			@WebParam(name = "servico") String servico,
			@WebParam(name = "grupo") String grupo,
			@WebParam(name = "idTransacao") String idTransacao,
			@WebParam(name = "nomePassageiro") String nomePassageiro,
			@WebParam(name = "documentoPassageiro") String documentoPassageiro,
			@WebParam(name = "seguro") String seguro,
			@WebParam(name = "descontoPercentual") String descontoPercentual,
			@WebParam(name = "descontoValor") String descontoValor,
			@WebParam(name = "numAutorizacao") String numAutorizacao,
			@WebParam(name = "numParcelas") String numParcelas,
			@WebParam(name = "localizador") String localizador,
			@WebParam(name = "formaPagamento") String formaPagamento) {

		VendaController vendaController = new VendaController();
		// The fifteen client parameters are forwarded by position in the order declared above,
		// followed by a null final argument; since every one is a String, swapping two would still
		// compile, so the order must be kept in step with confirmarVenda.
		Object obj = vendaController.confirmarVenda(origem, destino, data,
				servico, grupo, idTransacao, nomePassageiro,
				documentoPassageiro, seguro, descontoPercentual, descontoValor,
				numAutorizacao, numParcelas, localizador, formaPagamento, null);

		if (obj instanceof ConfirmacaoVenda) {
			return (ConfirmacaoVenda) obj;
		} else if (obj instanceof Erro) {
			ConfirmacaoVenda cv = new ConfirmacaoVenda();
			cv.setErro((Erro) obj);

			return cv;
		}

		return null;
	}

	@WebMethod(operationName = "buscaOrigem")
	public ListaLocalidade buscaOrigem() {

		LocalidadeController localidadeController = new LocalidadeController();
		Object obj = localidadeController.consultaLocalidades();

		// Unlike most operations, an Erro or any other non-ListaLocalidade result is not wrapped,
		// so a failed lookup reaches the client as null with no error detail.
		if (obj instanceof ListaLocalidade) {
			return (ListaLocalidade) obj;
		} 

		return null;
	}
	
	@WebMethod(operationName = "buscaDestino")
	public ListaLocalidade buscaDestino(
			@WebParam(name = "origem") String origem) {

		LocalidadeController localidadeController = new LocalidadeController();
		// Handled like buscaOrigem: only a ListaLocalidade is returned, and any other result, Erro
		// included, becomes null; origem is forwarded without null normalization.
		Object obj = localidadeController.consultaLocalidadesDestino(origem);

		if (obj instanceof ListaLocalidade) {
			return (ListaLocalidade) obj;
		} 

		return null;
	}

	@WebMethod(operationName = "buscaItinerario")
	public ItinerarioOnibus buscaItinerario(
			@WebParam(name = "origem") String origem,
			@WebParam(name = "destino") String destino,
			@WebParam(name = "data") String data,
			@WebParam(name = "servico") String servico,
			@WebParam(name = "grupo") String grupo) {

		ItinerarioController itiController = new ItinerarioController();
		Object obj = itiController.buscaItinerario(origem, destino, data,
				servico, grupo);

		if (obj instanceof ItinerarioOnibus) {
			return (ItinerarioOnibus) obj;
		} else if (obj instanceof Erro) {
			// An Erro from the itinerary controller is carried back inside an otherwise empty
			// ItinerarioOnibus.
			ItinerarioOnibus bp = new ItinerarioOnibus();
			bp.setErro((Erro) obj);

			return bp;
		}

		return null;
	}

	/**
	 * Returns arg unchanged unless it is null, in which case it returns an empty string;
	 * buscaCorrida is its only caller.
	 */
	private static String isNull(String arg) {

		if (arg == null) {
			return "";
		}

		return arg;
	}

}
