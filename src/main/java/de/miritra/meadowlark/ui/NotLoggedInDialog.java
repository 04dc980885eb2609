package de.miritra.meadowlark.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier of the dialog shown while no password is accepted.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NotLoggedInDialog {
}
