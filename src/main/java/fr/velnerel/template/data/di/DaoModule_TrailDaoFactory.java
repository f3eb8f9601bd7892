/*
 * Produces TrailDao objects for Dagger from the stored DaoModule and a TemplateDb taken from its
 * provider, via the module's trailDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.TrailDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_TrailDaoFactory implements Factory<TrailDao> {
  private final DaoModule module;

  // Read on every get(), not once at construction.
  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_TrailDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public TrailDao get() {
    return trailDao(module, templateDbProvider.get());
  }

  public static DaoModule_TrailDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_TrailDaoFactory(module, templateDbProvider);
  }

  public static TrailDao trailDao(DaoModule instance, TemplateDb templateDb) {
    // checkNotNullFromProvides throws NullPointerException when trailDao returns null, so this
    // path never hands null back to the caller.
    return Preconditions.checkNotNullFromProvides(instance.trailDao(templateDb));
  }
}
