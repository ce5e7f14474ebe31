/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the coupon sent to be printed; its declared fields are the JSON sent. */
package br.com.lanbemex.centralemissao.transporte;

import java.math.BigDecimal;

/**
 * Setters store the argument as given, with no check or conversion, and nothing else happens. Item
 * groups (Outros, Pedagio, Seguro, Tarifa, Taxa) and valor fields are Strings;
 * categoriaGrupoDesconto, porcDescuento, precioCompleto, the formasPago values and totalDevolver
 * are BigDecimal; int fields start at 0, Integer and Boolean ones at null. Every item field, the
 * formasPago fields, empresaECF, data, hora, rg, url and some others have only a setter, so they
 * cannot be read back here. Look-alike pairs such as tipoPassagem and tipopassagem, or numServico
 * (String) and numeroServico (Integer), are separate fields: setting one leaves the other unset.
 */
public class CupomFiscalEmbarque {
	private String agencia;
	private String bilhete;
	private String categoriaGrupoCodigo;
	private BigDecimal categoriaGrupoDesconto;
	private String categoriaGrupoDescontoOTR;
	private String categoriaGrupoDescontoPEA;
	private String categoriaGrupoDescontoSEG;
	private String categoriaGrupoDescontoTAR;
	private String categoriaGrupoDescontoTAX;
	private String categoriaGrupoDescricao;
	private String categoriaGrupoDescricao2;
	private String categoriaGrupoDescricao3;
	private int categoriaGrupoQuantidadeMinima;
	private int categoriaGrupoQuantidadeMinimaDto;
	private String categoriaGrupoResolucaoIdoso;
	private String categoriaGrupoSequencia;
	private String categoriaGrupoTipoDesconto;
	private String ccfReimpressao;
	private String claseDescricao;
	private String classe;
	private String codClasseServicio;
	private String codDescontoReimpressao;
	private String codDestino;
	private String codOrigem;
	private String codigoCliente;
	private String cooAhve;
	private String cooBilhetePassagemReimpressao;
	private String cveEstadoDestino;
	private String cveEstadoOrigem;
	private String dadosFiscalCNPJ;
	private String dadosFiscalEndereco;
	private String dadosFiscalInscricaoEstadual;
	private String dadosFiscalInscricaoMunicipal;
	private String dadosFiscalRazaoSocial;
	private String dadosFiscalTelefone;
	private String data;
	private String dataHoraViagem;
	private String dataServico;
	private String dataVenda;
	private String dataViagem;
	private String datahoraEmissaoReimpressao;
	private String datahoravenda;
	private String descDocTipo;
	private String descDocTipo2;
	private String descFormaPago1;
	private String descLinha;
	private String descTelefone;
	private String destino;
	private String embarque;
	private int empresaECF;
	private String endereco;
	private Integer formaPago;
	private String formasPago1Descricao;
	private BigDecimal formasPago1Valor;
	private String formasPago2Descricao;
	private BigDecimal formasPago2Valor;
	private String formasPago3Descricao;
	private BigDecimal formasPago3Valor;
	private String hora;
	private String icms;
	private Boolean isSegundaVia;
	private String itemOutrosAliquota;
	private String itemOutrosCodigo;
	private String itemOutrosCodigoProduto;
	private String itemOutrosDescricao;
	private String itemOutrosQuantidade;
	private String itemOutrosTipoDesconto;
	private String itemOutrosTipoQuantidade;
	private String itemOutrosTotalizadorParcial;
	private String itemOutrosValorDesconto;
	private String itemOutrosValorUnitario;
	private String itemPedagioAliquota;
	private String itemPedagioCodigo;
	private String itemPedagioCodigoProduto;
	private String itemPedagioDescricao;
	private String itemPedagioQuantidade;
	private String itemPedagioTipoDesconto;
	private String itemPedagioTipoQuantidade;
	private String itemPedagioTotalizadorParcial;
	private String itemPedagioValorDesconto;
	private String itemPedagioValorUnitario;
	private String itemSeguroAliquota;
	private String itemSeguroCodigo;
	private String itemSeguroCodigoProduto;
	private String itemSeguroDescricao;
	private String itemSeguroQuantidade;
	private String itemSeguroTipoDesconto;
	private String itemSeguroTipoQuantidade;
	private String itemSeguroTotalizadorParcial;
	private String itemSeguroValorDesconto;
	private String itemSeguroValorUnitario;
	private String itemTarifaAliquota;
	private String itemTarifaCodigo;
	private String itemTarifaCodigoProduto;
	private String itemTarifaDescricao;
	private String itemTarifaQuantidade;
	private String itemTarifaTipoDesconto;
	private String itemTarifaTipoQuantidade;
	private String itemTarifaTotalizadorParcial;
	private String itemTarifaValorDesconto;
	private String itemTarifaValorUnitario;
	private String itemTaxaAliquota;
	private String itemTaxaCodigo;
	private String itemTaxaCodigoProduto;
	private String itemTaxaDescricao;
	private String itemTaxaQuantidade;
	private String itemTaxaTipoDesconto;
	private String itemTaxaTipoQuantidade;
	private String itemTaxaTotalizadorParcial;
	private String itemTaxaValorDesconto;
	private String itemTaxaValorUnitario;
	private String linha;
	private String manualSerie;
	private String manualSubSerie;
	private String nome;
	private String numDoc;
	private String numDoc2;
	private String numFidelidade;
	private String numPassagem;
	private String numServico;
	private String numeroEmbarcada;
	private String numeroPassagem;
	private Integer numeroServico;
	private String outrosTributos;
	private String plataforma;
	private String poltrona;
	private BigDecimal porcDescuento;
	private BigDecimal precioCompleto;
	private String prefixo;
	private String rg;
	private String servico;
	private String tarifaOriginalAlias;
	private Boolean tarifaPromocional;
	private String tipoPassagem;
	private String tipoServico;
	private String tipoViagem;
	private String tipopassagem;
	private BigDecimal totalDevolver;
	private String tributoOutros;
	private String url;
	private String usuario;
	private String valorOutros;
	private String valorPedagio;
	private String valorSeguro;
	private String valorTarifa;
	private String valorTaxaEmbarque;

