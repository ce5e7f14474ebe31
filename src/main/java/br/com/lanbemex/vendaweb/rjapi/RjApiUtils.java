/*
 * Converts responses from the RJ API into the web application's own entities. It maps sold
 * tickets, broker tickets and reservations into Carrinho, payments into Pagamento, BPe data into
 * Bpe, customers into Cliente and Endereco, and stops into Localidade. Each ticket converter
 * builds the origin and destination and parses date strings in one of two formats. It then
 * translates the API status through StatusBilheteRjApi. Ticket status lookup goes through the
 * Spring context, and buyer and reservation names come from the logged-in user. The list methods
 * just run the single-item converters in order; the only state is the static logger.
 */
package br.com.lanbemex.vendaweb.rjapi;

import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.rjapi.beans.Bilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.Parada;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.reserva.BilheteReserva;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RjApiUtils {
	private static Logger log = Logger.getLogger(RjApiUtils.class);

	/**
	 * Both the origin and destination paradaId must be non-null. The ticket number must be
	 * numeric, because it is parsed into the cart id here and into the payment id in
	 * criaPagamentoDoBilheteApi.
	 */
	public static Carrinho converteParaCarrinho(Bilhete responseApi) {
		Carrinho passagem = new Carrinho();

		Parada origem = responseApi.getOrigem();
		passagem.setOrigem(new Localidade(origem.getDescParada(), origem.getParadaId().toString()));

		Parada destino = responseApi.getDestino();
		passagem.setDestino(new Localidade(destino.getDescParada(), destino.getParadaId().toString()));

		passagem.setCarrinhoId(Long.parseLong(responseApi.getNumeroBilhete()));

		passagem.setDataViagem(converteDataViagemParaSqlTimestamp(responseApi.getDataViagem()));
		passagem.setServico(responseApi.getServico());
		passagem.setClasse(buscaClasseServico(responseApi));
		passagem.setTransacaoId(responseApi.getNumeroBilhete());
		passagem.setNumBilhete(responseApi.getNumeroBilhete());
		// When the ticket has no BPe, every field that comes from the BPe falls back to an empty
		// string.
		passagem.setNumeroSistema(ObjectUtil.isNotNull(responseApi.getBpe()) ? responseApi.getBpe().getNumeroSistema() : "");
		passagem.setTotalbusNumOperacion(responseApi.getLocalizador());
		passagem.setLocalizador(responseApi.getLocalizador());
		passagem.setNomePassageiro(responseApi.getNomePassageiro());
		passagem.setDocumentoPassageiro(responseApi.getDocumentoPassageiro());
		// A numeric seat goes to poltrona, and anything else goes to poltronaAlfanumerica: "12"
		// becomes 12, while "12A" is kept as "12A". Integer.parseInt also throws
		// NumberFormatException for null, so a null seat ends up as a null alphanumeric seat.
		try {
			Integer numeroPoltrona = Integer.parseInt(responseApi.getPoltrona());
			passagem.setPoltrona(numeroPoltrona);
		} catch (NumberFormatException e) {
			passagem.setPoltronaAlfanumerica(responseApi.getPoltrona());
		}

		passagem.setStatus(StatusBilheteRjApi.valueOfStatus(responseApi.getStatus()).getStatusBilheteVendaweb());

		// The payment must be set first, because the price on the next line is read back from its
		// value.
		passagem.setPagamento(criaPagamentoDoBilheteApi(responseApi));
		passagem.setPreco(passagem.getPagamento().getValor());

		passagem.setEmpresa(ObjectUtil.isNotNull(responseApi.getBpe()) ? responseApi.getBpe().getCabecalhoEmitente().getRazaoSocial() : "");
		passagem.setCodigoLinha(ObjectUtil.isNotNull(responseApi.getBpe()) ? responseApi.getBpe().getLinha() : "");
		// Sale date precedence is dataVenda, parsed as "dd/MM/yyyy HH:mm"; then the BPe
		// authorization date, parsed as "yyyy-MM-dd"; then, failing both, the travel date.
		passagem.setDataVenda(ObjectUtil.isNotNull(responseApi.getDataVenda()) ? converteDataViagemParaSqlTimestamp(responseApi.getDataVenda())
				: ObjectUtil.isNotNull(responseApi.getBpe()) ? parseDataVenda(responseApi.getBpe().getDataAutorizacao())
						: converteDataViagemParaSqlTimestamp(responseApi.getDataViagem()));

		// O nsu é o número de autorização para a Adyen
		String numeroAutorizacao = responseApi.getNumeroAutorizacao();
		// The null check comes first so equals is never called on null; the match is exact and
		// case-sensitive.
		if (ObjectUtil.isNotNull(responseApi.getGatewayProvider()) && responseApi.getGatewayProvider().equals("adyen")) {
			numeroAutorizacao = responseApi.getNsu();
		}
		passagem.setNumeroAutorizacao(numeroAutorizacao);
		passagem.setDescFormaPagamento(responseApi.getDescFormaPagamento());
		passagem.setGatewayProvider(responseApi.getGatewayProvider());
		passagem.setEmpresaId(responseApi.getEmpresaId());

		// The boarding-tax QR code is attached only when a BPe exists, since it is set on the Bpe
		// just created.
		if (ObjectUtil.isNotNull(responseApi.getBpe())) {
			passagem.setBpe(criaBpeDoBilheteApi(responseApi));
			String taxaEmbarqueW2i = responseApi.getTaxaEmbarqueW2i();
			if (ObjectUtil.isNotNull(taxaEmbarqueW2i)) {
				passagem.getBpe().setQrCodeTaxaEmbarque(taxaEmbarqueW2i);
			}
		}

		// Buyer email and phone come from the session user, not from the ticket, and stay unset
		// when nobody is logged in.
		if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {
			passagem.setEmailComprador(UsuarioLogado.getUsuarioLogado().getEmail());
			passagem.setTelefoneComprador(UsuarioLogado.getUsuarioLogado().getTelefone());
		}

		// A tax object with a null tariff gives 0. With no tax object at all, the field keeps its
		// default.
		if (ObjectUtil.isNotNull(responseApi.getTaxaEmbarque())) {
			Double valorTaxaEmbarque = responseApi.getTaxaEmbarque().getTarifa();
			passagem.setImporteTaxaEmbarque(ObjectUtil.isNotNull(valorTaxaEmbarque) ? valorTaxaEmbarque.doubleValue() : 0);
		}
		return passagem;
	}

	/**
	 * One ticket that fails to convert throws and aborts the whole list.
	 */
	public static List<Carrinho> converteParaListaBoletos(List<Bilhete> bilhetesClienteApi) {
		List<Carrinho> listaBoletos = new ArrayList<>();
		for (Bilhete responseBilhete : bilhetesClienteApi) {
			Carrinho passagem = converteParaCarrinho(responseBilhete);
			listaBoletos.add(passagem);
		}
		return listaBoletos;
	}

	/**
	 * Unlike converteParaListaBoletos, null results from the broker converter are skipped rather
	 * than added.
	 */
	public static List<Carrinho> converteParaListaBoletosVendaBroker(List<Bilhete> bilhetesClienteApi) {
		List<Carrinho> listaBoletos = new ArrayList<>();
		for (Bilhete responseBilhete : bilhetesClienteApi) {
			Carrinho passagem = converteParaCarrinhoByVendaBroker(responseBilhete);
			if(ObjectUtil.isNotNull(passagem)) {
				listaBoletos.add(passagem);
			}
		}
		return listaBoletos;
	}

	public static List<Carrinho> converteParaListaReservas(List<BilheteReserva> reservasClienteApi) {
		List<Carrinho> listaReservas = new ArrayList<>();
		for (BilheteReserva responseBilhete : reservasClienteApi) {
			Carrinho passagem = converteParaCarrinhoReserva(responseBilhete);
			listaReservas.add(passagem);
		}
		return listaReservas;
	}

	/**
	 * Unlike the sold-ticket mapping, the passenger name is taken from the logged-in user. The
	 * price is taken from preciopagado, which must be non-null, as must empresaId and transacao.
	 */
	public static Carrinho converteParaCarrinhoReserva(BilheteReserva responseApi) {
		Carrinho passagem = new Carrinho();

		Parada origem = responseApi.getOrigem();
		passagem.setOrigem(new Localidade(origem.getDescParada(), origem.getParadaId().toString()));

		Parada destino = responseApi.getDestino();
		passagem.setDestino(new Localidade(destino.getDescParada(), destino.getParadaId().toString()));

		passagem.setCarrinhoId(Long.parseLong(responseApi.getNumeroBilhete()));

		passagem.setDataViagem(converteDataViagemParaSqlTimestamp(responseApi.getDataViagem()));
		// The arrival date uses the same "dd/MM/yyyy HH:mm" parsing as the travel date.
		passagem.setDataChegada(converteDataViagemParaSqlTimestamp(responseApi.getDataChegada()));
		passagem.setTransacaoId(responseApi.getTransacao().getValor());
		passagem.setNumBilhete(responseApi.getNumeroBilhete());
		passagem.setTotalbusNumOperacion(responseApi.getNumOperacion());
		passagem.setLocalizador(responseApi.getLocalizador());
		passagem.setNomePassageiro(UsuarioLogado.getNome());
		try {
			Integer numeroPoltrona = Integer.parseInt(responseApi.getPoltrona());
			passagem.setPoltrona(numeroPoltrona);
		} catch (NumberFormatException e) {
			passagem.setPoltronaAlfanumerica(responseApi.getPoltrona());
		}

		passagem.setStatus(StatusBilheteRjApi.valueOfStatus(responseApi.getStatus()).getStatusBilheteVendaweb());

		passagem.setPreco(responseApi.getPreciopagado().doubleValue());
		
		passagem.setEmpresaId(responseApi.getEmpresaId().toString());
		
		passagem.setViagemFutura(responseApi.getViagemFutura());
		passagem.setNumReservacion(responseApi.getNumReservacion());
		return passagem;
	}

	/**
	 * Returns null when the ticket has no origin, which converteParaListaBoletosVendaBroker
	 * filters out. Dates may arrive in either supported format and go through getDataFormatada.
	 */
	public static Carrinho converteParaCarrinhoByVendaBroker(Bilhete responseApi) {
		Carrinho passagem = new Carrinho();
		if(ObjectUtil.isNull(responseApi.getOrigem()) && ObjectUtil.isNull(responseApi.getOrigem())) {
			return null;
		}

		Parada origem = responseApi.getOrigem();
		passagem.setOrigem(new Localidade(origem.getDescParada(), origem.getParadaId().toString()));

		Parada destino = responseApi.getDestino();
		passagem.setDestino(new Localidade(destino.getDescParada(), destino.getParadaId().toString()));

		passagem.setCarrinhoId(Long.parseLong(responseApi.getNumeroBilhete()));
		passagem.setDataViagem(getDataFormatada(responseApi.getDataViagem()));
		passagem.setDataVenda(ObjectUtil.isNotNull(responseApi.getDataVenda()) ? getDataFormatada(responseApi.getDataVenda()) : getDataFormatada(responseApi.getDataViagem()));
		passagem.setNumBilhete(responseApi.getNumeroBilhete());
		passagem.setTotalbusNumOperacion(responseApi.getLocalizador());
		// Only the displayed locator defaults to "-"; the operation number above keeps the raw
		// value, which may be null.
		String localizador = ObjectUtil.isNotNull(responseApi.getLocalizador()) ? responseApi.getLocalizador() : "-";
		passagem.setLocalizador(localizador);
		// Here the seat must be numeric, because there is no alphanumeric fallback and parseInt
		// throws.
		passagem.setPoltrona(Integer.parseInt(responseApi.getPoltrona()));
		passagem.setStatus(StatusBilheteRjApi.valueOfStatus(responseApi.getStatus()).getStatusBilheteVendaweb());
		// With no valorTotal the price is left unset.
		if(ObjectUtil.isNotNull(responseApi.getValorTotal())) {
			passagem.setPreco(Double.parseDouble(responseApi.getValorTotal()));
		}
		passagem.setEmpresaId(responseApi.getEmpresaId());
		return passagem;
	}

	/**
	 * The format is chosen by length. A string longer than 10 characters, such as a 16-character
	 * "dd/MM/yyyy HH:mm" value, goes to the date-time parser. A string of 10 characters or fewer,
	 * such as "yyyy-MM-dd", goes to the date-only parser. Null input yields null.
	 */
	private static Timestamp getDataFormatada(String data) {
		if(ObjectUtil.isNotNull(data)) {
			if(data.length() > 10) {
				return converteDataViagemParaSqlTimestamp(data);
			} else {
				return parseDataVenda(data);
			}
		}
		return null;
	}

	/**
	 * When descClasse is null or empty, the ticket must carry a BPe, or getClasse is called on
	 * null.
	 */
	public static String buscaClasseServico(Bilhete responseApi) {
		return StringUtils.isNotEmpty(responseApi.getDescClasse()) ? responseApi.getDescClasse() : responseApi.getBpe().getClasse();
	}

	/**
	 * With a BPe, the value comes from calcularValorPagoPassagem. Without one, valorTotal is
	 * parsed through BigDecimal, so it must then be a non-null numeric string. Installments
	 * default to 1 when absent.
	 */
	public static Pagamento criaPagamentoDoBilheteApi(Bilhete responseApi) {
		Boolean hasBpe = ObjectUtil.isNotNull(responseApi.getBpe());
		Double valorPagamento = Double.valueOf(0);
		if (hasBpe) {
			valorPagamento = calcularValorPagoPassagem(responseApi);
		}
		Double valor = hasBpe ? valorPagamento : new BigDecimal(responseApi.getValorTotal()).doubleValue();

		Pagamento pagto = new Pagamento();
		pagto.setPagamentoId(Long.valueOf(responseApi.getNumeroBilhete()));
		pagto.setFormaPagamento(responseApi.getDescFormaPagamento());
		pagto.setNumAutorizacao(responseApi.getNumeroAutorizacao());
		pagto.setGateway(responseApi.getGatewayProvider());
		pagto.setNsu(responseApi.getNsu());
		pagto.setCartaoNumero(responseApi.getNumerocartao());
		pagto.setValor(valor);
		pagto.setParcelas(ObjectUtil.isNotNull(responseApi.getParcelas()) ? responseApi.getParcelas().intValue() : 1);
		return pagto;
	}

	/**
	 * Precedence is valorFormaPagamento, then valorPago, then valorTotal minus desconto when
	 * desconto is above zero, then valorTotal. For example, valorTotal "100.00" with desconto
	 * "15.50" and neither of the first two gives 84.5. A desconto of "0" counts as no discount and
	 * gives 100.0. The subtraction is done in BigDecimal before converting to double.
	 */
	private static Double calcularValorPagoPassagem(Bilhete responseApi) {
		Double valorPagamento;

		boolean hasValorFormaPagamento = ObjectUtil.isNotNull(responseApi.getBpe().getValorFormaPagamento());
		boolean hasValorPago = ObjectUtil.isNotNull(responseApi.getBpe().getValorPago());
		boolean hasDesconto = ObjectUtil.isNotNull(responseApi.getBpe().getDesconto()) && new BigDecimal(responseApi.getBpe().getDesconto()).compareTo(BigDecimal.ZERO) > 0;

		valorPagamento = hasValorFormaPagamento ? new BigDecimal(responseApi.getBpe().getValorFormaPagamento()).doubleValue()
				: hasValorPago ? new BigDecimal(responseApi.getBpe().getValorPago()).doubleValue()
						: hasDesconto
								? new BigDecimal(responseApi.getBpe().getValorTotal()).subtract(new BigDecimal(responseApi.getBpe().getDesconto())).doubleValue()
								: new BigDecimal(responseApi.getBpe().getValorTotal()).doubleValue();
		return valorPagamento;
	}

	public static Bpe criaBpeDoBilheteApi(Bilhete responseApi) {
		return new Bpe(responseApi.getBpe());
	}

	/**
	 * A new SimpleDateFormat is created on each call because that class is not thread-safe. On a
	 * parse failure the stack trace is printed and null is returned.
	 */
	public static Date parseDataViagem(String dataViagemApi) {
		try {
			return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(dataViagemApi);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Converts through epoch milliseconds, so the Timestamp keeps the minute precision of the
	 * parsed date.
	 */
	public static Timestamp converteDataViagemParaSqlTimestamp(String dataViagemApi) {
		java.util.Date dataViagem = parseDataViagem(dataViagemApi);
		return new java.sql.Timestamp(dataViagem.getTime());
	}

	/**
	 * Parses a date-only string to midnight in the JVM default time zone; returns null after
	 * printing the stack trace when parsing fails.
	 */
	public static Timestamp parseDataVenda(String dataAutorizacaoBpeApi) {
		try {
			java.util.Date dataAutorizacaoBpe = new SimpleDateFormat("yyyy-MM-dd").parse(dataAutorizacaoBpeApi);
			return new java.sql.Timestamp(dataAutorizacaoBpe.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Cliente converteParaClienteWeb(ClienteApi clienteApi) {
		Cliente clienteWeb = converteParaCliente(clienteApi);
		clienteWeb.setEndereco(converteParaEndereco(clienteApi));
		return clienteWeb;
	}

	/**
	 * clienteId and tipoDocumento1 must be non-null. The document type returned by ValidacaoUtil
	 * sets tipoCliente: "CPF" gives "1", "CNPJ" gives "2", and anything else, including blank,
	 * gives "3". tipoCliente stays unset when there is no document.
	 */
	public static Cliente converteParaCliente(ClienteApi clienteApi) {
		Cliente clienteWeb = new Cliente();
		clienteWeb.setClienteId(clienteApi.getClienteId().intValue());
		clienteWeb.setNome(clienteApi.getNome());
		clienteWeb.setEmail(clienteApi.getEmail());
		clienteWeb.setLogin(clienteApi.getLogin());
		clienteWeb.setSenha(clienteApi.getSenha());
		clienteWeb.setDocumento(clienteApi.getDocumento1());
		clienteWeb.setTipoDocumento(clienteApi.getTipoDocumento1().toString());
		clienteWeb.setTelefone(clienteApi.getTelefone1());
		clienteWeb.setCelular(clienteApi.getTelefone2());

		clienteWeb.setStatus("1");

		if (ObjectUtil.isNotNull(clienteApi.getDocumento1())) {
			String tipoDocumento = ValidacaoUtil.tipoDocumento(clienteApi.getDocumento1());

			String tipoCliente = "3";
			if (StringUtils.isNotBlank(tipoDocumento)) {
				tipoCliente = tipoDocumento.equals("CPF") ? "1" : tipoDocumento.equals("CNPJ") ? "2" : "3";
			}
			clienteWeb.setTipoCliente(tipoCliente);
		}
		
		// A malformed birth date is only logged, and nascimento is left unset instead of failing
		// the conversion.
		if(ObjectUtil.isNotNull(clienteApi.getDataNascimento())) {
			try {
				clienteWeb.setNascimento(new SimpleDateFormat("yyyy-MM-dd").parse(clienteApi.getDataNascimento()));
			} catch (ParseException e) {
				log.error("Erro ao setar dataNascimento em converteParaCliente => "+e.getMessage());
			}
		}
		
		return clienteWeb;
	}

	public static Endereco converteParaEndereco(ClienteApi clienteApi) {
		Endereco enderecoClienteWeb = new Endereco();
		enderecoClienteWeb.setRua(clienteApi.getRua());
		enderecoClienteWeb.setNumero(clienteApi.getNumero());
		enderecoClienteWeb.setComplemento(clienteApi.getComplemento());
		enderecoClienteWeb.setBairro(clienteApi.getBairro());
		enderecoClienteWeb.setCidade(clienteApi.getCidade());
		enderecoClienteWeb.setEstado(clienteApi.getEstado());
		enderecoClienteWeb.setPais(clienteApi.getPais());
		enderecoClienteWeb.setCep(clienteApi.getCep());
		return enderecoClienteWeb;
	}

	/**
	 * cveEstado must be non-null, because it is turned into the state field with toString.
	 */
	public static Localidade converteParaEntidadeLocalidade(Parada paradaApi) {
		log.info("Veio converteParaEntidadeLocalidade:");
		log.info(paradaApi);
		return new Localidade(paradaApi.getDescParada(), paradaApi.getParadaId().toString(), paradaApi.getCveEstado().toString());
	}

}
