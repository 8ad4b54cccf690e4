/*
 * Stand-in for Transmorph's TransmorphBeanInjector (net.entropysoft.transmorph, not served by any registry here):
 * copies a source bean's properties into an existing destination bean through the injector it is given.
 */
package net.entropysoft.transmorph;

import net.entropysoft.transmorph.injectors.BeanToBeanInjector;

public class TransmorphBeanInjector {

    private final BeanToBeanInjector injector;

    public TransmorphBeanInjector(BeanToBeanInjector injector) {
        this.injector = injector;
    }

    public void inject(Object source, Object destination) throws ConverterException {
        injector.inject(destination, source);
    }
}
