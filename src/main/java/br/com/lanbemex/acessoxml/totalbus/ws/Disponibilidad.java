/*
 * Holds one availability entry that is read from or written to XML through JAXB field access. Each
 * field becomes a child element named after the field, written in the order given by propOrder.
 * Accessors only read or assign the field, with no defaulting or validation. So a caller sees
 * exactly what the XML supplied or what a setter stored.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="disponibilidad">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cantidad" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="categoriaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="importeOutros" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="importePedagio" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="importeSeguro" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="importeTarifa" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="importeTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="porcDescuento" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="pricingEspecifico" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="primeiraPoltronaDisponivel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="disponibilidadeCota" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "disponibilidad", propOrder = {
    "cantidad",
    "categoriaId",
    "importeOutros",
    "importePedagio",
    "importeSeguro",
    "importeTarifa",
    "importeTaxaEmbarque",
    "porcDescuento",
    "pricingEspecifico",
    "primeiraPoltronaDisponivel",
    "disponibilidadeCota",
    "desccategoria",
    "exigirNome",
    "exigirDocumento",
    "exigirTelefone",
    "exigirDataNascimento",
    "exigirEndereco",
    "exigirEmail"
})
public class Disponibilidad 
{

    // Wrapper types let an absent optional element stay null, so callers must tell null from zero;
    // for example, a missing cantidad reads as null, not 0.
    protected Integer cantidad;
    protected Integer categoriaId;
    // Amounts are returned exactly as unmarshalled. Corrida's value getters replace null with
    // BigDecimal.ZERO, but these give null for a missing element, so summing them needs a null
    // check first.
    protected BigDecimal importeOutros;
    protected BigDecimal importePedagio;
    protected BigDecimal importeSeguro;
    protected BigDecimal importeTarifa;
    protected BigDecimal importeTaxaEmbarque;
    // Float maps to xs:float. As a binary float it may not hold a decimal percentage exactly: 12.5
    // is exact, but 0.1 is not.
    protected Float porcDescuento;
    protected Integer pricingEspecifico;
    protected String primeiraPoltronaDisponivel;
    protected Integer disponibilidadeCota;
    // With field access the element name is the field name, so this reads and writes an element
    // named desccategoria, though the accessors use DescCategoria. Renaming the field changes the
    // XML and must be matched in propOrder, where every entry has to name an existing field.
    protected String desccategoria;
    // The exigir flags are primitive booleans: a missing element leaves false, and marshalling
    // always writes them, since a primitive has no null to omit.
    protected boolean exigirNome;
    protected boolean exigirDocumento;
    protected boolean exigirTelefone;
    protected boolean exigirDataNascimento;
    protected boolean exigirEndereco;
    protected boolean exigirEmail;
    
    // Each accessor below reads or writes one field directly; setters for wrapper types accept
    // null and store it as is.
    public Integer getCantidad() 
    {
        return cantidad;
    }

    public void setCantidad(Integer value) 
    {
        this.cantidad = value;
    }

    public Integer getCategoriaId() 
    {
        return categoriaId;
    }

    public void setCategoriaId(Integer value) 
    {
        this.categoriaId = value;
    }

    public BigDecimal getImporteOutros() 
    {
        return importeOutros;
    }

    public void setImporteOutros(BigDecimal value) 
    {
        this.importeOutros = value;
    }

    public BigDecimal getImportePedagio() 
    {
        return importePedagio;
    }

    public void setImportePedagio(BigDecimal value) 
    {
        this.importePedagio = value;
    }

    public BigDecimal getImporteSeguro() 
    {
        return importeSeguro;
    }

    public void setImporteSeguro(BigDecimal value) 
    {
        this.importeSeguro = value;
    }

    public BigDecimal getImporteTarifa() 
    {
        return importeTarifa;
    }

    public void setImporteTarifa(BigDecimal value) 
    {
        this.importeTarifa = value;
    }

    public BigDecimal getImporteTaxaEmbarque() 
    {
        return importeTaxaEmbarque;
    }

    public void setImporteTaxaEmbarque(BigDecimal value) 
    {
        this.importeTaxaEmbarque = value;
    }

    public Float getPorcDescuento() 
    {
        return porcDescuento;
    }

    public void setPorcDescuento(Float value) 
    {
        this.porcDescuento = value;
    }

    public Integer getPricingEspecifico() 
    {
        return pricingEspecifico;
    }

    public void setPricingEspecifico(Integer value) 
    {
        this.pricingEspecifico = value;
    }

    public String getPrimeiraPoltronaDisponivel() 
    {
        return primeiraPoltronaDisponivel;
    }

    public void setPrimeiraPoltronaDisponivel(String value) 
    {
        this.primeiraPoltronaDisponivel = value;
    }

	public Integer getDisponibilidadeCota() {
		return disponibilidadeCota;
	}

	public void setDisponibilidadeCota(Integer disponibilidadeCota) {
		this.disponibilidadeCota = disponibilidadeCota;
	}

	// Returns the field desccategoria; the capital C exists only in the method name.
	public String getDescCategoria() {
		return desccategoria;
	}

	public void setDescCategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}

	// Boolean getters use the get prefix rather than is; JAXB is unaffected here because access is
	// by field.
	public boolean getExigirNome() {
		return exigirNome;
	}

	public void setExigirNome(boolean exigirNome) {
		this.exigirNome = exigirNome;
	}

	public boolean getExigirDocumento() {
		return exigirDocumento;
	}

	public void setExigirDocumento(boolean exigirDocumento) {
		this.exigirDocumento = exigirDocumento;
	}

	public boolean getExigirTelefone() {
		return exigirTelefone;
	}

	public void setExigirTelefone(boolean exigirTelefone) {
		this.exigirTelefone = exigirTelefone;
	}

	public boolean getExigirDataNascimento() {
		return exigirDataNascimento;
	}

	public void setExigirDataNascimento(boolean exigirDataNascimento) {
		this.exigirDataNascimento = exigirDataNascimento;
	}

	public boolean getExigirEndereco() {
		return exigirEndereco;
	}

	public void setExigirEndereco(boolean exigirEndereco) {
		this.exigirEndereco = exigirEndereco;
	}

	public boolean getExigirEmail() {
		return exigirEmail;
	}

	public void setExigirEmail(boolean exigirEmail) {
		this.exigirEmail = exigirEmail;
	}

}
