/*
 * Hibernate repository for Carrinho entities and their linked Pagamento records, registered as the
 * Spring bean carrinhoDAO. Every method works on the session supplied by GenericHibernateDAO,
 * which the constructor binds to the injected sessionFactory. Simple lookups are built with
 * Criteria, filtering carts by client, payment id, locator, status and date fields. Reports and
 * bulk updates use native SQL instead. Rows from native selects are mapped into beans by matching
 * each column alias to a property name.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.bean.CarrinhoViagemBonificadaBean;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.dao.CarrinhoDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.PontoClienteDetalhe;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.ws.app.bean.PassageirosApp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.DateType;
import org.hibernate.type.DoubleType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="carrinhoDAO")
public class CarrinhoHibernateDAO extends GenericHibernateDAO<Carrinho, Integer> implements CarrinhoDAO{

	/**
	 * Spring injects the bean named sessionFactory, and handing it to the parent setter here is
	 * what makes every getSession call below usable, so it has to happen before any query runs.
	 */
	@Autowired
	public CarrinhoHibernateDAO(@Qualifier(value="sessionFactory")SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Carrinho> buscarPorCliente(Cliente cliente) {
		
		// Returns every cart of the client with the newest sale first, or an empty list when the
		// client has none.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		c.addOrder(Order.desc("dataVenda"));
		return c.list();
	}
	
	@Override
	public List<Carrinho> buscarPorClienteOrdenadoPorCampo(Cliente cliente, String campoOrdenacao) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		// campoOrdenacao is used as a Carrinho property name and is always sorted descending. A
		// name that is not a mapped property makes Hibernate fail when the query runs. Only the
		// first 30 rows are returned.
		c.addOrder(Order.desc(campoOrdenacao)); 
		c.setMaxResults(30);
		return c.list();
	}

	@Override
	public List<Carrinho> buscarPorPagamentoId(int pagamentoId, Cliente cliente) {
		// Keeps only entries of this payment and client that have not been returned (dataDevolucao
		// null). Results are sorted by sale date, then travel date, then origin, so several legs
		// sold at the same moment still come back in a fixed order.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		c.add(Restrictions.eq("cliente", cliente));
		c.add(Restrictions.isNull("dataDevolucao"));
		c.addOrder(Order.asc("dataVenda"));
		c.addOrder(Order.asc("dataViagem"));
		c.addOrder(Order.asc("origem"));
		return c.list();
	}

	@Override
	public List<Carrinho> buscarPorPagamentoIdCancelamento(int pagamentoId, Cliente cliente) {  
		// Applies the same filters as buscarPorPagamentoId but adds no ordering, so callers must
		// not depend on row order here.
		Criteria c = getSession().createCriteria(this.getPersistentClass()); 
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		c.add(Restrictions.eq("cliente", cliente));
		c.add(Restrictions.isNull("dataDevolucao"));
		return c.list();
	}
	
	@Override
	public List<Carrinho> buscarPorEmailLocalizador(String email, String localizador) {
		
		// Both email and locator must match exactly, and the newest sale comes first.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("emailComprador", email));
		c.add(Restrictions.eq("localizador", localizador));
		c .addOrder(Order.desc("dataVenda"));
		return c.list();
	}

	@Override
	public Carrinho buscarBilheteTransferencia(Carrinho carrinho) {
		// Picks the lowest carrinhoId among carts sharing the given cart's ticket number, locator
		// and client. The argument and its cliente must be non-null. When nothing matches, get(0)
		// throws IndexOutOfBoundsException.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("numBilhete", carrinho.getNumBilhete()));
		c.add(Restrictions.eq("localizador", carrinho.getLocalizador()));
		c.add(Restrictions.eq("cliente.clienteId", carrinho.getCliente().getClienteId()));
		c .addOrder(Order.asc("carrinhoId"));
		return (Carrinho) c.list().get(0);
	}
	@Override
	public List<Carrinho> buscarPorIdLocalizador(int pagamentoId, String localizador) {
		// Uses the same not-returned filter and three-level ordering as buscarPorPagamentoId, but
		// keys on the locator instead of the client.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		c.add(Restrictions.eq("localizador", localizador));
		c.add(Restrictions.isNull("dataDevolucao"));
		c.addOrder(Order.asc("dataVenda"));
		c.addOrder(Order.asc("dataViagem"));
		c.addOrder(Order.asc("origem"));
		return c.list();
	}
	@Override
	   public Carrinho buscarPorIdLocalizador(Cliente usuarioLogado, String id) {
	      DateUtil du = new DateUtil();
	      
	      // Only carts whose status is one of these three values can be found.
	      String[] status = new String[]{StatusOperacao.CONFIRMADA, StatusOperacao.DEVOLVIDA, StatusOperacao.NEGADO_RISCO};
	      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
	      c.add(Restrictions.eq("cliente", usuarioLogado));
	      c.add(Restrictions.eq("transacaoId", id));
	      c.add(Restrictions.in("status", status));
	      // somente vendas das últimas 6 horas
	      c.add(Restrictions.ge("dataVenda", du.somarHora(new Date(), -6)));
	      c.addOrder(Order.desc("dataVenda"));
	      // uniqueResult returns null when no cart matches and throws when more than one does.
	      // Because of that, the descending order never changes which cart is returned.
	      return (Carrinho)c.uniqueResult();
	   }

	@Override
	public List<Carrinho> buscarPagamentoPorLocalizador(String localizador, String bilhete, String nomePassageiro) {
		// Each criterion is applied only when it is non-null and non-empty, and the applied ones
		// are combined with AND. When all three are empty, the query returns every cart.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		if(localizador != null && !localizador.equals("")){
			c.add(Restrictions.eq("localizador", localizador));
		}
		if(bilhete != null && !bilhete.equals("")){
			c.add(Restrictions.eq("numBilhete", bilhete));
		}
		if(nomePassageiro != null && !nomePassageiro.equals("")){
			c.add(Restrictions.eq("nomePassageiro", nomePassageiro));
		}
		return c.list();
	}

	@Override
	public void atualizarStatusCarrinho(String transactionId, String status) {
		// Multi-table native update. Carts are reached through their payment and the risk-analysis
		// return that holds the transaction id, so every cart of that payment receives the new
		// status.
		StringBuilder sql = new StringBuilder("update carrinho c ");
		sql.append("inner join pagamento p on c.pagamento_id=p.pagamento_id ");
		sql.append("inner join retorno_analise_risco r on r.pagamento_id=p.pagamento_id ");
		sql.append("set c.status=:status");
		// For the denied-risk status, compared ignoring case, the carts are also stamped as
		// returned with the current time.
		if(status.equalsIgnoreCase("RISCO NEGADO")){
			sql.append(", c.data_devolucao=:dataDevolucao");
		}
		sql.append(" where r.transaction_id=:transactionId ");

		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("status", status);
		// dataDevolucao is bound only under the same condition that put it into the SQL, because
		// binding a name that is absent from the query makes Hibernate reject it.
		if(status.equalsIgnoreCase("RISCO NEGADO")){
			query.setParameter("dataDevolucao", new Date());
		}
		query.setParameter("transactionId", transactionId);
		// The affected row count is discarded, so a transaction id with no match passes silently.
		query.executeUpdate();
	}

	@Override
	public Pagamento buscarValoresPagamentoPorTransacao(Integer pagamentoId) {
		// Looks up the payment by its id; the result is null when none exists.
		Criteria c = getSession().createCriteria(Pagamento.class);
		c.add(Restrictions.eq("pagamentoId", pagamentoId));
		return (Pagamento)c.uniqueResult();
	}

	@Override
	public Pagamento buscarPagamentoFastCash(String nsu) {
		// Restricted to FastCash gateway payments. uniqueResult throws if two of them share the
		// same nsu.
		Criteria c = getSession().createCriteria(Pagamento.class);
		c.add(Restrictions.eq("gateway", "FastCash"));
		c.add(Restrictions.eq("nsu", nsu));
		return (Pagamento)c.uniqueResult();
	}

	@Override
	public List<Carrinho> buscarPorIdPagamentoReview(int pagamentoId) {
		// Returns only carts of the payment whose status is exactly Review, with no ordering.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		c.add(Restrictions.eq("status", "Review"));

		return c.list();
	}

	@Override
	public List<Carrinho> buscarPorIdPagamento(Integer pagamentoId) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		return c.list();
	}

	/**
	 * Atualiza o nsu host da pagamento pelo merchant reference
	 * @return true se algum pagamento foi atualizado
	 */
	@Override
	public boolean atualizarNsuHostPeloNsu(String adyenMerchantReference, String sitefNsuHost) {
		// Every payment carrying this merchant reference is updated, not just the first one.
		StringBuilder sql = new StringBuilder("update pagamento p ");
		sql.append("set p.sitef_nsu_host=:sitefNsuHost ");
		sql.append("where p.adyen_merchant_reference=:adyenMerchantReference ");
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("sitefNsuHost", sitefNsuHost);
		query.setParameter("adyenMerchantReference", adyenMerchantReference);
		// executeUpdate returns the number of rows changed: for example, two matching payments
		// give true and none gives false.
		if(query.executeUpdate()>0){
			return true;
		}
		return false;
	}

	/**
	 * Atualiza o número de autorização do pagamento pelo id do pagamento
	 * @return true se algum pagamento foi atualizado
	 */
	@Override
	public boolean atualizarAutorizacaoPagamento(Pagamento pagamento) {
		// Only num_autorizacao is written. The other fields of the passed Pagamento serve only to
		// supply the id.
		StringBuilder sql = new StringBuilder("update pagamento p ");
		sql.append("set p.num_autorizacao=:autorizacao ");
		sql.append("where p.pagamento_id=:idPagamento ");
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("autorizacao", pagamento.getNumAutorizacao());
		query.setParameter("idPagamento", pagamento.getPagamentoId());
		if(query.executeUpdate()>0){
			return true;
		}
		return false;
	}

	@Override
	public List<Carrinho> buscarPorIdPagamentoAprovados(Integer pagamentoId) {
		// Returns the confirmed carts of one payment, unordered.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		return c.list();
	}

	@Override
	public List<Carrinho> buscarConfirmadaPorData(Date data, String grupo) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		// Selects sales on or after data with no upper bound, limited to one grupo and to
		// confirmed carts.
		c.add(Restrictions.ge("dataVenda", data));
		c.add(Restrictions.eq("grupo", grupo));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		return c.list();
	}

	@Override
	public List<CarrinhoComissaoBean> buscarPorEmpresaComissaoOperador(String idOperador, String empresa, String origem, String destino,
			String dataInicio, String dataFim, String autorizacao, String nsu, Boolean exibeTodas) {

		StringBuilder sql =  new StringBuilder();

		sql = new StringBuilder();

		// distinct applies to the whole selected row. A payment therefore still appears more than
		// once when its carts differ in date, status, company or fare.
		sql.append("select distinct p.pagamento_id, ");
		sql.append("c.empresa as empresa, ");
		sql.append("c.data_venda as dtVenda , ");
		sql.append("p.valor as preco, ");
		sql.append("c.status as status, ");
		sql.append("c.tarifa as tarifa, ");
		sql.append("vo.comissao_venda as comissaoOperador, ");
		sql.append("p.num_autorizacao as autorizacao, ");
		sql.append("p.nsu as nsu ");
		
		sql.append("from carrinho c ");
		sql.append("inner join pagamento p on  c.pagamento_id = p.pagamento_id ");
		sql.append("inner join vendas_operador vo on vo.pagamento_id  = p.pagamento_id ");

		// exibeTodas is unboxed here, so it must not be null. In the true branch, the always-true
		// condition lets each later filter begin with and.
		if(exibeTodas){
			sql.append("where 1 = 1 ");
		} else {
			sql.append("where c.status = 'CONFIRMADA' ");
		}

		if(idOperador != null && !idOperador.isEmpty()) {

			// An operator id of t, in either case, disables the operator filter, just as a null or
			// empty id does.
			if(!idOperador.equalsIgnoreCase("t")) {

				sql.append("and vo.operador_id = :idOperador ");
			}

		}

		// Dates are passed as strings. With both bounds the range is inclusive through between;
		// with only dataInicio the sale must be strictly after it; with only dataFim the sale must
		// be strictly before it.
		if(dataInicio != null && !dataInicio.isEmpty()) {

			if(dataFim != null && !dataFim.isEmpty()) {

				sql.append("and c.data_venda between  :dataInicio and :dataFim ");

			} else {

				sql.append("and c.data_venda > :dataInicio ");
			}
		}

		if(dataFim != null && !dataFim.isEmpty()) {

			if(dataInicio == null || dataInicio.isEmpty()) {

				sql.append("and c.data_venda < :dataFim ");
			}
		}

		// A non-null nsu or autorizacao becomes a substring match. An empty string turns into %%,
		// which keeps every row whose column is not null.
		if(nsu != null) {
			sql.append("and p.nsu like :nsu ");
		}

		if(autorizacao != null) {
			sql.append("and p.num_autorizacao like :autorizacao ");
		}
		
		// Once scalars are declared, only these seven aliases are returned and mapped.
		// pagamento_id and tarifa are selected but never reach the bean.
		Query query = getSession().createSQLQuery(sql.toString())
				.addScalar("empresa",StringType.INSTANCE)
				.addScalar("nsu",StringType.INSTANCE)
				.addScalar("comissaoOperador",BigDecimalType.INSTANCE)
				.addScalar("autorizacao",StringType.INSTANCE)
				.addScalar("status",StringType.INSTANCE)
				.addScalar("dtVenda",DateType.INSTANCE)
				.addScalar("preco",BigDecimalType.INSTANCE);

		// Binding repeats the exact conditions used to build the SQL, so each named parameter is
		// bound only when it appears in the query. Any change to one side needs the same change on
		// the other.
		if(idOperador != null && !idOperador.isEmpty() && !idOperador.equalsIgnoreCase("t")) {
			query.setParameter("idOperador", idOperador);
		}

		if(dataInicio != null && !dataInicio.isEmpty()) {
			query.setParameter("dataInicio", dataInicio);
			if(dataFim != null && !dataFim.isEmpty()) {
				query.setParameter("dataFim", dataFim);
			}
		}

		if(dataFim != null && !dataFim.isEmpty() && (dataInicio == null || dataInicio.isEmpty())) {
			query.setParameter("dataFim", dataFim);
		}

		if(nsu != null) {
			query.setParameter("nsu", "%" + nsu + "%");
		}

		if(autorizacao != null) {
			query.setParameter("autorizacao", "%" + autorizacao + "%");
		}

		query.setResultTransformer(Transformers.aliasToBean(CarrinhoComissaoBean.class));

		List<CarrinhoComissaoBean> lsCarrinhoRelatorioCarrinhoBean = query.list();

		for(CarrinhoComissaoBean carrinhoBean : lsCarrinhoRelatorioCarrinhoBean) {
			// Each price is rounded to two decimals half-up: for example, 10.005 becomes 10.01 and
			// 7.994 becomes 7.99.
			BigDecimal preco = carrinhoBean.getPreco().setScale(2, RoundingMode.HALF_UP);
			carrinhoBean.setPreco(preco);
		}

		return lsCarrinhoRelatorioCarrinhoBean;
	}

	@Override
	public List<Pagamento> buscarPagamentosPorCliente(Cliente c) {
		StringBuilder sql = new StringBuilder();
		sql.append("select p.pagamento_id as pagamentoId, ");
		sql.append("gateway as gateway, ");
		sql.append("p.empresa_sigla as empresaSigla, ");
		sql.append("cartao_nome as cartaoNome, ");
		sql.append("cartao_numero as cartaoNumero, ");
		sql.append("num_autorizacao as numAutorizacao, ");
		sql.append("nsu as nsu, ");
		sql.append("cielo_tid as cieloTid, ");
		sql.append("sitef_nsu_host as sitefNsuHost, ");
		sql.append("operadora AS operadora, ");
		sql.append("parcelas as parcelas, ");
		sql.append("valor as valor, ");
		sql.append("ip as ip, ");
		sql.append("valor_taxa_conveniencia as  valorTaxaConveniencia from pagamento p ");
		// Joining carts repeats a payment once per cart. Grouping by pagamento_id folds these back
		// into one row per payment, ordered by a cart's sale date.
		sql.append("inner join carrinho c on c.pagamento_id = p.pagamento_id ");
		sql.append("where c.cliente_id = "+c.getClienteId()+" ");
		sql.append("group by p.pagamento_id order by c.data_venda desc ");

		Query query = getSession().createSQLQuery(sql.toString());
		// Without declared scalars, each alias must equal a Pagamento property name and its
		// database type must fit that property's setter.
		query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));
		return query.list();
	}

	@Override
	public List<PassageirosApp> buscarPassageirosFrequentes(Cliente cli, int qtd) {

		// Counts the client's confirmed carts per passenger name. The CASE turns a missing
		// fidelity number into an empty string instead of null.
		StringBuilder hql = new StringBuilder("select nome_passageiro as nomePassageiro,"
				+ "documento_passageiro as documentoPassageiro,"
				+ "CASE WHEN num_fidelidade is null THEN '' ELSE  num_fidelidade END as numFidelidade,");
		hql.append("count(*) as quantidade from carrinho ");
		hql.append(" WHERE cliente_id = ").append(cli.getClienteId().toString());
		hql.append(" AND status = 'CONFIRMADA' ");
		hql.append(" group by nome_passageiro ");
		hql.append(" order by quantidade desc ");
		// The limit caps the list at qtd rows: for example, qtd 5 returns the five most frequent
		// passengers, the most frequent first.
		hql.append(" limit ").append(qtd);
	
		// The count is read as a String, so PassageirosApp receives quantidade as text rather than
		// a number.
		Query query = getSession().createSQLQuery(hql.toString()).addScalar("nomePassageiro", StringType.INSTANCE)
				   .addScalar("documentoPassageiro", StringType.INSTANCE).addScalar("numFidelidade", StringType.INSTANCE)
				   .addScalar("quantidade", StringType.INSTANCE);
		  query.setResultTransformer(Transformers.aliasToBean(PassageirosApp.class));
		  return query.list();
		
	
	}	
	
	@Override
	public List<Carrinho> buscarUltimasCompras(Cliente cliente, int i) {
		// Returns confirmed trips whose arrival is already past (dataChegada up to now), newest
		// sale first, capped at i rows.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		c.add(Restrictions.le("dataChegada", new Date()));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		c.addOrder(Order.desc("dataVenda"));
		c.setMaxResults(i);
		return c.list();
	}

	@Override
	public List<Carrinho> buscarViagensFuturas(Cliente cliente) {
		// Returns confirmed trips departing now or later, newest sale first. Trips that have
		// already departed are excluded, even if they are still under way.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente", cliente));
		c.add(Restrictions.ge("dataViagem", new Date()));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		c.addOrder(Order.desc("dataVenda"));
		return c.list();
	}

	@Override
	public List<Carrinho> buscarProximaViagemPorIntevalo(String clienteId, Date dataInicial, Date dataFinal) {
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		// Integer.valueOf throws NumberFormatException for a non-numeric clienteId. Both ends of
		// the travel-date interval are inclusive, and the latest departure comes first.
		c.add(Restrictions.eq("cliente.clienteId", Integer.valueOf(clienteId)));
		c.add(Restrictions.ge("dataViagem", dataInicial));
		c.add(Restrictions.le("dataViagem", dataFinal));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		c.addOrder(Order.desc("dataViagem"));
		return c.list();
	}

	@Override
	public List<Carrinho> buscarBilheteTransferencia(String clienteId, Date data) {
		// Returns confirmed trips in progress at the given moment: departed on or before it and
		// arriving on or after it.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente.clienteId", Integer.valueOf(clienteId)));
		c.add(Restrictions.le("dataViagem", data));
		c.add(Restrictions.ge("dataChegada", data));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		c.addOrder(Order.desc("dataViagem"));
		return c.list();

	}

	@Override
	public List<Pagamento> buscarPorPendeteData(String data) {
		
		StringBuilder sql = new StringBuilder();
		sql.append("select p.pagamento_id as pagamentoId, ");
		sql.append("gateway as gateway, ");
		sql.append("p.empresa_sigla as empresaSigla, ");
		sql.append("cartao_nome as cartaoNome, ");
		sql.append("cartao_numero as cartaoNumero, ");
		sql.append("num_autorizacao as numAutorizacao, ");
		sql.append("nsu as nsu, ");
		sql.append("cielo_tid as cieloTid, ");
		sql.append("sitef_nsu_host as sitefNsuHost, ");
		sql.append("operadora AS operadora, ");
		sql.append("parcelas as parcelas, ");
		sql.append("valor as valor, ");
		sql.append("ip as ip, ");
		sql.append("valor_taxa_conveniencia as  valorTaxaConveniencia, adyen_merchant_reference as adyenMerchantReference, valor_juros as valorJuros,");
		sql.append("url_codigo_barra as urlCodigoBarra ");
		sql.append(" from pagamento p inner join carrinho c on c.pagamento_id = p.pagamento_id where c.status = 'PENDENTE'");
		// Keeps pending carts of FASTCASHSALDO payments sold on or before data. Grouping leaves
		// one row per payment, newest sale first.
		sql.append(" and data_venda <= :data and p.operacao='FASTCASHSALDO' group by p.pagamento_id order by c.data_venda desc ");
		
		// tipos dos campos do Pagamento (sem eles o id BIGINT volta como BigInteger)
		Query query = getSession().createSQLQuery(sql.toString()).addScalar("pagamentoId", LongType.INSTANCE).addScalar("gateway").addScalar("empresaSigla")
				.addScalar("cartaoNome").addScalar("cartaoNumero").addScalar("numAutorizacao").addScalar("nsu").addScalar("cieloTid").addScalar("sitefNsuHost")
				.addScalar("operadora").addScalar("parcelas", IntegerType.INSTANCE).addScalar("valor", DoubleType.INSTANCE).addScalar("ip")
				.addScalar("valorTaxaConveniencia", DoubleType.INSTANCE).addScalar("adyenMerchantReference").addScalar("valorJuros", DoubleType.INSTANCE)
				.addScalar("urlCodigoBarra");
		// data is bound as a string, and the database does the comparison against data_venda.
		query.setParameter("data", data);
		query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));
		return query.list();
	}

	@Override
	public List<Carrinho> buscarPorViagemRealizada() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("cliente.clienteId", 1));
		c.add(Restrictions.eq("status", "CONFIRMADA"));
		return c.list();
	}

	@Override
	public List<Integer> buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem() {
		StringBuilder sql = new StringBuilder();
		sql.append("select p.pagamento_id as pagamentoId, ");
		sql.append("gateway as gateway, ");
		sql.append("p.empresa_sigla as empresaSigla, ");
		sql.append("cartao_nome as cartaoNome, ");
		sql.append("cartao_numero as cartaoNumero, ");
		sql.append("num_autorizacao as numAutorizacao, ");
		sql.append("nsu as nsu, ");
		sql.append("cielo_tid as cieloTid, ");
		sql.append("sitef_nsu_host as sitefNsuHost, ");
		sql.append("operadora AS operadora, ");
		sql.append("parcelas as parcelas, ");
		sql.append("valor as valor, ");
		sql.append("ip as ip, ");
		sql.append("valor_taxa_conveniencia as  valorTaxaConveniencia, adyen_merchant_reference as adyenMerchantReference, valor_juros as valorJuros,");
		sql.append("url_codigo_barra as urlCodigoBarra ");
		sql.append(" from pagamento p inner join carrinho c on c.pagamento_id = p.pagamento_id where c.status = 'PENDENTE'");
		sql.append(" and data_venda <= and p.operacao='FASTCASHSALDO' group by p.pagamento_id order by c.data_venda desc ");
		
		Query query = getSession().createSQLQuery(sql.toString());
		query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));
		return query.list();
	}

	@Override
	public Carrinho buscarPorLocalizadorCarrinho(String localizador,int idCarrinho) {
		
		// Both the locator and the cart id must match. uniqueResult gives null when nothing is
		// found.
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("localizador", localizador));
		c.add(Restrictions.eq("carrinhoId", idCarrinho));
		return (Carrinho) c.uniqueResult();
	}

	@Override
	public Carrinho buscarPorCodigo(char id) {
		return null;
	}

	@Override
	public List<CarrinhoViagemBonificadaBean> buscarPorClienteData(Cliente cliente, Integer dias, String ordenacao,
			boolean exibeCredito, boolean exibeDebito) {
		
		DateUtil date = new DateUtil();
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		StringBuilder sb = new StringBuilder();
		// Reads from the fd_ tables and joins the locality table twice, once for the origin city
		// and once for the destination city. It returns every cart of the client, ordered by
		// travel date.
		sb.append(" SELECT c.data_venda dataVenda , c.data_viagem dataViagem, c.empresa empresa, ");
		sb.append(" c.num_bilhete numBilhete, c.pontos pontos, preco, ");
		sb.append(" lo.cidade origem, ld.cidade destino, c.servico servico, c.grupo grupo ");
		sb.append(" FROM fd_carrinho c ");
		sb.append(" INNER JOIN fd_localidade lo ON c.origem_id = lo.codigo_localidade ");
		sb.append(" INNER JOIN fd_localidade ld ON c.destino_id = ld.codigo_localidade ");
		sb.append(" WHERE c.cliente_id = "+cliente.getClienteId()+" ");
		sb.append(" ORDER BY c.data_viagem ");
		
		
		// Every column, dates and numbers included, is converted to String before filling
		// CarrinhoViagemBonificadaBean.
		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("dataVenda", StringType.INSTANCE)
				.addScalar("dataViagem", StringType.INSTANCE)
				.addScalar("empresa", StringType.INSTANCE)
				.addScalar("numBilhete", StringType.INSTANCE)
				.addScalar("preco", StringType.INSTANCE)
				.addScalar("pontos", StringType.INSTANCE)
				.addScalar("origem", StringType.INSTANCE)
				.addScalar("destino", StringType.INSTANCE)
				.addScalar("servico", StringType.INSTANCE)
				.addScalar("grupo", StringType.INSTANCE)
				.setResultTransformer(
						new AliasToBeanResultTransformer(CarrinhoViagemBonificadaBean.class));
		
		List<CarrinhoViagemBonificadaBean> lsViagemBonificada = query.list();

		for(CarrinhoViagemBonificadaBean bean : lsViagemBonificada) {
		}

		return lsViagemBonificada;
	}
	

	@Override
	public String buscarSaldoAtual(Cliente cliente) {
		// Sum of the client's points still valid, as PontoClienteDetalheHibernateDAO.buscaSaldoDePontosDoCliente.
		Criteria c = this.getSession().createCriteria(PontoClienteDetalhe.class);
		c.add(Restrictions.eq("cliente", cliente));
		// A point entry counts when it has no validade or one that is today or later.
		c.add(Restrictions.or(Restrictions.isNull("validade"), Restrictions.ge("validade", new Date())));
		c.setProjection(Projections.sum("qtdPonto"));
		
		// The sum is null when no entry qualifies and is replaced by 0D, so a client without valid
		// points gets 0.0 as text. Otherwise a total such as 150 becomes 150.0.
		Double saldo = (Double) c.uniqueResult();
		return String.valueOf(saldo == null ? 0D : saldo);
	}
}
