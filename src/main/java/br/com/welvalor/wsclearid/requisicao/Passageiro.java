/*
 * Carries one passenger as a JAXB bean for the Passageiro XML type. With field access, the four
 * protected fields are bound directly, and the accessors only store and return values. The
 * propOrder list sets the element order Nome, ProgramaFidelidade, TipoDocumentoLegal,
 * DocumentoLegal. Three elements are marked required in the schema, but nothing here checks for
 * null, and a null field is simply left out of the XML.
 */
package br.com.welvalor.wsclearid.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Passageiro", propOrder = {
    "nome",
    "programaFidelidade",
    "tipoDocumentoLegal",
    "documentoLegal"
})
public class Passageiro {
	
    @XmlElement(name = "Nome", required = true)
    protected String nome;
    
    // The only optional element here. Leaving it null drops ProgramaFidelidade from the output.
    @XmlElement(name = "ProgramaFidelidade")
    protected String programaFidelidade;
    
    @XmlElement(name = "TipoDocumentoLegal", required = true)
    protected String tipoDocumentoLegal;
    
    @XmlElement(name = "DocumentoLegal", required = true)
    protected String documentoLegal;

    /**
     * Recupera ou atualiza o nome
     */
    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Recupera ou atualiza o programaFidelidade
     */
    public String getProgramaFidelidade() {
        return programaFidelidade;
    }

    public void setProgramaFidelidade(String value) {
        this.programaFidelidade = value;
    }

    /**
     * Recupera ou atualiza tipoDocumentoLegal
     */
    public String getTipoDocumentoLegal() {
        return tipoDocumentoLegal;
    }

    public void setTipoDocumentoLegal(String value) {
        this.tipoDocumentoLegal = value;
    }

    /**
     * Recupera ou atualiza documentoLegal
     */
    public String getDocumentoLegal() {
        return documentoLegal;
    }

    public void setDocumentoLegal(String value) {
        this.documentoLegal = value;
    }

}
