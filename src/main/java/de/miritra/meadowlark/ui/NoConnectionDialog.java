package de.miritra.meadowlark.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier of the dialog shown while the phone is not on the module's Wi-Fi.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NoConnectionDialog {
}
