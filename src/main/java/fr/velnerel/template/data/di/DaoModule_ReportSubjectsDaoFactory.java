/*
 * Provides ReportSubjectDao to Dagger. Each get() takes TemplateDb from the stored provider and
 * passes it to the DaoModule's reportSubjectsDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.ReportSubjectDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ReportSubjectsDaoFactory implements Factory<ReportSubjectDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_ReportSubjectsDaoFactory(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public ReportSubjectDao get() {
    // No caching here; repeated calls re-run the module method.
    return reportSubjectsDao(module, templateDbProvider.get());
  }

  public static DaoModule_ReportSubjectsDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_ReportSubjectsDaoFactory(module, templateDbProvider);
  }

  public static ReportSubjectDao reportSubjectsDao(DaoModule instance, TemplateDb templateDb) {
    // checkNotNullFromProvides turns a null result from reportSubjectsDao into a
    // NullPointerException, so injected ReportSubjectDao references are non-null.
    return Preconditions.checkNotNullFromProvides(instance.reportSubjectsDao(templateDb));
  }
}
