/*
 * Maps one row of table carrinho: a single ticket sale with its trip, seat, prices, passenger,
 * buyer and status data. It links by foreign key to an owned Pagamento (cascaded), to origin and
 * destination Localidade rows, to a Cliente, and optionally to another Carrinho. Columns live in
 * persistent fields, while @Transient fields carry data that is filled in again each time the
 * entity is used. Identity is by carrinhoId alone, in both equals and hashCode. getUrlFastCast
 * builds an external payment-frame URL from the linked payment's NSU, the price and the client's
 * contact data, and passes each value through encodeParam.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarViagensFavoritas;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * JPA maps this class to table carrinho. Implementing Cloneable is what lets the inherited
 * Object.clone in clone() copy the instance instead of throwing.
 */
@Entity
@Table(name = "carrinho")
public class Carrinho implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * The database fills this identity column on insert, so the value is null until the entity is
	 * persisted and flushed. equals and hashCode depend only on it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "carrinho_id")
	private Long carrinhoId;
	@Size(max = 45)
	@Column(name = "transacao_id")
	private String transacaoId;
	@Size(max = 45)
	@Column(name = "localizador")
	private String localizador;
	@Size(max = 45)
	@Column(name = "status")
	private String status;
	@Size(max = 20)
	@Column(name = "status_negado")
	private String statusNegado;
	/**
	 * TIMESTAMP keeps both date and time of day, so trip and sale dates carry hours and minutes.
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
	@Column(name = "poltrona")
	private Integer poltrona;
	@Column(name = "preco")
	private Double preco;
	@Column(name = "preco_seguro_w2i")
	private Double precoSeguroW2i;
	@Column(name = "tarifa")
	private Double tarifa;
	@Column(name = "percentual_devolucao")
	private Double percentualDevolucao;
	@Column(name = "certificado")
	private String certificado;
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
	@Size(max = 45)
	@Column(name = "num_fidelidade")
	private String numFidelidade;
	@Size(max = 45)
	@Column(name = "email_comprador")
	private String emailComprador;
	@Size(max = 45)
	@Column(name = "documento_comprador")
	private String documentoComprador;
	@Column(name = "telefone_comprador")
	private String telefoneComprador;
	@Size(max = 10)
	@Column(name = "cep_comprador")
	private String cepComprador;
	/**
	 * cascade ALL makes persist, merge and remove of the Carrinho also apply to its Pagamento.
	 * optional=false means a Pagamento must be set before saving.
	 */
	@JoinColumn(name = "pagamento_id", referencedColumnName = "pagamento_id")
	@OneToOne(optional = false, cascade = CascadeType.ALL)
	private Pagamento pagamento;
	/**
	 * Origin, destination and client are mandatory joins (optional=false), so all three must be
	 * set before the row is written.
	 */
	@JoinColumn(name = "origem_id", referencedColumnName = "localidade_id")
	@ManyToOne(optional = false)
	private Localidade origem;
	@JoinColumn(name = "destino_id", referencedColumnName = "localidade_id")
	@ManyToOne(optional = false)
	private Localidade destino;
	@JoinColumn(name = "cliente_id", referencedColumnName = "cliente_id")
	@ManyToOne(optional = false)
	private Cliente cliente;
	@Column(name = "mobile")
	private Integer mobile;
	/**
	 * Self-reference to another carrinho row. Despite the name, it holds the Carrinho entity, not
	 * a numeric id, and may be null.
	 */
	@JoinColumn(name = "transferencia_carrinho_id", referencedColumnName = "carrinho_id")
	@ManyToOne(optional = true)
	private Carrinho transferenciaCarrinhoId;
	@Column(name = "classe")
	private String classe;
	@Column(name = "codigo_linha")
	private String codigoLinha;

	@Column(name = "sequencia_conexao")
	private Integer sequenciaConexao;
	
	@Column(name = "descricao_saida_localidade")
	private String saidaLocalidade;
	@Column(name ="descricao_chegada_localidade")
	private String chegadaLocalidade;
	
	@Column(name = "importe_outros")
	private Double importeOutros;
	@Column(name = "importe_pedagio")
	private Double importePedagio;
	@Column(name = "importe_seguro")
	private Double importeSeguro;
	@Column(name = "importe_taxaEmbarque")
	private Double importeTaxaEmbarque;
	
	@Column(name = "categoria")
	private String categoria;
	
	
	@Column(name = "fpag")
	private String fpag;
	
	@Column(name = "numero_requisicao")
	private Integer numeroRequisicao;
	
	@Transient
	private String quantidadeEstrelaAvaliacaoViagem;
	
	@Transient
	private String observacaoAvaliacaoViagem;
	
	@Transient
	private Bpe bpe;
	
	@Transient
	private Boolean hasLimiteDeCancelamento;
	
	/**
	 * 
	 * Begins TotalBus
	 * **/
	
	@Column(name = "totalbus_agencia")
	private String totalbusAgencia;
	
	@Column(name = "totalbus_ponto_de_venda")
	private Integer totalbusPontoDeVenda;
	
	@Column(name = "totalbus_num_operacion")
	private String totalbusNumOperacion;
	
	@Transient
	private String dataViagemQrCode;
	
	@Transient
	private String formatoImpressaoQrcodeBpe;
	
	@Column(name = "sentido_venda_em_aberto_ida")
	private Boolean sentidoVendaEmAbertoIda;
			
	@Column(name = "orgao_responsavel_corrida")
	private String orgaoResponsavelCorrida;
	
	@Transient
	private CupomDesconto cupomDesconto;
	
	/**
	 * A primitive boolean, so it defaults to false and the column always receives true or false
	 * from this entity.
	 */
	@Column(name="reserva_idoso")
	private boolean isReservaIdoso;
	
	/**
	 * Starts as false, unlike the other transient Boolean flags, which start as null.
	 */
	@Transient
	private Boolean isDevolverSeguroW2i = false;
	
	@Transient
	private Double valorDevolucaoPorCancelamento;
	
	/** Empresa da viagem no sistema de venda, lida no pagamento da reserva. */
	@Column(name = "empresa_id")
	private String empresaId;
	
	/** Transacao da RJ API com que a reserva Flex Bus e confirmada no pagamento. */
	@Column(name = "hash_transacao_api")
	private String hashTransacaoApi;
	
	/** Dados do bilhete vindos da RJ API; nao sao gravados. */
	@Transient
	private Boolean isCancelamentoByApi;
	
	@Transient
	private Boolean isAplicarMultaCancelamento;
	
	@Transient
	private Boolean isCompraSalvaByApi;
	
	@Transient
	private String descFormaPagamento;
	
	@Transient
	private String gatewayProvider;
	
	@Transient
	private String numReservacion;
	
	@Transient
	private String numeroAutorizacao;
	
	@Transient
	private String numeroSistema;
	
	@Transient
	private String poltronaAlfanumerica;
	
	@Transient
	private Boolean viagemFutura;
	
	@Transient
	private ResponseBodyBuscarViagensFavoritas viagensFavoritas;
	
	/** Ponto de embarque com função de levante */
	@Column(name = "local_embarque_levante")
	private String localEmbarqueLevante;
	
	@Column(name = "local_embarque_levante_id")
	private Integer localEmbarqueLevanteId;
	

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows.
	 */
	public Carrinho() {
		//Construtor vazio
	}
	
	/**
	 * Sets only the given subset of fields; pagamento, tarifa, the importe values and the rest
	 * stay null. The last argument is unboxed into a primitive boolean, so passing null throws
	 * NullPointerException.
	 */
	public Carrinho(String localizador, String numBilhete, Date dataViagem, Date dataChegada, String status, Cliente cliente, Date dataVenda, Localidade origem, Localidade destino, String nomePassageiro, String documentoPassageiro, Integer poltrona, Double preco, String servico, String grupo, String empresaSigla, String empresa, String transacaoId, Integer mobile, String classe, String codigoLinha, String documentoComprador, Boolean isReservaIdoso) {
		this.transacaoId = transacaoId;
		this.localizador = localizador;
		this.status = status;
		this.dataVenda = dataVenda;
		this.dataViagem = dataViagem;
		this.dataChegada = dataChegada;
		this.servico = servico;
		this.poltrona = poltrona;
		this.preco = preco;
		this.numBilhete = numBilhete;
		this.grupo = grupo;
		this.empresaSigla = empresaSigla;
		this.empresa = empresa;
		this.nomePassageiro = nomePassageiro;
		this.documentoPassageiro = documentoPassageiro;
		this.documentoComprador = documentoComprador;
		this.origem = origem;
		this.destino = destino;
		this.cliente = cliente;
		this.mobile = mobile;
		this.classe = classe;
		this.codigoLinha = codigoLinha;
		this.isReservaIdoso = isReservaIdoso;
	}

	/**
	 * The getter and setter names differ from the field, so bean-property access sees
	 * hasLimiteTempoCancelamento, not hasLimiteDeCancelamento.
	 */
	public Boolean getHasLimiteTempoCancelamento() {
		return hasLimiteDeCancelamento;
	}

	
	public void setHasLimiteTempoCancelamento(Boolean hasLimiteDeCancelamento) {
		this.hasLimiteDeCancelamento = hasLimiteDeCancelamento;
	}

	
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
	 * Builds an instance holding only the id. Because equals compares ids only, new Carrinho(5L)
	 * equals any loaded Carrinho with id 5.
	 */
	public Carrinho(Long carrinhoId) {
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

	public Long getCarrinhoId() {
		return carrinhoId;
	}

	public void setCarrinhoId(Long carrinhoId) {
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
	
	public String getStatusNegado() {
		return statusNegado;
	}

	public void setStatusNegado(String statusNegado) {
		this.statusNegado = statusNegado;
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
		if (nomePassageiro.length() > 45) {
			nomePassageiro = nomePassageiro.substring(0, 45);
		}
			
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

	public String getTelefoneComprador() {
		return telefoneComprador;
	}

	public void setTelefoneComprador(String telefoneComprador) {
		this.telefoneComprador = telefoneComprador;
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

	/**
	 * Returns the linked Carrinho entity, or null when no transfer row is referenced.
	 */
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

	
	public Bpe getBpe() {
		return bpe;
	}

	
	public void setBpe(Bpe bpe) {
		this.bpe = bpe;
	}

	public Integer getNumeroRequisicao() {
		return numeroRequisicao;
	}

	public void setNumeroRequisicao(Integer numeroRequisicao) {
		this.numeroRequisicao = numeroRequisicao;
	}

	/**
	 * Static accessor for the serialization version constant; it is not tied to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The hash comes from carrinhoId alone, and an unsaved instance hashes to 0. An entity placed
	 * in a hash-based collection before its id is generated will later hash differently, so add it
	 * only after the id is set.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (carrinhoId != null ? carrinhoId.hashCode() : 0);
		return hash;
	}

	/**
	 * Equality is by id only. Two unsaved instances, both with null ids, count as equal, and
	 * instanceof returns false for null, so equals(null) is false.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Carrinho)) {
			return false;
		}
		Carrinho other = (Carrinho) object;
		// First case: this id is null but the other is not. Second case: the ids differ. Either
		// one makes the objects unequal. Reaching the end means both ids are null or both are
		// equal.
		if ((this.carrinhoId == null && other.carrinhoId != null) || (this.carrinhoId != null && !this.carrinhoId.equals(other.carrinhoId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows only the id, so two different unsaved carts print the same text.
	 */
	@Override
	public String toString() {
		return "br.com.lanbemex.vendaweb.entidades.Carrinho[ carrinhoId=" + carrinhoId + " ]";
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares the same Pagamento, Cliente,
	 * Localidade and Date objects. Since the class is Cloneable, the catch branch, which would
	 * hand back this same instance, is not reached.
	 */
	@Override
	public Object clone() {

		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println("Cloning not allowed.");
			return this;

		}

	}
	
	/**
	 * Needs pagamento, cliente, the client's celular and preco to be non-null. Otherwise the calls
	 * below throw NullPointerException before any URL is returned.
	 */
	public String getUrlFastCast() {
		StringBuilder url = new StringBuilder();
		// The payment's NSU is sent as the Tid parameter, tying the frame to this Pagamento.
		String idPagamentoFastCash = getPagamento().getNsu();
		// The price uses a comma decimal: 89.9 becomes "89,9". The phone is trimmed and stripped
		// of parentheses before encoding, so " (11) 99999-0000" becomes "11 99999-0000" and then
		// "11+99999-0000".
		url.append("https://www.fastcash.com.br/paymentframe/2/?Tid="+encodeParam(idPagamentoFastCash)+"&Pid=PARTNER_ID_PLACEHOLDER"+"&ProdId=PRODUCT_ID_PLACEHOLDER&Price=" + preco.toString().replace(".",",") 
				+ "&Description=Passagem Teste ExemploTransportes&Cellphone=" + encodeParam(getCliente().getCelular().trim().replace("(","").replace(")", "")) 
				+"&Name=" + encodeParam(getCliente().getNome()) + "&Email=" + encodeParam(getCliente().getEmail())+"&CPF=" + encodeParam(getCliente().getDocumento()) + "&OperationType=checkout&ShowHeader=true&CompanyName=ExemploTransportes&"
				+ "HideCompanyName=false&ShowValue=true&ShowDescription=true&HideLogo=true&Balance=0&SetParcelado=false&MaxParcela=4&FixParcela=0&CreditCard=false");
		return url.toString();
	}

	// Codifica o valor para uso seguro como parâmetro de query string
	private static String encodeParam(Object value) {
		// String.valueOf turns a null value into the text "null", so a client with no email
		// produces Email=null instead of failing.
		String texto = String.valueOf(value);
		try {
			// Applies form encoding: a space becomes "+" and "@" becomes "%40". Every Java
			// platform supports UTF-8, so the fallback that returns the raw text does not run in
			// practice.
			return URLEncoder.encode(texto, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return texto;
		}
	}

	public Integer getSequenciaConexao() {
		return sequenciaConexao;
	}

	public void setSequenciaConexao(Integer sequenciaConexao) {
		this.sequenciaConexao = sequenciaConexao;
	}

	public String getTotalbusAgencia() {
		return totalbusAgencia;
	}

	public void setTotalbusAgencia(String totalbusAgencia) {
		this.totalbusAgencia = totalbusAgencia;
	}

	public Integer getTotalbusPontoDeVenda() {
		return totalbusPontoDeVenda;
	}

	public void setTotalbusPontoDeVenda(Integer totalbusPontoDeVenda) {
		this.totalbusPontoDeVenda = totalbusPontoDeVenda;
	}

	public String getTotalbusNumOperacion() {
		return totalbusNumOperacion;
	}

	public void setTotalbusNumOperacion(String totalbusNumOperacion) {
		this.totalbusNumOperacion = totalbusNumOperacion;
	}

	public String getDataViagemQrCode() {
		return dataViagemQrCode;
	}

	public void setDataViagemQrCode(String dataViagemQrCode) {
		this.dataViagemQrCode = dataViagemQrCode;
	}

	/**
	 * Null-safe reading: an unset column gives false. getSentidoVendaEmAbertoIda returns the raw
	 * value, which may be null.
	 */
	public Boolean isSentidoVendaEmAbertoIda() {
		return Boolean.TRUE.equals(this.sentidoVendaEmAbertoIda);
	}

	public String getFormatoImpressaoQrcodeBpe() {
		return formatoImpressaoQrcodeBpe;
	}

	public void setSentidoVendaEmAbertoIda(Boolean sentidoVendaEmAbertoIda) {
		this.sentidoVendaEmAbertoIda = sentidoVendaEmAbertoIda;
	}

	public void setFormatoImpressaoQrcodeBpe(String formatoImpressaoQrcodeBpe) {
		this.formatoImpressaoQrcodeBpe = formatoImpressaoQrcodeBpe;
	}

	public String getOrgaoResponsavelCorrida() {
		return orgaoResponsavelCorrida;
	}

	public void setOrgaoResponsavelCorrida(String orgaoResponsavelCorrida) {
		this.orgaoResponsavelCorrida = orgaoResponsavelCorrida;
	}

	public CupomDesconto getCupomDesconto() {
		return cupomDesconto;
	}

	public void setCupomDesconto(CupomDesconto cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	/**
	 * Returns the stored value unchanged, so null is possible here, unlike
	 * isSentidoVendaEmAbertoIda.
	 */
	public Boolean getSentidoVendaEmAbertoIda() {
		return sentidoVendaEmAbertoIda;
	}

    public Boolean getIsReservaIdoso() {
    	// The field is a primitive boolean, so the value checked is autoboxed from it and never
    	// null. The result is the stored flag, false by default.
    	return ObjectUtil.isNull(isReservaIdoso) ? false : isReservaIdoso;
    }

    public void setIsReservaIdoso(Boolean isReservaIdoso) {
    	// The Boolean is unboxed into the primitive field, so passing null throws
    	// NullPointerException.
    	this.isReservaIdoso = isReservaIdoso;
    }

	/**
	 * False unless set otherwise, since the field is initialized to false.
	 */
	public Boolean getIsDevolverSeguroW2i() {
		return isDevolverSeguroW2i;
	}

	public void setIsDevolverSeguroW2i(Boolean isDevolverSeguroW2i) {
		this.isDevolverSeguroW2i = isDevolverSeguroW2i;
	}

	/**
	 * Transient: the value is not stored with the row and must be set again after each load.
	 */
	public Double getValorDevolucaoPorCancelamento() {
		return valorDevolucaoPorCancelamento;
	}

	public void setValorDevolucaoPorCancelamento(Double valorDevolucaoPorCancelamento) {
		this.valorDevolucaoPorCancelamento = valorDevolucaoPorCancelamento;
	}

	public String getLocalEmbarqueLevante() {
		return localEmbarqueLevante;
	}

	public void setLocalEmbarqueLevante(String localEmbarqueLevante) {
		this.localEmbarqueLevante = localEmbarqueLevante;
	}

	public Integer getLocalEmbarqueLevanteId() {
		return localEmbarqueLevanteId;
	}

	public void setLocalEmbarqueLevanteId(Integer localEmbarqueLevanteId) {
		this.localEmbarqueLevanteId = localEmbarqueLevanteId;
	}

	public String getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public String getHashTransacaoApi() {
		return hashTransacaoApi;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}

	public Boolean getIsCancelamentoByApi() {
		// An unset field reads as false when ObjectUtil.isNull reports it as null; otherwise the
		// stored flag is returned.
		return ObjectUtil.isNull(isCancelamentoByApi) ? false : isCancelamentoByApi;
	}

	public void setIsCancelamentoByApi(Boolean isCancelamentoByApi) {
		this.isCancelamentoByApi = isCancelamentoByApi;
	}

	public Boolean getIsAplicarMultaCancelamento() {
		// Returns the stored value as-is, so it is null until set, unlike getIsCancelamentoByApi.
		return isAplicarMultaCancelamento;
	}

	public void setIsAplicarMultaCancelamento(Boolean isAplicarMultaCancelamento) {
		this.isAplicarMultaCancelamento = isAplicarMultaCancelamento;
	}

	public Boolean getIsCompraSalvaByApi() {
		// Also null until set, since the transient field has no initializer.
		return isCompraSalvaByApi;
	}

	public void setIsCompraSalvaByApi(Boolean isCompraSalvaByApi) {
		this.isCompraSalvaByApi = isCompraSalvaByApi;
	}

	public String getDescFormaPagamento() {
		return descFormaPagamento;
	}

	public void setDescFormaPagamento(String descFormaPagamento) {
		this.descFormaPagamento = descFormaPagamento;
	}

	public String getGatewayProvider() {
		return gatewayProvider;
	}

	public void setGatewayProvider(String gatewayProvider) {
		this.gatewayProvider = gatewayProvider;
	}

	public String getNumReservacion() {
		return numReservacion;
	}

	public void setNumReservacion(String numReservacion) {
		this.numReservacion = numReservacion;
	}

	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

	public String getNumeroSistema() {
		return numeroSistema;
	}

	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}

	public String getPoltronaAlfanumerica() {
		return poltronaAlfanumerica;
	}

	public void setPoltronaAlfanumerica(String poltronaAlfanumerica) {
		this.poltronaAlfanumerica = poltronaAlfanumerica;
	}

	public Boolean getViagemFutura() {
		// Transient flag that is never filled from the table; it is null until code sets it.
		return viagemFutura;
	}

	public void setViagemFutura(Boolean viagemFutura) {
		this.viagemFutura = viagemFutura;
	}

	public ResponseBodyBuscarViagensFavoritas getViagensFavoritas() {
		// Holds the loyalty-service response only in memory, and it is lost when the entity is
		// reloaded.
		return viagensFavoritas;
	}

	public void setViagensFavoritas(ResponseBodyBuscarViagensFavoritas viagensFavoritas) {
		this.viagensFavoritas = viagensFavoritas;
	}

}
