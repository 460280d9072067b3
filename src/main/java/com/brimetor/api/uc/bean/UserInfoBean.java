package com.brimetor.api.uc.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The signed-in user's profile as the user endpoints return it. UserSession stores the whole bean,
 * so it stays Serializable.
 */
public class UserInfoBean implements Serializable {
	private String userId;
	private String userName;
	private String headImage;
	private String introduction;
	private String socialPlatform;
	private String walletAddress;
	/**
	 * Kept as text; UserSession copies it with String.valueOf.
	 */
	private String walletType;
	private String mobile;
	private String telNo;
	private String wechat;
	private String cardId;
	private String cardName;
	private String certId;
	private String certType;
	/**
	 * Privacy switches: 1 means the holdings (own) or the sales (sellout) are visible only to the user.
	 */
	private int ownAuthority;
	/**
	 * Same switch as ownAuthority. Any value other than 1, the default 0 included, is not the
	 * private setting.
	 */
	private int selloutAuthority;
	private int yeepayWalletProgress;
	/**
	 * 0, the int default, is none of the codes 1 to 3 in either this field or isReal.
	 */
	private int yeeStatus;
	/**
	 * Real-name state: 1 pending, 2 failed, 3 certified. yeeStatus uses the same codes.
	 */
	private int isReal;
	private String realId;
	private String realName;
	private String receiveName;
	private String receiveMobile;
	private String receiveCity;
	private String receiveAddress;
	private String imUserSig;
	/**
	 * A profile that never sets it reads as false.
	 */
	private boolean consiginPass;
	/**
	 * Kept as text, not a number; parse it before doing arithmetic with it.
	 */
	private String point;
	/**
	 * Diamond balances keyed by the diamond type as text ("1", "2", "3"), as getDiamondValue reads them.
	 */
	private Map<String, Double> diamondInfo;

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadImage() {
		return this.headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getIntroduction() {
		return this.introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getSocialPlatform() {
		return this.socialPlatform;
	}

	public void setSocialPlatform(String socialPlatform) {
		this.socialPlatform = socialPlatform;
	}

	public String getWalletAddress() {
		return this.walletAddress;
	}

	public void setWalletAddress(String walletAddress) {
		this.walletAddress = walletAddress;
	}

	public String getWalletType() {
		return this.walletType;
	}

	public void setWalletType(String walletType) {
		this.walletType = walletType;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelNo() {
		return this.telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getWechat() {
		return this.wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getCardId() {
		return this.cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardName() {
		return this.cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCertId() {
		return this.certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getCertType() {
		return this.certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public int getOwnAuthority() {
		return this.ownAuthority;
	}

	public void setOwnAuthority(int ownAuthority) {
		this.ownAuthority = ownAuthority;
	}

	public int getSelloutAuthority() {
		return this.selloutAuthority;
	}

	public void setSelloutAuthority(int selloutAuthority) {
		this.selloutAuthority = selloutAuthority;
	}

	public int getYeepayWalletProgress() {
		return this.yeepayWalletProgress;
	}

	public void setYeepayWalletProgress(int yeepayWalletProgress) {
		this.yeepayWalletProgress = yeepayWalletProgress;
	}

	public int getYeeStatus() {
		return this.yeeStatus;
	}

	public void setYeeStatus(int yeeStatus) {
		this.yeeStatus = yeeStatus;
	}

	public int getIsReal() {
		return this.isReal;
	}

	public void setIsReal(int isReal) {
		this.isReal = isReal;
	}

	public String getRealId() {
		return this.realId;
	}

	public void setRealId(String realId) {
		this.realId = realId;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getReceiveName() {
		return this.receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceiveMobile() {
		return this.receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public String getReceiveCity() {
		return this.receiveCity;
	}

	public void setReceiveCity(String receiveCity) {
		this.receiveCity = receiveCity;
	}

	public String getReceiveAddress() {
		return this.receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getImUserSig() {
		return this.imUserSig;
	}

	public void setImUserSig(String imUserSig) {
		this.imUserSig = imUserSig;
	}

	public boolean isConsiginPass() {
		return this.consiginPass;
	}

	public void setConsiginPass(boolean consiginPass) {
		this.consiginPass = consiginPass;
	}

	public String getPoint() {
		return this.point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * Null until set. Look balances up with text keys: an Integer key never matches, and an absent
	 * type gives null, which fails if unboxed to double.
	 */
	public Map<String, Double> getDiamondInfo() {
		return this.diamondInfo;
	}

	/**
	 * The map is held as given, not copied, and must itself be Serializable for UserSession to
	 * store the bean.
	 */
	public void setDiamondInfo(Map<String, Double> diamondInfo) {
		this.diamondInfo = diamondInfo;
	}
}
