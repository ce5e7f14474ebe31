/*
 * Spring service that forwards term lookups to TermosAceiteDao and ClienteAceiteDao. It records a
 * client's acceptance by pairing the client with the text of the newest term version. Each method
 * is a single DAO call except salvarClienteAceite, which reads the newest term and then saves.
 */
package br.com.lanbemex.vendaweb.lgpd;

import br.com.lanbemex.vendaweb.entidades.Cliente;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lgpdService")
public class LgpdService  {

	private static Logger log = Logger.getLogger(LgpdService.class);
	
	@Autowired
	private TermosAceiteDao termosAceiteDao;
	@Autowired
	private ClienteAceiteDao clienteAceiteDao;
	
	/**
	 * Delegates to the DAO query that orders by versao descending and keeps one row, so the result
	 * is the highest version or null when no term exists.
	 */
	public TermosAceite buscarUltimaVersaoTermoAceite() {
		return termosAceiteDao.buscarUltimaVersaoTermoAceite();
	}

	public TermosAceite buscarTermoAceitoPorTermoId(Integer termoId) {
		return termosAceiteDao.buscarPorId(termoId);		
	}

	/**
	 * Returns the highest-versao term matching all three values exactly, or null if none match.
	 */
	public TermosAceite buscarTermoAceitePorGrupoEmpresa(String grupo, String empresa, String empresaSigla) {
		return termosAceiteDao.buscarTermoPorGrupoEmpresa(grupo, empresa, empresaSigla);
	}

	public ClienteAceite buscarTermoAceiteClientePorClienteId(Cliente cliente) {
		return clienteAceiteDao.buscarTermoAceiteClientePorClienteId(cliente);		
	}

	/**
	 * At least one TermosAceite must exist, because its text is read without a check. The term's
	 * text, not the term entity, is stored on the new ClienteAceite.
	 */
	public ClienteAceite salvarClienteAceite(Cliente cliente) {		
		TermosAceite termosAceite = buscarUltimaVersaoTermoAceite();		
		ClienteAceite aceite = new ClienteAceite();
		aceite.setCliente(cliente);		
		aceite.setTermoAceite(termosAceite.getTextoTermo());
		
		return clienteAceiteDao.salvar(aceite);
	}

}
