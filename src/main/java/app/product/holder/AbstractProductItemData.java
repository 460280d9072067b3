/*
 * Generic list-item model that carries one product object, an optional click listener, and page
 * and tab types that both default to UNKNOWN. Handlers read it back through the getters when they
 * bind and dispatch clicks.
 */
package app.product.holder;

import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.TabArtListTypeEnum;

import app.resources.adapter.items.TimelineEntry;

public abstract class AbstractProductItemData<T> implements TimelineEntry {

  public T                      productInfo;
  public OnItemClickListener<T> onItemClickListener;
  public PersonMainPageTypeEnum personType       = PersonMainPageTypeEnum.UNKNOWN;
  public TabArtListTypeEnum     tabArtListType   = TabArtListTypeEnum.UNKNOWN;

  public AbstractProductItemData() {

  }

  /**
   * Resets personType to UNKNOWN, so callers that need another page type must assign the public
   * field after construction.
   */
  public AbstractProductItemData(T productInfo, OnItemClickListener<T> onItemClickListener) {
    this.productInfo = productInfo;
    this.personType = PersonMainPageTypeEnum.UNKNOWN;
    this.onItemClickListener = onItemClickListener;
  }

  public OnItemClickListener<T> getOnItemClickListener() {
    return onItemClickListener;
  }

  public PersonMainPageTypeEnum getPageType() {
    return personType;
  }

  public interface OnItemClickListener<T> {

    /**
     * Handlers call this with the adapter position, the item's product and the item's page type.
     */
    void onItemClick(int position, T data, PersonMainPageTypeEnum pageType);
  }

  public T getProductInfo() {
    return productInfo;
  }

}
