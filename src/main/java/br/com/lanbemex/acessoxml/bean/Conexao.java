/*
 * Holds a connecting journey of two or three legs as flat per-leg fields (primeiro, segundo and
 * terceiro trecho) plus values shared by the whole connection, and turns them into a list of
 * Corrida objects through toListCorridas. Fields are filled through setters or by Gson, which maps
 * the grupo field to the JSON key conexionGrupo. toListCorridas calls the first-leg, second-leg
 * and third-leg builders in that order. Each builder parses the leg's date, time, price and
 * service strings and copies in the shared fields. The third leg is built only when
 * terceiroTrechoVende is true. If a date cannot be converted, the whole result is null.
 */
package br.com.lanbemex.acessoxml.bean;

import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.util.DataUtil;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

/**
 * Mutable bean with no validation in its setters; string fields that toListCorridas parses must
 * already match the expected formats when that method runs.
 */
public class Conexao {

    /**
     * Stored as given, but getNumSequenciaServico reports "1" while this is null.
     */
    private String numSequenciaServico;
    private String servicoConexao;
    private String dia;
    private String via;
    private String mensagemServicoConexao;
    private Integer poltronasLivres;
    private String localidadeConexao;
    private Integer localidadeConexaoId;
    private String empresa;
    private Integer empresaId;
    /**
     * Connection-level route id; getRutaId turns null into 0. The Corrida objects built here take
     * their rutaId from each leg's linha field instead.
     */
    private Integer rutaId;
    private Integer marcaId;

    /**
     * Plain value holder; the Corrida conversion reads the per-leg DataCorrida fields, not this
     * one.
     */
    private String dataCorridaConexao;

    private String dataSaidaConexao;

    /**
     * Copied unchanged into the Corrida's descripcionClaseServicio for the first leg.
     */
    private String primeiroTrechoClasse;
    /**
     * Must hold a date as dd/MM/yyyy; the builder joins it with primeiroTrechoHoraSaida and one
     * space, then parses the result with the pattern dd/MM/yyyy HH:mm.
     */
    private String primeiroTrechoDataSaida;
    private String primeiroTrechoDataChegada;
    /**
     * Must hold a time as HH:mm so that the joined departure string fits the pattern dd/MM/yyyy
     * HH:mm.
     */
    private String primeiroTrechoHoraSaida;
    private String primeiroTrechoHoraChegada;
    /**
     * Must be a decimal number in text form, because the builder passes it to new BigDecimal; null
     * or non-numeric text throws an unchecked exception that toListCorridas does not catch.
     */
    private String primeiroTrechoPreco;
    /**
     * Parsed with Long.valueOf to become the Corrida id, so it must be a decimal integer string
     * such as "1234", which gives 1234L.
     */
    private String primeiroTrechoServico;
    /**
     * toString is called on this value when the leg is built, so it must not be null; the text
     * becomes the Corrida's disponibilidad.
     */
    private Integer primeiroTrechoPoltronasLivres;
    /**
     * Becomes the Corrida's asientos (total seats), kept apart from the free-seat count above.
     */
    private Integer primeiroTrechoPoltronasTotal;
    /**
     * Must hold a date as dd/MM/yyyy; it is parsed on its own to become the Corrida's
     * fechaCorrida.
     */
    private String primeiroTrechoDataCorrida;
    /**
     * Parsed with new BigDecimal into precioOriginal, with the same rules as primeiroTrechoPreco.
     */
    private String primeiroTrechoPrecoOriginal;
    /**
     * Copied into the Corrida's rutaId for this leg.
     */
    private Integer primeiroTrechoLinha;
    private String primeiroTrechoEmpresa;
    private Integer primeiroTrechoEmpresaId;
    private Integer primeiroTrechoMarca;

    /**
     * Origin and destination ids are copied into the Corrida's origenId and destinoId; the
     * description fields beside them are not part of that mapping.
     */
    private Integer primeiroTrechoOrigem;
    private String primeiroTrechoOrigemDescricao;

    private Integer primeiroTrechoDestino;
    private String primeiroTrechoDestinoDescricao;

    private boolean primeiroTrechoVende;
    /**
     * Per-leg flag copied into the Corrida's isBpe for the first leg.
     */
    private boolean primeiroTrechoIsBpe;
    /**
     * Copied into the Corrida's secuencia, which orders this leg within the connection.
     */
    private Integer primeiroTrechoSequencia;


    /**
     * Second-leg fields follow the same formats and rules as the first-leg fields and are read by
     * toCorridaSegundoTrecho.
     */
    private String segundoTrechoClasse;
    private String segundoTrechoDataSaida;
    private String segundoTrechoDataChegada;
    private String segundoTrechoHoraSaida;
    private String segundoTrechoHoraChegada;
    private String segundoTrechoPreco;
    private String segundoTrechoServico;
    private Integer segundoTrechoPoltronasLivres;
    private Integer segundoTrechoPoltronasTotal;
    private String segundoTrechoDataCorrida;
    private String segundoTrechoPrecoOriginal;
    private Integer segundoTrechoLinha;
    private String segundoTrechoEmpresa;
    private Integer segundoTrechoEmpresaId;
    private Integer segundoTrechoMarca;

    private Integer segundoTrechoOrigem;
    private String segundoTrechoOrigemDescricao;

    private Integer segundoTrechoDestino;
    private String segundoTrechoDestinoDescricao;

    private boolean segundoTrechoVende;
    private boolean segundoTrechoIsBpe;
    private Integer segundoTrechoSequencia;

