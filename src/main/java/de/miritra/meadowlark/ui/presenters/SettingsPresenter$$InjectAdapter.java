/*
 * Dagger adapter that builds SettingsPresenter and fills its inherited members. attach asks the
 * Linker for bindings of the three repository interfaces and for the members binding of
 * BasePresenter, and getDependencies reports them to the graph. get then builds the presenter from
 * the resolved repositories and runs injectMembers. attach must run before get or injectMembers,
 * because the binding fields stay null until it does.
 */
package de.miritra.meadowlark.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsPresenter$$InjectAdapter extends Binding<SettingsPresenter> implements Provider<SettingsPresenter>, MembersInjector<SettingsPresenter> {
  private Binding<ConnectionRepository> connectionRepository;
  private Binding<DataRepository> dataRepository;
  private Binding<LocalDataRepository> localDataRepository;
  private Binding<BasePresenter> supertype;

  /**
   * The binding is registered under both the provide key and the members/ key. The false flag
   * marks it as not a singleton, so each get call builds a new presenter.
   */
  public SettingsPresenter$$InjectAdapter() {
    super("de.miritra.meadowlark.ui.presenters.SettingsPresenter", "members/de.miritra.meadowlark.ui.presenters.SettingsPresenter", false, SettingsPresenter.class);
  }

  @Override public void attach(Linker linker) {
    connectionRepository = (Binding<ConnectionRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository", SettingsPresenter.class, getClass().getClassLoader());
    dataRepository = (Binding<DataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.DataRepository", SettingsPresenter.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository", SettingsPresenter.class, getClass().getClassLoader());
    // The members/ key asks for BasePresenter's field injection rather than for an instance. The
    // false flag lets this binding stand even when the supertype has nothing to inject.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/de.miritra.meadowlark.ui.presenters.BasePresenter", SettingsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor dependencies go into the first set and the supertype members binding into the
   * second, which matches what get and injectMembers each use.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectionRepository);
    getBindings.add(dataRepository);
    getBindings.add(localDataRepository);
    injectMembersBindings.add(supertype);
  }

  @Override public SettingsPresenter get() {
    SettingsPresenter result = new SettingsPresenter(connectionRepository.get(), dataRepository.get(), localDataRepository.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsPresenter object) {
    supertype.injectMembers(object);
  }

}
