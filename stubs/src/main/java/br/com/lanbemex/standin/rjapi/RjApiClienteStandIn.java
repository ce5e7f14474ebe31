// Stand-in of the RJ API, customer side (the REST interface of the ticket back-end that the shop calls at
// api_url_request through vendaweb.rjapi), served by the shop at /rjapi/cliente/*, /rjapi/fidelidade/*,
// /rjapi/externomarka/*, /rjapi/externoinfobip/* and /rjapi/catalogo/consultarCanalVendas: the back-end's customer
// register, codes sent by e-mail (activation, password recovery), LGPD terms, the customer's tickets, the loyalty
// programme and its marketplace, the Marka cashback and the Infobip e-mail. It keeps customers, codes, accepted
// terms, members, favourite trips, redemptions, cashback sales and the e-mails it "sends" (logged, never sent) in
// memory; tickets, points and cashback come from the customer's confirmed tickets in the shop's table carrinho,
// terms from termos_aceite, products from the routes and the fare of Retaguarda, agencies from the places.
package br.com.lanbemex.standin.rjapi;

import static br.com.lanbemex.standin.Retaguarda.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class RjApiClienteStandIn extends RjApiServlet {

	private static final long serialVersionUID = 1L;
	/** Loyalty: points earned per whole real of a confirmed ticket, and the least a redemption may use. */
	public static final int PONTOS_POR_REAL = 1, RESGATE_MINIMO = 50;
	/** Cashback: share of the confirmed tickets credited, least redemption and share of a purchase it may pay. */
	public static final BigDecimal CASHBACK = new BigDecimal("0.05"), CASHBACK_MINIMO = new BigDecimal("1.00"),
			CASHBACK_MAXIMO = new BigDecimal("0.50");

	/** Customers of the back-end by id (ClienteApi fields, without the password) and their passwords. */
	public static final Map<Long, JsonObject> CLIENTES = new ConcurrentHashMap<Long, JsonObject>();
	private static final Map<Long, String> SENHAS = new ConcurrentHashMap<Long, String>();
	/** Codes waiting for use, by e-mail: account activation and password recovery. */
	private static final Map<String, String> CODIGOS_CADASTRO = new ConcurrentHashMap<String, String>(),
			CODIGOS_SENHA = new ConcurrentHashMap<String, String>();
	/** Accepted terms: customer id -> term id -> accepted. */
	private static final Map<Long, Map<Long, Boolean>> TERMOS = new ConcurrentHashMap<Long, Map<Long, Boolean>>();
	/** Members of the loyalty programme (customer ids), their favourite trips and the redemptions. */
	private static final Map<Long, Date> MEMBROS = new ConcurrentHashMap<Long, Date>();
	private static final Map<Long, JsonObject> FAVORITAS = new ConcurrentSkipListMap<Long, JsonObject>();
	private static final List<Map<String, Object>> RESGATES = new CopyOnWriteArrayList<Map<String, Object>>();
	/** Sales reported to the cashback programme (inserirVenda), by operation number. */
	private static final Map<String, JsonObject> VENDAS_CASHBACK = new ConcurrentHashMap<String, JsonObject>();
	/** E-mails the back-end was asked to send (to, subject, text, attachment size), newest last. */
	public static final List<Map<String, Object>> EMAILS = new CopyOnWriteArrayList<Map<String, Object>>();

	private static final SecureRandom ACASO = new SecureRandom();
	private static final Logger log = Logger.getLogger(RjApiClienteStandIn.class);

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// The Infobip e-mail comes as multipart form data: its parts are read here, the base reads an empty body.
		if (req.getContentType() != null && req.getContentType().startsWith("multipart/")) {
			Map<String, Object> partes = new LinkedHashMap<String, Object>();
			try {
				for (Part parte : req.getParts()) {
					byte[] conteudo = IOUtils.toByteArray(parte.getInputStream());
					String tipo = parte.getContentType() == null ? "" : parte.getContentType();
					String charset = tipo.contains("charset=") ? tipo.substring(tipo.indexOf("charset=") + 8).trim() : "ISO-8859-1";
					partes.put(parte.getName(), parte.getSubmittedFileName() == null ? new String(conteudo, charset) : conteudo);
				}
			} catch (ServletException e) {
				throw new IOException(e);
			}
			req.setAttribute("partes", partes);
			req = new HttpServletRequestWrapper(req) {
				@Override
				public BufferedReader getReader() {
					return new BufferedReader(new StringReader(""));
				}

				@Override
				public ServletInputStream getInputStream() {
					return new ServletInputStream() {
						@Override
						public int read() {
							return -1;
						}

						@Override
						public boolean isFinished() {
							return true;
						}

						@Override
						public boolean isReady() {
							return true;
						}

						@Override
						public void setReadListener(ReadListener ouvinte) {
						}
					};
				}
			};
		}
		super.service(req, resp);
	}

	@Override
	protected Object atender(String metodo, String caminho, JsonElement corpo, HttpServletRequest req) {
		String[] p = caminho.split("/");
		String servico = p[0] + "/" + p[1] + (p.length > 2 ? "/" + p[2] : "");
		String parametro = p.length > 3 ? p[3] : null;
		if ("cliente/email/gerarCodigoCadastroEmail".equals(servico)) {
			return gerarCodigo(CODIGOS_CADASTRO, req.getParameter("email"), "Ativação de cadastro", true);
		} else if ("cliente/email/gerarCodigoCadastro".equals(servico)) {
			return gerarCodigo(CODIGOS_CADASTRO, req.getParameter("email"), null, false);
		} else if ("cliente/email/validarCodigoCadastroEmail".equals(servico)) {
			return validarCodigoCadastro(req.getParameter("email"), req.getParameter("codigo"));
		} else if ("cliente/cliente/gerarCodigoEsqueceuSenhaEcomerce".equals(servico)) {
			return gerarCodigo(CODIGOS_SENHA, req.getParameter("email"), "Recuperação de senha", true);
		} else if ("cliente/cliente/gerarCodigoEsqueceuSenha".equals(servico)) {
			return gerarCodigo(CODIGOS_SENHA, req.getParameter("email"), null, false);
		} else if ("cliente/cliente/validarCodigoEsqueceuSenha".equals(servico)) {
			return validarCodigoSenha(req.getParameter("email"), req.getParameter("codigo"), null);
		} else if ("cliente/cliente/alterarSenhaClienteEcomerce".equals(servico)) {
			return validarCodigoSenha(texto(corpo, "email"), texto(corpo, "codigo"), texto(corpo, "senha"));
		} else if ("cliente/cliente/cadastrarCliente".equals(servico)) {
			return cadastrar(corpo.getAsJsonObject(), true);
		} else if ("cliente/cliente/cadastrarClienteIncompleto".equals(servico)) {
			return cadastrar(corpo.getAsJsonObject(), false);
		} else if ("cliente/cliente/consultarCliente".equals(servico)) {
			return semSenha(cliente(Long.valueOf(parametro)));
		} else if ("cliente/cliente/atualizarCliente".equals(servico)) {
			return atualizar(corpo.getAsJsonObject());
		} else if ("cliente/cliente/logar".equals(servico)) {
			return logar(texto(corpo, "login"), texto(corpo, "senha"));
		} else if ("cliente/cliente/logarSocial".equals(servico)) {
			return logarSocial(texto(corpo, "idSocial"), texto(corpo, "redeSocial"));
		} else if ("cliente/cliente/listaBilhetes".equals(servico)) {
			return bilhetes(Long.valueOf(parametro), p.length > 4 ? p[4] : null);
		} else if ("cliente/termo/buscarTermosEcomercePorEmpresa".equals(servico)) {
			return termos();
		} else if ("cliente/termo/registrarTermosAceitos".equals(servico) || "cliente/termo/atualizarTermosAceitos".equals(servico)) {
			return registrarTermos(corpo.getAsJsonObject(), servico.endsWith("atualizarTermosAceitos"));
		} else if ("cliente/termo/consultarTermosAceitos".equals(servico)) {
			return termosAceitos(Long.valueOf(parametro));
		} else if ("fidelidade/consultaSaldoPontuacaoCliente".equals(servico)) {
			return saldo(Long.valueOf(req.getParameter("clienteId")));
		} else if ("fidelidade/extratoViagens".equals(servico)) {
			return extratoViagens(req.getParameter("documento"));
		} else if ("fidelidade/extratoResgates".equals(servico)) {
			return extratoResgates(req.getParameter("documento"));
		} else if ("fidelidade/loja/cadastraCliente".equals(servico)) {
			return aderir(Long.valueOf(texto(corpo, "clienteId")));
		} else if ("fidelidade/loja/saldoMinimoDeResgate".equals(servico)) {
			return RESGATE_MINIMO;
		} else if ("fidelidade/loja/buscarSaldoDePontos".equals(servico)) {
			return pontos(Long.valueOf(req.getParameter("clienteId")));
		} else if ("fidelidade/loja/favoritarViagem".equals(servico)) {
			return favoritar(corpo.getAsJsonObject());
		} else if ("fidelidade/loja/buscarViagensFavoritasPeloClienteId".equals(servico)) {
			return favoritas(Long.valueOf(req.getParameter("clienteId")));
		} else if ("fidelidade/loja/desfavoritarViagem".equals(servico)) {
			if (FAVORITAS.remove(Long.valueOf(parametro)) == null) {
				throw recusa(404, "Viagem favorita " + parametro + " não encontrada");
			}
			return new JsonPrimitive("Viagem removida dos favoritos");
		} else if ("fidelidade/loja/confirmar".equals(servico)) {
			return confirmarResgate(corpo.getAsJsonObject());
		} else if ("fidelidade/marketplace/buscarProdutos".equals(servico)) {
			return produtos();
		} else if ("fidelidade/marketplace/salvarCarrinho".equals(servico)) {
			return salvarCarrinho(corpo.getAsJsonObject());
		} else if ("catalogo/consultarCanalVendas".equals(servico)) {
			return agencias();
		} else if ("externomarka/validarDesconto".equals(servico)) {
			return validarCashback(texto(corpo, "cpfcnpj"), new BigDecimal(texto(corpo, "valorTotalLiquido")),
					new BigDecimal(texto(corpo, "valorResgate")));
		} else if ("externomarka/inserirVenda".equals(servico)) {
			return inserirVenda(corpo.getAsJsonObject());
		} else if ("externoinfobip/EnviarEmailGenerico".equals(servico)) {
			@SuppressWarnings("unchecked")
			Map<String, Object> partes = (Map<String, Object>) req.getAttribute("partes");
			return enviarEmail(partes == null ? new LinkedHashMap<String, Object>() : partes);
		}
		throw recusa(404, "Serviço inexistente: " + caminho);
	}

	// ---- e-mail and codes

	/** Sends (logs) an e-mail of the back-end and keeps it; refuses an address that is not one. */
	static Object enviar(String para, String assunto, String texto, byte[] anexo) {
		if (para == null || !para.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw recusa(400, "E-mail inválido: " + para);
		}
		Map<String, Object> email = new LinkedHashMap<String, Object>();
		email.put("para", para);
		email.put("assunto", assunto);
		email.put("texto", texto);
		email.put("anexo", anexo == null ? 0 : anexo.length);
		email.put("data", new Date());
		EMAILS.add(email);
		// The e-mail is only logged and kept in EMAILS in this stub, and no message goes out,
		// unlike the Infobip e-mail service, which delivers it.
		log.info("E-mail (stand-in, nao enviado) para " + para + " - " + assunto + (anexo == null ? "" : " (anexo de " + anexo.length + " bytes)")
				+ ": " + texto);
		JsonObject resposta = new JsonObject();
		resposta.addProperty("status", true);
		resposta.addProperty("mensagem", "E-mail enviado para " + para);
		return resposta;
	}

	private Object enviarEmail(Map<String, Object> partes) {
		Object anexo = partes.get("arquivo");
		return enviar((String) partes.get("emailCliente"), (String) partes.get("assunto"), (String) partes.get("texto"),
				anexo instanceof byte[] ? (byte[]) anexo : null);
	}

	/**
	 * A new code for the customer of the e-mail: sent by the back-end itself (assunto given) or handed back for the
	 * shop to send. Unknown e-mail: status false (with a message only when the back-end would have sent it).
	 */
	private Object gerarCodigo(Map<String, String> codigos, String email, String assunto, boolean enviar) {
		JsonObject resposta = new JsonObject();
		JsonObject cliente = porEmail(email);
		if (cliente == null) {
			resposta.addProperty("status", false);
			if (enviar) {
				resposta.addProperty("mensagem", "Nenhum cliente com o e-mail " + email);
			}
			return resposta;
		}
		String codigo = String.format("%06d", ACASO.nextInt(1000000));
		codigos.put(email.trim().toLowerCase(), codigo);
		resposta.addProperty("status", true);
		if (enviar) {
			enviar(email, assunto, "Seu código: " + codigo, null);
			resposta.addProperty("mensagem", "Código enviado para " + email);
		} else {
			resposta.addProperty("codigo", codigo);
			resposta.addProperty("mensagem", "Código gerado para " + email);
		}
		return resposta;
	}

	private static boolean codigoValido(Map<String, String> codigos, String email, String codigo) {
		return email != null && codigo != null && codigo.trim().equals(codigos.get(email.trim().toLowerCase()));
	}

	private static JsonObject resultado(boolean status, String mensagem) {
		JsonObject resposta = new JsonObject();
		resposta.addProperty("status", status);
		resposta.addProperty("mensagem", mensagem);
		return resposta;
	}

	private Object validarCodigoCadastro(String email, String codigo) {
		if (!codigoValido(CODIGOS_CADASTRO, email, codigo)) {
			return resultado(false, "Código de ativação inválido para " + email);
		}
		CODIGOS_CADASTRO.remove(email.trim().toLowerCase());
		JsonObject cliente = porEmail(email);
		cliente.addProperty("status", "1");
		cliente.addProperty("ativo", true);
		return resultado(true, "Cadastro de " + email + " ativado");
	}

	/** Checks the recovery code; with a new password, sets it and uses the code up. */
	private Object validarCodigoSenha(String email, String codigo, String novaSenha) {
		if (!codigoValido(CODIGOS_SENHA, email, codigo)) {
			return resultado(false, "Código de recuperação inválido para " + email);
		}
		if (novaSenha == null) {
			return resultado(true, "Código válido");
		}
		if (novaSenha.trim().isEmpty()) {
			throw recusa(400, "Informe a nova senha");
		}
		CODIGOS_SENHA.remove(email.trim().toLowerCase());
		SENHAS.put(porEmail(email).get("clienteId").getAsLong(), novaSenha);
		return resultado(true, "Senha de " + email + " alterada");
	}

	// ---- customers

	private static JsonObject porEmail(String email) {
		for (JsonObject c : CLIENTES.values()) {
			if (email != null && c.has("email") && c.get("email").getAsString().equalsIgnoreCase(email.trim())) {
				return c;
			}
		}
		return null;
	}

	private static JsonObject cliente(long clienteId) {
		JsonObject cliente = CLIENTES.get(clienteId);
		if (cliente == null) {
			throw recusa(404, "Cliente " + clienteId + " não encontrado");
		}
		return cliente;
	}

	private static JsonObject semSenha(JsonObject cliente) {
		JsonObject copia = cliente.deepCopy();
		copia.remove("senha");
		return copia;
	}

	/** A customer with a document (complete) or from a social login (incomplete, joined to the e-mail's account). */
	private Object cadastrar(JsonObject pedido, boolean completo) {
		// the RJ API's own customer names the document documento1, the shop's registration (CadastroClienteApi) documento
		String email = texto(pedido, "email"), documento = texto(pedido, texto(pedido, "documento1") != null ? "documento1" : "documento");
		if (texto(pedido, "nome") == null || email == null || completo && documento == null) {
			throw recusa(400, completo ? "Nome, e-mail e documento são obrigatórios" : "Nome e e-mail são obrigatórios");
		}
		JsonObject existente = porEmail(email);
		if (existente != null && !completo) {
			for (String social : new String[] { "googleId", "facebookId" }) {
				if (texto(pedido, social) != null) {
					existente.addProperty(social, texto(pedido, social));
				}
			}
			return semSenha(existente);
		}
		if (existente != null) {
			throw recusa(400, "E-mail " + email + " já cadastrado");
		}
		for (JsonObject c : CLIENTES.values()) {
			if (documento != null && documento.equals(texto(c, "documento1"))) {
				throw recusa(400, "Documento " + documento + " já cadastrado");
			}
		}
		long id = SEQUENCIA.incrementAndGet();
		JsonObject cliente = pedido.deepCopy();
		cliente.remove("mensagem");
		cliente.remove("senha");
		cliente.remove("documento");
		cliente.addProperty("documento1", documento);
		cliente.addProperty("clienteId", id);
		if (texto(cliente, "login") == null) {
			cliente.addProperty("login", email);
		}
		if (texto(cliente, "tipoDocumento1") == null) {
			// no document yet (social login): type 0
			cliente.addProperty("tipoDocumento1", 0);
		}
		if (texto(cliente, "status") == null) {
			cliente.addProperty("status", "1");
		}
		CLIENTES.put(id, cliente);
		if (texto(pedido, "senha") != null) {
			SENHAS.put(id, texto(pedido, "senha"));
		}
		return semSenha(cliente);
	}

	private Object atualizar(JsonObject pedido) {
		if (texto(pedido, "clienteId") == null) {
			throw recusa(400, "Cliente sem id");
		}
		JsonObject cliente = cliente(pedido.get("clienteId").getAsLong());
		JsonObject outro = porEmail(texto(pedido, "email"));
		if (outro != null && outro != cliente) {
			throw recusa(400, "E-mail " + texto(pedido, "email") + " já cadastrado");
		}
		for (Map.Entry<String, JsonElement> campo : pedido.entrySet()) {
			if (!campo.getValue().isJsonNull() && !"mensagem".equals(campo.getKey()) && !"senha".equals(campo.getKey())) {
				cliente.add(campo.getKey(), campo.getValue());
			}
		}
		if (texto(pedido, "senha") != null) {
			SENHAS.put(cliente.get("clienteId").getAsLong(), texto(pedido, "senha"));
		}
		return semSenha(cliente);
	}

	private Object logar(String login, String senha) {
		for (JsonObject c : CLIENTES.values()) {
			if (login != null && (login.equalsIgnoreCase(texto(c, "login")) || login.equalsIgnoreCase(texto(c, "email"))
					|| login.equals(texto(c, "documento1"))) && senha != null && senha.equals(SENHAS.get(c.get("clienteId").getAsLong()))) {
				if ("4".equals(texto(c, "status"))) {
					throw recusa(400, "Cliente " + texto(c, "email") + " inativo, seu e-mail precisa ser validado na sua conta");
				}
				return semSenha(c);
			}
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("mensagem", "Login/Senha inválido");
		return resposta;
	}

	private Object logarSocial(String idSocial, String redeSocial) {
		String campo = "google".equals(redeSocial) ? "googleId" : "facebookId";
		for (JsonObject c : CLIENTES.values()) {
			if (idSocial != null && idSocial.equals(texto(c, campo))) {
				return semSenha(c);
			}
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("mensagem", "Login Social não encontrado");
		return resposta;
	}

	/** Document of a customer: the back-end's register, else the shop's. */
	private static String documento(long clienteId) {
		if (CLIENTES.containsKey(clienteId)) {
			return texto(CLIENTES.get(clienteId), "documento1");
		}
		List<String> documentos = jdbc().queryForList("select documento from cliente where cliente_id = ?", String.class, clienteId);
		return documentos.isEmpty() ? null : documentos.get(0);
	}

	private static boolean existe(long clienteId) {
		return CLIENTES.containsKey(clienteId) || jdbc().queryForObject("select count(*) from cliente where cliente_id = ?", Integer.class, clienteId) > 0;
	}

	// ---- the customer's tickets

	private static final String BILHETES = "select c.*, o.codigo origem_codigo, o.cidade origem_cidade, o.estado origem_estado,"
			+ " d.codigo destino_codigo, d.cidade destino_cidade, d.estado destino_estado, p.operadora, p.gateway, p.valor valor_pago"
			+ " from carrinho c join localidade o on o.localidade_id = c.origem_id join localidade d on d.localidade_id = c.destino_id"
			+ " left join pagamento p on p.pagamento_id = c.pagamento_id where c.status = 'CONFIRMADA'";

	/** Confirmed tickets of a customer (one ticket when boletoId is given), with their BP-e. */
	private Object bilhetes(long clienteId, String boletoId) {
		List<Map<String, Object>> linhas = boletoId == null
				? jdbc().queryForList(BILHETES + " and c.cliente_id = ? order by c.data_viagem", clienteId)
				: jdbc().queryForList(BILHETES + " and c.cliente_id = ? and (c.transacao_id = ? or cast(c.num_bilhete as unsigned) = ?)", clienteId, boletoId, boletoId);
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> c : linhas) {
			resposta.add(bilhete(c));
		}
		return resposta;
	}

	private static JsonObject parada(Map<String, Object> c, String lado) {
		JsonObject parada = new JsonObject();
		parada.addProperty("paradaId", Integer.valueOf(c.get(lado + "_codigo").toString()));
		parada.addProperty("descParada", (String) c.get(lado + "_cidade"));
		parada.addProperty("cveEstado", (String) c.get(lado + "_estado"));
		return parada;
	}

	private static JsonObject bilhete(Map<String, Object> c) {
		SimpleDateFormat dataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String numero = (String) c.get("num_bilhete");
		String valor = BigDecimal.valueOf(((Number) c.get("preco")).doubleValue()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		JsonObject bilhete = new JsonObject();
		bilhete.addProperty("numeroBilhete", numero);
		bilhete.addProperty("transacao", (String) c.get("transacao_id"));
		bilhete.addProperty("localizador", (String) c.get("localizador"));
		bilhete.addProperty("poltrona", String.valueOf(c.get("poltrona")));
		bilhete.addProperty("servico", (String) c.get("servico"));
		bilhete.addProperty("descClasse", (String) c.get("classe"));
		bilhete.addProperty("dataViagem", dataHora.format((Date) c.get("data_viagem")));
		bilhete.addProperty("dataVenda", dataHora.format((Date) c.get("data_venda")));
		bilhete.add("origem", parada(c, "origem"));
		bilhete.add("destino", parada(c, "destino"));
		bilhete.addProperty("nomePassageiro", (String) c.get("nome_passageiro"));
		bilhete.addProperty("documentoPassageiro", (String) c.get("documento_passageiro"));
		bilhete.addProperty("valorTotal", valor);
		bilhete.addProperty("descFormaPagamento", (String) c.get("operadora"));
		bilhete.addProperty("gatewayProvider", (String) c.get("gateway"));
		String transacao = (String) c.get("transacao_id");
		br.com.lanbemex.acessoxml.totalbus.ws.Boleto boleto = transacao != null && transacao.matches("\\d+") ? BOLETOS.get(Long.valueOf(transacao)) : null;
		// the shop's row stays CONFIRMADA when the back-end cancels the ticket (refund through the payment broker)
		bilhete.addProperty("status", boleto == null ? "VENDIDO" : RjApiStandIn.status(boleto));
		List<Map<String, Object>> empresa = jdbc().queryForList("select codigo_empresa, nome from empresa where sigla = ? or nome = ?",
				c.get("empresa_sigla"), c.get("empresa"));
		JsonObject bpe;
		if (boleto != null && boleto.getDaBpe() != null) {
			bpe = GSON.toJsonTree(boleto.getDaBpe()).getAsJsonObject();
		} else {
			// the BP-e the back-end issued for the sale
			bpe = new JsonObject();
			String chave = String.format("%08d%s%s", clienteIdOuZero(c), new SimpleDateFormat("yyyyMMdd").format((Date) c.get("data_viagem")), numero);
			bpe.addProperty("numeroBpe", numero);
			bpe.addProperty("serie", "1");
			bpe.addProperty("numeroSistema", numero);
			bpe.addProperty("chaveBpe", chave);
			bpe.addProperty("qrcodeBpe", "chBPe=" + chave);
			bpe.addProperty("codigoMonitriipBPe", chave + String.format("%03d", ((Number) c.get("poltrona")).intValue()));
			bpe.addProperty("protocoloAutorizacao", numero);
			bpe.addProperty("dataAutorizacao", new SimpleDateFormat("yyyy-MM-dd").format((Date) c.get("data_venda")));
			bpe.addProperty("linha", c.get("origem_cidade") + " - " + c.get("destino_cidade"));
			bpe.addProperty("prefixo", (String) c.get("servico"));
			bpe.addProperty("classe", (String) c.get("classe"));
			bpe.addProperty("valorTotal", valor);
			bpe.addProperty("valorPagar", valor);
			bpe.addProperty("formaPagamento", (String) c.get("operadora"));
		}
		// issuer: the company; agency: the shop's internet sale, at the place of departure
		String razaoSocial = empresa.isEmpty() ? (String) c.get("empresa") : (String) empresa.get(0).get("nome");
		if (!bpe.has("cabecalhoEmitente")) {
			JsonObject emitente = new JsonObject();
			emitente.addProperty("razaoSocial", razaoSocial);
			bpe.add("cabecalhoEmitente", emitente);
		}
		if (!bpe.has("cabecalhoAgencia")) {
			JsonObject agencia = new JsonObject();
			agencia.addProperty("razaoSocial", razaoSocial + " - venda pela internet");
			agencia.addProperty("cidade", (String) c.get("origem_cidade"));
			agencia.addProperty("uf", (String) c.get("origem_estado"));
			bpe.add("cabecalhoAgencia", agencia);
		}
		bilhete.add("bpe", bpe);
		if (!empresa.isEmpty()) {
			bilhete.addProperty("empresaId", empresa.get(0).get("codigo_empresa").toString());
		}
		return bilhete;
	}

	private static long clienteIdOuZero(Map<String, Object> c) {
		return c.get("cliente_id") == null ? 0 : ((Number) c.get("cliente_id")).longValue();
	}

	// ---- LGPD terms

	/** The shop's terms (termos_aceite), each one a term the customer accepts or refuses. */
	private static JsonArray termos() {
		JsonArray termos = new JsonArray();
		for (Map<String, Object> t : jdbc().queryForList("select termos_aceite_id, texto_termo, versao, empresa from termos_aceite order by termos_aceite_id")) {
			JsonObject termo = new JsonObject();
			termo.addProperty("termosecomerceId", ((Number) t.get("termos_aceite_id")).longValue());
			termo.addProperty("textoTermo", (String) t.get("texto_termo"));
			termo.addProperty("tipoTermoId", String.valueOf(t.get("versao")));
			termo.addProperty("activo", true);
			termo.addProperty("empresaTermo", (String) t.get("empresa"));
			termos.add(termo);
		}
		return termos;
	}

	private Object registrarTermos(JsonObject pedido, boolean atualizar) {
		if (texto(pedido, "clienteId") == null || !existe(pedido.get("clienteId").getAsLong())) {
			throw recusa(404, "Cliente " + texto(pedido, "clienteId") + " não encontrado");
		}
		long clienteId = pedido.get("clienteId").getAsLong();
		JsonElement lista = pedido.get("termoRequest");
		if (lista == null || !lista.isJsonArray() || lista.getAsJsonArray().size() == 0) {
			throw recusa(400, "Nenhum termo informado");
		}
		List<Long> existentes = new ArrayList<Long>();
		for (JsonElement t : termos()) {
			existentes.add(t.getAsJsonObject().get("termosecomerceId").getAsLong());
		}
		Map<Long, Boolean> aceitos = new LinkedHashMap<Long, Boolean>(atualizar && TERMOS.containsKey(clienteId) ? TERMOS.get(clienteId)
				: new LinkedHashMap<Long, Boolean>());
		for (JsonElement t : lista.getAsJsonArray()) {
			Long termo = t.getAsJsonObject().has("termoecomerceId") ? t.getAsJsonObject().get("termoecomerceId").getAsLong() : null;
			if (!existentes.contains(termo)) {
				throw recusa(400, "Termo " + termo + " inexistente");
			}
			if (atualizar && !aceitos.containsKey(termo)) {
				throw recusa(400, "Termo " + termo + " não registrado para o cliente " + clienteId);
			}
			aceitos.put(termo, Boolean.valueOf(texto(t, "aceito")));
		}
		TERMOS.put(clienteId, aceitos);
		return new JsonPrimitive("Termos registrados");
	}

	private Object termosAceitos(long clienteId) {
		JsonArray resposta = new JsonArray();
		Map<Long, Boolean> aceitos = TERMOS.containsKey(clienteId) ? TERMOS.get(clienteId) : new LinkedHashMap<Long, Boolean>();
		for (JsonElement t : termos()) {
			JsonObject termo = t.getAsJsonObject();
			Long id = termo.get("termosecomerceId").getAsLong();
			if (aceitos.containsKey(id)) {
				JsonObject aceito = new JsonObject();
				aceito.addProperty("clienteId", clienteId);
				aceito.addProperty("termosecomerceId", id);
				aceito.addProperty("aceito", aceitos.get(id));
				aceito.add("textoTermo", termo.get("textoTermo"));
				aceito.add("empresaId", termo.get("empresaTermo"));
				resposta.add(aceito);
			}
		}
		return resposta;
	}

	// ---- loyalty

	/** Points earned on the confirmed tickets of a customer, less the points redeemed. */
	public static int pontos(long clienteId) {
		int pontos = 0;
		for (Double preco : jdbc().queryForList("select preco from carrinho where status = 'CONFIRMADA' and cliente_id = ?", Double.class, clienteId)) {
			pontos += (int) Math.floor(preco == null ? 0 : preco) * PONTOS_POR_REAL;
		}
		for (Map<String, Object> r : RESGATES) {
			if (r.get("clienteId").equals(clienteId)) {
				pontos -= (Integer) r.get("pontos");
			}
		}
		return pontos;
	}

	private static void membro(long clienteId) {
		if (!MEMBROS.containsKey(clienteId)) {
			throw recusa(404, "Cliente " + clienteId + " não participa do programa de fidelidade");
		}
	}

	private Object aderir(long clienteId) {
		if (!existe(clienteId)) {
			throw recusa(404, "Cliente " + clienteId + " não encontrado");
		}
		if (MEMBROS.putIfAbsent(clienteId, new Date()) != null) {
			throw recusa(400, "Cliente " + clienteId + " já participa do programa de fidelidade");
		}
		return new JsonPrimitive("Cliente " + clienteId + " cadastrado no programa de fidelidade");
	}

	private Object saldo(long clienteId) {
		membro(clienteId);
		JsonObject resposta = new JsonObject();
		resposta.addProperty("pontos", String.valueOf(pontos(clienteId)));
		return resposta;
	}

	private Object extratoViagens(String documento) {
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> c : jdbc().queryForList(BILHETES + " and (c.documento_comprador = ? or c.cliente_id in"
				+ " (select cliente_id from cliente where documento = ?)) order by c.data_venda", documento, documento)) {
			JsonObject viagem = new JsonObject();
			viagem.addProperty("bilhete", (String) c.get("num_bilhete"));
			viagem.addProperty("dataViagem", new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) c.get("data_viagem")));
			viagem.addProperty("origem", (String) c.get("origem_cidade"));
			viagem.addProperty("destino", (String) c.get("destino_cidade"));
			viagem.addProperty("pontos", (int) Math.floor(((Number) c.get("preco")).doubleValue()) * PONTOS_POR_REAL);
			resposta.add(viagem);
		}
		return resposta;
	}

	private Object extratoResgates(String documento) {
		JsonArray resposta = new JsonArray();
		for (Map<String, Object> r : RESGATES) {
			if (documento != null && documento.equals(r.get("documento"))) {
				JsonObject resgate = new JsonObject();
				resgate.addProperty("dataResgate", new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) r.get("data")));
				resgate.addProperty("descricao", (String) r.get("descricao"));
				resgate.addProperty("pontos", (Integer) r.get("pontos"));
				resposta.add(resgate);
			}
		}
		return resposta;
	}

	/** Takes the points from the member's balance, refused when the balance does not cover them. */
	private static void resgatar(long clienteId, int pontos, String descricao) {
		membro(clienteId);
		synchronized (RESGATES) {
			if (pontos > pontos(clienteId)) {
				throw recusa(400, "Saldo de " + pontos(clienteId) + " pontos insuficiente para resgatar " + pontos);
			}
			Map<String, Object> resgate = new LinkedHashMap<String, Object>();
			resgate.put("clienteId", clienteId);
			resgate.put("documento", documento(clienteId));
			resgate.put("pontos", pontos);
			resgate.put("descricao", descricao);
			resgate.put("data", new Date());
			RESGATES.add(resgate);
		}
	}

	/** Points applied to tickets at payment (one cart per ticket). */
	private Object confirmarResgate(JsonObject pedido) {
		long clienteId = pedido.get("clienteId").getAsLong();
		int total = 0;
		StringBuilder descricao = new StringBuilder("Desconto em passagem:");
		for (JsonElement c : pedido.getAsJsonArray("carrinhos")) {
			int pontos = c.getAsJsonObject().get("pontos").getAsInt();
			if (pontos < RESGATE_MINIMO) {
				throw recusa(400, "Resgate de " + pontos + " pontos abaixo do mínimo de " + RESGATE_MINIMO);
			}
			total += pontos;
			descricao.append(" bilhete ").append(texto(c, "bilhete")).append(" poltrona ").append(texto(c, "poltrona"))
					.append(" (").append(texto(c, "nomePassageiro")).append(")");
		}
		resgatar(clienteId, total, descricao.toString());
		return new JsonPrimitive("Resgate de " + total + " pontos confirmado");
	}

	private Object favoritar(JsonObject pedido) {
		long clienteId = pedido.get("clienteId").getAsLong();
		membro(clienteId);
		if (texto(pedido, "classeDeServicoId") == null || texto(pedido, "origemId") == null || texto(pedido, "destinoId") == null) {
			throw recusa(400, "Informe a classe de serviço, a origem e o destino da viagem");
		}
		long id = SEQUENCIA.incrementAndGet();
		JsonObject favorita = pedido.deepCopy();
		favorita.addProperty("preferenciasDeViagemId", id);
		FAVORITAS.put(id, favorita);
		return new JsonPrimitive("Viagem " + id + " adicionada aos favoritos");
	}

	private Object favoritas(long clienteId) {
		membro(clienteId);
		JsonArray resposta = new JsonArray();
		for (JsonObject f : FAVORITAS.values()) {
			if (f.get("clienteId").getAsLong() == clienteId) {
				resposta.add(f);
			}
		}
		return resposta;
	}

	// ---- marketplace

	/** Products redeemed with points: a ticket voucher of each route the back-end runs, priced at its fare in points. */
	private static Map<Long, JsonObject> catalogo() {
		Map<Long, JsonObject> produtos = new LinkedHashMap<Long, JsonObject>();
		long preco = TARIFA.setScale(0, RoundingMode.CEILING).longValue() * PONTOS_POR_REAL;
		for (Map<String, Object> r : jdbc().queryForList("select od.origem_destino_id, o.cidade origem, d.cidade destino from origem_destino od"
				+ " join localidade o on o.codigo = od.cod_cidade_empresa_origem join localidade d on d.codigo = od.cod_cidade_empresa_destino"
				+ " where od.status = 1 order by od.origem_destino_id")) {
			JsonObject produto = new JsonObject();
			long id = ((Number) r.get("origem_destino_id")).longValue();
			produto.addProperty("produtoId", id);
			produto.addProperty("nome", "Vale-passagem " + r.get("origem") + " - " + r.get("destino"));
			produto.addProperty("descricao", "Uma passagem de " + r.get("origem") + " para " + r.get("destino") + ", retirada na agência escolhida");
			produto.addProperty("precoPontos", preco);
			produtos.put(id, produto);
		}
		return produtos;
	}

	private Object produtos() {
		JsonArray resposta = new JsonArray();
		for (JsonObject produto : catalogo().values()) {
			resposta.add(produto);
		}
		return resposta;
	}

	/** Agencies (sales channels) where products are collected: one at each active place. */
	private static Map<String, String> canais() {
		Map<String, String> canais = new LinkedHashMap<String, String>();
		for (Map<String, Object> l : jdbc().queryForList("select codigo, cidade from localidade where ativa = 1 order by cidade")) {
			canais.put((String) l.get("codigo"), "Agência " + l.get("cidade"));
		}
		return canais;
	}

	private Object agencias() {
		JsonArray resposta = new JsonArray();
		for (Map.Entry<String, String> canal : canais().entrySet()) {
			JsonObject agencia = new JsonObject();
			agencia.addProperty("canalventaId", canal.getKey());
			agencia.addProperty("desccanalventa", canal.getValue());
			resposta.add(agencia);
		}
		return resposta;
	}

	/** The marketplace cart paid in points: priced from the catalogue, collected at the agency. */
	private Object salvarCarrinho(JsonObject pedido) {
		long clienteId = pedido.get("clienteId").getAsLong();
		String agencia = canais().get(texto(pedido, "agenciaId"));
		if (agencia == null) {
			throw recusa(400, "Agência " + texto(pedido, "agenciaId") + " inexistente");
		}
		Map<Long, JsonObject> catalogo = catalogo();
		long total = 0;
		StringBuilder descricao = new StringBuilder("Marketplace, retirada na ").append(agencia).append(":");
		for (JsonElement item : pedido.getAsJsonArray("itens")) {
			JsonObject produto = catalogo.get(item.getAsJsonObject().get("produtoId").getAsLong());
			int quantidade = item.getAsJsonObject().get("quantidade").getAsInt();
			if (produto == null || quantidade <= 0) {
				throw recusa(400, "Produto " + texto(item, "produtoId") + " inexistente ou quantidade inválida");
			}
			total += produto.get("precoPontos").getAsLong() * quantidade;
			descricao.append(" ").append(quantidade).append("x ").append(produto.get("nome").getAsString());
		}
		if (texto(pedido, "totalPontos") == null || pedido.get("totalPontos").getAsLong() != total) {
			throw recusa(400, "Total do carrinho (" + texto(pedido, "totalPontos") + ") difere do preço dos produtos: " + total + " pontos");
		}
		resgatar(clienteId, (int) total, descricao.toString());
		return new JsonPrimitive("Pedido de " + total + " pontos registrado");
	}

	// ---- cashback (Marka)

	/** Cashback available to a buyer document: the share of the confirmed tickets, less what was redeemed. */
	public static BigDecimal saldoCashback(String documento) {
		BigDecimal comprado = BigDecimal.ZERO;
		for (Double preco : jdbc().queryForList("select preco from carrinho where status = 'CONFIRMADA' and (documento_comprador = ?"
				+ " or cliente_id in (select cliente_id from cliente where documento = ?))", Double.class, documento, documento)) {
			comprado = comprado.add(BigDecimal.valueOf(preco == null ? 0 : preco));
		}
		BigDecimal saldo = comprado.multiply(CASHBACK);
		for (JsonObject venda : VENDAS_CASHBACK.values()) {
			if (documento.equals(texto(venda, "cpfcnpj"))) {
				saldo = saldo.subtract(venda.get("valorResgate").getAsBigDecimal());
			}
		}
		return saldo.setScale(2, RoundingMode.DOWN);
	}

	private Object validarCashback(String documento, BigDecimal valorCompra, BigDecimal valorResgate) {
		BigDecimal saldo = saldoCashback(documento);
		BigDecimal maximo = saldo.min(valorCompra.multiply(CASHBACK_MAXIMO)).setScale(2, RoundingMode.DOWN);
		if (valorResgate.compareTo(CASHBACK_MINIMO) < 0 || valorResgate.compareTo(maximo) > 0) {
			throw recusa(400, "Resgate de " + valorResgate + " fora do permitido (saldo " + saldo + "): de " + CASHBACK_MINIMO + " a " + maximo);
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("saldoDisponivel", saldo.toPlainString());
		resposta.addProperty("minimoResgate", CASHBACK_MINIMO.toPlainString());
		resposta.addProperty("maximoResgate", maximo.toPlainString());
		resposta.addProperty("valorResgate", valorResgate.setScale(2, RoundingMode.HALF_UP).toPlainString());
		resposta.addProperty("mensagem", "Resgate de " + valorResgate + " disponível");
		return resposta;
	}

	private Object inserirVenda(JsonObject venda) {
		String operacao = texto(venda, "numeroOperacion");
		if (operacao == null || texto(venda, "cpfcnpj") == null) {
			throw recusa(400, "Informe o número da operação e o CPF/CNPJ do comprador");
		}
		synchronized (VENDAS_CASHBACK) {
			if (VENDAS_CASHBACK.containsKey(operacao)) {
				throw recusa(400, "Venda " + operacao + " já informada");
			}
			BigDecimal resgate = venda.get("valorResgate").getAsBigDecimal();
			if (resgate.compareTo(saldoCashback(texto(venda, "cpfcnpj"))) > 0) {
				throw recusa(400, "Saldo de cashback insuficiente para resgatar " + resgate);
			}
			VENDAS_CASHBACK.put(operacao, venda);
		}
		JsonObject resposta = new JsonObject();
		resposta.addProperty("mensagem", "Venda " + operacao + " inserida");
		return resposta;
	}
}
