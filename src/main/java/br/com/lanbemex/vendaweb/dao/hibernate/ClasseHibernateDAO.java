/*
 * Fetches the classe rows split by whether they are linked to a given pontuacao id through
 * pontuacao_trecho_has_classe, using native SQL whose column aliases are mapped onto Classe beans.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ClasseDAO;
import br.com.lanbemex.vendaweb.entidades.Classe;

import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Classe de implementação dos métodos de persistência
 * 
 */
@Repository("classeDAO")
public class ClasseHibernateDAO extends GenericHibernateDAO<Classe, Character>
		implements ClasseDAO {

	
	/**
	 * Spring injects the bean named sessionFactory, which is handed to the inherited
	 * setSessionFactory before any query can run.
	 */
	@Autowired
	public ClasseHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClasseDAO#buscarClasseSemTrecho(int)
	 */
	@Override
	public List<Classe> buscarClasseSemTrecho(int idPontuacao) {
		
		// The aliases codigoClasse and descricao must match Classe property names, because
		// AliasToBeanResultTransformer sets each column through the property named by its alias.
		StringBuilder sb = new StringBuilder(" select c.codigo_classe as codigoClasse, c.descricao as descricao ");
		sb.append(" from classe as c ");
		sb.append(" where c.codigo_classe not in ");
		sb.append(" (select classe_codigo_classe ");
		sb.append(" from pontuacao_trecho_has_classe as pthc ");
		// The subquery collects the class codes linked to the id and NOT IN keeps the rest, so
		// when nothing is linked every class is returned.
		sb.append(" where pthc.pontuacao_trecho_pontuacao_id = ").append(idPontuacao).append(") ");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Classe.class));
		return query.list();		
		
	}
	
	/**
	 * @see br.com.lanbemex.vendaweb.dao.ClasseDAO#buscarClasseComTrecho(int)
	 */
	@Override
	public List<Classe> buscarClasseComTrecho(int idPontuacao) {
		
		StringBuilder sb = new StringBuilder(" select c.codigo_classe as codigoClasse, c.descricao as descricao ");
		sb.append(" from classe as c  ");
		// The inner join keeps only classes that have a link row for the id; a class with two link
		// rows would be listed twice, as the query has no DISTINCT.
		sb.append(" inner join pontuacao_trecho_has_classe as pthc ");
		sb.append(" on c.codigo_classe = pthc.classe_codigo_classe ");
		sb.append(" where pthc.pontuacao_trecho_pontuacao_id = ").append(idPontuacao);
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(Classe.class));
		return query.list();		
	}
	
	
	

}
