/*
 * Builds a JAX-WS client for the VendaPassagem web service. A static block resolves the default
 * WSDL location once, when the class loads. The constructors pass a WSDL URL and a service QName
 * to javax.xml.ws.Service, and both getVendaPassagemPort overloads return a VendaPassagem proxy
 * for the VendaPassagemPort port. The no-argument constructor uses the static URL, while the
 * others let callers supply their own WSDL or service name.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VendaPassagemService", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", wsdlLocation = "http://203.0.113.10:7005/gtjstevps/VendaPassagemPort?WSDL")
public class VendaPassagemService
    extends Service
{

    /**
     * Set once in the static block; it stays null if the URL cannot be parsed, and the no-argument
     * constructor passes it on unchanged.
     */
    private final static URL VENDAPASSAGEMSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(VendaPassagemService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = VendaPassagemService.class.getResource(".");
            // The spec is an absolute http URL, so it replaces the base entirely and the
            // class-relative base has no effect on the result.
            url = new URL(baseUrl, "http://203.0.113.10:7005/gtjstevps/VendaPassagemPort?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://203.0.113.10:7005/gtjstevps/VendaPassagemPort?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        VENDAPASSAGEMSERVICE_WSDL_LOCATION = url;
    }

    public VendaPassagemService(URL wsdlLocation) {
        super(wsdlLocation, new QName("http://ws.wsrjc.ste.gontijo.com.br/", "VendaPassagemService"));
    }

    public VendaPassagemService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public VendaPassagemService() {
        super(VENDAPASSAGEMSERVICE_WSDL_LOCATION, new QName("http://ws.wsrjc.ste.gontijo.com.br/", "VendaPassagemService"));
    }

    /**
     * 
     * @return
     *     returns VendaPassagem
     */
    @WebEndpoint(name = "VendaPassagemPort")
    public VendaPassagem getVendaPassagemPort() {
        // The port QName must match a port name in the WSDL under the service namespace; the
        // overload below differs only in passing proxy features.
        return super.getPort(new QName("http://ws.wsrjc.ste.gontijo.com.br/", "VendaPassagemPort"), VendaPassagem.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns VendaPassagem
     */
    @WebEndpoint(name = "VendaPassagemPort")
    public VendaPassagem getVendaPassagemPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.wsrjc.ste.gontijo.com.br/", "VendaPassagemPort"), VendaPassagem.class, features);
    }

}
