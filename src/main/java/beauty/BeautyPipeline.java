/*
 * Builds all four stage managers up front and keeps one mode number: 0 beauty, 1 body shape, 2
 * face shape, 3 slim. switchMode applies a stage only the first time its mode is entered, while
 * applyMode re-sends the current stage and every stage applied before; the four applied flags
 * record which stages have reached the engine. Both methods set tracking to one target with the
 * human processor in mode 3, and to four targets with the face processor otherwise.
 */
package beauty;

import render.Engine;

import processor.ProcessorType;

import control.ProcessorSwitcher;

/**
 * Coordinates the beauty, shape and slim stages and switches between them by mode.
 */
public class BeautyPipeline {
    
    public int mode;
    public BeautyParamsManager beautyParams;
    public SlimParamsManager slimParams;
    public FaceShapeManager faceParams;
    public BodyShapeManager humanParams;
    public Engine engine = Engine.getInstance();
    public ProcessorSwitcher processorSwitcher = ProcessorSwitcher.create();
    public boolean beautyApplied = false;
    public boolean slimApplied = false;
    public boolean faceApplied = false;
    public boolean humanApplied = false;

    /**
     * Building BeautyParamsManager here restores its saved state, and both shape managers start at
     * item 0.
     */
    public BeautyPipeline(int mode) {
        this.mode = mode;
        beautyParams = new BeautyParamsManager();
        slimParams = new SlimParamsManager();
        faceParams = new FaceShapeManager(0);
        humanParams = new BodyShapeManager(0);
    }

    /**
     * Example: after switchMode(0) and switchMode(3), applyMode with mode 3 sends slim first, then
     * beauty again, and limits tracking to one target. A mode outside 0 to 3 applies no new stage
     * but still re-sends earlier ones and picks the face setup.
     */
    public void applyMode() {
        switch (mode) {
            case 0:
                beautyParams.applyBeautyParams();
                beautyApplied = true;
                break;
            case 1:
                humanParams.applyCurrent();
                humanApplied = true;
                break;
            case 2:
                faceParams.applyCurrent();
                faceApplied = true;
                break;
            case 3:
                slimParams.applySlimParams();
                slimApplied = true;
                break;
        }

        if (beautyApplied && mode != 0) {
            beautyParams.applyBeautyParams();
        }
        if (humanApplied && mode != 1) {
            humanParams.applyCurrent();
        }
        if (faceApplied && mode != 2) {
            faceParams.applyCurrent();
        }
        if (slimApplied && mode != 3) {
            slimParams.applySlimParams();
        }

        if (mode == 3) {
            engine.getTrackingConfig().setMaxTargets(1);
            processorSwitcher.setProcessor(ProcessorType.HUMAN_PROCESSOR);
        } else {
            engine.getTrackingConfig().setMaxTargets(4);
            processorSwitcher.setProcessor(ProcessorType.FACE_PROCESSOR);
        }
    }

    /**
     * Only beauty values are persisted; shape and slim choices are not saved here.
     */
    public void saveState() {
        beautyParams.saveFilterState();
    }

    /**
     * A mode outside 0 to 3 is stored but changes neither stages nor tracking.
     */
    public void switchMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                if (!beautyApplied) {
                    beautyParams.applyBeautyParams();
                    beautyApplied = true;
                }
                engine.getTrackingConfig().setMaxTargets(4);
                processorSwitcher.setProcessor(ProcessorType.FACE_PROCESSOR);
                break;
            case 1:
                if (!humanApplied) {
                    humanParams.applyCurrent();
                    humanApplied = true;
                }
                engine.getTrackingConfig().setMaxTargets(4);
                processorSwitcher.setProcessor(ProcessorType.FACE_PROCESSOR);
                break;
            case 2:
                if (!faceApplied) {
                    faceParams.applyCurrent();
                    faceApplied = true;
                }
                engine.getTrackingConfig().setMaxTargets(4);
                processorSwitcher.setProcessor(ProcessorType.FACE_PROCESSOR);
                break;
            case 3:
                if (!slimApplied) {
                    slimParams.applySlimParams();
                    slimApplied = true;
                }
                engine.getTrackingConfig().setMaxTargets(1);
                processorSwitcher.setProcessor(ProcessorType.HUMAN_PROCESSOR);
                break;
        }
    }
}
