/*
 * Confirms the sale of a previously held seat. `confirmarVenda` resolves the route pair and checks
 * the required fields in a fixed order, so the first failing check decides the CV- code. It then
 * cleans the passenger name and document and calls `confirma` on the group's XML passage
 * interface, filling many arguments with fixed, empty or null values. A successful result is
 * mapped into a `ConfirmacaoVenda`, logged as XML and returned. Every failure, including an
 * unexpected exception, is returned as an `Erro`.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.j3driver.service.ParametrosXmlService;
import br.com.lanbemex.j3driver.util.DriverUtilConsulta;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.ConfirmacaoVenda;
import br.com.lanbemex.vendaws.bean.Erro;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.math.BigDecimal;
import java.text.Normalizer;

import org.apache.log4j.Logger;

public class VendaController {

	private String FORMA_PAGAMENTO = "J1";
	private ParametrosXmlService parametrosXmlService;
	private OrigemDestinoService origemDestinoService;
	private static Logger log = Logger.getLogger(VendaController.class);

	public VendaController() {
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;

	}

	/**
	 * The route check runs before field validation, so an unknown route yields CV-02 even when
	 * other fields are empty.
	 */
	public Object confirmarVenda(String origem, String destino, String data, String servico, String grupo, String idTransacao, String nomePassageiro, String documentoPassageiro, String seguro, String descontoPercentual, String descontoValor, String numAutorizacao, String numParcelas, String localizador, String formaPagamento, String poltrona) {

		OrigemDestino origemDestino = this.origemDestinoService.buscarOrigemDestino(grupo, origem, destino);

		if (origemDestino == null) {
			Erro erro = new Erro();
			erro.setCodigo("CV-02");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}

		// Name and document are logged as received, before they are cleaned further down.
		log.info(" WS - CONFIRMA ID - " + idTransacao + " Grupo - " + grupo + " Nome - " + nomePassageiro + " Doc - " + documentoPassageiro + " Desc % - " + descontoPercentual + " Desc Vlr - " + descontoValor + " Aturo - " + numAutorizacao + " Parcelas - " + numParcelas + " Localizador - " + localizador + " formaPagamento " + formaPagamento);

		// These values are the same on every call: `segurow2i` stays null, and categoria, cliente,
		// NSU and host stay empty.
		String segurow2i = null;
		String categoria = "";
		String cliente = "";
		String numNsu = "";
		String numHost = "";
		try {
			String numAut = numAutorizacao == null ? "" : numAutorizacao;
			String numCartao = "";
			// A null instalment count becomes 1. A non-numeric value throws
			// `NumberFormatException`, which surfaces as CV-01.
			Integer parcelas = numParcelas == null ? 1 : Integer.valueOf(numParcelas);
			String agencia = null;
			String assentoTotalBus = poltrona;
			String totalComSeguro = null;
			Saida saida = null;
			Integer rutaId = null;
			String pricingAplicado = null;
			Integer marcaId = null;
			BigDecimal importeTarifa = null;
			BigDecimal importeOutros = null;
			BigDecimal importePedagio = null;
			BigDecimal importeSeguro = null;
			BigDecimal importeTaxaEmbarque = null;
			BigDecimal taxaDeConveniencia = null;
			String empresa = null;

			if (idTransacao == null || idTransacao.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-03");
				erro.setMensagem("ID DA TRANSACAO INVALIDO");
				return erro;
			}
			if (grupo == null || grupo.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-04");
				erro.setMensagem("GRUPO INVALIDO");
				return erro;
			}
			if (servico == null || servico.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-05");
				erro.setMensagem("SERVICO INVALIDO");
				return erro;
			}
			if (nomePassageiro == null || nomePassageiro.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-06");
				erro.setMensagem("NOME PASSAGEIRO INVALIDO");
				return erro;
			}
			if (documentoPassageiro == null || documentoPassageiro.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-07");
				erro.setMensagem("DOCUMENTO PASSAGEIRO INVALIDO");
				return erro;
			}
			// The locator is optional, but when present it must be exactly six characters; both
			// "ABC12" and "ABC1234" fail with CV-08.
			if (localizador != null && localizador.length() != 6) {
				Erro erro = new Erro();
				erro.setCodigo("CV-08");
				erro.setMensagem("LOCALIZADOR INVALIDO");
				return erro;
			}
			// Percentage and value must come together. Exactly one of them present gives CV-09,
			// while both null passes.
			if ((descontoPercentual != null && descontoValor == null) || (descontoPercentual == null && descontoValor != null)) {
				Erro erro = new Erro();
				erro.setCodigo("CV-09");
				erro.setMensagem("VALOR OU PERCENTUAL DE DESCONTO INVALIDO");
				return erro;
			}

			if (formaPagamento == null || formaPagamento.equals("")) {
				Erro erro = new Erro();
				erro.setCodigo("CV-12");
				erro.setMensagem("FORMA DE PAGAMENTO INVALIDA");
				return erro;
			}

			BigDecimal pDescontoValor = BigDecimal.ZERO;
			String pDescontoPercentual = "";
			// The discount is applied only when both fields are non-empty. Two empty strings pass
			// the previous check and leave the value at zero and the percentage at "". A
			// non-numeric value surfaces as CV-01.
			if (descontoPercentual != null && descontoValor != null && !descontoPercentual.equals("") && !descontoValor.equals("")) {
				pDescontoValor = new BigDecimal(descontoValor);
				pDescontoPercentual = descontoPercentual;
			}

			// strip accents and any remaining disallowed characters
			nomePassageiro = Normalizer.normalize(nomePassageiro, Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", "");
			// The document keeps digits as well as letters and spaces, so "12.345-6" becomes
			// "123456". A name made only of digits or punctuation passes the earlier empty check
			// but becomes "" here.
			documentoPassageiro = Normalizer.normalize(documentoPassageiro, Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", "");

			String nome = "";
			// With a locator, the name sent to the provider takes the form locator|name, for
			// example "ABC123|Maria Silva".
			if (localizador != null) {
				nome = localizador.concat("|").concat(nomePassageiro);
			} else {
				nome = nomePassageiro;
			}
			InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstance(origemDestino.getGrupo());

			// The transaction id is upper-cased. Origem, destino and data go through exactly as
			// received, not the pair's company codes as in the reservation query. All arguments
			// are positional, so their order must follow the interface method.
			Confirmacao confirmacao = xmlConsulta.confirma(idTransacao.toUpperCase(), nome, documentoPassageiro, formaPagamento, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAut, numCartao, parcelas, pDescontoPercentual, origem, destino, agencia, data, assentoTotalBus, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaDeConveniencia, empresa, null, null, pDescontoValor, null, null, null);

			if (confirmacao == null) {
				Erro erro = new Erro();
				erro.setCodigo("CV-10");
				erro.setMensagem("NAO FOI POSSIVEL CONFIRMAR A VENDA");
				return erro;
			}

			// A null `getErro` counts as success, as in the reservation flow; the provider's
			// message is returned under CV-11.
			if (confirmacao.getErro() != null && confirmacao.getErro()) {
				Erro erro = new Erro();
				erro.setCodigo("CV-11");
				erro.setMensagem(confirmacao.getMensagemErro());
				return erro;
			}

			// The response echoes the raw `numAutorizacao`, which may be null, rather than the
			// empty-string substitute that was sent. The name and document returned are the
			// cleaned versions. A null seat on the confirmation raises `NullPointerException`,
			// which ends as CV-01.
			ConfirmacaoVenda cv = new ConfirmacaoVenda();
			cv.setAutorizacao(numAutorizacao);
			cv.setNome(nomePassageiro);
			cv.setDocumento(documentoPassageiro);
			cv.setIdtransacao(idTransacao.toUpperCase());
			cv.setLocalizador(localizador);
			cv.setNumeroBilhete(confirmacao.getAssento().getBilhete());
			cv.setPreco(confirmacao.getPreco());

			// A new `XStream` is created on each call and serves only to log the response as XML.
			XStream xstream = new XStream(new DomDriver());

			log.info(xstream.toXML(cv));

			return cv;

		} catch (Exception e) {
			Erro erro = new Erro();
			erro.setCodigo("CV-01");
			erro.setMensagem("OCORREU UM ERRO NAO IDENTIFICADO");
			e.printStackTrace();
			return erro;
		} 
	}
}
