package de.miritra.meadowlark.util;

/**
 * Annotation for Event-Classes
 */
public @interface Event {
}
