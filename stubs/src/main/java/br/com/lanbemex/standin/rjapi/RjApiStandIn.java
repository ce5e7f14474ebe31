// Stand-in of the RJ API, sales and catalogue side (the REST interface of the ticket back-end that the shop calls at
// api_url_request through vendaweb.rjapi and the acessoxml RJ API driver), served by the shop at /rjapi/*. It is the
// same back-end as the TotalBus stand-in: trips, seats and tickets are those of Retaguarda, held and sold through
// the TotalBus stand-in's own operations, so a seat taken through one protocol is taken in the other. Places, routes,
// companies, service classes and sale categories come from the shop's tables; the transaction of a held seat is a
// token signed with the key the shop checks it with (vendaweb.rjapi.JWTUtil).
package br.com.lanbemex.standin.rjapi;

import static br.com.lanbemex.standin.Retaguarda.*;

import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.standin.totalbus.VentaServiceTotalBus;
import br.com.lanbemex.vendaweb.rjapi.JWTBody;
import br.com.lanbemex.vendaweb.rjapi.JWTUtil;
import br.com.lanbemex.vendaweb.rjapi.Transacao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Dispatches each call by the first two segments of its path, with the third as parameter, through
 * a chain of checks to one handler, then to VendaBroker, and refuses any other path with 404. A
 * seat is held first by bloquearPoltrona, which answers a signed transaction token; releasing,
 * confirming, cancelling and checking holds later turn that token back into the ticket, mostly
 * through boleto. State is shared through Retaguarda's BOLETOS, CANCELADOS and OCUPADAS maps and
 * this class's PAGOS, so a hold must be confirmed before a cancellation takes effect, and
 * cancelling an unsold ticket answers status false rather than an HTTP error.
 */
public class RjApiStandIn extends RjApiServlet {

	private static final long serialVersionUID = 1L;
	/** Share of the fare kept on a cancellation that asks for the fine (validarMulta). */
	private static final BigDecimal MULTA = new BigDecimal("0.05");

	private static final VentaServiceTotalBus venda = new VentaServiceTotalBus();
	/** Gateway and authorisation of the payment each sold ticket was confirmed with, by ticket id. */
	static final Map<Long, String[]> PAGOS = new java.util.concurrent.ConcurrentHashMap<Long, String[]>();

	@Override
	protected Object atender(String metodo, String caminho, JsonElement corpo, HttpServletRequest req) {
		String[] p = caminho.split("/");
		String servico = p[0] + "/" + (p.length > 1 ? p[1] : "");
		String parametro = p.length > 2 ? p[2] : null;
		if ("consultacorrida/buscaCorrida".equals(servico)) {
			return buscaCorrida(corpo);
		} else if ("consultaonibus/buscaOnibus".equals(servico)) {
			return buscaOnibus(corpo);
		} else if ("categoria/consultarCategoriasCorrida".equals(servico)) {
			return categoriasCorrida(corpo);
		} else if ("categoria/consultarCategorias".equals(servico)) {
			return categorias();
		} else if ("bloqueiopoltrona/bloquearPoltrona".equals(servico)) {
			return bloquearPoltrona(corpo);
		} else if ("desbloqueiopoltrona/desbloquearPoltrona".equals(servico)) {
			return desbloquearPoltrona(corpo);
		} else if ("confirmavenda/confirmarVenda".equals(servico)) {
			return confirmarVenda(corpo);
		} else if ("cancelavenda/cancelarVenda".equals(servico) || "cancelavenda/cancelarVendaPorBoletoId".equals(servico)) {
			return cancelarVenda(corpo);
		} else if ("consultabilhete/consultarBilhete".equals(servico) || "consultabilhete/consultarBilheteBPe".equals(servico)) {
			return consultarBilhete(corpo);
		} else if ("itinerario/buscarItinerarioCorrida".equals(servico)) {
			return itinerario(corpo);
		} else if ("catalogo/consultarClassesServicos".equals(servico)) {
			return classesServicos();
		} else if ("localidade/buscaOrigem".equals(servico) || "localidade/buscaOrigemPrioritaria".equals(servico)) {
			return locais("select distinct l.codigo, l.cidade, l.estado from origem_destino od join localidade l on l.codigo = od.cod_cidade_empresa_origem"
					+ " where od.status = 1 order by l.cidade");
		} else if ("localidade/buscaDestino".equals(servico)) {
			return locais("select distinct l.codigo, l.cidade, l.estado from origem_destino od join localidade l on l.codigo = od.cod_cidade_empresa_destino"
					+ " where od.status = 1 and od.cod_cidade_empresa_origem = ? order by l.cidade", parametro);
		} else if ("localidade/localidade".equals(servico)) {
			return parada(parametro);
		} else if ("localidade/buscarOrigemDestino".equals(servico) || "localidade/buscarOrigenDestino".equals(servico)) {
			return trechos(parametro);
		} else if ("bloqueiopoltrona/intencaoCompra".equals(servico)) {
			return intencaoCompra(corpo);
		} else if ("bloqueiopoltrona/validarStatusBloqueio".equals(servico)) {
			return validarStatusBloqueio(corpo);
		} else if ("cliente/cliente".equals(servico) && "listaBilhetesReservation".equals(parametro)) {
			return reservas(Long.valueOf(p[3]));
		} else if ("localidade/centroPoblado".equals(servico)) {
			JsonArray paradas = new JsonArray();
			for (Map<String, Object> l : jdbc().queryForList("select codigo from localidade where ativa = 1 order by cidade")) {
				paradas.add(parada((String) l.get("codigo")));
			}
			return paradas;
		} else if ("catalogo/buscaTipoIdentificacion".equals(servico)) {
			return tiposIdentificacao();
		} else if ("viajeexpreso/solicitacaoExpreso".equals(servico)) {
			return Fretamento.solicitar(corpo);
		} else if ("viajeexpreso/procurarSolicitacaoExpreso".equals(servico)) {
			return Fretamento.procurar(Long.valueOf(parametro));
		} else if ("viajeexpreso/salvarExpresoPassageiros".equals(servico)) {
			return Fretamento.salvarPassageiro(corpo);
		} else if ("viajeexpreso/autorizarSolicitacaoExpreso".equals(servico)) {
			return Fretamento.autorizar(corpo);
		} else if ("operativobolivariano/assistenciaviagem".equals(servico)) {
			return assistenciaViagem(p[p.length - 1]);
		} else if ("eventoextra/consultarTiposEventoExtra".equals(servico)) {
			return tiposEventoExtra();
		} else if ("eventoextra/v2".equals(servico) && "processarEventoExtra".equals(parametro)) {
			return processarEventoExtra(corpo);
		} else if ("pricing/validarDesconto".equals(servico)) {
			return validarDesconto(corpo);
		}
		Object broker = VendaBroker.atender(servico, parametro, corpo, req);
		if (broker != null) {
			return broker;
		}
		throw recusa(404, "Serviço inexistente: " + caminho);
	}

