/*
 * Repository for ResgateTrecho rows. It lists the active rows with a Criteria query. It also looks
 * up the factor that applies to an origin–destination pair on a given day, using one native SQL
 * query. That query unions two branches, one that yields an exception factor and one that yields
 * the normal factor. Each row is mapped onto the nested Excessao bean, and the Java code then
 * chooses between them. Every query runs on the session of the Spring-injected session factory
 * held by the generic base class.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ResgateTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.ResgateTrecho;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("resgateTrechoDAO")
public class ResgateTrechoHibernateDAO extends
		GenericHibernateDAO<ResgateTrecho, Integer> implements
		ResgateTrechoDAO {

	@Autowired
	public ResgateTrechoHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		// Hands the injected factory to the generic base class, whose getSession() is used by each
		// query below.
		setSessionFactory(f);
	}

	@Override
	public List<ResgateTrecho> buscarTodosAtivos() {

		Criteria criteria = getSession().createCriteria(getPersistentClass());
		// Rows whose ativo property is false are excluded, and no match yields an empty list.
		criteria.add(Restrictions.eq("ativo", true));

		return criteria.list();
	}

	@Override
	public String buscarPorResgateTrecho(Date data, String origem,
			String destino) {
		// Only the calendar day of data is used, so any time of day gives the same text. The same
		// text is used for both the start and the end date, so only periods that begin and end on
		// exactly that day match.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT a.normal, ");
		sb.append(" a.excecao ");
		sb.append(" FROM ");
		// First branch: the exception factor of an active resgate whose exception period is
		// exactly this day, with NORMAL left null.
		sb.append(" (SELECT DISTINCT NULL AS ");
		sb.append(" NORMAL, ");
		sb.append("                 frte.fator AS excecao ");
		sb.append(" FROM fd_resgate_trecho frt ");
		sb.append(" INNER JOIN fd_resgate_trecho_excecao frte ON (frte.resgate_id = frt.resgate_id ");
		sb.append("                                               AND frte.ativo=frt.ativo) ");
		sb.append(" INNER JOIN fd_grupo_trecho fgt ON (fgt.grupo_trecho_id = frt.grupo_trecho_id ");
		sb.append("                                   AND fgt.ativo=frt.ativo) ");
		sb.append(" INNER JOIN fd_grupo_trecho_has_trecho fgtht ON (fgtht.grupo_trecho_id = frt.grupo_trecho_id) ");
		sb.append(" INNER JOIN fd_trecho ft ON (fgtht.trecho_id = ft.trecho_id) ");
		sb.append(" WHERE frte.data_inicio = '"+sf.format(data)+"' AND frte.data_fim = '"
				+ sf.format(data) + "'");
		sb.append(" AND ft.origem_codigo_localidade = :origem ");
		sb.append(" AND ft.destino_codigo_localidade = :destino ");
		sb.append(" AND frt.ativo = 1 ");
		sb.append(" UNION ALL ");
		// Second branch: the normal factor of an active resgate valid on exactly this day. The NOT
		// IN filter keeps only resgates with no exception row for that same day.
		sb.append(" SELECT DISTINCT frt.fator AS ");
		sb.append(" NORMAL, ");
		sb.append("                 NULL AS excecao ");
		sb.append(" FROM fd_resgate_trecho frt ");
		sb.append(" INNER JOIN fd_grupo_trecho fgt ON (fgt.grupo_trecho_id = frt.grupo_trecho_id ");
		sb.append("                                    AND fgt.ativo=frt.ativo) ");
		sb.append(" INNER JOIN fd_grupo_trecho_has_trecho fgtht ON (fgtht.grupo_trecho_id = frt.grupo_trecho_id) ");
		sb.append(" INNER JOIN fd_trecho ft ON (fgtht.trecho_id = ft.trecho_id) ");
		sb.append(" WHERE frt.data_inicio = '"+sf.format(data)+"' AND frt.data_fim = '"
				+ sf.format(data) + "'");
		sb.append(" AND ft.origem_codigo_localidade = :origem ");
		sb.append(" AND ft.destino_codigo_localidade = :destino ");
		sb.append(" AND frt.ativo = 1 ");
		sb.append(" AND resgate_id NOT IN ");
		sb.append("   (SELECT resgate_id ");
		sb.append("    FROM fd_resgate_trecho_excecao ");
		sb.append(" WHERE data_inicio = '"+sf.format(data)+"' AND data_fim = '"
				+ sf.format(data) + "' )) a");

		System.out.println("Resgate Trecho: " + sb.toString());

		// Both columns are read as strings and copied onto Excessao by alias, so the aliases
		// normal and excecao must match its property names.
		Query q = getSession()
				.createSQLQuery(sb.toString())
				.addScalar("normal", StringType.INSTANCE)
				.addScalar("excecao", StringType.INSTANCE)
				.setResultTransformer(
						new AliasToBeanResultTransformer(Excessao.class));
		q.setString("origem", origem);
		q.setString("destino", destino);

		List<Excessao> lsPreco = q.list();

		// No matching row gives null to the caller.
		if (lsPreco.isEmpty()) {
			return null;
		} else {

			// se a primeira linha for uma excecao, o fator dela prevalece
			if (lsPreco.size() >= 1) {
				Excessao e = lsPreco.get(0);
				// Only the first row is examined. If it came from the exception branch (normal
				// null, excecao set), its factor is returned.
				if (e.getNormal() == null && e.getExcecao() != null) {
					return e.getExcecao();
				}
			}

			// Otherwise the first row's normal value is returned.
			Excessao e = lsPreco.get(0);
			return e.getNormal();
		}

	}

	/**
	 * Bean that receives one result row. A row from the first branch has only excecao set, and a
	 * row from the second branch has only normal set.
	 */
	public static class Excessao {

		private String normal;
		private String excecao;

		public String getNormal() {
			return normal;
		}

		public void setNormal(String normal) {
			this.normal = normal;
		}

		public String getExcecao() {
			return excecao;
		}

		public void setExcecao(String excecao) {
			this.excecao = excecao;
		}
	}

}
