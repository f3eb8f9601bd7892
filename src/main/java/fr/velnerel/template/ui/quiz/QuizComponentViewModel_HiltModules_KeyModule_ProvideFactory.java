/*
 * Exposes KeyModule's constant through Dagger's Factory interface. get boxes the static provide
 * result, and provide forwards to KeyModule.provide, so the value always comes from that one
 * method.
 */
package fr.velnerel.template.ui.quiz;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuizComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizComponentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single shared instance. The holder class is initialised on first access,
    // so the object is built once, and the JVM's class initialisation makes this thread-safe
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizComponentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final QuizComponentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizComponentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
