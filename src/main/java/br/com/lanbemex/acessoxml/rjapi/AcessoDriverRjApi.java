package br.com.lanbemex.acessoxml.rjapi;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.DevolucaoDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.ctrl.ConsultaCtrl;
import br.com.lanbemex.acessoxml.driver.ctrl.ReservaCtrl;
import br.com.lanbemex.acessoxml.driver.constroller.ViagemCtrl;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerarioApi;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.totalbus.ws.ItinerarioApi;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.rjapi.beans.EstornoCancelaVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyCancelaVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AcessoDriverRjApi implements InterfaceXMLPassagens, AcessoDriverI {

    private static Logger log = Logger.getLogger(AcessoDriverRjApi.class);

    private String empresas = null;

    private AcessoDriverRjApiService acesso;

    /** Holds made here, by id: the RJ API names a hold by its transaction, which a caller with the id only (j3driver) lacks. */
    private static final Map<String, Boleto> RESERVADOS = new ConcurrentHashMap<String, Boleto>();


    public AcessoDriverRjApi(String apiUrlRequest, String apiCredencialRequest, String apiTenantIdRequest) {
        acesso = new AcessoDriverRjApiService(apiUrlRequest, apiCredencialRequest, apiTenantIdRequest);
    }

    @Override
    public boolean conecta(String usuario, String senha, String endpoint, String programaPreco, String appVersao, String appMenor, String appMaior) {
        return false;
    }

    public OrigenDestinoVenta origemDestino(int idEmpresa) {
        return null;
    }

    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) {
        return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
    }

    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha) {
        return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha, false, false, null);
    }

    /**
     * @param origem        ID da origem
     * @param destino       ID do destino
     * @param data          data da viagem
     * @param hora          sem hora ? passar null
     * @param agencia       agencia id
     * @param usuarioLogado usuario id
     * @param agenciaLogada agencia do usuario
     * @return consulta
     */
    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada) throws ParseException {
        return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha, isVolta, isConexaoIlimitada, null);
    }

    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada, List<FiltroCategorias> lsFiltroCategorias) {
        Consulta consulta = new Consulta();
        ConsultaCtrl consultaCtrl = new ConsultaCtrl();
        try {

            log.info("Instance consultaCtrl: " + consultaCtrl);

            consulta.setOrigem(origem);
            consulta.setDestino(destino);
            consulta.setData(data);
            consulta.setAgencia(agencia);
            // The company filter is the field set to null at construction and never changed here,
            // so no company filter is sent.
            List<Corrida> lsCorrida = this.acesso.consulta(null, origem, destino, data, this.empresas, usuarioLogado, agenciaLogada, isVolta, isConexaoIlimitada, lsFiltroCategorias);

            // No runs found gives null, the same value returned on any error.
            if (lsCorrida.isEmpty()) {
                return null;
            }

            consulta.setLsResumoViagens(consultaCtrl.popularResumoViagem(consulta, lsCorrida, isConexaoIlimitada));
            // Brand and route are copied from the first run only; the runs are assumed to share
            // them.
            consulta.setMarcaId(lsCorrida.get(0).getMarcaId());
            consulta.setRutaId(lsCorrida.get(0).getRutaId());
            log.info("Data da Consulta: " + consulta.getData());
        } catch (Exception exception) {
            consulta = null;
            AcessoDriverRjApi.log.error("ERRO: " + exception.getMessage(), exception);
            log.error(" --------------------------- ");
        }
        return consulta;

    }

    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId) {
        // The company id is not forwarded; this calls the overload that drops it.
        return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, null, null);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null, null, null);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String conexao) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null, null, null);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codCidadeEmpresaDestino2) {
        // Only the connection id, group and sequence are kept; the logged-in user and the
        // connection date, service and destination are not forwarded.
        return this.viagem(origem, destino, data, servico, grupo, empresa, null, idControleConexao, grupoConexao, sequencia);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, null, idControleConexao, grupoConexao, sequencia, false);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, null, idControleConexao, grupoConexao, sequencia, isVolta);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia,
                         boolean isVolta) {
        log.info("Parametro Data Servi\u00ef\u00bf\u00bdo Viagem: " + data);

        Viagem viagem = null;
        ViagemCtrl viagemCtrl = new ViagemCtrl();
        try {

            log.info("TOTALBUS Consulta Data Parametro : " + data + " Data GregorianCalendar: " + AcessoDriverConverter.strToXMLGregorianCalendar(data));
            viagem = new Viagem();
            viagem.setOrigem(origem);
            viagem.setDestino(destino);
            viagem.setData(data);
            viagem.setServico(servico);
            viagem.setGrupo(grupo);
            viagem.setEmpresa(empresa);
            viagem.setIdControleConexao(idControleConexao);
            viagem.setSequencia(sequencia);
            viagem.setGrupoConexao(grupoConexao);
            viagem.setVolta(isVolta);

            Autobus autobus = acesso.viagem(viagem, usuarioLogado);
            // A connection control id chooses the connection mapping; otherwise the direct-trip
            // mapping is used.
            if (idControleConexao != null) {
                viagemCtrl.popularViagemConexaoApi(viagem, autobus);
            } else {
                viagemCtrl.popularViagemApi(viagem, autobus);
            }

            // The run item is guarded here but read again unguarded a few lines below, so a
            // response without it ends in a null viagem.
            if (autobus.getItemCorrida() != null) {
                viagem.setClasseServico(autobus.getItemCorrida().getDescripcionClaseServicio());
                viagem.setEmpresaTotalBusId(autobus.getItemCorrida().getEmpresaId());
                viagem.setEmpresaSigla(empresa);

                if (autobus.getItemCorrida().getOrgaoConcedenteId() != null) {
                    viagem.setOrgao(autobus.getItemCorrida().getOrgaoConcedenteId().toString());
                }
            }

            // Vehicle type 2 is a boat; any other value, including null, is a bus.
            viagem.setTipoCarro(((autobus.getIndtipo() != null) && (autobus.getIndtipo().intValue() == 2)) ? "BARCO" : "ONIBUS");
            viagem.setMarcaId(autobus.getItemCorrida().getMarcaId());

            log.info("Parametro Data Objeto Viagem: " + viagem.getData());
        } catch (Exception exception) {
            viagem = null;
            AcessoDriverRjApi.log.error("ERRO Buscar Viagem AcessoDriver.viagem ", exception);
        }
        return viagem;
    }

    @Override
    public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {
        Percurso percurso = null;
        try {
            List<Parada> lsParadas = new ArrayList<Parada>();
            percurso = new Percurso();
            percurso.setData(data);
            percurso.setServico(servico);
            ItinerarioApi lsItemItinerario = acesso.percurso(percurso);
            log.info("Itinerario");
            log.info(lsItemItinerario);
            for (ItemItinerarioApi itemItinerario : lsItemItinerario.getLsParadas()) {
                Parada parada = new Parada();
                // A distance that cannot be read is reported as "0.00" instead of dropping the
                // stop.
                try {
                    parada.setDistancia(itemItinerario.getDistancia());
                } catch (Exception exception) {
                    parada.setDistancia("0.00");
                }
                parada.setCidade(itemItinerario.getLocalidade().getCidade());
                parada.setCodigo(itemItinerario.getLocalidade().getId().toString());

                if (itemItinerario.getPermanencia() != null) {
                    parada.setPermanencia(itemItinerario.getPermanencia());
                } else {
                    // A missing stay time is shown as "00:00".
                    parada.setPermanencia("00:00");
                }
                parada.setHora(itemItinerario.getHora());
                parada.setData(itemItinerario.getData());
                lsParadas.add(parada);
            }
            percurso.setLsParadas(lsParadas);
        } catch (Exception exception) {
            percurso = null;
            AcessoDriverRjApi.log.error("ERRO: " + exception.getMessage());
            exception.printStackTrace();
        }
        return percurso;
    }

    @Override
    public Codigo codigo(String filtropesquisa) {
        return null;
    }

    @Override
    public CodigoEmpresa codigoEmpresa() {
        return null;
    }

    @Override
    public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {
        return null;
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, null, null, pricingEspecifico);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, pricingEspecifico);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
        // Connection and return-trip parameters are dropped: this delegates to the overload
        // without them.
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, null, pricingEspecifico);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        // Delegates with no child-gratuity flag and no connection control, group or sequence.
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico, false, null, null, null);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
        // The insurance flag, route and brand are replaced with "", null and null, so values
        // passed here are not forwarded.
        return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, "", null, null, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico, isVolta, idPricingPoltrona, porcentagemPricingPoltrona, false, null, null, null);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        log.info(" TOTAL BUS_ API - RESERVA REQ - Parametro Data servi\u00ef\u00bf\u00bdo reserva: " + data);
        Reserva reserva = null;
        ReservaCtrl reservaCtrl = null;
        try {
            reserva = new Reserva();
            reservaCtrl = new ReservaCtrl();

            reserva.setOrigem(origem);
            reserva.setDestino(destino);
            reserva.setData(data);
            reserva.setServico(servico);
            reserva.setGrupo(grupo);
            reserva.setAssento(String.valueOf(assento));
            reserva.setDuracao(duracao);

            Boleto boletoReq = reservaCtrl.popularBoleto(reserva, rutaId, marcaId, pricingAplicado, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, codEstudante, estudanteCategoriaId, pricingEspecifico, conexionCtrlId, conexionGrupo, sequencia);
            boletoReq.setIdPricingPoltrona(idPricingPoltrona);
            boletoReq.setPorcentagemPricingPoltrona(porcentagemPricingPoltrona);

            // A student code is parsed as the client id; a non-numeric code throws and the
            // reservation is returned flagged as an error.
            Long clienteId = ObjectosUtil.nonNull(codEstudante) ? Long.parseLong(codEstudante) : null;

            Boleto boleto = acesso.reserva(clienteId, boletoReq, numOperacionTotalBus, usuarioLogado, agenciaLogada, isVolta, isGratuidadeCrianca);
            // A service error with a message ends the call with a flagged reservation; an error
            // without a message falls through to the boleto id check.
            if ((boleto.getErro() != null) && (boleto.getErro().getMensagem() != null)) {
                log.error(boleto.getErro().getCodigo() + " - " + boleto.getErro().getMensagem());
                reserva.setErro(Boolean.TRUE);
                reserva.setMensagemErro(boleto.getErro().getMensagem());
                return reserva;
            }

            // No boleto id and no error message is still treated as a failure, and the catch below
            // turns it into a flagged reservation.
            if (boleto.getBoletoId() == null) {
                throw new Exception("Nao foi possivel realizar a reserva!");
            }

            IdTransacao idTransacao = new IdTransacao();
            idTransacao.setValor(String.valueOf(boleto.getBoletoId()));
            idTransacao.setHashTransacaoApi(boleto.getHashTransacaoApi());
            reserva.setIdtransacao(idTransacao);
            reserva.setLocalizador(boleto.getLocalizador());
            reserva.setNumOperacion(boleto.getNumOperacion());

            if ((usuarioLogado != null) && (agenciaLogada != null)) {
                log.info(" TOTAL BUS - RESERVA RESP - Usuario  : " + usuarioLogado);
                log.info(" TOTAL BUS - RESERVA RESP - Agencia  : " + agenciaLogada);
            }

            // The fare returned by the service replaces the one passed in and is rounded to 2
            // places half-up, for example 45.675 becomes 45.68.
            importeTarifa = boleto.getImporteTarifa().setScale(2, RoundingMode.HALF_UP);
            // Base price is the returned fare plus the caller's other, toll, boarding-tax and
            // insurance amounts, for example 45.68 + 2.00 + 3.50 + 5.00 + 1.20 = 57.38; any null
            // amount throws here.
            precioBase = importeTarifa.add(importeOutros).add(importePegadio).add(importeTaxaEmbarque).add(importeSeguro).setScale(2, RoundingMode.HALF_UP).toPlainString();

            // precioBase was just built from a BigDecimal, so it is never null or empty at this
            // point and the null branch is not reached.
            reserva.setPreco(reservaCtrl.popularPreco(new Preco(), (precioBase == null) || (precioBase.isEmpty()) ? null : new BigDecimal(precioBase), importeTarifa, importeTaxaEmbarque, importeOutros, importePegadio, importeSeguro));

            reserva.getPreco().setSegurow2i(boleto.getSeguroOpcionalValor());
            reserva.setSeguroOpcionalId(boleto.getSeguroOpcionalId());
            reserva.setSeguroOpcionalKm(boleto.getSeguroOpcionalKm());
            reserva.setSeguroOpcionalValor(boleto.getSeguroOpcionalValor());
            reserva.setEstampilla(boleto.getEstampilla());
            return reserva;
        } catch (Exception exception) {
            log.error("RESERVA API ERRO => : " + exception.getMessage());
            reserva.setErro(Boolean.TRUE);
            reserva.setMensagemErro(exception.getMessage());
            return reserva;
        }

    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico, isVolta, null, null, null);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        log.info(" TOTAL BUS - RESERVA REQ - Parametro Data servi\u00ef\u00bf\u00bdo reserva: " + data);
        Reserva reserva = null;
        ReservaCtrl reservaCtrl = null;
        try {
            reserva = new Reserva();
            reservaCtrl = new ReservaCtrl();

            reserva.setOrigem(origem);
            reserva.setDestino(destino);
            reserva.setData(data);
            reserva.setServico(servico);
            reserva.setGrupo(grupo);
            // Unlike the overload above, this one normalises the seat through Integer, so "07"
            // becomes "7" and a non-numeric seat ends in a null result.
            reserva.setAssento(String.valueOf(Integer.valueOf(assento)));
            reserva.setDuracao(duracao);

            Boleto boletoReq = reservaCtrl.popularBoleto(reserva, rutaId, marcaId, pricingAplicado, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, codEstudante, estudanteCategoriaId, pricingEspecifico, conexionCtrlId, conexionGrupo, sequencia);

            Long clienteId = ObjectosUtil.nonNull(codEstudante) ? Long.parseLong(codEstudante) : null;

            Boleto boleto = acesso.reserva(clienteId, boletoReq, numOperacionTotalBus, usuarioLogado, agenciaLogada, isVolta, false);
            XStream xstream = new XStream(new DomDriver());
            log.info(xstream.toXML(boleto));
            // A null run date in the response throws here, before the error check, so such a
            // response returns null rather than a flagged reservation.
            log.info(" TOTAL BUS - RESERVA REQ - Parametro Data objeto boleto : " + boleto.getFechaCorrida().getDay());
            log.info(" TOTAL BUS - RESERVA REQ - Parametro Data objeto reserva: " + reserva.getData());

            if ((boleto.getErro() != null) && (boleto.getErro().getMensagem() != null)) {
                log.error(boleto.getErro().getCodigo() + " - " + boleto.getErro().getMensagem());
                reserva.setErro(Boolean.TRUE);
                reserva.setMensagemErro(boleto.getErro().getMensagem());
                return reserva;
            }

            if (boleto.getBoletoId() == null) {
                throw new Exception("Nao foi possivel realizar a reserva!");
            }

            IdTransacao idTransacao = new IdTransacao();
            idTransacao.setValor(String.valueOf(boleto.getBoletoId()));
            idTransacao.setHashTransacaoApi(boleto.getHashTransacaoApi());
            reserva.setIdtransacao(idTransacao);
            reserva.setNumOperacion(boleto.getNumOperacion());
            reserva.setLocalizador(boleto.getLocalizador());
            RESERVADOS.put(idTransacao.getValor(), boleto);

            log.info(" TOTAL BUS - RESERVA RESP - Boleto ID : " + boleto.getBoletoId());
            log.info(" TOTAL BUS - RESERVA RESP - NumFolio  : " + boleto.getNumFolioSistema());
            log.info(" TOTAL BUS - RESERVA RESP - NumOperac : " + boleto.getNumOperacion() + " (localizador)");

            if ((usuarioLogado != null) && (agenciaLogada != null)) {
                log.info(" TOTAL BUS - RESERVA RESP - Usuario  : " + usuarioLogado);
                log.info(" TOTAL BUS - RESERVA RESP - Agencia  : " + agenciaLogada);
            }

            // Each returned amount is dereferenced only for logging; a null amount throws and the
            // reservation returns null.
            log.info(" TOTAL BUS - RESERVA RESP - ImporteTarifa  : " + boleto.getImporteTarifa().setScale(2, RoundingMode.HALF_UP).toPlainString());
            log.info(" TOTAL BUS - RESERVA RESP - ImporteOutros  : " + boleto.getImporteOutros().setScale(2, RoundingMode.HALF_UP).toPlainString());
            log.info(" TOTAL BUS - RESERVA RESP - ImportePedagio : " + boleto.getImportePedagio().setScale(2, RoundingMode.HALF_UP).toPlainString());
            log.info(" TOTAL BUS - RESERVA RESP - ImporteSeguro  : " + boleto.getImporteSeguro().setScale(2, RoundingMode.HALF_UP).toPlainString());
            log.info(" TOTAL BUS - RESERVA RESP - ImporteTaxaEmba: " + boleto.getImporteTaxaEmbarque().setScale(2, RoundingMode.HALF_UP).toPlainString());


            importeTarifa = boleto.getImporteTarifa().setScale(2, RoundingMode.HALF_UP);
            // a caller without the trip's amounts (j3driver) takes those the seat was held for
            importeOutros = importeOutros != null ? importeOutros : boleto.getImporteOutros();
            importePegadio = importePegadio != null ? importePegadio : boleto.getImportePedagio();
            importeTaxaEmbarque = importeTaxaEmbarque != null ? importeTaxaEmbarque : boleto.getImporteTaxaEmbarque();
            importeSeguro = importeSeguro != null ? importeSeguro : boleto.getImporteSeguro();
            precioBase = importeTarifa.add(importeOutros).add(importePegadio).add(importeTaxaEmbarque).add(importeSeguro).setScale(2, RoundingMode.HALF_UP).toPlainString();

            reserva.setPreco(reservaCtrl.popularPreco(new Preco(), (precioBase == null) || (precioBase.isEmpty()) ? null : new BigDecimal(precioBase), importeTarifa, importeTaxaEmbarque, importeOutros, importePegadio, importeSeguro));

            reserva.getPreco().setSegurow2i(boleto.getSeguroOpcionalValor());
            reserva.setSeguroOpcionalId(boleto.getSeguroOpcionalId());
            reserva.setSeguroOpcionalKm(boleto.getSeguroOpcionalKm());
            reserva.setSeguroOpcionalValor(boleto.getSeguroOpcionalValor());
            log.info(xstream.toXML(reserva));
            return reserva;
        } catch (Exception exception) {
            // This overload reports failure as null, unlike the one above, which returns a
            // reservation flagged as an error.
            reserva = null;
            log.error("RESERVA TOTAL BUS ERRO: " + exception.getMessage());
            exception.printStackTrace();
            return reserva;
        }
    }


    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, null, null, null, null, null);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String clienteId) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto, seguroW2iTotalBus, auxiliar, confirmacaoRequest);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, String nomeCliente, String dataNascimento, String dataCadastro, String estado, String cidade, String bairro, String rua, String numero, String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente, String email, String valorPagamento, String autorizacaoCartao, String badeira) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null, null, null, null, null, null);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String bandeira, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
        log.info("Parametro Data servco confirma: " + data);
        Confirmacao confirmacao = null;
        try {
            // An empty or null auxiliary value gives no fraud score; a non-numeric one throws and
            // the whole confirmation returns null.
            Integer pontuacao = (auxiliar != null) && (!auxiliar.equals("")) ? Integer.parseInt(auxiliar) : null;

            confirmacao = new Confirmacao();
            confirmacao.setIdtransacao(idTransacao);
            confirmacao.setDocumento(documento);
            confirmacao.setAutorizacao(numAutorizacao);
            confirmacao.setFormaPagamento(bandeira);
            confirmacao.setNome(nomePax);
            confirmacao.setPreco(totalComSeguro);
            confirmacao.setSaida(saida);
            confirmacao.setAgencia(agencia);

            // a caller without the held seat and its amounts (j3driver) takes them, and the RJ API transaction, from the hold
            Boleto reservado = RESERVADOS.get(idTransacao);
            if (importeTarifa == null && reservado != null) {
                assento = reservado.getNumAsiento();
                importeTarifa = reservado.getImporteTarifa();
                importeOutros = reservado.getImporteOutros();
                importePedagio = reservado.getImportePedagio();
                importeSeguro = reservado.getImporteSeguro();
                importeTaxaEmbarque = reservado.getImporteTaxaEmbarque();
                confirmacaoRequest = new ConfirmacaoParametrosRequest();
                confirmacaoRequest.setHashTransacaoApi(reservado.getHashTransacaoApi());
            }
            Boleto boleto = criarBoleto(idTransacao, nomePax, documento, seguro, categoria, cliente, data, assento, servico, rutaId, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, seguroW2iTotalBus, confirmacaoRequest, pontuacao, vlrDesconto);

            Tarjeta tarjeta = criarTarjeta(idTransacao, bandeira, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, confirmacao);

            XStream xstream = new XStream(new DomDriver());
            log.info("TOTAL BUS - CONFIRMA -   ---------BOLETO REQUEST----------");
            log.info("TOTAL BUS - CONFIRMA - Tarjeta parcelas: " + parcelas);
            log.info(xstream.toXML(boleto));
            log.info("TOTAL BUS - CONFIRMA -   //-------BOLETO REQUEST----------");
            Boleto boletoResposta = acesso.confirmar(tarjeta, boleto, confirmacaoRequest);
            if (boletoResposta == null) {
                log.error("TOTAL BUS - CONFIRMA - SVP ERRO Confirmacao  : " + grupo + " - " + idTransacao);
                return null;
            }
            log.info("TOTAL BUS - CONFIRMA -   ---------BOLETO RESPONSE----------");
            log.info(xstream.toXML(boletoResposta));
            log.info("TOTAL BUS - CONFIRMA -   //-------BOLETO RESPONSE----------");

            // "-1" as the system folio marks a failed confirmation even when a response arrived; a
            // null folio would throw here and also end in a null result.
            if (boletoResposta.getNumFolioSistema().equals("-1")) {
                log.error("TOTAL BUS - CONFIRMA - SVP ERRO Confirmacao  : " + idTransacao + " NumBoleto: " + String.valueOf(boletoResposta.getBoletoId()) + " " + String.valueOf(boletoResposta.getNumFolioSistema()));
                return null;
            }
            // sold: only now is the hold dropped, so a failed confirmation can still be cancelled by its transaction
            RESERVADOS.remove(idTransacao);

            AssentoConfirmacao assentoConfirmacao = criarAssentoConfirmacao(idTransacao, boleto, boletoResposta);

            confirmacao.setAssento(assentoConfirmacao);
            confirmacao.setTotalbusNumOperacion(boletoResposta.getNumOperacion2());

            confirmacao.setTotalbusAgencia(boletoResposta.getAgencia());
            confirmacao.setTotalbusPontoDeVenda(boletoResposta.getPuntoVendaId());

            // This reads the request boleto, not the response, so the value is the one sent: "0"
            // when no optional insurance was given.
            confirmacao.setSeguroW2i(StringUtils.isNotEmpty(boleto.getSeguroOpcionalValor()) ? new BigDecimal(boleto.getSeguroOpcionalValor()) : BigDecimal.ZERO);
            // BPe and boarding-tax data are optional: a failure here is only logged so an already
            // confirmed ticket is still returned.
            try {
                confirmacao.setBpe(boletoResposta.getDaBpe());
                confirmacao.setTaxaEmbarqueW2i(criarTaxaEmbarque(boletoResposta));
            } catch (Exception e) {
                log.error("[ERROR] Confirma\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo - RetornoBpe: ", e);
            }
            confirmacao.setNumeroDaSorte(StringUtils.isNotBlank(boletoResposta.getNumeroDaSorte()) ? boletoResposta.getNumeroDaSorte() : null);
            log.info(xstream.toXML(confirmacao));
        } catch (Exception exception) {
            confirmacao = null;
            log.error("[ERROR] Confirma\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo: ", exception);
        }
        // Error flags are cleared only on success; every failure path above returns null instead
        // of a flagged object.
        if (confirmacao != null) {
            confirmacao.setErro(false);
            confirmacao.setMensagemErro("");
        }

        return confirmacao;
    }

    private AssentoConfirmacao criarAssentoConfirmacao(String idTransacao, Boleto boleto, Boleto boletoResposta) {
        AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
        // The system folio is the ticket number; when it is missing or empty the transaction id is
        // used instead.
        if ((boletoResposta.getNumFolioSistema() != null) && !boletoResposta.getNumFolioSistema().equals("")) {
            assentoConfirmacao.setBilhete(boletoResposta.getNumFolioSistema());
        } else {
            assentoConfirmacao.setBilhete(idTransacao);
        }
        // The locator comes from the request boleto, which is set only when the passenger name
        // carried "numOperacion|nome".
        assentoConfirmacao.setLocalizador(boleto.getNumOperacion() == null ? "" : boleto.getNumOperacion());
        assentoConfirmacao.setCertificado(boletoResposta.getSeguroCertificado());
        return assentoConfirmacao;
    }

    private Boleto criarBoleto(String idTransacao, String nomePax, String documento, String seguro, String categoria, String cliente, String data, String assento, String servico, Integer rutaId, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, SeguroW2iTotalBus seguroW2iTotalBus, ConfirmacaoParametrosRequest confirmacaoRequest, Integer pontuacao, BigDecimal vlrDesconto) throws ParseException {
        Boleto boleto = new Boleto();

        if ((confirmacaoRequest != null) && (confirmacaoRequest.getDataNascimento() != null)) {
            boleto.setFechaNascimento(confirmacaoRequest.getDataNascimento());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getEstadoCivil() != null)) {
            boleto.setEstadoCivil(confirmacaoRequest.getEstadoCivil());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getNacionalidade() != null)) {
            boleto.setNacionalidad(confirmacaoRequest.getNacionalidade());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getSexo() != null)) {
            boleto.setSexo(confirmacaoRequest.getSexo());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getDescTelefone() != null)) {
            boleto.setDescTelefono(confirmacaoRequest.getDescTelefone());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getEmailCliente() != null)) {
            boleto.setDescCorreo(confirmacaoRequest.getEmailCliente());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getLocalEmbarque() != null)) {
            boleto.setEmbarqueLocal(confirmacaoRequest.getLocalEmbarque());
        }
        if ((confirmacaoRequest != null) && (confirmacaoRequest.getCliente() != null)) {
            boleto.setClienteId(Long.parseLong(confirmacaoRequest.getCliente()));
        }
        // The transaction id must be a decimal long; a non-numeric id throws ParseException-free
        // NumberFormatException, which the caller turns into a null confirmation.
        boleto.setBoletoId(Long.parseLong(idTransacao));
        if (confirmacaoRequest != null) {
            boleto.setHashTransacaoApi(confirmacaoRequest.getHashTransacaoApi());
        }
        boleto.setFechaCorrida(AcessoDriverConverter.strToXMLGregorianCalendar(data));
        boleto.setCategoriaId((categoria != null) && !categoria.isEmpty() ? Integer.parseInt(categoria) : null);
        // The discount is taken off the fare before it is sent, for example fare 100.00 with
        // discount 15.00 sends 85.00; a null fare with a non-null discount throws.
        if (vlrDesconto != null) {
            importeTarifa = importeTarifa.subtract(vlrDesconto);
        }
        boleto.setImporteTarifa(importeTarifa);
        boleto.setImporteTaxaEmbarque(importeTaxaEmbarque);
        // Insurance is charged only when the flag is exactly "1"; any other value, including null,
        // sends zero.
        boleto.setImporteSeguro(((seguro != null) && (seguro.equals("1"))) ? importeSeguro : BigDecimal.ZERO);
        boleto.setImporteOutros(importeOutros);
        boleto.setImportePedagio(importePedagio);

        if (servico != null) {
            try {
                // A service that is not a valid long leaves the run id unset instead of aborting
                // the confirmation.
                boleto.setCorridaId(Long.valueOf(servico));
            } catch (Exception e) {
                // falha na conversao do ID de corrida
            }
        }

        // The seat goes through Integer.valueOf and back, so "07" is sent as "7"; a non-numeric
        // seat throws.
        boleto.setNumAsiento(String.valueOf(Integer.valueOf(assento)));
        boleto.setNumFidelidad(cliente);
        boleto.setNombrePasajero(nomePax);
        boleto.setDescNumDoc(documento);
        // Set to "0" first so a missing optional insurance still sends a value; the block below
        // overrides it when insurance data is given.
        boleto.setSeguroOpcionalValor("0");
        boleto.setPontuacaoFraude(pontuacao);
        boleto.setRutaId(rutaId);

        if (seguroW2iTotalBus != null) {
            boleto.setSeguroOpcionalId(seguroW2iTotalBus.getId());
            boleto.setSeguroOpcionalKm(seguroW2iTotalBus.getKm());
            boleto.setSeguroOpcionalRG(documento);
            boleto.setSeguroOpcionalValor(seguroW2iTotalBus.getValor());

            if (marcaId != null) {
                try {
                    boleto.setMarcaId(marcaId);
                } catch (Exception e) {
                    // falha ao definir MarcaId da viagem
                }
            }
        }

        // nomePax no formato "numOperacion|nome"
        if (nomePax.contains("|")) {
            String[] auxNome = nomePax.split("\\|");
            boleto.setNumOperacion(auxNome[0]);
            boleto.setNombrePasajero(auxNome[1]);
        }

        if (ObjectosUtil.nonNull(confirmacaoRequest)) {
            boleto.setDescNumDoc2(confirmacaoRequest.getDocumentoPassageiro2() == null ? "" : confirmacaoRequest.getDocumentoPassageiro2());
            boleto.setTipoDoc2(confirmacaoRequest.getTipoDocumentoPassageiro2() == null ? "" : confirmacaoRequest.getTipoDocumentoPassageiro2());
            // "GERAR" asks the service to create a lucky number; null asks for none.
            boleto.setNumeroDaSorte(confirmacaoRequest.isGerarNumeroDaSorte() ? "GERAR" : null);
            if (ObjectosUtil.nonNull(confirmacaoRequest.getCupomDesconto())){
                boleto.setCupomDesconto(confirmacaoRequest.getCupomDesconto());
            }
        } else {
            // Without request parameters the second document is sent as a single space, not empty,
            // and the lucky-number field stays null.
            boleto.setDescNumDoc2(" "); // espaco em branco
            boleto.setNumeroDaSorte(null);
        }
        return boleto;
    }

    private TaxaEmbarqueW2i criarTaxaEmbarque(Boleto boletoResposta) {
        TaxaEmbarqueW2IImprimir taxaEmbarqueW2IImprimir = boletoResposta.getTaxaEmbarqueImprimir();
        if (ObjectosUtil.nonNull(taxaEmbarqueW2IImprimir)) {
            TaxaEmbarqueW2i txW2i = new TaxaEmbarqueW2i();
            txW2i.setNumeroBilheteEmbarque(taxaEmbarqueW2IImprimir.getNumeroBilheteEmbarque());
            txW2i.setEmpresaId(taxaEmbarqueW2IImprimir.getEmpresaId());
            txW2i.setTipoTaxaEmbarque(taxaEmbarqueW2IImprimir.getTipoTaxaEmbarque());
            txW2i.setQrCodeTaxaEmbarque(taxaEmbarqueW2IImprimir.getQrCodeTaxaEmbarque());
            txW2i.setCupomTaxaEmbarque(taxaEmbarqueW2IImprimir.getCupomTaxaEmbarque());
            return txW2i;
        }
        return null;
    }

    private Tarjeta criarTarjeta(String idTransacao, String bandeira, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas, Confirmacao confirmacao) {
        Tarjeta tarjeta = new Tarjeta();

        // Limita o tamanho dos campos NSU e NSU Host
        if ((numNsuHost != null) && (numNsuHost.length() > 45)) {
            // Strings longer than 45 characters are cut to 40, not 45, so a 46-character NSU Host
            // keeps only its first 40 characters; strings of 41 to 45 characters pass through
            // unchanged.
            numNsuHost = numNsuHost.substring(0, 40);
        }
        // Same rule as the NSU Host: only values over 45 characters are cut, and the cut keeps the
        // first 40.
        if ((numNsu != null) && (numNsu.length() > 45)) {
            numNsu = numNsu.substring(0, 40);
        }

        String codigoPagto = bandeira;
        String codigoOperacao = bandeira;
        // A "|" in the payment code splits it as "payment|operation", for example "I3|D" gives
        // card code "I3" and operation "D"; with no "|" the whole value is used for both.
        if (bandeira.contains("|")) {
            String[] tokens = bandeira.split("\\|");
            // When the value ends in "|", split drops the trailing empty token, so tokens[1] does
            // not exist and this throws.
            codigoPagto = tokens[0];
            codigoOperacao = tokens[1];
        }

        bandeira = converteCodigoBandeiraCartao(codigoPagto, confirmacao.getIdtransacao());
        String tipoOperacao = defineTipoOperacao(codigoOperacao);

        log.info("=========================================================");
        log.info("TOTAL BUS - CONFIRMA - BoletoId=" + idTransacao);
        log.info("=========================================================");

        tarjeta.setAutorizacion(numAutorizacao == null ? "" : numAutorizacao);
        tarjeta.setNsu(numNsu);
        tarjeta.setNsuHost(((numNsuHost == null) ||  (numNsuHost.equals(""))) ? numNsu : numNsuHost);

        tarjeta.setNumTarjeta(numCartao);
        tarjeta.setCantParcelas(parcelas);
        tarjeta.setTipoTarjeta(bandeira);
        tarjeta.setTipoOperacion(tipoOperacao);
        return tarjeta;
    }

    private String defineTipoOperacao(String codigoOperacao) {
        // Operation codes other than the ones listed, including an empty one, default to CREDITO;
        // a null code throws on the second comparison, though a null "D" test passes.
        String tipoOperacao = "CREDITO";
        if ("D".equals(codigoOperacao)) {
            tipoOperacao = "DEBITO";
        } else if(codigoOperacao.equals("BTC")) {
            tipoOperacao = "BTC";
        } else if(codigoOperacao.equals("TE")){
            tipoOperacao = "TERCEIRIZADAS";
        } else if(codigoOperacao.equals("FD")){
            tipoOperacao = "CORTESIA";
        }
        return tipoOperacao;
    }

    private String converteCodigoBandeiraCartao(String codigoPgto, String idtransacao) {
        String bandeira = "";
        // The card code is compared case-sensitively; any code not listed falls through to the
        // logged "not identified" value rather than failing the confirmation.
        if (codigoPgto.equals("I0")) {
            bandeira = "MASTERCARD";
        } else if (codigoPgto.equals("I1")) {
            bandeira = "VISA ELECTRON";
        } else if (codigoPgto.equals("I2")) {
            bandeira = "REDESHOP";
        } else if (codigoPgto.equals("I3")) {
            bandeira = "VISA";
        } else if (codigoPgto.equals("I5")) {
            bandeira = "AMERICAN EXPRESS";
        } else if (codigoPgto.equals("I6")) {
            bandeira = "HIPERCARD";
        } else if (codigoPgto.equals("I7")) {
            bandeira = "DINERS";
        } else if (codigoPgto.equals("I8")) {
            bandeira = "AURA";
        } else if (codigoPgto.equals("I9")) {
            bandeira = "SOROCRED";
        } else if (codigoPgto.equals("IA")) {
            bandeira = "CREDSHOP";
        } else if (codigoPgto.equals("IB")) {
            bandeira = "ELO";
        } else if (codigoPgto.equals("IC")) {
            bandeira = "LIBERCARD";
        } else if (codigoPgto.equals("ID")) {
            bandeira = "BANESE";
        } else if (codigoPgto.equals("IE")) {
            bandeira = "SENFF";
        } else if (codigoPgto.equals("IF")) {
            bandeira = "DACASA";
        } else if (codigoPgto.equals("FC") || codigoPgto.equals("FS") || codigoPgto.equals("FD")) {
            bandeira = "FASTCASH";
        } else if (codigoPgto.equals("J1")) {
            bandeira = "J1";
        } else if (codigoPgto.equals("BTC")) {
            bandeira = "BTC";
        } else if (codigoPgto.equals("TE")) {
            bandeira = "TERCEIRIZADAS";
        } else {
            log.info("== Bandeira nao identificada: " + codigoPgto);
            log.info("== Boleto Transacao: " + (idtransacao == null ? "Nao identificado" : idtransacao));
            bandeira = "BANDEIRA NAO IDENTIFICADA";
        }

        return bandeira;
    }

    @Override
    public String confirmarPagamentoReserva(String transacaoId) {
        return null;
    }

    @Override
    public Boleto confirmarReserva(String origem, String destino, Date data, String servico, String grupo, String poltrona, String boletoId, String categoria, String nome, String documento) {
        return null;
    }

    @Override
    public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
        Cancelamento cancelamento = null;
        // A cancellation object is returned only when the reservation was cancelled; otherwise the
        // result is null.
        Boleto reservado = RESERVADOS.remove(idTransacao);
        if (this.acesso.cancelarReserva(reservado != null ? reservado.getHashTransacaoApi() : idTransacao)) {
            cancelamento = new Cancelamento();
            cancelamento.setIdtransacao(idTransacao);
        }
        return cancelamento;
    }

    @Override
    public Preco preco(String origem, String destino, String data, String servico, String grupo) {
        return null;
    }

    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String boletoId, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada, String senhaUsuarioLogado) {

        return devolucao(origem, destino, servico, data, grupo, assento, boletoId, usuarioLogado, lancaMulta, preco, empresa, agenciaLogada, estacaoLogada);
    }

    @Override
    public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
        ResponseApiConsultaBilheteCancel responseApiConsultaBilheteCancel = null;
        try {
            responseApiConsultaBilheteCancel = acesso.consultaStatusCancelamento(requestBodyConsultaBilheteCancelamento);
        } catch (Exception e) {
            log.error("Erro em devolucaoByApi: " + e.getMessage());
        }
        return responseApiConsultaBilheteCancel;
    }

    @Override
    public Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone, Boolean isAplicarMultaCancelamento) {
        EstornoCancelaVenda estornoCancelaVenda = new EstornoCancelaVenda(cpf, email, nome, telefone);
        RequestBodyCancelaVenda requestApiCancelaVenda = new RequestBodyCancelaVenda();
        requestApiCancelaVenda.setValidarMulta(isAplicarMultaCancelamento);
        requestApiCancelaVenda.setNumeroBilhete(boletoId);
        requestApiCancelaVenda.setDadosEstorno(estornoCancelaVenda);
        Devolucao devolucao = null;
        try {
            DevolucaoBilhete dev = acesso.devolucaoByApi(requestApiCancelaVenda);
            // A refused refund returns a flagged Devolucao with the service message, or empty text
            // when no error object came back.
            if (!dev.isStatus()) {
                log.info(" >>> Devolucao ERRO (" + boletoId + ")");
                devolucao = new Devolucao();
                devolucao.setErro(Boolean.TRUE);
                devolucao.setMensagemErro((dev.getErro() == null) ? "" : dev.getErro().getMensagem());
                log.info(" >>> Nao foi possivel fazer a devolucao : " + devolucao.getMensagemErro());
            } else {
                log.info(" >>> Devolucao OK (" + boletoId + ")");
                devolucao = new Devolucao();
                DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
                // A missing fine is reported as "0".
                devolucaoDesconto.setValor((dev.getMulta() == null) ? "0" : dev.getMulta());
                log.info(" >>> Devolucao OK MULTA : " + devolucaoDesconto.getValor());
                devolucao.setDesconto(devolucaoDesconto);
            }
        } catch (Exception e) {
            log.error("Erro em devolucaoByApi: " + e.getMessage());
            e.printStackTrace();
        }
        return devolucao;
    }

    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String boletoId, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada) {
        log.info(" >>> DEVOLUCAO TOTALBUS");
        log.info("Devolucao Data : " + data);
        log.info("Devolucao Orig : " + origem);
        log.info("Devolucao Dest : " + destino);
        log.info("Devolucao Serv : " + servico);
        log.info("Devolucao Bole : " + boletoId);
        // The seat must be numeric here; a non-numeric seat throws before the try and escapes the
        // method.
        log.info("Devolucao Asse : " + String.valueOf(Integer.valueOf(assento)));
        log.info("Devolucao OP USU : " + usuarioLogado);
        log.info("Devolucao OP AGE : " + agenciaLogada);
        log.info("Devolucao OP EST : " + estacaoLogada);

        Devolucao devolucao = null;
        try {

            // Only the ticket id is sent to the service; the route, user, fine and price
            // parameters are used for logging or the reply only.
            DevolucaoBilhete dev = acesso.devolucao(boletoId);
            XStream xstream = new XStream(new DomDriver());
            log.info("TOTAL BUS - DEVOLUCAO -   ---------DevolucaoBilhete RESPONSE----------");
            log.info(xstream.toXML(dev));
            log.info("TOTAL BUS - DEVOLUCAO -   //-------DevolucaoBilhete RESPONSE----------");
            if (!dev.isStatus()) {
                log.info(" >>> Devolucao ERRO (" + boletoId + ")");
                devolucao = new Devolucao();
                devolucao.setErro(Boolean.TRUE);
                devolucao.setMensagemErro((dev.getErro() == null) ? "" : dev.getErro().getMensagem());
                log.info(" >>> Nao foi possivel fazer a devolucao : " + devolucao.getMensagemErro());
            } else {
                log.info(" >>> Devolucao OK (" + boletoId + ")");
                devolucao = new Devolucao();
                devolucao.setOrigem(origem);
                devolucao.setDestino(destino);
                devolucao.setServico(servico);
                devolucao.setData(data);
                devolucao.setAssento(assento);
                devolucao.setGrupo(grupo);
                DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
                devolucaoDesconto.setValor((dev.getMulta() == null) ? "0" : dev.getMulta());
                log.info(" >>> Devolucao OK MULTA : " + devolucaoDesconto.getValor());
                devolucao.setDesconto(devolucaoDesconto);
            }
        } catch (Exception e) {
            log.error("ERRO: " + e.getMessage());
            e.printStackTrace();
        }
        log.info("Objeto Devolucao " + devolucao);
        return devolucao;
    }

    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String boletoId, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {
        return this.devolucao(origem, destino, servico, data, grupo, assento, boletoId, usuarioLogado, lancaMulta, preco, empresa, null, null);
    }

    public String formataHora(String hora, String minuto) {
        // Only a minute of exactly "0" is padded, giving "10:00"; single digits such as "5" are
        // left as "10:5".
        if (minuto.equals("0")) {
            hora = hora + ":" + minuto + "0";
        } else {
            hora = hora + ":" + minuto;
        }

        return hora;
    }

    @Override
    public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha, String ip, String pwd400) {
        return null;
    }

    @Override
    public Boolean lancarReceitaDespesa(String empresaId, String eventoExtraJson, Double vlrTaxaConveniencia) {
        log.info(" >>> LANCANDO RECEITA DESPESA: " + eventoExtraJson);
        String receitaDespesaResp = "";
        try {
            // The company id must be numeric; parse and service failures both return false.
            receitaDespesaResp = this.acesso.lancaEventoExtraReceitaDespesa(Integer.valueOf(empresaId), eventoExtraJson, null);
        } catch (Exception e) {
            log.error("ERRO AO LANCAR RECEITA DESPESA", e);
            return false;
        }
        log.info(" RECEITA DESPESA RESPOSTA - EVENTO_EXTRA_ID: " + receitaDespesaResp);
        // Success is recognised only by the word "SUCCESSO" appearing in the reply text; any other
        // reply gives false.
        return receitaDespesaResp.contains("SUCESSO") ? Boolean.TRUE : Boolean.FALSE;
    }

    public List<ItemAgencia> buscarInformacoesAgencias(Integer localidadeId) {
        return null;
    }

    @SuppressWarnings("unused")
    private String formatBigDecimalValue(BigDecimal value) {
        if (value == null) {
            return "0";
        } else {
            return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria) {
        return this.dadosCliente(origem, destino, data, servico, grupo, cliente, categoria, null);
    }

    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria, String empresaId) {

        return null;
    }

    @Override
    public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String documento) {

        return null;
    }

    @Override
    public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona, String usuarioOperador, String senhaOperador, String agenciaOperador) {

        return null;
    }

    @Override
    public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona, String numeroPassagem, String grupo, Boolean bloqueio) {


    }

    @Override
    public String preConfirma(String idTransacao, String grupo, String nome, String documento, String nomeCliente, String nascimentoString, String dataCadastro, String estado, String cidade, String rua, String bairro, String numero, String complemento, String cep, String telefone, String documento2, String tipoCliente, String email) {

        return null;
    }

    @Override
    public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String idTransacaoReserva, String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento) {

        return null;
    }

    @Override
    public String confirmaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) {

        return null;
    }

    @Override
    public Reserva realizarReserva(String origem, String destino, String data, String servico, String grupo, String assento, String nomePassageiro, String documento) {

        return null;
    }

    @Override
    public Reserva cancelaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) {

        return null;
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        return null;
    }

    @Override
    public ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua, String numero, String bairro, String cidade, String estado, String sexo) {
        return null;
    }

    @Override
    public List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta) {
        return null;
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String clienteId, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String ocupacao) {
        return null;
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String ocupacao) {
        return null;
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico, String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa, String preco) {
        return null;
    }

    @Override
    public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId, String usuarioId, String puntoVentaId, String marcaId, String rutaId, String claseServicioId, String dataViagem, String transacaoId, String numeroDocumento) {
        try {
            return acesso.buscarCupomDesconto(codigo, origemId, destinoId, usuarioId, puntoVentaId, marcaId, rutaId, claseServicioId, dataViagem, transacaoId, numeroDocumento);
        } catch (ParseException e) {
            e.printStackTrace();
            ErroCupomDesconto erro = new ErroCupomDesconto();
            erro.setErroCupom("Data em formato inv\u00ef\u00bf\u00bdlido");
            return new RetornoCupomDesconto(new CupomDesconto(), erro);
        }
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
        // The discount percentage and client code are not forwarded to the delegated reservation.
        return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta, pricingEspecifico);
    }

    @Override
    public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) {
        return null;
    }

    @Override
    public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe, String usuarioLogado, String documento, String formaDepagamento, String nomePax) {
        return null;
    }

    @Override
    public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem, Date dataVenda, String assento, String bilhete, String grupo, String bocct, String nomePassageiro, String documentoPassageiro, boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo, boolean cobraTaxaDeEmbarque) {
        return null;
    }

    @Override
    public Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, Double vlrSeguroOpcional) {
        return false;
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return null;
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu,
                                String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia, String data, String assento,
                                String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
                                BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha,
                                BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return null;
    }

    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String empresaId, String numFidelidade, String usuarioLogado) {
        return null;
    }

    @Override
    public Boolean ValidaStatusBloqueo(List<Boleto> boletos) {
        return null;
    }


    @Override
    public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova, String origem, String destino, String grupo, String numBilhete, String servico, String servicoNovo,
                                                            String poltrona, String poltronaNova) {
        return null;
    }

    @Override
    public List<Localidade> recuperaLocalidades() {
        return null;
    }

    @Override
    public ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem, Integer destino, Calendar data2, String grupo) throws AS400MensagemException, AS400Exception, AS400TimeOutException {
        return null;
    }

    @Override
    public List<Deshas> obterOrigemDestino(String idEmpresa) {
        return null;
    }

    @Override
    public Confirmacao consultarBilhete(String numBilhete) {
        return null;
    }

    @Override
    public List<Boleto> listaBilhetesCliente(Long clienteId) {
        return null;
    }

    @Override
    public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
        return acesso.consultarListaCategorias();
    }
}
