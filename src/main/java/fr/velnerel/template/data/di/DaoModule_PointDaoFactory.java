/*
 * Serves PointDao to Dagger. On each get(), the stored DaoModule and TemplateDb provider are
 * combined through the static pointDao helper, which calls the module's pointDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.PointDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_PointDaoFactory implements Factory<PointDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_PointDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public PointDao get() {
    return pointDao(module, templateDbProvider.get());
  }

  public static DaoModule_PointDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_PointDaoFactory(module, templateDbProvider);
  }

  public static PointDao pointDao(DaoModule instance, TemplateDb templateDb) {
    // The module's return value passes through checkNotNullFromProvides, which throws
    // NullPointerException instead of letting null reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.pointDao(templateDb));
  }
}
