/*
 * Creates JAX-WS client proxies for the VentaService SOAP service. A static block builds the WSDL
 * URL once, when the class loads. The no-argument constructor uses that URL, while the other
 * constructors take a location from the caller. getVentaServiceImplPort then returns a
 * VentaService proxy, optionally configured with WebServiceFeatures.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VentaService",
        wsdlLocation = "http://localhost:8180/VentaWebService/services/VentaService?wsdl",
        targetNamespace = "http://impl.ws.lanbemex.com/")
public class VentaService_Service extends Service {

    private final static URL VENTASERVICE_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(VentaService_Service.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The spec below is an absolute http address, so this base only serves as context and
            // does not change the resulting URL.
            baseUrl = VentaService_Service.class.getResource(".");
            url = new URL(baseUrl, "http://localhost:8180/VentaWebService/services/VentaService?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8180/VentaWebService/services/VentaService?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL could not be built, this stays null and the no-argument constructor passes
        // null to Service.
        VENTASERVICE_WSDL_LOCATION = url;
    }

    public VentaService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public VentaService_Service() {
        super(VENTASERVICE_WSDL_LOCATION, new QName("http://impl.ws.lanbemex.com/", "VentaService"));
    }

    public VentaService_Service(URL wsdlLocation) {
        super(wsdlLocation, new QName("http://impl.ws.lanbemex.com/", "VentaService"));
    }

    /**
     * @return returns VentaService
     */
    @WebEndpoint(name = "VentaServiceImplPort")
    public VentaService getVentaServiceImplPort() {
        // For getPort to resolve this port, the QName must match the port declared in the WSDL
        // loaded at construction.
        return super.getPort(new QName("http://impl.ws.lanbemex.com/", "VentaServiceImplPort"), VentaService.class);
    }

    /**
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns VentaService
     */
    @WebEndpoint(name = "VentaServiceImplPort")
    public VentaService getVentaServiceImplPort(WebServiceFeature... features) {
        // Features passed here apply only to the proxy this call returns.
        return super.getPort(new QName("http://impl.ws.lanbemex.com/", "VentaServiceImplPort"), VentaService.class, features);
    }

}
