/*
 * Two lookup paths exist. The argument-based overloads have findMethod match each declared
 * method's name and parameters against the actual arguments. The typed overload asks
 * getDeclaredMethod for an exact signature. Both then call through invoke, and getInstanceField
 * walks fields up the class chain the same way.
 */
package com.mob.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds classes, methods and fields by name. Members are looked up from the object's class up
 * its superclasses, non-public ones too. Every failure throws, and an exception thrown by the
 * called method reaches the caller as it was thrown.
 */
public class ReflectHelper {

    public interface ReflectRunnable<A, R> {
        R run(A arg);
    }

    /**
     * Loads the class, throwing when it is missing, and returns the name that invokeStaticMethod
     * takes.
     */
    public static String importClass(String className) throws Throwable {
        return Class.forName(className).getName();
    }

    /**
     * A static call passes a null receiver; a class that cannot be found makes Class.forName
     * throw.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... args) throws Throwable {
        return invoke(findMethod(Class.forName(className), methodName, args), null, args);
    }

    /**
     * The lookup starts at the receiver's runtime class, so a null receiver throws
     * NullPointerException.
     */
    public static Object invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
        return invoke(findMethod(receiver.getClass(), methodName, args), receiver, args);
    }

    /**
     * Matching by exact parameter types picks one overload where several would accept the same
     * arguments; a class that lacks it is skipped and the search goes on to its superclass.
     */
    public static Object invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types) throws Throwable {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return invoke(c.getDeclaredMethod(methodName, types), receiver, args);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(receiver.getClass().getName() + "." + methodName);
    }

    public static Object getInstanceField(Object receiver, String fieldName) throws Throwable {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // setAccessible lets private and protected fields be read.
                field.setAccessible(true);
                return field.get(receiver);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(receiver.getClass().getName() + "." + fieldName);
    }

    /**
     * The first fitting method wins, and a subclass is searched before its superclasses; within
     * one class getDeclaredMethods has no fixed order, so either of two overloads that both accept
     * the arguments may be picked.
     */
    private static Method findMethod(Class<?> clazz, String methodName, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any reference parameter but no primitive one; a primitive
            // parameter needs exactly its box, e.g. an int parameter accepts Integer 5 but not
            // Long 5L, as there is no widening.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        // After the six checks above only byte and short remain, since parameter types are never
        // void.
        return type == byte.class ? Byte.class : Short.class;
    }

    private static Object invoke(Method method, Object receiver, Object[] args) throws Throwable {
        method.setAccessible(true);
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
