/*
 * Maps one wallet entry through fastjson, with each @JSONField naming the JSON key after its field
 * so the key stays fixed if the Java names change.
 */
package com.brimetor.api.uc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WalletInfoBean implements Serializable {
	@JSONField(name = "backPic")
	private String backPic;
	/**
	 * The balance is text, not a number; nothing here parses it, so any comparison or sum needs
	 * converting first.
	 */
	@JSONField(name = "balance")
	private String balance;
	@JSONField(name = "desc")
	private String desc;
	/**
	 * openStatus, payChannel and payChannelSort are ints that read 0 when their key is absent from
	 * the JSON, which looks the same as an explicit 0.
	 */
	@JSONField(name = "openStatus")
	private int openStatus;
	@JSONField(name = "payChannel")
	private int payChannel;
	@JSONField(name = "payChannelSort")
	private int payChannelSort;
	@JSONField(name = "walletName")
	private String walletName;

	public String getBackPic() {
		return this.backPic;
	}

	public String getBalance() {
		return this.balance;
	}

	public String getDesc() {
		return this.desc;
	}

	public int getOpenStatus() {
		return this.openStatus;
	}

	public int getPayChannel() {
		return this.payChannel;
	}

	public int getPayChannelSort() {
		return this.payChannelSort;
	}

	public String getWalletName() {
		return this.walletName;
	}

	public void setBackPic(String backPic) {
		this.backPic = backPic;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public void setPayChannel(int payChannel) {
		this.payChannel = payChannel;
	}

	public void setPayChannelSort(int payChannelSort) {
		this.payChannelSort = payChannelSort;
	}

	public void setWalletName(String walletName) {
		this.walletName = walletName;
	}
}
