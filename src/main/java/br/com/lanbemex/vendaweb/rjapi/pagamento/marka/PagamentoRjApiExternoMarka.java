/*
 * A Spring component that calls the external Marka service through RjApiService. validarDesconto
 * posts a discount-validation body and turns the JSON reply into ResponseApiMarkaValidaDesconto
 * with Gson. inserirVenda turns a confirmed payment into a sale body and posts it. That body is
 * built by createRequestBodyInsereVenda, which reads two codes from ParametrosService, takes its
 * timestamp from createDate and gets one item per cart from createListItensRequestInsereVendaItem.
 * Each public method catches RjApiException itself instead of passing it on.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.marka;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.pagamento.FormaPagamento;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiService;
import br.com.lanbemex.vendaweb.rjapi.ServicoApi;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PagamentoRjApiExternoMarka {

	private static Logger log = Logger.getLogger(PagamentoRjApiExternoMarka.class);
	/**
	 * With required = false, this field stays null when the context has no such bean, and each
	 * public method uses it directly.
	 */
	@Autowired(required = false)
	private RjApiService rjApiService;
	@Autowired(required = false)
	private ParametrosService parametrosService;

	public ResponseApiMarkaValidaDesconto validarDesconto(RequestBodyMarkaValidaDesconto requestValidaDescontoMarka) {

		String response = null;

		try {
			response = rjApiService.post(ServicoApi.MARKA_VALIDAR_DESCONTO, requestValidaDescontoMarka);
		} catch (RjApiException e) {
			// An error reply's body is kept as the response, so it is parsed into the same type as
			// a success; the stack is printed only when there is no body.
			response = e.getResponse();
			if (ObjectUtil.isNull(response)) {
				e.printStackTrace();
			}
		}
		
		// Gson returns null for a null string, so the caller gets null when the call failed
		// without a body.
		ResponseApiMarkaValidaDesconto retornoApi = new GsonBuilder().create().fromJson(response, ResponseApiMarkaValidaDesconto.class);
		return retornoApi;
	}

	public void inserirVenda(ConfirmacaoDePagamento confirmacaoDePagamento) {

		// The body is built outside the try, so exceptions raised while building it reach the
		// caller; only RjApiException from the post is caught.
		RequestBodyMarkaInsereVenda requestBodyMarkaInsereVenda = createRequestBodyInsereVenda(confirmacaoDePagamento);
		try {
			rjApiService.post(ServicoApi.MARKA_INSERIR_VENDA, requestBodyMarkaInsereVenda);
			log.info("Venda inserida com sucesso");
		} catch (RjApiException e) {
			// The failure is logged and swallowed, so the caller cannot tell whether the sale was
			// inserted.
			log.error("Falha na tentativa de Inserir Venda");
			e.printStackTrace();
		}
	}

	private RequestBodyMarkaInsereVenda createRequestBodyInsereVenda(ConfirmacaoDePagamento confirmacaoDePagamento) {

		List<Carrinho> listCarrinhos = confirmacaoDePagamento.getLsCarrinhoConfirmadas();

		// The first cart supplies both the operation number and, below, the cupomFiscal, so the
		// cart list must not be empty or get(0) throws.
		String numeroOperacion = listCarrinhos.get(0).getLocalizador();
		String cpfcnpj = confirmacaoDePagamento.getDocumentoComprador();
		String datahora = createDate();
		String formaPagamento = confirmacaoDePagamento.getFormaPagamento();
		// When no payment method was given, the sale is sent as the CREDITO enum's name.
		formaPagamento = ObjectUtil.isNotNull(formaPagamento) ? formaPagamento : FormaPagamento.CREDITO.name();
		String cupomFiscal = listCarrinhos.get(0).getNumBilhete();
		// Both codes are looked up again on every sale, so changes to these parameters apply on
		// the next call.
		String codigoAtendente = parametrosService.buscarValorPorChave("codigo_atendente_marka");
		String codigoVendedor = parametrosService.buscarValorPorChave("codigo_vendedor_marka");
		// The value goes through a double, and setScale(2, HALF_UP) then trims the binary
		// expansion; for example, 89.9 becomes 89.90. Gross and net come from the same total, so
		// they are always equal here.
		BigDecimal valorTotalBruto = new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue())
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal valorTotalLiquido = new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue())
				.setScale(2, RoundingMode.HALF_UP);
		BigDecimal valorResgate = new BigDecimal(confirmacaoDePagamento.getValorCashback().doubleValue())
				.setScale(2, RoundingMode.HALF_UP);

		// The discount is sent as a zero with scale 0, unlike the other amounts at scale 2, and
		// pontuar is sent as false.
		RequestBodyMarkaInsereVenda requestBodyMarkaInsereVenda = new RequestBodyMarkaInsereVenda(numeroOperacion, cpfcnpj, datahora, cupomFiscal, formaPagamento, codigoAtendente, codigoVendedor, valorTotalBruto, new BigDecimal(0.0), valorTotalLiquido, valorResgate, false, createListItensRequestInsereVendaItem(listCarrinhos));

		return requestBodyMarkaInsereVenda;
	}

	private List<RequestBodyMarkaInsereVendaItem> createListItensRequestInsereVendaItem(List<Carrinho> listCarrinhos) {

		List<RequestBodyMarkaInsereVendaItem> listRequestBodyMarkaInsereVendaItems = new ArrayList<>();

		for (Carrinho carrinho : listCarrinhos) {

			// Each of these parseLong calls throws NumberFormatException on a non-numeric id or
			// code, and that exception passes out through inserirVenda.
			Long boletoId = Long.parseLong(carrinho.getTransacaoId());
			Long origem = Long.parseLong(carrinho.getOrigem().getCodigo());
			String descricaoOrigem = carrinho.getOrigem().getCidade();
			Long destino = Long.parseLong(carrinho.getDestino().getCodigo());
			String descricaoDestino = carrinho.getDestino().getCidade();
			// Each cart becomes exactly one item with quantity 1, valued at its own price rounded
			// as for the totals.
			Integer quantidade = 1;
			BigDecimal valorBruto = new BigDecimal(carrinho.getPreco().doubleValue())
					.setScale(2, RoundingMode.HALF_UP);
			BigDecimal valorLiquido = new BigDecimal(carrinho.getPreco().doubleValue())
					.setScale(2, RoundingMode.HALF_UP);

			RequestBodyMarkaInsereVendaItem novoRequestInsereVendaItem = new RequestBodyMarkaInsereVendaItem(boletoId, origem, descricaoOrigem, destino, descricaoDestino, quantidade, valorBruto, new BigDecimal(0.0), valorLiquido, false);
			listRequestBodyMarkaInsereVendaItems.add(novoRequestInsereVendaItem);

		}

		return listRequestBodyMarkaInsereVendaItems;
	}

	private String createDate() {

		// The current instant is formatted in the JVM's default time zone, with no offset or
		// milliseconds. A new SimpleDateFormat is made per call, so no formatter is shared between
		// threads.
		Date date = new Date();
		// datahora aaaa-MM-dd'T'HH:mm:ss
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String currentTime = sdf.format(date);
		return currentTime;
	}

}
