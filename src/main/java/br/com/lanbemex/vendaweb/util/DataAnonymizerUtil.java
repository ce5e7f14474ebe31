/*
 * Masks personal data inside JSON text. anonymizeJson parses the input and walks each nested
 * object and array through anonymizeFields and anonymizeArrayElements. It hands each string field
 * to anonymizeField, which picks a mask by the field's name alone. Emails keep a prefix and the
 * top-level domain, and secrets become a fixed mask. Documents, phones, card and address data keep
 * their ends. No state is shared between calls.
 */
package br.com.lanbemex.vendaweb.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataAnonymizerUtil {

	/**
	 * Returns the input unchanged when ObjectUtil.isNull holds for it, when Gson throws a syntax
	 * error, or when it parses to a primitive or null. Otherwise org.json parses it again, masks
	 * it in place and re-serializes it, so key order and spacing may differ from the input.
	 */
	public static String anonymizeJson(String jsonString) {
		if (ObjectUtil.isNull(jsonString)) {
			return jsonString;
		}
		try {
			JsonParser parser = new JsonParser();
			JsonElement jsonElement = parser.parse(jsonString);

			if (jsonElement.isJsonArray()) {
				JSONArray jsonArray = new JSONArray(jsonString);
				// The elements are masked as those of a nested array: objects and arrays are walked,
				// strings and numbers are left as they are.
				anonymizeArrayElements(jsonArray);
				return jsonArray.toString();

			} else if (jsonElement.isJsonObject()) {
				JSONObject jsonObject = new JSONObject(jsonString);
				anonymizeFields(jsonObject);
				return jsonObject.toString();
			}
		} catch (JsonSyntaxException e) {
			System.out.println("Não é um JSON válido");
		}
		return jsonString;
	}

	private static void anonymizeFields(JSONObject jsonObject) {
		// Values are replaced in place under their existing keys, and numbers, booleans and nulls
		// are left as they are.
		for (String key : jsonObject.keySet()) {
			Object value = jsonObject.get(key);
			if (value instanceof JSONObject) {
				anonymizeFields((JSONObject) value);
			} else if (value instanceof JSONArray) {
				anonymizeArrayElements((JSONArray) value);
			} else if (value instanceof String) {
				anonymizeField(jsonObject, key);
			}
		}
	}

	private static void anonymizeArrayElements(JSONArray jsonArray) {
		for (int i = 0; i < jsonArray.length(); i++) {
			Object value = jsonArray.get(i);
			if (value instanceof JSONObject) {
				anonymizeFields((JSONObject) value);
			} else if (value instanceof JSONArray) {
				anonymizeArrayElements((JSONArray) value);
			}
		}
	}

	private static void anonymizeField(JSONObject jsonObject, String fieldName) {
		// Only keys holding a String reach here, so getString finds a string. The name checks run
		// in order, so a name listed in several groups takes the first matching mask.
		String value = jsonObject.getString(fieldName); 
		if(ObjectUtil.isNotNull(value)) {	
			if(isFieldEmail(fieldName, value)) {   //email/login
				jsonObject.put(fieldName, anonymizeEmail(value));
			}
			else if(isFieldSecret(fieldName)) {  //senha/cvv/nascimento
				jsonObject.put(fieldName, anonymizeFullField(value));
			}
			else if(isFieldSensitiveData(fieldName)) {  //documento/telefone/dadosCartao/endereco
				jsonObject.put(fieldName, anonymizePartiallyField(value));
			}
		}
	}
			
	private static Boolean isFieldEmail(String fieldName, String fieldValue) {
		// Matches on the name only, so an invalid address under these names still goes to
		// anonymizeEmail, which then falls back to partial masking.
		return (fieldName.equals("email") || fieldName.equals("login"));
	}
	
	private static Boolean isFieldSecret(String fieldName) {
		return (fieldName.equals("senha") || fieldName.equals("cvv") || isFieldNascimento(fieldName));
	}
	
	private static Boolean isFieldNascimento(String fieldName) {
		return (fieldName.equals("dataNascimento") || fieldName.equals("nascimento"));
	}
		
	private static Boolean isFieldSensitiveData(String fieldName) {
		return  (isFieldDocument(fieldName) || isFieldFone(fieldName)
				|| isFieldCartao(fieldName) || isFieldEndereco(fieldName));
	}
	
	private static Boolean isFieldCartao(String fieldName) {
		return (fieldName.equals("cartao") || fieldName.equals("numero")
				|| fieldName.equals("ano") || fieldName.equals("mes"));
	}
	
	private static Boolean isFieldDocument(String fieldName) {
		return (fieldName.equals("documento") || fieldName.equals("documento1") 
				|| fieldName.equals("documentoPassageiro") || fieldName.equals("cpf")
				|| fieldName.equals("cnpj"));
	}
	
	private static Boolean isFieldEndereco(String fieldName) {
		return (fieldName.equals("cep") || fieldName.equals("numero") 
				|| fieldName.equals("rua") || fieldName.equals("bairro")
				|| fieldName.equals("cidade") || fieldName.equals("estado") 
				|| fieldName.equals("pais"));
	}
	
	private static Boolean isFieldFone(String fieldName) {
		return (fieldName.equals("telefone") || fieldName.equals("celular")
				|| fieldName.equals("telefone1") || fieldName.equals("telefone2"));
	}
	
	public static String anonymizePartiallyField(String fieldValue) {
		if(ObjectUtil.isNull(fieldValue)) {
			return fieldValue;
		}		
		
		int sizeField = fieldValue.length();
		// Up to six characters the full mask is used, so "123456" becomes "*****".
		if(sizeField <= 6) {
			return anonymizeFullField(fieldValue);
		}
		
		// Lengths 7 to 9 show two characters at each end, and longer values show three. So
		// "12345678" becomes "12****78" and "12345678901" becomes "123*****901", and the original
		// length is kept.
		int sizeFieldExibido = (sizeField <= 9 ? 2 : 3);

		String firstThree = fieldValue.substring(0, sizeFieldExibido);
		String lastThree = fieldValue.substring(fieldValue.length() - sizeFieldExibido);
		int asterisksCount = fieldValue.length() - (2 * sizeFieldExibido);

		StringBuilder asterisks = new StringBuilder(); 
		for (int i = 0; i < asterisksCount; i++) {
			asterisks.append("*");
		}
		
		return firstThree.concat(asterisks.toString()).concat(lastThree);
	}
	
	private static String anonymizeEmail(String email) {
		String emailAnonimized = email;
		if(ValidacaoUtil.validaEmail(email)){
			// mantém os dois primeiros caracteres do usuário e oculta o domínio até o último ponto
			emailAnonimized = email.replaceAll("(?<=.{2}).(?=[^@]*?@)", "*");
			int atIndex = emailAnonimized.indexOf("@");
			int dotIndex = emailAnonimized.lastIndexOf(".");
			emailAnonimized = (emailAnonimized.substring(0, atIndex+1)).concat("*****").concat(emailAnonimized.substring(dotIndex));
		}
		else {
			// Values that ValidacaoUtil.validaEmail rejects, such as a plain login, get the
			// length-based partial mask.
			emailAnonimized = DataAnonymizerUtil.anonymizePartiallyField(email);
		}
		return emailAnonimized;
	}
	
	private static String anonymizeFullField(String fieldValue) {
		// Gives the same five asterisks for any input, so the output reveals nothing of the
		// value's length.
		return "*****";
	}
}
