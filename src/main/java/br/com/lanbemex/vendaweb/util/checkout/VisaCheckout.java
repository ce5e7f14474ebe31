/*
 * Holds the data tree of a decrypted Visa Checkout payment: user data and a payment instrument
 * with its address, expiry, brand and card art. No class has a constructor or setter that fills
 * fields, so values only arrive by reflection. A key absent from the payload leaves its field
 * null, so callers must check nested objects before chaining getters such as
 * getPaymentInstrument().getBillingAddress().
 */
package br.com.lanbemex.vendaweb.util.checkout;

import java.util.List;

/** Dados do pagamento Visa Checkout já decifrados (lidos com Gson pelos nomes do JSON). */
public class VisaCheckout {

	private UserData userData;
	private PaymentInstrument paymentInstrument;

	public UserData getUserData() {
		return userData;
	}

	public PaymentInstrument getPaymentInstrument() {
		return paymentInstrument;
	}

	public static class UserData {
		/**
		 * All three are plain strings with no format checks.
		 */
		private String userPersonalId, userEmail, userFullName;

		public String getUserPersonalId() {
			return userPersonalId;
		}

		public String getUserEmail() {
			return userEmail;
		}

		public String getUserFullName() {
			return userFullName;
		}
	}

	public static class PaymentInstrument {
		/**
		 * accountNumber and lastFourDigits are separate fields, and nothing here derives one from
		 * the other.
		 */
		private String nameOnCard, accountNumber, lastFourDigits;
		private BillingAddress billingAddress;
		private ExpirationDate expirationDate;
		private PaymentType paymentType;
		private CardArts cardArts;

		public String getNameOnCard() {
			return nameOnCard;
		}

		public String getAccountNumber() {
			return accountNumber;
		}

		public String getLastFourDigits() {
			return lastFourDigits;
		}

		public BillingAddress getBillingAddress() {
			return billingAddress;
		}

		public ExpirationDate getExpirationDate() {
			return expirationDate;
		}

		public PaymentType getPaymentType() {
			return paymentType;
		}

		public CardArts getCardArts() {
			return cardArts;
		}
	}

	public static class BillingAddress {
		/**
		 * Every address part stays a string, so a postal code or street number keeps any leading
		 * zeros or letters as received.
		 */
		private String phone, postalCode, streetName, streetNumber, line2, city, stateProvinceCode, countryCode;

		public String getPhone() {
			return phone;
		}

		public String getPostalCode() {
			return postalCode;
		}

		public String getStreetName() {
			return streetName;
		}

		public String getStreetNumber() {
			return streetNumber;
		}

		public String getLine2() {
			return line2;
		}

		public String getCity() {
			return city;
		}

		public String getStateProvinceCode() {
			return stateProvinceCode;
		}

		public String getCountryCode() {
			return countryCode;
		}
	}

	public static class ExpirationDate {
		/**
		 * month and year are strings and must be parsed before they go to integer checks such as
		 * ValidacaoUtil.isValidDataValidadeCartaoCredito.
		 */
		private String month, year;

		public String getMonth() {
			return month;
		}

		public String getYear() {
			return year;
		}
	}

	public static class PaymentType {
		private String cardBrand;

		public String getCardBrand() {
			return cardBrand;
		}
	}

	public static class CardArts {
		/**
		 * The list may be null or empty, so no element is guaranteed to exist.
		 */
		private List<CardArt> cardArt;

		public List<CardArt> getCardArt() {
			return cardArt;
		}
	}

	/**
	 * Only the base image file name of each card art is kept.
	 */
	public static class CardArt {
		private String baseImageFileName;

		public String getBaseImageFileName() {
			return baseImageFileName;
		}
	}
}
