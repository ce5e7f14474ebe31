/*
 * Asks an external web service whether a passenger's document qualifies for a given discount type.
 * temDesconto builds a GET URL from four parts: the base address held in the parameters table, a
 * transaction value stamped to the minute, the discount's integer code and the document. It then
 * fetches the page with Jsoup, and a body text of "OK", in any case, counts as yes. Every check
 * reads the parameter again and makes a network request, and an IOException from the fetch
 * propagates to the caller.
 */
package br.com.lanbemex.vendaweb.service;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("iteraAgenciaCentralService")
public class IteraAgenciaCentralService {

    private static Logger log = Logger.getLogger(IteraAgenciaCentralService.class);

    // the address of the service comes from the setting agencia_central_url_ws_itera
    private static final String URL_WS_ITERA = "%s?TRANSAC=%s&TIPO=%d&DOC=%s";

    @Autowired
    private ParametrosService parametrosService;

    /**
     * Each constant carries the integer that is sent as TIPO in the query.
     */
    public enum TipoDesconto {
        SIN_DESCUENTO(1), ESTUDIANTE(2), ANETRA(4), BECARIO(20);

        int tipo;

        TipoDesconto(int _tipo) {
            tipo = _tipo;
        }

        public int getTipo() {
            return tipo;
        }
    }

    public boolean temDescontoEstudante(String documentoPassageiro) throws IOException {
        return temDesconto(TipoDesconto.ESTUDIANTE, documentoPassageiro);
    }

    public boolean temDescontoAnetra(String documentoPassageiro) throws IOException {
        return temDesconto(TipoDesconto.ANETRA, documentoPassageiro);
    }

    private boolean temDesconto(TipoDesconto tipoDesconto, String documentoPassageiro) throws IOException {
        String transacao = gerarParametroTransac();
        String urlChamada = getUrl(transacao, tipoDesconto, documentoPassageiro);
        String response = consultaDescontoWS(urlChamada);

        log.info(String.format("Cliente Exemplo - WS Itera - consultando se tem desconto: transac:%s, tipo:%s, passageiro doc:%s, resposta:%s", transacao, tipoDesconto.name(), documentoPassageiro, response));

        return "OK".equalsIgnoreCase(response);
    }

    private String getUrl(String transacao, TipoDesconto tipoDesconto, String documentoPassageiro) {
        return String.format(URL_WS_ITERA, parametrosService.buscarValorPorChave("agencia_central_url_ws_itera"), transacao, tipoDesconto.getTipo(), documentoPassageiro);
    }

    private String consultaDescontoWS(String url) throws IOException {
        Document htmlResponse = Jsoup.connect(url).get();
        // Only the trimmed visible text of body is compared, so markup or whitespace around "OK"
        // does not matter, but any other text counts as no.
        return htmlResponse.select("body").text().trim();
    }

    /**
     * Current local time to the minute, so two checks within the same minute send the same TRANSAC
     * value.
     */
    private String gerarParametroTransac() {
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
    }

}
