/*
 * JAXB bean for the autobus type, holding lists of DetalleDiagrama, Disponibilidad and
 * PricingPoltrona, an ErroTotalBus, an ItemCorrida, several scalar values and a list of
 * InfoOrgaoConcedente. Field access means JAXB reads and writes the fields directly, not through
 * the accessors, and propOrder fixes the order of child elements on output. The three List getters
 * create an empty list on first call, while orgaoConcedente has no such default.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.vendaweb.rjapi.beans.PricingPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.InfoOrgaoConcedente;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autobus", propOrder = {
	"detallesDiagrama",
	"disponibilidad",
	"erro",
	"indtipo",
	"itemCorrida",
	"pricingAplicado",
	"seguroOpcionalId",
	"seguroOpcionalKm",
	"seguroOpcionalValor",
	"pricingPoltrona",
	"totalTaxas",
	"orgaoConcedente"
})
public class Autobus {

    // nillable lets null entries in the list be written as nil elements instead of being dropped;
    // the same holds for disponibilidad and pricingPoltrona.
    @XmlElement(nillable = true)
    protected List<DetalleDiagrama> detallesDiagrama;
    @XmlElement(nillable = true)
    protected List<Disponibilidad> disponibilidad;
    protected ErroTotalBus erro;
    protected Integer indtipo;
    protected ItemCorrida itemCorrida;
    // These four values are plain strings; this class does no parsing or checking of them.
    protected String pricingAplicado;
    protected String seguroOpcionalId;
    protected String seguroOpcionalKm;
    protected String seguroOpcionalValor;
    @XmlElement(nillable = true)
    protected List<PricingPoltrona> pricingPoltrona;
    
    // BigDecimal keeps the decimal digits of the XML value exactly, with no binary rounding.
    protected BigDecimal totalTaxas;
    
    // Declared as ArrayList rather than List and given no lazy default, so getOrgaoConcedente
    // returns null until it is set or unmarshalled.
    protected ArrayList<InfoOrgaoConcedente> orgaoConcedente;

    // Returns the live list, creating an empty one on first call, so callers can add items
    // directly and those items are marshalled.
    public List<DetalleDiagrama> getDetallesDiagrama() {
        if (detallesDiagrama == null) {
            detallesDiagrama = new ArrayList<DetalleDiagrama>();
        }
        return this.detallesDiagrama;
    }

    public List<Disponibilidad> getDisponibilidad() {
        if (disponibilidad == null) {
            disponibilidad = new ArrayList<Disponibilidad>();
        }
        return this.disponibilidad;
    }

    public ErroTotalBus getErro() {
        return erro;
    }

    public void setErro(ErroTotalBus value) {
        this.erro = value;
    }

    public Integer getIndtipo() {
        return indtipo;
    }

    public void setIndtipo(Integer value) {
        this.indtipo = value;
    }

    public ItemCorrida getItemCorrida() {
        return itemCorrida;
    }

    public void setItemCorrida(ItemCorrida value) {
        this.itemCorrida = value;
    }

    public String getPricingAplicado() {
        return pricingAplicado;
    }

    public void setPricingAplicado(String value) {
        this.pricingAplicado = value;
    }

    public String getSeguroOpcionalId() {
        return seguroOpcionalId;
    }

    public void setSeguroOpcionalId(String value) {
        this.seguroOpcionalId = value;
    }

    public String getSeguroOpcionalKm() {
        return seguroOpcionalKm;
    }

    public void setSeguroOpcionalKm(String value) {
        this.seguroOpcionalKm = value;
    }

    public String getSeguroOpcionalValor() {
        return seguroOpcionalValor;
    }

    public void setSeguroOpcionalValor(String value) {
        this.seguroOpcionalValor = value;
    }

	// Replaces the list outright; passing null is allowed, and the next getDetallesDiagrama call
	// then creates a fresh empty list.
	public void setDetallesDiagrama(List<DetalleDiagrama> detallesDiagrama) {
		this.detallesDiagrama = detallesDiagrama;
	}

	public void setDisponibilidad(List<Disponibilidad> disponibilidad) {
		this.disponibilidad = disponibilidad;
	}
	
	public void setPricingPoltrona(List<PricingPoltrona> pricingPoltrona) {
		this.pricingPoltrona = pricingPoltrona;
	}
	
	// Same lazy pattern as getDetallesDiagrama: never returns null, and the returned list is the
	// field itself.
	public List<PricingPoltrona> getPricingPoltrona() {
        if (pricingPoltrona == null) {
        	pricingPoltrona = new ArrayList<PricingPoltrona>();
        }
        return this.pricingPoltrona;
    }

	public BigDecimal getTotalTaxas() {
		return totalTaxas;
	}

	public void setTotalTaxas(BigDecimal totalTaxas) {
		this.totalTaxas = totalTaxas;
	}

	// May return null; unlike the three list getters it never creates a default.
	public ArrayList<InfoOrgaoConcedente> getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(ArrayList<InfoOrgaoConcedente> orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

}
