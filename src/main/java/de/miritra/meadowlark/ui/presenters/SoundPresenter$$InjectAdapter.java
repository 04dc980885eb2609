/*
 * Dagger adapter that builds SoundPresenter. attach resolves bindings for the connection, local
 * data and data repositories and for BasePresenter's members, and getDependencies lists them. get
 * then calls the constructor and runs injectMembers. attach has to run first, because every
 * binding field is null until it does.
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

public final class SoundPresenter$$InjectAdapter extends Binding<SoundPresenter> implements Provider<SoundPresenter>, MembersInjector<SoundPresenter> {
  private Binding<ConnectionRepository> connectionRepository;
  private Binding<LocalDataRepository> localDataRepository;
  private Binding<DataRepository> dataRepository;
  private Binding<BasePresenter> supertype;

  public SoundPresenter$$InjectAdapter() {
    // Both keys name SoundPresenter. The false flag means the binding is not a singleton, so each
    // get call returns a new presenter.
    super("de.miritra.meadowlark.ui.presenters.SoundPresenter", "members/de.miritra.meadowlark.ui.presenters.SoundPresenter", false, SoundPresenter.class);
  }

  @Override public void attach(Linker linker) {
    connectionRepository = (Binding<ConnectionRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository", SoundPresenter.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository", SoundPresenter.class, getClass().getClassLoader());
    dataRepository = (Binding<DataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.DataRepository", SoundPresenter.class, getClass().getClassLoader());
    // Requests the members/ binding of BasePresenter so that inherited injected fields are filled.
    // The false flag accepts a supertype with nothing to inject.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/de.miritra.meadowlark.ui.presenters.BasePresenter", SoundPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Repository bindings serve get and the supertype binding serves injectMembers, so each goes
   * into its own set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectionRepository);
    getBindings.add(localDataRepository);
    getBindings.add(dataRepository);
    injectMembersBindings.add(supertype);
  }

  @Override public SoundPresenter get() {
    // Arguments follow the constructor's order, with local data before data, which differs from
    // the order SettingsPresenter uses.
    SoundPresenter result = new SoundPresenter(connectionRepository.get(), localDataRepository.get(), dataRepository.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SoundPresenter object) {
    supertype.injectMembers(object);
  }

}
