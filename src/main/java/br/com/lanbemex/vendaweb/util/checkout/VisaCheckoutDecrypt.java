package br.com.lanbemex.vendaweb.util.checkout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Decifra o retorno do Visa Checkout: encKey é decifrada com o segredo compartilhado e dá a
 * chave dos dados do pagamento. Cada bloco (Base64) traz HMAC-SHA256 (32 bytes), IV (16 bytes)
 * e o texto cifrado em AES/CBC; a chave do HMAC é o SHA-256 da chave.
 */
public class VisaCheckoutDecrypt {

	public byte[] decryptPayload(String segredo, String encKey, String encPaymentData) throws IOException {
		// The secret's UTF-8 bytes form the first key; decrypting encKey with it yields the key
		// for the payment data.
		byte[] chave = decrypt(segredo.getBytes(StandardCharsets.UTF_8), encKey);
		return decrypt(chave, encPaymentData);
	}

	private byte[] decrypt(byte[] chave, String dados) throws IOException {
		byte[] bytes = Base64.decodeBase64(dados);
		// 49 is the minimum length: 32 HMAC bytes, 16 IV bytes and at least one cipher byte.
		if (bytes.length < 49) {
			throw new IOException("Dados Visa Checkout invalidos");
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(chave), "HmacSHA256"));
			// The HMAC covers the IV and ciphertext and is compared in constant time before any
			// decryption.
			byte[] hmac = mac.doFinal(Arrays.copyOfRange(bytes, 32, bytes.length));
			if (!MessageDigest.isEqual(hmac, Arrays.copyOfRange(bytes, 0, 32))) {
				throw new IOException("HMAC Visa Checkout nao confere");
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The raw key bytes become the AES key, so they must be 16, 24 or 32 bytes, or init
			// throws.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(chave, "AES"), new IvParameterSpec(bytes, 32, 16));
			return cipher.doFinal(bytes, 48, bytes.length - 48);
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException("Erro ao decifrar Visa Checkout", e);
		}
	}
}
