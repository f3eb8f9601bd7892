/*
 * Creates QuizDao objects for Dagger from the held DaoModule and a TemplateDb obtained from its
 * provider, through the module's quizDao method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.QuizDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_QuizDaoFactory implements Factory<QuizDao> {
  private final DaoModule module;

  private final Provider<TemplateDb> templateDbProvider;

  public DaoModule_QuizDaoFactory(DaoModule module, Provider<TemplateDb> templateDbProvider) {
    this.module = module;
    this.templateDbProvider = templateDbProvider;
  }

  @Override
  public QuizDao get() {
    // The database provider is consulted on each call, so this factory does not pin one
    // TemplateDb; reuse depends on how that provider is bound.
    return quizDao(module, templateDbProvider.get());
  }

  public static DaoModule_QuizDaoFactory create(DaoModule module,
      Provider<TemplateDb> templateDbProvider) {
    return new DaoModule_QuizDaoFactory(module, templateDbProvider);
  }

  public static QuizDao quizDao(DaoModule instance, TemplateDb templateDb) {
    return Preconditions.checkNotNullFromProvides(instance.quizDao(templateDb));
  }
}
