/*
 * Stores the fully qualified class name used as the lazy key of BindsModule's map entry, plus a
 * static field of the view model type.
 */
package fr.velnerel.template.ui.quiz;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.quiz.QuizComponentViewModel";

  static QuizComponentViewModel keepFieldType;
}
