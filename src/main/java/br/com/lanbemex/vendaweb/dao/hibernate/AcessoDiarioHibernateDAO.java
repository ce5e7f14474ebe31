/*
 * Keeps one AcessoDiario row per date holding five counters, and raises the counter named by the
 * page argument.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.AcessoDiarioDAO;
import br.com.lanbemex.vendaweb.entidades.AcessoDiario;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("acessoDiarioDAO")
public class AcessoDiarioHibernateDAO extends GenericHibernateDAO<AcessoDiario, Integer> implements AcessoDiarioDAO {
	
	@Autowired
	public AcessoDiarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public void incrementar(Date data, String pagina) {
		Query query = getSession().createQuery("from AcessoDiario where data = :data ");
		// setDate binds the value as a SQL date, so the time of day is dropped and any moment of
		// the same day finds the same row.
		query.setDate("data", data);
		List<AcessoDiario> list = query.list();
		
		if(list.isEmpty()) {
			 AcessoDiario ad = new AcessoDiario();
			 ad.setData(data);
			 ad.setConsulta(0);
			 ad.setLogin(0);
			 ad.setPagamento(0);
			 ad.setPoltronas(0);
			 ad.setVoucher(0);
			 
			 salvar(ad);
		} else if (pagina != null && pagina.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			// the page name is concatenated as a property name, so only plain identifiers are accepted
			Query query2 = getSession().createQuery("update AcessoDiario set "+pagina+" = "+ pagina +" + 1 where data = :data");
			query2.setDate("data", data);
			
			query2.executeUpdate();
		}
		
		
		
		
		
	}
	
	

}
