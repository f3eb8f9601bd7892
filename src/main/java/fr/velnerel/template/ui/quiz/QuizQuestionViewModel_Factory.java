/*
 * Creates QuizQuestionViewModel objects for Dagger from two providers, one for QuizRepository and
 * one for UserRepository. get reads both providers and passes the values to newInstance, which
 * calls the constructor with the quiz repository first and the user repository second.
 */
package fr.velnerel.template.ui.quiz;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.QuizRepository;
import fr.velnerel.template.data.repository.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuizQuestionViewModel_Factory implements Factory<QuizQuestionViewModel> {
  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QuizQuestionViewModel_Factory(Provider<QuizRepository> quizRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuizQuestionViewModel get() {
    // Both providers are read on every call, in argument order. If either provider throws, no view
    // model is built.
    return newInstance(quizRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static QuizQuestionViewModel_Factory create(
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QuizQuestionViewModel_Factory(quizRepositoryProvider, userRepositoryProvider);
  }

  // Callers that already hold both repositories can build the view model here directly, without
  // any providers.
  public static QuizQuestionViewModel newInstance(QuizRepository quizRepository,
      UserRepository userRepository) {
    return new QuizQuestionViewModel(quizRepository, userRepository);
  }
}
