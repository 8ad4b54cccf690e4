/*
 * Stand-in for Transmorph's DefaultConverters (net.entropysoft.transmorph, not served by any registry here),
 * written from TransmorphUtils' calls: converts a value to a type. A bean whose class pair is mapped in the
 * bean-to-bean converter, or any bean not already of the target bean class, becomes a new bean of the target class
 * by its same-named properties; collections are converted element by element
 * to their declared element type; a value already of the target type stays as it is; numbers, strings and enums
 * convert between each other. Anything else is a ConverterException.
 */
package net.entropysoft.transmorph;

import net.entropysoft.transmorph.converters.beans.BeanToBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * convert returns null for null, turns a parameterized type into its raw class and boxes
 * primitives, then tries its cases in a fixed order: the shared BeanToBean first (which calls back
 * into convert for each property), then collections, which are rebuilt even when already of the
 * target type, then plain instances, numbers, strings, booleans and enums. Collection elements
 * convert to the first type argument, or to Object otherwise. An interface target gets a
 * LinkedHashSet for sets and an ArrayList for anything else.
 */
public class DefaultConverters {

    private final BeanToBean beanToBean = new BeanToBean(this);

    public BeanToBean getBeanToBean() {
        return beanToBean;
    }

    /** Converts value to type (a class, or a parameterized collection type). */
    public Object convert(Object value, Type type) throws ConverterException {
        if (value == null) {
            return null;
        }
        Class<?> target = box(type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type);
        if (beanToBean.canHandle(value.getClass(), target)) {
            return beanToBean.convert(value, target);
        }
        if (value instanceof Collection && Collection.class.isAssignableFrom(target)) {
            return convertCollection((Collection<?>) value, target, type);
        }
        if (target.isInstance(value)) {
            return value;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(target)) {
            return convertNumber((Number) value, target);
        }
        if (target == String.class) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        try {
            if (value instanceof String && Number.class.isAssignableFrom(target)) {
                return convertNumber(new BigDecimal(((String) value).trim()), target);
            }
        } catch (NumberFormatException e) {
            throw new ConverterException("Cannot convert '" + value + "' to " + target.getName(), e);
        }
        if (value instanceof String && target == Boolean.class) {
            return Boolean.valueOf((String) value);
        }
        if ((value instanceof String || value instanceof Enum) && target.isEnum()) {
            return enumConstant(target, value instanceof Enum ? ((Enum<?>) value).name() : (String) value);
        }
        throw new ConverterException("Cannot convert " + value.getClass().getName() + " to " + type);
    }

    private Object convertCollection(Collection<?> values, Class<?> target, Type type) throws ConverterException {
        Type elementType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        if (!(elementType instanceof Class || elementType instanceof ParameterizedType)) {
            elementType = Object.class;
        }
        Collection<Object> result;
        if (target.isInterface()) {
            result = Set.class.isAssignableFrom(target) ? new LinkedHashSet<>() : new ArrayList<>();
        } else {
            result = newCollection(target);
        }
        for (Object value : values) {
            result.add(convert(value, elementType));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> target) throws ConverterException {
        try {
            return (Collection<Object>) target.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ConverterException("Cannot create " + target.getName(), e);
        }
    }

    private static Object convertNumber(Number number, Class<?> target) throws ConverterException {
        if (target == Integer.class) return number.intValue();
        if (target == Long.class) return number.longValue();
        if (target == Double.class) return number.doubleValue();
        if (target == Float.class) return number.floatValue();
        if (target == Short.class) return number.shortValue();
        if (target == Byte.class) return number.byteValue();
        if (target == BigDecimal.class) return new BigDecimal(number.toString());
        if (target == BigInteger.class) return new BigDecimal(number.toString()).toBigInteger();
        throw new ConverterException("Cannot convert " + number + " to " + target.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumConstant(Class<?> target, String name) throws ConverterException {
        try {
            return Enum.valueOf((Class<? extends Enum>) target, name);
        } catch (IllegalArgumentException e) {
            throw new ConverterException("No " + target.getName() + " named " + name, e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
