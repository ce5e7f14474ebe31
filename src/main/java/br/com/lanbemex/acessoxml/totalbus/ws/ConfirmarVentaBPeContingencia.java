package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds complex type confirmarVentaBPeContingencia; with no properties, an instance marshals as an
 * element without any content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVentaBPeContingencia")
public class ConfirmarVentaBPeContingencia {

}
