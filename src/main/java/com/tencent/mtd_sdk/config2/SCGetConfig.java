/*
 * Encodes and decodes a reply holding an int status at tag 0 and a list of SCGetConfigItem at tag
 * 1, both required when read.
 */
package com.tencent.mtd_sdk.config2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.ArrayList;

public final class SCGetConfig
  extends JceStruct
{
  /**
   * Template list whose single element gives the decoder the element type for tag 1.
   */
  public static ArrayList<SCGetConfigItem> defaultItems;
  
  static
  {
    (defaultItems = new ArrayList()).add(new SCGetConfigItem());
  }
  
  public int ret = 0;
  
  public ArrayList<SCGetConfigItem> items = null;
  
  @Override
  public final void readFrom(JceInputStream inputStream)
  {
    // Tags are read in ascending order, matching writeTo.
    ret = inputStream.read(ret, 0, true);
    items = ((ArrayList)inputStream.read(defaultItems, 1, true));
  }
  
  @Override
  public final String toString()
  {
    return "SCGetConfig{ret=" + ret + ", items=" + items + '}';
  }
  
  @Override
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(ret, 0);
    outputStream.write(items, 1);
  }
}
