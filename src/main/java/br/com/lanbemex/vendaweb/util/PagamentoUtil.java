package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Operador;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class PagamentoUtil {
	
	private Logger log = Logger.getLogger(PagamentoUtil.class);
	

	/**
	* Resumo da informacao logada:
	* --------------------------------------------- 
	* COMPRA TERCEIRIZADO OPERADOR
	* COMPRA TERCEIRIZADO OPERADOR Nome  (nome do operador)
	* COMPRA TERCEIRIZADO OPERADOR Email (email do operador)
	* COMPRA TERCEIRIZADO OPERADOR CPF (cpf do operador)
	*  
	* COMPRA TERCEIRIZADO servico Ida:(servico) data:(data)         // uma linha por passagem de ida
	* COMPRA TERCEIRIZADO servico volta:(servico) data:(data)       // uma linha por passagem de volta
	* --------------------------------------------- 
	* @param operador
	* @param passagens
	*/
	public void logarDadosPagamentoTerceirizado(Operador operador, Passagens passagens) {

		// Writes an audit block for a third-party purchase: operator details, then one line per
		// outbound ticket and one per return ticket.
		log.info(" --------------------------------------------- ");
		log.info("COMPRA TERCEIRIZADO OPERADOR");
		log.info("COMPRA TERCEIRIZADO OPERADOR Nome "+" "+operador.getNome());
		log.info("COMPRA TERCEIRIZADO OPERADOR Email "+operador.getEmail());
		log.info("COMPRA TERCEIRIZADO OPERADOR CPF "+operador.getCpf());
		for (Passagem p : passagens.getPassagemIda()) {
			log.info("COMPRA TERCEIRIZADO servico Ida:"+p.getServicoFromViagem()+" data:"+p.getDataViagemFromViagem());
		}
		for (Passagem p : passagens.getPassagemVolta()) {
			log.info("COMPRA TERCEIRIZADO servico volta:"+p.getServicoFromViagem()+" data:"+p.getDataViagemFromViagem());
		}
		log.info(" --------------------------------------------- ");
	}

	/**
	 * Splits a card expiry into month then year; "12/25" gives [12, 25], "1225" gives [12, 25],
	 * "125" gives [1, 25]. Other lengths without a slash return an empty list, and non-digits
	 * throw NumberFormatException.
	 */
	public static List<Integer> retornaExpiry(String expiry) {
		List<Integer> vencimento = new ArrayList<Integer>();

		if (expiry.contains("/") ) {
			// Only the first two pieces are read, so "12/2025/x" gives [12, 2025] and a single
			// piece such as "12/" throws ArrayIndexOutOfBoundsException.
			String[] aux  = expiry.split("/");
			vencimento.add(Integer.parseInt(aux[0]));
			vencimento.add(Integer.parseInt(aux[1]));
	
		}else {
			if (expiry.length() == 4) {
				vencimento.add(Integer.parseInt(expiry.substring(0, 2)));
				vencimento.add(Integer.parseInt(expiry.substring(2, 4)));
			}
	
			if (expiry.length() == 3) {
				vencimento.add(Integer.parseInt(expiry.substring(0, 1)));
				vencimento.add(Integer.parseInt(expiry.substring(1, 3)));
			}
		}

		return vencimento;
	}
	
	/**
	 * Returns the MD5 of the input as 32 lowercase hex characters; the bytes come from the
	 * platform default charset, so non-ASCII input can hash differently between machines.
	 */
	public static String md5(String input) {
		
		try {
			 
			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");
	 
			// digest() method is called to calculate message digest
			// of an input digest() return array of byte
			byte[] messageDigest = md.digest(input.getBytes());
	 
			// Convert byte array into hex representation
			StringBuilder sb = new StringBuilder();
	        for (byte b : messageDigest) {
	            // %02x keeps leading zeros, so byte 0x0a becomes "0a" and the output length stays
	            // fixed.
	            sb.append(String.format("%02x", b));
	        }
	        return sb.toString();
		}
		// For specifying wrong message digest algorithms
		catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this path is not expected to run.
			throw new RuntimeException(e);
		}
	}
}
