/*
 * Adds QuizQuestionViewModel to two Dagger maps under one lazy class key. BindsModule maps it to
 * the ViewModel instance, and KeyModule maps the same key to the constant true.
 */
package fr.velnerel.template.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizQuestionViewModel_HiltModules {
  private QuizQuestionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizQuestionViewModel.class)
    public abstract ViewModel binds(QuizQuestionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizQuestionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
