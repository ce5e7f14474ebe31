// Stand-in of the Itera agency-central document check (CheckDocumentTest) that IteraAgenciaCentralService calls
// at the setting url_itera_agencia_central: it answers "OK" when the document has the asked discount, here a
// student (TIPO 2) registered with the ticket back-end (Retaguarda) whose card is valid today, and "NO" otherwise.
package br.com.lanbemex.standin.itera;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.standin.Retaguarda;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

@Resource
public class ConsultaDocumentoItera {

	/** Discount type of a student, as the callers number them. */
	private static final String ESTUDIANTE = "2";

	private final Result result;
	private final HttpServletRequest request;

	public ConsultaDocumentoItera(Result result, HttpServletRequest request) {
		this.result = result;
		this.request = request;
	}

	@Get("/standin/itera/CheckDocumentTest")
	public void consultar() {
		String tipo = request.getParameter("TIPO"), documento = request.getParameter("DOC");
		String hoje = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		boolean tem = false;
		for (Retaguarda.Estudante e : Retaguarda.ESTUDANTES.values()) {
			tem |= ESTUDIANTE.equals(tipo) && e.documento.equals(documento) && e.validade.compareTo(hoje) >= 0;
		}
		result.use(Results.http()).body("<html><body>" + (tem ? "OK" : "NO") + "</body></html>");
	}
}
