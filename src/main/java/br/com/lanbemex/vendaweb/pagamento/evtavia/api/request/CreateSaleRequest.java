/*
 * Creates a sale by serializing the given Sale to JSON with Gson and posting it to the
 * environment's "v2/sales/" endpoint. It returns the Sale that the base class parses from the HTTP
 * response. Merchant and environment are kept by the base class, and this request reads only the
 * API URL from the environment.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api.request;

import br.com.lanbemex.vendaweb.pagamento.evtavia.Environment;
import br.com.lanbemex.vendaweb.pagamento.evtavia.Merchant;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Sale;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;

public class CreateSaleRequest extends AbstractSaleRequest<Sale> {

	private static Logger log = Logger.getLogger(CreateSaleRequest.class);
	
	public CreateSaleRequest(Merchant merchant, Environment environment) {
		super(merchant, environment);
	}

	@Override
	public Sale execute(Sale param) throws IOException, EvtaviaRequestException {
		Sale sale = null;
		Gson gson = new Gson();
		// The path is appended with no separator, so the environment's API URL must already end
		// with a slash.
		String url = environment.getApiUrl() + "v2/sales/";
		log.info("EVTAVIA API 2.0 - URL: " + url);
		HttpPost request = new HttpPost(url);
		// The body is encoded as UTF-8 so accented text in the sale survives, and its content type
		// is then marked as JSON.
		StringEntity postString = new StringEntity(gson.toJson(param), "UTF-8");
		postString.setContentType("application/json");
		request.setEntity(postString);
		
		// Sending and parsing the response are left to the base class, which may throw
		// EvtaviaRequestException.
		HttpResponse response = sendRequest(request);
		sale = readResponse(response);
		return sale;
	}
}
