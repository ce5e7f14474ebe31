// Stand-in (no network) for the maxiPago! XML API client library: response documents, read from XML field by field.
@XmlAccessorType(XmlAccessType.FIELD)
package br.com.lanbemex.maxipago.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
