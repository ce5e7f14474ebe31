/*
 * Builds the text of a purchase confirmation SMS from the classpath template MensagemSMS.txt, or
 * from a built-in default when that read yields nothing. gerarSMS loads the template through
 * geraHtmlArquivo and fills its ${...} placeholders from a list of Carrinho items. The price it
 * inserts is the first item's payment value plus the convenience fee returned by PagamentoBs.
 */
package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.log4j.Logger;

@Resource
public class GeraSMS {

	private static Logger log = Logger.getLogger(GeraSMS.class);

	public String geraHtmlArquivo(String nomeArq) {
		// Returns empty if the resource is not on the classpath at all; only a
		// resource that resolves but is missing on disk reaches the exists() check.
		if (this.getClass().getClassLoader().getResource(nomeArq) == null) {
			return "";
		}
		String file = this.getClass().getClassLoader().getResource(nomeArq).getFile();
		File currentDirFile = new File(".");
		currentDirFile.getAbsolutePath();
		String conteudoArquivo = "";
		String linha = "";

		File arq = new File(file);

		log.info("Arquivo: " + file);

		// Read errors are caught and ignored, so a failure partway through returns the lines read
		// up to that point, which may be none.
		if (arq.exists()) {
			BufferedReader leitor = null;
			try {

				FileReader reader = new FileReader(file);
				leitor = new BufferedReader(reader); // objeto para ler linhas

				while ((linha = leitor.readLine()) != null) {
					// Every line, the last one included, gets a trailing "\n", so a one-line file
					// "Oi" returns "Oi\n".
					conteudoArquivo += linha + "\n";
				}

			} catch (Exception e) {
			} finally {
				if (leitor != null) {
					try {
						leitor.close();
					} catch (Exception e) {
					}
				}
			}
		}

		return conteudoArquivo.toString();
	}
	
	public String gerarSMS(List<Carrinho> lsCarrinho) {
		log.info("Captura arquivo para Envio SMS! MensagemSMS.txt");
		String html = geraHtmlArquivo("MensagemSMS.txt");
		PagamentoBs pagamentoBs = new PagamentoBs();
		Double vlrTaxaConveniencia = pagamentoBs.buscarTaxaConveniencia();
		
		// An empty result, whether from a missing, empty or unreadable file, selects the default
		// text, which uses only ${empresa}, ${preco} and ${localizadores}.
		if (html.isEmpty()) {
			log.info("arquivo nao localizado, enviando SMS padrao!");
			html = "Sua compra da ${empresa},  de ${preco} foi realizada com sucesso, apresente este localizador ${localizadores} na rodoviaria!";
		}
		
		// The list must not be empty, because the first item alone supplies the client, company
		// and payment. Splitting on single whitespace keeps the first name, so "Ana Maria" gives
		// "Ana".
		String[] nomePassageiro = lsCarrinho.get(0).getCliente().getNome().split("\\s");
		
		html = html.replace("${passageiro}", nomePassageiro[0]);
		html = html.replace("${empresa}", lsCarrinho.get(0).getEmpresa());
		BigDecimal numeroArrendodado = new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().toString());
		// The payment is rounded to cents with half-even rounding, so 10.005 becomes 10.00 and
		// 10.015 becomes 10.02. The fee is then added without rounding, so a fee of 1.5 gives
		// 11.50.
		numeroArrendodado = numeroArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		BigDecimal precoTotal = new BigDecimal(numeroArrendodado.toString())
				.add(new BigDecimal(vlrTaxaConveniencia.toString()));
		
		String localizadores, bilhetes, poltronas;
		localizadores = bilhetes = poltronas = "";
		
		// Each item appends its value plus one space, and the last space is cut off below. A null
		// locator adds only its space, so locators A, null, B give "A  B".
		for (Carrinho c : lsCarrinho) {
			localizadores = localizadores.concat(c.getLocalizador() == null ? "" : c.getLocalizador()).concat(" ");
			bilhetes = bilhetes.concat(String.valueOf(c.getNumBilhete())).concat(" ");
			poltronas = poltronas.concat(c.getPoltrona().toString()).concat(" ");
		}
		
		html = html.replace("${localizadores}", localizadores.substring(0, localizadores.length() - 1));
		html = html.replace("${localizador}", lsCarrinho.get(0).getLocalizador() == null ? "" : lsCarrinho.get(0).getLocalizador());
		html = html.replace("${bilhetes}", bilhetes.substring(0, bilhetes.length() - 1));
		html = html.replace("${poltronas}", poltronas.substring(0, poltronas.length() - 1));
		html = html.replace("${preco}", precoTotal.toString());
		log.info("Conteúdo do SMS: " + html);

		return html.toString();
	}

}