	/** Document types the back-end accepts for a passenger or a charter's responsible person. */
	static final String[] TIPOS_IDENTIFICACAO = { "CPF", "RG", "PASSAPORTE" };
	/** Travel assistance the back-end sells with a ticket: its price. */
	static final BigDecimal ASSISTENCIA_VIAGEM = new BigDecimal("7.50");

	private static Object tiposIdentificacao() {
		JsonArray tipos = new JsonArray();
		for (int i = 0; i < TIPOS_IDENTIFICACAO.length; i++) {
			JsonObject tipo = new JsonObject();
			tipo.addProperty("tipoIdentificacionId", i + 1);
			tipo.addProperty("descTipo", TIPOS_IDENTIFICACAO[i]);
			tipo.addProperty("indExibeConfirmacaoTotalbus", true);
			tipos.add(tipo);
		}
		return tipos;
	}

	// ---- search, seat map, categories

	private Object buscaCorrida(JsonElement corpo) {
		XMLGregorianCalendar data = data(texto(corpo, "data"));
		List<Corrida> corridas = venda.consultarCorridas(Long.valueOf(texto(corpo, "origem")), Long.valueOf(texto(corpo, "destino")), data,
				Boolean.valueOf(texto(corpo, "volta")), null);
		JsonElement filtros = corpo.getAsJsonObject().get("filtroCategorias");
		if (filtros != null && filtros.isJsonArray()) {
			int pedidas = 0;
			for (JsonElement f : filtros.getAsJsonArray()) {
				pedidas += f.getAsJsonObject().get("quantidade").getAsInt();
			}
			for (Corrida c : new ArrayList<Corrida>(corridas)) {
				if (Integer.parseInt(c.getDisponibilidad()) < pedidas) {
					corridas.remove(c);
				}
			}
		}
		JsonObject resposta = new JsonObject();
		resposta.add("lsServicos", GSON.toJsonTree(corridas));
		return resposta;
	}

	/** The trip of the request (origem, destino, data, servico) as the TotalBus stand-in's bus; refused when it does not run. */
	private Autobus onibus(JsonElement corpo) {
		long servico = Long.parseLong(texto(corpo, "servico"));
		Autobus autobus = venda.consultarAutobus1(servico, data(texto(corpo, "data")), Integer.valueOf(texto(corpo, "origem")),
				Integer.valueOf(texto(corpo, "destino")), Boolean.valueOf(texto(corpo, "volta")));
		// the TotalBus stand-in's bus has no trip when the service does not run on the route
		if (autobus.getItemCorrida() == null) {
			throw recusa(404, "Serviço " + servico + " não encontrado para o trecho e a data");
		}
		return autobus;
	}

