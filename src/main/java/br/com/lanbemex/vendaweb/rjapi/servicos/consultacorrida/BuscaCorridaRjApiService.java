/*
 * Sends a run search to the consultacorrida/buscaCorrida service through the injected client and
 * parses the JSON reply with Gson, using a custom deserializer for XMLGregorianCalendar fields. It
 * then returns the reply's list of Corrida, with each run that has a Conexao replaced by its legs.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.beans.XMLGregorianCalendarGsonDeserializer;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class BuscaCorridaRjApiService {

    private static Logger log = Logger.getLogger(BuscaCorridaRjApiService.class);
    private RjApiClient rjApiClient;
    private static final String SERVICO_BUSCA_CORRIDA = "consultacorrida/buscaCorrida";

    public BuscaCorridaRjApiService(RjApiClient rjApiClient) {
        this.rjApiClient = rjApiClient;
    }

    /**
     * If the client throws RjApiException, the stack trace is printed and an empty list is
     * returned, the same result as a search with no matches.
     */
    public List<Corrida> buscaCorridas(RequestBodyBuscaCorridas reqApiBody) {
        try {
            String response = rjApiClient.post(SERVICO_BUSCA_CORRIDA, reqApiBody);
            ResponseApiBuscaCorridas retornoApi = new GsonBuilder()
                                                        .registerTypeAdapter(XMLGregorianCalendar.class, new XMLGregorianCalendarGsonDeserializer())
                                                        .create()
                                                        .fromJson(response, ResponseApiBuscaCorridas.class);
            return trataViagensComConexao(retornoApi.getLsServicos());
        } catch (RjApiException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Trata as possíveis viagens com conexão e recombina a lista de corridas
     * trocando cada viagem com conexão por duas ou três viagens equivalentes
     */
    private List<Corrida> trataViagensComConexao(List<Corrida> corridas) {

        // Removals are collected and applied after the loop, because changing the list while this
        // iterator walks it would throw ConcurrentModificationException.
        Iterator<Corrida> corridasIt = corridas.iterator();
        List<Corrida> corridasConexao = new ArrayList<>();
        List<Corrida> corridasARemover = new ArrayList<>();
        int contadorGrupoCorridas = 0;
        while (corridasIt.hasNext()) {
            Corrida corrida = corridasIt.next();
            Conexao conexao = corrida.getConexao();
            if (ObjectosUtil.nonNull(conexao)) {
                // Copies the parent run's fare, service message and class alias onto the Conexao
                // before toListCorridas builds the legs from it.
                conexao.setTarifa(corrida.getTarifa());
                conexao.setMensagemServicoConexao(corrida.getMensagemServico());
                conexao.setDescAliasClasse(corrida.getDescAliasClasse());
                List<Corrida> conexoes = conexao.toListCorridas();

                // Aqui temos o ID do grupo de viagens, se o tamanho é 2 a viagem tem somente uma conexão,
                // se o tamanho é 3 a viagem tem duas conexões
                conexoes.get(0).setGrupoCorridas(contadorGrupoCorridas);
                // Requires at least two legs; the third is tagged only when the trip has two
                // connections.
                conexoes.get(1).setGrupoCorridas(contadorGrupoCorridas);
                if (conexoes.size() == 3) {
                    conexoes.get(2).setGrupoCorridas(contadorGrupoCorridas);
                }
                corridasConexao.addAll(conexoes);
                corridasARemover.add(corrida);
                // The first connecting run's legs get group 0 and the second's get 1; direct runs
                // are left ungrouped here.
                contadorGrupoCorridas++;
            }
        }
        // Mutates and returns the same list: direct runs keep their order, and all legs follow at
        // the end in group order.
        corridas.removeAll(corridasARemover);
        corridas.addAll(corridasConexao);

        return corridas;
    }

}
