/*
 * Carries one product row of a search result: per-item identifiers, author and album data, price
 * fields and the gId group of fields. All state is private fields behind direct getters and
 * setters that store whatever they are given. They do no validation or copying, and add no
 * defaults beyond Java's null, 0 and false. The class is Serializable with no declared
 * serialVersionUID, so adding, removing or retyping a field changes the computed version and stops
 * older serialized instances from loading.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class SearchProductInfoBean implements Serializable {
	private String albumId;
	private String albumName;
	private int albumType;
	private String authorHeadImage;
	private String authorId;
	private String authorName;
	private String coverPic;
	private String id;
	private String label;
	private String name;
	private String num;
	private int onSale;
	private String origin;
	/**
	 * price, priceCny and priceUnit are separate strings; nothing here ties them together, so
	 * setting one never updates the others, and any arithmetic needs the caller to parse them
	 * first.
	 */
	private String price;
	private String priceCny;
	private String priceUnit;
	private String rarity;
	/**
	 * sellLimit is an int here and reads 0 when unset, while the synthesis bean holds sellLimit as
	 * a String, so values moved between the two need converting.
	 */
	private int sellLimit;
	private String thumbPic;
	private String tokenId;
	/**
	 * gId, gName, gNum and gType are four independent strings; setting one leaves the others
	 * untouched and unchecked.
	 */
	private String gId;
	private String gName;
	private String gNum;
	private String gType;
	private int vFlag;

	public String getAlbumId() {
		return this.albumId;
	}

	public String getAlbumName() {
		return this.albumName;
	}

	public int getAlbumType() {
		return this.albumType;
	}

	public String getAuthorHeadImage() {
		return this.authorHeadImage;
	}

	public String getAuthorId() {
		return this.authorId;
	}

	public String getAuthorName() {
		return this.authorName;
	}

	public String getCoverPic() {
		return this.coverPic;
	}

	public String getId() {
		return this.id;
	}

	public String getLabel() {
		return this.label;
	}

	public String getName() {
		return this.name;
	}

	public String getNum() {
		return this.num;
	}

	public int getOnSale() {
		return this.onSale;
	}

	public String getOrigin() {
		return this.origin;
	}

	public String getPrice() {
		return this.price;
	}

	public String getPriceCny() {
		return this.priceCny;
	}

	public String getPriceUnit() {
		return this.priceUnit;
	}

	public String getRarity() {
		return this.rarity;
	}

	public int getSellLimit() {
		return this.sellLimit;
	}

	public String getThumbPic() {
		return this.thumbPic;
	}

	public String getTokenId() {
		return this.tokenId;
	}

	/**
	 * Like getvFlag, these accessors keep the lowercase letter after get or set so they match the
	 * field names, and renaming them changes the property names derived from them.
	 */
	public String getgId() {
		return this.gId;
	}

	public String getgName() {
		return this.gName;
	}

	public String getgNum() {
		return this.gNum;
	}

	public String getgType() {
		return this.gType;
	}

	public int getvFlag() {
		return this.vFlag;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setAlbumType(int albumType) {
		this.albumType = albumType;
	}

	public void setAuthorHeadImage(String authorHeadImage) {
		this.authorHeadImage = authorHeadImage;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setOnSale(int onSale) {
		this.onSale = onSale;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceCny(String priceCny) {
		this.priceCny = priceCny;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setRarity(String rarity) {
		this.rarity = rarity;
	}

	public void setSellLimit(int sellLimit) {
		this.sellLimit = sellLimit;
	}

	public void setThumbPic(String thumbPic) {
		this.thumbPic = thumbPic;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}

	public void setgNum(String gNum) {
		this.gNum = gNum;
	}

	public void setgType(String gType) {
		this.gType = gType;
	}

	public void setvFlag(int vFlag) {
		this.vFlag = vFlag;
	}
}
