/*
 * Builds TypeDao objects for Dagger by passing a TemplateDb from its provider to the held
 * DaoModule's typeDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.TypeDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_TypeDaoFactory implements Factory<TypeDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_TypeDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public TypeDao get() {
    // Nothing is memoized here. Reuse of one TypeDao across calls, if any, comes from the module
    // or from the scoping of the binding.
    return typeDao(module, templateDbProvider.get());
  }

  public static DaoModule_TypeDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_TypeDaoFactory(module, templateDbProvider);
  }

  public static TypeDao typeDao(DaoModule instance, TemplateDb templateDb) {
    // A null from typeDao throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.typeDao(templateDb));
  }
}