    /**
     * Third-leg fields follow the same formats as the other legs but are read only when
     * terceiroTrechoVende is true.
     */
    private String terceiroTrechoClasse;
    private String terceiroTrechoDataSaida;
    private String terceiroTrechoDataChegada;
    private String terceiroTrechoHoraSaida;
    private String terceiroTrechoHoraChegada;
    private String terceiroTrechoPreco;
    private String terceiroTrechoServico;
    private Integer terceiroTrechoPoltronasLivres;
    private Integer terceiroTrechoPoltronasTotal;
    private String terceiroTrechoDataCorrida;
    private String terceiroTrechoPrecoOriginal;
    private Integer terceiroTrechoLinha;
    private String terceiroTrechoEmpresa;
    private Integer terceiroTrechoEmpresaId;
    private Integer terceiroTrechoMarca;

    private Integer terceiroTrechoOrigem;
    private String terceiroTrechoOrigemDescricao;

    private Integer terceiroTrechoDestino;
    private String terceiroTrechoDestinoDescricao;

    /**
     * Decides whether a third leg exists: when false, toCorridaTerceiroTrecho returns null and
     * toListCorridas returns only two legs.
     */
    private boolean terceiroTrechoVende;
    private boolean terceiroTrechoIsBpe;
    private Integer terceiroTrechoSequencia;

    /**
     * Connection-wide flag copied into the vende of every built Corrida, whatever the per-leg
     * flags hold.
     */
    private boolean vende;
    private String cpnj;

    /**
     * Gson reads and writes this field under the key conexionGrupo; the value goes into the
     * conexionGrupo of every built Corrida.
     */
    @SerializedName(value = "conexionGrupo")
    private Integer grupo;
    /**
     * Copied into the conexionCtrlId of every leg, so all Corrida objects of one connection carry
     * the same id.
     */
    private Integer conexionCtrlId;
    private boolean bpe;
    
    private String diaConexao;

    public List<ServicoConexao> getLsServicoConexao() {
        return lsServicoConexao;
    }

    public void setLsServicoConexao(List<ServicoConexao> lsServicoConexao) {
        this.lsServicoConexao = lsServicoConexao;
    }
    /**
     * Set by the single-argument constructor or its setter; the Corrida conversion does not read
     * it.
     */
    private List<ServicoConexao> lsServicoConexao;

    public String getDiaChegadaCompleta() {
        return diaChegadaCompleta;
    }

    public void setDiaChegadaCompleta(String diaChegadaCompleta) {
        this.diaChegadaCompleta = diaChegadaCompleta;
    }

    private String diaChegadaCompleta;

    public String getDiaConexao() {
        return diaConexao;
    }

    public void setDiaConexao(String diaConexao) {
        this.diaConexao = diaConexao;
    }
    
    
    /**
     * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances.
     */
    private ArrayList<ResumoViagemConexao> lsResumoViagemConexao;
    private Integer claseServicioId;
    /**
     * The same tarifa object is handed to every leg's Corrida; it may be null if never set.
     */
    private BigDecimal tarifa;
    /**
     * Copied unchanged into every leg's Corrida, next to the per-leg class description.
     */
    private String descAliasClasse;

    /**
     * Package-private, so classes in the same package can reach it without the accessor; set by
     * the four-argument constructor.
     */
    ResumoViagem resumoConexao;

    /**
     * Leaves every field at its default so that setters or Gson can fill it; Gson uses a
     * no-argument constructor when one exists.
     */
    public Conexao() {
    }

    /**
     * Construtor para criar um objeto <code>Conexao</code> a partir do serviço atual.
     *
     * @param srv           Numero do serviço atual.
     * @param dia           Data de partida.
     * @param via           Numero da via.
     * @param resumoConexao variavel que guarda o resumo da viagem atual.
     */
    public Conexao(String srv, String dia, String via, ResumoViagem resumoConexao) {
        // Sets only these four fields; all leg fields stay null, so they must be filled before
        // toListCorridas can build any Corrida.
        this.servicoConexao = srv;
        this.dia = dia;
        this.via = via;
        this.resumoConexao = resumoConexao;
    }

    /**
     * Keeps the given list reference as it is and sets nothing else.
     */
    public Conexao(List<ServicoConexao> lsServicoConexao) {
        this.lsServicoConexao = lsServicoConexao;
    }


    public String getServicoConexao() {
        return servicoConexao;
    }

    /**
     * Armazena o número do serviço atual.
     *
     * @param servicoConexao <code>String</code> número do serviço.
     */
    public void setServicoConexao(String servicoConexao) {
        this.servicoConexao = servicoConexao;
    }

    public String getDia() {
        return dia;
    }

    /**
     * Armazena data de partida do serviço atual.
     *
     * @param dia <code>String</code> data da partida.
     */
    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getVia() {
        return via;
    }

    /**
     * Armazena via do serviço atual.
     *
     * @param via <code>String</code>
     */
    public void setVia(String via) {
        this.via = via;

    }

    public ResumoViagem getResumoConexao() {
        return resumoConexao;
    }

    /**
     * Armazena os dados gerais do serviço atual.
     *
     * @param resumoConexao <code>ResumoViagem</code>
     * @see br.com.lanbemex.acessoxml.bean.ResumoViagem
     */
    public void setResumoConexao(ResumoViagem resumoConexao) {
        this.resumoConexao = resumoConexao;
    }

    /**
     * Defaults to "1" when no value was set or null was stored, so callers never receive null
     * here.
     */
    public String getNumSequenciaServico() {
        if (numSequenciaServico == null)
            return "1";
        return numSequenciaServico;
    }

