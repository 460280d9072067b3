/*
 * Encodes and decodes one entry with an int id at tag 0, a long version at tag 1 and an optional
 * string-to-string map at tag 2; writeTo and readFrom use the same tag order.
 */
package com.tencent.mtd_sdk.config2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CSGetConfigItem extends JceStruct
{
  public static Map<String, String> defaultFilters;
  
  static
  {
    (defaultFilters = new HashMap()).put("", "");
  }
  
  public int configId = 0;
  
  public long version = 0L;
  
  public Map<String, String> filters = null;
  
  @Override
  public final void readFrom(JceInputStream inputStream)
  {
    configId = inputStream.read(configId, 0, true);
    version = inputStream.read(version, 1, true);
    // Passing false makes tag 2 optional on read, which pairs with writeTo skipping it when
    // filters is null.
    filters = ((Map)inputStream.read(defaultFilters, 2, false));
  }
  
  @Override
  public final String toString()
  {
    return "CSGetConfigItem{id=" + configId + ", version=" + version + ", filters=" + filters + '}';
  }
  
  @Override
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(configId, 0);
    outputStream.write(version, 1);
    if (filters != null) {
      outputStream.write(filters, 2);
    }
  }
}
