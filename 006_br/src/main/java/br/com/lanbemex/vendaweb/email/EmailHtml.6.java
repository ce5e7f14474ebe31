package br.com.lanbemex.vendaweb.email;

import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNotNull;
import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNull;
import static org.apache.commons.lang.StringEscapeUtils.escapeHtml;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

@Resource
public class EmailHtml extends HtmlFramework {

	private static Logger log = Logger.getLogger(EmailHtml.class);
	private String imagemCriptoMoeda;
	private String imagemCabecalho;
    private final Passagens passagens;
    private final List<Carrinho> lsCarrinho;
    private final ParametrosService parametrosService;
	private final HttpServletRequest request;

	/**
	 * @description Gera o HTML do voucher de compra enviado por e-mail
	 * @param lsCarrinho
	 * @return String com o HTML do voucher
	 */
	public String gerarHtmlVoucherPadrao(List<Carrinho> lsCarrinho, VoucherBean voucher, Boolean verificaNomeEmpresaQrCode, final boolean isSeguro){

		final Parametros smMonetario = parametrosService.buscarPorChave("simbolo_monetario");
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat SfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			String html = "";

			Carrinho carrinho = lsCarrinho.get(0);

			if(carrinho.getPagamento().getOperadora().equalsIgnoreCase("RIOCARD") || carrinho.getPagamento().getOperadora().equalsIgnoreCase("RESERVA")){
				html = this.geraHtmlArquivo("EmailGeraVoucherRIOCARD.html");
			}else{

				html = this.geraHtmlArquivo("EmailGeraVoucher.html");
			}

			try{
				html = html.replace("${nome}", escapeHtml(carrinho.getCliente().getNome().toUpperCase()));
				html = html.replace("${data}", sf.format(new Date()));
				html = html.replace("${documentoCliente}", carrinho.getCliente().getDocumento());
				html = html.replace("${email}", isNull(carrinho.getCliente().getEmail()) ? "" : carrinho.getCliente().getEmail());
				html = html.replace("${localizadorQrCode}", this.validaCampoNulo(carrinho.getLocalizador()));

				String labelCartao = "";
				if (parametrosService.isParametroValorAtivo("ativa_link_bpe_email")) {
					labelCartao = "Impress&atilde;o da Passagem &#45; OBRIGAT&Oacute;RIO";
				} else {
					labelCartao = "Cart&atilde;o";

				}
				html = html.replace("${labelCartao}", labelCartao);

				if(verificaNomeEmpresaQrCode) {
					imagemCabecalho += carrinho.getEmpresa().trim().replace(" ", "_").toUpperCase() + ".jpg";
					html = html.replace("${empresa}", carrinho.getEmpresa());
				}
		        html = html.replace("${imagemCabecalho}", imagemCabecalho);

			}
			catch(NullPointerException e){
				log.error(e);
			} 
			boolean isLocalizadorUnico = false;

			if(parametrosService.isParametroValorAtivo("codigo_barra_voucher")) {
				isLocalizadorUnico = true;
			}

			if(!isLocalizadorUnico) {
                String localizador = isNull(carrinho.getLocalizador()) ? "" : carrinho.getLocalizador();
                html = html.replace("${localizadorUnico}",localizador);
			}else {
				String protocolo = this.request.isSecure() ? "https://" : "http://";
				String url = protocolo.concat(this.request.getHeader("Host"));


				final String localizador = isNull(carrinho.getLocalizador()) ? "" : (
						url.substring(0, url.lastIndexOf(":")) + "/localizador/" + carrinho.getLocalizador() + ".png");
				html = html.replace("${localizadorUnico}", this.validaCampoNulo(escapeHtml(localizador)));
			}
            StringBuffer passagensIda = new StringBuffer();
            StringBuffer passagensVolta = new StringBuffer();


			String idaOrigem;
			String idaDestino;

			if(parametrosService.isParametroValorAtivo("customizar_ordenacao_campos_voucher")){
				log.info("VOUCHER - CUSTOMIZAR_ORDENACAO_CAMPOS_VOUCHER");
				html = customizaVoucherCampoDinamicos( html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_gontijo")){
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_GONTIJO");
				html = this.customizaVouhcerGontijo(html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ipiranga")) {
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_IPIRANGA");
				html = this.customizaVoucherIpiranga(html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ouro_prata")) {
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_OUROPRATA");
				html = this.customizaVoucherOuroPrata(html);
			}else{
				log.info("VOUCHER PADRAO");

				//Gera informacoes contidas no voucher com turno de ida e com turno de ida e volta;
				if(ObjectUtil.isNotNull(passagens)) {

					for (Passagem passagem : passagens.getPassagemIda()) {
				    	idaOrigem = passagem.getViagem().getOrigem().getCidade();
						idaDestino = passagem.getViagem().getDestino().getCidade();

						html = html.replace("${idaOrigem}", idaOrigem);
						html = html.replace("${idaDestino}", idaDestino);

						BigDecimal precoArrendodado = calculaPrecoTotal(passagem, isSeguro);
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensIda = passagensIda.append(abrirTr("trCompra"));
						Integer quantidadeColunas = 0;

						String empresa = gerarTd(passagem.getViagem().getEmpresa(), "tdCompra");
						passagensIda.append(empresa);
						quantidadeColunas += 1;

						if(!html.contains("${naoExibeLocalizador}")){
							String localizador = gerarTdB(validaCampoNulo(passagem.getLocalizador()), "tdCompra");
							passagensIda.append(localizador);
							quantidadeColunas += 1;
						}

						if(ObjectUtil.isNull(passagem.getBilhete())){
							String bilhete = gerarTdB("", "");
							passagensIda.append(bilhete);
							quantidadeColunas += 1;
						}else{
							String bilhete = gerarTdB(passagem.getBilhete(), "tdCompra");
							passagensIda.append(bilhete);
							quantidadeColunas += 1;
						}

						String servico = gerarTd(passagem.getViagem().getServico(), "tdCompra");
						passagensIda.append(servico);
						quantidadeColunas += 1;
						
						if(passagem.getIsVendaEmAberto()) {
							String dataViagem = gerarTd("Pendente Marcação " , "tdCompra");
							passagensIda.append(dataViagem);
							quantidadeColunas += 1;
						}else {
							String dataViagem = gerarTd(validaCampoNulo(passagem.getViagem().getDataViagem()), "tdCompra");
							passagensIda.append(dataViagem);
							quantidadeColunas += 1;
						}
						
						
						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(passagem.getViagem().getOrigem().getCidade(), "tdCompra");
							passagensIda.append(origem);
							quantidadeColunas += 1;
						}
						if(ObjectUtil.isNotNull(passagem.getViagem().getLocalSaidaLocalidade())) {
							String localidade = gerarTdB(passagem.getViagem().getLocalSaidaLocalidade(), "tdCompra");
							passagensIda.append(localidade);
							quantidadeColunas += 1;
						}
						if(!html.contains("${naoExibeDestino}")){
							String destino = gerarTd(passagem.getViagem().getDestino().getCidade(), "tdCompra");
							passagensIda.append(destino);
							quantidadeColunas += 1;
						}
						if(ObjectUtil.isNotNull(passagem.getViagem().getLocalChegadaLocalidade())) {
							String localidade = gerarTdB(passagem.getViagem().getLocalChegadaLocalidade(), "tdCompra");
							passagensIda.append(localidade);
							quantidadeColunas += 1;
						}
						String poltrona = gerarTd(validaCampoNulo(passagem.getPassageiro().getPoltrona()), "tdCompra");
						passagensIda.append(poltrona);
						quantidadeColunas += 1;

						String nomePassageiro = gerarTd(passagem.getPassageiro().getNome(), "tdCompra");
						passagensIda.append(nomePassageiro);
						quantidadeColunas += 1;

						String documentoPassageiro = gerarTd(passagem.getPassageiro().getDocumento());
						passagensIda.append(documentoPassageiro);
						quantidadeColunas += 1;

						if(ObjectUtil.isNotNull(passagem.getPassageiro().getLocalEmbarqueId())) {
							String localEmbarque = gerarTd(passagem.getPassageiro().getLocalEmbarque());
							passagensIda.append(localEmbarque);
							quantidadeColunas += 1;
						}

						String preco;
						if(ObjectUtil.isNotNull(smMonetario) && smMonetario.getValor().equals("$")) {
							preco = gerarTd("$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}else {
							preco = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}
						passagensIda.append(preco);
						quantidadeColunas += 1;

						html = instanciaCamposCupomDesconto(precoArrendodado, html, passagensIda, "tdCompra", quantidadeColunas, passagem);

						final String btImprimirBPe = gerarBotaoImprimirBPe(lsCarrinho, passagem, false);
						passagensIda.append(btImprimirBPe);

						quantidadeColunas += 1;

						final String nomeEmpresa = passagem.getViagem().getEmpresa().trim().replace(" ", "").toUpperCase();
						final String dataDaVenda = passagem.getViagem().getDataViagem().trim().replace(" ", ",");
						final Double importeTaxaEmbarque = passagem.getTaxaEmbarque();

						String urlImgQrCode = gerarQrCode(nomeEmpresa, dataDaVenda, importeTaxaEmbarque);

						passagensIda.append(urlImgQrCode);
						quantidadeColunas += 1;

						final String linhaMsgPersonalizada = gerarMensagemPersonalizadaBpe(passagem, lsCarrinho, quantidadeColunas);
						passagensIda.append(linhaMsgPersonalizada);

						String linhaVazia = gerarTrComTd("trCompra", "tdCompra", quantidadeColunas);
						passagensIda.append(linhaVazia);
					}
					html = html.replace("${passagensIda}", passagensIda.toString());

					String caractereAberto = "<!--PassagemVolta";
					String caractereFechar = "PassagemVolta-->";

					for (Passagem passagemVolta : passagens.getPassagemVolta()) {
						html = html.replace(caractereAberto, "");
						html = html.replace(caractereFechar, "");
						html = html.replace("${voltaOrigem}", passagemVolta.getViagem().getOrigem().getCidade());

						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalSaidaLocalidade())) {
							html = html.replace("${saidaLocalidade}", passagemVolta.getViagem().getLocalSaidaLocalidade());
						}
						html = html.replace("${voltaDestino}", passagemVolta.getViagem().getDestino().getCidade());
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalChegadaLocalidade())) {
							html = html.replace("${chegadaLocalidade}", passagemVolta.getViagem().getLocalChegadaLocalidade());
						}
						
						BigDecimal precoArrendodado = this.calculaPrecoTotal(passagemVolta, isSeguro);
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensVolta = passagensVolta.append(abrirTr("trCompra"));
						Integer quantidadeColunas = 0;

						final String empresaIda = gerarTd(passagemVolta.getViagem().getEmpresa(), "tdCompra");
						passagensVolta.append(empresaIda);
						quantidadeColunas += 1;

						if(!html.contains("${naoExibeLocalizador}")){
							final String localizador = gerarTdB(validaCampoNulo(passagemVolta.getLocalizador()), "tdCompra");
							passagensVolta.append(localizador);
							quantidadeColunas += 1;
						}

						final String bilhete = gerarTdB(passagemVolta.getBilhete(), "tdCompra");
						passagensVolta.append(bilhete);
						quantidadeColunas += 1;

						final String servicoVolta = gerarTd(passagemVolta.getViagem().getServico(), "tdCompra");
						passagensVolta.append(servicoVolta);
						quantidadeColunas += 1;
						
						if(passagemVolta.getIsVendaEmAberto()) {
							String dataPartida = gerarTd("Pendente Marcação " , "tdCompra");
							passagensVolta.append(dataPartida);
							quantidadeColunas += 1;
						}else {
							String dataPartida = gerarTd(passagemVolta.getViagem().getDataViagem() + " - " + passagemVolta.getViagem().getPartida(), "tdCompra");
							passagensVolta.append(dataPartida);
							quantidadeColunas += 1;
						}

						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(passagemVolta.getViagem().getOrigem().getCidade(), "tdCompra");
							passagensVolta.append(origem);
							quantidadeColunas += 1;
						}
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalSaidaLocalidade())) {
							String saidaLocalidade = gerarTdB(passagemVolta.getViagem().getLocalSaidaLocalidade(), "tdCompra");
							passagensVolta.append(saidaLocalidade);
							quantidadeColunas += 1;
						}
						
