/*
 * Reads fields from the configuration that the service locator's instance holder returns. The list
 * getters return copies, so callers cannot change the stored lists. The two route getters return
 * fresh empty lists whatever their arguments.
 */
package com.tencent.mtd_sdk.config;

import com.tencent.mtd_sdk.H.ServiceLocator.InstanceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置读取器
 */
public class ConfigReader {

    public ConfigReader() {
    }

    public String getCustomId(){
        return InstanceHolder.getInstance().getConfig().mCustomId;
    }

    public List getUrls() {
        List mUrls = InstanceHolder.getInstance().getConfig().mUrls;
        // A null stored list yields an empty result rather than null.
        if(mUrls == null){
            mUrls = new ArrayList();
        }
        // Because this is a copy, changes the caller makes never reach the configuration's own
        // list.
        return new ArrayList(mUrls);
    }

    public String getPublicKey(){
        return InstanceHolder.getInstance().getConfig().mPublicKey;
    }

    public String getPublicKeyId(){
        return InstanceHolder.getInstance().getConfig().mPublicKeyId;
    }

    public List getDomainPorts(){
        List mDomainPorts = InstanceHolder.getInstance().getConfig().mDomainPorts;
        if(mDomainPorts == null){
            mDomainPorts = new ArrayList();
        }
        return new ArrayList(mDomainPorts);
    }

    /**
     * Both arguments are ignored and an empty list is returned.
     */
    public List getRoutes(int adrPn, int ret) {
        return new ArrayList();
    }

    public List getBackupRoutes(int adrPn, int ret) {
        return new ArrayList();
    }
}
