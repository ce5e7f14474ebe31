/*
 * Builds a bus-trip transaction request from a payment confirmation, sends it through
 * FControlInit.enfileirarTransacaoViagem6 and turns the reply into a RetornoAnaliseRisco. The work
 * has two phases. The first fills a WsTransacaoViagem6 with buyer, address, card, payment and
 * per-ticket data, then logs it as XML. The second sends the request and splits the reply text
 * into a code and a message. Login and password come from ParametrosService, which the constructor
 * fetches from the Spring context. An exception in either phase is logged and the method returns
 * null, so callers get a result only when both phases succeed.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.talrozo.ArrayOfWsBilheteViagem;
import br.com.talrozo.ArrayOfWsPagamentoViagem2;
import br.com.talrozo.Classe;
import br.com.talrozo.MetodoPagamento;
import br.com.talrozo.WsBilheteViagem;
import br.com.talrozo.WsCartaoViagem;
import br.com.talrozo.WsCompradorViagem4;
import br.com.talrozo.WsEnderecoViagem;
import br.com.talrozo.WsPagamentoViagem2;
import br.com.talrozo.WsPessoaViagem;
import br.com.talrozo.WsResultado;
import br.com.talrozo.WsTransacaoViagem6;
import br.com.talrozo.WsUsuarioViagem;
import br.com.lanbemex.fcontrol.FControlInit;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class AnaliseFControl {

	/**
	 * Resolved once in the constructor and used on every call to read the login and password
	 * parameters.
	 */
	private final ParametrosService parametrosService;

	private static Logger log = Logger.getLogger(AnaliseFControl.class);
	

	/**
	 * The service lookup happens here, so the application context held by ApplicationContextHolder
	 * must be ready before the first instance is created.
	 */
	public AnaliseFControl() {
		super();
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService=parametrosService;
	}

	/**
	 * Returns null if building or sending fails. Otherwise it returns the code and message parsed
	 * from the reply.
	 */
	public RetornoAnaliseRisco verificaFcontrol (ConfirmacaoDePagamento dadosDePagamento) throws BusinessException{
		
		Cliente cliente = dadosDePagamento.getCliente();

		FControlInit fcontrol = new FControlInit();
		WsTransacaoViagem6 pedido = new WsTransacaoViagem6();

		// The session id is sent as the order code and labels every log line for this request.
		pedido.setCodigoPedido(dadosDePagamento.getSessionId());
		log.info("FControl - montando pedido n.: "+dadosDePagamento.getSessionId());
		// Any exception from here to the XML logging, such as a null address, CEP or card month,
		// leaves the method with null before anything is sent.
		try {
			GregorianCalendar dataCompra = new GregorianCalendar();
			dataCompra.setTime(new Date());			
			pedido.setDataCompra(fcontrol.converteDataXml(dataCompra));
			pedido.setCanalVenda("LojaVirtual");
			pedido.setObservacao("");

			WsUsuarioViagem usu = new WsUsuarioViagem();
			// Credentials are read from the parameters on each call rather than cached.
			usu.setLogin(parametrosService.buscarPorChave("fcontrol_login").getValor());
			usu.setSenha(parametrosService.buscarPorChave("fcontrol_senha").getValor());
			pedido.setDadosUsuario (usu);

			WsCompradorViagem4 comprador = new WsCompradorViagem4();
			comprador.setNomeComprador(cliente.getNome());

			// The country is compared case-insensitively with "BRASIL". For example, "Brasil"
			// becomes "Brasileiro", while "Argentina" is sent unchanged.
			comprador.setNacionalidade(
					(cliente.getEndereco().getPais().toUpperCase().equals("BRASIL"))?"Brasileiro":cliente.getEndereco().getPais()
					);		

			if (cliente.getNascimento() != null){
				GregorianCalendar gcNascimento = new GregorianCalendar();
				gcNascimento.setTime(cliente.getNascimento());
				comprador.setDataNascimento(fcontrol.converteDataXml(gcNascimento));
			} else{
				// A missing birth date is sent as 1 January 1900, because month 0 is January in
				// GregorianCalendar.
				comprador.setDataNascimento(fcontrol.converteDataXml(new GregorianCalendar(1900,0,1)));
			}

			WsEnderecoViagem end = new WsEnderecoViagem();
			end.setPais(cliente.getEndereco().getPais());
			String cep = cliente.getEndereco().getCep();
			// An 8-character CEP gets a hyphen after the fifth character, so "01310100" becomes
			// "01310-100". Any other length is sent as stored.
			end.setCep((cep.length()==8)?cep.substring(0,5).concat("-").concat(cep.substring(5, cep.length())):cep);
			end.setRua(cliente.getEndereco().getRua());
			end.setNumero(cliente.getEndereco().getNumero().toString());
			end.setComplemento(cliente.getEndereco().getComplemento());
			end.setBairro(cliente.getEndereco().getBairro());
			end.setCidade(cliente.getEndereco().getCidade());
			end.setEstado(cliente.getEndereco().getEstado());

			comprador.setEndereco(end);
			// Client type "3" (passport, as in AnaliseEvtavia) sends the document as the passport
			// number; any other type sends it as CPF/CNPJ.
			if(!"3".equals(cliente.getTipoCliente())){
				comprador.setCpfCnpj(cliente.getDocumento());
				comprador.setNumeroPassaporte("");
			} else {
				comprador.setCpfCnpj("");
				comprador.setNumeroPassaporte(cliente.getDocumento());
			}
			// formatarTelefone returns an array whose element 0 goes to the area code and element
			// 1 to the number. The same variable is reused for the mobile number.
			String [] tel = fcontrol.formatarTelefone (cliente.getTelefone());
			comprador.setDddTelefone (tel[0]);
			comprador.setNumeroTelefone (tel[1]);

			tel = fcontrol.formatarTelefone (cliente.getCelular());
			comprador.setDddCelular (tel[0]);	
			comprador.setNumeroCelular(tel[1]);

			comprador.setIP(dadosDePagamento.getIp());

			comprador.setEmail(cliente.getEmail());

			// The second phone is always sent blank.
			comprador.setDddTelefone2("");
			comprador.setNumeroTelefone2("");

			pedido.setDadosComprador (comprador);

			ArrayOfWsPagamentoViagem2 arrayPagamento = new ArrayOfWsPagamentoViagem2();
			WsPagamentoViagem2 pagamento = new WsPagamentoViagem2();
			WsCartaoViagem wscartao = new WsCartaoViagem();
			wscartao.setNumeroCartao(dadosDePagamento.getCartao());
			// Month and year are left-padded to two digits, so month 3 and year 7 give "03/07". A
			// four-digit year stays as is, giving "03/2027".
			wscartao.setDataValidadeCartao(
					(dadosDePagamento.getMes().toString().length()==1?"0"+dadosDePagamento.getMes().toString():dadosDePagamento.getMes().toString())+"/"+
					(dadosDePagamento.getAno().toString().length()==1?"0"+dadosDePagamento.getAno().toString():dadosDePagamento.getAno().toString())
					);
			wscartao.setNomeTitularCartao (dadosDePagamento.getTitularCartao());
			// The cardholder's birth date is always sent as 1 January 1900, whatever the client's
			// own birth date is.
			wscartao.setDataNascimentoTitular(fcontrol.converteDataXml(new GregorianCalendar(1900,0,1)));

			pagamento.setDadosCartao(wscartao);

			WsPessoaViagem pessoa = new WsPessoaViagem();			

			// Mother data is an empty WsPessoaViagem with no fields set.
			pagamento.setDadosMae(pessoa);
			pagamento.setNumeroDeParcelas(dadosDePagamento.getParcelas());

			String bandeira = dadosDePagamento.getBandeira();

			// The uppercased brand must equal VISA, MASTERCARD, ELO or DINERS exactly, or start
			// with AMERICAN, HIPER or AURA. "American Express" maps to CARTAO_AMERICAN_EXPRESS,
			// and any other brand falls back to the generic CARTAO_CREDITO.
			pagamento.setMetodoPagamento(
					bandeira.toUpperCase().equals("VISA")?MetodoPagamento.CARTAO_VISA:
						bandeira.toUpperCase().equals("MASTERCARD")?MetodoPagamento.CARTAO_MASTER_CARD:
							bandeira.toUpperCase().equals("ELO")?MetodoPagamento.CARTAO_ELO:
								bandeira.toUpperCase().equals("DINERS")?MetodoPagamento.CARTAO_DINERS:
									bandeira.toUpperCase().startsWith("AMERICAN")?MetodoPagamento.CARTAO_AMERICAN_EXPRESS:
										bandeira.toUpperCase().startsWith("HIPER")?MetodoPagamento.CARTAO_HIPER_CARD:
											bandeira.toUpperCase().startsWith("AURA")?MetodoPagamento.CARTAO_AURA:
												MetodoPagamento.CARTAO_CREDITO
					);

			// A null total fails on unboxing. A total above 21474836.47 overflows Integer.parseInt
			// once converted to cents. Both end in a null result.
			Double valor = dadosDePagamento.getVlrTotalTransacao();		
			// The amount is sent in integer cents: scaled to 2 places with HALF_UP, then the point
			// dropped, e.g. 123.5 becomes 12350.
			pagamento.setValor(Integer.parseInt(String.valueOf(BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));

			arrayPagamento.getWsPagamentoViagem2().add(pagamento);

			pedido.setPagamentos (arrayPagamento);


			// Outbound tickets are added first and return tickets after them, all into this one
			// array.
			ArrayOfWsBilheteViagem arrayBilhete = new ArrayOfWsBilheteViagem();

			for (Passagem passagem : dadosDePagamento.getLsPassagemIda()) {
				WsBilheteViagem bilhete = new WsBilheteViagem();
				bilhete.setNome(passagem.getPassageiro().getNome());
				bilhete.setDdd("00");
				// An outbound ticket is marked one-way only when there are no return passages.
				bilhete.setSomenteIda(
						dadosDePagamento.getLsPassagemVolta() == null 
						|| dadosDePagamento.getLsPassagemVolta().isEmpty()
						);
				bilhete.setOrigem(passagem.getViagem().getOrigem().getCidade());
				bilhete.setDestino(passagem.getViagem().getDestino().getCidade());
				log.info("Data Viagem IDA: "+passagem.getViagem().getDataViagem());
				DateUtil du = new DateUtil();
				// A date that fails to parse is printed and the ticket is sent without a departure
				// date. The loop carries on.
				try {
					GregorianCalendar dataPartidaGc = new GregorianCalendar();
					dataPartidaGc.setTime(du.formataData(passagem.getViagem().getDataViagem()));
					bilhete.setDataPartida(fcontrol.converteDataXml(dataPartidaGc));
				} catch (Exception e) {
					e.printStackTrace();
				}


				// Every outbound ticket gets its return date from the first return passage only.
				if (dadosDePagamento.getLsPassagemVolta() != null && !dadosDePagamento.getLsPassagemVolta().isEmpty()){
					log.info("Data Viagem IDA: "+dadosDePagamento.getLsPassagemVolta().get(0).getViagem().getDataViagem());
					try {
						GregorianCalendar dataPartidaGc = new GregorianCalendar();
						dataPartidaGc.setTime(du.formataData(dadosDePagamento.getLsPassagemVolta().get(0).getViagem().getDataViagem()));
						bilhete.setDataRetorno(fcontrol.converteDataXml(dataPartidaGc));
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}


				bilhete.setEmail(cliente.getEmail());
				bilhete.setPoltrona(passagem.getPassageiro().getPoltrona());
				bilhete.setEmpresa(passagem.getViagem().getEmpresa());				

				// The service class is chosen by the prefix of the uppercased name: EXEC, then
				// CONV, then LEI. Anything else, such as "Semi-leito", counts as CONVENCIONAL.
				bilhete.setTipo(
						passagem.getViagem().getClasse().toUpperCase().startsWith("EXEC")?Classe.EXECUTIVO:
							passagem.getViagem().getClasse().toUpperCase().startsWith("CONV")?Classe.CONVENCIONAL:
								passagem.getViagem().getClasse().toUpperCase().startsWith("LEI")?Classe.LEITO:
									Classe.CONVENCIONAL
						);    

				// The ticket value includes insurance only when the purchase has insurance. It is
				// converted to cents the same way as the payment total.
				String valorBilhete = 
						(dadosDePagamento.getSeguro())?passagem.getPreco():passagem.getPrecoSemSeguro();

				// The price string is parsed with new BigDecimal, so "89.9" becomes "89.90" and
				// then 8990. A comma decimal such as "89,90" throws NumberFormatException and the
				// method returns null.
				bilhete.setValor(Integer.parseInt(
						String.valueOf(new BigDecimal(valorBilhete).setScale(2, RoundingMode.HALF_UP)).replace(".", "")
						));
				arrayBilhete.getWsBilheteViagem().add(bilhete);
			}


			// Return passages become separate tickets built like the outbound ones, but without a
			// return date.
			for (Passagem passagem : dadosDePagamento.getLsPassagemVolta()) {
				WsBilheteViagem bilhete = new WsBilheteViagem();
				bilhete.setNome(passagem.getPassageiro().getNome());
				bilhete.setDdd("00");
				String srv = passagem.getViagem().getServico(); 
				while (srv.length() < 9) {
					srv = "0".concat(srv);
				}
				// Each return ticket is flagged one-way regardless of how the outbound tickets are
				// flagged.
				bilhete.setSomenteIda(true);
				bilhete.setOrigem(passagem.getViagem().getOrigem().getCidade());
				bilhete.setDestino(passagem.getViagem().getDestino().getCidade());
				
				log.info("Data Viagem IDA: "+passagem.getViagem().getDataViagem());
				
				DateUtil du = new DateUtil();
				try {
					GregorianCalendar dataPartidaGc = new GregorianCalendar();
					dataPartidaGc.setTime(du.formataData(passagem.getViagem().getDataViagem()));
					bilhete.setDataPartida(fcontrol.converteDataXml(dataPartidaGc));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				bilhete.setEmail(cliente.getEmail());
				bilhete.setPoltrona(passagem.getPassageiro().getPoltrona());
				bilhete.setEmpresa(passagem.getViagem().getEmpresa());				

				bilhete.setTipo(
						passagem.getViagem().getClasse().toUpperCase().startsWith("EXEC")?Classe.EXECUTIVO:
							passagem.getViagem().getClasse().toUpperCase().startsWith("CONV")?Classe.CONVENCIONAL:
								passagem.getViagem().getClasse().toUpperCase().startsWith("LEI")?Classe.LEITO:
									Classe.CONVENCIONAL
						);    

				// The same insurance choice and cents conversion as for the outbound tickets apply
				// here.
				String valorBilhete = 
						(dadosDePagamento.getSeguro()) ? passagem.getPreco() : passagem.getPrecoSemSeguro();

				bilhete.setValor(
						Integer.parseInt(String.valueOf(new BigDecimal(valorBilhete).setScale(2, RoundingMode.HALF_UP))
								.replace(".", ""))
						);

				arrayBilhete.getWsBilheteViagem().add(bilhete);
			}

			pedido.setBilhetes (arrayBilhete);

			/*
			 * registra no log o XML do pedido, sem senha e número do cartão
			 */
			XStream xstream = new XStream();
			// The fields are omitted only from the logged XML. The request object still carries
			// the password and card number when it is sent.
			xstream.omitField(WsUsuarioViagem.class, "senha");
			xstream.omitField(WsCartaoViagem.class, "numeroCartao");
			String pedidoXml = xstream.toXML(pedido);
			log.info(pedidoXml);


		} catch (Exception e) {
			log.error("Erro ao montar pedido XML ("+dadosDePagamento.getSessionId()+")", e);
			log.info("Erro ao montar pedido XML ("+dadosDePagamento.getSessionId()+")", e);

			return null;
		}

		try {			
			// Sending happens only after the whole request was built and logged without error.
			WsResultado resultado = fcontrol.enfileirarTransacaoViagem6(pedido);
						
			// The reply text is split on "|", so "A|B" gives code "A" and message "B". A reply
			// without "|" makes mensagem[1] throw, which also returns null.
			String[] mensagem = resultado.getMensagem().split("\\|");
			log.info("Sucesso ("+dadosDePagamento.getSessionId()+") : "+resultado.isSucesso() + " Mensagem : " + resultado.getMensagem());

			RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
			risco.setCodRetorno(mensagem[0]);
			risco.setMensagem(mensagem[1]);
			
			return risco;
			
		} catch (Exception e) {
			// Failures while sending or parsing the reply return null too, so the caller cannot
			// tell which phase failed.
			log.error("Erro ao enfileirar Transacao ("+dadosDePagamento.getSessionId()+") ", e);
			log.info("Erro ao enfileirar Transacao ("+dadosDePagamento.getSessionId()+") ", e);
			return null;
		}
	}


}
