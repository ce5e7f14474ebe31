/**
 * Makes every element in this package namespace-qualified in the service namespace.
 */
@XmlSchema(namespace = "http://tempuri.org/", elementFormDefault = XmlNsForm.QUALIFIED)
package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
