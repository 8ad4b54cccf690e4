/*
 * Stand-in for Transmorph's BeanToBeanInjector (net.entropysoft.transmorph, not served by any registry here):
 * copies properties from a source bean into a destination bean, converting nested beans by the mappings added.
 */
package net.entropysoft.transmorph.injectors;

import net.entropysoft.transmorph.ConverterException;
import net.entropysoft.transmorph.DefaultConverters;
import net.entropysoft.transmorph.converters.beans.BeanToBeanMapping;

public class BeanToBeanInjector {

    private final DefaultConverters converters = new DefaultConverters();

    public void addBeanToBeanMapping(BeanToBeanMapping mapping) {
        converters.getBeanToBean().addBeanToBeanMapping(mapping);
    }

    public void inject(Object destination, Object source) throws ConverterException {
        converters.getBeanToBean().copyProperties(source, destination);
    }
}
