/*
 * JAX-WS client for the SIGLA_Posicionamento SOAP service. A static block resolves the built-in
 * WSDL location once; the constructors bind that or a caller-given WSDL to the service QName, and
 * both getters return a proxy implementing SIGLAPosicionamentoSoap whose calls are marshalled with
 * this package's JAXB types.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SIGLA_Posicionamento", targetNamespace = "http://tempuri.org/", wsdlLocation = "http://203.0.113.10:8079/WS_Posicionamento/SIGLA_Posicionamento.asmx?wsdl")
public class SIGLAPosicionamento extends Service {

	/**
	 * Stays null if the URL cannot be built.
	 */
	private final static URL SIGLAPOSICIONAMENTO_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(SIGLAPosicionamento.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // May be null; an absolute address like the one below ignores this base.
            baseUrl = SIGLAPosicionamento.class.getResource(".");
            url = new URL(baseUrl, "http://203.0.113.10:8079/WS_Posicionamento/SIGLA_Posicionamento.asmx?wsdl");
        } catch (MalformedURLException e) {
            // Only logs; url stays null and is stored as is.
            logger.warning("Failed to create URL for the wsdl Location: 'http://203.0.113.10:8079/WS_Posicionamento/SIGLA_Posicionamento.asmx?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        SIGLAPOSICIONAMENTO_WSDL_LOCATION = url;
    }

    /**
     * Loads the WSDL from another place, such as a local copy, instead of the built-in location.
     */
    public SIGLAPosicionamento(URL wsdlLocation) {
        super(wsdlLocation, new QName("http://tempuri.org/", "SIGLA_Posicionamento"));
    }

    public SIGLAPosicionamento() {
        super(SIGLAPOSICIONAMENTO_WSDL_LOCATION, new QName("http://tempuri.org/", "SIGLA_Posicionamento"));
    }

    /**
     * 
     * @return
     *     returns SIGLAPosicionamentoSoap
     */
    @WebEndpoint(name = "SIGLA_PosicionamentoSoap")
    public SIGLAPosicionamentoSoap getSIGLAPosicionamentoSoap() {
        // Proxy for the SOAP port; each method call on it is a network request.
        return super.getPort(new QName("http://tempuri.org/", "SIGLA_PosicionamentoSoap"), SIGLAPosicionamentoSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SIGLAPosicionamentoSoap
     */
    @WebEndpoint(name = "SIGLA_PosicionamentoSoap")
    public SIGLAPosicionamentoSoap getSIGLAPosicionamentoSoap(WebServiceFeature... features) {
        // Same port, with the given features applied to the proxy.
        return super.getPort(new QName("http://tempuri.org/", "SIGLA_PosicionamentoSoap"), SIGLAPosicionamentoSoap.class, features);
    }

}
