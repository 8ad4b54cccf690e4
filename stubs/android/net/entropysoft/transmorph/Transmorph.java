/*
 * Stand-in for Transmorph's Transmorph (net.entropysoft.transmorph, not served by any registry here): converts an
 * object to a class with the converters it is given.
 */
package net.entropysoft.transmorph;

public class Transmorph {

    private final DefaultConverters converters;

    public Transmorph(DefaultConverters converters) {
        this.converters = converters;
    }

    @SuppressWarnings("unchecked")
    public <T> T convert(Object source, Class<T> destinationClass) throws ConverterException {
        return (T) converters.convert(source, destinationClass);
    }
}