						if(!html.contains("${naoExibeDestino}")){
							String voltaDestino = gerarTd(passagemVolta.getViagem().getDestino().getCidade(), "tdCompra");
							passagensVolta.append(voltaDestino);
							quantidadeColunas += 1;
						}
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalChegadaLocalidade())) {
							String chegadaLocalidade = gerarTdB(passagemVolta.getViagem().getLocalChegadaLocalidade(), "tdCompra");
							passagensVolta.append(chegadaLocalidade);
							quantidadeColunas += 1;
						}

						final String poltronaVolta = gerarTd(validaCampoNulo(passagemVolta.getPassageiro().getPoltrona()), "tdCompra");
						passagensVolta.append(poltronaVolta);
						quantidadeColunas += 1;

						final String nomePassageiroVolta = gerarTd(passagemVolta.getPassageiro().getNome(), "tdCompra");
						passagensVolta.append(nomePassageiroVolta);
						quantidadeColunas += 1;

						final String documentoPassageiroVolta = gerarTd(passagemVolta.getPassageiro().getDocumento(), "tdCompra");
						passagensVolta.append(documentoPassageiroVolta);
						quantidadeColunas += 1;
						
						if(ObjectUtil.isNotNull(passagemVolta.getPassageiro().getLocalEmbarqueId())) {
							String localEmbarque = gerarTd(passagemVolta.getPassageiro().getLocalEmbarque());
							passagensVolta.append(localEmbarque);
							quantidadeColunas += 1;
						}

						String preco;
						if(ObjectUtil.isNotNull(smMonetario) && smMonetario.getValor().equals("$")) {
							preco = gerarTd("$" + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}else {
							preco = gerarTd("R$" +precoArrendodado.toString().replace(".", ","), "tdCompra");
						}
						passagensVolta.append(preco);
						quantidadeColunas += 1;

						html = instanciaCamposCupomDesconto(precoArrendodado, html, passagensVolta, "tdCompra", quantidadeColunas, passagemVolta);

						final String btImprimirBPe = gerarBotaoImprimirBPe(lsCarrinho, passagemVolta, false);
						passagensVolta.append(btImprimirBPe);
						quantidadeColunas += 1;

						final String nomeEmpresa = passagemVolta.getViagem().getEmpresa().trim().replace(" ", "").toUpperCase();
						final String dataDaVenda = passagemVolta.getViagem().getDataViagem().trim().replace(" ", ",");
						final Double importeTaxaEmbarque = passagemVolta.getTaxaEmbarque();

						String urlImgQrCode = gerarQrCode(nomeEmpresa, dataDaVenda, importeTaxaEmbarque);
						passagensVolta.append(urlImgQrCode);
						quantidadeColunas += 1;

						final String linhaMsgPersonalizada = gerarMensagemPersonalizadaBpe(passagemVolta, lsCarrinho, quantidadeColunas);
						passagensVolta.append(linhaMsgPersonalizada);
					}
					html = html.replace("${passagensVolta}", passagensVolta.toString());
				}else {
					int colunas = 0;

					for (Carrinho carr : lsCarrinho) {
				    	idaOrigem = carr.getOrigem().getCidade();
						idaDestino = carr.getDestino().getCidade();

						html = html.replace("${idaOrigem}", idaOrigem);
						html = html.replace("${idaDestino}", idaDestino);

						BigDecimal precoArrendodado = new BigDecimal(carr.getPreco().doubleValue());
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensIda = passagensIda.append(abrirTr("trCompra"));

						String empresa = gerarTd(carr.getEmpresa(), "tdCompra");
						passagensIda.append(empresa);
						colunas += 1;

						if(!html.contains("${naoExibeLocalizador}")){
							String localizador = gerarTdB(carr.getLocalizador(), "tdCompra");
							passagensIda.append(localizador);
							colunas += 1;
						}

						if(ObjectUtil.isNull(carr.getNumBilhete())){
							String bilhete = gerarTdB("", "", "");
							passagensIda.append(bilhete);
						}else{
							String bilhete = gerarTdB(carr.getNumBilhete(), "tdCompra");
							passagensIda.append(bilhete);
						}
						colunas += 1;

						String servico = gerarTd(carr.getServico(), "tdCompra");
						passagensIda.append(servico);
						colunas += 1;

						String DataViagem = gerarTd(carr.getDataViagem() + " - " + sf.format(carr.getDataViagem()), "tdCompra");
						passagensIda.append(DataViagem);
						colunas += 1;

						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(carr.getOrigem().getCidade(), "tdCompra");
							passagensIda.append(origem);
							colunas += 1;
						}

						if(!html.contains("${naoExibeDestino}")){
							String destino = gerarTd(carr.getDestino().getCidade(), "tdCompra");
							passagensIda.append(destino);
							colunas += 1;
						}

						String poltrona = gerarTd(carr.getPoltrona().toString(), "tdCompra");
						passagensIda.append(poltrona);
						colunas += 1;

						String nomePassageiro = gerarTd(carr.getNomePassageiro(), "tdCompra");
						passagensIda.append(nomePassageiro);
						colunas += 1;

						String documentoPassageiro = gerarTd(carr.getDocumentoPassageiro(), "tdCompra");
						passagensIda.append(documentoPassageiro);
						colunas += 1;

						String preco = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						passagensIda.append(preco);
						colunas += 1;

						String linhaVazia = gerarTrComTd("trCompra", "tdCompra", colunas);
						passagensIda.append(linhaVazia);

						passagensIda.append(fecharTr());
					}

					html = html.replace("${passagensIda}", passagensIda.toString());
				}

			}

			if(!parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ipiranga") && !parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_gontijo")) {
				BigDecimal totalArrendodado = new BigDecimal(carrinho.getPagamento().getValor().doubleValue());
				totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

				html = html.replace("${passagensVolta}", passagensVolta.toString());

				html = html.replace("${total}",totalArrendodado.toString().replace(".", ","));

				if (ObjectUtil.isNotNull((carrinho.getPagamento().getOperadora())) && (carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard"))) {
	    			html = html.replace("${pagamentoOperadora}", "RESERVA");
	    		}else if (isNotNull((carrinho.getPagamento().getOperadora()))) {
					html = html.replace("${pagamentoOperadora}", carrinho.getPagamento().getOperadora());
	    		} else if (isNull((carrinho.getPagamento().getOperadora())) && ("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento()))) {
	    			html = html.replace("${pagamentoOperadora}", carrinho.getPagamento().getGateway());

	    		}

	    		if (isNull(carrinho.getPagamento().getNumAutorizacao()) && (carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard"))) {
					html = html.replace("${pagamentoAutorizacao}", "PAGAMENTO A SER EFETUADO");
				}else if ("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento())) {
	    			html = html.replace("${pagamentoAutorizacao}", carrinho.getPagamento().getNsu());
				}else {
					final String autorizacao = isNull(carrinho.getPagamento().getNumAutorizacao()) ? "" : carrinho.getPagamento().getNumAutorizacao();
					html = html.replace("${pagamentoAutorizacao}", autorizacao);
				}

				if (isNotNull(carrinho.getPagamento().getCartaoNumero())) {
					final String cartao = ValidacaoUtil.omiteCartaoCredito(carrinho.getPagamento().getCartaoNumero());
					html = html.replace("${pagamentoCartao}", cartao);
				}
	    		if(isNull(carrinho.getPagamento().getCartaoNumero()) && carrinho.getPagamento().getOperadora().toUpperCase().equals("COINWISE"))
	    		{
		            html = html.replace("${pagamentoCartao}", "Pagamento com Criptomoeda");
        			html = html.replace("${imagemCriptoMoeda}", "<img src=\"" + imagemCriptoMoeda + "\" height = 162 width = 162/>");
	    		} else if("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento())) {
		            html = html.replace("${pagamentoCartao}", "Pagamento por Pix");
	    		} else {
					html = html.replace("${imagemCriptoMoeda}", "");
	    		}

				final String nomeCartao = isNull(carrinho.getPagamento().getCartaoNome()) ? "" : escapeHtml(carrinho.getPagamento().getCartaoNome());
				html = html.replace("${pagamentoCartaoNome}", nomeCartao);
				
				final String nsu = isNull(carrinho.getPagamento().getNsu()) ? "" : carrinho.getPagamento().getNsu();
				html = html.replace("${nsu}", nsu);

				final String sitefNsuHost = isNull(carrinho.getPagamento().getSitefNsuHost()) ? "" : carrinho.getPagamento().getSitefNsuHost();
				html = html.replace("${sitefNsuHost}", sitefNsuHost);

				final String tid = isNull(carrinho.getPagamento().getCieloTid()) ? "" : carrinho.getPagamento().getCieloTid();
				html = html.replace("${tidCielo}", tid);

				final String urlBar = (isNull(voucher)) || (isNotNull(voucher) && isNull(voucher.getUrlCodeBar())) ? "" : voucher.getUrlCodeBar();

				html = html.replace("${urlCodeBar}", urlBar);

				StringBuffer taxaConveniencia = new StringBuffer();
				BigDecimal precoTotalTaxaConveniencia = null;
				double valorTaxaComConveniencia = 0d;
				try {
					precoTotalTaxaConveniencia = new BigDecimal(carrinho.getPagamento().getValorTaxaConveniencia().doubleValue());
					valorTaxaComConveniencia = isNotNull(precoTotalTaxaConveniencia) ?  precoTotalTaxaConveniencia.doubleValue() : 0;
				}catch (Exception e) {
					log.info("Erro - Taxa Conveniencia " + e.getMessage());
				}
				
				Parametros parametroSimboloMonetario = parametrosService.buscarPorChave("simbolo_monetario");
				String simboloMonetario = isNotNull(parametroSimboloMonetario) ? parametroSimboloMonetario.getValor() : "R$";
				
				if(parametrosService.isParametroValorAtivo("exibe_taxa_embarque_email")) {
					StringBuilder taxaEmbarque = new StringBuilder("");
					Double valorTaxaEmbarque = passagens.getTaxaEmbarque();
					taxaEmbarque.append("<tr><td><font face=calibri size=3> <b> Taxa de Embarque: </b>").append(simboloMonetario + " ").append(valorTaxaEmbarque.toString().replace(".", ",")).append("</td></tr>");

					taxaConveniencia.append(taxaEmbarque);
				}
				Double cashback = carrinho.getPagamento().getValorCashback();
				final Boolean hasCashback = isNotNull(cashback);
				if(hasCashback) {
					totalArrendodado = new BigDecimal(carrinho.getPagamento().getValorSemCashback().doubleValue());
				}
				final Boolean hasValorComTaxaConveniencia = (isNotNull(precoTotalTaxaConveniencia) && (valorTaxaComConveniencia > 0)) ||
															(valorTaxaComConveniencia > 0);
				if (hasValorComTaxaConveniencia){
					Double valorTaxaConveniencia = isNotNull(passagens) ? passagens.getTaxaConveniencia() : carrinho.getPagamento().getValorTaxaConveniencia();


					precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString()).add(
					new BigDecimal(valorTaxaConveniencia.toString()));
					precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(
					new BigDecimal(carrinho.getPagamento().getValorJuros().doubleValue()));

					precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
					precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString().replace("\\.", ","));

					taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b>")
						.append(simboloMonetario + " ").append(valorTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					if(carrinho.getPagamento().getValorJuros() > 0){
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> ")
						.append(simboloMonetario + " ").append(precoTotalTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					} else {
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> ")
						.append(simboloMonetario + " ").append(precoTotalTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					}
					if(hasCashback){
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Valor do cashback : </b> ")
						.append(simboloMonetario + " ").append(cashback.toString().replace(".", ","))
						.append("</td></tr>");
					}
					html = html.replace("${taxaConveniencia}",taxaConveniencia.toString());
					html = html.replace("${totalTaxaConveniencia}", precoTotalTaxaConveniencia.toString().replace(".",","));
					html = html.replace("${taxaProcessamento}", taxaConveniencia.toString().replaceAll("Conveni&#234;ncia","Processamento"));
				}else {
					html = html.replace("${taxaConveniencia}", "");
				}
				String paramTrocaTexto = "trocar_texto_email_taxa_conveniencia";
				if (parametrosService.isParametroValorAtivo(paramTrocaTexto)){
					html=html.replaceAll("Conveni&#234;ncia","Processamento");
				}
 				StringBuffer totalSemDesconto = new StringBuffer();

				BigDecimal valorTotalComDesconto =
						(hasValorComTaxaConveniencia ? precoTotalTaxaConveniencia :
								totalArrendodado);
				BigDecimal totalSemDescont = null;
				if(passagens.getHasDescontoAplicado()) {
					totalSemDescont = new BigDecimal(valorTotalComDesconto.toString()).add(
							new BigDecimal(passagens.getDescontoByFormaPagamento().toString()));

					totalSemDesconto.append("<tr><td><font face=calibri size=3> <b> Total sem desconto: </b>")
							.append(NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(totalSemDescont))
							.append("</td></tr>");

					html = html.replace("${totalSemDesconto}", totalSemDesconto.toString());
				}else {
					html = html.replace("${totalSemDesconto}", "");
				}


				html = html.replace("${data}", sf.format(new Date()));
				html = html.replace("${documentoCliente}", carrinho.getCliente().getDocumento());

				html = html.replace("${email}", isNull(carrinho.getCliente().getEmail())?"":carrinho.getCliente().getEmail());

				html = html.replace("${parcelas}", carrinho.getPagamento().getParcelas().toString());
				html = html.replace("${juros}", ObjectUtil.isNull(carrinho.getPagamento().getValorJuros()) ? "0" : carrinho.getPagamento().getValorJuros().toString());
				html = html.replace("${dataHora}", SfDataHora.format(new Date()));
				html = html.replace("${documentoComprador}", ObjectUtil.isNull(carrinho.getDocumentoComprador()) ? "" : carrinho.getDocumentoComprador());
				html = html.replace("${emailComprador}", ObjectUtil.isNull(carrinho.getEmailComprador()) ? "" : carrinho.getEmailComprador());
				html = html.replace("${telefone}", ObjectUtil.isNull(carrinho.getCliente().getCelular()) ? "" : carrinho.getCliente().getCelular());

				if(parametrosService.isParametroValorAtivo("vende_cartao_bilhete_eletronico") && carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard")) {
					if(!carrinho.getOrigem().getCodigo().equals("12") && !carrinho.getDestino().getCodigo().equals("12")) {
						html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
														"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
														"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
														"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
					}else {
						html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
																	"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
																	"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
																	"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
					}
				}else if(parametrosService.isParametroValorAtivo("vende_cartao_bilhete_eletronico") && !carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard")) {
					html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
																"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
																"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
																"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
				}

				BigDecimal totalSeguroW2i = BigDecimal.ZERO;
				// Verifica se há seguro W2i e monta o certificado de cada passageiro
				try{
					for (Carrinho carrinhoAuxiliar : lsCarrinho) {

						if(ObjectUtil.isNotNull(carrinhoAuxiliar.getPrecoSeguroW2i()) && Double.valueOf(carrinhoAuxiliar.getPrecoSeguroW2i()) > 0 && parametrosService.isParametroValorAtivo("seguro_w2i")){
							String htmlW2i2 = obterArquivoHtmlNoCustomCliente("EmailGeraVoucherW2i", carrinhoAuxiliar.getEmpresaSigla());

							if (ObjectUtil.isNull(htmlW2i2)){
								htmlW2i2 = obterArquivoHtmlNoCustomCliente("EmailGeraVoucherW2i");
							}

							htmlW2i2 = htmlW2i2.replace("${nomePassageiro}", carrinhoAuxiliar.getNomePassageiro().toUpperCase());
							htmlW2i2 = htmlW2i2.replace("${documentoPassageiro}", carrinhoAuxiliar.getDocumentoPassageiro());
							htmlW2i2 = htmlW2i2.replace("${numBilhete}", carrinhoAuxiliar.getNumBilhete());
							String numCertificado ="";
							if(org.apache.commons.lang.StringUtils.isNotEmpty(carrinhoAuxiliar.getCertificado()))
							    numCertificado = carrinhoAuxiliar.getCertificado();
							htmlW2i2 = htmlW2i2.replace("${certificado}", numCertificado);
							htmlW2i2 = htmlW2i2.replace("${dataAdesao}", sf.format(new Date()));
							htmlW2i2 = htmlW2i2.replace("${dataViagem}", sf.format(carrinhoAuxiliar.getDataViagem()));
							String valorSeguroW2i = carrinhoAuxiliar.getPrecoSeguroW2i() != null ? (carrinhoAuxiliar.getPrecoSeguroW2i()).toString().replace(".", ",") : "";
							htmlW2i2 = htmlW2i2.replace("${vlrSeguroW2i}", valorSeguroW2i);
							htmlW2i2 = htmlW2i2.replace("${empresa}", carrinhoAuxiliar.getEmpresa());


							final Double valor = carrinhoAuxiliar.getPrecoSeguroW2i();
							final BigDecimal valorSemIof = new BigDecimal(valor/1.0038);

							double parcelas = (1);

							BigDecimal porcentagemCalculada = null;

							for (double i = 0; i <= 100; i+= (1.0/100)) {
								porcentagemCalculada = new BigDecimal(valorSemIof.toString()).multiply((new BigDecimal(i)).divide((new BigDecimal(100))));
							}
							BigDecimal premioSemIof2 = valorSemIof.setScale(2, RoundingMode.HALF_EVEN);
							htmlW2i2 = htmlW2i2.replace("${premioSemIOF2}", premioSemIof2.toString().replace(".", ","));

							BigDecimal premioBrutoValor = new BigDecimal(valor * (parcelas*(0.003800000064074993)));
							BigDecimal premioBrutoComIof = premioBrutoValor.setScale(2,RoundingMode.HALF_EVEN);
							htmlW2i2 = htmlW2i2.replace("${premioComIOF2}", premioBrutoComIof.toString().replace(".", ","));

							BigDecimal mortAcidentalB = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("6")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${morteAcidental}", mortAcidentalB.toString().replace(".", ","));

							BigDecimal IPTotal = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("2")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${invPernTotal}", IPTotal.toString().replace(".", ","));

							BigDecimal DMB = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("92")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${dispMedica}", DMB.toString().replace(".", ","));

							html = html.replace("${certificadoSeguroW2i}",htmlW2i2.concat(" ${certificadoSeguroW2i} "));

							totalSeguroW2i = totalSeguroW2i.add(BigDecimal.valueOf(Double.valueOf(carrinhoAuxiliar.getPrecoSeguroW2i())));
						}
					}
				}catch (Exception e){
					log.error("Erro ao montar EmailGeraVoucherW2i", e);
				}

				totalSeguroW2i =  totalSeguroW2i.setScale(2, RoundingMode.HALF_EVEN);
				html = html.replace("${totalSeguroW2i}", totalSeguroW2i.toString().replace(".", ","));
			}

		if (parametrosService.isParametroValorAtivo("customizar_email_gera_informacoes_agencias_totalbus")) {
			html = html.replace("${informacoesAgencias}", voucher.getInformacoesAgencias());
		}
		
		if (parametrosService.isParametroValorAtivo("customizar_email_voucher_cupom_de_embarque")) {
			html = html.replace("${cupomEmbarque}", gerarCupomDeEmbarqueEmail(lsCarrinho));
		}
		html = html.replace("${certificadoSeguroW2i}", "");
		html = html.replace("${naoExibeLocalizador}", "");
		html = html.replace("${naoExibeBilhete}", "");
		html = html.replace("${naoExibeOrigem}", "");
		html = html.replace("${naoExibeDestino}", "");
		return html.toString();
	}

	private BigDecimal calculaPrecoTotal(Passagem passagem, boolean isSeguro) {
		BigDecimal precoTotalDaPassagem = null;

		precoTotalDaPassagem = isSeguro ? calculaPrecoTotalComSeguro(passagem) :
										  calculaPrecoTotalSemSeguro(passagem);

		return precoTotalDaPassagem;
	}

	private BigDecimal calculaPrecoTotalSemSeguro(Passagem passagem){
		double totalDescontos = somaTotalDeDescontos(passagem);
		double precoSemSeguro = Double.parseDouble(passagem.getPrecoSemSeguro()) + totalDescontos;
		return new BigDecimal(String.valueOf(precoSemSeguro));
	}

	private BigDecimal calculaPrecoTotalComSeguro(Passagem passagem){
    	double totalDescontos = somaTotalDeDescontos(passagem);
		double precoComSeguro = Double.parseDouble(passagem.getPreco()) + totalDescontos;

		return new BigDecimal(String.valueOf(precoComSeguro));
	}

	private double somaTotalDeDescontos(Passagem passagem) {
		double valorFinal = valorDescontoPricing(passagem.getPrecioPricing());

		if(isNotNull(passagem.getDesconto()) && org.apache.commons.lang.StringUtils.isNotEmpty(passagem.getDesconto())) {
			valorFinal = Double.parseDouble(passagem.getDesconto()) + valorDescontoPricing(passagem.getPrecioPricing());
		}
		return valorFinal;
	}

	private double valorDescontoPricing(BigDecimal pricing){
		return ObjectUtil.isNotNull(pricing) ? Math.abs(pricing.doubleValue()) : 0d;
	}

	private String instanciaCamposCupomDesconto(BigDecimal precoArrendodado, String html, StringBuffer passagens, String classeTD, int colunas, Passagem passagem) {
		String desconto = gerarTd("R$ " + String.format("%.2f", somaTotalDeDescontos(passagem)).replace(".", ","), classeTD);
		passagens.append(desconto);
		colunas += 1;

		BigDecimal precoComDescontoArredondado = precoArrendodado.subtract(new BigDecimal(somaTotalDeDescontos(passagem)));
		String precoComDesconto = gerarTd("R$ " + String.format("%.2f", precoComDescontoArredondado.doubleValue()).replace(".", ","), classeTD);
		passagens.append(precoComDesconto);
		colunas += 1;

		return html;
	}
}
