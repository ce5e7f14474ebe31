/*
 * Reads and updates purchase rows (Carrinho, one per ticket, linked to a cliente and a pagamento)
 * and their Pagamento rows. Most lookups build Hibernate Criteria on the persistent class that
 * GenericHibernateDAO supplies. Report-style reads use native SQL whose column labels are typed
 * with addScalar and copied into beans with aliasToBean, and the bulk updates run native UPDATE
 * statements that report whether any row changed. Every method works on getSession() from the
 * factory set in the constructor, and none of them opens or commits a transaction.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.bean.BilhetesTotem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.dao.CarrinhoDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.flexbus.FlexbusService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.ws.app.bean.PassageirosApp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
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

@Repository("carrinhoDAO")
public class CarrinhoHibernateDAO extends GenericHibernateDAO<Carrinho, Long> implements CarrinhoDAO {
   /**
    * Written to only by buscarCompraPorCliente, which logs its full SQL text at info level.
    */
   private static Logger log = Logger.getLogger(CarrinhoHibernateDAO.class);

   /**
    * The factory qualified as "sessionFactory" is handed to the base class, and every getSession()
    * call in this class depends on it, so it must be set before any query method runs.
    */
   @Autowired
   public CarrinhoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
      this.setSessionFactory(factory);
   }

   /**
    * Returns every cart of the client in any status, including returned ones, newest sale first.
    */
   @Override
   public List<Carrinho> buscarPorCliente(Cliente cliente) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.addOrder(Order.desc("dataVenda"));
      return c.list();
   }

   /**
    * campoOrdenacao is used as a Carrinho property name in a descending order, not as a column
    * name, so a name that is not mapped makes the query fail when list() runs.
    */
   @Override
   public List<Carrinho> buscarPorClienteOrdenadoPorCampo(Cliente cliente, String campoOrdenacao) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.addOrder(Order.desc(campoOrdenacao));


      return c.list();
   }

   /**
    * Keeps only this client's carts for the payment that have no return date, ordered by sale
    * date, then travel date, then origem, so legs of one purchase come out in sequence.
    */
   @SuppressWarnings("unchecked")
   @Override
   public List<Carrinho> buscarPorPagamentoId(long pagamentoId, Cliente cliente) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", Long.valueOf(pagamentoId)));
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.isNull("dataDevolucao"));
      c.addOrder(Order.asc("dataVenda"));
      c.addOrder(Order.asc("dataViagem"));
      c.addOrder(Order.asc("origem"));
      return c.list();
   }

   /**
    * Same filter as buscarPorPagamentoId but with no ordering, so rows come back in whatever order
    * the database yields.
    */
   @Override
   public List<Carrinho> buscarPorPagamentoIdCancelamento(long pagamentoId, Cliente cliente) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", Long.valueOf(pagamentoId)));
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.isNull("dataDevolucao"));
      return c.list();
   }

   /**
    * Both values must match exactly, and the newest sale comes first.
    */
   @Override
   public List<Carrinho> buscarPorEmailLocalizador(String email, String localizador) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("emailComprador", email));
      c.add(Restrictions.eq("localizador", localizador));
      c.addOrder(Order.desc("dataVenda"));
      return c.list();
   }

   /**
    * Native SQL, because it joins tables that the Criteria API here does not reach: localidade
    * twice for origin and destination names, origem_destino for the company city codes, and LEFT
    * JOINs to parametros_xml and bpe so that carts with no bpe row still appear, with null bpe
    * columns. The CASE returns an empty localizador only when both left-joined rows exist. Travel
    * date is compared as text via DATE_FORMAT '%Y-%m-%d', so data must be a year-month-day string
    * with dashes in that layout.
    */
   @Override
   public List<BilhetesTotem> buscarCompraPorCliente(String cpf, String email, String data) {
      String hql = new StringBuilder("").append("\tSELECT DISTINCT ").append("\t\t\tod.cod_cidade_empresa_origem AS CODORIGEM, ").append("\t\t\tod.cod_cidade_empresa_destino AS CODDESTINO, ").append("\t\t\tl1.cidade AS CIDADEORIGEM, ").append("\t\t\tl2.cidade AS CIDADEDESTINO, ").append("\t\t\tl1.estado AS UFORIGEM, ").append("\t\t\tl2.estado AS UFDESTINO, ").append("\t\t\tca.status AS STATUS, ").append("\t\t\tca.servico AS SERVICO, ").append("\t\t\tca.data_viagem AS DATAVIAGEM, ").append("\t\t\tca.data_venda AS DATAVENDA, ").append("\t\t\tca.poltrona AS POLTRONA, ").append("\t\t\tca.num_bilhete AS NUMEROBILHETE, ").append("\t\t\tca.nome_passageiro AS NOMEPASSAGEIRO, ").append("\t\t\tca.carrinho_id AS carrinhoId, ").append("\t\t\tca.documento_passageiro AS DOCUMENTO, ").append("\t\t\tca.classe AS CLASSE, ").append("\t  \t\t(CASE ").append("\t   \t\tWHEN (p.parametros_xml_id IS NOT NULL AND  b.bpe_id IS NOT NULL)  ").append("\t    \t\tTHEN ").append("\t \t\t\t\t''  ").append("\t  \t\t\tELSE ca.localizador ").append("\t \t\tEND) as localizador, ").append("\t\t\tb.qrcode AS QRCODE, ").append("\t\t\tb.qrcode_bpe AS QRCODEBPE, ").append("\t\t\tb.protocolo_autorizacao AS PROTOCOLOAUTORIZACAO, ").append("\t\t\tb.numero_bpe AS NUMEROBPE, ").append("\t\t\tb.serie AS SERIE, ").append("\t\t\tb.chave_bpe AS CHAVEBPE, ").append("\t\t\tb.telefone_empresa AS TELEFONEEMPRESA, ").append("\t\t\tb.cabecalho_emitente_bairro AS CABECALHOEMITENTEBAIRRO, ").append("\t\t\tb.cabecalho_emitente_cidade AS CABECALHOEMITENTECIDADE, ").append("\t\t\tb.cabecalho_emitente_endereco AS CABECALHOEMITENTEENDERECO, ").append("\t\t\tb.cabecalho_emitente_numero AS CABECALHOEMITENTENUMERO, ").append("\t\t\tb.cabecalho_emitente_razaoSocial AS CABECALHOEMITENTERAZAOSOCIAL, ").append("\t\t\tb.cabecalho_emitente_cnpj AS CABECALHOEMITENTECNPJ, ")
              .append("\t\t\tb.cabecalho_emitente_uf AS CABECALHOEMITENTEUF ").append("\tFROM carrinho ca ").append("\t\tINNER JOIN cliente cli ON cli.cliente_id = ca.cliente_id ").append("\t\tINNER JOIN localidade l1 ON (l1.localidade_id = ca.origem_id) ").append("\t\tINNER JOIN localidade l2 ON (l2.localidade_id = ca.destino_id) ").append("\t\tINNER JOIN origem_destino od ON (od.cod_localidade_origem = l1.localidade_id AND od.cod_localidade_destino = l2.localidade_id) ")
              .append("\t\tLEFT JOIN parametros_xml p ON (p.grupo = ca.grupo AND p.interface_venda_id=3) ")
              .append("\t\tLEFT JOIN bpe b ON (ca.carrinho_id = b.carrinho_id) ").append("\tWHERE cli.documento = :cpf").append(" \t\tAND cli.email = :email").append(" \t\tAND (DATE_FORMAT(ca.data_viagem, '%Y-%m-%d') = :data").append(" \t\tAND ca.status = 'CONFIRMADA' ").append(" \t\tOR ca.status = 'VENDA_EM_ABERTO') ").toString();

      log.info("Sql buscar passagens TotenSRVP: " + hql);
      // Each addScalar name selects a result column by its label (JDBC column lookup ignores case)
      // and is then used by aliasToBean as the BilhetesTotem property name. carrinhoId is read as
      // Integer and every other column, including both dates, as String. A column label left out
      // of this list is not copied into the bean.
      List<BilhetesTotem> model = this.getSession().createSQLQuery(hql).addScalar("codOrigem",StringType.INSTANCE).addScalar("codDestino",StringType.INSTANCE).addScalar("cidadeOrigem", StringType.INSTANCE).addScalar("cidadeDestino",StringType.INSTANCE).addScalar("ufOrigem",StringType.INSTANCE).addScalar("ufDestino",StringType.INSTANCE).addScalar("status",StringType.INSTANCE).addScalar("carrinhoId",IntegerType.INSTANCE).addScalar("servico",StringType.INSTANCE).addScalar("localizador",StringType.INSTANCE).addScalar("dataViagem",StringType.INSTANCE).addScalar("dataVenda",StringType.INSTANCE).addScalar("poltrona",StringType.INSTANCE).addScalar("numerobilhete",StringType.INSTANCE).addScalar("classe",StringType.INSTANCE).addScalar("nomePassageiro",StringType.INSTANCE).addScalar("documento",StringType.INSTANCE).addScalar("qrcode",StringType.INSTANCE).addScalar("qrcodeBpe",StringType.INSTANCE).addScalar("protocoloAutorizacao",StringType.INSTANCE).addScalar("numeroBpe",StringType.INSTANCE).addScalar("serie",StringType.INSTANCE).addScalar("chaveBPe",StringType.INSTANCE).addScalar("telefoneEmpresa",StringType.INSTANCE).addScalar("cabecalhoEmitenteBairro",StringType.INSTANCE).addScalar("cabecalhoEmitenteCidade",StringType.INSTANCE).addScalar("cabecalhoEmitenteUf",StringType.INSTANCE).addScalar("cabecalhoEmitenteCnpj",StringType.INSTANCE).addScalar("cabecalhoEmitenteEndereco",StringType.INSTANCE).addScalar("cabecalhoEmitenteNumero",StringType.INSTANCE).addScalar("cabecalhoEmitenteRazaoSocial",StringType.INSTANCE).setParameter("cpf", cpf).setParameter("email", email).setParameter("data", data).setResultTransformer(Transformers.aliasToBean(BilhetesTotem.class)).list();
      return model;
   }

   /**
    * Matches ticket number, localizador and the model's client id. It orders by carrinhoId
    * ascending and takes element 0, so the lowest id wins when several rows match.
    * model.getCliente() must be non-null, and an empty result makes get(0) throw
    * IndexOutOfBoundsException rather than return null.
    */
   @Override
   public Carrinho buscarBilheteTransferencia(Carrinho model) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("numBilhete", model.getNumBilhete()));
      c.add(Restrictions.eq("localizador", model.getLocalizador()));
      c.add(Restrictions.eq("cliente.clienteId", model.getCliente().getClienteId()));
      c.addOrder(Order.asc("carrinhoId"));
      return (Carrinho) c.list().get(0);
   }

   /**
    * Same ordering and returned-date filter as buscarPorPagamentoId, but keyed on localizador
    * instead of client.
    */
   @Override
   public List<Carrinho> buscarPorIdLocalizador(long idPagamento, String localizador) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", Long.valueOf(idPagamento)));
      c.add(Restrictions.eq("localizador", localizador));
      c.add(Restrictions.isNull("dataDevolucao"));
      c.addOrder(Order.asc("dataVenda"));
      c.addOrder(Order.asc("dataViagem"));
      c.addOrder(Order.asc("origem"));
      return c.list();
   }

   /**
    * Accepts only CONFIRMADA, DEVOLVIDA or NEGADO_RISCO carts of this client with this transaction
    * id, whose dataVenda is at or after DateUtil.somarHora(now, -6). uniqueResult returns null
    * when nothing matches and throws NonUniqueResultException when more than one row does.
    */
   @Override
   public Carrinho buscarPorIdLocalizador(Cliente cliente, String transacaoId) {
      DateUtil du = new DateUtil();
      String[] status = {StatusOperacao.CONFIRMADA, StatusOperacao.DEVOLVIDA, StatusOperacao.NEGADO_RISCO};
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.eq("transacaoId", transacaoId));
      c.add(Restrictions.in("status", status));
      c.add(Restrictions.ge("dataVenda", du.somarHora(new Date(), -6)));
      c.addOrder(Order.desc("dataVenda"));
      return (Carrinho) c.uniqueResult();
   }

   /**
    * Each argument adds an equality only when it is non-null and non-empty. With all three empty,
    * no restriction is added and every carrinho row is returned.
    */
   @Override
   public List<Carrinho> buscarPagamentoPorLocalizador(String localizador, String numBilhete, String nomePassageiro) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());

      if (localizador != null && !localizador.equals(""))
         c.add(Restrictions.eq("localizador", localizador));

      if (numBilhete != null && !numBilhete.equals(""))
         c.add(Restrictions.eq("numBilhete", numBilhete));

      if (nomePassageiro != null && !nomePassageiro.equals(""))
         c.add(Restrictions.eq("nomePassageiro", nomePassageiro));


      return c.list();
   }

   /**
    * Updates every cart of the payment whose retorno_analise_risco row carries this transaction
    * id, so one call can change several tickets.
    */
   @Override
   public void atualizarStatusCarrinho(String transactionId, String status) {
      StringBuilder sql = new StringBuilder("update carrinho c ");
      sql.append("inner join pagamento p on c.pagamento_id=p.pagamento_id ");
      sql.append("inner join retorno_analise_risco r on r.pagamento_id=p.pagamento_id ");
      sql.append("set c.status=:status");
      // The status is compared ignoring case, so "risco negado" also stamps data_devolucao.
      if (status.equalsIgnoreCase("RISCO NEGADO"))
         sql.append(", c.data_devolucao=:dataDevolucao");
      sql.append(" where r.transaction_id=:transactionId ");

      Query query = getSession().createSQLQuery(sql.toString());
      query.setParameter("status", status);
      // Uses the same test as the SQL branch above, so dataDevolucao is bound only when its
      // placeholder exists. Binding a parameter missing from the SQL, or leaving one unbound,
      // makes Hibernate reject the query.
      if (status.equalsIgnoreCase("RISCO NEGADO"))
         query.setParameter("dataDevolucao", new Date());
      query.setParameter("transactionId", transactionId);

      query.executeUpdate();
   }

   /**
    * Loads the Pagamento by primary key through Criteria, returning null when no row has that id.
    */
   @Override
   public Pagamento buscarValoresPagamentoPorTransacao(Long idPagamento) {
      Criteria c = getSession().createCriteria(Pagamento.class);
      c.add(Restrictions.eq("pagamentoId", idPagamento));
      return (Pagamento) c.uniqueResult();
   }

   /**
    * Unlike buscarPorPagamentoId, carts with a return date are included, and there is no client
    * filter.
    */
   @SuppressWarnings("unchecked")
   @Override
   public List<Carrinho> buscarCarrinhoPorPagamentoId(Long pagamentoId) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
      c.addOrder(Order.asc("dataVenda"));
      c.addOrder(Order.asc("dataViagem"));
      return c.list();
   }

   /**
    * Restricts to the gateway literal and the given nsu. uniqueResult gives null on no match and
    * throws if two payments share the nsu.
    */
   @Override
   public Pagamento buscarPagamentoFastCash(String nsu) {
      Criteria c = getSession().createCriteria(Pagamento.class);
      c.add(Restrictions.eq("gateway", "FastCash"));
      c.add(Restrictions.eq("nsu", nsu));

      return (Pagamento) c.uniqueResult();
   }

   /**
    * Status is compared to the literal "Review" with exact case.
    */
   @SuppressWarnings("unchecked")
   @Override
   public List<Carrinho> buscarPorIdPagamentoReview(long pagamentoId) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", pagamentoId));
      c.add(Restrictions.eq("status", "Review"));
      return c.list();
   }

   /**
    * All carts of the payment in any status and unordered.
    */
   @Override
   public List<Carrinho> buscarPorIdPagamento(Long idPagamento) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", idPagamento));
      return c.list();
   }

   /**
    * Atualiza o campo 'sitef_nsu_host' da tabela 'pagamento' com o nsu host retornado pelo pagamento
    */
   @Override
   public boolean atualizarNsuHostPeloNsu(String adyenMerchantReference, String sitefNsuHost) {
      // Matching is on the merchant reference column, not on nsu. Every pagamento row with that
      // reference gets the new value, and the method returns true when at least one row changed.
      StringBuilder sql = new StringBuilder("update pagamento p ");
      sql.append("set p.sitef_nsu_host=:sitefNsuHost ");
      sql.append("where p.adyen_merchant_reference=:adyenMerchantReference ");
      Query query = this.getSession().createSQLQuery(sql.toString());
      query.setParameter("sitefNsuHost", sitefNsuHost);
      query.setParameter("adyenMerchantReference", adyenMerchantReference);
      if (query.executeUpdate() > 0) {
         return true;
      }
      return false;
   }

   /**
    * Atualiza o campo 'num_autorizacao' da tabela 'pagamento' com a autorizacao retornado pelo pagamento
    */
   @Override
   public boolean atualizarAutorizacaoPagamento(Pagamento pagamento) {
      // Only num_autorizacao changes, and the row is located by pagamentoId. It returns false when
      // no pagamento has that id.
      StringBuilder sql = new StringBuilder("update pagamento p ");
      sql.append("set p.num_autorizacao=:autorizacao ");
      sql.append("where p.pagamento_id=:idPagamento ");
      Query query = this.getSession().createSQLQuery(sql.toString());
      query.setParameter("autorizacao", pagamento.getNumAutorizacao());
      query.setParameter("idPagamento", pagamento.getPagamentoId());
      if (query.executeUpdate() > 0) {
         return true;
      }
      return false;
   }

   /**
    * Confirmed carts of the payment; the status literal must match exactly.
    */
   @Override
   public List<Carrinho> buscarPorIdPagamentoAprovados(Long idPagamento) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.add(Restrictions.eq("pagamento.pagamentoId", idPagamento));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      return c.list();
   }

   /**
    * Counts CONFIRMADA carts of the grupo sold at or after date. With a rowCount projection,
    * uniqueResult yields a Long even when the count is zero.
    */
   @Override
   public boolean isTransacaoConfirmada(Date date, String grupo) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.setProjection(Projections.rowCount());
      c.add(Restrictions.ge("dataVenda", date));
      c.add(Restrictions.eq("grupo", grupo));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      long count = (Long) c.uniqueResult();

      if (count > 0)
         return true;

      return false;
   }

   /**
    * Builds the commission report SQL from optional filters. exibeTodas selects between "where 1 =
    * 1" and a CONFIRMADA filter, so each later clause can start with "and". exibeTodas is a
    * Boolean that is unboxed, so null throws NullPointerException.
    */
   @SuppressWarnings("unchecked")
   @Override
   public List<CarrinhoComissaoBean> buscarPorEmpresaComissaoOperador(String idOperador, String empresa, String origem, String destino,
                                                               String dataInicio, String dataFim, String autorizacao, String nsu, Boolean exibeTodas) {


       StringBuilder sql = new StringBuilder();
      sql = new StringBuilder();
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

      if (exibeTodas) {
         sql.append("where 1 = 1 ");
      } else {
         sql.append("where c.status = 'CONFIRMADA' ");
      }

      // An operator filter is added only when idOperador is non-empty and is not "t" in any case;
      // otherwise carts of all operators are listed.
      if (idOperador != null && !idOperador.isEmpty() && !idOperador.equalsIgnoreCase("t")) {
         sql.append("and vo.operador_id = :idOperador ");
      }

      if (dataInicio != null && !dataInicio.isEmpty()) {
         if (dataFim != null && !dataFim.isEmpty()) {
            sql.append("and c.data_venda between  :dataInicio and :dataFim ");
         }else {
            sql.append("and c.data_venda > :dataInicio ");
         }
      }


      if (dataFim != null && !dataFim.isEmpty() && (dataInicio == null || dataInicio.isEmpty())) {
         sql.append("and c.data_venda < :dataFim ");
      }

      // Null skips the filter, but an empty string becomes the pattern "%%" once bound, which
      // matches any non-null nsu. autorizacao behaves the same way.
      if (nsu != null) {
         sql.append("and p.nsu like :nsu ");
      }

      if (autorizacao != null) {
         sql.append("and p.num_autorizacao like :autorizacao ");
      }

      // pagamento_id and tarifa are selected but have no addScalar entry, so they are not read
      // into CarrinhoComissaoBean. Only the seven listed aliases reach the bean.
      Query query = getSession().createSQLQuery(sql.toString())
              .addScalar("empresa", StringType.INSTANCE)
              .addScalar("nsu",StringType.INSTANCE)
              .addScalar("comissaoOperador",BigDecimalType.INSTANCE)
              .addScalar("autorizacao", StringType.INSTANCE)
              .addScalar("status", StringType.INSTANCE)
              .addScalar("dtVenda", DateType.INSTANCE)
              .addScalar("preco", BigDecimalType.INSTANCE);

      // filter values are bound as parameters instead of being concatenated into the SQL
      if (idOperador != null && !idOperador.isEmpty() && !idOperador.equalsIgnoreCase("t")) {
         query.setParameter("idOperador", idOperador);
      }
      // dataInicio is bound whenever it is present, which covers both the BETWEEN and greater-than
      // branches. dataFim is bound the same way for BETWEEN and less-than, so every placeholder
      // the SQL received gets a value.
      if (dataInicio != null && !dataInicio.isEmpty()) {
         query.setParameter("dataInicio", dataInicio);
      }
      if (dataFim != null && !dataFim.isEmpty()) {
         query.setParameter("dataFim", dataFim);
      }
      if (nsu != null) {
         query.setParameter("nsu", "%" + nsu + "%");
      }
      if (autorizacao != null) {
         query.setParameter("autorizacao", "%" + autorizacao + "%");
      }
      query.setResultTransformer(Transformers.aliasToBean(CarrinhoComissaoBean.class));

      List<CarrinhoComissaoBean> lsCarrinhoRelatorioCarrinhoBean = (List<CarrinhoComissaoBean>) query.list();

      for (CarrinhoComissaoBean carrinhoBean : lsCarrinhoRelatorioCarrinhoBean) {

         // Rounds each price to cents, HALF_UP: 12.345 becomes 12.35 and 12.344 becomes 12.34. A
         // row with a null price would throw NullPointerException here.
         BigDecimal preco = carrinhoBean.getPreco().setScale(2, RoundingMode.HALF_UP);
         carrinhoBean.setPreco(preco);
      }

      return lsCarrinhoRelatorioCarrinhoBean;
   }

   /**
    * Lists payments that have carts of this client and whose pendente column equals
    * statusPendencia. Both values are written into the SQL text as numbers rather than bound.
    */
   @Override
   public List<Pagamento> buscarPagamentosPorStatusPendentes(Cliente c, Integer statusPendencia) {
     StringBuilder sql = new StringBuilder();
     sql.append("select p.pagamento_id as pagamentoId, gateway as gateway, p.empresa_sigla as empresaSigla, cartao_nome as cartaoNome, " +
             "cartao_numero as cartaoNumero, num_autorizacao as numAutorizacao, nsu as nsu, cielo_tid as cieloTid, " +
             "sitef_nsu_host as sitefNsuHost, operadora AS operadora, parcelas as parcelas, valor as valor, ip as ip, valor_taxa_conveniencia as " +
             " valorTaxaConveniencia "
);

      sql.append("from pagamento p ");
      sql.append("inner join carrinho c on c.pagamento_id = p.pagamento_id ");
      sql.append("inner join cliente cl on c.cliente_id = cl.cliente_id ");
      sql.append("where ");
      sql.append(" c.cliente_id = "+c.getClienteId());
      sql.append(" and p.pendente = " + statusPendencia);
      // Grouping by pagamento_id turns a payment with three carts into one row, and ordering by
      // c.data_venda puts newer sales first.
      sql.append(" group by p.pagamento_id order by c.data_venda desc ");

      // escalaresPagamento types the columns, and aliasToBean then fills one Pagamento per row.
      Query query = escalaresPagamento(getSession().createSQLQuery(sql.toString()));
      query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));

      return query.list();
   }

   @Override
   public List<Pagamento> buscarPagamentosPendentesFlexBus(Cliente c) {
      // Delegates with the pending-status constant defined by FlexbusService as the pendente
      // value.
      return buscarPagamentosPorStatusPendentes(c, FlexbusService.STATUS_PAGAMENTO_PENDENTE_FLEXBUS);
   }

   @Override
   public List<Pagamento> buscarPagamentosPendentesPorCliente(Cliente c) {
      // Delegates with 1 as the pendente value to match.
      Integer statusPagamentoPendente = 1;
      return buscarPagamentosPorStatusPendentes(c, statusPagamentoPendente);
   }

   /**
    * Same columns and grouping as buscarPagamentosPorStatusPendentes, with no pendente filter and
    * no join to cliente.
    */
   @Override
   public List<Pagamento> buscarPagamentosPorCliente(Cliente c) {
      StringBuilder sql = new StringBuilder();
      sql.append("select p.pagamento_id as pagamentoId, gateway as gateway, p.empresa_sigla as empresaSigla, " +
              "cartao_nome as cartaoNome, cartao_numero as cartaoNumero, num_autorizacao as numAutorizacao, " +
              "nsu as nsu, cielo_tid as cieloTid, sitef_nsu_host as sitefNsuHost, operadora AS operadora, " +
              "parcelas as parcelas, valor as valor, ip as ip, valor_taxa_conveniencia as  valorTaxaConveniencia " +
              "from pagamento p " +
              "inner join carrinho c on c.pagamento_id = p.pagamento_id " +
              "where c.cliente_id = "+c.getClienteId()+" group by p.pagamento_id order by c.data_venda desc ");

      Query query = escalaresPagamento(getSession().createSQLQuery(sql.toString()));
      query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));

      return query.list();
   }

   /** Tipos dos campos do Pagamento das consultas acima (sem eles o id BIGINT volta como BigInteger). */
   private static SQLQuery escalaresPagamento(SQLQuery query) {
      // The scalars given without a type take their Hibernate type from the result metadata. Each
      // name must equal an alias in the SELECT of both callers, and any alias not listed here is
      // dropped from the bean.
      return query.addScalar("pagamentoId", LongType.INSTANCE).addScalar("gateway").addScalar("empresaSigla").addScalar("cartaoNome")
            .addScalar("cartaoNumero").addScalar("numAutorizacao").addScalar("nsu").addScalar("cieloTid").addScalar("sitefNsuHost")
            .addScalar("operadora").addScalar("parcelas", IntegerType.INSTANCE).addScalar("valor", DoubleType.INSTANCE).addScalar("ip")
            .addScalar("valorTaxaConveniencia", DoubleType.INSTANCE);
   }


   @Override
   public List<PassageirosApp> buscarPassageirosFrequentes(Cliente cli, int qtd){
      // Counts this client's confirmed carts per nome_passageiro and keeps the qtd most frequent
      // names. Null num_fidelidade and documento_comprador become ''. cpfPassageiro and
      // telefonePassageiro are both filled from documento_comprador.
      StringBuilder hql= new StringBuilder("select nome_passageiro as nomePassageiro,documento_passageiro as documentoPassageiro,CASE WHEN num_fidelidade is null THEN '' ELSE  num_fidelidade END as numFidelidade,CASE WHEN documento_comprador is null THEN '' ELSE  documento_comprador END as cpfPassageiro,CASE WHEN documento_comprador is null THEN '' ELSE  documento_comprador END as telefonePassageiro,count(*) as quantidade from carrinho ");
     hql.append(" WHERE cliente_id = ").append(cli.getClienteId().toString());
     hql.append(" AND status = 'CONFIRMADA' ");
     hql.append(" group by nome_passageiro ");
     hql.append(" order by quantidade desc ");
     hql.append(" limit ").append(qtd);

      // quantidade is a COUNT but is read as String, matching the PassageirosApp property type it
      // is copied into.
      Query query = getSession().createSQLQuery(hql.toString())
              .addScalar("nomePassageiro", StringType.INSTANCE)
              .addScalar("documentoPassageiro",StringType.INSTANCE)
              .addScalar("numFidelidade",StringType.INSTANCE)
              .addScalar("cpfPassageiro", StringType.INSTANCE)
              .addScalar("telefonePassageiro", StringType.INSTANCE)
              .addScalar("quantidade", StringType.INSTANCE);
      query.setResultTransformer(Transformers.aliasToBean(PassageirosApp.class));
     return  query.list();
   }


   /**
    * Confirmed sales dated up to now, newest first. setMaxResults caps the list at limite rows,
    * e.g. 5 gives at most five carts.
    */
   @Override
   public List<Carrinho> buscarUltimasCompras(Cliente cliente, int limite) {
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.le("dataVenda", new Date()));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      c.addOrder(Order.desc("dataVenda"));
      c.setMaxResults(limite);
      return c.list();
   }

   /**
    * Trips departing now or later whose status is confirmed, returned, or denied by operator or
    * risk, ordered by sale date rather than travel date.
    */
   @Override
   public List<Carrinho> buscarViagensFuturas(Cliente cliente) {
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.ge("dataViagem", new Date()));
      c.add(Restrictions.in("status", new String[]{StatusOperacao.CONFIRMADA, StatusOperacao.DEVOLVIDA, StatusOperacao.NEGADO_OPERADORA,
              StatusOperacao.NEGADO_RISCO}));
      c.addOrder(Order.desc("dataVenda"));
      return c.list();
   }

   /**
    * clienteId is parsed with Integer.valueOf, so a non-numeric string throws
    * NumberFormatException. A trip qualifies only if it both departs at or after dataInicial and
    * arrives at or before dataFinal.
    */
   @Override
   public List<Carrinho> buscarProximaViagemPorIntevalo(String clienteId, Date dataInicial, Date dataFinal) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente.clienteId", Integer.valueOf(clienteId)));
      c.add(Restrictions.ge("dataViagem", dataInicial));
      c.add(Restrictions.le("dataChegada", dataFinal));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      c.addOrder(Order.desc("dataViagem"));
      return c.list();
   }

   /**
    * Selects confirmed trips in progress at data: departure at or before it and arrival at or
    * after it. A trip from 08:00 to 14:00 matches a data of 10:00.
    */
   @Override
   public List<Carrinho> buscarBilheteTransferencia(String clienteId, Date data) {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente.clienteId", Integer.valueOf(clienteId)));
      c.add(Restrictions.le("dataViagem", data));
      c.add(Restrictions.ge("dataChegada", data));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      c.addOrder(Order.desc("dataViagem"));
      return c.list();
   }

   /**
    * Payments with a PENDENTE cart sold at or before data and the given operacao literal, one row
    * per payment. The scalar list repeats escalaresPagamento and adds adyenMerchantReference,
    * valorJuros and urlCodigoBarra, which that helper does not declare.
    */
   @Override
   public List<Pagamento> buscarPorPendeteData(String data) {
        StringBuilder sql = new StringBuilder();
     sql.append("select p.pagamento_id as pagamentoId, gateway as gateway, p.empresa_sigla as empresaSigla, cartao_nome as cartaoNome, cartao_numero as cartaoNumero, num_autorizacao as numAutorizacao, nsu as nsu, cielo_tid as cieloTid, sitef_nsu_host as sitefNsuHost, operadora AS operadora, parcelas as parcelas, valor as valor, ip as ip, valor_taxa_conveniencia as  valorTaxaConveniencia, adyen_merchant_reference as adyenMerchantReference, valor_juros as valorJuros" );
     sql.append(",url_codigo_barra as urlCodigoBarra");
     sql.append("  from pagamento p ");
     sql.append("inner join carrinho c on c.pagamento_id = p.pagamento_id ");
     sql.append("where c.status = 'PENDENTE' and data_venda <= :data and p.operacao='FASTCASHSALDO' group by p.pagamento_id order by c.data_venda desc ");
     // tipos dos campos do Pagamento (sem eles o id BIGINT volta como BigInteger)
     Query query = getSession().createSQLQuery(sql.toString()).addScalar("pagamentoId", LongType.INSTANCE).addScalar("gateway").addScalar("empresaSigla")
           .addScalar("cartaoNome").addScalar("cartaoNumero").addScalar("numAutorizacao").addScalar("nsu").addScalar("cieloTid").addScalar("sitefNsuHost")
           .addScalar("operadora").addScalar("parcelas", IntegerType.INSTANCE).addScalar("valor", DoubleType.INSTANCE).addScalar("ip")
           .addScalar("valorTaxaConveniencia", DoubleType.INSTANCE).addScalar("adyenMerchantReference").addScalar("valorJuros", DoubleType.INSTANCE)
           .addScalar("urlCodigoBarra");
     // data is bound as the given string and compared against data_venda by the database.
     query.setParameter("data", data);
     query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));
     return query.list();
   }

   @Override
   public List<Carrinho> buscarPorViagemRealizada() {
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      // Fixed client id 1 with confirmed status; no date condition is applied despite the method
      // name.
      c.add(Restrictions.eq("cliente.clienteId",1));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      return c.list();
   }

   @Override
   public List<Integer> buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem() {
      StringBuilder sql = new StringBuilder();
      sql.append("select p.pagamento_id as pagamentoId, gateway as gateway, p.empresa_sigla as empresaSigla, cartao_nome as cartaoNome, cartao_numero as cartaoNumero, num_autorizacao as numAutorizacao, nsu as nsu, cielo_tid as cieloTid, sitef_nsu_host as sitefNsuHost, operadora AS operadora, parcelas as parcelas, valor as valor, ip as ip, valor_taxa_conveniencia as  valorTaxaConveniencia, adyen_merchant_reference as adyenMerchantReference, valor_juros as valorJuros" );
      sql.append(",url_codigo_barra as urlCodigoBarra");
      sql.append("  from pagamento p ");
      sql.append("inner join carrinho c on c.pagamento_id = p.pagamento_id ");
      sql.append("where c.status = 'PENDENTE' and data_venda <= and p.operacao='FASTCASHSALDO' group by p.pagamento_id order by c.data_venda desc ");
      Query query = getSession().createSQLQuery(sql.toString());
      query.setResultTransformer(Transformers.aliasToBean(Pagamento.class));
      return query.list();
   }

   /**
    * Both localizador and id must match. The result is null when nothing does.
    */
   @Override
   public Carrinho buscarPorLocalizadorCarrinho(String localizador, int idCarrinho) {
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("localizador", localizador));
      c.add(Restrictions.eq("carrinhoId", idCarrinho));
      return (Carrinho) c.uniqueResult();
   }

   @Override
   public int buscarTransacaoConfirmadaMensal(Cliente cliente) {
      // Month bounds come from DateUtil.obterDataIncioFimMes, called with true for the start and
      // false for the end. The new Date() values assigned first are overwritten.
      DateUtil du = new DateUtil();
      Date dataInicio = new Date();
      dataInicio = du.obterDataIncioFimMes(true);

      Date dataFim = new Date();
      dataFim = du.obterDataIncioFimMes(false);

      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.ge("dataVenda", dataInicio));
      c.add(Restrictions.le("dataVenda", dataFim));
      c.add(Restrictions.eq("status", StatusOperacao.CONFIRMADA));

      // Returns the number of confirmed carts of the client sold between the two bounds, both
      // inclusive, by taking the size of the listed rows; no rows gives 0.
      if (c.list().isEmpty()) {
         return 0;
      }

      return c.list().size();

   }

   @Override
   public boolean existeReservasAberta(Cliente cliente, String data, String servico) {
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      // data must match "dd/MM/yyyy HH:mm". On a ParseException the stack trace is printed and no
      // travel-date restriction is added, so the check then covers reservations on any date for
      // that servico.
      SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
      try {
         c.add(Restrictions.eq("dataViagem", sf.parse(data)));
      } catch (ParseException e) {
         e.printStackTrace();
      }
      c.add(Restrictions.eq("servico", servico));
      c.add(Restrictions.eq("status", StatusOperacao.RESERVADA));

      // True when at least one RESERVADA cart matches client, servico and, if parsed, the travel
      // date.
      if (c.list().isEmpty()) {
         return false;
      }
      return true;
   }

   @Override
   public List<Carrinho> buscarReservasPorCliente(Cliente cliente) {
      // Covers the three reservation statuses, newest sale first.
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.in("status", new String[]{StatusOperacao.RESERVADA, StatusOperacao.RESERVA_CONFIRMADA,
              StatusOperacao.RESERVA_CANCELADA}));
      c.addOrder(Order.desc("dataVenda"));
      return c.list();
   }


   @Override
   public List<Carrinho> buscarPagamentosPendentes(Cliente cliente, Pagamento pagamento) {
      // Returns every cart of the client on that payment, whatever its status.
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente", cliente));
      c.add(Restrictions.eq("pagamento", pagamento));
      return c.list();
   }

   @Override
   public Carrinho buscarPorTransacaoId(int clienteId, String transacaoId) {
      // Only a CONFIRMADA cart qualifies. uniqueResult returns null on no match and throws if
      // several rows match.
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("cliente.clienteId", clienteId));
      c.add(Restrictions.eq("transacaoId", transacaoId));
      c.add(Restrictions.eq("status", StatusOperacao.CONFIRMADA));
      c.addOrder(Order.desc("dataVenda"));
      return (Carrinho) c.uniqueResult();
   }

   @Override
   public boolean atualizarAutorizacaoPendente(Pagamento pagamento) {
      StringBuilder sql = new StringBuilder("update pagamento p ");
      sql.append("set p.nsu=:nsu, ");
      sql.append(" p.sitef_nsu_host=:nsuhost, ");
      sql.append(" p.gateway=:gateway, ");
      sql.append(" p.num_autorizacao=:numautorizacao, ");
      sql.append(" p.empresa_sigla=:empresasigla, ");
      sql.append(" p.cartao_nome=:cartaonome, ");
      sql.append(" p.cartao_numero=:cartaonumero, ");
      sql.append(" p.ip=:ip, ");
      sql.append(" p.operadora=:operadora, ");
      sql.append(" p.pendente=:pendente, ");
      sql.append(" p.adyen_merchant_reference=:adyenMerchantReference ");
      sql.append(" where p.pagamento_id=:idPagamento ");
      Query query = this.getSession().createSQLQuery(sql.toString());
      query.setParameter("nsu", pagamento.getNsu());
      query.setParameter("nsuhost", pagamento.getSitefNsuHost());
      query.setParameter("gateway", pagamento.getGateway());
      query.setParameter("numautorizacao", pagamento.getNumAutorizacao());
      query.setParameter("empresasigla", pagamento.getEmpresaSigla());
      query.setParameter("cartaonome", pagamento.getCartaoNome());
      query.setParameter("cartaonumero", pagamento.getCartaoNumero());
      query.setParameter("ip", pagamento.getIp());
      query.setParameter("operadora", pagamento.getOperadora());
      query.setParameter("pendente", 0);
      query.setParameter("adyenMerchantReference", pagamento.getAdyenMerchantReference());
      query.setParameter("idPagamento", pagamento.getPagamentoId());
      if (query.executeUpdate() > 0)
         return true;
      return false;
   }

   @Override
   public List<Carrinho> buscarPassagensConexaoVinculadas(int carrinhoIdOriginal, String totalbusNumOperacion, String docPassageiro) {
      // Finds the other carts that share the operation number and passenger document, leaving out
      // carrinhoIdOriginal itself. Carts of any status are included.
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("totalbusNumOperacion", totalbusNumOperacion));
      c.add(Restrictions.eq("documentoPassageiro", docPassageiro));
      c.add(Restrictions.ne("carrinhoId", carrinhoIdOriginal));
      return c.list();
   }

   @Override
   public List<Carrinho> buscarPassagensPorTotalbusNumOperacion(String totalbusNumOperacion) {
      // Only carts still in the StatusOperacao.RESERVADA_FLEXBUS status are returned.
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("totalbusNumOperacion", totalbusNumOperacion));
      c.add(Restrictions.eq("status", StatusOperacao.RESERVADA_FLEXBUS));

      return c.list();
   }

   @Override
   public List<Carrinho> buscarPassagensConfirmadasPorAdyenPspReference(String pspReference) {

      // Filters through the pagamento association on its psp reference property and keeps
      // confirmed carts only.
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("pagamento.adyenPspReference", pspReference));
      c.add(Restrictions.eq("status", "CONFIRMADA"));
      return c.list();

   }

   @Override
   public boolean isUltimaPassagemByPagamento(Long idPagamento) {

      // Counts confirmed carts still on the payment and returns true only when there are none. A
      // payment with two confirmed carts gives false, and one whose carts are all in other
      // statuses gives true.
      Criteria c = getSession().createCriteria(this.getPersistentClass());
      c.setProjection(Projections.rowCount());
      c.add(Restrictions.eq("pagamento.pagamentoId",idPagamento));
      c.add(Restrictions.eq("status","CONFIRMADA"));

      long count = (Long) c.uniqueResult();
      return count == 0;

   }

   @SuppressWarnings("unchecked")
   @Override
   public List<Carrinho> buscarPorClienteIdTotalbus(Integer clienteIdTotalbus) {
      // Matches on the client id from the external system stored on the cart, not on the cliente
      // association, newest sale first.
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("clienteIdTotalbus", clienteIdTotalbus));
      c.addOrder(Order.desc("dataVenda"));
      return c.list();
   }

   @Override
   public List<Carrinho> buscarPorIdCarrinho(Long id) {
      // Returns a list that is empty when the cart is missing or has a return date.
      Criteria c = this.getSession().createCriteria(this.getPersistentClass());
      c.add(Restrictions.eq("carrinhoId", id));
      c.add(Restrictions.isNull("dataDevolucao"));
      c.addOrder(Order.desc("dataVenda"));

      return c.list();
   }

   /**
    * Native SQL that joins cliente and maps each row to a full Carrinho through addEntity, which
    * needs c.* to supply every mapped column. One login value is compared against login, documento
    * and email, so a client matching on any of the three is included.
    */
   @Override
   public List<Carrinho> listaBilheteBancoWebPeloLogin(String login){
      StringBuilder sb = new StringBuilder();
      sb.append("SELECT c.* ");
      sb.append("FROM carrinho c ");
      sb.append("JOIN cliente cli on c.cliente_id = cli.cliente_id ");
      sb.append("WHERE cli.login = :login ");
      sb.append("OR cli.documento = :login ");
      sb.append("OR cli.email = :login ");
      Query query =this.getSession().createSQLQuery(sb.toString()).addEntity(Carrinho.class);
      query.setParameter("login", login);
      @SuppressWarnings("unchecked")
      List<Carrinho> lsCarrinho = query.list();

      return lsCarrinho;
   }

}
