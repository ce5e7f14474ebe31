/*
 * Reads bonus-trip records and a client's recent cart purchases through Hibernate, as a Spring
 * repository whose session factory is injected through the constructor. Every query takes the
 * current session from the inherited generic DAO. Two Criteria lookups match the client's id,
 * turned to a string, against codClienteVenda. A native SQL query joins carrinho, cliente and
 * localidade twice, to get origin and destination cities, and maps each row into a Carrinho bean.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.ViagemBonificadaDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.ViagemBonificada;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.DoubleType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ViagemBonificadaDAO")
public class ViagemBonificadaHibernateDAO extends
		GenericHibernateDAO<ViagemBonificada, Integer> implements
		ViagemBonificadaDAO {

	@Autowired
	public ViagemBonificadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory f) {
		// The factory must be handed to the generic superclass here, before any method calls
		// getSession.
		setSessionFactory(f);
	}

	@Override
	public List<ViagemBonificada> buscarPorCliente(Cliente cliente) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// A null cliente or client id throws here, before any query runs; results come newest sale
		// first.
		c.add(Restrictions.eq("codClienteVenda", cliente.getClienteId().toString()));
		c.addOrder(Order.desc("dataVenda"));
		return c.list();
	}
	
	@Override
	public List<Carrinho> buscarPorClienteData(Cliente cliente, Integer dias) {
		DateUtil calculoDatas = new DateUtil();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		StringBuilder sb = new StringBuilder();
		
		sb.append(" select c.data_venda as dataVenda, c.data_viagem as dataViagem, COALESCE(c.empresa,'') as empresa, ");
		sb.append(" COALESCE(c.num_bilhete,0) as numBilhete, COALESCE(c.preco,0) as preco, ");
		sb.append(" lo.cidade as origem, ld.cidade as destino ");
		sb.append("\tfrom carrinho c");
		sb.append(" inner join cliente cli");
		sb.append(" on c.cliente_id = cli.cliente_id");
		sb.append(" inner join localidade lo");
		sb.append(" on c.origem_id = lo.codigo_localidade");
		sb.append(" inner join localidade ld");
		sb.append(" on c.destino_id = ld.codigo_localidade");
		// The window runs from the string DateUtil.subtrairDias builds for dias up to the current
		// minute, both ends inclusive under BETWEEN.
		sb.append(" where data_venda between '"+calculoDatas.subtrairDias(dias)+"' and '"+sf.format(new Date())+"' ");
		sb.append(" and c.cliente_id = "+cliente.getClienteId()+"  ;");
		
		// Only these five declared scalars are returned, each set on Carrinho through a setter
		// matching its alias; numBilhete is read as text.
		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("dataVenda", TimestampType.INSTANCE)
				.addScalar("dataViagem", TimestampType.INSTANCE)
				.addScalar("empresa", StringType.INSTANCE)
				.addScalar("numBilhete", StringType.INSTANCE)
				.addScalar("preco", DoubleType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(
						Carrinho.class));
		
		List<Carrinho> ls = query.list();
		return ls;
	}

	@Override
	public Boolean isExiteOrigemDestinoParaResgate(Cliente cliente, String classe,
			Localidade origem, Localidade destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("codClienteVenda", cliente.getClienteId().toString()));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		
		
		// The answer is true as soon as one record matches the client, origin and destination
		// together.
		return !c.list().isEmpty();
	}

	
}
