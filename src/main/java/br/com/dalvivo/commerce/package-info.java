/**
 * Sets the default XML namespace for the JAXB-mapped types in this package.
 */
@XmlSchema(namespace = "http://br.com.dalvivo.ecommerce.ws.service/")
package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlSchema;