    /**
     * The parameter is named numServico but it sets numSequenciaServico, the value read by
     * getNumSequenciaServico.
     */
    public void setNumSequenciaServico(String numServico) {
        this.numSequenciaServico = numServico;
    }

    public String getLocalidadeConexao() {
        return localidadeConexao;
    }

    public void setLocalidadeConexao(String localidadeConexao) {
        this.localidadeConexao = localidadeConexao;
    }

    public String getPrimeiroTrechoClasse() {
        return primeiroTrechoClasse;
    }

    public void setPrimeiroTrechoClasse(String primeiroTrechoClasse) {
        this.primeiroTrechoClasse = primeiroTrechoClasse;
    }

    public String getPrimeiroTrechoDataSaida() {
        return primeiroTrechoDataSaida;
    }

    public void setPrimeiroTrechoDataSaida(String primeiroTrechoDataSaida) {
        this.primeiroTrechoDataSaida = primeiroTrechoDataSaida;
    }

    public String getPrimeiroTrechoDataChegada() {
        return primeiroTrechoDataChegada;
    }

    public void setPrimeiroTrechoDataChegada(String primeiroTrechoDataChegada) {
        this.primeiroTrechoDataChegada = primeiroTrechoDataChegada;
    }

    public String getPrimeiroTrechoPreco() {
        return primeiroTrechoPreco;
    }

    public void setPrimeiroTrechoPreco(String primeiroTrechoPreco) {
        this.primeiroTrechoPreco = primeiroTrechoPreco;
    }

    public String getSegundoTrechoClasse() {
        return segundoTrechoClasse;
    }

    public void setSegundoTrechoClasse(String segundoTrechoClasse) {
        this.segundoTrechoClasse = segundoTrechoClasse;
    }

    public String getSegundoTrechoDataSaida() {
        return segundoTrechoDataSaida;
    }

    public void setSegundoTrechoDataSaida(String segundoTrechoDataSaida) {
        this.segundoTrechoDataSaida = segundoTrechoDataSaida;
    }

    public String getSegundoTrechoDataChegada() {
        return segundoTrechoDataChegada;
    }

    public void setSegundoTrechoDataChegada(String segundoTrechoDataChegada) {
        this.segundoTrechoDataChegada = segundoTrechoDataChegada;
    }

    public String getSegundoTrechoPreco() {
        return segundoTrechoPreco;
    }

    public void setSegundoTrechoPreco(String segundoTrechoPreco) {
        this.segundoTrechoPreco = segundoTrechoPreco;
    }

    public String getPrimeiroTrechoHoraSaida() {
        return primeiroTrechoHoraSaida;
    }

    public void setPrimeiroTrechoHoraSaida(String primeiroTrechoHoraSaida) {
        this.primeiroTrechoHoraSaida = primeiroTrechoHoraSaida;
    }

    public String getPrimeiroTrechoHoraChegada() {
        return primeiroTrechoHoraChegada;
    }

    public void setPrimeiroTrechoHoraChegada(String primeiroTrechoHoraChegada) {
        this.primeiroTrechoHoraChegada = primeiroTrechoHoraChegada;
    }

    public String getSegundoTrechoHoraSaida() {
        return segundoTrechoHoraSaida;
    }

    public void setSegundoTrechoHoraSaida(String segundoTrechoHoraSaida) {
        this.segundoTrechoHoraSaida = segundoTrechoHoraSaida;
    }

    public String getSegundoTrechoHoraChegada() {
        return segundoTrechoHoraChegada;
    }

    public void setSegundoTrechoHoraChegada(String segundoTrechoHoraChegada) {
        this.segundoTrechoHoraChegada = segundoTrechoHoraChegada;
    }

    public Integer getLocalidadeConexaoId() {
        return localidadeConexaoId;
    }

    public void setLocalidadeConexaoId(Integer localidadeConexaoId) {
        this.localidadeConexaoId = localidadeConexaoId;
    }

    public String getMensagemServicoConexao() {
        return mensagemServicoConexao;
    }

    public void setMensagemServicoConexao(String mensagemServicoConexao) {
        this.mensagemServicoConexao = mensagemServicoConexao;
    }

    public Integer getPoltronasLivres() {
        return poltronasLivres;
    }

