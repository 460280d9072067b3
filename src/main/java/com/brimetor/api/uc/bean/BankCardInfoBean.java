/*
 * Holds the four strings of a bank card record, cardId, cardName, certId and telNo, which are set
 * and read with no checks or formatting, so each is null until set.
 */
package com.brimetor.api.uc.bean;

import java.io.Serializable;

public class BankCardInfoBean implements Serializable {
	private String cardId;
	private String cardName;
	private String certId;
	private String telNo;

	public String getCardId() {
		return this.cardId;
	}

	public String getCardName() {
		return this.cardName;
	}

	public String getCertId() {
		return this.certId;
	}

	public String getTelNo() {
		return this.telNo;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
}
