/*
 * Checks a passenger against the blacklist by name, compared without regard to case, or by
 * document, compared exactly. Each check returns true when at least one row matches.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.BlackListReservaPassageiroDAO;
import br.com.lanbemex.vendaweb.entidades.BlackListReservaPassageiro;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("blackListReservaNomePassageiroDAO")
public class BlackListReservaPassageiroHibernateDAO extends GenericHibernateDAO<BlackListReservaPassageiro, Integer> implements BlackListReservaPassageiroDAO {

	@Autowired
	public BlackListReservaPassageiroHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public Boolean existeNomePassageiroBlackList(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// ignoreCase makes "ABC" match a stored "abc".
		c.add(Restrictions.eq("nomePassageiro", nome).ignoreCase());
		
		return !c.list().isEmpty();
	}

	@Override
	public Boolean existeDocumentoPassageiroBlackList(String documento) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// No case folding here: the document must equal the stored text exactly, so a differently
		// formatted document does not match.
		c.add(Restrictions.eq("documentoPassageiro", documento));
		
		return !c.list().isEmpty();
	}

}
