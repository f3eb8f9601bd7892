/*
 * Stores the class name keying KeyModule's map entry, plus a static field typed as QuizViewModel.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizViewModel";

  static QuizViewModel keepFieldType;
}
