/*
 * Holds one bus service summary for a search result, mixing display strings (prices, seats, ids)
 * with typed fees and flags. Instances come from typed constructors that format service data
 * (price rounded to two decimals, ids turned into text), from a constructor taking ready strings,
 * from a copy constructor, or from three static factories that each copy one leg of a Conexao.
 * Equality and hash use only corridaId, while compareTo orders by the departure hour held in
 * saida. getTarifa derives the net fare once from preco minus four fee fields and caches it, and
 * getPrecoVolta falls back to preco.
 */
package br.com.lanbemex.acessoxml.bean;

import br.com.lanbemex.acessoxml.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The ordering rule reads saida, so sorting a list of these with Collections.sort needs every
 * element to have saida set.
 */
public class ResumoViagem implements Comparable<ResumoViagem>{
	
	private Integer classeServicoId;
	private String servico;
	private String grupo;
	private Saida saida;
	private String idControleConexao;
	private String grupoConexao;
	/**
	 * Set by the connection factories from the leg's sequence number, kept as text, and the only
	 * field that tells legs of one connection apart.
	 */
	private String sequencia;
	private Chegada chegada;
	private String assentosLivres;
	private String assentosTotal;
	/**
	 * Prices are kept as text; the typed constructors store them as plain two-decimal strings, and
	 * getTarifa parses this value back into a BigDecimal.
	 */
	private String preco;
	/**
	 * Read through getPrecoVolta, which substitutes preco when this is null or exactly "0".
	 */
	private String precoVolta;
	private String precoOriginal;
	private String segurow2i;
	private String classe;
	private String classeDescricao;
	private String empresa;
	private String origem;
	private String destino;
	private String data;
	private String mensagemServico;
	private Conexao conexao;
	/**
	 * Sole field used by equals and hashCode, so a Set or Map of summaries keeps one entry per
	 * corridaId.
	 */
	private String corridaId;
	private String ordenacao;
	private String duracao;
	private Boolean vende;
	/**
	 * Another summary linked to this one; the copy constructor passes the same reference, not a
	 * new copy.
	 */
	private ResumoViagem conexaoCruzeiro;
	private String precoAuxliar;
	private String destinoAuxiliar;
	private Chegada chegadaAuxiliar;
	private Integer rutaId;
	private Integer marcaId;
	private String marcaNome;
	private Integer localidadeOrigemId;
	private Integer localidadeDestinoId;
	private String seguro;
	private String localSaidaLocalidade;
	private String localChegadaLocalidade;
	private BigDecimal precoFechadoConexao;
	private String valorPontosBilhete;
	private BigDecimal precoFechadoOriginalConexao;
	private String tituloPromocao;
	private String informacaoDisponibilidade;
	/**
	 * Starts as an empty list for every constructor except the all-fields one, which, like the
	 * setter, stores whatever is passed, including null.
	 */
	private List<PromocaoGontijo> listaValorPoltrona = new ArrayList<PromocaoGontijo>();
	private String dataHoraSaida;
	private String dataHoraChegada;
	/**
	 * isBpe and bpe are separate fields: the Conexao factories fill isBpe, the string constructor
	 * fills bpe, and neither is derived from the other.
	 */
	private Boolean isBpe;
	private Boolean bpe;
	private Float km;
	/**
	 * Null until first read; getTarifa then computes and stores it, so later changes to preco or
	 * the fees don't reach it unless tarifa is reset.
	 */
	private BigDecimal tarifa;
	private BigDecimal vlrTaxaEmbarque;
	private BigDecimal vlrPedagio;
	private BigDecimal vlrSeguro;
	private BigDecimal vlrOutros;
	private Boolean isServicoMyRota;
	private Boolean isExibeMensagemGadotti;
	private Integer origemConexao;
	private Integer destinoConexao;
	private Boolean isServicoBloqueadoPorRota;
	/**
	 * Defaults to false and setIsFlexBus maps null to false, but the all-fields constructor
	 * assigns its argument unchanged.
	 */
	private Boolean isFlexBus = false;
	private Integer statusFlexBus;
	private Boolean isReservaFlexBusAberta;
	private Integer grupoCorridas;
	private String linha;
	private String linhaPrefixo;
	private Boolean indRutaInternacional;
	/**
	 * Starts as false, but its setter stores null unchanged.
	 */
	private Boolean isServicoProximaData = false;
	/**
	 * classeNivel and isServicoFavorito are primitives, so they default to 0 and false, and the
	 * copy constructor does not carry them.
	 */
	private int classeNivel;
	private boolean isServicoFavorito;
	private Boolean isServicoBloqueadoPorClasse;
	private Integer empresaId;
	
	public ResumoViagem() {
	}
	
