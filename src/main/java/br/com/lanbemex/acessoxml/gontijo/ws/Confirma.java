package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de confirma complex type</p>.
 * 
 * <p>
 *   O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.</p>
 * 	<pre>
 * 	&lt;complexType name="confirma"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * 		&lt;sequence&gt;
 * 			&lt;element name="idTransacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * 			&lt;element name="servico" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="poltrona" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * 			&lt;element name="preco" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/&gt;
 * 			&lt;element name="voucher" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="localizador" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * 			&lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="documento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="formaPagamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="bandeiraCartao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="parcelas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * 			&lt;element name="parcelasOperadora" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * 			&lt;element name="numeroDoc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="autorizacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="numeroCartao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="codigoEmpresa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="codigoModalidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="codigoMeioPagamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="dataHora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="nsuAutorizador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="nsuSiTeF" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="codigoRede" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 			&lt;element name="bandeiraAutorizadora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * 		&lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirma", propOrder = {
	"idTransacao",
	"servico",
	"poltrona",
	"preco",
	"voucher",
	"localizador",
	"nome",
	"documento",
	"formaPagamento",
	"bandeiraCartao",
	"parcelas",
	"parcelasOperadora",
	"numeroDoc",
	"autorizacao",
	"numeroCartao",
	"codigoEmpresa",
	"codigoModalidade",
	"codigoMeioPagamento",
	"dataHora",
	"nsuAutorizador",
	"nsuSiTeF",
	"codigoRede",
	"bandeiraAutorizadora"
})
public class Confirma {

    // All fields are nullable wrappers because every element in the sequence is optional; callers
    // must check for null before unboxing.
    protected Integer idTransacao;
    protected String servico;
    protected Integer poltrona;
    // A Double holds the price, so decimal amounts carry binary floating-point rounding; 0.1 + 0.2
    // does not equal exactly 0.3.
    protected Double preco;
    protected String voucher;
    // An Integer holds localizador, so a value above 2147483647, or one with leading zeros, cannot
    // be represented; the schema declares it as xs:int.
    protected Integer localizador;
    protected String nome;
    protected String documento;
    protected String formaPagamento;
    protected String bandeiraCartao;
    // The schema types parcelas and parcelasOperadora as xs:int, and nothing here checks their
    // range or sign.
    protected Integer parcelas;
    protected Integer parcelasOperadora;
    protected String numeroDoc;
    protected String autorizacao;
    // The value is kept and marshalled exactly as set, with no masking, so whatever is placed here
    // appears verbatim in the XML.
    protected String numeroCartao;
    protected String codigoEmpresa;
    protected String codigoModalidade;
    protected String codigoMeioPagamento;
    // Held as a free-form String; no date format is parsed or enforced on either side of
    // marshalling.
    protected String dataHora;
    protected String nsuAutorizador;
    // Names are bound by field name, so a rename must keep the exact spelling and case, or the
    // element name changes on the wire.
    protected String nsuSiTeF;
    protected String codigoRede;
    // The last entry in propOrder, so it is the last element written in the sequence.
    protected String bandeiraAutorizadora;

