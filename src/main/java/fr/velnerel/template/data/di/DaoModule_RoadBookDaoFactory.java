/*
 * Delivers RoadBookDao objects to Dagger, pairing the stored DaoModule with a TemplateDb from its
 * provider and calling the module's roadBookDao method on each request.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.RoadBookDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_RoadBookDaoFactory implements Factory<RoadBookDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_RoadBookDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public RoadBookDao get() {
    return roadBookDao(module, templateDbProvider.get());
  }

  public static DaoModule_RoadBookDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_RoadBookDaoFactory(module, templateDbProvider);
  }

  // Usable without a factory instance when the module and the database are already at hand. A null
  // from the module raises NullPointerException.
  public static RoadBookDao roadBookDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.roadBookDao(templateDb));
  }
}