	/**
	 * Builds a summary from typed service data: the date goes through DateUtil.retornaDataInversa,
	 * servico and corridaId become decimal text, and preco is rounded half-up to two places and
	 * written without exponent, so a BigDecimal 12.345 becomes "12.35" and 1E+2 becomes "100.00".
	 * Null arguments leave their fields null.
	 */
	public ResumoViagem(Saida saida, Chegada chegada, String classe,
			String origem, String destino, XMLGregorianCalendar data, Float km, Long servico, String assentosLivres,
			BigDecimal preco, String empresa, Integer empresaId, String grupo, Long corridaId) {
		super();
		this.saida = (saida != null ? saida : null);
		this.chegada = (chegada != null ? chegada : null);
		this.classe = (classe != null ? classe : null);
		this.origem = (origem != null ? origem : null);
		this.destino = (destino != null ? destino : null);
		this.data = (data != null ? DateUtil.retornaDataInversa(data) : null);
		this.km = km != null ? km : null; 
		this.servico = (servico != null ? String.valueOf(servico) : null);
		this.assentosLivres = (assentosLivres != null ? assentosLivres : null);
		this.preco = (preco != null ? preco.setScale(2, RoundingMode.HALF_UP).toPlainString() : null);
		this.empresa = (empresa != null) ? empresa : null;
		this.empresaId = (empresaId != null) ? empresaId : null;
		this.grupo = (grupo != null ? grupo : null);
		this.corridaId = (corridaId != null ? String.valueOf(corridaId) : null);
	}
	
	/**
	 * Same as the previous constructor, but also formats precoOriginal with the same two-decimal
	 * half-up rule, so both price strings come out with two decimals.
	 */
	public ResumoViagem(Saida saida, Chegada chegada, String classe,
			String origem, String destino, XMLGregorianCalendar data, Float km, Long servico, String assentosLivres,
			BigDecimal preco, BigDecimal precoOriginal, String empresa, Integer empresaId, String grupo, Long corridaId) {
		super();
		this.saida = (saida != null ? saida : null);
		this.chegada = (chegada != null ? chegada : null);
		this.classe = (classe != null ? classe : null);
		this.origem = (origem != null ? origem : null);
		this.destino = (destino != null ? destino : null);
		this.data = (data != null ? DateUtil.retornaDataInversa(data) : null);
		this.km = km != null ? km : null; 
		this.servico = (servico != null ? String.valueOf(servico) : null);
		this.assentosLivres = (assentosLivres != null ? assentosLivres : null);
		this.preco = (preco != null ? preco.setScale(2, RoundingMode.HALF_UP).toPlainString() : null);
		this.precoOriginal = (precoOriginal != null ? precoOriginal.setScale(2, RoundingMode.HALF_UP).toPlainString() : null);
		this.empresa = (empresa != null) ? empresa : null;
		this.empresaId = (empresaId != null) ? empresaId : null;
		this.grupo = (grupo != null ? grupo : null);
		this.corridaId = (corridaId != null ? String.valueOf(corridaId) : null);
	}
	
	/**
	 * Stores already formatted strings unchanged, with no rounding or date conversion; every field
	 * not listed keeps its default.
	 */
	public ResumoViagem(String origem, String destino, String servico, String preco,
			String empresa, Integer empresaId, Boolean bpe, String dataHoraSaida, String dataHoraChegada) {
		super();
		this.servico = servico;
		this.preco = preco;
		this.empresa = empresa;
		this.origem = origem;
		this.destino = destino;
		this.dataHoraSaida = dataHoraSaida;
		this.dataHoraChegada = dataHoraChegada;
		this.bpe = bpe;
		this.empresaId = empresaId;
	}

