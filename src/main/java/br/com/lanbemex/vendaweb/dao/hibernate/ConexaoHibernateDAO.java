/*
 * Reads and clears Conexao data. One Criteria query returns the active connections between an
 * origin and a destination locality code. A native SQL statement deletes every row of the conexao
 * table directly, without going through entity objects.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ConexaoDAO;
import br.com.lanbemex.vendaweb.entidades.Conexao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conexaoDAO")
public class ConexaoHibernateDAO extends GenericHibernateDAO<Conexao, Integer> implements ConexaoDAO {

  @Autowired
  public ConexaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
    setSessionFactory(sessionFactory);
  }

  @Override
  public List<Conexao> buscarOrigemDestino(String idOrigem, String idDestino) {

    Criteria c = super.getSession().createCriteria(this.getPersistentClass());
    // Both ids arrive as strings and are parsed to int, so non-numeric text throws
    // NumberFormatException before the query runs.
    c.add(Restrictions.eq("codLocalidadeOrigem", Integer.parseInt(idOrigem)));
    c.add(Restrictions.eq("codLocalidadeDestino", Integer.parseInt(idDestino)));
    c.add(Restrictions.eq("ativo", Boolean.TRUE));

    return c.list();
  }
  
  @Override
  public void deletarTodos() {
      // There is no WHERE clause, so every row of the table is removed.
      StringBuilder sql = new StringBuilder(" delete from conexao");

      Query query = getSession().createSQLQuery(sql.toString());
      query.executeUpdate();
  }

}
