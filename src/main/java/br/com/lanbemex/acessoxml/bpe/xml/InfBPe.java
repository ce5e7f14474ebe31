/*
 * Maps the main body of the document. Under field access, every field becomes a child element
 * named after the field, except Id, which is an XML attribute. It groups the nested objects from
 * which the rest of the tree is built, each reached through its own getter and setter.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This root name applies only when the class is read or written as the document root; when nested
 * under BPeSRVP, that class's element name infBPe is used instead.
 */
@XmlRootElement(name="InfBPe")
@XmlAccessorType(XmlAccessType.FIELD)
public class InfBPe {
        
    private InfRespTec infRespTec;

    private InfViagem infViagem;

    private Pag pag;

    private InfPassagem infPassagem;

    private InfValorBPe infValorBPe;

	/**
	 * The explicit name keeps the attribute spelled Id, matching the field.
	 */
	@XmlAttribute(name="Id")
    private String Id;

    private Ide ide;

    private AutXML autXML;

    private Emit emit;

    private Imp imp;

    private String versao;
    
    private Agencia agencia;

    public InfRespTec getInfRespTec() {
        return infRespTec;
    }

    public void setInfRespTec(InfRespTec infRespTec) {
        this.infRespTec = infRespTec;
    }

    public InfViagem getInfViagem() {
        return infViagem;
    }

    public void setInfViagem(InfViagem infViagem) {
        this.infViagem = infViagem;
    }

    public Pag getPag() {
        return pag;
    }

    public void setPag(Pag pag) {
        this.pag = pag;
    }

    public InfPassagem getInfPassagem() {
        return infPassagem;
    }

    public void setInfPassagem(InfPassagem infPassagem) {
        this.infPassagem = infPassagem;
    }

    public InfValorBPe getInfValorBPe() {
        return infValorBPe;
    }

    public void setInfValorBPe(InfValorBPe infValorBPe) {
        this.infValorBPe = infValorBPe;
    }

    public Ide getIde() {
        return ide;
    }

    public void setIde(Ide ide) {
        this.ide = ide;
    }

    public AutXML getAutXML() {
        return autXML;
    }

    public void setAutXML(AutXML autXML) {
        this.autXML = autXML;
    }

    public Emit getEmit() {
        return emit;
    }

    public void setEmit(Emit emit) {
        this.emit = emit;
    }

    public Imp getImp() {
        return imp;
    }

    public void setImp(Imp imp) {
        this.imp = imp;
    }

	public String getId() {
		return Id;
	}

	/**
	 * The parameter id differs from the field Id only in case, so Id = id assigns the field.
	 */
	public void setId(String id) {
		Id = id;
	}

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

	public Agencia getAgencia() {
		return agencia;
	}

	public void setAgencia(Agencia agencia) {
		this.agencia = agencia;
	}

	/**
	 * Concatenates all twelve fields, each child through its own toString; null children print as
	 * null.
	 */
	@Override
    public String toString() {
        return "ClassPojo [infRespTec = " + infRespTec + ", infViagem = " + infViagem + ", pag = " + pag + ", infPassagem = " + infPassagem + ", infValorBPe = " + infValorBPe + ", Id = " + Id + ", ide = " + ide + ", autXML = " + autXML + ", emit = " + emit + ", imp = " + imp + ", versao = " + versao + ", agencia = "
				+ agencia + "]";
    }
}
