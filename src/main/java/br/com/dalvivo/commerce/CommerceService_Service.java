/*
 * Builds a JAX-WS client for the commerce web service and hands out typed proxies for its single
 * port. A static initializer resolves the WSDL URL once. The no-argument constructor passes that
 * URL, with the fixed service QName, to Service. Both getCommerceServicePort variants ask the base
 * class for a proxy bound to the port QName, and one also applies the given features. A static
 * factory instead builds an instance from a local WSDL file URL.
 */
package br.com.dalvivo.commerce;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CommerceService", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/", wsdlLocation = "https://cgws.dalvivo.com.br/eCommerceWS/1.1/CommerceService?wsdl")
public class CommerceService_Service
    extends Service
{

    private final static URL COMMERCESERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(br.com.dalvivo.commerce.CommerceService_Service.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = br.com.dalvivo.commerce.CommerceService_Service.class.getResource(".");
            // Because the second argument is an absolute URL, new URL(base, spec) ignores the
            // class-relative base and uses the spec unchanged.
            url = new URL(baseUrl, "https://cgws.dalvivo.com.br/eCommerceWS/1.1/CommerceService?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'https://cgws.dalvivo.com.br/eCommerceWS/1.1/CommerceService?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // When the URL is malformed this stays null, and the no-argument constructor passes that
        // null to Service.
        COMMERCESERVICE_WSDL_LOCATION = url;
    }

    public CommerceService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
    
    /**
     * Returns null when the local file URL cannot be built, so callers must check the result.
     */
    public static CommerceService_Service CommerceService_Service_test(){
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = br.com.dalvivo.commerce.CommerceService_Service.class.getResource(".");
            url = new URL(baseUrl, "file:/C:/Users/someuser/Desktop/CommerceService.wsdl");
            return new CommerceService_Service(url,new QName("http://br.com.dalvivo.ecommerce.ws.service/",
                "CommerceService"));
            
            
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        
        return null;
    }

    public CommerceService_Service() {
        super(COMMERCESERVICE_WSDL_LOCATION, new QName("http://br.com.dalvivo.ecommerce.ws.service/", "CommerceService"));
    }

    /**
     * 
     * @return
     *     returns CommerceService
     */
    @WebEndpoint(name = "CommerceServicePort")
    public CommerceService getCommerceServicePort() {
        // Each call asks Service.getPort for a proxy; the port QName must match a port declared in
        // the loaded WSDL.
        return super.getPort(new QName("http://br.com.dalvivo.ecommerce.ws.service/", "CommerceServicePort"), CommerceService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommerceService
     */
    @WebEndpoint(name = "CommerceServicePort")
    public CommerceService getCommerceServicePort(WebServiceFeature... features) {
        // Uses the same port lookup as the no-argument form, with the given features applied to
        // the returned proxy.
        return super.getPort(new QName("http://br.com.dalvivo.ecommerce.ws.service/", "CommerceServicePort"), CommerceService.class, features);
    }

}
