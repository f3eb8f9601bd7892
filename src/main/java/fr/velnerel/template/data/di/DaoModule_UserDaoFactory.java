/*
 * Gives Dagger UserDao objects by calling the stored DaoModule's userDao method with a TemplateDb
 * fetched from the provider on each get().
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.UserDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_UserDaoFactory implements Factory<UserDao> {
  private final DaoModule module;

  // Not read until get(), so constructing this factory does not touch the database provider.
  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_UserDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public UserDao get() {
    return userDao(module, templateDbProvider.get());
  }

  public static DaoModule_UserDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_UserDaoFactory(module, templateDbProvider);
  }

  // Static entry point for a caller that holds a module and a database directly.
  // checkNotNullFromProvides rejects a null DAO with NullPointerException.
  public static UserDao userDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.userDao(templateDb));
  }
}
