package com.ixlavio.common.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * ReflectionUtility creates objects by class name and reads and writes their
 * values through getters and setters named after XML tags.
 * <p>
 * A holder that is a Class stands for a static class (or a class without a
 * no-argument constructor): its static methods are used.
 */
public class ReflectionUtility {

    private static final String GET_PREFIX = "get";
    private static final String SET_PREFIX = "set";

    protected ReflectionUtility() {
    }

    /**
     * Create an object of the named class
     * 
     * @param aClassName Java class name
     * @param isStatic true when the class is used through its static methods
     * @return a new instance, or the Class itself for a static class or one
     *         with no no-argument constructor
     * @exception Exception
     */
    public static Object createClassObjectByName(String aClassName, boolean isStatic) throws Exception {
        // forName initializes the class, so its static initializers run here.
        Class c = Class.forName(aClassName);
        if (isStatic) {
            return c;
        }
        try {
            // Needs a public no-argument constructor. Only its absence falls back to the Class;
            // other failures, such as an exception thrown by the constructor, propagate.
            return c.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (NoSuchMethodException e) {
            return c;
        }
    }

    /**
     * Create a simple value from its text
     * 
     * @param aClassName class with a String constructor, or null for the text
     *            itself
     * @param aText text of the value
     * @return the value object
     * @exception Exception
     */
    public static Object getSimpleObject(String aClassName, String aText) throws Exception {
        // Without a class name the value stays a String.
        if (aClassName == null) {
            return aText;
        }
        // Needs a public constructor taking one String, e.g. "java.lang.Integer" with "42" gives
        // Integer 42.
        return Class.forName(aClassName).getConstructor(new Class[] { String.class }).newInstance(
                new Object[] { aText });
    }

    /**
     * Get a value through the holder's getter
     * 
     * @param aHolder object holding the value
     * @param aName name after "get"
     * @param aClassName class of the value (not used to find the getter)
     * @param isParseOnly only check that the getter exists
     * @return the value; null for a map or collection holder or a missing
     *         getter
     * @exception NoSuchMethodException when parsing only and there is no getter
     * @exception Exception
     */
    public static Object retrieveObject(Object aHolder, String aName, String aClassName, boolean isParseOnly)
            throws NoSuchMethodException, Exception {
        // Maps and collections have no getters here, so they yield null even when parsing only.
        if ((aHolder instanceof Map) || (aHolder instanceof Collection)) {
            return null;
        }
        // The name is appended as is, e.g. "Host" looks up getHost; the case must match.
        Method getter = findMethod(aHolder, GET_PREFIX + aName, 0);
        if (getter == null) {
            // Outside parse-only mode, a missing getter gives null, the same as a getter that
            // returns null.
            if (isParseOnly) {
                throw new NoSuchMethodException(holderClass(aHolder).getName() + "." + GET_PREFIX + aName + "()");
            }
            return null;
        }
        // Parse-only never invokes the getter.
        if (isParseOnly) {
            return null;
        }
        return invoke(getter, aHolder, new Object[0]);
    }

    /**
     * Assign a value to its holder: put it under the key into a map, add it to
     * a collection, else call the setter
     * 
     * @param aHolder object receiving the value
     * @param aValue the value
     * @param aKey map key of the value
     * @param aName name after "set"
     * @param isParseOnly only check that the setter exists
     * @exception NoSuchMethodException when there is no setter
     * @exception Exception
     */
    public static void assignObject(Object aHolder, Object aValue, Object aKey, String aName, boolean isParseOnly)
            throws NoSuchMethodException, Exception {
        // The Map check comes first, so an object that is both a map and a collection is filled as
        // a map. For either kind, parse-only checks nothing.
        if (aHolder instanceof Map) {
            if (!isParseOnly) {
                ((Map) aHolder).put(aKey, aValue);
            }
        } else if (aHolder instanceof Collection) {
            if (!isParseOnly) {
                ((Collection) aHolder).add(aValue);
            }
        } else {
            callSimpleSetMethod(aHolder, aValue, aName, isParseOnly);
        }
    }

    /**
     * Call the holder's setter with the value
     * 
     * @param aHolder object receiving the value
     * @param aValue the value
     * @param aName name after "set"
     * @param isParseOnly only check that the setter exists
     * @exception NoSuchMethodException when there is no setter
     * @exception Exception
     */
    public static void callSimpleSetMethod(Object aHolder, Object aValue, String aName, boolean isParseOnly)
            throws NoSuchMethodException, Exception {
        // Takes the first public one-argument method with this name. With overloads such as
        // Property's setValue, which one is chosen depends on getMethods order. A value of the
        // wrong type then fails in invoke.
        Method setter = findMethod(aHolder, SET_PREFIX + aName, 1);
        if (setter == null) {
            // Unlike a missing getter, a missing setter always throws, even outside parse-only
            // mode.
            throw new NoSuchMethodException(holderClass(aHolder).getName() + "." + SET_PREFIX + aName + "(...)");
        }
        if (!isParseOnly) {
            invoke(setter, aHolder, new Object[] { aValue });
        }
    }

    private static Class holderClass(Object aHolder) {
        // For a Class holder, the methods searched are that class's own, not those of
        // java.lang.Class.
        return (aHolder instanceof Class) ? (Class) aHolder : aHolder.getClass();
    }

    // public method found by name and argument count
    private static Method findMethod(Object aHolder, String aMethodName, int anArgCount) {
        // Only public methods, inherited ones included, and in no guaranteed order.
        Method[] methods = holderClass(aHolder).getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(aMethodName)
                    && methods[i].getParameterTypes().length == anArgCount) {
                return methods[i];
            }
        }
        return null;
    }

    private static Object invoke(Method aMethod, Object aHolder, Object[] anArgs) throws Exception {
        // Static methods get a null target, which lets a Class holder work. Exceptions thrown by
        // the method arrive wrapped in InvocationTargetException.
        Object target = Modifier.isStatic(aMethod.getModifiers()) ? null : aHolder;
        return aMethod.invoke(target, anArgs);
    }
}
