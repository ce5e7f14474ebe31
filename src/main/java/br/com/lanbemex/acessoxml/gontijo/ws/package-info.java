/**
 * Sets the XML namespace for this package's JAXB types and global elements.
 */
@XmlSchema(namespace = "http://ws.wsrjc.ste.gontijo.com.br/")
package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.annotation.XmlSchema;
