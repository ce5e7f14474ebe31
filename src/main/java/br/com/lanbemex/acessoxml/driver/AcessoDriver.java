package br.com.lanbemex.acessoxml.driver;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.DaBpeCabecalho;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.DevolucaoDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.ctrl.ConsultaCtrl;
import br.com.lanbemex.acessoxml.driver.ctrl.DevolucaoCtrl;
import br.com.lanbemex.acessoxml.driver.ctrl.ReservaCtrl;
import br.com.lanbemex.acessoxml.driver.constroller.ViagemCtrl;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Bpe;
import br.com.lanbemex.acessoxml.totalbus.ws.BpeCabecalho;
import br.com.lanbemex.acessoxml.totalbus.ws.Cliente;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.Constante;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgenciaHorario;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemCliente;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerario;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Driver that adapts the passage interface to the TOTALBUS web service. Every operation opens a
 * fresh AcessoDriverService bound to the endpoint given at construction. Operations that return
 * null or do nothing are not supported by this driver.
 */
public class AcessoDriver implements InterfaceXMLPassagens, AcessoDriverI {

	/**
	 * Client id sent with a reservation when no student client is given.
	 */
	private static final Long KEY_PONTO_VENDA_ID = -1l;
	private static Logger log = Logger.getLogger(AcessoDriver.class);
	private final String endpoint;
	private String empresas = null;
	
	public AcessoDriver(String endpoint){
		this.endpoint = endpoint;
	}
	
	@Override
	public boolean conecta(String usuario, String senha, String endpoint, String programaPreco, String appVersao, String appMenor, String appMaior) {
		// The user name is reused as the empresa filter passed to later queries. A null or empty
		// name keeps the previous filter. This always reports success, without contacting the
		// service.
		if(usuario != null && !usuario.equals("")){
			this.empresas = usuario; 
		}
		return true;
	}
	

