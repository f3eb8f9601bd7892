/*
 * Supplies ReportDao to Dagger by fetching TemplateDb from its provider and calling the stored
 * DaoModule's reportDao method with it.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.ReportDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ReportDaoFactory implements Factory<ReportDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_ReportDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public ReportDao get() {
    return reportDao(module, templateDbProvider.get());
  }

  public static DaoModule_ReportDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    // Equivalent to the public constructor. Both only store the module and the database provider,
    // and no DAO is built until get() is called.
    return new DaoModule_ReportDaoFactory(module, templateDbProvider);
  }

  public static ReportDao reportDao(DaoModule instance, TemplateDb templateDb) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.reportDao(templateDb));
  }
}
