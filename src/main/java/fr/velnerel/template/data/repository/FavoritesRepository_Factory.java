/*
 * Builds a FavoritesRepository for Dagger from a single FavoritesDao; get() resolves the provider
 * and passes the DAO to newInstance, which calls the constructor.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.FavoritesDao;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  public FavoritesRepository_Factory(Provider<FavoritesDao> favoritesDaoProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
  }

  @Override
  public FavoritesRepository get() {
    // No null check here: unlike the module-backed factories, the value comes straight from a
    // constructor, which cannot return null.
    return newInstance(favoritesDaoProvider.get());
  }

  public static FavoritesRepository_Factory create(Provider<FavoritesDao> favoritesDaoProvider) {
    return new FavoritesRepository_Factory(favoritesDaoProvider);
  }

  public static FavoritesRepository newInstance(FavoritesDao favoritesDao) {
    return new FavoritesRepository(favoritesDao);
  }
}
