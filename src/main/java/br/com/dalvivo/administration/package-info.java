/**
 * Sets the default XML namespace for every JAXB type in this package.
 */
@XmlSchema(namespace = "http://br.com.dalvivo.ecommerce.ws.service/")
package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlSchema;
