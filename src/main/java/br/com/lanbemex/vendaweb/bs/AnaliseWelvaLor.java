/*
 * Builds a risk-analysis request from a payment confirmation, sends it to an external analysis
 * service and returns the status that service reports. verificaWelvaLor assembles a Pedido with
 * the order header, billing and delivery personal data, one credit-card payment, one item and one
 * passenger per outbound and return ticket, and a connection taken from the first outbound ticket.
 * It serializes the Pedido with XmlObjectUtil and submits it using the URL and entity code read
 * from ParametrosService. The first order in the reply becomes a RetornoAnaliseRisco.
 * validarRetornoQuestionario checks a SHA-1 hash sent back after a questionnaire, and small
 * helpers normalize documents, postal codes and phone numbers and convert dates to
 * XMLGregorianCalendar.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.welvalor.wsclearid.WelvaLor;
import br.com.welvalor.wsclearid.constantes.TipoCartaoCredito;
import br.com.welvalor.wsclearid.constantes.TipoCliente;
import br.com.welvalor.wsclearid.constantes.TipoDocumento;
import br.com.welvalor.wsclearid.constantes.TipoPagamento;
import br.com.welvalor.wsclearid.constantes.TipoTelefone;
import br.com.welvalor.wsclearid.requisicao.ArrayOfConexao;
import br.com.welvalor.wsclearid.requisicao.ArrayOfItem;
import br.com.welvalor.wsclearid.requisicao.ArrayOfPagamento;
import br.com.welvalor.wsclearid.requisicao.ArrayOfPassageiro;
import br.com.welvalor.wsclearid.requisicao.ArrayOfTelefone;
import br.com.welvalor.wsclearid.requisicao.ClearIDInput;
import br.com.welvalor.wsclearid.requisicao.Conexao;
import br.com.welvalor.wsclearid.requisicao.DadosPessoais;
import br.com.welvalor.wsclearid.requisicao.Endereco;
import br.com.welvalor.wsclearid.requisicao.Item;
import br.com.welvalor.wsclearid.requisicao.Pagamento;
import br.com.welvalor.wsclearid.requisicao.Passageiro;
import br.com.welvalor.wsclearid.requisicao.Pedido;
import br.com.welvalor.wsclearid.requisicao.Telefone;
import br.com.welvalor.wsclearid.resposta.ClearID;
import br.com.welvalor.wsclearid.util.XmlObjectUtil;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Instances are created with new rather than injected, so the constructor fetches its only
 * dependency from the Spring context.
 */
public class AnaliseWelvaLor {
	
	/**
	 * Every configuration value read in this class comes from here: the service URL, the entity
	 * code and the seguro_w2i flag.
	 */
	private final ParametrosService parametrosService;
	private static Logger log = Logger.getLogger(AnaliseEvtaviaBS.class);
	
