/*
 * Implements the passenger-ticket interface over a plain URL endpoint. Each operation opens a new
 * connection on the stored URL, writes one semicolon-separated body of the form
 * op=name;key=value;..., reads the whole response line by line and hands the text to XMLToBean to
 * map into a bean. conecta must run first, because it stores the credentials, installs them as the
 * JVM-wide default Authenticator and parses the URL that every later call reuses. Several
 * operations rewrite response lines on the way in, wrapping repeated elements in the list tags the
 * bean mapping expects. Failures inside the operations are logged and give a null result ("-1" for
 * preConfirma), and most remaining overloads either forward to an implemented method, dropping
 * their extra arguments, or return null.
 */
package br.com.lanbemex.acessoxml.xml.impl;

import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.util.Autenticacao;
import br.com.lanbemex.acessoxml.util.XMLToBean;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class XMLPassagens implements InterfaceXMLPassagens {

	/**
	 * Receives the error of every failed operation, plus the request and response dumps that some
	 * operations write at info level.
	 */
	private static Logger log = Logger.getLogger(XMLPassagens.class);
	/**
	 * Holds the connection for the current exchange. conecta and every operation replace it with a
	 * new one opened from url, because a URLConnection carries a single request and response and
	 * cannot be set for output again once it has connected.
	 */
	private URLConnection connection;
	/**
	 * User name kept by conecta so that consulta can run conecta again with the same credentials.
	 */
	private String USUARIO;
	/**
	 * Password paired with USUARIO. It is read again only when consulta re-runs conecta.
	 */
	private String SENHA;
	/**
	 * Endpoint parsed by conecta. Every operation opens its connection from it, so conecta must
	 * have succeeded before any operation is used.
	 */
	private URL url;
	
	/**
	 * Builds an instance with no credentials and no URL. conecta supplies both before any request
	 * can be made.
	 */
	public XMLPassagens() {}

	/**
	 * Stores the credentials and installs an Autenticacao built from them as the process-wide
	 * default Authenticator, which the URL handler asks for credentials when a server demands
	 * them. It then parses the URL and opens a connection with output enabled. Only usuario, senha
	 * and url are read. Returns true on success. A malformed URL or an I/O failure prints the
	 * stack trace and returns false; because the URL is assigned only after parsing succeeds, a
	 * malformed URL leaves the previous url in place while the credentials are already replaced.
	 */
	@Override
	public boolean conecta(String usuario, String senha, String url, String programaPreco, String appVersao, String appMenor, String appMaior) {
		try {
			this.USUARIO = usuario;
			this.SENHA = senha;
			// Authenticator.setDefault replaces any default set elsewhere in the same JVM, so
			// these credentials apply to every connection the process opens.
			Authenticator.setDefault(new Autenticacao(USUARIO, SENHA));			
			this.url = new URL(url);
			this.connection = this.url.openConnection();
			// Output must be enabled before getOutputStream can be used to send the body; for HTTP
			// this also turns the request into a POST.
			this.connection.setDoOutput(true);

			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Forwards with a null empresaId to the seven-argument consulta, which sends the same fields
	 * either way.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) {
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}
	
	/**
	 * Método que consulta no XML trechos a partir de uma origem e
	 * destino escolhido em uma determinada data.
	 *
	 * @param origem
	 * @param destino
	 * @param data
	 * @param hora
	 * @param agencia
	 * @return Objeto Consulta
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId) {
		// Sends only origem, destino, data and agencia. For origem=10, destino=20, data=D and
		// agencia=A the body is op=consulta;origem=10;destino=20;data=D;agencia=A. Any failure
		// while sending, reading or mapping is logged with the origin and destination, and the
		// method then returns null.
		BufferedReader in;
		OutputStreamWriter out;
		Consulta consulta = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		// This call sits outside the try, so conecta must have been called earlier: this.url is
		// dereferenced here to rebuild a fresh connection with the stored credentials.
		this.conecta(this.USUARIO, this.SENHA, this.url.toString(), null, null, null, null);

		try {
			// The writer and the reader are built without a charset, so both body and response use
			// the platform default encoding. Values are concatenated without escaping: a semicolon
			// inside a value would read as a field separator, and a null value is written as the
			// text null.
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=consulta");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";data=" + data);
			out.write(";agencia=" + agencia);
			// Closing the writer flushes the body before getInputStream sends the request and
			// waits for the reply.
			out.close();

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			// Ajusta as tags do XML retornado para o mapeamento do bean
			while ((linha = in.readLine()) != null) {
				// readLine strips line terminators, so the kept lines are joined with no
				// separator. Each rule below tests one whole line, so the rewriting relies on the
				// server putting these tags on their own lines. The opening consulta line is kept
				// and followed by an opening lsResumoViagens tag, so every trip element up to the
				// close lands inside that list.
				if (linha.contains("<consulta origem=")) {
					xml.append(linha);
					xml.append("<lsResumoViagens>");
				} else if (linha.equals("</consulta>")) {
					xml.append("</lsResumoViagens>");
					xml.append(linha);
				} else if (linha.contains("<servico>")) {
					// Both tags on the line are renamed, so <servico>123</servico> becomes
					// <servicoConexao>123</servicoConexao> and maps to the connection field of the
					// bean.
					String ln = linha.replace("</servico>", "</servicoConexao>");
					ln = ln.replace("<servico>", "<servicoConexao>");
					xml.append(ln);
				} else {
					xml.append(linha);
				}
			}

			in.close();

			// The adjusted text, not the raw response, is what XMLToBean maps into the Consulta
			// bean.
			consulta = new XMLToBean().consulta(xml.toString());
		} catch (Exception ex) {
			// The exception is concatenated into the message, so only its toString is logged, not
			// its stack trace.
			log.error("Erro ao consultar XML. Origem:" + origem + "; Destino:" + destino + "; Mensagem:" + ex);
		}

		// Todas as viagens encontradas são marcadas como vendáveis
		if (consulta != null) {
			// Runs only when mapping produced a bean. The list is iterated directly, so the
			// mapping is expected to return a non-null list.
			for (ResumoViagem rv : consulta.getLsResumoViagens()) {
				rv.setVende(Boolean.TRUE);
			}
		}

		return consulta;
	}

	/**
	 * Full reservation request, and the end point of every other reserva overload. duracao
	 * defaults to 30 when null or empty. Only duracao, origem, destino, servico, data, grupo,
	 * assento and seguro are sent; empresa, the route, pricing, amount, login and student
	 * arguments do not reach the server. The response lines are joined unchanged and mapped by
	 * XMLToBean, and any failure is logged and returns null.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, 
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, 
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada,
			String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
		BufferedReader in;
		OutputStreamWriter out;
		Reserva reserva = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		// Example: with duracao null or "" the body starts op=reserva;duracao=30;origem=..., while
		// "45" is sent as given.
		if ((duracao == null) || duracao.isEmpty()) {
			duracao = "30";
		}

		try {
			// Opens its own connection instead of calling conecta; the credentials stay in effect
			// through the default Authenticator installed earlier.
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=reserva");
			out.write(";duracao=" +  duracao);
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";servico=" + servico);
			out.write(";data=" + data);
			out.write(";grupo=" + grupo);
			out.write(";assento=" + assento);
			out.write(";seguro=" + seguro);

			out.close();

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();

			// The joined text goes to XMLToBean unchanged; no tag rewriting is needed for the
			// reservation response.
			reserva = new XMLToBean().reserva(xml.toString());
		} catch (Exception ex) {
			// log4j's error(Object) logs the exception's string form as the message, without a
			// stack trace.
			log.error(ex);
		}

		return reserva;
	}

	/**
	 * Forwards to the 25-argument overload with agenciaLogada, senha, codEstudante,
	 * estudanteCategoriaId and pricingEspecifico all null. Nothing changes on the wire, because
	 * the target never sends those five values.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, 
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, 
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, 
			String senha, Integer pricingEspecifico) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, 
				pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, 
				numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * Método que faz a reserva/bloqueio a partir de um determinado
	 * parâmetros.
	 *
	 * @param origem origem da viagem onde o bloqueio será feito.
	 * @param destino destino da viagem onde o bloqueio será feito.
	 * @param data data da viagem onde o bloqueio será feito.
	 * @param servico identificação do serviço onde o bloqueio será realizado.
	 * @param grupo numero do grupo onde o bloqueio será realizado.
	 * @param empresa
	 * @param assento numero de assentos para serem bloqueados.
	 * @param duracao controle do tempo (em minutos) referente ao tempo de
	 * reserva da passagem.
	 * @param seguro 0- Sem Seguro . 1- Com Seguro. 
	 * @return
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, 
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, 
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, Integer pricingEspesfico) {
		// Same forwarding as the overload above: the last five arguments of the full overload
		// become null and pricingEspesfico is dropped.
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, 
				pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, 
				numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * Reserva com conexão
	 *
	 * @return
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, 
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, 
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, 
			String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
		// cnxServico1, cnxData1, cnxOrigem and isVolta are dropped, so this builds a plain
		// reservation through the full overload.
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, 
				precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, 
				null, null, null, null, null);
	}

	/**
	 * Requests seat occupancy with origem, destino, servico, data, grupo and assento, joins the
	 * response lines unchanged and maps them with XMLToBean. A failure is logged and yields null.
	 */
	@Override
	public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {
		BufferedReader in;
		OutputStreamWriter out;
		Ocupacao ocupacao = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=ocupacao");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";servico=" + servico);
			out.write(";data=" + data);
			out.write(";grupo=" + grupo);
			out.write(";assento=" + assento);

			out.close();

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();

			// A response that XMLToBean cannot map raises inside the try, so it also ends as a
			// logged error and a null result.
			ocupacao = new XMLToBean().ocupacao(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return ocupacao;
	}

	/**
	 * idControleConexao, grupoConexao and sequencia are dropped. The call goes through the
	 * seven-argument viagem, which adds a null conexao.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * Consulta os dados da viagem; os parâmetros de conexão não são usados.
	 *
	 * @param origem
	 * @param destino
	 * @param data
	 * @param servico
	 * @param grupo
	 * @param empresa
	 * @param usuarioLogado
	 * @return Objeto Viagem.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, 
			String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, 
			String codCidadeEmpresaDestino2) {
		// Also ends in the seven-argument viagem. dataConexaoSrvp, servicoConexaoSrvp and
		// codCidadeEmpresaDestino2 are dropped as well.
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * Adds a null conexao and delegates to the eight-argument overload that performs the exchange.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null);
	}

	/**
	 * @param origem
	 * @param destino
	 * @param data
	 * @param servico
	 * @param grupo
	 * @param empresa
	 * @param usuarioLogado
	 * @param conexao
	 * @return
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado,
			String conexao) {
		// Sends origem, destino, data, servico and grupo; empresa, usuarioLogado and conexao are
		// not written. Response lines are reshaped before mapping, the same way preco does it, and
		// a failure is logged and returns null.
		BufferedReader in;
		OutputStreamWriter out;
		Viagem viagem = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=viagem");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";data=" + data);
			out.write(";servico=" + servico);
			out.write(";grupo=" + grupo);

			out.close();

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				// A section header line keeps its text and is followed by an opening lsItens tag,
				// so that section's items map as a list. Branch order matters: a line holding both
				// a header and a closing secao tag is treated only as a header.
				if (linha.contains("<secao nome=")) {
					xml.append(linha);
					xml.append("<lsItens>");
				} else if (linha.contains("</secao>")) {
					xml.append("</lsItens>");
					xml.append(linha);
				} else if (linha.contains("<linha>")) {
					// Lines containing a linha element are dropped entirely, with only this
					// message logged, so they never reach the bean mapping.
					log.info("remove linha");
				} else {
					xml.append(linha);
				}
			}

			in.close();

			viagem = new XMLToBean().viagem(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return viagem;
	}

	/**
	 * Requests the stop list of a service with origem, destino, servico, data and grupo. The
	 * header line is followed by an opening lsParadas tag, and any line containing the closing
	 * percurso tag is preceded by its close, so the stops map as a list. Failures are logged and
	 * return null.
	 */
	@Override
	public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {
		BufferedReader in;
		OutputStreamWriter out;
		Percurso percurso = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=percurso");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";servico=" + servico);
			out.write(";data=" + data);
			out.write(";grupo=" + grupo);

			out.close();

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				// The match is on the attribute text percurso servico=, without the angle bracket,
				// so any line containing that text opens the list.
				if (linha.contains("percurso servico=")) {
					xml.append(linha);
					xml.append("<lsParadas>");
				} else if (linha.contains("</percurso>")) {
					xml.append("</lsParadas>");
					xml.append(linha);
				} else {
					xml.append(linha);
				}
			}

			in.close();
			// The whole reshaped document is logged at info level before mapping, which shows
			// exactly what XMLToBean receives.
			log.info(">>> "+xml.toString());

			percurso = new XMLToBean().percurso(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return percurso;
	}

	/**
	 * Método que retorna o histórico e alguns outros parâmetros
	 * da compra de passagem pelo cliente.
	 *
	 * @param origem
	 * @param destino
	 * @param data
	 * @param servico
	 * @param grupo
	 * @param cliente
	 * @param categoria
	 * @return Objeto DadosCliente
	 */
	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria) {
		// Sends origem, destino, servico, data, grupo, cliente and categoria, then maps the joined
		// response with XMLToBean. The body and the whole response are both logged at info level.
		// A failure is logged and returns null.
		BufferedReader in;
		OutputStreamWriter out;
		DadosCliente dadosCliente = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=dados-cliente");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";servico=" + servico);
			out.write(";data=" + data);
			out.write(";grupo=" + grupo);
			out.write(";cliente=" + cliente);
			out.write(";categoria=" + categoria);

			out.close();
			// Logged after the writer is closed. It repeats the written fields in the same order,
			// so it reproduces the exact body that was sent.
			log.info("op=dados-cliente;origem="+origem+";destino="+destino+";servico="+servico+";data="+data+";grupo="+grupo+";cliente="+cliente+";categoria="+categoria);

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();
			log.info(xml.toString());

			dadosCliente = new XMLToBean().dadosCliente(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return dadosCliente;
	}

	/**
	 * agenciaLogada and estacaoLogada are dropped and the call goes to the eleven-argument
	 * overload. That overload sends none of usuarioLogado, lancaMulta, preco or empresa.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada, String senhaUsuarioLogado) {
		return devolucao(origem, destino, servico, data, grupo, assento, idTransacao, senhaUsuarioLogado, lancaMulta, preco, empresa);
	}

	/**
	 * Refund request. A fixed agencia value is sent first, followed by origem, destino, servico,
	 * data, grupo, assento and the idtransacao of the sale. lancaMulta, preco, empresa and
	 * usuarioLogado do not reach the server. The response is logged and mapped by XMLToBean, and a
	 * failure is logged and returns null.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, 
							   String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {
		BufferedReader in;
		OutputStreamWriter out;
		Devolucao devolucao = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=devolucao");
			out.write(";agencia=SABR");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";servico=" + servico);
			out.write(";data=" + data);
			out.write(";grupo=" + grupo);
			out.write(";assento=" + assento);
			out.write(";idtransacao=" + idTransacao);

			out.close();
			System.out.println(out.toString());

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();
			log.info(xml.toString());

			devolucao = new XMLToBean().devolucao(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return devolucao;
	}

	/**
	 * Fetches the company code list by sending op=codigo with the fixed filter empresa. Each
	 * response line is rewritten into the shape the CodigoEmpresa mapping reads: a codigoEmpresa
	 * root holding an lsItem list whose items carry the company name in a nomEmpresa attribute.
	 * Failures are logged and return null.
	 */
	@Override
	public CodigoEmpresa codigoEmpresa() {
		BufferedReader in;
		OutputStreamWriter out;
		CodigoEmpresa codigo = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=codigo");
			out.write(";filtropesquisa=empresa");

			out.close();

			in = new BufferedReader(new InputStreamReader(
					this.connection.getInputStream()));
			// Converte cada item em um elemento com o nome da empresa como atributo
			while ((linha = in.readLine()) != null) {
				// The received codigo opening line is discarded and replaced by a fixed
				// codigoEmpresa root with rubro="empresa" and an empty extra attribute, then the
				// list opens. Any attributes on the received line are lost.
				if (linha.contains("codigo rubro=")) {
					xml.append("<codigoEmpresa rubro=\"empresa\" extra=\"\">");
					xml.append("<lsItem>");
				} else if (linha.contains("</codigo>")) {
					xml.append("</lsItem>");
					xml.append("</codigoEmpresa>");
				} else if (linha.contains("item id=")) {
					// Turns an item's text into an attribute. <item id="5">Alfa</item> first loses
					// </item>; replacing "> then gives <item id="5" nomEmpresa="Alfa, and
					// appending "/> ends it as <item id="5" nomEmpresa="Alfa"/>. The replace acts
					// on every "> in the line, so it assumes one element per item line.
					linha = linha.replace("</item>", "");
					linha = linha.replace("\">", "\" nomEmpresa=\"");
					linha = linha.concat("\"/>");
					xml.append(linha);
				} else {
					xml.append(linha);
				}
			}

			in.close();

			codigo = new XMLToBean().codigoEmpresa(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return codigo;
	}

	/**
	 * Sends only idtransacao and grupo; servico and poltrona are not written. The joined response
	 * lines are mapped through XMLToBean, and a failure is logged and returns null.
	 */
	@Override
	public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
		BufferedReader in;
		OutputStreamWriter out;
		Cancelamento cancelamento = null;

		StringBuilder xml = new StringBuilder("");
		String linha = "";

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=cancelamento");
			out.write(";idtransacao=" + idTransacao);
			out.write(";grupo=" + grupo);

			out.close();

			in = new BufferedReader(
					new InputStreamReader(
							this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();

			cancelamento = new XMLToBean().cancelamento(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return cancelamento;
	}

	/**
	 * Requests the price breakdown with origem, destino, data, servico and grupo. The response is
	 * reshaped exactly as in viagem before mapping into Preco: sections gain an lsItens wrapper
	 * and lines with a linha element are skipped. Failures are logged and return null.
	 */
	@Override
	public Preco preco(String origem, String destino, String data,
			String servico, String grupo) {
		BufferedReader in;
		OutputStreamWriter out;
		Preco preco = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=preco");
			out.write(";origem=" + origem);
			out.write(";destino=" + destino);
			out.write(";data=" + data);
			out.write(";servico=" + servico);
			out.write(";grupo=" + grupo);

			out.close();

			in = new BufferedReader(
					new InputStreamReader(
							this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				if (linha.contains("<secao nome=")) {
					xml.append(linha);
					xml.append("<lsItens>");
				} else if (linha.contains("</secao>")) {
					xml.append("</lsItens>");
					xml.append(linha);
				} else if (linha.contains("<linha>")) {
					log.info("remove linha");
				} else {
					xml.append(linha);
				}
			}

			in.close();

			preco = new XMLToBean().preco(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return preco;
	}

	/**
	 * Returns null for any filter without contacting the server, so callers must treat a null
	 * Codigo as no result.
	 */
	@Override
	public Codigo codigo(String filtropesquisa) {
		return null;
	}

	/**
	 * Drops usurarioLogado and senha and forwards the first 33 arguments to a 40-argument
	 * confirma, with the last seven null. The other 40-argument overload ends in a boolean, which
	 * cannot take null, so the call resolves to the overload that takes a String clienteId.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usurarioLogado, String senha) {
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * Esse método efetua a venda ao cliente e retorna o objeto confirmação
	 * que pode conter o número do produto caso efetuado com sucesso.
	 *
	 * @param idTransacao
	 * @param nomePax
	 * @param documento
	 * @param fpag
	 * @param grupo
	 * @param seguro
	 * @param segurow2i
	 * @param categoria
	 * @param cliente
	 * @param numNsu
	 * @param numHost
	 * @param numAutorizacao
	 * @param numCartao
	 * @param parcelas
	 * @return Objeto Confirmacao.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, 
				String nomePax, 
				String documento, 
				String fpag, 
				String grupo, 
				String seguro, 
				String segurow2i, 
				String categoria, 
				String cliente, 
				String numNsu, 
				String numHost, 
				String numAutorizacao, 
				String numCartao, 
				Integer parcelas, 
				String desconto, 
				String origem, 
				String destino, 
				String agencia, 
				String data, 
				String assento, 
				String servico, 
				String totalComSeguro, 
				Saida saida, 
				Integer rutaId, 
				String pricingAplicado, 
				Integer marcaId, 
				BigDecimal importeTarifa, 
				BigDecimal importeOutros, 
				BigDecimal importePedagio, 
				BigDecimal importeSeguro, 
				BigDecimal importeTaxaEmbarque, 
				BigDecimal taxaConveniencia, 
				String empresa, 
				String usuarioLogado, 
				String senha, 
				BigDecimal vlrDesconto, 
				SeguroW2iTotalBus seguroW2iTotalBus, 
				String auxiliar, 
				ConfirmacaoParametrosRequest confirmacaoRequest) {
		// Same forwarding as above. The login, discount, insurance, auxiliary and request
		// arguments are dropped, and the 40-argument overload receives nulls in their place.
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, 
				desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, 
				importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, 
				null, null, null, null, null, null, null);
	}

	/**
	 * Completes a sale, and every confirma overload except the one with the client-record fields
	 * ends here. It sends fixed agencia and bilheteiro values, the transaction id, the passenger
	 * name and document with semicolons stripped, an empty tipodoc and email, and the payment,
	 * group, insurance, category, client, authorisation, sequence and discount fields. Route,
	 * amount, card and login arguments are not written. The response is logged and mapped by
	 * XMLToBean, and a failure is logged and returns null.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, 
			String segurow2i, String categoria, String cliente, String numSequencia, String numHost, String numAutorizacao, 
			String numCartao, Integer parcelas, String desconto, String origem, String destino, 
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, 
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, 
			BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, 
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, 
			BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, 
			ConfirmacaoParametrosRequest confirmacaoRequest) {
		BufferedReader in;
		OutputStreamWriter out;
		Confirmacao confirmacao = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=confirmacao");
			out.write(";agencia=RJ");
			out.write(";bilheteiro=RJ");
			out.write(";idtransacao=" + idTransacao);
			// semSeparador strips semicolons only from the name and the document, since a
			// semicolon there would start a new field in the body. The other values are written as
			// given.
			out.write(";nome=" + semSeparador(nomePax));
			out.write(";tipodoc=");
			out.write(";documento=" + semSeparador(documento));
			out.write(";fp=" + fpag);
			out.write(";grupo=" + grupo);
			out.write(";seguro=" + seguro);
			out.write(";segurow2i=" + segurow2i);
			out.write(";categoria=" + categoria);
			out.write(";cliente=" + cliente);
			out.write(";email=");
			out.write(";autorizacao=" + numAutorizacao);
			// The forwarding overloads pass their numNsu in this position, so it reaches the
			// server as sequencia.
			out.write(";sequencia=" + numSequencia);
			out.write(";desconto=" + desconto);
			out.close();
			// The logged body shows the name and document as received, before semicolons are
			// stripped.
			log.info("op=confirmacao;idtransacao="+idTransacao+";nome="+nomePax+";documento="+documento+";fpag="+fpag+";grupo="+grupo+";seguro="+seguro+";segurow2i="+segurow2i+";autorizacao="+numAutorizacao+";sequencia="+numSequencia+";desconto="+desconto);

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();
			log.info(xml.toString());

			confirmacao = new XMLToBean().confirma(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return confirmacao;
	}

	/**
	 * Returns null for null, which the caller's concatenation then writes as the text null.
	 * Otherwise every semicolon is removed, so 12;34 becomes 1234.
	 */
	private static String semSeparador(String valor) {
		return valor == null ? null : valor.replace(";", "");
	}

	/**
	 * Returns null for any ticket and login data without sending a request.
	 */
	@Override
	public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha, String ip, String pwd400) {
		return null;
	}

	/**
	 * Returns a null Boolean, so unboxing the result without a null check throws a
	 * NullPointerException.
	 */
	@Override
	public Boolean lancarReceitaDespesa(String empresaId, String numOperacao, Double vlrTaxaConveniencia) {
		return null;
	}

	/**
	 * Returns null for any input; no seat transfer request is sent.
	 */
	@Override
	public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova, String origem, 
			String destino, String grupo, String numBilhete, String servico, String servicoNovo, String poltrona, 
			String poltronaNova) {
		return null;
	}

	/**
	 * Returns null for any input. Unlike reserva, it sends no request to the server.
	 */
	@Override
	public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, 
			String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, 
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, 
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, 
			String documento) {
		return null;
	}

	/**
	 * Returns null rather than an empty list, so callers that iterate the result must check for
	 * null first.
	 */
	@Override
	public List<Localidade> recuperaLocalidades() {
		return null;
	}

	/**
	 * agenciaLogada and senha are dropped; the search runs through the seven-argument consulta
	 * with a null empresaId.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, 
			String agenciaLogada, String senha) {
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	/**
	 * This thirteen-argument refund returns null without contacting the server, unlike the eleven-
	 * and fourteen-argument overloads.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, 
			String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, 
			String agenciaLogada, String estacaoLogada) {
		return null;
	}

	/**
	 * Declares the AS400 exceptions but returns null without throwing any of them.
	 */
	@Override
	public ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem, Integer destino, 
			Calendar data2, String grupo) throws AS400MensagemException, AS400Exception, 
			AS400TimeOutException {
		return null;
	}

	/**
	 * This variant with empresa returns null; the seven-argument dadosCliente is the one that
	 * sends a request.
	 */
	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria, String empresa) {
		return null;
	}

	/**
	 * Extended sale confirmation sent under its own op value. It carries the same core fields as
	 * the main confirma, plus the client record, payment value, card authorisation and card brand.
	 * Unlike the main confirma, it writes name and document unchanged, fills email from emai,
	 * sends numNsu as sequencia, and sends the transaction id twice, as idtransacao and as
	 * idTransacao. numHost, numCartao, parcelas and the route and amount arguments are not
	 * written. A failure is logged and returns null.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, 
			String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, 
			String numCartao, Integer parcelas, String desconto, String origem, String destino, 
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, 
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, 
			BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, 
			BigDecimal taxaConveniencia, String empresa, String controleTransacao, String compra, String nomeCliente, 
			String dataNascimento, String dataCadastro, String estado, String cidade, String bairro, String rua, 
			String numero, String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente, 
			String emai, String valorPagamento, String autorizacaoCartao, String bandeira) {
		BufferedReader in;
		OutputStreamWriter out;
		Confirmacao confirmacao = null;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=confirmacaoCruzeiro");
			out.write(";agencia=RJ");
			out.write(";bilheteiro=RJ");
			out.write(";idtransacao=" + idTransacao);
			out.write(";nome=" + nomePax);
			out.write(";tipodoc=");
			out.write(";documento=" + documento);
			out.write(";fp=" + fpag);
			out.write(";grupo=" + grupo);
			out.write(";seguro=" + seguro);
			out.write(";segurow2i=" + segurow2i);
			out.write(";categoria=" + categoria);
			out.write(";cliente=" + cliente);
			out.write(";email=" + emai);
			out.write(";autorizacao=" + numAutorizacao);
			out.write(";sequencia=" + numNsu);
			out.write(";desconto=" + desconto);
			out.write(";controleTransacao=" + controleTransacao);
			out.write(";compra=" + compra);
			out.write(";idTransacao=" + idTransacao);
			out.write(";nomeCliente=" + nomeCliente);
			out.write(";dataNascimento=" + dataNascimento);
			out.write(";dataCadastro=" + dataCadastro);
			out.write(";estado=" + estado);
			out.write(";cidade=" + cidade);
			out.write(";bairro=" + bairro);
			out.write(";rua=" + rua);
			out.write(";numero=" + numero);
			out.write(";complemento=" + complemento);
			out.write(";telefone=" + telefone);
			out.write(";cep=" + cep);
			out.write(";documentacao=" + cpfCnpj);
			out.write(";tipoCliente=" + tipoCliente);
			out.write(";valorPagamento=" + valorPagamento);
			out.write(";autorizacaoCartao=" + autorizacaoCartao);
			out.write(";bandeira=" + bandeira);
			out.close();
			// Only the core fields appear in this log line; the client and payment fields are sent
			// but not logged.
			log.info("op=confirmacao;idtransacao="+idTransacao+";nome="+nomePax+";documento="+documento+";fpag="+fpag+";grupo="+grupo+";seguro="+seguro+";segurow2i="+segurow2i+";autorizacao="+numAutorizacao+";sequencia="+numNsu+";desconto="+desconto);

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();
			log.info(xml.toString());

			confirmacao = new XMLToBean().confirma(xml.toString());
		} catch (Exception ex) {
			log.error(ex);
		}

		return confirmacao;
	}

	/**
	 * Sends a pre-confirmation with the passenger name and document, group, email and the client
	 * record. It returns the raw response text unparsed, with the lines joined without separators.
	 * On any failure it logs the exception and returns the string -1, and that value is the only
	 * way callers can tell a failure from a response. Values are written unchanged, semicolons
	 * included.
	 */
	@Override
	public String preConfirma(String idTransacao, String grupo, String nomePassageiro, String documentoPassageiro, 
			String name, String nascimentoString, String dataCadastro, String estado, String cidade, String rua, 
			String bairro, String numero, String complemento, String cep, String telefone, String cpfcnpj, 
			String tipoCliente, String email) {
		BufferedReader in;
		OutputStreamWriter out;

		StringBuilder xml = new StringBuilder("");
		String linha;

		try {
			this.connection = this.url.openConnection();
			this.connection.setDoOutput(true);
			out = new OutputStreamWriter(this.connection.getOutputStream());
			out.write("op=preconfirma");
			out.write(";agencia=RJ");
			out.write(";bilheteiro=RJ");
			out.write(";idtransacao=" + idTransacao);
			out.write(";nome=" + nomePassageiro);
			out.write(";tipodoc=");
			out.write(";documento=" + documentoPassageiro);
			out.write(";grupo=" + grupo);
			out.write(";email=" + email);
			out.write(";idTransacao=" + idTransacao);
			out.write(";nomeCliente=" + name);
			out.write(";dataNascimento=" + nascimentoString);
			out.write(";dataCadastro=" + dataCadastro);
			out.write(";estado=" + estado);
			out.write(";cidade=" + cidade);
			out.write(";bairro=" + bairro);
			out.write(";rua=" + rua);
			out.write(";numero=" + numero);
			out.write(";complemento=" + complemento);
			out.write(";telefone=" + telefone);
			out.write(";cep=" + cep);
			out.write(";documentacao=" + cpfcnpj);
			out.write(";tipoCliente=" + tipoCliente);
			out.close();
			// Only the transaction id is logged for the request; the full response is logged once
			// it has been read.
			log.info("op=preConfirma;idtransacao="+idTransacao);

			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			while ((linha = in.readLine()) != null) {
				xml.append(linha);
			}

			in.close();
			log.info(xml.toString());

			// Returning inside the try means the -1 below is reached only when an exception was
			// caught.
			return xml.toString();
		} catch (Exception ex) {
			log.error(ex);
		}
		return "-1";
	}

	/**
	 * Returns null without sending a request; cancelamento is the variant that contacts the
	 * server.
	 */
	@Override
	public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona, String usuarioOperador, String senhaOperador, String agenciaOperador) {
		return null;
	}

	/**
	 * The body is empty, so the call has no effect for any arguments, whatever the value of
	 * bloqueio.
	 */
	@Override
	public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona, String numeroPassagem, String grupo, Boolean bloqueio) {
	}

	/**
	 * Returns null for any company id rather than a list.
	 */
	@Override
	public List<Deshas> obterOrigemDestino(String idEmpresa) {
		return null;
	}

	/**
	 * Returns null for any ticket number without a request.
	 */
	@Override
	public Confirmacao consultarBilhete(String numBilhete) {
		return null;
	}

	/**
	 * Returns null; no Boleto is built and no request is sent.
	 */
	@Override
	public Boleto confirmarReserva(String origem, String destino, Date data, String servico, String grupo, 
			String poltrona, String boletoId, String categoria, String nome, String documento) {
		return null;
	}

	/**
	 * Returns null for any transaction id.
	 */
	@Override
	public String confirmarPagamentoReserva(String transacaoId) {
		return null;
	}

	/**
	 * Returns null without a request, whatever the discount percentage or passenger data.
	 */
	@Override
	public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String idTransacaoReserva, String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento) {
		return null;
	}

	/**
	 * Returns null rather than a response string, for any arguments.
	 */
	@Override
	public String confirmaReserva(String origem, String destino, String data, String servico,
								  String grupo, String assento, String idTransacao) {
		return null;
	}

	/**
	 * Returns null for any arguments; reserva is the method that sends a reservation.
	 */
	@Override
	public Reserva realizarReserva(String origem, String destino, String data,
								   String servico, String grupo, String assento,
								   String nomePassageiro, String documento) {
		return null;
	}

	/**
	 * Returns null for any arguments without sending a request.
	 */
	@Override
	public Reserva cancelaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) {
		return null;
	}

	/**
	 * This 24-argument overload, which has no agenciaLogada, forwards to the 25-argument reserva
	 * with null in the last five positions. codEstudante, estudanteCategoriaId and
	 * pricingEspecifico are dropped.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo,
						   String empresa, String assento, String duracao, String seguro, Integer rutaId,
						   Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
						   BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
						   BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
						   String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * clienteId is dropped, and the call forwards to the main confirma with the trailing seven
	 * arguments null.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento,
								String fpag, String grupo, String seguro, String segurow2i, String categoria,
								String cliente, String numNsu, String numHost, String numAutorizacao,
								String numCartao, Integer parcelas, String desconto, String origem,
								String destino, String agencia, String data, String assento,
								String servico, String totalComSeguro, Saida saida, Integer rutaId,
								String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
								BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
								BigDecimal taxaConveniencia, String empresa, String clienteId) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * Returns null for any student data; no client is registered.
	 */
	@Override
	public ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua,
                                         String numero, String bairro, String cidade, String estado, String sexo) {
		return null;
	}

	/**
	 * Returns null rather than a list, for any origin, destination and route.
	 */
	@Override
	public List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta) {
		return null;
	}

	/**
	 * The international-route and passenger-detail arguments are dropped along with the login,
	 * discount, insurance and request arguments, before forwarding to the main confirma.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
								String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao,
								String numCartao, Integer parcelas, String desconto, String origem, String destino,
								String agencia, String data, String assento, String servico,
								String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
								Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
								BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
								BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId,
								SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest,
								Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade,
								String sexo, String estadoCivilId, String tipoOcupacaoId) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * The international-route and passenger-detail arguments and clienteId are dropped. Only the
	 * first 33 arguments reach the main confirma.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
								String seguro, String segurow2i, String categoria, String cliente, String numNsu,
								String numHost, String numAutorizacao, String numCartao, Integer parcelas,
								String desconto, String origem, String destino, String agencia, String data,
								String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId,
								String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
								BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
								BigDecimal taxaConveniencia, String empresa, String clienteId, Boolean indRutaInternacional,
								String paisResidencia, String dataNascimento, String nacionalidade, String sexo,
								String estadoCivilId, String ocupacao) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * Passes null for empresa and usuarioLogado and drops the departure, arrival, company-name and
	 * price arguments. The result comes from a fresh viagem request.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico,
						 String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa, String preco) {
		return this.viagem(origem, destino, data, servico, grupo, null, null);
	}

	/**
	 * Returns null for any coupon code, so callers must treat null as no coupon found.
	 */
	@Override
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId, String usuarioId, String puntoVentaId,
													String marcaId, String rutaId, String classeServicioId, String dataViagem, String boletoId,
													String numeroDocumento) {
		return null;
	}

	/**
	 * descontoPorcentagem and codCliente are dropped. The call passes through the 27-argument
	 * connection overload, which forwards to the full reserva, so the request is the same as a
	 * plain reservation.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo,
						   String empresa, String assento, String duracao, String seguro, Integer rutaId,
						   Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
						   BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
						   BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
						   String agenciaLogada, String senha, String cnxServico1, String cnxData1,
						   String cnxOrigem, boolean isVolta, Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, 
				pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, 
				importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, 
				cnxOrigem, isVolta, pricingEspecifico);
	}

	/**
	 * Returns null for any origin, destination, line and class.
	 */
	@Override
	public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) {
		return null;
	}

	/**
	 * Returns null without sending a sale request.
	 */
	@Override
	public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe,
										   String usuarioLogado, String documento, String formaDepagamento, String nomePax) {
		return null;
	}

	/**
	 * Returns null for any arguments; the insurance and boarding-fee flags have no effect.
	 */
	@Override
	public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem,
											Date dataVenda, String assento, String bilhete, String grupo,
											String bocct, String nomePassageiro, String documentoPassageiro,
											boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo,
											boolean cobraTaxaDeEmbarque) {
		return null;
	}

	/**
	 * isVolta and isConexaoIlimitada have no effect; the search is the plain seven-argument
	 * consulta with a null empresaId.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, 
			String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada) {
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	/**
	 * The 26-argument form adds isVolta, which is dropped along with the login and student
	 * arguments before the full reserva runs.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * isVolta and the connection identifiers are dropped; the request comes from the
	 * seven-argument viagem.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, 
			String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * The connection details, codDestinoFinalConexao and isVolta are dropped before delegating to
	 * the seven-argument viagem.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, 
			String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, 
			String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * Returns a null Boolean for any input, so unboxing the result without a check throws.
	 */
	@Override
	public Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, Double vlrSeguroOpcional) {
		return null;
	}

	/**
	 * impressaoPosterior is ignored. As with the other forwarding overloads, only the first 33
	 * arguments reach the main confirma.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao,
			String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia,
			String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
			Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,
			String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest,
			boolean impressaoPosterior) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * This overload's own list also has 40 entries but ends with a boolean. It forwards to the
	 * overload with String clienteId, passing numSequenciaNsu as the sequence and
	 * descontoPercentual as desconto.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento,
			String grupo, String seguro, String segurow2i, String categoria, String cliente,
			String numSequenciaNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas,
			String descontoPercentual, String origem, String destino, String agencia, String data, String assento,
			String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId,
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado,
			String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,
			ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		return confirma(idTransacao, nomePax, documento, formaDepagamento, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu, numHost, numAutorizacao, numCartao, parcelas, descontoPercentual, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
	}

	/**
	 * Returns null for any client, company or loyalty number.
	 */
	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo,
			String cliente, String empresaId, String numFidelidade, String usuarioLogado) {
		return null;
	}

	/**
	 * Returns a null Boolean whatever the boletos list holds.
	 */
	@Override
	public Boolean ValidaStatusBloqueo(List<Boleto> boletos) {
		return null;
	}

	/**
	 * The connection control id, group and sequence are dropped, and the full reserva runs with
	 * its last five arguments null.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * Returns null rather than a list, for any client id.
	 */
	@Override
	public List<Boleto> listaBilhetesCliente(Long clienteId) {
		return null;
	}

	/**
	 * idPricingPoltrona and porcentagemPricingPoltrona are dropped, so no seat pricing reaches the
	 * request.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
			String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
			String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
			BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * Returns null for any ticket id; the isAplicarMultaCancelamento flag has no effect.
	 */
	@Override
	public Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone, Boolean isAplicarMultaCancelamento) {
		return null;
	}

	/**
	 * Returns null rather than a list of categories.
	 */
	@Override
	public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
		return null;
	}

	/**
	 * The category filters are not applied. ParseException is declared, but the delegated consulta
	 * declares no checked exception, so nothing here throws it.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado,
							 String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada,
							 List<FiltroCategorias> lsFiltroCategorias) throws ParseException {
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	/**
	 * The seat pricing, child-gratuity flag and connection identifiers are dropped before the full
	 * reserva runs with its last five arguments null.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo,
						   String empresa, String assento, String duracao, String seguro, Integer rutaId,
						   Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
						   BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
						   BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
						   String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId,
						   Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona,
						   boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia){
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, null, null, null);
	}

	/**
	 * Returns null for any request body.
	 */
	@Override
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
		return null;
	}
}
