/*
 * Combines per-leg trip lists into connecting itineraries and packs each into one summary trip.
 * gerarConexoes first walks the lists recursively, keeping only sequences whose departures fall
 * within the allowed gap after the previous arrival. Each surviving sequence is then numbered as a
 * group: its first trip is copied, given the summed price and a Conexao listing every leg. Times
 * are parsed with the shared date-time formats, so trip times must follow "dd/MM/yyyy HH:mm".
 */
package br.com.lanbemex.vendaweb.conexaodinamica;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class GeradorConexoesDinamicas {
    private static Logger log = Logger.getLogger(GeradorConexoesDinamicas.class);

    /**
     * Full trip times are parsed with this 24-hour pattern and re-split into date-only and
     * time-only text by the two formats below.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private final SimpleDateFormat sdfSomenteData = new SimpleDateFormat("dd/MM/yyyy");
    private final SimpleDateFormat sdfSomenteHora = new SimpleDateFormat("HH:mm");

    /**
     * Gap limits in minutes, both optional; when both are null, only the rule that a leg departs
     * after the previous arrival applies.
     */
    private Integer tempoMinIntervaloEntreTrechos;
    private Integer tempoMaxIntervaloEntreTrechos;

    public GeradorConexoesDinamicas() {

    }

    public GeradorConexoesDinamicas(Integer tempoMinIntervaloEntreTrechos, Integer tempoMaxIntervaloEntreTrechos) {
        this.tempoMinIntervaloEntreTrechos = tempoMinIntervaloEntreTrechos;
        this.tempoMaxIntervaloEntreTrechos = tempoMaxIntervaloEntreTrechos;
    }


    /**
     * @param lists INPUT -> { A , B , C , D }
     * @return OUTPUT -> [A,B,C,D] AGRUPADO: {(A1,B1,C1,D1), (A1,B1,C5,D7), (A1,B1,C5,D10), ...
     */

    public List<ResumoViagem> gerarConexoes(List<List<ResumoViagem>> lists) throws Exception {
        // The input must hold at least one list, because the recursion reads the first element;
        // tuples are collected first, then grouped.
        List<List<ResumoViagem>> product = new ArrayList<List<ResumoViagem>>();

        log.info("Gerando conexoes dinamicas...");
        gerarConexoes(product, new ArrayList<ResumoViagem>(), lists);

        log.info("Gerando os grupos de conexoes dinamicas...");
        List<ResumoViagem> listaConexoes = gerarGruposConexao(product);

        log.info("Qtde de conexoes dinamicas geradas: " + listaConexoes.size());

        return listaConexoes;
    }

    /**
     * Depth-first product: each call extends the partial tuple with one trip of the first
     * remaining list and recurses on the rest. With lists {A1,A2}, {B1} and {C1}, it tries
     * A1,B1,C1 and A2,B1,C1, dropping any branch where a pair fails the time check.
     */
    private void gerarConexoes(List<List<ResumoViagem>> result, List<ResumoViagem> existingTupleToComplete, List<List<ResumoViagem>> valuesToUse) {
        // An empty leg list produces no tuples for every branch that reaches it, so one leg
        // without trips yields no itineraries at all.
        for (ResumoViagem viagemTrechoAtual : valuesToUse.get(0)) {
            List<ResumoViagem> newExisting = new ArrayList<ResumoViagem>(existingTupleToComplete);

            if (!newExisting.isEmpty()) {
                int newExistingSize = newExisting.size();
                int viagemTrehcoAnteriorIndex = newExistingSize - 1;

                ResumoViagem viagemAnterior = newExisting.get(viagemTrehcoAnteriorIndex);

                // Only the adjacent pair is checked; earlier pairs were already checked on the way
                // down.
                boolean isHorarioConexaoValido = validaHorarioConexao(viagemTrechoAtual, viagemAnterior);

                if (isHorarioConexaoValido) {
                    newExisting.add(viagemTrechoAtual);
                } else {
                    // Skipping here prunes the whole branch, so no longer tuple is built on an
                    // invalid pair.
                    continue;
                }
            } else {
                newExisting.add(viagemTrechoAtual);
            }


            if (valuesToUse.size() == 1) {
                // A tuple of one trip is discarded, so a single leg list passed alone yields an
                // empty result.
                boolean isConexaoValida = newExisting.size() > 1;

                if (isConexaoValida) {
                    result.add(newExisting);
                }
            } else {
                // Copies the remaining lists without the first one so the caller's list is left
                // unchanged for the next trip.
                List<List<ResumoViagem>> newValues = new ArrayList<List<ResumoViagem>>();

                for (int i = 1; i < valuesToUse.size(); i++) {
                    newValues.add(valuesToUse.get(i));
                }

                gerarConexoes(result, newExisting, newValues);
            }
        }
    }


    /**
     * Group ids are the tuple positions plus one, so the first tuple becomes group "1", the second
     * "2".
     */
    private List<ResumoViagem> gerarGruposConexao(List<List<ResumoViagem>> listaTuplasConexoes) throws Exception {
        List<ResumoViagem> listaConexoesAgrupadas = new ArrayList<>();

        for (int idxGrupo = 0; idxGrupo < listaTuplasConexoes.size(); idxGrupo++) {
            List<ResumoViagem> grupoConexao = listaTuplasConexoes.get(idxGrupo);
            // The same first-leg trip can start several tuples; copying it keeps each group's id,
            // price and Conexao from overwriting another's.
            ResumoViagem viagemPrimeiroTrecho = new ResumoViagem(grupoConexao.get(0)); // NAO PODE SER REFERENCIA

            String grupoConexaoId = (idxGrupo + 1) + "";
            // The price is summed over all legs; legs priced 50.00 and 30.00 give a closed price
            // of 80.00.
            BigDecimal precoFinalConexao = new BigDecimal(viagemPrimeiroTrecho.getPreco());

            viagemPrimeiroTrecho.setGrupoConexao(grupoConexaoId);
            viagemPrimeiroTrecho.setSequencia("1");

            Conexao conexaoDinamica = criarConexaoDinamica(viagemPrimeiroTrecho);

            for (int idxConexoesGrupo = 1; idxConexoesGrupo < grupoConexao.size(); idxConexoesGrupo++) {
                ResumoViagem viagemConexao = grupoConexao.get(idxConexoesGrupo);
                viagemConexao.setGrupoConexao(grupoConexaoId);
                // The first leg is sequence "1", so the following legs get "2", "3" and so on.
                viagemConexao.setSequencia((idxConexoesGrupo + 1) + "");

                precoFinalConexao = precoFinalConexao.add(new BigDecimal(viagemConexao.getPreco()));

                ServicoConexao servicoConexao = toServicoConexao(viagemConexao);

                conexaoDinamica.getLsServicoConexao().add(servicoConexao);
            }

            viagemPrimeiroTrecho.setPrecoFechadoConexao(precoFinalConexao);
            viagemPrimeiroTrecho.setConexao(conexaoDinamica);
            listaConexoesAgrupadas.add(viagemPrimeiroTrecho);
        }

        return listaConexoesAgrupadas;
    }

    /**
     * A parse error here is thrown, aborting generation for all groups, unlike toServicoConexao,
     * which logs and goes on.
     */
    private Conexao criarConexaoDinamica(ResumoViagem viagemPrimeiroTrecho) throws ParseException {
        Conexao conexaoDinamica = new Conexao();

        Date dataHoraSaidaViagemPrimeiroTrecho = sdf.parse(viagemPrimeiroTrecho.getDataHoraSaida());

        conexaoDinamica.setPrimeiroTrechoDataSaida(sdfSomenteData.format(dataHoraSaidaViagemPrimeiroTrecho));
        conexaoDinamica.setPrimeiroTrechoHoraSaida(sdfSomenteHora.format(dataHoraSaidaViagemPrimeiroTrecho));

        Date dataHoraChegadaViagemPrimeiroTrecho = sdf.parse(viagemPrimeiroTrecho.getDataHoraChegada());

        conexaoDinamica.setPrimeiroTrechoDataChegada(sdfSomenteData.format(dataHoraChegadaViagemPrimeiroTrecho));
        conexaoDinamica.setPrimeiroTrechoHoraChegada(sdfSomenteHora.format(dataHoraChegadaViagemPrimeiroTrecho));

        // The list starts with the first leg, and gerarGruposConexao appends the following legs,
        // so it holds every leg in travel order.
        conexaoDinamica.setLsServicoConexao(new ArrayList<>());

        /* Caso exista GATES, TERMINAL, ou QUALQUER OUTRO dado, mappear para o ServicoConexao e add-la aqui */
        ServicoConexao servicoConexaoPrimeiroTrecho = toServicoConexao(viagemPrimeiroTrecho);

        conexaoDinamica.getLsServicoConexao().add(servicoConexaoPrimeiroTrecho);

        return conexaoDinamica;
    }

    /**
     * When either time fails to parse, the error is logged and the service is still built, with
     * the dates left null or partly set and the times empty if parsing stopped early.
     */
    private ServicoConexao toServicoConexao(ResumoViagem corridaConexao) {
        Integer origemDestinoId = null;
        String codServico = corridaConexao.getServico();
        Date dataPartida = null;
        Date dataChegada = null;

        String horaPartida = "";
        String horaChegada = "";
        try {
            dataPartida = sdf.parse(corridaConexao.getDataHoraSaida());
            dataChegada = sdf.parse(corridaConexao.getDataHoraChegada());

            horaPartida = sdfSomenteHora.format(dataPartida);
            horaChegada = sdfSomenteHora.format(dataChegada);
        } catch (ParseException e) {
            log.error("Erro conexao dinamica: ", e);
        }

        Double preco = Double.valueOf(corridaConexao.getPreco());
        String empresa = corridaConexao.getEmpresa();
        String classe = corridaConexao.getClasseDescricao();
        String grupo = corridaConexao.getGrupo();
        String mensagemServico = corridaConexao.getMensagemServico();
        String poltronasLivre = corridaConexao.getAssentosLivres();

        ServicoConexao servicoConexao = new ServicoConexao(null, origemDestinoId, codServico, dataPartida, dataChegada, horaPartida, horaChegada, preco,
                empresa, classe, grupo, mensagemServico, poltronasLivre);

        servicoConexao.setCodOrigem(corridaConexao.getOrigem());
        servicoConexao.setCodDestino(corridaConexao.getDestino());

        return servicoConexao;
    }

    /**
     * With arrival at 10:00, a minimum of 30 and a maximum of 240 minutes, departure must be
     * strictly after 10:30 and strictly before 14:00.
     */
    private boolean validaHorarioConexao(ResumoViagem viagemTrechoAtual, ResumoViagem viagemTrechoAnterior) {
        try {
            Date chegadaViagemAnterior = sdf.parse(viagemTrechoAnterior.getDataHoraChegada());
            Date saidaViagemAtual = sdf.parse(viagemTrechoAtual.getDataHoraSaida());

            // Strict: a departure at the exact arrival minute is rejected.
            boolean isHorarioConexaoValido = saidaViagemAtual.after(chegadaViagemAnterior);

            if(ObjectUtil.isNotNull(tempoMinIntervaloEntreTrechos)) {
                Date horarioMinSaidaViagemAtual = calculaHorarioSaidaTrechoComIntervalo(chegadaViagemAnterior, tempoMinIntervaloEntreTrechos);

                isHorarioConexaoValido = isHorarioConexaoValido && saidaViagemAtual.after(horarioMinSaidaViagemAtual);
            }

            if(ObjectUtil.isNotNull(tempoMaxIntervaloEntreTrechos)) {
                Date horarioMaxSaidaViagemAtual = calculaHorarioSaidaTrechoComIntervalo(chegadaViagemAnterior, tempoMaxIntervaloEntreTrechos);

                isHorarioConexaoValido = isHorarioConexaoValido && saidaViagemAtual.before(horarioMaxSaidaViagemAtual);
            }

            log.debug(String.format("Conexoes dinamicas: Validando horarios do trecho %s %s x %s %s = %s",
                    viagemTrechoAtual.getOrigem(), viagemTrechoAtual.getDataHoraSaida(),
                    viagemTrechoAnterior.getOrigem(),viagemTrechoAnterior.getDataHoraChegada(),
                    saidaViagemAtual.after(chegadaViagemAnterior)));

            return isHorarioConexaoValido;
        } catch (ParseException e) {
            log.error("Erro ao validar horario da conex\u00e3o", e);
            return false;
        }
    }

    /**
     * Adds minutes in the default calendar and time zone; a negative interval moves the time back.
     */
    private Date calculaHorarioSaidaTrechoComIntervalo(Date horarioReferencia, Integer intervaloMinutos) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(horarioReferencia);
        cal.add(Calendar.MINUTE, intervaloMinutos);

        return cal.getTime();
    }
}
