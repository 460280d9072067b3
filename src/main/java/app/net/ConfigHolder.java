/*
 * Keeps three base URLs in static fields shared by all subclasses and builds Retrofit services
 * from them, using the class a subclass returns from primary(). Each accessor calls refresh first,
 * so the URLs follow the provider set by setProvider. With no provider, the last values stay, and
 * these start as empty strings.
 */
package app.net;

public abstract class ConfigHolder<T> {
    public static String primaryValue = "";
    public static String secondaryValue = "";
    public static String tertiaryValue = "";

    public static ConfigProvider provider;

    public static String getSecondaryString() {
        refresh();
        return secondaryValue;
    }

    public T getPrimary() {
        refresh();
        return RestClient.createService(primaryValue, primary());
    }

    public T tertiary() {
        refresh();
        return RestClient.createService(secondaryValue, primary());
    }

    public abstract Class<T> primary();

    public T secondary() {
        refresh();
        return RestClient.createService(tertiaryValue, primary());
    }

    public static void refresh() {
        ConfigProvider configProvider = provider;

        if (configProvider == null) {
            return;
        }

        // The fields cross over: tertiary() and getSecondaryString end up with
        // provider.tertiary(), and secondary() ends up with provider.secondary().
        primaryValue = configProvider.primary();
        secondaryValue = configProvider.tertiary();
        tertiaryValue = configProvider.secondary();
    }

    public interface ConfigProvider {
        String primary();

        String secondary();

        String tertiary();
    }

    public static void setProvider(ConfigProvider provider) {
        ConfigHolder.provider = provider;
        refresh();
    }
}
