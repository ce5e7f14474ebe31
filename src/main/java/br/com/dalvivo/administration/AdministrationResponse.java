package br.com.dalvivo.administration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, so the getters and setters play no
 * part in marshalling and renaming a field changes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "administrationResponse", propOrder = {
    "result",
    "description",
    "allTerminais",
    "wsErrorCode",
    "wsErrorText"
})
public class AdministrationResponse {

    // Elements are written in the propOrder sequence above; reordering these fields alone does not
    // change the wire order.
    protected String result;
    protected String description;
    // Stays null until first read through the getter or until unmarshalling fills it, so direct
    // field reads may see null where the getter would give an empty list.
    protected List<String> allTerminais;
    // Set together with wsErrorText when the service reports an error inside a normal response
    // rather than as a SOAP fault.
    protected String wsErrorCode;
    protected String wsErrorText;

    /**
     * Obtém o valor da propriedade result.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResult() {
        return result;
    }

    /**
     * Define o valor da propriedade result.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResult(String value) {
        this.result = value;
    }

    /**
     * Obtém o valor da propriedade description.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Define o valor da propriedade description.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the allTerminais property.
     *
     * <p>This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the allTerminais property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getAllTerminais().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }</p>
     *
     *
     */
    public List<String> getAllTerminais() {
        // Lazily creates the list so callers never get null; the same instance is returned each
        // time, so edits through it change this response.
        if (allTerminais == null) {
            allTerminais = new ArrayList<String>();
        }
        return this.allTerminais;
    }

    /**
     * Obtém o valor da propriedade wsErrorCode.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWsErrorCode() {
        return wsErrorCode;
    }

    /**
     * Define o valor da propriedade wsErrorCode.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWsErrorCode(String value) {
        this.wsErrorCode = value;
    }

    /**
     * Obtém o valor da propriedade wsErrorText.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWsErrorText() {
        return wsErrorText;
    }

    /**
     * Define o valor da propriedade wsErrorText.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWsErrorText(String value) {
        this.wsErrorText = value;
    }

}
