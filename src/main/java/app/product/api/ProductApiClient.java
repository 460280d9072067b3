package app.product.api;

import app.net.ConfigHolder;

/**
 * NftProductApi 的取用入口：每次按当前配置的接口地址（AppConfig.resolveKey）取服务。
 */
public final class ProductApiClient extends ConfigHolder<NftProductApi> {

    public static ProductApiClient instance;

    /**
     * Created on the first call. Later calls return that same holder while instance stays set.
     */
    public static ProductApiClient getInstance() {
        if (instance == null) {
            synchronized (ProductApiClient.class) {
                if (instance == null) {
                    instance = new ProductApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the base holder's primary service, whose type is named by primary() below.
     */
    public NftProductApi getApi() {
        return getPrimary();
    }

    @Override
    public Class<NftProductApi> primary() {
        return NftProductApi.class;
    }
}
