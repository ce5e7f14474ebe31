/*
 * Builds the request objects for a ticket sale's fiscal printout and sends them to a remote
 * emission service. A caller fills one CupomFiscalEmbarque in two steps, first imprimirCupomFiscal
 * and then imprimirCupomEmbarque, and may queue a card receipt with imprimirComprovanteCartao.
 * These objects wait in instance fields until executar sends them. getImpressoraFiscalCE connects
 * to a service URL and returns its printer. executar takes that printer, or reconnects with the
 * stored URL, posts the card receipt and then the coupon, and polls once a second for the result.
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
 * Prototype scope makes Spring return a new instance on each lookup, so the pending receipt,
 * coupon and connection fields are never shared between lookups.
 */
@Service("centralEmissaoServiceImpl")
@Scope("prototype")
public class CentralEmissaoServiceImpl {

	private MoneyUtils moneyUtils = new MoneyUtils();
	private StringHelper stringHelper = new StringHelper();
	/**
	 * Set by conectar; executar builds one from url when it is still null.
	 */
	private CentralEmissaoWS centralEmissaoWS;
	/**
	 * Pending card receipt: non-null from imprimirComprovanteCartao until the next executar has
	 * sent it.
	 */
	private ComprovanteCartao cartao;
	/**
	 * Created only by imprimirCupomFiscal, then extended by imprimirCupomEmbarque and sent by
	 * executar. Both later methods dereference it, so imprimirCupomFiscal must run first on the
	 * same instance.
	 */
	private CupomFiscalEmbarque fiscal;
	private ImpressoraFiscalCE impressoraFiscalCE;
	/**
	 * URL from the last conectar call, which executar reuses when it has to reconnect.
	 */
	private String url;

