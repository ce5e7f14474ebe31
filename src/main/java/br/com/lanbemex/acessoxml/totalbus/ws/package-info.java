/**
 * Makes this package's JAXB classes default to the ws.lanbemex.com namespace.
 */
@XmlSchema(namespace = "http://ws.lanbemex.com/")
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlSchema;
