package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Validator validator;
	private final VoucherBean voucherBean;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;	

	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Autowired(required = false)
	private CarrinhoService carrinhoService;

	final SimpleDateFormat sfDiaMesAno           = new SimpleDateFormat("dd/MM/yyyy");
	final SimpleDateFormat sfDiaMesAnoHoraMinuto = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	// Reserva de poltrona para passageiro idoso: valida black list e reservas abertas,
	// reserva a poltrona, grava o carrinho e envia o voucher por e-mail
	@Post("/poltronas/reservar-assento-itamarati/")
	public void reservaItamaratiIdoso(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {

		if((carrinhoDeCompras.getIda().getGrupo().equals("UNICA") || carrinhoDeCompras.getIda().getGrupo().equals("FACIL")) 
				&& (carrinhoDeCompras.getIda().getOrigem().getLocalidadeId().intValue()==12 || carrinhoDeCompras.getIda().getDestino().getLocalidadeId().intValue()==12)){
			log.error(new I18nMessage("error", "reserva.poltrona.erro.cabofrio").toString());
			validator.add(new I18nMessage("error", "reserva.poltrona.erro.cabofrio"));
			validator.onErrorSendBadRequest();
			return;
		}
		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");

		if(ObjectUtil.isNotNull(blackListPassageiro) && (blackListPassageiro.getValor().equals("1"))) {
			if(	ObjectUtil.isNotNull(passageiro.getNome()) && ObjectUtil.isNotNull(passageiro.getDocumento()) && 
					(verificaBlackListNomePassageiro(passageiro.getNome()) || 
							verificaBlackListDocumentoPassageiro(passageiro.getDocumento()))){
				validator.add(new I18nMessage("erro","reserva.poltrona.blacklist.passageiro"));
				validator.onErrorSendBadRequest();
				return; 
			}
		}

		String parametroNaoVerificaReservaIdoso = "nao_verifica_reservas_idoso_ativas";

		if(!(parametrosService.isParametroValorAtivo(parametroNaoVerificaReservaIdoso))){

			if( carrinhoService.existeReservasAberta( UsuarioLogado.getUsuarioLogado(), 
					(carrinhoDeCompras.getIda().getDataViagem() + " " + (carrinhoDeCompras.getIda().getPartida())), 
					(carrinhoDeCompras.getIda().getServico())) ) {

				log.info(" >>> RESERVA: " + UsuarioLogado.getUsuarioLogado().getDocumento() + " reservas ativas!");
				validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, existe reservas ativas no seu historico "+
						"de compras, favor cancelar antes de prosseguir.", "error"));
				validator.onErrorSendBadRequest();
				
				return; 
			}
		}

		Calendar dataHoraViagem = Calendar.getInstance();
		Carrinho carrinho = new Carrinho();
		Passagem passagem = null;
		
		try{
			
			log.info(" >>> RESERVA IDOSO");
			String nomeAuxiliar;
			
			if(ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
				passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]",""));
			}
			
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:")); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA ")); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido "+sentidoSelecionado)); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome "+passageiro.getNome())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento "+passageiro.getDocumento())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade "+passageiro.getNumCategoria())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona "+passageiro.getPoltrona())); 
						
			Parametros integraConfigurado = parametrosService.buscarPorChave("ws_rj_integra_url");
			if(ObjectUtil.isNotNull(integraConfigurado)) {
				RjIntegra rjIntegra = new RjIntegra();
				ClienteFidelidadeTotalBus clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(
						Normalizer.normalize(UsuarioLogado.getUsuarioLogado().getDocumento(), Normalizer.Form.NFD).replaceAll("[^0-9]",""));
				if(!ObjectUtil.isNotNull(clienteTotalBus)) {
					log.info(" >>> RESERVA Cliente nao retornou : " + UsuarioLogado.getUsuarioLogado().getDocumento());	
					validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, n&atilde;o foi poss&iacute;vel buscar a sua categoria de fidelidade, por favor tente novamente.", "error"));
					validator.onErrorSendBadRequest();
					return; 
				}				
				log.info(" >>> RESERVA Itamarati : "+clienteTotalBus.getTempoReserva()+" - "+ UsuarioLogado.getUsuarioLogado().getDocumento() + " - Tempo : " + clienteTotalBus.getTempoReserva() + " - Categoria : " + clienteTotalBus.getCategoria());	

				clienteTotalBus.setTempoReserva((clienteTotalBus.getTempoReserva()==null ? 300 : clienteTotalBus.getTempoReserva().intValue()));
				passageiro.setTempoReserva(clienteTotalBus.getTempoReserva().toString());
				passageiro.setClienteId(clienteTotalBus.getIdCliente());
			}

			nomeAuxiliar = passageiro.getNome();
			passageiro.setNome("RESERVA");

			if(ObjectUtil.isNotNull(passageiro.getCodCategoria()) && passageiro.getCodCategoria().equals("IDOSO")){
				Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

				if(ObjectUtil.isNull(categoriaIdoso)){

					log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

				}else{
					passageiro.setCategoriaId(Integer.valueOf(categoriaIdoso.getValor()));
				}
			}

				try {

					passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);
					if(ObjectUtil.isNull(passagem)) {
						validator.add(new I18nMessage("erro","reserva.erro"));
						validator.onErrorSendBadRequest();
					}
						
				} catch (BusinessException e) {
					if(ObjectUtil.isNull(passagem)) {
						validator.add(new ValidationMessage(e.getMessage(), "error"));
						validator.onErrorSendBadRequest();
						
					}
					
				}
	
				passageiro.setNome(nomeAuxiliar);

			boolean reservaIdoso = false;

			String categoriaPassageiro = passageiro.getCodCategoria();

			if(ObjectUtil.isNotNull(categoriaPassageiro) && categoriaPassageiro.toUpperCase().equals("IDOSO")){

				reservaIdoso = true;
			}

			String tempoReserva = buscarTempoDuracaoReserva(reservaIdoso);

			if(ObjectUtil.isNull(tempoReserva)){
				log.info("Não possui parâmetro de tempo de reserva");
			}

			Date dtViagem = sfDiaMesAnoHoraMinuto.parse( carrinhoDeCompras.getDataIdaSelecionada().concat(" ").concat(carrinhoDeCompras.getIda().getPartida()) ); 
			Date dataLimite = DateUtil.somarMinutos(dtViagem, -Integer.valueOf(tempoReserva));

			if(dataLimite.before(new Date())){
				log.info(" >>> RESERVA : " + UsuarioLogado.getUsuarioLogado().getDocumento() + " data menor que tempoReserva" );
				validator.add(new ValidationMessage("As reservas para esta viagem se encerraram" + " em "+ sfDiaMesAnoHoraMinuto.format(dataLimite) , "error"));
				validator.onErrorSendBadRequest();
				
				return;
			}else{
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - GRAVANDO NO BD"));

				String[] hora        = passagem.getViagem().getPartida().split(":");
				String[] horaChegada = passagem.getViagem().getChegada().split(":");
				Calendar dataHoraChegada = Calendar.getInstance();
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem())); 
				try {
					if (passagem.getViagem().getDataViagem().contains("-"))
					{
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(new Date(sf2.parse(passagem.getViagem().getDataViagem()).getTime()));
					}else{
						dataHoraViagem.setTime(new Date(sfDiaMesAno.parse(passagem.getViagem().getDataViagem()).getTime()));
					}
				} catch (ParseException e) {
					log.error("RESERVA ERRO IDA - Data Viagem 1 - ", e);
				} 
				dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
				dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
				carrinho.setDataViagem(dataHoraViagem.getTime());
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA HORA VIAGEM : " + dataHoraViagem.getTime())); 

				DateUtil dateUtil = new DateUtil();

				try {
					if (passagem.getViagem().getDataViagem().contains("-"))
					{
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraChegada.setTime(dateUtil.somarDia(sf2.parse(passagem.getViagem().getDataViagem()), formataInt(passagem.getViagem().getDiaChegada())));
					}else{
						dataHoraChegada.setTime(dateUtil.somarDia(sfDiaMesAno.parse(passagem.getViagem().getDataViagem()), formataInt(passagem.getViagem().getDiaChegada())));
					}
				} catch (ParseException e) {
					log.error(" RESERVA ERRO IDA - Data Viagem 2 - ", e);
				}    		
				dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
				dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
				carrinho.setDataChegada(dataHoraChegada.getTime());

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA HORA CHEGAD : " + dataHoraChegada.getTime())); 
				carrinho.setLocalizador(passagem.getLocalizador());
				carrinho.setStatus(StatusOperacao.RESERVADA);	
				carrinho.setIsReservaIdoso(true);
				carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
				carrinho.setDataVenda(PagamentoBs.recuperarTimeZone());
				carrinho.setOrigem(passagem.getViagem().getOrigem());
				carrinho.setDestino(passagem.getViagem().getDestino());
				carrinho.setNomePassageiro(nomeAuxiliar); 
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setNumFidelidade(passagem.getPassageiro().getNumCategoria());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setPreco(Double.valueOf(passagem.getPreco()));
				carrinho.setSaidaLocalidade(passagem.getViagem().getLocalSaidaLocalidade());
				carrinho.setChegadaLocalidade(passagem.getViagem().getLocalChegadaLocalidade());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setTransacaoId(passagem.getIdTransacao());
				carrinho.setEmailComprador(UsuarioLogado.getUsuarioLogado().getEmail());
				carrinho.setMobile(0);
				carrinho.setClasse(passagem.getViagem().getClasse());
				carrinho.setCodigoLinha(passagem.getViagem().getLinha());
				carrinho.setCategoria(String.valueOf(passagem.getPassageiro().getCategoriaId()));
				carrinho.setTarifa(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteTarifa()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteTarifa().doubleValue());
				carrinho.setImporteOutros(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteOutros()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteOutros().doubleValue());
				carrinho.setImportePedagio(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImportePedagio()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImportePedagio().doubleValue());
				carrinho.setImporteSeguro(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteSeguro()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteSeguro().doubleValue());
				carrinho.setImporteTaxaEmbarque(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteTaxaEmbarque()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteTaxaEmbarque().doubleValue());

				//Forma de pagamento : tempo reserva
				carrinho.setFpag(tempoReserva);

				Pagamento pagamento = new Pagamento();
				pagamento.setGateway(StatusOperacao.RESERVADA);
				carrinho.setPagamento(pagamento);

				OrigemDestino od = origemDestinoService.buscarOrigemDestino(passagem.getViagem().getGrupo(), passagem.getViagem().getOrigem(), passagem.getViagem().getDestino());

				InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), carrinho.getGrupo());

				if (xml instanceof AcessoDriverI){

					String categoria = null;

					if(ObjectUtil.isNotNull(passageiro.getCodCategoria()) && passageiro.getCodCategoria().equals("IDOSO")){

						Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

						if(ObjectUtil.isNull(categoriaIdoso)){

							log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

						}else{
							categoria = categoriaIdoso.getValor();
						}
					}

					Boleto confirma = xml.confirmarReserva(od.getCodCidadeEmpresaOrigem(), 
							od.getCodCidadeEmpresaDestino(), 
							carrinho.getDataViagem(),
							carrinho.getServico(), carrinho.getGrupo(),
							String.valueOf(carrinho.getPoltrona()), 
							carrinho.getTransacaoId(),
							categoria, 
							carrinho.getNomePassageiro(), 
							carrinho.getDocumentoPassageiro());

					if (ObjectUtil.isNull(confirma)){
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona"));
						removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());  

						validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona.", "error"));
						validator.onErrorSendBadRequest();
						return;
					}

					carrinho.setNumBilhete(confirma.getNumFolioSistema());

				}else if (xml instanceof AcessoDriverSRVP){

					Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

					if(ObjectUtil.isNull(categoriaIdoso)){

						log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

					}else{
						SimpleDateFormat sfyyyyMMdd           = new SimpleDateFormat("yyyy-MM-dd");

						Reserva reserva = xml.reservaInternetIdoso(od.getCodCidadeEmpresaOrigem(), 
								od.getCodCidadeEmpresaDestino(), 
								sfyyyyMMdd.format(carrinho.getDataViagem()),
								carrinho.getServico(), carrinho.getGrupo(),
								passagem.getIdTransacao(),
								String.valueOf(carrinho.getPoltrona()), 
								null,
								categoriaIdoso.getValor(), 
								null,
								passageiro.getNome(),
								passageiro.getDocumento());

						if(ObjectUtil.isNull(reserva)){
							log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona"));
							removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());    

							validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona.", "error"));
							validator.onErrorSendBadRequest();
							return;
						}

						if(ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()){
							log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona (" + reserva.getMensagemErro() + ")"));
							removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao()); 

							validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona (" + reserva.getMensagemErro() + ")", "error"));
							validator.onErrorSendBadRequest();
							return;
						}

						carrinho.setPreco(Double.valueOf(reserva.getPreco().getTotalcomseguro()));
						carrinho.setTarifa(Double.valueOf(reserva.getPreco().getBase())); 
						
					}
				}

			} 
			
		}catch (Exception e) {
			
			if(validator.hasErrors()) {
				return;
			}
			log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro, cancelando reserva!"), e);
			if(ObjectUtil.isNotNull(passagem)) {
				removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());  
			}
			
			validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona, por favor, tente novamente.", "error"));
			validator.onErrorSendBadRequest();
			return;
		}
		
		log.info(" >>> RESERVA realizada com sucesso!");

		carrinho.setPreco(0.0);
		carrinho.setTarifa(0.0);			
		carrinho.setImportePedagio(0.0);
		carrinho.setImporteSeguro(0.0);
		carrinho.setImporteTaxaEmbarque(0.0);
		carrinho.setImporteOutros(0.0);
		limpaPassagens(passagens);
		carrinhoService.salvar(carrinho);
		List<Carrinho> lsCarrinho = new ArrayList<Carrinho>();
		lsCarrinho.add(carrinho);
		voucherBean.setLsCarrinho(lsCarrinho);

		passagens.getPassagemIda().remove(passagem);

		boolean reservaIdoso = false;

		if(ObjectUtil.isNotNull(carrinho.getIsReservaIdoso()) && carrinho.getIsReservaIdoso()){

			reservaIdoso = true;
		}

		String tempoReserva = buscarTempoDuracaoReserva(reservaIdoso);

		Date dataReserva = DateUtil.somarMinutos(dataHoraViagem.getTime(), -Integer.valueOf(tempoReserva));

		StringBuilder sbMesagemSucesso = new StringBuilder("");
		sbMesagemSucesso.append("VÁ À AGÊNCIA COM MAIS DE 1 HORA DE ANTECEDÊNCIA AO SEU EMBARQUE.\r\n" +
				"APRESENTE OS DOCUMENTOS ORIGINAIS (COM FOTO) E SOLICITE A IMPRESSÃO DA SUA\r\n" +
				"PASSAGEM.\r\n" + "ATENÇÃO: SUA RESERVA ESTARÁ DISPONÍVEL ATÉ ("+sfDiaMesAnoHoraMinuto.format(dataReserva)+"). APÓS ESTE\r\n" + "PERÍODO A PASSAGEM RETORNARÁ AO SISTEMA, SENDO DISPONIBILIZADA PARA VENDA.");

		log.info(sbMesagemSucesso.toString());

		try {

			String email = carrinho.getCliente().getEmail();
			EnvioEmail ee = new EnvioEmail();
			
			EmailHtml h = new EmailHtml();
			String htmlRetornado = h.gerarHtmlVoucherIdoso(lsCarrinho,null);
			ee.gerarEnviarHtml(	htmlRetornado , 
					email, 
					" "+carrinho.getEmpresa()+" | Reserva [Idoso] de Passagem Rodoviaria");
			log.info("sucesso no envio do e-mail [reserva-idoso] : send to > "+email);
			
		} catch (Exception e) {
			log.error("Erro ao enviar e-mail (Idoso): ",e);
		}

		validator.add(new ValidationMessage(sbMesagemSucesso.toString(), "sucesso"));
		validator.onErrorSendBadRequest();

	}

}
