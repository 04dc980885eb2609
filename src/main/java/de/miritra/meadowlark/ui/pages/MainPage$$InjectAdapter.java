/*
 * Field-injects MainPage. It resolves MainPresenter and BasePageContainer's members binding, sets
 * presenter, then delegates to the superclass injector.
 */
package de.miritra.meadowlark.ui.pages;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.ui.presenters.MainPresenter;

import java.util.Set;

public final class MainPage$$InjectAdapter extends Binding<MainPage> implements MembersInjector<MainPage> {
  private Binding<MainPresenter> presenter;
  private Binding<BasePageContainer> supertype;

  public MainPage$$InjectAdapter() {
    // The null provide key means MainPage is never constructed by the graph, only injected.
    super(null, "members/de.miritra.meadowlark.ui.pages.MainPage", false, MainPage.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<MainPresenter>) linker.requestBinding("de.miritra.meadowlark.ui.presenters.MainPresenter", MainPage.class, getClass().getClassLoader());
    supertype = (Binding<BasePageContainer>) linker.requestBinding("members/de.miritra.meadowlark.ui.pages.BasePageContainer", MainPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MainPage object) {
    object.presenter = presenter.get();
    // Called last, so the subclass presenter is set before any superclass field.
    supertype.injectMembers(object);
  }
}
