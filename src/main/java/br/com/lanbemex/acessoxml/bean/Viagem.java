/*
 * Holds everything known about a single trip as a mutable bean: route and city names, date and
 * time strings, service, company, price, a breakdown of amounts, an error flag and message, and
 * links used for connections. The full constructor fills a subset and sets defaults: the vehicle
 * type comes from a numeric code, extra and the service message are empty, and the currency is
 * "R$". Every other field starts null or false. A few getters replace null with a default so
 * callers can compute without checks, while the rest, including getImporteTarifa, return fields
 * exactly as stored. Nothing is validated, and no method depends on another being called first.
 */
package br.com.lanbemex.acessoxml.bean;

import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.InfoOrgaoConcedente;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Viagem {
    private String origem;
    private String destino;
    private String cidadeOrigem;
    private String cidadeDestino;
    private String auxDestino;
    private String data;
    private String servico;
    private String grupo;
    private String extra;

    private Saida saida;
    private Chegada chegada;

    private String empresa;
    private String empresaSigla;
    private String empresaCod;
    private Integer empresaTotalBusId;
    private String mensagemservico;
    private String moeda;
    private String preco;

    private String linha;
    private String linhaDescricao;
    private String orgao;
    private String segurow2i;
    private String segurow2iId;
    private String segurow2iKm;

    private String pricingAplicado;

    private Layout layout;

    private Integer categoriaId;

    /**
     * These amounts stay null until set. The getters for outros, pedagio and seguro turn null into
     * BigDecimal.ZERO, the tarifa getter does not, and the taxa de embarque getter also depends on
     * isNaoCobrarTaxaEmbarque.
     */
    private BigDecimal importeOutros;
    private BigDecimal importePedagio;
    private BigDecimal importeSeguro;
    private BigDecimal importeTarifa;
    private BigDecimal importeTaxaEmbarque;

    private EstudanteTotalBus estudanteTotalBus;

    private boolean erro;
    private String mensagemErro;

    /**
     * The connection fields are plain strings stored as given; nothing here checks that
     * idControleConexao, grupoConexao and sequencia agree with viagemConexao.
     */
    private String idControleConexao;
    private String grupoConexao;
    private String sequencia;
    private List<Disponibilidad> lsTotalBusDisponibilidade;

    private String classeServico;
    private String tipoCarro; //ONIBUS || BARCO
    private Integer marcaId;

    /**
     * Another Viagem joined to this one and held by reference; setting it does not copy the other
     * trip, so later changes to that object show through here.
     */
    private Viagem viagemConexao;

    private BigDecimal quantidadePontos;

    private Integer pricingEspecifico;

    private boolean isVolta;

    private String fecCorrida;

    private String dataHoraSaida;
    private String dataHoraChegada;

    /**
     * When true, getImporteTaxaEmbarque reports zero, but the stored fee is left untouched, so
     * turning the flag back off restores the amount.
     */
    private boolean isNaoCobrarTaxaEmbarque = false;

    private ArrayList<InfoOrgaoConcedente> orgaoConcedente;

    /**
     * Leaves every field null or false, including moeda and tipoCarro, which the full constructor
     * would give default values.
     */
    public Viagem() {

    }

    /**
     * Fills the route, date, service, group, times, company, price, pricing and layout fields, and
     * leaves all others null. Each value == null ? null : value test passes the argument through
     * unchanged, so a null argument simply stores null. The vehicle type, extra text, service
     * message and currency are not taken from arguments; they are derived or fixed below.
     */
    public Viagem(String origem, String destino, String data, String servico, String grupo, Saida saida, Chegada chegada, String nomeEmpresa, String preco, String pricingAplicado, Layout layout, Integer indtipo) {

        this.setLayout((layout == null ? null : layout));
        this.setOrigem((origem == null ? null : origem));
        this.setDestino((destino == null ? null : destino));
        this.setData((data == null ? null : data));
        this.setServico((servico == null ? null : servico));
        this.setGrupo((grupo == null ? null : grupo));
        this.setPricingAplicado(pricingAplicado == null ? null : pricingAplicado);
        // Only the code 2 selects "BARCO"; a null code or any other number, for example 1 or 3,
        // gives "ONIBUS".
        this.setTipoCarro(indtipo != null && indtipo.intValue() == 2 ? "BARCO" : "ONIBUS");
        // Extra and the service message start as empty strings rather than null, so readers get ""
        // until a setter changes them.
        this.setExtra("");
        this.setSaida((saida == null ? null : saida));
        this.setChegada((chegada == null ? null : chegada));
        this.setEmpresa((nomeEmpresa == null ? null : nomeEmpresa));
        this.setMensagemservico("");
        // The currency is always "R$" after this constructor, whatever the arguments; setMoeda can
        // change it afterwards.
        this.setMoeda("R$");
        this.setPreco((preco == null ? null : preco));

    }

    public List<Disponibilidad> getLsTotalBusDisponibilidade() {
        return lsTotalBusDisponibilidade;
    }

    /**
     * Stores the caller's list reference, so adding to that list later also changes what
     * getLsTotalBusDisponibilidade returns.
     */
    public void setLsTotalBusDisponibilidade(List<Disponibilidad> lsTotalBusDisponibilidade) {
        this.lsTotalBusDisponibilidade = lsTotalBusDisponibilidade;
    }

    public String getPricingAplicado() {
        return pricingAplicado;
    }

    public void setPricingAplicado(String pricingAplicado) {
        this.pricingAplicado = pricingAplicado;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer categoriaId) {
        this.categoriaId = categoriaId;
    }

    /**
     * Returns BigDecimal.ZERO while the field is null, so a sum such as outros plus pedagio plus
     * seguro never meets a null; the field itself stays null.
     */
    public BigDecimal getImporteOutros() {
        if (importeOutros == null) {
            return BigDecimal.ZERO;
        }
        return importeOutros;
    }

    public void setImporteOutros(BigDecimal importeOutros) {
        this.importeOutros = importeOutros;
    }

    /**
     * Same null-to-ZERO default as getImporteOutros.
     */
    public BigDecimal getImportePedagio() {
        if (importePedagio == null) {
            return BigDecimal.ZERO;
        }
        return importePedagio;
    }

    public void setImportePedagio(BigDecimal importePedagio) {
        this.importePedagio = importePedagio;
    }

    /**
     * Same null-to-ZERO default as getImporteOutros.
     */
    public BigDecimal getImporteSeguro() {
        if (importeSeguro == null) {
            return BigDecimal.ZERO;
        }
        return importeSeguro;
    }

    public void setImporteSeguro(BigDecimal importeSeguro) {
        this.importeSeguro = importeSeguro;
    }

    /**
     * Returns the stored value as is, so it is null until setImporteTarifa is called; callers
     * adding it to the other amounts must handle that case.
     */
    public BigDecimal getImporteTarifa() {
        return importeTarifa;
    }

    public void setImporteTarifa(BigDecimal importeTarifa) {
        this.importeTarifa = importeTarifa;
    }

    /**
     * Returns the fee only when one is set and the do-not-charge flag is off; otherwise it returns
     * ZERO. For a stored 4.50, flag false gives 4.50, flag true gives 0, and a null field gives 0
     * either way.
     */
    public BigDecimal getImporteTaxaEmbarque() {
        if (this.importeTaxaEmbarque != null &&
            !this.isNaoCobrarTaxaEmbarque) {
            return importeTaxaEmbarque;
        }

        return BigDecimal.ZERO;
    }

    public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
        this.importeTaxaEmbarque = importeTaxaEmbarque;
    }

    public Chegada getChegada() {
        return chegada;
    }

    public void setChegada(Chegada chegada) {
        this.chegada = chegada;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public String getMensagemservico() {
        return mensagemservico;
    }

    public void setMensagemservico(String mensagemservico) {
        this.mensagemservico = mensagemservico;
    }

    public String getMoeda() {
        return moeda;
    }

    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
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

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getAuxDestino() {
        return auxDestino;
    }

    public void setAuxDestino(String auxDestino) {
        this.auxDestino = auxDestino;
    }

    /**
     * Null becomes an empty string so callers can concatenate or compare the line without a null
     * check; getLinhaDescricao does the same.
     */
    public String getLinha() {
        if ( this.linha == null ) {
            return "";
        } else {
            return linha;
        }
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    public String getSegurow2i() {
        return segurow2i;
    }

    public void setSegurow2i(String segurow2i) {
        this.segurow2i = segurow2i;
    }

    public String getOrgao() {
        return orgao;
    }

    public void setOrgao(String orgao) {
        this.orgao = orgao;
    }

    public String getEmpresaSigla() {
        return empresaSigla;
    }

    public void setEmpresaSigla(String empresaSigla) {
        this.empresaSigla = empresaSigla;
    }

    public String getEmpresaCod() {
        return empresaCod;
    }

    public void setEmpresaCod(String empresaCod) {
        this.empresaCod = empresaCod;
    }

    public EstudanteTotalBus getEstudanteTotalBus() {
        return estudanteTotalBus;
    }

    public void setEstudanteTotalBus(EstudanteTotalBus estudanteTotalBus) {
        this.estudanteTotalBus = estudanteTotalBus;
    }

    /**
     * Two readers for the same flag: isErro returns the primitive, and getErro boxes it into a
     * Boolean, which therefore is never null.
     */
    public boolean isErro() {
        return erro;
    }

    public Boolean getErro() {
        return erro;
    }

    public void setErro(boolean erro) {
        this.erro = erro;
    }

    public String getMensagemErro() {
        return mensagemErro;
    }

    public void setMensagemErro(String mensagemErro) {
        this.mensagemErro = mensagemErro;
    }

    public String getSegurow2iId() {
        return segurow2iId;
    }

    public void setSegurow2iId(String segurow2iId) {
        this.segurow2iId = segurow2iId;
    }

    public String getSegurow2iKm() {
        return segurow2iKm;
    }

    public void setSegurow2iKm(String segurow2iKm) {
        this.segurow2iKm = segurow2iKm;
    }

    public String getLinhaDescricao() {
        if ( this.linhaDescricao == null ) {
            return "";
        } else {
            return linhaDescricao;
        }
    }

    public void setLinhaDescricao(String linhaDescricao) {
        this.linhaDescricao = linhaDescricao;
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

    public String getClasseServico() {
        return classeServico;
    }

    public void setClasseServico(String classeServico) {
        this.classeServico = classeServico;
    }

    public String getTipoCarro() {
        return tipoCarro;
    }

    public void setTipoCarro(String tipoCarro) {
        this.tipoCarro = tipoCarro;
    }

    public Integer getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(Integer marcaId) {
        this.marcaId = marcaId;
    }

    public Viagem getViagemConexao() {
        return viagemConexao;
    }

    public void setViagemConexao(Viagem viagemConexao) {
        this.viagemConexao = viagemConexao;
    }

    public BigDecimal getQuantidadePontos() {
        return quantidadePontos;
    }

    public void setQuantidadePontos(BigDecimal quantidadePontos) {
        this.quantidadePontos = quantidadePontos;
    }

    public Integer getEmpresaTotalBusId() {
        return empresaTotalBusId;
    }

    public void setEmpresaTotalBusId(Integer empresaTotalBusId) {
        this.empresaTotalBusId = empresaTotalBusId;
    }

    public Integer getPricingEspecifico() {
        return pricingEspecifico;
    }

    public void setPricingEspecifico(Integer pricingEspecifico) {
        this.pricingEspecifico = pricingEspecifico;
    }

    /**
     * The accessors name the property volta even though the field is isVolta, so JavaBeans
     * introspection sees a boolean property called volta.
     */
    public boolean isVolta() {
        return isVolta;
    }

    public void setVolta(boolean isVolta) {
        this.isVolta = isVolta;
    }

    public String getFecCorrida() {
        return fecCorrida;
    }

    public void setFecCorrida(String fecCorrida) {
        this.fecCorrida = fecCorrida;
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

    /**
     * Setting this flag changes only what getImporteTaxaEmbarque returns, not the stored fee.
     */
    public boolean isNaoCobrarTaxaEmbarque() {
        return isNaoCobrarTaxaEmbarque;
    }

    public void setNaoCobrarTaxaEmbarque(boolean isNaoCobrarTaxaEmbarque) {
        this.isNaoCobrarTaxaEmbarque = isNaoCobrarTaxaEmbarque;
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
     * Returns the stored list itself, not a copy, so changes made through it alter this trip. The
     * declared type is ArrayList, so the setter accepts no other List implementation.
     */
    public ArrayList<InfoOrgaoConcedente> getOrgaoConcedente() {
        return orgaoConcedente;
    }

    public void setOrgaoConcedente(ArrayList<InfoOrgaoConcedente> orgaoConcedente) {
        this.orgaoConcedente = orgaoConcedente;
    }

}
