/*
 * Purchase response type that adds no fields, so it carries only what CommonResponse holds, mapped
 * under the purchaseResponse schema name.
 */
package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseResponse")
public class PurchaseResponse
    extends CommonResponse
{


}
