/*
 * Holds one selected trip as a mutable bean: company and route ids, departure and arrival times,
 * prices kept as strings, origin and destination, connection data, availability lists, and
 * customer and student data. Most members are plain accessors, but setDataViagem also derives
 * dataViagemFormatada, and getDataHoraChegada computes an arrival date by adding diaChegada days
 * to dataViagem. Methods ending in FromAuxiliarTotalBus, FromEstudanteTotalBus, FromConexao and
 * FromOrigem forward to the held objects, so those objects must be set before these methods are
 * called. Copies made by clone share every referenced object with the original.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.EstudanteTotalBus;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implementing Cloneable is what lets clone below call super.clone without Object throwing
 * CloneNotSupportedException.
 */
public class ViagemSelecionada implements Cloneable {

	private String grupo;
	private String empresaSigla;
	private String markaNome;
	private String empresa;
	private String orgao;
	private String linha;
	
	private Integer empresaId, marcaId, rutaId, claseServicioId;
	private String servico;
	private String partida, chegada;
	private String classe;
	/**
	 * Prices are held as text; nothing in this class parses or totals them.
	 */
	private String valor, valorSeguro, valorSegurow2i;
	private String mensagem;
	private Localidade origem, destino;
	/**
	 * dataViagem is read either dash-separated or slash-separated, as the two branches in
	 * getDataHoraChegada show. dataViagemFormatado and dataViagemFormatada are separate fields,
	 * and only the latter is derived from dataViagem.
	 */
	private String dataViagem, dataViagemTotalBus, mensagemServico, diaChegada, diaViagemFormatado, dataViagemFormatado,dataViagemFormatada;

	/**
	 * Read by getViaFromConexao, getDiaFromConexao and getServicoConexaoFromConexao. Those calls
	 * throw NullPointerException while it is null, whereas conexaoSrvIda is only stored and
	 * returned.
	 */
	private Conexao conexao;
	private Conexao conexaoSrvIda;
	/**
	 * Target of all the FromAuxiliarTotalBus setters and getters, none of which checks for null.
	 */
	private AuxiliarTotalBus auxiliarTotalBus;
	private EstudanteTotalBus estudanteTotalBus;
	private String destinoAuxiliar;
	private String diaChegadaAuxiliar;
	private String chegadaAuxiliar;
	private String valorAuxiliar;
	private String diaAuxiliar;
	private String idControleConexao;
	private String grupoConexao;
	private String sequenciaConexao;
	private String localSaidaLocalidade;
	private String localChegadaLocalidade;
	private String categoriaIdoso;
	
	/**
	 * The lists are kept by reference, so changes made through the getters, or by a clone, reach
	 * the same list.
	 */
	private List<Disponibilidad> lsTotalBusDisponibilidadeIda;
	private List<Disponibilidad> lsTotalBusDisponibilidadeVolta;

	private DadosCliente dadosCliente;
	private MapaAssento mapaAssento;
	
	/**
	 * Boolean and Integer wrappers stay null until set, so unboxing them unchecked in a condition
	 * throws NullPointerException.
	 */
	private Boolean isFlexBus; 
	private Integer statusFlexBus; 
	private Boolean isReservaFlexBusAberta; 
	
	private String dataHoraSaidaTotalbus; 
	private String dataHoraChegadaTotalbus; 
	
	private String cidadeOrigem;
	private String cidadeDestino;
	private BigDecimal quantidadePontos;
	private String dataDaCorrida;
	
	
	/**
	 * Leaves every field null except dataChegada, which starts as an empty string.
	 */
	public ViagemSelecionada() {
	}

	/**
	 * Assigns dataViagem directly, bypassing setDataViagem, so dataViagemFormatada stays null
	 * here.
	 */
	public ViagemSelecionada(Integer empresaId, Localidade origem, Localidade destino, String dataViagem) {
		super();
		this.empresaId = empresaId;
		this.origem = origem;
		this.destino = destino;
		this.dataViagem = dataViagem;
	}
	
	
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
	 * Overwrites the derived date with the given text without parsing it. A later setDataViagem
	 * with a dash-separated date replaces it again.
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