	public String getAgencia() { return agencia; }
	public void setAgencia(String agencia) { this.agencia = agencia; }
	public String getBilhete() { return bilhete; }
	public void setBilhete(String bilhete) { this.bilhete = bilhete; }
	public String getCategoriaGrupoCodigo() { return categoriaGrupoCodigo; }
	public void setCategoriaGrupoCodigo(String categoriaGrupoCodigo) { this.categoriaGrupoCodigo = categoriaGrupoCodigo; }
	public BigDecimal getCategoriaGrupoDesconto() { return categoriaGrupoDesconto; }
	public void setCategoriaGrupoDesconto(BigDecimal categoriaGrupoDesconto) { this.categoriaGrupoDesconto = categoriaGrupoDesconto; }
	public String getCategoriaGrupoDescontoOTR() { return categoriaGrupoDescontoOTR; }
	public void setCategoriaGrupoDescontoOTR(String categoriaGrupoDescontoOTR) { this.categoriaGrupoDescontoOTR = categoriaGrupoDescontoOTR; }
	public String getCategoriaGrupoDescontoPEA() { return categoriaGrupoDescontoPEA; }
	public void setCategoriaGrupoDescontoPEA(String categoriaGrupoDescontoPEA) { this.categoriaGrupoDescontoPEA = categoriaGrupoDescontoPEA; }
	public String getCategoriaGrupoDescontoSEG() { return categoriaGrupoDescontoSEG; }
	public void setCategoriaGrupoDescontoSEG(String categoriaGrupoDescontoSEG) { this.categoriaGrupoDescontoSEG = categoriaGrupoDescontoSEG; }
	public String getCategoriaGrupoDescontoTAR() { return categoriaGrupoDescontoTAR; }
	public void setCategoriaGrupoDescontoTAR(String categoriaGrupoDescontoTAR) { this.categoriaGrupoDescontoTAR = categoriaGrupoDescontoTAR; }
	public String getCategoriaGrupoDescontoTAX() { return categoriaGrupoDescontoTAX; }
	public void setCategoriaGrupoDescontoTAX(String categoriaGrupoDescontoTAX) { this.categoriaGrupoDescontoTAX = categoriaGrupoDescontoTAX; }
	public String getCategoriaGrupoDescricao() { return categoriaGrupoDescricao; }
	public void setCategoriaGrupoDescricao(String categoriaGrupoDescricao) { this.categoriaGrupoDescricao = categoriaGrupoDescricao; }
	public String getCategoriaGrupoDescricao2() { return categoriaGrupoDescricao2; }
	public void setCategoriaGrupoDescricao2(String categoriaGrupoDescricao2) { this.categoriaGrupoDescricao2 = categoriaGrupoDescricao2; }
	public String getCategoriaGrupoDescricao3() { return categoriaGrupoDescricao3; }
	public void setCategoriaGrupoDescricao3(String categoriaGrupoDescricao3) { this.categoriaGrupoDescricao3 = categoriaGrupoDescricao3; }
	public int getCategoriaGrupoQuantidadeMinima() { return categoriaGrupoQuantidadeMinima; }
	public void setCategoriaGrupoQuantidadeMinima(int categoriaGrupoQuantidadeMinima) { this.categoriaGrupoQuantidadeMinima = categoriaGrupoQuantidadeMinima; }
	public int getCategoriaGrupoQuantidadeMinimaDto() { return categoriaGrupoQuantidadeMinimaDto; }
	public void setCategoriaGrupoQuantidadeMinimaDto(int categoriaGrupoQuantidadeMinimaDto) { this.categoriaGrupoQuantidadeMinimaDto = categoriaGrupoQuantidadeMinimaDto; }
	public String getCategoriaGrupoResolucaoIdoso() { return categoriaGrupoResolucaoIdoso; }
	public void setCategoriaGrupoResolucaoIdoso(String categoriaGrupoResolucaoIdoso) { this.categoriaGrupoResolucaoIdoso = categoriaGrupoResolucaoIdoso; }
	public String getCategoriaGrupoSequencia() { return categoriaGrupoSequencia; }
	public void setCategoriaGrupoSequencia(String categoriaGrupoSequencia) { this.categoriaGrupoSequencia = categoriaGrupoSequencia; }
	public String getCategoriaGrupoTipoDesconto() { return categoriaGrupoTipoDesconto; }
	public void setCategoriaGrupoTipoDesconto(String categoriaGrupoTipoDesconto) { this.categoriaGrupoTipoDesconto = categoriaGrupoTipoDesconto; }
	public String getCcfReimpressao() { return ccfReimpressao; }
	public void setCcfReimpressao(String ccfReimpressao) { this.ccfReimpressao = ccfReimpressao; }
	public void setClaseDescricao(String claseDescricao) { this.claseDescricao = claseDescricao; }
	public String getClasse() { return classe; }
	public void setClasse(String classe) { this.classe = classe; }
	public void setCodClasseServicio(String codClasseServicio) { this.codClasseServicio = codClasseServicio; }
	public String getCodDescontoReimpressao() { return codDescontoReimpressao; }
	public void setCodDescontoReimpressao(String codDescontoReimpressao) { this.codDescontoReimpressao = codDescontoReimpressao; }
	public String getCodDestino() { return codDestino; }
	public void setCodDestino(String codDestino) { this.codDestino = codDestino; }
	public String getCodOrigem() { return codOrigem; }
	public void setCodOrigem(String codOrigem) { this.codOrigem = codOrigem; }
	public void setCodigoCliente(String codigoCliente) { this.codigoCliente = codigoCliente; }
	public String getCooAhve() { return cooAhve; }
	public void setCooAhve(String cooAhve) { this.cooAhve = cooAhve; }
	public String getCooBilhetePassagemReimpressao() { return cooBilhetePassagemReimpressao; }
	public void setCooBilhetePassagemReimpressao(String cooBilhetePassagemReimpressao) { this.cooBilhetePassagemReimpressao = cooBilhetePassagemReimpressao; }
	public String getCveEstadoDestino() { return cveEstadoDestino; }
	public void setCveEstadoDestino(String cveEstadoDestino) { this.cveEstadoDestino = cveEstadoDestino; }
	public String getCveEstadoOrigem() { return cveEstadoOrigem; }
	public void setCveEstadoOrigem(String cveEstadoOrigem) { this.cveEstadoOrigem = cveEstadoOrigem; }
	public String getDadosFiscalCNPJ() { return dadosFiscalCNPJ; }
	public void setDadosFiscalCNPJ(String dadosFiscalCNPJ) { this.dadosFiscalCNPJ = dadosFiscalCNPJ; }
	public String getDadosFiscalEndereco() { return dadosFiscalEndereco; }
	public void setDadosFiscalEndereco(String dadosFiscalEndereco) { this.dadosFiscalEndereco = dadosFiscalEndereco; }
	public String getDadosFiscalInscricaoEstadual() { return dadosFiscalInscricaoEstadual; }
	public void setDadosFiscalInscricaoEstadual(String dadosFiscalInscricaoEstadual) { this.dadosFiscalInscricaoEstadual = dadosFiscalInscricaoEstadual; }
	public String getDadosFiscalInscricaoMunicipal() { return dadosFiscalInscricaoMunicipal; }
	public void setDadosFiscalInscricaoMunicipal(String dadosFiscalInscricaoMunicipal) { this.dadosFiscalInscricaoMunicipal = dadosFiscalInscricaoMunicipal; }
	public String getDadosFiscalRazaoSocial() { return dadosFiscalRazaoSocial; }
	public void setDadosFiscalRazaoSocial(String dadosFiscalRazaoSocial) { this.dadosFiscalRazaoSocial = dadosFiscalRazaoSocial; }
	public String getDadosFiscalTelefone() { return dadosFiscalTelefone; }
	public void setDadosFiscalTelefone(String dadosFiscalTelefone) { this.dadosFiscalTelefone = dadosFiscalTelefone; }
	public void setData(String data) { this.data = data; }
	public String getDataHoraViagem() { return dataHoraViagem; }
	public void setDataHoraViagem(String dataHoraViagem) { this.dataHoraViagem = dataHoraViagem; }
	public String getDataServico() { return dataServico; }
	public void setDataServico(String dataServico) { this.dataServico = dataServico; }
	public String getDataVenda() { return dataVenda; }
	public void setDataVenda(String dataVenda) { this.dataVenda = dataVenda; }
	public void setDataViagem(String dataViagem) { this.dataViagem = dataViagem; }
	public String getDatahoraEmissaoReimpressao() { return datahoraEmissaoReimpressao; }
	public void setDatahoraEmissaoReimpressao(String datahoraEmissaoReimpressao) { this.datahoraEmissaoReimpressao = datahoraEmissaoReimpressao; }
	public String getDatahoravenda() { return datahoravenda; }
	public void setDatahoravenda(String datahoravenda) { this.datahoravenda = datahoravenda; }
	public String getDescDocTipo() { return descDocTipo; }
	public void setDescDocTipo(String descDocTipo) { this.descDocTipo = descDocTipo; }
	public String getDescDocTipo2() { return descDocTipo2; }
	public void setDescDocTipo2(String descDocTipo2) { this.descDocTipo2 = descDocTipo2; }
	public String getDescFormaPago1() { return descFormaPago1; }
	public void setDescFormaPago1(String descFormaPago1) { this.descFormaPago1 = descFormaPago1; }
	public String getDescLinha() { return descLinha; }
	public void setDescLinha(String descLinha) { this.descLinha = descLinha; }
	public String getDescTelefone() { return descTelefone; }
	public void setDescTelefone(String descTelefone) { this.descTelefone = descTelefone; }
	public String getDestino() { return destino; }
	public void setDestino(String destino) { this.destino = destino; }
	public String getEmbarque() { return embarque; }
	public void setEmbarque(String embarque) { this.embarque = embarque; }
	public void setEmpresaECF(int empresaECF) { this.empresaECF = empresaECF; }
	public void setEndereco(String endereco) { this.endereco = endereco; }
	public Integer getFormaPago() { return formaPago; }
	public void setFormaPago(Integer formaPago) { this.formaPago = formaPago; }
	public void setFormasPago1Descricao(String formasPago1Descricao) { this.formasPago1Descricao = formasPago1Descricao; }
	public void setFormasPago1Valor(BigDecimal formasPago1Valor) { this.formasPago1Valor = formasPago1Valor; }
	public void setFormasPago2Descricao(String formasPago2Descricao) { this.formasPago2Descricao = formasPago2Descricao; }
	public void setFormasPago2Valor(BigDecimal formasPago2Valor) { this.formasPago2Valor = formasPago2Valor; }
	public void setFormasPago3Descricao(String formasPago3Descricao) { this.formasPago3Descricao = formasPago3Descricao; }
	public void setFormasPago3Valor(BigDecimal formasPago3Valor) { this.formasPago3Valor = formasPago3Valor; }
	public void setHora(String hora) { this.hora = hora; }
	public String getIcms() { return icms; }
	public void setIcms(String icms) { this.icms = icms; }
	public Boolean getIsSegundaVia() { return isSegundaVia; }
	public void setIsSegundaVia(Boolean isSegundaVia) { this.isSegundaVia = isSegundaVia; }
	public void setItemOutrosAliquota(String itemOutrosAliquota) { this.itemOutrosAliquota = itemOutrosAliquota; }
	public void setItemOutrosCodigo(String itemOutrosCodigo) { this.itemOutrosCodigo = itemOutrosCodigo; }
	public void setItemOutrosCodigoProduto(String itemOutrosCodigoProduto) { this.itemOutrosCodigoProduto = itemOutrosCodigoProduto; }
	public void setItemOutrosDescricao(String itemOutrosDescricao) { this.itemOutrosDescricao = itemOutrosDescricao; }
	public void setItemOutrosQuantidade(String itemOutrosQuantidade) { this.itemOutrosQuantidade = itemOutrosQuantidade; }
	public void setItemOutrosTipoDesconto(String itemOutrosTipoDesconto) { this.itemOutrosTipoDesconto = itemOutrosTipoDesconto; }
	public void setItemOutrosTipoQuantidade(String itemOutrosTipoQuantidade) { this.itemOutrosTipoQuantidade = itemOutrosTipoQuantidade; }
	public void setItemOutrosTotalizadorParcial(String itemOutrosTotalizadorParcial) { this.itemOutrosTotalizadorParcial = itemOutrosTotalizadorParcial; }
	public void setItemOutrosValorDesconto(String itemOutrosValorDesconto) { this.itemOutrosValorDesconto = itemOutrosValorDesconto; }
	public void setItemOutrosValorUnitario(String itemOutrosValorUnitario) { this.itemOutrosValorUnitario = itemOutrosValorUnitario; }
	public void setItemPedagioAliquota(String itemPedagioAliquota) { this.itemPedagioAliquota = itemPedagioAliquota; }
	public void setItemPedagioCodigo(String itemPedagioCodigo) { this.itemPedagioCodigo = itemPedagioCodigo; }
	public void setItemPedagioCodigoProduto(String itemPedagioCodigoProduto) { this.itemPedagioCodigoProduto = itemPedagioCodigoProduto; }
	public void setItemPedagioDescricao(String itemPedagioDescricao) { this.itemPedagioDescricao = itemPedagioDescricao; }
	public void setItemPedagioQuantidade(String itemPedagioQuantidade) { this.itemPedagioQuantidade = itemPedagioQuantidade; }
	public void setItemPedagioTipoDesconto(String itemPedagioTipoDesconto) { this.itemPedagioTipoDesconto = itemPedagioTipoDesconto; }
	public void setItemPedagioTipoQuantidade(String itemPedagioTipoQuantidade) { this.itemPedagioTipoQuantidade = itemPedagioTipoQuantidade; }
	public void setItemPedagioTotalizadorParcial(String itemPedagioTotalizadorParcial) { this.itemPedagioTotalizadorParcial = itemPedagioTotalizadorParcial; }
	public void setItemPedagioValorDesconto(String itemPedagioValorDesconto) { this.itemPedagioValorDesconto = itemPedagioValorDesconto; }
	public void setItemPedagioValorUnitario(String itemPedagioValorUnitario) { this.itemPedagioValorUnitario = itemPedagioValorUnitario; }
	public void setItemSeguroAliquota(String itemSeguroAliquota) { this.itemSeguroAliquota = itemSeguroAliquota; }
	public void setItemSeguroCodigo(String itemSeguroCodigo) { this.itemSeguroCodigo = itemSeguroCodigo; }
	public void setItemSeguroCodigoProduto(String itemSeguroCodigoProduto) { this.itemSeguroCodigoProduto = itemSeguroCodigoProduto; }
	public void setItemSeguroDescricao(String itemSeguroDescricao) { this.itemSeguroDescricao = itemSeguroDescricao; }
	public void setItemSeguroQuantidade(String itemSeguroQuantidade) { this.itemSeguroQuantidade = itemSeguroQuantidade; }
	public void setItemSeguroTipoDesconto(String itemSeguroTipoDesconto) { this.itemSeguroTipoDesconto = itemSeguroTipoDesconto; }
	public void setItemSeguroTipoQuantidade(String itemSeguroTipoQuantidade) { this.itemSeguroTipoQuantidade = itemSeguroTipoQuantidade; }
	public void setItemSeguroTotalizadorParcial(String itemSeguroTotalizadorParcial) { this.itemSeguroTotalizadorParcial = itemSeguroTotalizadorParcial; }
	public void setItemSeguroValorDesconto(String itemSeguroValorDesconto) { this.itemSeguroValorDesconto = itemSeguroValorDesconto; }
	public void setItemSeguroValorUnitario(String itemSeguroValorUnitario) { this.itemSeguroValorUnitario = itemSeguroValorUnitario; }
	public void setItemTarifaAliquota(String itemTarifaAliquota) { this.itemTarifaAliquota = itemTarifaAliquota; }
	public void setItemTarifaCodigo(String itemTarifaCodigo) { this.itemTarifaCodigo = itemTarifaCodigo; }
	public void setItemTarifaCodigoProduto(String itemTarifaCodigoProduto) { this.itemTarifaCodigoProduto = itemTarifaCodigoProduto; }
	public void setItemTarifaDescricao(String itemTarifaDescricao) { this.itemTarifaDescricao = itemTarifaDescricao; }
	public void setItemTarifaQuantidade(String itemTarifaQuantidade) { this.itemTarifaQuantidade = itemTarifaQuantidade; }
	public void setItemTarifaTipoDesconto(String itemTarifaTipoDesconto) { this.itemTarifaTipoDesconto = itemTarifaTipoDesconto; }
	public void setItemTarifaTipoQuantidade(String itemTarifaTipoQuantidade) { this.itemTarifaTipoQuantidade = itemTarifaTipoQuantidade; }
	public void setItemTarifaTotalizadorParcial(String itemTarifaTotalizadorParcial) { this.itemTarifaTotalizadorParcial = itemTarifaTotalizadorParcial; }
	public void setItemTarifaValorDesconto(String itemTarifaValorDesconto) { this.itemTarifaValorDesconto = itemTarifaValorDesconto; }
	public void setItemTarifaValorUnitario(String itemTarifaValorUnitario) { this.itemTarifaValorUnitario = itemTarifaValorUnitario; }
	public void setItemTaxaAliquota(String itemTaxaAliquota) { this.itemTaxaAliquota = itemTaxaAliquota; }
	public void setItemTaxaCodigo(String itemTaxaCodigo) { this.itemTaxaCodigo = itemTaxaCodigo; }
	public void setItemTaxaCodigoProduto(String itemTaxaCodigoProduto) { this.itemTaxaCodigoProduto = itemTaxaCodigoProduto; }
	public void setItemTaxaDescricao(String itemTaxaDescricao) { this.itemTaxaDescricao = itemTaxaDescricao; }
	public void setItemTaxaQuantidade(String itemTaxaQuantidade) { this.itemTaxaQuantidade = itemTaxaQuantidade; }
	public void setItemTaxaTipoDesconto(String itemTaxaTipoDesconto) { this.itemTaxaTipoDesconto = itemTaxaTipoDesconto; }
	public void setItemTaxaTipoQuantidade(String itemTaxaTipoQuantidade) { this.itemTaxaTipoQuantidade = itemTaxaTipoQuantidade; }
	public void setItemTaxaTotalizadorParcial(String itemTaxaTotalizadorParcial) { this.itemTaxaTotalizadorParcial = itemTaxaTotalizadorParcial; }
	public void setItemTaxaValorDesconto(String itemTaxaValorDesconto) { this.itemTaxaValorDesconto = itemTaxaValorDesconto; }
	public void setItemTaxaValorUnitario(String itemTaxaValorUnitario) { this.itemTaxaValorUnitario = itemTaxaValorUnitario; }
	public String getLinha() { return linha; }
	public void setLinha(String linha) { this.linha = linha; }
	public String getManualSerie() { return manualSerie; }
	public void setManualSerie(String manualSerie) { this.manualSerie = manualSerie; }
	public String getManualSubSerie() { return manualSubSerie; }
	public void setManualSubSerie(String manualSubSerie) { this.manualSubSerie = manualSubSerie; }
	public String getNome() { return nome; }
	public void setNome(String nome) { this.nome = nome; }
	public String getNumDoc() { return numDoc; }
	public void setNumDoc(String numDoc) { this.numDoc = numDoc; }
	public String getNumDoc2() { return numDoc2; }
	public void setNumDoc2(String numDoc2) { this.numDoc2 = numDoc2; }
	public String getNumFidelidade() { return numFidelidade; }
	public void setNumFidelidade(String numFidelidade) { this.numFidelidade = numFidelidade; }
	public String getNumPassagem() { return numPassagem; }
	public void setNumPassagem(String numPassagem) { this.numPassagem = numPassagem; }
	public String getNumServico() { return numServico; }
	public void setNumServico(String numServico) { this.numServico = numServico; }
	public String getNumeroEmbarcada() { return numeroEmbarcada; }
	public void setNumeroEmbarcada(String numeroEmbarcada) { this.numeroEmbarcada = numeroEmbarcada; }
	public void setNumeroPassagem(String numeroPassagem) { this.numeroPassagem = numeroPassagem; }
	public void setNumeroServico(Integer numeroServico) { this.numeroServico = numeroServico; }
	public String getOutrosTributos() { return outrosTributos; }
	public void setOutrosTributos(String outrosTributos) { this.outrosTributos = outrosTributos; }
	public String getPlataforma() { return plataforma; }
	public void setPlataforma(String plataforma) { this.plataforma = plataforma; }
	public String getPoltrona() { return poltrona; }
	public void setPoltrona(String poltrona) { this.poltrona = poltrona; }
	public BigDecimal getPorcDescuento() { return porcDescuento; }
	public void setPorcDescuento(BigDecimal porcDescuento) { this.porcDescuento = porcDescuento; }
	public BigDecimal getPrecioCompleto() { return precioCompleto; }
	public void setPrecioCompleto(BigDecimal precioCompleto) { this.precioCompleto = precioCompleto; }
	public String getPrefixo() { return prefixo; }
	public void setPrefixo(String prefixo) { this.prefixo = prefixo; }
	public void setRg(String rg) { this.rg = rg; }
	public String getServico() { return servico; }
	public void setServico(String servico) { this.servico = servico; }
	public String getTarifaOriginalAlias() { return tarifaOriginalAlias; }
	public void setTarifaOriginalAlias(String tarifaOriginalAlias) { this.tarifaOriginalAlias = tarifaOriginalAlias; }
	public Boolean getTarifaPromocional() { return tarifaPromocional; }
	public void setTarifaPromocional(Boolean tarifaPromocional) { this.tarifaPromocional = tarifaPromocional; }
	public String getTipoPassagem() { return tipoPassagem; }
	public void setTipoPassagem(String tipoPassagem) { this.tipoPassagem = tipoPassagem; }
	public String getTipoServico() { return tipoServico; }
	public void setTipoServico(String tipoServico) { this.tipoServico = tipoServico; }
	public String getTipoViagem() { return tipoViagem; }
	public void setTipoViagem(String tipoViagem) { this.tipoViagem = tipoViagem; }
	public void setTipopassagem(String tipopassagem) { this.tipopassagem = tipopassagem; }
	public void setTotalDevolver(BigDecimal totalDevolver) { this.totalDevolver = totalDevolver; }
	public String getTributoOutros() { return tributoOutros; }
	public void setTributoOutros(String tributoOutros) { this.tributoOutros = tributoOutros; }
	public void setUrl(String url) { this.url = url; }
	public String getUsuario() { return usuario; }
	public void setUsuario(String usuario) { this.usuario = usuario; }
	public String getValorOutros() { return valorOutros; }
	public void setValorOutros(String valorOutros) { this.valorOutros = valorOutros; }
	public String getValorPedagio() { return valorPedagio; }
	public void setValorPedagio(String valorPedagio) { this.valorPedagio = valorPedagio; }
	public String getValorSeguro() { return valorSeguro; }
	public void setValorSeguro(String valorSeguro) { this.valorSeguro = valorSeguro; }
	public String getValorTarifa() { return valorTarifa; }
	public void setValorTarifa(String valorTarifa) { this.valorTarifa = valorTarifa; }
	public String getValorTaxaEmbarque() { return valorTaxaEmbarque; }
	public void setValorTaxaEmbarque(String valorTaxaEmbarque) { this.valorTaxaEmbarque = valorTaxaEmbarque; }
}
