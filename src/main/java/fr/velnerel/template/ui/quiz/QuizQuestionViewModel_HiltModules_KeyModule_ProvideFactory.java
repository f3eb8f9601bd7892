/*
 * Wraps KeyModule's constant in a Dagger Factory. get boxes the result of the static provide,
 * which delegates to KeyModule.provide, so every call yields true.
 */
package fr.velnerel.template.ui.quiz;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuizQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance. The nested holder class is initialised on first use, so
    // the object is built exactly once, and this is thread-safe without locks.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizQuestionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final QuizQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
