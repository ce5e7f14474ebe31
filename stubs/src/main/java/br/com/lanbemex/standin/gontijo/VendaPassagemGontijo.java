// Stand-in of the Gontijo sales web service (VendaPassagem, batch version), published inside the shop
// (WEB-INF/sun-jaxws.xml) where the GONTIJO group's parametros_xml row points the driver (AcessoGontijoLote).
// It answers search, seat map, route, seat hold and release, sale confirmation of one or several passengers,
// refund check and refund from the request and the shop's own routes of group GONTIJO (origem_destino, empresa,
// localidade; timetable and fares as in Retaguarda); its reservations and tickets are its own, kept in memory;
// a seat held and not sold within the shop's hold time (reserva_duracao_poltrona) is released, as TotalBus does.
package br.com.lanbemex.standin.gontijo;

import br.com.lanbemex.acessoxml.gontijo.util.ListaPassageiros;
import br.com.lanbemex.acessoxml.gontijo.util.PassageiroGontijo;
import br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagem;
import br.com.lanbemex.standin.Retaguarda;

import static br.com.lanbemex.standin.Retaguarda.*;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.bind.JAXB;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Keeps all trip state in two static maps shared by every call: TRANSACOES lists the Poltrona
 * records of each transaction, and OCUPADAS maps a servico|yyyy-MM-dd|seat key to the record that
 * holds that seat, so the seat map and the free-seat count are read from OCUPADAS alone. A seat
 * moves through reserva, where putIfAbsent claims its key and the record joins its transaction,
 * then confirmaLote, which gives it a bilhete number and so takes it out of expiry, then
 * devolveLote, which marks it returned and frees the key; cancelamento frees a seat that is held
 * but not sold. consulta, viagem, reserva and confirmaLote first call liberarBloqueiosVencidos,
 * which drops unsold holds whose bloqueio time is at or before Retaguarda.limiteBloqueio().
 * Service numbers are hhmm departure times from SAIDAS; they are turned into minutes to build the
 * printed times and the departure instant that is checked against the clock.
 */
@WebService(serviceName = "VendaPassagemService", portName = "VendaPassagemPort", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/",
		endpointInterface = "br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagem")
public class VendaPassagemGontijo implements VendaPassagem {

	private static final String GRUPO = "GONTIJO";
	/** Row (y) of the four seats across the bus in the shop's layout, aisle (2) in the middle. */
	private static final String[] FILAS = { "0", "1", "3", "4" };
	/** Refund allowed up to 3 hours before departure, keeping 5% of the ticket (ANTT rule). */
	private static final int HORAS_DEVOLUCAO = 3;
	private static final BigDecimal MULTA = new BigDecimal("0.05");

