/*
 * Creates the client side of the VendaPassagem service. A static block resolves the default WSDL
 * location once, and the constructors hand a WSDL URL and a service QName to javax.xml.ws.Service.
 * getVendaPassagemPort then asks that Service for a proxy implementing VendaPassagem. Callers who
 * need another WSDL use a URL-taking constructor instead of the no-argument one.
 */
package br.com.lanbemex.acessoxml.gontijo.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VendaPassagemService", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", wsdlLocation = "http://203.0.113.10:7003/gtjstevps/VendaPassagemPort?WSDL")
public class VendaPassagemService
    extends Service
{

    /**
     * Default WSDL location, set once by the static block; it stays null if the URL could not be
     * built.
     */
    private final static URL VENDAPASSAGEMSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The spec passed on the next line is absolute, so URL ignores this base, and a null
            // result from getResource does no harm.
            baseUrl = br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService.class.getResource(".");
            url = new URL(baseUrl, "http://203.0.113.10:7003/gtjstevps/VendaPassagemPort?WSDL");
        } catch (MalformedURLException e) {
            // After this warning, url is still null, and the no-argument constructor passes that
            // null to Service.
            logger.warning("Failed to create URL for the wsdl Location: 'http://203.0.113.10:7003/gtjstevps/VendaPassagemPort?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        VENDAPASSAGEMSERVICE_WSDL_LOCATION = url;
    }

    public VendaPassagemService(URL wsdlLocation) {
        // Uses the service name the WSDL is expected to declare; the two-argument constructor lets
        // callers supply a different QName.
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
        // The port QName's local part must match the port name in the WSDL, or Service cannot bind
        // the proxy to VendaPassagem.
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