    public void setPoltronasLivres(Integer poltronasLivres) {
        this.poltronasLivres = poltronasLivres;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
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

    /**
     * Returns 0 instead of null, so unboxing the result cannot throw; an unset route and a route
     * id of 0 look the same to callers.
     */
    public Integer getRutaId() {
        if (rutaId == null)
            return 0;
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

    public String getDataCorridaConexao() {
        return dataCorridaConexao;
    }

    public void setDataCorridaConexao(String data) {
        this.dataCorridaConexao = data;
    }

    public ArrayList<ResumoViagemConexao> getLsResumoViagemConexao() {
        return lsResumoViagemConexao;
    }

    public void setLsResumoViagemConexao(ArrayList<ResumoViagemConexao> lsResumoViagemConexao) {
        this.lsResumoViagemConexao = lsResumoViagemConexao;
    }

    public String getPrimeiroTrechoServico() {
        return primeiroTrechoServico;
    }

    public void setPrimeiroTrechoServico(String primeiroTrechoServico) {
        this.primeiroTrechoServico = primeiroTrechoServico;
    }

    public String getSegundoTrechoServico() {
        return segundoTrechoServico;
    }

    public void setSegundoTrechoServico(String segundoTrechoServico) {
        this.segundoTrechoServico = segundoTrechoServico;
    }

    public Integer getGrupo() {
        return grupo;
    }

    public void setGrupo(Integer grupo) {
        this.grupo = grupo;
    }

    public Integer getConexionCtrlId() {
        return conexionCtrlId;
    }

    public void setConexionCtrlId(Integer conexionCtrlId) {
        this.conexionCtrlId = conexionCtrlId;
    }

    public String getDataSaidaConexao() {
        return dataSaidaConexao;
    }

    public void setDataSaidaConexao(String dataSaidaConexao) {
        this.dataSaidaConexao = dataSaidaConexao;
    }

    public Integer getPrimeiroTrechoPoltronasLivres() {
        return primeiroTrechoPoltronasLivres;
    }

    public void setPrimeiroTrechoPoltronasLivres(Integer primeiroTrechoPoltronasLivres) {
        this.primeiroTrechoPoltronasLivres = primeiroTrechoPoltronasLivres;
    }

    public Integer getPrimeiroTrechoPoltronasTotal() {
        return primeiroTrechoPoltronasTotal;
    }

    public void setPrimeiroTrechoPoltronasTotal(Integer primeiroTrechoPoltronasTotal) {
        this.primeiroTrechoPoltronasTotal = primeiroTrechoPoltronasTotal;
    }

    public String getPrimeiroTrechoDataCorrida() {
        return primeiroTrechoDataCorrida;
    }

    public void setPrimeiroTrechoDataCorrida(String primeiroTrechoDataCorrida) {
        this.primeiroTrechoDataCorrida = primeiroTrechoDataCorrida;
    }

    public String getPrimeiroTrechoPrecoOriginal() {
        return primeiroTrechoPrecoOriginal;
    }

    public void setPrimeiroTrechoPrecoOriginal(String primeiroTrechoPrecoOriginal) {
        this.primeiroTrechoPrecoOriginal = primeiroTrechoPrecoOriginal;
    }

    public Integer getPrimeiroTrechoLinha() {
        return primeiroTrechoLinha;
    }

    public void setPrimeiroTrechoLinha(Integer primeiroTrechoLinha) {
        this.primeiroTrechoLinha = primeiroTrechoLinha;
    }

    public String getPrimeiroTrechoEmpresa() {
        return primeiroTrechoEmpresa;
    }

    public void setPrimeiroTrechoEmpresa(String primeiroTrechoEmpresa) {
        this.primeiroTrechoEmpresa = primeiroTrechoEmpresa;
    }

    public Integer getPrimeiroTrechoEmpresaId() {
        return primeiroTrechoEmpresaId;
    }

    public void setPrimeiroTrechoEmpresaId(Integer primeiroTrechoEmpresaId) {
        this.primeiroTrechoEmpresaId = primeiroTrechoEmpresaId;
    }

    public Integer getPrimeiroTrechoMarca() {
        return primeiroTrechoMarca;
    }

    public void setPrimeiroTrechoMarca(Integer primeiroTrechoMarca) {
        this.primeiroTrechoMarca = primeiroTrechoMarca;
    }

    public Integer getPrimeiroTrechoOrigem() {
        return primeiroTrechoOrigem;
    }

    public void setPrimeiroTrechoOrigem(Integer primeiroTrechoOrigem) {
        this.primeiroTrechoOrigem = primeiroTrechoOrigem;
    }

    public String getPrimeiroTrechoOrigemDescricao() {
        return primeiroTrechoOrigemDescricao;
    }

    public void setPrimeiroTrechoOrigemDescricao(String primeiroTrechoOrigemDescricao) {
        this.primeiroTrechoOrigemDescricao = primeiroTrechoOrigemDescricao;
    }

    public Integer getPrimeiroTrechoDestino() {
        return primeiroTrechoDestino;
    }

    public void setPrimeiroTrechoDestino(Integer primeiroTrechoDestino) {
        this.primeiroTrechoDestino = primeiroTrechoDestino;
    }

    public String getPrimeiroTrechoDestinoDescricao() {
        return primeiroTrechoDestinoDescricao;
    }

    public void setPrimeiroTrechoDestinoDescricao(String primeiroTrechoDestinoDescricao) {
        this.primeiroTrechoDestinoDescricao = primeiroTrechoDestinoDescricao;
    }

    public boolean isPrimeiroTrechoVende() {
        return primeiroTrechoVende;
    }

    public void setPrimeiroTrechoVende(boolean primeiroTrechoVende) {
        this.primeiroTrechoVende = primeiroTrechoVende;
    }

    public boolean isPrimeiroTrechoIsBpe() {
        return primeiroTrechoIsBpe;
    }

    public void setPrimeiroTrechoIsBpe(boolean primeiroTrechoIsBpe) {
        this.primeiroTrechoIsBpe = primeiroTrechoIsBpe;
    }

    public Integer getPrimeiroTrechoSequencia() {
        return primeiroTrechoSequencia;
    }

    public void setPrimeiroTrechoSequencia(Integer primeiroTrechoSequencia) {
        this.primeiroTrechoSequencia = primeiroTrechoSequencia;
    }

    public Integer getSegundoTrechoPoltronasLivres() {
        return segundoTrechoPoltronasLivres;
    }

    public void setSegundoTrechoPoltronasLivres(Integer segundoTrechoPoltronasLivres) {
        this.segundoTrechoPoltronasLivres = segundoTrechoPoltronasLivres;
    }

    public Integer getSegundoTrechoPoltronasTotal() {
        return segundoTrechoPoltronasTotal;
    }

    public void setSegundoTrechoPoltronasTotal(Integer segundoTrechoPoltronasTotal) {
        this.segundoTrechoPoltronasTotal = segundoTrechoPoltronasTotal;
    }

    public String getSegundoTrechoDataCorrida() {
        return segundoTrechoDataCorrida;
    }

    public void setSegundoTrechoDataCorrida(String segundoTrechoDataCorrida) {
        this.segundoTrechoDataCorrida = segundoTrechoDataCorrida;
    }

    public String getSegundoTrechoPrecoOriginal() {
        return segundoTrechoPrecoOriginal;
    }

    public void setSegundoTrechoPrecoOriginal(String segundoTrechoPrecoOriginal) {
        this.segundoTrechoPrecoOriginal = segundoTrechoPrecoOriginal;
    }

    public Integer getSegundoTrechoLinha() {
        return segundoTrechoLinha;
    }

    public void setSegundoTrechoLinha(Integer segundoTrechoLinha) {
        this.segundoTrechoLinha = segundoTrechoLinha;
    }

    public String getSegundoTrechoEmpresa() {
        return segundoTrechoEmpresa;
    }

    public void setSegundoTrechoEmpresa(String segundoTrechoEmpresa) {
        this.segundoTrechoEmpresa = segundoTrechoEmpresa;
    }

    public Integer getSegundoTrechoEmpresaId() {
        return segundoTrechoEmpresaId;
    }

    public void setSegundoTrechoEmpresaId(Integer segundoTrechoEmpresaId) {
        this.segundoTrechoEmpresaId = segundoTrechoEmpresaId;
    }

    public Integer getSegundoTrechoMarca() {
        return segundoTrechoMarca;
    }

    public void setSegundoTrechoMarca(Integer segundoTrechoMarca) {
        this.segundoTrechoMarca = segundoTrechoMarca;
    }

    public Integer getSegundoTrechoOrigem() {
        return segundoTrechoOrigem;
    }

    public void setSegundoTrechoOrigem(Integer segundoTrechoOrigem) {
        this.segundoTrechoOrigem = segundoTrechoOrigem;
    }

    public String getSegundoTrechoOrigemDescricao() {
        return segundoTrechoOrigemDescricao;
    }

    public void setSegundoTrechoOrigemDescricao(String segundoTrechoOrigemDescricao) {
        this.segundoTrechoOrigemDescricao = segundoTrechoOrigemDescricao;
    }

    public Integer getSegundoTrechoDestino() {
        return segundoTrechoDestino;
    }

    public void setSegundoTrechoDestino(Integer segundoTrechoDestino) {
        this.segundoTrechoDestino = segundoTrechoDestino;
    }

    public String getSegundoTrechoDestinoDescricao() {
        return segundoTrechoDestinoDescricao;
    }

    public void setSegundoTrechoDestinoDescricao(String segundoTrechoDestinoDescricao) {
        this.segundoTrechoDestinoDescricao = segundoTrechoDestinoDescricao;
    }

    public boolean isSegundoTrechoVende() {
        return segundoTrechoVende;
    }

    public void setSegundoTrechoVende(boolean segundoTrechoVende) {
        this.segundoTrechoVende = segundoTrechoVende;
    }

    public boolean isSegundoTrechoIsBpe() {
        return segundoTrechoIsBpe;
    }

    public void setSegundoTrechoIsBpe(boolean segundoTrechoIsBpe) {
        this.segundoTrechoIsBpe = segundoTrechoIsBpe;
    }

    public Integer getSegundoTrechoSequencia() {
        return segundoTrechoSequencia;
    }

    public void setSegundoTrechoSequencia(Integer segundoTrechoSequencia) {
        this.segundoTrechoSequencia = segundoTrechoSequencia;
    }

    public String getTerceiroTrechoClasse() {
        return terceiroTrechoClasse;
    }

    public void setTerceiroTrechoClasse(String terceiroTrechoClasse) {
        this.terceiroTrechoClasse = terceiroTrechoClasse;
    }

    public String getTerceiroTrechoDataSaida() {
        return terceiroTrechoDataSaida;
    }

    public void setTerceiroTrechoDataSaida(String terceiroTrechoDataSaida) {
        this.terceiroTrechoDataSaida = terceiroTrechoDataSaida;
    }

    public String getTerceiroTrechoDataChegada() {
        return terceiroTrechoDataChegada;
    }

    public void setTerceiroTrechoDataChegada(String terceiroTrechoDataChegada) {
        this.terceiroTrechoDataChegada = terceiroTrechoDataChegada;
    }

    public String getTerceiroTrechoHoraSaida() {
        return terceiroTrechoHoraSaida;
    }

    public void setTerceiroTrechoHoraSaida(String terceiroTrechoHoraSaida) {
        this.terceiroTrechoHoraSaida = terceiroTrechoHoraSaida;
    }

    public String getTerceiroTrechoHoraChegada() {
        return terceiroTrechoHoraChegada;
    }

    public void setTerceiroTrechoHoraChegada(String terceiroTrechoHoraChegada) {
        this.terceiroTrechoHoraChegada = terceiroTrechoHoraChegada;
    }

    public String getTerceiroTrechoPreco() {
        return terceiroTrechoPreco;
    }

    public void setTerceiroTrechoPreco(String terceiroTrechoPreco) {
        this.terceiroTrechoPreco = terceiroTrechoPreco;
    }

    public String getTerceiroTrechoServico() {
        return terceiroTrechoServico;
    }

    public void setTerceiroTrechoServico(String terceiroTrechoServico) {
        this.terceiroTrechoServico = terceiroTrechoServico;
    }

    public Integer getTerceiroTrechoPoltronasLivres() {
        return terceiroTrechoPoltronasLivres;
    }

    public void setTerceiroTrechoPoltronasLivres(Integer terceiroTrechoPoltronasLivres) {
        this.terceiroTrechoPoltronasLivres = terceiroTrechoPoltronasLivres;
    }

    public Integer getTerceiroTrechoPoltronasTotal() {
        return terceiroTrechoPoltronasTotal;
    }

    public void setTerceiroTrechoPoltronasTotal(Integer terceiroTrechoPoltronasTotal) {
        this.terceiroTrechoPoltronasTotal = terceiroTrechoPoltronasTotal;
    }

    public String getTerceiroTrechoDataCorrida() {
        return terceiroTrechoDataCorrida;
    }

    public void setTerceiroTrechoDataCorrida(String terceiroTrechoDataCorrida) {
        this.terceiroTrechoDataCorrida = terceiroTrechoDataCorrida;
    }

    public String getTerceiroTrechoPrecoOriginal() {
        return terceiroTrechoPrecoOriginal;
    }

    public void setTerceiroTrechoPrecoOriginal(String terceiroTrechoPrecoOriginal) {
        this.terceiroTrechoPrecoOriginal = terceiroTrechoPrecoOriginal;
    }

    public Integer getTerceiroTrechoLinha() {
        return terceiroTrechoLinha;
    }

    public void setTerceiroTrechoLinha(Integer terceiroTrechoLinha) {
        this.terceiroTrechoLinha = terceiroTrechoLinha;
    }

    public String getTerceiroTrechoEmpresa() {
        return terceiroTrechoEmpresa;
    }

    public void setTerceiroTrechoEmpresa(String terceiroTrechoEmpresa) {
        this.terceiroTrechoEmpresa = terceiroTrechoEmpresa;
    }

    public Integer getTerceiroTrechoEmpresaId() {
        return terceiroTrechoEmpresaId;
    }

    public void setTerceiroTrechoEmpresaId(Integer terceiroTrechoEmpresaId) {
        this.terceiroTrechoEmpresaId = terceiroTrechoEmpresaId;
    }

    public Integer getTerceiroTrechoMarca() {
        return terceiroTrechoMarca;
    }

    public void setTerceiroTrechoMarca(Integer terceiroTrechoMarca) {
        this.terceiroTrechoMarca = terceiroTrechoMarca;
    }

    public Integer getTerceiroTrechoOrigem() {
        return terceiroTrechoOrigem;
    }

    public void setTerceiroTrechoOrigem(Integer terceiroTrechoOrigem) {
        this.terceiroTrechoOrigem = terceiroTrechoOrigem;
    }

    public String getTerceiroTrechoOrigemDescricao() {
        return terceiroTrechoOrigemDescricao;
    }

    public void setTerceiroTrechoOrigemDescricao(String terceiroTrechoOrigemDescricao) {
        this.terceiroTrechoOrigemDescricao = terceiroTrechoOrigemDescricao;
    }

    public Integer getTerceiroTrechoDestino() {
        return terceiroTrechoDestino;
    }

    public void setTerceiroTrechoDestino(Integer terceiroTrechoDestino) {
        this.terceiroTrechoDestino = terceiroTrechoDestino;
    }

    public String getTerceiroTrechoDestinoDescricao() {
        return terceiroTrechoDestinoDescricao;
    }

    public void setTerceiroTrechoDestinoDescricao(String terceiroTrechoDestinoDescricao) {
        this.terceiroTrechoDestinoDescricao = terceiroTrechoDestinoDescricao;
    }

    public boolean isTerceiroTrechoVende() {
        return terceiroTrechoVende;
    }

    public void setTerceiroTrechoVende(boolean terceiroTrechoVende) {
        this.terceiroTrechoVende = terceiroTrechoVende;
    }

    public boolean isTerceiroTrechoIsBpe() {
        return terceiroTrechoIsBpe;
    }

    public void setTerceiroTrechoIsBpe(boolean terceiroTrechoIsBpe) {
        this.terceiroTrechoIsBpe = terceiroTrechoIsBpe;
    }

    public Integer getTerceiroTrechoSequencia() {
        return terceiroTrechoSequencia;
    }

    public void setTerceiroTrechoSequencia(Integer terceiroTrechoSequencia) {
        this.terceiroTrechoSequencia = terceiroTrechoSequencia;
    }

    public boolean isVende() {
        return vende;
    }

    public void setVende(boolean vende) {
        this.vende = vende;
    }

    public String getCpnj() {
        return cpnj;
    }

    public void setCpnj(String cpnj) {
        this.cpnj = cpnj;
    }

    public boolean isBpe() {
        return bpe;
    }

    public void setBpe(boolean bpe) {
        this.bpe = bpe;
    }

    /**
     * Returns the legs in travel order, two or three items long. Any ParseException or
     * DatatypeConfigurationException from any leg is printed and null is returned, so callers must
     * check for null. Unchecked exceptions from BigDecimal, Long.valueOf or a null free-seat count
     * are not caught and reach the caller.
     */
    public List<Corrida> toListCorridas() {
        try {
            // All legs are built before any is used, so a failure in a later leg discards the
            // earlier ones and no partial list is returned.
            Corrida primeiroTrecho = toCorridaPrimeiroTrecho();
            Corrida segundoTrecho = toCorridaSegundoTrecho();
            List<Corrida> corridasConexao = new ArrayList<Corrida>();
            corridasConexao.add(primeiroTrecho);
            corridasConexao.add(segundoTrecho);
            // The third leg is built after the first two are added; it is null exactly when
            // terceiroTrechoVende is false.
            Corrida terceiroTrecho = toCorridaTerceiroTrecho();
            // This null check therefore matches the terceiroTrechoVende flag: false gives a list
            // of size 2, true gives size 3.
            if (ObjectosUtil.nonNull(terceiroTrecho)) {
                corridasConexao.add(terceiroTrecho);
            }
            return corridasConexao;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two checked exceptions was caught and printed.
        return null;
    }

    /**
     * Builds the first leg's Corrida from the primeiroTrecho fields plus the shared connection
     * fields (control id, group, vende flag, message, connection place, tarifa, class alias).
     * Seguro is set to zero.
     */
    private Corrida toCorridaPrimeiroTrecho() throws ParseException, DatatypeConfigurationException {
        Corrida corrida = new Corrida();
        corrida.setConexionCtrlId(this.getConexionCtrlId());
        corrida.setConexionGrupo(this.getGrupo());
        corrida.setSecuencia(this.getPrimeiroTrechoSequencia());
        corrida.setDescripcionClaseServicio(this.getPrimeiroTrechoClasse());
        // Uses the date-only pattern, unlike the departure and arrival values below, which need a
        // time as well.
        corrida.setFechaCorrida(DataUtil.converteParaXMLGregorianCalendar(this.getPrimeiroTrechoDataCorrida(), "dd/MM/yyyy"));
        // String.format turns a null date or time into the text null, so the joined value no
        // longer fits dd/MM/yyyy HH:mm and the conversion fails.
        String fechorLlegada = String.format("%s %s", this.getPrimeiroTrechoDataChegada(), this.getPrimeiroTrechoHoraChegada());
        corrida.setFechorLlegada(DataUtil.converteParaXMLGregorianCalendar(fechorLlegada, "dd/MM/yyyy HH:mm"));
        String fechorSalida = String.format("%s %s", this.getPrimeiroTrechoDataSaida(), this.getPrimeiroTrechoHoraSaida());
        corrida.setFechorSalida(DataUtil.converteParaXMLGregorianCalendar(fechorSalida, "dd/MM/yyyy HH:mm"));
        // new BigDecimal keeps the scale written in the text, so "12.50" gives scale 2 and "12.5"
        // gives scale 1.
        corrida.setPrecioBase(new BigDecimal(this.getPrimeiroTrechoPreco()));
        corrida.setCorridaId(Long.valueOf(this.getPrimeiroTrechoServico()));
        corrida.setAsientos(this.getPrimeiroTrechoPoltronasTotal());
        // Calls toString on the Integer free-seat count, so a null count throws
        // NullPointerException here.
        corrida.setDisponibilidad(this.getPrimeiroTrechoPoltronasLivres().toString());
        corrida.setPrecioOriginal(new BigDecimal(this.getPrimeiroTrechoPrecoOriginal()));
        // The leg's linha, not the connection's rutaId, becomes the Corrida's route id.
        corrida.setRutaId(this.getPrimeiroTrechoLinha());
        corrida.setDescripcionEmpresa(this.getPrimeiroTrechoEmpresa());
        corrida.setEmpresaId(this.getPrimeiroTrechoEmpresaId());
        corrida.setMarcaId(this.getPrimeiroTrechoMarca());
        corrida.setOrigenId(this.getPrimeiroTrechoOrigem());
        corrida.setDestinoId(this.getPrimeiroTrechoDestino());
        corrida.setIsBpe(this.isPrimeiroTrechoIsBpe());
        // Seguro is set to zero for each leg and is not taken from any field.
        corrida.setSeguro(BigDecimal.ZERO);
        // Uses the connection-wide vende flag rather than primeiroTrechoVende.
        corrida.setVende(this.isVende());
        // Message and connection place are shared values copied into every leg unchanged.
        corrida.setMensagemServico(mensagemServicoConexao);
        corrida.setLocalidadeConexao(localidadeConexao);
        corrida.setTarifa(this.getTarifa());
        corrida.setDescAliasClasse(descAliasClasse);
        return corrida;
    }

    /**
     * Builds the second leg's Corrida with the same mapping as the first leg, using the
     * segundoTrecho fields and the same shared connection values.
     */
    private Corrida toCorridaSegundoTrecho() throws ParseException, DatatypeConfigurationException {
        Corrida corrida = new Corrida();
        corrida.setConexionCtrlId(this.getConexionCtrlId());
        corrida.setConexionGrupo(this.getGrupo());
        corrida.setSecuencia(this.getSegundoTrechoSequencia());
        corrida.setDescripcionClaseServicio(this.getSegundoTrechoClasse());
        // Same date-only pattern as the first leg; the date string must be dd/MM/yyyy.
        corrida.setFechaCorrida(DataUtil.converteParaXMLGregorianCalendar(this.getSegundoTrechoDataCorrida(), "dd/MM/yyyy"));
        // Arrival is built the same way as for the first leg, with a date and an HH:mm time joined
        // by one space.
        String fechorLlegada = String.format("%s %s", this.getSegundoTrechoDataChegada(), this.getSegundoTrechoHoraChegada());
        corrida.setFechorLlegada(DataUtil.converteParaXMLGregorianCalendar(fechorLlegada, "dd/MM/yyyy HH:mm"));
        String fechorSalida = String.format("%s %s", this.getSegundoTrechoDataSaida(), this.getSegundoTrechoHoraSaida());
        corrida.setFechorSalida(DataUtil.converteParaXMLGregorianCalendar(fechorSalida, "dd/MM/yyyy HH:mm"));
        // Base price text must parse as BigDecimal; otherwise NumberFormatException escapes
        // toListCorridas.
        corrida.setPrecioBase(new BigDecimal(this.getSegundoTrechoPreco()));
        // The second leg's service string becomes this Corrida's id and must be a decimal integer.
        corrida.setCorridaId(Long.valueOf(this.getSegundoTrechoServico()));
        // Asientos takes the total seat count for this leg, as on the first leg, while
        // disponibilidad on the next line takes the free-seat count.
        corrida.setAsientos(this.getSegundoTrechoPoltronasTotal());
        // A null free-seat count for this leg throws NullPointerException on toString.
        corrida.setDisponibilidad(this.getSegundoTrechoPoltronasLivres().toString());
        corrida.setPrecioOriginal(new BigDecimal(this.getSegundoTrechoPrecoOriginal()));
        corrida.setRutaId(this.getSegundoTrechoLinha());
        corrida.setDescripcionEmpresa(this.getSegundoTrechoEmpresa());
        corrida.setEmpresaId(this.getSegundoTrechoEmpresaId());
        corrida.setMarcaId(this.getSegundoTrechoMarca());
        corrida.setOrigenId(this.getSegundoTrechoOrigem());
        corrida.setDestinoId(this.getSegundoTrechoDestino());
        corrida.setIsBpe(this.isSegundoTrechoIsBpe());
        corrida.setSeguro(BigDecimal.ZERO);
        // As for the other legs, the connection-wide vende flag is used.
        corrida.setVende(this.isVende());
        corrida.setMensagemServico(mensagemServicoConexao);
        corrida.setLocalidadeConexao(localidadeConexao);
        corrida.setTarifa(this.getTarifa());
        corrida.setDescAliasClasse(descAliasClasse);
        return corrida;
    }

    /**
     * Builds the third leg's Corrida with the same mapping as the other legs, or returns null when
     * terceiroTrechoVende is false, which makes toListCorridas stop at two legs.
     */
    private Corrida toCorridaTerceiroTrecho() throws ParseException, DatatypeConfigurationException {
        // Checked before any third-leg field is read, so empty third-leg fields cause no parse
        // errors when there is no third leg.
        if (!isTerceiroTrechoVende()) {
            return null;
        }
        Corrida corrida = new Corrida();
        corrida.setConexionCtrlId(this.getConexionCtrlId());
        corrida.setConexionGrupo(this.getGrupo());
        corrida.setSecuencia(this.getTerceiroTrechoSequencia());
        corrida.setDescripcionClaseServicio(this.getTerceiroTrechoClasse());
        // When the flag is true, the third-leg date fields follow the same dd/MM/yyyy and
        // dd/MM/yyyy HH:mm rules as the other legs.
        corrida.setFechaCorrida(DataUtil.converteParaXMLGregorianCalendar(this.getTerceiroTrechoDataCorrida(), "dd/MM/yyyy"));
        String fechorLlegada = String.format("%s %s", this.getTerceiroTrechoDataChegada(), this.getTerceiroTrechoHoraChegada());
        corrida.setFechorLlegada(DataUtil.converteParaXMLGregorianCalendar(fechorLlegada, "dd/MM/yyyy HH:mm"));
        String fechorSalida = String.format("%s %s", this.getTerceiroTrechoDataSaida(), this.getTerceiroTrechoHoraSaida());
        corrida.setFechorSalida(DataUtil.converteParaXMLGregorianCalendar(fechorSalida, "dd/MM/yyyy HH:mm"));
        // Price, original price, service id and free-seat count have the same parse rules and
        // exception cases as on the other legs.
        corrida.setPrecioBase(new BigDecimal(this.getTerceiroTrechoPreco()));
        corrida.setCorridaId(Long.valueOf(this.getTerceiroTrechoServico()));
        // Asientos takes the total seat count for this leg, as on the second leg.
        corrida.setAsientos(this.getTerceiroTrechoPoltronasTotal());
        corrida.setDisponibilidad(this.getTerceiroTrechoPoltronasLivres().toString());
        corrida.setPrecioOriginal(new BigDecimal(this.getTerceiroTrechoPrecoOriginal()));
        corrida.setRutaId(this.getTerceiroTrechoLinha());
        corrida.setDescripcionEmpresa(this.getTerceiroTrechoEmpresa());
        corrida.setEmpresaId(this.getTerceiroTrechoEmpresaId());
        corrida.setMarcaId(this.getTerceiroTrechoMarca());
        corrida.setOrigenId(this.getTerceiroTrechoOrigem());
        corrida.setDestinoId(this.getTerceiroTrechoDestino());
        corrida.setIsBpe(this.isTerceiroTrechoIsBpe());
        // The connection-wide vende flag is copied here as well; terceiroTrechoVende only decides
        // whether this leg is built.
        corrida.setVende(this.isVende());
        corrida.setMensagemServico(mensagemServicoConexao);
        corrida.setLocalidadeConexao(localidadeConexao);
        corrida.setTarifa(this.getTarifa());
        corrida.setDescAliasClasse(descAliasClasse);
        // Seguro is zero here too, set after the shared fields rather than among them.
        corrida.setSeguro(BigDecimal.ZERO);
        return corrida;
    }

	/**
	 * This one value is passed to every leg by the three builders.
	 */
	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	/**
	 * Shared alias copied into every leg by the three builders.
	 */
	public String getDescAliasClasse() {
		return descAliasClasse;
	}

	public void setDescAliasClasse(String descAliasClasse) {
		this.descAliasClasse = descAliasClasse;
	}
}
