/*
 * Builds a fiscal coupon for a ticket sale, plus an optional card receipt, sends both to a remote
 * emission-centre web service, and then polls for the printer's fiscal control numbers.
 * imprimirCupomFiscal creates the CupomFiscalEmbarque held in the fiscal field, and
 * imprimirCupomEmbarque adds issuer, trip and discount-category data to that same object.
 * imprimirComprovanteCartao optionally stages a ComprovanteCartao in the cartao field.
 * getImpressoraFiscalCE opens the client, looks up printer 1 and remembers the URL. executar then
 * sends the staged receipt and coupon, polls "retorno" once per second, and returns the coupon
 * with COO, CCF, series and subseries filled in when the printer answers.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.centralemissao.transporte.ComprovanteCartao;
import br.com.lanbemex.centralemissao.transporte.ControleFiscal;
import br.com.lanbemex.centralemissao.transporte.CupomFiscalEmbarque;
import br.com.lanbemex.centralemissao.transporte.ImpressoraFiscalCE;
import br.com.lanbemex.centralemissao.transporte.RequisicaoOk;
import br.com.lanbemex.centralemissao.transporte.RequisicaoRetorno;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.util.MoneyUtils;
import br.com.lanbemex.vendaweb.util.StringHelper;

import com.lanbemex.srvp.comm.returns.transporte.CategoriaVO;
import com.lanbemex.ws.CentralEmissaoWS;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * The prototype scope matters because the fiscal, cartao, url and client fields carry one sale's
 * data from the building calls into executar.
 */
@Service("centralEmissaoServiceImpl")
@Scope("prototype")
public class CentralEmissaoServiceImpl {

	/**
	 * This service keeps state between calls. imprimirCupomFiscal, then imprimirCupomEmbarque,
	 * then executar must run in that order on the same instance, so concurrent sales must not
	 * share it: the bean is a prototype, and each controller that takes it gets its own.
	 */
	private final MoneyUtils moneyUtils = new MoneyUtils();
	/**
	 * Turns the untyped cells of ticket-item and card rows into the strings the transport setters
	 * take.
	 */
	private final StringHelper stringHelper = new StringHelper();
	/**
	 * Web-service client, created by conectar or lazily in executar from the stored url.
	 */
	private CentralEmissaoWS centralEmissaoWS;
	/**
	 * Card receipt waiting to be sent. Null means none is pending, and executar sets it back to
	 * null after sending it.
	 */
	private ComprovanteCartao cartao;
	/**
	 * Coupon under construction: created by imprimirCupomFiscal, extended by
	 * imprimirCupomEmbarque, then sent and returned by executar, so the caller sees the control
	 * numbers written into this same object.
	 */
	private CupomFiscalEmbarque fiscal;
	/**
	 * Printer descriptor returned by the service for printer 1. executar also overwrites it with
	 * whatever descriptor the caller passes.
	 */
	private ImpressoraFiscalCE impressoraFiscalCE;
	/**
	 * Set only by conectar. executar reuses it to reconnect when it receives no printer, so a
	 * reconnect needs an earlier getImpressoraFiscalCE on this instance.
	 */
	private String url;