	private static final AtomicInteger SEQUENCIA = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));
	/** Seats of each transaction (reserved, sold or returned). */
	private static final Map<Integer, List<Poltrona>> TRANSACOES = new ConcurrentHashMap<Integer, List<Poltrona>>();
	/** Taken seats: servico|data|poltrona. */
	private static final Map<String, Poltrona> OCUPADAS = new ConcurrentHashMap<String, Poltrona>();

	static class Poltrona {
		int transacao, numero;
		String origem, destino, data, servico, grupo, bilhete, localizador, autorizacao, nome, documento;
		BigDecimal preco;
		boolean devolvida;
		/** When the seat was held: a hold not sold within the hold time is released. */
		long bloqueio;
	}

	@Override
	public String consulta(String origem, String destino, String data) {
		liberarBloqueiosVencidos();
		StringBuilder xml = new StringBuilder("<consulta>");
		for (Map<String, Object> r : rota(origem, destino)) {
			for (int saida : SAIDAS) {
				int livres = POLTRONAS - ocupadas(saida, data);
				xml.append("<resumoViagem><servico>").append(saida).append("</servico><grupo>").append(GRUPO).append("</grupo>")
						.append(horario("saida", saida, 0)).append(horario("chegada", saida, DURACAO_MINUTOS))
						.append("<classe>CONVENCIONAL</classe><empresa>").append(texto(r.get("sigla"))).append("</empresa><preco>")
						.append(preco().toPlainString().replace('.', ',')).append("</preco><assentos-livres>").append(livres)
						.append("</assentos-livres><pode-vender>").append(livres > 0 && partida(data, saida) > System.currentTimeMillis() ? "SIM" : "NAO")
						.append("</pode-vender></resumoViagem>");
			}
		}
		return xml.append("</consulta>").toString();
	}

	@Override
	public String viagem(String servico, String origem, String destino, String data) {
		List<Map<String, Object>> rota = rota(origem, destino);
		int saida = saida(servico);
		if (rota.isEmpty() || saida < 0) {
			return "<viagem/>";
		}
		liberarBloqueiosVencidos();
		StringBuilder xml = new StringBuilder("<viagem origem=\"").append(texto(origem)).append("\" destino=\"").append(texto(destino))
				.append("\" data=\"").append(texto(data)).append("\" servico=\"").append(saida).append("\" grupo=\"").append(GRUPO).append("\">")
				.append(horario("saida", saida, 0)).append(horario("chegada", saida, DURACAO_MINUTOS)).append("<empresa>")
				.append(texto(rota.get(0).get("nome"))).append("</empresa><moeda>R$</moeda><preco>").append(preco().toPlainString())
				.append("</preco><layout><secao nome=\"Unica\">");
		for (int p = 1; p <= POLTRONAS; p++) {
			xml.append("<item x=\"").append((p - 1) / 4 + 1).append("\" y=\"").append(FILAS[(p - 1) % 4]).append("\"><assento numero=\"")
					.append(String.format("%02d", p)).append("\" ocupado=\"").append(OCUPADAS.containsKey(chave(saida, data, p)) ? "1" : "0")
					.append("\" tipo=\"1\"/></item>");
		}
		return xml.append("</secao></layout></viagem>").toString();
	}

	@Override
	public String percurso(String origem, String destino, String data, String servico, String grupo, String empresa) {
		int saida = saida(servico);
		if (rota(origem, destino).isEmpty() || saida < 0) {
			return "<percurso/>";
		}
		int chegada = minutos(saida) + DURACAO_MINUTOS;
		return "<percurso><parada codigo=\"" + texto(origem) + "\"><dia>0</dia><hora>" + hora(minutos(saida)) + "</hora><permanencia>0</permanencia></parada>"
				+ "<parada codigo=\"" + texto(destino) + "\"><dia>" + chegada / 1440 + "</dia><hora>" + hora(chegada)
				+ "</hora><permanencia>0</permanencia></parada></percurso>";
	}

	/** Holds a seat in a new transaction, or in the given one (several seats of one purchase). */
	@Override
	public String reserva(Integer transacao, String origem, String destino, String data, String servico, String grupo, String empresa, String assento) {
		int saida = saida(servico);
		Integer numero = numero(assento);
		if (rota(origem, destino).isEmpty() || saida < 0 || numero == null || numero < 1 || numero > POLTRONAS || partida(data, saida) < System.currentTimeMillis()) {
			return "<reserva erro=\"Viagem ou poltrona inexistente\"/>";
		}
		liberarBloqueiosVencidos();
		if (transacao != null && !TRANSACOES.containsKey(transacao)) {
			return "<reserva erro=\"Transacao " + transacao + " inexistente\"/>";
		}
		Poltrona p = new Poltrona();
		p.transacao = transacao != null ? transacao : SEQUENCIA.incrementAndGet();
		p.numero = numero;
		p.origem = origem;
		p.destino = destino;
		p.data = data;
		p.servico = String.valueOf(saida);
		p.grupo = GRUPO;
		p.preco = preco();
		p.bloqueio = System.currentTimeMillis();
		if (OCUPADAS.putIfAbsent(chave(saida, data, numero), p) != null) {
			return "<reserva erro=\"Poltrona " + numero + " ocupada\"/>";
		}
		TRANSACOES.computeIfAbsent(p.transacao, k -> new CopyOnWriteArrayList<Poltrona>()).add(p);
		BigDecimal imposto = TAXA_EMBARQUE.add(PEDAGIO);
		return "<reserva origem=\"" + texto(origem) + "\" destino=\"" + texto(destino) + "\" data=\"" + texto(data) + "\" servico=\"" + saida
				+ "\" grupo=\"" + GRUPO + "\" assento=\"" + String.format("%02d", numero) + "\"><idtransacao valor=\"" + p.transacao
				+ "\"/><preco><base>" + TARIFA + "</base><imposto>" + imposto + "</imposto><outros>0</outros><pedagio>0</pedagio><seguro>"
				+ SEGURO + "</seguro><totalcomseguro>" + p.preco.add(SEGURO) + "</totalcomseguro><totalsemseguro>" + p.preco
				+ "</totalsemseguro></preco></reserva>";
	}

	/** Releases a seat held (not sold) in the transaction. */
	@Override
	public String cancelamento(Integer idTransacao, String servico, Integer poltrona) {
		Poltrona p = reservada(idTransacao, servico, poltrona);
		if (p == null) {
			return "<cancelamento idtransacao=\"" + idTransacao + "\"/>";
		}
		TRANSACOES.get(idTransacao).remove(p);
		OCUPADAS.remove(chave(Integer.valueOf(p.servico), p.data, p.numero));
		return "<cancelamento idtransacao=\"" + idTransacao + "\"><assento origem=\"" + texto(p.origem) + "\" destino=\"" + texto(p.destino)
				+ "\" data=\"" + texto(p.data) + "\" servico=\"" + p.servico + "\" assento=\"" + p.numero + "\"/></cancelamento>";
	}

	/** Sells the held seats of the passenger list, all or none, under the sale (pidGds) and its card authorisation. */
	@Override
	public String confirmaLote(String ppsp, String pidGds, String prede, String pband, String pnumAutc, String pdataAutc, String paqrf,
			String pnumCarr, Integer pqtddParc, Integer pqtddParcOper, Integer pvalrTran, String ptelf, String ptipoPgto, String ppasg) {
		liberarBloqueiosVencidos();
		List<PassageiroGontijo> passageiros = JAXB.unmarshal(new StringReader(ppasg), ListaPassageiros.class).getPassageiros();
		List<Poltrona> poltronas = new ArrayList<Poltrona>();
		for (PassageiroGontijo pass : passageiros == null ? new ArrayList<PassageiroGontijo>() : passageiros) {
			Poltrona p = reservada(numero(pass.getIdTransacao()), pass.getServico(), numero(pass.getPoltrona()));
			if (p == null || poltronas.contains(p) || pass.getNome() == null || pass.getNome().trim().isEmpty()) {
				return "<resultConfirmaLote erro=\"Passagem nao reservada: transacao " + texto(pass.getIdTransacao()) + " poltrona "
						+ texto(pass.getPoltrona()) + "\"/>";
			}
			poltronas.add(p);
		}
		if (poltronas.isEmpty() || pnumAutc == null || pnumAutc.trim().isEmpty()) {
			return "<resultConfirmaLote erro=\"Sem passagens ou sem autorizacao do pagamento\"/>";
		}
		StringBuilder xml = new StringBuilder("<resultConfirmaLote>");
		for (int i = 0; i < poltronas.size(); i++) {
			Poltrona p = poltronas.get(i);
			p.bilhete = String.format("%010d", SEQUENCIA.incrementAndGet());
			p.nome = passageiros.get(i).getNome();
			p.documento = passageiros.get(i).getDocumento();
			p.localizador = pidGds;
			p.autorizacao = pnumAutc.trim();
			xml.append("<passagem><idPoltrona>").append(p.numero).append("</idPoltrona><numBilhete>").append(p.bilhete)
					.append("</numBilhete><idTransacao>").append(p.transacao).append("</idTransacao><idTransacaoRj>")
					.append(texto(passageiros.get(i).getIdTransacaoRj())).append("</idTransacaoRj></passagem>");
		}
		return xml.append("</resultConfirmaLote>").toString();
	}

	@Override
	public String confirmaLoteV2(String ppsp, String pidGds, String prede, String pband, String pnumAutc, String pdataAutc, String paqrf,
			String pnumCarr, Integer pqtddParc, Integer pqtddParcOper, Integer pvalrTran, String ptelf, String ptipoPgto, String pnomeCmpd,
			String pdocmCmpd, String pmailCmpd, String ppasg) {
		return confirmaLote(ppsp, pidGds, prede, pband, pnumAutc, pdataAutc, paqrf, pnumCarr, pqtddParc, pqtddParcOper, pvalrTran, ptelf,
				ptipoPgto, ppasg);
	}

	/** Whether the sold tickets of the sale ids (or ticket numbers) can be refunded, and the fine of each. */
	@Override
	public String validaDevolucao(String xmlParaValicacao) {
		List<Poltrona> passagens = devolviveis(xmlParaValicacao);
		if (passagens == null) {
			return "<verifica_devolucao><status>0</status></verifica_devolucao>";
		}
		StringBuilder xml = new StringBuilder("<verifica_devolucao><status>1</status><devolucao>");
		for (Poltrona p : passagens) {
			xml.append("<passagem><id>").append(p.bilhete).append("</id><multa>").append(p.preco.multiply(MULTA).setScale(2, RoundingMode.HALF_UP))
					.append("</multa></passagem>");
		}
		return xml.append("</devolucao></verifica_devolucao>").toString();
	}

	/** Refunds what validaDevolucao allows: the tickets are returned and their seats freed. */
	@Override
	public String devolveLote(String xmlParaValicacao) {
		List<Poltrona> passagens = devolviveis(xmlParaValicacao);
		if (passagens == null) {
			return "<devolve_lote><status>0</status></devolve_lote>";
		}
		StringBuilder xml = new StringBuilder("<devolve_lote><status>1</status>");
		for (Poltrona p : passagens) {
			p.devolvida = true;
			OCUPADAS.remove(chave(Integer.valueOf(p.servico), p.data, p.numero));
			xml.append("<passagem><id>").append(p.bilhete).append("</id></passagem>");
		}
		return xml.append("</devolve_lote>").toString();
	}

	/** The sold, not returned tickets named by the request, all under its authorisation and all refundable; null otherwise. */
	private static List<Poltrona> devolviveis(String xml) {
		Document d;
		try {
			d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			return null;
		}
		String autorizacao = d.getElementsByTagName("numeroautorizacao").getLength() == 0 ? null
				: d.getElementsByTagName("numeroautorizacao").item(0).getTextContent().trim();
		Set<String> ids = new LinkedHashSet<String>();
		NodeList nos = d.getElementsByTagName("id");
		for (int i = 0; i < nos.getLength(); i++) {
			ids.add(nos.item(i).getTextContent().trim());
		}
		List<Poltrona> passagens = new ArrayList<Poltrona>();
		for (List<Poltrona> transacao : TRANSACOES.values()) {
			for (Poltrona p : transacao) {
				if (p.bilhete != null && (ids.contains(p.localizador) || ids.contains(p.bilhete))) {
					if (p.devolvida || !p.autorizacao.equals(autorizacao)
							|| partida(p.data, Integer.valueOf(p.servico)) - HORAS_DEVOLUCAO * 3600000L < System.currentTimeMillis()) {
						return null;
					}
					passagens.add(p);
				}
			}
		}
		return passagens.isEmpty() ? null : passagens;
	}

	/**
	 * Releases the seats held and not sold within the hold time, the minutes of the shop's reserva_duracao_poltrona
	 * (25 when not set), as Retaguarda does for TotalBus.
	 */
	private static void liberarBloqueiosVencidos() {
		long limite = Retaguarda.limiteBloqueio();
		for (List<Poltrona> transacao : TRANSACOES.values()) {
			for (Poltrona p : transacao) {
				if (p.bilhete == null && p.bloqueio <= limite && transacao.remove(p)) {
					OCUPADAS.remove(chave(Integer.valueOf(p.servico), p.data, p.numero), p);
				}
			}
		}
	}

	private static Poltrona reservada(Integer transacao, String servico, Integer poltrona) {
		List<Poltrona> seats = transacao == null ? null : TRANSACOES.get(transacao);
		for (Poltrona p : seats == null ? new ArrayList<Poltrona>() : seats) {
			if (p.bilhete == null && p.numero == (poltrona == null ? -1 : poltrona) && (servico == null || saida(servico) == Integer.parseInt(p.servico))) {
				return p;
			}
		}
		return null;
	}

	/** The shop's routes of the group served here. */
	private static List<Map<String, Object>> rota(String origem, String destino) {
		List<Map<String, Object>> rota = Retaguarda.rota(origem, destino);
		rota.removeIf(r -> !GRUPO.equals(r.get("grupo")));
		return rota;
	}

	private static BigDecimal preco() {
		return TARIFA.add(TAXA_EMBARQUE).add(PEDAGIO);
	}

	private static int ocupadas(int saida, String data) {
		int n = 0;
		for (String k : OCUPADAS.keySet()) {
			n += k.startsWith(saida + "|" + dia(data) + "|") ? 1 : 0;
		}
		return n;
	}

	private static String chave(int saida, String data, int poltrona) {
		return saida + "|" + dia(data) + "|" + poltrona;
	}

	/** Service number of the timetable (hhmm), or -1. */
	private static int saida(String servico) {
		Integer s = numero(servico);
		for (int saida : SAIDAS) {
			if (s != null && s == saida) {
				return saida;
			}
		}
		return -1;
	}

	private static Integer numero(String s) {
		try {
			return Integer.valueOf(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static int minutos(int saida) {
		return saida / 100 * 60 + saida % 100;
	}

	private static String hora(int minutos) {
		return String.format("%02d:%02d", minutos % 1440 / 60, minutos % 60);
	}

	private static String horario(String nome, int saida, int depois) {
		int m = minutos(saida) + depois;
		return "<" + nome + " dia=\"" + m / 1440 + "\" hora=\"" + hora(m) + "\"/>";
	}

	/** The trip date as yyyy-MM-dd; it comes as yyyy-MM-dd or dd/MM/yyyy. */
	private static String dia(String data) {
		try {
			return data.contains("/") ? new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy").parse(data)) : data.substring(0, 10);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data invalida: " + data);
		}
	}

	private static long partida(String data, int saida) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dia(data)));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data invalida: " + data);
		}
		c.add(Calendar.MINUTE, minutos(saida));
		return c.getTimeInMillis();
	}

	private static String texto(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
