package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.service.ReservaPoltronaService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.ComposicaoPreco;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import java.math.BigDecimal;
import java.text.ParseException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

@Resource
public class PoltronasController {

	private final AppCarrinhoDeCompras appCarrinhoDeCompras;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	public Object reservaApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String poltrona, String estudanteId, boolean isVolta, String sequenciaConexao, String idPontoVenda) throws Exception{
		BloqueioPoltrona reservaJson = new BloqueioPoltrona();
		ErroApp erro = new ErroApp();
		erro.setSessionValid(Boolean.TRUE);
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		reservaJson.setErro(erro);

		String grupoAtual = grupo;
		ParametrosXmlService parametrosXmlService = ((ParametrosXmlService) ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class));
		// Any value stored under "j3" forces the group to "J3" for the route lookup; the driver
		// still comes from the route's own group, and the session and reservation calls keep the
		// original grupo.
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			grupoAtual = "J3";
		}

		OrigemDestinoService origemDestinoService = ((OrigemDestinoService) ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class));
		ParametrosService parametrosService = ((ParametrosService) ApplicationContextHolder.getContext().getBean(ParametrosService.class));

		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino);
		if(ObjectUtil.isNull(origemDestino)){
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
			return erro;
		}
		
		log.info("APP - RESERVA " + origemDestino.getCodCidadeEmpresaOrigem() + " x " + origemDestino.getCodCidadeEmpresaDestino() + " " + data + " " + servico + " " + grupo + " " + poltrona);

		ViagemSelecionada viagemSelecionada = null;
		try {
			boolean reservaIdoso = false;
			String tempReserva = buscarTempoDuracaoReserva(reservaIdoso);
			InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), origemDestino.getGrupo());
			Reserva reserva = null;
			Passagem isPassagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
			if(ObjectUtil.isNull(isPassagem)) {
				// When the trip is not yet in the session, poltronasApp is called to load it, and
				// the lookup is repeated; if it is still missing, the caller gets sessionValid
				// false instead of an error text.
				poltronasApp(origem, destino, data, servico, grupo, null, null, null, null, null, isVolta);
				isPassagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
				if(ObjectUtil.isNull(isPassagem)) {
					erro.setSessionValid(Boolean.FALSE);
					reservaJson.setErro(erro);
					return reservaJson;
				}
			}
			
			// The sale user is read before the branch, so both driver paths see the same
			// credentials.
			AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xml, origemDestino.getGrupo());
			
			String categoriaId = null;
			if(xml instanceof AcessoDriverI){
				
				// The same lookup key as above, so this hits the trip loaded earlier in the
				// method.
				Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
				viagemSelecionada = passagem.getViagem();
				
				AuxiliarTotalBus auxiliarTotalBus = viagemSelecionada.getAuxiliarTotalBus();
				if(ObjectUtil.isNull(auxiliarTotalBus)){
					erro.setSessionValid(Boolean.FALSE);
					reservaJson.setErro(erro);
					return reservaJson;
				}
				
				// The request amounts are taken from a clone, so the student branch can replace
				// them without depending on what the driver does with the object; the session copy
				// is still changed separately below.
				AuxiliarTotalBus auxiliarTotalBusAux = (AuxiliarTotalBus) auxiliarTotalBus.clone();
				String numOperacionTotalBus = null;
				// Reuses the first non-empty localizador already in the cart as the operation
				// number, so later seats go under the same operation; with an empty cart it stays
				// null and is sent as null.
				for(Passagem p : appCarrinhoDeCompras.getLsPassagem()){	
					if(ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()){
						numOperacionTotalBus = p.getLocalizador();
						break;
					}
				}

				log.info(" TOTAL BUS - RESERVA - Data Consulta    : " + data);
				log.info(" TOTAL BUS - RESERVA - Data Viagem Tbus : " + auxiliarTotalBus.getData());
				log.info(" TOTAL BUS - RESERVA - Tarifa       : " + auxiliarTotalBus.getImporteTarifa().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Outras       : " + auxiliarTotalBus.getImporteOutros().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Pedagio      : " + auxiliarTotalBus.getImportePedagio().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Seguro       : " + auxiliarTotalBus.getImporteSeguro().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Taxa Embarque: " + auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingAplicado());
				log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingEspecifico());
				log.info(" TOTAL BUS - RESERVA - NumOperacio  : " + (numOperacionTotalBus == null ? " null ": numOperacionTotalBus));
				
				// A student purchase needs both a student fare on the trip and a client found
				// through poltronasEstudanteApp; otherwise it stops with its own message and no
				// reservation is made.
				if (ObjectUtil.isNotNull(estudanteId)) {
					log.info(" TOTAL BUS - RESERVA - estudanteId* : " + estudanteId);
					
					if(ObjectUtil.isNull(viagemSelecionada.getEstudanteTotalBus())) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("Essa viagem nao permite compra para estudante.");
						reservaJson.setErro(erro);
						return reservaJson;
					}
					DadosClienteApp dadosCliente = (DadosClienteApp) poltronasEstudanteApp(origem, destino, data, servico, grupoAtual, null, null, null, null, null, estudanteId, isVolta);
					if (ObjectUtil.isNull(dadosCliente)) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("Cliente nao localizado.");
						reservaJson.setErro(erro);
						return reservaJson;
					}
					// From here on estudanteId holds the client id returned by the lookup, not the
					// id that came in.
					estudanteId = dadosCliente.getClienteId().toString();
					log.info(" TOTAL BUS - RESERVA - ClienteId* : " + estudanteId);
					categoriaId = viagemSelecionada.getEstudanteTotalBus().getCategoriaId().toString();
					auxiliarTotalBusAux.setImporteOutros(viagemSelecionada.getEstudanteTotalBus().getImporteOutros());
					auxiliarTotalBusAux.setImportePedagio(viagemSelecionada.getEstudanteTotalBus().getImportePedagio());
					auxiliarTotalBusAux.setImporteSeguro(viagemSelecionada.getEstudanteTotalBus().getImporteSeguro());
					auxiliarTotalBusAux.setImporteTarifa(viagemSelecionada.getEstudanteTotalBus().getImporteTarifa());
					auxiliarTotalBusAux.setImporteTaxaEmbarque(viagemSelecionada.getEstudanteTotalBus().getImporteTaxaEmbarque());
					
					viagemSelecionada.getAuxiliarTotalBus().setImporteOutros(viagemSelecionada.getEstudanteTotalBus().getImporteOutros());
					// The same student amounts are also written into the session's
					// AuxiliarTotalBus, so the Passagem built after the reservation carries the
					// student fare, not only the request sent to the driver.
					viagemSelecionada.getAuxiliarTotalBus().setImportePedagio(viagemSelecionada.getEstudanteTotalBus().getImportePedagio());
					viagemSelecionada.getAuxiliarTotalBus().setImporteSeguro(viagemSelecionada.getEstudanteTotalBus().getImporteSeguro());
					viagemSelecionada.getAuxiliarTotalBus().setImporteTarifa(viagemSelecionada.getEstudanteTotalBus().getImporteTarifa());
					viagemSelecionada.getAuxiliarTotalBus().setImporteTaxaEmbarque(viagemSelecionada.getEstudanteTotalBus().getImporteTaxaEmbarque());

					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Tarifa       : " + auxiliarTotalBusAux.getImporteTarifa().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Outras       : " + auxiliarTotalBusAux.getImporteOutros().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Pedagio      : " + auxiliarTotalBusAux.getImportePedagio().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Seguro       : " + auxiliarTotalBusAux.getImporteSeguro().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Taxa Embarque: " + auxiliarTotalBusAux.getImporteTaxaEmbarque().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - >>> ESTUDANTE <<<  : " + estudanteId + " - " + categoriaId);
				}
				
				
				if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())){
					reserva = xml.reserva(
							origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), 
							auxiliarTotalBusAux.getData(), 
							servico, 
							grupo, 
							"", 
							poltrona.length() == 1 ? "0" + poltrona : poltrona,
							tempReserva, 
							"S", null, null, 
							auxiliarTotalBusAux.getPricingAplicado(), 
							auxiliarTotalBusAux.getTotalComSeguro(), 
							auxiliarTotalBusAux.getImporteTarifa(), 
							auxiliarTotalBusAux.getImporteOutros(), 
							auxiliarTotalBusAux.getImportePedagio(), 
							auxiliarTotalBusAux.getImporteSeguro(), 
							auxiliarTotalBusAux.getImporteTaxaEmbarque(), 
							numOperacionTotalBus, 
							usuarioConfirmacao.getUsuario(), 
							usuarioConfirmacao.getAgencia(),
							null,
							estudanteId,
							categoriaId,
							auxiliarTotalBusAux.getPricingEspecifico(),
							isVolta);
					
				} else {
					// Without both user and agency from the sale parameters, the request goes out
					// with no user and with idPontoVenda in the agency position.
					reserva = xml.reserva(
							origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), 
							auxiliarTotalBusAux.getData(), 
							servico, 
							grupo, 
							"", 
							poltrona.length() == 1 ? "0" + poltrona : poltrona,
							tempReserva, 
							"S", null, null, 
							auxiliarTotalBusAux.getPricingAplicado(), 
							auxiliarTotalBusAux.getTotalComSeguro(), 
							auxiliarTotalBusAux.getImporteTarifa(), 
							auxiliarTotalBusAux.getImporteOutros(), 
							auxiliarTotalBusAux.getImportePedagio(), 
							auxiliarTotalBusAux.getImporteSeguro(), 
							auxiliarTotalBusAux.getImporteTaxaEmbarque(), 
							numOperacionTotalBus, null, idPontoVenda,
							null,
							estudanteId,
							categoriaId,
							auxiliarTotalBusAux.getPricingEspecifico(),
							isVolta);
				}
				
				if(ObjectUtil.isNotNull(reserva)){
					viagemSelecionada.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
					viagemSelecionada.getAuxiliarTotalBus().setAssento(reserva.getAssento());
					viagemSelecionada.getAuxiliarTotalBus().setDestino(reserva.getDestino());
					viagemSelecionada.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
					viagemSelecionada.getAuxiliarTotalBus().setServico(reserva.getServico());
				}
			} else {
				
				if(isVolta) {
					Parametros parametroDescontoIdaeVolta = parametrosService.buscarPorChave("desconto_no_servico_de_volta");
					// The return-trip flag is only passed to the driver when the parameter
					// "desconto_no_servico_de_volta" exists and equals "1"; a missing parameter
					// turns it off.
					if(ObjectUtil.isNull(parametroDescontoIdaeVolta) || !parametroDescontoIdaeVolta.getValor().equals("1")) {
						isVolta = false;
					}
				}
				
				// This driver is given the password instead of the agency when both user and
				// password are present; otherwise every optional argument is null.
				if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && 
						ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())){
					reserva = xml.reserva(origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", 
							poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, 
							usuarioConfirmacao.getUsuario(), null, usuarioConfirmacao.getSenha(), null, null, null, isVolta, null);
				} else {
					reserva = xml.reserva(origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", 
							poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, isVolta, null);
				}
			}

			// A null reservation and one flagged with an error both end here with the error filled
			// in, and nothing is added to the cart.
			if(ObjectUtil.isNull(reserva)){
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("RESERVA NAO EFETUADA");
				reservaJson.setErro(erro);
				return reservaJson;
			} else if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro(reserva.getMensagemErro());
				reservaJson.setErro(erro);
				return reservaJson;
			}
			
			Passagem passagem = new Passagem();
			
			// The trip is read again from the session rather than from viagemSelecionada, which is
			// only set on the AcessoDriverI path.
			passagem.setViagem(
					appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade()).getViagem());
			passagem.setIdTransacao(reserva.getIdtransacao().getValor());
			passagem.setLocalizador(reserva.getLocalizador());
			passagem.setNumOperacion(reserva.getNumOperacion());
			passagem.setPreco(reserva.getPreco().getTotalcomseguro());
			passagem.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
			passagem.setTarifa(reserva.getPreco().getBase());
			
			Passageiro passageiro = new Passageiro();
			passageiro.setPoltrona(poltrona);
			// Category data is stored on the passenger only when a student category was resolved.
			if(StringUtils.isNotBlank(categoriaId)){
				passageiro.setCodCategoria(categoriaId);
				passageiro.setNumCategoria(estudanteId);
			}
			passagem.setPassageiro(passageiro);
			
			// The passage enters the cart before it is persisted, so a failure in
			// gravarReservaPoltrona still leaves it in the cart.
			appCarrinhoDeCompras.getLsPassagem().add(passagem);
			gravarReservaPoltrona(passagem);
			
			reservaJson.setData(data);
			reservaJson.setServico(servico);
			reservaJson.setGrupo(grupo);
			reservaJson.setAssento(poltrona);
			reservaJson.setIdTransacao(reserva.getIdtransacao().getValor());			
			// Only the first two characters of the reservation duration are returned, so
			// tempReserva must be at least two characters long or substring throws and the whole
			// call reports the generic reservation error.
			reservaJson.setDuracao(tempReserva.substring(0,2));
			
			ComposicaoPreco precoXML = buildComposicaoPreco(reserva);
			precoXML.setPreco(reserva.getPreco().getTotalcomseguro());
			// setScale(2) without a rounding mode throws when the value has more than two
			// decimals, which sends the call to the generic error below.
			if(ObjectUtil.isNotNull(viagemSelecionada) && StringUtils.isNotBlank(viagemSelecionada.getValorSegurow2i()))
				precoXML.setSeguroW2i(new BigDecimal(viagemSelecionada.getValorSegurow2i()).setScale(2).toString());

			reservaJson.setPreco(precoXML);
		} catch (Exception e) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("APP - RESERVA - OCORREU UM ERRO AO REALIZAR A RESERVA");
			e.printStackTrace();
			reservaJson.setErro(erro);
		}

		return reservaJson;
	}

	/**
	 * Returns false when the trip search fails or returns nothing; driver start-up errors are
	 * logged and do not stop the check.
	 */
	public Boolean isViagemEmHorarioValido(String data, OrigemDestino origemDestino, String grupo, String servico, boolean isVolta) {
		try {
			// inicializa o driver do grupo; o retorno nao e usado
			DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}

		Consulta consultaTotalBus = null;

		try {
			consultaTotalBus = consultarViagens(data, grupo, origemDestino, isVolta);
		} catch (ParseException e) {
			log.error(e);
			e.printStackTrace();
		} catch (Exception e){
			log.error(e);
		}

		if(ObjectUtil.isNotNull(consultaTotalBus)) {
			ResumoViagem resumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);

			ConsultaBs consultaBs = new ConsultaBs();

			return consultaBs.isHorarioValido(resumoViagem, DateUtil.formataDataComAnoYYYY(data));
		}
		return false;
	}

	/**
	 * Persisting the seat is best effort: any exception is swallowed, and the caller still reports
	 * the reservation as done.
	 */
	private void gravarReservaPoltrona(Passagem passagem){
		try{
			ReservaPoltronaService reservaPoltronaService = ((ReservaPoltronaService) ApplicationContextHolder.getContext().getBean(ReservaPoltronaService.class));
			reservaPoltronaService.gravarReservaPoltrona(passagem);
		}catch(Exception reservaEx){
			
		}
	}
}
