/*
 * Stand-in for the SRVP (AS400) client library, which no registry serves and whose server can't be
 * had: no network. It keeps the reservations and tickets it makes in memory, shared by all
 * instances, and answers from the request and from that memory. It has no timetable, fare table,
 * seat map, customer register or lookup tables: searches come back empty and services carry zero
 * fares.
 */
package com.lanbemex.srvp.comm;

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
import com.lanbemex.srvp.comm.returns.transporte.SeguroOpcionalImprimir;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.lanbemex.srvp.comm.returns.transporte.ServicosInternet;
import com.lanbemex.srvp.comm.returns.transporte.TipoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.UsuarioSessao;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AS400Comm {

	/** Reserva ou passagem guardada pelo stand-in. */
	private static class Bilhete {
		String ficha, servico, data, poltrona, grupo, agencia, nome, documento, numero, hora;
		Double valor;
		boolean vendido, bloqueado;
	}

	/** Reservas e passagens por ficha (id da transacao). */
	private static final Map<String, Bilhete> BILHETES = new ConcurrentHashMap<String, Bilhete>();
	private static final AtomicInteger NUMERO = new AtomicInteger();
	private static final AS400Comm INSTANCE = new AS400Comm();

	private boolean conectado;
	private UsuarioSessao sessao;
	private Transacao transacao = new Transacao();
	private ServicoDetalhado servicoAberto;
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

	/** Aceita qualquer usuario com senha; a sessao fica no ponto de venda informado. */
	public UsuarioSessao logar(String usuario, String senha, String pontoVenda, String pontoVendaNBR, String appMaior, String appMenor,
			String appVersao, String empresa) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		if (!conectado) {
			throw new AS400Exception("Nao conectado");
		}
		if (usuario == null || usuario.isEmpty() || senha == null || senha.isEmpty()) {
			throw new AS400MensagemException("USUARIO OU SENHA INVALIDOS");
		}
		sessao = new UsuarioSessao(pontoVenda, "");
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

	/** Tabelas de cadastro do servidor: o stand-in nao tem nenhuma. */
	public ComandosSF getComandosSF() {
		return new ComandosSF();
	}

	public static class ComandosSF {
		public List<Classe> consultarClasses() { return new ArrayList<Classe>(); }
		public List<Empresa> consultarEmpresas() { return new ArrayList<Empresa>(); }
		public List<FormaPagamento> consultarFormasPagamento() { return new ArrayList<FormaPagamento>(); }
		public List<Localidade> consultarLocalidades() { return new ArrayList<Localidade>(); }
		public List<Localidade> consultarLocalidades2() { return new ArrayList<Localidade>(); }
		public List<Linha> consultarLinhas() { return new ArrayList<Linha>(); }
		public List<Agencia> consultarAgencias() { return new ArrayList<Agencia>(); }
		public List<TipoPassagem> consultarTiposPassagem() { return new ArrayList<TipoPassagem>(); }
	}

	private void logado() throws AS400Exception {
		if (sessao == null) {
			throw new AS400Exception("Sessao nao iniciada");
		}
	}

	private static String data(Date data) {
		return new SimpleDateFormat("yyMMdd").format(data);
	}

	/** Sem quadro de horarios: nenhum servico a oferecer. */
	public ServicosInternet consultarServicosInternet(Integer origem, Integer destino, Calendar dataIda, Calendar dataVolta, Modalidade modalidade,
			String grupo, String programaPreco) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return new ServicosInternet(new ArrayList<com.lanbemex.srvp.comm.returns.transporte.ServicoInternet>());
	}

	/** Abre o servico pedido para as operacoes seguintes (reservar, transferir) ate liberarServico. */
	public ServicoDetalhado consultarServicoDetalhado(Integer origem, Integer destino, Integer servico, Calendar data, Modalidade modalidade,
			String grupo, String sequencia) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		servicoAberto = new ServicoDetalhado(destino, data.getTime(), grupo);
		return servicoAberto;
	}

	public void liberarServico() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		servicoAberto = null;
	}

	/** Sem quadro de horarios: o itinerario vem sem paradas. */
	public Map<Integer, List<String>> consultarItinerario(Integer servico, Calendar data, Integer origem, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return new HashMap<Integer, List<String>>();
	}

	/** Sem cadastro de clientes. */
	public ClienteDetalhado carregarClienteDetalhadoVendaInternet(String cliente, String categoria, Integer origem, Integer destino,
			Integer servico, Calendar data, String grupo) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		throw new AS400MensagemException("CLIENTE " + cliente + " NAO CADASTRADO");
	}

	public ConfirmacaoVendaReservaPassagem reservarPassagem(boolean bloqueio) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		return reservar();
	}

	public ConfirmacaoVendaReservaPassagem reservarPassagemInternet(boolean bloqueio) throws AS400Exception, AS400MensagemException,
			AS400TimeOutException {
		return reservar();
	}

	/** Reserva a poltrona da transacao no servico aberto, se estiver livre. */
	private ConfirmacaoVendaReservaPassagem reservar() throws AS400Exception, AS400MensagemException {
		logado();
		if (servicoAberto == null || transacao.ficha == null || transacao.poltrona == null) {
			throw new AS400MensagemException("TRANSACAO INCOMPLETA");
		}
		Bilhete b = new Bilhete();
		b.ficha = transacao.ficha;
		b.servico = String.valueOf(Integer.valueOf(transacao.servico));
		b.data = data(servicoAberto.getBuscaOrigemData());
		b.hora = servicoAberto.getBuscaOrigemHora();
		b.grupo = servicoAberto.getCodigoEmpresaServico();
		b.poltrona = transacao.poltrona;
		b.agencia = transacao.agencia;
		b.valor = transacao.valor;
		b.nome = transacao.passageiro.nome;
		b.documento = transacao.passageiro.documento;
		if (ocupante(b.servico, b.data, b.poltrona) != null) {
			throw new AS400MensagemException("POLTRONA " + b.poltrona + " OCUPADA");
		}
		BILHETES.put(b.ficha, b);
		return new ConfirmacaoVendaReservaPassagem(transacao, b.grupo, null, b.valor);
	}

	private static Bilhete ocupante(String servico, String data, String poltrona) {
		for (Bilhete b : BILHETES.values()) {
			if (b.servico.equals(servico) && b.data.equals(data) && Integer.valueOf(b.poltrona).equals(Integer.valueOf(poltrona))) {
				return b;
			}
		}
		return null;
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
		return new ConfirmacaoDevolucaoPassagem("S", b.grupo, "0", b.hora, b.valor);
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
		b.vendido = true;
		return new ConfirmacaoVendaReservaPassagem(transacao, b.grupo, b.numero, b.valor);
	}

	/**
	 * Localiza a reserva (Anulada, numero "0") ou a passagem (Devolucao, pelo numero) na poltrona do
	 * servico e data, para devolverPassagem.
	 */
	public ConfirmacaoDevolucaoPassagem consultarInformacoesDevolucao(Integer origem, Integer destino, Integer servico, Calendar data,
			String poltrona, String numeroPassagem, String agencia, TipoDevolucao tipo, Modalidade modalidade, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		Bilhete b = ocupante(String.valueOf(servico), data(data.getTime()), poltrona);
		if (b == null || b.vendido != (tipo == TipoDevolucao.Devolucao)
				|| (b.vendido && !Integer.valueOf(b.numero).equals(Integer.valueOf(numeroPassagem)))) {
			throw new AS400MensagemException("PASSAGEM NAO ENCONTRADA");
		}
		pendente = b;
		return new ConfirmacaoDevolucaoPassagem(b.vendido ? "P" : "S", b.grupo, b.vendido ? b.numero : "0", b.hora, b.valor);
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

	/** O stand-in nao vende seguro opcional. */
	public void devolverSeguroOpcional(boolean multa, String certificado, String numeroPassagem, TipoDevolucaoSeguroOpcional tipo, int codigo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		throw new AS400MensagemException("SEGURO OPCIONAL " + certificado + " NAO ENCONTRADO");
	}

	/** Reservas e passagens do servico na data. */
	public List<ItemAlterarServico> consultaAlterarServico(Integer servico, Date data, String grupo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		List<ItemAlterarServico> itens = new ArrayList<ItemAlterarServico>();
		for (Bilhete b : BILHETES.values()) {
			if (b.servico.equals(String.valueOf(servico)) && b.data.equals(data(data))) {
				itens.add(new ItemAlterarServico(b.agencia, b.documento, b.nome, b.vendido ? b.numero : "0", b.bloqueado ? "I" : b.vendido ? "P" : "S"));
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
		for (Bilhete b : BILHETES.values()) {
			if (b.vendido && Integer.valueOf(b.numero).equals(Integer.valueOf(numeroTransacao))) {
				Bilhete ocupante = ocupante(servico, data, poltronaNova);
				if (ocupante == b) {
					return false;
				}
				if (ocupante != null || !comando.equals("2")) {
					return true;
				}
				b.servico = servico;
				b.data = data;
				b.poltrona = poltronaNova;
				return false;
			}
		}
		return true;
	}

	/** Bloqueia (ou desbloqueia) a impressao da passagem numeroPassagem. */
	public String bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar data, String poltrona, String numeroPassagem,
			Integer maquina, String grupo, Boolean bloqueio) throws IOException, AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		for (Bilhete b : BILHETES.values()) {
			if (b.vendido && b.numero.equals(numeroPassagem)) {
				b.bloqueado = bloqueio;
				return numeroPassagem;
			}
		}
		throw new AS400MensagemException("PASSAGEM " + numeroPassagem + " NAO ENCONTRADA");
	}

	/** Lanca a receita ou despesa; a conta corrente e o numero do lancamento. */
	public ConfirmacaoDespesaReceita confirmaDespesasReceitas(DespesaReceita despesaReceita, String codigo, String tipo)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return new ConfirmacaoDespesaReceita(String.valueOf(NUMERO.incrementAndGet()));
	}

	public ConfirmacaoDespesaReceita confirmaDespesasReceitas(DespesaReceita despesaReceita, SeguroOpcionalImprimir seguro, String codigo,
			String tipo, String observacao) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		return confirmaDespesasReceitas(despesaReceita, codigo, tipo);
	}

	/** Sem estoque de comprovantes de taxa de embarque. */
	public String taxaW2i(Integer servico, Calendar data, Integer origem, Integer destino, String poltrona, String numeroPassagem, Empresa empresa,
			BigDecimal valorTaxa, String orgaoConcedente, String hora, String linha, Calendar dataViagem, String tipoDocumento, String documento)
			throws AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return "SEM ESTOQUE";
	}

	/** Sem quadro de horarios: nenhum trecho. */
	public List<Deshas> ObterDeshas() throws IOException, AS400Exception, AS400MensagemException, AS400TimeOutException {
		logado();
		return new ArrayList<Deshas>();
	}
}
