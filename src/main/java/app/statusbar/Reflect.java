/*
 * Reflection helpers that build an object from a class or class name plus constructor arguments.
 * Each argument array goes through two parallel conversions: getArgTypes picks the parameter types
 * used to find a public constructor, and unwrapArgs picks the values passed to it. An Argument
 * wrapper lets the caller state the declared type when the runtime class would not match. Checked
 * reflection errors can be folded into RuntimeException.
 */
package app.statusbar;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class Reflect {
    /**
     * Maps each wrapper class and each primitive class to its primitive class; for example,
     * Integer.class and int.class both map to int.class.
     */
    public static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<Class<?>, Class<?>>();
    static {
        primitiveTypes.put(Boolean.class, boolean.class);
        primitiveTypes.put(Byte.class, byte.class);
        primitiveTypes.put(Character.class, char.class);
        primitiveTypes.put(Short.class, short.class);
        primitiveTypes.put(Integer.class, int.class);
        primitiveTypes.put(Float.class, float.class);
        primitiveTypes.put(Long.class, long.class);
        primitiveTypes.put(Double.class, double.class);

        primitiveTypes.put(boolean.class, boolean.class);
        primitiveTypes.put(byte.class, byte.class);
        primitiveTypes.put(char.class, char.class);
        primitiveTypes.put(short.class, short.class);
        primitiveTypes.put(int.class, int.class);
        primitiveTypes.put(float.class, float.class);
        primitiveTypes.put(long.class, long.class);
        primitiveTypes.put(double.class, double.class);
    }

    /**
     * return a list of class for the given object array for the purpose of searching method/constructor by reflection
     *
     */
    public static Class<?>[] getArgTypes(Object... args) {
        Class<?>[] argtypes = null;
        // Null or empty args leave the result null, which getConstructor treats as an empty
        // parameter list, selecting the no-argument constructor.
        if (args != null && args.length > 0) {
            argtypes = new Class<?>[args.length];
            for(int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg != null && arg instanceof Argument) {
                    argtypes[i] = ((Argument<?>)arg).type;
                }
                else {
                    // A plain value contributes its runtime class, so an Integer 5 gives
                    // Integer.class and cannot match an int parameter; wrap it in an Argument with
                    // type int.class instead. A null element gives a null type.
                    argtypes[i] = arg==null ? null : arg.getClass();
                }
            }
        }
        return argtypes;
    }

    /**
     * unwrap the array containing Argument objects
     *
     */
    public static Object[] unwrapArgs(Object... args) {
        Object[] unboxedArgs = null;
        if (args != null && args.length > 0) {
            unboxedArgs = new Object[args.length];
            for(int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg != null && arg instanceof Argument) {
                    // Only the value is passed on, because getArgTypes already used the declared
                    // type; both arrays stay index-aligned.
                    unboxedArgs[i] = ((Argument<?>)arg).value;
                }
                else {
                    unboxedArgs[i] = arg;
                }
            }
        }
        return unboxedArgs;
    }

    /**
     * instantiate a class
     *
     */
    public static <T> T newInstanceUnchecked(String className, Object... args) {
        try {
            return newInstanceByName(className, args);
        }
        catch (Throwable e) {
            // Checked exceptions such as ClassNotFoundException come out wrapped, and runtime
            // exceptions are rethrown unchanged.
            throw toRuntimeException(e);
        }
    }

    /**
     * instantiate a class by class name
     *
     */
    public static <T> T newInstanceByName(String className, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
        // args are unwrapped by newInstance after their declared types are read
        return newInstance(Class.forName(className), args);
    }


    /**
     * instantiate a class
     *
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<?> c, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // getConstructor matches public constructors by exact parameter types, so the arguments
        // must match the parameters in count and declared type.
        return (T)c.getConstructor(getArgTypes(args)).newInstance(unwrapArgs(args));
    }

    public static RuntimeException toRuntimeException(Throwable e) {
       if (e instanceof RuntimeException) {
           return (RuntimeException)e;
       }
       return new RuntimeException(e);
    }

    /**
     * Carries an explicit parameter type together with the value to pass.
     */
    public static class Argument<T> {
        public Class<? extends T> type;
        public T value;
    }

}
