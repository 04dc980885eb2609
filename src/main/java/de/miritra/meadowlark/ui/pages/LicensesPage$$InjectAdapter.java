/*
 * Field-injects LicensesPage. It resolves the LicensesPresenter binding and BasePage's members
 * binding, sets presenter, then passes the object on so the superclass fields are filled too.
 */
package de.miritra.meadowlark.ui.pages;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.ui.presenters.LicensesPresenter;

import java.util.Set;

public final class LicensesPage$$InjectAdapter extends Binding<LicensesPage> implements MembersInjector<LicensesPage> {
  private Binding<LicensesPresenter> presenter;
  private Binding<BasePage> supertype;

  public LicensesPage$$InjectAdapter() {
    // The null provide key means this binding can only inject an existing page; it can't construct
    // one.
    super(null, "members/de.miritra.meadowlark.ui.pages.LicensesPage", false, LicensesPage.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<LicensesPresenter>) linker.requestBinding("de.miritra.meadowlark.ui.presenters.LicensesPresenter", LicensesPage.class, getClass().getClassLoader());
    supertype = (Binding<BasePage>) linker.requestBinding("members/de.miritra.meadowlark.ui.pages.BasePage", LicensesPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies; nothing is needed for construction.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LicensesPage object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
