/*
 * Turns a text into a 300 by 300 pixel QR code PNG and returns it as a base64 data URI that can be
 * used directly as an HTML image source.
 */
package br.com.lanbemex.vendaweb.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

public class QRCodeUtils {
	
	private static final String FORMATO_IMAGEM_SAIDA_QRCODE = "png";
	/**
	 * The prefix is built from the format constant, so the MIME subtype always matches the image
	 * format written below.
	 */
	private static final String PREFIXO_IMAGEM_DATA_URI = "data:image/" + FORMATO_IMAGEM_SAIDA_QRCODE + ";base64,";

	public static String gerarHtmlDataUriImagemQrCode(String qrCode) throws WriterException, IOException {
		String dataUri = PREFIXO_IMAGEM_DATA_URI;
		QRCodeWriter barcodeWriter = new QRCodeWriter();
		BitMatrix bitMatrix = barcodeWriter.encode(qrCode, BarcodeFormat.QR_CODE, 300, 300);
		
		ByteArrayOutputStream qrCodeOutputStream = new ByteArrayOutputStream();
		// The image is written into an in-memory buffer only, so no temporary file is created.
		MatrixToImageWriter.writeToStream(bitMatrix, FORMATO_IMAGEM_SAIDA_QRCODE, qrCodeOutputStream);
		
		// The base64 of the PNG bytes is appended after the prefix as one unbroken string.
		dataUri += DatatypeConverter.printBase64Binary(qrCodeOutputStream.toByteArray());
		
		return dataUri;
	}
	
}
