// Stand-in of the TotalBus sales web service (VentaService), published inside the shop (WEB-INF/sun-jaxws.xml).
// It answers every operation the TotalBus driver calls (search, connections, seats, reserve, confirm with BP-e,
// reservations, itinerary, students, coupons, returns, routes) from the request and from the shop's own tables
// through the back-end state it shares with the RJ API stand-in (Retaguarda): a fixed timetable per route, seats
// free unless held (a hold not sold within the hold time is released) or sold through it; reservations, tickets,
// coupons and students kept in memory.
package br.com.lanbemex.standin.totalbus;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.totalbus.ws.*;

import static br.com.lanbemex.standin.Retaguarda.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

@WebService(serviceName = "VentaService", portName = "VentaServiceImplPort", targetNamespace = "http://impl.ws.lanbemex.com/",
		endpointInterface = "br.com.lanbemex.acessoxml.totalbus.ws.VentaService")
public class VentaServiceTotalBus implements VentaService {

	/**
	 * Passenger categories sold on every trip: id -> {name, share of the fare}; the ids the shop's first data
	 * names (categoria_venda, api_categoria_id_*): 2 the senior's free seat, 3 the young person's half fare.
	 */
	private static final Map<Integer, String[]> CATEGORIAS = new java.util.LinkedHashMap<Integer, String[]>();
	private static final int ESTUDANTE = 31;
	/** Granting authority (orgao concedente) of a trip: of the interstate lines, of the lines within one state. */
	private static final int ORGAO_INTERESTADUAL = 1, ORGAO_INTERMUNICIPAL = 2;

	static {
		CATEGORIAS.put(1, new String[] { "NORMAL", "1" });
		CATEGORIAS.put(2, new String[] { "IDOSO 100%", "0" });
		CATEGORIAS.put(3, new String[] { "JOVEM 50%", "0.5" });
		CATEGORIAS.put(ESTUDANTE, new String[] { "ESTUDANTE", "0.5" });
	}

	private static BigDecimal tarifa(Integer categoria) {
		String[] c = categoria == null ? null : CATEGORIAS.get(categoria);
		return c == null ? TARIFA : TARIFA.multiply(new BigDecimal(c[1])).setScale(2, RoundingMode.HALF_UP);
	}

	/** TotalBus row codes of the four seats across the bus, aisle (4) in the middle. */
	private static final int[] FILAS = { 7, 5, 3, 1 };

	@Override
	public List<Corrida> consultarCorridas(Long origem, Long destino, XMLGregorianCalendar data, Boolean volta, String empresa) {
		liberarBloqueiosVencidos();
		List<Corrida> corridas = new ArrayList<Corrida>();
		for (Map<String, Object> r : rota(origem, destino)) {
			// the group GONTIJO's companies are sold by the Gontijo back-end (its own stand-in), not by this one
			if ("GONTIJO".equals(r.get("grupo"))) {
				continue;
			}
			for (int saida : SAIDAS) {
				corridas.add(corrida(origem, destino, data, saida, r));
			}
		}
		// no route between the two: the trips through a place where two routes meet, legs 1 and 2 of a group
		int grupo = 0;
		for (Map<String, Object> x : conexoes(origem, destino)) {
			Long meio = Long.valueOf(x.get("codigo").toString());
			for (int saida : SAIDAS) {
				Corrida primeira = corrida(origem, meio, data, saida, rota(origem, meio).get(0));
				XMLGregorianCalendar chegada = primeira.getFechorLlegada();
				int hhmm = chegada.getHour() * 100 + chegada.getMinute(), saida2 = -1;
				for (int s2 : SAIDAS) {
					if (saida2 < 0 && s2 >= hhmm) {
						saida2 = s2;
					}
				}
				// the second leg runs on the day of the first one's arrival, or on the next when no bus is left that day
				int dias = (dia(chegada).equals(dia(data)) ? 0 : 1) + (saida2 < 0 ? 1 : 0);
				XMLGregorianCalendar dia2 = (XMLGregorianCalendar) data.clone();
				dia2.add(duracaoDias(dias));
				saida2 = saida2 < 0 ? SAIDAS[0] : saida2;
				Corrida segunda = corrida(meio, destino, dia2, saida2, rota(meio, destino).get(0));
				grupo++;
				int sequencia = 1;
				for (Corrida c : Arrays.asList(primeira, segunda)) {
					c.setSecuencia(sequencia++);
					c.setConexionCtrlId(meio.intValue());
					c.setConexionGrupo(grupo);
					c.setGrupoCorridas(grupo);
					c.setLocalidadeConexao(cidade(meio));
					corridas.add(c);
				}
			}
		}
		return corridas;
	}

