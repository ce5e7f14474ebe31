/*
 * Builds multi-leg trips from a configured chain of intermediate stops between an origin and a
 * destination. gerarConexoes looks up the route setting through the DAO and queries the trips of
 * each consecutive leg for one date and agency. It then hands the lists, in travel order, to
 * GeradorConexoesDinamicas, which combines them under the setting's gap limits.
 */
package br.com.lanbemex.vendaweb.conexaodinamica;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.entidades.TrechoConexaoDinamica;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("conexaoDinamicaService")
public class ConexaoDinamicaService {

    @Autowired
    private TrechoConexaoDinamicaDaoI trechoConexaoDinamicaDao;

    @Autowired
    private ParametrosService parametrosService;

    private SimpleDateFormat sdfDataHora = new SimpleDateFormat("dd/MM/yyyy hh:mm");


    /**
     * Returns null, not an empty list, when no setting matches origin, destination and group, so
     * callers must check for null.
     */
    public List<ResumoViagem> gerarConexoes(Integer origemId, Integer destinoId, String grupo, String dataViagem, String agencia) throws Exception {
        TrechoConexaoDinamica trechoConexaoDinamica = trechoConexaoDinamicaDao.buscarPorOrigemDestinoGrupo(origemId, destinoId, grupo);

        List<ResumoViagem> viagensConexoes = null;

        if (ObjectUtil.isNotNull(trechoConexaoDinamica)) {

            Integer tempoMinIntervaloEntreTrechos = trechoConexaoDinamica.getTempoMinIntervalo();
            Integer tempoMaxIntervaloEntreTrechos = trechoConexaoDinamica.getTempoMaxIntervalo();

            List<List<ResumoViagem>> viagensPorTrechoConexao = buscarViagensPorTrechoConexao(trechoConexaoDinamica, dataViagem, agencia);

            // A new generator is built on each call with this route's gap limits in minutes; a
            // null limit makes the generator skip that bound.
            viagensConexoes = new GeradorConexoesDinamicas(tempoMinIntervaloEntreTrechos, tempoMaxIntervaloEntreTrechos).gerarConexoes(viagensPorTrechoConexao);
        }

        return viagensConexoes;
    }

    private Integer buscarParametroIntervaloEntreTrechos() {
        return 0;
    }

    private Integer buscarParametroTempoTotalConexao() {
        return 0;
    }

    private List<List<ResumoViagem>> buscarViagensPorTrechoConexao(TrechoConexaoDinamica trechoConexaoDinamica, String dataViagem, String agencia) throws Exception {
        List<List<ResumoViagem>> viagensPorTrecho = new ArrayList<>();
        // The stop list is a comma-separated string of numeric ids; a blank or non-numeric entry,
        // including one with spaces around it, makes Integer.valueOf throw NumberFormatException.
        List<String> localidadesConexao = Arrays.asList(trechoConexaoDinamica.getConexoes().split(","));
        Integer destinoPrimeiroTrecho = Integer.valueOf(localidadesConexao.get(0));

        // With stops "10,20,30", origin 1 and destination 2, the legs queried are 1 to 10 here, 10
        // to 20 and 20 to 30 in the loop, then 30 to 2 below, giving four lists.
        List<ResumoViagem> viagensPrimeiroTrecho = buscarViagens(trechoConexaoDinamica.getOrigemId(), destinoPrimeiroTrecho, trechoConexaoDinamica.getGrupo(), dataViagem, agencia);

        viagensPorTrecho.add(viagensPrimeiroTrecho);

        int contador = 0;
        for (; contador < localidadesConexao.size() - 1; contador++) {
            Integer origemTrecho = Integer.valueOf(localidadesConexao.get(contador));
            Integer destinoTrecho = Integer.valueOf(localidadesConexao.get(contador + 1));
            List<ResumoViagem> viagensTrecho = buscarViagens(origemTrecho, destinoTrecho, trechoConexaoDinamica.getGrupo(), dataViagem, agencia);

            viagensPorTrecho.add(viagensTrecho);
        }

        // After the loop contador indexes the last stop; with a single stop the loop never runs
        // and contador stays 0.
        Integer origemUltimoTrecho = Integer.valueOf(localidadesConexao.get(contador));

        List<ResumoViagem> viagensUltimoTrecho = buscarViagens(origemUltimoTrecho, trechoConexaoDinamica.getDestinoId(), trechoConexaoDinamica.getGrupo(), dataViagem, agencia);

        viagensPorTrecho.add(viagensUltimoTrecho);

        return viagensPorTrecho;
    }

    /**
     * Every leg is queried with the same date string and agency, and the query interface is picked
     * by group for each call.
     */
    private List<ResumoViagem> buscarViagens(Integer origemId, Integer destinoId, String grupo, String dataPesquisa, String agencia) throws Exception {
        DriverUtilConsulta driverConsulta = new DriverUtilConsulta();
        InterfaceXMLPassagens xmlConsultaIda = driverConsulta.criaInstanceConsulta(grupo);

        Consulta consultaVta = xmlConsultaIda.consulta(origemId.toString(), destinoId.toString(), dataPesquisa, null, agencia, null);

        return consultaVta.getLsResumoViagens();
    }
}
