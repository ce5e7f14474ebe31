/*
 * Builds the text of an SMS for a purchase. It loads a template from the classpath and falls back
 * to a built-in message when the template is missing. It then fills the template's ${...}
 * placeholders. Passenger, company and single locator come from the first cart item. Locators,
 * tickets and seats are joined from every item. The price is the first item's payment value,
 * rounded, plus the value PagamentoBs.buscarTaxaConveniencia returns for it. gerarSMS relies on
 * geraHtmlArquivo returning "" when the template is missing.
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
import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;

@Resource
public class GeraSMS {
	private static Logger log = Logger.getLogger(GeraSMS.class);
	
	/**
	 * Turns the resource URL into a filesystem path and reads it line by line, appending "\n"
	 * after each line, the last one included.
	 */
	public String geraHtmlArquivo(String nomeArq) {
		URL recurso = getClass().getClassLoader().getResource(nomeArq);
		
		// Arquivo ausente no classpath: devolve vazio para usar a mensagem padrao
		if (recurso == null) {
			return "";
		}
		
		String file = recurso.getFile();
		
		String conteudoArquivo = "";
		String linha = "";
		
		File arq = new File(file);
		
		log.info("Arquivo: " + file);
		
		// When nothing exists at the path from URL.getFile, no reading happens and "" is returned,
		// the same as a missing resource.
		if (arq.exists()) {
			BufferedReader leitor = null;
			try {
				FileReader reader = new FileReader(file);
				leitor = new BufferedReader(reader);
				
				//Mantem lendo linha a linha do arquivo e armazena em uma string auxiliar
				while ((linha = leitor.readLine()) != null) {
					conteudoArquivo = conteudoArquivo + linha + "\n";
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


	/**
	 * Expects a non-empty list whose first item has a payment, a client with a name, and a
	 * company. Every item needs a non-null seat, because getPoltrona().toString() is called on
	 * each one.
	 */
	public String gerarSMS(List<Carrinho> lsCarrinho) {
		
		log.info("Captura arquivo para Envio SMS! MensagemSMS.txt");
		String html = this.geraHtmlArquivo("MensagemSMS.txt");
		
		PagamentoBs pagamentoBs = new PagamentoBs();
		Double vlrTaxaConveniencia = pagamentoBs.buscarTaxaConveniencia(lsCarrinho.get(0).getPagamento().getValor());
		
		if(html.isEmpty()){
			log.info("arquivo nao localizado, enviando SMS padrao!");
			html = "Sua compra da ${empresa},  de ${preco} foi realizada com sucesso, apresente este localizador ${localizadores} na rodoviaria!";
		}
		
		// Splits the name on single whitespace characters and uses only the first piece. A name
		// that starts with a space yields "" as the first piece.
		String nomePassageiro[] = lsCarrinho.get(0).getCliente().getNome().split("\\s");
		html = html.replace("${passageiro}", nomePassageiro[0]);
		html = html.replace("${empresa}", lsCarrinho.get(0).getEmpresa());
		// Goes through toString so that BigDecimal parses the printed value. With HALF_EVEN
		// rounding, a value printing as 45.125 becomes 45.12 and one printing as 45.135 becomes
		// 45.14.
		BigDecimal numeroArrendodado = new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().toString());
		numeroArrendodado = numeroArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		
		// The fee is added without rounding, so the scale can exceed two. For example, 45.12 plus
		// 3.5 gives 48.62.
		BigDecimal precoTotal = new BigDecimal(numeroArrendodado.toString()).add(new BigDecimal(vlrTaxaConveniencia.toString()));
		String localizadores = "";
		String bilhetes = "";
		String poltronas = "";
		
		// Each value is followed by one space, and null locators or tickets add only that space.
		// Two items with locators A1 and B2 give "A1 B2 ".
		for(Carrinho c : lsCarrinho){
			localizadores = localizadores.concat(c.getLocalizador() == null ? "":c.getLocalizador()).concat(" ");
			bilhetes = bilhetes.concat(c.getNumBilhete() == null ? "":c.getNumBilhete()).concat(" ");
			poltronas = poltronas.concat(c.getPoltrona().toString()).concat(" ");
		}
		
		// Drops the single trailing space added by the loop. The list is non-empty, so each string
		// has at least one character.
		html = html.replace("${localizadores}", localizadores.substring(0, localizadores.length()-1));
		html = html.replace("${localizador}", lsCarrinho.get(0).getLocalizador() == null ? "":lsCarrinho.get(0).getLocalizador());
		html = html.replace("${bilhetes}", bilhetes.substring(0, bilhetes.length()-1));
		html = html.replace("${poltronas}", poltronas.substring(0, poltronas.length()-1));
		
		html = html.replace("${preco}", precoTotal.toString());
		
		log.info("Conteúdo do SMS: " + html);
		
		return html.toString();
	}
	
}
