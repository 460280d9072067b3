package com.brimetor.api.product.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 藏品（专辑或单个商品）详情；字段名与接口返回的键同名。g 开头的字段是公开的，Kotlin 调用方按属性名读写它们。
 */
public class ArtProductDetailBean implements Serializable {

  /**
   * Field names double as reply keys, so renaming a field or its accessors changes what a
   * bean-style parser fills.
   */
  private String albumId;

  private String albumName;

  /**
   * The int fields read 0 when their key is absent, so a missing value cannot be told apart from a
   * zero that was sent.
   */
  private int albumType;

  private String authorHeadImage;

  private String authorId;

  private String authorName;

  private String authorWalletInfo;

  private String brandId;

  private String brandName;

  private String brandPic;

  private int buyCount;

  private String contractAddress;

  private int diamondType;

  /**
   * The g fields are public so Kotlin can use them by name. Writing them directly skips the
   * setters, which only assign anyway.
   */
  public String gDetailUrls;

  /**
   * This list is null until set and is never defaulted to an empty list here, so check it before
   * iterating.
   */
  public List<GUrlsDTO> gUrls;

  public String gId;

  public String gIdentifier;

  public String gName;

  public String gNum;

  private int isEntity;

  private int isFocus;

  private int issueNum;

  /**
   * Range prices are doubles and are not exact: 0.1 + 0.2 gives 0.30000000000000004. Exact sums
   * need the text prices and sf.
   */
  private double maxPrice;

  private double minPrice;

  private String noticeSearchUrl;

  private int onSale;

  private int onSellNum;

  private String orderId;

  private String origin;

  private String ownerId;
  private String ownerName;

  private int payChannel;

  /**
   * Prices held as text keep the reply's digits. sf turns them into a BigDecimal and reads empty
   * text as zero; trimZeros turns "12.500" into "12.5".
   */
  private String pointPrice;

  private String price;

  private String priceCny;

  private int remainderNum;

  private int resell;

  private int sellLimit;

  private int soldNum;

  private String thumbPic;

  private String thumbPic2;

  /**
   * tokenId is text, so every digit of a long value is kept.
   */
  private String tokenId;

  private String walletAddress;

  /**
   * The nested objects are null until set, so check each one before reading its fields.
   */
  private AlbumFunctionPicDTO albumFunctionPic;

  private GameAttribute gameAttribute;

  private MergeActivityInfoBean mergeActivity;

