/*
 * Stores and queries trip-evaluation surveys tied to a cart. Criteria lookups decide whether a
 * cart was already evaluated and which confirmed trips are due a survey e-mail. A native UPDATE
 * writes back the customer's answer. Where the cart's status or arrival date is filtered, the
 * carrinho association is aliased as "c".
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.PesquisaAvaliacaoViagemDAO;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pesquisaAvaliacaoViagemDAO")
public class PesquisaAvaliacaoViagemHibernateDAO extends GenericHibernateDAO<PesquisaAvaliacaoViagem, Integer>
		implements PesquisaAvaliacaoViagemDAO {
	@Autowired
	public PesquisaAvaliacaoViagemHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns true as soon as any survey row for the same cart has jaAvaliou set; rows where it is
	 * false or null do not count.
	 */
	@Override
	public Boolean isJaAvaliou(PesquisaAvaliacaoViagem pes) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("carrinho", pes.getCarrinho()));
		c.add(Restrictions.eq("jaAvaliou", Boolean.TRUE));
		return c.list().isEmpty() ? false : true;
	}

	/**
	 * Picks surveys whose cart is CONFIRMADA and whose e-mail flag is still false. The cart's
	 * arrival must also fall between the two bounds that DateUtil.somarDia computes from the
	 * current time with offsets -2 and -1, both ends inclusive.
	 */
	@Override
	public List<PesquisaAvaliacaoViagem> buscaViagemRealizada() {
		DateUtil du = new DateUtil();
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.createAlias("carrinho", "c");
		c.add(Restrictions.eq("c.status", "CONFIRMADA"));
		c.add(Restrictions.ge("c.dataChegada", du.somarDia(new Date(), -2)));
		c.add(Restrictions.le("c.dataChegada", du.somarDia(new Date(), -1)));
		c.add(Restrictions.eq("emailEnviadoClienteAvaliacao", false));

		return c.list();
	}

	/**
	 * Rewrites every column of the row with the same id, so pes must carry its id and a non-null
	 * cart. The id, the cart id and the two flags are concatenated into the SQL text, where a null
	 * flag becomes the word null. Only the star count, the note and the channel go through named
	 * parameters. data_avaliacao takes the database's now(), not an application time.
	 */
	@Override
	public void atualizarPesquisaAvaliacaoViagem(PesquisaAvaliacaoViagem pes) {
		StringBuilder sql = new StringBuilder(" UPDATE pesquisa_avaliacao_viagem ");
		sql.append(" SET pesquisa_avaliacao_viagem_id = " + pes.getPesquisaAvaliacaoViagemId());
		sql.append(" ,carrinho_id = " + pes.getCarrinho().getCarrinhoId());
		sql.append(" ,quantidade_estrela = :quantidadeEstrela");
		sql.append(" ,observacao = :observacao");
		sql.append(" ,data_avaliacao = now() ");
		sql.append(" ,ja_avaliou = " + pes.getJaAvaliou());
		sql.append(" ,email_enviado_cliente_para_avaliacao = " + pes.getEmailEnviadoClienteAvaliacao());
		sql.append(" ,canal_de_avaliacao = :canalAvaliacao");
		sql.append(" WHERE pesquisa_avaliacao_viagem_id = " + pes.getPesquisaAvaliacaoViagemId() + ";");
		Query query = getSession().createSQLQuery(sql.toString());
		// A missing value is bound as SQL NULL; any other value is bound as its text.
		query.setString("quantidadeEstrela", pes.getQuantidadeEstrela() == null ? null : String.valueOf(pes.getQuantidadeEstrela()));
		query.setString("observacao", pes.getObservacao() == null ? null : String.valueOf(pes.getObservacao()));
		query.setString("canalAvaliacao", pes.getCanalAvaliacao() == null ? null : String.valueOf(pes.getCanalAvaliacao()));
		query.executeUpdate();
	}

	/**
	 * Widens the int to long before comparing it with carrinho.carrinhoId; more than one survey
	 * for the cart makes uniqueResult throw.
	 */
	@Override
	public PesquisaAvaliacaoViagem buscarPorCarrinhoId(int id) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("carrinho.carrinhoId", (long) id));
		return (PesquisaAvaliacaoViagem) c.uniqueResult();
	}

	/**
	 * Returns the cart's survey only if the cart's arrival is at or before the current moment;
	 * otherwise returns null.
	 */
	@Override
	public PesquisaAvaliacaoViagem buscaViagemRealizadaPorCarrinho(int idCarrinho) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.createAlias("carrinho", "c");
		c.add(Restrictions.eq("c.carrinhoId", (long) idCarrinho));
		c.add(Restrictions.le("c.dataChegada", new Date()));

		return (PesquisaAvaliacaoViagem) c.uniqueResult();
	}
}
