// Stand-in of the TotalBus sales web service (VentaService), published inside the shop (WEB-INF/sun-jaxws.xml).
// It answers the purchase path of the TotalBus driver (search, seats, reserve, confirm, cancel) from the request
// and from the shop's own tables through the back-end state it shares with the RJ API stand-in (Retaguarda):
// a fixed timetable per route, seats free unless reserved through it; reservations and tickets kept in memory.
package br.com.lanbemex.standin.totalbus;

import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.totalbus.ws.*;

import static br.com.lanbemex.standin.Retaguarda.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

@WebService(serviceName = "VentaService", portName = "VentaServiceImplPort", targetNamespace = "http://impl.ws.lanbemex.com/",
		endpointInterface = "br.com.lanbemex.acessoxml.totalbus.ws.VentaService")
public class VentaServiceTotalBus implements VentaService {

	/** TotalBus row codes of the four seats across the bus, aisle (4) in the middle. */
	private static final int[] FILAS = { 7, 5, 3, 1 };

	@Override
	public List<Corrida> consultarCorridas(Long origem, Long destino, XMLGregorianCalendar data, Boolean volta, String empresa) {
		List<Corrida> corridas = new ArrayList<Corrida>();
		for (Map<String, Object> r : rota(origem, destino)) {
			for (int saida : SAIDAS) {
				Corrida c = new Corrida();
				c.setCorridaId((long) saida);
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
				c.setRutaId(origem.intValue() * 1000 + destino.intValue());
				c.setAsientos(POLTRONAS);
				c.setDisponibilidad(String.valueOf(livres(saida, data)));
				c.setPrecioBase(TARIFA.add(TAXA_EMBARQUE).add(PEDAGIO));
				c.setVlrTaxaEmbarque(TAXA_EMBARQUE);
				c.setVlrPedagio(PEDAGIO);
				c.setVlrSeguro(SEGURO);
				c.setVlrOutros(BigDecimal.ZERO);
				corridas.add(c);
			}
		}
		return corridas;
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
		if (rota.isEmpty()) {
			return a;
		}
		for (int p = 1; p <= POLTRONAS; p++) {
			DetalleDiagrama d = new DetalleDiagrama();
			d.setAsiento(String.valueOf(p));
			d.setFila(FILAS[(p - 1) % 4]);
			d.setColuna((p - 1) / 4 + 1);
			d.setStatus(OCUPADAS.containsKey(chave(corrida, data, d.getAsiento())) ? "OC" : "DP");
			a.getDetallesDiagrama().add(d);
		}
		Disponibilidad disp = new Disponibilidad();
		disp.setCategoriaId(1);
		disp.setCantidad(livres(corrida, data));
		disp.setImporteTarifa(TARIFA);
		disp.setImporteTaxaEmbarque(TAXA_EMBARQUE);
		disp.setImportePedagio(PEDAGIO);
		disp.setImporteSeguro(SEGURO);
		disp.setImporteOutros(BigDecimal.ZERO);
		a.getDisponibilidad().add(disp);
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
		a.setItemCorrida(item);
		a.setIndtipo(1);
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
		List<Boleto> reservados = new ArrayList<Boleto>();
		for (Boleto b : pedidos) {
			Long id = SEQUENCIA.incrementAndGet();
			if (rota(b.getOrigenId(), b.getDestinoId()).isEmpty()
					|| OCUPADAS.putIfAbsent(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento()), id) != null) {
				ErroTotalBus erro = new ErroTotalBus();
				erro.setCodigo("1");
				erro.setMensagem("Poltrona " + b.getNumAsiento() + " indisponível");
				b.setErro(erro);
			} else {
				b.setBoletoId(id);
				b.setNumOperacion(numOperacion != null ? numOperacion : String.valueOf(id));
				b.setPuntoVendaId(puntoVenta == null ? null : puntoVenta.intValue());
				b.setImporteTarifa(TARIFA);
				b.setImporteTaxaEmbarque(TAXA_EMBARQUE);
				b.setImportePedagio(PEDAGIO);
				b.setImporteSeguro(SEGURO);
				b.setImporteOutros(BigDecimal.ZERO);
				BOLETOS.put(id, b);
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
		if (b == null || b.getNumFolioSistema() != null) {
			return false;
		}
		BOLETOS.remove(b.getBoletoId());
		return OCUPADAS.remove(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento())) != null;
	}

	@Override
	public Boolean validaStatusBloqueo(List<Boleto> boletos) {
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
			vendidos.add(b);
		}
		return vendidos;
	}

	@Override
	public Boleto consultarBoleto(Long boletoId) {
		return BOLETOS.get(boletoId);
	}

	private static UnsupportedOperationException naoAtendida() {
		return new UnsupportedOperationException("operação não atendida pelo stand-in TotalBus");
	}

	@Override
	public List<Corrida> consultarCorridasAgencia(Long a0, Long a1, XMLGregorianCalendar a2, Boolean a3, String a4, Integer a5) {
		throw naoAtendida();
	}

	@Override
	public Autobus consultarAutobusAgencia(Long a0, XMLGregorianCalendar a1, Integer a2, Integer a3, Integer a4) {
		throw naoAtendida();
	}

	@Override
	public Autobus consultarAutobusPorCategoriaDisponivel(Long a0, XMLGregorianCalendar a1, Integer a2, Integer a3, Boolean a4) {
		throw naoAtendida();
	}

	@Override
	public List<Boleto> confirmarReservacion(List<Boleto> a0, Integer a1, Boolean a2) {
		throw naoAtendida();
	}

	@Override
	public String concretarReservacion(String a0, Integer a1, Integer a2) {
		throw naoAtendida();
	}

	@Override
	public Boolean cancelarBoletoAgencia(Integer a0, Integer a1, String a2, Integer a3, String a4, Long a5, Integer a6, Integer a7, Integer a8) {
		throw naoAtendida();
	}

	@Override
	public DevolucaoBilhete cancelarBoletoComStatus(Integer a0, Integer a1, String a2, Integer a3, String a4, Long a5) {
		throw naoAtendida();
	}

	@Override
	public ItemCliente validaEstudanteVendaExternaV2(String a0, Long a1, String a2, Long a3, Long a4, Long a5) {
		throw naoAtendida();
	}

	@Override
	public OrigenDestinoVenta buscarOrigenDestinoVenta(Integer a0) {
		throw naoAtendida();
	}

	@Override
	public List<ItemItinerario> buscarItinerarioCorrida(Integer a0, String a1) {
		throw naoAtendida();
	}

	@Override
	public List<ItemTaxaEmbLevante> buscarLevantes(Long a0, Long a1, Long a2) {
		throw naoAtendida();
	}

	@Override
	public List<ItemAgencia> buscarInformacoesAgencia(Integer a0) {
		throw naoAtendida();
	}

	@Override
	public List<Constante> buscarConstantes() {
		throw naoAtendida();
	}

	@Override
	public ClienteRet cadastrarCliente(Cliente a0, String a1) {
		throw naoAtendida();
	}

	@Override
	public RetornoCupomDesconto buscarCupomDesconto(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7,
			String a8, String a9, String a10) {
		throw naoAtendida();
	}

	@Override
	public String insertarTaxaConveniencia(Integer a0, String a1, BigDecimal a2) {
		throw naoAtendida();
	}

	@Override
	public String insertarSeguroOpicional(Integer a0, String a1, Long a2, BigDecimal a3) {
		throw naoAtendida();
	}
}
