/*
 * Data access for Trecho segments. Three Criteria lookups run through the Hibernate session: by
 * id, by origin and destination locality codes, and by those codes plus a line code. A fourth
 * method lists distinct origin–destination pairs using plain JDBC on a connection from the
 * injected DataSource. It builds detached Trecho objects whose Localidade and Linha hold only the
 * columns that query returns.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.TrechoDAO;
import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Trecho;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("trechoDAO")
public class TrechoHibernateDAO extends GenericHibernateDAO<Trecho, Integer> implements TrechoDAO {

	private ResultSet rset;
	private PreparedStatement stmt;
 
	@Autowired
	private DataSource dataSource;

	/**
	 * Wraps the checked SQLException in a RuntimeException. A connection obtained here has to be
	 * closed by the caller, as the listing does in its finally block.
	 */
	private Connection getConnection() {
		try {
			return dataSource.getConnection();
		} catch (SQLException ex) {
			throw new RuntimeException("Erro ao abrir uma conexão no dataSource. TrechoHibernateDAO", ex);
		}
	}

	private static Logger log = Logger.getLogger(TrechoHibernateDAO.class);

	@Autowired
	public TrechoHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		setSessionFactory(f);
	}

	@Override
	public Trecho procuraPorId(int id) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("id", id));
		// uniqueResult returns null when no row matches and throws when more than one row does.
		return (Trecho) c.uniqueResult();
	}

	@Override
	public Trecho buscarPorLocalidades(int codOrigem, int codDestino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem.codigoLocalidade", codOrigem));
		c.add(Restrictions.eq("destino.codigoLocalidade", codDestino));
		// The one-row limit keeps uniqueResult from throwing when several lines share this origin
		// and destination. No ordering is given, so which row comes back is not fixed.
		c.setMaxResults(1);
		return (Trecho) c.uniqueResult();
	}
	
	@Override
	public Trecho buscarPorLocalidadesLinha(int codOrigem, int codDestino, int codigoLinha) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem.codigoLocalidade", codOrigem));
		c.add(Restrictions.eq("destino.codigoLocalidade", codDestino));
		c.add(Restrictions.eq("linha.codigoLinha", codigoLinha));
		// This lookup sets no row limit, so duplicates for the same origin, destination and line
		// would make uniqueResult throw.
		return (Trecho) c.uniqueResult();
	}

	@Override
	public List<Trecho> buscarPorTrechosDistintos() {

		StringBuilder sql = new StringBuilder(" SELECT ");
		sql.append(" (SELECT top 1 t_id.trecho_id FROM trecho AS t_id ");
		sql.append(" WHERE t_id.origem_codigo_localidade=t.origem_codigo_localidade and t_id.destino_codigo_localidade=t.destino_codigo_localidade ");
		sql.append(" ORDER BY t_id.trecho_id) as trecho_id ");
		sql.append(" ,(SELECT top 1 t_id.codigo_linha FROM trecho AS t_id ");
		sql.append(" WHERE t_id.origem_codigo_localidade=t.origem_codigo_localidade and t_id.destino_codigo_localidade=t.destino_codigo_localidade ");
		sql.append(" ORDER BY t_id.trecho_id) as codigo_linha ");
		sql.append(" ,origem_codigo_localidade, destino_codigo_localidade, origem.cidade as cidade_origem, destino.cidade as cidade_destino ");
		sql.append(" FROM trecho AS t ");
		sql.append(" inner join localidade as origem on origem.codigo_localidade = t.origem_codigo_localidade ");
		sql.append(" inner join localidade as destino on destino.codigo_localidade = t.destino_codigo_localidade ");
		sql.append(" GROUP BY t.origem_codigo_localidade, t.destino_codigo_localidade,  origem.cidade, destino.cidade ORDER BY trecho_id ");
		
			List<Trecho> lsTrecho = new ArrayList<>();
			
			// The connection, statement and result set are locals that the finally block closes in
			// reverse order of opening. Each close failure is logged without stopping the other
			// closes.
			Connection c = getConnection();
			PreparedStatement stmt = null;
			ResultSet rset = null;
			
			
			try {
				stmt = c.prepareStatement(sql.toString());
				rset = stmt.executeQuery();
				while (rset.next()) {
					Trecho trecho = new Trecho();
					Localidade origem = new Localidade();
					Localidade destino = new Localidade();
					Linha linha = new Linha();
					// A row that fails while being mapped is not added, and the remaining rows are
					// still read.
					try {
						
						trecho.setTrechoId(rset.getInt("trecho_id"));
						
						origem.setCodigoLocalidade(rset.getInt("origem_codigo_localidade"));
						origem.setCidade(rset.getString("cidade_origem"));
						trecho.setOrigem(origem);
						
						destino.setCodigoLocalidade(rset.getInt("destino_codigo_localidade"));
						destino.setCidade(rset.getString("cidade_destino"));
						trecho.setDestino(destino);
						
						// Only the line code is set on the Linha, and its other fields keep their
						// defaults.
						linha.setCodigoLinha(rset.getInt("codigo_linha"));
						trecho.setCodigoLinha(linha);
						
						lsTrecho.add(trecho);
					} catch (Exception ex) {
						StringBuilder sbLog = new StringBuilder();
						sbLog.append(" ID: ").append(trecho.getTrechoId()).append("; ");
					}
				}
			} catch (Exception ex) {
				// A failure of the query itself returns null rather than a list, so callers see
				// either null or a possibly empty list.
				log.error(ex);
				return null;
			} finally {
				if (rset != null) {
					try {
						rset.close();
					} catch (SQLException ex) {
						log.error(ex);
					}
				}
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ex) {
						log.error(ex);
					}
				}
				if (c != null) {
					try {
						c.close();
					} catch (SQLException ex) {
						log.error(ex);
					}
				}
			}
		return lsTrecho;
	}
	
	

}