	/**
	 * Looks the service up through the static context holder, so the Spring context must already
	 * be initialized and hold a ParametrosService bean when this runs.
	 */
	public AnaliseWelvaLor() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService = parametrosService;
	}
	
	
	/**
	 * Returns the service verdict, or null when sending, parsing or reading the reply throws. A
	 * null client, session id, card number, card brand, client type or passage list throws before
	 * the request is built, and that exception leaves this method instead of turning into null.
	 */
	public RetornoAnaliseRisco verificaWelvaLor(ConfirmacaoDePagamento confirmacaoDePagamento) {
		log.info(" >>> WelvaLor Ativo");
		// One timestamp is reused for both the order date and the payment date.
		XMLGregorianCalendar xmlDataHoje = makeDate(new java.util.Date());
		ClearIDInput clearIdInput = new ClearIDInput();
		clearIdInput.setSessionID(confirmacaoDePagamento.getWelvaLorSessionId());
		Cliente cliente = confirmacaoDePagamento.getCliente();

		// When the client has no birth date the calendar keeps the current moment, so the birth
		// field sent is today's date rather than empty.
		GregorianCalendar dataNascimento = new GregorianCalendar();
		if(cliente.getNascimento() != null)
			dataNascimento.setTime(cliente.getNascimento());
		
		// Order id is the session id, a dot and a millisecond timestamp, for example S1 becomes
		// S1.yyyyMMddHHmmssSSS filled with the current time, so repeated analyses of one session
		// get distinct ids.
		SimpleDateFormat date = new SimpleDateFormat(".yyyyMMddHHmmssSSS");
		String pId = confirmacaoDePagamento.getWelvaLorSessionId().concat(date.format(new java.util.Date()));
		
		Pedido pedido = new Pedido();
		pedido.setPedidoID(pId);
		pedido.setData(xmlDataHoje);
		pedido.setEmail(cliente.getEmail());
		pedido.setB2BB2C("");
		pedido.setValorFrete(BigDecimal.ZERO);
		// The items total is the transaction amount and the freight field ends up holding the
		// convenience fee, replacing the zero set just above.
		pedido.setValorTotalItens(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()));
		pedido.setValorFrete(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
		// The order total is the double sum of both, for example 100.0 plus 5.0 gives 105.0,
		// converted to BigDecimal afterwards.
		pedido.setValorTotalPedido(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia()));
		pedido.setQtdParcelas(BigInteger.valueOf(confirmacaoDePagamento.getParcelas()));
				
		// The count is outbound plus return tickets, for example 2 and 2 give 4, which matches the
		// number of Item entries built below.
		BigInteger qtdItens = BigInteger.ZERO;
		if(!confirmacaoDePagamento.getLsPassagemIda().isEmpty()){
			qtdItens = qtdItens.add(BigInteger.valueOf(confirmacaoDePagamento.getLsPassagemIda().size()));
		}
		if(!confirmacaoDePagamento.getLsPassagemVolta().isEmpty()){
			qtdItens = qtdItens.add(BigInteger.valueOf(confirmacaoDePagamento.getLsPassagemVolta().size()));
		}
		pedido.setQtdItens(qtdItens);
		pedido.setQtdFormasPagamento(BigInteger.ONE);
		pedido.setIP(confirmacaoDePagamento.getIp());
		pedido.setObservacao("");
		pedido.setStatus("");
		// MOBILE only when the mobile flag is exactly 1; null or any other value gives WEB.
		pedido.setOrigem(confirmacaoDePagamento.getMobile()!=null&&confirmacaoDePagamento.getMobile()==1?"MOBILE":"WEB");
		Calendar hoje = new GregorianCalendar();
		hoje.setTime(new java.util.Date());
		XMLGregorianCalendar xmlDataReserva = makeDate(hoje.getTime());
		pedido.setDataReserva(xmlDataReserva);
		

		DadosPessoais dadosCobranca = new DadosPessoais();
		dadosCobranca.setUsuarioID(cliente.getEmail()); //Email
		// Client type "1" is sent as an individual; every other value is sent as a company. Both
		// branches store the normalized document the same way.
		if(cliente.getTipoCliente().equals("1")){
			dadosCobranca.setTipoUsuario(TipoCliente.PESSOA_FISICA.getCod());
			dadosCobranca.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		} else {
			dadosCobranca.setTipoUsuario(TipoCliente.PESSOA_JURIDICA.getCod());
			dadosCobranca.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));			
		}
		dadosCobranca.setDocumentoLegal2("");
		dadosCobranca.setNome(cliente.getNome());
		dadosCobranca.setEmail(cliente.getEmail());
		dadosCobranca.setNascimento(makeDate(dataNascimento));
		
		Endereco enderecoCobranca = new Endereco();
		// Without a client address the billing address stays an empty bean, and the delivery and
		// card addresses copied from it are empty too.
		if(cliente.getEndereco()!=null){
			enderecoCobranca.setLogradouro(cliente.getEndereco().getRua());
			enderecoCobranca.setComplemento(cliente.getEndereco().getComplemento());
			enderecoCobranca.setNumero(cliente.getEndereco().getNumero()==null?"":cliente.getEndereco().getNumero().toString());
			enderecoCobranca.setBairro(cliente.getEndereco().getBairro());
			enderecoCobranca.setCidade(cliente.getEndereco().getCidade());	
			enderecoCobranca.setUF(cliente.getEndereco().getEstado());
			enderecoCobranca.setCEP(getCodigoPostalValido(cliente.getEndereco().getCep()));
			enderecoCobranca.setPais("BRASIL");
		}
		

		Telefone telefoneResidencial = new Telefone();
		telefoneResidencial.setTipo(TipoTelefone.RESIDENCIAL.getCod());
		telefoneResidencial.setDDI("55");
		
		// Passing false means an 8-digit landline is not prefixed with 9; a blank phone yields an
		// empty area code and number.
		TelefonoVO telefonoVO = getTelefonoValido(cliente.getTelefone(), false);
		
		telefoneResidencial.setDDD(telefonoVO.getDdd());
		telefoneResidencial.setNumero(telefonoVO.getNumero());
		telefoneResidencial.setRamal("");

		ArrayOfTelefone arraTel = new ArrayOfTelefone();
		arraTel.getTelefone().add(telefoneResidencial);
		
		Telefone telefoneCelular = new Telefone();
		telefoneCelular.setTipo(TipoTelefone.CELULAR.getCod());
		telefoneCelular.setDDI("55");
		// Passing true lets an 8-digit mobile number gain a leading 9.
		TelefonoVO telefonoCelularVO = getTelefonoValido(cliente.getCelular(), true);
		telefoneCelular.setDDD(telefonoCelularVO.getDdd());
		telefoneCelular.setNumero(telefonoCelularVO.getNumero());
		telefoneCelular.setRamal("");
		
		arraTel.getTelefone().add(telefoneCelular);
		
		dadosCobranca.setTelefones(arraTel);
		dadosCobranca.setEndereco(enderecoCobranca);
		
		pedido.setDadosCobranca(dadosCobranca);
		
		
		DadosPessoais dadosEntrega = new DadosPessoais();
		dadosEntrega.setUsuarioID(cliente.getEmail()); //Email
		if(cliente.getTipoCliente().equals("1")){
			dadosEntrega.setTipoUsuario(TipoCliente.PESSOA_FISICA.getCod());
			dadosEntrega.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		} else {
			dadosEntrega.setTipoUsuario(TipoCliente.PESSOA_JURIDICA.getCod());
			dadosEntrega.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));			
		}
		dadosEntrega.setDocumentoLegal2("");
		dadosEntrega.setNome(cliente.getNome());
		dadosEntrega.setEmail(cliente.getEmail());
		dadosEntrega.setSexo("");
		dadosEntrega.setNascimento(makeDate(dataNascimento));
		
		// Copia do end de cobrança para o de entrega
		Endereco enderecoEntrega = new Endereco();
		// A failed copy is only logged, so the request still goes out with a partly or fully empty
		// delivery address.
		try {
			BeanUtils.copyProperties(enderecoEntrega, enderecoCobranca);
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
		
		
		// The delivery data receives a copy of the landline only; the mobile number is not
		// included there.
		Telefone telefone = new Telefone();
		try {
			BeanUtils.copyProperties(telefone, telefoneResidencial);
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
		
		ArrayOfTelefone arraTel2 = new ArrayOfTelefone();
		arraTel2.getTelefone().add(telefone);
		
		dadosEntrega.setTelefones(arraTel2);
		dadosEntrega.setEndereco(enderecoEntrega);
		
		pedido.setDadosEntrega(dadosEntrega);
		

		Pagamento pagamento = new Pagamento();
		// Sequence zero, since the order declares exactly one payment method.
		pagamento.setNumeroSequencial(BigInteger.ZERO);
		pagamento.setData(xmlDataHoje);
		pagamento.setValor(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia()));
		pagamento.setTipoPagamentoID(TipoPagamento.CARTAO_CREDITO.getCod());
		pagamento.setQtdParcelas(BigInteger.valueOf(confirmacaoDePagamento.getParcelas()));
		// Brand matching ignores case. Both AMERICAN EXPRESS and AMEX map to the same code, and
		// any unrecognized brand falls back to OUTRO.
		String bandeira = confirmacaoDePagamento.getBandeira();
		String cardType = null;
		if(bandeira.toUpperCase().equals("VISA")){
			cardType = TipoCartaoCredito.VISA.getCod();
		} else if(bandeira.toUpperCase().equals("MASTERCARD")) {
			cardType = TipoCartaoCredito.MASTERCARD.getCod();
		} else if(
			bandeira.toUpperCase().equals("AMERICAN EXPRESS") ||
			bandeira.toUpperCase().equals("AMEX")
		) {
			cardType = TipoCartaoCredito.AMERICAN_EXPRESS.getCod();
		} else if(bandeira.toUpperCase().equals("DINERS")) {
			cardType = TipoCartaoCredito.DINERS.getCod();
		} else if(bandeira.toUpperCase().equals("HIPERCARD")) {
			cardType = TipoCartaoCredito.HIPERCARD.getCod();
		} else {
			cardType = TipoCartaoCredito.OUTRO.getCod();
		}
		
		pagamento.setTipoCartao(cardType);
		try {
			// The full card number goes in as a SHA-1 hex digest. If SHA1 is unavailable, the
			// stack trace is printed and the hash field stays unset.
			pagamento.setHashNumeroCartao(buidlSha1(confirmacaoDePagamento.getCartao()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Sends the first five and the last four characters of the card number; a number shorter
		// than five characters throws StringIndexOutOfBoundsException here.
		pagamento.setBinCartao(confirmacaoDePagamento.getCartao().substring(0, 5));
		pagamento.setCartao4Ultimos(confirmacaoDePagamento.getCartao().substring(confirmacaoDePagamento.getCartao().length()-4, confirmacaoDePagamento.getCartao().length()));
		// Month and year are joined with a slash exactly as stored, with no padding or
		// reformatting.
		pagamento.setDataValidadeCartao(confirmacaoDePagamento.getMes()+"/"+confirmacaoDePagamento.getAno());
		pagamento.setNomeTitularCartao(confirmacaoDePagamento.getNome());
		pagamento.setDocumentoLegal1("");
		
		Endereco enderecoCobrancaCartao = new Endereco();
		try {
			BeanUtils.copyProperties(enderecoCobrancaCartao, enderecoCobranca);
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
				
		pagamento.setEnderecoCobranca(enderecoCobrancaCartao);
		ArrayOfPagamento arrP = new ArrayOfPagamento();
		arrP.getPagamento().add(pagamento);
		pedido.setPagamentos(arrP);	

		ArrayOfItem arr = new ArrayOfItem();
		// One counter is shared by both ticket loops, so item codes run 0, 1, 2 and so on without
		// repeating between outbound and return.
		int indiceCodigoItem = 0;
		
		// seguro picks the ticket price with or without insurance. The seguro_w2i parameter counts
		// as enabled only when it exists and its value is exactly "1".
		Boolean seguro = confirmacaoDePagamento.getSeguro();
        Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
        Boolean seguroW2i = false;
        if (parametroSegurow2i != null) {
            if(parametroSegurow2i.getValor().equals("1")) {
                seguroW2i = true;
            }
        }
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Item item = new Item();
			item.setCodigoItem( String.valueOf(indiceCodigoItem++) );
			item.setNomeItem("Passagem Ida");
			// For example, price 80 with seguro true and w2i enabled with value 3 gives an item
			// value of 83. With seguro false the price without insurance is used and the w2i value
			// is never added.
			item.setValorItem(BigDecimal.valueOf(Double.valueOf((seguro)?p.getPreco():p.getPrecoSemSeguro())));
			if (seguro && seguroW2i) {
                item.setValorItem(item.getValorItem().add(BigDecimal.valueOf(Double.valueOf(p.getViagem().getValorSegurow2i()))));
            }
			item.setQuantidade("1");
			item.setGenerico("");
			// The category code mirrors the item code.
			item.setCodigoCategoria(item.getCodigoItem());
			item.setNomeCategoria("0");
			
			arr.getItem().add(item);
		}
		
		// Na análise da Clear não criamos item separado para o seguro w2i
		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Item item = new Item();
			item.setCodigoItem( String.valueOf(indiceCodigoItem++) );
			item.setNomeItem("Passagem Volta");
			item.setValorItem(BigDecimal.valueOf(Double.valueOf((seguro)?p.getPreco():p.getPrecoSemSeguro())));
			// Na análise da Clear não criamos item separado, entao, somamos o w2i ao preço do item
			if (seguro && seguroW2i) {
                item.setValorItem(item.getValorItem().add(BigDecimal.valueOf(Double.valueOf(p.getViagem().getValorSegurow2i()))));
            }
			item.setQuantidade("1");
			item.setGenerico("");
			item.setCodigoCategoria(item.getCodigoItem());
			item.setNomeCategoria("0");
			
			arr.getItem().add(item);
		}		
		
		pedido.setItens(arr);
		
		ArrayOfPassageiro arrPag = new ArrayOfPassageiro();
		
		// One passenger is added per ticket, so someone holding both an outbound and a return
		// ticket appears twice.
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Passageiro passageiro = new Passageiro();

			passageiro.setNome(p.getPassageiro().getNome());
			// Matching is case-sensitive, and any type other than the three listed defaults to RG.
			if(p.getPassageiro().getTipoDocumento().equals("identidade")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
			} else if(p.getPassageiro().getTipoDocumento().equals("passaporte")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.PASSAPORTE.getCod());
			} else if(p.getPassageiro().getTipoDocumento().equals("cnh")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.CNH.getCod());
			} else {
				passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
			}			
			passageiro.setDocumentoLegal(getNumDocValido(p.getPassageiro().getDocumento()));
			
			arrPag.getPassageiro().add(passageiro);
		}	
		
		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Passageiro passageiro = new Passageiro();

			passageiro.setNome(p.getPassageiro().getNome());
			if(p.getPassageiro().getTipoDocumento().equals("identidade")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
			} else if(p.getPassageiro().getTipoDocumento().equals("passaporte")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.PASSAPORTE.getCod());
			} else if(p.getPassageiro().getTipoDocumento().equals("cnh")){
				passageiro.setTipoDocumentoLegal(TipoDocumento.CNH.getCod());
			} else {
				passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
			}
			passageiro.setDocumentoLegal(getNumDocValido(p.getPassageiro().getDocumento()));
			
			arrPag.getPassageiro().add(passageiro);
		}			
		
		pedido.setPassageiros(arrPag);
		
		// Apenas a primeira passagem de ida gera conexao
		ArrayOfConexao arrCon = new ArrayOfConexao();
		// Only the first outbound ticket becomes a connection; with no outbound tickets the
		// connection list is sent empty.
		Iterator<Passagem> iterator = confirmacaoDePagamento.getLsPassagemIda().iterator();
		if (iterator.hasNext()) {
			Passagem p = iterator.next();
			Conexao conexao = new Conexao();
			conexao.setCompanhia(p.getViagem().getEmpresa());
			// The service number is cut to six characters, for example 1234567 becomes 123456;
			// null or shorter values pass through unchanged.
			conexao.setNumeroVoo(p.getViagem().getServico()!=null&&p.getViagem().getServico().length()>6?p.getViagem().getServico().substring(0, 6):p.getViagem().getServico());
			DateUtil du = new DateUtil();
			GregorianCalendar dataViagem = new GregorianCalendar();
			// Departure and arrival times are expected as HH:mm; a value without a colon throws
			// ArrayIndexOutOfBoundsException when index 1 is read.
			String[] hora = p.getViagem().getPartida().split(":");
			String[] horaChegada = p.getViagem().getChegada().split(":");
			java.util.Calendar dataHoraViagem = java.util.Calendar.getInstance();
			java.util.Calendar dataHoraChegada = java.util.Calendar.getInstance();
			try {
				// The departure date is parsed from the dd/MM/yyyy trip date. The arrival date is
				// that date passed to DateUtil.somarDia with the getDiaChegada offset. On a parse
				// failure the calendars keep the current date and only the error is logged.
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
				dataHoraViagem.setTime(new java.util.Date(sf
						.parse(p.getViagem().getDataViagem()).getTime()));
				dataHoraChegada.setTime(du.somarDia(
						sf.parse(p.getViagem().getDataViagem()),
						formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}

			// Hour and minute are written onto the parsed date; non-numeric parts become 0 through
			// formataInt, and the other fields keep the values already in the calendar.
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			dataViagem.setTime(dataHoraViagem.getTime());

			// Faz o mesmo para a data de chegada
			dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));

			GregorianCalendar dataChegada = new GregorianCalendar();
			dataChegada.setTime(dataHoraChegada.getTime());
			
			conexao.setClasse(p.getViagem().getClasse());
			conexao.setOrigem(p.getViagem().getOrigem().getCidade());
			conexao.setDestino(p.getViagem().getDestino().getCidade());
			// The same departure instant fills both the flight date and the departure date.
			conexao.setDataVoo(makeDate(dataViagem));
			conexao.setDataPartida(makeDate(dataViagem));
			conexao.setDataChegada(makeDate(dataChegada));
			
			arrCon.getConexao().add(conexao);
		}
		pedido.setConexoes(arrCon);
		
		clearIdInput.setPedido(pedido);
		
		String xmlEnvio = XmlObjectUtil.processarRequisicao(clearIdInput);
		log.info("//----- XML CLEAR SALE (REQUEST) ----");
		// Card-number elements are masked in xmlEnvio itself, so the masked text is both what is
		// logged and what is submitted.
		xmlEnvio = xmlEnvio.replaceAll("<nrcartao>([^<]*)</nrcartao>", "<nrcartao>**OMITIDO**</nrcartao>");
		log.info(xmlEnvio);
		log.info("//----- FIM (REQUEST) ----");
		
		try {
			// Any exception from sending, parsing or reading the reply is printed, and the method
			// then returns null, so callers must treat null as no verdict.
			String xmlResposta = WelvaLor.submitInfo(getURLWelvaLor(),  getEntityCode(), xmlEnvio);
			log.info("//----- XML CLEAR SALE (RESPONSE) ----");
			log.info(xmlResposta);
			log.info("//----- FIM (RESPONSE) ----");
			ClearID resposta = XmlObjectUtil.processarRespostaPack(xmlResposta);
			// Only the first order in the reply is read; an empty order list throws and ends in
			// the null return.
			log.info(" >>> WelvaLor resposta: "+resposta.getPackageStatus().getStatusCode()+" - "+resposta.getPackageStatus().getPedidos().get(0).getStatus()+" - "+resposta.getPackageStatus().getMessage());

			RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
			// The message is normally the returned order id. For status PAV it is replaced with
			// the questionnaire URL.
			risco.setCodRetorno(resposta.getPackageStatus().getPedidos().get(0).getStatus());
			risco.setMensagem(resposta.getPackageStatus().getPedidos().get(0).getId());
			if(resposta.getPackageStatus().getPedidos().get(0).getStatus().equals("PAV")){
				risco.setMensagem(resposta.getPackageStatus().getPedidos().get(0).getUrlQuestionario());
			}
			return risco;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;		
	}
	

	/**
	 * If buscarPorChave returns null for the key, this throws NullPointerException.
	 */
	private String getEntityCode(){
		return parametrosService.buscarPorChave("welvalor_entity_code").getValor();
	}
	
	/**
	 * Reads the same welvalor_entity_code parameter that getEntityCode uses.
	 */
	private String getChaveValidacao() {
		return parametrosService.buscarPorChave("welvalor_entity_code").getValor();
	}
	
	private String getURLWelvaLor(){
		return parametrosService.buscarPorChave("welvalor_url").getValor();
	}
	
	/**
	 * Creates a new DatatypeFactory on each call; on a configuration failure it returns null,
	 * leaving that XML date empty.
	 */
	private XMLGregorianCalendar makeDate(GregorianCalendar data) {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(data);
		} catch (DatatypeConfigurationException e) {
			log.error("Erro ao converter data para xml", e);
			return null;
		}
	}

	/**
	 * Wraps the Date in a GregorianCalendar in the default time zone before converting it.
	 */
	private XMLGregorianCalendar makeDate(java.util.Date data) {
		GregorianCalendar dataGreg = new GregorianCalendar();
		dataGreg.setTime(data);
		return makeDate(dataGreg);
	}	
	
	/**
	 * Returns true only when all three arguments are non-blank and the SHA-1 of
	 * pedidoID##status##key matches hash, ignoring case. For example, order P1 with status APR is
	 * hashed as "P1##APR##" followed by the key.
	 */
	public boolean validarRetornoQuestionario(String pedidoID, String statusPedido, String hash){
		if(StringUtils.isNotBlank(statusPedido) && StringUtils.isNotBlank(hash) && StringUtils.isNotBlank(pedidoID)){
			StringBuilder sb = new StringBuilder("");
			sb.append(pedidoID).append("##").append(statusPedido).append("##").append(getChaveValidacao());
			try {
				String hashVerificar = buidlSha1(sb.toString());
				return hashVerificar.equalsIgnoreCase(hash);
			} catch (NoSuchAlgorithmException e) {
				log.error("", e);
			}
		}
		
		return false;
	}
	
	/**
	 * getBytes uses the platform default charset. Adding 0x100 makes each byte a three-digit hex
	 * string and substring(1) drops the leading 1, so byte 0x0a gives "0a" rather than "a" and the
	 * result is 40 lowercase characters.
	 */
	private String buidlSha1(String input) throws NoSuchAlgorithmException {
		
		MessageDigest mDigest = MessageDigest.getInstance("SHA1");
		byte[] result = mDigest.digest(input.getBytes());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			sb.append(Integer.toString((result[i] & 0xff) + 0x100, 16).substring(1));
		}
		return sb.toString();
	}
	
	/**
	 * Blank input and the literal text null in any case both become empty; other input is trimmed.
	 */
	private String getStringValidaNombre(String nome){
		String tmp = StringUtils.isNotBlank(nome)?nome.trim():"";
		tmp = tmp.equalsIgnoreCase("null")?"":tmp;
		return tmp;
	}
	
	/**
	 * The bracket class removes dots, hyphens and also pipe characters, since the pipe is literal
	 * there; for example 123.456.789-09 becomes 12345678909.
	 */
	private String getNumDocValido(String numDoc){
		if(StringUtils.isBlank(numDoc))	return "";
		numDoc = numDoc.trim();
		numDoc = numDoc.replaceAll("[\\.|\\-]", "");
		return numDoc;
	}
	
	/**
	 * The area code is the text before ")" without parentheses, or the first two characters when
	 * there is no ")". The number is the rest without hyphens or parentheses. For example, (11)
	 * 3456-7890 gives 11 and 34567890, which becomes 934567890 for a mobile. Input shorter than
	 * two characters with no ")" throws StringIndexOutOfBoundsException.
	 */
	public TelefonoVO getTelefonoValido(String telefone, Boolean celular) {
		if(StringUtils.isBlank(telefone))	return new TelefonoVO("", "");
		telefone = telefone.replaceAll("\\s", "");
		int pos = telefone.indexOf(")");
		TelefonoVO telefonoVO = null;
		if(pos==-1)	pos = 2;
		String ddd = telefone.substring(0, pos).replaceAll("[\\(|\\)]", "");
		String numero = telefone.substring(pos).replaceAll("[\\-|\\(|\\)]", "");
		if(numero.length()==8 && celular)
			numero = "9".concat(numero);
		telefonoVO = new TelefonoVO(ddd, numero);
		return telefonoVO;
	}
	
	/**
	 * Trims and removes only hyphens, for example 12345-678 becomes 12345678.
	 */
	private String getCodigoPostalValido(String cep){
		if(StringUtils.isBlank(cep))	return "";
		cep = cep.trim();
		cep = cep.replaceAll("[\\-]", "");
		return cep;
	}
	
	
	/**
	 * A non-static inner class, so each instance holds a reference to the enclosing
	 * AnaliseWelvaLor; it only pairs the area code with the number.
	 */
	public class TelefonoVO {
		private String ddd;
		private String numero;
		
		public TelefonoVO(String ddd, String numero) {
			this.ddd = ddd;
			this.numero = numero;
		}

		public String getDdd() {
			return ddd;
		}

		public String getNumero() {
			return numero;
		}
		
	}
	
	/**
	 * Returns 0 and logs at info level for null or non-numeric input, for example "07" gives 7 and
	 * "7a" gives 0.
	 */
	public static int formataInt(String num) {

		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" + num + ") nao inteiro");
			horaMinFormatado = 0;
		}

		return horaMinFormatado;
	}	
	
	/**
	 * Splits the number the same way as getTelefonoValido but prints the result to standard
	 * output. It has no blank check, so a null phone throws.
	 */
	public static void testeTelefone(String telefone, Boolean celular) {
		telefone = telefone.replaceAll("\\s", "");
		int pos = telefone.indexOf(")");
		if(pos==-1)	pos = 2;
		String ddd = telefone.substring(0, pos).replaceAll("[\\(|\\)]", "");
		String numero = telefone.substring(pos).replaceAll("[\\-|\\(|\\)]", "");
		if(numero.length()==8 && celular)
			numero = "9".concat(numero);
		
		System.out.println("DDD: "+ddd);
		System.out.println("NUM: "+numero);
	}

	
}
