/*
 * Yields PageDao objects for Dagger by taking TemplateDb from its provider and passing it,
 * together with the held DaoModule, to the module's pageDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.PageDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_PageDaoFactory implements Factory<PageDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_PageDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public PageDao get() {
    // Nothing is cached here. Every call re-reads the provider and re-invokes the module, and
    // pageDao rejects a null result through checkNotNullFromProvides.
    return pageDao(module, templateDbProvider.get());
  }

  public static DaoModule_PageDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_PageDaoFactory(module, templateDbProvider);
  }

  public static PageDao pageDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.pageDao(templateDb));
  }
}
