package br.com.lanbemex.vendaweb.util;

import br.com.caelum.stella.validation.CPFValidator;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * @category Classe utilitaria para validar o documento.
 */
public final class ValidaDocumento {
	
	/**
	 * Regex para validar um documento valido.
	 */
	private static final String REGEX_VALIDACAO_RG = "\\d.*\\d.*|[a-zA-Z]+\\d.*\\d.*";
	
	/**
	 * Regex para validar que o DNI/Passaporte seja alfa-numerico.
	 * Aceita ate 3 caracteres no inicio, e tambem aceita apenas numeros.
	 */
	private static final String REGEX_VALIDA_ATE_3_CARACTERES_INICIO_E_NO_MINIMO_3_NUMEROS = "^([A-Z]{1,3}?(\\d{3,}))|^(\\d{3,})$";

	private static Logger log = Logger.getLogger(ValidaDocumento.class);

	/**
	 * O documento passa no regex?
	 * 
	 * @param doc
	 * @return
	 */
	public static boolean verificaDocumento(String doc) {
		// Requires at least two digits somewhere, optionally after a leading run of letters; a
		// null doc throws.
		return Pattern.matches(REGEX_VALIDACAO_RG, doc);
	}
	
	public static boolean validaDNI(String DNI) {		
		Boolean documentoValidoDni = false;
		if (ObjectUtil.isNull(DNI)) {
			return documentoValidoDni;
		}
		int tamanhoDocumentoDni = 9;
		log.info("Documento DNI: " + DNI + " deve ter "+tamanhoDocumentoDni+" caracteres");
		// Only the length is checked: any 9 characters pass.
		if (DNI.length() == tamanhoDocumentoDni) {
			documentoValidoDni = !documentoValidoDni; 
		}
		
		return documentoValidoDni;
	}

	/**
	 * Valida o passaporte: ate 3 letras maiusculas no inicio seguidas de no
	 * minimo 3 numeros, ou apenas numeros (no minimo 3).
	 * 
	 * @param passaporte
	 * @return
	 */
	public static boolean validaPassaporte(String passaporte) {			
		// Needs 1-3 uppercase letters then at least 3 digits, or only digits (at least 3);
		// lowercase letters fail.
		if 
		(
			!isDadoValidoParaRegex
				(
					passaporte, 
					REGEX_VALIDA_ATE_3_CARACTERES_INICIO_E_NO_MINIMO_3_NUMEROS
				)
		)
				return false;

		
		return true;
	}
	
	/**
	 * Valida a CNH pela soma ponderada dos 8 primeiros digitos modulo 11.
	 * 
	 * @param cnh
	 * @return false se o resto for 10 ou se a CNH nao puder ser lida
	 */
	public static boolean validaCnh(String cnh) {
		
		try{
			int soma = 0;
			for (int i = 0; i < 8; i++) {
				// Weights run from 2 to 9 over the first eight digits; a non-digit or a string
				// shorter than 8 falls into the catch and returns false.
				soma += Integer.parseInt(cnh.substring(i, i+1)) * (i+2);
			}

			soma = soma % 11;

			return soma != 10;	
		}catch(Exception e){
			log.error("ValidaCnh - ",e);
			return false;
		}
	}