	private Object buscaOnibus(JsonElement corpo) {
		Autobus autobus = onibus(corpo);
		XMLGregorianCalendar data = data(texto(corpo, "data"));
		long servico = autobus.getItemCorrida().getCorridaId();
		for (DetalleDiagrama d : autobus.getDetallesDiagrama()) {
			d.setDisponivel("DP".equals(d.getStatus()));
			// the RJ API numbers the places across the bus 0 to 4, 2 being the aisle; the TotalBus diagram's rows are 7, 5 | 3, 1
			int fila = (7 - d.getFila()) / 2;
			d.setFila(fila < 2 ? fila : fila + 1);
		}
		Disponibilidad preco = autobus.getDisponibilidad().get(0);
		JsonObject taxas = new JsonObject();
		taxas.addProperty("taxaEmbarque", preco.getImporteTaxaEmbarque());
		taxas.addProperty("pedagio", preco.getImportePedagio());
		taxas.addProperty("seguro", preco.getImporteSeguro());
		taxas.addProperty("outros", preco.getImporteOutros());
		JsonObject resposta = new JsonObject();
		resposta.add("origem", local(texto(corpo, "origem")));
		resposta.add("destino", local(texto(corpo, "destino")));
		resposta.addProperty("data", dia(data));
		resposta.addProperty("servico", String.valueOf(servico));
		resposta.addProperty("dataCorrida", dia(data));
		resposta.add("dataSaida", GSON.toJsonTree(hora(data, servico, 0)));
		resposta.add("dataChegada", GSON.toJsonTree(hora(data, servico, DURACAO_MINUTOS)));
		resposta.add("mapaPoltrona", GSON.toJsonTree(autobus.getDetallesDiagrama()));
		resposta.addProperty("poltronasLivres", preco.getCantidad());
		resposta.addProperty("empresaCorridaId", autobus.getItemCorrida().getEmpresaId());
		resposta.addProperty("classeServico", autobus.getItemCorrida().getDescripcionClaseServicio());
		resposta.add("taxas", taxas);
		return resposta;
	}

