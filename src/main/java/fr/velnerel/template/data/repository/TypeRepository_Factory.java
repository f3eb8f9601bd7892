/*
 * Builds a TypeRepository for Dagger from an OXApi, a TypeDao and an OXDataStore; get() resolves
 * the three providers on each call and passes them to newInstance in that order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.TypeDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class TypeRepository_Factory implements Factory<TypeRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<TypeDao> typeDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  public TypeRepository_Factory(Provider<OXApi> oxApiProvider, Provider<TypeDao> typeDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxApiProvider = oxApiProvider;
    this.typeDaoProvider = typeDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TypeRepository get() {
    // Same shape as PageRepository_Factory: one API client, one DAO and the data store, resolved
    // at call time.
    return newInstance(oxApiProvider.get(), typeDaoProvider.get(), dataStoreProvider.get());
  }

  public static TypeRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<TypeDao> typeDaoProvider, Provider<OXDataStore> dataStoreProvider) {
    return new TypeRepository_Factory(oxApiProvider, typeDaoProvider, dataStoreProvider);
  }

  /**
   * No null check is needed because the result comes straight from a constructor.
   */
  public static TypeRepository newInstance(OXApi oxApi, TypeDao typeDao, OXDataStore dataStore) {
    return new TypeRepository(oxApi, typeDao, dataStore);
  }
}
