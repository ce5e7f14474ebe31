/*
 * Reads the JSON body of requests bound for resource methods named tratarNotificacaoAdyen, turns
 * it into a NotificationRequest with Gson and places it as the method's first argument. Its
 * @Intercepts ordering puts it after VRaptor's parameter instantiation and before VRaptor's
 * deserializing interceptor. A request whose media type is not application/json gets an
 * unsupported-media-type status, and the chain stops there.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.InterceptionException;
import br.com.caelum.vraptor.Intercepts;
import br.com.caelum.vraptor.core.InterceptorStack;
import br.com.caelum.vraptor.core.MethodInfo;
import br.com.caelum.vraptor.interceptor.DeserializingInterceptor;
import br.com.caelum.vraptor.interceptor.Interceptor;
import br.com.caelum.vraptor.interceptor.ParametersInstantiatorInterceptor;
import br.com.caelum.vraptor.ioc.RequestScoped;
import br.com.caelum.vraptor.resource.ResourceMethod;
import br.com.caelum.vraptor.view.Status;

import com.adyen.notification.NotificationRequest;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interceptador de JSON, substitui o deserializador padrão do Vraptor pela GSON.
 *
 */
@Intercepts(after = ParametersInstantiatorInterceptor.class, before = DeserializingInterceptor.class)
@RequestScoped
public class AdyenNotificationDeserializationInterceptor implements Interceptor {

	private static final Logger logger = LoggerFactory.getLogger(AdyenNotificationDeserializationInterceptor.class);
	private final HttpServletRequest request;
	private final MethodInfo methodInfo;
	private final Status status;

	public AdyenNotificationDeserializationInterceptor(HttpServletRequest servletRequest, MethodInfo methodInfo,
			Status status)  {
		this.request = servletRequest;
		this.methodInfo = methodInfo;
		this.status = status;
	}

	public void intercept(InterceptorStack stack, ResourceMethod method, Object resourceInstance)
			throws InterceptionException {
		// mime keeps only the part before any parameters, so "application/json;charset=UTF-8"
		// becomes "application/json"; a request with no Content-Type becomes "" and is rejected.
		final String contentType = mime(request.getContentType());
		if (!contentType.equals("application/json")) {
			unsupported(String.format(
					"AdyenNotificationDeserializationInterceptor: Request with media type [%s]. Expecting one of %s.", contentType, "application/json"));
			// Returning without stack.next ends the chain, so the resource method never runs for
			// this request.
			return;
		}
		try {
			final Reader requestInputStreamReader = new InputStreamReader(request.getInputStream());
			// The whole body is read into one String so the same text can be logged and then
			// parsed, since the servlet input stream can only be consumed once.
			final String notificationJson = IOUtils.toString(requestInputStreamReader);
			logger.info("Adyen - Notificações Pix");
			logger.info(notificationJson);
			final NotificationRequest notificationRequest = new GsonBuilder().create().fromJson(notificationJson,
					NotificationRequest.class);
			// Overwrites slot 0 of the argument array, so the intercepted method must declare its
			// NotificationRequest as its first parameter.
			methodInfo.getParameters()[0] = notificationRequest;
			stack.next(method, resourceInstance);
		} catch (IOException e) {
			throw new InterceptionException(e);
		}
	}

	public boolean accepts(ResourceMethod method) {
		// Matching is by method name only, so a method with this name in any resource class is
		// intercepted.
		return "tratarNotificacaoAdyen".equals(method.getMethod().getName());
	}

	private String mime(String contentType) {
		if (contentType == null)
			return "";
		if (contentType.contains(";"))
			return contentType.split(";")[0];
		return contentType;
	}

	private void unsupported(final String message) {
		// The message is handed to VRaptor's Status, which answers with HTTP 415.
		status.unsupportedMediaType(message); // não SUPORTADO!
	}

}