	private Object categoriasCorrida(JsonElement corpo) {
		Disponibilidad preco = onibus(corpo).getDisponibilidad().get(0);
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> c : categoriasVenda()) {
			Disponibilidad desconto = GSON.fromJson(GSON.toJson(preco), Disponibilidad.class);
			desconto.setCategoriaId((Integer) c.get("codigo"));
			desconto.setExigirNome(true);
			desconto.setExigirDocumento(true);
			JsonObject categoria = new JsonObject();
			categoria.addProperty("categoriaId", (Integer) c.get("codigo"));
			categoria.addProperty("desccategoria", (String) c.get("descricao"));
			categoria.addProperty("disponibilidadeCota", preco.getCantidad());
			categoria.add("desconto", GSON.toJsonTree(desconto));
			categoria.add("orgaoConcedente", new JsonArray());
			resposta.add(categoria);
		}
		return resposta;
	}

	/** Sale categories: the shop's categoria_venda rows in force; the general one (1) when there are none. */
	private static List<Map<String, Object>> categoriasVenda() {
		List<Map<String, Object>> categorias = jdbc().queryForList("select codigo, descricao from categoria_venda where status = 1 order by codigo");
		if (categorias.isEmpty()) {
			Map<String, Object> geral = new java.util.HashMap<String, Object>();
			geral.put("codigo", 1);
			geral.put("descricao", "NORMAL");
			categorias = Collections.singletonList(geral);
		}
		return categorias;
	}

	private Object categorias() {
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> c : categoriasVenda()) {
			JsonObject categoria = new JsonObject();
			categoria.addProperty("categoriaId", (Integer) c.get("codigo"));
			categoria.addProperty("desccategoria", (String) c.get("descricao"));
			categoria.addProperty("vendeApi", true);
			categoria.add("descontos", new JsonArray());
			resposta.add(categoria);
		}
		return resposta;
	}

	// ---- hold, release, sale, cancellation

	private Object bloquearPoltrona(JsonElement corpo) {
		Boleto pedido = new Boleto();
		pedido.setOrigenId(Long.valueOf(texto(corpo, "origem")));
		pedido.setDestinoId(Long.valueOf(texto(corpo, "destino")));
		pedido.setCorridaId(Long.valueOf(texto(corpo, "servico")));
		pedido.setFechaCorrida(data(texto(corpo, "data")));
		pedido.setNumAsiento(texto(corpo, "poltrona"));
		String categoria = texto(corpo, "categoriaId");
		pedido.setCategoriaId(categoria == null || Integer.parseInt(categoria) < 1 ? 1 : Integer.valueOf(categoria));
		onibus(corpo);
		if (Integer.parseInt(pedido.getNumAsiento().trim()) < 1 || Integer.parseInt(pedido.getNumAsiento().trim()) > POLTRONAS) {
			throw recusa(400, "Poltrona " + pedido.getNumAsiento() + " inexistente no ônibus");
		}
		String cliente = texto(corpo, "clienteId");
		Boleto b = venda.bloquearAsientos(cliente == null ? null : Long.valueOf(cliente), null, null, texto(corpo, "numOperacion"),
				Collections.singletonList(pedido), Boolean.valueOf(texto(corpo, "volta"))).get(0);
		if (b.getErro() != null) {
			throw recusa(409, b.getErro().getMensagem());
		}
		b.setLocalizador(b.getNumOperacion());
		b.setClienteId(cliente == null ? null : Long.valueOf(cliente));
		b.setHashTransacaoApi(token(b, Boolean.valueOf(texto(corpo, "volta"))));
		Map<String, Object> rota = rota(b.getOrigenId(), b.getDestinoId()).get(0);
		JsonObject preco = new JsonObject();
		preco.addProperty("tarifa", b.getImporteTarifa());
		preco.addProperty("tarifaComPricing", b.getImporteTarifa());
		preco.addProperty("taxaEmbarque", b.getImporteTaxaEmbarque());
		preco.addProperty("pedagio", b.getImportePedagio());
		preco.addProperty("seguro", b.getImporteSeguro());
		preco.addProperty("outros", b.getImporteOutros());
		preco.addProperty("preco", total(b));
		JsonObject resposta = new JsonObject();
		resposta.add("origem", local(b.getOrigenId()));
		resposta.add("destino", local(b.getDestinoId()));
		resposta.addProperty("data", dia(b.getFechaCorrida()));
		resposta.addProperty("assento", b.getNumAsiento());
		resposta.addProperty("duracao", DURACAO_MINUTOS);
		resposta.addProperty("transacao", b.getHashTransacaoApi());
		resposta.add("preco", preco);
		resposta.addProperty("rutaid", b.getOrigenId() * 1000 + b.getDestinoId());
		resposta.addProperty("numOperacion", b.getNumOperacion());
		resposta.addProperty("localizador", b.getLocalizador());
		resposta.addProperty("empresaId", rota.get("codigo_empresa").toString());
		return resposta;
	}

	private Object desbloquearPoltrona(JsonElement corpo) {
		Boleto b = boleto(texto(corpo, "transacao"));
		if (!venda.desbloquearAsiento(String.valueOf(b.getBoletoId()), null)) {
			throw recusa(409, "Poltrona " + b.getNumAsiento() + " já vendida ou liberada");
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("status", "DESBLOQUEADA");
		resposta.addProperty("transacao", texto(corpo, "transacao"));
		return resposta;
	}

	static Object confirmarVenda(JsonElement corpo) {
		Boleto b = boleto(texto(corpo, "transacao"));
		if (texto(corpo, "nomePassageiro") == null || texto(corpo, "documentoPassageiro") == null) {
			throw recusa(400, "Nome e documento do passageiro são obrigatórios");
		}
		Boleto pedido = new Boleto();
		pedido.setBoletoId(b.getBoletoId());
		pedido.setNombrePasajero(texto(corpo, "nomePassageiro"));
		pedido.setDescNumDoc(texto(corpo, "documentoPassageiro"));
		Tarjeta pagamento = new Tarjeta();
		pagamento.setTipoOperacion(texto(corpo, "formaPagamento") != null ? texto(corpo, "formaPagamento") : texto(corpo, "gatewayProvider"));
		pagamento.setNumTarjeta(texto(corpo, "cartao"));
		pagamento.setAutorizacion(texto(corpo, "autorizacao") != null ? texto(corpo, "autorizacao") : texto(corpo, "gatewayTransacao"));
		pagamento.setNsu(texto(corpo, "nsu"));
		Boleto vendido = venda.confirmarVentaTarjeta(null, null, pagamento, Collections.singletonList(pedido), false).get(0);
		if ("-1".equals(vendido.getNumFolioSistema())) {
			throw recusa(409, "Transação já confirmada ou não encontrada");
		}
		vendido.setDescCorreo(texto(corpo, "email"));
		vendido.setDescTelefono(texto(corpo, "telefone"));
		vendido.setTipoVentaId(texto(corpo, "idFormaPagamento") == null ? null : Integer.valueOf(texto(corpo, "idFormaPagamento")));
		vendido.setAgencia(pagamento.getTipoOperacion());
		PAGOS.put(vendido.getBoletoId(), new String[] { texto(corpo, "gatewayProvider"), pagamento.getAutorizacion() });
		vendido.setDaBpe(bpe(vendido));
		JsonObject resposta = new JsonObject();
		resposta.addProperty("poltrona", vendido.getNumAsiento());
		resposta.addProperty("servico", String.valueOf(vendido.getCorridaId()));
		resposta.addProperty("transacao", vendido.getHashTransacaoApi());
		resposta.addProperty("localizador", vendido.getNumOperacion());
		resposta.addProperty("nome", vendido.getNombrePasajero());
		resposta.addProperty("documento", vendido.getDescNumDoc());
		resposta.addProperty("numeroBilhete", vendido.getNumFolioSistema());
		resposta.addProperty("numeroSistema", vendido.getNumFolioSistema());
		resposta.addProperty("xmlBPE", vendido.getXmlRegular());
		resposta.add("bpe", GSON.toJsonTree(vendido.getDaBpe()));
		return resposta;
	}

	/** The BP-e (electronic bus ticket) of a sold ticket: number, series, key and amounts of the sale. */
	private static br.com.lanbemex.acessoxml.bean.DaBpe bpe(Boleto b) {
		Map<String, Object> rota = rota(b.getOrigenId(), b.getDestinoId()).get(0);
		br.com.lanbemex.acessoxml.bean.DaBpe bpe = new br.com.lanbemex.acessoxml.bean.DaBpe();
		bpe.setNumeroBpe(b.getNumFolioSistema());
		bpe.setSerie("1");
		bpe.setNumeroSistema(b.getNumFolioSistema());
		bpe.setChaveBpe(String.format("%02d%s%06d%s", b.getOrigenId(), dia(b.getFechaCorrida()).replace("-", ""), b.getCorridaId(), b.getNumFolioSistema()));
		bpe.setQrcodeBpe("chBPe=" + bpe.getChaveBpe());
		bpe.setLinha(rota.get("origem") + " - " + rota.get("destino"));
		bpe.setPrefixo(String.valueOf(b.getCorridaId()));
		bpe.setTarifa(b.getImporteTarifa().toPlainString());
		bpe.setTaxaEmbarque(b.getImporteTaxaEmbarque().toPlainString());
		bpe.setPedagio(b.getImportePedagio().toPlainString());
		bpe.setSeguro(b.getImporteSeguro().toPlainString());
		bpe.setOutros(b.getImporteOutros().toPlainString());
		bpe.setValorTotal(total(b).toPlainString());
		bpe.setValorPagar(bpe.getValorTotal());
		bpe.setValorPago(bpe.getValorTotal());
		bpe.setDesconto("0.00");
		bpe.setFormaPagamento(b.getAgencia());
		bpe.setClasse("CONVENCIONAL");
		for (String empresa : new String[] { (String) rota.get("nome"), "VENDA PELA INTERNET - " + rota.get("sigla") }) {
			br.com.lanbemex.acessoxml.bean.DaBpeCabecalho cabecalho = new br.com.lanbemex.acessoxml.bean.DaBpeCabecalho();
			cabecalho.setRazaoSocial(empresa);
			cabecalho.setCidade((String) rota.get("origem"));
			if (bpe.getCabecalhoEmitente() == null) {
				bpe.setCabecalhoEmitente(cabecalho);
			} else {
				bpe.setCabecalhoAgencia(cabecalho);
			}
		}
		bpe.setDataAutorizacao(String.format("%tF", new java.util.Date()));
		return bpe;
	}

	private Object cancelarVenda(JsonElement corpo) {
		Boleto b;
		if (texto(corpo, "numeroBilhete") != null) {
			b = bilhete(Long.valueOf(texto(corpo, "numeroBilhete")));
			if (b == null) {
				throw recusa(404, "Bilhete " + texto(corpo, "numeroBilhete") + " não encontrado");
			}
		} else {
			b = boleto(texto(corpo, "transacao"));
		}
		JsonObject resposta = new JsonObject();
		if (b.getNumFolioSistema() == null || CANCELADOS.containsKey(b.getBoletoId())) {
			resposta.addProperty("status", false);
			resposta.addProperty("mensagem", "Bilhete " + b.getBoletoId() + (b.getNumFolioSistema() == null ? " não vendido" : " já cancelado"));
			return resposta;
		}
		BigDecimal multa = Boolean.valueOf(texto(corpo, "validarMulta")) ? b.getImporteTarifa().multiply(MULTA).setScale(2, RoundingMode.HALF_UP)
				: BigDecimal.ZERO.setScale(2);
		CANCELADOS.put(b.getBoletoId(), multa);
		OCUPADAS.remove(chave(b.getCorridaId(), b.getFechaCorrida(), b.getNumAsiento()));
		resposta.addProperty("status", true);
		// the shop reads the RJ API's fine as a percentage of the ticket's price (HistoricoBs.devolucao): the share of the total it keeps.
		// A return through the payment broker (venda_broker) is still refunded in full: the driver's devolucaoByApi gives the fine no
		// type (percentage or amount), which HistoricoDeComprasController.cancelarPassagemByApi needs and this answer has no field for.
		resposta.addProperty("multa", multa.multiply(new BigDecimal(100)).divide(total(b), 10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
		resposta.addProperty("mensagem", "Bilhete " + b.getBoletoId() + " cancelado");
		return resposta;
	}

	/** A ticket by its id or by the system number printed on it. */
	static Boleto bilhete(Long numero) {
		for (Boleto b : BOLETOS.values()) {
			if (numero.equals(b.getBoletoId()) || (b.getNumFolioSistema() != null && numero.equals(Long.valueOf(b.getNumFolioSistema())))) {
				return b;
			}
		}
		return null;
	}

	// ---- tickets, itinerary, catalogue, places

	/** Sold tickets of the date and passenger document (and BP-e or system number when given). */
	private Object consultarBilhete(JsonElement corpo) {
		String data = texto(corpo, "data"), documento = texto(corpo, "documentoPassageiro");
		String numero = texto(corpo, "numeroBpe") != null ? texto(corpo, "numeroBpe") : texto(corpo, "numeroSistema");
		if (data == null && documento == null && numero == null) {
			throw recusa(400, "Informe a data e o documento do passageiro ou o número do bilhete");
		}
		JsonArray resposta = new JsonArray();
		for (Boleto b : BOLETOS.values()) {
			if (b.getNumFolioSistema() != null && (data == null || dia(data(data)).equals(dia(b.getFechaCorrida())))
					&& (documento == null || documento.equals(b.getDescNumDoc())) && (numero == null || numero.equals(b.getNumFolioSistema()))) {
				resposta.add(bilhete(b));
			}
		}
		return resposta;
	}

	/** The ticket's status as the RJ API names it: sold, or returned once cancelled (CANCELADOS). */
	static String status(Boleto b) {
		return CANCELADOS.containsKey(b.getBoletoId()) ? "DEVOLUCAO" : "VENDIDO";
	}

	static JsonObject bilhete(Boleto b) {
		JsonObject bilhete = new JsonObject();
		bilhete.addProperty("numeroBilhete", b.getNumFolioSistema());
		bilhete.addProperty("idtransacao", b.getBoletoId());
		bilhete.addProperty("transacao", b.getHashTransacaoApi());
		bilhete.addProperty("localizador", b.getNumOperacion());
		bilhete.addProperty("poltrona", b.getNumAsiento());
		bilhete.addProperty("servico", String.valueOf(b.getCorridaId()));
		bilhete.addProperty("dataViagem", dataHoraBr(hora(b.getFechaCorrida(), b.getCorridaId(), 0)));
		bilhete.add("origem", parada(String.valueOf(b.getOrigenId())));
		bilhete.add("destino", parada(String.valueOf(b.getDestinoId())));
		bilhete.addProperty("nomePassageiro", b.getNombrePasajero());
		bilhete.addProperty("documentoPassageiro", b.getDescNumDoc());
		bilhete.addProperty("descClasse", "CONVENCIONAL");
		bilhete.addProperty("empresaId", rota(b.getOrigenId(), b.getDestinoId()).get(0).get("codigo_empresa").toString());
		bilhete.addProperty("valorTarifa", b.getImporteTarifa().toPlainString());
		bilhete.addProperty("valorTotal", total(b).toPlainString());
		bilhete.addProperty("valorPago", total(b).toPlainString());
		bilhete.addProperty("descFormaPagamento", b.getAgencia());
		if (PAGOS.containsKey(b.getBoletoId())) {
			bilhete.addProperty("gatewayProvider", PAGOS.get(b.getBoletoId())[0]);
			bilhete.addProperty("numeroAutorizacao", PAGOS.get(b.getBoletoId())[1]);
		}
		bilhete.addProperty("cancelado", CANCELADOS.containsKey(b.getBoletoId()) ? "S" : "N");
		bilhete.addProperty("status", status(b));
		bilhete.add("bpe", GSON.toJsonTree(b.getDaBpe()));
		return bilhete;
	}

	/**
	 * Stops of a service on a date: origin and destination of the route it runs on, with the departure and
	 * arrival times (no stops in between).
	 */
	private Object itinerario(JsonElement corpo) {
		XMLGregorianCalendar data = data(texto(corpo, "data"));
		long servico = Long.parseLong(texto(corpo, "servico"));
		long[] trecho = trecho(servico);
		if (trecho == null) {
			throw recusa(404, "Serviço " + servico + " não encontrado");
		}
		JsonArray paradas = new JsonArray();
		Object[] locais = { trecho[0], trecho[1] };
		for (int i = 0; i < 2; i++) {
			XMLGregorianCalendar h = hora(data, servico, i * DURACAO_MINUTOS);
			JsonObject parada = new JsonObject();
			parada.add("localidade", local(locais[i]));
			if (i == 0) {
				parada.addProperty("distancia", "0.00");
			}
			parada.addProperty("permanencia", "00:00");
			parada.addProperty("data", dia(h));
			parada.addProperty("hora", String.format("%02d:%02d", h.getHour(), h.getMinute()));
			paradas.add(parada);
		}
		JsonObject resposta = new JsonObject();
		resposta.add("lsParadas", paradas);
		return resposta;
	}

	private Object classesServicos() {
		JsonArray resposta = new JsonArray();
		int id = 0;
		for (Map<String, Object> c : jdbc().queryForList("select codigo_classe, descricao from classe order by codigo_classe")) {
			JsonObject classe = new JsonObject();
			classe.addProperty("classeservicioId", ++id);
			classe.addProperty("descclasseservicio", (String) c.get("descricao"));
			resposta.add(classe);
		}
		return resposta;
	}

	private static JsonArray locais(String sql, Object... args) {
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> l : jdbc().queryForList(sql, args)) {
			resposta.add(local(l.get("codigo")));
		}
		return resposta;
	}

	/** A place of the shop (localidade.codigo) as {id, cidade, uf}. */
	static JsonObject local(Object codigo) {
		List<Map<String, Object>> l = jdbc().queryForList("select codigo, cidade, estado from localidade where codigo = ?", String.valueOf(codigo));
		if (l.isEmpty()) {
			throw recusa(404, "Localidade " + codigo + " não encontrada");
		}
		JsonObject local = new JsonObject();
		local.addProperty("id", Long.valueOf(l.get(0).get("codigo").toString()));
		local.addProperty("cidade", (String) l.get(0).get("cidade"));
		local.addProperty("uf", (String) l.get(0).get("estado"));
		return local;
	}

	/** A place as the back-end's stop (parada). */
	static JsonObject parada(String codigo) {
		JsonObject local = local(codigo);
		JsonObject parada = new JsonObject();
		parada.addProperty("paradaId", local.get("id").getAsInt());
		parada.addProperty("descParada", local.get("cidade").getAsString());
		parada.addProperty("cveParada", codigo);
		parada.addProperty("nomeCidade", local.get("cidade").getAsString());
		parada.addProperty("cveEstado", local.get("uf").getAsString());
		parada.addProperty("activo", true);
		return parada;
	}

	/** Routes (trechos) sold by a company: pairs of places of its group's origem_destino rows. */
	private Object trechos(String empresaId) {
		List<Map<String, Object>> empresa = jdbc().queryForList("select grupo from empresa where codigo_empresa = ?", empresaId);
		if (empresa.isEmpty()) {
			throw recusa(404, "Empresa " + empresaId + " não encontrada");
		}
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> t : jdbc().queryForList("select cod_cidade_empresa_origem o, cod_cidade_empresa_destino d from origem_destino"
				+ " where status = 1 and grupo = ?", empresa.get(0).get("grupo"))) {
			JsonObject trecho = new JsonObject();
			trecho.add("origem", local(t.get("o")));
			trecho.add("destino", local(t.get("d")));
			resposta.add(trecho);
		}
		return resposta;
	}

	// ---- Flex Bus intentions, seat check, reservations

	/** A Flex Bus purchase intention: the seat is held for the customer under the basket's operation number. */
	private Object intencaoCompra(JsonElement corpo) {
		JsonObject hold = new JsonObject();
		for (String campo : new String[] { "origem", "destino", "data", "servico", "poltrona", "clienteId", "numOperacion" }) {
			hold.add(campo, corpo.getAsJsonObject().get(campo));
		}
		if (texto(corpo, "nomePassageiro") == null || texto(corpo, "documentoPassageiro") == null) {
			throw recusa(400, "Nome e documento do passageiro são obrigatórios");
		}
		JsonObject reserva = (JsonObject) bloquearPoltrona(hold);
		Boleto b = boleto(reserva.get("transacao").getAsString());
		b.setNombrePasajero(texto(corpo, "nomePassageiro"));
		b.setDescNumDoc(texto(corpo, "documentoPassageiro"));
		b.setDescCorreo(texto(corpo, "emailReserva"));
		reserva.addProperty("assento", Integer.valueOf(b.getNumAsiento().trim()));
		reserva.addProperty("servico", String.valueOf(b.getCorridaId()));
		reserva.addProperty("rutaid", reserva.get("rutaid").getAsString());
		// the back-end e-mails the reservation with the link where the basket (its operation number) is paid
		String link = texto(corpo, "urlPagamento") == null ? null : texto(corpo, "urlPagamento") + b.getNumOperacion();
		try {
			RjApiClienteStandIn.enviar(b.getDescCorreo(), "Reserva Flex Bus " + b.getNumOperacion(), "Poltrona " + b.getNumAsiento().trim() + " de "
					+ cidade(b.getOrigenId()) + " para " + cidade(b.getDestinoId()) + " em " + dataHoraBr(hora(b.getFechaCorrida(), b.getCorridaId(), 0))
					+ " reservada para " + b.getNombrePasajero() + ". Pague sua reserva em: " + link, null);
		} catch (Recusa e) {
			log("RJ API stand-in: e-mail da reserva Flex Bus " + b.getNumOperacion() + " nao enviado: " + e.getMessage());
		}
		return reserva;
	}

	/** All the transactions must still be held (not sold, released or unknown). */
	private Object validarStatusBloqueio(JsonElement corpo) {
		List<String> perdidas = new ArrayList<String>();
		for (JsonElement t : corpo.getAsJsonObject().getAsJsonArray("transacoes")) {
			JWTBody token = t.isJsonNull() ? null : new JWTUtil().parseToken(t.getAsString());
			Boleto b = token == null ? null : BOLETOS.get(new Transacao(token.getSubject()).getBoletoId());
			if (b == null || b.getNumFolioSistema() != null) {
				perdidas.add(b == null ? "?" : b.getNumAsiento());
			}
		}
		if (!perdidas.isEmpty()) {
			throw recusa(409, "Bloqueio expirado ou inexistente das poltronas " + perdidas);
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("status", true);
		return resposta;
	}

	/** Seats the customer holds and has not paid (Flex Bus intentions, holds made for the customer). */
	static JsonArray reservas(Long clienteId) {
		JsonArray reservas = new JsonArray();
		for (Boleto b : BOLETOS.values()) {
			if (clienteId.equals(b.getClienteId()) && b.getNumFolioSistema() == null) {
				JsonObject transacao = new JsonObject();
				transacao.addProperty("valor", String.valueOf(b.getBoletoId()));
				transacao.addProperty("hashTransacaoApi", b.getHashTransacaoApi());
				JsonObject reserva = new JsonObject();
				reserva.addProperty("numeroBilhete", String.valueOf(b.getBoletoId()));
				reserva.addProperty("poltrona", b.getNumAsiento().trim());
				reserva.addProperty("dataViagem", dataHoraBr(hora(b.getFechaCorrida(), b.getCorridaId(), 0)));
				reserva.addProperty("dataChegada", dataHoraBr(hora(b.getFechaCorrida(), b.getCorridaId(), DURACAO_MINUTOS)));
				reserva.addProperty("status", "NAO_DEFINIDO");
				reserva.add("origem", parada(String.valueOf(b.getOrigenId())));
				reserva.add("destino", parada(String.valueOf(b.getDestinoId())));
				reserva.addProperty("viagemFutura", true);
				reserva.addProperty("empresaId", Integer.valueOf(rota(b.getOrigenId(), b.getDestinoId()).get(0).get("codigo_empresa").toString()));
				reserva.addProperty("preciopagado", total(b));
				reserva.addProperty("corridaId", b.getCorridaId());
				reserva.add("transacao", transacao);
				reserva.addProperty("numOperacion", b.getNumOperacion());
				reserva.addProperty("localizador", b.getLocalizador());
				reservas.add(reserva);
			}
		}
		return reservas;
	}

	// ---- travel assistance, extra events, discount coupons

	/** The company's travel assistance: offered when the company exists and the shop names its event type. */
	private Object assistenciaViagem(String empresaId) {
		String tipo = parametro("evento_extra_assistencia_viagem_id");
		JsonObject resposta = new JsonObject();
		resposta.addProperty("disponivel", tipo != null && !jdbc().queryForList("select 1 from empresa where codigo_empresa = ?", empresaId).isEmpty());
		if (tipo == null) {
			return resposta;
		}
		resposta.addProperty("assistenciaViagemId", Integer.valueOf(tipo));
		resposta.addProperty("descricao", "ASSISTENCIA DE VIAGEM");
		resposta.addProperty("tarifa", ASSISTENCIA_VIAGEM);
		return resposta;
	}

	/** Extra event types: the assistance and stamp types the shop's settings name. */
	private Object tiposEventoExtra() {
		JsonArray tipos = new JsonArray();
		Object[][] eventos = { { parametro("evento_extra_assistencia_viagem_id"), "ASSISTENCIA_VIAGEM", "ASSISTENCIA DE VIAGEM", ASSISTENCIA_VIAGEM },
				{ parametro("evento_extra_estampilla_id"), "ESTAMPILLA", "ESTAMPILLA", null } };
		for (Object[] e : eventos) {
			if (e[0] != null) {
				JsonObject tipo = new JsonObject();
				tipo.addProperty("tipoeventoextraId", Integer.valueOf((String) e[0]));
				tipo.addProperty("cveTipoevento", (String) e[1]);
				tipo.addProperty("desctipoevento", (String) e[2]);
				tipo.addProperty("tipo", "RECEITA");
				tipo.addProperty("valorMaximo", (BigDecimal) e[3]);
				tipos.add(tipo);
			}
		}
		return tipos;
	}

	private Object processarEventoExtra(JsonElement corpo) {
		JsonElement dados = corpo.isJsonObject() ? corpo.getAsJsonObject().get("dados") : null;
		if (dados == null || !dados.isJsonObject() || texto(dados, "tipoeventoextraId") == null && texto(dados, "tipoEventoExtraId") == null) {
			throw recusa(400, "Tipo do evento extra não informado");
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("eventoExtraId", SEQUENCIA.incrementAndGet());
		resposta.addProperty("status", true);
		resposta.addProperty("mensagem", "SUCESSO");
		return resposta;
	}

	/** A discount coupon of the shop (cupom_desconto, by its description) in force: the amount off the fare. */
	private Object validarDesconto(JsonElement corpo) {
		List<Map<String, Object>> cupons = jdbc().queryForList("select desconto, documento from cupom_desconto where descricao = ? and status = 1",
				texto(corpo, "cupomDesconto"));
		String documento = texto(corpo, "numeroDocumento");
		if (cupons.isEmpty() || cupons.get(0).get("documento") != null && documento != null && !documento.equals(cupons.get(0).get("documento"))) {
			throw recusa(404, "Cupom de desconto " + texto(corpo, "cupomDesconto") + " inválido");
		}
		BigDecimal desconto = ((BigDecimal) cupons.get(0).get("desconto")).min(TARIFA);
		JsonObject cupom = new JsonObject();
		cupom.addProperty("tarifa", desconto);
		cupom.addProperty("taxaEmbarque", BigDecimal.ZERO);
		cupom.addProperty("pedagio", BigDecimal.ZERO);
		cupom.addProperty("seguro", BigDecimal.ZERO);
		cupom.addProperty("outros", BigDecimal.ZERO);
		cupom.addProperty("total", desconto);
		return cupom;
	}

	// ---- helpers

	static String dataHoraBr(XMLGregorianCalendar c) {
		return String.format("%02d/%02d/%04d %02d:%02d", c.getDay(), c.getMonth(), c.getYear(), c.getHour(), c.getMinute());
	}

	static XMLGregorianCalendar data(String data) {
		try {
			XMLGregorianCalendar c = AcessoDriverConverter.strToXMLGregorianCalendar(data);
			if (c == null) {
				throw recusa(400, "Data inválida: " + data);
			}
			return c;
		} catch (java.text.ParseException e) {
			throw recusa(400, "Data inválida: " + data);
		}
	}

	static BigDecimal total(Boleto b) {
		return b.getImporteTarifa().add(b.getImporteTaxaEmbarque()).add(b.getImportePedagio()).add(b.getImporteSeguro()).add(b.getImporteOutros());
	}

	/** Key the shop checks transaction tokens with: the secret of vendaweb.rjapi.JWTUtil. */
	private static byte[] chaveToken() {
		try {
			Field segredo = JWTUtil.class.getDeclaredField("secret");
			segredo.setAccessible(true);
			return DatatypeConverter.parseBase64Binary((String) segredo.get(new JWTUtil()));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static String token(Boleto b, boolean volta) {
		Transacao t = new Transacao(b.getOrigenId(), b.getDestinoId(), dia(b.getFechaCorrida()), b.getCorridaId(), b.getBoletoId(),
				b.getNumAsiento(), null, volta);
		return Jwts.builder().setSubject(t.toString()).setId(String.valueOf(SEQUENCIA.incrementAndGet()))
				.signWith(SignatureAlgorithm.HS256, chaveToken()).compact();
	}

	/** The held or sold ticket of a transaction token; refused when the token is not one of ours. */
	static Boleto boleto(String transacao) {
		JWTBody corpo = transacao == null ? null : new JWTUtil().parseToken(transacao);
		if (corpo == null) {
			throw recusa(400, "Transação inválida");
		}
		Boleto b = BOLETOS.get(new Transacao(corpo.getSubject()).getBoletoId());
		if (b == null) {
			throw recusa(404, "Transação não encontrada ou já liberada");
		}
		return b;
	}
}
