/*
 * Session-scoped VRaptor component that keeps, for one user session, a payment, a reprint flag,
 * barcode image bytes with the file, streams, path and URLs around them, a locator, EAN-13 barcode
 * values, agency text, and the cart and insurance calculation lists. The container makes one
 * instance per HTTP session and injects that same instance wherever it is asked for, so whatever
 * one request sets is read by later requests of the same session. There is no logic: each getter
 * returns the stored reference and each setter replaces it.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

@Component
@SessionScoped
public class VoucherBean {

	private Pagamento pagamento;
	/**
	 * Boxed Boolean, so it starts null rather than false and readers must allow for null.
	 */
	private Boolean reimpressao;

	/**
	 * The getter and setter hand this array over by reference, so a change made to the returned
	 * array is seen by every later reader in the session.
	 */
	private byte[] codigoImagem;
	/**
	 * The bean only stores the stream reference and never opens or closes it, so the code that
	 * opens a stream stays responsible for closing it.
	 */
	private FileOutputStream fileOutputStream;
	private FileInputStream fileInputStream;
	private File codigoBar;
	private String enderecoCodeBar;
	private String localizador;
	private String urlCodeBar;
	/**
	 * Boxed, so null is a third state beside true and false.
	 */
	private Boolean isCodigoBarra;
	private String urlPesquisaOuro;
	
	private String pagamentoIdCodigoBarraEan13;
	
	private String codigoBarraEan13;
	
	private String informacoesAgencias;

	/**
	 * Lists are kept as given, not copied, so a caller that changes a list after setting it
	 * changes what the session holds.
	 */
	private List<Carrinho> lsCarrinho;
	private List<CalculoSeguroW2I> lsCalculoSeguroW2I;

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public Boolean getReimpressao() {
		return reimpressao;
	}

	public void setReimpressao(Boolean reimpressao) {
		this.reimpressao = reimpressao;
	}

	public byte[] getCodigoImagem() {
		return codigoImagem;
	}

	public void setCodigoImagem(byte[] codigoImagem) {
		this.codigoImagem = codigoImagem;
	}

	public FileOutputStream getFileOutputStream() {
		return fileOutputStream;
	}

	public void setFileOutputStream(FileOutputStream fileOutputStream) {
		this.fileOutputStream = fileOutputStream;
	}

	public File getCodigoBar() {
		return codigoBar;
	}

	public void setCodigoBar(File codigoBar) {
		this.codigoBar = codigoBar;
	}

	public String getEnderecoCodeBar() {
		return enderecoCodeBar;
	}

	public void setEnderecoCodeBar(String enderecoCodeBar) {
		this.enderecoCodeBar = enderecoCodeBar;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public FileInputStream getFileInputStream() {
		return fileInputStream;
	}

	public void setFileInputStream(FileInputStream fileInputStream) {
		this.fileInputStream = fileInputStream;
	}

	public String getUrlCodeBar() {
		return urlCodeBar;
	}

	public void setUrlCodeBar(String urlCodeBar) {
		this.urlCodeBar = urlCodeBar;
	}

	/**
	 * JavaBeans introspection maps this getter to a property named isCodigoBarra, since the "is"
	 * prefix rule applies only to primitive boolean.
	 */
	public Boolean getIsCodigoBarra() {
		return isCodigoBarra;
	}

	public void setIsCodigoBarra(Boolean isCodigoBarra) {
		this.isCodigoBarra = isCodigoBarra;
	}

	public String getUrlPesquisaOuro() {

		return urlPesquisaOuro;
	}

	public void setUrlPesquisaOuro(String urlPesquisaOuro) {
		this.urlPesquisaOuro = urlPesquisaOuro;
	}

	public String getPagamentoIdCodigoBarraEan13() {
		return pagamentoIdCodigoBarraEan13;
	}

	public void setPagamentoIdCodigoBarraEan13(
			String pagamentoIdCodigoBarraEan13) {
		this.pagamentoIdCodigoBarraEan13 = pagamentoIdCodigoBarraEan13;
	}

	public String getCodigoBarraEan13() {
		return codigoBarraEan13;
	}

	public void setCodigoBarraEan13(String codigoBarraEan13) {
		this.codigoBarraEan13 = codigoBarraEan13;
	}

	public String getInformacoesAgencias() {
		return informacoesAgencias;
	}

	public void setInformacoesAgencias(String informacoesAgencias) {
		this.informacoesAgencias = informacoesAgencias;
	}

	public List<Carrinho> getLsCarrinho() {
		return lsCarrinho;
	}

	public void setLsCarrinho(List<Carrinho> lsCarrinho) {
		this.lsCarrinho = lsCarrinho;
	}

	public List<CalculoSeguroW2I> getLsCalculoSeguroW2I() {
		return lsCalculoSeguroW2I;
	}

	public void setLsCalculoSeguroW2I(List<CalculoSeguroW2I> lsCalculoSeguroW2I) {
		this.lsCalculoSeguroW2I = lsCalculoSeguroW2I;
	}

}
