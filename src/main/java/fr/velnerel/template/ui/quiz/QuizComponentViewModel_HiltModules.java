/*
 * Registers QuizComponentViewModel in two Dagger map multibindings under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel. KeyModule maps the same key to the
 * constant true.
 */
package fr.velnerel.template.ui.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizComponentViewModel_HiltModules {
  private QuizComponentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizComponentViewModel.class)
    public abstract ViewModel binds(QuizComponentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizComponentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
