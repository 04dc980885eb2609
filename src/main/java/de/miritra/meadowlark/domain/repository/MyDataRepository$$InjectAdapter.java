/*
 * Supplies Dagger with MyDataRepository instances by calling the no-argument constructor; since
 * there are no injected fields, get returns the new object directly.
 */
package de.miritra.meadowlark.domain.repository;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MyDataRepository$$InjectAdapter extends Binding<MyDataRepository> implements Provider<MyDataRepository> {

  public MyDataRepository$$InjectAdapter() {
    super("de.miritra.meadowlark.domain.repository.MyDataRepository", "members/de.miritra.meadowlark.domain.repository.MyDataRepository", false, MyDataRepository.class);
  }

  @Override
  public MyDataRepository get() {
    MyDataRepository result = new MyDataRepository();
    return result;
  }

}