	/**
	 * Delega para o servico a validacao do cpf
	 * 
	 * @param cpf
	 * @return true se o cpf informado estiver correto
	 */
	private static boolean validaCpf(String cpf) {
		CPFValidator cpfValidator = new CPFValidator();
		try {
			cpfValidator.assertValid(cpf);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Valida o nome e sobrenome e se o nome nao possui caracteres repetidos
	 * sequenciais.
	 * 
	 * @param nome
	 * @return [true] se o nome estiver valido caso contrario [false]
	 */
	private boolean isNomeValido(String nome) {
		// Needs a first name longer than 2 and a second word longer than 1, and no run of 3 equal
		// characters.
		return isNomeSobreNomeValido(nome) && isPossuiCaracteresSequenciaisRepetidos(nome);

	}

	/**
	 * 
	 * @param rg
	 * @return [true] se o RG estiver valido caso contrário [false]
	 */
	private static boolean isRGValido(String rg) {
		// Valid when the prefix pattern matches and the RG is neither at most 3 characters long
		// nor a single repeated character.
		return possuiCaracteresValidosInicio(rg) && !possuiNumerosSequenciais(rg);

	}

	/**
	 * Valida o campo nome do usuario onde é validado apenas o nome e sobrenome
	 * 
	 * @param nome
	 * @return [true] se o nome estiver valido caso contrario [false]
	 */
	private boolean isNomeSobreNomeValido(String nome) {

		String array[] = nome.split(" ");
		if (array.length > 1) {

			if (array[0].length() > 2 && array[1].length() > 1) {
				return true;

			}
		}

		return false;
	}

	/**
	 * Valida caso o nome possua 3 caracteres repetidos e sequênciais,
	 * retornando false caso não esteja 'ok'
	 * 
	 * @param nome
	 * @return
	 */
	private boolean isPossuiCaracteresSequenciaisRepetidos(String nome) {
		if (possuiCaracteresSequenciais(nome, 3, false)) {
			return false;
		}

		return true;
	}

	/**
	 * Verifica se o RG tem no maximo 3 caracteres ou se e formado por um unico
	 * caracter repetido.
	 * 
	 * @param rg
	 * @return
	 */
	private static boolean possuiNumerosSequenciais(String rg) {
		if (possuiCaracteresSequenciais(rg, 3, true)) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se o RG tem ate 3 letras maiusculas no inicio seguidas de no
	 * minimo 3 numeros, ou apenas numeros.
	 * Ex.: AB12345
	 * 
	 * @param rg
	 * @return
	 */
	private static boolean possuiCaracteresValidosInicio(String rg) {
		if (!isDadoValidoParaRegex(rg, REGEX_VALIDA_ATE_3_CARACTERES_INICIO_E_NO_MINIMO_3_NUMEROS)) {
			return false;
		}
		return true;
	}

	/**
	 * @param dado
	 * @param regex
	 * @return
	 * @see Verifica se o dado informado está com o padrao Regex informado
	 */
	private static boolean isDadoValidoParaRegex(String dado, String regex) {
		Pattern p = Pattern.compile(regex);
		return p.matcher(dado).matches();
	}

	/**
	 * Verifica se existem "n" caracteres repetidos sequenciais em uma
	 * string.
	 * 
	 * @param valor -
	 *            Valor a ser validado
	 * @param qtdeSequencial -
	 *            quantidade de repeticoes sequenciais procurada
	 * @param validarTamanho -
	 *            Se verdadeiro, será validado apenas o tamanho da variavel
	 *            "valor" e se ela é formada por um único caracter repetido,
	 *            senão será validado sequenciais em suas ocorrencias.
	 * @return [true] se a condição verificada for encontrada caso contrário [false]
	 */
	private static boolean possuiCaracteresSequenciais(String valor, Integer qtdeSequencial, boolean validarTamanho) {
		Integer qtdeRepeticoes = 1;
		boolean temRepetido = false;
		// Conta os caracteres iguais consecutivos
		for (int i = 0; i < valor.length(); i++) {
			// The bound check stops the last character from being compared past the end.
			if (i < valor.length() - 1 && valor.charAt(i) == valor.charAt(i + 1)) {
				qtdeRepeticoes++;
				// The flag is set when a run reaches qtdeSequencial; with 3, "aaa" triggers it and
				// "aa" does not.
				if (qtdeRepeticoes == qtdeSequencial) {
					temRepetido = true;
				}
			} else {
				qtdeRepeticoes = 1;
			}
		}

		if (validarTamanho) {
			if (StringUtils.defaultString(valor).length() <= qtdeSequencial) {
				return true;
			}

			// Matches strings made of one repeated character, e.g. "1111".
			if (valor.matches("^(.)\\1*$")) {
				return true;
			}

			// defaulta para não repetidos
			return false;
		} else {
			return temRepetido;
		}
	}
}