	/**
	 * Makes a shallow copy through the all-fields constructor, so Saida, Chegada, Conexao,
	 * conexaoCruzeiro and listaValorPoltrona are shared with the source. grupoCorridas,
	 * indRutaInternacional, isServicoProximaData, classeNivel, isServicoFavorito and
	 * isServicoBloqueadoPorClasse are not passed, so the copy gets their defaults.
	 */
	public ResumoViagem(ResumoViagem resumoViagemACopiar) {
		// Arguments go through getters, two of which do more than read: getPrecoVolta turns a null
		// or "0" precoVolta into the source's preco, and getTarifa computes and caches the
		// source's tarifa if unset, throwing NumberFormatException when preco is not numeric.
		// Argument order must match the all-fields signature exactly, since many neighbouring
		// parameters share a type.
		this(
				resumoViagemACopiar.getClasseServicoId(),
				resumoViagemACopiar.getServico(),
				resumoViagemACopiar.getGrupo(),
				resumoViagemACopiar.getSaida(),
				resumoViagemACopiar.getIdControleConexao(),
				resumoViagemACopiar.getGrupoConexao(),
				resumoViagemACopiar.getSequencia(),
				resumoViagemACopiar.getChegada(),
				resumoViagemACopiar.getAssentosLivres(),
				resumoViagemACopiar.getAssentosTotal(),
				resumoViagemACopiar.getPreco(),
				resumoViagemACopiar.getPrecoVolta(),
				resumoViagemACopiar.getPrecoOriginal(),
				resumoViagemACopiar.getSegurow2i(),
				resumoViagemACopiar.getClasse(),
				resumoViagemACopiar.getClasseDescricao(),
				resumoViagemACopiar.getEmpresa(),
				resumoViagemACopiar.getOrigem(),
				resumoViagemACopiar.getDestino(),
				resumoViagemACopiar.getData(),
				resumoViagemACopiar.getMensagemServico(),
				resumoViagemACopiar.getConexao(),
				resumoViagemACopiar.getCorridaId(),
				resumoViagemACopiar.getOrdenacao(),
				resumoViagemACopiar.getDuracao(),
				resumoViagemACopiar.getVende(),
				resumoViagemACopiar.getConexaoCruzeiro(),
				resumoViagemACopiar.getPrecoAuxliar(),
				resumoViagemACopiar.getDestinoAuxiliar(),
				resumoViagemACopiar.getChegadaAuxiliar(),
				resumoViagemACopiar.getRutaId(),
				resumoViagemACopiar.getMarcaId(),
				resumoViagemACopiar.getMarcaNome(),
				resumoViagemACopiar.getLocalidadeOrigemId(),
				resumoViagemACopiar.getLocalidadeDestinoId(),
				resumoViagemACopiar.getSeguro(),
				resumoViagemACopiar.getLocalSaidaLocalidade(),
				resumoViagemACopiar.getLocalChegadaLocalidade(),
				resumoViagemACopiar.getPrecoFechadoConexao(),
				resumoViagemACopiar.getValorPontosBilhete(),
				resumoViagemACopiar.getPrecoFechadoOriginalConexao(),
				resumoViagemACopiar.getTituloPromocao(),
				resumoViagemACopiar.getInformacaoDisponibilidade(),
				resumoViagemACopiar.getListaValorPoltrona(),
				resumoViagemACopiar.getDataHoraSaida(),
				resumoViagemACopiar.getDataHoraChegada(),
				resumoViagemACopiar.getIsBpe(),
				resumoViagemACopiar.getBpe(),
				resumoViagemACopiar.getKm(),
				resumoViagemACopiar.getTarifa(),
				resumoViagemACopiar.getVlrTaxaEmbarque(),
				resumoViagemACopiar.getVlrPedagio(),
				resumoViagemACopiar.getVlrSeguro(),
				resumoViagemACopiar.getVlrOutros(),
				resumoViagemACopiar.isServicoMyRota(),
				resumoViagemACopiar.getIsExibeMensagemGadotti(),
				resumoViagemACopiar.getOrigemConexao(),
				resumoViagemACopiar.getDestinoConexao(),
				resumoViagemACopiar.isServicoBloqueadoPorRota(),
				resumoViagemACopiar.getIsFlexBus(),
				resumoViagemACopiar.getStatusFlexBus(),
				resumoViagemACopiar.isReservaFlexBusAberta(),
				resumoViagemACopiar.getLinha(),
				resumoViagemACopiar.getLinhaPrefixo(),
				resumoViagemACopiar.getEmpresaId()
				);
	}

