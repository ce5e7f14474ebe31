/*
 * JAXB binding for the arrayOfConexao type, writing one repeated Conexao element per list entry.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayOfConexao", propOrder = {
	    "conexao"
	})
public class ArrayOfConexao {
	@XmlElement(name = "Conexao", required = true)
    protected List<Conexao> conexao;
	
	// Creates the list lazily, so it never returns null. Callers add entries to the returned live
	// list.
	public List<Conexao> getConexao() {
        if (conexao == null) {
        	conexao = new ArrayList<Conexao>();
        }
        return this.conexao;
    }
}
