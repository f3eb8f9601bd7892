/*
 * Provides GamificationDao to Dagger; get() obtains TemplateDb from the stored provider and routes
 * it through the module's gamificationDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.GamificationDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_GamificationDaoFactory implements Factory<GamificationDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_GamificationDaoFactory(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public GamificationDao get() {
    return gamificationDao(module, templateDbProvider.get());
  }

  // Builds the same factory as the public constructor. The static gamificationDao method below
  // lets a caller that already holds a module and a database skip the provider lookup entirely.
  public static DaoModule_GamificationDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_GamificationDaoFactory(module, templateDbProvider);
  }

  public static GamificationDao gamificationDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.gamificationDao(templateDb));
  }
}