	/**
	 * Assigns each argument unchanged, with no formatting and no null handling, so isFlexBus can
	 * end up null here, unlike through its setter. The six fields not in the parameter list keep
	 * their defaults.
	 */
	public ResumoViagem(Integer classeServicoId, String servico, String grupo, Saida saida, String idControleConexao,
			String grupoConexao, String sequencia, Chegada chegada, String assentosLivres, String assentosTotal,
			String preco, String precoVolta, String precoOriginal, String segurow2i, String classe,
			String classeDescricao, String empresa, String origem, String destino, String data, String mensagemServico,
			Conexao conexao, String corridaId, String ordenacao, String duracao, Boolean vende,
			ResumoViagem conexaoCruzeiro, String precoAuxliar, String destinoAuxiliar, Chegada chegadaAuxiliar,
			Integer rutaId, Integer marcaId, String marcaNome, Integer localidadeOrigemId, Integer localidadeDestinoId,
			String seguro, String localSaidaLocalidade, String localChegadaLocalidade, BigDecimal precoFechadoConexao,
			String valorPontosBilhete, BigDecimal precoFechadoOriginalConexao, String tituloPromocao,
			String informacaoDisponibilidade, List<PromocaoGontijo> listaValorPoltrona, String dataHoraSaida,
			String dataHoraChegada, Boolean isBpe, Boolean bpe, Float km, BigDecimal tarifa, BigDecimal vlrTaxaEmbarque,
			BigDecimal vlrPedagio, BigDecimal vlrSeguro, BigDecimal vlrOutros, Boolean isServicoMyRota,
			Boolean isExibeMensagemGadotti, Integer origemConexao, Integer destinoConexao,
			Boolean isServicoBloqueadoPorRota, Boolean isFlexBus, Integer statusFlexBus,
			Boolean isReservaFlexBusAberta, String linha, String linhaPrefixo, Integer empresaId) {
		this.classeServicoId = classeServicoId;
		this.servico = servico;
		this.grupo = grupo;
		this.saida = saida;
		this.idControleConexao = idControleConexao;
		this.grupoConexao = grupoConexao;
		this.sequencia = sequencia;
		this.chegada = chegada;
		this.assentosLivres = assentosLivres;
		this.assentosTotal = assentosTotal;
		this.preco = preco;
		this.precoVolta = precoVolta;
		this.precoOriginal = precoOriginal;
		this.segurow2i = segurow2i;
		this.classe = classe;
		this.classeDescricao = classeDescricao;
		this.empresa = empresa;
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.mensagemServico = mensagemServico;
		this.conexao = conexao;
		this.corridaId = corridaId;
		this.ordenacao = ordenacao;
		this.duracao = duracao;
		this.vende = vende;
		this.conexaoCruzeiro = conexaoCruzeiro;
		this.precoAuxliar = precoAuxliar;
		this.destinoAuxiliar = destinoAuxiliar;
		this.chegadaAuxiliar = chegadaAuxiliar;
		this.rutaId = rutaId;
		this.marcaId = marcaId;
		this.marcaNome = marcaNome;
		this.localidadeOrigemId = localidadeOrigemId;
		this.localidadeDestinoId = localidadeDestinoId;
		this.seguro = seguro;
		this.localSaidaLocalidade = localSaidaLocalidade;
		this.localChegadaLocalidade = localChegadaLocalidade;
		this.precoFechadoConexao = precoFechadoConexao;
		this.valorPontosBilhete = valorPontosBilhete;
		this.precoFechadoOriginalConexao = precoFechadoOriginalConexao;
		this.tituloPromocao = tituloPromocao;
		this.informacaoDisponibilidade = informacaoDisponibilidade;
		this.listaValorPoltrona = listaValorPoltrona;
		this.dataHoraSaida = dataHoraSaida;
		this.dataHoraChegada = dataHoraChegada;
		this.isBpe = isBpe;
		this.bpe = bpe;
		this.km = km;
		this.tarifa = tarifa;
		this.vlrTaxaEmbarque = vlrTaxaEmbarque;
		this.vlrPedagio = vlrPedagio;
		this.vlrSeguro = vlrSeguro;
		this.vlrOutros = vlrOutros;
		this.isServicoMyRota = isServicoMyRota;
		this.isExibeMensagemGadotti = isExibeMensagemGadotti;
		this.origemConexao = origemConexao;
		this.destinoConexao = destinoConexao;
		this.isServicoBloqueadoPorRota = isServicoBloqueadoPorRota;
		this.isFlexBus = isFlexBus;
		this.statusFlexBus = statusFlexBus;
		this.isReservaFlexBusAberta = isReservaFlexBusAberta;
		this.linha = linha;
		this.linhaPrefixo = linhaPrefixo;
		this.empresaId = empresaId;
	}

	/**
	 * Builds a summary for the first leg of a connection. The control id and grupo are the same on
	 * every leg, so summaries of one connection can be matched by idControleConexao and
	 * grupoConexao and told apart by sequencia. Saida and chegada stay null and times live only in
	 * the dataHora strings, so compareTo throws NullPointerException on these objects.
	 */
	public static ResumoViagem montaResumoPrimeiroTrechoConexao(Conexao conexao) {
		ResumoViagem resumoViagem = new ResumoViagem();
		
		// toString is called on the control id, grupo, sequence, seat counts, linha, origem and
		// destino, so any of those being null throws NullPointerException.
		resumoViagem.setIdControleConexao(conexao.getConexionCtrlId().toString());
		resumoViagem.setGrupoConexao(conexao.getGrupo().toString());
		resumoViagem.setSequencia(conexao.getPrimeiroTrechoSequencia().toString());
		resumoViagem.setClasse(conexao.getPrimeiroTrechoClasse());
		resumoViagem.setData(conexao.getPrimeiroTrechoDataCorrida());
		// String.format joins date and time with one space; a null part is written as the text
		// "null", so a missing time gives "<date> null".
		resumoViagem.setDataHoraChegada(String.format("%s %s", conexao.getPrimeiroTrechoDataChegada(), conexao.getPrimeiroTrechoHoraChegada()));
		resumoViagem.setDataHoraSaida(String.format("%s %s", conexao.getPrimeiroTrechoDataSaida(), conexao.getPrimeiroTrechoHoraSaida()));
		resumoViagem.setPreco(conexao.getPrimeiroTrechoPreco());
		// The leg's servico value goes into corridaId, which makes it the key for equals and
		// hashCode.
		resumoViagem.setCorridaId(conexao.getPrimeiroTrechoServico());
		resumoViagem.setAssentosLivres(conexao.getPrimeiroTrechoPoltronasLivres().toString());
		resumoViagem.setAssentosTotal(conexao.getPrimeiroTrechoPoltronasTotal().toString());
		resumoViagem.setPrecoOriginal(conexao.getPrimeiroTrechoPrecoOriginal());
		resumoViagem.setLinha(conexao.getPrimeiroTrechoLinha().toString());
		resumoViagem.setEmpresa(conexao.getPrimeiroTrechoEmpresa());
		resumoViagem.setEmpresaId(conexao.getPrimeiroTrechoEmpresaId());
		resumoViagem.setMarcaId(conexao.getPrimeiroTrechoMarca());
		resumoViagem.setOrigem(conexao.getPrimeiroTrechoOrigem().toString());
		resumoViagem.setDestino(conexao.getPrimeiroTrechoDestino().toString());
		resumoViagem.setVende(conexao.isPrimeiroTrechoVende());
		resumoViagem.setIsBpe(conexao.isPrimeiroTrechoIsBpe());
		
		return resumoViagem;
	}
	
