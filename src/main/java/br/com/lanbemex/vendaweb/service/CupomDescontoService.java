/*
 * Checks a discount coupon against one ticket in a cart, works out the discounted ticket price,
 * and later totals the discounts held by a payment. The coupon path starts in
 * calculaValorPassagensComCupomDesconto. It finds the ticket by transaction id and refuses a
 * coupon already tied to that passenger's document or to that ticket. It then looks the coupon up
 * through an InterfaceXMLPassagens driver picked by the trip's group, and either builds an error
 * response or stores the resulting CupomDescontoResponse on the ticket. aplicaDesconto later reads
 * those stored responses to lower the payment total, removeCupomDescontoDaPassagem detaches them,
 * and CupomDescontoDAO persists the coupon entity tied to a cart.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.CupomDescontoResponse;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.dao.CupomDescontoDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ConsultarClassesServicorjApiService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("CupomDescontoService")
public class CupomDescontoService {

	private static Logger log = Logger.getLogger(CupomDescontoService.class);

	/**
	 * Filled with the coupon total and the discounted ticket price; String.format uses the JVM's
	 * default locale, so the decimal separator follows it.
	 */
	private static final String MSG_AUTORIZACAO = "O desconto aplicado foi de R$ %.2f. O valor da passagem é R$ %.2f";

	@Autowired
	private CupomDescontoDAO dao;

	@Autowired
	private ParametrosService parametrosService;

	@Autowired
	private ConsultarClassesServicorjApiService consultarClassesServicorjApiService;

	/**
	 * Returns null when no ticket has the given transaction id. It returns a message-only response
	 * when the coupon was already used or the lookup reported an error, and otherwise a response
	 * carrying the discounted price. Both duplicate checks run before the remote lookup, so a
	 * repeated coupon is refused without calling it.
	 */
	public CupomDescontoResponse calculaValorPassagensComCupomDesconto(List<Passagem> passagens,
			String idTransacao, String cupom, String numeroDocumento){
		log.info("CONSULTANDO CUPOM DE DESCONTO:  " + cupom);
		PagamentoBs pagamento = new PagamentoBs();
		Passagem passagem = buscaPassagemPeloIdTransacao(passagens, idTransacao);
		if (ObjectUtil.isNull(passagem)) {
			return null;
		}
		// Runs only when the per-document rule is switched on by parameter; it scans every ticket
		// in the list, so the same coupon on another ticket of the same passenger also counts.
		if (validaUtilizacaoCupomDescontoPorDocumento(passagens, cupom, passagem.getDocumentoFromPassageiro())) {
			log.info("CUPOM JA UTILIZADO: " + cupom);
			return new CupomDescontoResponse("CUPOM " + cupom + " JA UTILIZADO PARA ESSE PASSAGEIRO");
		}

		if (cupomJaUtilizado(passagem, cupom)) {
			log.info("CUPOM JA UTILIZADO: " + cupom);
			return new CupomDescontoResponse("CUPOM " + cupom + " JA UTILIZADO PARA ESSA PASSAGEM");
		}

		RetornoCupomDesconto retorno = buscarCupomDesconto(cupom, pagamento, passagem, numeroDocumento);

		if (retorno.getErroCupomDesconto() != null) {
			CupomDescontoResponse cupomresponse = trataErroCupomDesconto(retorno);
			return cupomresponse;
		}

		/*
		 * Cupom Válido
		 */
		CupomDesconto cupomDesconto = retorno.getCupomDesconto();
		
		// The price is computed from the ticket's current fields without changing them.
		BigDecimal valorPassagemComDesconto = calculaValorPassagemComDesconto(passagem, retorno.getCupomDesconto());
		String msgAutorizacao = String.format(MSG_AUTORIZACAO, cupomDesconto.getTotal(), valorPassagemComDesconto);
		CupomDescontoResponse cupomresponse = new CupomDescontoResponse(valorPassagemComDesconto, cupomDesconto,
				msgAutorizacao, cupom, passagem.getDocumentoFromPassageiro());
		// Attaching the response here is what cupomJaUtilizado,
		// validaUtilizacaoCupomDescontoPorDocumento, aplicaDesconto and
		// removeCupomDescontoDaPassagem later read from the ticket.
		passagem.setDesconto(cupomresponse.getDesconto().toString());
		passagem.setCupomDesconto(cupomresponse);

		log.info("RETORNANDO CUPOM DE DESCONTO");
		return cupomresponse;
	}

	/**
	 * Detaches the coupon from the ticket with the given transaction id and returns the discount
	 * it carried, so a caller can add it back to a total. Requires that such a ticket exists and
	 * holds a coupon response.
	 */
	public BigDecimal removeCupomDescontoDaPassagem(List<Passagem> passagens, String idTransacao) {
		Passagem passagem = buscaPassagemPeloIdTransacao(passagens, idTransacao);
		BigDecimal desconto = passagem.getCupomDesconto().getDesconto();
		passagem.setDesconto(null);
		passagem.setCupomDesconto(null);
		return desconto;
	}

	/**
	 * Returns the first ticket whose transaction id equals idTransacao exactly, or null when none
	 * matches.
	 */
	private Passagem buscaPassagemPeloIdTransacao(List<Passagem> passagens, String idTransacao) {
		Passagem passagem = IterableUtils.find(passagens, new Predicate<Passagem>() {
			public boolean evaluate(Passagem object) {
				return idTransacao.equals(object.getIdTransacao());
			}
		});
		return passagem;
	}

	/**
	 * True only when the rule is enabled and some ticket has exactly the same passenger document
	 * and a coupon whose name matches, ignoring case.
	 */
	private boolean validaUtilizacaoCupomDescontoPorDocumento(List<Passagem> passagens, String cupom,
						final String documento) {
		if (!parametrosService.validaCupomDescontoPorDocumento()) {
			return false;
		}
		Passagem passagem = IterableUtils.find(passagens, new Predicate<Passagem>() {
			public boolean evaluate(Passagem object) {
				return object.getDocumentoFromPassageiro().equals(documento)
						&& ObjectUtil.isNotNull(object.getCupomDesconto())
						&& object.getCupomDesconto().getCupomNome().equalsIgnoreCase(cupom);
			}
		});
		return ObjectUtil.isNotNull(passagem);
	}

	/**
	 * True when this ticket already carries a coupon with the same name, ignoring case.
	 */
	private boolean cupomJaUtilizado(Passagem passagem, String cupom) {
		return ObjectUtil.isNotNull(passagem.getCupomDesconto())
				&& passagem.getCupomDesconto().getCupomNome().equalsIgnoreCase(cupom);
	}

	/**
	 * Joins the eight error fields with no separator. A blank field becomes one space, or two for
	 * origemDestino and ruta. For example, erroCupom "X" with the other seven blank gives "X"
	 * followed by nine spaces.
	 */
	private CupomDescontoResponse trataErroCupomDesconto(RetornoCupomDesconto retorno) {
		ErroCupomDesconto erro = retorno.getErroCupomDesconto();

		log.info("ERRO CUPOM DE DESCONTO: " + erro.getErroCupom());
		final StringBuilder msgErro = new StringBuilder();
		msgErro.append(StringUtils.isNotBlank(erro.getErroCupom()) ? erro.getErroCupom() : " ");
		msgErro.append(StringUtils.isNotBlank(erro.getOrigemDestino()) ? erro.getOrigemDestino() : "  ");
		msgErro.append(StringUtils.isNotBlank(erro.getEmpresa()) ? erro.getEmpresa() : " ");
		msgErro.append(StringUtils.isNotBlank(erro.getDataViagem()) ? erro.getDataViagem() : " ");
		msgErro.append(StringUtils.isNotBlank(erro.getPuntoVenta()) ? erro.getPuntoVenta() : " ");
		msgErro.append(StringUtils.isNotBlank(erro.getRuta()) ? erro.getRuta() : "  ");
		msgErro.append(StringUtils.isNotBlank(erro.getUsuario()) ? erro.getUsuario() : " ");
		msgErro.append(StringUtils.isNotBlank(erro.getDataVenda()) ? erro.getDataVenda() : " ");

		CupomDescontoResponse cupomresponse = new CupomDescontoResponse(msgErro.toString());
		return cupomresponse;
	}

	/**
	 * Subtracts each coupon component from the matching ticket component and sums the five
	 * results; nothing keeps a component from going below zero. Example: tarifa 50.00 with a 10.00
	 * discount, plus taxa de embarque 5.00, pedágio 2.00, seguro 1.00 and outros 0 with no
	 * discount, gives 40.00 + 5.00 + 2.00 + 1.00 + 0 = 48.00.
	 */
	private BigDecimal calculaValorPassagemComDesconto(Passagem passagem, CupomDesconto cupomDesconto) {
		/*
		 * Desconto Tarifa
		 */
		BigDecimal descontoTarifa = cupomDesconto.getTarifa();
		BigDecimal tarifa = new BigDecimal(passagem.getTarifa());
		BigDecimal tarifaComDesconto = tarifa.subtract(descontoTarifa);

		/*
		 * Desconto Taxa Embarque
		 */
		BigDecimal descontoTaxaEmbarque = cupomDesconto.getTaxaEmbarque();
		BigDecimal taxaEmbarque = new BigDecimal(passagem.getTaxaEmbarque().doubleValue());
		BigDecimal taxaEmbarqueComDesconto = taxaEmbarque.subtract(descontoTaxaEmbarque);

		/*
		 * Desconto Pedagio
		 */
		BigDecimal descontoPedagio = cupomDesconto.getPedagio();
		BigDecimal pedagio = new BigDecimal(passagem.getTaxaPedagio().doubleValue());
		BigDecimal pedagioComDesconto = pedagio.subtract(descontoPedagio);

		/*
		 * Desconto Seguro
		 */
		BigDecimal descontoSeguro = cupomDesconto.getSeguro();
		BigDecimal seguro = new BigDecimal(passagem.getSeguro().toString());
		BigDecimal seguroComDesconto = seguro.subtract(descontoSeguro);

		/*
		 * Desconto Outros Valores
		 */
		BigDecimal descontoOutros = cupomDesconto.getOutros();
		BigDecimal outros = new BigDecimal(passagem.getOutros().toString());
		BigDecimal outrosComDesconto = outros.subtract(descontoOutros);

		BigDecimal valorPassagemComDescontos = tarifaComDesconto.add(taxaEmbarqueComDesconto).add(pedagioComDesconto)
				.add(seguroComDesconto).add(outrosComDesconto);

		return valorPassagemComDescontos;

	}

	/**
	 * Builds the lookup from the ticket. It passes the origin and destination codes, empty user
	 * and sales-point ids, and the brand and route ids as text. It adds the service class id, the
	 * travel date reworked by formataData, the trip's group and the trimmed transaction id.
	 */
	private RetornoCupomDesconto buscarCupomDesconto(String cupom, PagamentoBs pagamento, Passagem passagem,
			String numeroDocumento) {

		String classeServico = retornaClasseServicoId(passagem);

		RetornoCupomDesconto retorno = buscarCupomDesconto(cupom, passagem.getOrigemFromViagem().getCodigo(),
				passagem.getDestinoFromViagem().getCodigo(), 
				"",
				"",
				passagem.getViagem().getMarcaId().toString(), 
				passagem.getViagem().getRutaId().toString(),
				classeServico,
				formataData(passagem.getDataCorridaTotalbusFromViagem()),
				passagem.getViagem().getGrupo(), 
				passagem.getIdTransacao().trim(),
				numeroDocumento);
		// Logs the whole reply, error or coupon, as JSON.
		log.info("Retorno Cupom Desconto: " + new GsonBuilder().create().toJson(retorno));
		return retorno;
	}

	/**
	 * Uses the trip's own service class id when set. Otherwise it fetches the service class
	 * catalogue and picks the first entry whose description matches the trip's class name,
	 * ignoring case, and returns null when none does.
	 */
	private String retornaClasseServicoId(Passagem passagem) {

		if (ObjectUtil.isNotNull(passagem.getViagem().getClaseServicioId())) {
			return passagem.getViagem().getClaseServicioId().toString();
		}

		List<ClasseServico> classes = consultarClassesServicorjApiService.consultarClassesServico();
		ClasseServico classeViagem = IterableUtils.find(classes, new Predicate<ClasseServico>() {
			public boolean evaluate(ClasseServico object) {
				return object.getDescclasseservicio().equalsIgnoreCase(passagem.getViagem().getClasse());
			}
		});
		if (ObjectUtil.isNull(classeViagem)) {
			return null;
		}
		return classeViagem.getClasseservicioId().toString();
	}

	/**
	 * Logs every argument, then obtains the InterfaceXMLPassagens driver for the given group from
	 * DriverUtil and forwards the other arguments to it. grupo only selects the driver and is not
	 * passed on. An exception from DriverUtil is logged.
	 */
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId, String usuarioId,
			String puntoVentaId, String marcaId, String rutaId, String classeServicioId, String dataViagem,
			String grupo, String transacaoId, String numeroDocumento) {

		log.info(String.format(
				"BUSCANDO CUPOM DE DESCONTO: codigo:%s origemId:%s destinoId:%s usuarioId:%s puntoVentaId:%s marcaId:%s rutaId%s classeServicioId:%s dataViagem:%s grupo:%s transacaoId:%s numeroDocumento:%s",
				codigo, origemId, destinoId, usuarioId, puntoVentaId, marcaId, rutaId, classeServicioId, dataViagem,
				grupo, transacaoId, numeroDocumento));

		InterfaceXMLPassagens xml = null;
		try {
			xml = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return xml.buscarCupomDesconto(codigo, origemId, destinoId, usuarioId, puntoVentaId, marcaId, rutaId,
				classeServicioId, dataViagem, transacaoId, numeroDocumento);
	}

	@SuppressWarnings("unused")
	private RetornoCupomDesconto buscarCupomDescontoMock() {
		String jsonMock = "{" + "\"conveniodetId\": 1683," + "\"tarifa\": 1.1," + "\"taxaEmbarque\": 0,"
				+ "\"pedagio\": 0," + "\"seguro\": 0," + "\"outros\": 0," + "\"total\": 1.1" + "}";

		CupomDesconto mock = new GsonBuilder().create().fromJson(jsonMock, CupomDesconto.class);

		return new RetornoCupomDesconto(mock, null);
	}

	/**
	 * Adds up the discount of every outbound and return ticket that carries a coupon response,
	 * then subtracts the sum from the payment's transaction total. Example: discounts of 10.00 and
	 * 5.50 on a total of 100.00 leave 84.50. An exception while reading one ticket's discount is
	 * logged, and that ticket adds nothing while the others still count.
	 */
	public void aplicaDesconto(ConfirmacaoDePagamento confirmacaoDePagamento) {
		List<Passagem> passagens = new ArrayList<Passagem>();
		passagens.addAll(confirmacaoDePagamento.getLsPassagemIda());
		passagens.addAll(confirmacaoDePagamento.getLsPassagemVolta());

		BigDecimal descontoTotal = BigDecimal.ZERO;
		for (Passagem passagem : passagens) {
			CupomDescontoResponse cupomDescontoResponse = passagem.getCupomDesconto();
			if (ObjectUtil.isNull(cupomDescontoResponse)) {
				continue;
			}
			log.info("VERIFICANDO APLICACAO DE CUPONS DE DESCONTO: BoletoId: " + passagem.getIdTransacao() + ", CUPOM: "
					+ cupomDescontoResponse.getCupomNome());
			try {
				if (ObjectUtil.isNotNull(cupomDescontoResponse)) {
					BigDecimal desconto = cupomDescontoResponse.getDesconto();
					descontoTotal = descontoTotal.add(desconto);
				}
			} catch (Exception e) {
				log.info("ERRO AO APLICAR O CUPOM DE DESCONTO ", e);
			}
		}
		log.info("DESCONTO CALCULADO: R$ " + descontoTotal);
		// The total is read and written back as a double.
		BigDecimal valorTotalTransacao = new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue());
		BigDecimal valorFinal = valorTotalTransacao.subtract(descontoTotal);
		confirmacaoDePagamento.setVlrTotalTransacao(valorFinal.doubleValue());

	}

	/**
	 * Applies each component discount through helpers that write the reduced value back into the
	 * ticket. It then sets precoSemSeguro to their sum and preco to that sum plus getSeguroW2i.
	 * Example: components summing to 48.00 with seguroW2i 3.00 give precoSemSeguro 48.00 and preco
	 * 51.00. Unlike calculaValorPassagemComDesconto this changes the ticket, so each call lowers
	 * the fields again.
	 */
	private void aplicaDescontoNaPassagem(Passagem passagem, CupomDesconto cupomDesconto) {

		/*
		 * Desconto Tarifa
		 */
		BigDecimal tarifaComDesconto = aplicaDescontoTarifa(passagem, cupomDesconto);

		/*
		 * Desconto Taxa Embarque
		 */
		BigDecimal taxaEmbarqueComDesconto = aplicaDescontoTaxaEmbarque(passagem, cupomDesconto);

		/*
		 * Desconto Pedagio
		 */
		BigDecimal pedagioComDesconto = aplicaDescontoPedagio(passagem, cupomDesconto);

		/*
		 * Desconto Seguro
		 */
		BigDecimal seguroComDesconto = aplicadDescontoSeguro(passagem, cupomDesconto);

		/*
		 * Desconto Outros Valores
		 */
		BigDecimal outrosValoresComDesconto = aplicaDescontoOutrosValores(passagem, cupomDesconto);

		BigDecimal valorPassagemComDescontos = tarifaComDesconto.add(taxaEmbarqueComDesconto).add(pedagioComDesconto)
				.add(seguroComDesconto).add(outrosValoresComDesconto);

		passagem.setPrecoSemSeguro(valorPassagemComDescontos.toString());
		BigDecimal valorPassagemComDescontosMaisSeguroW2i = valorPassagemComDescontos.add(passagem.getSeguroW2i());
		passagem.setPreco(valorPassagemComDescontosMaisSeguroW2i.toString());
		log.info("DESCONTO APLICADO NA PASSAGEM " + passagem.getIdTransacao() + " - preço final com/sem seguro = "
				+ passagem.getPreco() + "/" + passagem.getPrecoSemSeguro());

	}

	/**
	 * Stores the reduced other-values amount on the ticket and returns it.
	 */
	private BigDecimal aplicaDescontoOutrosValores(Passagem passagem, CupomDesconto cupomDesconto) {
		BigDecimal outros = passagem.getOutros();
		BigDecimal descontoOutros = cupomDesconto.getOutros();
		BigDecimal outrosValoresComDesconto = outros.subtract(descontoOutros);
		passagem.setOutros(outrosValoresComDesconto);
		return outrosValoresComDesconto;
	}

	/**
	 * Stores the reduced insurance amount on the ticket and returns it.
	 */
	private BigDecimal aplicadDescontoSeguro(Passagem passagem, CupomDesconto cupomDesconto) {
		BigDecimal seguro = passagem.getSeguro();
		BigDecimal descontoSeguro = cupomDesconto.getSeguro();
		BigDecimal seguroComDesconto = seguro.subtract(descontoSeguro);
		passagem.setSeguro(seguroComDesconto);
		return seguroComDesconto;
	}

	/**
	 * The toll is read and stored as a double.
	 */
	private BigDecimal aplicaDescontoPedagio(Passagem passagem, CupomDesconto cupomDesconto) {
		BigDecimal pedagio = new BigDecimal(passagem.getTaxaPedagio().doubleValue());
		BigDecimal descontoPedagio = cupomDesconto.getPedagio();
		BigDecimal pedagioComDesconto = pedagio.subtract(descontoPedagio);
		passagem.setTaxaPedagio(pedagioComDesconto.doubleValue());
		return pedagioComDesconto;
	}

	/**
	 * The boarding fee is read and stored as a double.
	 */
	private BigDecimal aplicaDescontoTaxaEmbarque(Passagem passagem, CupomDesconto cupomDesconto) {
		BigDecimal taxaEmbarque = new BigDecimal(passagem.getTaxaEmbarque().doubleValue());
		BigDecimal descontoTaxaEmbarque = cupomDesconto.getTaxaEmbarque();
		BigDecimal taxaEmbarqueComDesconto = taxaEmbarque.subtract(descontoTaxaEmbarque);
		passagem.setTaxaEmbarque(taxaEmbarqueComDesconto.doubleValue());
		return taxaEmbarqueComDesconto;
	}

	/**
	 * Writes the reduced fare both as text in tarifa and as a number in tarifaBase, so the two
	 * stay in step.
	 */
	private BigDecimal aplicaDescontoTarifa(Passagem passagem, CupomDesconto cupomDesconto) {
		BigDecimal descontoTarifa = cupomDesconto.getTarifa();
		BigDecimal tarifa = new BigDecimal(passagem.getTarifa());
		BigDecimal tarifaComDesconto = tarifa.subtract(descontoTarifa);
		passagem.setTarifa(tarifaComDesconto.toString());
		passagem.setTarifaBase(tarifaComDesconto.doubleValue());
		return tarifaComDesconto;

	}

	/**
	 * Reorders a dash-separated year-month-day text into day/month/year with slashes, so
	 * AAAA-MM-DD becomes DD/MM/AAAA. Text with no dash is returned unchanged, and any parts after
	 * the third are dropped.
	 */
	private String formataData(String data) {
		log.info("CUPOM DESCONTO - Data Viagem Totalbus: " + data);
		if (data.contains("-")) {
			String[] dataAux = data.split("-");
			data = dataAux[2].concat("/").concat(dataAux[1]).concat("/").concat(dataAux[0]); // formato do totalbus
		}
		return data;
	}

	/**
	 * Links the coupon entity to the cart before persisting, which is what lets buscarByIdCarrinho
	 * find it later.
	 */
	public void salvar(Carrinho carrinhoComId, br.com.lanbemex.vendaweb.entidades.CupomDesconto cupom) {
		log.info("SALVANDO CUPOM DE DESCONTO");
		cupom.setCarrinhoId(carrinhoComId);
		dao.salvar(cupom);
	}

	public br.com.lanbemex.vendaweb.entidades.CupomDesconto buscarByIdCarrinho(Carrinho idCarrinho) {
		return dao.buscarPorCarrinhoId(idCarrinho);
	}
}
