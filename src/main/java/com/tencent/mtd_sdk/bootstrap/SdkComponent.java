/*
 * Holds a parameter store set once at construction, in addition to the report data field inherited
 * from the base component.
 */
package com.tencent.mtd_sdk.bootstrap;

import com.tencent.mtd_sdk.core.BaseComponent;
import com.tencent.mtd_sdk.K.ParameterStore;

/**
 * 持有参数存储的组件。
 */
public class SdkComponent extends BaseComponent {

    public final ParameterStore parameterStore;

    public SdkComponent(ParameterStore parameters) {
        parameterStore = parameters;
    }

}
