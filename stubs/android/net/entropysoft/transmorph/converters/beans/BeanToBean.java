/*
 * Stand-in for Transmorph's bean-to-bean converter (net.entropysoft.transmorph, not served by any registry here):
 * for a mapped class pair, and for any other pair of bean classes (neither a collection, map, number, string, enum,
 * boolean, character or array) where the source is not already of the destination class, it makes a new destination
 * bean (no-argument constructor) and sets each property that has a setter from the source's property of the same
 * name (getX or isX), converted to the setter's type. A pair of one class with itself is left to the other
 * converters unless handleTargetClassSameAsSourceClass is on and the pair is mapped.
 */
package net.entropysoft.transmorph.converters.beans;

import net.entropysoft.transmorph.ConverterException;
import net.entropysoft.transmorph.DefaultConverters;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BeanToBean {

    private final DefaultConverters converters;
    private final List<BeanToBeanMapping> mappings = new ArrayList<>();
    private boolean handleTargetClassSameAsSourceClass = true;

    public BeanToBean(DefaultConverters converters) {
        this.converters = converters;
    }

    public void setHandleTargetClassSameAsSourceClass(boolean handle) {
        handleTargetClassSameAsSourceClass = handle;
    }

    public void addBeanToBeanMapping(BeanToBeanMapping mapping) {
        mappings.add(mapping);
    }

    public boolean canHandle(Class<?> sourceClass, Class<?> destinationClass) {
        if (sourceClass == destinationClass && !handleTargetClassSameAsSourceClass) {
            return false;
        }
        for (BeanToBeanMapping mapping : mappings) {
            if (mapping.getSourceClass().isAssignableFrom(sourceClass)
                    && mapping.getDestinationClass() == destinationClass) {
                return true;
            }
        }
        return isBean(sourceClass) && isBean(destinationClass) && !destinationClass.isAssignableFrom(sourceClass);
    }

    private static boolean isBean(Class<?> type) {
        return !type.isPrimitive() && !type.isArray() && !Enum.class.isAssignableFrom(type)
                && !Collection.class.isAssignableFrom(type) && !Map.class.isAssignableFrom(type)
                && !Number.class.isAssignableFrom(type) && !CharSequence.class.isAssignableFrom(type)
                && type != Boolean.class && type != Character.class;
    }

    public Object convert(Object source, Class<?> destinationClass) throws ConverterException {
        Object destination;
        try {
            Constructor<?> constructor = destinationClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            destination = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ConverterException("Cannot create " + destinationClass.getName(), e);
        }
        copyProperties(source, destination);
        return destination;
    }

    public void copyProperties(Object source, Object destination) throws ConverterException {
        for (Method setter : destination.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getName().length() == 3
                    || setter.getParameterTypes().length != 1 || Modifier.isStatic(setter.getModifiers())) {
                continue;
            }
            String property = setter.getName().substring(3);
            Method getter = getter(source.getClass(), property);
            if (getter == null) {
                continue;
            }
            try {
                Object value = converters.convert(getter.invoke(source), setter.getGenericParameterTypes()[0]);
                if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
                    setter.invoke(destination, value);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new ConverterException("Cannot copy " + property + " of " + source.getClass().getName(), e);
            }
        }
    }

    private static Method getter(Class<?> type, String property) {
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method method = type.getMethod(prefix + property);
                if (method.getReturnType() != void.class && !Modifier.isStatic(method.getModifiers())) {
                    return method;
                }
            } catch (NoSuchMethodException ignored) {
                // try the next prefix
            }
        }
        return null;
    }
}
