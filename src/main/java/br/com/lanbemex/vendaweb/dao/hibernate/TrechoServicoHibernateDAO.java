/*
 * Repository for TrechoServico rows. Its one native SQL search joins trecho, trecho_servico and
 * servico and maps each row onto the TrechoServico entity. Its service filters are appended to the
 * SQL text only when requested.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.TrechoServicoDAO;
import br.com.lanbemex.vendaweb.entidades.TrechoServico;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("trechoServicoDAO")
public class TrechoServicoHibernateDAO extends GenericHibernateDAO<TrechoServico, Integer>
		implements TrechoServicoDAO {

	@Autowired
	public TrechoServicoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}

	@Override
	public List<TrechoServico> buscarPorLocalidadesServicoTipo(int codOrigem,
			int codDestino, int codServico, String tipoServico) {
		String servico = "";
		String tipo = "";
		
		// A service code of zero or less means any service, so no codigo_servico condition is
		// added.
		if (codServico > 0) {
			servico = "and s.codigo_servico = "+codServico+" ";
		}
	
		// Type T means all types and adds no filter, and tipoServico must not be null. The same
		// test guards the bind below, so the named parameter is set only when it appears in the
		// SQL.
		if (!(tipoServico.equals("T"))){
			tipo = "and s.tipo_servico = :tipoServico ";
		}
		
		Query q = getSession().createSQLQuery(
				"SELECT * FROM trecho AS t "
				+ "INNER JOIN trecho_servico AS ts "
				+ "ON t.trecho_id = ts.trecho_id "
				+ "INNER JOIN servico AS s "
				+ "ON s.codigo_servico = ts.codigo_servico "
				+ "WHERE t.origem_codigo_localidade = "+codOrigem+" and t.destino_codigo_localidade = "+codDestino+""
				+ " "+servico+" "
				+ tipo+" "
				+ "")
				.addEntity(TrechoServico.class);
		if (!(tipoServico.equals("T"))) {
			q.setString("tipoServico", tipoServico);
		}
		return q.list();
	}

}
