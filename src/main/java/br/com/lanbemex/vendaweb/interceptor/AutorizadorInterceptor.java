/*
 * Guards every request handler that lacks the Public annotation. VRaptor calls accepts for each
 * resource method, and for accepted ones intercept checks the request-scoped UsuarioLogado. A
 * visitor who is not logged in is redirected to the login action; otherwise the interceptor stack
 * continues on to the handler.
 */
package br.com.lanbemex.vendaweb.interceptor;

import br.com.caelum.vraptor.InterceptionException;
import br.com.caelum.vraptor.Intercepts;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.core.InterceptorStack;
import br.com.caelum.vraptor.interceptor.Interceptor;
import br.com.caelum.vraptor.ioc.RequestScoped;
import br.com.caelum.vraptor.resource.ResourceMethod;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.UsuarioLogado;
import br.com.lanbemex.vendaweb.controller.LoginController;

import org.apache.log4j.Logger;

@Intercepts
@RequestScoped
public class AutorizadorInterceptor implements Interceptor {

	private Result result;
	private UsuarioLogado usuarioLogado;
	private static Logger log = Logger.getLogger(AutorizadorInterceptor.class);

	public AutorizadorInterceptor(Result result, UsuarioLogado usuarioLogado) {
		this.result = result;
		this.usuarioLogado = usuarioLogado;
	}

	@Override
	public void intercept(InterceptorStack stack, ResourceMethod method,
			Object resourceInstance) throws InterceptionException {

		if (!usuarioLogado.isLogado()) {
			log.info("Operacao nao permitida - cliente tentando acessar telas do sistema que e obrigatorio estar logado");
			// Redirecting instead of calling stack.next means the requested handler never runs on
			// this request.
			result.redirectTo(LoginController.class).login();
		} else {
			stack.next(method, resourceInstance);
		}
	}

	@Override
	public boolean accepts(ResourceMethod method) {
		// Methods marked Public skip the check; if the login action lacked it, the redirect would
		// hit this check again.
		return !method.containsAnnotation(Public.class);
	}
}
