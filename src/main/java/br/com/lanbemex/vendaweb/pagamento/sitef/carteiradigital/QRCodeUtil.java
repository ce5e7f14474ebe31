/*
 * Turns QR code text into a PNG image embedded in a data URI string that an HTML img tag can use
 * directly.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

/**
 * Componente que gera qrcode para o metodo de pagamento sitef pix
 */
public class QRCodeUtil {

	private static final String FORMATO_IMAGEM_SAIDA_QRCODE = "png";
	private static final String PREFIXO_IMAGEM_DATA_URI = "data:image/png;base64,";
	
	public static String gerarHtmlDataUriImagemQrCode(String qrCode) throws WriterException, IOException{
		String dataUri = PREFIXO_IMAGEM_DATA_URI;
		QRCodeWriter barcodeWriter = new QRCodeWriter();
    	// Encodes at 300 by 300 pixels; encoding and image-writing errors propagate to the caller
    	// as WriterException or IOException.
    	BitMatrix bitMatrix = barcodeWriter.encode(qrCode, BarcodeFormat.QR_CODE, 300, 300);
    	ByteArrayOutputStream qrCodeOutputStream = new ByteArrayOutputStream();
    	MatrixToImageWriter.writeToStream(bitMatrix, FORMATO_IMAGEM_SAIDA_QRCODE, qrCodeOutputStream);
    	// The Base64 of the PNG bytes is appended to the prefix, so the returned string always
    	// starts with data:image/png;base64,.
    	dataUri+=DatatypeConverter.printBase64Binary(qrCodeOutputStream.toByteArray());
    	return dataUri;
	}
}
