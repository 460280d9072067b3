package app.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of a plugin interface: one registered with {@link #register}, or else
 * the class named like the interface with an "Impl" suffix in the same package, created once.
 */
public final class PluginLoader {

    private static final Map<Class<?>, Object> PLUGINS = new HashMap<>();

    private PluginLoader() {
    }

    public static synchronized <T> void register(Class<T> type, T plugin) {
        // Replaces any earlier entry for this type, including an Impl that was already created.
        PLUGINS.put(type, plugin);
    }

    public static synchronized <T> T get(Class<T> type) {
        Object plugin = PLUGINS.get(type);
        if (plugin == null) {
            try {
                // Needs an accessible no-argument constructor on <Name>Impl. Any reflective
                // failure becomes IllegalStateException.
                plugin = Class.forName(type.getName() + "Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No plugin for " + type.getName(), e);
            }
            // Cached, so each Impl is created once. An Impl that does not implement the type is
            // cached too, and the cast below then throws.
            PLUGINS.put(type, plugin);
        }
        return type.cast(plugin);
    }
}
