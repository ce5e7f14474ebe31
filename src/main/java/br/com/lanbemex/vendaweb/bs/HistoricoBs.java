/*
 * Cancels bus tickets through the ticketing drivers and refunds the matching card payments at the
 * payment gateways. The devolucao methods pick a driver per group with DriverUtil, convert the
 * origin and destination through OrigemDestinoService, and pass operator or user credentials to
 * the driver's devolucao call. anularVendaOperadora checks a parameter gate, loads the payment and
 * its gateway parameters, works out the refund in cents with getValorCancelamento and dispatches
 * on the gateway name. The other methods handle Gontijo batch refunds, reopening a ticket and
 * emailing the customer, building the Monitriip code, and the sales-API cancellation calls. The
 * service fields are filled once from the Spring context, and several methods fetch further beans
 * from that same context on every call.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.rede.VoidTransaction;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.EnumTipoDevolucao;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.gontijo.util.ValidaDevolucaoGontijoResponse;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.adyen.Adyen;
import br.com.lanbemex.centralemissao.transporte.CupomFiscalEmbarque;
import br.com.lanbemex.cielo.Cielo;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.cieloapi30.sdk.Merchant;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.CieloEcommerce;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Environment;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.SaleResponse;
import br.com.lanbemex.mundipagg.PagarMundiPagg;
import br.com.lanbemex.rede.RedeCodRetorno;
import br.com.lanbemex.rede.RedeConfirmatin;
import br.com.lanbemex.rede.RedeKomerci;
import br.com.lanbemex.stone.AcessoStone;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.dates.DateTimeFormatter;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.PagamentoBase;
import br.com.lanbemex.vendaweb.pagamento.PagamentoERede;
import br.com.lanbemex.vendaweb.pagamento.PagamentoPayzen;
import br.com.lanbemex.vendaweb.pagamento.pagseguro.PagamentoPagSeguro;
import br.com.lanbemex.vendaweb.pagamento.paygo.PagamentoPayGo;
import br.com.lanbemex.vendaweb.pagamento.plexo.PagamentoPlexo;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.stone.CancelamentoRequest;
import br.com.stone.CreditCardTransactionCollectionCancelamento;
import br.com.stone.ErrorItemCollection;
import br.com.stone.ErrorReport;
import br.com.stone.SalesResult;

import com.adyen.common.Amount;
import com.adyen.payment.ModificationRequest;
import com.adyen.payment.ModificationResult;
import com.mundipagg.schemas.CreditCardTransactionResult;
import com.mundipagg.schemas.ErrorItem;
import com.mundipagg.schemas.ManageOrderResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class HistoricoBs {
    
	private static Logger log = Logger.getLogger(HistoricoBs.class);
	private final CarrinhoService carrinhoService;
	private final ParametrosService parametrosService;
	final PagamentoParametrosService pagamentoParametrosService;
	private final EmailParametrosService emailParametrosService;
	
	/**
	 * Every final field is read from ApplicationContextHolder here, so the Spring context must
	 * already be available whenever this class is instantiated.
	 */
	public HistoricoBs() {
		PagamentoParametrosService pagamentoParametrosService = 
				ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		CarrinhoService carrinhoService = 
				ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
		ParametrosService parametrosService = 
				ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		EmailParametrosService emailParametrosService = 
				ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
		this.carrinhoService = carrinhoService;
		this.parametrosService = parametrosService;
		this.pagamentoParametrosService = pagamentoParametrosService;
		this.emailParametrosService = emailParametrosService;
	}
	
	/**
	 * Builds the arguments for the full overload from a cart: the travel date is formatted with
	 * DateTimeFormatter, a null ticket number becomes "000000", and a null company gives a null
	 * code. Agency, user and password are passed as null, so only the logged-operator branch sends
	 * credentials. precoAuxiliar is unboxed with doubleValue and must not be null.
	 */
	public Devolucao devolucao(Carrinho carrinho, Empresa empresa, Double precoAuxiliar) {
		return devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()),
				DateTimeFormatter
				.getDateFormatter().format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()),
						carrinho.getNumBilhete() == null ? "000000" : carrinho.getNumBilhete(), 
					   	carrinho.getTransacaoId(), empresa == null ? null : empresa.getCodigo(), 
					   	precoAuxiliar.doubleValue(), carrinho.getCertificado(), null, null, null);
				
	}
		
	/**
	 * Recupera implementação baseando-se no grupo
	 * e solicita a devolução ao driver correspondente
	 */
	public Devolucao devolucao(Localidade origem, Localidade destino, String servico,
			String data, String grupo, String poltrona, String numBilhete, String idTransacao, String empresa, double preco, String certificado, 
			String agencia, String usuario, String senhaUsuario) {
		log.info("Devolucao XML : Origem " + origem.getCodigo() + " Destino " + destino.getCodigo() + " servico "
				+ servico + " data " + data + " grupo " + grupo + " poltrona " + poltrona + " numBilhete " + numBilhete
				+ " idTransacao " + idTransacao);
		InterfaceXMLPassagens xmlDevolucao = null;
		String grupoAtual = grupo;

		// Once any "j3" XML parameter exists, both the driver lookup and the origin/destination
		// mapping use group "J3". The driver calls below still receive the grupo argument the
		// caller passed in.
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext()
				.getBean(ParametrosXmlService.class);

		if (parametrosXmlService.buscarParametros("j3") != null) {
			grupoAtual = "J3";
		}

		// A lookup failure is logged here and not rethrown, so xmlDevolucao stays null and the
		// devolucao call further down is then made on null.
		try {
			xmlDevolucao = DriverUtil.getInstance(this.getClass(), grupoAtual);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();

		}
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);
		// The mapping holds the company's own city codes (getCodCidadeEmpresaOrigem/Destino) for
		// this group. Every branch below uses them, except the XMLPassagens branch, which sends
		// the raw locality codes.
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino);
		Devolucao d = null;
		// The branch order decides which credentials are sent. A logged operator always takes the
		// first branch whatever the driver class is, and sends its SRVP user, agency, station and
		// password. Otherwise the concrete driver class decides. AcessoDriverSRVP is tested before
		// AcessoDriver, so an object that is both takes the SRVP branch.
		if (UsuarioLogado.isOperadoLogado()) {
			Operador op = UsuarioLogado.getOperadorLogado();
			d = xmlDevolucao.devolucao(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), servico, data,
					grupo, poltrona, idTransacao, op.getOperadorSrvpUsuario(), true,
					Double.valueOf(preco), empresa, op.getOperadorSvpAgenciaId(), op.getOperadorSvpEstacaoId(),
					op.getOperadorSrvpSenha());
		} else if (xmlDevolucao instanceof XMLPassagens) {
			// The short overload gets no user. The discount type is then set to percentual without
			// a null check on d or on its discount.
			d = xmlDevolucao.devolucao(origem.getCodigo(), destino.getCodigo(), servico, data,
					grupo, poltrona, idTransacao, null, true,
					Double.valueOf(preco), empresa);
			d.getDesconto().setTipo(EnumTipoDevolucao.PERCENTUAL.getCodigo());
		} else if (xmlDevolucao instanceof AcessoDriverSRVP) {
			// SRVP receives the ticket number where the others receive the transaction id. When a
			// certificate is present it is appended after a pipe, e.g. ticket "123456" with
			// certificate "ABC" is sent as "123456|ABC".
			String pBilhete = numBilhete;
			if (certificado != null && !certificado.equals("")) {
				pBilhete = pBilhete.concat("|").concat(certificado);
			}
			d = xmlDevolucao.devolucao(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), servico, data,
					grupo, poltrona, pBilhete, usuario, true,
					Double.valueOf(preco), empresa, null, null, senhaUsuario);
			if (d != null && d.getDesconto() != null) {
				d.getDesconto().setTipo(EnumTipoDevolucao.PERCENTUAL.getCodigo());
			}
		} else if (xmlDevolucao instanceof AcessoDriver) {
			// Only this branch marks the discount as a fixed penalty value (VALOR_MULTA). The
			// other branches mark it as a percentage, and obterPrecoReal applies the discount
			// differently for each type.
			d = xmlDevolucao.devolucao(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), servico, data,
					grupo, poltrona, idTransacao, usuario, true,
					Double.valueOf(preco), empresa, agencia, null);
			if (d != null && d.getDesconto() != null) {
				d.getDesconto().setTipo(EnumTipoDevolucao.VALOR_MULTA.getCodigo());
			}
		} else {
			// Any other driver gets the ticket number in the transaction slot, with no user or
			// extra credentials.
			d = xmlDevolucao.devolucao(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), servico, data,
					grupo, poltrona, numBilhete, null, true,
					Double.valueOf(preco), empresa);

			if (d != null && d.getDesconto() != null) {
				d.getDesconto().setTipo(EnumTipoDevolucao.PERCENTUAL.getCodigo());
			}
		}

		return d;
	}
	
	/**
	 * Recupera implementação baseando-se no grupo
	 * e solicita a devolução com os dados do operador informado
	 */
	public Devolucao devolucaoOperador(Localidade origem, Localidade destino, String servico, 
			String data, String grupo, String poltrona, String idTransacao, String empresa, double preco, Operador op) {
		// Unlike devolucao, no "j3" override is applied here and no discount type is set on the
		// result. Every credential comes from the given operator.
		log.info("Devolucao XML : Origem " + origem.getCodigo() + " Destino " + destino.getCodigo() + " servico "
				+ servico + " data " + data + " grupo " + grupo + " poltrona " + poltrona + " idTransacao " + idTransacao);
		InterfaceXMLPassagens xmlDevolucao = null;
		try {
			xmlDevolucao = DriverUtil.getInstance(this.getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();

		}
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
		Devolucao d = null;
		// For most drivers the last argument is the operator's SRVP password. For AcessoDriver it
		// is the operator's SVP user id instead.
		String usuarioOuSenha = op.getOperadorSrvpSenha();
		if (xmlDevolucao instanceof AcessoDriver) {
			usuarioOuSenha = op.getOperadorSvpUsuarioId();
		}
		
		d = xmlDevolucao.devolucao(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), servico, data, grupo, poltrona, idTransacao, op.getOperadorSrvpUsuario(), true, 
				Double.valueOf(preco), empresa, op.getOperadorSvpAgenciaId(), op.getOperadorSvpEstacaoId(), usuarioOuSenha);
		
		return d;
	}
	
	/**
	 * Defaults to refunding the convenience fee. When the parameter is active, the fee is refunded
	 * only if isUltimaPassagemConfirmada is true for this payment.
	 */
	private Boolean isDevolverTaxaConveniencia(final Long pagamentoId) {
		Boolean isDevolverTaxaConveniencia = true;
		
		if (parametrosService.isParametroValorAtivo("devolucao_taxa_conveniencia_cancelamento_total")) {
			isDevolverTaxaConveniencia = carrinhoService.isUltimaPassagemConfirmada(pagamentoId);
		}
		
		return isDevolverTaxaConveniencia;
	}
	
	/**
	 * Result rules: true when the gate parameter is missing or not "1", which skips the gateway
	 * refund entirely. False whenever the body throws. Otherwise each gateway branch returns its
	 * own result, and a gateway matching no branch reaches the final return true.
	 */
	public boolean anularVendaOperadora(Carrinho carrinho) {
		try {
			
			Parametros parametroDevolveOperadora = parametrosService.buscarPorChave("permite_devolucao_operadora_historico");
			
			// The value is compared to "1" exactly. A parameter with a null value throws here, and
			// the outer catch then returns false.
			if (parametroDevolveOperadora == null || !parametroDevolveOperadora.getValor().equals("1")) {
				log.info("Nao permite devolucao operadora (PERMITE_DEVOLUCAO_OPERADORA_HISTORICO)");
				return true;
			}
			Pagamento pagamento = carrinhoService.buscarValoresPagamentoPorTransacao(carrinho.getPagamento().getPagamentoId());

			PagamentoParametros parametroPagamento = pagamentoParametrosService.buscarPorGatewaySigla(pagamento.getGateway(), pagamento.getEmpresaSigla());
			if (ObjectUtil.isNull(parametroPagamento)) {
				// compra no débito: as credenciais são as do débito da empresa (parâmetros erede_debito_* ou cielo_debito_*)
				parametroPagamento = new ParametrosPagamentoBs().buscarParametroPagamentoDebito(pagamento.getGateway(), pagamento.getEmpresaSigla());
			}
						
			// The refund amount is computed once, in cents, and used by most branches. PagSeguro
			// sends the cart price instead, and PayGo and Payzen send no amount at all.
			Long valorCancelamentoComDescontoTaxas = getValorCancelamento(carrinho);
			
			// Plexo is chosen by the cart's Plexo transaction, not by the gateway name, so it
			// takes precedence over every gateway check. A failure there is logged and reported as
			// false.
			if(ObjectUtil.isNotNull(carrinho.getPagamento().getTransacaoPlexo())) {
				log.info(String.format("Plexo - ESTORNO VENDA - transactionId: %s", carrinho.getPagamento().getTransacaoPlexo()));
				Boolean statusCancelamentoPlexo = false;
				
				try {
					statusCancelamentoPlexo = anularVendaParcialPlexo(carrinho.getPagamento().getTransacaoPlexo(), carrinho.getCliente().getEmail(),
							valorCancelamentoComDescontoTaxas);
				} catch (final Exception e) {
					log.error(String.format("Plexo - Erro cancelamento: transaction code: %s", carrinho.getPagamento().getTransacaoPlexo()), e);
				}

				return statusCancelamentoPlexo;
			} else if(pagamento.getGateway().equalsIgnoreCase("mundiPagg")){
				
				String transactionKey = "";
				String orderKey = "";
				
				// sitefNsuHost holds "orderKey|transactionKey". Without a pipe, both keys are sent
				// as empty strings.
				if (pagamento.getSitefNsuHost().contains("|")){
					
					String [] keys = pagamento.getSitefNsuHost().split("\\|");
					
					orderKey = keys[0];
					transactionKey = keys[1];
				}
				
				return anularVendaOperadoraMundipag(parametroPagamento.getChave(), orderKey, transactionKey, valorCancelamentoComDescontoTaxas);
				
			} else if(pagamento.getGateway().equalsIgnoreCase("stone")){
				String orderKey = "";
				String requestKey = "";
				String transactionKey = "";
				String transactionReference = "";
				
				// Here sitefNsuHost holds "orderKey|requestKey" and adyenMerchantReference holds
				// "transactionKey|transactionReference". There is no pipe check, so a value
				// without one throws ArrayIndexOutOfBoundsException, which the outer catch turns
				// into false.
				String[] keys = pagamento.getSitefNsuHost().split("\\|");
				orderKey = keys[0];
				requestKey = keys[1];
				
				keys = pagamento.getAdyenMerchantReference().split("\\|");
				transactionKey = keys[0];
				transactionReference = keys[1];
				
				return anularVendaOperadoraStone(parametroPagamento.getChave(), orderKey, transactionKey, transactionReference, requestKey, valorCancelamentoComDescontoTaxas, parametroPagamento.getProducao());
			
			}else if(pagamento.getGateway().equalsIgnoreCase("cielo")){
				// For Cielo the parameter's ip field carries the numeric merchant number, which
				// anularVendaOperadoraCielo parses as a long.
				return anularVendaOperadoraCielo(parametroPagamento.getChave(), parametroPagamento.getIp(), valorCancelamentoComDescontoTaxas, parametroPagamento.getProducao(), pagamento);
			} else if (pagamento.getGateway().equalsIgnoreCase("cielo_30")){
				log.info("Cielo 3.0 - ESTORNO VENDA.");

				return anularVendaOperadoraCielo30(parametroPagamento.getChave(), parametroPagamento.getIp(), valorCancelamentoComDescontoTaxas, parametroPagamento.getProducao(), pagamento);
			} else if (pagamento.getGateway().equalsIgnoreCase("erede")){
				// e.Rede refunds by the transaction id (tid) of the sale, in cents
				ConfirmacaoDePagamento estorno = new ConfirmacaoDePagamento();
				estorno.setTid(pagamento.getCieloTid());
				// Cents go back to reais, e.g. 12345 becomes 123.45. Success is judged by whether
				// PagamentoERede set a refund id on this object.
				estorno.setVlrTotalTransacao(valorCancelamentoComDescontoTaxas / 100d);
				estorno.setVlrTaxaConveniencia(0.0);
				new PagamentoERede(parametroPagamento).anularVendaOperadoraERede(estorno);
				return ObjectUtil.isNotNull(estorno.getRefundId());
			} else if (pagamento.getGateway().equalsIgnoreCase("adyen")){
				log.info("ADYEN - Apenas um estorno parcial permitido por dia.");
				return anularVendaOperadoraAdyen(pagamento, valorCancelamentoComDescontoTaxas);
			} else if ("paygo".contentEquals(pagamento.getGateway())) {
				log.info(String.format("PayGo - ESTORNO VENDA - transactionId: %s", pagamento.getPaygoTransactionId()));
				boolean statusEstorno = false;

				final PagamentoPayGo paygo = (PagamentoPayGo) PagamentoBase.newInstance("paygo");
				try {
					statusEstorno = paygo.processarEstorno(pagamento.getPaygoTransactionId());
				} catch (final Exception e) {
					log.error(String.format("Paygo - Erro cancelamento: transactionId: %s", pagamento.getPaygoTransactionId()), e);
				}

				log.info(String.format("PayGo - ESTORNO VENDA - Status: %s | transactionId: %s", statusEstorno, pagamento.getPaygoTransactionId()));
				return statusEstorno;
			} else if("pagseguro".contentEquals(pagamento.getGateway())) {
				log.info(String.format("PAGSEGURO - ESTORNO VENDA - transaction code: %s", pagamento.getPagseguroTransactionCode()));
				boolean statusEstorno = false;

				final PagamentoPagSeguro pagseguro = (PagamentoPagSeguro) PagamentoBase.newInstance("pagseguro");
				try {
					// setScale(2) without a rounding mode throws ArithmeticException when the
					// price has more than two decimals. That exception is caught just below and
					// the result stays false.
					statusEstorno = pagseguro.processarEstorno(pagamento.getPagseguroTransactionCode(),
							BigDecimal.valueOf(carrinho.getPreco()).setScale(2), pagamento.getEmpresaSigla());
				} catch (final Exception e) {
					log.error(String.format("PAGSEGURO - Erro cancelamento: transaction code: %s", pagamento.getPagseguroTransactionCode()), e);
				}

				log.info(String.format("PAGSEGURO - ESTORNO VENDA - Status: %s | transaction code: %s", statusEstorno, pagamento.getPagseguroTransactionCode()));
				return statusEstorno;
			} else if ("getnet".equalsIgnoreCase(pagamento.getGateway()) || "mercadopago".equalsIgnoreCase(pagamento.getGateway())
					|| "evtavia".equalsIgnoreCase(pagamento.getGateway())) {
				// the refund methods of these gateways log their failures and return nothing
				try {
					new PagamentoBs().anularVendaOperadora(confirmacaoParaEstorno(pagamento, parametroPagamento, valorCancelamentoComDescontoTaxas));
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				// Reports success no matter what, because these refund calls give no result back.
				return true;
			} else if(pagamento.getGateway().equalsIgnoreCase("payzen")){
				log.info("Payzen- ESTORNO VENDA.");

				try {
					// Payzen gets only the authorization number. Success means the call did not
					// throw.
					new PagamentoPayzen().anularVendaOperadoraPayzen(null, parametroPagamento, pagamento.getNumAutorizacao());
					return true;
				} catch (final Exception e) {
					log.error(String.format("PAYZEN - Erro cancelamento: pagamento autorizacao: %s", pagamento.getNumAutorizacao()), e);
					return false;
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			log.error("Erro devolucao operadora");
			return false;
		}
		// Reached by gateways that match no branch, which are reported as refunded.
		return true;
	}
	
	/** O pagamento da compra, com o valor (centavos) a estornar, como o estorno do gateway o le. */
	private ConfirmacaoDePagamento confirmacaoParaEstorno(Pagamento pagamento, PagamentoParametros parametroPagamento, Long valorEstorno) {
		ConfirmacaoDePagamento confirmacao = new ConfirmacaoDePagamento();
		confirmacao.setGateway(pagamento.getGateway());
		confirmacao.setParametroPagamento(parametroPagamento);
		confirmacao.setPagamentoEmpresaSigla(pagamento.getEmpresaSigla());
		confirmacao.setBandeira(pagamento.getOperadora());
		confirmacao.setSitefNsu(pagamento.getNsu());
		confirmacao.setSitefNsuHost(pagamento.getSitefNsuHost());
		confirmacao.setPagamentoAutorizacao(pagamento.getNumAutorizacao());
		// valorEstorno is in cents, so 11049 becomes 110.49. The fee is set to zero because
		// getValorCancelamento already added it into the amount when it is refunded.
		confirmacao.setVlrTotalTransacao(valorEstorno / 100.0);
		confirmacao.setVlrTaxaConveniencia(0.0);
		return confirmacao;
	}

	/**
	 * Delegates the partial cancellation to PagamentoPlexo. The amount is in cents, as computed by
	 * getValorCancelamento.
	 */
	private Boolean anularVendaParcialPlexo(String transacaoPagamentoPlexo, String emailCliente, Long valorCancelamentoComDescontoTaxas) throws Exception {
		log.info(" >>> DEVOLUCAO PARCIAL PLEXO =: transacaoId: " + transacaoPagamentoPlexo);
		final PagamentoPlexo pagamentoPlexo = new PagamentoPlexo();
		return pagamentoPlexo.isCancelamentoParcialComSucesso(transacaoPagamentoPlexo, emailCliente, valorCancelamentoComDescontoTaxas);
	}
	
	/**
	 * The base is the refund value recorded for the cancellation, or the cart price when none is
	 * recorded. The W2i insurance is added when flagged, and the convenience fee when
	 * isDevolverTaxaConveniencia allows it. The sum is rounded half-up to two places and the dot
	 * is removed to give cents. Example: 100.0 + 5.5 + 4.99 gives 110.49, then "110.49", then
	 * 11049.
	 */
	public Long getValorCancelamento(Carrinho carrinho) {
		final Double valorCancelamento = ObjectUtil.isNotNull(carrinho.getValorDevolucaoPorCancelamento()) ? carrinho.getValorDevolucaoPorCancelamento() : carrinho.getPreco();
		final Double valorSeguroW2i = carrinho.getIsDevolverSeguroW2i() ? carrinho.getPrecoSeguroW2i() : 0;
		final Double valorTaxaConveniencia = isDevolverTaxaConveniencia(carrinho.getPagamento().getPagamentoId()) ? obterTaxaConveniencia(carrinho) : 0;
		return Long.valueOf(String.valueOf(BigDecimal.valueOf(valorCancelamento + valorSeguroW2i + valorTaxaConveniencia).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));
	}

	/**
	 * Refunds the whole payment value. For example, 57.8 is rounded half-up to "57.80" and sent as
	 * 5780 cents.
	 */
	public boolean anularVendaOperadoraAdyen(Pagamento pagamentoCancelar) {
		BigDecimal vlr = new BigDecimal(pagamentoCancelar.getValor());

		Long valorAEstornar = Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", ""));

		return anularVendaOperadoraAdyen(pagamentoCancelar, valorAEstornar);
	}
	
	/**
	 * The key has the form "user|merchant". The merchant part may be "first-second", in which case
	 * a logged operator uses the second account and everyone else the first. Without a pipe, user
	 * and merchant stay empty. The refund reference is "REFUND-" plus the payment NSU, and the
	 * original reference is the NSU itself. The response is only logged, so true means refused()
	 * returned without throwing.
	 */
	public boolean anularVendaOperadoraAdyen(Pagamento pagamentoCancelar, Long valorAEstornar){
		PagamentoParametrosService pagamentoParametrosService =
				ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
		PagamentoParametros parametroPagamento = pagamentoParametrosService.buscarPorGatewaySigla(pagamentoCancelar.getGateway(), pagamentoCancelar.getEmpresaSigla());

		String user = "";
		String merchantAccount = "";
		
		try{
			
			if (parametroPagamento.getChave().contains("|")){
				String [] keys = parametroPagamento.getChave().split("\\|");
				
				user = keys[0];
				
				if(keys[1].contains("-")) {
					String[] valores = keys[1].split("\\-");
					if (UsuarioLogado.isOperadoLogado()) {
						merchantAccount = valores[1];
					} else {
						merchantAccount = valores[0];
					}	
				} else {
					merchantAccount =  keys[1];	
				}
			}
			
			log.info(" >>> DEVOLUCAO ADYEN Merchant Acount: " + merchantAccount + " Prod: " + parametroPagamento.getProducao());
			
			ModificationRequest modificarionRequest = new ModificationRequest();
			modificarionRequest.setMerchantAccount(merchantAccount);
			modificarionRequest.setOriginalReference(pagamentoCancelar.getNsu());
			modificarionRequest.setReference("REFUND-" + pagamentoCancelar.getNsu());
			
			Amount amount = new Amount();
			amount.setCurrency("BRL");
			amount.setValue(valorAEstornar);			
			modificarionRequest.setModificationAmount(amount);
			
			Adyen adyen = new Adyen();
			
			ModificationResult modReq = adyen.refused(modificarionRequest, parametroPagamento.getProducao(), user, parametroPagamento.getIp());
			
			log.info(" >>> DEVOLUCAO ADYEN Retorno : " + modReq.getResponse() + " - " +  modReq.getPspReference());
			
		}catch (Exception e) {
			log.error("ERRO CANCELAMENTO ADYEN :  ", e);
			return false;
		}
		return true;	
	}	
	
	/**
	 * Sends one cancellation entry, with the amount in cents as a string. Success is only an
	 * absent error report; each reported error is logged and false is returned.
	 */
	private boolean anularVendaOperadoraStone(String merchantKey, String orderKey, String transactionKey, String transactionReference, String requestKey, long valor, boolean producao) {
		try {
			AcessoStone acessoStone = new AcessoStone(producao, merchantKey);
			
			CancelamentoRequest request = new CancelamentoRequest();			
			request.setRequestKey(requestKey);

			CreditCardTransactionCollectionCancelamento creditCardTransactionCollection = new CreditCardTransactionCollectionCancelamento();
			ArrayList<CreditCardTransactionCollectionCancelamento> creditCardTransactionCollectionList = new ArrayList<>();
			
			creditCardTransactionCollection.setAmountInCents(String.valueOf(valor));
			creditCardTransactionCollection.setTransactionKey(transactionKey);
			creditCardTransactionCollection.setTransactionReference(transactionReference);
			
			creditCardTransactionCollectionList.add(creditCardTransactionCollection);
			
			request.setCreditCardTransactionCollection(creditCardTransactionCollectionList);
			
			request.setOrderKey(orderKey);
			
			SalesResult result = acessoStone.cancelamentoSales(request);
			
			if(result.getErrorReport() == null){
				return true; 
			}else{
				 
				ErrorReport error = result.getErrorReport();
				for(ErrorItemCollection erro : error.getErrorItemCollection()){
					log.error("O seguinte erro ocorreu :" + erro.getDescription());
				}
			}
		} catch (Exception e) {
			log.error("O ao cancelar na operadora stone");
		}
		return false;
	}
	
	/**
	 * On failure each error item is logged and false is returned. On success the cancelled
	 * transaction keys are only logged.
	 */
	public boolean anularVendaOperadoraMundipag(String merchantKey, String orderKey, String transacitionKey, long valor) {
		try{
			ManageOrderResponse respDevolucao = PagarMundiPagg.devolucaoParcial(merchantKey, orderKey, transacitionKey, valor);
			
			if(respDevolucao.getSuccess()){
				for(CreditCardTransactionResult item : respDevolucao.getCreditCardTransactionResultCollection()){				
					log.info("Transacao Cancelada 1 " + item.getTransactionKey());
				}
			}else{
				com.mundipagg.schemas.ErrorReport error = respDevolucao.getErrorReport();
				for(ErrorItem erro : error.getErrorItemCollection()){
					log.error("O seguinte erro ocorreu :" + erro.getDescription());
				}				
				return false;
			}
		}catch(Exception e){
			log.error("O ao cancelar na operadora mundipag");
			return false;
		}
		return true;
	}
	
	/**
	 * The amount sent is the payment value plus the convenience fee, e.g. 100.0 + 3.5 becomes
	 * "103.50". The parameter's ip field holds "usuario|senha" for Komerci, and without a pipe
	 * both are sent empty. The key is sent as the filiação, and the NSU as the CV number.
	 */
	public void anularVendaOperadoraRede(Pagamento pagamento, PagamentoParametros parametrosPagamento) throws RemoteException {
		
		//soma com o valor da taxa de conveniencia
		Double vlrTransacao = pagamento.getValor() + pagamento.getValorTaxaConveniencia();
		BigDecimal vlr = new BigDecimal(vlrTransacao);
		
		String usuarioKomerci = "";
		String senhaKomerci = "";
		
		if (parametrosPagamento.getIp().contains("|")){
			String [] keys = parametrosPagamento.getIp().split("\\|");
			
			usuarioKomerci = keys[0];
			senhaKomerci = keys[1];
		}
		
		log.info("AUTORIZACAO: " + pagamento.getNumAutorizacao() + " - VALOR: " + vlrTransacao);
		
		VoidTransaction voidTransaction = new VoidTransaction();
		voidTransaction.setTotal(vlr.setScale(2, RoundingMode.HALF_UP).toString());
		voidTransaction.setConcentrador("");
		voidTransaction.setFiliacao(parametrosPagamento.getChave());
		voidTransaction.setNumAutor(pagamento.getNumAutorizacao());
		voidTransaction.setNumCV(pagamento.getNsu());
		voidTransaction.setPwd(senhaKomerci);
		voidTransaction.setUsr(usuarioKomerci);

		RedeKomerci rede = new RedeKomerci();
		
		// No result is returned: a failed call, or a return code other than CONFIRMADA, reaches
		// the caller as a RemoteException.
		RedeConfirmatin conf = rede.voidTransaction(voidTransaction, parametrosPagamento.getProducao());
		
		log.info(" >>> DEVOLUCAO REDE RETORNO : " + conf.getCodRet() + " - " + conf.getMsgRet());
		// Any return code other than CONFIRMADA is turned into a RemoteException carrying the code
		// and message.
		if (!conf.getCodRet().equals(RedeCodRetorno.CONFIRMADA.getCod())) {
			throw new RemoteException(conf.getCodRet() + " - " + conf.getMsgRet());
		}
	}	
	
	/**
	 * The amount is in cents and is narrowed to int for cancelSale. The environment is production
	 * or sandbox according to producao. The response is only logged, so true means the call did
	 * not throw.
	 */
	public boolean anularVendaOperadoraCielo30(String chave, String ip, Long valor, Boolean producao, Pagamento pagamentoCancelar){
		
		log.info(" >>> DEVOLUCAO CIELO 3.0 Prod: " + producao + 
				 " ValorEstornoCentavos: " + valor);
		
		try {
			Merchant merchant = new Merchant(chave, ip);
			
			CieloEcommerce cieloECommerce = new CieloEcommerce(merchant, producao ? Environment.PRODUCTION : Environment.SANDBOX);
			
			SaleResponse saleResponse = cieloECommerce.cancelSale(pagamentoCancelar.getCieloPaymentId(), valor.intValue());
			
			log.info("SALE_RESPONSE: MerchantOrderId= " + saleResponse.getMerchantOrderId() +
					" - Status= " + saleResponse.getStatus() + " - ReturnCode= " + saleResponse.getReturnCode() +
					" - ReturnMessage= " + saleResponse.getReturnMessage() + " - ReasonCode= " + saleResponse.getReasonCode() +
					" - ReasonMessage= " + saleResponse.getReasonMessage() + " - ProviderReturnCode= " +  saleResponse.getProviderReturnCode() +
					" - ProviderReturnMessage= " + saleResponse.getProviderReturnMessage() + " - AuthenticationUrl= " +  saleResponse.getAuthenticationUrl());
			
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO CIELO 3.0 :  " + e.getMessage());
			return false;
		}
		
		
		return true;
	}

	/**
	 * ip must be numeric. It is parsed before the try block, so a bad value throws
	 * NumberFormatException straight to the caller instead of returning false. Invalid-request
	 * errors log the Cielo error code and message.
	 */
	public boolean anularVendaOperadoraCielo(String chave, String ip, Long valor, boolean producao, Pagamento pagamentoCancelar){
		log.info(" >>> DEVOLUCAO CIELO Num: " + Long.parseLong(ip) + " Prod: " + producao);
		
		Cielo cielo = new Cielo(chave, Long.parseLong(ip), producao);
		try {
			
			Transacao transaoCancelamento = cielo.cancelarTransacaoCielo(pagamentoCancelar.getCieloTid(), valor);
			
			log.info(transaoCancelamento.getAutorizacao().getCodigo() + " - " + transaoCancelamento.getAutorizacao().getNsu() + " - " + transaoCancelamento.getAutorizacao().getMensagem());
			
		} catch (RequisicaoInvalidaException e){
			log.error("ERRO CANCELAMENTO CIELO : " + e.getErro().getCodigo() + " - " +  e.getErro().getMensagem());

			return false;
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO CIELO :  " + e.getMessage());
			return false;
			
		}
		
		return true;
	}
	
	
	/**
	 * Returns 0 when the cart has no payment or the payment has no fee recorded.
	 */
	public Double obterTaxaConveniencia(Carrinho carrinho){
		
		Double taxa = 0d;
		
		if(ObjectUtil.isNotNull(carrinho.getPagamento())){
			taxa = ObjectUtil.isNotNull(carrinho.getPagamento().getValorTaxaConveniencia()) ? carrinho.getPagamento().getValorTaxaConveniencia() : taxa;
		}
		
		log.info("OBTENDO TAXA DE CONVENIENCIA PARA carrinhoId:  "+carrinho.getCarrinhoId());
		log.info("TAXA DE CONVENIENCIA "+taxa);
		
		return taxa;
	}
	
	/**
	 * multa is a percentage in text form. For example, 200.0 with "10" gives 200 - 20 = 180.00,
	 * rounded half-up. A non-numeric multa throws NumberFormatException.
	 */
	public Double obterValorEstornarOperadora(Double valorCarrinho, String multa){
		
		log.info("DEVOLUCAO APP - CALCULANDO VALOR MULTA");
		log.info("VALOR CARRINHO: " + valorCarrinho);
		log.info("PORCENTAM MULTA: " + multa);
		
		BigDecimal vlr = new BigDecimal( valorCarrinho -  ((valorCarrinho * Double.parseDouble(multa)) /100) );

		log.info("VALOR ESTORNAR: " + vlr);
		
		return Double.parseDouble(vlr.setScale(2, RoundingMode.HALF_UP).toString());
	}
	
	/**
	 * The discount is applied according to the refund type. With preco 150 and desconto "20",
	 * PERCENTUAL gives 120.00 and VALOR_MULTA gives 130.00. A null or unknown type returns the
	 * price rounded to two places. The text "0" returns the price unrounded. desconto must not be
	 * null.
	 */
	public Double obterPrecoReal(Double preco, String desconto, String tipoDevolucao){
		
		if(desconto.equals("0")){
			log.info("Valor Multa: " + desconto);
			return preco;
		}
		
		BigDecimal vlr = new BigDecimal(preco);
		
		if (tipoDevolucao != null && tipoDevolucao. equals(EnumTipoDevolucao.PERCENTUAL.getCodigo())){
		
			vlr = new BigDecimal( preco -  ((preco * Double.parseDouble(desconto)) /100) );
			
			System.out.println("resultado PERCENTUAL :" + vlr.setScale(2, RoundingMode.HALF_UP).toString());
		}
		
		if (tipoDevolucao != null &&tipoDevolucao. equals(EnumTipoDevolucao.VALOR_MULTA.getCodigo())){
			
			vlr = new BigDecimal(preco - Double.parseDouble(desconto));
			
			System.out.println("resultado VLR MULTA : " + vlr.setScale(2, RoundingMode.HALF_UP).toString());
		}
		
		return Double.parseDouble(vlr.setScale(2, RoundingMode.HALF_UP).toString());
	}
	
	/**
	 * Validates all approved tickets of the same payment as one batch, using the first ticket's
	 * authorization and sale date plus every localizador. The list must not be empty, and the
	 * GONTIJO driver must be an AcessoGontijoLote or the cast throws.
	 */
	public ValidaDevolucaoGontijoResponse devolucaoGontijoValida(int carrinhoId) {
		Carrinho carrinho = carrinhoService.buscarPorId(carrinhoId);
		
		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + carrinho.getDataViagem() + " "
				+ carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());
		
		List<Carrinho> lsCarrinho = carrinhoService.buscarPorIdPagamentoAprovados(carrinho.getPagamento().getPagamentoId());
		InterfaceXMLPassagens xmlIda = null;

		try {
			xmlIda = DriverUtil.getInstance(this.getClass(), "GONTIJO");
		} catch (Exception e) {
			e.printStackTrace();
		}

		AcessoGontijoLote gontijo = (AcessoGontijoLote) xmlIda;

		List<String> lsIds = new ArrayList<>();
		for (Carrinho c : lsCarrinho) {
			lsIds.add(c.getLocalizador());
		}

		ValidaDevolucaoGontijoResponse confirmaLoteResponse = gontijo
				.devolucaoGontijoValida(lsCarrinho.get(0).getPagamento().getNumAutorizacao(), lsCarrinho.get(0).getDataVenda(), lsIds);

		return confirmaLoteResponse;
	}
	
	/**
	 * The refund amount is the payment value minus the penalty, e.g. 250.00 - 25.00 = 225.00.
	 * Adyen is refunded first and the Gontijo batch is cancelled only afterwards. If the batch
	 * cancellation fails after the refund succeeded, no cart is updated and false is returned.
	 */
	public boolean devolucaoGontijo(int carrinhoId, BigDecimal multa) {
		Carrinho carrinho = carrinhoService.buscarPorId(carrinhoId);

		boolean isCancelamentoComSucesso = false;

		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + carrinho.getDataViagem() + " "
				+ carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());

		List<Carrinho> lsCarrinho = carrinhoService.buscarPorIdPagamentoAprovados(carrinho.getPagamento().getPagamentoId());
		InterfaceXMLPassagens xmlIda = null;

		try {
			xmlIda = DriverUtil.getInstance(this.getClass(), "GONTIJO");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!(xmlIda instanceof AcessoGontijoLote)) {
			return isCancelamentoComSucesso;
		}

		BigDecimal vlrEstorno = BigDecimal.valueOf(carrinho.getPagamento().getValor()).subtract(multa);
		log.info("GONTIJO DEVOLUCAO - Vlr Transacao: " + carrinho.getPagamento().getValor().toString() + " - " + multa + " (multa) = " + vlrEstorno);

		if (anularVendaOperadoraAdyen(carrinho.getEmpresaSigla(), carrinho.getPagamento().getNsu(), vlrEstorno)) {

			AcessoGontijoLote gontijo = (AcessoGontijoLote) xmlIda;

			List<String> lsIds = new ArrayList<>();
			for (Carrinho c : lsCarrinho) {
				lsIds.add(c.getLocalizador());
			}

			isCancelamentoComSucesso = gontijo.devolucaoGontijoLote(lsCarrinho.get(0).getPagamento().getNumAutorizacao(), lsCarrinho.get(0).getDataVenda(), lsIds);
			
			// Only a successful batch marks every ticket of the payment as DEVOLVIDA, with the
			// current date.
			if (isCancelamentoComSucesso) {
				for (final Carrinho carrinhoAux : lsCarrinho) {
					carrinhoAux.setDataDevolucao(new Date());
					carrinhoAux.setStatus(StatusOperacao.DEVOLVIDA);
					carrinhoService.atualizar(carrinhoAux);
				}
			}

		}
		return isCancelamentoComSucesso;
	}

	/**
	 * Parameters are looked up by company only, not by gateway. The merchant part of
	 * "user|merchant" is used as it is, with no dash split. The amount goes to cents, e.g. 225.00
	 * becomes 22500.
	 */
	private boolean anularVendaOperadoraAdyen(String empresa, String nsu, BigDecimal vlrTransacao) {
		try {
			PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
			PagamentoParametros parametroPagamento = pagamentoParametrosService.buscarPorSiglaEmpresa(empresa);

			String user = "";
			String merchantAccount = "";

			if (parametroPagamento.getChave().contains("|")) {
				String[] keys = parametroPagamento.getChave().split("\\|");

				user = keys[0];
				merchantAccount = keys[1];
			}

			log.info(" >>> GONTIJO DEVOLUCAO ADYEN Merchant Acount: " + merchantAccount + " Prod: " + parametroPagamento.getProducao());

			ModificationRequest modificarionRequest = new ModificationRequest();
			modificarionRequest.setMerchantAccount(merchantAccount);
			modificarionRequest.setOriginalReference(nsu);
			modificarionRequest.setReference("REFUND-" + nsu);

			Amount amount = new Amount();
			amount.setCurrency("BRL");
			amount.setValue(Long.parseLong(vlrTransacao.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
			modificarionRequest.setModificationAmount(amount);

			Adyen adyen = new Adyen();

			ModificationResult modReq = adyen.refused(modificarionRequest, parametroPagamento.getProducao(), user, parametroPagamento.getIp());

			log.info(" >>> DEVOLUCAO ADYEN Retorno : " + modReq.getResponse() + " - " + modReq.getPspReference());

		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO ADYEN :  ", e);
			return false;
		}
		return true;
	}
	
	/**
	 * The status is saved as EM_ABERTO before the email is built and sent. A failure while
	 * emailing therefore leaves the new status in place.
	 */
	public void alterarStatusPassagemEmAberto(final int carrinhoId) {
		final Carrinho carrinho = alterarStatusCarrinho(carrinhoId);
		
		final String assuntoEmail = obterAssuntoEmailStatusPassagemEmAberto(carrinho);

		String html = new EmailHtml(null, null, null, emailParametrosService, null).obterArquivoHtmlNoCustomCliente("EmailVendaAberto");
		html = replaceDadosPassagem(html, carrinho);

		final EnvioEmail ee = new EnvioEmail(emailParametrosService);
		ee.gerarEnviarHtml(html, carrinho.getCliente().getEmail(), assuntoEmail);
	}
	
	private String obterAssuntoEmailStatusPassagemEmAberto(final Carrinho carrinho) {
		// The subject starts with the cart's company name in upper case, or "PASSAGEM RODOVIARIA"
		// when the cart has none.
		return (ObjectUtil.isNotNull(carrinho.getEmpresa()) ? carrinho.getEmpresa().toUpperCase() : "PASSAGEM RODOVIARIA")
				+ " | SOLICITAÇÃO PASSAGEM STATUS EM ABERTO";
	}
	
	private Carrinho alterarStatusCarrinho(final int carrinhoId) {
		final Carrinho carrinho = carrinhoService.buscarPorId(carrinhoId);
		carrinho.setStatus(StatusOperacao.EM_ABERTO);
		carrinhoService.atualizar(carrinho);
		return carrinho;
	}

	/**
	 * Fills the ${...} placeholders of the template. Every value used must be non-null, because
	 * String.replace rejects a null replacement. The price is rounded half-even to two places.
	 */
	private String replaceDadosPassagem(String html, final Carrinho carrinho) {
		final DateUtil dateUtil = new DateUtil();
		final Cliente cliente = carrinho.getCliente();
		final BigDecimal precoArrendodado = new BigDecimal(carrinho.getPreco().doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
		
		html = html.replace("${nomeCliente}", cliente.getNome().toUpperCase());
		html = html.replace("${dataCompra}", dateUtil.formataDataHoraSaidaChegada(carrinho.getDataVenda()));
		html = html.replace("${documento}", cliente.getDocumento());
		html = html.replace("${email}", cliente.getEmail());
		
		html = html.replace("${localizador}", carrinho.getLocalizador());
		html = html.replace("${bilhete}", carrinho.getNumBilhete());
		html = html.replace("${servico}", carrinho.getServico());
		html = html.replace("${dataViagem}", dateUtil.formataDataHoraSaidaChegada(carrinho.getDataViagem()));
		html = html.replace("${origem}", carrinho.getOrigem().getCidade());
		html = html.replace("${destino}", carrinho.getDestino().getCidade());
		html = html.replace("${poltrona}", String.valueOf(carrinho.getPoltrona()));
		html = html.replace("${passageiro}", carrinho.getNomePassageiro());
		html = html.replace("${documento}", carrinho.getDocumentoPassageiro());
		html = html.replace("${preco}", precoArrendodado.toString());
		
		return html;
	}
	
	/**
	 * Concatenates fixed-width fields in this order: series (6), reprint COO (6), prefix (8),
	 * travel date yyyyMMdd, time HHmmss, discount "00", tariff (10), 16 zeros, then the fixed
	 * origin and destination codes. With every field present the code has 74 characters. A missing
	 * field is simply left out, which shifts all later fields, and leftPad never truncates a
	 * longer value. A null cupom gives an empty string.
	 */
	public String montarCodigoMonitriip(final CupomFiscalEmbarque cupomFiscalEmbarque, final Carrinho carrinho) {
		final String ORIGEM_PADRAO_SRVP = "000100";
		final String DESTINO_PADRAO_SRVP = "000200";
		final String CODIGO_COMPLEMENTAR = "0000000000000000";
		final String VALOR_DESCONTO = "00";
		final SimpleDateFormat dataSf = new SimpleDateFormat("yyyyMMdd");
		final SimpleDateFormat horaSf = new SimpleDateFormat("HHmmss");
		final StringBuilder codigoMonitriip = new StringBuilder();		
		
		if(ObjectUtil.isNotNull(cupomFiscalEmbarque)) {

			if(ObjectUtil.isNotNull(cupomFiscalEmbarque.getManualSerie())) {
				codigoMonitriip.append(StringUtils.leftPad(cupomFiscalEmbarque.getManualSerie(), 6, "0"));
			}
			
			if(ObjectUtil.isNotNull(cupomFiscalEmbarque.getCooBilhetePassagemReimpressao())) {
				codigoMonitriip.append(StringUtils.leftPad(cupomFiscalEmbarque.getCooBilhetePassagemReimpressao(), 6, "0"));
			}
			
			if(ObjectUtil.isNotNull(cupomFiscalEmbarque.getPrefixo())) {
				codigoMonitriip.append(StringUtils.leftPad(cupomFiscalEmbarque.getPrefixo(), 8, "0"));
			}			
			
			if (ObjectUtil.isNotNull(carrinho.getDataViagem())) {
				codigoMonitriip.append(dataSf.format(carrinho.getDataViagem()));
			}
			
			if (ObjectUtil.isNotNull(carrinho.getDataViagem())) {
				codigoMonitriip.append(horaSf.format(carrinho.getDataViagem()));
			}
			
			codigoMonitriip.append(VALOR_DESCONTO);

			if(ObjectUtil.isNotNull(cupomFiscalEmbarque.getValorTarifa())) {
				codigoMonitriip.append(this.formatarTarifa(cupomFiscalEmbarque));
			}		
			
			codigoMonitriip.append(CODIGO_COMPLEMENTAR);
			
			codigoMonitriip.append(ORIGEM_PADRAO_SRVP);
			codigoMonitriip.append(DESTINO_PADRAO_SRVP);
		}
		
		return codigoMonitriip.toString();
	}
	
	/**
	 * Strips dots, commas and spaces, then left-pads with zeros to 10 digits, e.g. "1.234,56"
	 * becomes "123456" and then "0000123456".
	 */
	private String formatarTarifa(CupomFiscalEmbarque cupomFiscalEmbarque) {
		if (ObjectUtil.isNull(cupomFiscalEmbarque.getValorTarifa())) {
			return "0000000000";
		}
		
		String tarifa = cupomFiscalEmbarque.getValorTarifa().replace(".", "");
		tarifa = tarifa.replace(",", "");
		tarifa = tarifa.replace(" ", "");
		
		return StringUtils.leftPad(tarifa, 10, "0");
	}

	/**
	 * Only AcessoDriver drivers are called. The insurance price is sent negated so that it is
	 * subtracted from the ticket. The transaction id must parse as a long. Every exception is
	 * logged and not rethrown.
	 */
	public void devolverSeguroW2I(final Carrinho carrinho,final Empresa empresa ) {
		
		InterfaceXMLPassagens xmlDevolucao = null;
		final String grupoAtual = carrinho.getGrupo();

		try {
			xmlDevolucao = DriverUtil.getInstance(this.getClass(), grupoAtual);
			if(xmlDevolucao instanceof AcessoDriver) {
				xmlDevolucao.insertarSeguroOpicional(ObjectUtil.isNotNull(empresa) ? empresa.getEmpresaID() : null , carrinho.getNumBilhete(), Long.parseLong(carrinho.getTransacaoId()), -carrinho.getPrecoSeguroW2i());
			}
		} catch (final Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}
	}	

	/**
	 * Pergunta ao sistema de venda (RJ API) se o bilhete pode ser cancelado e se há multa.
	 */
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(Carrinho carrinho) throws Exception {
		// The origin code, destination code and service must be numeric strings, or Long.valueOf
		// throws. Driver and parsing exceptions reach the caller.
		InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), carrinho.getGrupo());
		RequestBodyConsultaBilheteCancelamento request = new RequestBodyConsultaBilheteCancelamento(
				Long.valueOf(carrinho.getOrigem().getCodigo()), Long.valueOf(carrinho.getDestino().getCodigo()),
				DateTimeFormatter.getDateFormatter().format(carrinho.getDataViagem()), Long.valueOf(carrinho.getServico()),
				String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete());
		return xml.consultaStatusBilheteCancelamento(request);
	}

	/**
	 * Cancela o bilhete pela API do sistema de venda, com os dados do comprador para o estorno.
	 */
	public Devolucao devolucaoByApi(Carrinho carrinho) throws Exception {
		InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), carrinho.getGrupo());
		Cliente cliente = carrinho.getCliente();
		// The ticket number must be numeric. The customer's landline is sent when the mobile
		// number is empty.
		return xml.devolucaoByApi(Long.valueOf(carrinho.getNumBilhete()), cliente.getDocumento(), cliente.getEmail(),
				cliente.getNome(), StringUtils.defaultIfEmpty(cliente.getCelular(), cliente.getTelefone()),
				carrinho.getIsAplicarMultaCancelamento());
	}

	/**
	 * Dados do estorno do valor devolvido, pelo mesmo meio de pagamento da compra; null quando
	 * a compra não tem pagamento registrado.
	 */
	public ConfirmacaoDePagamento createConfirmacaoToEstorno(Carrinho carrinho) {
		Pagamento pagamento = carrinho.getPagamento();
		// Also returns null when the cart has no recorded refund value, since that value is the
		// amount to refund.
		if (ObjectUtil.isNull(pagamento) || ObjectUtil.isNull(carrinho.getValorDevolucaoPorCancelamento())) {
			return null;
		}
		EmpresaService empresaService = ApplicationContextHolder.getContext().getBean(EmpresaService.class);
		Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());
		// bilhete da API: a empresa que o sistema de venda deu
		Integer empresaId = empresa == null ? (StringUtils.isBlank(carrinho.getEmpresaId()) ? null : Integer.valueOf(carrinho.getEmpresaId())) : empresa.getEmpresaID();
		ConfirmacaoDePagamento confirmacao = new ConfirmacaoDePagamento(empresaId,
				BigDecimal.valueOf(carrinho.getValorDevolucaoPorCancelamento()).setScale(2, RoundingMode.HALF_EVEN));
		confirmacao.setFormaPagamento(pagamento.getGateway());
		confirmacao.setGateway(pagamento.getGateway());
		confirmacao.setPagamentoAutorizacao(pagamento.getNumAutorizacao());
		// The authorization number is copied into each gateway-specific field, so the refund finds
		// it whichever field its gateway reads.
		confirmacao.setNupayPaymentId(pagamento.getNumAutorizacao());
		confirmacao.setSitefNit(pagamento.getNumAutorizacao());
		confirmacao.setAdyenReference(pagamento.getNumAutorizacao());
		confirmacao.setReference(pagamento.getAdyenMerchantReference());
		confirmacao.setCliente(carrinho.getCliente());
		return confirmacao;
	}
}
