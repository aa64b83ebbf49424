package processor;

/**
 * What the tracker follows: faces, or whole bodies.
 */
public enum ProcessorType { FACE_PROCESSOR, HUMAN_PROCESSOR }
