/*
 * Encodes and decodes one reply entry: an int id at tag 0, a long version at tag 1 and a string at
 * tag 2, all required on read and always written.
 */
package com.tencent.mtd_sdk.config2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class SCGetConfigItem
  extends JceStruct
{
  /**
   * configId and version use the same names and tags as the fields of the request item.
   */
  public int configId = 0;
  
  public long version = 0L;
  
  public String config = "";
  
  @Override
  public final void readFrom(JceInputStream inputStream)
  {
    configId = inputStream.read(configId, 0, true);
    version = inputStream.read(version, 1, true);
    config = inputStream.readString(2, true);
  }
  
  @Override
  public final String toString()
  {
    return "SCGetConfigItem{id=" + configId + ", version=" + version + ", config='" + config + '\'' + '}';
  }
  
  @Override
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(configId, 0);
    outputStream.write(version, 1);
    outputStream.write(config, 2);
  }
}
