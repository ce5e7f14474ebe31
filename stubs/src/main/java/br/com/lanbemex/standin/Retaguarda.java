// Stand-in state of the ticket back-end (TotalBus and RJ API are two protocols of it): the trips it runs, made
// from the shop's own routes (origem_destino, localidade, empresa) with a fixed timetable and fare per route,
// the seats taken and the tickets (boletos) it holds in memory. Both protocol stand-ins read and write this.
package br.com.lanbemex.standin;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.sql.DataSource;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.jdbc.core.JdbcTemplate;

public final class Retaguarda {

	/**
	 * Departures of every route, as hhmm. A route's services (corridas) are its departures plus 10000 for each
	 * route before it (origem_destino_id - 1): the first route runs 700, 1330, 2200, the second 10700, ...
	 */
	public static final int[] SAIDAS = { 700, 1330, 2200 };
	public static final int DURACAO_MINUTOS = 390, POLTRONAS = 40;
	public static final BigDecimal TARIFA = new BigDecimal("89.90"), TAXA_EMBARQUE = new BigDecimal("5.50"),
			PEDAGIO = new BigDecimal("2.40"), SEGURO = new BigDecimal("1.20");

	public static final AtomicLong SEQUENCIA = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** Boletos by id: reserved, or sold once numFolioSistema is set. */
	public static final Map<Long, Boleto> BOLETOS = new ConcurrentHashMap<Long, Boleto>();
	/** Taken seats: corrida|date|seat -> boleto id. */
	public static final Map<String, Long> OCUPADAS = new ConcurrentHashMap<String, Long>();
	/** Sold boletos cancelled, with the fine kept. */
	public static final Map<Long, BigDecimal> CANCELADOS = new ConcurrentHashMap<Long, BigDecimal>();

	private Retaguarda() {
	}

	public static JdbcTemplate jdbc() {
		return new JdbcTemplate(ApplicationContextHolder.getContext().getBean(DataSource.class));
	}

	/** Company of the route (codigo_empresa, nome, sigla, grupo), the names and states of its two places; empty if no route. */
	public static List<Map<String, Object>> rota(Object origem, Object destino) {
		return jdbc().queryForList("select e.codigo_empresa, e.nome, e.sigla, e.grupo, o.cidade origem, d.cidade destino,"
				+ " o.estado uf_origem, d.estado uf_destino, od.origem_destino_id"
				+ " from origem_destino od join empresa e on e.grupo = od.grupo"
				+ " join localidade o on o.codigo = od.cod_cidade_empresa_origem join localidade d on d.codigo = od.cod_cidade_empresa_destino"
				+ " where od.cod_cidade_empresa_origem = ? and od.cod_cidade_empresa_destino = ?", String.valueOf(origem), String.valueOf(destino));
	}