	public String getMarkaNome() {
		return markaNome;
	}

	public void setMarkaNome(String markaNome) {
		this.markaNome = markaNome;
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
	
	public String getDataViagem() {
		return dataViagem;
	}
	
	/**
	 * The order matters: the date must be stored before setDataViagemFormatada reads it. A null
	 * argument makes that method throw NullPointerException on contains, after the field is
	 * already assigned.
	 */
	public void setDataViagem(String data) throws ParseException {
		this.dataViagem = data;		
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
	
	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}	

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	/**
	 * Declares ParseException but only returns the stored value. The parsing happens in
	 * setDataViagemFormatada.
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
	 * Only dash-separated dates are converted. For a slash-separated date the previous
	 * dataViagemFormatada, possibly null, is left unchanged.
	 */
	public void setDataViagemFormatada() throws ParseException 
	{
		if ( dataViagem.contains("-") )
		{
			// With a two-digit year such as "24-03-15", the year is placed in the parser's default
			// century, giving 2024. A four-digit year such as "2024-03-15" is taken literally.
			// Both cases format below as "15/03/2024".
			DateFormat formatter = new SimpleDateFormat("yy-MM-dd");
			Date date = formatter.parse(this.dataViagem);

			DateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
			this.dataViagemFormatada = formatter1.format(date);
		}
	}

	/**
	 * Object.clone makes a shallow copy: strings and wrappers are shared harmlessly, but
	 * Localidade, Conexao, AuxiliarTotalBus, the lists and the other objects are the same
	 * instances in both copies.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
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

	public String getSequenciaConexao() {
		return sequenciaConexao;
	}

	public void setSequenciaConexao(String sequenciaConexao) {
		this.sequenciaConexao = sequenciaConexao;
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
	
	public List<Disponibilidad> getLsTotalBusDisponibilidadeIda() {
		return lsTotalBusDisponibilidadeIda;
	}

	public void setLsTotalBusDisponibilidadeIda(List<Disponibilidad> lsTotalBusDisponibilidadeIda) {
		this.lsTotalBusDisponibilidadeIda = lsTotalBusDisponibilidadeIda;
	}

	public List<Disponibilidad> getLsTotalBusDisponibilidadeVolta() {
		return lsTotalBusDisponibilidadeVolta;
	}

	public void setLsTotalBusDisponibilidadeVolta(List<Disponibilidad> lsTotalBusDisponibilidadeVolta) {
		this.lsTotalBusDisponibilidadeVolta = lsTotalBusDisponibilidadeVolta;
	}

	
	public DadosCliente getDadosCliente() {
		return dadosCliente;
	}

	public void setDadosCliente(DadosCliente dadosCliente) {
		this.dadosCliente = dadosCliente;
	}
	
	public MapaAssento getMapaAssento() {
		return mapaAssento;
	}
	
	/**
	 * Each of these setters writes through to auxiliarTotalBus and throws NullPointerException if
	 * it has not been set.
	 */
	public void setOrigemFromAuxiliarTotalBus (String origem) {
		auxiliarTotalBus.setOrigem(origem);
	}
	
	public void setServicoFromAuxiliarTotalBus (String servico) {
		auxiliarTotalBus.setServico(servico);
	}
	
	public void setImporteTarifaFromAuxiliarTotalBus (BigDecimal importeTarifa) {
		auxiliarTotalBus.setImporteTarifa(importeTarifa);
	}
	
	public void setImportePedagioFromAuxiliarTotalBus (BigDecimal importePedagio) {
		auxiliarTotalBus.setImportePedagio(importePedagio);
	}
	
	public void setImporteTaxaEmbarqueFromAuxiliarTotalBus (BigDecimal importeTaxaEmbarque) {
		auxiliarTotalBus.setImporteTaxaEmbarque(importeTaxaEmbarque);
	}
	
	public void setImporteSeguroFromAuxiliarTotalBus (BigDecimal seguro) {
		auxiliarTotalBus.setImporteSeguro(seguro);
	}
	
	public void setImporteOutrosFromAuxiliarTotalBus (BigDecimal outros) {
		auxiliarTotalBus.setImporteOutros(outros);		
	}
	
	public void setAgenciaFromAuxiliarTotalBus (String agencia) {
		auxiliarTotalBus.setAgencia(agencia);	
	}
	
	public void setAssentoFromAuxiliarTotalBus (String assento) {
		auxiliarTotalBus.setAssento(assento);	
	}
	
	public void setDestinoFromAuxiliarTotalBus (String destino) {
		auxiliarTotalBus.setDestino(destino);	
	}
	
	public void setMapaAssento(MapaAssento mapaAssento) {
		this.mapaAssento = mapaAssento;		
	}

	/**
	 * Throws NullPointerException when origem is null. cidadeOrigem is a separate field that this
	 * does not read.
	 */
	public String getCidadeFromOrigem() {
		return this.origem.getCidade();
	}
	
	public String getViaFromConexao() {
		return conexao.getVia();
	}
	
	public String getDiaFromConexao() {
		return conexao.getDia();
	}	
	
	public String getServicoConexaoFromConexao() {
		return conexao.getServicoConexao();
	}
	
	/**
	 * Reads the amounts back from auxiliarTotalBus with no null check.
	 */
	public BigDecimal getImporteOutrosFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getImporteOutros();
	}
	
