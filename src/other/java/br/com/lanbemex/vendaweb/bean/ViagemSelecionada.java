/*
 * Mutable holder for one selected trip: company, route, service, times, class, fare strings,
 * origin and destination stops, connection data and points. Apart from plain accessors, the only
 * logic is in setDataViagem, which stores the raw date and at once derives dataViagemFormatada
 * from it, so a dashed date can be read back in dd/MM/yyyy form straight after it is set. clone
 * gives a shallow copy, so object fields such as the Parada and Conexao instances stay shared
 * between the copy and the original.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.EstudanteTotalBus;
import br.com.lanbemex.fidelidade.rjintegra.Parada;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViagemSelecionada implements Cloneable {

	private String grupo; // A028640112017
	private String dataDaCorrida;
	private String empresa;
	private String empresaSigla;
	private String orgao;
	private String linha;
	private Integer empresaId;
	private String servico; // 9818
	private String partida; // 04:15
	private String chegada; // 13:50
	private String classe; // Semi-Leito / Leito
	private String valor; // 239.88
	private String valorSeguro; // 239.88 + seguro
	private String valorSegurow2i; // 239.88 + seguro
	private String mensagem; // O valor da tarifa pode variar.
	private Parada origem;
	private Parada destino;
	private String dataViagem;
	private String dataViagemTotalBus;
	private String mensagemServico;
	private String diaChegada;
	private String diaViagemFormatado;
	private String dataViagemFormatado;
	/**
	 * Set either directly through setDataViagemFormatada(String) or derived from dataViagem by the
	 * no-argument overload; dataViagemFormatado, ending in o, is a separate field with its own
	 * accessors and no derivation.
	 */
	private String dataViagemFormatada;
	private Conexao conexao;
	private Conexao conexaoSrvIda;
	private AuxiliarTotalBus auxiliarTotalBus; 
	private EstudanteTotalBus estudanteTotalBus; 
	
	private String destinoAuxiliar;
	private String diaChegadaAuxiliar;
	private String chegadaAuxiliar;
	private String valorAuxiliar;
	private String diaAuxiliar;

	private String idControleConexao;

	private String grupoConexao;
	private String sequencia;
	private String localSaidaLocalidade;
	private String localChegadaLocalidade;
	private String categoriaIdoso;
	
	private BigDecimal quantidadePontos;
	
	public String getCategoriaIdoso() {
		return categoriaIdoso;
	}

	public void setCategoriaIdoso(String categoriaIdoso) {
		this.categoriaIdoso = categoriaIdoso;
	}

	public String getDestinoAuxiliar() {
		return destinoAuxiliar;
	}

	public void setDestinoAuxiliar(String destinoAuxiliar) {
		this.destinoAuxiliar = destinoAuxiliar;
	}

	public String getDiaChegadaAuxiliar() {
		return diaChegadaAuxiliar;
	}

	public void setDiaChegadaAuxiliar(String diaChegadaAuxiliar) {
		this.diaChegadaAuxiliar = diaChegadaAuxiliar;
	}

	public String getChegadaAuxiliar() {
		return chegadaAuxiliar;
	}

	public void setChegadaAuxiliar(String chegadaAuxiliar) {
		this.chegadaAuxiliar = chegadaAuxiliar;
	}

	public String getValorAuxiliar() {
		return valorAuxiliar;
	}

	public void setValorAuxiliar(String valorAuxiliar) {
		this.valorAuxiliar = valorAuxiliar;
	}

	/**
	 * Overwrites any value derived by setDataViagem, and a later setDataViagem with a dashed date
	 * overwrites this in turn.
	 */
	public void setDataViagemFormatada(String dataViagemFormatada) {
		this.dataViagemFormatada = dataViagemFormatada;
	}

	public AuxiliarTotalBus getAuxiliarTotalBus() {
		return auxiliarTotalBus;
	}

	public void setAuxiliarTotalBus(AuxiliarTotalBus auxiliarTotalBus) {
		this.auxiliarTotalBus = auxiliarTotalBus;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getPartida() {
		return partida;
	}

	public void setPartida(String partida) {
		this.partida = partida;
	}

	public String getChegada() {
		return chegada;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	/**
	 * The field is assigned before formatting, so after a ParseException dataViagem already holds
	 * the new value while dataViagemFormatada keeps its old one; a null argument throws
	 * NullPointerException from the contains check.
	 */
	public void setDataViagem(String dataViagem) throws ParseException {
		this.dataViagem = dataViagem;
		setDataViagemFormatada();
	}

	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public String getDiaChegada() {
		return diaChegada;
	}

	public void setDiaChegada(String diaChegada) {
		this.diaChegada = diaChegada;
	}

	public String getDiaViagemFormatado() {
		return diaViagemFormatado;
	}

	public void setDiaViagemFormatado(String diaViagemFormatado) {
		this.diaViagemFormatado = diaViagemFormatado;
	}

	public String getDataViagemFormatado() {
		return dataViagemFormatado;
	}

	public void setDataViagemFormatado(String dataViagemFormatado) {
		this.dataViagemFormatado = dataViagemFormatado;
	}

	public String getValorSegurow2i() {
		return valorSegurow2i;
	}

	public void setValorSegurow2i(String valorSegurow2i) {
		this.valorSegurow2i = valorSegurow2i;
	}

	public String getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(String valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public Conexao getConexao() {
		return conexao;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Stored as given and never run through the date formatting that dataViagem gets.
	 */
	public String getDataViagemTotalBus() {
		return dataViagemTotalBus;
	}

	public void setDataViagemTotalBus(String dataViagemTotalBus) {
		this.dataViagemTotalBus = dataViagemTotalBus;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * Declares ParseException but only returns the field; the formatting work happens when
	 * dataViagem is set, not here.
	 */
	public String getDataViagemFormatada() throws ParseException {
		return dataViagemFormatada;
	}
	
	public String getOrgao() {
		return orgao;
	}

	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public EstudanteTotalBus getEstudanteTotalBus() {
		return estudanteTotalBus;
	}

	public void setEstudanteTotalBus(EstudanteTotalBus estudanteTotalBus) {
		this.estudanteTotalBus = estudanteTotalBus;
	}

	public String getDiaAuxiliar() {
		return diaAuxiliar;
	}

	public void setDiaAuxiliar(String diaAuxiliar) {
		this.diaAuxiliar = diaAuxiliar;
	}

	/**
	 * Acts only on a date containing a dash; any other input, such as "28/11/2017", leaves
	 * dataViagemFormatada at its previous value, which may be null.
	 */
	public void setDataViagemFormatada() throws ParseException {
		
		// So converte datas no formato yy-MM-dd para dd/MM/yyyy
		if (dataViagem.contains("-")) {
			DateFormat formatter; 
			Date date; 
			// With the "yy" pattern SimpleDateFormat reads exactly two digits through its century
			// window and longer years literally, so "17-11-28" and "2017-11-28" both become
			// "28/11/2017"; parsing is lenient by default, so an out-of-range part such as month
			// 13 rolls into the next year instead of failing.
			formatter = new SimpleDateFormat("yy-MM-dd");
			date = formatter.parse(dataViagem);
			DateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
			dataViagemFormatada = formatter1.format(date);
		}
		
	}

	/**
	 * Object.clone copies field values only, so the copy shares the Parada, Conexao,
	 * AuxiliarTotalBus, EstudanteTotalBus and BigDecimal objects with the original; implementing
	 * Cloneable is what keeps super.clone from throwing CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
    	return super.clone();
    }
	
	public String getIdControleConexao() {
		return idControleConexao;
	}

	public void setIdControleConexao(String idControleConexao) {
		this.idControleConexao = idControleConexao;
	}

	public String getGrupoConexao() {
		return grupoConexao;
	}

	public void setGrupoConexao(String grupoConexao) {
		this.grupoConexao = grupoConexao;
	}

	public String getSequencia() {
		return sequencia;
	}

	public void setSequencia(String sequencia) {
		this.sequencia = sequencia;
	}

	public String getLocalSaidaLocalidade() {
		return localSaidaLocalidade;
	}

	public void setLocalSaidaLocalidade(String localSaidaLocalidade) {
		this.localSaidaLocalidade = localSaidaLocalidade;
	}

	public String getLocalChegadaLocalidade() {
		return localChegadaLocalidade;
	}

	public void setLocalChegadaLocalidade(String localChegadaLocalidade) {
		this.localChegadaLocalidade = localChegadaLocalidade;
	}

	public Conexao getConexaoSrvIda() {
		return conexaoSrvIda;
	}

	public void setConexaoSrvIda(Conexao conexaoSrvIda) {
		this.conexaoSrvIda = conexaoSrvIda;
	}

	public BigDecimal getQuantidadePontos() {
		return quantidadePontos;
	}

	public void setQuantidadePontos(BigDecimal quantidadePontos) {
		this.quantidadePontos = quantidadePontos;
	}

	/**
	 * Stored as given and separate from dataViagem, so setting it does not touch
	 * dataViagemFormatada.
	 */
	public String getDataDaCorrida() {
		return dataDaCorrida;
	}

	public void setDataDaCorrida(String dataDaCorrida) {
		this.dataDaCorrida = dataDaCorrida;
	}
	
}
