/*
 * Mutable data carrier that fastjson fills from, and writes to, JSON describing an album, its
 * author and its brand, plus sale and issue counters and a list of publish records. Each field
 * carries a @JSONField whose name equals the field name, so the JSON keys are fixed to these exact
 * spellings. No method does anything beyond reading or writing its one field, so there is no
 * validation, no shared state and no required call order. Fields absent from the input keep Java
 * defaults: null for the strings and the list, 0 for the int fields.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DiffAlbumDetailInfoBean implements Serializable {

    @JSONField(name = "albumAppPic")
    private String albumAppPic;
    @JSONField(name = "albumDesc")
    private String albumDesc;
    @JSONField(name = "albumDetailsPic")
    private String albumDetailsPic;
    /**
     * Held as an int here, while DiffAlbumSaleStatusBean holds albumId as a String, so code
     * joining the two must convert one side; a missing key leaves this 0.
     */
    @JSONField(name = "albumId")
    private int albumId;
    @JSONField(name = "albumInfoPic")
    private String albumInfoPic;
    @JSONField(name = "albumName")
    private String albumName;
    @JSONField(name = "albumSharePic")
    private String albumSharePic;
    @JSONField(name = "albumSquarePic")
    private String albumSquarePic;
    @JSONField(name = "albumWebPic")
    private String albumWebPic;
    @JSONField(name = "authorHeadImage")
    private String authorHeadImage;
    @JSONField(name = "authorId")
    private int authorId;
    @JSONField(name = "authorIntroduction")
    private String authorIntroduction;
    @JSONField(name = "authorName")
    private String authorName;
    @JSONField(name = "authorWalletInfo")
    private String authorWalletInfo;
    @JSONField(name = "brandDesc")
    private String brandDesc;
    @JSONField(name = "brandId")
    private int brandId;
    @JSONField(name = "brandName")
    private String brandName;
    @JSONField(name = "contractAddress")
    private String contractAddress;
    /**
     * The annotation pins the key to gIssueNum, so the key does not depend on how the accessors
     * getgIssueNum and setgIssueNum, with their lower-case g after get/set, are turned into
     * property names.
     */
    @JSONField(name = "gIssueNum")
    private int gIssueNum;
    /**
     * An int rather than a boolean; nothing here gives particular values a meaning, so callers
     * compare the number themselves, and a missing key reads as 0.
     */
    @JSONField(name = "isEntity")
    private int isEntity;
    /**
     * soldNum and gIssueNum are plain ints with no check tying one to the other or keeping either
     * non-negative.
     */
    @JSONField(name = "soldNum")
    private int soldNum;
    /**
     * The element type is left open with a wildcard, so the list accepts any element and readers
     * must check or cast each one; it stays null, not empty, when the key is absent.
     */
    @JSONField(name = "publishRecords")
    private List<?> publishRecords;

    public String getAlbumAppPic() {
        return albumAppPic;
    }

    public String getAlbumDesc() {
        return albumDesc;
    }

    public String getAlbumDetailsPic() {
        return albumDetailsPic;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumInfoPic() {
        return albumInfoPic;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumSharePic() {
        return albumSharePic;
    }

    public String getAlbumSquarePic() {
        return albumSquarePic;
    }

    public String getAlbumWebPic() {
        return albumWebPic;
    }

    public String getAuthorHeadImage() {
        return authorHeadImage;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorIntroduction() {
        return authorIntroduction;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorWalletInfo() {
        return authorWalletInfo;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public int getIsEntity() {
        return isEntity;
    }

    /**
     * Returns the stored list reference itself, so changes made through the returned list show up
     * in this bean.
     */
    public List<?> getPublishRecords() {
        return publishRecords;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public int getgIssueNum() {
        return gIssueNum;
    }

    public void setAlbumAppPic(String albumAppPic) {
        this.albumAppPic = albumAppPic;
    }

    public void setAlbumDesc(String albumDesc) {
        this.albumDesc = albumDesc;
    }

    public void setAlbumDetailsPic(String albumDetailsPic) {
        this.albumDetailsPic = albumDetailsPic;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumInfoPic(String albumInfoPic) {
        this.albumInfoPic = albumInfoPic;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumSharePic(String albumSharePic) {
        this.albumSharePic = albumSharePic;
    }

    public void setAlbumSquarePic(String albumSquarePic) {
        this.albumSquarePic = albumSquarePic;
    }

    public void setAlbumWebPic(String albumWebPic) {
        this.albumWebPic = albumWebPic;
    }

    public void setAuthorHeadImage(String authorHeadImage) {
        this.authorHeadImage = authorHeadImage;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        this.authorIntroduction = authorIntroduction;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorWalletInfo(String authorWalletInfo) {
        this.authorWalletInfo = authorWalletInfo;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setIsEntity(int isEntity) {
        this.isEntity = isEntity;
    }

    public void setPublishRecords(List<?> publishRecords) {
        this.publishRecords = publishRecords;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setgIssueNum(int gIssueNum) {
        this.gIssueNum = gIssueNum;
    }
}
