// Stand-in state of the ticket back-end (TotalBus and RJ API are two protocols of it): the trips it runs, made
// from the shop's own routes (origem_destino, localidade, empresa) with a fixed timetable and fare per route,
// the seats taken and the tickets (boletos) it holds in memory. Both protocol stand-ins read and write this.
package br.com.lanbemex.standin;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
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

	/** Departures of every route, as hhmm; the hhmm is also the service (corrida) number. */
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

	/** Company of the route (codigo_empresa, nome, sigla, grupo) and the names of its two places; empty if no route. */
	public static List<Map<String, Object>> rota(Object origem, Object destino) {
		return jdbc().queryForList("select e.codigo_empresa, e.nome, e.sigla, e.grupo, o.cidade origem, d.cidade destino"
				+ " from origem_destino od join empresa e on e.grupo = od.grupo"
				+ " join localidade o on o.codigo = od.cod_cidade_empresa_origem join localidade d on d.codigo = od.cod_cidade_empresa_destino"
				+ " where od.cod_cidade_empresa_origem = ? and od.cod_cidade_empresa_destino = ?", String.valueOf(origem), String.valueOf(destino));
	}

	public static XMLGregorianCalendar hora(XMLGregorianCalendar data, long corrida, int minutosDepois) {
		XMLGregorianCalendar c = (XMLGregorianCalendar) data.clone();
		c.setTime((int) corrida / 100, (int) corrida % 100, 0);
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

	public static int livres(long corrida, XMLGregorianCalendar data) {
		int livres = POLTRONAS;
		for (String k : OCUPADAS.keySet()) {
			if (k.startsWith(corrida + "|" + dia(data) + "|")) {
				livres--;
			}
		}
		return livres;
	}
}
