package br.com.lanbemex.vendaweb.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * Cifra reversível dos ids que vão em links (ativação de cadastro, voucher, pesquisa,
 * redefinição de senha). A chave vem da propriedade de sistema "vendaweb.pwsec.chave".
 * encrypt/decrypt dão texto hexadecimal; encryptHash/decryptHash dão Base64 para URL.
 */
public final class PWSec {

	private PWSec() {
	}

	private static Cipher cipher(int modo) throws Exception {
		// The key is rebuilt on every call from the first 16 bytes of the SHA-256 of the property
		// text. Changing the property makes earlier texts undecryptable, and decrypt then returns
		// null.
		byte[] chave = MessageDigest.getInstance("SHA-256")
				.digest(System.getProperty("vendaweb.pwsec.chave", "vendaweb").getBytes(StandardCharsets.UTF_8));
		// No IV is used, so the same text always produces the same output.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(modo, new SecretKeySpec(chave, 0, 16, "AES"));
		return cipher;
	}

	private static byte[] cifrar(String texto) {
		try {
			return cipher(Cipher.ENCRYPT_MODE).doFinal(texto.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			// Encryption failures, a null text included, surface as an unchecked exception, while
			// decryption failures return null.
			throw new IllegalStateException("Erro ao criptografar", e);
		}
	}

	/** null when the text is no text this class ciphered (the callers check for null). */
	private static String decifrar(byte[] dados) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(dados), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	public static String encrypt(String texto) {
		return Hex.encodeHexString(cifrar(texto));
	}

	public static String decrypt(String texto) {
		try {
			// Odd-length or non-hex text returns null; a null text throws NullPointerException,
			// since only DecoderException is caught.
			return decifrar(Hex.decodeHex(texto.toCharArray()));
		} catch (org.apache.commons.codec.DecoderException e) {
			return null;
		}
	}

	public static String encryptHash(String texto) {
		return Base64.encodeBase64URLSafeString(cifrar(texto));
	}

	public static String decryptHash(String texto) {
		// decodeBase64 reads the URL-safe alphabet that encryptHash writes.
		return decifrar(Base64.decodeBase64(texto));
	}
}
