/*
 * Supplies AchievementsDao objects to Dagger. It keeps the DaoModule and a TemplateDb provider,
 * and each get() fetches the database and passes it to the module's achievementsDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.AchievementsDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_AchievementsDaoFactory implements Factory<AchievementsDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_AchievementsDaoFactory(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public AchievementsDao get() {
    return achievementsDao(module, templateDbProvider.get());
  }

  public static DaoModule_AchievementsDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_AchievementsDaoFactory(module, templateDbProvider);
  }

  public static AchievementsDao achievementsDao(DaoModule instance, TemplateDb templateDb) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // provider method that yields no DAO fails here rather than injecting null.
    return Preconditions.checkNotNullFromProvides(instance.achievementsDao(templateDb));
  }
}
