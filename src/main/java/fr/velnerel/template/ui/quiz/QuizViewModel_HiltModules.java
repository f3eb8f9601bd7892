/*
 * Registers QuizViewModel under one lazy class key in two Dagger maps. BindsModule maps it to the
 * instance as a ViewModel, and KeyModule maps the same key to the constant true.
 */
package fr.velnerel.template.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    public abstract ViewModel binds(QuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