	public BigDecimal getImportePedagioFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getImportePedagio();		
	}
	
	public BigDecimal getImporteSeguroFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getImporteSeguro();		
	}
	
	public BigDecimal getImporteTarifaFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getImporteTarifa();		
	}
	
	public BigDecimal getImporteTaxaEmbarqueFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getImporteTaxaEmbarque();		
	}
	
	public String getDataFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getData();		
	}
	
	/**
	 * The only estudanteTotalBus accessor with a guard: it returns null when there is no student
	 * object, instead of throwing.
	 */
	public DadosCliente getDadosClienteFromEstudanteTotalBus() {
		return ObjectUtil.isNotNull(estudanteTotalBus) ? estudanteTotalBus.getDadosCliente() : null;		
	}
	
	/**
	 * Unlike the method above, this and the following estudanteTotalBus getters call through
	 * directly and throw NullPointerException when no student object is set.
	 */
	public Integer getCategoriaIdFromEstudanteTotalBus() {
		return estudanteTotalBus.getCategoriaId();		
	}
	
	public String getClienteIdFromEstudanteTotalBus() {
		return estudanteTotalBus.getClienteIdFromDadosCliente();		
	}
	
	public BigDecimal getImporteOutrosFromEstudanteTotalBus() {
		return estudanteTotalBus.getImporteOutros();		
	}
	
	public BigDecimal getImportePedagioFromEstudanteTotalBus() {
		return estudanteTotalBus.getImportePedagio();		
	}
	
	public BigDecimal getImporteSeguroFromEstudanteTotalBus() {
		return estudanteTotalBus.getImporteSeguro();		
	}
	
	public BigDecimal getImporteTarifaFromEstudanteTotalBus() {
		return estudanteTotalBus.getImporteTarifa();		
	}
	
	public BigDecimal getImporteTaxaEmbarqueFromEstudanteTotalBus() {
		return estudanteTotalBus.getImporteTaxaEmbarque();		
	}
	
	public String getPricingAplicadoFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getPricingAplicado();		
	}
	
	public Integer getPricingEspecificoFromAuxiliarTotalBus() {
		return auxiliarTotalBus.getPricingEspecifico();
	}
	/**
	 * Joins date and time with a single space, for example "2024-03-15" and "22:10" give
	 * "2024-03-15 22:10". Null parts appear as the text "null".
	 */
	public String getDataHoraSaida() {
		return dataViagem + " " + partida;
	}

	/**
	 * Holds the last computed arrival date between calls, so a failed parse in getDataHoraChegada
	 * falls back to the previous result, or to the empty string.
	 */
	String dataChegada = "";
	/**
	 * Adds diaChegada whole days to the travel date and appends the arrival time. For example,
	 * dataViagem "2024-03-31", diaChegada "1" and chegada "06:30" give "2024-04-01 06:30". The
	 * date keeps the input's format.
	 */
	public String getDataHoraChegada() {
		try {
			Calendar cal = Calendar.getInstance();

			String dataPattern = "";

			// The presence of a dash selects the ISO-like pattern. Any other string is parsed as
			// day/month/year.
			if ( dataViagem.contains("-") )
			{
				dataPattern = "yyyy-MM-dd";
			}
			else
			{
				dataPattern = "dd/MM/yyyy";
			}

			SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);
			cal.setTime(sdf.parse(dataViagem));
			// Integer.valueOf throws NumberFormatException for a null or non-numeric diaChegada,
			// which the ParseException catch does not handle. Calendar rolls months and years
			// over, so adding 1 day to 31/12/2024 gives 01/01/2025.
			cal.add(Calendar.DATE, Integer.valueOf(diaChegada));

			// The same formatter is reused, so the output pattern matches the one chosen for
			// parsing.
			dataChegada = sdf.format(cal.getTime());

		} catch (ParseException e) {
			// After a parse failure only the stack trace is printed, and execution continues with
			// the earlier dataChegada value.
			e.printStackTrace();
		}

		return dataChegada + " " + chegada;
	
	}

	/**
	 * Returns the wrapper itself, so callers may get null rather than false.
	 */
	public Boolean getIsFlexBus() {
		return isFlexBus;
	}

	public void setIsFlexBus(Boolean isFlexBus) {
		this.isFlexBus = isFlexBus;
	}

	public Integer getStatusFlexBus() {
		return statusFlexBus;
	}

	public void setStatusFlexBus(Integer statusFlexBus) {
		this.statusFlexBus = statusFlexBus;
	}

	public Boolean getIsReservaFlexBusAberta() {
		return isReservaFlexBusAberta;
	}

	public void setIsReservaFlexBusAberta(Boolean isReservaFlexBusAberta) {
		this.isReservaFlexBusAberta = isReservaFlexBusAberta;
	}

	/**
	 * Stored independently of getDataHoraSaida and getDataHoraChegada, which compute their values
	 * from dataViagem and the times instead.
	 */
	public String getDataHoraSaidaTotalbus() {
		return dataHoraSaidaTotalbus;
	}

	public void setDataHoraSaidaTotalbus(String dataHoraSaidaTotalbus) {
		this.dataHoraSaidaTotalbus = dataHoraSaidaTotalbus;
	}

	public String getDataHoraChegadaTotalbus() {
		return dataHoraChegadaTotalbus;
	}

	public void setDataHoraChegadaTotalbus(String dataHoraChegadaTotalbus) {
		this.dataHoraChegadaTotalbus = dataHoraChegadaTotalbus;
	}

	public String getCidadeOrigem() {
		return cidadeOrigem;
	}

	public void setCidadeOrigem(String cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}

	public String getCidadeDestino() {
		return cidadeDestino;
	}

	public void setCidadeDestino(String cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}

	/**
	 * Kept as a BigDecimal, unlike the string price fields above.
	 */
	public BigDecimal getQuantidadePontos() {
		return quantidadePontos;
	}

	public void setQuantidadePontos(BigDecimal quantidadePontos) {
		this.quantidadePontos = quantidadePontos;
	}

	public String getDataDaCorrida() {
		return dataDaCorrida;
	}

	public void setDataDaCorrida(String dataDaCorrida) {
		this.dataDaCorrida = dataDaCorrida;
	}
}
