package br.com.welvalor.wsclearid.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de DadosPessoais complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="DadosPessoais">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UsuarioID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TipoUsuario" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DocumentoLegal1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DocumentoLegal2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Nome" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Sexo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Nascimento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="Endereco" type="{}Endereco"/>
 *         &lt;element name="Telefones" type="{}arrayOfTelefone"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DadosPessoais", propOrder = {
    "usuarioID",
    "tipoUsuario",
    "documentoLegal1",
    "documentoLegal2",
    "nome",
    "email",
    "sexo",
    "nascimento",
    "endereco",
    "telefones"
})
public class DadosPessoais {

    // UsuarioID, TipoUsuario, DocumentoLegal1, Nome, Endereco and Telefones are required. The
    // others have minOccurs 0 and are omitted when null.
    @XmlElement(name = "UsuarioID", required = true)
    protected String usuarioID;
    // Typed as String, so nothing in this class limits which values are accepted.
    @XmlElement(name = "TipoUsuario", required = true)
    protected String tipoUsuario;
    @XmlElement(name = "DocumentoLegal1", required = true)
    protected String documentoLegal1;
    // Optional second document. Only DocumentoLegal1 must be present.
    @XmlElement(name = "DocumentoLegal2")
    protected String documentoLegal2;
    @XmlElement(name = "Nome", required = true)
    protected String nome;
    @XmlElement(name = "Email")
    protected String email;
    // A plain string rather than the Sexo enum, so the caller supplies the code text itself.
    @XmlElement(name = "Sexo")
    protected String sexo;
    // Marshalled as xs:dateTime, so any time-of-day and timezone fields set on the calendar appear
    // in the output too.
    @XmlElement(name = "Nascimento")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nascimento;
    // A nested complex element, written using Endereco's own propOrder.
    @XmlElement(name = "Endereco", required = true)
    protected Endereco endereco;
    // Required, so the schema expects the Telefones element even when the wrapper holds no phones.
    @XmlElement(name = "Telefones", required = true)
    protected ArrayOfTelefone telefones;

    /**
     * Obtém o valor da propriedade usuarioID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuarioID() {
        return usuarioID;
    }

    /**
     * Define o valor da propriedade usuarioID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuarioID(String value) {
        this.usuarioID = value;
    }

    /**
     * Obtém o valor da propriedade tipoUsuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoUsuario() {
        return tipoUsuario;
    }

    /**
     * Define o valor da propriedade tipoUsuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoUsuario(String value) {
        this.tipoUsuario = value;
    }

    /**
     * Obtém o valor da propriedade documentoLegal1.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentoLegal1() {
        return documentoLegal1;
    }

    /**
     * Define o valor da propriedade documentoLegal1.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentoLegal1(String value) {
        this.documentoLegal1 = value;
    }

    /**
     * Obtém o valor da propriedade documentoLegal2.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentoLegal2() {
        return documentoLegal2;
    }

    /**
     * Define o valor da propriedade documentoLegal2.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentoLegal2(String value) {
        this.documentoLegal2 = value;
    }

    /**
     * Obtém o valor da propriedade nome.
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
     * Obtém o valor da propriedade email.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Define o valor da propriedade email.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Obtém o valor da propriedade sexo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSexo() {
        return sexo;
    }

    /**
     * Define o valor da propriedade sexo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSexo(String value) {
        this.sexo = value;
    }

    /**
     * Obtém o valor da propriedade nascimento.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getNascimento() {
        return nascimento;
    }

    /**
     * Define o valor da propriedade nascimento.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setNascimento(XMLGregorianCalendar value) {
        // Stores the caller's mutable calendar, not a copy.
        this.nascimento = value;
    }

    /**
     * Obtém o valor da propriedade endereco.
     * 
     * @return
     *     possible object is
     *     {@link Endereco }
     *     
     */
    public Endereco getEndereco() {
        return endereco;
    }

    /**
     * Define o valor da propriedade endereco.
     * 
     * @param value
     *     allowed object is
     *     {@link Endereco }
     *     
     */
    public void setEndereco(Endereco value) {
        // Stores the reference, not a copy, so later edits to the address show up in this record.
        this.endereco = value;
    }

    /**
     * Obtém o valor da propriedade telefones.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfTelefone }
     *     
     */
    public ArrayOfTelefone getTelefones() {
        // Returns the field as is, so this may be null. Unlike the list wrappers, nothing is
        // created here on demand.
        return telefones;
    }

    /**
     * Define o valor da propriedade telefones.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfTelefone }
     *     
     */
    public void setTelefones(ArrayOfTelefone value) {
        this.telefones = value;
    }

}
