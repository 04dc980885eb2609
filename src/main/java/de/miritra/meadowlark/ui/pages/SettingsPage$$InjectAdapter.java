/*
 * Injects the fields of an existing SettingsPage. attach looks up the presenter binding and the
 * BasePageInner members binding through the linker, getDependencies reports both, and
 * injectMembers fills the presenter field and then passes the same object to the supertype
 * binding. attach must run before injectMembers, since both fields stay null until then.
 */
package de.miritra.meadowlark.ui.pages;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.ui.presenters.SettingsPresenter;

import java.util.Set;

/**
 * A {@code Binding<de.miritra.meadowlark.ui.pages.SettingsPage>} used to inject
 * members on instances of de.miritra.meadowlark.ui.pages.SettingsPage.
 */
public final class SettingsPage$$InjectAdapter extends Binding<SettingsPage>
    implements MembersInjector<SettingsPage> {
  private Binding<SettingsPresenter> presenter;

  private Binding<BasePageInner> supertype;

  /** Constructs a new instance. */
  public SettingsPage$$InjectAdapter() {
    // A null provide key with a members-only key means this binding injects existing pages and
    // never constructs one.
    super(null, "members/de.miritra.meadowlark.ui.pages.SettingsPage", false,
         SettingsPage.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<SettingsPresenter>) linker.requestBinding(
        "de.miritra.meadowlark.ui.presenters.SettingsPresenter", SettingsPage.class, getClass()
            .getClassLoader());
    supertype = (Binding<BasePageInner>) linker.requestBinding(
      "members/de.miritra.meadowlark.ui.pages.BasePageInner",
      SettingsPage.class,
      getClass().getClassLoader(),
      false,
      true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(SettingsPage object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
