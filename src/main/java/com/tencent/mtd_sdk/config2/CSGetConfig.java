/*
 * Encodes and decodes a message whose one field is a list of CSGetConfigItem entries, stored under
 * tag 0 and required when read.
 */
package com.tencent.mtd_sdk.config2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.ArrayList;

public final class CSGetConfig extends JceStruct
{
  /**
   * Template list handed to the reader; its single element tells the decoder what type the list
   * holds.
   */
  public static ArrayList<CSGetConfigItem> defaultItems;
  
  static
  {
    (defaultItems = new ArrayList()).add(new CSGetConfigItem());
  }
  
  public ArrayList<CSGetConfigItem> items = null;
  
  @Override
  public final void readFrom(JceInputStream inputStream)
  {
    items = ((ArrayList)inputStream.read(defaultItems, 0, true));
  }
  
  @Override
  public final String toString()
  {
    return "CSGetConfig{items=" + items + '}';
  }
  
  @Override
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(items, 0);
  }
}
