/*
 * Builds a flat, mutable record of the values a bus ticket voucher needs, copied from a cart
 * (Carrinho) and a BPe record (Bpe). The two-argument constructor reads both sources once and
 * copies most values into its own fields through the setters. Origin and destination are stored
 * twice: once as city plus code, and once as the city alone. Image fields and a few strings are
 * not filled by the constructor and stay null until a caller sets them. Nothing is computed after
 * construction; every other member is a plain getter or setter.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

import java.awt.Image;
import java.util.Date;

public class VoucherBeanBpeAnexoEmail {

	/**
	 * Creates an instance in which every field is null. Callers using this form must fill each
	 * value through the setters.
	 */
	public VoucherBeanBpeAnexoEmail() {}
	/**
	 * Copies values by reference from both arguments, so it shares no state with them beyond the
	 * objects it reads. A null carrinho or bpe, or a null origin or destination on the cart,
	 * throws NullPointerException before any later field is set. Fields the constructor does not
	 * touch stay null: the images, chaveBpe, seguro, valorFormaPagamento, numeroDaSorte,
	 * isHiddenTexto and pathLogoUnicaCartaoEmbarque.
	 */
	public VoucherBeanBpeAnexoEmail(Carrinho carrinho, Bpe bpe){
		setEmpresa(carrinho.getEmpresa());
		String origem = carrinho.getOrigem().getCidade();
		String destino = carrinho.getDestino().getCidade();
		// Joins the city and its code with two spaces, so city "Alfa" with code "A1" becomes "Alfa
		// A1". String.concat throws NullPointerException if the city or the code is null, which
		// stops the constructor here.
		String cidadeCodigoOrigem = origem.concat("  ").concat(carrinho.getOrigem().getCodigo());
		setOrigem(cidadeCodigoOrigem);
		String cidadeCodigoDestino = destino.concat("  ").concat(carrinho.getDestino().getCodigo());
		setDestino(cidadeCodigoDestino);
		// Assigned directly rather than through the setter; the effect is the same. These fields
		// keep the bare city name, which equals the text before the two spaces in origem and
		// destino.
		this.cidadeOrigem = origem;
		this.cidadeDestino = destino;
		setDataViagem(carrinho.getDataViagem());
		setPoltrona(carrinho.getPoltrona());
		setServico(carrinho.getServico());
		setClasse(carrinho.getClasse());
		// From here on, values come from either source depending on the line, so each setter must
		// keep reading from the object shown. Swapping carrinho for bpe would change what the
		// voucher prints.
		setTipoServico(bpe.getTipoServico());
		setPrefixo(bpe.getPrefixo());
		// linha takes the cart's line code, while descricaoLinha takes the BPe's getLinha value.
		// The two fields come from different objects.
		setLinha(carrinho.getCodigoLinha());
		setDescricaoLinha(bpe.getLinha());
		
		// Only the QR text from the BPe is stored here. The Image fields such as qrCodeBpe are not
		// derived from it in this class, so the caller must render and set them separately.
		setQrCode(bpe.getQrcodeBpe());
		
		setBilhete(carrinho.getNumBilhete());
		setLocalizador(carrinho.getLocalizador());
		setPassageiro(carrinho.getNomePassageiro());
		setDocumento(carrinho.getDocumentoPassageiro());
		// Fare, toll and the other BPe amounts are kept as the Strings the BPe returns. No
		// arithmetic or formatting is done here, and valorTotal is not recomputed from the parts.
		setTarifa(bpe.getTarifa());
		setPedagio(bpe.getPedagio());
		// The boarding fee comes from the cart, not the BPe, and is the only amount held as a
		// Double.
		setTaxaEmbarque(carrinho.getImporteTaxaEmbarque());
		// The BPe's getSeguro value goes into seguroFacultativo; the separate seguro field is left
		// null by this constructor.
		setSeguroFacultativo(bpe.getSeguro());
		setOutros(bpe.getOutros());
		setValorTotal(bpe.getValorTotal());
		setDesconto(bpe.getDesconto());
		setTipoDesconto(bpe.getTipoDesconto());
		setValorPagar(bpe.getValorPagar());
		setFormaPagamento(bpe.getFormaPagamento());
		// The BPe's getValorFormaPagamento value is stored in valorPago, not in the field named
		// valorFormaPagamento, which stays null after construction.
		setValorPago(bpe.getValorFormaPagamento());
		setTroco(bpe.getTroco());
		setPlataforma(bpe.getPlataforma());
		setNumBpe(bpe.getNumeroBpe());
		setSerie(bpe.getSerie());
		setProtocoloAutorizacao(bpe.getProtocoloAutorizacao());
		setDataAutorizacao(bpe.getDataAutorizacao());
		setOutrosTributos(bpe.getOutrosTributos());
		setContingencia(bpe.getContingencia());
		setBpeMensagem(bpe.getBpeMensagem());
		setCodigoAnttOrigem(bpe.getCodigoAnttOrigem());
		setCodigoAnttDestino(bpe.getCodigoAnttDestino());
		setCodigoMonitriipBpe(bpe.getCodigoMonitriipBpe());
		setOrgaoConcedente(bpe.getOrgaoConcedente());
		setTelefoneEmpresa(bpe.getTelefoneEmpresa());
		// The agency header fields and, after them, the issuer header fields are copied one-to-one
		// from the getters of the same name on the BPe.
		setCabecalhoAgenciaBairro(bpe.getCabecalhoAgenciaBairro());
		setCabecalhoAgenciaCep(bpe.getCabecalhoAgenciaCep());
		setCabecalhoAgenciaCidade(bpe.getCabecalhoAgenciaCidade());
		setCabecalhoAgenciaCnpj(bpe.getCabecalhoAgenciaCnpj());
		setCabecalhoAgenciaEndereco(bpe.getCabecalhoAgenciaEndereco());
		setCabecalhoAgenciaInscricaoEstadual(bpe.getCabecalhoAgenciaInscricaoEstadual());
		setCabecalhoAgenciaNumero(bpe.getCabecalhoAgenciaNumero());
		setCabecalhoAgenciaRazaoSocial(bpe.getCabecalhoAgenciaRazaoSocial());
		setCabecalhoAgenciaUf(bpe.getCabecalhoAgenciaUf());
		setCabecalhoEmitenteBairro(bpe.getCabecalhoEmitenteBairro());
		setCabecalhoEmitenteCep(bpe.getCabecalhoEmitenteCep());
		setCabecalhoEmitenteCidade(bpe.getCabecalhoEmitenteCidade());
		setCabecalhoEmitenteCnpj(bpe.getCabecalhoEmitenteCnpj());
		setCabecalhoEmitenteEndereco(bpe.getCabecalhoEmitenteEndereco());
		setCabecalhoEmitenteInscricaoEstadual(bpe.getCabecalhoEmitenteInscricaoEstadual());
		setCabecalhoEmitenteNumero(bpe.getCabecalhoEmitenteNumero());
		setCabecalhoEmitenteRazaoSocial(bpe.getCabecalhoEmitenteRazaoSocial());
		setCabecalhoEmitenteUf(bpe.getCabecalhoEmitenteUf());
	}
	
	
	
	/**
	 * State filled by the constructor or the setters. No field has a default value, and none is
	 * validated when assigned.
	 */
	private String empresa;
	private String origem;
	private String destino;
	private Date dataViagem;
	private Integer poltrona;
	private String servico;
	private String classe;
	private String prefixo;
	private String linha;
	private String descricaoLinha;
	private String tipoServico;
	private String qrCode;
	/**
	 * Image fields hold pictures to be drawn on the voucher. The constructor sets none of them, so
	 * each is null until a caller supplies it.
	 */
	private Image qrCodeBpe;
	private Image qrCodeMonitriip;
	private Image qrCodeMonitriipPdf417;
	private Image qrCodeOffline;
	/**
	 * These two QR values are Strings, unlike qrCodeTaxaDeEmbarque below, which is an Image.
	 * Neither String is set by the constructor.
	 */
	private String qrCodeTaxaEmbarque;
	private String qrCodeTaxaEmbarquePassaromarrom;
	private Image codBarra;
	private Image qrCodeTaxaDeEmbarque;
	private String bilhete;
	private String localizador;
	private String passageiro;
	private String documento;
	private String tarifa;
	private String pedagio;
	/**
	 * A Double, unlike the String amounts around it, so the raw cart value is kept and any
	 * formatting happens wherever this is displayed.
	 */
	private Double taxaEmbarque;
	/**
	 * Not set by the two-argument constructor; the BPe's insurance value lands in
	 * seguroFacultativo instead.
	 */
	private String seguro;
	private String seguroFacultativo;
	private String outros;
	private String valorTotal;
	private String desconto;
	private String valorPagar;
	private String formaPagamento;
	private String valorPago;
	private String troco;
	private String tipoDesconto;
	private String plataforma;
	/**
	 * Left null by the constructor; only setChaveBpe assigns it.
	 */
	private String chaveBpe;
	private String numBpe;
	private String serie;
	private String dataAutorizacao;
	private String protocoloAutorizacao;
	/**
	 * Not filled by the constructor even though the BPe value of the same name exists; that value
	 * is copied into valorPago.
	 */
	private String valorFormaPagamento;
	private String outrosTributos;
	private String contingencia;
	private String bpeMensagem;
	private String codigoAnttOrigem;
	private String codigoAnttDestino;
	private String codigoMonitriipBpe;
	private String orgaoConcedente;
	private String telefoneEmpresa;

	/**
	 * VALORES PARA O CABECALHO DA AGENCIA 
	 * */
	private String cabecalhoAgenciaBairro;
	private String cabecalhoAgenciaCep;
	private String cabecalhoAgenciaCidade;
	private String cabecalhoAgenciaCnpj;
	private String cabecalhoAgenciaEndereco;
	private String cabecalhoAgenciaInscricaoEstadual;
	private String cabecalhoAgenciaNumero;
	private String cabecalhoAgenciaRazaoSocial;
	private String cabecalhoAgenciaUf;
	
	/**
	 * VALORES PARA O CABECALHO DO EMITENTE 
	 * */
	private String cabecalhoEmitenteBairro;
	private String cabecalhoEmitenteCep;
	private String cabecalhoEmitenteCidade;
	private String cabecalhoEmitenteCnpj;
	private String cabecalhoEmitenteEndereco;
	private String cabecalhoEmitenteInscricaoEstadual;
	private String cabecalhoEmitenteNumero;
	private String cabecalhoEmitenteRazaoSocial;
	private String cabecalhoEmitenteUf;
	
	/**
	 * Both are set only through their setters. isHiddenTexto is a String, not a boolean, so
	 * whatever reads it decides which text values count as hidden.
	 */
	private String numeroDaSorte;
	private String isHiddenTexto;
	
	/** CIDADES */
	private String cidadeOrigem;
	/**
	 * Bare destination city without the code appended, set alongside destino in the constructor.
	 */
	private String cidadeDestino;
	
	/**
	 * Set only through its setter. It holds a path String rather than a loaded Image.
	 */
	private String pathLogoUnicaCartaoEmbarque;
	
	
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	
	/**
	 * Returns the combined "city  code" text built in the constructor, or whatever a later
	 * setOrigem call stored. For the city alone, use getCidadeOrigem.
	 */
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	
	/**
	 * Same combined "city  code" form as getOrigem, built from the cart's destination.
	 */
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	
	/**
	 * Returns the stored Date reference itself. Because Date is mutable and no copy is made, a
	 * change by the caller also changes what this object holds.
	 */
	public Date getDataViagem() {
		return dataViagem;
	}
	/**
	 * Stores the caller's Date object without copying it, so later changes to that object show
	 * through getDataViagem.
	 */
	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}
	
	/**
	 * Returns an Integer that may be null. Unboxing it to int without a check throws
	 * NullPointerException.
	 */
	public Integer getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(Integer poltrona) {
		this.poltrona = poltrona;
	}
	
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	
	public String getClasse() {
		return classe;
	}
	public void setClasse(String classe) {
		this.classe = classe;
	}
	
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	
	public String getLinha() {
		return linha;
	}
	public void setLinha(String linha) {
		this.linha = linha;
	}
	
	public String getDescricaoLinha() {
		return descricaoLinha;
	}
	public void setDescricaoLinha(String descricaoLinha) {
		this.descricaoLinha = descricaoLinha;
	}

	public String getTipoServico() {
		return tipoServico;
	}
	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}
	
	/**
	 * Returns the QR text copied from the BPe. It is not kept in sync with the qrCodeBpe Image.
	 */
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	/**
	 * Null unless setQrCodeBpe was called after construction.
	 */
	public Image getQrCodeBpe() {
		return qrCodeBpe;
	}
	public void setQrCodeBpe(Image qrCodeBpe) {
		this.qrCodeBpe = qrCodeBpe;
	}
	
	public Image getQrCodeMonitriip() {
		return qrCodeMonitriip;
	}
	public void setQrCodeMonitriip(Image qrCodeMonitriip) {
		this.qrCodeMonitriip = qrCodeMonitriip;
	}
	
	
	public Image getQrCodeMonitriipPdf417() {
		return qrCodeMonitriipPdf417;
	}
	public void setQrCodeMonitriipPdf417(Image qrCodeMonitriipPdf417) {
		this.qrCodeMonitriipPdf417 = qrCodeMonitriipPdf417;
	}
	
	public Image getQrCodeOffline() {
		return qrCodeOffline;
	}
	public void setQrCodeOffline(Image qrCodeOffline) {
		this.qrCodeOffline = qrCodeOffline;
	}
	
	public String getQrCodeTaxaEmbarque() {
		return qrCodeTaxaEmbarque;
	}
	public void setQrCodeTaxaEmbarque(String qrCodeTaxaEmbarque) {
		this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
	}
	
	public String getQrCodeTaxaEmbarquePassaromarrom() {
		return qrCodeTaxaEmbarquePassaromarrom;
	}
	public void setQrCodeTaxaEmbarquePassaromarrom(String qrCodeTaxaEmbarquePassaromarrom) {
		this.qrCodeTaxaEmbarquePassaromarrom = qrCodeTaxaEmbarquePassaromarrom;
	}
	
	/**
	 * Null unless setCodBarra was called; the constructor builds no barcode.
	 */
	public Image getCodBarra() {
		return codBarra;
	}
	public void setCodBarra(Image codBarra) {
		this.codBarra = codBarra;
	}
	public Image getQrCodeTaxaDeEmbarque() {
		return qrCodeTaxaDeEmbarque;
	}
	public void setQrCodeTaxaDeEmbarque(Image qrCodeTaxaDeEmbarque) {
		this.qrCodeTaxaDeEmbarque = qrCodeTaxaDeEmbarque;
	}
	
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	public String getPassageiro() {
		return passageiro;
	}
	public void setPassageiro(String passageiro) {
		this.passageiro = passageiro;
	}
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	public String getTarifa() {
		return tarifa;
	}
	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}
	public String getPedagio() {
		return pedagio;
	}
	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}
	/**
	 * May return null, because the cart value is copied as an object. Unboxing it for arithmetic
	 * needs a null check first.
	 */
	public Double getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(Double taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	public String getSeguro() {
		return seguro;
	}
	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
	/**
	 * Holds the BPe's getSeguro value when this object came from the two-argument constructor.
	 */
	public String getSeguroFacultativo() {
		return seguroFacultativo;
	}
	public void setSeguroFacultativo(String seguroFacultativo) {
		this.seguroFacultativo = seguroFacultativo;
	}
	public String getOutros() {
		return outros;
	}
	public void setOutros(String outros) {
		this.outros = outros;
	}
	public String getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}
	public String getDesconto() {
		return desconto;
	}
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
	public String getValorPagar() {
		return valorPagar;
	}
	public void setValorPagar(String valorPagar) {
		this.valorPagar = valorPagar;
	}
	public String getFormaPagamento() {
		return formaPagamento;
	}
	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}
	/**
	 * Holds the BPe's getValorFormaPagamento value when built by the two-argument constructor.
	 */
	public String getValorPago() {
		return valorPago;
	}
	public void setValorPago(String valorPago) {
		this.valorPago = valorPago;
	}
	public String getTroco() {
		return troco;
	}
	public void setTroco(String troco) {
		this.troco = troco;
	}
	public String getTipoDesconto() {
		return tipoDesconto;
	}
	public void setTipoDesconto(String tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public String getChaveBpe() {
		return chaveBpe;
	}
	public void setChaveBpe(String chaveBpe) {
		this.chaveBpe = chaveBpe;
	}
	public String getNumBpe() {
		return numBpe;
	}
	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getDataAutorizacao() {
		return dataAutorizacao;
	}
	public void setDataAutorizacao(String dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}
	public String getProtocoloAutorizacao() {
		return protocoloAutorizacao;
	}
	public void setProtocoloAutorizacao(String protocoloAutorizacao) {
		this.protocoloAutorizacao = protocoloAutorizacao;
	}
	/**
	 * Returns null after the two-argument constructor unless setValorFormaPagamento was called,
	 * because the BPe value of that name went to valorPago.
	 */
	public String getValorFormaPagamento() {
		return valorFormaPagamento;
	}
	public void setValorFormaPagamento(String valorFormaPagamento) {
		this.valorFormaPagamento = valorFormaPagamento;
	}
	public String getOutrosTributos() {
		return outrosTributos;
	}
	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}
	public String getContingencia() {
		return contingencia;
	}
	public void setContingencia(String contingencia) {
		this.contingencia = contingencia;
	}
	public String getBpeMensagem() {
		return bpeMensagem;
	}
	public void setBpeMensagem(String bpeMensagem) {
		this.bpeMensagem = bpeMensagem;
	}
	public String getCodigoAnttOrigem() {
		return codigoAnttOrigem;
	}
	public void setCodigoAnttOrigem(String codigoAnttOrigem) {
		this.codigoAnttOrigem = codigoAnttOrigem;
	}
	public String getCodigoAnttDestino() {
		return codigoAnttDestino;
	}
	public void setCodigoAnttDestino(String codigoAnttDestino) {
		this.codigoAnttDestino = codigoAnttDestino;
	}
	public String getCodigoMonitriipBpe() {
		return codigoMonitriipBpe;
	}
	public void setCodigoMonitriipBpe(String codigoMonitriipBpe) {
		this.codigoMonitriipBpe = codigoMonitriipBpe;
	}

	public String getOrgaoConcedente() {
		return orgaoConcedente;
	}
	public void setOrgaoConcedente(String orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}
	public String getTelefoneEmpresa() {
		return telefoneEmpresa;
	}
	public void setTelefoneEmpresa(String telefoneEmpresa) {
		this.telefoneEmpresa = telefoneEmpresa;
	}
	
	
	public String getCabecalhoAgenciaBairro() {
		return cabecalhoAgenciaBairro;
	}
	public void setCabecalhoAgenciaBairro(String cabecalhoAgenciaBairro) {
		this.cabecalhoAgenciaBairro = cabecalhoAgenciaBairro;
	}
	public String getCabecalhoAgenciaCep() {
		return cabecalhoAgenciaCep;
	}
	public void setCabecalhoAgenciaCep(String cabecalhoAgenciaCep) {
		this.cabecalhoAgenciaCep = cabecalhoAgenciaCep;
	}
	public String getCabecalhoAgenciaCidade() {
		return cabecalhoAgenciaCidade;
	}
	public void setCabecalhoAgenciaCidade(String cabecalhoAgenciaCidade) {
		this.cabecalhoAgenciaCidade = cabecalhoAgenciaCidade;
	}
	public String getCabecalhoAgenciaCnpj() {
		return cabecalhoAgenciaCnpj;
	}
	public void setCabecalhoAgenciaCnpj(String cabecalhoAgenciaCnpj) {
		this.cabecalhoAgenciaCnpj = cabecalhoAgenciaCnpj;
	}
	public String getCabecalhoAgenciaEndereco() {
		return cabecalhoAgenciaEndereco;
	}
	public void setCabecalhoAgenciaEndereco(String cabecalhoAgenciaEndereco) {
		this.cabecalhoAgenciaEndereco = cabecalhoAgenciaEndereco;
	}
	public String getCabecalhoAgenciaInscricaoEstadual() {
		return cabecalhoAgenciaInscricaoEstadual;
	}
	public void setCabecalhoAgenciaInscricaoEstadual(String cabecalhoAgenciaInscricaoEstadual) {
		this.cabecalhoAgenciaInscricaoEstadual = cabecalhoAgenciaInscricaoEstadual;
	}
	public String getCabecalhoAgenciaNumero() {
		return cabecalhoAgenciaNumero;
	}
	public void setCabecalhoAgenciaNumero(String cabecalhoAgenciaNumero) {
		this.cabecalhoAgenciaNumero = cabecalhoAgenciaNumero;
	}
	public String getCabecalhoAgenciaRazaoSocial() {
		return cabecalhoAgenciaRazaoSocial;
	}
	public void setCabecalhoAgenciaRazaoSocial(String cabecalhoAgenciaRazaoSocial) {
		this.cabecalhoAgenciaRazaoSocial = cabecalhoAgenciaRazaoSocial;
	}
	public String getCabecalhoAgenciaUf() {
		return cabecalhoAgenciaUf;
	}
	public void setCabecalhoAgenciaUf(String cabecalhoAgenciaUf) {
		this.cabecalhoAgenciaUf = cabecalhoAgenciaUf;
	}
	public String getCabecalhoEmitenteBairro() {
		return cabecalhoEmitenteBairro;
	}
	public void setCabecalhoEmitenteBairro(String cabecalhoEmitenteBairro) {
		this.cabecalhoEmitenteBairro = cabecalhoEmitenteBairro;
	}
	public String getCabecalhoEmitenteCep() {
		return cabecalhoEmitenteCep;
	}
	public void setCabecalhoEmitenteCep(String cabecalhoEmitenteCep) {
		this.cabecalhoEmitenteCep = cabecalhoEmitenteCep;
	}
	public String getCabecalhoEmitenteCidade() {
		return cabecalhoEmitenteCidade;
	}
	public void setCabecalhoEmitenteCidade(String cabecalhoEmitenteCidade) {
		this.cabecalhoEmitenteCidade = cabecalhoEmitenteCidade;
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
	public String getCabecalhoEmitenteInscricaoEstadual() {
		return cabecalhoEmitenteInscricaoEstadual;
	}
	public void setCabecalhoEmitenteInscricaoEstadual(String cabecalhoEmitenteInscricaoEstadual) {
		this.cabecalhoEmitenteInscricaoEstadual = cabecalhoEmitenteInscricaoEstadual;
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
	public String getCabecalhoEmitenteUf() {
		return cabecalhoEmitenteUf;
	}
	public void setCabecalhoEmitenteUf(String cabecalhoEmitenteUf) {
		this.cabecalhoEmitenteUf = cabecalhoEmitenteUf;
	}
	public String getNumeroDaSorte() {
		return numeroDaSorte;
	}
	public void setNumeroDaSorte(String numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}
	
	/**
	 * Returns the raw String as set, since no conversion to a boolean happens here.
	 */
	public String getIsHiddenTexto() {
		return isHiddenTexto;
	}
	public void setIsHiddenTexto(String isHiddenTexto) {
		this.isHiddenTexto = isHiddenTexto;
	}
	
	/**
	 * Returns the bare origin city, or the latest value given to setCidadeOrigem. This setter does
	 * not update origem, so the two can drift apart if only one is changed.
	 */
	public String getCidadeOrigem() {
		return cidadeOrigem;
	}
	public void setCidadeOrigem(String cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}
	public String getCidadeDestino() {
		return cidadeDestino;
	}
	/**
	 * Changes only cidadeDestino; destino keeps its combined "city  code" value.
	 */
	public void setCidadeDestino(String cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}
	
	/**
	 * Returns the path String as set, with no check that a file exists there.
	 */
	public String getPathLogoUnicaCartaoEmbarque() {
		return pathLogoUnicaCartaoEmbarque;
	}
	public void setPathLogoUnicaCartaoEmbarque(String pathLogoUnicaCartaoEmbarque) {
		this.pathLogoUnicaCartaoEmbarque = pathLogoUnicaCartaoEmbarque;
	}
}