	private static javax.xml.datatype.Duration duracaoDias(int dias) {
		try {
			return javax.xml.datatype.DatatypeFactory.newInstance().newDuration(dias * 86400000L);
		} catch (javax.xml.datatype.DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Corrida corrida(Long origem, Long destino, XMLGregorianCalendar data, int saida, Map<String, Object> r) {
		Corrida c = new Corrida();
		c.setCorridaId(servico(r, saida));
		c.setOrigenId(origem.intValue());
		c.setDestinoId(destino.intValue());
		c.setFechaCorrida(data);
		c.setFechorSalida(hora(data, saida, 0));
		c.setFechorLlegada(hora(data, saida, DURACAO_MINUTOS));
		c.setClaseServicioId(1);
		c.setDescripcionClaseServicio("CONVENCIONAL");
		c.setEmpresaId(Integer.valueOf(r.get("codigo_empresa").toString()));
		c.setDescripcionEmpresa((String) r.get("sigla"));
		c.setNombreMarca((String) r.get("sigla"));
		c.setMarcaId(c.getEmpresaId());
		c.setGrupo((String) r.get("grupo"));
		c.setRutaId(linha(origem, destino));
		c.setAsientos(POLTRONAS);
		c.setDisponibilidad(String.valueOf(livres(c.getCorridaId(), data)));
		c.setPrecioBase(TARIFA.add(TAXA_EMBARQUE).add(PEDAGIO));
		c.setVlrTaxaEmbarque(TAXA_EMBARQUE);
		c.setVlrPedagio(PEDAGIO);
		c.setVlrSeguro(SEGURO);
		c.setVlrOutros(BigDecimal.ZERO);
		c.setSeguroOpcionalW2I(SEGURO_OPCIONAL);
		c.setKm(DISTANCIA_KM);
		return c;
	}

	@Override
	public List<Corrida> consultarCorridasComConexaoIlimitada(Long origem, Long destino, XMLGregorianCalendar data, Boolean volta,
			String empresa, boolean conexao) {
		return consultarCorridas(origem, destino, data, volta, empresa);
	}

	@Override
	public Autobus consultarAutobus1(Long corrida, XMLGregorianCalendar data, Integer origem, Integer destino, Boolean volta) {
		Autobus a = new Autobus();
		List<Map<String, Object>> rota = rota(origem, destino);
		if (rota.isEmpty() || !corre(corrida, origem, destino)) {
			return a;
		}
		liberarBloqueiosVencidos();
		for (int p = 1; p <= POLTRONAS; p++) {
			DetalleDiagrama d = new DetalleDiagrama();
			d.setAsiento(String.valueOf(p));
			d.setFila(FILAS[(p - 1) % 4]);
			d.setColuna((p - 1) / 4 + 1);
			d.setStatus(OCUPADAS.containsKey(chave(corrida, data, d.getAsiento())) ? "OC" : "DP");
			a.getDetallesDiagrama().add(d);
		}
		for (Map.Entry<Integer, String[]> c : CATEGORIAS.entrySet()) {
			Disponibilidad disp = new Disponibilidad();
			disp.setCategoriaId(c.getKey());
			disp.setDescCategoria(c.getValue()[0]);
			disp.setCantidad(livres(corrida, data));
			disp.setImporteTarifa(tarifa(c.getKey()));
			disp.setImporteTaxaEmbarque(TAXA_EMBARQUE);
			disp.setImportePedagio(PEDAGIO);
			disp.setImporteSeguro(SEGURO);
			disp.setImporteOutros(BigDecimal.ZERO);
			a.getDisponibilidad().add(disp);
		}
		ItemCorrida item = new ItemCorrida();
		item.setCorridaId(corrida);
		item.setOrigenId(origem.longValue());
		item.setDestinoId(destino.longValue());
		item.setDescParadaOrigen((String) rota.get(0).get("origem"));
		item.setDescParadaDestino((String) rota.get(0).get("destino"));
		item.setDescripcionClaseServicio("CONVENCIONAL");
		item.setEmpresaId(Integer.valueOf(rota.get(0).get("codigo_empresa").toString()));
		item.setMarcaId(item.getEmpresaId());
		item.setFechaCorrida(dia(data));
		item.setFechorSalida(hora(data, corrida, 0).toXMLFormat().replace('T', ' '));
		item.setFechorLlegada(hora(data, corrida, DURACAO_MINUTOS).toXMLFormat().replace('T', ' '));
		item.setOrgaoConcedenteId(String.valueOf(rota.get(0).get("uf_origem")).equals(String.valueOf(rota.get(0).get("uf_destino")))
				? ORGAO_INTERMUNICIPAL : ORGAO_INTERESTADUAL);
		a.setItemCorrida(item);
		a.setIndtipo(1);
		a.setSeguroOpcionalValor(SEGURO_OPCIONAL.toPlainString());
		a.setSeguroOpcionalId(String.valueOf(item.getEmpresaId()));
		a.setSeguroOpcionalKm(String.valueOf((int) DISTANCIA_KM));
		return a;
	}

	@Override
	public Autobus consultarAutobusConexao(Long corrida, XMLGregorianCalendar data, Integer origem, Integer destino, Integer ctrl,
			Integer grupo, Integer sequencia) {
		return consultarAutobus1(corrida, data, origem, destino, false);
	}

	@Override
	public List<Boleto> bloquearAsientos(Long cliente, Long usuario, Long puntoVenta, String numOperacion, List<Boleto> pedidos,
			Boolean volta) {
		liberarBloqueiosVencidos();
		List<Boleto> reservados = new ArrayList<Boleto>();
		for (Boleto b : pedidos) {
			Long id = SEQUENCIA.incrementAndGet();
			Integer poltrona = b.getNumAsiento() != null && b.getNumAsiento().trim().matches("\\d{1,4}") ? Integer.valueOf(b.getNumAsiento().trim()) : null;
			Estudante estudante = cliente == null ? null : ESTUDANTES.get(cliente);
			if (Integer.valueOf(ESTUDANTE).equals(b.getCategoriaId())
					&& (estudante == null || estudante.validade.compareTo(dia(b.getFechaCorrida())) < 0)) {
				b.setErro(erro("6", "Estudante " + cliente + " n\u00e3o habilitado para esta viagem"));
			} else if (poltrona == null || poltrona < 1 || poltrona > POLTRONAS) {
				b.setErro(erro("1", "Poltrona " + b.getNumAsiento() + " inexistente: o \u00f4nibus tem " + POLTRONAS + " poltronas"));
			} else if (b.getCorridaId() == null || !corre(b.getCorridaId(), b.getOrigenId(), b.getDestinoId())
					|| OCUPADAS.putIfAbsent(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento()), id) != null) {
				ErroTotalBus erro = new ErroTotalBus();
				erro.setCodigo("1");
				erro.setMensagem("Poltrona " + b.getNumAsiento() + " indisponível");
				b.setErro(erro);
			} else {
				b.setBoletoId(id);
				b.setNumOperacion(numOperacion != null ? numOperacion : String.valueOf(id));
				b.setPuntoVendaId(puntoVenta == null ? null : puntoVenta.intValue());
				b.setImporteTarifa(tarifa(b.getCategoriaId()));
				b.setImporteTaxaEmbarque(TAXA_EMBARQUE);
				b.setImportePedagio(PEDAGIO);
				b.setImporteSeguro(SEGURO);
				b.setImporteOutros(BigDecimal.ZERO);
				BOLETOS.put(id, b);
				BLOQUEIOS.put(id, System.currentTimeMillis());
			}
			reservados.add(b);
		}
		return reservados;
	}

	@Override
	public List<Boleto> bloquearAsientosAgencia(Long cliente, Long usuario, Long agencia, String numOperacion, List<Boleto> pedidos,
			Boolean volta) {
		return bloquearAsientos(cliente, usuario, agencia, numOperacion, pedidos, volta);
	}

	@Override
	public boolean desbloquearAsiento(String boletoId, Integer usuario) {
		Boleto b = BOLETOS.get(Long.valueOf(boletoId));
		// a held seat, or a reservation not yet paid, is released; a sold ticket is returned instead
		if (b == null || (b.getNumFolioSistema() != null && RESERVAS.remove(b.getBoletoId()) == null)) {
			return false;
		}
		BOLETOS.remove(b.getBoletoId());
		BLOQUEIOS.remove(b.getBoletoId());
		return OCUPADAS.remove(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento())) != null;
	}

