package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
    private final CarrinhoDeCompras carrinhoDeCompras;
    private final Passagens passagens;

    private static Logger log = Logger.getLogger(PoltronasController.class);

    @Autowired(required = false)
    private ParametrosService parametrosService;

    @Autowired(required = false)
    private CarrinhoService carrinhoService;

	/**
	 * Reserves the passenger's seat on the chosen trip and returns the Passagem. It also adds the
	 * Passagem to the outbound or return list and adds its prices into the running totals in
	 * passagens. A direction starting with "IDA" is outbound and anything else is return. Three
	 * paths exist: dynamic connections, unlimited fixed connections, and the default path for
	 * plain or single-connection trips. The method returns null in some reservation-failure cases
	 * and throws BusinessException in others, so callers must handle both.
	 */
	public Passagem reservaPassageiro(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws BusinessException, Exception {
		Passagem passagem = new Passagem();

		// MODERNIZACAO - PASSAGENS DINAMICAS
		if (carrinhoDeCompras.getConexaoDinamica() && 
				(sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || 
						sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"))) {

			// Trata IDA_CONEXAO_1 do String
			int contadorConexao = Integer.parseInt(sentidoSelecionado.substring((sentidoSelecionado.length() - 1), sentidoSelecionado.length()));
			ViagemSelecionada viagemSelecionada = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contadorConexao - 1) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contadorConexao - 1);

			// clonando o auxiliarBus
			if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
				AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
				aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
				viagemSelecionada.setAuxiliarTotalBus(aTemp);
			}

			passagem.setViagem(viagemSelecionada);
			passagem.setPassageiro(passageiro);

			Reserva reserva = null;

			// The value may arrive as the literal text "null" as well as a real null. Both become
			// "0" so the Double.valueOf calls later do not fail.
			String segurow2i = !ObjectUtil.isNull(passagem.getViagem().getValorSegurow2i()) && !"null".equals(passagem.getViagem().getValorSegurow2i()) ? 
					passagem.getViagem().getValorSegurow2i() : "0";

					Localidade origem = passagem.getOrigemFromViagem();
					Localidade destino = passagem.getDestinoFromViagem();
					Date dataViagem = DateUtil.formataDataSrvpString(passagem.getDataViagemFromViagem());
					String servico = passagem.getServicoFromViagem();
					String grupo = passagem.getGrupoFromViagem();
					String poltrona = passagem.getPoltronaFromPassageiro();
					String valor = viagemSelecionada.getValor();

					// Atualiza Conexao do Servico IDA ou VOLTA
					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// A connection leg that runs on the same service as the cart's main
						// outbound trip takes that trip's connection group and control id, so both
						// reservations belong to the same connection.
						if (viagemSelecionada.getServico().equals(carrinhoDeCompras.getIda().getServico())) {
							viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getIda().getGrupoConexao());
							viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getIda().getIdControleConexao());
						}
					} else {
						if (viagemSelecionada.getServico().equals(carrinhoDeCompras.getVolta().getServico())) {
							viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getVolta().getGrupoConexao());
							viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getVolta().getIdControleConexao());
						}
					}

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// The boolean after mobile is true only for the return direction; the
						// final false is constant in every call here. "30" and the empty string
						// are passed unchanged on every path.
						reserva = reserva(origem, destino, dataViagem, servico, grupo, poltrona, "30", "", valor, viagemSelecionada, passageiro, mobile, false, false);
					} else {
						reserva = reserva(origem, destino, dataViagem, servico, grupo, poltrona, "30", "", valor, viagemSelecionada, passageiro, mobile, true, false);
					}

					if (ObjectUtil.isNull(reserva)) {
						throw new BusinessException("Erro na reserva!");
					}

					// getErro is a Boolean that can be null; a null value counts as success. The
					// service's message is used when present, otherwise a generic one.
					if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
						String mensagemErroReserva = ObjectUtil.isNotNull(reserva.getMensagemErro()) ? reserva.getMensagemErro() : "Erro na reserva!"; 
						throw new BusinessException(mensagemErroReserva);
					}

					// Tratamento do Controle da Quantidade Bilhetes Disponiveis
					boolean temConexao = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"); 
					// On connection legs a missing ticket counter starts at 0, so the null test
					// below does not reject them.
					if (temConexao) {
						if (ObjectUtil.isNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {
							carrinhoDeCompras.setQtdBilhetesDisponiveis(0);
						}
					}

					if (!ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis()) ||
							!ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) || 
							UsuarioLogado.isOperadoLogado()) {
						log.error(carrinhoDeCompras.getHashId().concat(" - Erro na reserva!"));
						return null;
					} else {
						// Only non-connection reservations use up a ticket from the available
						// count. Connection legs of the same trip are not counted again.
						if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
							log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: "+ carrinhoDeCompras.getQtdBilhetesDisponiveis());
							carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
						}
					}

					if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
						passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
					}

					passagem.setIdTransacao(reserva.getIdtransacao());

					String preco = "0";
					String precoSemSeguro = "0";

					Preco precoReserva = reserva.getPreco();

					if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) { 

						// Parameter "1" keeps the boarding tax in the connection-leg price; any
						// other value or a missing parameter subtracts getImposto. Example: total
						// 120.00, tax 5.00, discount 10.00 gives 110.0 with the tax or 105.0
						// without it. The discount getters must not return null, or doubleValue
						// throws.
						Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
						if (pVendeTaxaNaConexao != null && pVendeTaxaNaConexao.getValor().equals("1")) { 
							log.info("RESERVA CONEXAO - Vende Taxa de Embarque");
							Double desconto = sentidoSelecionado.toUpperCase().startsWith("IDA") ? 
									Double.valueOf(carrinhoDeCompras.getDescontoConexaoIda().doubleValue()) : Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta().doubleValue());							
							// The price goes from String to double and back to String, so Double's
							// text format, such as "110.0", is what is stored and what gets added
							// into the totals.
							preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
							precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);
						} else {
							log.info("RESERVA CONEXAO - NAO Vende Taxa de Embarque");
							Double desconto = sentidoSelecionado.toUpperCase().startsWith("IDA") ? 
									Double.valueOf(carrinhoDeCompras.getDescontoConexaoIda().doubleValue()) : Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta().doubleValue());
							preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
							precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));
						}

						passagem.setPreco(preco);
						passagem.setPrecoSemSeguro(precoSemSeguro);
						passagem.setLocalizador(reserva.getLocalizador());
						passagem.setNumOperacion(reserva.getNumOperacion());

						passagem.getViagem().setValorSeguro(precoReserva.getSeguro());
					} 
					else {
						// Pega o preco em formato table TOTALBUS
						preco = precoReserva.getTotalcomseguro();
						precoSemSeguro = precoReserva.getTotalsemseguro();
						if (ObjectUtil.isNotNull(passagem.getAuxiliarTotalBusFromViagem())) {
							// new BigDecimal(String) throws NumberFormatException if the base fare
							// is not plain numeric text.
							passagem.getAuxiliarTotalBusFromViagem().setImporteTarifa(new BigDecimal(precoReserva.getBase()));
							passagem.getViagem().setValor(precoReserva.getTotalcomseguro());
						}

						passagem.setPreco(preco);
						passagem.setPrecoSemSeguro(precoSemSeguro);
						passagem.setDesconto("");
						passagem.setLocalizador(reserva.getLocalizador());
						passagem.setNumOperacion(reserva.getNumOperacion());
						passagem.getViagem().setValorSeguro(precoReserva.getSeguro());
					}

					passagem.setTarifa(precoReserva.getBase());

					passagem.setLocalizador(reserva.getLocalizador());
					passagem.setNumOperacion(reserva.getNumOperacion());

					passagem.setValorSeguroFromViagem(precoReserva.getSeguro());

					// Trata para somar todos as taxas ao fazer a reserva						
					String pedagio = precoReserva.getPedagio();
					String embarque = precoReserva.getImposto();
					String tarifaBase = precoReserva.getBase();

					// Double.valueOf throws on a null or non-numeric toll, tax or base value from
					// the reservation. Such a failure happens after the seat is already reserved.
					passagem.setTarifaBase(Double.valueOf(tarifaBase));

					passagem.setTaxaPedagio(Double.valueOf(pedagio));
					passagem.setTaxaEmbarque(Double.valueOf(embarque));

					// The passenger's reservation deadline is calculated from the current time for
					// this ticket.
					passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

					// The cart's reservation time and deadline are set only while no outbound
					// ticket has been stored yet, so the first ticket reserved sets the deadline
					// for the whole cart.
					if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setDataHoraReserva(new Date());
						carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
					}

					// The totals add up every reserved ticket in this cart, so each call must add
					// exactly one ticket's price.
					passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
					passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));


					// The difference between the price with insurance and the price without
					// insurance is the insurance amount. Example: 110.0 - 100.0 gives 10.0.
					// BigDecimal.valueOf(double) keeps double rounding, such as 0.1 + 0.2 noise.
					BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro())));

					StringBuilder builder = new StringBuilder();
					builder.append("----- Reserva OK: ")
					.append(carrinhoDeCompras.getHashId())
					.append("-----")
					.append( " ID Transa\u00e7\u00e3o: "  )
					.append( reserva.getIdtransacao().getValor()  )
					.append( "|" )
					.append( " Reserva Seguro: " )
					.append(precoSemSeguro)
					.append( " | ")
					.append( " Reserva Preco Segurow2i: " )
					.append( segurow2i )
					.append( "|" )
					.append( " Reservas TOTAL : " )
					.append(  passagens.getTotal().toString() )
					.append( "|");
					String infoReserva = builder.toString();
					log.info(infoReserva);
					// segurow2i is never blank here because a missing value was already replaced
					// by "0". The accumulated total therefore grows on every call.
					if (StringUtils.isNotBlank(segurow2i)) {
						passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
						log.info(carrinhoDeCompras.getHashId() + " -  Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i());
					}

					// The ticket is added to the outbound or return list only after every price
					// step has succeeded. An exception thrown earlier leaves the lists unchanged,
					// but any counter or total changes made before it stay.
					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						passagens.getPassagemIda().add(passagem);
					} else {
						passagens.getPassagemVolta().add(passagem);						
					}

		} 


		// MODERNIZACAO - PASSAGENS ILIMITADAS FIXAS
		else if (carrinhoDeCompras.isConexaoIlimitada() && 
				(sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || 
						sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"))) {

			// Trata IDA_CONEXAO_1 do String
			int contadorConexao = Integer.parseInt(sentidoSelecionado.substring((sentidoSelecionado.length() - 1), sentidoSelecionado.length()));
			// This path also reads from the dynamic-connection lists, using the same leg index
			// taken from the last character.
			ViagemSelecionada viagemSelecionada = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contadorConexao - 1) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contadorConexao - 1);

			viagemSelecionada.setIdControleConexao(viagemSelecionada.getIdControleConexao());
			viagemSelecionada.setGrupoConexao(viagemSelecionada.getGrupoConexao());
			viagemSelecionada.setSequenciaConexao(viagemSelecionada.getSequenciaConexao());

			// clonando o auxiliarBus
			if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
				AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
				aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
				viagemSelecionada.setAuxiliarTotalBus(aTemp);
			}

			passagem.setViagem(viagemSelecionada);
			passagem.setPassageiro(passageiro);

			Reserva reserva = null;

			// Reads the same value through the Passagem helper; "null" text or a null value both
			// become "0".
			String segurow2i = !ObjectUtil.isNull(passagem.getValorSegurow2iFromViagem()) && !"null".equals(passagem.getValorSegurow2iFromViagem()) ? 
					passagem.getValorSegurow2iFromViagem() : "0";

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// The fixed-connection path uses the TotalBus run date, not the travel
						// date, for the reservation.
						reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), DateUtil.formataDataSrvpString(passagem.getDataCorridaTotalbusFromViagem()), 
								passagem.getServicoFromViagem(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), viagemSelecionada, passageiro, mobile, false, false);
					} else {
						reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), DateUtil.formataDataSrvpString(passagem.getDataCorridaTotalbusFromViagem()), 
								passagem.getViagem().getServico(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), viagemSelecionada, passageiro, mobile, true, false);
					}

					// In this path and the default path a null reservation is logged and null is
					// returned instead of an exception being thrown. A reservation error is thrown
					// with the service message as it is, which may be null.
					if (!ObjectUtil.isNotNull(reserva)) {
						log.error(carrinhoDeCompras.getHashId() + " - Erro na reserva!");
						return null;
					}

					if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
						throw new BusinessException(reserva.getMensagemErro());
					}

					if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
						passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
					}

					log.info(carrinhoDeCompras.getHashId() + " - Reserva OK : "+ reserva.getIdtransacao().getValor());  

					passagem.setIdTransacao(reserva.getIdtransacao());

					String preco = "0";
					String precoSemSeguro = "0";

					Preco precoReserva = reserva.getPreco();							
					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) { 
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Vende Taxa de Embarque");
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

						// The connection discount is always zero on this path. Only the
						// boarding-tax parameter changes the price.
						Double desconto = 0.0;
						preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
						precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);

						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
					} else {
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - NAO Vende Taxa de Embarque");
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

						Double desconto = 0.0;
						preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
						precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));

						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - TAXA  (-): " + precoReserva.getImposto());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
					}

					passagem.setPreco(preco);
					passagem.setPrecoSemSeguro(precoSemSeguro);												

					passagem.setTarifa(precoReserva.getBase());
					passagem.setLocalizador(reserva.getLocalizador());
					passagem.setNumOperacion(reserva.getNumOperacion());

					passagem.getViagem().setValorSeguro(precoReserva.getSeguro());

					// Trata para somar todos as taxas ao fazer a reserva
					String pedagio = precoReserva.getPedagio();
					String embarque = precoReserva.getImposto();
					String tarifaBase = precoReserva.getBase();

					passagem.setTarifaBase(Double.valueOf(tarifaBase));

					passagem.setTaxaPedagio(Double.valueOf(pedagio));
					passagem.setTaxaEmbarque(Double.valueOf(embarque));

					passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

					if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setDataHoraReserva(new Date());
						carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
					}

					// The boarding-tax total is kept only on the fixed-connection and default
					// paths; the dynamic path does not add to it.
					passagens.setTaxaEmbarque(passagens.getTaxaEmbarque() + passagem.getTaxaEmbarque());
					passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
					passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));

					BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro())));

					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco             : " + preco);
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Seguro            : " + vlrTotalSemSeguro.toString());
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco Sem Seguro  : " + precoSemSeguro);
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco Segurw2i    : " + segurow2i);
					log.info(carrinhoDeCompras.getHashId() + " - --------------------------:");
					log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL            : " + passagens.getTotal());
					log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL Sem Seguro : " + passagens.getTotalSemSeguro());


					if (segurow2i != null && !segurow2i.equals("")) {
						passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
						log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i());
					}

					log.info(carrinhoDeCompras.getHashId() + " - --------------------------:");

					// Deficiente
					if (passagem.getPassageiro().isDeficiente()) {
						passagem = getDeficienteDesconto(passagem, reserva);
					}

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
							passagens.getPassagemIda().add(passagem);
						} else {
							passagens.getPassagemVolta().add(passagem);						
						}
					} else {
						passagens.getPassagemVolta().add(passagem);						
					}


		} 

		else {

			// The default path clones the cart's stored trip, so changes made here never reach the
			// cart's ida/volta objects. Any value other than IDA, IDA_CONEXAO or VOLTA, matched
			// case-insensitively, falls through to the return-connection trip.
			ViagemSelecionada viagemSelecionada = "IDA".equalsIgnoreCase(sentidoSelecionado) ? 
					(ViagemSelecionada) carrinhoDeCompras.getIda().clone() : "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? 
							(ViagemSelecionada) carrinhoDeCompras.getIdaConexao().clone() : "VOLTA".equalsIgnoreCase(sentidoSelecionado) ? 
									(ViagemSelecionada) carrinhoDeCompras.getVolta().clone() : 
										(ViagemSelecionada) carrinhoDeCompras.getVoltaConexao().clone();

										// The outbound trip's connection ids are copied even when
										// reserving a return leg. An existing sequence on the
										// cloned trip is kept, and only a blank one takes the
										// outbound value.
										if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getIdControleConexao())) {
											viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getIda().getIdControleConexao());
											viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getIda().getGrupoConexao());
											viagemSelecionada.setSequenciaConexao(StringUtils.isNotBlank(viagemSelecionada.getSequenciaConexao()) ? viagemSelecionada.getSequenciaConexao() : 
												carrinhoDeCompras.getIda().getSequenciaConexao());
										}										

										// clonando o auxiliarBus
										if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
											AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
											aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
											viagemSelecionada.setAuxiliarTotalBus(aTemp);
										}

										passagem.setViagem(viagemSelecionada);
										passagem.setPassageiro(passageiro);

										Reserva reserva = null;

										// The date is chosen from the first of these that is
										// present: the TotalBus run date, the AuxiliarTotalBus
										// date (both read with a four-digit year), then the travel
										// date.
										Date dataCorridaConexao = null;
										if (ObjectUtil.isNotNull(passagem.getDataCorridaTotalbusFromViagem())) {
											dataCorridaConexao = DateUtil.formataDataComAnoYYYY(passagem.getDataCorridaTotalbusFromViagem());
										} else if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus()) && 
												ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus().getData())) {
											dataCorridaConexao = DateUtil.formataDataComAnoYYYY(viagemSelecionada.getAuxiliarTotalBus().getData());
										} else {
											dataCorridaConexao = DateUtil.formataDataSrvpString(passagem.getDataViagemFromViagem());
										}

										if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
											reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), dataCorridaConexao, 
													passagem.getServicoFromViagem(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), 
													viagemSelecionada, passageiro, mobile, false, false);
										} else {
											reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), dataCorridaConexao, 
													passagem.getViagem().getServico(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), 
													viagemSelecionada, passageiro, mobile, true, false);
										}

										if (!ObjectUtil.isNotNull(reserva)) {
											log.error(carrinhoDeCompras.getHashId() + " - Erro na reserva!");
											return null;
										}										

										if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
											throw new BusinessException(reserva.getMensagemErro());
										}

										if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
											passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
										}


										// Tratamento do Controle da Quantidade Bilhetes Disponiveis

										if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {														
											// The available count is decreased only when no
											// operator is logged in, only if the count exists, and
											// only for non-connection legs.
											if (ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && 
													!UsuarioLogado.isOperadoLogado()) {
												if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
													log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: "
															+ carrinhoDeCompras.getQtdBilhetesDisponiveis());

													carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
												}
											}
										}

										log.info(carrinhoDeCompras.getHashId() + " - Reserva OK : "+ reserva.getIdtransacao().getValor());  

										passagem.setIdTransacao(reserva.getIdtransacao());

										String preco = "0";
										String precoSemSeguro = "0";

										Preco precoReserva = reserva.getPreco();							
										if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) { 

											Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
											if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) { 
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Vende Taxa de Embarque");
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

												Double desconto = 0.0;
												preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
												precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);

												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
											} else {
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - NAO Vende Taxa de Embarque");
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

												Double desconto = 0.0;

												// When the boarding tax is not sold, a second
												// parameter decides whether the tax is subtracted.
												// If that parameter is missing or is not "1", the
												// full reservation total is kept.
												Parametros descontaImpostoConexao = parametrosService.buscarPorChave("desconta_imposto_conexao");
												if (ObjectUtil.isNotNull(descontaImpostoConexao) && descontaImpostoConexao.getValor().equals("1")) {
													preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
													precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));
												} else {
													preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
													precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);
												}

												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - TAXA  (-): " + precoReserva.getImposto());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);												
											}

											passagem.setPreco(preco);
											passagem.setPrecoSemSeguro(precoSemSeguro);
										} else {
											// Pega o preco em formato table TOTALBUS
											preco = precoReserva.getTotalcomseguro();
											precoSemSeguro = precoReserva.getTotalsemseguro();
											// The trip value is set from the reservation before
											// the AuxiliarTotalBus check, so it is updated even
											// when no AuxiliarTotalBus exists.
											passagem.getViagem().setValor(reserva.getPreco().getTotalcomseguro());
											if (ObjectUtil.isNotNull(passagem.getAuxiliarTotalBusFromViagem())) {
												passagem.getAuxiliarTotalBusFromViagem().setImporteTarifa(new BigDecimal(precoReserva.getBase()));
												passagem.getViagem().setValor(precoReserva.getTotalcomseguro());
											}

											passagem.setPreco(preco);
											passagem.setPrecoSemSeguro(precoSemSeguro);
										}


										passagem.setTarifa(precoReserva.getBase());

										passagem.setLocalizador(reserva.getLocalizador());
										passagem.setNumOperacion(reserva.getNumOperacion());

										passagem.getViagem().setValorSeguro(precoReserva.getSeguro());

										// Estampilla and the pricing price are filled only on this
										// path. A null pricing price leaves any earlier value in
										// place.
										passagem.setEstampilla(reserva.getEstampilla());

										BigDecimal precioPricing = reserva.getPrecioPricing();
										if (ObjectUtil.isNotNull(precioPricing))
											passagem.setPrecioPricing(precioPricing);

										// Trata para somar todos as taxas ao fazer a reserva
										String pedagio = precoReserva.getPedagio();
										String embarque = precoReserva.getImposto();
										String tarifaBase = precoReserva.getBase();

										passagem.setTarifaBase(Double.valueOf(tarifaBase));

										passagem.setTaxaPedagio(Double.valueOf(pedagio));
										passagem.setTaxaEmbarque(Double.valueOf(embarque));

										passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

										if(passagens.getPassagemIda().isEmpty()){
											carrinhoDeCompras.setDataHoraReserva(new Date());
											carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
										}

										passagens.setTaxaEmbarque(passagens.getTaxaEmbarque() + passagem.getTaxaEmbarque());
										passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
										passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));

										// The W2i insurance is stored on the ticket only when the
										// reservation price has non-empty text for it. new
										// BigDecimal throws on text that is not numeric.
										if (StringUtils.isNotEmpty(reserva.getPreco().getSegurow2i())) {
											passagem.setSeguroW2i(new BigDecimal(reserva.getPreco().getSegurow2i()));
										}

										// Deficiente
										if (passagem.getPassageiro().isDeficiente()) {
											passagem = getDeficienteDesconto(passagem, reserva);
										}

										if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
											if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
												passagens.getPassagemIda().add(passagem);
											} else {
												passagens.getPassagemVolta().add(passagem);						
											}
										} else {
											passagens.getPassagemVolta().add(passagem);						
										}
		}

		return passagem;
	}

}
