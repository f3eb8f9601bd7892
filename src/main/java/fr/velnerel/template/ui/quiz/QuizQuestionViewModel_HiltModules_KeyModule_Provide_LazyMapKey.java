/*
 * Stores the class-name key for KeyModule's map entry, plus a static field typed as
 * QuizQuestionViewModel.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizQuestionViewModel";

  static QuizQuestionViewModel keepFieldType;
}
