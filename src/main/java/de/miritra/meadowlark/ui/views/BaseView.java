package de.miritra.meadowlark.ui.views;

/**
 * General interface for all views
 */
public interface BaseView {
}