	public void imprimirComprovanteCartao(List<Object[]> cartoes) {
		// Creates a new receipt, which replaces any card receipt from an earlier call. The field
		// is cleared once executar has sent it.
		cartao = new ComprovanteCartao();
		// Company number 1 here matches the coupon and the getImpressoraCE(1) lookup.
		cartao.setEmpresaECF(1);
		// Each row needs at least six elements. Column 0 goes to the description setters, 1 to the
		// amount, 2 to the authorization, 3 to the installment count, and 4 and 5 to the two NSU
		// setters. Every pass fills all three slot groups from the same row, so after the loop
		// they hold the last row's values. An empty list leaves a receipt with only the company
		// set.
		for (Object[] c : cartoes) {
			cartao.setIdFormaPago1("");
			cartao.setImporteTarjeta(stringHelper.toString(c[1]));
			cartao.setDescFormaPago(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta(stringHelper.toString(c[3]));
			// sitef:
			cartao.setNsuSitef(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef(stringHelper.toString(c[5]));
			// 2o
			cartao.setIdFormaPago2("");
			cartao.setImporteTarjeta2(stringHelper.toString(c[1]));
			cartao.setDescFormaPago2(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef2(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta2(stringHelper.toString(c[3]));
			// sitef:
			cartao.setNsuSitef2(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef2(stringHelper.toString(c[5]));
			// 3o
			cartao.setIdFormaPago3("");
			cartao.setImporteTarjeta3(stringHelper.toString(c[1]));
			cartao.setDescFormaPago3(stringHelper.toString(c[0]));
			cartao.setAutorizacaoSitef3(stringHelper.toString(c[2]));
			cartao.setCantParcelasTarjeta3(stringHelper.toString(c[3]));
			// sitef:
			cartao.setNsuSitef3(stringHelper.toString(c[4]));
			cartao.setNsuHostSitef3(stringHelper.toString(c[5]));
		}
	}

	/**
	 * Starts a new coupon, dropping any earlier one. It fills in the trip and passenger data, up
	 * to three payment slots and the fare items taken from itemsBilhete.
	 */
	public void imprimirCupomFiscal(String embarque, String destino, String linha, String agencia, String data,
			String hora, String poltrona, String plataforma, String tipoPassagem, String rg, String nome, String endereco,
			String uFDestino, List<Object[]> itemsBilhete, List<Pagamento> itemsFormasPago, BigDecimal totalDevolver, StringBuilder mensagemPromocional, String codOrigem, String codDestino, String claseDescricao, String tipoServico, BigDecimal precioCompleto,
			String numeroPassagem, Integer numeroServico, Date dataServico, String codClasseServicio, String codigoCliente, String descLinha, String dataViagem){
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
		fiscal.setTipoPassagem(tipoPassagem);// NORMAL
		fiscal.setRg(rg);
		fiscal.setNome(nome);
		fiscal.setEndereco(endereco);
		fiscal.setuFDestino(uFDestino);
		fiscal.setTotalDevolver(totalDevolver);

		fiscal.setCodOrigem(codOrigem);
		fiscal.setCodDestino(codDestino);
		fiscal.setClaseDescricao(claseDescricao);
		fiscal.setTipoServico(tipoServico);
		fiscal.setPrecioCompleto(precioCompleto);
		fiscal.setNumeroPassagem(numeroPassagem);
		fiscal.setNumeroServico(numeroServico);
		// The formatter is created per call because SimpleDateFormat keeps mutable state and is
		// not thread-safe; the service date is sent as day/month/four-digit year.
		SimpleDateFormat dataformat = new SimpleDateFormat("dd/MM/yyyy");
		fiscal.setDataServico(dataformat.format(dataServico));
		fiscal.setCodClasseServicio(codClasseServicio);
		fiscal.setCodigoCliente(codigoCliente);
		fiscal.setDescLinha(descLinha);
		fiscal.setDataViagem(dataViagem);
		// executar sets this message again right before sending the coupon.
		fiscal.setMensagemPromocional(new StringBuilder("O PASSAGEIRO MANTERA EM SEU PODER ESTE CUPOM\n").append("PARA FINS DE FISCALIZACAO EM VIAGEM")
				.append("MD-5: ").append("83C78A4A0BE22797C01FE523212E0B6B\n"));

		// total adds up every payment through moneyUtils and takes off the change for each cash
		// payment. For example, cash 50 and card 30 with change 5 gives 50 − 5 = 45, then 45 + 30
		// = 75. A second cash payment would take the change off again.
		BigDecimal total = BigDecimal.ZERO;
		boolean hasFP1 = false;
		boolean hasFP2 = false;
		boolean hasFP3 = false;
		for (Pagamento item : itemsFormasPago) {
			BigDecimal valor = moneyUtils.instanciar(item.getValor().toString());
			total = moneyUtils.somar(total, valor);
			// A payment with no description is printed as "Credito".
			String descFormaPago = item.getFormaPagamento() != null ? item.getFormaPagamento() : "Credito";

			// ####### QUANDO TEM TROCO
			if (totalDevolver.floatValue() > 0) {
				// DEVOLVER APENAS NA FORMA DE PAGAMENTO PRINCIPAL
				if (descFormaPago.trim().toUpperCase().equals("DINHEIRO")) {
					total = moneyUtils.subtrair(total, totalDevolver);
				}
			}

			// The first three payments, in list order, fill slots 1 to 3. A fourth or later
			// payment only counts toward total. Each slot gets the amount as paid, without the
			// change taken off.
			if (!hasFP1) {
				// ATENCAO SE A DESCRICAO DA FORMA DE PAGAMENTO FOR MAIOR QUE 40
				// DA ERRO!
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

		// ITENS DO BILHETE
		for (Object[] item : itemsBilhete) {
			// Each item needs ten elements and a non-null description in column 1. The keyword
			// tests run in order and the first substring match wins, so a description containing
			// both TAXA and SEGURO goes to the Taxa fields. An item with none of the keywords is
			// dropped. A second item of the same category overwrites the first.
			if (item[1].toString().toUpperCase().contains("TARIFA")) {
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
			} else if (item[1].toString().toUpperCase().contains("TAXA")) {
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
			} else if (item[1].toString().toUpperCase().contains("SEGURO")) {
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
			} else if (item[1].toString().toUpperCase().contains("PEDAG")) {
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
			} else if (item[1].toString().toUpperCase().contains("OUTROS")) {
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
	 * Adds issuer, sale and discount-category data to the coupon from imprimirCupomFiscal. If that
	 * method has not run, fiscal is null and the first line throws NullPointerException. Fields
	 * that both methods set, such as embarque, destino and tipoServico, end up with the values
	 * passed here.
	 */
	public void imprimirCupomEmbarque(String dadosFiscalRazaoSocial, String dadosFiscalEndereco, String dadosFiscalCNPJ,
			String dadosFiscalInscricaoEstadual, String dadosFiscalInscricaoMunicipal, String dadosFiscalTelefone,
			String servico, String dataHoraViagem, String embarque, String cveEstadoOrigem, String destino,
			String cveEstadoDestino, String poltrona, String bilhete, String plataforma, String tipopassagem,
			String nome, String numDoc, String usuario, String agencia, String linha, String prefixo,
			String datahoravenda, String valorTarifa, String valorPedagio, String valorTaxaEmbarque, String valorSeguro,
			String valorOutros, String icms, BigDecimal porcDescuento, Boolean tarifaPromocional,
			CategoriaVO categoriaGrupo, Integer formaPago, String classe, String tipoServico, String tipoViagem,
			String codOrigem, String codDestino, String cooBilhetePassagemReimpressao, String codDescontoReimpressao,
			String datahoraEmissaoReimpressao, String ccfReimpressao, String outrosTributos, Boolean isSegundaVia,
			String precioCompleto, String numFidelidade, String numDoc2, String descDocTipo, String descDocTipo2,
			String tarifaOriginalAlias, String descFormaPago1, String descTelefone, String tributoOutros,
			String dataVenda, String numPassagem, String numServico, String dataServico, String descLinha, String numeroEmbarcada, String cooAhve) {
		// Repeats the company number so the coupon keeps 1 even if fiscal was changed in between.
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
		fiscal.setBilhete(bilhete);
		fiscal.setPlataforma(plataforma);
		fiscal.setTipopassagem(tipopassagem); // NORMAL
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
		fiscal.setCooBilhetePassagemReimpressao(cooBilhetePassagemReimpressao); // SE
																				// FOR
																				// REIMPRESSAO,
																				// O
																				// COO
																				// DO
																				// CUPOM
																				// ORIGINAL
		fiscal.setCodDescontoReimpressao(codDescontoReimpressao);
		fiscal.setDatahoraEmissaoReimpressao(datahoraEmissaoReimpressao);
		fiscal.setCcfReimpressao(ccfReimpressao);
		fiscal.setOutrosTributos(outrosTributos);
		fiscal.setIsSegundaVia(isSegundaVia);
		// precioCompleto must be a decimal string. A null or non-numeric value throws here,
		// leaving fiscal filled only up to this point.
		fiscal.setPrecioCompleto(new BigDecimal(precioCompleto));
		fiscal.setNumFidelidade(numFidelidade);
		fiscal.setNumDoc2(numDoc2);
		fiscal.setDescDocTipo(descDocTipo);
		fiscal.setDescDocTipo2(descDocTipo2);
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

		// Without a category, the coupon gets the NORMAL description, a single-space code, a zero
		// discount, zero minimum quantities and empty strings for the remaining category fields.
		if (categoriaGrupo != null) {
			fiscal.setCategoriaGrupoCodigo(String.valueOf(categoriaGrupo.getCodigo()));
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
			fiscal.setCategoriaGrupoResolucaoIdoso(categoriaGrupo.getResolucaoIdoso());
		} else {
			fiscal.setCategoriaGrupoCodigo(" ");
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
	 * Splits milliseconds into whole hours, minutes and seconds, with hours padded to at least
	 * three digits. For example, 3,725,000 ms gives 3725 s: seconds 3725 % 60 = 5, minutes 62 % 60
	 * = 2, hours 1, so the result is "001:02:05".
	 */
	public static String msToHourSecond(long ms) {
		long seg = (ms / 1000) % 60;
		long min = (ms / (60 * 1000)) % 60;
		long hor = ms / (60 * 60 * 1000);

		return String.format("%03d:%02d:%02d", hor, min, seg);
	}

	/**
	 * Replaces both the client and the printer field with new ones for url. It returns whether the
	 * service reported printer 1, and any exception from the client reaches the caller.
	 */
	private boolean conectar(String url) throws Exception {
		this.url = url;
		centralEmissaoWS = new CentralEmissaoWS(this.url);
		impressoraFiscalCE = centralEmissaoWS.getImpressoraCE(1);
		if (impressoraFiscalCE != null) {
			System.out.println("CENTRAL DE EMISSAO " + impressoraFiscalCE.toString());
		} 
		return (impressoraFiscalCE != null);
	}

	/**
	 * Sends the pending card receipt, if any, and then the coupon, and waits up to about 100
	 * seconds for the print result. fiscal must already be built. The method returns early as soon
	 * as a poll response lacks processoId. Otherwise, after an error, a printer that is not ready
	 * or 100 attempts, it still returns the same fiscal object, so the return value alone does not
	 * show whether printing finished.
	 */
	public CupomFiscalEmbarque executar(ImpressoraFiscalCE impressoraFiscalCE) throws Exception {
		long horabase = 0;
		this.impressoraFiscalCE = impressoraFiscalCE;

		try {
			// With no printer passed in, it reconnects using the URL stored by an earlier
			// conectar. Exceptions from that attempt propagate out of executar.
			if (this.impressoraFiscalCE == null) {
				System.out.println("CENTRAL DE EMISSAO - Conexão nula. Reconectando!");
				conectar(url);
				// Copies the reconnected printer into the parameter, which the later null check
				// and the status query read.
				impressoraFiscalCE = this.impressoraFiscalCE;

			}

			// Covers a printer obtained on another instance, where conectar never ran here and the
			// client is still unset.
			if (centralEmissaoWS == null) {
				centralEmissaoWS = new CentralEmissaoWS(url);
			}

			if (this.impressoraFiscalCE == null) {
				System.out.println("CENTRAL DE EMISSAO - OFFLINE.");
				throw new IllegalAccessException("Central de Emissão OFFLINE.");
			} else {
				if (impressoraFiscalCE != null) {
					// Puts the chosen printer's URL on the coupon before it is sent.
					this.fiscal.setUrl(impressoraFiscalCE.getUrl());
					horabase = System.currentTimeMillis();
					if (cartao != null) {
						System.out.println("* IMPRIMINDO COMPROVANTE CARTAO");
						// ===========================================================
						// IMPRIME CCD
						// ===========================================================
						System.out.println("IMPRIMINDO CCD..."
								+ msToHourSecond(System.currentTimeMillis() - horabase));
						// The receipt goes out before the coupon, and a failed send is only
						// logged; the coupon is still printed.
						RequisicaoOk ok = (RequisicaoOk) centralEmissaoWS.enviarRequisicao(RequisicaoOk.class,
								ComprovanteCartao.class, cartao, "comprovantecartao");
						if (ok != null) {
							System.out.println("Comprovante de cartao OK");
						} else {
							System.out.println("Erro ao imprimir o comprovante de cartao.");
						}
						// Cleared whatever the outcome, so the next executar does not send the
						// same receipt again.
						cartao = null;
					}
					System.out.println("* IMPRIMINDO CUPOM FISCAL E EMBARQUE");
					this.fiscal.setMensagemPromocional(new StringBuilder("O PASSAGEIRO MANTERA EM SEU PODER ESTE CUPOM\n").append("PARA FINS DE FISCALIZACAO EM VIAGEM ")
							.append("MD-5: ").append("@MD5"));
					// ===========================================================
					// IMPRIME CF & ECF
					// ===========================================================
					RequisicaoRetorno r = null;
					// Send failures of these three types are logged and leave r null, which skips
					// polling.
					try {
						System.out.println("Executando impressão");
						r = (RequisicaoRetorno) centralEmissaoWS.enviarRequisicao(RequisicaoRetorno.class,
								CupomFiscalEmbarque.class, this.fiscal, "cupomfiscalembarque");
					} catch (IllegalArgumentException e) {
						System.out.println(e.getMessage());
					} catch (IllegalAccessException e) {
						System.out.println(e.getMessage());
					} catch (JSONException e) {
						System.out.println(e.getMessage());
					}
					System.out.println("Tempo gasto: " + msToHourSecond(System.currentTimeMillis() - horabase));
					if (r != null) {
						System.out.println("Cupom fiscal OK");
						JSONObject resposta = null;
						ControleFiscal cf = null;
						int tentativas = 0;
						// Aguarda o retorno da impressao, uma consulta por segundo
						do {
							// The sleep comes before each query, so the first result check happens
							// at least one second after the send.
							tentativas++;
							Thread.sleep(1000);
							try {
								resposta = (JSONObject) centralEmissaoWS.enviarRequisicao(RequisicaoRetorno.class, r,
										"retorno");
								if (resposta == null) {
									System.out.println("CF - Erro resposta");
									
									break;
								} else {
									// A response without processoId means the print is finished,
									// and the coupon is returned at once.
									if (!resposta.has("processoId")) {
										System.out.println("Tempo gasto para RETORNO: " + msToHourSecond(System.currentTimeMillis() - horabase));
										return this.fiscal;
									}
									// Polling continues only while the printer reports exactly
									// PRONTA; any other status ends the loop.
									String statusCx = centralEmissaoWS.getStatusImpressoraCE(impressoraFiscalCE.getUrl());
									if (statusCx.equals("PRONTA")) {
										System.out.println("Tentativa Resposta: " + tentativas);
									} else {
										System.out.println("CF - Nao ha conexao disponivel.");
										break;
									}
								}
							} catch (IllegalArgumentException e) {
								// Any of these exceptions during a poll ends the loop after
								// logging, and the method falls through to return fiscal.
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
				} else {
					throw new IllegalAccessException("Central de Emissão OFFLINE.");
				}
			}
		} finally {
			// Only the parameter is cleared; the field this.impressoraFiscalCE keeps the printer
			// for later calls.
			impressoraFiscalCE = null;
		}
		return fiscal;
	}

	/**
	 * Connects to url and returns the printer found there. It returns null when the service
	 * reports none or the connection throws, and logs only a generic message in that case.
	 */
	public ImpressoraFiscalCE getImpressoraFiscalCE(String url) {
		try {
			// On success it falls through to return the printer field that conectar just set.
			if(conectar(url)) {
				
			} else {
				return null;
			}
		} catch (Exception e) {
			System.out.println("CENTRAL DE EMISSAO - ERRO ao contectar.");
			return null;
		}
		System.out.println("* BUSCANDO IMPRESSORA FISCAL");
		return this.impressoraFiscalCE;
	}

}