	@Override
	public Boolean validaStatusBloqueo(List<Boleto> boletos) {
		liberarBloqueiosVencidos();
		for (Boleto b : boletos) {
			Boleto reservado = BOLETOS.get(b.getBoletoId());
			if (reservado == null || reservado.getNumFolioSistema() != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<Boleto> confirmarVentaTarjeta(Long usuario, Long puntoVenta, Tarjeta tarjeta, List<Boleto> boletos, Boolean flag) {
		liberarBloqueiosVencidos();
		List<Boleto> vendidos = new ArrayList<Boleto>();
		for (Boleto pedido : boletos) {
			Boleto b = BOLETOS.get(pedido.getBoletoId());
			if (b == null || b.getNumFolioSistema() != null || tarjeta == null) {
				pedido.setNumFolioSistema("-1");
				vendidos.add(pedido);
				continue;
			}
			Map<String, Object> rota = rota(b.getOrigenId(), b.getDestinoId()).get(0);
			b.setNombrePasajero(pedido.getNombrePasajero());
			b.setDescNumDoc(pedido.getDescNumDoc());
			b.setNumFolioSistema(String.format("%010d", SEQUENCIA.incrementAndGet()));
			b.setNumOperacion2(b.getNumOperacion());
			b.setXmlRegular("<bilhete numero=\"" + b.getNumFolioSistema() + "\"><xLocOrig>" + rota.get("origem") + "</xLocOrig><xLocDest>"
					+ rota.get("destino") + "</xLocDest></bilhete>");
			b.setBpe(bpe(b, rota, tarjeta));
			vendidos.add(b);
		}
		return vendidos;
	}

	/** IBGE codes of the states, for the BP-e access key. */
	private static final String UF = "RO11AC12AM13RR14PA15AP16TO17MA21PI22CE23RN24PB25PE26AL27SE28BA29MG31ES32RJ33SP35PR41SC42RS43MS50MT51GO52DF53";

	/** BP-e (model 63, series 1) of a sold ticket: its 44-digit access key with check digit, values and headers. */
	private static Bpe bpe(Boleto b, Map<String, Object> rota, Tarjeta tarjeta) {
		String uf = jdbc().queryForObject("select estado from localidade where codigo = ?", String.class, String.valueOf(b.getOrigenId()));
		int i = UF.indexOf(uf == null ? "--" : uf.trim());
		GregorianCalendar agora = new GregorianCalendar();
		String numero = String.format("%09d", Long.valueOf(b.getNumFolioSistema()) % 1000000000L);
		String chave = (i < 0 ? "00" : UF.substring(i + 2, i + 4)) + String.format("%02d%02d", agora.get(GregorianCalendar.YEAR) % 100,
				agora.get(GregorianCalendar.MONTH) + 1) + cnpj(rota.get("codigo_empresa")) + "63001"
				+ numero + "1" + String.format("%08d", b.getBoletoId() % 100000000L);
		int soma = 0;
		for (int d = chave.length() - 1, peso = 2; d >= 0; d--, peso = peso == 9 ? 2 : peso + 1) {
			soma += (chave.charAt(d) - '0') * peso;
		}
		chave += soma % 11 < 2 ? 0 : 11 - soma % 11;
		BigDecimal total = b.getImporteTarifa().add(b.getImporteTaxaEmbarque()).add(b.getImportePedagio()).add(b.getImporteSeguro())
				.add(b.getImporteOutros());
		Bpe bpe = new Bpe();
		bpe.setChBpe(chave);
		bpe.setChaveBpe(chave);
		bpe.setNumeroBpe(numero);
		bpe.setSerie("001");
		bpe.setProtocoloAutorizacao(chave.substring(0, 2) + String.format("%013d", b.getBoletoId()));
		bpe.setDataAutorizacao(String.format("%1$td/%1$tm/%1$tY %1$tH:%1$tM:%1$tS", agora));
		bpe.setNumeroSistema(b.getNumFolioSistema());
		bpe.setValorTotal(total.toPlainString());
		bpe.setDesconto("0.00");
		bpe.setValorPagar(total.toPlainString());
		bpe.setFormaPagamento(tarjeta.getTipoTarjeta());
		bpe.setValorFormaPagamento(total.toPlainString());
		bpe.setTroco("0.00");
		bpe.setTipoServico("CONVENCIONAL");
		bpe.setClasse("CONVENCIONAL");
		bpe.setLinha(String.valueOf(b.getRutaId() == null ? b.getOrigenId() * 1000 + b.getDestinoId() : b.getRutaId()));
		bpe.setPrefixo(rota.get("sigla") + "-" + bpe.getLinha());
		bpe.setContingencia("0");
		bpe.setCodigoAnttOrigem(String.valueOf(b.getOrigenId()));
		bpe.setCodigoAnttDestino(String.valueOf(b.getDestinoId()));
		bpe.setCabecalhoEmitente(cabecalho((String) rota.get("nome"), cnpj(rota.get("codigo_empresa")), (String) rota.get("origem"), uf));
		bpe.setCabecalhoAgencia(cabecalho("VENDA PELA INTERNET - " + rota.get("sigla"), cnpj(rota.get("codigo_empresa")), (String) rota.get("origem"), uf));
		return bpe;
	}

	private static BpeCabecalho cabecalho(String razaoSocial, String cnpj, String cidade, String uf) {
		BpeCabecalho c = new BpeCabecalho();
		c.setRazaoSocial(razaoSocial);
		c.setCnpj(cnpj);
		c.setCidade(cidade);
		c.setUf(uf);
		return c;
	}

	@Override
	public Boleto consultarBoleto(Long boletoId) {
		return BOLETOS.get(boletoId);
	}

	private static ErroTotalBus erro(String codigo, String mensagem) {
		ErroTotalBus erro = new ErroTotalBus();
		erro.setCodigo(codigo);
		erro.setMensagem(mensagem);
		return erro;
	}

	@Override
	public List<Corrida> consultarCorridasAgencia(Long origem, Long destino, XMLGregorianCalendar data, Boolean volta, String empresa,
			Integer agencia) {
		return consultarCorridas(origem, destino, data, volta, empresa);
	}

	@Override
	public Autobus consultarAutobusAgencia(Long corrida, XMLGregorianCalendar data, Integer origem, Integer destino, Integer puntoVenta) {
		return consultarAutobus1(corrida, data, origem, destino, false);
	}

	@Override
	public Autobus consultarAutobusPorCategoriaDisponivel(Long corrida, XMLGregorianCalendar data, Integer origem, Integer destino,
			Boolean volta) {
		return consultarAutobus1(corrida, data, origem, destino, volta);
	}

	/** Held seats become reservations: the seat stays taken under the passenger's name until paid or cancelled. */
	@Override
	public List<Boleto> confirmarReservacion(List<Boleto> boletos, Integer usuario, Boolean volta) {
		List<Boleto> reservados = new ArrayList<Boleto>();
		for (Boleto pedido : boletos) {
			Boleto b = BOLETOS.get(pedido.getBoletoId());
			if (b == null || b.getNumFolioSistema() != null || !b.getCorridaId().equals(pedido.getCorridaId())
					|| !Integer.valueOf(b.getNumAsiento().trim()).equals(Integer.valueOf(pedido.getNumAsiento().trim()))) {
				pedido.setErro(erro("2", "Bloqueio " + pedido.getBoletoId() + " inexistente para a poltrona " + pedido.getNumAsiento()));
				reservados.add(pedido);
				continue;
			}
			b.setNombrePasajero(pedido.getNombrePasajero());
			b.setDescNumDoc(pedido.getDescNumDoc());
			b.setCategoriaId(pedido.getCategoriaId());
			b.setNumFolioSistema(String.format("%010d", SEQUENCIA.incrementAndGet()));
			RESERVAS.put(b.getBoletoId(), b);
			reservados.add(b);
		}
		return reservados;
	}

	/** Payment of a reservation: the seat is held again under a new boleto, which the sale then confirms. */
	@Override
	public String concretarReservacion(String boletoId, Integer usuario, Integer puntoVenta) {
		Boleto reserva = RESERVAS.remove(Long.valueOf(boletoId.trim()));
		if (reserva == null) {
			return null;
		}
		BOLETOS.remove(reserva.getBoletoId());
		Long id = SEQUENCIA.incrementAndGet();
		reserva.setBoletoId(id);
		reserva.setNumFolioSistema(null);
		BOLETOS.put(id, reserva);
		BLOQUEIOS.put(id, System.currentTimeMillis());
		OCUPADAS.put(chave(reserva.getCorridaId(), reserva.getFechaCorrida(), reserva.getNumAsiento()), id);
		return String.valueOf(id);
	}

	@Override
	public Boolean cancelarBoletoAgencia(Integer origem, Integer destino, String poltrona, Integer corrida, String data, Long boletoId,
			Integer agencia, Integer usuario, Integer estacion) {
		return devolver(poltrona, corrida, data, boletoId, BigDecimal.ZERO).isStatus();
	}

	/** Return by the customer: MULTA_DEVOLUCAO of the fare is kept (an agency returns without a fine). */
	@Override
	public DevolucaoBilhete cancelarBoletoComStatus(Integer origem, Integer destino, String poltrona, Integer corrida, String data,
			Long boletoId) {
		return devolver(poltrona, corrida, data, boletoId, MULTA_DEVOLUCAO);
	}

	/** Return of a sold ticket (or a reservation) up to HORAS_DEVOLUCAO before departure: the seat is freed. */
	private static DevolucaoBilhete devolver(String poltrona, Integer corrida, String data, Long boletoId, BigDecimal taxaMulta) {
		DevolucaoBilhete dev = new DevolucaoBilhete();
		Boleto b = BOLETOS.get(boletoId);
		Erro erro = new Erro();
		if (b == null || b.getNumFolioSistema() == null || CANCELADOS.containsKey(boletoId) || !b.getCorridaId().equals(corrida.longValue())
				|| !Integer.valueOf(b.getNumAsiento().trim()).equals(Integer.valueOf(poltrona.trim()))
				|| !dia(b.getFechaCorrida()).equals(dia(dia(data)))) {
			erro.setCodigo("3");
			erro.setMensagem("Bilhete " + boletoId + " n\u00e3o encontrado ou j\u00e1 devolvido");
		} else if (hora(b.getFechaCorrida(), corrida, -HORAS_DEVOLUCAO * 60).toGregorianCalendar().before(new GregorianCalendar())) {
			erro.setCodigo("4");
			erro.setMensagem("Prazo de devolu\u00e7\u00e3o encerrado: at\u00e9 " + HORAS_DEVOLUCAO + " horas antes da partida");
		}
		if (erro.getCodigo() != null) {
			dev.setStatus(false);
			dev.setErro(erro);
			return dev;
		}
		BigDecimal multa = b.getImporteTarifa().multiply(taxaMulta).setScale(2, RoundingMode.HALF_UP);
		CANCELADOS.put(boletoId, multa);
		RESERVAS.remove(boletoId);
		OCUPADAS.remove(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento()));
		dev.setStatus(true);
		dev.setMulta(multa.toPlainString());
		return dev;
	}

	/** A registered student travelling on an existing trip, whose student card is valid on the trip's day. */
	@Override
	public ItemCliente validaEstudanteVendaExternaV2(String cliente, Long corrida, String data, Long origem, Long destino, Long empresa) {
		ItemCliente item = new ItemCliente();
		Estudante e;
		try {
			e = ESTUDANTES.get(Long.valueOf(cliente.trim()));
		} catch (NumberFormatException ex) {
			e = null;
		}
		if (e == null || rota(origem, destino).isEmpty() || e.validade.compareTo(dia(dia(data))) < 0) {
			return item;
		}
		item.setClienteId(Integer.valueOf(cliente.trim()));
		item.setNombcliente(e.nome);
		item.setNumIdentificaUno(e.documento);
		item.setDesctipo("ESTUDANTE");
		item.setEmpresaId(empresa.intValue());
		return item;
	}

	/** Origins of the company's routes and lines, each with the destinations it sells. */
	@Override
	public OrigenDestinoVenta buscarOrigenDestinoVenta(Integer empresa) {
		OrigenDestinoVenta od = new OrigenDestinoVenta();
		od.setMapOrigenDestinoVenta(new OrigenDestinoVenta.MapOrigenDestinoVenta());
		Map<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> origens = new java.util.LinkedHashMap<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>();
		// the routes the shop sells for the company and the lines of the shop's trecho table
		for (Map<String, Object> r : jdbc().queryForList("select t.o, t.d, lo.cidade co, ld.cidade cd from (select od.cod_cidade_empresa_origem o,"
				+ " od.cod_cidade_empresa_destino d from origem_destino od join empresa e on e.grupo = od.grupo where e.codigo_empresa = ?"
				+ " union select t.origem_codigo_localidade, t.destino_codigo_localidade from trecho t join empresa e on e.codigo_empresa = ?) t"
				+ " join localidade lo on lo.codigo = t.o join localidade ld on ld.codigo = t.d order by t.o, t.d",
				String.valueOf(empresa), String.valueOf(empresa))) {
			Long o = Long.valueOf(r.get("o").toString());
			OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry = origens.get(o);
			if (entry == null) {
				entry = new OrigenDestinoVenta.MapOrigenDestinoVenta.Entry();
				entry.setKey(parada(o, (String) r.get("co"), empresa));
				entry.setValue(new ParadaDestino());
				origens.put(o, entry);
				od.getMapOrigenDestinoVenta().getEntry().add(entry);
			}
			entry.getValue().getLsParadaDestino().add(parada(Long.valueOf(r.get("d").toString()), (String) r.get("cd"), empresa));
		}
		return od;
	}

	private static Parada parada(Long id, String cidade, Integer empresa) {
		Parada p = new Parada();
		p.setId(id);
		p.setDescripcion(cidade);
		p.setCve(cidade.substring(0, Math.min(3, cidade.length())));
		p.setIdEmpresa(String.valueOf(empresa));
		return p;
	}

	/** Stops of the route the trip runs on: departure from its origin, arrival at its destination. */
	@Override
	public List<ItemItinerario> buscarItinerarioCorrida(Integer corrida, String data) {
		List<ItemItinerario> itens = new ArrayList<ItemItinerario>();
		XMLGregorianCalendar dia = dia(data);
		long[] trecho = trecho(corrida);
		if (trecho == null || rota(trecho[0], trecho[1]).isEmpty()) {
			return itens;
		}
		ItemItinerario item = new ItemItinerario();
		item.setCorridaId(corrida);
		item.setOrigenId((int) trecho[0]);
		item.setParadaId((int) trecho[1]);
		item.setDescParada(cidade(trecho[0]));
		item.setDescParadaDestino(cidade(trecho[1]));
		item.setFechorSalida(hora(dia, corrida, 0));
		item.setFechorSalidaOriginal(item.getFechorSalida());
		item.setFechorllegada(hora(dia, corrida, DURACAO_MINUTOS));
		item.setFechorllegadaOriginal(item.getFechorllegada());
		item.setKms(DISTANCIA_KM);
		item.setTipoParada("ORIGEM");
		itens.add(item);
		return itens;
	}

	/** Boarding fee of the route. */
	@Override
	public List<ItemTaxaEmbLevante> buscarLevantes(Long origem, Long destino, Long ruta) {
		List<ItemTaxaEmbLevante> levantes = new ArrayList<ItemTaxaEmbLevante>();
		if (!rota(origem, destino).isEmpty()) {
			ItemTaxaEmbLevante l = new ItemTaxaEmbLevante();
			l.setOrigenId(origem.intValue());
			l.setDestinoId(destino.intValue());
			l.setRutaId(ruta.intValue());
			l.setLevanteId(1);
			l.setDescLevante("TAXA DE EMBARQUE " + cidade(origem));
			l.setImporte(TAXA_EMBARQUE);
			levantes.add(l);
		}
		return levantes;
	}

	@Override
	public List<ItemAgencia> buscarInformacoesAgencia(Integer localidade) {
		return new ArrayList<ItemAgencia>();
	}

	/** Companies sold on the internet: every company of the shop's routes. */
	@Override
	public List<Constante> buscarConstantes() {
		Constante c = new Constante();
		c.setNombre("EMPRESAS_CONSULTA_INTERNET");
		c.setValor(org.apache.commons.lang.StringUtils.join(jdbc().queryForList(
				"select distinct e.codigo_empresa from empresa e join origem_destino od on od.grupo = e.grupo order by 1", String.class), ","));
		return new ArrayList<Constante>(Arrays.asList(c));
	}

	/** Registers a student client (name, CPF); its card is valid to the end of the year. The answer carries no field. */
	@Override
	public ClienteRet cadastrarCliente(Cliente cliente, String senha) {
		if (cliente.getNombreCliente() == null || cliente.getNumCPF() == null || cliente.getNumCPF().trim().isEmpty()) {
			return null;
		}
		ESTUDANTES.put(SEQUENCIA.incrementAndGet(), new Estudante(cliente.getNombreCliente(), cliente.getNumCPF(), String.format("%04d-12-31",
				new GregorianCalendar().get(GregorianCalendar.YEAR))));
		return new ClienteRet();
	}

	/** Coupon of the back-end for a held seat: percent off the fare, within its route and travel days. */
	@Override
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origem, String destino, String usuario, String puntoVenta,
			String marca, String ruta, String clase, String dataViagem, String boletoId, String documento) {
		Cupom cupom = codigo == null ? null : CUPONS.get(codigo.trim().toUpperCase());
		ErroCupomDesconto erro = new ErroCupomDesconto();
		Boleto b = boletoId == null ? null : BOLETOS.get(Long.valueOf(boletoId.trim()));
		if (cupom == null) {
			erro.setErroCupom("Cupom " + codigo + " inexistente. ");
		} else if (b == null || b.getNumFolioSistema() != null) {
			erro.setErroCupom("Reserva " + boletoId + " inexistente. ");
		} else if (cupom.origem != null && (!cupom.origem.equals(origem) || !cupom.destino.equals(destino))) {
			erro.setOrigemDestino("Cupom n\u00e3o v\u00e1lido para este trecho. ");
		} else if (cupom.validade != null && cupom.validade.compareTo(dia(dia(dataViagem))) < 0) {
			erro.setDataViagem("Cupom v\u00e1lido para viagens at\u00e9 " + cupom.validade + ". ");
		}
		if (erro.getErroCupom() != null || erro.getOrigemDestino() != null || erro.getDataViagem() != null) {
			return new RetornoCupomDesconto(null, erro);
		}
		CupomDesconto desconto = new CupomDesconto();
		desconto.setConveniodetId(codigo.trim().toUpperCase().hashCode() & 0xffff);
		desconto.setTarifa(b.getImporteTarifa().multiply(cupom.percentual).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
		desconto.setTaxaEmbarque(BigDecimal.ZERO);
		desconto.setPedagio(BigDecimal.ZERO);
		desconto.setSeguro(BigDecimal.ZERO);
		desconto.setOutros(BigDecimal.ZERO);
		desconto.setTotal(desconto.getTarifa());
		return new RetornoCupomDesconto(desconto, null);
	}

	/** Convenience fee charged on a sale: recorded as an extra event of the sale. */
	@Override
	public String insertarTaxaConveniencia(Integer empresa, String numOperacion, BigDecimal valor) {
		return evento(numOperacion, valor);
	}

	/** Optional insurance added to (or, negative, taken off) a sale. */
	@Override
	public String insertarSeguroOpicional(Integer empresa, String numOperacion, Long boletoId, BigDecimal valor) {
		Boleto b = boletoId == null ? null : BOLETOS.get(boletoId);
		if (b == null || b.getNumFolioSistema() == null) {
			return "erro: bilhete " + boletoId + " inexistente";
		}
		return evento(numOperacion, valor);
	}

	private static String evento(String numOperacion, BigDecimal valor) {
		for (Boleto b : BOLETOS.values()) {
			if (numOperacion != null && b.getNumFolioSistema() != null
					&& (numOperacion.equals(b.getNumOperacion()) || numOperacion.equals(b.getNumFolioSistema()))) {
				return "ok " + SEQUENCIA.incrementAndGet() + " " + valor.toPlainString();
			}
		}
		return "erro: venda " + numOperacion + " inexistente";
	}
}
