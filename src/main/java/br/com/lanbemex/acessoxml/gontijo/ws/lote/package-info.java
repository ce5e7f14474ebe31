/**
 * Sets the default XML namespace for the JAXB-bound types in this package.
 */
@XmlSchema(namespace = "http://ws.wsrjc.ste.gontijo.com.br/")
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlSchema;
