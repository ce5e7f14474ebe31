/*
 * Holds one payment entry as a JAXB-bound bean that is marshalled to and unmarshalled from the
 * Pagamento XML type. With field access, JAXB reads and writes the protected fields directly. The
 * getters and setters are plain pass-throughs for Java callers; they neither validate nor copy.
 * The propOrder list fixes the order of the child elements. Any field that is added or renamed
 * must also be listed there under its Java field name, or building the JAXB context fails.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Classe para registro das informações de pagamento
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pagamento", propOrder = {
    "numeroSequencial",
    "data",
    "valor",
    "tipoPagamentoID",
    "qtdParcelas",
    "hashNumeroCartao",
    "binCartao",
    "cartao4Ultimos",
    "tipoCartao",
    "dataValidadeCartao",
    "nomeTitularCartao",
    "documentoLegal1",
    "enderecoCobranca"
})
public class Pagamento {
	// The positiveInteger schema type only shapes the generated schema. The field itself accepts
	// any BigInteger and writes it out as given. A null value leaves the NumeroSequencial element
	// out of the XML.
	@XmlElement(name = "NumeroSequencial")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger numeroSequencial;
	
    // required = true marks Data as mandatory (minOccurs 1) in the schema, but the marshaller does
    // not check it. A null here just omits the element.
    @XmlElement(name = "Data", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar data;
    
    // BigDecimal keeps the scale it was given, so 10.5 and 10.50 come out as different text in the
    // Valor element.
    @XmlElement(name = "Valor", required = true)
    protected BigDecimal valor;
    
    @XmlElement(name = "TipoPagamentoID", required = true)
    protected String tipoPagamentoID;
    
	// nonNegativeInteger lets zero through in the schema, unlike the positiveInteger used for
	// NumeroSequencial.
	@XmlElement(name = "QtdParcelas")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger qtdParcelas;
    
    @XmlElement(name = "HashNumeroCartao")
    protected String hashNumeroCartao;
    
    @XmlElement(name = "BinCartao")
    protected String binCartao;
    
    @XmlElement(name = "Cartao4Ultimos")
    protected String cartao4Ultimos;
    
    @XmlElement(name = "TipoCartao")
    protected String tipoCartao;
    
    // The expiry is kept as free text rather than a date type. No parsing or formatting happens,
    // and the string travels exactly as it was set.
    @XmlElement(name = "DataValidadeCartao")
    protected String dataValidadeCartao;
    
    @XmlElement(name = "NomeTitularCartao")
    protected String nomeTitularCartao;
    
    @XmlElement(name = "DocumentoLegal1")
    protected String documentoLegal1;
    
    // A nested object, marshalled as the EnderecoCobranca child element using the mapping declared
    // on its own class.
    @XmlElement(name = "EnderecoCobranca")
    protected Endereco enderecoCobranca;

    /**
     * Recupera ou atualiza o numeroSequencial
     */
    public BigInteger getNumeroSequencial() {
        return numeroSequencial;
    }

    public void setNumeroSequencial(BigInteger value) {
        this.numeroSequencial = value;
    }

    /**
     * Recupera ou atualiza data
     */
    public XMLGregorianCalendar getData() {
        // Returns the stored XMLGregorianCalendar instance itself. Because that type is mutable,
        // changes made through the returned object alter this payment.
        return data;
    }

    public void setData(XMLGregorianCalendar value) {
        this.data = value;
    }

    /**
     * Recupera ou atualiza valor
     */
    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal value) {
        this.valor = value;
    }

    /**
     * Recupera ou atualiza tipoPagamentoID
     */
    public String getTipoPagamentoID() {
        return tipoPagamentoID;
    }
    
    public void setTipoPagamentoID(String value) {
        this.tipoPagamentoID = value;
    }

    /**
     * Recupera ou atualiza qtdParcelas
     */
    public BigInteger getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(BigInteger value) {
        this.qtdParcelas = value;
    }

    /**
     * Recupera ou atualiza hashNumeroCartao
     */
    public String getHashNumeroCartao() {
        return hashNumeroCartao;
    }

    public void setHashNumeroCartao(String value) {
        this.hashNumeroCartao = value;
    }

    /**
     * Recupera o bin do cartão
     */
    public String getBinCartao() {
        return binCartao;
    }

    public void setBinCartao(String value) {
        this.binCartao = value;
    }

    /**
     * Recupera os últimos 4 digitos do cartão
     */
    public String getCartao4Ultimos() {
        return cartao4Ultimos;
    }

    public void setCartao4Ultimos(String value) {
        this.cartao4Ultimos = value;
    }

    /**
     * Recupera ou atualiza tipoCartao
     */
    public String getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(String value) {
        this.tipoCartao = value;
    }

    /**
     * Recupera ou atualiza dataValidadeCartao
     */
    public String getDataValidadeCartao() {
        return dataValidadeCartao;
    }

    public void setDataValidadeCartao(String value) {
        this.dataValidadeCartao = value;
    }

    /**
     * Recupera ou atualiza nomeTitularCartao
     */
    public String getNomeTitularCartao() {
        return nomeTitularCartao;
    }

    public void setNomeTitularCartao(String value) {
        this.nomeTitularCartao = value;
    }

    /**
     * Valor do documento legal
     */
    public String getDocumentoLegal1() {
        return documentoLegal1;
    }

    public void setDocumentoLegal1(String value) {
        this.documentoLegal1 = value;
    }

    /**
     * Recupera ou atualiza o endereco de cobrança
     */
    public Endereco getEnderecoCobranca() {
        return enderecoCobranca;
    }
    
    public void setEnderecoCobranca(Endereco value) {
        this.enderecoCobranca = value;
    }

}
