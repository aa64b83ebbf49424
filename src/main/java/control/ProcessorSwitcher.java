/*
 * Stores one tracker choice, which is FACE_PROCESSOR until setProcessor replaces it; each create
 * call yields an independent switcher.
 */
package control;

import processor.ProcessorType;

/**
 * Holds which tracker the beauty stages use.
 */
public class ProcessorSwitcher {
    private ProcessorType processor = ProcessorType.FACE_PROCESSOR;

    public static ProcessorSwitcher create() {
        return new ProcessorSwitcher();
    }

    public void setProcessor(ProcessorType processor) {
        this.processor = processor;
    }
}
