/*
 * Models a whole order as the Pedido XML type. Scalar order data comes first, then billing and
 * delivery details, then the payment, item, passenger and connection lists, in the exact sequence
 * given by propOrder. JAXB binds the protected fields directly, so the getters and setters are
 * plain reference pass-throughs that Java callers use to build or read an order; none validates or
 * copies. Totals and counts are stored independently, and nothing in this class recomputes them or
 * cross-checks them against the lists it holds.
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
 * Contém um pedido realizado
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pedido", propOrder = {
    "pedidoID",
    "data",
    "email",
    "canalID",
    "b2BB2C",
    "valorFrete",
    "valorTotalItens",
    "valorTotalPedido",
    "qtdParcelas",
    "prazoEntrega",
    "qtdItens",
    "qtdFormasPagamento",
    "ip",
    "observacao",
    "status",
    "origem",
    "dataReserva",
    "dadosCobranca",
    "dadosEntrega",
    "pagamentos",
    "itens",
    "passageiros",
    "conexoes"
})
public class Pedido {

    // PedidoID is a String, so identifiers keep leading zeros and are never parsed as numbers.
    @XmlElement(name = "PedidoID", required = true)
    protected String pedidoID;
    
    // The XMLGregorianCalendar is written in its lexical dateTime form and carries whatever
    // timezone fields it holds. Required here only in the schema.
    @XmlElement(name = "Data", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar data;
    
    @XmlElement(name = "Email")
    protected String email;
    
    @XmlElement(name = "CanalID")
    protected String canalID;
    
    // The XML element name B2B_B2C differs from the Java field b2BB2C. The propOrder entry must
    // use the field name, not the element name.
    @XmlElement(name = "B2B_B2C")
    protected String b2BB2C;
    
    @XmlElement(name = "ValorFrete")
    protected BigDecimal valorFrete;
    
    @XmlElement(name = "ValorTotalItens", required = true)
    protected BigDecimal valorTotalItens;
    
    // ValorTotalPedido is not derived from ValorTotalItens and ValorFrete; each is set on its own.
    // For items of 100.00 and freight of 15.00, the caller must set 115.00 itself if that is the
    // intended total.
    @XmlElement(name = "ValorTotalPedido", required = true)
    protected BigDecimal valorTotalPedido;
    
    @XmlElement(name = "QtdParcelas")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger qtdParcelas;
    
    @XmlElement(name = "PrazoEntrega")
    protected String prazoEntrega;
    
    // QtdItens and QtdFormasPagamento are stored counts, not read from the Itens and Pagamentos
    // holders. They can differ from the real number of entries unless the caller keeps them in
    // step.
    @XmlElement(name = "QtdItens")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger qtdItens;
    
    @XmlElement(name = "QtdFormasPagamento")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger qtdFormasPagamento;
    
    // The element is named IP and the accessors are getIP and setIP. Because binding is by field,
    // the accessor names have no effect on the XML.
    @XmlElement(name = "IP")
    protected String ip;
    
    @XmlElement(name = "Observacao")
    protected String observacao;
    
    @XmlElement(name = "Status")
    protected String status;
    
    @XmlElement(name = "Origem")
    protected String origem;
    
    // Optional dateTime. A null value omits DataReserva entirely.
    @XmlElement(name = "DataReserva")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataReserva;
    
    // Billing and delivery share the DadosPessoais type. Passing the same instance to both setters
    // makes both elements marshal identical content, and later edits to that instance show in
    // both.
    @XmlElement(name = "DadosCobranca", required = true)
    protected DadosPessoais dadosCobranca;
    
    @XmlElement(name = "DadosEntrega", required = true)
    protected DadosPessoais dadosEntrega;
    
    // Lists are held in ArrayOf* wrapper types rather than bare Java lists. Each wrapper's own
    // mapping decides the child elements inside Pagamentos, and a null wrapper omits the whole
    // element.
    @XmlElement(name = "Pagamentos", required = true)
    protected ArrayOfPagamento pagamentos;
    
    @XmlElement(name = "Itens", required = true)
    protected ArrayOfItem itens;
    
    // Passageiros and Conexoes are optional. Leaving them null drops those elements from the order
    // XML.
    @XmlElement(name = "Passageiros")
    protected ArrayOfPassageiro passageiros;
    
    @XmlElement(name = "Conexoes")
    protected ArrayOfConexao conexoes;

    /**
     * Recupera o valor da propriedade pedidoID
     */
    public String getPedidoID() {
        return pedidoID;
    }

    public void setPedidoID(String value) {
        this.pedidoID = value;
    }

    /**
     * Recupera o valor da propriedade data.
     */
    public XMLGregorianCalendar getData() {
        return data;
    }
    
    public void setData(XMLGregorianCalendar value) {
        this.data = value;
    }

    /**
     * Recupera o valor da propriedade email
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Recupera o valor da propriedade canalID
     */
    public String getCanalID() {
        return canalID;
    }

    public void setCanalID(String value) {
        this.canalID = value;
    }

    /**
     * Recupera o valor da propriedade b2BB2C
     */
    public String getB2BB2C() {
        return b2BB2C;
    }

    public void setB2BB2C(String value) {
        this.b2BB2C = value;
    }

    /**
     * Recupera o valor da propriedade valorFrete
     */
    public BigDecimal getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(BigDecimal value) {
        this.valorFrete = value;
    }

    /**
     * Recupera o valor da propriedade valorTotalItens
     */
    public BigDecimal getValorTotalItens() {
        return valorTotalItens;
    }

    public void setValorTotalItens(BigDecimal value) {
        this.valorTotalItens = value;
    }

    /**
     * Recupera o valor da propriedade valorTotalPedido
     */
    public BigDecimal getValorTotalPedido() {
        return valorTotalPedido;
    }

    public void setValorTotalPedido(BigDecimal value) {
        this.valorTotalPedido = value;
    }

    /**
     * Recupera o valor da propriedade qtdParcelas
     */
    public BigInteger getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(BigInteger value) {
        this.qtdParcelas = value;
    }

    /**
     * Recupera o valor da propriedade prazoEntrega
     */
    public String getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(String value) {
        this.prazoEntrega = value;
    }

    /**
     * Recupera o valor da propriedade qtdItens
     */
    public BigInteger getQtdItens() {
        return qtdItens;
    }

    public void setQtdItens(BigInteger value) {
        this.qtdItens = value;
    }

    /**
     * Recupera o valor da propriedade qtdFormasPagamento
     */
    public BigInteger getQtdFormasPagamento() {
        return qtdFormasPagamento;
    }

    public void setQtdFormasPagamento(BigInteger value) {
        this.qtdFormasPagamento = value;
    }

    /**
     * Recupera o valor da propriedade ip
     */
    public String getIP() {
        return ip;
    }

    public void setIP(String value) {
        this.ip = value;
    }

    /**
     * Recupera o valor da propriedade observacao
     */
    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String value) {
        this.observacao = value;
    }

    /**
     * Recupera o valor da propriedade status
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Recupera o valor da propriedade origem
     */
    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String value) {
        this.origem = value;
    }

    /**
     * Recupera o valor da propriedade dataReserva
     */
    public XMLGregorianCalendar getDataReserva() {
        return dataReserva;
    }

    public void setDataReserva(XMLGregorianCalendar value) {
        this.dataReserva = value;
    }

    /**
     * Obtém o valor da propriedade dadosCobranca
     */
    public DadosPessoais getDadosCobranca() {
        return dadosCobranca;
    }

    public void setDadosCobranca(DadosPessoais value) {
        this.dadosCobranca = value;
    }

    /**
     * Obtém o valor da propriedade dadosEntrega
     */
    public DadosPessoais getDadosEntrega() {
        return dadosEntrega;
    }

    public void setDadosEntrega(DadosPessoais value) {
        this.dadosEntrega = value;
    }

    /**
     * Obtém o valor da propriedade pagamentos
     */
    public ArrayOfPagamento getPagamentos() {
        // Returns the stored wrapper itself, not a copy. It may be null when no payments were set
        // or unmarshalled.
        return pagamentos;
    }

    public void setPagamentos(ArrayOfPagamento value) {
        this.pagamentos = value;
    }

    /**
     * Obtém o valor da propriedade itens
     */
    public ArrayOfItem getItens() {
        return itens;
    }

    public void setItens(ArrayOfItem value) {
        this.itens = value;
    }

    /**
     * Obtém o valor da propriedade passageiros
     */
    public ArrayOfPassageiro getPassageiros() {
        return passageiros;
    }

    public void setPassageiros(ArrayOfPassageiro value) {
        this.passageiros = value;
    }

    /**
     * Obtém o valor da propriedade conexoes
     */
    public ArrayOfConexao getConexoes() {
        return conexoes;
    }

    public void setConexoes(ArrayOfConexao value) {
        this.conexoes = value;
    }

}
