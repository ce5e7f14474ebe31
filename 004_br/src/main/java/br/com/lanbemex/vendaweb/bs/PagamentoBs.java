package br.com.lanbemex.vendaweb.bs;

import br.com.rede.VoidTransaction;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.adyen.Adyen;
import br.com.lanbemex.adyen.AdyenRetornos;
import br.com.lanbemex.cielo.Cielo;
import br.com.lanbemex.cielo.pedido.Bandeira;
import br.com.lanbemex.cielo.pedido.Cartao;
import br.com.lanbemex.cielo.pedido.FormaPagamento;
import br.com.lanbemex.cielo.pedido.Modalidade;
import br.com.lanbemex.cielo.pedido.Pedido;
import br.com.lanbemex.cielo.pedido.Produto;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.fidelidade.rjintegra.Carrinho;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.rede.RedeConfirmatin;
import br.com.lanbemex.rede.RedeKomerci;
import br.com.lanbemex.sitef.SitefInternet;
import br.com.lanbemex.sitef.SitefInternetException;
import br.com.lanbemex.sitef.SitefValidacaoException;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.entidades.ParametrosPagamento;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ManipulationJson;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import com.adyen.common.Amount;
import com.adyen.common.BrowserInfo;
import com.adyen.common.Gender;
import com.adyen.common.Installments;
import com.adyen.common.Name;
import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.ModificationRequest;
import com.adyen.payment.ModificationResult;
import com.adyen.payment.PaymentRequest;
import com.adyen.payment.PaymentResult;
import com.adyen.payment.Recurring;
import com.adyen.recurring.RecurringDetailsRequest;
import com.adyen.recurring.RecurringDetailsResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jfree.util.Log;

public class PagamentoBs {
	
	private String tid;
	private static Logger log = Logger.getLogger(PagamentoBs.class);
	private int qtdPassagens;
	private int contadorPassagens = 0;
	private final DateUtil dateUtil;
	final ResourceBundle bundle = ResourceBundle.getBundle("parametros-fidelidade");
	
	public PagamentoBs() {
		super();
		dateUtil = new DateUtil();
	}
	
	public ConfirmacaoDePagamento confirmarPassagensResgateMais(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException, ParseException{
		confirmacaoDePagamento = enviarBilhetesParaConfirmacao(confirmacaoDePagamento);
		return confirmacaoDePagamento;
	}
	
	public ConfirmacaoDePagamento confirmarPassagens(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		String qtd = null;
		String qtdAcima = null;
		String qtdAcimaSemJuros = null;
		String valor = null;
		String valorAcima = null;
		String jurosQTD1 = null;
		String jurosQTD2 = null;

		String jurosValor1 = null;
		String jurosValor2 = null;
		String jurosValor3 = null;

		Integer qtdP = 3;
		Integer parcelasAcima = 0;
		Integer parcelasAcimaSemJuros = 0;
		Double valorParcelas = new Double("1000");
		Double valorParcelasAcima = new Double("0");
		Integer jurosParcelas1 = jurosQTD1 == null ? 0 : Integer.parseInt(jurosQTD1);
		Integer jurosParcelas2 = jurosQTD2 == null ? 0 : Integer.parseInt(jurosQTD2);
		Double percentJuros1 = jurosValor1 == null ? 0.0 : Double.parseDouble(jurosValor1);
		Double percentJuros2 = jurosValor2 == null ? 0.0 : Double.parseDouble(jurosValor2);
		Double percentJuros3 = jurosValor3 == null ? 0.0 : Double.parseDouble(jurosValor3);

		
		//Juros configurado de acordo com a quantidade de parcelas
		confirmacaoDePagamento.getVlrJuros().add(new BigDecimal(percentJuros1));
		if(jurosValor1 != null && jurosValor2 != null && jurosValor3 != null){
			if(confirmacaoDePagamento.getParcelas() == null) confirmacaoDePagamento.setParcelas(0);
			if (confirmacaoDePagamento.getParcelas() > Integer.parseInt(jurosQTD1)) {
				if (confirmacaoDePagamento.getParcelas() <= Integer.parseInt(jurosQTD2)) {
					confirmacaoDePagamento.getVlrJuros().add(new BigDecimal(percentJuros2));
				}else{
					confirmacaoDePagamento.getVlrJuros().add(new BigDecimal(percentJuros3));
				}
			}
		}

		confirmacaoDePagamento.setVlrTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao().add(confirmacaoDePagamento.getVlrJuros()));
		ParametrosPagamento parametroPagamento = new ParametrosPagamento();
		parametroPagamento = 
				buscarParametroPagamento(confirmacaoDePagamento);
		if (parametroPagamento == null) {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> Pagamento nao configurado!!! <<< "));
		}
		log.info("======== Empresa Pagamento ========");
		log.info("Gateway: " + parametroPagamento.getGateway());
		log.info("Sigla: " + parametroPagamento.getEmpresaSigla());
		log.info("======== Empresa Pagamento ========");
		confirmacaoDePagamento.setPagamentoEmpresaSigla(parametroPagamento.getEmpresaSigla());
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> Pagamento " + parametroPagamento.getGateway() + " - Emp: " + parametroPagamento.getEmpresaSigla()));
		confirmacaoDePagamento.setGateway(parametroPagamento.getGateway());
		try {
			
			for (Passagem p : confirmacaoDePagamento.getLsPassagemIda() ) {
				InterfaceXMLPassagens xml = null;
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				} 
				
				if ( xml instanceof AcessoDriver) {
					
					try{
					if(p.getViagem().getAuxiliarTotalBus() != null && p.getViagem().getAuxiliarTotalBus().getData() != null ) {
						
					}else {
						log.info("____________________________________");
					log.info("_______ ADYEN ERRO TOTAL BUS _______");
					log.info("____________________________________");
					log.info("_______ Auxiliar TotalBus null _____");
					log.info("____________________________________");
					throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, favor reiniciar o processo de compra");
					}
					}catch(Exception e){
						log.error(e.getMessage(), e);
						e.printStackTrace();
						throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, favor reiniciar o processo de compra");
					}
				}
			}
			
			for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta() ) {
				InterfaceXMLPassagens xml = null;
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				if ( xml instanceof AcessoDriver ) {
					
					if (p.getViagem().getAuxiliarTotalBus().getData() == null) {
						log.info("Auxiliar TotalBus null");
						throw new BusinessException(
								"ERRO ao executar sua compra: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
					}
				}
				
			}

			
			confirmacaoDePagamento.setParametroPagamento(parametroPagamento);

			if (parametroPagamento.getGateway().trim().equalsIgnoreCase("sitef")) {
				confirmacaoDePagamento = pagamentoSitef(parametroPagamento.getIp(),parametroPagamento.getChave() ,confirmacaoDePagamento);
			}else{
				if (parametroPagamento.getGateway().trim().equalsIgnoreCase("cielo")) {
					Boolean producao = parametroPagamento.getProducao() == null ? true :  parametroPagamento.getProducao();
					confirmacaoDePagamento = pagamentoCielo(parametroPagamento.getChave(),parametroPagamento.getIp(), confirmacaoDePagamento,producao);
				}else{
					if (parametroPagamento.getGateway().trim().equalsIgnoreCase("rede")) {
						Boolean producao = parametroPagamento.getProducao() == null ? true :  parametroPagamento.getProducao();
						confirmacaoDePagamento = pagamentoRede(confirmacaoDePagamento,parametroPagamento.getChave(),producao);
					}else if(parametroPagamento.getGateway().trim().equalsIgnoreCase("adyen")){
						Boolean producao = parametroPagamento.getProducao() == null ? true :  parametroPagamento.getProducao();
						confirmacaoDePagamento = pagamentoAdyen(confirmacaoDePagamento,parametroPagamento.getChave(),parametroPagamento.getIp(),producao);
					}else{
							throw new Exception("Gateway nao configurado corretamente");
					}
				}
			}
		} catch (BusinessException e) {
			log.error(e);
			confirmacaoDePagamento = gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			throw new BusinessException(e.getMessage());
		} catch (Exception e) {
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Exception Pagamento: " + e));
			log.error(e);
			return confirmacaoDePagamento;
		}
		confirmacaoDePagamento = gravarCarrinhoSucesso(confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
		return confirmacaoDePagamento;
	}
	
	public String validaTamanho(String string, Integer minimo, Integer max,String caracter){
		if(string == null){
			return "";
		}else{
			if(string.length() < minimo){
				string = StringUtils.rightPad(string, minimo, caracter);
				return string;
			}else if(string.length() > max){
				return string.substring(0, max);
			}else{
				return string;
			}	
		}
	}
	
	private ConfirmacaoDePagamento pagamentoAdyen(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException {
        	try{
        		List<AnyType2AnyTypeMapEntry> list = new ArrayList<AnyType2AnyTypeMapEntry>();
        		PaymentRequest payment = new PaymentRequest();
        		String localizador = null;
        		String nomeComprador = confirmacaoDePagamento.getCliente().getNomeCliente();
        		
        		/* Dados do Cliente */
        		list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
        				confirmacaoDePagamento.getCliente().getIdCliente().toString()));
        		payment.setShopperEmail(confirmacaoDePagamento.getCliente().getEmail());
        		payment.setShopperReference(confirmacaoDePagamento.getCliente().getNumDoc2());
        		payment.setTelephoneNumber(confirmacaoDePagamento.getCliente().getCel());
        		if (confirmacaoDePagamento.getCliente().getDataNasc() != null){
        			Calendar dataNascimento = new GregorianCalendar();
        			payment.setDateOfBirth(dataNascimento);
        		}
        		payment.setSocialSecurityNumber(confirmacaoDePagamento.getCliente().getNumDoc2());
        		
        		/* Informações do Navegador */ 
        		if (confirmacaoDePagamento.getHeaderAccept() != null &&
        				confirmacaoDePagamento.getHeaderUserAgent() != null)
        		{
        			BrowserInfo infoNavegador = new BrowserInfo();
        			infoNavegador.setAcceptHeader(confirmacaoDePagamento.getHeaderAccept());
        			infoNavegador.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());
        			payment.setBrowserInfo(infoNavegador);
        		}
        		
