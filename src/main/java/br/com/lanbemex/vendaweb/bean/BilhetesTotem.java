/*
 * Turns one sold ticket into a flat bean of strings, built from a Carrinho plus an OrigemDestino.
 * The two-argument constructor fills the trip, passenger and sale fields in one pass and formats
 * both dates as text. It leaves the electronic-ticket fields (the two QR codes, protocol, number,
 * series, key) and the issuer header fields null, so they must be filled afterwards through their
 * setters. The no-argument constructor leaves every field null, so the bean can be populated
 * setter by setter.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.util.DateUtil;

public class BilhetesTotem {

	/**
	 * Narrowed from the cart's id with intValue in the constructor; this is the only field that
	 * toString leaves out.
	 */
	private Integer carrinhoId;
	/**
	 * The two codes come from the OrigemDestino mapping, while the city and state names below come
	 * from the cart's own origin and destination, so the two groups are filled from different
	 * sources.
	 */
	private String codOrigem;
	private String codDestino;
	private String cidadeOrigem;
	private String cidadeDestino;
	private String ufOrigem;
	private String ufDestino;
	private String status;
	private String servico;
	private String localizador;
	/**
	 * Both dates hold text already produced by DateUtil.formataDataCadastro, not Date values, so
	 * any comparison or sorting on them works on the formatted string.
	 */
	private String dataViagem;
	private String dataVenda;
	/**
	 * Text form of the cart's seat, produced with String.valueOf in the constructor.
	 */
	private String poltrona;
	private String numerobilhete;
	private String nomePassageiro;
	private String documento;
	private String classe;

	/**
	 * No constructor sets this field or any field below it; each stays null until its setter is
	 * called, and toString prints null for it until then.
	 */
	private String qrcode;
	private String qrcodeBpe;
	private String protocoloAutorizacao;
	private String numeroBpe;
	private String serie;
	private String chaveBPe;
	private String telefoneEmpresa;
	private String cabecalhoEmitenteBairro;
	private String cabecalhoEmitenteCidade;
	private String cabecalhoEmitenteUf;
	private String cabecalhoEmitenteCnpj;
	private String cabecalhoEmitenteEndereco;
	private String cabecalhoEmitenteNumero;
	private String cabecalhoEmitenteRazaoSocial;

	public BilhetesTotem() {
	}

	/**
	 * Both arguments must be non-null, and so must ca's carrinhoId, origem and destino, since each
	 * is dereferenced without a check; a null there throws NullPointerException before the bean
	 * exists.
	 */
	public BilhetesTotem(Carrinho ca, OrigemDestino od) {
		// intValue keeps only an int, so the cart id must lie within the int range to come back
		// unchanged from getCarrinhoId.
		this.carrinhoId = ca.getCarrinhoId().intValue();
		this.codOrigem = od.getCodCidadeEmpresaOrigem();
		this.codDestino = od.getCodCidadeEmpresaDestino();
		this.cidadeOrigem = ca.getOrigem().getCidade();
		this.cidadeDestino = ca.getDestino().getCidade();
		this.ufOrigem = ca.getOrigem().getEstado();
		this.ufDestino = ca.getDestino().getEstado();
		this.status = ca.getStatus();
		this.servico = ca.getServico();
		this.localizador = ca.getLocalizador();
		// Formatting happens once, here; later changes to the cart's dates do not reach this bean.
		this.dataViagem = DateUtil.formataDataCadastro(ca.getDataViagem());
		this.dataVenda = DateUtil.formataDataCadastro(ca.getDataVenda());
		// If getPoltrona returns an object and it is null, String.valueOf stores the four letters
		// null rather than leaving the field null.
		this.poltrona = String.valueOf(ca.getPoltrona());
		this.numerobilhete = ca.getNumBilhete();
		this.nomePassageiro = ca.getNomePassageiro();
		this.documento = ca.getDocumentoPassageiro();
		this.classe = ca.getClasse();

	}

	public Integer getCarrinhoId() {
		return carrinhoId;
	}

	public void setCarrinhoId(Integer carrinhoId) {
		this.carrinhoId = carrinhoId;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getCidadeOrigem() {
		return cidadeOrigem;
	}

	public void setCidadeOrigem(String cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}

	public String getCidadeDestino() {
		return cidadeDestino;
	}

	public void setCidadeDestino(String cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getNumerobilhete() {
		return numerobilhete;
	}

	public void setNumerobilhete(String numerobilhete) {
		this.numerobilhete = numerobilhete;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public String getUfDestino() {
		return ufDestino;
	}

	public void setUfDestino(String ufDestino) {
		this.ufDestino = ufDestino;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcodeBpe() {
		return qrcodeBpe;
	}

	public void setQrcodeBpe(String qrcodeBpe) {
		this.qrcodeBpe = qrcodeBpe;
	}

	public String getProtocoloAutorizacao() {
		return protocoloAutorizacao;
	}

	public void setProtocoloAutorizacao(String protocoloAutorizacao) {
		this.protocoloAutorizacao = protocoloAutorizacao;
	}

	public String getNumeroBpe() {
		return numeroBpe;
	}

	public void setNumeroBpe(String numeroBpe) {
		this.numeroBpe = numeroBpe;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getChaveBPe() {
		return chaveBPe;
	}

	public void setChaveBPe(String chaveBPe) {
		this.chaveBPe = chaveBPe;
	}

	public String getTelefoneEmpresa() {
		return telefoneEmpresa;
	}

	public void setTelefoneEmpresa(String telefoneEmpresa) {
		this.telefoneEmpresa = telefoneEmpresa;
	}

	public String getCabecalhoEmitenteBairro() {
		return cabecalhoEmitenteBairro;
	}

	public void setCabecalhoEmitenteBairro(String cabecalhoEmitenteBairro) {
		this.cabecalhoEmitenteBairro = cabecalhoEmitenteBairro;
	}

	public String getCabecalhoEmitenteCnpj() {
		return cabecalhoEmitenteCnpj;
	}

	public void setCabecalhoEmitenteCnpj(String cabecalhoEmitenteCnpj) {
		this.cabecalhoEmitenteCnpj = cabecalhoEmitenteCnpj;
	}

	public String getCabecalhoEmitenteEndereco() {
		return cabecalhoEmitenteEndereco;
	}

	public void setCabecalhoEmitenteEndereco(String cabecalhoEmitenteEndereco) {
		this.cabecalhoEmitenteEndereco = cabecalhoEmitenteEndereco;
	}

	public String getCabecalhoEmitenteNumero() {
		return cabecalhoEmitenteNumero;
	}

	public void setCabecalhoEmitenteNumero(String cabecalhoEmitenteNumero) {
		this.cabecalhoEmitenteNumero = cabecalhoEmitenteNumero;
	}

	public String getCabecalhoEmitenteRazaoSocial() {
		return cabecalhoEmitenteRazaoSocial;
	}

	public void setCabecalhoEmitenteRazaoSocial(String cabecalhoEmitenteRazaoSocial) {
		this.cabecalhoEmitenteRazaoSocial = cabecalhoEmitenteRazaoSocial;
	}

	public String getCabecalhoEmitenteCidade() {
		return cabecalhoEmitenteCidade;
	}

	public void setCabecalhoEmitenteCidade(String cabecalhoEmitenteCidade) {
		this.cabecalhoEmitenteCidade = cabecalhoEmitenteCidade;
	}

	public String getCabecalhoEmitenteUf() {
		return cabecalhoEmitenteUf;
	}

	public void setCabecalhoEmitenteUf(String cabecalhoEmitenteUf) {
		this.cabecalhoEmitenteUf = cabecalhoEmitenteUf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	@Override
	public String toString() {
		return "BilhetesTotem [codOrigem=" + codOrigem + ", codDestino=" + codDestino + ", cidadeOrigem="
				+ cidadeOrigem + ", cidadeDestino=" + cidadeDestino + ", ufOrigem=" + ufOrigem + ", ufDestino="
				+ ufDestino + ", status=" + status + ", servico=" + servico + ", localizador=" + localizador
				+ ", dataViagem=" + dataViagem + ", dataVenda=" + dataVenda + ", poltrona=" + poltrona
				+ ", numerobilhete=" + numerobilhete + ", nomePassageiro=" + nomePassageiro + ", documento=" + documento
				+ ", classe=" + classe + ", qrcode=" + qrcode + ", qrcodeBpe=" + qrcodeBpe + ", protocoloAutorizacao="
				+ protocoloAutorizacao + ", numeroBpe=" + numeroBpe + ", serie=" + serie + ", chaveBPe=" + chaveBPe
				+ ", telefoneEmpresa=" + telefoneEmpresa + ", cabecalhoEmitenteBairro=" + cabecalhoEmitenteBairro
				+ ", cabecalhoEmitenteCidade=" + cabecalhoEmitenteCidade + ", cabecalhoEmitenteUf="
				+ cabecalhoEmitenteUf + ", cabecalhoEmitenteCnpj=" + cabecalhoEmitenteCnpj
				+ ", cabecalhoEmitenteEndereco=" + cabecalhoEmitenteEndereco + ", cabecalhoEmitenteNumero="
				+ cabecalhoEmitenteNumero + ", cabecalhoEmitenteRazaoSocial=" + cabecalhoEmitenteRazaoSocial + "]";
	}

}
