/*
 * JPA entity for one ticket line in fd_carrinho. It persists sale data such as locator, status,
 * dates, seat, price and ticket number, and links to origin and destination Localidade rows and to
 * a required Cliente. Many more fields are transient and exist only in memory, among them the
 * Pagamento that GeraSMS reads and the fee breakdown. Equality and hashing use only the generated
 * id, clone makes a shallow copy, and getUrlFastCast combines the cart, its payment and its client
 * into a payment-frame URL.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Entity
@Table(name = "fd_carrinho")
public class Carrinho implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * One sequence value is drawn per insert (allocationSize 1). The id is null on new instances,
	 * which matters for equals and hashCode below.
	 */
	@Id
	@SequenceGenerator(name = "fd_carrinho_seq", sequenceName = "fd_carrinho_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_carrinho_seq")
	@Basic(optional = false)
	@Column(name = "carrinho_id")
	private Integer carrinhoId;
	
	/**
	 * Bean Validation rejects values longer than 45 characters whenever the entity is validated; a
	 * null value passes.
	 */
	@Size(max = 45)
	@Column(name = "transacao_id")
	private String transacaoId;
	
	/**
	 * May be null; GeraSMS then puts nothing for this cart in ${localizadores} and ${localizador}
	 * apart from the separating space.
	 */
	@Size(max = 45)
	@Column(name = "localizador")
	private String localizador;
	
	@Size(max = 45)
	@Column(name = "status")
	private String status;
	
	/**
	 * All four dates are stored with TemporalType.TIMESTAMP, so the time of day is kept as well as
	 * the date.
	 */
	@Column(name = "data_venda")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVenda;
	
	@Column(name = "data_viagem")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataViagem;
	
	@Column(name = "data_chegada")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataChegada;
	
	@Column(name = "data_devolucao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataDevolucao;
	
	@Column(name = "servico")
	private String servico;
	
	/**
	 * GeraSMS calls toString on the seat of every cart in its list, so each cart must have one
	 * set.
	 */
	@Column(name = "poltrona")
	private Integer poltrona;
	
	/**
	 * Must be set before getUrlFastCast runs, because that method calls toString on it.
	 */
	@Column(name = "preco")
	private Double preco;
	
	@Column(name = "pontos")
	private Integer pontos;
	
	@Column(name = "preco_seguro_w2i")
	private Double precoSeguroW2i;
	
	/**
	 * JPA ignores the transient fields from here on. They are never written and are null on any
	 * entity loaded from the database, so the code that builds the cart must fill them before they
	 * are read.
	 */
	@Transient
	private Double tarifa;
	
	@Transient
	private Double percentualDevolucao;
	
	@Transient
	private String certificado;
	
	/**
	 * Stored as a string of at most 45 characters; GeraSMS joins these values into its ${bilhetes}
	 * placeholder.
	 */
	@Size(max = 45)
	@Column(name = "num_bilhete")
	private String numBilhete;
	
	@Column(name = "grupo")
	private String grupo;
	
	@Column(name = "empresa_sigla")
	private String empresaSigla;
	
	@Column(name = "empresa")
	private String empresa;
	
	@Size(max = 45)
	@Column(name = "nome_passageiro")
	private String nomePassageiro;
	
	@Size(max = 45)
	@Column(name = "documento_passageiro")
	private String documentoPassageiro;
	
	@Transient
	private String numFidelidade;
	
	@Transient
	private String emailComprador; 
	
	@Transient
	private String documentoComprador;
	
	@Transient
	private String cepComprador;
	
	/**
	 * Not persisted, so a reloaded cart has no payment. GeraSMS reads its value and getUrlFastCast
	 * reads its NSU, and both throw NullPointerException if it was never set.
	 */
	@Transient
	private Pagamento pagamento;
	
	/**
	 * Both joins are optional by default, so a cart may have no origin or destination.
	 */
	@JoinColumn(name = "origem_id", referencedColumnName = "codigo_localidade")
	@ManyToOne
	private Localidade origem;
	
	@JoinColumn(name = "destino_id", referencedColumnName = "codigo_localidade")
	@ManyToOne
	private Localidade destino;
	
	/**
	 * optional = false makes the client mandatory. GeraSMS and getUrlFastCast both read it with no
	 * null check.
	 */
	@JoinColumn(name = "cliente_id", referencedColumnName = "cliente_id")
	@ManyToOne(optional = false)
	private Cliente cliente;

	@Transient
	private Integer mobile;
	
	/**
	 * Holds another Carrinho only in memory; it is not persisted, and clone copies this reference
	 * rather than the cart it points to.
	 */
	@Transient
	private Carrinho transferenciaCarrinhoId;

	@Transient
	private String classe;

	@Transient
	private String codigoLinha;
	
	@Transient
	private String saidaLocalidade;
	
	@Transient
	private String chegadaLocalidade;

	@Transient
	private Double importeOutros;
	
	@Transient
	private Double importePedagio;
	
	@Transient
	private Double importeSeguro;
	
	@Transient
	private Double importeTaxaEmbarque;
	
	@Transient
	private String categoria;


	@Transient
	private String fpag;
	
	
	@Transient
	private String quantidadeEstrelaAvaliacaoViagem;
	
	@Transient
	private String observacaoAvaliacaoViagem;

	public String getFpag() {
		return fpag;
	}

	public void setFpag(String fpag) {
		this.fpag = fpag;
	}
	
	public Double getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(Double importeOutros) {
		this.importeOutros = importeOutros;
	}

	public Double getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(Double importePedagio) {
		this.importePedagio = importePedagio;
	}

	public Double getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(Double importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public Double getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(Double importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	/**
	 * JPA uses the no-argument constructor to create instances when it loads rows.
	 */
	public Carrinho() {
	}

	/**
	 * Sets only the id, which is enough for equals to match a loaded cart that has the same id.
	 */
	public Carrinho(Integer carrinhoId) {
		this.carrinhoId = carrinhoId;
	}
	
	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(String codigoLinha) {
		this.codigoLinha = codigoLinha;
	}
	
	public String getCepComprador() {
		return cepComprador;
	}

	public void setCepComprador(String cepComprador) {
		this.cepComprador = cepComprador;
	}

	public Integer getCarrinhoId() {
		return carrinhoId;
	}

	public void setCarrinhoId(Integer carrinhoId) {
		this.carrinhoId = carrinhoId;
	}

	public String getTransacaoId() {
		return transacaoId;
	}

	public void setTransacaoId(String transacaoId) {
		this.transacaoId = transacaoId;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public Integer getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(Integer poltrona) {
		this.poltrona = poltrona;
	}

	public Double getPreco() {
		return preco;
	}

	public void setPreco(Double preco) {
		this.preco = preco;
	}

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}


	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public Date getDataDevolucao() {
		return dataDevolucao;
	}

	public void setDataDevolucao(Date dataDevolucao) {
		this.dataDevolucao = dataDevolucao;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Date getDataChegada() {
		return dataChegada;
	}

	public void setDataChegada(Date dataChegada) {
		this.dataChegada = dataChegada;
	}

	public Double getPrecoSeguroW2i() {
		return precoSeguroW2i;
	}

	public void setPrecoSeguroW2i(Double precoSeguroW2i) {
		this.precoSeguroW2i = precoSeguroW2i;
	}

	public String getCertificado() {
		return certificado;
	}

	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public String getEmailComprador() {
		return emailComprador;
	}

	public void setEmailComprador(String emailComprador) {
		this.emailComprador = emailComprador;
	}

	public String getDocumentoComprador() {
		return documentoComprador;
	}

	public void setDocumentoComprador(String documentoComprador) {
		this.documentoComprador = documentoComprador;
	}

	public Integer getMobile() {
		return mobile;
	}

	public void setMobile(Integer mobile) {
		this.mobile = mobile;
	}

	public Double getTarifa() {
		return tarifa;
	}

	public void setTarifa(Double tarifa) {
		this.tarifa = tarifa;
	}

	public Double getPercentualDevolucao() {
		return percentualDevolucao;
	}

	public void setPercentualDevolucao(Double percentualDevolucao) {
		this.percentualDevolucao = percentualDevolucao;
	}

	public Carrinho getTransferenciaCarrinhoId() {
		return transferenciaCarrinhoId;
	}

	public void setTransferenciaCarrinhoId(Carrinho transferenciaCarrinhoId) {
		this.transferenciaCarrinhoId = transferenciaCarrinhoId;
	}

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}

	public String getSaidaLocalidade() {
		return saidaLocalidade;
	}

	public void setSaidaLocalidade(String saidaLocalidade) {
		this.saidaLocalidade = saidaLocalidade;
	}

	public String getChegadaLocalidade() {
		return chegadaLocalidade;
	}

	public void setChegadaLocalidade(String chegadaLocalidade) {
		this.chegadaLocalidade = chegadaLocalidade;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}


	public String getQuantidadeEstrelaAvaliacaoViagem() {
		return quantidadeEstrelaAvaliacaoViagem;
	}

	public void setQuantidadeEstrelaAvaliacaoViagem(String quantidadeEstrelaAvaliacaoViagem) {
		this.quantidadeEstrelaAvaliacaoViagem = quantidadeEstrelaAvaliacaoViagem;
	}

	public String getObservacaoAvaliacaoViagem() {
		return observacaoAvaliacaoViagem;
	}

	public void setObservacaoAvaliacaoViagem(String observacaoAvaliacaoViagem) {
		this.observacaoAvaliacaoViagem = observacaoAvaliacaoViagem;
	}

	@Override
	public int hashCode() {
		// The hash is the id's Integer hash, so id 42 gives 42 and an unsaved cart gives 0.
		// Persisting changes the hash, so a new cart held in a HashSet is no longer found there
		// once it is saved.
		int hash = 0;
		hash += (carrinhoId != null ? carrinhoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Carrinho)) {
			return false;
		}
		Carrinho other = (Carrinho) object;
		// Two carts are equal when their ids are equal, and two unsaved carts with null ids also
		// equal each other. A null id never equals a set id.
		if ((this.carrinhoId == null && other.carrinhoId != null)
				|| (this.carrinhoId != null && !this.carrinhoId.equals(other.carrinhoId))) {
			return false;
		}
		return true;
	}

	@Override
	public Object clone() {
		Object clone = null;
		try {
			// Object.clone makes a shallow copy, so the new cart shares its Date, Localidade,
			// Cliente and Pagamento objects with this one. A change to the client through either
			// cart is seen through both.
			clone = super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println("Cloning not allowed.");
			// The class implements Cloneable, so this exception is not expected; if it did occur,
			// the method would return this same object instead of a copy.
			return this;
		}
		return clone;
	}

	public String getUrlFastCast() {

		// Parameters are appended in a fixed order, each after "&" except Tid, which follows the
		// "?" directly.
		StringBuilder url = new StringBuilder();
		// A Pagamento must be set, because its NSU becomes the Tid parameter.
		String idPagamentoFastCash = getPagamento().getNsu();

		url.append("https://www.fastcash.com.br/paymentframe/2/?");
		url.append("Tid=" + idPagamentoFastCash);
		url.append("&Pid=YOUR_PID");
		url.append("&ProdId=YOUR_PROD_ID");
		// Uses the Double's text with the dot swapped for a comma, so 45.9 becomes "45,9" and
		// 100.0 becomes "100,0".
		url.append("&Price=" + preco.toString().replace(".", ","));
		url.append("&Description=Passagem Teste ExemploVendas");
		// Trims the phone and removes only the parentheses, so " (11) 91234-5678 " becomes "11
		// 91234-5678", keeping the inner space and hyphen.
		url.append("&Cellphone=" + getCliente().getCelular().trim().replace("(", "").replace(")", ""));
		url.append("&Name=" + getCliente().getNome());
		url.append("&Email=" + getCliente().getEmail());
		url.append("&CPF=" + getCliente().getDocumento());
		// From here on every parameter is a fixed constant. Of all the parameters, only Tid,
		// Price, Cellphone, Name, Email and CPF vary from cart to cart.
		url.append("&OperationType=checkout");
		url.append("&ShowHeader=true");
		url.append("&CompanyName=ExemploVendas");
		url.append("&HideCompanyName=false");
		url.append("&ShowValue=true");
		url.append("&ShowDescription=true");
		url.append("&HideLogo=true");
		url.append("&Balance=0");
		url.append("&SetParcelado=false");
		url.append("&MaxParcela=4");
		url.append("&FixParcela=0");
		url.append("&CreditCard=false");

		return url.toString();
	}

	public Integer getPontos() {
		return pontos;
	}

	public void setPontos(Integer pontos) {
		this.pontos = pontos;
	}

	@Override
	public String toString() {
		// Lists persisted fields only, none of the transient ones. Origin, destination and client
		// are printed through their own toString, so the destinoId, origemId and clienteId labels
		// show whatever those methods return.
		return "Carrinho [carrinhoId=" + carrinhoId + ", transacaoId=" + transacaoId + ", localizador=" + localizador
				+ ", status=" + status + ", dataVenda=" + dataVenda + ", dataViagem=" + dataViagem + ", dataChegada="
				+ dataChegada + ", dataDevolucao=" + dataDevolucao + ", grupo=" + grupo + ", empresa=" + empresa
				+ ", empresaSigla=" + empresaSigla + ", servico=" + servico + ", poltrona=" + poltrona + ", preco="
				+ preco + ", precoSeguroW2i=" + precoSeguroW2i + ", numBilhete=" + numBilhete + ", nomePassageiro="
				+ nomePassageiro + ", documentoPassageiro=" + documentoPassageiro + ", destinoId=" + destino
				+ ", origemId=" + origem + ", clienteId=" + cliente + "]";
	}

	

}
