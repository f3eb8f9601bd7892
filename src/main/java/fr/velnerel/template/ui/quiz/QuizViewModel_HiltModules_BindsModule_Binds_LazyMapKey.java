/*
 * Stores the class name keying BindsModule's map entry, plus a static field of the QuizViewModel
 * type.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizViewModel";

  static QuizViewModel keepFieldType;
}
