/*
 * Supplies RoadBookStepDao to Dagger. get() reads TemplateDb from its provider and hands it, with
 * the held DaoModule, to the module's roadBookStepDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.RoadBookStepDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_RoadBookStepDaoFactory implements Factory<RoadBookStepDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_RoadBookStepDaoFactory(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public RoadBookStepDao get() {
    // Each call repeats the provider lookup and the module call, because this class stores only
    // the module and the provider, not a DAO.
    return roadBookStepDao(module, templateDbProvider.get());
  }

  public static DaoModule_RoadBookStepDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_RoadBookStepDaoFactory(module, templateDbProvider);
  }

  public static RoadBookStepDao roadBookStepDao(DaoModule instance, TemplateDb templateDb) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.roadBookStepDao(templateDb));
  }
}
