package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

@Resource
public class EmailHtml extends HtmlFramework {
	private final Passagens passagens;
	private final List<Carrinho> lsCarrinho;
	private static Logger log = Logger.getLogger(EmailHtml.class);
	private final ParametrosService parametrosService;
	private final HttpServletRequest request;
	
	private String gerarCupomDeEmbarqueEmail(List<Carrinho> lsCarrinho) {
		StringBuilder htmlRetorno = new StringBuilder();

		for (Carrinho carrinho : lsCarrinho) {
			String html = geraHtmlArquivo("EmailGeraVoucherCupomEmbarque.html");
			Bpe bpe = carrinho.getBpe();
			html = html.replace("${codBarras}", gerarCodigoDeBarras(bpe.getCodBarra()));
			html = html.replace("${carrinho.bpe.codigoMonitriipBpe}", ObjectUtil.isNull(bpe.getCodigoMonitriipBpe()) ? "" : bpe.getCodigoMonitriipBpe());
			html = html.replace("${carrinho.bpe.desconto}", ObjectUtil.isNull(bpe.getDesconto()) ? "" : bpe.getDesconto());
			html = html.replace("${carrinho.bpe.formaPagamento}", ObjectUtil.isNull(bpe.getFormaPagamento()) ? "" : bpe.getFormaPagamento());
			html = html.replace("${carrinho.bpe.linha}", ObjectUtil.isNull(bpe.getLinha()) ? "" : bpe.getLinha());
			html = html.replace("${carrinho.bpe.numeroBpe}", ObjectUtil.isNull(bpe.getNumeroBpe()) ? "" : bpe.getNumeroBpe());
			html = html.replace("${carrinho.bpe.pedagio}", ObjectUtil.isNull(bpe.getPedagio()) ? "" : bpe.getPedagio());
			html = html.replace("${carrinho.bpe.plataforma}", ObjectUtil.isNull(bpe.getPlataforma()) ? "" : bpe.getPlataforma());
			html = html.replace("${carrinho.bpe.prefixo}", ObjectUtil.isNull(bpe.getPrefixo()) ? "" : bpe.getPrefixo());
			html = html.replace("${carrinho.bpe.protocoloAutorizacao}", ObjectUtil.isNull(bpe.getProtocoloAutorizacao()) ? "" : bpe.getProtocoloAutorizacao());
			html = html.replace("${carrinho.bpe.qrcodeBpe}", ObjectUtil.isNull(bpe.getQrcodeBpe()) ? "" : bpe.getQrcodeBpe());
			html = html.replace("${carrinho.bpe.outros}", ObjectUtil.isNull(bpe.getOutros()) ? "" : bpe.getOutros());
			html = html.replace("${carrinho.bpe.seguro}", ObjectUtil.isNull(bpe.getSeguro()) ? "" : bpe.getSeguro());
			html = html.replace("${carrinho.bpe.serie}", ObjectUtil.isNull(bpe.getSerie()) ? "" : bpe.getSerie());
			html = html.replace("${carrinho.bpe.tarifa}", ObjectUtil.isNull(bpe.getTarifa()) ? "" : bpe.getTarifa());
			html = html.replace("${carrinho.bpe.taxaEmbarque}", ObjectUtil.isNull(bpe.getTaxaEmbarque()) ? "" : bpe.getTaxaEmbarque());
			html = html.replace("${carrinho.bpe.troco}", ObjectUtil.isNull(bpe.getTroco()) ? "" : bpe.getTroco());
			html = html.replace("${carrinho.bpe.valorPagar}", ObjectUtil.isNull(bpe.getValorPagar()) ? "" : bpe.getValorPagar());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaBairro}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaBairro()) ? "" :  bpe.getCabecalhoAgenciaBairro());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaCidade}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaCidade()) ? "" : bpe.getCabecalhoAgenciaCidade());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaCnpj}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaCnpj()) ? "" : bpe.getCabecalhoAgenciaCnpj());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaEndereco}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaEndereco()) ? "" : bpe.getCabecalhoAgenciaEndereco());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaNumero}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaNumero()) ? "" : bpe.getCabecalhoAgenciaNumero());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaRazaoSocial}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaRazaoSocial()) ? "" : bpe.getCabecalhoAgenciaRazaoSocial());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaUf}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaUf()) ? "" : bpe.getCabecalhoAgenciaUf());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteBairro}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteBairro()) ? "" :  bpe.getCabecalhoEmitenteBairro());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCep}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCep()) ? "" : bpe.getCabecalhoEmitenteCep());		
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCidade}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCidade()) ? "" : bpe.getCabecalhoEmitenteCidade());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCnpj}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCnpj()) ? "" : bpe.getCabecalhoEmitenteCnpj());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteEndereco}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteEndereco()) ? "" : bpe.getCabecalhoEmitenteEndereco());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteInscricaoEstadual}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteInscricaoEstadual()) ? "" : bpe.getCabecalhoEmitenteInscricaoEstadual());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteNumero}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteNumero()) ? "" : bpe.getCabecalhoEmitenteNumero());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteRazaoSocial}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteRazaoSocial()) ? "" : bpe.getCabecalhoEmitenteRazaoSocial());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteUf}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteUf()) ? "" : bpe.getCabecalhoEmitenteUf());
			
			Localidade origem = carrinho.getOrigem();
			html = html.replace("${carrinho.origem.cidade}", ObjectUtil.isNull(origem.getCidade()) ? "" : origem.getCidade());
			Localidade destino = carrinho.getDestino();
			html = html.replace("${carrinho.destino.cidade}", ObjectUtil.isNull(destino.getCidade()) ? "" : destino.getCidade());
			
			html = html.replace("${carrinho.classe}", ObjectUtil.isNull(carrinho.getClasse()) ? "" : carrinho.getClasse());
			DateUtil dateUtil = new DateUtil();
			String[] dataHoraPartida = dateUtil.formataDataHoraSaidaChegada(carrinho.getDataViagem()).split(" ");
			html = html.replace("${carrinho.dataPartida}", ObjectUtil.isNull(dataHoraPartida[0]) ? "" : dataHoraPartida[0]);
			html = html.replace("${carrinho.horaPartida}", ObjectUtil.isNull(dataHoraPartida[1]) ? "" : dataHoraPartida[1]);
			html = html.replace("${carrinho.documentoPassageiro}", ObjectUtil.isNull(carrinho.getDocumentoPassageiro()) ? "" : carrinho.getDocumentoPassageiro());
			html = html.replace("${carrinho.localizador}", ObjectUtil.isNull(carrinho.getLocalizador()) ? "" : carrinho.getLocalizador());
			html = html.replace("${carrinho.numBilhete}", ObjectUtil.isNull(carrinho.getNumBilhete()) ? "" : carrinho.getNumBilhete());
			html = html.replace("${carrinho.nomePassageiro}", ObjectUtil.isNull(carrinho.getNomePassageiro()) ? "" : carrinho.getNomePassageiro());
			html = html.replace("${carrinho.poltrona}", ObjectUtil.isNull(carrinho.getPoltrona())? "" : carrinho.getPoltrona().toString());
			html = html.replace("${carrinho.servico}", ObjectUtil.isNull(carrinho.getServico()) ? "" : carrinho.getServico());
			
			htmlRetorno.append(html);
		}
		return htmlRetorno.toString();
	}

	
	private String gerarCodigoDeBarras(String codBarras) {
		String html = "\t\t<div style=\"text-align:center;\">\t\t\t\t\t"
				+ "<img width=\"323px\" height=\"112px\" src=\"http://barcodes4.me/barcode/c128c/${carrinho.bpe.codBarra}.gif\" />\t\t\t\t\t"
				+ "<br />\t\t\t\t\t"
				+ "<span style=\"font: 20px monospace\">${carrinho.bpe.codBarra}</span>\t\t\t\t"
				+ "</div>";
		
		if (ObjectUtil.isNotNull(codBarras)){
			html = html.replace("${carrinho.bpe.codBarra}", codBarras);
		}else{
			html = "";
		}
		
		return html;
	}
	
	private String gerarQrCode(String nomeEmpresa, String dataHoraVenda, Double importeTaxaEmbarque) {
		try {
			String levante;

			if (importeTaxaEmbarque > 0)
				levante = "SI";
			else
				levante = "NO";

			Parametros qrCodeEmail = parametrosService.buscarPorChave("ativa_qrcode_email");
			if (ObjectUtil.isNotNull(qrCodeEmail) && qrCodeEmail.getValor().equals("1"))
				return "<img src=https://chart.googleapis.com/chart?chs=120x120&cht=qr&chl=" + nomeEmpresa + ","
						+ dataHoraVenda + "," + levante + ">";
			
			return "";		
		} catch (Exception e) {
			log.error("!!!ERRO PARAMETRO ATIVA_QRCODE_EMAIL!!!", e);
			return "";
		}
	}
	
	public String gerarBotaoImprimirBPe(List<Carrinho> lsCarrinho, Passagem passagem, boolean ehUrl) {
		try {
			Parametros linkBPEEmail = parametrosService.buscarPorChave("ativa_link_bpe_email");
			boolean isVendaEmAberto = ObjectUtil.isNotNull(passagem) ? passagem.getIsVendaEmAberto() : false; 
			if (!ObjectUtil.isNotNull(linkBPEEmail) || !linkBPEEmail.getValor().equals("1") || isVendaEmAberto)
				return "";
			
			Parametros linkBPE = parametrosService.buscarPorChave("url_link_bpe_email");
			for (Carrinho carrinho : lsCarrinho) {
				Bpe bpe = carrinho.getBpe();
				if (ObjectUtil.isNotNull(bpe) && (ObjectUtil.isNull(passagem) || passagemIgualCarrinho(passagem, carrinho))){
					if (StringUtils.isNotEmpty(bpe.getChaveBpe()) || StringUtils.isNotEmpty(carrinho.getBpe().getQrCodeTaxaEmbarque())) {
						log.info("voucher-BPE : LINK BPE");
						String url = "";
						String urlVoucher = "";
						if (!ObjectUtil.isNotNull(linkBPE)) {
							String protocolo = request.isSecure() ? "https://" : "http://";
							url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucherBPE/");
							urlVoucher = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucher");
						} else
							url = linkBPE.getValor();
						String clienteId = null;
						String carrinhoId = null;
						try {
							clienteId = PWSec.encrypt(carrinho.getCliente().getClienteId().toString());
							carrinhoId = PWSec.encrypt(String.valueOf(carrinho.getCarrinhoId()));
						} catch (Exception e) {
							log.error(e);
						}
						if (ehUrl){
							return url.concat(clienteId).concat("/").concat(carrinhoId);
						} else{
							return gerarBotaoImprimir(bpe, url, urlVoucher, clienteId, carrinhoId);
						}
					}else{
						log.info("voucher-BPE : LINK BPE NAO ENTROU");
					}
				} 
			}
			
			return "";
		} catch (Exception e) {
			log.error("Erro ATIVA_LINK_BPE_EMAIL ", e);
			return "";
		}
	}
	
	private String gerarMensagemPersonalizadaBpe(Passagem passagem, List<Carrinho> lsCarrinho, Integer colspanSize) {

		Parametros msgControle = parametrosService.buscarPorChave("ativa_msg_controle_email");
		
		if (msgControle != null && msgControle.getValor().equals("1")) {
			String estado = "";
			String cidade = "";
			if (passagem != null) {
				estado = passagem.getViagem().getOrigem().getEstado();
				cidade = passagem.getViagem().getOrigem().getCidade();
			} else {
				estado = lsCarrinho.get(0).getOrigem().getEstado();
				cidade = lsCarrinho.get(0).getOrigem().getCidade();
			}

			int codigoSituacaoBpe = getCodigoSituacaoBpe(estado, cidade);
			
			boolean isVendaEmAberto = false;
			try {
				if(passagem.getIsVendaEmAberto())
					isVendaEmAberto = true;
				else
					isVendaEmAberto = false;
				
			} catch (NullPointerException e) {
				log.info("isVendaEmAberto : false");
			}

			String mensagem = null;

			if (isVendaEmAberto) {
				mensagem = "Atenção: A compra de passagem em aberto deve ser marcada antes dos embarque";
			} else if (codigoSituacaoBpe == 1) {
				mensagem = "Fique atento: Para esse trecho você tem o Embarque Direto em nossos ônibus, porém para acessar à plataforma dessa rodoviária é necessário imprimir o cartão de embarque.";
			} else if (codigoSituacaoBpe == 2) {
				mensagem = "Fique atento: Estamos evoluindo sua experiência de viagem. Para esse trecho você tem o Embarque Direto e vai direto para a plataforma sem passar no guichê ou autoatendimento.";
			} else if (codigoSituacaoBpe == 3) {
				mensagem = "Para este trecho, é necessário a impressão do bilhete no guichê ou totem de autoatendimento.";
			}
			
            if (!StringUtils.isEmpty(mensagem)) {
            	String td = this.gerarTd(mensagem, "tdCompra", "", colspanSize);
            	return gerarTrComTd("trCompra", "", td);
            }
		}
		return "";
	}
	
	private boolean passagemIgualCarrinho(Passagem passagem, Carrinho carrinho) {
		return passagem.getIdTransacao().equals(carrinho.getTransacaoId()) &&
				passagem.getBilhete().equals(carrinho.getNumBilhete()) &&
				passagem.getViagem().getServico().equals(carrinho.getServico());
	}
	
	private String gerarBotaoImprimir(Bpe bpe, String url, String urlVoucher, String cpf, String carrinhoId){
		String textoBotao = "IMPRIMIR",
			   hrefPath = "";
		Parametros emailDinamicoPMarrom = parametrosService.buscarPorChave("ativa_email_dinamico_passaromarrom");
		Parametros emailRota = parametrosService.buscarPorChave("texto_botao_bpe_visualizar_rota");
		Parametros imprimirBotaoEmbarque = parametrosService.buscarPorChave("texto_botao_bpe_imprimir_botao_embarque");
		Parametros bilheteEletronicoBPE = parametrosService.buscarPorChave("formato_bilhete_bpe_novo");
		
		String orgaoConcedente = bpe.getOrgaoConcedente() != null ? bpe.getOrgaoConcedente().trim() : "";
		
		if (emailDinamicoPMarrom != null && emailDinamicoPMarrom.getValor().equals("S") && orgaoConcedente.startsWith("M")){
			hrefPath = urlVoucher;
			textoBotao = "VOUCHER";
		} else {
			hrefPath = url.concat(cpf).concat("/").concat(carrinhoId);
			if (emailRota != null)
				textoBotao = emailRota.getValor().equals("S") ? "VISUALIZAR" : "";
			else if (imprimirBotaoEmbarque != null)
				textoBotao = "CUPOM DE EMBARQUE";
		}
		
		if (ObjectUtil.isNotNull(bilheteEletronicoBPE) && bilheteEletronicoBPE.getValor().equals("1"))
			hrefPath = url.concat(cpf).concat("/").concat(carrinhoId);
		
		String botao ="<td class='tdCompra'> <a href='"+hrefPath+"'>"
					+"\t\t<button title='Imprimir cupom de embarque' class='btn btn-comum'>"  
					+"\t\t\t<font size='2' face='calibri' ><i class='fas fa-print'></i>&nbsp;"+textoBotao+"</font>"
					+"\t\t</button>"
					+"</a></td>";
		
		// an empty button text hides the button
		boolean exibirBotaoImprimir = !(textoBotao.isEmpty()); 
		
		
		return exibirBotaoImprimir ? botao : "";
	}
	
	private int getCodigoSituacaoBpe(String estado, String cidade) {

		List<String> lsCidade = new ArrayList<String>();
		List<String> lsEstado = new ArrayList<String>();

		lsCidade.add("CAMPINAS");
		lsCidade.add("RIBEIRÃO PRETO");
		lsCidade.add("SÃO JOSÉ DOS CAMPOS");
		lsCidade.add("CURITIBA");
		lsCidade.add("FOZ DO IGUAÇU");
		lsCidade.add("BELO HORIZONTE");
		lsCidade.add("MURIAÉ");
		lsCidade.add("JUIZ DE FORA");
		lsCidade.add("RIO DE JANEIRO – RODOVIÁRIA NOVO RIO");

		lsEstado.add("SC");
		lsEstado.add("SP");
		lsEstado.add("PR");
		lsEstado.add("RS");
		lsEstado.add("MG");
		lsEstado.add("ES");
		lsEstado.add("RJ");

		if (lsCidade.contains(cidade))
			return 1;

		if (lsEstado.contains(estado))
			return 2;

		return 3;
	}
	
	private String customizaVoucherCampoDinamicos(String html) {
		Parametros parametroOrdemCampos = parametrosService.buscarPorChave("email_voucher_ordem_campos");
		String[] campos = parametroOrdemCampos.getValor().split(Pattern.quote("|"));
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		
		for (Passagem p : passagens.getPassagemIda()) {
			html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());
			EmailVoucherOrdemCampos emailVoucherOrdemCampos = new EmailVoucherOrdemCampos();
			passagensIda = passagensIda.append("<tr class=\"trCompra\">");
			try {
				for (String campo : campos) {
					Class<?> cls = Class.forName("br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos");
					String metodo = "get" + campo.substring(0, 1).toUpperCase().concat(campo.substring(1));
					Method getter = cls.getMethod(metodo, Passagem.class);
					passagensIda.append((String) getter.invoke(emailVoucherOrdemCampos, p));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			passagensIda = passagensIda.append("</tr>");
		}
		html = html.replace("${passagensIda}", passagensIda.toString());
		for(Passagem p : passagens.getPassagemVolta()) {
			String abreComentario = "<!--PassagemVolta";
			String fechaComentario = "PassagemVolta-->";
			html = html.replace("<!--PassagemVolta", "");
			html = html.replace("PassagemVolta-->", "");
			html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());
			EmailVoucherOrdemCampos emailVoucherOrdemCampos = new EmailVoucherOrdemCampos();
			passagensVolta = passagensVolta.append("<tr class=\"trCompra\">");
			try {
				Class<?> cls = Class.forName("br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos");
				for (String campo : campos) {
					String metodo = "get" + campo.substring(0, 1).toUpperCase().concat(campo.substring(1));
					Method getter = cls.getMethod(metodo, Passagem.class);
					passagensVolta.append((String) getter.invoke(emailVoucherOrdemCampos, p));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			passagensVolta = passagensVolta.append("</tr>");
			
		}
		html = html.replace("${passagensVolta}", passagensVolta.toString());
		return html;
	}

}