	/**
	 * Same mapping as the first-leg factory, using the second-leg getters; unlike the third-leg
	 * factory it has no presence check, so it needs a Conexao whose second leg is filled.
	 */
	public static ResumoViagem montaResumoSegundoTrechoConexao(Conexao conexao) {
		ResumoViagem resumoViagem = new ResumoViagem();
		
		resumoViagem.setIdControleConexao(conexao.getConexionCtrlId().toString());
		resumoViagem.setGrupoConexao(conexao.getGrupo().toString());
		resumoViagem.setSequencia(conexao.getSegundoTrechoSequencia().toString());
		resumoViagem.setClasse(conexao.getSegundoTrechoClasse());
		resumoViagem.setData(conexao.getSegundoTrechoDataCorrida());
		resumoViagem.setDataHoraChegada(String.format("%s %s", conexao.getSegundoTrechoDataChegada(), conexao.getSegundoTrechoHoraChegada()));
		resumoViagem.setDataHoraSaida(String.format("%s %s", conexao.getSegundoTrechoDataSaida(), conexao.getSegundoTrechoHoraSaida()));
		resumoViagem.setPreco(conexao.getSegundoTrechoPreco());
		resumoViagem.setCorridaId(conexao.getSegundoTrechoServico());
		resumoViagem.setAssentosLivres(conexao.getSegundoTrechoPoltronasLivres().toString());
		resumoViagem.setAssentosTotal(conexao.getSegundoTrechoPoltronasTotal().toString());
		resumoViagem.setPrecoOriginal(conexao.getSegundoTrechoPrecoOriginal());
		resumoViagem.setLinha(conexao.getSegundoTrechoLinha().toString());
		resumoViagem.setEmpresa(conexao.getSegundoTrechoEmpresa());
		resumoViagem.setEmpresaId(conexao.getSegundoTrechoEmpresaId());
		resumoViagem.setMarcaId(conexao.getSegundoTrechoMarca());
		resumoViagem.setOrigem(conexao.getSegundoTrechoOrigem().toString());
		resumoViagem.setDestino(conexao.getSegundoTrechoDestino().toString());
		resumoViagem.setVende(conexao.isSegundoTrechoVende());
		resumoViagem.setIsBpe(conexao.isSegundoTrechoIsBpe());
		
		return resumoViagem;
	}
	
	/**
	 * Same mapping as the other two leg factories, applied to the third leg.
	 */
	public static ResumoViagem montaResumoTerceiroTrechoConexao(Conexao conexao) {
		// A third section is built only when the connection has one, that is when its sequence is
		// set. Otherwise callers receive null and must check for it.
		if (conexao.getTerceiroTrechoSequencia() == null) {
			return null;
		}
		
		ResumoViagem resumoViagem = new ResumoViagem();
		
		resumoViagem.setIdControleConexao(conexao.getConexionCtrlId().toString());
		resumoViagem.setGrupoConexao(conexao.getGrupo().toString());
		resumoViagem.setSequencia(conexao.getTerceiroTrechoSequencia().toString());
		resumoViagem.setClasse(conexao.getTerceiroTrechoClasse());
		resumoViagem.setData(conexao.getTerceiroTrechoDataCorrida());
		resumoViagem.setDataHoraChegada(String.format("%s %s", conexao.getTerceiroTrechoDataChegada(), conexao.getTerceiroTrechoHoraChegada()));
		resumoViagem.setDataHoraSaida(String.format("%s %s", conexao.getTerceiroTrechoDataSaida(), conexao.getTerceiroTrechoHoraSaida()));
		resumoViagem.setPreco(conexao.getTerceiroTrechoPreco());
		resumoViagem.setCorridaId(conexao.getTerceiroTrechoServico());
		resumoViagem.setAssentosLivres(conexao.getTerceiroTrechoPoltronasLivres().toString());
		resumoViagem.setAssentosTotal(conexao.getTerceiroTrechoPoltronasTotal().toString());
		resumoViagem.setPrecoOriginal(conexao.getTerceiroTrechoPrecoOriginal());
		resumoViagem.setLinha(conexao.getTerceiroTrechoLinha().toString());
		resumoViagem.setEmpresa(conexao.getTerceiroTrechoEmpresa());
		resumoViagem.setEmpresaId(conexao.getTerceiroTrechoEmpresaId());
		resumoViagem.setMarcaId(conexao.getTerceiroTrechoMarca());
		resumoViagem.setOrigem(conexao.getTerceiroTrechoOrigem().toString());
		resumoViagem.setDestino(conexao.getTerceiroTrechoDestino().toString());
		resumoViagem.setVende(conexao.isTerceiroTrechoVende());
		resumoViagem.setIsBpe(conexao.isTerceiroTrechoIsBpe());
		
		return resumoViagem;
	}
	