	/**
	 * Each row is read as six cells in this order: payment description, amount, authorization,
	 * installments, NSU and host NSU. Every row overwrites the same three slots, so after the loop
	 * all three hold copies of the last row. An empty list still leaves a non-null receipt with
	 * only empresaECF set, and executar will send it.
	 */
	public void imprimirComprovanteCartao(final List<Object[]> cartoes) {
		cartao = new ComprovanteCartao();
		cartao.setEmpresaECF(1);
		for (final Object[] c : cartoes) {
			// The payment-form id of every slot is left as an empty string and is never filled
			// from the row.
			cartao.setIdFormaPago1("");
			cartao.setImporteTarjeta(stringHelper.toString(c[1]));
			cartao.setDescFormaPago(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta(stringHelper.toString(c[3]));
			cartao.setNsuSitef(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef(stringHelper.toString(c[5]));
			cartao.setIdFormaPago2("");
			cartao.setImporteTarjeta2(stringHelper.toString(c[1]));
			cartao.setDescFormaPago2(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef2(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta2(stringHelper.toString(c[3]));
			cartao.setNsuSitef2(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef2(stringHelper.toString(c[5]));
			cartao.setIdFormaPago3("");
			cartao.setImporteTarjeta3(stringHelper.toString(c[1]));
			cartao.setDescFormaPago3(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef3(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta3(stringHelper.toString(c[3]));
			cartao.setNsuSitef3(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef3(stringHelper.toString(c[5]));
		}
	}

	/**
	 * Starts a new coupon, replacing any earlier one on this instance. itemsFormasPago,
	 * itemsBilhete, totalDevolver and dataServico are dereferenced without checks, so each must be
	 * non-null.
	 */
	public void imprimirCupomFiscal(final String embarque, final String destino,
			final String linha, final String agencia, final String data,
			final String hora, final String poltrona, final String plataforma,
			final String tipoPassagem, final String rg, final String nome,
			final String endereco, final String uFDestino,
			final List<Object[]> itemsBilhete,
			final List<Pagamento> itemsFormasPago,
			final BigDecimal totalDevolver,
			final StringBuilder mensagemPromocional, final String codOrigem,
			final String codDestino, final String claseDescricao,
			final String tipoServico, final BigDecimal precioCompleto,
			final String numeroPassagem, final Integer numeroServico,
			final Date dataServico, final String codClasseServicio,
			final String codigoCliente, final String descLinha,
			final String dataViagem) {

		fiscal = new CupomFiscalEmbarque();
		fiscal.setEmpresaECF(1);
		fiscal.setEmbarque(embarque);
		fiscal.setDestino(destino);
		fiscal.setLinha(linha);
		fiscal.setAgencia(agencia);
		fiscal.setData(data);
		fiscal.setHora(hora);
		fiscal.setPoltrona(poltrona);
		fiscal.setPlataforma(plataforma);
		fiscal.setTipoPassagem(tipoPassagem);
		// Both setter spellings receive the same value, so either coupon field carries the ticket
		// type.
		fiscal.setTipopassagem(tipoPassagem);
		fiscal.setRg(rg);
		fiscal.setNome(nome);
		fiscal.setEndereco(endereco);
		fiscal.setCveEstadoDestino(uFDestino);
		fiscal.setTotalDevolver(totalDevolver);
		fiscal.setCodOrigem(codOrigem);
		fiscal.setCodDestino(codDestino);
		fiscal.setClaseDescricao(claseDescricao);
		fiscal.setTipoServico(tipoServico);
		fiscal.setPrecioCompleto(precioCompleto);
		fiscal.setNumeroPassagem(numeroPassagem);
		fiscal.setNumeroServico(numeroServico);
		// dataServico is sent as a day/month/four-digit-year string, while dataViagem and the
		// other date-like parameters pass through unchanged.
		final SimpleDateFormat dataformat = new SimpleDateFormat("dd/MM/yyyy");
		fiscal.setDataServico(dataformat.format(dataServico));
		fiscal.setCodClasseServicio(codClasseServicio);
		fiscal.setCodigoCliente(codigoCliente);
		fiscal.setDescLinha(descLinha);
		fiscal.setDataViagem(dataViagem);

		// Default category code, which imprimirCupomEmbarque replaces from categoriaGrupo or
		// resets to "0" when that is null.
		fiscal.setCategoriaGrupoCodigo("0");

		BigDecimal total = BigDecimal.ZERO;
		boolean hasFP1 = false;
		boolean hasFP2 = false;
		boolean hasFP3 = false;
		// Each payment is labelled with its own form, "Credito" when it has none (a card payment of
		// the shop), and a positive totalDevolver is subtracted only for a "Dinheiro" payment. Only
		// the first three payments fill slots 1 to 3. Further ones count toward total but are not
		// stored.
		for (final Pagamento item : itemsFormasPago) {
			// The value goes through its string form into moneyUtils, so a payment with a null
			// value fails here with a NullPointerException.
			final BigDecimal valor = moneyUtils.instanciar(item.getValor().toString());
			total = moneyUtils.somar(total, valor);
			final String descFormaPago = item.getFormaPagamento() != null ? item.getFormaPagamento() : "Credito";
			// Example: totalDevolver 5.00 and a payment of " dinheiro " worth 50.00 give
			// "DINHEIRO" after trim and upper-casing, so total drops from 50.00 to 45.00. A change
			// of zero or less never subtracts.
			if (totalDevolver.floatValue() > 0
					&& descFormaPago.trim().toUpperCase().equals("DINHEIRO")) {
				total = moneyUtils.subtrair(total, totalDevolver);
			}
			// Example: payments of Dinheiro 30.00 and an unnamed 20.00 fill slot 1 with
			// "Dinheiro"/30.00 and slot 2 with "Credito"/20.00. Slot 3 keeps whatever the new
			// coupon held.
			if (!hasFP1) {
				fiscal.setFormasPago1Descricao(descFormaPago);
				fiscal.setFormasPago1Valor(valor);
				hasFP1 = true;
			} else if (!hasFP2) {
				fiscal.setFormasPago2Descricao(descFormaPago);
				fiscal.setFormasPago2Valor(valor);
				hasFP2 = true;
			} else if (!hasFP3) {
				fiscal.setFormasPago3Descricao(descFormaPago);
				fiscal.setFormasPago3Valor(valor);
				hasFP3 = true;
			}
		}

		// Each row needs ten cells, index 0 to 9, and a non-null description at index 1. The
		// upper-cased description is tested for TARIFA, TAXA, SEGURO, PEDAG and OUTROS in that
		// order, so "TARIFA COM TAXA" lands in the tariff slot. A row matching none is ignored,
		// and a later row of the same kind overwrites an earlier one.
		for(final Object[] item : itemsBilhete){
			if(item[1].toString().toUpperCase().contains("TARIFA")) {
				fiscal.setItemTarifaCodigo(stringHelper.toString(item[0]));
				fiscal.setItemTarifaDescricao(stringHelper.toString(item[1]));
				fiscal.setItemTarifaCodigoProduto(stringHelper.toString(item[2]));
				fiscal.setItemTarifaAliquota(stringHelper.toString(item[3]));
				fiscal.setItemTarifaTipoQuantidade(stringHelper.toString(item[4]));
				fiscal.setItemTarifaQuantidade(stringHelper.toString(item[5]));
				fiscal.setItemTarifaValorUnitario(stringHelper.toString(item[6]));
				fiscal.setItemTarifaTipoDesconto(stringHelper.toString(item[7]));
				fiscal.setItemTarifaValorDesconto(stringHelper.toString(item[8]));
				fiscal.setItemTarifaTotalizadorParcial(stringHelper.toString(item[9]));
			}
			else if(item[1].toString().toUpperCase().contains("TAXA")) {
				fiscal.setItemTaxaCodigo(stringHelper.toString(item[0]));
				fiscal.setItemTaxaDescricao(stringHelper.toString(item[1]));
				fiscal.setItemTaxaCodigoProduto(stringHelper.toString(item[2]));
				fiscal.setItemTaxaAliquota(stringHelper.toString(item[3]));
				fiscal.setItemTaxaTipoQuantidade(stringHelper.toString(item[4]));
				fiscal.setItemTaxaQuantidade(stringHelper.toString(item[5]));
				fiscal.setItemTaxaValorUnitario(stringHelper.toString(item[6]));
				fiscal.setItemTaxaTipoDesconto(stringHelper.toString(item[7]));
				fiscal.setItemTaxaValorDesconto(stringHelper.toString(item[8]));
				fiscal.setItemTaxaTotalizadorParcial(stringHelper.toString(item[9]));
			}
			else if(item[1].toString().toUpperCase().contains("SEGURO")) {
				fiscal.setItemSeguroCodigo(stringHelper.toString(item[0]));
				fiscal.setItemSeguroDescricao(stringHelper.toString(item[1]));
				fiscal.setItemSeguroCodigoProduto(stringHelper.toString(item[2]));
				fiscal.setItemSeguroAliquota(stringHelper.toString(item[3]));
				fiscal.setItemSeguroTipoQuantidade(stringHelper.toString(item[4]));
				fiscal.setItemSeguroQuantidade(stringHelper.toString(item[5]));
				fiscal.setItemSeguroValorUnitario(stringHelper.toString(item[6]));
				fiscal.setItemSeguroTipoDesconto(stringHelper.toString(item[7]));
				fiscal.setItemSeguroValorDesconto(stringHelper.toString(item[8]));
				fiscal.setItemSeguroTotalizadorParcial(stringHelper.toString(item[9]));
			}
			else if(item[1].toString().toUpperCase().contains("PEDAG")) {
				fiscal.setItemPedagioCodigo(stringHelper.toString(item[0]));
				fiscal.setItemPedagioDescricao(stringHelper.toString(item[1]));
				fiscal.setItemPedagioCodigoProduto(stringHelper.toString(item[2]));
				fiscal.setItemPedagioAliquota(stringHelper.toString(item[3]));
				fiscal.setItemPedagioTipoQuantidade(stringHelper.toString(item[4]));
				fiscal.setItemPedagioQuantidade(stringHelper.toString(item[5]));
				fiscal.setItemPedagioValorUnitario(stringHelper.toString(item[6]));
				fiscal.setItemPedagioTipoDesconto(stringHelper.toString(item[7]));
				fiscal.setItemPedagioValorDesconto(stringHelper.toString(item[8]));
				fiscal.setItemPedagioTotalizadorParcial(stringHelper.toString(item[9]));
			}
			else if(item[1].toString().toUpperCase().contains("OUTROS")) {
				fiscal.setItemOutrosCodigo(stringHelper.toString(item[0]));
				fiscal.setItemOutrosDescricao(stringHelper.toString(item[1]));
				fiscal.setItemOutrosCodigoProduto(stringHelper.toString(item[2]));
				fiscal.setItemOutrosAliquota(stringHelper.toString(item[3]));
				fiscal.setItemOutrosTipoQuantidade(stringHelper.toString(item[4]));
				fiscal.setItemOutrosQuantidade(stringHelper.toString(item[5]));
				fiscal.setItemOutrosValorUnitario(stringHelper.toString(item[6]));
				fiscal.setItemOutrosTipoDesconto(stringHelper.toString(item[7]));
				fiscal.setItemOutrosValorDesconto(stringHelper.toString(item[8]));
				fiscal.setItemOutrosTotalizadorParcial(stringHelper.toString(item[9]));
			}
		}
	}

	/**
	 * Adds to the coupon made by imprimirCupomFiscal and must run after it on the same instance,
	 * because fiscal is used without a null check. Fields both methods set, such as embarque,
	 * destino, poltrona, tipoServico and the origin and destination codes, end up with the values
	 * passed here.
	 */
	public void imprimirCupomEmbarque(final String dadosFiscalRazaoSocial,
			final String dadosFiscalEndereco, final String dadosFiscalCNPJ,
			final String dadosFiscalInscricaoEstadual,
			final String dadosFiscalInscricaoMunicipal,
			final String dadosFiscalTelefone, final String servico,
			final String dataHoraViagem, final String embarque,
			final String cveEstadoOrigem, final String destino,
			final String cveEstadoDestino, final String poltrona,
			final String bilhete, final String plataforma,
			final String tipopassagem, final String nome,
			final String numDoc, final String usuario,
			final String agencia, final String linha,
			final String prefixo, final String datahoravenda,
			final String valorTarifa, final String valorPedagio,
			final String valorTaxaEmbarque, final String valorSeguro,
			final String valorOutros, final String icms,
			final BigDecimal porcDescuento,
			final Boolean tarifaPromocional,
			final CategoriaVO categoriaGrupo,
			final Integer formaPago,
			final String classe, final String tipoServico,
			final String tipoViagem, final String codOrigem,
			final String codDestino,
			final String cooBilhetePassagemReimpressao,
			final String codDescontoReimpressao,
			final String datahoraEmissaoReimpressao,
			final String ccfReimpressao,
			final String outrosTributos,
			final Boolean isSegundaVia,
			final String precioCompleto,
			final String numFidelidade,
			final String numDoc2,
			final String descDocTipo,
			final String descDocTipo2,
			final String tarifaOriginalAlias,
			final String descFormaPago1,
			final String descTelefone,
			final String tributoOutros,
			final String dataVenda,
			final String numPassagem,
			final String numServico,
			final String dataServico,
			final String descLinha,
			final String numeroEmbarcada,
			final String cooAhve,
			final Integer cce) {

		// Printer company 1, the same value used for the receipt and for the printer lookup in
		// conectar.
		fiscal.setEmpresaECF(1);

		fiscal.setDadosFiscalRazaoSocial(dadosFiscalRazaoSocial);
		fiscal.setDadosFiscalEndereco(dadosFiscalEndereco);
		fiscal.setDadosFiscalCNPJ(dadosFiscalCNPJ);
		fiscal.setDadosFiscalInscricaoEstadual(dadosFiscalInscricaoEstadual);
		fiscal.setDadosFiscalInscricaoMunicipal(dadosFiscalInscricaoMunicipal);
		fiscal.setDadosFiscalTelefone(dadosFiscalTelefone);
		fiscal.setServico(servico);
		fiscal.setDataHoraViagem(dataHoraViagem);
		fiscal.setEmbarque(embarque);
		fiscal.setCveEstadoOrigem(cveEstadoOrigem);
		fiscal.setDestino(destino);
		fiscal.setCveEstadoDestino(cveEstadoDestino);
		fiscal.setPoltrona(poltrona);
		// numeroEmbarcada receives cce, so cce must not be null. Line 316
		// overwrites the numeroEmbarcada value set just before it.
		fiscal.setBilhete(bilhete);
		fiscal.setPlataforma(plataforma);
		fiscal.setTipoPassagem(tipopassagem);
		fiscal.setTipopassagem(tipopassagem);
		fiscal.setNome(nome);
		fiscal.setNumDoc(numDoc);
		fiscal.setUsuario(usuario);
		fiscal.setAgencia(agencia);
		fiscal.setLinha(linha);
		fiscal.setPrefixo(prefixo);
		fiscal.setDatahoravenda(datahoravenda);
		fiscal.setValorTarifa(valorTarifa);
		fiscal.setValorPedagio(valorPedagio);
		fiscal.setValorTaxaEmbarque(valorTaxaEmbarque);
		fiscal.setValorSeguro(valorSeguro);
		fiscal.setValorOutros(valorOutros);
		fiscal.setIcms(icms);
		fiscal.setPorcDescuento(porcDescuento);
		fiscal.setTarifaPromocional(tarifaPromocional);
		fiscal.setFormaPago(formaPago);
		fiscal.setClasse(classe);
		fiscal.setTipoServico(tipoServico);
		fiscal.setTipoViagem(tipoViagem);

		fiscal.setCodOrigem(codOrigem);
		fiscal.setCodDestino(codDestino);
		fiscal.setCooBilhetePassagemReimpressao(cooBilhetePassagemReimpressao);
		fiscal.setCodDescontoReimpressao(codDescontoReimpressao);
		// The coupon's reissue emission time is always sent as null, whatever the parameter holds.
		fiscal.setDatahoraEmissaoReimpressao(null);
		fiscal.setCcfReimpressao(ccfReimpressao);
		fiscal.setOutrosTributos(outrosTributos);
		fiscal.setIsSegundaVia(isSegundaVia);
		// precioCompleto must be a plain decimal string such as "123.45". Null throws
		// NullPointerException and text like "12,50" throws NumberFormatException. The result
		// replaces the BigDecimal set by imprimirCupomFiscal.
		fiscal.setPrecioCompleto(new BigDecimal(precioCompleto));

		fiscal.setNumFidelidade(numFidelidade);
		// When numDoc2 is present, the second document is labelled "CPF " below. When it is
		// absent, the number stays null and the label is empty.
		fiscal.setNumDoc2(numDoc2 == null ? null : "" + numDoc2);
		fiscal.setDescDocTipo(descDocTipo);
		fiscal.setDescDocTipo2(numDoc2 == null ? "" : "CPF ");
		fiscal.setTarifaOriginalAlias(tarifaOriginalAlias);
		fiscal.setDescFormaPago1(descFormaPago1);
		fiscal.setDescTelefone(descTelefone);
		fiscal.setTributoOutros(tributoOutros);
		fiscal.setDataVenda(dataVenda);
		fiscal.setNumPassagem(numPassagem);
		fiscal.setNumServico(numServico);
		fiscal.setDataServico(dataServico);
		fiscal.setDescLinha(descLinha);
		fiscal.setNumeroEmbarcada(numeroEmbarcada);
		fiscal.setCooAhve(cooAhve);
		fiscal.setNumeroEmbarcada(cce.toString());
		// With no category, the coupon gets code "0", description "NORMAL", a zero discount, empty
		// strings and zero minimum quantities, so every category field holds a value rather than
		// staying unset.
		if (categoriaGrupo != null) {
			fiscal.setCategoriaGrupoCodigo(String.valueOf((Object) categoriaGrupo.getCodigo()));
			fiscal.setCategoriaGrupoDescricao(categoriaGrupo.getDescription());
			fiscal.setCategoriaGrupoDesconto(categoriaGrupo.getDesconto());
			fiscal.setCategoriaGrupoDescontoTAX(categoriaGrupo.getDescontoTAX());
			fiscal.setCategoriaGrupoDescontoSEG(categoriaGrupo.getDescontoSEG());
			fiscal.setCategoriaGrupoDescontoPEA(categoriaGrupo.getDescontoPEA());
			fiscal.setCategoriaGrupoDescontoOTR(categoriaGrupo.getDescontoOTR());
			fiscal.setCategoriaGrupoDescontoTAR(categoriaGrupo.getDescontoTAR());
			fiscal.setCategoriaGrupoSequencia(categoriaGrupo.getSequencia());
			fiscal.setCategoriaGrupoDescricao2(categoriaGrupo.getDescricao2());
			fiscal.setCategoriaGrupoDescricao3(categoriaGrupo.getDescricao3());
			fiscal.setCategoriaGrupoQuantidadeMinima(categoriaGrupo.getQuantidadeMinima());
			fiscal.setCategoriaGrupoQuantidadeMinimaDto(categoriaGrupo.getQuantidadeMinimaDto());
			fiscal.setCategoriaGrupoTipoDesconto(categoriaGrupo.getTipoDesconto());
			fiscal.setCategoriaGrupoResolucaoIdoso(categoriaGrupo
					.getResolucaoIdoso());
		} else {
			fiscal.setCategoriaGrupoCodigo("0");
			fiscal.setCategoriaGrupoDescricao("NORMAL");
			fiscal.setCategoriaGrupoDesconto(BigDecimal.ZERO);
			fiscal.setCategoriaGrupoDescontoTAX("");
			fiscal.setCategoriaGrupoDescontoSEG("");
			fiscal.setCategoriaGrupoDescontoPEA("");
			fiscal.setCategoriaGrupoDescontoOTR("");
			fiscal.setCategoriaGrupoDescontoTAR("");
			fiscal.setCategoriaGrupoSequencia("");
			fiscal.setCategoriaGrupoDescricao2("");
			fiscal.setCategoriaGrupoDescricao3("");
			fiscal.setCategoriaGrupoQuantidadeMinima(0);
			fiscal.setCategoriaGrupoQuantidadeMinimaDto(0);
			fiscal.setCategoriaGrupoTipoDesconto("");
			fiscal.setCategoriaGrupoResolucaoIdoso("");
		}
	}

	/**
	 * Formats elapsed milliseconds for the timing logs. Example: 3,723,000 ms gives 3723 s, so
	 * seconds 3, minutes 62 % 60 = 2 and hours 1, which prints "001:02:03". Hours are padded to
	 * three digits and grow wider past 999.
	 */
	public static String msToHourSecond(final long ms) {
		final long seg = (ms / 1000) % 60;
		final long min = (ms / (1000 * 60)) % 60;
		final long hor = (ms / (1000 * 60 * 60));
		return String.format("%03d:%02d:%02d", hor, min, seg);
	}

	/**
	 * Stores url before the lookup so that a later executar can retry with it even if this lookup
	 * fails. It then builds a fresh client, asks for printer 1 and returns true only when a
	 * descriptor came back. Exceptions from the client reach the caller.
	 */
	private boolean conectar(final String url) throws Exception{
		this.url = url;
		centralEmissaoWS = new CentralEmissaoWS(this.url);
		impressoraFiscalCE = centralEmissaoWS.getImpressoraCE(1);
		if(impressoraFiscalCE != null) System.out.println("CENTRAL DE EMISSAO " + impressoraFiscalCE.toString());
		return impressoraFiscalCE != null;
	}

	/**
	 * Requires imprimirCupomFiscal to have run, since fiscal is used directly. A null printer
	 * makes it reconnect with the stored url first. It returns fiscal in every non-throwing path,
	 * and the control numbers are filled in only when a final "retorno" answer arrived.
	 */
	public CupomFiscalEmbarque executar(ImpressoraFiscalCE impressoraFiscalCE) throws Exception {

		long horabase = 0;

		this.impressoraFiscalCE = impressoraFiscalCE;

		if(this.impressoraFiscalCE == null){
			System.out.println("CENTRAL DE EMISSAO - Conexao nula. Reconectando!");
			conectar(url);
			// After a reconnect, the local printer reference is refreshed too, because later code
			// reads the parameter rather than the field.
			impressoraFiscalCE = this.impressoraFiscalCE;
		}

		// Covers the case where the caller supplied a printer but this instance never connected,
		// so the coupon can still be sent through a new client.
		if (centralEmissaoWS == null) {
			centralEmissaoWS = new CentralEmissaoWS(url);
		}

		try {
			// Reaching here with no printer, because the reconnect found none, ends the call with
			// IllegalAccessException and nothing is sent.
			if (this.impressoraFiscalCE == null) {
				System.out.println("CENTRAL DE EMISSAO - OFFLINE.");
				throw new IllegalAccessException("Central de Emissao OFFLINE.");
			}
			if (impressoraFiscalCE == null) {
				throw new IllegalAccessException("Central de Emissao OFFLINE.");
			}

			// The coupon carries the printer's own URL so the service knows which printer should
			// print it.
			fiscal.setUrl(impressoraFiscalCE.getUrl());
			// Start time for the "Tempo gasto" logs, which measure from just before the receipt
			// send.
			horabase = System.currentTimeMillis();
			// The card receipt is sent only if imprimirComprovanteCartao ran on this instance
			// since the last send. Its result is only logged and never stops the coupon print.
			if (cartao != null) {
				System.out.println("* IMPRIMINDO COMPROVANTE CARTAO");
				System.out.println("IMPRIMINDO CCD..." + msToHourSecond(System.currentTimeMillis() - horabase));
				RequisicaoOk ok = centralEmissaoWS.enviarRequisicao(RequisicaoOk.class,
						ComprovanteCartao.class, cartao, "comprovantecartao");
				if(ok != null) System.out.println("Comprovante de cartao OK");
				else
					System.out.println("Erro ao imprimir o comprovante de cartao.");
				cartao = null;
			}

			System.out.println("* IMPRIMINDO CUPOM FISCAL E EMBARQUE");

			RequisicaoRetorno r = null;

			// These three failure types are only logged and leave r null, which leads to the error
			// branch below. Any other exception leaves executar.
			try {
				System.out.println("Executando impressao");
				r = centralEmissaoWS.enviarRequisicao(RequisicaoRetorno.class,
						CupomFiscalEmbarque.class, fiscal, "cupomfiscalembarque");
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			} catch (IllegalAccessException e) {
				System.out.println(e.getMessage());
			} catch (JSONException e) {
				System.out.println(e.getMessage());
			}

			System.out.println("Tempo gasto: " + msToHourSecond(System.currentTimeMillis() - horabase));

			// A non-null r is the request handle the printer accepted, and it is sent back on each
			// poll to ask for that job's outcome.
			if(r != null){

				System.out.println("Cupom fiscal OK");
				ControleFiscal cf = null;
				int tentativas = 0;
				// consulta o retorno a cada segundo enquanto a impressora ainda estiver processando
				do {
					tentativas++;
					Thread.sleep(1000);

					try {
						final JSONObject resposta = centralEmissaoWS.enviarRequisicao(
								RequisicaoRetorno.class, r, "retorno");

						if(resposta == null) {
							System.out.println("CF - Erro resposta");
							break;

						} else if(!resposta.has("processoId")){
							System.out.println("Tempo gasto para RETORNO: " + msToHourSecond(System.currentTimeMillis() - horabase));
							cf = centralEmissaoWS.validarRetorno(ControleFiscal.class, resposta);

							if (cf != null) {
								System.out.println(cf.getCoo());
								System.out.println(cf.getCcf());
								System.out.println(cf.getSerie());
								System.out.println(cf.getSubserie());
								fiscal.setCooBilhetePassagemReimpressao(cf.getCoo());
								fiscal.setCcfReimpressao(cf.getCcf());
								fiscal.setManualSerie(cf.getSerie());
								fiscal.setManualSubSerie(cf.getSubserie());
							}
							return fiscal;
						} else {
							// The job is still running, so waiting continues only while the
							// printer reports "PRONTA". Any other status ends the loop without
							// control numbers.
							final boolean isOnline = centralEmissaoWS.getStatusImpressoraCE(impressoraFiscalCE.getUrl()).equals("PRONTA");

							if(!isOnline) {
								System.out.println("CF - Nao ha conexao disponivel.");
								break;
							}

							System.out.println("Tentativa Resposta: " + tentativas);
						}

					} catch (IllegalArgumentException e) {
						System.out.println(e.getMessage());
						break;
					} catch (IllegalAccessException e) {
						System.out.println(e.getMessage());
						break;
					} catch (JSONException e) {
						System.out.println(e.getMessage());
						break;
					}
				} while (tentativas < 100);

			} else {
				System.out.println("Erro ao imprimir o cupom fiscal.");
			}
			System.out.println("Tempo gasto: " + msToHourSecond(System.currentTimeMillis() - horabase));

			// Reached when the send failed, the response was null, the printer stopped being
			// ready, a poll failed or all 100 rounds ran out. The coupon comes back unchanged by
			// this print.
			return fiscal;
		} finally {
			impressoraFiscalCE = null;
		}
	}

	/**
	 * Entry point for connecting. It returns null both when printer 1 is not found and when
	 * connecting throws, and on success it leaves the client, url and printer on this instance for
	 * executar to use.
	 */
	public ImpressoraFiscalCE getImpressoraFiscalCE(final String url) {
		try{
			if(!conectar(url)) return null;
		}catch(Exception e){
			System.out.println("CENTRAL DE EMISSAO - ERRO ao contectar.");
			return null;
		}
		System.out.println("* BUSCANDO IMPRESSORA FISCAL");
		return impressoraFiscalCE;
	}

}
