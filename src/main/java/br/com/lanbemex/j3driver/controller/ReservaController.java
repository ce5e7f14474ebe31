/*
 * Holds and releases a seat on a bus service through the XML passage interface chosen by the
 * route's group. `reserva` resolves the origin/destination pair and asks for a hold lasting
 * `DURACAO_RESERVA`. It then maps the returned transaction id and price breakdown into a
 * `BloqueioPoltrona`. `cancelarReserva` releases a hold using that transaction id, and the caller
 * must pass it back. Both methods return an `Erro` with an RE- or CR- code instead of throwing.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.j3driver.service.ParametrosXmlService;
import br.com.lanbemex.j3driver.util.DriverUtilConsulta;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.BloqueioPoltrona;
import br.com.lanbemex.vendaws.bean.CancelamentoPoltrona;
import br.com.lanbemex.vendaws.bean.ComposicaoPreco;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.Localidade;

import org.apache.log4j.Logger;

public class ReservaController {

	/**
	 * The hold duration is sent as a string to the reservation call and echoed unchanged in the
	 * response's duracao.
	 */
	private String DURACAO_RESERVA = "30";
	private ParametrosXmlService parametrosXmlService;
	private OrigemDestinoService origemDestinoService;
	private static Logger log = Logger.getLogger(ReservaController.class);

	public ReservaController() {
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;
	}

	/**
	 * Returns a `BloqueioPoltrona` or an `Erro`. The log line concatenates the first five
	 * arguments outside the try block, so they must be non-null.
	 */
	public Object reserva(String origem, String destino, String data, String servico, String grupo, String poltrona) {

		log.info("RESERVA: ".concat(origem).concat(" x ").concat(destino).concat(" ").concat(data).concat(" ").concat(servico).concat(" ").concat(grupo));

		OrigemDestino origemDestino = this.origemDestinoService.buscarOrigemDestino(grupo, origem, destino);

		if (origemDestino == null) {
			Erro erro = new Erro();
			erro.setCodigo("RE-02");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}

		try {
			InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstance(origemDestino.getGrupo());
			// The call is positional: an empty string, the seat, the duration, "S", then nulls for
			// every remaining argument. Their order has to follow the interface method's parameter
			// list.
			Reserva reserva = xmlConsulta.reserva(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", poltrona, DURACAO_RESERVA, "S", null, null, null, null, null, null, null, null, null, null, null, null);

			if (reserva == null) {
				Erro erro = new Erro();
				erro.setCodigo("RE-03");
				erro.setMensagem("NAO FOI POSSIVEL REALIZAR RESERVA");
				return erro;
			}

			// `getErro` is a `Boolean` that may be null, and null counts as success. The
			// provider's own message is passed through under RE-04.
			if (reserva.getErro() != null && reserva.getErro()) {
				Erro erro = new Erro();
				erro.setCodigo("RE-04");
				erro.setMensagem(reserva.getMensagemErro());
				return erro;
			}

			BloqueioPoltrona reservaJson = new BloqueioPoltrona();
			// The origin and destination localities come from the stored pair record, not from the
			// reservation result.
			Localidade locOri = new Localidade();
			locOri.setCidade(origemDestino.getLocalidadeOrigem().getCidade());
			locOri.setId(origemDestino.getLocalidadeOrigem().getLocalidadeId());
			locOri.setUf(origemDestino.getLocalidadeOrigem().getEstado());
			Localidade locDes = new Localidade();
			locDes.setCidade(origemDestino.getLocalidadeDestino().getCidade());
			locDes.setId(origemDestino.getLocalidadeDestino().getLocalidadeId());
			locDes.setUf(origemDestino.getLocalidadeDestino().getEstado());

			reservaJson.setOrigem(locOri);
			reservaJson.setDestino(locDes);
			reservaJson.setData(data);
			reservaJson.setServico(servico);
			reservaJson.setGrupo(grupo);
			reservaJson.setAssento(poltrona);
			reservaJson.setIdTransacao(reserva.getIdtransacao().getValor());
			reservaJson.setDuracao(DURACAO_RESERVA);

			// Tarifa is filled from base, and preco from totalsemseguro, so the returned total
			// leaves out seguro even though seguro is reported separately.
			ComposicaoPreco precoXML = new ComposicaoPreco();
			precoXML.setTarifa(reserva.getPreco().getBase());
			precoXML.setImposto(reserva.getPreco().getImposto());
			precoXML.setOutros(reserva.getPreco().getOutros());
			precoXML.setPedagio(reserva.getPreco().getPedagio());
			precoXML.setSeguro(reserva.getPreco().getSeguro());
			precoXML.setPreco(reserva.getPreco().getTotalsemseguro());

			reservaJson.setPreco(precoXML);

			return reservaJson;

		} catch (Exception e) {
			Erro erro = new Erro();
			erro.setCodigo("RE-01");
			erro.setMensagem("OCORREU UM ERRO NAO IDENTIFICADO");
			e.printStackTrace();
			return erro;
		} 
	}

	/**
	 * Returns a `CancelamentoPoltrona` or an `Erro`. The pair is used only to pick the interface
	 * by group; the cancellation itself sends the caller's `idTransacao`, `grupo`, `servico` and
	 * `poltrona`.
	 */
	public Object cancelarReserva(String origem, String destino, String data, String servico, String grupo, String idTransacao, String poltrona) {
		OrigemDestino origemDestino = this.origemDestinoService.buscarOrigemDestino(grupo, origem, destino);

		if (origemDestino == null) {
			Erro erro = new Erro();
			erro.setCodigo("CR-02");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}
		try {
			InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstance(origemDestino.getGrupo());
			Cancelamento cancelamento = xmlConsulta.cancelamento(idTransacao, grupo, servico, poltrona);

			CancelamentoPoltrona assento = new CancelamentoPoltrona();
			// Status is true whenever the provider returns any `Cancelamento` object at all,
			// whatever it contains, and false on null.
			assento.setStatus(cancelamento != null);
			return assento;

		} catch (Exception e) {
			Erro erro = new Erro();
			erro.setCodigo("CR-01");
			erro.setMensagem("OCORREU UM ERRO NAO IDENTIFICADO");
			e.printStackTrace();
			return erro;
		}

	}
}
