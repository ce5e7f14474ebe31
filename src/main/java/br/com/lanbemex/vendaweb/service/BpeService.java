/*
 * Builds BP-e ticket records for a shopping cart (Carrinho), fills in their boarding-fee codes and
 * turns the stored codes into images for an email voucher. bpePreencher copies an authorised DaBpe
 * into a new Bpe attached to the cart, taking city aliases from fields set earlier by
 * preencheAliasLocalidade. preencherQrCodeTaxaEmbarque or taxaEmbarquePreencherTransferencia then
 * set the boarding-fee code fields. gerarBpeAnexoEmail later reads those fields and renders them
 * through gerarQRCode. Several branches depend on values read from ParametrosService by key.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.DaBpeCabecalho;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.VoucherBeanBpeAnexoEmail;
import br.com.lanbemex.vendaweb.dao.BpeDAO;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.jasper.ImageRotationScriplet;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;

import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.twod.pdf417.PDF417Barcode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("bpeService")
public class BpeService {
	@Autowired
	private BpeDAO bpeDAO;
	/**
	 * Optional injection: the field stays null when no ParametrosService bean exists, yet the
	 * parameter-driven methods below call it directly.
	 */
	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	private static Logger log = Logger.getLogger(BpeService.class);
	
	/**
	 * Written only by preencheAliasLocalidade and read by bpePreencher, so the value persists on
	 * this instance between calls until it is overwritten.
	 */
	private String aliasOri;
	
	private String aliasDest;

	@Transactional
	public Bpe salvar(Bpe bpe){
		return bpeDAO.salvar(bpe);
	}
	
	/**
	 * Looks up the Bpe by the cart; buscarBpePorCarrinho and taxaEmbarqueRecuperar both go through
	 * this method.
	 */
	public Bpe buscarBpePorCarrinhoId(Carrinho carrinho){
		return bpeDAO.buscarPorCarrinhoId(carrinho);
	}
	
	/**
	 * Requires carrinho.getBpe() to be non-null. When utiliza_alias_web is "1", it overwrites the
	 * city names of the cart's origin and destination with the Bpe aliases before the voucher is
	 * built, so the caller's cart is changed.
	 */
	public VoucherBeanBpeAnexoEmail gerarBpeAnexoEmail(Carrinho carrinho) throws Exception{
		Bpe bpe = carrinho.getBpe();
		Parametros utilizaAliasWeb = parametrosService.buscarPorChave("utiliza_alias_web");
		
		if(ObjectUtil.isNotNull(utilizaAliasWeb) && utilizaAliasWeb.getValor().equals("1")){
			carrinho.getOrigem().setCidade(bpe.getAliasOrigem());
			carrinho.getDestino().setCidade(bpe.getAliasDestino());
		}
		
		VoucherBeanBpeAnexoEmail voucherBeanBpeAnexoEmail = new VoucherBeanBpeAnexoEmail(carrinho, bpe);
		
		if(parametrosService.isParametroValorAtivo("esconder_texto_bpe")){
			voucherBeanBpeAnexoEmail.setIsHiddenTexto("sim");
		}		
		
		// Main BP-e QR code, rendered 100x100 by type 0; an empty code yields a null image.
		voucherBeanBpeAnexoEmail.setQrCodeBpe(gerarQRCodeBpe(bpe.getQrcodeBpe()));		
		
		Parametros formatoImpressaoQrcodeBpe = parametrosService.buscarPorChave("formato_impressao_qrcode_bpe");
		String FormatoImpressao = new String("qrcode");
		
		// The PDF417 image is always set, whichever print format is configured.
		voucherBeanBpeAnexoEmail.setQrCodeMonitriipPdf417(gerarQRCodeBpePdf417(bpe.getCodigoMonitriipBpe()));
				
		// With format "qrcode", the Monitriip code becomes a QR and an offline boarding QR is
		// added. With any other value or no parameter, the Monitriip code is rendered as PDF417
		// and no offline QR is set.
		if(ObjectUtil.isNotNull(formatoImpressaoQrcodeBpe) && formatoImpressaoQrcodeBpe.getValor().equals(FormatoImpressao)){
			voucherBeanBpeAnexoEmail.setQrCodeMonitriip(gerarQRCodeBpe(bpe.getCodigoMonitriipBpe()));		
			
			String qrCodeOffline = bpe.getQrCodeTaxaEmbarquePassaromarrom();
			
			// With no stored boarding code, the offline QR is rebuilt from the cart (default
			// layout) plus the BP-e key, the same form preencherQrCodeTaxaEmbarque produces.
			if (ObjectUtil.isNull(qrCodeOffline)) {
				String qrCodeEmbarquePadrao = criarQrCodeEmbarquePadrao(carrinho);
				String qrCodeOfflineBpe = qrCodeEmbarquePadrao + carrinho.getBpe().getChaveBpe();
				voucherBeanBpeAnexoEmail.setQrCodeOffline(gerarQRCodeBpe(qrCodeOfflineBpe));
			} else {
				voucherBeanBpeAnexoEmail.setQrCodeOffline(gerarQRCodeBpe(qrCodeOffline));
			}
		}else{
			voucherBeanBpeAnexoEmail.setQrCodeMonitriip(gerarQRCodeBpePdf417(bpe.getCodigoMonitriipBpe()));	
		}
				
		// Type 2 is an 80x80 QR code, not a linear barcode.
		voucherBeanBpeAnexoEmail.setCodBarra(gerarCodigoBarrasBpe(bpe.getCodBarra()));
		
		// The boarding-fee code is rendered only when codBarra is null; when codBarra is set, that
		// value stands in for it.
		if(ObjectUtil.isNull(bpe.getCodBarra())){
			voucherBeanBpeAnexoEmail.setQrCodeTaxaDeEmbarque(gerarCodigoBarrasBpe(bpe.getQrCodeTaxaEmbarque()));
		}		
		
		return voucherBeanBpeAnexoEmail;
	}
	
	/**
	 * Creates a fresh Bpe each call and replaces the cart's existing one. Nothing is persisted
	 * here; salvar must be called separately.
	 */
	public void bpePreencher(Carrinho carrinho, DaBpe daBpe, ConfirmacaoDePagamento confirmacaoPagamento){
		Bpe bpe = new Bpe();
		bpe.setCarrinho(carrinho);
		bpe.setQrcode(daBpe.getQrcode());
		bpe.setQrcodeBpe(daBpe.getQrcodeBpe());
		bpe.setPlataforma(daBpe.getPlataforma());
		bpe.setPrefixo(daBpe.getPrefixo());
		bpe.setLinha(daBpe.getLinha());
		bpe.setValorTotal(daBpe.getValorTotal());
		bpe.setDesconto(daBpe.getDesconto());
		bpe.setValorPagar(daBpe.getValorPagar());
		bpe.setChaveBpe(daBpe.getChaveBpe());
		bpe.setFormaPagamento(daBpe.getFormaPagamento());
		bpe.setValorFormaPagamento(daBpe.getValorFormaPagamento());
		bpe.setTroco(daBpe.getTroco());
		bpe.setTipoDesconto(daBpe.getTipoDesconto());
		bpe.setNumeroBpe(daBpe.getNumeroBpe());
		bpe.setSerie(daBpe.getSerie());
		bpe.setProtocoloAutorizacao(daBpe.getProtocoloAutorizacao());
		bpe.setDataAutorizacao(daBpe.getDataAutorizacao());
		bpe.setNumeroSistema(daBpe.getNumeroSistema());
		bpe.setOutrosTributos(daBpe.getOutrosTributos());
		bpe.setContingencia(daBpe.getContingencia());
		bpe.setBpeMensagem(daBpe.getBpeMensagem());
		bpe.setCodigoAnttOrigem(daBpe.getCodigoAnttOrigem());
		bpe.setCodigoAnttDestino(daBpe.getCodigoAnttDestino());
		bpe.setCodigoMonitriipBpe(daBpe.getCodigoMonitriipBPe());
		
		bpe.setTarifa(daBpe.getTarifa());
		bpe.setPedagio(daBpe.getPedagio());
		bpe.setTaxaEmbarque(daBpe.getTaxaEmbarque());
		bpe.setSeguro(daBpe.getSeguro());
		bpe.setOutros(daBpe.getOutros());
		bpe.setTelefoneEmpresa(daBpe.getTelefoneEmpresa());
		bpe.setTipoServico(daBpe.getTipoServico());
		bpe.setClasseServico(daBpe.getClasse());
		
		// Aliases come from the last preencheAliasLocalidade call on this instance and are null if
		// it was never called.
		bpe.setAliasOrigem(aliasOri);
		
		bpe.setAliasDestino(aliasDest);
		
		// Both headers are filled after the copied fields; each gets empty strings when its
		// DaBpeCabecalho is absent.
		setDadosAgencia(daBpe, bpe);
		
		setDadosEmitente(daBpe, bpe);
		
		carrinho.setBpe(bpe);

		if (ObjectUtil.isNotNull(confirmacaoPagamento)) {
			confirmacaoPagamento.setBpe(bpe);
		}
	}

	/**
	 * CNPJ, state registration and street number are copied as-is. The text fields go through
	 * substituirCaracteresEspeciais.
	 */
	private void setDadosEmitente(DaBpe daBpe, Bpe bpe) {
		DaBpeCabecalho cabecalhoEmitente = daBpe.getCabecalhoEmitente();
		
		String bairro = "";
		String cep    = "";
		String cidade = "";
		String cnpj = "";
		String endereco = "";
		String inscricaoEstadual = "";
		String numero = "";
		String razaoSocial = "";
		String uf = "";
		
		if(ObjectUtil.isNotNull(cabecalhoEmitente)){
			bairro = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getBairro());
			cep    = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getCep());
			cidade = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getCidade());
			cnpj = cabecalhoEmitente.getCnpj();
			endereco = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getEndereco());
			inscricaoEstadual = cabecalhoEmitente.getInscricaoEstadual();
			numero = cabecalhoEmitente.getNumero();
			razaoSocial = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getRazaoSocial());
			uf = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoEmitente.getUf());
		}
		
		bpe.setCabecalhoEmitenteBairro(bairro);
		bpe.setCabecalhoEmitenteCep(cep);
		bpe.setCabecalhoEmitenteCidade(cidade);
		bpe.setCabecalhoEmitenteCnpj(cnpj);
		bpe.setCabecalhoEmitenteEndereco(endereco);
		bpe.setCabecalhoEmitenteInscricaoEstadual(inscricaoEstadual);
		bpe.setCabecalhoEmitenteNumero(numero);
		bpe.setCabecalhoEmitenteRazaoSocial(razaoSocial);
		bpe.setCabecalhoEmitenteUf(uf);
		
	}

	/**
	 * Same mapping as setDadosEmitente, but for the agency header into the CabecalhoAgencia
	 * fields.
	 */
	private void setDadosAgencia(DaBpe daBpe, Bpe bpe) {
		DaBpeCabecalho cabecalhoAgencia = daBpe.getCabecalhoAgencia();
		
		String bairro = "";
		String cep    = "";
		String cidade = "";
		String cnpj = "";
		String endereco = "";
		String inscricaoEstadual = "";
		String numero = "";
		String razaoSocial = "";
		String uf = "";
		
		if(ObjectUtil.isNotNull(cabecalhoAgencia)){
			bairro = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getBairro());
			cep	   = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getCep());
			cidade = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getCidade());
			cnpj = cabecalhoAgencia.getCnpj();
			endereco = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getEndereco());
			inscricaoEstadual = cabecalhoAgencia.getInscricaoEstadual();
			numero = cabecalhoAgencia.getNumero();
			razaoSocial = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getRazaoSocial());
			uf = ValidacaoUtil.substituirCaracteresEspeciais(cabecalhoAgencia.getUf());
		}
		
		bpe.setCabecalhoAgenciaBairro(bairro);
		bpe.setCabecalhoAgenciaCep(cep);
		bpe.setCabecalhoAgenciaCidade(cidade);
		bpe.setCabecalhoAgenciaCnpj(cnpj);
		bpe.setCabecalhoAgenciaEndereco(endereco);
		bpe.setCabecalhoAgenciaInscricaoEstadual(inscricaoEstadual);
		bpe.setCabecalhoAgenciaNumero(numero);
		bpe.setCabecalhoAgenciaRazaoSocial(razaoSocial);
		bpe.setCabecalhoAgenciaUf(uf);
	}
	
	/**
	 * Carries boarding data from a previous Bpe to a new one. Nothing happens when bpeAntigo is
	 * null. A blank old code copies only codBarra, otherwise the old code and granting body are
	 * copied and the combined code is rebuilt.
	 */
	public void taxaEmbarquePreencherTransferencia(Carrinho carrinho,Bpe bpe,Bpe bpeAntigo) {
		if(bpeAntigo != null)				
			if(StringUtils.isNotBlank(bpeAntigo.getQrCodeTaxaEmbarque())){
				bpe.setQrCodeTaxaEmbarque(bpeAntigo.getQrCodeTaxaEmbarque());
				bpe.setOrgaoConcedente(bpeAntigo.getOrgaoConcedente());

				try {
					StringBuilder qrCodePassaroMarrom = new StringBuilder();
					StringBuilder qrCodeEmbarque = new StringBuilder();				
					
					// Fixed layout: ddMMyyyy (8) + service (4) + origin (3) + destination (3) +
					// seat (2), 20 characters when each value fits. For example, service "12"
					// becomes "0012". leftPad never truncates, so longer values lengthen the
					// string.
					qrCodeEmbarque.append(new SimpleDateFormat("ddMMyyyy").format(carrinho.getDataViagem()));
					qrCodeEmbarque.append(StringUtils.leftPad(carrinho.getServico(), 4, "0"));
					qrCodeEmbarque.append(StringUtils.leftPad(carrinho.getOrigem().getCodigo(), 3, "0"));
					qrCodeEmbarque.append(StringUtils.leftPad(carrinho.getDestino().getCodigo(), 3, "0"));
					qrCodeEmbarque.append(StringUtils.leftPad(carrinho.getPoltrona().toString(), 2, "0"));
					
					// A copied code containing a space is not used as a prefix; only the suffix
					// part is kept.
					if(StringUtils.isNotBlank(bpe.getQrCodeTaxaEmbarque()) && !bpe.getQrCodeTaxaEmbarque().contains(" ")){
						
						// Granting body "M" takes the cart locator; any other value takes the
						// 20-character layout followed by the BP-e key. A null granting body
						// throws here and is caught below.
						if (bpe.getOrgaoConcedente().equals("M")){
							qrCodePassaroMarrom.append(bpe.getQrCodeTaxaEmbarque()).append(carrinho.getLocalizador());
						}else{
							qrCodePassaroMarrom.append(bpe.getQrCodeTaxaEmbarque()).append(qrCodeEmbarque.toString().concat(bpe.getChaveBpe()));
						}
												
					}else{
						if (bpe.getOrgaoConcedente().equals("M")){
							qrCodePassaroMarrom.append(carrinho.getLocalizador());
						}else{
							qrCodePassaroMarrom.append(qrCodeEmbarque.toString().concat(bpe.getChaveBpe()));
						}
					}
	
				log.info(" >>> PM ORG ("+bpe.getOrgaoConcedente()+") QR ("+bpe.getQrCodeTaxaEmbarque()+") QR NOVO ("+qrCodePassaroMarrom.toString()+")");
				
				bpe.setQrCodeTaxaEmbarquePassaromarrom(qrCodePassaroMarrom.toString());
				
				} catch (Exception e) {
					log.info("ERRO ao preencher taxa de embarque transferencia", e);
				}
			} else {
				bpe.setCodBarra(bpeAntigo.getCodBarra());
			}
		
	}	
	
	/**
	 * Branches are checked in order and the first match wins: offline mode, a ready QR with no
	 * ticket number, then the ticket-type rules, then the default layout plus the BP-e key.
	 */
	public void preencherQrCodeTaxaEmbarque(Carrinho carrinho,Bpe bpe,TaxaEmbarqueW2i taxaDeEmbarque, Integer cidadeOrigem) {
		// Offline mode prefers the ticket number and falls back to the coupon. It sets only
		// QrCodeTaxaEmbarque, not the Passaromarrom field.
		if(parametrosService.usaQrcodeEmbarqueOffline() && ObjectUtil.isNotNull(taxaDeEmbarque)) {					
			String qrCodeOffline = StringUtils.isNotEmpty(taxaDeEmbarque.getNumeroBilheteEmbarque()) ? 
					taxaDeEmbarque.getNumeroBilheteEmbarque() : taxaDeEmbarque.getCupomTaxaEmbarque();
											
			bpe.setQrCodeTaxaEmbarque(qrCodeOffline);
			
			return;
		}
		
		// A ready QR code is used directly only when there is no ticket number.
		if(ObjectUtil.isNotNull(taxaDeEmbarque) && ObjectUtil.isNotNull(taxaDeEmbarque.getQrCodeTaxaEmbarque()) && ObjectUtil.isNull(taxaDeEmbarque.getNumeroBilheteEmbarque())){
			bpe.setQrCodeTaxaEmbarque(taxaDeEmbarque.getQrCodeTaxaEmbarque());
			return;
		}				
		
		String qrCodeEmbarquePadrao = criarQrCodeEmbarquePadrao(carrinho);
		
		if(ObjectUtil.isNotNull(taxaDeEmbarque)) {
			// Stores the ticket number even when it is null, before choosing how to build the
			// combined code.
			bpe.setQrCodeTaxaEmbarque(taxaDeEmbarque.getNumeroBilheteEmbarque());
			
			// Applies only to type "w2i" and origins listed in the origem_ids_para_inserir_virgula
			// parameter. An exception while building is logged, and the field is then left unset.
			if("w2i".equals(taxaDeEmbarque.getTipoTaxaEmbarque()) && isCidadeParaInserirVirgula(cidadeOrigem)) {						
					
				try {
					String qrCodeEmbarqueComVirgula = criarQrCodeEmbarqueComVirgula(bpe, taxaDeEmbarque, qrCodeEmbarquePadrao);
					
					log.info(bpe.getLocalidadeOrigem()+", montando qrdCode cutomizado: "+qrCodeEmbarqueComVirgula);
					
					bpe.setQrCodeTaxaEmbarquePassaromarrom(qrCodeEmbarqueComVirgula);
				
				} catch (Exception e) {			
					log.info("ERRO ao preencher taxa de embarque", e);
				}
				
			} else if("CURITIBA".equals(taxaDeEmbarque.getTipoTaxaEmbarque()) && parametrosService.gerarBarcodeCuritiba()) {
				bpe.setCodBarra(geraCodigoDeBarras(taxaDeEmbarque.getEmpresaId(), taxaDeEmbarque.getNumeroBilheteEmbarque()));
			} else {
				log.info("Montando qrcode padrao + chave Bpe: "+ qrCodeEmbarquePadrao + bpe.getChaveBpe());
				
				bpe.setQrCodeTaxaEmbarquePassaromarrom(qrCodeEmbarquePadrao + bpe.getChaveBpe());
			}
			
		} else {
			log.info("Montando qrcode padrao + chave Bpe: "+ qrCodeEmbarquePadrao + bpe.getChaveBpe());
			
			bpe.setQrCodeTaxaEmbarquePassaromarrom(qrCodeEmbarquePadrao + bpe.getChaveBpe());
		}
		
	}

	/**
	 * Ticket "12345" gives "000000012345," followed by the default layout and then the BP-e key.
	 */
	private String criarQrCodeEmbarqueComVirgula(Bpe bpe,TaxaEmbarqueW2i taxaDeEmbarque, String qrCodeEmbarquePadrao) {
		return StringUtils.leftPad(taxaDeEmbarque.getNumeroBilheteEmbarque(), 12, "0")+","+qrCodeEmbarquePadrao + bpe.getChaveBpe();
	}

	/**
	 * Date as formatted by DateUtil, then service, origin and destination padded to 7 characters
	 * and seat to 3. For example, service "15" gives "0000015" and seat 4 gives "004".
	 */
	private String criarQrCodeEmbarquePadrao(Carrinho carrinho) {
		return DateUtil.dataTaxaEmbarqueFormat(carrinho.getDataViagem())
		+ StringUtils.leftPad(carrinho.getServico(), 7, "0")
		+ StringUtils.leftPad(carrinho.getOrigem().getCodigo(), 7, "0")
		+ StringUtils.leftPad(carrinho.getDestino().getCodigo(), 7, "0")
		+ StringUtils.leftPad(carrinho.getPoltrona().toString(), 3, "0");
	}

	/**
	 * The parameter is a comma-separated list of ids compared as exact strings with no trimming,
	 * so " 10" does not match 10. A missing or blank parameter returns false.
	 */
	private boolean isCidadeParaInserirVirgula(Integer cidadeOrigem) {				
		Parametros listaOrigemId = parametrosService.buscarPorChave("origem_ids_para_inserir_virgula");
			
		if(ObjectUtil.isNotNull(listaOrigemId) && StringUtils.isNotBlank(listaOrigemId.getValor())) {					
			String[] cidades = listaOrigemId.getValor().split(",");
									
			for(String cidade : cidades) {				
				if(cidadeOrigem.toString().equals(cidade)) {
					log.info("Encontrado:"+cidadeOrigem);
					
					return true;
				}
			}								
		}
		
		return false;
	}	
	
	/**
	 * Type 0 is a 100x100 QR, type 1 is PDF417 rotated and resized to 100 by 240, type 2 is an
	 * 80x80 QR, and any other type gives null. Empty input and encoding errors also return null
	 * (errors are logged), so callers receive null images instead of exceptions.
	 */
	private BufferedImage gerarQRCode(String code, int type) throws Exception {
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		
		try {
			switch (type) {
			case 0: {
				// QRCODE
				QRCodeWriter barcodeWriter = new QRCodeWriter();
				BitMatrix bitMatrix = barcodeWriter.encode(code, BarcodeFormat.QR_CODE, 100, 100);
				return MatrixToImageWriter.toBufferedImage(bitMatrix);

			}
			case 1: {
				// PDF417
				PDF417Barcode barcode = (PDF417Barcode) BarcodeFactory.createPDF417(code);
				BufferedImage img = BarcodeImageHandler.getImage(barcode);
				img = new ImageRotationScriplet().rotateImage90DegreesAndResize(img, 100, 240);
				return img;
			}
			case 2: {
				// QRCODE
				QRCodeWriter barcodeWriter = new QRCodeWriter();
				BitMatrix bitMatrix = barcodeWriter.encode(code, BarcodeFormat.QR_CODE, 80, 80);
				return MatrixToImageWriter.toBufferedImage(bitMatrix);
			}
			default:
				return null;

			}
		} catch (Exception e) {
			log.error("gerarQRCode: ", e);
			return null;
		}

	}
		
	private BufferedImage gerarQRCodeBpe(String code) throws Exception {
		return gerarQRCode(code, 0);
	}
		
	private BufferedImage gerarQRCodeBpePdf417(String code) throws Exception {
		return gerarQRCode(code, 1);
	}
	
	private BufferedImage gerarCodigoBarrasBpe(String code) throws Exception {
		return gerarQRCode(code, 2);
	}
	
	/**
	 * Gives 13 digits: a 4-digit company id, an 8-digit sequence and a check digit. For example,
	 * 12 and "345" give "001200000345" plus 5, which is "0012000003455". An id above 9999 or a
	 * sequence longer than 8 digits yields more than 12 digits, so the check digit is 0.
	 */
	public String geraCodigoDeBarras(int empresaId, String sequenciaRod) {
		StringBuilder codigoBarrasEmbarqueRodoviaria = new StringBuilder("");
		
		codigoBarrasEmbarqueRodoviaria.append(String.format("%04d", empresaId));
		codigoBarrasEmbarqueRodoviaria.append(String.format("%08d", Integer.parseInt(sequenciaRod)));
		codigoBarrasEmbarqueRodoviaria.append(retornaCodigEAN13(codigoBarrasEmbarqueRodoviaria.toString()));
		
		return codigoBarrasEmbarqueRodoviaria.toString();
	}
	
	/**
	 * Check digit with weights 1 on even indices and 3 on odd indices. For "001200000345" the sums
	 * are 5 and 10, so 5 + 30 = 35 and (10 - 5) % 10 = 5. The outer % 10 turns a total like 40
	 * into 0. Input that is null or not exactly 12 characters returns 0.
	 */
	private static int retornaCodigEAN13(String codigo) {
		if (codigo == null || codigo.length() != 12) {
			return 0;
		}
		
	    //Calculando os digitos verificadores
		//Passo 1
	     int numeros[] = new int[12];
	     for(int i = 0; i < 12; i++) {
	          numeros[i] = Integer.valueOf(codigo.substring(i,i+1));
	     }
	     //Passo 2
	     int somaPares = numeros[1] + numeros[3] + numeros[5] + numeros[7] + numeros[9] + numeros[11];
	     
	     //Passo 3
	     int somaImpares = numeros[0] + numeros[2] + numeros[4] + numeros[6] + numeros[8] + numeros[10];

	     //Passo 4
	     int resultado = somaImpares + somaPares * 3;

	     //Passo 5
	     int digitoVerificador = (10 - (resultado % 10)) % 10;
	      
	     //Passo 6
	     return digitoVerificador;
	}
	
	/**
	 * Returns null when the cart has no stored Bpe. Otherwise only the ticket number is filled,
	 * taken from the stored QrCodeTaxaEmbarque.
	 */
	public TaxaEmbarqueW2i taxaEmbarqueRecuperar(Carrinho carrinho) {		
		Bpe bpeEntity = buscarBpePorCarrinhoId(carrinho);
		
		TaxaEmbarqueW2i tx = new TaxaEmbarqueW2i();
		
		if (bpeEntity == null) {
			return null;
		}
		
		tx.setNumeroBilheteEmbarque(bpeEntity.getQrCodeTaxaEmbarque());
		
		return tx;
	}
	
	public Bpe buscarBpePorCarrinho(Carrinho carrinho){
		return buscarBpePorCarrinhoId(carrinho);
	}
	
	/**
	 * Must be called before bpePreencher for the aliases to reach the new Bpe.
	 */
	public void preencheAliasLocalidade(String origem, String destino){
		aliasOri = origem;
		aliasDest = destino;
	}
}
