/*
 * Builds JAX-WS client proxies for the administration service. A static initializer resolves the
 * WSDL location once. The no-argument constructor hands that location and the service QName to
 * Service, which reads the WSDL. The port getters then return an AdministrationService proxy whose
 * method calls go out as SOAP requests, so construct first and ask for the port afterwards.
 */
package br.com.dalvivo.administration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AdministrationService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", wsdlLocation = "https://cgws-hti.dalvivo.com.br:4443/eCommerceWS/1.1/AdministrationService?wsdl")
public class AdministrationService_Service
    extends Service {

    private final static URL ADMINISTRATIONSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(AdministrationService_Service.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The location string is absolute, so new URL ignores this class-relative base. The
            // base would only matter for a relative location, and a null base is accepted here.
            baseUrl = AdministrationService_Service.class.getResource(".");
            url = new URL(baseUrl, "https://cgws-hti.dalvivo.com.br:4443/eCommerceWS/1.1/AdministrationService?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'https://cgws-hti.dalvivo.com.br:4443/eCommerceWS/1.1/AdministrationService?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Assigned after the try so the final field is set exactly once on every path.
        ADMINISTRATIONSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL copy or service name.
     */
    public AdministrationService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AdministrationService_Service() {
        super(ADMINISTRATIONSERVICE_WSDL_LOCATION, new QName("http://br.com.dalvivo.ecommerce.ws.service/", "AdministrationService"));
    }

    /**
     *
     * @return
     *     returns AdministrationService
     */
    @WebEndpoint(name = "AdministrationServicePort")
    public AdministrationService getAdministrationServicePort() {
        // Each call asks Service for a new proxy bound to the port named in the WSDL.
        return super.getPort(new QName("http://br.com.dalvivo.ecommerce.ws.service/", "AdministrationServicePort"), AdministrationService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AdministrationService
     */
    @WebEndpoint(name = "AdministrationServicePort")
    public AdministrationService getAdministrationServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://br.com.dalvivo.ecommerce.ws.service/", "AdministrationServicePort"), AdministrationService.class, features);
    }

}