    /**
     * Obtem o valor da propriedade idTransacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdTransacao() {
        return idTransacao;
    }

    /**
     * Define o valor da propriedade idTransacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdTransacao(Integer value) {
        this.idTransacao = value;
    }

    /**
     * Obtem o valor da propriedade servico.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServico() {
        return servico;
    }

    /**
     * Define o valor da propriedade servico.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServico(String value) {
        this.servico = value;
    }

    /**
     * Obtem o valor da propriedade poltrona.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPoltrona() {
        return poltrona;
    }

    /**
     * Define o valor da propriedade poltrona.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPoltrona(Integer value) {
        this.poltrona = value;
    }

    /**
     * Obtem o valor da propriedade preco.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getPreco() {
        return preco;
    }

    /**
     * Define o valor da propriedade preco.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setPreco(Double value) {
        this.preco = value;
    }

    /**
     * Obtem o valor da propriedade voucher.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVoucher() {
        return voucher;
    }

    /**
     * Define o valor da propriedade voucher.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVoucher(String value) {
        this.voucher = value;
    }

    /**
     * Obtem o valor da propriedade localizador.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLocalizador() {
        return localizador;
    }

    /**
     * Define o valor da propriedade localizador.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLocalizador(Integer value) {
        this.localizador = value;
    }

    /**
     * Obtem o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtem o valor da propriedade documento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumento() {
        return documento;
    }

    /**
     * Define o valor da propriedade documento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumento(String value) {
        this.documento = value;
    }

    /**
     * Obtem o valor da propriedade formaPagamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormaPagamento() {
        return formaPagamento;
    }

    /**
     * Define o valor da propriedade formaPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormaPagamento(String value) {
        this.formaPagamento = value;
    }

    /**
     * Obtem o valor da propriedade bandeiraCartao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBandeiraCartao() {
        return bandeiraCartao;
    }

    /**
     * Define o valor da propriedade bandeiraCartao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBandeiraCartao(String value) {
        this.bandeiraCartao = value;
    }

    /**
     * Obtem o valor da propriedade parcelas.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getParcelas() {
        return parcelas;
    }

    /**
     * Define o valor da propriedade parcelas.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setParcelas(Integer value) {
        this.parcelas = value;
    }

    /**
     * Obtem o valor da propriedade parcelasOperadora.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getParcelasOperadora() {
        return parcelasOperadora;
    }

    /**
     * Define o valor da propriedade parcelasOperadora.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setParcelasOperadora(Integer value) {
        this.parcelasOperadora = value;
    }

    /**
     * Obtem o valor da propriedade numeroDoc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroDoc() {
        return numeroDoc;
    }

    /**
     * Define o valor da propriedade numeroDoc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroDoc(String value) {
        this.numeroDoc = value;
    }

    /**
     * Obtem o valor da propriedade autorizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutorizacao() {
        return autorizacao;
    }

    /**
     * Define o valor da propriedade autorizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutorizacao(String value) {
        this.autorizacao = value;
    }

    /**
     * Obtem o valor da propriedade numeroCartao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroCartao() {
        return numeroCartao;
    }

    /**
     * Define o valor da propriedade numeroCartao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroCartao(String value) {
        this.numeroCartao = value;
    }

    /**
     * Obtem o valor da propriedade codigoEmpresa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    /**
     * Define o valor da propriedade codigoEmpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoEmpresa(String value) {
        this.codigoEmpresa = value;
    }

    /**
     * Obtem o valor da propriedade codigoModalidade.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoModalidade() {
        return codigoModalidade;
    }

    /**
     * Define o valor da propriedade codigoModalidade.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoModalidade(String value) {
        this.codigoModalidade = value;
    }

    /**
     * Obtem o valor da propriedade codigoMeioPagamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoMeioPagamento() {
        return codigoMeioPagamento;
    }

    /**
     * Define o valor da propriedade codigoMeioPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoMeioPagamento(String value) {
        this.codigoMeioPagamento = value;
    }

    /**
     * Obtem o valor da propriedade dataHora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataHora() {
        return dataHora;
    }

    /**
     * Define o valor da propriedade dataHora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataHora(String value) {
        this.dataHora = value;
    }

    /**
     * Obtem o valor da propriedade nsuAutorizador.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNsuAutorizador() {
        return nsuAutorizador;
    }

    /**
     * Define o valor da propriedade nsuAutorizador.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNsuAutorizador(String value) {
        this.nsuAutorizador = value;
    }

    /**
     * Obtem o valor da propriedade nsuSiTeF.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNsuSiTeF() {
        return nsuSiTeF;
    }

    /**
     * Define o valor da propriedade nsuSiTeF.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNsuSiTeF(String value) {
        this.nsuSiTeF = value;
    }

    /**
     * Obtem o valor da propriedade codigoRede.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoRede() {
        return codigoRede;
    }

    /**
     * Define o valor da propriedade codigoRede.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoRede(String value) {
        this.codigoRede = value;
    }

    /**
     * Obtem o valor da propriedade bandeiraAutorizadora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBandeiraAutorizadora() {
        return bandeiraAutorizadora;
    }

    /**
     * Define o valor da propriedade bandeiraAutorizadora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBandeiraAutorizadora(String value) {
        this.bandeiraAutorizadora = value;
    }

}
