/*
 * Holds a summary record of a search result through plain getters and setters that store values
 * with no checks, so each field stays null or 0 until its setter runs. As a Serializable class
 * with no declared serialVersionUID, its serial version is computed from the class shape, so
 * changing the fields changes that version and older serialized instances no longer load.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class SearchMainTopInfoBean implements Serializable {
	private String albumId;
	private String albumName;
	private int albumType;
	private String authorHeadImage;
	private String authorName;
	private String floorPrice;
	private String label;
	/**
	 * onSale, type and vFlag default to 0, so an unset flag reads the same as one set to 0.
	 */
	private int onSale;
	private String rarity;
	private String thumbPic;
	private int type;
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

	public String getAuthorName() {
		return this.authorName;
	}

	public String getFloorPrice() {
		return this.floorPrice;
	}

	public String getLabel() {
		return this.label;
	}

	public int getOnSale() {
		return this.onSale;
	}

	public String getRarity() {
		return this.rarity;
	}

	public String getThumbPic() {
		return this.thumbPic;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * The lowercase v after get matches the field name vFlag; renaming the accessor changes the
	 * property name that bean-based tools derive from it.
	 */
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

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setFloorPrice(String floorPrice) {
		this.floorPrice = floorPrice;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setOnSale(int onSale) {
		this.onSale = onSale;
	}

	public void setRarity(String rarity) {
		this.rarity = rarity;
	}

	public void setThumbPic(String thumbPic) {
		this.thumbPic = thumbPic;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setvFlag(int vFlag) {
		this.vFlag = vFlag;
	}
}
