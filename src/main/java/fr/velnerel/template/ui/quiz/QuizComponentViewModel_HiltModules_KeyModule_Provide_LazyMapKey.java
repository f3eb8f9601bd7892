/*
 * Stores the class-name string that keys KeyModule's map entry, together with a static field of
 * the QuizComponentViewModel type.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizComponentViewModel";

  static QuizComponentViewModel keepFieldType;
}
