/*
 * Stores the class name used as the lazy key for BindsModule's entry, plus a static field typed as
 * QuizQuestionViewModel.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizQuestionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizQuestionViewModel";

  static QuizQuestionViewModel keepFieldType;
}
