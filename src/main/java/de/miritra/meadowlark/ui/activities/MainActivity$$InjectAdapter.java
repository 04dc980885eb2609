/*
 * Lets Dagger's object graph create and field-inject MainActivity. attach looks up bindings by key
 * strings for the navigator, the two qualified AlertDialogs, the ConnectionRepository and
 * BaseActivity's members. getDependencies reports these bindings to the linker. injectMembers
 * copies each resolved instance into MainActivity's package-visible fields and then hands the same
 * object to BaseActivity's members binding.
 */
package de.miritra.meadowlark.ui.activities;

import android.app.AlertDialog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.ui.Navigator;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<Navigator> navigator;
  private Binding<AlertDialog> notLoggedInDialog;
  private Binding<AlertDialog> noInternetConnectionDialog;
  private Binding<ConnectionRepository> connectionRepository;
  private Binding<BaseActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a false singleton flag and the
    // class that requires the binding, so each get builds a new MainActivity.
    super("de.miritra.meadowlark.ui.activities.MainActivity", "members/de.miritra.meadowlark.ui.activities.MainActivity", false, MainActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    navigator = (Binding<Navigator>) linker.requestBinding("de.miritra.meadowlark.ui.Navigator", MainActivity.class, getClass().getClassLoader());
    // The "@Qualifier()/type" key form makes the two AlertDialog fields resolve to different
    // bindings, even though both have the same type.
    notLoggedInDialog = (Binding<AlertDialog>) linker.requestBinding("@de.miritra.meadowlark.ui.NotLoggedInDialog()/android.app.AlertDialog", MainActivity.class, getClass().getClassLoader());
    noInternetConnectionDialog = (Binding<AlertDialog>) linker.requestBinding("@de.miritra.meadowlark.ui.NoConnectionDialog()/android.app.AlertDialog", MainActivity.class, getClass().getClassLoader());
    connectionRepository = (Binding<ConnectionRepository>) linker.requestBinding("de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository", MainActivity.class, getClass().getClassLoader());
    // The members/ key asks for the field injector of the superclass rather than a provider. The
    // extra flags let it link even when BaseActivity declares no injected fields.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/de.miritra.meadowlark.ui.activities.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, because MainActivity is
    // filled only through fields and not through constructor arguments.
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(notLoggedInDialog);
    injectMembersBindings.add(noInternetConnectionDialog);
    injectMembersBindings.add(connectionRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    // Uses the no-argument constructor, then injects fields exactly as an existing instance would
    // be injected.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // Subclass fields are set first; the superclass injector runs last on the same object.
    object.navigator = navigator.get();
    object.notLoggedInDialog = notLoggedInDialog.get();
    object.noInternetConnectionDialog = noInternetConnectionDialog.get();
    object.connectionRepository = connectionRepository.get();
    supertype.injectMembers(object);
  }
}
