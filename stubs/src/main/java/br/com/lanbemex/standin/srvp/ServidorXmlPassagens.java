// Stand-in of the XML sales server of the SRVP back-end, the HTTP server that XMLPassagens (interface_xml_passagens 1) talks
// to, served by the shop itself at /xml/passagens (web.xml). It reads the "op=...;campo=valor" requests of XMLPassagens,
// logs into the back-end with the caller's Basic credentials and answers each operation as the XML that XMLPassagens reads,
// from the same back-end as the AS400 library stand-in: the operation goes through the SRVP driver to
// com.lanbemex.srvp.comm.AS400Comm (at the address of the setting as400_servidor), whose state both protocols share;
// it keeps only the ticket number each transaction it confirmed was sold as (a refund names the transaction).
package br.com.lanbemex.standin.srvp;

import br.com.lanbemex.acessoxml.bean.*;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.beans.Introspector;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.DatatypeConverter;

import com.thoughtworks.xstream.XStream;

public class ServidorXmlPassagens extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** Cada bean no elemento do seu nome, os campos de texto como atributos; as listas que o cliente embrulha vao soltas. */
	private static final XStream XSTREAM = new XStream();
	static {
		XSTREAM.useAttributeFor(String.class);
		for (Class<?> tipo : new Class<?>[] { Assento.class, AssentoConfirmacao.class, Cancelamento.class, Chegada.class,
				CodigoEmpresa.class, CodigoItem.class, Confirmacao.class, Consulta.class, DadosCliente.class, Devolucao.class,
				DevolucaoDesconto.class, IdTransacao.class, Item.class, Layout.class, Parada.class, Percurso.class, Preco.class,
				Reserva.class, ResumoViagem.class, Saida.class, Secao.class, Viagem.class }) {
			XSTREAM.alias(Introspector.decapitalize(tipo.getSimpleName()), tipo);
		}
		XSTREAM.omitField(Consulta.class, "lsResumoViagens");
		XSTREAM.omitField(Secao.class, "lsItens");
	}

	/** Os bilhetes vendidos por este servidor, pela transacao (a reserva) que os vendeu. */
	private static final Map<String, String> BILHETES = new ConcurrentHashMap<String, String>();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String[] credenciais = credenciais(req);
		if (credenciais == null) {
			resp.setHeader("WWW-Authenticate", "Basic realm=\"passagens\"");
			resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		Map<String, String> p = campos(req);
		AcessoDriverSRVP srvp = new AcessoDriverSRVP();
		srvp.conecta(credenciais[0], credenciais[1], ApplicationContextHolder.getContext().getBean(ParametrosService.class)
				.buscarPorChave("as400_servidor").getValor(), null);
		String op = String.valueOf(p.get("op")), xml = null;
		if (op.equals("consulta")) {
			Consulta consulta = srvp.consulta(p.get("origem"), p.get("destino"), p.get("data"), null, p.get("agencia"), null);
			if (consulta != null) {
				StringBuilder s = new StringBuilder(XSTREAM.toXML(consulta).replaceFirst("\\s*/>$", ">"));
				for (ResumoViagem rv : consulta.getLsResumoViagens()) {
					s.append('\n').append(XSTREAM.toXML(rv));
				}
				xml = s.append("\n</consulta>").toString();
			}
		} else if (op.equals("viagem")) {
			Viagem viagem = srvp.viagem(p.get("origem"), p.get("destino"), p.get("data"), p.get("servico"), p.get("grupo"), null, null);
			if (viagem != null && viagem.getLayout() != null) {
				Secao secao = viagem.getLayout().getSecao();
				StringBuilder itens = new StringBuilder("<secao nome=\"" + secao.getNome() + "\">");
				for (Item item : secao.getLsItens()) {
					itens.append('\n').append(XSTREAM.toXML(item));
				}
				xml = XSTREAM.toXML(viagem).replaceFirst("<secao nome=\"[^\"]*\"/>", itens.append("\n</secao>").toString());
			}
		} else if (op.equals("percurso")) {
			xml = xml(srvp.percurso(p.get("origem"), p.get("destino"), p.get("data"), p.get("servico"), p.get("grupo")));
		} else if (op.equals("preco")) {
			xml = xml(srvp.preco(p.get("origem"), p.get("destino"), p.get("data"), p.get("servico"), p.get("grupo")));
		} else if (op.equals("reserva")) {
			xml = xml(srvp.reserva(p.get("origem"), p.get("destino"), p.get("data"), p.get("servico"), p.get("grupo"), null, p.get("assento"),
					p.get("duracao"), p.get("seguro"), null, null, null, null, null, null, null, null, null, null, null));
		} else if (op.equals("confirmacao")) {
			Confirmacao confirmacao = srvp.confirma(p.get("idtransacao"), p.get("nome"), p.get("documento"), p.get("fp"), p.get("grupo"), p.get("seguro"),
					p.get("segurow2i"), p.get("categoria"), p.get("cliente"), p.get("sequencia"), null, p.get("autorizacao"), null, 1,
					p.get("desconto"), null, null, p.get("agencia"), null, null, null, null, null, null, null, null, null, null, null, null,
					null, null, null);
			if (confirmacao != null && !Boolean.TRUE.equals(confirmacao.getErro())) {
				BILHETES.put(p.get("idtransacao"), confirmacao.getAssento().getBilhete());
			}
			xml = xml(confirmacao);
		} else if (op.equals("cancelamento")) {
			xml = xml(srvp.cancelamento(p.get("idtransacao"), p.get("grupo"), null, null));
		} else if (op.equals("devolucao")) {
			String bilhete = BILHETES.containsKey(p.get("idtransacao")) ? BILHETES.get(p.get("idtransacao")) : p.get("idtransacao");
			xml = xml(srvp.devolucao(p.get("origem"), p.get("destino"), p.get("servico"), p.get("data"), p.get("grupo"), p.get("assento"),
					bilhete, null, false, 0d, null));
		} else if (op.equals("dados-cliente")) {
			xml = xml(srvp.dadosCliente(p.get("origem"), p.get("destino"), p.get("data"), p.get("servico"), p.get("grupo"), p.get("cliente"),
					p.get("categoria")));
		}
		if (xml == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Operacao " + op + " sem resposta");
			return;
		}
		resp.setContentType("text/xml;charset=UTF-8");
		Writer out = resp.getWriter();
		out.write(xml);
		out.close();
	}

	private static String xml(Object bean) {
		return bean == null ? null : XSTREAM.toXML(bean);
	}

	/** Usuario e senha do cabecalho Basic; null sem eles. */
	private static String[] credenciais(HttpServletRequest req) {
		String autorizacao = req.getHeader("Authorization");
		if (autorizacao == null || !autorizacao.startsWith("Basic ")) {
			return null;
		}
		String[] credenciais = new String(DatatypeConverter.parseBase64Binary(autorizacao.substring(6).trim())).split(":", 2);
		return credenciais.length == 2 ? credenciais : null;
	}

	/** Os campos "nome=valor" separados por ';' do corpo (lido como parametro op quando o corpo ja foi lido como formulario). */
	private static Map<String, String> campos(HttpServletRequest req) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = req.getInputStream().read(b)) > 0;) {
			bytes.write(b, 0, n);
		}
		StringBuilder corpo = new StringBuilder(bytes.toString("UTF-8"));
		if (corpo.length() == 0 && req.getParameter("op") != null) {
			corpo.append("op=").append(req.getParameter("op"));
		}
		Map<String, String> campos = new HashMap<String, String>();
		for (String campo : corpo.toString().split(";")) {
			String[] nomeValor = campo.split("=", 2);
			if (nomeValor.length == 2 && !nomeValor[1].isEmpty() && !nomeValor[1].equals("null")) {
				campos.put(nomeValor[0].trim(), nomeValor[1]);
			}
		}
		return campos;
	}
}
