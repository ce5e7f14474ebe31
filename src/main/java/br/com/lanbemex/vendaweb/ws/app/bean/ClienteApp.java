/*
 * Response object for the app that carries one client's profile, address, passengers, card brands,
 * loyalty data and two trip lists, future trips and history. Callers fill it through the setters.
 * The two trip lists are created on first read, so the existe* checks and callers that add entries
 * never see null. The existe* methods check a list for a trip before it is added again, matching
 * on origin, destination, date, service and payment id.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.entidades.Endereco;

import java.util.ArrayList;
import java.util.List;

public class ClienteApp {
	private String idCliente;
	private String nome;
	private String documento;
	private String email;
	private String telefone;
	private String telefoneFixo;
	private String nascimento;
	private String nomeMae;
	private String genero;
	private Boolean optIn;
	
	/**
	 * Holds the persistence entity directly, not an app-specific copy.
	 */
	private Endereco endereco;
	
	private List<ListaViagem> lsViagemFutura;
	private List<ListaViagem> lsHistorico;
	
	private List<PassageirosApp> lsPassageiro;
	private List<BandeirasApp> lsBandeiras;
	private FidelidadeApp fidelidade;
	private Boolean ativacaoSms;
	
	/**
	 * Starts as a fresh ErroApp rather than null, so a response built without errors still carries
	 * an error object.
	 */
	private ErroApp erro = new ErroApp();

	public String getNome() {
		return nome;
	}
	
	public Boolean getAtivacaoSms() {
		return ativacaoSms;
	}
	public void setAtivacaoSms(Boolean ativacaoSms) {
		this.ativacaoSms = ativacaoSms;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public List<PassageirosApp> getLsPassageiro() {
		return lsPassageiro;
	}

	public void setLsPassageiro(List<PassageirosApp> lsPassageiro) {
		this.lsPassageiro = lsPassageiro;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	public String getIdCliente() {
		return idCliente;
	}
	public void setIdCliente(String idCliente) {
		this.idCliente = idCliente;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public List<BandeirasApp> getLsBandeiras() {
		return lsBandeiras;
	}

	public void setLsBandeiras(List<BandeirasApp> lsBandeiras) {
		this.lsBandeiras = lsBandeiras;
	}

	/**
	 * Lazily creates and keeps an empty list, so a caller can add to the returned list and the
	 * trip is stored here. A list passed to the setter is returned as is, and setting null makes
	 * the next call create a new one.
	 */
	public List<ListaViagem> getLsViagemFutura() {
		if (lsViagemFutura == null) {
			lsViagemFutura = new ArrayList<>();
		}
		
		return lsViagemFutura;
	}

	public void setLsViagemFutura(List<ListaViagem> lsViagemFutura) {
		this.lsViagemFutura = lsViagemFutura;
	}

	public List<ListaViagem> getLsHistorico() {
		if (lsHistorico == null) {
			lsHistorico = new ArrayList<>();
		}
		return lsHistorico;
	}

	public void setLsHistorico(List<ListaViagem> lsHistorico) {
		this.lsHistorico = lsHistorico;
	}

	public FidelidadeApp getFidelidade() {
		return fidelidade;
	}

	public void setFidelidade(FidelidadeApp fidelidade) {
		this.fidelidade = fidelidade;
	}

	public String getTelefoneFixo() {
		return telefoneFixo;
	}

	public void setTelefoneFixo(String telefoneFixo) {
		this.telefoneFixo = telefoneFixo;
	}

	public String getNascimento() {
		return nascimento;
	}

	public void setNascimento(String nascimento) {
		this.nascimento = nascimento;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public Boolean getOptIn() {
		return optIn;
	}

	public void setOptIn(Boolean optIn) {
		this.optIn = optIn;
	}
	
	/**
	 * Linear scan of the history list that returns true on the first entry whose five fields all
	 * equal the arguments. Each argument has equals called on it, so all five must be non-null; a
	 * null field on a list entry only makes that entry fail to match. Example: origin "A",
	 * destination "B" and payment id 7 match an entry with the same date and service, but not one
	 * whose payment id is 8. An empty list returns false.
	 */
	public boolean existeViagemHistorico(String origem, String destino, String dataViagem, String servico,
			Long pagamentoId) {

		for (ListaViagem ls : this.getLsHistorico()) {
			if (origem.equals(ls.getOrigem()) && destino.equals(ls.getDestino()) && dataViagem.equals(ls.getDataViagem()) && servico.equals(ls.getServico()) && pagamentoId.equals(ls.getPagamentoId())) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Same five-field match as existeViagemHistorico, applied to the future-trip list, with the
	 * same non-null requirement on the arguments.
	 */
	public boolean existeViagemFutura(String origem, String destino, String dataViagem, String servico,
			Long pagamentoId) {

		for (ListaViagem ls : this.getLsViagemFutura()) {
			if (origem.equals(ls.getOrigem()) && destino.equals(ls.getDestino()) && dataViagem.equals(ls.getDataViagem()) && servico.equals(ls.getServico()) && pagamentoId.equals(ls.getPagamentoId())) {
				return true;
			}
		}

		return false;
	}
}
