/*
 * Hands FavoritesDao objects to Dagger by combining the stored DaoModule with a TemplateDb taken
 * from its provider and calling the module's favoritesDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.FavoritesDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_FavoritesDaoFactory implements Factory<FavoritesDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_FavoritesDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public FavoritesDao get() {
    // No instance is kept in this class. Each call pulls TemplateDb again and calls the module
    // again, so any sharing of one DAO depends on the module or on how the binding is scoped.
    return favoritesDao(module, templateDbProvider.get());
  }

  public static DaoModule_FavoritesDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_FavoritesDaoFactory(module, templateDbProvider);
  }

  public static FavoritesDao favoritesDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.favoritesDao(templateDb));
  }
}