	public static XMLGregorianCalendar hora(XMLGregorianCalendar data, long corrida, int minutosDepois) {
		XMLGregorianCalendar c = (XMLGregorianCalendar) data.clone();
		c.setTime((int) (corrida % 10000) / 100, (int) corrida % 100, 0);
		try {
			c.add(DatatypeFactory.newInstance().newDuration(minutosDepois * 60000L));
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
		return c;
	}

	public static String dia(XMLGregorianCalendar c) {
		return String.format("%04d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay());
	}

	public static String chave(Long corrida, XMLGregorianCalendar data, String poltrona) {
		return corrida + "|" + dia(data) + "|" + Integer.valueOf(poltrona.trim());
	}

	/** Service of the route (a row of rota) leaving at saida (hhmm). */
	public static long servico(Map<String, Object> rota, int saida) {
		return (Long.parseLong(rota.get("origem_destino_id").toString()) - 1) * 10000 + saida;
	}

	/** Origin and destination of the route that runs the service; null when no route runs it. */
	public static long[] trecho(long corrida) {
		boolean saida = false;
		for (int s : SAIDAS) {
			saida |= s == corrida % 10000;
		}
		List<Map<String, Object>> od = jdbc().queryForList("select cod_cidade_empresa_origem o, cod_cidade_empresa_destino d from origem_destino"
				+ " where origem_destino_id = ?", corrida / 10000 + 1);
		return !saida || corrida < 0 || od.isEmpty() ? null
				: new long[] { Long.parseLong(od.get(0).get("o").toString().trim()), Long.parseLong(od.get(0).get("d").toString().trim()) };
	}

	/** Whether the service runs from origem to destino. */
	public static boolean corre(long corrida, Object origem, Object destino) {
		long[] t = trecho(corrida);
		return t != null && String.valueOf(t[0]).equals(String.valueOf(origem).trim()) && String.valueOf(t[1]).equals(String.valueOf(destino).trim());
	}

	/** Time each seat hold (boleto id) was taken: a hold not sold within the hold time is released. */
	public static final Map<Long, Long> BLOQUEIOS = new ConcurrentHashMap<Long, Long>();

	/**
	 * Releases the holds older than the hold time, the minutes of the shop's reserva_duracao_poltrona (25 when
	 * not set: the longest the shop's payment keeps a cart).
	 */
	public static void liberarBloqueiosVencidos() {
		long limite = limiteBloqueio();
		for (Map.Entry<Long, Long> e : BLOQUEIOS.entrySet()) {
			if (e.getValue() <= limite && BLOQUEIOS.remove(e.getKey(), e.getValue())) {
				Boleto b = BOLETOS.get(e.getKey());
				if (b != null && b.getNumFolioSistema() == null) {
					BOLETOS.remove(e.getKey());
					OCUPADAS.remove(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento()), e.getKey());
				}
			}
		}
	}

	/** The time before which a hold not sold is released: now less the minutes of reserva_duracao_poltrona (25 when not set). */
	public static long limiteBloqueio() {
		List<String> minutos = jdbc().queryForList("select valor from parametros where chave = 'reserva_duracao_poltrona'", String.class);
		return System.currentTimeMillis() - (minutos.isEmpty() ? 25 : Long.parseLong(minutos.get(0).trim())) * 60000L;
	}

	/** CNPJ of the company: its code as the 8-digit root, branch 0001 and the two check digits. */
	public static String cnpj(Object codigoEmpresa) {
		String cnpj = String.format("%08d0001", Long.parseLong(String.valueOf(codigoEmpresa).trim()) % 100000000L);
		for (int n = 0; n < 2; n++) {
			int soma = 0;
			for (int i = cnpj.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
				soma += (cnpj.charAt(i) - '0') * peso;
			}
			cnpj += soma % 11 < 2 ? 0 : 11 - soma % 11;
		}
		return cnpj;
	}

	public static int livres(long corrida, XMLGregorianCalendar data) {
		int livres = POLTRONAS;
		for (String k : OCUPADAS.keySet()) {
			if (k.startsWith(corrida + "|" + dia(data) + "|")) {
				livres--;
			}
		}
		return livres;
	}

	// What the back-end keeps beyond the sale itself: seat reservations waiting for payment, its discount coupons
	// and student clients (returned tickets: CANCELADOS).

	/** Optional insurance offered on every trip, and the distance of every route (one timetable, one bus). */
	public static final BigDecimal SEGURO_OPCIONAL = new BigDecimal("4.90");
	public static final float DISTANCIA_KM = 430f;
	/** Share of the fare kept when a ticket is returned, and how long before departure it can still be returned. */
	public static final BigDecimal MULTA_DEVOLUCAO = new BigDecimal("0.05");
	public static final int HORAS_DEVOLUCAO = 3;

	/** Seats reserved (confirmed without payment) by boleto id, until paid or cancelled. */
	public static final Map<Long, Boleto> RESERVAS = new ConcurrentHashMap<Long, Boleto>();
	/** Student clients registered with the back-end, by client id. */
	public static final Map<Long, Estudante> ESTUDANTES = new ConcurrentHashMap<Long, Estudante>();

	/** Discount coupon: percent off the fare, on one route or any (null), for trips up to a day (yyyy-MM-dd) or any. */
	public static final class Cupom {
		public final BigDecimal percentual;
		public final String origem, destino, validade;

		public Cupom(String percentual, String origem, String destino, String validade) {
			this.percentual = new BigDecimal(percentual);
			this.origem = origem;
			this.destino = destino;
			this.validade = validade;
		}
	}

	public static final Map<String, Cupom> CUPONS = new ConcurrentHashMap<String, Cupom>();

	public static final class Estudante {
		public final String nome, documento, validade;

		public Estudante(String nome, String documento, String validade) {
			this.nome = nome;
			this.documento = documento;
			this.validade = validade;
		}
	}

	static {
		CUPONS.put("BEMVINDO10", new Cupom("10", null, null, null));
		CUPONS.put("RIOSP20", new Cupom("20", "2", "1", null));
		CUPONS.put("VERAO2020", new Cupom("15", null, null, "2020-03-31"));
		ESTUDANTES.put(7001L, new Estudante("ANA ESTUDANTE", "12345678909", "2099-12-31"));
		ESTUDANTES.put(7002L, new Estudante("BRUNO ESTUDANTE", "98765432100", "2099-12-31"));
		ESTUDANTES.put(7003L, new Estudante("CARLA FORMADA", "11144477735", "2020-12-31"));
	}

	public static String cidade(Object codigo) {
		List<String> c = jdbc().queryForList("select cidade from localidade where codigo = ?", String.class, String.valueOf(codigo));
		return c.isEmpty() ? null : c.get(0);
	}

	/** Line of a route: its code in the shop's trecho table, else origem * 1000 + destino. */
	public static int linha(Object origem, Object destino) {
		List<Integer> l = jdbc().queryForList("select codigo_linha from trecho where origem_codigo_localidade = ? and destino_codigo_localidade = ?"
				+ " and codigo_linha is not null", Integer.class, String.valueOf(origem), String.valueOf(destino));
		return l.isEmpty() ? Integer.valueOf(String.valueOf(origem)) * 1000 + Integer.valueOf(String.valueOf(destino)) : l.get(0);
	}

	/** Places X where the shop's routes go origem -> X and X -> destino, when no route joins the two directly. */
	public static List<Map<String, Object>> conexoes(Object origem, Object destino) {
		if (!rota(origem, destino).isEmpty()) {
			return Collections.emptyList();
		}
		return jdbc().queryForList("select distinct a.cod_cidade_empresa_destino codigo from origem_destino a join origem_destino b"
				+ " on b.cod_cidade_empresa_origem = a.cod_cidade_empresa_destino and b.grupo = a.grupo"
				+ " where a.cod_cidade_empresa_origem = ? and b.cod_cidade_empresa_destino = ? and a.cod_cidade_empresa_destino <> ?",
				String.valueOf(origem), String.valueOf(destino), String.valueOf(destino));
	}

	/** Day of dd/MM/yyyy or yyyy-MM-dd text as a calendar of that date. */
	public static XMLGregorianCalendar dia(String data) {
		String[] p = data.trim().split("[/ -]");
		try {
			return p[0].length() == 4 ? DatatypeFactory.newInstance().newXMLGregorianCalendar(data.trim().substring(0, 10))
					: DatatypeFactory.newInstance().newXMLGregorianCalendar(p[2].substring(0, 4) + "-" + p[1] + "-" + p[0]);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