        		String user = "";
        		String merchantAccount = "";
        		if (chave.contains("|"))
        		{
        			String[] keys = chave.split("\\|");
        			user = keys[0];
        			if (keys.length > 2 && confirmacaoDePagamento.getParcelas().intValue() > 6)
        			{
        				merchantAccount = keys[2];
        			}
        			else
        			{
        				if (keys[1].contains("-"))
        				{
            				String[] valores = keys[1].split("\\-");
            				merchantAccount = valores[0];	
        				}
        				else
        				{
        					merchantAccount = keys[1];
        				}
        			}
        		}
        		
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("AYDEN"));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("User|MerAc: " + user.concat(" - ").concat(merchantAccount)));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Bandeira  : " + confirmacaoDePagamento.getBandeira()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat(
        				"Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: "
        					+ confirmacaoDePagamento.getVlrTaxaConveniencia() + " = "
        					+ (confirmacaoDePagamento.getVlrTotalTransacao()
        						.add(confirmacaoDePagamento.getVlrTaxaConveniencia()))));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Cliente   : " + confirmacaoDePagamento.getNome()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Parcelas  : " + confirmacaoDePagamento.getParcelas()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Chave     : " + chave));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        				.concat("Producao  : " + (isProducao ? "PRODUCAO" : "HOMOLOG")));

        		payment.setMerchantAccount(merchantAccount);
        		
        		BigDecimal vlr = confirmacaoDePagamento.getVlrTotalTransacao()
        				.add(confirmacaoDePagamento.getVlrTaxaConveniencia());
        		
        		Amount amount = new Amount();
        		amount.setCurrency("BRL");
        		
        		amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString()
        				.replace(".", "")));
  
        		payment.setAmount(amount); /* Valor a ser cobrado */
        		
        		/* Parcelas Adyen */
        		Installments installments = new Installments();
        		installments.setValue(confirmacaoDePagamento.getParcelas().shortValue());
        		payment.setInstallments(installments);
        		
        		/* IP Adyen */
        		payment.setShopperIP(confirmacaoDePagamento.getIp());
        		
        		/* Nome Completo */
        		Name name = new Name();
        		if (nomeComprador.trim().contains(" ")){
        			String[] nomeSeparado = nomeComprador.split(" ");
        			String nomeRestante = nomeComprador.replaceAll(nomeSeparado[0],"");
        			
        			name.setFirstName(nomeSeparado[0]);
        			name.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
        		}
        		else
        		{
	   	   			name.setFirstName(nomeComprador);
	   	   		}
	   	   		
	   	   		name.setGender(Gender.UNKNOWN);
	   	   	
	   	   		payment.setShopperName(name);
	   	   		
	   	   		int contador = 0;
	   	   		int contadorLeg = 0;
	   	   		List<Passagem> lsLegs = new ArrayList<Passagem>();
	   	   		Boolean existeLeg = false;
	   	   		
	   	   	SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
	   	   SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
	   	   		
	   	   		/* Dados Gerais */
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.travel_agency_name","Internet")); ////Nome da agencia
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.agency.plan_name","in"));         ////Tipo Fatura
	   	   		
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline_airline_code","1"));
	   	   		//Será utilizada a data de embarque + hora da passagem com menor horário
	   	   		
	   	   		Calendar dataHoraViagem = Calendar.getInstance();
	   	   	
	   	   		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda())
	   	   		{
	   	   			contador++;
	   	   			
	   	   			if (contador == 1)
	   	   			{
	   	   				dataHoraViagem = Calendar.getInstance();
	   	   				
	   	   				//Preenche a data da viagem
	   	   				try {
		   	   				if(p.getViagem().getDataViagem().contains("/")){
				   	   			dataHoraViagem.setTime(
		   		        		new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}else{
		   		   			dataHoraViagem.setTime(
		   			   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
	   	   				} catch (ParseException e) {
							log.error(e);
						}
	   	   				//Preenche a hora do inicio da viagem
	   	   				String[] hora = 				p.getViagem().getPartida().split(":");

	   	   				dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
	   	   				dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			
	   	   		localizador = p.getLocalizador();
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}
	   	   			else{
		   	   			
		   	   			Calendar dataHoraViagemAuxiliar = Calendar.getInstance();
		   	   			
		   	   			//Preenche a data da viagem
		   	   			try {
		   	   				if(p.getViagem().getDataViagem().contains("/")){
				   	   			dataHoraViagemAuxiliar.setTime(
		   		   				new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}else{
		   		   			dataHoraViagemAuxiliar.setTime(
		   			   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
		   					
		   				} 
		   	   			catch (ParseException e) {
		   					log.error(e);
		   				}
		   	   			//Preenche a hora do inicio da viagem
		   	   			String[] hora = 					p.getViagem().getPartida().split(":");
	
		   	   			dataHoraViagemAuxiliar.set(Calendar.HOUR, formataInt(hora[0]));
		   	   			dataHoraViagemAuxiliar.set(Calendar.MINUTE, formataInt(hora[1]));
			
		   	   			//Caso seja uma data menor, irá substituir	
		   	   			if (dataHoraViagem.compareTo(dataHoraViagemAuxiliar) > 0){
		   	   				dataHoraViagem = dataHoraViagemAuxiliar;
		   	   			}
	   	   			}
	   	   			
	   	   			
		   	   		int index = p.getPassageiro().getNome().trim().indexOf(" ");
	   	   			if(index > 0){
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name" , validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
	   	   			}else{
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}	
		   	   				
		   	   		
		   	   		/* Legs para grupo mesmo trecho e data */
		   	   		//Verifica se o trecho já foi registrado como Leg (legs são trechos únicos)
		   	   		if (!lsLegs.isEmpty()){
			   	   		for(Passagem pLeg : lsLegs)
			   	   		{
			   	   			//Caso seja a mesma data e origem / destino, é atribuido como existente
			   	   			if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
			   	   					p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
			   	   					p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem()) )
			   	   			{
			   	   				existeLeg = true;
			   	   			}
			   	   		}
		   	   		}
	   	   			
	   	   			//Caso não exista esse trecho + data, preenche as informações para gerar as Legs
		   	   		if (!existeLeg)
	   	   			{
			   	   		lsLegs.add(p);
			   	   		contadorLeg ++;

				    	SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    		
				    	//Informação sobre a data e hora da embarcação
				    	list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel" , sfyyyyMMddHHmm.format(dataHoraViagem.getTime())));

		   	   			list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport" , validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		   	   			
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number" , validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code" , validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel" , validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code" , validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		   			
						//Numero do bilhete a partir do localizador
						if(p.getLocalizador() != null){
			   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number" , validaTamanho(p.getLocalizador(), 1, 150, " ")));
						}
	   	   			}
	   	   			
		   	   		existeLeg = false;
	   	   		}

	   	   		/* Passageiros - Volta */
	   	   		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta())
	   	   		{
	   	   			contador++;
	   	   			
		   	   		int index = p.getPassageiro().getNome().indexOf(" ");
	   	   			if(index > 0){
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name" , validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
	   	   			}
	   	   			else{
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}
	   	   			
	   	   			/* Legs para grupo mesmo trecho e data */
	   	   			if (!lsLegs.isEmpty())
	   	   			{
		   	   			for(Passagem pLeg : lsLegs)
		   	   			{
		   	   				if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(
		   	   					pLeg.getViagem().getOrigem().getCidade()) &&
		   	   					p.getViagem().getDestino().getCidade().equalsIgnoreCase(
		   	   					pLeg.getViagem().getDestino().getCidade()) &&
		   	   					p.getViagem().getDataViagem().equalsIgnoreCase(
		   	   					pLeg.getViagem().getDataViagem()) )
		   	   				{
		   	   					existeLeg = true;
		   	   				}
		   	   			}
	   	   			}

	   	   			if (!existeLeg)
	   	   			{
		   	   			lsLegs.add(p);
		   	   			contadorLeg++;
						
		   	   		//preenche a data da viagem
		   	   			Calendar dataHoraViagemVolta = Calendar.getInstance();
		   	   				try {
		   	   				if(p.getViagem().getDataViagem().contains("/")){
		   	   			dataHoraViagemVolta.setTime(
            		   		new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
            		   		}else{
            		   			dataHoraViagemVolta.setTime(
		   		   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
		   	   				}catch (ParseException e) {
		   	   					log.error(e);
		   	   				}
		   	   				
		   	   			//preenche a hora do inicio da viagem
		   	   			String[] hora = 					p.getViagem().getPartida().split(":");
		
		   	   			dataHoraViagemVolta.set(Calendar.HOUR, formataInt(hora[0]));
		   	   			dataHoraViagemVolta.set(Calendar.MINUTE, formataInt(hora[1]));
		
				    	//Informação sobre a data e hora da embarcação
				    	SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel" ,
							sfyyyyMMddHHmm.format(dataHoraViagemVolta.getTime())));

		   	   			list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport" , 
		   	   				validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		   	   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number" , validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code" , validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel" , validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code" ,
		   					validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		   			
		   	   			//Numero do bilhete a partir do localizador
						if(p.getLocalizador() != null){
			   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number" , validaTamanho(p.getLocalizador(), 1, 150, " ")));
						}
	   	   			}
	   	   			
		   	   		existeLeg = false;
	   	   		}
	   	   		
	   	   		if(confirmacaoDePagamento.getAdyenFingerPrint() != null){
	   	   			payment.setDeviceFingerprint(confirmacaoDePagamento.getAdyenFingerPrint());
	   	   		}

	   		/* Merchant*/
	   	   	if(localizador != null){
	   	   		payment.setReference(localizador + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	   	   	}
	   	   	else{
	   	   		payment.setReference(formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	   	   	}
			
	   		list.add(new AnyType2AnyTypeMapEntry("card.encrypted.json", confirmacaoDePagamento.getAdyenEncryptedData()));
	   		
	   		AnyType2AnyTypeMapEntry[] map1 = list.toArray(new AnyType2AnyTypeMapEntry[0]);
     		payment.setAdditionalData(map1);
     		
     		if(confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
     			Recurring r = new Recurring();
     			r.setContract("ONECLICK");
     			r.setRecurringDetailName(confirmacaoDePagamento.getCliente().getIdCliente().toString());
     			payment.setRecurring(r);
     		}
     		
     		payment.setDeliveryDate(dataHoraViagem);

     		PaymentResult paymentResult = null;
     		try{
     			
     			paymentResult = Adyen.authorise(payment, isProducao, user, senha);

     		}catch(AxisFault e){
     			
     			log.error("pagamento Adyen AxisFault: " , e);
     			log.error("pagamento Adyen AxisFault: " + e.getMessage());
     			log.error(confirmacaoDePagamento.getHashId().concat(" - ")
     					.concat("pagamento Adyen AxisFault: " + e.getMessage()));
     			
     			if(e.getMessage().contains("SocketTimeoutException") || 
     					e.getMessage().contains("UnknownHostException")){
     				 
     				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			PaymentResult paymentResult2 = Adyen.authoriseRetry(payment, isProducao, user, senha);
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
                 	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
                 	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			paymentResult = paymentResult2;

     			}
         	}
        			
     		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				.concat("ADYEN RESP PAGAMENTO: " + paymentResult.getResultCode()));

     		if (paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod()))
     		{
     					//sitefAutoNsu - pspReference - Código de referência atribuído a cada uma das solicitações de pagamentos efetuadas com sucesso (autorizado ou recusado)
     		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
    				confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
 					confirmacaoDePagamento.setSitefNsuHost("");
	     			if (paymentResult.getAdditionalData() != null)
	     			{
	     				for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData())
	     				{
	     					if (map.getKey().equals("acquirerReference"))
	     					{
	     						confirmacaoDePagamento.setSitefNsuHost(map.getValue().toString());
	     						break;
	     					}
	     				}
	     			}
					//sitefAutoCode - authCode - Código Único retornado pela operadora
					confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
					confirmacaoDePagamento.setPagamentoCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
				confirmacaoDePagamento.setAdyenMerchantReference(payment.getReference());
     		
     			/* Formatando data de Pagamento */
     				SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     				confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
     				
     				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				 	.concat("ADYEN : Score" ));
     				try {
	     					if (paymentResult.getFraudResult() != null){
	     	     				confirmacaoDePagamento.setPontuacao(paymentResult.getFraudResult().getAccountScore());
	     	     				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
	     					     	.concat("ADYEN : Score : " + paymentResult.getFraudResult().getAccountScore()));
	     					}
     				} catch (Exception e) {
     					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				     	.concat("ADYEN : Score nao ok"));
     				}

     			} else{
			log.error(confirmacaoDePagamento.getHashId().concat(" - ")
				.concat("Mensagem ADYEN ERRO COD: " + paymentResult.getResultCode()
					+ " PSP REFERENCE: " + paymentResult.getPspReference()));
	     			
					if(paymentResult.getRefusalReason() != null
							&& paymentResult.getRefusalReason().equals(AdyenRetornos.FRAUD.getCod())){
					log.error(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Mensagem ADYEN ERRO MSG: " + paymentResult.getRefusalReason()
							+ " PSP REFERENCE: " + paymentResult.getPspReference()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat(
							"ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima."));
		     				throw new BusinessException(
		     						"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada " +
		     				"pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima.");
		     			}
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat(
							"ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente."));
					throw new BusinessException(
						"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
     			}
     		
        	} catch (Exception e){
				log.error("pagamento Adyen:", e);
				throw new BusinessException("ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
			}
	   		return confirmacaoDePagamento;
	}

	public RecurringDetailsResult listarToken(Cliente cliente, ParametrosPagamento parametroPagamento){
		
		String chave = parametroPagamento.getChave();
		String senha = parametroPagamento.getIp();
		boolean isProducao = parametroPagamento.getProducao();
		
		String user = "";
		String merchantAccount = "";
		if (chave.contains("|"))
		{
			String[] keys = chave.split("\\|");
			user = keys[0];
			merchantAccount = keys[1];
		}
		
		RecurringDetailsRequest req = new RecurringDetailsRequest();
		req.setMerchantAccount(merchantAccount);
		Recurring r= new Recurring();
	    r.setContract("ONECLICK");
	    r.setRecurringDetailName(cliente.getIdCliente().toString());
	    req.setRecurring(r);
	    req.setShopperReference(cliente.getIdCliente().toString());
	    
	    RecurringDetailsResult recurringDetailsResult = Adyen.recuperacao(req, isProducao, user, senha);
	    		
	    return recurringDetailsResult;
	}
	
	private ConfirmacaoDePagamento pagamentoRede(ConfirmacaoDePagamento confirmacaoDePagamento,String chave, boolean isProducao) throws BusinessException {
		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira()==null?"":confirmacaoDePagamento.getBandeira().toUpperCase());
		confirmacaoDePagamento.setSitefNsu("999");
		confirmacaoDePagamento.setSitefNsuHost("999");
		confirmacaoDePagamento.setPagamentoAutorizacao("999");
		return confirmacaoDePagamento;
	}

	public ParametrosPagamento buscarParametroPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
        ParametrosPagamento parametroPagamento = new ParametrosPagamento();       
        parametroPagamento.setChave(bundle.getString("pagamento.chave"));
        parametroPagamento.setEmpresaSigla(bundle.getString("pagamento.empresasigla"));
        parametroPagamento.setGateway(bundle.getString("pagamento.gateway"));
        parametroPagamento.setIp(bundle.getString("pagamento.ip"));
        parametroPagamento.setProducao(Boolean.valueOf(bundle.getString("pagamento.producao")));
		return parametroPagamento;
	}

	public ConfirmacaoDePagamento gravarCarrinhoErro(String statusOperacao,
			ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy"); 
		Pagamento pagamento = new Pagamento();
		DateUtil du = new DateUtil();
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Carrinho carrinho = new Carrinho();
			String[] hora = p.getViagem().getPartida().split(":");
			String[] horaChegada = p.getViagem().getChegada().split(":");
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			try {
				dataHoraViagem.setTime(
					new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
				dataHoraChegada.setTime(du.somarDia(sf.parse( p.getViagem().getDataViagem() ), formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			carrinho.setDataViagem(dataHoraViagem.getTime());
			
			dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
			carrinho.setDataChegada(dataHoraChegada.getTime());
			
			
			carrinho.setStatus(statusOperacao);
			carrinho.setTarifa(p.getTarifa());
			carrinho.setImpostosTaxasOutros(p.getImpostosTaxasSemSeguro());
			carrinho.setPontos(p.getQuantidadePontos());
			carrinho.setDataVenda(new Date());
			carrinho.setOrigem(p.getViagem().getOrigem());
			carrinho.setDestino(p.getViagem().getDestino());
			carrinho.setNomePassageiro(p.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(p.getPassageiro().getDocumento());
			carrinho.setPoltrona(formataInt(p.getPassageiro().getPoltrona()));
			carrinho.setSeguro(seguro.equals("1")?p.getPreco():p.getPrecoSemSeguro());
			carrinho.setServico(p.getViagem().getServico());
			carrinho.setGrupo(p.getViagem().getGrupo());
			carrinho.setEmpresaSigla(p.getViagem().getEmpresaSigla());
			carrinho.setEmpresa(p.getViagem().getEmpresa());
			carrinho.setTransacaoId(p.getIdTransacao());
			pagamento.getCarrinhos().add(carrinho);
		}
		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Carrinho carrinho = new Carrinho();
			String[] hora = p.getViagem().getPartida().split(":");
			String[] horaChegada = p.getViagem().getChegada().split(":");
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			try {
				dataHoraViagem.setTime(
					new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
				dataHoraChegada.setTime(du.somarDia(sf.parse( p.getViagem().getDataViagem() ), formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			carrinho.setDataViagem(dataHoraViagem.getTime());
			
			dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
			carrinho.setDataChegada(dataHoraChegada.getTime());
			
			carrinho.setBilhete("");
			carrinho.setNumOperacion("");
			carrinho.setStatus(statusOperacao);
			carrinho.setTarifa(p.getTarifa());
			carrinho.setImpostosTaxasOutros(p.getImpostosTaxasSemSeguro());
			carrinho.setPontos(p.getQuantidadePontos());
			carrinho.setDataVenda(new Date());
			carrinho.setOrigem(p.getViagem().getOrigem());
			carrinho.setDestino(p.getViagem().getDestino());
			carrinho.setNomePassageiro(p.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(p.getPassageiro().getDocumento());
			carrinho.setPoltrona(formataInt(p.getPassageiro().getPoltrona()));
			carrinho.setSeguro(seguro.equals("1")?p.getPreco():p.getPrecoSemSeguro());
			carrinho.setServico(p.getViagem().getServico());
			carrinho.setGrupo(p.getViagem().getGrupo());
			carrinho.setEmpresaSigla(p.getViagem().getEmpresaSigla());
			carrinho.setEmpresa(p.getViagem().getEmpresa());
			carrinho.setTransacaoId(p.getIdTransacao());
			pagamento.getCarrinhos().add(carrinho);
		}
		pagamento.setGateway(confirmacaoDePagamento.getGateway());
		pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
		pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
		pagamento.setNumeroCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
		pagamento.setBandeira(confirmacaoDePagamento.getBandeira().toUpperCase());
		pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
		pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
		pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
		pagamento.setIp(confirmacaoDePagamento.getIp());
		pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());
		pagamento.setNsuHost(confirmacaoDePagamento.getSitefNsuHost());
		pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
		pagamento.setMerchantReference(confirmacaoDePagamento.getAdyenMerchantReference());
		pagamento.setTid(tid);
		pagamento.setCliente(confirmacaoDePagamento.getCliente().getIdCliente());
		if (confirmacaoDePagamento.getHashId() != null ) {
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Gravando erro: " + statusOperacao + " Pagamento_Id : " + pagamento.getId()));
		} else {
			log.info("Gravando erro: " + statusOperacao + " Pagamento_Id : " + pagamento.getId());
		}
		enviarDadosDePagamentoRjIntegra(pagamento);
		
		return confirmacaoDePagamento;
	} 

	public static int formataInt (String num) {
		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" +  num + ") nao inteiro" );
			horaMinFormatado = 0;
		}
		
		return horaMinFormatado;
	}
	
	public ConfirmacaoDePagamento enviarBilhetesParaConfirmacao(ConfirmacaoDePagamento confirmacaoDePagamento) throws ParseException {
		
		Boolean ocorreuErro = Boolean.FALSE;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String empresa = "";
		DateUtil du = new DateUtil();
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		Pagamento pagamento = new Pagamento();
		
		//IDA
		try {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda() ) {
				AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
				Carrinho carrinho = new Carrinho();
				Confirmacao confirma = null;
				
				InterfaceXMLPassagens xml = null;
				Integer marcaId = null;
				String auxiliar = "";
				
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				
				try{
				auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;
					if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
						marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					}
				}catch(NullPointerException ex){
					log.error(ex);
					return null;
				}

				if(auxiliarTotalBus == null )
				{
					auxiliarTotalBus = new AuxiliarTotalBus(); 
				}
				String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
				String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
				String agencia = getAgencia();
				String idTransacao = passagem.getIdTransacao();
				String nomePassageiro = passagem.getPassageiro().getNome();
				String documentoPassageiro = passagem.getPassageiro().getDocumento();
				String grupo = passagem.getViagem().getGrupo();
				Integer parcelas = 1;
				String bandeiraFPag = confirmacaoDePagamento.getBandeira();
				String segurow2i = "0";
				String operadorSrvpUsuario = usuarioAgencia();
				String operadorSrvpSenha = estacaoAgencia();
				BigDecimal taxaConveniencia = new BigDecimal(0);
				BigDecimal importePegadio = new BigDecimal(0);
				SeguroW2iTotalBus seguroW2iTotalBus = null;
				String categoria = passagem.getPassageiro().getCodCategoria();
				String cliente = confirmacaoDePagamento.getCliente().getNumDoc2();
				
				String numNsu = "0";
				String numNsuHost = "0";
				String numAutorizacao = "0";
				String numCartao = "0";
				if(!ocorreuErro)
				{
					confirma = xml.confirma( idTransacao, nomePassageiro, documentoPassageiro, bandeiraFPag, grupo, seguro, "0", categoria, cliente,"0","0","0","0", parcelas, null,
						origem, destino, agencia, auxiliarTotalBus.getData(), passagem.getPassageiro().getPoltrona(), auxiliarTotalBus.getServico(),
						auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), importePegadio, auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia,
						empresa, operadorSrvpUsuario, operadorSrvpSenha, null, seguroW2iTotalBus, auxiliar, null);
						
				}

				if( confirma != null && !confirma.getErro() ) {
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(
							new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraViagem.setTime(
									new Date( sformat.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else{
						dataHoraViagem.setTime(
							new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 1 - ", e);
					}
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());
					
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA VIAGEM : " + sfDataHora.format(
							dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), 
								formataInt(passagem.getViagem().getDiaChegada())));	
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraChegada.setTime(du.somarDia( sformat.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 2 - ", e);
					}
					
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					
					passagem.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setNumOperacion(confirma.getLocalizador());
				}else{
					ocorreuErro = Boolean.TRUE;
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
				}
				
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(passagem.getViagem().getOrigem());
				carrinho.setDestino(passagem.getViagem().getDestino());
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro());
				carrinho.setPontos(passagem.getViagem().getQuantidadePontos());
				carrinho.setTarifa(passagem.getTarifa());
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setStatus(confirmacaoDePagamento.getStatusOperacao());
				pagamento.getCarrinhos().add(carrinho);
			}
		} catch (Exception e) {
			ocorreuErro = Boolean.TRUE;
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			log.info("Ocorreum um erro na confirmacao " +  e);
			devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
		}
		
		//Volta
		try {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta() ) {
				
				AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
				Carrinho carrinho = new Carrinho();
				Confirmacao confirma = null;
				
				InterfaceXMLPassagens xml = null;
				Integer marcaId = null;
				String auxiliar = "";
				
				
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				try{
				auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;	
					if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
						marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					}
				}catch(NullPointerException ex){
					log.error(ex);
					return null;
				}
				
				if(auxiliarTotalBus == null )
				{
					auxiliarTotalBus = new AuxiliarTotalBus(); 
				}
				String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
				String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
				String idTransacao = passagem.getIdTransacao();
				String nomePassageiro = passagem.getPassageiro().getNome();
				String documentoPassageiro = passagem.getPassageiro().getDocumento();
				String grupo = passagem.getViagem().getGrupo();
				Integer parcelas = 1;
				String bandeiraFPag = ""; 
				String segurow2i = "0";
				String operadorSrvpUsuario = null;
				String operadorSrvpSenha = null;
				String desconto = passagem.getDesconto();
				BigDecimal taxaConveniencia = new BigDecimal(0);
				BigDecimal importePegadio = new BigDecimal(0);
				SeguroW2iTotalBus seguroW2iTotalBus = null;
				String categoria = "";
				String cliente = confirmacaoDePagamento.getCliente().getNumDoc2();
				
				String numNsu = "0";
				String numNsuHost = "0";
				String numAutorizacao = "0";
				String numCartao = "0";

				if(!ocorreuErro){
					confirma = xml.confirma( idTransacao, nomePassageiro, documentoPassageiro, "", grupo, seguro, "0", "", cliente, "0", "0", "0", "0", parcelas, desconto,
						origem, destino, auxiliarTotalBus.getAgencia(), auxiliarTotalBus.getData(), passagem.getPassageiro().getPoltrona(), auxiliarTotalBus.getServico(),
						auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), importePegadio, auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia,
						empresa, operadorSrvpUsuario, operadorSrvpSenha, null, seguroW2iTotalBus, auxiliar, null);
				}
				if (confirma != null && !confirma.getErro()) {
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
					passagem.setBilhete(confirma.getAssento().getBilhete());
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(
							new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraViagem.setTime(
									new Date( sformat.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
						else{
						dataHoraViagem.setTime(
							new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 1 - ", e);
					}
					
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());

					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA VIAGEM : " + sfDataHora.format(dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), 
								formataInt(passagem.getViagem().getDiaChegada())));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraChegada.setTime(du.somarDia( sformat.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 2 - ", e);
					}
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					carrinho.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setNumOperacion(confirma.getLocalizador());
				}else{
					ocorreuErro = Boolean.TRUE;
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
				}
				
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(passagem.getViagem().getOrigem());
				carrinho.setDestino(passagem.getViagem().getDestino());
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro());
				carrinho.setPontos(passagem.getViagem().getQuantidadePontos());
				carrinho.setTarifa(passagem.getTarifa());
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setStatus(confirmacaoDePagamento.getStatusOperacao());
				pagamento.getCarrinhos().add(carrinho);
			}
		} catch (Exception e) {
			ocorreuErro = Boolean.TRUE;
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			log.info("Ocorreum um erro na confirmacao " +  e);
			devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
		}
		
		pagamento.setCliente(confirmacaoDePagamento.getCliente().getIdCliente());
		pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
		pagamento.setIp(confirmacaoDePagamento.getIp());
		enviarDadosDePagamentoRjIntegra(pagamento);
		confirmacaoDePagamento.setPagamento(pagamento);
		
		return confirmacaoDePagamento;
		
	}

	private String estacaoAgencia() {
		String estacaoAgencia = null;
		try 
		{
			estacaoAgencia = bundle.getString("pagamento.estacaoAgencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de estação da agência no arquivo de propriedades da aplicação");
		}
		return estacaoAgencia;
	}

	private String usuarioAgencia() {
		String usuarioAgencia = null;
		try 
		{
			usuarioAgencia = bundle.getString("pagamento.usuarioAgencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de usuário da agência no arquivo de propriedades da aplicação");
		}
		return usuarioAgencia;
	}

	private String getAgencia() {
		String agencia = null;
		try 
		{
			agencia = bundle.getString("pagamento.agencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de agência no arquivo de propriedades da aplicação");
		}
		return agencia;
	}

	private void devolucaoBilhete(ConfirmacaoDePagamento confirmacaoDePagamento, SimpleDateFormat sf,
			Pagamento pagamento ) {
		log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Anulando carrinho confirmado"));
		CancelamentoBs cancelamento = new CancelamentoBs(null, null);
		for (Carrinho c : pagamento.getCarrinhos()) {
			try {
				
				if (c.getBilhete() != null) {
					log.info("DEVOLUCAO BILHETE: " + c.getBilhete());
					cancelamento.devolucao(c.getOrigem(), c.getDestino(), c.getServico(), 
							sf.format(c.getDataViagem()), c.getGrupo(), c.getPoltrona().toString(),
							c.getBilhete());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void enviarDadosDePagamentoRjIntegra(Pagamento pagamento) {
		Log.info("Enviando objeto Pagamento para RJ Integra");
		
		RjIntegra rjIntegra = new RjIntegra();
		 String idEmpresa =PropertiesUtil.getKey("cadastrobs.empresaId");
		 pagamento.setIdEmpresa(Integer.parseInt(idEmpresa));
		String urlMetodo = "/rest/fidelidade/pagamentos";
		
		if (rjIntegra.isParametrosRjIntegraConfigurados()) {
			String json = new ManipulationJson().toJson(pagamento);
			rjIntegra.executPost(urlMetodo, json);
		}
	}

	public ConfirmacaoDePagamento gravarCarrinhoSucesso(ConfirmacaoDePagamento confirmacaoDePagamento, String statusOperacao) throws BusinessException {

		log.info("Iniciando gravarCarrinhoSucesso() | HashId "
			+ (confirmacaoDePagamento.getHashId() == null ? " null " : confirmacaoDePagamento.getHashId()));
		
		if (confirmacaoDePagamento.getHashId() == null) {
			confirmacaoDePagamento.setHashId(ValidacaoUtil.gerarLocalizador(6));
		}

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy"); 
		SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
		Pagamento pagamento = new Pagamento();
		Boolean erro = false;
		DateUtil du = new DateUtil();
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		String segurow ="0";
		String idLocalizador =  ValidacaoUtil.gerarLocalizador(6);
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
		
		qtdPassagens = confirmacaoDePagamento.getLsPassagemIda().size() + confirmacaoDePagamento.getLsPassagemVolta().size();
		
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {
			Carrinho carrinho = new Carrinho();
			try {
				InterfaceXMLPassagens xmlIda = null;
				String nomeLocalizador = "";

				try {
					xmlIda = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}

				//O id localizador IDA
				nomeLocalizador = idLocalizador + "|" + passagem.getPassageiro().getNome();
				if (xmlIda instanceof AcessoDriver) {
					idLocalizador = passagem.getLocalizador();
					nomeLocalizador = idLocalizador + "|" + passagem.getPassageiro().getNome();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador TotalBus: " + idLocalizador));
				}
				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
				Confirmacao confirmacao = null;
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA INSTANCIA   : " + ( (Object) xmlIda ).getClass().getName()));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA IDTransacao : " + passagem.getIdTransacao()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Nome        : " + passagem.getPassageiro().getNome()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Doc         : " + passagem.getPassageiro().getDocumento()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA CPF         : " + passagem.getPassageiro().getCpf()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Grupo       : " + passagem.getViagem().getGrupo()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Seguro | w2 : " + seguro + " | " + segurow));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA SitefNsu    : " + confirmacaoDePagamento.getSitefNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Autorizacao : "
					+ confirmacaoDePagamento.getPagamentoAutorizacao()));
				
				try {
					confirmacao = confirmaNovo(passagem, nomeLocalizador, seguro, segurow, confirmacaoDePagamento);
					} catch (NullPointerException npe) {
					log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() confirmacao = null" + npe.getMessage(), npe);
				}

				if (confirmacao == null) {
					log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro na confirmacao: " 
						+ passagem.getIdTransacao()
						+ " Nome: " + passagem.getPassageiro().getNome()
						+ " Doc: " + passagem.getPassageiro().getDocumento()
						+ " Grupo: " + passagem.getViagem().getGrupo()
						+ " Seguro: " + confirmacaoDePagamento.getSeguro()
						+ " NSU (Seq) | Aut " + confirmacaoDePagamento.getSitefNsu() + " " + confirmacaoDePagamento.getPagamentoAutorizacao()));

					erro = true;
					try {
						carrinho.setDataViagem(du.formataData(passagem.getViagem().getDataViagem()));
					} catch (Exception e) {
						e.printStackTrace();
					} 
					carrinho.setStatus("ERRO");
				} 
				else {
					passagem.setBilhete(confirmacao.getAssento().getBilhete());
					passagem.setLocalizador(idLocalizador);
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("CONFIRMACAO IDA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraViagem.setTime(new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
						else {
							dataHoraViagem.setTime(new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 1 - ", e);
					}
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA VIAGEM : " + sfDataHora.format(dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), formataInt(passagem.getViagem().getDiaChegada())));	
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 2 - ", e);
					}
					  
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA CHEGAD : " + sfDataHora.format(
							dataHoraChegada.getTime())));
					carrinho.setNumOperacion(idLocalizador);
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					carrinho.setStatus(statusOperacao);
				}
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(passagem.getViagem().getOrigem());
				carrinho.setDestino(passagem.getViagem().getDestino());
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro());
				carrinho.setTarifa(passagem.getTarifa());
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setPontos(passagem.getQuantidadePontos());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setTransacaoId(passagem.getIdTransacao());

				pagamento.getCarrinhos().add(carrinho);
			} catch (Exception e) {
				log.error("2 NullPointer PagamentoBS.gravarCarrinhoSucesso() " 
					+ e.getMessage(), e);
				e.printStackTrace();
				erro = true;
				carrinho.setStatus("ERRO");
			} 
		}

		for (Passagem passagemVolta : confirmacaoDePagamento.getLsPassagemVolta()) {
			Carrinho carrinho = new Carrinho();
			try {

				InterfaceXMLPassagens xmlIda = null;
				try {
					xmlIda = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				String nomeLocalizador = idLocalizador + "|" + passagemVolta.getPassageiro().getNome();
				if (xmlIda instanceof AcessoDriver) {
					idLocalizador = passagemVolta.getLocalizador();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador TotalBus: " + idLocalizador));
				}
				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
				Confirmacao confirmacao = null;
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA INSTANCIA   : " + ( (Object) xmlIda ).getClass().getName()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA IDTransacao : " + passagemVolta.getIdTransacao()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Nome        : " + passagemVolta.getPassageiro().getNome()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Doc         : " + passagemVolta.getPassageiro().getDocumento()));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA CPF        \t\t : " + passagemVolta.getPassageiro().getCpf()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Grupo       : " + passagemVolta.getViagem().getGrupo()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Seguro | w2 : " + seguro + " | " + segurow));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA SitefNsu    : " + confirmacaoDePagamento.getSitefNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Autorizacao : "
						+ confirmacaoDePagamento.getPagamentoAutorizacao()));
		
				try {
					confirmacao = confirmaNovo(passagemVolta, nomeLocalizador, seguro, segurow, confirmacaoDePagamento);
					} 
				catch (NullPointerException npe) {
					log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() confirmacao = null"
						+ npe.getMessage(), npe);
				}
		
				//Se a confirmação falhou
				if (confirmacao == null) {
					
					log.error(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Erro na confirmacao: " 
						+ passagemVolta.getIdTransacao()
						+ " Nome: " + passagemVolta.getPassageiro().getNome()
						+ " Doc: " + passagemVolta.getPassageiro().getDocumento()
						+ " Grupo: " + passagemVolta.getViagem().getGrupo()
						+ " Seguro: " + confirmacaoDePagamento.getSeguro()
						+ " NSU (Seq) | Aut " + confirmacaoDePagamento.getSitefNsu() + " " + confirmacaoDePagamento.getPagamentoAutorizacao()));
					
					erro = true;
					
					try {
						carrinho.setDataViagem(du.formataData(passagemVolta.getViagem().getDataViagem()));
					} catch (Exception e) {
						e.printStackTrace();
					} 
					carrinho.setStatus("ERRO");
				} 
				else {
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Confirma passagem OK: Bilhete: " + confirmacao.getAssento().getBilhete() + " Localizador: " + confirmacao.getAssento().getLocalizador()));
					passagemVolta.setBilhete(confirmacao.getAssento().getBilhete());
					passagemVolta.setLocalizador(idLocalizador);
					String[] hora = passagemVolta.getViagem().getPartida().split(":");
					String[] horaChegada = passagemVolta.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA VIAGEM      : " + passagemVolta.getViagem().getDataViagem()));
					
					try {
						if(passagemVolta.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraViagem.setTime(new Date( sf2.parse( passagemVolta.getViagem().getDataViagem() ).getTime()));
						}
						else{
							dataHoraViagem.setTime(new Date( sf.parse( passagemVolta.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 1 - ", e);
					}
					
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					
					carrinho.setDataViagem(dataHoraViagem.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA VIAGEM : " + sfDataHora.format(
						dataHoraViagem.getTime())));
					
					try {
						if(passagemVolta.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagemVolta.getViagem().getDataViagem() ), 
								formataInt(passagemVolta.getViagem().getDiaChegada())));	
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagemVolta.getViagem().getDataViagem() ), 
								formataInt(passagemVolta.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 2 - ", e);
					}
					
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					
					carrinho.setDataChegada(dataHoraChegada.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA CHEGAD : " + sfDataHora.format(
							dataHoraChegada.getTime())));
					
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					
					carrinho.setNumOperacion(idLocalizador);
					
					carrinho.setStatus(statusOperacao);
				}
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(passagemVolta.getViagem().getOrigem());
				carrinho.setDestino(passagemVolta.getViagem().getDestino());
				carrinho.setNomePassageiro(passagemVolta.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagemVolta.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagemVolta.getPassageiro().getPoltrona()));
				carrinho.setSeguro(seguro.equals("1")?passagemVolta.getPreco():passagemVolta.getPrecoSemSeguro());
				carrinho.setTarifa(passagemVolta.getTarifa());
				carrinho.setImpostosTaxasOutros(passagemVolta.getImpostosTaxasSemSeguro());
				carrinho.setPontos(passagemVolta.getQuantidadePontos());
				carrinho.setServico(passagemVolta.getViagem().getServico());
				carrinho.setGrupo(passagemVolta.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagemVolta.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagemVolta.getViagem().getEmpresa());
				carrinho.setTransacaoId(passagemVolta.getIdTransacao());
				pagamento.getCarrinhos().add(carrinho);

			} catch (Exception e) {
				log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() " 
					+ e.getMessage(), e);
				e.printStackTrace();
				erro = true;
				carrinho.setStatus("ERRO");
			}
		}

		if (erro && !pagamento.getCarrinhos().isEmpty()) {
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat(""));
			//Cancelar vendido na operadora
			try 
			{
				if (!confirmacaoDePagamento.getIdoso())
				{
					anularVendaOperadora(confirmacaoDePagamento, pagamento.getCarrinhos());
				}
			} catch (Exception e)
			{
				log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro devolucao operadora"));
			}
			//devolver passagem
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Anulando compras SRVP"));
			CancelamentoBs cancelamento = new CancelamentoBs(null, null);
			for (Carrinho c : pagamento.getCarrinhos()) {
				try {
					
					if (c.getBilhete() != null) {
						Devolucao devolucao = cancelamento.devolucao(c.getOrigem(), c.getDestino(), c.getServico(), 
								sf.format(c.getDataViagem()), c.getGrupo(), c.getPoltrona().toString(),
								c.getBilhete());
						log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" ").concat(c.getBilhete()).concat(" DEVOLVEU? ").concat(devolucao == null ? "NAO" : "SIM" ));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			pagamento.setGateway(confirmacaoDePagamento.getGateway());
			pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
			pagamento.setNumeroCartao(confirmacaoDePagamento.getPagamentoCartao());//Cartao
			pagamento.setBandeira(confirmacaoDePagamento.getPagamentoOperadora().toUpperCase());
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
			pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
			pagamento.setIp(confirmacaoDePagamento.getIp());
			pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
			pagamento.setTid(tid);
			pagamento.setCliente(confirmacaoDePagamento.getCliente().getIdCliente());
			
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			
			confirmacaoDePagamento.setPagamento(pagamento);
		}
		else {
			pagamento.setGateway(confirmacaoDePagamento.getGateway());
			pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
			pagamento.setNumeroCartao(confirmacaoDePagamento.getPagamentoCartao());//Cartao
			pagamento.setBandeira(confirmacaoDePagamento.getPagamentoOperadora());
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
			pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
			pagamento.setIp(confirmacaoDePagamento.getIp());
			pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());
			pagamento.setNsuHost(confirmacaoDePagamento.getSitefNsuHost());
			pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
			pagamento.setTid(tid);
			pagamento.setMerchantReference(confirmacaoDePagamento.getAdyenMerchantReference());
			pagamento.setCliente(confirmacaoDePagamento.getCliente().getIdCliente());
			confirmacaoDePagamento.setPagamento(pagamento);
			
			confirmacaoDePagamento.setStatusOperacao(statusOperacao);
		}
		
		enviarDadosDePagamentoRjIntegra(pagamento);
		return confirmacaoDePagamento;
	}
	
	

	public ConfirmacaoDePagamento pagamentoSitef(String sitef_server, String sitef_empresa, ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF"));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Operadora     : " + confirmacaoDePagamento.getBandeira()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor         : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + (confirmacaoDePagamento.getVlrTotalTransacao().doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente       : " + confirmacaoDePagamento.getNome()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("OP Seguro     : " + confirmacaoDePagamento.getSeguro()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cartao        : " + formatarCartao(confirmacaoDePagamento.getCartao())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Server  : " + sitef_server));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Empresa : " + sitef_empresa.substring(0, 4)));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Loja    : " + sitef_empresa.substring(4, 8)));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Java Lib      : " + System.getProperty("java.library.path")));
		SitefInternet sitef;
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Antes de Instanciar o Sitef..."));
		try {

			String mesFormatado = String.valueOf(confirmacaoDePagamento.getMes()).length() == 1 ? "0".concat(String.valueOf(confirmacaoDePagamento.getMes())) : String.valueOf(confirmacaoDePagamento.getMes());
			sitef = new SitefInternet(sitef_server, sitef_empresa.substring(0, 4), sitef_empresa.substring(4, 8), confirmacaoDePagamento.getCartao(), mesFormatado.concat(String.valueOf(confirmacaoDePagamento.getAno())));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("consultarCartao"));
			sitef.consultarCartao();
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("cobrar"));

			BigDecimal vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao().add(confirmacaoDePagamento.getVlrTaxaConveniencia());
			
			if (!sitef.cobrar( confirmacaoDePagamento.getCvv(), vlrTransacao, confirmacaoDePagamento.getParcelas())) {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro"));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro Mensagem : " + sitef.getMensagemParaUsuario()));
				throw new BusinessException(sitef.getMensagemParaUsuario());
			}

			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Bandeira    : " + sitef.getBandeiraCartao().toUpperCase()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU         : " + sitef.getNsu()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU HOST    : " + sitef.getNsuHost()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Autorizacao : " + sitef.getNumAutorizacao()));
			
			confirmacaoDePagamento.setPagamentoOperadora( sitef.getBandeiraCartao().startsWith("NAO") 
					? confirmacaoDePagamento.getBandeira() : sitef.getBandeiraCartao().toUpperCase() );
			
			confirmacaoDePagamento.setSitefNsu(sitef.getNsu());
			confirmacaoDePagamento.setSitefNsuHost(sitef.getNsuHost());
			confirmacaoDePagamento.setPagamentoAutorizacao(sitef.getNumAutorizacao());
			
		} catch (SitefValidacaoException e) {
			log.error("Pagamento SITEF Erro SitefValidacaoException: ", e);
			throw new BusinessException(e.getMessage());
		} catch (SitefInternetException e) {
			log.error("Pagamento SITEF Erro SitefInternetException: ", e);
			throw new BusinessException(e.getMessage());
		} catch (Throwable e) {
			log.error("Pagamento SITEF Erro Throwable: " + e);
			throw new BusinessException(e.getMessage());
		}
		if (confirmacaoDePagamento.getPagamentoAutorizacao() == null){
			throw new BusinessException("");
		}else{
			
			String cartaoFormatado = formatarCartao(confirmacaoDePagamento.getCartao());
			confirmacaoDePagamento.setPagamentoCartao(cartaoFormatado);
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ")
				.concat("Pagamento SITEF autorizado - Autorizacao : " + confirmacaoDePagamento.getPagamentoAutorizacao() 
					+ " Cartao: " + cartaoFormatado 
					+ " Bandeira: " + confirmacaoDePagamento.getBandeira() 
					+ " NSU " + confirmacaoDePagamento.getSitefNsu()));
		}
		
		return confirmacaoDePagamento;
	}

	private String formatarCartao(String cartao) {
		if (cartao == null) { cartao = ""; }
		if ( cartao.length() > 6 ) 
		{ 
			return cartao.substring(0, 6)
				.concat("******").concat(cartao.substring(cartao.length() - 4,
				cartao.length())); 
		}
		return cartao;
	}

	public ConfirmacaoDePagamento pagamentoCielo(String chave, String numero, ConfirmacaoDePagamento confirmacaoDePagamento, Boolean producao) throws BusinessException 
	{
		FormaPagamento formaPagamento = null;
		Modalidade modalidade = null;
		modalidade = Modalidade.CREDITO_A_VISTA;
		
		String bandeira = confirmacaoDePagamento.getBandeira();
		if (bandeira.toUpperCase().equals("VISA"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.VISA);
		}
		else if (bandeira.toUpperCase().equals("MASTERCARD"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.MASTERCARD);
		}
		else if ((bandeira.toUpperCase().equals("AMERICAN EXPRESS")) 
				|| (bandeira.toUpperCase().equals("AMEX")))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.AMEX);
		}
		else if (bandeira.toUpperCase().equals("AURA"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.AURA);
		}
		else if (bandeira.toUpperCase().equals("DINERS"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.DINERS);
		}
		else if (bandeira.toUpperCase().equals("DISCOVER"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.DISCOVER);
		}
		else if (bandeira.toUpperCase().equals("ELO"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.ELO);
		}
		else if (bandeira.toUpperCase().equals("JCB"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.JCB);
		}
		else 
		{
			log.error("CIELO - Bandeira nao cadatrada na pagamentoBD : " + bandeira);
		}
		
		BigDecimal vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao().add(confirmacaoDePagamento.getVlrTaxaConveniencia());
		Produto produto = new Produto(1L, "Passagem Rodoviaria", 
				String.valueOf(vlrTransacao.setScale(2, RoundingMode.HALF_UP)).replace(".", ""));

		Pedido pedido = new Pedido(produto, formaPagamento);
		String ano =  String.valueOf(confirmacaoDePagamento.getAno());
		ano = ano.length()==2 ? "20" + ano : ano;
		
		String mes =  String.valueOf(confirmacaoDePagamento.getMes());
		mes = mes.length()==1 ? "0" + mes : mes;
		
		Cartao cartao = new Cartao(confirmacaoDePagamento.getCartao(), ano.concat(mes), 
				confirmacaoDePagamento.getCvv(), "");
		
		pedido.setCartao(cartao);
		StringBuilder mensagem = new StringBuilder("Servico Data Viagem Origem Destino Assento Valor Passageiro \n ");
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda() ) {
			mensagem.append(passagem.getViagem().getServico()).append(" ")
				.append(passagem.getViagem().getDataViagem()).append(" ")
				.append(passagem.getViagem().getOrigem().getCidade()).append(" ")
				.append(passagem.getViagem().getDestino().getCidade()).append(" ")
				.append(passagem.getPassageiro().getPoltrona()).append(" ")
				.append(passagem.getViagem().getValor()).append(" ")
				.append(passagem.getPassageiro().getNome()).append(" \n ");
		}
		if ( confirmacaoDePagamento.getLsPassagemVolta() != null
				&& !confirmacaoDePagamento.getLsPassagemVolta().isEmpty() ) {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta() ) {
				mensagem.append(passagem.getViagem().getServico()).append(" ")
					.append(passagem.getViagem().getDataViagem()).append(" ")
					.append(passagem.getViagem().getOrigem().getCidade()).append(" ")
					.append(passagem.getViagem().getDestino().getCidade()).append(" ")
					.append(passagem.getPassageiro().getPoltrona()).append(" ")
					.append(passagem.getViagem().getValor()).append(" ")
					.append(passagem.getPassageiro().getNome()).append(" \n ");
			}
		}
		mensagem.append(" Total : " + pedido.getValor()).append(" \n ");
		
		if ( mensagem.toString().length() > 1022 ) {
			mensagem = new StringBuilder(mensagem.toString().substring(0, 1022));
		}
		
		pedido.setDescricao( mensagem.toString() );
		
		pedido.setSoftDescritor("");
		
		log.info("CIELO");
		log.info("Operadora : " + pedido.getFormaPagamento().getBandeira());
		log.info("Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + pedido.getValor() );
		log.info("Cliente   : " + confirmacaoDePagamento.getNome());
		log.info("Parcelas  : " + confirmacaoDePagamento.getParcelas());
		log.info("Modalidade: " + modalidade.getCodigo() + " - " + modalidade + " (1 - A Vista / 2 - LOJA / 3 - ADM)");
		log.info("Numero    : " + numero);
		log.info("Producao  : " + producao);
		try {
			Cielo cielo = new Cielo(chave, Long.parseLong(numero), producao);
			String tid = cielo.buscarTid(pedido);
			log.info("TID CIELO      : " + tid);
			Transacao transacao = cielo.criarTransacaoCielo(pedido, tid);
			log.info("Mensagem CIELO : " + transacao.getAutorizacao().getCodigo() 
					+ " - " + transacao.getAutorizacao().getMensagem());
			log.info("ARP            : " + transacao.getAutorizacao().getArp());
			log.info("NSU            : " + transacao.getAutorizacao().getNsu());
			this.tid = tid;
			if (transacao.getAutorizacao().getCodigo().equals("6")) {
				confirmacaoDePagamento.setPagamentoOperadora(pedido.getFormaPagamento().getBandeira().getNome().toUpperCase());
				confirmacaoDePagamento.setSitefNsu(transacao.getAutorizacao().getNsu());
				confirmacaoDePagamento.setSitefNsuHost("");
				confirmacaoDePagamento.setPagamentoAutorizacao(transacao.getAutorizacao().getArp());
				confirmacaoDePagamento.setPagamentoCartao(formatarCartao(pedido.getCartao().getNumero()));
				confirmacaoDePagamento.setCieloTid(this.tid);
			} else {
				log.error("Mensagem CIELO : ERRO : " + transacao.getAutorizacao().getMensagem());
				throw new BusinessException(transacao.getAutorizacao().getMensagem());
			}
		} catch (RequisicaoInvalidaException e) {
			log.error("ERRO CIELO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
			throw new BusinessException("CIELO: " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
		} catch (Exception e) {
			log.error("Erro no pagamento CIELO : " + e.getMessage());
			throw new BusinessException("CIELO: " + e.getMessage());
		}
		
		return confirmacaoDePagamento;
	}
	
	private Confirmacao confirmaNovo( Passagem passagem, String nome, String seguro, String segurow, ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		String idTransacao = passagem.getIdTransacao();
		String documento = passagem.getPassageiro().getDocumento();
		String grupo = passagem.getViagem().getGrupo();
		String bandeira = confirmacaoDePagamento.getPagamentoOperadora().toUpperCase();
		String segurow2i = segurow =="1"?passagem.getViagem().getValorSegurow2i():"0";
		String categoria = passagem.getPassageiro().getCodCategoria();
		String cliente = confirmacaoDePagamento.getCliente().getNumDoc2();
		
		String numNsu = confirmacaoDePagamento.getSitefNsu();
		String numNsuHost = confirmacaoDePagamento.getSitefNsuHost();
		String numAutorizacao = confirmacaoDePagamento.getPagamentoAutorizacao();
		String auxiliar = "";
		
		String numCartao = confirmacaoDePagamento.getCartao() != null ? 
				formatarCartao(confirmacaoDePagamento.getCartao()) : null;
		if (confirmacaoDePagamento.getBandeira().contains("fastCash")) {
			confirmacaoDePagamento.setCartao(confirmacaoDePagamento.getBandeira());
			numCartao = confirmacaoDePagamento.getBandeira();
		}
		Integer parcelas = confirmacaoDePagamento.getParcelas();
		String desconto = passagem.getDesconto();
		AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
		contadorPassagens ++;
		if (categoria == null) { categoria = "";}
		if (cliente == null) { cliente = "";}
		if (desconto != null && !desconto.equals("")) { desconto = desconto.replace(".",""); }

		if(auxiliarTotalBus == null)
		{
			auxiliarTotalBus = new AuxiliarTotalBus();
		}
		
		log.info("Metodo ConfirmaNovo - Confirmacao : idTransacao " + idTransacao
				+ " nome " + nome
				+ " documento " + documento
				+ " grupo " + grupo
				+ " seguro " + seguro
				+ " Bandeira " + bandeira
				+ " segurow2i " + segurow2i
				+ " categoria  " + categoria
				+ " cliente " + cliente
				+ " Sec " + numNsu 
				+ " Aut " + numAutorizacao
				+ " Parcelas "  + parcelas
				+ " Desc " + desconto);

		// Converte a bandeira no codigo da forma de pagamento
		confirmacaoDePagamento.setIdoso(false);
		if (bandeira.toUpperCase().equals("MASTERCARD") || bandeira.toUpperCase().equals("MASTER"))
		{
			bandeira = "I0";
		}
		else if (bandeira.toUpperCase().equals("VISA ELECTRON"))
		{
			bandeira = "I1";
		}
		else if (bandeira.toUpperCase().equals("REDESHOP"))
		{
			bandeira = "I2";
		}
		else if (bandeira.toUpperCase().equals("VISA"))
		{
			bandeira = "I3";
		}
		else if ((bandeira.toUpperCase().equals("AMERICAN EXPRESS")) 
				|| (bandeira.toUpperCase().equals("AMEX")))
		{
			bandeira = "I5";
		}
		else if (bandeira.toUpperCase().equals("HIPERCARD"))
		{
			bandeira = "I6";
		}
		else if (bandeira.toUpperCase().equals("DINERS"))
		{
			bandeira = "I7";
		}
		else if (bandeira.toUpperCase().equals("AURA"))
		{
			bandeira = "I8";
		}
		else if (bandeira.toUpperCase().equals("SOROCRED"))
		{
			bandeira = "I9";
		}
		else if (bandeira.toUpperCase().equals("CREDSHOP"))
		{
			bandeira = "IA";
		}
		else if (bandeira.toUpperCase().equals("ELO"))
		{
			bandeira = "IB";
		}
		else if (bandeira.toUpperCase().equals("LIBERCARD"))
		{
			bandeira = "IC";
		}
		else if (bandeira.toUpperCase().startsWith("BANESE"))
		{
			bandeira = "ID";
		}
		else if (bandeira.toUpperCase().equals("SENFF"))
		{
			bandeira = "IE";
		}
		else if (bandeira.toUpperCase().equals("DACASA"))
		{
			bandeira = "IF";
		}
		else if (bandeira.toUpperCase().equals("PAYPAL"))
		{
			bandeira = "I3";
		}
		else if (bandeira.toUpperCase().equals("RIOCARD"))
		{
			bandeira = "IC";
		}
		else if (bandeira.toUpperCase().equals("FATURADO"))
		{
			bandeira = "FT";
		}
		else if (bandeira.toUpperCase().equals("RESERVA"))
		{
			bandeira = "RESERVA";
			confirmacaoDePagamento.setIdoso(true);
		}
		else if (bandeira.toUpperCase().equals("FASTCASHSALDO"))
		{
			bandeira = "FS";
		}
		else if (bandeira.toUpperCase().equals("FASTCASHTRANS"))
		{
			bandeira = "FC";
		}
		else if (bandeira.toUpperCase().equals("FASTCASHDEPOS"))
		{
			bandeira = "FD";
		}
		else
		{
			log.error("Bandeira nao identificada (" + bandeira.toUpperCase() + ") mandando S0");
			bandeira = "S0";
		}
		
		
	InterfaceXMLPassagens xml = null;
	try {
		xml = DriverUtil.criaInstanceAcessoDriver();
	} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		} 

	if ( xml instanceof AcessoGontijoLote || xml instanceof AcessoGontijoLote )
	{
		auxiliarTotalBus.setData(confirmacaoDePagamento.getPagamentoDataHora());
		auxiliarTotalBus.setImporteTarifa(passagem.getPreco());
		auxiliarTotalBus.setAssento(passagem.getPassageiro().getPoltrona());
	}

	BigDecimal taxaConveniencia = null;
	String empresa =null;
	Integer marcaId = null;
	String nsuAuxailiar = numNsu;
	SeguroW2iTotalBus seguroW2iTotalBus = null;
	if ( xml instanceof AcessoDriver) {
		try{
			auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;	
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - IdTransacao  : ").concat(idTransacao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Data         : ").concat(nome));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Documento    : ").concat(documento));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Fpag         : ").concat(bandeira));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Grupo        : ").concat(grupo));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Seguro       : ").concat(seguro));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numNsu       : ").concat(numNsu));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numNsuHost   : ").concat(numNsuHost==null?"null":numNsuHost));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numAutorizaca: ").concat(numAutorizacao==null?"null":numAutorizacao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numCartao    : ").concat(numCartao==null?"null":numCartao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - parcelas     : ").concat(String.valueOf(parcelas)));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - desconto     : ").concat(desconto==null?"null":desconto));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Data TotalBus: ").concat(auxiliarTotalBus.getData()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Assento      : ").concat(passagem.getPassageiro().getPoltrona()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Tarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Outros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Pedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Seguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - TaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
			log.info(segurow);
			log.info(segurow2i);
				if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
					marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - MarcaID     : ").concat(passagem.getViagem().getAuxiliarTotalBus().getMarcaId().toString()));
				}
				if(segurow.equals("1") && segurow2i != null && segurow2i != "null" && Double.valueOf(segurow2i) > 0.0) 
				{
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - ID     : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalId()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - KM     : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalKm()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - VLR    : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalValor()));
					seguroW2iTotalBus = new SeguroW2iTotalBus();
					seguroW2iTotalBus.setId(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalId());
					seguroW2iTotalBus.setKm(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalKm());
					seguroW2iTotalBus.setValor(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalValor());
				}	
		}catch(NullPointerException ex){
			log.error(ex);
			return null;
		}
		
	}
		
		Confirmacao confirma = null;
		try {
			String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
			String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
			confirma = xml.confirma(idTransacao, nome, documento, bandeira,
					grupo, seguro, segurow2i, null, cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, auxiliarTotalBus.getAgencia()
					, auxiliarTotalBus.getData() , passagem.getPassageiro().getPoltrona(),
					auxiliarTotalBus.getServico(), auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
					auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
					auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia, empresa,
					null, null, null, seguroW2iTotalBus, auxiliar,null);
		
		if (confirma == null || ( confirma != null && (confirma.getErro() == null || confirma.getErro() )) ) {
			confirma = null;
		}
		return confirma;
		} catch (Exception e) {
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro na confirmacao : "), e);
			return null;
		}
	}
	

	public void anularVendaOperadora(ConfirmacaoDePagamento confirmacaoDePagamento, List<Carrinho> lsCarrinho) throws BusinessException {
		
		if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("sitef")) {
			anularVendaOperadoraSitef(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("cielo")) {
			anularVendaOperadoraCielo(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("rede")) {
			anularVendaOperadoraRede(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("adyen")) {
			anularVendaOperadoraAdyen(confirmacaoDePagamento);
		}
	}
	
	private void anularVendaOperadoraAdyen(ConfirmacaoDePagamento confirmacaoDePagamento){
		try{
			ParametrosPagamento parametroPagamento = 
					buscarParametroPagamento(confirmacaoDePagamento);
			String user = "";
			String merchantAccount = "";
			if (parametroPagamento.getChave().contains("|"))
			{
				String[] keys = parametroPagamento.getChave().split("\\|");
				user = keys[0];
				
				if (keys[1].contains("-"))
				{
					String[] valores = keys[1].split("\\-");
					merchantAccount = valores[0];	
				}
				else
				{
					merchantAccount = keys[1];
				}
			}

			log.info(" >>> DEVOLUCAO ADYEN Merchant Acount: " + merchantAccount  + " Prod: " + parametroPagamento.getProducao());
			
			ModificationRequest modificarionRequest = new ModificationRequest();
			modificarionRequest.setMerchantAccount(merchantAccount);
			modificarionRequest.setOriginalReference(confirmacaoDePagamento.getSitefNsu());
			modificarionRequest.setReference("REFUND-" + confirmacaoDePagamento.getSitefNsu());
			BigDecimal vlr = confirmacaoDePagamento.getVlrTotalTransacao().add(confirmacaoDePagamento.getVlrTaxaConveniencia());
			Amount amount = new Amount();
			amount.setCurrency("BRL");
			amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
			modificarionRequest.setModificationAmount(amount);
			Adyen adyen = new Adyen();
			ModificationResult modReq =  adyen.refused(modificarionRequest, parametroPagamento.getProducao(),user, parametroPagamento.getIp());
			log.info(" >>> DEVOLUCAO ADYEN Retorno : " + modReq.getResponse() + " - " + modReq.getPspReference());
		}catch(Exception e){
			log.error("ERRO CANCELAMENTO ADYEN :  ",e);
		}
	}


	private void anularVendaOperadoraRede(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		log.info(" >>> DEVOLUCAO REDE Filiacao: " + confirmacaoDePagamento.getParametroPagamento().getChave() + " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao());
		try{
			BigDecimal vlr = confirmacaoDePagamento.getVlrTotalTransacao().add(confirmacaoDePagamento.getVlrTaxaConveniencia());
			String usr = "";
			String pwd = "";
			
			log.info("AUT: " +  confirmacaoDePagamento.getPagamentoAutorizacao() + " - Vlr: " + vlr); 
			
			if(confirmacaoDePagamento.getParametroPagamento().getIp().contains("|")){
				String[] keys = confirmacaoDePagamento.getParametroPagamento().getIp().split("\\|");
				usr = keys[0];
				pwd = keys[1];
			}
			
			VoidTransaction voidTransaction = new VoidTransaction();
			voidTransaction.setTotal(vlr.setScale(2, RoundingMode.HALF_UP).toString());
			voidTransaction.setConcentrador(""); //nao preencher
			voidTransaction.setFiliacao(confirmacaoDePagamento.getParametroPagamento().getChave());
			voidTransaction.setNumAutor(confirmacaoDePagamento.getPagamentoAutorizacao());
			voidTransaction.setNumCV(confirmacaoDePagamento.getSitefNsu());
			voidTransaction.setPwd(pwd);
			voidTransaction.setUsr(usr);
			
			RedeKomerci rede = new RedeKomerci();
			RedeConfirmatin conf =  rede.voidTransaction(voidTransaction, confirmacaoDePagamento.getParametroPagamento().getProducao() );
			log.info(" >>> DEVOLUCAO REDE Retorno : " + conf.getCodRet() + " - " + conf.getMsgRet());
		}catch(Exception e){
			log.error("ERRO CANCELAMENTO REDE :  ",e);
		}
	}

	private void anularVendaOperadoraSitef(ConfirmacaoDePagamento confirmacaoDePagamento) {
		log.info(" >>> DEVOLUCAO SITEF");
		try {

			ParametrosPagamento parametroPagamento = 
					buscarParametroPagamento(confirmacaoDePagamento);
			BigDecimal vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao().add(
					confirmacaoDePagamento.getVlrTaxaConveniencia());
			SitefInternet sitef = new SitefInternet(parametroPagamento.getIp(),parametroPagamento.getChave().substring(0, 4) ,
			parametroPagamento.getChave().substring(4, 8), confirmacaoDePagamento.getCartao(), "");
			
			Boolean devolucaoOk = Boolean.FALSE;
			devolucaoOk = sitef.cancela(confirmacaoDePagamento.getCartao(), confirmacaoDePagamento.getSitefNsu(), 
					new Date(), confirmacaoDePagamento.getCvv(), vlrTransacao);
			if (!devolucaoOk) {
				devolucaoOk = sitef.cancela(confirmacaoDePagamento.getCartao(), confirmacaoDePagamento.getSitefNsuHost(), 
						new Date(), confirmacaoDePagamento.getCvv(), vlrTransacao);
			}
			if  (devolucaoOk) {
				log.info("Passagem devolvida no SITEF NSU: " + sitef.getNsu() + " NSU HOST: " + sitef.getNsuHost() + " AUT: " + sitef.getNumAutorizacao());
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		} catch (SitefValidacaoException e) {
			e.printStackTrace();
		} catch (SitefInternetException e) {
			e.printStackTrace();
		}
	}
	
	public void anularVendaOperadoraCielo(ConfirmacaoDePagamento confirmacaoDePagamento) {
		log.info(" >>> DEVOLUCAO CIELO Num: " + Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp())
				+ " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao() 
				);	
		Cielo cielo = new Cielo(confirmacaoDePagamento.getParametroPagamento().getChave(), 
				Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()), confirmacaoDePagamento.getParametroPagamento().getProducao());
		
		try {
			log.info("TID: " + tid + " - Vlr: " + Long.valueOf(String.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()
					.setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			log.info("TID: " + tid + " - TX: " + Long.valueOf(String.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()
					.setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			log.info("TID: " + tid + " - VLR + TX: " + Long.valueOf(String.valueOf(confirmacaoDePagamento.getVlrTotalTransacao().add(
					confirmacaoDePagamento.getVlrTaxaConveniencia()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			Transacao transaoCancelamento  = cielo.cancelarTransacaoCielo(tid,
					Long.valueOf(String.valueOf(confirmacaoDePagamento.getVlrTotalTransacao().add(
							confirmacaoDePagamento.getVlrTaxaConveniencia()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			log.info(transaoCancelamento.getAutorizacao().getCodigo() + " - " + transaoCancelamento.getAutorizacao().getNsu()
					+ " - " + transaoCancelamento.getAutorizacao().getMensagem());
		} catch (RequisicaoInvalidaException e) {
			log.error("ERRO CANCELAMENTO CIELO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO CIELO :  " + e.getMessage());
		}
	}
	
	public List<Parcelas> montarComboParcelas(Double valor){
		return parcelas(valor);
	}

	public List<Parcelas> montarComboParcelasSemSeguro(Double valorSemSeguro){
		return parcelas(valorSemSeguro);
	}

	public Double buscarTaxaConvenienciaSelecionada(Double valor, Integer qtdParcelas) {
		Double vlrTaxaConvenienciaSelecionada = new Double("0.0");
		return vlrTaxaConvenienciaSelecionada;
	}
	
	public List<Parcelas> parcelas(Double valor){
		
		List<Parcelas> lsParcela = new ArrayList<Parcelas>(); 
		String qtd = null;
		String qtdAcima = null;
		String qtdAcimaSemJuros = null;
		String valor1 = null;
		String valor2 = null;

		String jurosQTD1 = null;
		String jurosQTD2 = null;

		String jurosValor1 = null;
		String jurosValor2 = null;
		String jurosValor3 = null;
		
		Integer qtdParcelas1 = qtd == null ? 3 : Integer.parseInt(qtd);
		Integer qtdParcelas2 = qtdAcima == null ? 0 : Integer.parseInt(qtdAcima);
		Integer qtdParcelas3 = qtdAcimaSemJuros == null ? 0 : Integer.parseInt(qtdAcimaSemJuros);
		
		Double valor1Parcelas = valor1 == null ? 1000 : Double.parseDouble(valor1);
		Double valor2Parcelas = valor2 == null ? 0 : Double.parseDouble(valor2);
		Integer jurosParcelas1 = jurosQTD1 == null ? 0 : Integer.parseInt(jurosQTD1);
		Integer jurosParcelas2 = jurosQTD2 == null ? 0 : Integer.parseInt(jurosQTD2);
		Double percentJuros1 = jurosValor1 == null ? 0.0 : Double.parseDouble(jurosValor1);
		Double percentJuros2 = jurosValor2 == null ? 0.0 : Double.parseDouble(jurosValor2);
		Double percentJuros3 = jurosValor3 == null ? 0.0 : Double.parseDouble(jurosValor3);
		
		if (valor <= valor1Parcelas || valor2Parcelas == 0){
		
				for (Integer i = 1; i <= qtdParcelas1; i++) {
					Parcelas p = new Parcelas();
					p.setNumParcela(i.toString());
					if (i <= jurosParcelas1) {
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1) / i
								).setScale(2, RoundingMode.DOWN)
								));
					} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2) / i
								).setScale(2, RoundingMode.DOWN)
								));
					} else if (i > jurosParcelas2) {
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3) / i
								).setScale(2, RoundingMode.DOWN)
								));
					}
					
					p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
					
					lsParcela.add(p);
				}
		}else if (valor2Parcelas > 0 && valor > valor1Parcelas && valor <= valor2Parcelas){

			for (Integer i = 1; i <= qtdParcelas2; i++) {
				Parcelas p = new Parcelas();
				p.setNumParcela(i.toString());
				if (i <= jurosParcelas1) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3)
							/ i).setScale(2, RoundingMode.DOWN)));
				}
				p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
				lsParcela.add(p);
			}
		}else if (valor2Parcelas > 0 && valor >= valor2Parcelas){
			
			for (Integer i = 1; i <= qtdParcelas3; i++) {
				Parcelas p = new Parcelas();
				p.setNumParcela(i.toString());
				if (i <= jurosParcelas1) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3)
							/ i).setScale(2, RoundingMode.DOWN)));
				}
				p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
				lsParcela.add(p);
			}
		}
			
			for (Parcelas p : lsParcela) {
				log.debug((p.getNumParcela() + " - " + p.getValor()));
			}
			
		
		return lsParcela;
	}
	
	public static String parcelaUm(Double valor, Integer qtd){
		
		Double parcela = BigDecimal.valueOf(valor / qtd).setScale(2, RoundingMode.DOWN).doubleValue();
		BigDecimal diferenca = BigDecimal.valueOf(valor - (parcela * qtd)).setScale(2, RoundingMode.HALF_UP);
		
		return String.valueOf(BigDecimal.valueOf(parcela + diferenca.doubleValue()).setScale(2, RoundingMode.DOWN));
	}
	
	public Double buscarTaxaConveniencia() {
		Double vlrTaxa = new Double(0.0);
		return vlrTaxa;
	}
	
	public String buscarTipoTaxaConveniencia() {
		return "0";
	}
}
