/*
 * Holds one passenger entry as text fields that JAXB maps onto child XML elements, so values move
 * through marshalling and unmarshalling as plain strings with no parsing or validation.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)//JAXB binds the fields directly instead of the getters/setters.
public class PassageiroGontijo {
    /**
     * With no explicit name, each element takes its field's name, so renaming a field changes the
     * XML tag it reads and writes.
     */
    @XmlElement
    private String idTransacao;
    @XmlElement     
    private String idTransacaoRj;
    @XmlElement
    private String servico;
    @XmlElement
    private String poltrona;
    /**
     * Kept as a String, so price text is neither parsed nor rounded and returns in whatever format
     * the XML carried.
     */
    @XmlElement
    private String preco;
    @XmlElement
    private String nome;
    @XmlElement
    private String documento;
    
    public String getIdTransacao() {
        return idTransacao;
    }

    /**
     * Setters store values as given; a null field makes JAXB omit that element when marshalling.
     */
    public void setIdTransacao(String idTransacao) {
        this.idTransacao = idTransacao;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public String getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(String poltrona) {
        this.poltrona = poltrona;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getIdTransacaoRj() {
        return idTransacaoRj;
    }

    public void setIdTransacaoRj(String idTransacaoRj) {
        this.idTransacaoRj = idTransacaoRj;
    }
}
