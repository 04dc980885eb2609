/*
 * Supplies Dagger with MyConnectionRepository instances. attach looks up the bindings for the
 * three injected fields, and getDependencies reports them as member-injection dependencies. get
 * builds the object with its no-argument constructor and then fills its fields through
 * injectMembers. attach must run before get or injectMembers, because both read the binding fields
 * that attach sets.
 */
package de.miritra.meadowlark.domain.repository;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;

import java.util.Set;

import javax.inject.Provider;

public final class MyConnectionRepository$$InjectAdapter extends Binding<MyConnectionRepository> implements Provider<MyConnectionRepository>, MembersInjector<MyConnectionRepository> {
  private Binding<Context> context;
  private Binding<DataRepository> dataRepository;
  private Binding<LocalDataRepository> localDataRepository;

  public MyConnectionRepository$$InjectAdapter() {
    // Registers under both the provide key (the class name) and the members key (the same name
    // with the "members/" prefix), so this one adapter serves both direct provision and member
    // injection.
    super("de.miritra.meadowlark.domain.repository.MyConnectionRepository", "members/de.miritra.meadowlark.domain.repository.MyConnectionRepository", false, MyConnectionRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup names MyConnectionRepository as the requester and uses this class's loader. The
    // returned bindings are only stored here and are read later, in injectMembers.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", MyConnectionRepository.class, getClass().getClassLoader());
    dataRepository = (Binding<DataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.DataRepository", MyConnectionRepository.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository", MyConnectionRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the member-injection set and none into the constructor set, because the
    // constructor takes no arguments.
    injectMembersBindings.add(context);
    injectMembersBindings.add(dataRepository);
    injectMembersBindings.add(localDataRepository);
  }

  @Override
  public MyConnectionRepository get() {
    MyConnectionRepository result = new MyConnectionRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyConnectionRepository object) {
    // Assigns the package-visible fields directly, which only works because the adapter is in the
    // repository's package.
    object.context = context.get();
    object.dataRepository = dataRepository.get();
    object.localDataRepository = localDataRepository.get();
  }

}
