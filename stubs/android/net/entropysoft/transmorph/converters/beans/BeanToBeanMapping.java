/*
 * Stand-in for Transmorph's BeanToBeanMapping (net.entropysoft.transmorph, not served by any registry here): a
 * source class whose beans may be converted to beans of a destination class.
 */
package net.entropysoft.transmorph.converters.beans;

public class BeanToBeanMapping {

    private final Class<?> sourceClass;
    private final Class<?> destinationClass;

    public BeanToBeanMapping(Class<?> sourceClass, Class<?> destinationClass) {
        this.sourceClass = sourceClass;
        this.destinationClass = destinationClass;
    }

    public Class<?> getSourceClass() {
        return sourceClass;
    }

    public Class<?> getDestinationClass() {
        return destinationClass;
    }
}