  public String getAlbumId() {
    return albumId;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public String getAlbumName() {
    return albumName;
  }

  public void setAlbumName(String albumName) {
    this.albumName = albumName;
  }

  public int getAlbumType() {
    return albumType;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public String getAuthorHeadImage() {
    return authorHeadImage;
  }

  public void setAuthorHeadImage(String authorHeadImage) {
    this.authorHeadImage = authorHeadImage;
  }

  public String getAuthorId() {
    return authorId;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public String getAuthorName() {
    return authorName;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public String getAuthorWalletInfo() {
    return authorWalletInfo;
  }

  public void setAuthorWalletInfo(String authorWalletInfo) {
    this.authorWalletInfo = authorWalletInfo;
  }

  public String getBrandId() {
    return brandId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public String getBrandPic() {
    return brandPic;
  }

  public void setBrandPic(String brandPic) {
    this.brandPic = brandPic;
  }

  public int getBuyCount() {
    return buyCount;
  }

  public void setBuyCount(int buyCount) {
    this.buyCount = buyCount;
  }

  public String getContractAddress() {
    return contractAddress;
  }

  public void setContractAddress(String contractAddress) {
    this.contractAddress = contractAddress;
  }

  public int getDiamondType() {
    return diamondType;
  }

  public void setDiamondType(int diamondType) {
    this.diamondType = diamondType;
  }

  /**
   * Keep the lowercase g after get and set. JavaBeans maps getgDetailUrls to the property
   * gDetailUrls, but getGDetailUrls to GDetailUrls.
   */
  public String getgDetailUrls() {
    return gDetailUrls;
  }

  public void setgDetailUrls(String gDetailUrls) {
    this.gDetailUrls = gDetailUrls;
  }

  public List<GUrlsDTO> getgUrls() {
    return gUrls;
  }

  public void setgUrls(List<GUrlsDTO> gUrls) {
    this.gUrls = gUrls;
  }

  public String getgId() {
    return gId;
  }

  public void setgId(String gId) {
    this.gId = gId;
  }

  public String getgIdentifier() {
    return gIdentifier;
  }

  public void setgIdentifier(String gIdentifier) {
    this.gIdentifier = gIdentifier;
  }

  public String getgName() {
    return gName;
  }

  public void setgName(String gName) {
    this.gName = gName;
  }

  public String getgNum() {
    return gNum;
  }

  public void setgNum(String gNum) {
    this.gNum = gNum;
  }

  public int getIsEntity() {
    return isEntity;
  }

  public void setIsEntity(int isEntity) {
    this.isEntity = isEntity;
  }

  public int getIsFocus() {
    return isFocus;
  }

  public void setIsFocus(int isFocus) {
    this.isFocus = isFocus;
  }

  public int getIssueNum() {
    return issueNum;
  }

  public void setIssueNum(int issueNum) {
    this.issueNum = issueNum;
  }

  public double getMaxPrice() {
    return maxPrice;
  }

  public void setMaxPrice(double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public double getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(double minPrice) {
    this.minPrice = minPrice;
  }

  public String getNoticeSearchUrl() {
    return noticeSearchUrl;
  }

  public void setNoticeSearchUrl(String noticeSearchUrl) {
    this.noticeSearchUrl = noticeSearchUrl;
  }

  public int getOnSale() {
    return onSale;
  }

  public void setOnSale(int onSale) {
    this.onSale = onSale;
  }

  public int getOnSellNum() {
    return onSellNum;
  }

  public void setOnSellNum(int onSellNum) {
    this.onSellNum = onSellNum;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public int getPayChannel() {
    return payChannel;
  }

  public void setPayChannel(int payChannel) {
    this.payChannel = payChannel;
  }

  public String getPointPrice() {
    return pointPrice;
  }

  public void setPointPrice(String pointPrice) {
    this.pointPrice = pointPrice;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getPriceCny() {
    return priceCny;
  }

  public void setPriceCny(String priceCny) {
    this.priceCny = priceCny;
  }

  public int getRemainderNum() {
    return remainderNum;
  }

  public void setRemainderNum(int remainderNum) {
    this.remainderNum = remainderNum;
  }

  public int getResell() {
    return resell;
  }

  public void setResell(int resell) {
    this.resell = resell;
  }

  public int getSellLimit() {
    return sellLimit;
  }

  public void setSellLimit(int sellLimit) {
    this.sellLimit = sellLimit;
  }

  public int getSoldNum() {
    return soldNum;
  }

  public void setSoldNum(int soldNum) {
    this.soldNum = soldNum;
  }

  public String getThumbPic() {
    return thumbPic;
  }

  public void setThumbPic(String thumbPic) {
    this.thumbPic = thumbPic;
  }

  public String getThumbPic2() {
    return thumbPic2;
  }

  public void setThumbPic2(String thumbPic2) {
    this.thumbPic2 = thumbPic2;
  }

  public String getTokenId() {
    return tokenId;
  }

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  public String getWalletAddress() {
    return walletAddress;
  }

  public void setWalletAddress(String walletAddress) {
    this.walletAddress = walletAddress;
  }

  public AlbumFunctionPicDTO getAlbumFunctionPic() {
    return albumFunctionPic;
  }

  public void setAlbumFunctionPic(AlbumFunctionPicDTO albumFunctionPic) {
    this.albumFunctionPic = albumFunctionPic;
  }

  public GameAttribute getGameAttribute() {
    return gameAttribute;
  }

  public void setGameAttribute(GameAttribute gameAttribute) {
    this.gameAttribute = gameAttribute;
  }

  public MergeActivityInfoBean getMergeActivity() {
    return mergeActivity;
  }

  public void setMergeActivity(MergeActivityInfoBean mergeActivity) {
    this.mergeActivity = mergeActivity;
  }

  /**
   * 一张展示图或视频：类型、地址、宽高、大小和播放方式。
   */
  public static class GUrlsDTO implements Serializable {

    /**
     * Each nested class is Serializable because it is serialized along with the outer bean. A
     * non-serializable field type would make writeObject throw NotSerializableException.
     */
    private String id;

    private String type;

    private String url;

    private String videoUrl;

    private String h3dUrl;

    /**
     * Width and height are ints, so a ratio needs a float first: 1000 / 750 gives 1, while 1000f /
     * 750 gives about 1.33.
     */
    private int width;

    private int height;

    /**
     * size is an int, which caps it at 2147483647 in whatever unit the reply uses.
     */
    private int size;

    private int mediaPlayMode;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getVideoUrl() {
      return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
    }

    public String getH3dUrl() {
      return h3dUrl;
    }

    public void setH3dUrl(String h3dUrl) {
      this.h3dUrl = h3dUrl;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public int getSize() {
      return size;
    }

    public void setSize(int size) {
      this.size = size;
    }

    public int getMediaPlayMode() {
      return mediaPlayMode;
    }

    public void setMediaPlayMode(int mediaPlayMode) {
      this.mediaPlayMode = mediaPlayMode;
    }
  }

  /**
   * 专辑功能说明图。
   */
  public static class AlbumFunctionPicDTO implements Serializable {

    /**
     * These are the same int width and height as in GUrlsDTO, so divide as floats to get a ratio.
     */
    private String url;

    private int width;

    private int height;

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }
  }

  /**
   * 藏品关联的游戏入口。
   */
  public static class GameAttribute implements Serializable {

    /**
     * gameType reads 0 when its key is absent, like the other int fields.
     */
    private int gameType;

    private String detailUrl;

    public int getGameType() {
      return gameType;
    }

    public void setGameType(int gameType) {
      this.gameType = gameType;
    }

    public String getDetailUrl() {
      return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
      this.detailUrl = detailUrl;
    }
  }

  /**
   * 藏品参与的合成活动。
   */
  public static class MergeActivityInfoBean implements Serializable {

    /**
     * All four fields are text and stay null until set.
     */
    private String activityId;

    private String activityName;

    private String activityPic;

    private String activityInfo;

    public String getActivityId() {
      return activityId;
    }

    public void setActivityId(String activityId) {
      this.activityId = activityId;
    }

    public String getActivityName() {
      return activityName;
    }

    public void setActivityName(String activityName) {
      this.activityName = activityName;
    }

    public String getActivityPic() {
      return activityPic;
    }

    public void setActivityPic(String activityPic) {
      this.activityPic = activityPic;
    }

    public String getActivityInfo() {
      return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
      this.activityInfo = activityInfo;
    }
  }
}
