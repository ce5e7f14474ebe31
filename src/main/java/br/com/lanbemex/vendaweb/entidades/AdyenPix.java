/*
 * Holds an Adyen PIX charge in two stages. The PaymentResult constructor captures the PSP
 * reference, the result code and the QR code data. The remaining columns are filled later by the
 * named bulk update, which finds the row by pspReference. The two stages meet only through
 * pspReference, so a row whose reference was not stored at creation cannot be matched by the
 * update. toString shows only id, reference and result code, leaving out the QR code and the
 * notification fields.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.PaymentResult;
import javax.persistence.NamedQuery;

/**
 * Cobranca PIX da Adyen: o QR code gerado e, depois, o resultado da notificacao.
 */
@NamedQuery(name = "AdyenPix_AtualizaStatusPagamentoPix", query = "update AdyenPix set amount = :amount, eventCode = :eventCode, eventDate = :eventDate, "
		+ "merchantReference = :merchantReference, originalReference = :originalReference, reason = :reason, success = :success, "
		+ "paymentMethod = :paymentMethod, operations = :operations, additionalData = :additionalData where pspReference = :pspReference")
@Entity
@Table(name = "adyen_pix")
public class AdyenPix implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database identity column, so it stays null until the entity is persisted
	 * and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "adyen_pix_id")
	private Long id;

	/**
	 * Match key for the AdyenPix_AtualizaStatusPagamentoPix update. Nothing in the mapping
	 * declares it unique, so that update changes every row carrying the same reference.
	 */
	@Column(name = "psp_reference")
	private String pspReference;

	@Column(name = "result_code")
	private String resultCode;

	/**
	 * Stored as a large object because the constructor copies whatever text the payment result
	 * carries under the QR code key, with no length limit applied here.
	 */
	@Lob
	@Column(name = "qrcode_data")
	private String qrcodeData;

	/**
	 * Filled only by the status update or the setter; both constructors leave it null.
	 */
	@Column(name = "amount")
	private Long amount;

	@Column(name = "event_code")
	private String eventCode;

	/**
	 * Kept as text exactly as received; no date parsing happens in this class.
	 */
	@Column(name = "event_date")
	private String eventDate;

	@Column(name = "merchant_reference")
	private String merchantReference;

	@Column(name = "original_reference")
	private String originalReference;

	@Column(name = "reason")
	private String reason;

	/**
	 * Primitive, so a freshly built charge reads false until the update sets it, and a NULL column
	 * value cannot be loaded into it.
	 */
	@Column(name = "success")
	private boolean success;

	@Column(name = "payment_method")
	private String paymentMethod;

	@Lob
	@Column(name = "operations")
	private String operations;

	/**
	 * Large text set only through the named update or the setter; the constructor's loop over the
	 * result's additional data never writes to this field.
	 */
	@Lob
	@Column(name = "additional_data")
	private String additionalData;

	public AdyenPix() {
	}

	/**
	 * Guarda a referencia e o QR code (additionalData "pix.qrcodedata") do resultado da cobranca.
	 */
	public AdyenPix(PaymentResult paymentResult) {
		// Copied first because it is the only link the later status update uses to find this row.
		this.pspReference = paymentResult.getPspReference();
		this.resultCode = paymentResult.getResultCode();
		// Without additional data the QR code stays null and the entity is still built.
		if (paymentResult.getAdditionalData() != null) {
			for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData()) {
				// String.valueOf turns a null key into the text "null" instead of throwing, and
				// the case-insensitive match accepts any casing of the key. If several entries
				// match, the last one wins.
				if ("pix.qrcodedata".equalsIgnoreCase(String.valueOf(map.getKey()))) {
					// A null value also becomes the four-letter text "null" rather than leaving
					// the field null.
					this.qrcodeData = String.valueOf(map.getValue());
				}
			}
		}
	}

	@Override
	public String toString() {
		return "AdyenPix [id=" + id + ", pspReference=" + pspReference + ", resultCode=" + resultCode + "]";
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPspReference() {
		return pspReference;
	}

	public void setPspReference(String pspReference) {
		this.pspReference = pspReference;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getQrcodeData() {
		return qrcodeData;
	}

	public void setQrcodeData(String qrcodeData) {
		this.qrcodeData = qrcodeData;
	}

	public Long getAmount() {
		return amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public String getMerchantReference() {
		return merchantReference;
	}

	public void setMerchantReference(String merchantReference) {
		this.merchantReference = merchantReference;
	}

	public String getOriginalReference() {
		return originalReference;
	}

	public void setOriginalReference(String originalReference) {
		this.originalReference = originalReference;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getOperations() {
		return operations;
	}

	public void setOperations(String operations) {
		this.operations = operations;
	}

	public String getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(String additionalData) {
		this.additionalData = additionalData;
	}
}
