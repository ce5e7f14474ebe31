/*
 * Submits an order for analysis: execute turns an Order into JSON with a Gson set up for the
 * order's nested type fields, posts it to the API's orders path and maps the reply to
 * SendOrderResponse through the inherited sendRequest and readResponse. The token and environment
 * given at construction go to the base class, and the environment supplies the base URL. A new
 * Gson is built on every call, so no serializer state is shared between requests.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.request;

import br.com.lanbemex.vendaweb.antifraude.welvalor.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Token;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.BillingTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.CardTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.OrderIDProductSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.OrderStatusSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.PassengerIdentificationTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.PaymentTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.PhoneTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.adapter.ShippingTypeSerializer;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Billing;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Card;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Order;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Passenger;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Payment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Phone;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Shipping;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendOrderResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;

public class SendOrderRequest extends AbstractRequest {

	public SendOrderRequest(Token token, Environment environment) {
		super(token, environment);
	}

    private static Logger log = Logger.getLogger(SendOrderRequest.class);

    public SendOrderResponse execute(Order order) throws IOException {

		String url = environment.getApiUrl() + "orders";
		HttpPost request = new HttpPost(url);
		
		// Each registered serializer controls how values of its type are written, so a new field
		// of one of these types needs its serializer registered here or Gson falls back to its
		// default form; dates use year-month-day, a literal T, then time to milliseconds, with no
		// zone.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
				.registerTypeAdapter(Order.Status.class, new OrderStatusSerializer())
				.registerTypeAdapter(Order.IDProduct.class, new OrderIDProductSerializer())
				.registerTypeAdapter(Billing.Type.class, new BillingTypeSerializer())
				.registerTypeAdapter(Card.Type.class, new CardTypeSerializer())
				.registerTypeAdapter(Passenger.IdentificationType.class, new PassengerIdentificationTypeSerializer())
				.registerTypeAdapter(Payment.Type.class, new PaymentTypeSerializer())
				.registerTypeAdapter(Phone.Type.class, new PhoneTypeSerializer())
				.registerTypeAdapter(Shipping.Type.class, new ShippingTypeSerializer())
				.create();
		
		log.info("ORDER received for analysis");
		
		// Passing Order.class makes Gson serialize by the declared type rather than by the runtime
		// class of the object.
		String json = gson.toJson(order, Order.class);
		// Only the size of the body is logged, which keeps the order contents out of the log.
		log.info("JSON length "+json.length());

		request.setEntity(new StringEntity(json, "UTF-8"));
		
		HttpResponse response = sendRequest(request);

		return readResponse(response, SendOrderResponse.class);

	}
}