	public Boolean getBpe() {
		return bpe;
	}

	public void setBpe(Boolean bpe) {
		this.bpe = bpe;
	}

	public Integer getClasseServicoId() {
		return classeServicoId;
	}

	public void setClasseServicoId(Integer classeServicoId) {
		this.classeServicoId = classeServicoId;
	}

	public BigDecimal getPrecoFechadoOriginalConexao() {
		return precoFechadoOriginalConexao;
	}


	public void setPrecoFechadoOriginalConexao(
			BigDecimal precoFechadoOriginalConexao) {
		this.precoFechadoOriginalConexao = precoFechadoOriginalConexao;
	}


	public BigDecimal getPrecoFechadoConexao() {
		return precoFechadoConexao;
	}


	public void setPrecoFechadoConexao(BigDecimal precoFechadoConexao) {
		this.precoFechadoConexao = precoFechadoConexao;
	}


	public String getSeguro() {
		return seguro;
	}


	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}


	public Integer getRutaId() {
		return rutaId;
	}


	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}


	public Integer getMarcaId() {
		return marcaId;
	}


	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}


	public void setConexaoCruzeiro(ResumoViagem conexaoCruzeiro) {
		this.conexaoCruzeiro = conexaoCruzeiro;
	}


	/**
	 * Orders by the natural order of the Saida.getHora() values; a null saida on either side
	 * throws NullPointerException. Two services at the same hour compare as 0 while equals still
	 * tells them apart by corridaId.
	 */
	@Override
	public int compareTo(ResumoViagem obj) {
		return this.saida.getHora().compareTo(obj.saida.getHora());
	}

	public String getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(String corridaId) {
		this.corridaId = corridaId;
	}

	public String getAssentosLivres() {
		return assentosLivres;
	}

	public void setAssentosLivres(String assentosLivres) {
		this.assentosLivres = assentosLivres;
	}

	public Chegada getChegada() {
		return chegada;
	}

	public void setChegada(Chegada chegada) {
		this.chegada = chegada;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getGrupo() {
		return grupo;
	}
	
	/**
	 * Only delegates to setGrupo; no check is applied.
	 */
	public void setGrupoValid(String grupo) {
		this.setGrupo(grupo);
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public Saida getSaida() {
		return saida;
	}

	public void setSaida(Saida saida) {
		this.saida = saida;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}
	
	/**
	 * Stores the text as given; the connection factories pass each leg's run date here.
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Joins the parts with hyphens as given, without padding, so month "3" and day "7" stay one
	 * digit each; this path does not go through DateUtil like the typed constructors.
	 */
	public void setData(String ano, String mes, String dia) {
		this.data = ano + "-" + mes + "-" + dia;
	}

	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public String getPreco() {
		return preco;
	}
	
	/**
	 * No formatting here, unlike the typed constructors; the value set here is what getTarifa
	 * later parses, unless tarifa was already computed.
	 */
	public void setPreco(String preco) {
		this.preco = preco;
	}

	public Conexao getConexao() {
		return conexao;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}

	public String getSegurow2i() {
		return segurow2i;
	}

	public void setSegurow2i(String segurow2i) {
		this.segurow2i = segurow2i;
	}

	public String getDuracao() {
		return duracao;
	}

	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	public Boolean getVende() {
		return vende;
	}

	public void setVende(Boolean vende) {
		this.vende = vende;
	}

	public String getOrdenacao() {
		return ordenacao;
	}

	public void setOrdenacao(String ordenacao) {
		this.ordenacao = ordenacao;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * Shows only six fields, as stored strings, with null printed as "null".
	 */
	@Override
	public String toString() {
		return "ResumoViagem [servico=" + servico + ", preco=" + preco
				+ ", classe=" + classe + ", origem=" + origem + ", destino="
				+ destino + ", data=" + data + "]";
	}

	public String getAssentosTotal() {
		return assentosTotal;
	}

	public void setAssentosTotal(String assentosTotal) {
		this.assentosTotal = assentosTotal;
	}

	public Chegada getChegadaAuxiliar() {
		return chegadaAuxiliar;
	}


	public void setChegadaAuxiliar(Chegada chegadaAuxiliar) {
		this.chegadaAuxiliar = chegadaAuxiliar;
	}


	public String getPrecoAuxliar() {
		return precoAuxliar;
	}


	public void setPrecoAuxliar(String precoAuxliar) {
		this.precoAuxliar = precoAuxliar;
	}


	public ResumoViagem getConexaoCruzeiro() {
		return conexaoCruzeiro;
	}


	public String getDestinoAuxiliar() {
		return destinoAuxiliar;
	}


	public void setDestinoAuxiliar(String destinoAuxiliar) {
		this.destinoAuxiliar = destinoAuxiliar;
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


	public Integer getLocalidadeOrigemId() {
		return localidadeOrigemId;
	}


	public void setLocalidadeOrigemId(Integer localidadeOrigemId) {
		this.localidadeOrigemId = localidadeOrigemId;
	}


	public Integer getLocalidadeDestinoId() {
		return localidadeDestinoId;
	}


	public void setLocalidadeDestinoId(Integer localidadeDestinoId) {
		this.localidadeDestinoId = localidadeDestinoId;
	}


	public String getPrecoOriginal() {
		return precoOriginal;
	}


	public void setPrecoOriginal(String precoOriginal) {
		this.precoOriginal = precoOriginal;
	}


	/**
	 * Falls back to preco unless precoVolta is set and differs from the exact text "0"; the test
	 * is by string, so "0.00" is returned as is. Example: precoVolta null and preco "45.90" gives
	 * "45.90"; precoVolta "50.00" gives "50.00".
	 */
	public String getPrecoVolta() {
		if (precoVolta != null && !precoVolta.equals("0")) {
			return precoVolta;
		}
		return preco;
	}


	public void setPrecoVolta(String precoVolta) {
		this.precoVolta = precoVolta;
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

	public String getTituloPromocao() {
		return tituloPromocao;
	}

	public void setTituloPromocao(String tituloPromocao) {
		this.tituloPromocao = tituloPromocao;
	}

	public String getInformacaoDisponibilidade() {
		return informacaoDisponibilidade;
	}

	public void setInformacaoDisponibilidade(String informacaoDisponibilidade) {
		this.informacaoDisponibilidade = informacaoDisponibilidade;
	}

	public List<PromocaoGontijo> getListaValorPoltrona() {
		return listaValorPoltrona;
	}

	public void setListaValorPoltrona(List<PromocaoGontijo> listaValorPoltrona) {
		this.listaValorPoltrona = listaValorPoltrona;
	}

	/**
	 * Uses corridaId alone to match equals: a null id gives 31*1+0 = 31, otherwise 31 plus the
	 * string's hash, with int overflow wrapping.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((corridaId == null) ? 0 : corridaId.hashCode());
		return result;
	}

	/**
	 * Two summaries are equal when they are the same class and their corridaId strings match, both
	 * null counting as a match; every other field, price and date included, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResumoViagem other = (ResumoViagem) obj;
		if (corridaId == null) {
			if (other.corridaId != null)
				return false;
		} else if (!corridaId.equals(other.corridaId))
			return false;
		return true;
	}

	public String getValorPontosBilhete() {
		return valorPontosBilhete;
	}

	public void setValorPontosBilhete(String valorPontosBilhete) {
		this.valorPontosBilhete = valorPontosBilhete;
	}

	public String getDataHoraSaida() {
		return dataHoraSaida;
	}

	public void setDataHoraSaida(String dataHoraSaida) {
		this.dataHoraSaida = dataHoraSaida;
	}

	public String getDataHoraChegada() {
		return dataHoraChegada;
	}

	public void setDataHoraChegada(String dataHoraChegada) {
		this.dataHoraChegada = dataHoraChegada;
	}

	public Boolean getIsBpe() {
		return isBpe;
	}

	public void setIsBpe(Boolean isBpe) {
		this.isBpe = isBpe;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getLinhaPrefixo() {
		return linhaPrefixo;
	}

	public void setLinhaPrefixo(String linhaPrefixo) {
		this.linhaPrefixo = linhaPrefixo;
	}

	public String getClasseDescricao() {
		return classeDescricao;
	}

	public void setClasseDescricao(String classeDescricao) {
		this.classeDescricao = classeDescricao;
	}

	public Float getKm() {
		return km;
	}

	public void setKm(Float km) {
		this.km = km;
	}

	/**
	 * Computes tarifa on the first read and keeps it; to recompute after changing preco or fees,
	 * call setTarifa() or setTarifa(null) first.
	 */
	public BigDecimal getTarifa() {
		if (tarifa == null) {
			setTarifa();
		}
		
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	
	/**
	 * Net fare is preco minus vlrOutros, vlrSeguro, vlrPedagio and vlrTaxaEmbarque, with each null
	 * fee counted as zero. Example: preco "100.00", vlrOutros null, vlrSeguro 2.50, vlrPedagio
	 * 5.00, vlrTaxaEmbarque 7.50 gives 100.00 - 0 - 2.50 - 5.00 - 7.50 = 85.00. The result is not
	 * rounded and can be negative.
	 */
	public void setTarifa() {
		// A null, empty or blank preco gives a zero fare without parsing; any other text is parsed
		// and throws NumberFormatException unless it is a plain decimal such as "12.50".
		if (isNull(this.getPreco())) {
			this.tarifa = new BigDecimal(0);
		} else {
			this.tarifa = ifNullRerturnZero(this.getPreco())
				.subtract(ifNullRerturnZero(this.getVlrOutros()))
				.subtract(ifNullRerturnZero(this.getVlrSeguro()))
				.subtract(ifNullRerturnZero(this.getVlrPedagio()))
				.subtract(ifNullRerturnZero(this.getVlrTaxaEmbarque()));
		}
	}
	
	/**
	 * Treats null, empty and whitespace-only text alike, so "  " counts as absent.
	 */
	private boolean isNull(String value) {
		return (value == null || "".equals(value.trim()));
	}
	
	/**
	 * Parses with the BigDecimal(String) constructor, which keeps the input's scale, so "85.5"
	 * stays at one decimal place.
	 */
	private BigDecimal ifNullRerturnZero(String value) {
		if (isNull(value)) {
			return new BigDecimal(0);
		}
		
		return new BigDecimal(value);
	}

	/**
	 * Public overload for the BigDecimal fees; a non-null value is returned as the same instance.
	 */
	public BigDecimal ifNullRerturnZero(BigDecimal value) {
		if (value == null) {
			return new BigDecimal(0);
		}
		
		return value;
	}

	public BigDecimal getVlrTaxaEmbarque() {
		return vlrTaxaEmbarque;
	}

	public void setVlrTaxaEmbarque(BigDecimal vlrTaxaEmbarque) {
		this.vlrTaxaEmbarque = vlrTaxaEmbarque;
	}

	public BigDecimal getVlrPedagio() {
		return vlrPedagio;
	}

	public void setVlrPedagio(BigDecimal vlrPedagio) {
		this.vlrPedagio = vlrPedagio;
	}

	public BigDecimal getVlrSeguro() {
		return vlrSeguro;
	}

	public void setVlrSeguro(BigDecimal vlrSeguro) {
		this.vlrSeguro = vlrSeguro;
	}

	public BigDecimal getVlrOutros() {
		return vlrOutros;
	}

	public void setVlrOutros(BigDecimal vlrOutros) {
		this.vlrOutros = vlrOutros;
	}

	public Boolean isServicoMyRota() {
		return isServicoMyRota;
	}

	public void setServicoMyRota(Boolean isServicoMyRota) {
		this.isServicoMyRota = isServicoMyRota;
	}

	public Boolean getIsExibeMensagemGadotti() {
		return isExibeMensagemGadotti;
	}

	public void setIsExibeMensagemGadotti(Boolean isExibeMensagemGadotti) {
		this.isExibeMensagemGadotti = isExibeMensagemGadotti;
	}

	public String getMarcaNome() {
		return marcaNome;
	}

	public void setMarcaNome(String marcaNome) {
		this.marcaNome = marcaNome;
	}

	public Integer getOrigemConexao() {
		return origemConexao;
	}

	public void setOrigemConexao(Integer origemConexao) {
		this.origemConexao = origemConexao;
	}

	public Integer getDestinoConexao() {
		return destinoConexao;
	}

	public void setDestinoConexao(Integer destinoConexao) {
		this.destinoConexao = destinoConexao;
	}

	/**
	 * Returns the wrapper as stored, which may be null; unboxing it in a condition would throw
	 * NullPointerException.
	 */
	public Boolean isServicoBloqueadoPorRota() {
		return isServicoBloqueadoPorRota;
	}

	public void setServicoBloqueadoPorRota(Boolean isServicoBloqueadoPorRota) {
		this.isServicoBloqueadoPorRota = isServicoBloqueadoPorRota;
	}

	public Boolean getIsFlexBus() {
		return isFlexBus;
	}

	/**
	 * Unboxes to a primitive and reboxes, so a null argument is stored as false.
	 */
	public void setIsFlexBus(Boolean isFlexBus) {
		this.isFlexBus = (isFlexBus == null) ? false : isFlexBus.booleanValue();
	}

	public Integer getStatusFlexBus() {
		return statusFlexBus;
	}

	public void setStatusFlexBus(Integer statusFlexBus) {
		this.statusFlexBus = statusFlexBus;
	}

	public Boolean isReservaFlexBusAberta() {
		return isReservaFlexBusAberta;
	}

	public void setIsReservaFlexBusAberta(Boolean isReservaFlexBusAberta) {
		this.isReservaFlexBusAberta = isReservaFlexBusAberta;
	}

	public Integer getGrupoCorridas() {
		return grupoCorridas;
	}

	public void setGrupoCorridas(Integer grupoCorridas) {
		this.grupoCorridas = grupoCorridas;
	}

	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public Boolean getIsServicoProximaData() {
		return isServicoProximaData;
	}

	public void setIsServicoProximaData(Boolean isServicoProximaData) {
		this.isServicoProximaData = isServicoProximaData;
	}

	public int getClasseNivel() {
		return classeNivel;
	}

	public void setClasseNivel(int classeNivel) {
		this.classeNivel = classeNivel;
	}

	public boolean getIsServicoFavorito() {
		return isServicoFavorito;
	}

	public void setIsServicoFavorito(boolean isServicoFavorito) {
		this.isServicoFavorito = isServicoFavorito;
	}

	public Boolean getIsServicoBloqueadoPorClasse() {
		return isServicoBloqueadoPorClasse;
	}

	public void setIsServicoBloqueadoPorClasse(Boolean isServicoBloqueadoPorClasse) {
		this.isServicoBloqueadoPorClasse = isServicoBloqueadoPorClasse;
	}
}
