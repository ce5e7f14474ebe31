// Stand-in (no network) for the maxiPago! XML API client library: request documents, written to XML field by field.
@XmlAccessorType(XmlAccessType.FIELD)
package br.com.lanbemex.maxipago.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
