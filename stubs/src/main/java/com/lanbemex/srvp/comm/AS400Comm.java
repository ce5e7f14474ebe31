/*
 * Stand-in for the SRVP (AS400) client library, which no registry serves and whose server can't be
 * had: no network. It answers the transactions of the SRVP driver from the shop's own routes and
 * places (through the back-end timetable of br.com.lanbemex.standin.Retaguarda: the services of a
 * route are its departures, with the same fares and seat count) and from its own state: the
 * reservations and tickets it makes, kept in memory and shared by all instances (the XML interface
 * stand-in, SrvpXmlServlet, answers from this same state).
 */
package com.lanbemex.srvp.comm;

import br.com.lanbemex.standin.Retaguarda;

import com.lanbemex.srvp.comm.enums.Modalidade;
import com.lanbemex.srvp.comm.enums.TipoDevolucao;
import com.lanbemex.srvp.comm.enums.TipoDevolucaoSeguroOpcional;
import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Agencia;
import com.lanbemex.srvp.comm.returns.transporte.Classe;
import com.lanbemex.srvp.comm.returns.transporte.ClienteDetalhado;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoVendaReservaPassagem;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.DespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.Empresa;
import com.lanbemex.srvp.comm.returns.transporte.FormaPagamento;
import com.lanbemex.srvp.comm.returns.transporte.InformacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ItemAlterarServico;
import com.lanbemex.srvp.comm.returns.transporte.Linha;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.Poltrona;
import com.lanbemex.srvp.comm.returns.transporte.SeguroOpcionalImprimir;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.lanbemex.srvp.comm.returns.transporte.ServicoInternet;
import com.lanbemex.srvp.comm.returns.transporte.ServicosInternet;
import com.lanbemex.srvp.comm.returns.transporte.TipoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.UsuarioSessao;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AS400Comm {

	/** Classe dos servicos; o mapa tem quatro poltronas por fileira (filas 1 a 4, o corredor entre a 2 e a 3). */
	public static final String CLASSE = "CONVENCIONAL";
	private static final int[] INICIO_FILAS = { 0, 19, 57, 76 };
	/** Dias, a contar da venda, em que uma passagem em aberto pode ser marcada. */
	private static final int VALIDADE_ABERTO = 365;

	/** Reserva ou passagem guardada pelo stand-in; a passagem vendida em aberto nao tem servico, data nem poltrona. */
	private static class Bilhete {
		String ficha, origem, destino, servico, data, hora, poltrona, grupo, empresa, agencia, nome, documento, numero, certificado;
		BigDecimal tarifa, taxa, pedagio, seguro;
		Double valor;
		Date venda;
		boolean vendido, bloqueado;

		/** Da transacao (agencia, passageiro, valor) no trecho, com as tarifas do servico. */
		Bilhete(Object origem, Object destino, String grupo, ServicoDetalhado s, Transacao t) {
			this.origem = String.valueOf(origem);
			this.destino = String.valueOf(destino);
			this.grupo = grupo;
			empresa = s.getCodigoEmpresaServico();
			tarifa = s.getValorTarifa();
			taxa = s.getValorTaxa();
			pedagio = s.getValorPedagio();
			seguro = s.getValorSeguro();
			agencia = t.agencia;
			valor = t.valor;
			nome = t.passageiro.nome;
			documento = t.passageiro.documento;
		}
	}

	/** Reservas e passagens por ficha (id da transacao). */
	private static final Map<String, Bilhete> BILHETES = new ConcurrentHashMap<String, Bilhete>();
	private static final AtomicInteger NUMERO = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1000000) * 10);
	private static final AS400Comm INSTANCE = new AS400Comm();

	private boolean conectado;
	private UsuarioSessao sessao;
	private Transacao transacao = new Transacao();
	private ServicoDetalhado servicoAberto;
	private Integer origemAberta, numeroAberto;
	private String grupoAberto;
	private Bilhete pendente;

	public static AS400Comm getInstance() {
		return INSTANCE;
	}

	/** Nao abre conexao: so guarda que o chamador conectou. */
	public Boolean conectar(String ip, int porta) throws AS400Exception {
		conectado = true;
		return true;
	}

	public void desconectar() throws AS400Exception, AS400TimeOutException {
		conectado = false;
	}

	/**
	 * Aceita qualquer usuario com senha; a sessao fica no ponto de venda informado e no grupo do sistema
	 * de venda da loja (parametros_xml SRVP) que entra com esse usuario.
	 */
	public UsuarioSessao logar(String usuario, String senha, String pontoVenda, String pontoVendaNBR, String appMaior, String appMenor,
			String appVersao, String empresa) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		if (!conectado) {
			throw new AS400Exception("Nao conectado");
		}
		if (usuario == null || usuario.isEmpty() || senha == null || senha.isEmpty()) {
			throw new AS400MensagemException("USUARIO OU SENHA INVALIDOS");
		}
		List<String> grupos = Retaguarda.jdbc().queryForList("select grupo from parametros_xml where interface_xml_passagens = 3 and usuario = ?",
				String.class, usuario);
		sessao = new UsuarioSessao(pontoVenda, grupos.isEmpty() ? "" : grupos.get(0));
		transacao = new Transacao();
		return sessao;
	}

	public UsuarioSessao logarPROAMPCL(String usuario, String senha, String pontoVenda, String pontoVendaNBR, String appMaior,
			String appMenor, String appVersao, String empresa) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		return logar(usuario, senha, pontoVenda, pontoVendaNBR, appMaior, appMenor, appVersao, empresa);
	}

	public void logarMaquinaFixa(String usuario, String senha, String pontoVenda, String pontoVendaNBR, String appMaior, String appMenor,
			String appVersao, String empresa) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logar(usuario, senha, pontoVenda, pontoVendaNBR, appMaior, appMenor, appVersao, empresa);
	}

	public void deslogar() throws AS400Exception, AS400TimeOutException {
		sessao = null;
	}

	public Transacao getTransacao() {
		return transacao;
	}

	/** Tabelas de cadastro do servidor, das tabelas da loja (localidades, empresas, linhas das rotas) e dos servicos do stand-in. */
	public ComandosSF getComandosSF() {
		return new ComandosSF();
	}

	public static class ComandosSF {
		public List<Classe> consultarClasses() {
			return Arrays.asList(new Classe(CLASSE.charAt(0), CLASSE));
		}

		public List<Empresa> consultarEmpresas() {
			List<Empresa> empresas = new ArrayList<Empresa>();
			for (Map<String, Object> e : Retaguarda.jdbc().queryForList("select codigo_empresa, nome from empresa")) {
				empresas.add(new Empresa(String.valueOf(e.get("codigo_empresa")), (String) e.get("nome")));
			}
			return empresas;
		}

		public List<FormaPagamento> consultarFormasPagamento() {
			return new ArrayList<FormaPagamento>();
		}

		public List<Localidade> consultarLocalidades() {
			List<Localidade> localidades = new ArrayList<Localidade>();
			for (Map<String, Object> l : Retaguarda.jdbc().queryForList("select codigo, cidade from localidade")) {
				Localidade localidade = new Localidade();
				localidade.setCodigo(Integer.valueOf(l.get("codigo").toString()));
				localidade.setDescription((String) l.get("cidade"));
				localidades.add(localidade);
			}
			return localidades;
		}

		public List<Localidade> consultarLocalidades2() {
			return consultarLocalidades();
		}

		public List<Linha> consultarLinhas() {
			Map<String, Linha> linhas = new LinkedHashMap<String, Linha>();
			for (Deshas d : trechos()) {
				String codigo = linha(Integer.valueOf(d.getCodOrigem()), Integer.valueOf(d.getCodDestino()));
				linhas.put(codigo, new Linha(Integer.valueOf(codigo), codigo));
			}
			return new ArrayList<Linha>(linhas.values());
		}

		public List<Agencia> consultarAgencias() {
			return new ArrayList<Agencia>();
		}

		public List<TipoPassagem> consultarTiposPassagem() {
			return new ArrayList<TipoPassagem>();
		}
	}

	private void logado() throws AS400Exception {
		if (sessao == null) {
			throw new AS400Exception("Sessao nao iniciada");
		}
	}

	private static String data(Date data) {
		return new SimpleDateFormat("yyMMdd").format(data);
	}

	/** A linha entre duas localidades, a mesma nos dois sentidos. */
	private static String linha(Integer origem, Integer destino) {
		return String.valueOf(Math.min(origem, destino) * 1000 + Math.max(origem, destino));
	}

	private static boolean horario(Integer servico) {
		for (int saida : Retaguarda.SAIDAS) {
			if (servico != null && saida == servico) {
				return true;
			}
		}
		return false;
	}

	/** A rota da loja entre as localidades, se o grupo (quando informado) a faz. */
	private static Map<String, Object> rota(Integer origem, Integer destino, String grupo) {
		for (Map<String, Object> r : Retaguarda.rota(origem, destino)) {
			if (grupo == null || grupo.isEmpty() || grupo.equalsIgnoreCase((String) r.get("grupo"))) {
				return r;
			}
		}
		return null;
	}

	/** O servico da rota na data, com o mapa das poltronas; sem data (passagem em aberto), so as tarifas. */
	private static ServicoDetalhado servico(Map<String, Object> rota, Integer origem, Integer destino, Integer servico, Date data) {
		Date saida = null, chegada = null;
		int dias = 0;
		if (data != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(data);
			c.set(Calendar.HOUR_OF_DAY, servico / 100);
			c.set(Calendar.MINUTE, servico % 100);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			saida = c.getTime();
			int dia = c.get(Calendar.DAY_OF_YEAR);
			c.add(Calendar.MINUTE, Retaguarda.DURACAO_MINUTOS);
			chegada = c.getTime();
			dias = (c.get(Calendar.DAY_OF_YEAR) - dia + 366) % 366;
		}
		ServicoDetalhado s = new ServicoDetalhado(destino, saida, chegada, dias, String.valueOf(rota.get("sigla")), (String) rota.get("nome"),
				linha(origem, destino), rota.get("origem") + " - " + rota.get("destino"), CLASSE, Retaguarda.TARIFA,
				Retaguarda.TAXA_EMBARQUE, Retaguarda.PEDAGIO, Retaguarda.SEGURO);
		if (data != null) {
			List<List<Poltrona>> filas = Arrays.asList(s.getFila1(), s.getFila2(), s.getFila3(), s.getFila4());
			for (int p = 1; p <= Retaguarda.POLTRONAS; p++) {
				String numero = String.format("%02d", p);
				filas.get((p - 1) % 4).add(new Poltrona(numero, String.valueOf(CLASSE.charAt(0)),
						ocupante(String.valueOf(origem), String.valueOf(servico), data(data), numero) == null, INICIO_FILAS[(p - 1) % 4] + (p - 1) / 4 + 1));
			}
		}
		return s;
	}

	private static BigDecimal total(ServicoDetalhado s) {
		return s.getValorTarifa().add(s.getValorTaxa()).add(s.getValorPedagio()).add(s.getValorSeguro()).add(s.getValorOutros());
	}

	/** Servicos da rota a partir da hora de dataIda, com as poltronas livres e o preco. */
	public ServicosInternet consultarServicosInternet(Integer origem, Integer destino, Calendar dataIda, Calendar dataVolta, Modalidade modalidade,
			String grupo, String programaPreco) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		List<ServicoInternet> servicos = new ArrayList<ServicoInternet>();
		Map<String, Object> r = rota(origem, destino, grupo);
		int aPartir = dataIda.get(Calendar.HOUR_OF_DAY) * 100 + dataIda.get(Calendar.MINUTE);
		for (int saida : Retaguarda.SAIDAS) {
			if (r == null || saida < aPartir) {
				continue;
			}
			ServicoDetalhado s = servico(r, origem, destino, saida, dataIda.getTime());
			int livres = 0;
			for (List<Poltrona> fila : Arrays.asList(s.getFila1(), s.getFila2(), s.getFila3(), s.getFila4())) {
				for (Poltrona p : fila) {
					livres += p.getHabilitado() ? 1 : 0;
				}
			}
			servicos.add(new ServicoInternet(String.valueOf(saida), (String) r.get("grupo"), String.valueOf(r.get("sigla")), CLASSE,
					s.getCodigoLinha(), s.getBuscaOrigemHora(), String.valueOf(s.getDiasAcrescentarSaida()), s.getBuscaDestinoHora(),
					String.valueOf(livres), total(s).toPlainString().replace('.', ',')));
		}
		return new ServicosInternet(servicos);
	}

	/** Abre o servico pedido para as operacoes seguintes (reservar, transferir, marcar) ate liberarServico. */
	public ServicoDetalhado consultarServicoDetalhado(Integer origem, Integer destino, Integer servico, Calendar data, Modalidade modalidade,
			String grupo, String sequencia) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Map<String, Object> r = rota(origem, destino, grupo);
		if (r == null || !horario(servico)) {
			throw new AS400MensagemException("SERVICO " + servico + " NAO ENCONTRADO");
		}
		servicoAberto = servico(r, origem, destino, servico, data.getTime());
		origemAberta = origem;
		numeroAberto = servico;
		grupoAberto = (String) r.get("grupo");
		return servicoAberto;
	}

	public void liberarServico() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		servicoAberto = null;
	}

	/**
	 * Paradas do servico que sai da origem: a linha 0 e o cabecalho; depois a origem e os destinos das rotas
	 * que saem dela (codigo, cidade, hora, permanencia, distancia, linha, dia).
	 */
	public Map<Integer, List<String>> consultarItinerario(Integer servico, Calendar data, Integer origem, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Map<Integer, List<String>> itinerario = new LinkedHashMap<Integer, List<String>>();
		if (!horario(servico)) {
			throw new AS400MensagemException("SERVICO " + servico + " NAO ENCONTRADO");
		}
		itinerario.put(0, Arrays.asList("CODIGO", "CIDADE", "HORA", "PERMANENCIA", "DISTANCIA", "LINHA", "DIA"));
		for (Deshas d : trechos()) {
			Integer destino = Integer.valueOf(d.getCodDestino());
			Map<String, Object> r = Integer.valueOf(d.getCodOrigem()).equals(origem) ? rota(origem, destino, grupo) : null;
			if (r != null) {
				ServicoDetalhado s = servico(r, origem, destino, servico, data.getTime());
				if (itinerario.size() == 1) {
					itinerario.put(1, Arrays.asList(String.valueOf(origem), (String) r.get("origem"), s.getBuscaOrigemHora(), "00:00", "0",
							s.getCodigoLinha(), "0"));
				}
				itinerario.put(itinerario.size(), Arrays.asList(String.valueOf(destino), (String) r.get("destino"), s.getBuscaDestinoHora(),
						"00:00", "0", s.getCodigoLinha(), String.valueOf(s.getDiasAcrescentarSaida())));
			}
		}
		return itinerario;
	}

	/** O cliente cadastrado na loja com o documento informado, sem desconto. */
	public ClienteDetalhado carregarClienteDetalhadoVendaInternet(String cliente, String categoria, Integer origem, Integer destino,
			Integer servico, Calendar data, String grupo) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		for (Map<String, Object> c : Retaguarda.jdbc().queryForList("select nome, documento from cliente where documento = ?", cliente)) {
			return new ClienteDetalhado((String) c.get("nome"), (String) c.get("documento"), "RG", BigDecimal.ZERO);
		}
		throw new AS400MensagemException("CLIENTE " + cliente + " NAO CADASTRADO");
	}

	public ConfirmacaoVendaReservaPassagem reservarPassagem(boolean bloqueio) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		return reservar();
	}

	public ConfirmacaoVendaReservaPassagem reservarPassagemInternet(boolean bloqueio) throws AS400Exception, AS400MensagemException,
			AS400TimeOutException {
		return reservar();
	}

	/** Reserva a poltrona da transacao no servico aberto, se existir e estiver livre. */
	private ConfirmacaoVendaReservaPassagem reservar() throws AS400Exception, AS400MensagemException {
		logado();
		if (servicoAberto == null || transacao.ficha == null || transacao.poltrona == null) {
			throw new AS400MensagemException("TRANSACAO INCOMPLETA");
		}
		Bilhete b = new Bilhete(origemAberta, servicoAberto.getBuscaDestino(), grupoAberto, servicoAberto, transacao);
		b.ficha = transacao.ficha;
		b.servico = String.valueOf(numeroAberto);
		b.data = data(servicoAberto.getBuscaOrigemData());
		b.hora = servicoAberto.getBuscaOrigemHora();
		b.poltrona = poltrona(transacao.poltrona);
		synchronized (BILHETES) {
			if (ocupante(b.origem, b.servico, b.data, b.poltrona) != null) {
				throw new AS400MensagemException("POLTRONA " + b.poltrona + " OCUPADA");
			}
			BILHETES.put(b.ficha, b);
		}
		return new ConfirmacaoVendaReservaPassagem(transacao, b.empresa, null, b.tarifa.doubleValue());
	}

	/** O numero da poltrona, que tem de existir no onibus. */
	private static String poltrona(String poltrona) throws AS400MensagemException {
		int numero;
		try {
			numero = Integer.valueOf(poltrona.trim());
		} catch (NumberFormatException e) {
			numero = 0;
		}
		if (numero < 1 || numero > Retaguarda.POLTRONAS) {
			throw new AS400MensagemException("POLTRONA " + poltrona + " INEXISTENTE");
		}
		return String.format("%02d", numero);
	}

	private static Bilhete ocupante(String origem, String servico, String data, String poltrona) {
		for (Bilhete b : BILHETES.values()) {
			if (b.servico != null && b.origem.equals(origem) && b.servico.equals(servico) && b.data.equals(data)
					&& Integer.valueOf(b.poltrona).equals(Integer.valueOf(poltrona))) {
				return b;
			}
		}
		return null;
	}

	private static Bilhete vendida(String numeroPassagem) throws AS400MensagemException {
		for (Bilhete b : BILHETES.values()) {
			if (b.vendido && Integer.valueOf(b.numero).equals(Integer.valueOf(numeroPassagem.trim()))) {
				return b;
			}
		}
		throw new AS400MensagemException("PASSAGEM " + numeroPassagem + " NAO ENCONTRADA");
	}

	/** Localiza a reserva da ficha para confirmarReserva. */
	public ConfirmacaoDevolucaoPassagem consultarInformacoesConfirmacaoReserva(String servico, String grupo, String numeroDocumento, String ficha)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Bilhete b = BILHETES.get(ficha);
		if (b == null || b.vendido) {
			throw new AS400MensagemException("RESERVA NAO ENCONTRADA");
		}
		pendente = b;
		return new ConfirmacaoDevolucaoPassagem("S", b.empresa, "0", b.hora, b.tarifa.doubleValue(), b.taxa.doubleValue(),
				b.pedagio.doubleValue(), b.seguro.doubleValue());
	}

	/** Vende a reserva localizada, com o passageiro e o valor da transacao. */
	public ConfirmacaoVendaReservaPassagem confirmarReserva() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		if (pendente == null) {
			throw new AS400MensagemException("RESERVA NAO LOCALIZADA");
		}
		Bilhete b = pendente;
		pendente = null;
		b.nome = transacao.passageiro.nome;
		b.documento = transacao.passageiro.documento;
		b.valor = transacao.valor;
		b.numero = String.valueOf(NUMERO.incrementAndGet());
		b.venda = new Date();
		b.vendido = true;
		return new ConfirmacaoVendaReservaPassagem(transacao, b.empresa, b.numero, b.tarifa.doubleValue());
	}

	/**
	 * Localiza a reserva (Anulada, numero "0") ou a passagem (Devolucao, pelo numero) na poltrona do
	 * servico e data, para devolverPassagem.
	 */
	public ConfirmacaoDevolucaoPassagem consultarInformacoesDevolucao(Integer origem, Integer destino, Integer servico, Calendar data,
			String poltrona, String numeroPassagem, String agencia, TipoDevolucao tipo, Modalidade modalidade, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Bilhete b = ocupante(String.valueOf(origem), String.valueOf(servico), data(data.getTime()), poltrona);
		if (b == null || b.vendido != (tipo == TipoDevolucao.Devolucao)
				|| (b.vendido && !Integer.valueOf(b.numero).equals(Integer.valueOf(numeroPassagem)))) {
			throw new AS400MensagemException("PASSAGEM NAO ENCONTRADA");
		}
		pendente = b;
		return new ConfirmacaoDevolucaoPassagem(b.vendido ? "P" : "S", b.empresa, b.vendido ? b.numero : "0", b.hora, b.tarifa.doubleValue(),
				b.taxa.doubleValue(), b.pedagio.doubleValue(), b.seguro.doubleValue());
	}

	/** Libera a poltrona localizada por consultarInformacoesDevolucao. */
	public InformacaoDevolucaoPassagem devolverPassagem(String tipoValor) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		if (pendente == null) {
			throw new AS400MensagemException("PASSAGEM NAO LOCALIZADA");
		}
		BILHETES.remove(pendente.ficha);
		pendente = null;
		return new InformacaoDevolucaoPassagem();
	}

	/** Devolve o seguro opcional (certificado) lancado para a passagem. */
	public void devolverSeguroOpcional(boolean multa, String certificado, String numeroPassagem, TipoDevolucaoSeguroOpcional tipo, int codigo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		for (Bilhete b : BILHETES.values()) {
			if (b.numero != null && b.numero.equals(numeroPassagem) && certificado.equals(b.certificado)) {
				b.certificado = null;
				return;
			}
		}
		throw new AS400MensagemException("SEGURO OPCIONAL " + certificado + " NAO ENCONTRADO");
	}

	/** Reservas e passagens do servico na data. */
	public List<ItemAlterarServico> consultaAlterarServico(Integer servico, Date data, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		List<ItemAlterarServico> itens = new ArrayList<ItemAlterarServico>();
		for (Bilhete b : BILHETES.values()) {
			if (String.valueOf(servico).equals(b.servico) && b.data.equals(data(data))) {
				itens.add(new ItemAlterarServico(b.agencia, b.documento, b.nome, b.vendido ? b.numero : "0", b.vendido ? "P" : "S"));
			}
		}
		return itens;
	}

	/**
	 * Comando "2" passa a passagem numeroTransacao para a poltrona nova do servico e data novos;
	 * comando "1" so confere que ela ja esta la. Devolve true quando nao pode (erro).
	 */
	public Boolean transferirPoltrona(String comando, String numeroTransacao, Integer servicoNovo, Date dataNova, String poltronaNova,
			String poltrona, String codigo) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		String servico = String.valueOf(servicoNovo), data = data(dataNova);
		Bilhete b = vendida(numeroTransacao);
		synchronized (BILHETES) {
			Bilhete ocupante = ocupante(b.origem, servico, data, poltronaNova);
			if (ocupante == b) {
				return false;
			}
			if (ocupante != null || !comando.equals("2") || !horario(servicoNovo)) {
				return true;
			}
			b.servico = servico;
			b.data = data;
			b.hora = String.format("%02d:%02d", servicoNovo / 100, servicoNovo % 100);
			b.poltrona = poltrona(poltronaNova);
		}
		return false;
	}

	/** Bloqueia (ou desbloqueia) a impressao da passagem numeroPassagem. */
	public String bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar data, String poltrona, String numeroPassagem,
			Integer maquina, String grupo, Boolean bloqueio) throws IOException, AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		vendida(numeroPassagem).bloqueado = bloqueio;
		return numeroPassagem;
	}

	/** Lanca a receita ou despesa; a conta corrente e o numero do lancamento. */
	public ConfirmacaoDespesaReceita confirmaDespesasReceitas(DespesaReceita despesaReceita, String codigo, String tipo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return new ConfirmacaoDespesaReceita(String.valueOf(NUMERO.incrementAndGet()));
	}

	/** Lanca o seguro opcional da passagem de despesaReceita: o numero do lancamento e o certificado. */
	public ConfirmacaoDespesaReceita confirmaDespesasReceitas(DespesaReceita despesaReceita, SeguroOpcionalImprimir seguro, String codigo,
			String tipo, String observacao) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		Bilhete b = vendida(despesaReceita.getNumero());
		ConfirmacaoDespesaReceita confirmacao = confirmaDespesasReceitas(despesaReceita, codigo, tipo);
		b.certificado = confirmacao.getCtaCte();
		return confirmacao;
	}

	/** Comprovante da taxa de embarque da passagem: o numero do comprovante. */
	public String taxaW2i(Integer servico, Calendar data, Integer origem, Integer destino, String poltrona, String numeroPassagem, Empresa empresa,
			BigDecimal valorTaxa, String orgaoConcedente, String hora, String linha, Calendar dataViagem, String tipoDocumento, String documento)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		vendida(numeroPassagem);
		return String.valueOf(NUMERO.incrementAndGet());
	}

	/** Os trechos vendidos: as rotas da loja. */
	public List<Deshas> ObterDeshas() throws IOException, AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return trechos();
	}

	private static List<Deshas> trechos() {
		List<Deshas> trechos = new ArrayList<Deshas>();
		for (Map<String, Object> od : Retaguarda.jdbc().queryForList("select cod_cidade_empresa_origem, cod_cidade_empresa_destino from origem_destino")) {
			Deshas d = new Deshas();
			d.setCodOrigem(String.valueOf(od.get("cod_cidade_empresa_origem")));
			d.setCodDestino(String.valueOf(od.get("cod_cidade_empresa_destino")));
			trechos.add(d);
		}
		return trechos;
	}

	/** Preco da passagem em aberto (sem data) da linha entre origem e destino, na classe pedida (qualquer, se vazia). */
	public ServicoDetalhado consultarPrecoPassagemAberto(Integer origem, Integer destino, Integer linha, String classe)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Map<String, Object> r = rota(origem, destino, null);
		if (r == null || !linha(origem, destino).equals(String.valueOf(linha)) || (classe != null && !classe.isEmpty() && !CLASSE.equalsIgnoreCase(classe))) {
			throw new AS400MensagemException("LINHA " + linha + " SEM VENDA EM ABERTO DE " + origem + " PARA " + destino);
		}
		return servico(r, origem, destino, null, null);
	}

	/** Vende uma passagem em aberto da linha, com o passageiro e o valor da transacao. */
	public ConfirmacaoVendaReservaPassagem venderPassagemAberto(Integer origem, Integer destino, Integer linha, String classe)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		ServicoDetalhado s = consultarPrecoPassagemAberto(origem, destino, linha, classe);
		Bilhete b = new Bilhete(origem, destino, (String) rota(origem, destino, null).get("grupo"), s, transacao);
		b.numero = String.valueOf(NUMERO.incrementAndGet());
		b.ficha = "ABERTO" + b.numero;
		b.venda = new Date();
		b.vendido = true;
		BILHETES.put(b.ficha, b);
		return new ConfirmacaoVendaReservaPassagem(transacao, b.empresa, b.numero, b.tarifa.doubleValue());
	}

	/**
	 * Marca a passagem em aberto numeroPassagem (ou remarca uma ja marcada) no servico, data e poltrona do
	 * servico aberto: do mesmo trecho, de hoje em diante e dentro da validade contada da venda. A transacao
	 * volta com o passageiro da passagem.
	 */
	public ConfirmacaoVendaReservaPassagem marcarPassagemAberto(String numeroPassagem, String poltrona)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Bilhete b = vendida(numeroPassagem);
		if (servicoAberto == null) {
			throw new AS400MensagemException("TRANSACAO INCOMPLETA");
		}
		if (!b.origem.equals(String.valueOf(origemAberta)) || !b.destino.equals(String.valueOf(servicoAberto.getBuscaDestino()))) {
			throw new AS400MensagemException("PASSAGEM " + numeroPassagem + " NAO E DESTE TRECHO");
		}
		Calendar limite = Calendar.getInstance();
		limite.setTime(b.venda);
		limite.add(Calendar.DATE, VALIDADE_ABERTO);
		if (servicoAberto.getBuscaOrigemData().before(new Date()) || servicoAberto.getBuscaOrigemData().after(limite.getTime())) {
			throw new AS400MensagemException("DATA FORA DA VALIDADE DA PASSAGEM " + numeroPassagem);
		}
		String servico = String.valueOf(numeroAberto), data = data(servicoAberto.getBuscaOrigemData());
		synchronized (BILHETES) {
			String numero = poltrona(poltrona);
			Bilhete ocupante = ocupante(b.origem, servico, data, numero);
			if (ocupante != null && ocupante != b) {
				throw new AS400MensagemException("POLTRONA " + numero + " OCUPADA");
			}
			b.servico = servico;
			b.data = data;
			b.hora = servicoAberto.getBuscaOrigemHora();
			b.poltrona = numero;
		}
		transacao.passageiro.nome = b.nome;
		transacao.passageiro.documento = b.documento;
		return new ConfirmacaoVendaReservaPassagem(transacao, b.empresa, b.numero, b.tarifa.doubleValue());
	}
}