	public OrigenDestinoVenta origemDestino(int idEmpresa){
		// A new service instance is created per call. No connection state is shared between calls
		// except the empresas filter.
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		return acesso.origemDestino(idEmpresa);
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) {
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia,
			String usuarioLogado, String agenciaLogada, String senha) {
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha, false, false );
	}
	
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia,
			String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada) {
		Consulta consulta = new Consulta();
		ConsultaCtrl consultaCtrl = new ConsultaCtrl();
		
		try {
			log.info("Instance consultaCtrl: " + consultaCtrl);
			consulta.setOrigem(origem);
			consulta.setDestino(destino);
			consulta.setData(data);
			consulta.setAgencia(agencia);
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			List<Corrida> lsCorrida = acesso.consulta(endpoint, origem, destino, data, empresas, usuarioLogado
					, agenciaLogada, isVolta, isConexaoIlimitada);
			
			/**** Se a consulta nÃ£o trouxer nenhum servico retorna com null ****/
			if (lsCorrida.isEmpty()) return null;
			
			consulta.setLsResumoViagens(consultaCtrl.popularResumoViagem(consulta, lsCorrida, isConexaoIlimitada));
			// Brand and route are taken from the first service only and apply to the whole query
			// result.
			consulta.setMarcaId(lsCorrida.get(0).getMarcaId());
			consulta.setRutaId(lsCorrida.get(0).getRutaId());
			
			log.info("Data da Consulta: "+consulta.getData());
			
		} catch (Exception exception) {
			consulta = null;
			log.error("ERRO: " + exception.getMessage(), exception);
			log.error(" --------------------------- ");
		}
		return consulta;
	}
	
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId) {
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, null, null);
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado) {
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null, null, null);
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado
			, String conexao ) {
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null, null, null);
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado,
			String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codCidadeEmpresaDestino2) {
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia);
	}
	
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa
			, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia, false);
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia, isVolta);
	}
	
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa
			, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
		
		log.info("Parametro Data Servi"+"\u00ef\u00bf\u00bd"+"o Viagem: "+ data);
		
		Viagem viagem = null;
		ViagemCtrl viagemCtrl = new ViagemCtrl();
		
		try {
			log.info("TOTALBUS Consulta Data Parametro : "+data +" Data GregorianCalendar: "+ AcessoDriverConverter.strToXMLGregorianCalendar(data));
			viagem = new Viagem();
			viagem.setOrigem(origem);
			viagem.setDestino(destino);
			viagem.setData(data);
			viagem.setServico(servico);
			viagem.setGrupo(grupo);
			viagem.setEmpresa(empresa);
			viagem.setIdControleConexao(idControleConexao);
			viagem.setSequencia(sequencia);
			viagem.setGrupoConexao(grupoConexao);
			viagem.setVolta(isVolta);
			
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			Autobus autobus = acesso.viagem(viagem, usuarioLogado);
			
			// A control id selects the connection path. Otherwise the direct-trip mapping is used.
			if(idControleConexao != null){
				viagemCtrl.popularViagemConexao(viagem, autobus);
			}else{
				viagemCtrl.popularViagem(viagem, autobus);
			}

			if(autobus.getItemCorrida() != null){
				viagem.setClasseServico(autobus.getItemCorrida().getDescripcionClaseServicio());
				viagem.setEmpresaTotalBusId(autobus.getItemCorrida().getEmpresaId());
				viagem.setEmpresaSigla(empresa);
				if(autobus.getItemCorrida().getOrgaoConcedenteId() != null)
					viagem.setOrgao(autobus.getItemCorrida().getOrgaoConcedenteId().toString());
			}
			//INDTIPO 2 INDICA BARCO
			viagem.setTipoCarro(autobus.getIndtipo() != null && autobus.getIndtipo().intValue() == 2 ? "BARCO" : "ONIBUS");
			
			//SETA MARCA
			if(autobus.getItemCorrida() != null)
				viagem.setMarcaId(autobus.getItemCorrida().getMarcaId());
			
			log.info("Parametro Data Objeto Viagem: "+ viagem.getData());
		} catch (Exception exception) {
			viagem = null;
			log.error("ERRO Buscar Viagem AcessoDriver.viagem ", exception);
		}
		return viagem;
	}

	@Override
	public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {

		Percurso percurso = null;
		
		try {
			List<Parada> lsParadas = new ArrayList<Parada>();
			percurso = new Percurso();
			DevolucaoCtrl devolucaoCtrl = new DevolucaoCtrl();
			percurso.setData(devolucaoCtrl.recuperarData(data));
			percurso.setServico(servico);
			
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			List<ItemItinerario> lsItemItinerario = acesso.percurso(percurso);
			
			for (ItemItinerario itemItinerario : lsItemItinerario) {
				Parada parada = new Parada();
				// A missing or failing distance falls back to "0.00" without aborting the route.
				try{parada.setDistancia(itemItinerario.getKms().toString());}catch (Exception exception) {parada.setDistancia("0.00");}
				parada.setCidade(itemItinerario.getDescParada());
				parada.setCodigo(itemItinerario.getOrigenId().toString());
				if(itemItinerario.getTiempoEstancia() != null){
					// Keeps only the time part of the calendar text. "1970-01-01T00:15:00-03:00"
					// gives "00:15:00". A missing stay gives "00:00".
					parada.setPermanencia(itemItinerario.getTiempoEstancia().toString().split("T")[1].split("-")[0]);
				} else {
					parada.setPermanencia("00:00");
				}
				String hora = Integer.toString(itemItinerario.getFechorSalida().getHour());
				String minuto = Integer.toString(itemItinerario.getFechorSalida().getMinute());
				parada.setHora(formataHora(hora, minuto));
				// The date is built as year-month-day, with month and day passed through
				// ajustaDataHora.
				parada.setData(
						itemItinerario.getFechorSalida().getYear() + "-" + 
						ConsultaCtrl.ajustaDataHora(itemItinerario.getFechorSalida().getMonth()) +	"-" + 
						ConsultaCtrl.ajustaDataHora(itemItinerario.getFechorSalida().getDay())
					);
				parada.setVia(itemItinerario.getNombvia());
				lsParadas.add(parada);
			}
			
			// The final stop is built from the last segment's destination and original arrival
			// time, with zero distance. An empty itinerary throws here, and percurso is returned
			// as null.
			Parada parada = new Parada();
			ItemItinerario itemItinerario = new ItemItinerario();
			itemItinerario = lsItemItinerario.get(lsItemItinerario.size() -1 );
			parada.setDistancia("0.00");
			parada.setCidade(itemItinerario.getDescParadaDestino());
			parada.setCodigo(itemItinerario.getParadaId().toString());
			if (itemItinerario.getTiempoEstancia() != null)
				parada.setPermanencia(itemItinerario.getTiempoEstancia().toString());
			else
				parada.setPermanencia("00:00");
				
			String hora = Integer.toString(itemItinerario.getFechorllegadaOriginal().getHour());
			String minuto = Integer.toString(itemItinerario.getFechorllegadaOriginal().getMinute());
			parada.setHora(formataHora(hora, minuto));
			// the arrival's date, as the other stops carry their departure's
			parada.setData(itemItinerario.getFechorllegadaOriginal().getYear() + "-" +
					ConsultaCtrl.ajustaDataHora(itemItinerario.getFechorllegadaOriginal().getMonth()) + "-" +
					ConsultaCtrl.ajustaDataHora(itemItinerario.getFechorllegadaOriginal().getDay()));
			lsParadas.add(parada);
			
			percurso.setLsParadas(lsParadas);
		}catch(Exception exception){
			percurso = null;
			log.error("ERRO: " + exception.getMessage());
			exception.printStackTrace();
		}
		
		return percurso;
	}

	@Override
	public Codigo codigo(String filtropesquisa) {
		return null;
	}

	@Override
	public CodigoEmpresa codigoEmpresa() {
		return null;
	}

	@Override
	public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {
		return null;
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, 
			Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
		
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, 
				rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque
				, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, null, null, pricingEspecifico);
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, 
			Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, Integer pricingEspecifico) {
		
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, 
				rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque
				, numOperacionTotalBus, usuarioLogado, null, null, pricingEspecifico);
	}


	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, 
			Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha,
			String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, 
				marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque,
				numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, null, null, pricingEspecifico, isVolta);
	}

	@Override
	public Reserva reserva(	String origem, String destino, String data, String servico, String grupo, String empresa,
							String assento, String duracao, String seguro, Integer rutaId, Integer marcaId,
							String pricingAplicado, String precioBase,BigDecimal importeTarifa,
							BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
							BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
							String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
							Integer pricingEspecifico) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId,
				marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro,
				importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante,
				estudanteCategoriaId, pricingEspecifico, false);
	}

	@Override
	public Reserva reserva ( String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase,BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta){
		
		log.info(" TOTAL BUS - RESERVA REQ"+ " - Parametro Data servi" +"\u00ef\u00bf\u00bd"+ "o reserva: " + data);

		Reserva reserva = null;
		ReservaCtrl reservaCtrl = null;
		try {
			
			reserva = new Reserva();
			reservaCtrl = new ReservaCtrl();

			reserva.setOrigem(origem);
			reserva.setDestino(destino);
			reserva.setData(data);
			reserva.setServico(servico);
			reserva.setGrupo(grupo);
			// Normalises the seat number, so "05" becomes "5". A non-numeric seat throws, and the
			// reservation comes back null.
			reserva.setAssento(String.valueOf(Integer.valueOf(assento)));
			reserva.setDuracao(duracao);
			
			Boleto boletoReq = reservaCtrl.popularBoleto(reserva,  rutaId, marcaId, pricingAplicado, 
					importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, codEstudante, estudanteCategoriaId, pricingEspecifico, null, null, null);
			
			// -1 is the sale-point client used by default. The student code replaces it only when
			// both the code and the category are given, and the code must then parse as a long.
			Long CLIENTE_ID = KEY_PONTO_VENDA_ID;
			if(codEstudante != null && estudanteCategoriaId != null){
				CLIENTE_ID =  Long.parseLong(codEstudante);
			}
			
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			Boleto boleto = acesso.reserva(CLIENTE_ID, boletoReq, 
					numOperacionTotalBus, usuarioLogado, agenciaLogada, isVolta);
			
			XStream xstream = new XStream(new DomDriver());
			
			log.info(xstream.toXML(boleto));
			log.info(" TOTAL BUS - RESERVA REQ"+ " - Parametro Data objeto boleto : " + boleto.getFechaCorrida().getDay());
			log.info(" TOTAL BUS - RESERVA REQ"+ " - Parametro Data objeto reserva: " + reserva.getData());
			// A service-side error is reported as a Reserva with the error flag set, not as null.
			// Callers can tell a rejected reservation from an exception, which returns null.
			if (boleto.getErro() != null && boleto.getErro().getMensagem() != null) {
				log.error(boleto.getErro().getCodigo()+" - "+boleto.getErro().getMensagem());
				reserva.setErro(Boolean.TRUE);
				reserva.setMensagemErro(boleto.getErro().getMensagem());
				return reserva;
			}
			// Without a boleto id there is nothing to confirm later, so this is treated as a
			// failure and the catch returns null.
			if (boleto.getBoletoId() == null)
				throw new Exception("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel realizar a reserva!");
			
			IdTransacao idTransacao = new IdTransacao();
			idTransacao.setValor(String.valueOf(boleto.getBoletoId()));
			reserva.setIdtransacao(idTransacao);
			reserva.setLocalizador(boleto.getNumOperacion());
			
			//SETA O PRECO COM DISCOUNT PRICING
			BigDecimal precioPricing = boleto.getPrecioPricing();
			// The pricing price is copied only when the service returns one. Otherwise the
			// reservation keeps its default.
			if (precioPricing != null) {
				
				reserva.setPrecioPricing(precioPricing);
				
			}
			
			log.info(" TOTAL BUS - RESERVA RESP"+ " - Boleto ID : " + boleto.getBoletoId());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - NumFolio  : " + boleto.getNumFolioSistema());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - NumOperac : " + boleto.getNumOperacion() + " (localizador)");
			if(usuarioLogado != null && agenciaLogada != null){
				log.info(" TOTAL BUS - RESERVA RESP"+ " - Usuario  : " + usuarioLogado);
				log.info(" TOTAL BUS - RESERVA RESP"+ " - Agencia  : " + agenciaLogada);
			}
			// These logs dereference every amount in the response. A null amount ends in the
			// catch, and the method returns null.
			log.info(" TOTAL BUS - RESERVA RESP"+ " - ImporteTarifa  : " + boleto.getImporteTarifa().setScale(2, RoundingMode.HALF_UP).toPlainString());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - ImporteOutros  : " + boleto.getImporteOutros().setScale(2, RoundingMode.HALF_UP).toPlainString());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - ImportePedagio : " + boleto.getImportePedagio().setScale(2, RoundingMode.HALF_UP).toPlainString());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - ImporteSeguro  : " + boleto.getImporteSeguro().setScale(2, RoundingMode.HALF_UP).toPlainString());
			log.info(" TOTAL BUS - RESERVA RESP"+ " - ImporteTaxaEmba: " + boleto.getImporteTaxaEmbarque().setScale(2, RoundingMode.HALF_UP).toPlainString());
			
			//SETA O TOTAL DE TODOS OS VALORES 
			if(reserva != null){
				importeTarifa = boleto.getImporteTarifa().setScale(2, RoundingMode.HALF_UP);
				// a caller without the trip's amounts (j3driver) takes those the seat was held for
				importeOutros = importeOutros != null ? importeOutros : boleto.getImporteOutros();
				importePegadio = importePegadio != null ? importePegadio : boleto.getImportePedagio();
				importeTaxaEmbarque = importeTaxaEmbarque != null ? importeTaxaEmbarque : boleto.getImporteTaxaEmbarque();
				importeSeguro = importeSeguro != null ? importeSeguro : boleto.getImporteSeguro();
				precioBase =  importeTarifa.add(importeOutros).add(importePegadio)
						.add(importeTaxaEmbarque).add(importeSeguro).setScale(2, RoundingMode.HALF_UP).toPlainString();
			}
			
			reserva.setPreco(reservaCtrl.popularPreco(new Preco(), (precioBase != null && !precioBase.isEmpty() ? new BigDecimal(precioBase) : null), 
					importeTarifa, importeTaxaEmbarque, 
					importeOutros, importePegadio, importeSeguro));
			
			log.info(xstream.toXML(reserva));
			
		} catch (Exception exception) {
			reserva = null;
			log.error("RESERVA TOTAL BUS ERRO: " + exception.getMessage());
			exception.printStackTrace();
		}
		return reserva;
	}
	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, 
			String fpag, String grupo, String seguro, String segurow2i, String categoria,
			String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas,
			String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, 
			Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia,String empresa, String usuarioLogado, String senha) {
		return confirma(idTransacao, nomePax, documento, 
				fpag, grupo, seguro, segurow2i, categoria,
				cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, 
				saida, rutaId, pricingAplicado, marcaId, 
				importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha,
				null, null, null, null, null);
	}
	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, 
			String fpag, String grupo, String seguro, String segurow2i, String categoria,
			String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas,
			String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, 
			Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia,String empresa, String clienteId) {
		return confirma(idTransacao, nomePax, documento, 
				fpag, grupo, seguro, segurow2i, categoria,
				cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, 
				saida, rutaId, pricingAplicado, marcaId, 
				importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, 
			String fpag, String grupo, String seguro, String segurow2i, String categoria,
			String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas,
			String desconto, String origem, String destino, String agencia, String data, String assento, 
			String servico, String totalComSeguro, Saida saida, Integer rutaId,	String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, 
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, 
			String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
		return confirma(idTransacao, nomePax, documento, 
				fpag, grupo, seguro, segurow2i, categoria,
				cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento,
				servico, totalComSeguro, saida, rutaId,pricingAplicado, marcaId, 
				importeTarifa, importeOutros, importePedagio,importeSeguro, importeTaxaEmbarque, 
				taxaConveniencia, empresa,usuarioLogado,senha, vlrDesconto, seguroW2iTotalBus, auxiliar, confirmacaoRequest);
	}
	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, 
			String fpag, String grupo, String seguro, String segurow2i, String categoria,
			String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas,
			String desconto, String origem, String destino, String agencia, String data, String assento, String servico, 
			String totalComSeguro, Saida saida, Integer rutaId,
			String pricingAplicado, Integer marcaId,
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, 
			BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha,
			
			String nomeCliente, String dataNascimento, String dataCadastro, String estado, String cidade
			, String bairro, String rua, String numero, String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente, String email
			
			, String valorPagamento, String autorizacaoCartao, String badeira
			
			) {
		return confirma(idTransacao, nomePax, documento, 
				fpag, grupo, seguro, segurow2i, categoria,
				cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento,
				servico, totalComSeguro, saida, rutaId,pricingAplicado, marcaId,
				importeTarifa, importeOutros, importePedagio,importeSeguro, importeTaxaEmbarque,
				taxaConveniencia, empresa, null,null,null,null,null,null,null);
	}
	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, 
			String bandeira, String grupo, String seguro, String segurow2i, String categoria,
			String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas,
			String desconto, String origem, String destino, String agencia, String data, String assento, 
			String servico, String totalComSeguro, Saida saida, Integer rutaId,	String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus
			, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
		
		log.info("Parametro Data servi"+"\u00ef\u00bf\u00bd"+"o confirma: "+ data);
		
		Confirmacao confirmacao = null;
		
		try {
			
			// An empty or absent auxiliary value gives no fraud score. A non-numeric one fails the
			// whole confirmation.
			Integer pontuacao = (auxiliar == null || auxiliar.equals("") ?  null : Integer.parseInt(auxiliar)); 
			
			confirmacao = new Confirmacao();
			confirmacao.setIdtransacao(idTransacao);
			confirmacao.setDocumento(documento);
			confirmacao.setAutorizacao(numAutorizacao);
			confirmacao.setFormaPagamento(bandeira);
			confirmacao.setNome(nomePax);
			confirmacao.setPreco(totalComSeguro);
			confirmacao.setSaida(saida);
			confirmacao.setAgencia(agencia);

			// ****************************** Efetivando a criacao do boleto ********************************

			log.info("RG PASSAGEIRO: " + documento);
			
			// a caller without the held seat's amounts (j3driver) takes them from the back-end's reservation
			if (importeTarifa == null) {
				AcessoDriverService consulta = new AcessoDriverService();
				consulta.getInstance(endpoint);
				Boleto reservado = consulta.consultarBoleto(Long.parseLong(idTransacao));
				assento = reservado.getNumAsiento();
				rutaId = reservado.getRutaId();
				importeTarifa = reservado.getImporteTarifa();
				importeOutros = reservado.getImporteOutros();
				importePedagio = reservado.getImportePedagio();
				importeSeguro = reservado.getImporteSeguro();
				importeTaxaEmbarque = reservado.getImporteTaxaEmbarque();
			}
			Boleto boleto = criarBoleto(idTransacao, nomePax, documento, seguro, categoria, cliente, data,
					assento, servico, rutaId, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro,
					importeTaxaEmbarque, seguroW2iTotalBus, confirmacaoRequest, pontuacao, vlrDesconto, agencia, usuarioLogado, senha);
			
			Tarjeta tarjeta = criarTarjeta(idTransacao, bandeira, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, confirmacao);
			
			// This step runs after criarTarjeta, so the resolved operation type is already set and
			// the cashback marker is appended to it. For example, "CREDITO" with a share of 12.50
			// becomes "CREDITO | MARKA_CASHBACK | 12.50". The shop's own sale sends no
			// confirmacaoRequest (no cashback).
			if(confirmacaoRequest != null && Boolean.TRUE.equals(confirmacaoRequest.getIsPagamentoCashback())) {
				String tiposOperacion = tarjeta.getTipoOperacion()
						.concat(" | MARKA_CASHBACK | ".concat(confirmacaoRequest.getValorCashbackRateado().toString()));
				tarjeta.setTipoOperacion(tiposOperacion);
			}
			
			XStream xstream = new XStream(new DomDriver());
			
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			
			log.info("TOTAL BUS - CONFIRMA -   ---------BOLETO REQUEST----------");
			log.info(xstream.toXML(tarjeta));
			
			log.info(xstream.toXML(boleto));
			log.info("TOTAL BUS - CONFIRMA -   //-------BOLETO REQUEST----------");

			List<Boleto> lsBoletoResposta = acesso.confirmar(tarjeta, Arrays.asList(boleto));
			
			// No response boleto is treated as a failed confirmation and returns null.
			if(lsBoletoResposta == null || lsBoletoResposta.isEmpty()){
				log.error("TOTAL BUS - CONFIRMA - SVP ERRO Confirmacao  : " + grupo +" - " + idTransacao);
				return null;
			}
			
			// Only one boleto is sent, so only the first response is read.
			Boleto boletoResposta = lsBoletoResposta.get(0);
			
			log.info("TOTAL BUS - CONFIRMA -   ---------BOLETO RESPONSE----------");
			log.info(xstream.toXML(boletoResposta));
			log.info("TOTAL BUS - CONFIRMA -   //-------BOLETO RESPONSE----------");
			// A folio of "-1" means the service rejected the boleto, and confirma returns null
			// without building a result. A null folio fails here with an exception, which the
			// outer catch also turns into a null confirmation.
			if((boletoResposta.getNumFolioSistema()).equals("-1")){
				log.error("TOTAL BUS - CONFIRMA - SVP ERRO Confirmacao  : " + idTransacao +" NumBoleto: "+ String.valueOf(boletoResposta.getBoletoId()) +" "+ String.valueOf(boletoResposta.getNumFolioSistema()));
				return null;
			}
			
			
			// *********************** Construindo o retorno da confirmacao *********************************
			AssentoConfirmacao assentoConfirmacao = criarAssentoConfirmacao(idTransacao, boleto, boletoResposta);
			
			// The XML is split on every token that starts with "xLoc". Segment 1 becomes the
			// origin alias and segment 3 the destination alias, with every character that is not a
			// letter, digit or space removed. The first segment is the text before the first tag,
			// so the aliases are only read when that leading text is not empty and segment 3 exists.
			String[] aliasLocalidade = boletoResposta.getXmlRegular().split("(xLoc)\\w+");
			
			if(aliasLocalidade != null && aliasLocalidade.length > 3 && !aliasLocalidade[0].equals("")){
				confirmacao.setAliasLocOrig(aliasLocalidade[1].replaceAll("[^a-zA-Z0-9\\s]", ""));
				confirmacao.setAliasLocDest(aliasLocalidade[3].replaceAll("[^a-zA-Z0-9\\s]", ""));
			}
			
			confirmacao.setAssento(assentoConfirmacao);
			confirmacao.setTotalbusNumOperacion(boletoResposta.getNumOperacion2());
			confirmacao.setTotalbusAgencia(boletoResposta.getAgencia());
			confirmacao.setTotalbusPontoDeVenda(boletoResposta.getPuntoVendaId());
			// Reads the insurance value placed on the request boleto, not the response. An empty
			// value reports zero.
			confirmacao.setSeguroW2i(StringUtils.isNotEmpty(boleto.getSeguroOpcionalValor()) ? new BigDecimal(boleto.getSeguroOpcionalValor()) : BigDecimal.ZERO);
			
			// Failures while building the BPe or the boarding fee are only logged. The ticket is
			// already confirmed at this point, so the confirmation is still returned.
			try {
				confirmacao.setBpe(criarDaBpe(boletoResposta));
				confirmacao.setTaxaEmbarqueW2i(criarTaxaEmbarque(boletoResposta));
			} catch (Exception e) {
				log.error("[ERROR] Confirma\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo - RetornoBpe: ", e);
			}
			confirmacao.setNumeroDaSorte(StringUtils.isNotBlank(boletoResposta.getNumeroDaSorte())
					? boletoResposta.getNumeroDaSorte() : null);
			
			log.info(xstream.toXML(confirmacao));
			
		} catch (Exception exception) {
			confirmacao = null;
			log.error("[ERROR] Confirma\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo: ", exception);
		}
		// Error fields are cleared only on a successful result. A null return means failure.
		if (confirmacao != null) {
			confirmacao.setErro(false);
			confirmacao.setMensagemErro("");
		}
		
		return confirmacao;
	}

	
	private AssentoConfirmacao criarAssentoConfirmacao(String idTransacao, Boleto boleto, Boleto boletoResposta) {
		AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
		// Uses the system folio as the ticket number when present, and the transaction id
		// otherwise.
		if ((boletoResposta.getNumFolioSistema() != null) && (!boletoResposta.getNumFolioSistema().equals("")))
			assentoConfirmacao.setBilhete(boletoResposta.getNumFolioSistema());
		else 
			assentoConfirmacao.setBilhete(idTransacao);
		// The locator comes from the request boleto, which holds the operation number split off
		// the passenger name.
		assentoConfirmacao.setLocalizador((boleto.getNumOperacion() == null ? "" : boleto.getNumOperacion()));
		assentoConfirmacao.setCertificado(boletoResposta.getSeguroCertificado());
		return assentoConfirmacao;
	}


	private Boleto criarBoleto(final String idTransacao, String nomePax,
			final String documento, final String seguro,
			final String categoria, final String cliente, final String data,
			final String assento, final String servico, final Integer rutaId,
			final Integer marcaId, BigDecimal importeTarifa,
			final BigDecimal importeOutros, final BigDecimal importePedagio,
			final BigDecimal importeSeguro,
			final BigDecimal importeTaxaEmbarque,
			SeguroW2iTotalBus seguroW2iTotalBus
			, ConfirmacaoParametrosRequest confirmacaoRequest, Integer pontuacao, BigDecimal vlrDesconto, final String agenciaVenda, final String usuarioVenda, final String estacionVenda) throws ParseException {
		Boleto boleto = new Boleto();
		
		if(confirmacaoRequest != null && confirmacaoRequest.getTipoDocumentoPassageiro2() != null)
			boleto.setTipoDoc2(confirmacaoRequest.getTipoDocumentoPassageiro2());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getDataNascimento() != null)
			boleto.setFechaNascimento(confirmacaoRequest.getDataNascimento());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getEstadoCivil() != null)
			boleto.setEstadoCivil(confirmacaoRequest.getEstadoCivil());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getNacionalidade() != null)
			boleto.setNacionalidad(confirmacaoRequest.getNacionalidade());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getSexo() != null)
			boleto.setSexo(confirmacaoRequest.getSexo());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getDescTelefone() != null)
			boleto.setDescTelefono(confirmacaoRequest.getDescTelefone());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getEmailCliente() != null)
			boleto.setDescCorreo(confirmacaoRequest.getEmailCliente());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getLocalEmbarque() != null)
			boleto.setEmbarqueLocal(confirmacaoRequest.getLocalEmbarque());
		
		if(confirmacaoRequest != null && confirmacaoRequest.getLocalEmbarqueId() != null)
			boleto.setEmbarqueId(confirmacaoRequest.getLocalEmbarqueId());
		
		// The transaction id must be a parseable long, because it becomes the boleto id. Otherwise
		// the whole confirmation fails and returns null.
		boleto.setBoletoId(Long.parseLong(idTransacao));
		boleto.setFechaCorrida(AcessoDriverConverter.strToXMLGregorianCalendar(data));
		boleto.setCategoriaId((categoria != null && !categoria.equals("") ? Integer.parseInt(categoria) : null));

		// Considera Vlr de Desconto
		
		if (vlrDesconto != null) {
			// Any discount is taken from the fare before it is sent. For example, 100.00 minus
			// 15.00 sends 85.00. This only reassigns the local reference, so the caller's value is
			// not changed.
			importeTarifa = importeTarifa.subtract(vlrDesconto);
		}
		
		boleto.setImporteTarifa(importeTarifa);
		
		boleto.setImporteTaxaEmbarque(importeTaxaEmbarque);
		// Insurance is charged only when the flag is exactly "1". Any other value, or null, sends
		// zero.
		boleto.setImporteSeguro((seguro != null && seguro.equals("1") ? importeSeguro : BigDecimal.ZERO));
		boleto.setImporteOutros(importeOutros);
		boleto.setImportePedagio(importePedagio);
		if(servico != null) {
			try {
				boleto.setCorridaId(Long.valueOf(servico));
			}catch(Exception exception){}
		}
		log.info("RG PASSAGEIRO: " + documento);
		
		// Without a request object, the empresa id keeps whatever the new Boleto already holds.
		boleto.setEmpresaId(confirmacaoRequest != null ? confirmacaoRequest.getEmpresaId() : boleto.getEmpresaId());
		// Round-tripping through Integer normalises the seat number, so "07" becomes "7". A seat
		// that is not numeric throws, and confirma then returns null.
		boleto.setNumAsiento(String.valueOf(Integer.valueOf(assento)));
		boleto.setNumFidelidad(cliente);
		boleto.setNombrePasajero(nomePax);
		boleto.setDescNumDoc(documento);
		  
		// This default stays "0" unless seguroW2iTotalBus supplies a value. confirma later parses
		// this field into the W2i insurance amount, so it must stay numeric.
		boleto.setSeguroOpcionalValor("0");
		
		boleto.setPontuacaoFraude(pontuacao);
		boleto.setRutaId(rutaId);
		//SALVA INFORMACOES DO SEGURO
		if(seguroW2iTotalBus != null){
			boleto.setSeguroOpcionalId(seguroW2iTotalBus.getId());
			boleto.setSeguroOpcionalKm(seguroW2iTotalBus.getKm());
			boleto.setSeguroOpcionalRG(documento); //MESMO DOCUMENTO
			boleto.setSeguroOpcionalValor(seguroW2iTotalBus.getValor());
			if(marcaId != null){
				try {
					boleto.setMarcaId(marcaId);	
				} catch (Exception exception) {}
			}
		}
		
		//NOME PODE VIR NO FORMATO NUMOPERACION|NOME
		if(nomePax.contains("|")){
			String[] auxNome = nomePax.split("\\|");
			boleto.setNumOperacion(auxNome[0]);
			boleto.setNombrePasajero(auxNome[1]);

		}
		
		// When a request object is present, the second document defaults to an empty string.
		// Without one, it is a single space. A lottery number is requested by sending the literal
		// "GERAR".
		if(ObjectosUtil.nonNull(confirmacaoRequest)) {
			// Documento opcional do segundo passageiro
			boleto.setDescNumDoc2(confirmacaoRequest.getDocumentoPassageiro2() != null ? confirmacaoRequest.getDocumentoPassageiro2() : "");

            boleto.setNumeroDaSorte(confirmacaoRequest.isGerarNumeroDaSorte() ? "GERAR" : null);    
            if(ObjectosUtil.nonNull(confirmacaoRequest.getCupomDesconto())) {
				boleto.setCupomDesconto(confirmacaoRequest.getCupomDesconto());
			}
			if(ObjectosUtil.nonNull(confirmacaoRequest.getPrecioPricing())) {
			 boleto.setPrecioPricing(confirmacaoRequest.getPrecioPricing());
		    }
         } else {
			boleto.setDescNumDoc2(" ");
			boleto.setNumeroDaSorte(null);
		 }
		log.info("CPF PASSAGEIRO: " + boleto.getDescNumDoc2());
		
		boleto.setAgenciaVenda(agenciaVenda);
		boleto.setUsuarioVenda(usuarioVenda);
		boleto.setEstacionVenda(estacionVenda);
		
        return boleto;
	}

	private DaBpe criarDaBpe(Boleto boletoResposta) {

		Bpe bpeReposta = boletoResposta.getBpe();
		if (bpeReposta != null) {
			DaBpe daBpe = new DaBpe();
			daBpe.setPlataforma(bpeReposta.getPlataforma());
			
			daBpe.setChaveBpe(bpeReposta.getChBpe());
			daBpe.setQrcodeBpe(bpeReposta.getChBpe());
			daBpe.setPlataforma(bpeReposta.getPlataforma());
			daBpe.setPrefixo(bpeReposta.getPrefixo());
			daBpe.setLinha(bpeReposta.getLinha());
			//VALORES DO BOLETO CORRETAMENTE PROCESSADO
			
			daBpe.setTarifa(formatBigDecimalValue(boletoResposta.getImporteTarifa()));
			daBpe.setPedagio(formatBigDecimalValue(boletoResposta.getImportePedagio()));
			daBpe.setTaxaEmbarque(formatBigDecimalValue(boletoResposta.getImporteTaxaEmbarque()));
			daBpe.setSeguro(formatBigDecimalValue(boletoResposta.getImporteSeguro()));
			daBpe.setOutros(formatBigDecimalValue(boletoResposta.getImporteOutros()));
			
			daBpe.setValorTotal(bpeReposta.getValorTotal());
			daBpe.setDesconto(bpeReposta.getDesconto());
			daBpe.setValorPagar(bpeReposta.getValorPagar());
			daBpe.setChaveBpe(bpeReposta.getChaveBpe());
			daBpe.setFormaPagamento(bpeReposta.getFormaPagamento());
			daBpe.setValorFormaPagamento(bpeReposta.getValorFormaPagamento());
			daBpe.setTroco(bpeReposta.getTroco());
			daBpe.setTipoDesconto(bpeReposta.getTipoDesconto());
			daBpe.setNumeroBpe(bpeReposta.getNumeroBpe());
			daBpe.setSerie(bpeReposta.getSerie());
			daBpe.setProtocoloAutorizacao(bpeReposta.getProtocoloAutorizacao());
			daBpe.setDataAutorizacao(bpeReposta.getDataAutorizacao());
			daBpe.setNumeroSistema(bpeReposta.getNumeroSistema());
			daBpe.setOutrosTributos(bpeReposta.getOutrosTributos());
			daBpe.setContingencia(bpeReposta.getContingencia());
			daBpe.setTipoServico(bpeReposta.getTipoServico());
			daBpe.setClasse(bpeReposta.getClasse());
			daBpe.setCodigoAnttOrigem(bpeReposta.getCodigoAnttOrigem());
			daBpe.setCodigoAnttDestino(bpeReposta.getCodigoAnttDestino());
			daBpe.setCodigoMonitriipBPe(bpeReposta.getCodigoMonitriipBPe());
			
			DaBpeCabecalho daBpeCabecalho = criarCabecalhoAgencia(boletoResposta);
			daBpe.setCabecalhoAgencia(daBpeCabecalho);
			
			DaBpeCabecalho daBpeCabecalhoEmitente = criarCabecalhoEmitente(boletoResposta);
			daBpe.setCabecalhoEmitente(daBpeCabecalhoEmitente);
			
			return daBpe;
		}
		return null;
	}
	
	private DaBpeCabecalho criarCabecalhoEmitente(Boleto boletoResposta) {
		DaBpeCabecalho daBpeCabecalhoEmitente = new DaBpeCabecalho();
		final BpeCabecalho bpeCabecalhoEmitente = boletoResposta.getBpe().getCabecalhoEmitente();
		daBpeCabecalhoEmitente.setBairro(bpeCabecalhoEmitente.getBairro());
		daBpeCabecalhoEmitente.setCep(bpeCabecalhoEmitente.getCep());
		daBpeCabecalhoEmitente.setCidade(bpeCabecalhoEmitente.getCidade());
		daBpeCabecalhoEmitente.setCnpj(bpeCabecalhoEmitente.getCnpj());
		daBpeCabecalhoEmitente.setEndereco(bpeCabecalhoEmitente.getEndereco());
		daBpeCabecalhoEmitente.setInscricaoEstadual(bpeCabecalhoEmitente.getInscricaoEstadual());
		daBpeCabecalhoEmitente.setNumero(bpeCabecalhoEmitente.getNumero());
		daBpeCabecalhoEmitente.setRazaoSocial(bpeCabecalhoEmitente.getRazaoSocial());
		daBpeCabecalhoEmitente.setUf(bpeCabecalhoEmitente.getUf());
		return daBpeCabecalhoEmitente;
	}

	private DaBpeCabecalho criarCabecalhoAgencia(Boleto boletoResposta) {
		DaBpeCabecalho daBpeCabecalho = new DaBpeCabecalho();
		final BpeCabecalho bpeCabecalho = boletoResposta.getBpe().getCabecalhoAgencia();
		daBpeCabecalho.setBairro(bpeCabecalho.getBairro());
		daBpeCabecalho.setCep(bpeCabecalho.getCep());
		daBpeCabecalho.setCidade(bpeCabecalho.getCidade());
		daBpeCabecalho.setCnpj(bpeCabecalho.getCnpj());
		daBpeCabecalho.setEndereco(bpeCabecalho.getEndereco());
		daBpeCabecalho.setInscricaoEstadual(bpeCabecalho.getInscricaoEstadual());
		daBpeCabecalho.setNumero(bpeCabecalho.getNumero());
		daBpeCabecalho.setRazaoSocial(bpeCabecalho.getRazaoSocial());
		daBpeCabecalho.setUf(bpeCabecalho.getUf());
		return daBpeCabecalho;
	}

	private TaxaEmbarqueW2i criarTaxaEmbarque(Boleto boletoResposta) {
		final TaxaEmbarqueW2IImprimir taxaEmbarqueW2IImprimir = boletoResposta.getTaxaEmbarqueImprimir();
		if (taxaEmbarqueW2IImprimir != null) {
			final TaxaEmbarqueW2i txW2i = new TaxaEmbarqueW2i();
			txW2i.setNumeroBilheteEmbarque(taxaEmbarqueW2IImprimir.getNumeroBilheteEmbarque());
			txW2i.setEmpresaId(taxaEmbarqueW2IImprimir.getEmpresaId());
			txW2i.setTipoTaxaEmbarque(taxaEmbarqueW2IImprimir.getTipoTaxaEmbarque());
			return txW2i;
		}
		return null;
	}


	private Tarjeta criarTarjeta(String idTransacao, String bandeira,
			String numNsu, String numNsuHost, String numAutorizacao,
			String numCartao, Integer parcelas, Confirmacao confirmacao) {
		Tarjeta tarjeta = new Tarjeta();
		
		if (numNsuHost != null && numNsuHost.length() > 45)
			numNsuHost = numNsuHost.substring(0, 40);
		if (numNsu != null && numNsu.length() > 45)
			numNsu = numNsu.substring(0, 40);
		
		String codigoPagto = bandeira;
		String codigoOperacao = bandeira;
		
		// Formato opcional: CODIGOPAGTO|CODIGOOPERACAO
		if(bandeira.contains("|")){
			String tokens[] = bandeira.split("\\|");

			codigoPagto = tokens[0];
			codigoOperacao = tokens[1];
		}
		
		bandeira = converteCodigoBandeiraCartao(codigoPagto, confirmacao.getIdtransacao());

		String tipoOperacao = defineTipoOperacao(codigoOperacao);
		
		log.info("=========================================================");
		log.info("TOTAL BUS - CONFIRMA - BoletoId="+idTransacao+" - Endpoint="+endpoint);
		log.info("=========================================================");
		
		// An absent authorization is sent as an empty string.
		tarjeta.setAutorizacion(numAutorizacao == null ? "" : numAutorizacao);
		tarjeta.setNsu(numNsu);
		// An empty host NSU falls back to the NSU.
		tarjeta.setNsuHost(numNsuHost == null || numNsuHost.equals("") ? numNsu : numNsuHost);
		tarjeta.setNumTarjeta(numCartao);
		tarjeta.setCantParcelas(parcelas);
		tarjeta.setTipoTarjeta(bandeira);
		tarjeta.setTipoOperacion(tipoOperacao);
		return tarjeta;
	}


	/**
	 * Maps the operation code to the type sent to the service. Only "D" is compared null-safe; the
	 * other branches call equals on the code itself. Any code that matches nothing falls back to
	 * "CREDITO".
	 */
	private String defineTipoOperacao(String codigoOperacao) {
		if("D".equals(codigoOperacao)){
			return "DEBITO";
			
		} else if(codigoOperacao.equals("TE")){
			return "TERCEIRIZADAS";
			
		} else if(codigoOperacao.equals("FD")){
			return "CORTESIA";
			
		}else if(codigoOperacao.equals("IF")){
			return "FIDELIDADE";
			
		}else if("BTC".equals(codigoOperacao) || "PIX".equals(codigoOperacao) 
				|| "NUPAY".equals(codigoOperacao) 
				|| "NUPAY_PIX".equals(codigoOperacao)){
			return codigoOperacao;
		}
		return "CREDITO";
	}

	/**
	 * Maps the payment code to a brand name. FC, FS and FD all collapse to FASTCASH. An unknown
	 * code is logged together with the transaction, or "Nao identificado" when that is null, and
	 * yields a fixed placeholder instead of failing.
	 */
	private String converteCodigoBandeiraCartao(String codigoPgto, String idtransacao) {
		String bandeira = "";
		if (codigoPgto.equals("I0"))
			bandeira = "MASTERCARD";

		else if (codigoPgto.equals("I1"))
			bandeira = "VISA ELECTRON";
		
		else if (codigoPgto.equals("I2"))
			bandeira = "REDESHOP";

		else if (codigoPgto.equals("I3"))
			bandeira = "VISA";

		else if (codigoPgto.equals("I5"))
			bandeira = "AMERICAN EXPRESS";
		
		else if (codigoPgto.equals("I6"))
			bandeira = "HIPERCARD";
		
		else if (codigoPgto.equals("I7"))
			bandeira = "DINERS";
		
		else if (codigoPgto.equals("I8"))
			bandeira = "AURA";

		else if (codigoPgto.equals("I9"))
			bandeira = "SOROCRED";

		else if (codigoPgto.equals("IA"))
			bandeira = "CREDSHOP";
		
		else if (codigoPgto.equals("IB"))
			bandeira = "ELO";
		
		else if (codigoPgto.equals("IC"))
			bandeira = "LIBERCARD";
		
		else if (codigoPgto.equals("ID"))
			bandeira = "BANESE";
		
		else if (codigoPgto.equals("IE"))
			bandeira = "SENFF";
		 
		else if (codigoPgto.equals("IF"))
			bandeira = "DACASA";
		
		//DINHEIRO E OS DEMAIS PAGAMENTOS
		else if (codigoPgto.equals("FC") || codigoPgto.equals("FS") || codigoPgto.equals("FD") )
			bandeira = "FASTCASH";

		//DECLARANDO J1	, BTC e OCA
		else if (codigoPgto.equals("J1"))
			bandeira = "J1";

		else if (codigoPgto.equals("BTC"))
			bandeira = "BTC";

		else if (codigoPgto.equals("OCA"))
			bandeira = codigoPgto;

		else if (codigoPgto.equals("TE"))
			bandeira = "TERCEIRIZADAS";
		
		else {
			log.info("== Bandeira nao identificada: "+ codigoPgto);
			log.info("== Boleto Transacao: "+ (idtransacao == null ? "Nao identificado" : idtransacao));
			
			bandeira = "BANDEIRA NAO IDENTIFICADA";
		}
		
		return bandeira;
	}

	@Override
	public String confirmarPagamentoReserva(String transacaoId) {

		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		log.info("confirmarPagamentoReserva transacaoId: " + transacaoId);
		
		log.info("----- concretarReservacion----- (REQ) ------" );
		log.info("arg0 - " + transacaoId);
		log.info("arg1 - null");
		log.info("arg2 - null");
		log.info("----- -------------------------------- ------" );
		// The transaction id is passed unchanged. The response text is returned as is.
		String boletoResp = acesso.concretarReservacion(transacaoId);
		
		XStream xstream = new XStream(new DomDriver());
		
		log.info("----- concretarReservacion----- (RESP) ------" );
		log.info(xstream.toXML(boletoResp));
		log.info("----- -------------------------------- ------" );
		
		return boletoResp;
	}
	
	
	@Override
	public Boleto confirmarReserva(String origem, String destino, Date data,
			String servico, String grupo, String poltrona, String boletoId,
			String categoria, String nome, String documento) {
		
		try {
			Boleto boleto = new Boleto();
			boleto.setOrigenId(AcessoDriverConverter.strToLong(origem));
			boleto.setDestinoId(AcessoDriverConverter.strToLong(destino));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			
			// The date is formatted as yyyy-MM-dd before conversion to the service calendar.
			XMLGregorianCalendar calendar = AcessoDriverConverter.strToXMLGregorianCalendarTotalBus(sf.format(data));
			boleto.setFechaCorrida(calendar);
			boleto.setNumAsiento(poltrona);
			boleto.setCorridaId(Long.parseLong(servico));
			boleto.setBoletoId(Long.valueOf(boletoId));
			boleto.setNombrePasajero(nome);
			boleto.setDescNumDoc(documento);
			
			log.info("RG PASSAGEIRO: " + boleto.getDescNumDoc());
			
			// Category 1 is used when none is given.
			if (categoria == null)
				boleto.setCategoriaId(1);
			else
				boleto.setCategoriaId(Integer.valueOf(categoria));

			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
			
			XStream xstream = new XStream(new DomDriver());

			log.info("----- CONFIRMAR RESERVACION (REQ) ------------" );
			log.info("arg0 - " + xstream.toXML(boleto));
			log.info("arg1 - null");
			log.info("arg2 - false");
			log.info("----- CONFIRMAR RESERVACION (REQ) ------" );
			Boleto boletoResp = acesso.confirmarReservacion(boleto);
			
			log.info("----- CONFIRMAR RESERVACION (RESP)------------" );
			log.info(xstream.toXML(boletoResp));
			log.info("----- CONFIRMAR RESERVACION (RESP) ------" );
			
			// On a service error, the request boleto is returned without a folio. Callers detect
			// failure by the folio being unset.
			if (boletoResp.getErro() != null && boletoResp.getErro().getMensagem() != null) {
				log.error(boletoResp.getErro().getCodigo()+" - "+boletoResp.getErro().getMensagem());
				return boleto;
			}
			if (boletoResp.getBoletoId() == null)
				throw new Exception("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel realizar a reserva!");
			
			boleto.setNumFolioSistema(boletoResp.getNumFolioSistema());
			return boleto;
		} catch (Exception exception) {
			log.error("RESERVATION TOTAL BUS ERRO: " + exception.getMessage());
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
		Cancelamento cancelamento = null;
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		// Returns null when the service refuses the cancellation.
		if(acesso.cancelamento(idTransacao)){
			cancelamento = new Cancelamento();
			cancelamento.setIdtransacao(idTransacao);		
		}
		return cancelamento;
	}

	@Override
	public Preco preco(String origem, String destino, String data, String servico, String grupo) {
		return null;
	}

	@Override
	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String boletoId, 
			String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada,
			String estacaoLogada, String senhaUsuarioLogado) {
		return devolucao(origem, destino, servico, data, grupo, assento, boletoId, senhaUsuarioLogado, lancaMulta, preco, empresa, agenciaLogada,estacaoLogada);
		
	}
	
	@Override
	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String boletoId, 
			String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada) {
		log.info(" >>> DEVOLUCAO TOTALBUS");
		log.info("Devolucao Data : " + data);
		log.info("Devolucao Orig : " + origem);
		log.info("Devolucao Dest : " + destino);
		log.info("Devolucao Serv : " + servico);
		log.info("Devolucao Bole : " + boletoId);
		// The seat is parsed here, before the try block, so a non-numeric seat throws to the
		// caller. Inside the try, only ParseException is caught. In that case the method returns
		// null.
		log.info("Devolucao Asse : " + String.valueOf(Integer.valueOf(assento)));
		
		log.info("Devolucao OP USU : " + usuarioLogado);
		log.info("Devolucao OP AGE : " + agenciaLogada);
		log.info("Devolucao OP EST : " + estacaoLogada);		
		
		Devolucao devolucao = null;
		DevolucaoCtrl devolucaoCtrl = new DevolucaoCtrl();
		
		try{
			AcessoDriverService acesso = new AcessoDriverService();
			acesso.getInstance(endpoint);
	
			DevolucaoBilhete dev = acesso.devolucao(AcessoDriverConverter.strToInt(origem), AcessoDriverConverter.strToInt(destino),
					String.valueOf(Integer.valueOf(assento)), AcessoDriverConverter.strToInt(servico), devolucaoCtrl.recuperarData(data),
					AcessoDriverConverter.strToLong(boletoId), usuarioLogado, agenciaLogada, estacaoLogada);
			
			XStream xstream = new XStream(new DomDriver());
			log.info("TOTAL BUS - DEVOLUCAO -   ---------DevolucaoBilhete RESPONSE----------");
			log.info(xstream.toXML(dev));
			log.info("TOTAL BUS - DEVOLUCAO -   //-------DevolucaoBilhete RESPONSE----------");
			
			// A false status returns a Devolucao flagged as an error, with the service message or
			// "". On success, a missing penalty is reported as "0".
			if(!dev.isStatus()){
				log.info(" >>> Devolucao ERRO ("+ boletoId +")");
				devolucao = new Devolucao();
				devolucao.setErro(Boolean.TRUE);
				devolucao.setMensagemErro(dev.getErro() == null ? "" : dev.getErro().getMensagem());
				
				log.info(" >>> Nao foi possivel fazer a devolucao : "+ devolucao.getMensagemErro());
			}else{
				log.info(" >>> Devolucao OK ("+ boletoId +")");
			
				devolucao = new Devolucao();
				devolucao.setOrigem(origem);
				devolucao.setDestino(destino);
				devolucao.setServico(servico);
				devolucao.setData(data);
				devolucao.setAssento(assento);
				devolucao.setGrupo(grupo);
				
				DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto(); 
				devolucaoDesconto.setValor(dev.getMulta() == null ? "0" : dev.getMulta());
				
				log.info(" >>> Devolucao OK MULTA : "+ devolucaoDesconto.getValor());
				
				devolucao.setDesconto(devolucaoDesconto);
			}
		} catch (ParseException e) {
			log.error("ERRO: " + e.getMessage());
			e.printStackTrace();
		}
		
		log.info("Objeto Devolucao " + devolucao);
		return devolucao;
	}

	@Override
	public Devolucao devolucao(String origem, String destino, String servico,
			String data, String grupo, String assento, String boletoId,
			String usuarioLogado, boolean lancaMulta, Double preco,
			String empresa) {
		return devolucao(origem, destino, servico, data, grupo, assento, boletoId, usuarioLogado, lancaMulta, preco, empresa, null, null);
	}

	/**
	 * Only a minute of exactly "0" is padded, so "8" and "0" give "8:00". Other values are joined
	 * as given.
	 */
	public String formataHora(String  hora, String minuto){
		if(minuto.equals("0")){
			hora = hora + ":" + minuto + "0";
		}else{
			hora = hora + ":" + minuto;
		}
		return hora;
	}

	@Override
	public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha
			, String ip, String pwd400) {

		return null;
	}
	
	@Override
	public Boolean lancarReceitaDespesa(String empresaId, String numOperacao, Double vlrTaxaConveniencia) {
		
		log.info(" >>> RECEITA DESPESA TOTALBUS");
		// The empresa id must be numeric, because it is parsed here and again for the call.
		log.info(" RECEITA DESPESA EMPRESA : " + Integer.valueOf(empresaId));
		log.info(" RECEITA DESPESA BOLETO ID : " + numOperacao);
		
		// Building from the Double's text keeps its decimal form. 2.5 becomes 2.5, not a long
		// binary expansion.
		BigDecimal valor = new BigDecimal(vlrTaxaConveniencia.toString());
		
		log.info(" RECEITA DESPESA VALOR : " + valor);

		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);

		String receitaDespesaResp = acesso.insertarTaxaConveniencia(Integer.valueOf(empresaId), numOperacao, valor);
		
		log.info(" RECEITA DESPESA RESPOSTA - EVENTO_EXTRA_ID: " + receitaDespesaResp);

		// Success is recognised by the substring "ok" anywhere in the response.
		if(receitaDespesaResp.contains("ok"))
			 return true;
		
		return false;
	}
	
	public List<ItemAgencia> buscarInformacoesAgencias(Integer localidadeId) {
		log.info("Buscando informa"+"\u00ef\u00bf\u00bd"+"\u00ef\u00bf\u00bd"+"es Agencia : "+localidadeId +" - "+ endpoint);

		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);

		List<ItemAgencia> lsItemAgencia = acesso.buscarInformacoesAgencias(localidadeId);
		
		log.info("Buscando informa"+"\u00ef\u00bf\u00bd"+"\u00ef\u00bf\u00bd"+"es Agencia : Qtd : "+ (lsItemAgencia == null ? "0" : lsItemAgencia.size()));
		
		// A null agency list is passed through as null. An empty list is returned as is.
		if (lsItemAgencia == null) {
			return null;
		}
		
		for (ItemAgencia item : lsItemAgencia) {
			log.info(item.getNome());
			for(ItemAgenciaHorario h : item.getHorarios()){
				StringBuilder sb = new StringBuilder("");
				
				log.info(h.getInicio() +" - "+ h.getFim());
				
				sb
				.append("<p>")
				.append(h.getInicio()).append(" ")
				.append(h.getFim()).append(" - ")
				.append(h.isSegunda()?" Seg ":"")
				.append(h.isTerca()?" Ter ":"")
				.append(h.isQuarta()?" Qua ":"")
				.append(h.isQuinta()?" Qui ":"")
				.append(h.isSexta()?" Sex ":"")
				.append(h.isSabado()?" S"+"\u00ef\u00bf\u00bd"+"bado ":"")
				.append(h.isDomingo()?" Domingo ":"")
				.append("</p>");
				System.out.println("Horarios: " + h.toString());
			}
		}
		
		return lsItemAgencia;
	}

	/**
	 * Formats money with two decimals, rounding half up. 12.345 becomes "12.35" and null becomes
	 * "0".
	 */
	private String formatBigDecimalValue(final BigDecimal value) {
		if(value == null) {
			return "0";
		}
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo,
			String cliente, String categoria) {
		return dadosCliente( origem, destino,  data,  servico,  grupo,
				 cliente,  categoria, null);
	}
	
	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo,
			String cliente, String categoria, String empresaId) {
		
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);

		ItemCliente itemCliente = acesso.validaEstudanteVendaExterna(origem, destino, data, servico, grupo
				,cliente, empresaId);
		
		DadosCliente dc = new DadosCliente();
		
		// Always returns a DadosCliente. When no client is found, its fields stay unset.
		if (itemCliente != null && itemCliente.getClienteId() != null){
			dc.setNome(itemCliente.getNombcliente());
			dc.setDocumento(itemCliente.getNumIdentificaUno());
			dc.setClienteId(itemCliente.getClienteId().toString());
		}else{
			log.info("Cliente nao localizado : " + cliente + " empId : " + empresaId);
		}
		
		return dc;
	}
	
	@Override
	public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova, String origem, String destino, 
			String grupo, String numBilhete, String servico, String servicoNovo, String poltrona, String poltronaNova) {
		
		return null;
	}

	@Override
	public Reserva reservaInternet(String origem, String destino, String data,
			String servico, String grupo, String empresa, String assento,
			String duracao, String opSeguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			String numOperacionTotalBus, String usuarioLogado, String documento) {
		return null;
	}

	@Override
	public ServicoDetalhado consultarServico(Integer servico, String data,
			String usuario, String senha, Integer origem, Integer destino, Calendar data2, String grupo)
			throws AS400MensagemException, AS400Exception,
			AS400TimeOutException {
		
		return null;
	}

	/**
	 * NAO IMPLEMENTADO
	 */
	@Override
	public List<Localidade> recuperaLocalidades() {
		return null;
	}

	@Override
	public Cancelamento cancelamentoOperador(String idTransacao, String grupo,
			String servico, String poltrona, String usuarioOperador,
			String senhaOperador, String agenciaOperador) {
		
		return null;
	}

	@Override
	public void bloqueioImpressao(Integer origem, Integer destino,
			Integer servico, Calendar dataHora, String poltrona,
			String numeroPassagem, String grupo, Boolean bloqueio) {
	}

	@Override
	public String preConfirma(String idTransacao, String grupo, String nome,
			String documento, String name, String nascimentoString,
			String string, String estado, String cidade, String rua,
			String bairro, String numero, String complemento, String cep,
			String telefone, String documento2, String tipoCliente,
			String email) {
		return null;
	}

	@Override
	public List<Deshas> obterOrigemDestino(String idEmpresa) {
		List<Deshas> lsDeshas = new ArrayList<Deshas>();
		
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		List<Constante> lsContante = acesso.buscarConstantes();
		String empresasInernet = "";
		
		List<String> lsIdEmpresa = new ArrayList<String>();
		
		for (Constante c : lsContante) {
			if (c.getNombre().equalsIgnoreCase("EMPRESAS_CONSULTA_INTERNET")) {
				empresasInernet = c.getValor();
				break;
			}
		}
		
		// The constant holds comma-separated empresa ids. Without the constant, the list holds one
		// empty string, which fails to parse as an integer.
		if (empresasInernet.contains(",")) {
			String[] keys = empresasInernet.split("\\,");
				for (String codEmpresa : keys) {
					lsIdEmpresa.add(codEmpresa);
				}
		}else
			lsIdEmpresa.add(empresasInernet);
		
		for (String codEmpresa : lsIdEmpresa) {
			
			// One origin-destination lookup is made per empresa. Each origin-destination pair
			// becomes one Deshas entry.
			OrigenDestinoVenta od = acesso.origemDestino(Integer.parseInt(codEmpresa));
			
			for(OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : od.getMapOrigenDestinoVenta().getEntry()){
				for (br.com.lanbemex.acessoxml.totalbus.ws.Parada parada : entry.getValue().getLsParadaDestino()) {
					Deshas deshas = new Deshas();
					deshas.setCodOrigem(String.valueOf(entry.getKey().getId()));
					deshas.setCodDestino(String.valueOf(parada.getId()));
					
					lsDeshas.add(deshas);
				}
			}
		}
		
		return lsDeshas;
	}
	
	@Override
	public Confirmacao consultarBilhete(String boletoId) {
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		Confirmacao confirmacao = new Confirmacao();
		
		return confirmacao;
	}
	
	@Override
	public Reserva reservaInternetIdoso(String origem, String destino, String data,
			String servico, String grupo, String idTransacaoReserva, 
			String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento) {
		return null;
	}

	@Override
	public String confirmaReserva(String origem, String destino, String data,
			String servico, String grupo, String assento,
			String idTransacao) {
		return null;
	}

	@Override
	public Reserva realizarReserva(String origem, String destino, String data,
			String servico, String grupo, String assento,
			String nomePassageiro, String documento) {
		return null;
	}

	@Override
	public Reserva cancelaReserva(String origem, String destino, String data,
			String servico, String grupo, String assento,
			String idTransacao) {
		return null;
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase,BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
		return null;
	}

	/**
	 * Methodo para cadatro de estudante.
	 */
	@Override
	public ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua, String numero, String bairro,
			String cidade, String estado, String sexo) {
		
		Cliente c = new Cliente();
		
		// If the birth date fails to parse, the remaining fields stay unset, yet registration is
		// still attempted.
		try{
			c.setDataNascimento(AcessoDriverConverter.strToXMLGregorianCalendar(dataNasc));
			c.setNombreCliente(nome);
			c.setNumCPF(cpf);
			c.setEstado(estado);
			c.setCiudad(cidade);
			
			//******** CAMPO OPCIONAL ***********************************************************/
			c.setApellidoMaterno("TESTE");
			c.setApellidoPaterno("TESTE");
			c.setBloqueo(false);
			c.setCambiarContrasena(false);
			c.setCodigoPostal("00000000");
			c.setTelefono("911111111");
			c.setNumRG("911111111");
			c.setNumInt("911111111");
			c.setNumExt(numero);
			c.setCalle(rua);
			c.setColonia(bairro);
			
			c.setLada("911111111");
			c.setIndSexo(sexo);
			
		} catch (ParseException e1) {
			log.error("Ocorreum um erro ao cadastrar estudante: ", e1);
		}
		
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		ClienteRet retorno = null;
		
		try {
			// Registration failures are logged and reported as a null result.
			retorno = acesso.cadastrarCliente(c);
		} catch (Exception e) {
			log.error("Ocorreum um erro ao cadastrar estudante: ", e);
		}
		
		return retorno;
	}

	@Override
	public List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta) {
		
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		// All three ids must be numeric, or NumberFormatException reaches the caller.
		Long origemId = Long.valueOf(origem); 
		Long destinoId = Long.valueOf(destino); 
		Long rutaId = Long.valueOf(ruta);
		
		return acesso.consultaLevante(origemId, destinoId, rutaId);
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String clienteId, Boolean indRutaInternacional,
			String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId,
			String ocupacao) {
		return null;
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,
			String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,
			ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia,
			String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String ocupacao) {
		return null;
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo,
			String dataSaidaServico, String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa,
			String preco) {
		return null;
	}

	@Override
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId, String usuarioId
			, String puntoVentaId, String marcaId, String rutaId, String claseServicioId, String dataViagem, String transacaoId
			, String numeroDocumento) {
		
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);

		// A bad date is reported inside the result with an empty coupon, not thrown.
		try {
			return acesso.buscarCupomDesconto(codigo, origemId, destinoId, usuarioId, puntoVentaId, marcaId, rutaId, claseServicioId, dataViagem, transacaoId
					, numeroDocumento);
		} catch (ParseException e) {
			e.printStackTrace();
			ErroCupomDesconto erro = new ErroCupomDesconto();
			
			erro.setErroCupom("Data em formato inv\u00ef\u00bf\u00bdlido");
			
			return new RetornoCupomDesconto(new CupomDesconto(), erro);
		}
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta,
			Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
		
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, 
				numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta, pricingEspecifico);
	}

	@Override
	public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) {
		return null;
	}

	@Override
	public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe,
			String usuarioLogado, String documento, String formaDepagamento, String nomePax) {
		return null;
	}

	@Override
	public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem,
			Date dataVenda, String assento, String bilhete, String grupo, String bocct, String nomePassageiro,
			String documentoPassageiro, boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo,
			boolean cobraTaxaDeEmbarque) {
		return null;
	}
	
	@Override
	public Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId,
			Double vlrSeguroOpcional) {
		
		log.info(" >>> INSERT SEGURURO OPCIONAL");
		log.info(" INSERT SEGURURO OPCIONAL : " + (ObjectosUtil.nonNull(empresaId) ? empresaId.toString() : ""));
		log.info(" INSERT SEGURURO OPCIONAL numOperacao: " + numOperacao);
		log.info(" INSERT SEGURURO OPCIONAL BOLETO ID : " + boletoId);
		
		BigDecimal valor = new BigDecimal(vlrSeguroOpcional.toString());
		
		log.info(" INSERT SEGURURO OPCIONAL VALOR : " + valor);

		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);

		String receitaDespesaResp = acesso.insertarSeguroOpicional(empresaId, numOperacao, boletoId, valor);
		
		log.info(" RECEITA DESPESA RESPOSTA - EVENTO_EXTRA_ID: " + receitaDespesaResp);

		// Success is recognised by the substring "ok" anywhere in the response.
		if(receitaDespesaResp.contains("ok"))
			 return true;
		
		return false;
	}

	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,
			String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,
			ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		return null;
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento,
			String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu,
			String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual,
			String origem, String destino, String agencia, String data, String assento, String servico,
			String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId,
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado,
			String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,
			ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		return null;
	}

	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo,
			String cliente, String empresaId, String numFidelidade, String usuarioLogado) {
	
		return null;
	}

	@Override
	public Boolean ValidaStatusBloqueo(List<Boleto> boletos) {
		AcessoDriverService acesso = new AcessoDriverService();
		acesso.getInstance(endpoint);
		
		/**
		 * Valida o status do Bloqueo da passagem
		 */
		
		Boolean statusBloqueio = acesso.validaStatusBloqueo(boletos);
		
		return statusBloqueio;
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo,
			Integer sequencia) {
		return null;
	}

	@Override
	public List<Boleto> listaBilhetesCliente(Long clienteId) {
		return null;
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
		return null;
	}
	
	@Override
	public Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone,
			Boolean isAplicarMultaCancelamento) {
		return null;
	}

	@Override
	public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
		return null;
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia,
			String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada,
			List<FiltroCategorias> lsFiltroCategorias) throws ParseException {
		// the TotalBus search takes no category filter
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha, isVolta, isConexaoIlimitada);
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona,
			boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		// seat pricing, child gratuity and connection legs are not sent to TotalBus
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase,
				importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado,
				agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico, isVolta);
	}

	@Override
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
		return null;
	}
}
