/*
 * Turns a TemplateDb from its provider into a NewsDao by calling the stored DaoModule's newsDao
 * method whenever Dagger requests one.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.NewsDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_NewsDaoFactory implements Factory<NewsDao> {
  private final DaoModule module;

  // Asked on every get(), so the database lookup is repeated per request.
  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_NewsDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public NewsDao get() {
    return newsDao(module, templateDbProvider.get());
  }

  public static DaoModule_NewsDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_NewsDaoFactory(module, templateDbProvider);
  }

  public static NewsDao newsDao(DaoModule instance, TemplateDb templateDb) {
    // A null return from the module method raises NullPointerException here, so callers of newsDao
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.newsDao(templateDb));
  }
}
