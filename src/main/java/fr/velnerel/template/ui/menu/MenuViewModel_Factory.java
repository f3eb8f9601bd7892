/*
 * Builds MenuViewModel for Dagger by pulling a MainBackNavigationManager from the stored provider
 * on each get() and handing it to the constructor, so each call returns a fresh view model.
 */
package fr.velnerel.template.ui.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.model.MainBackNavigationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  public MenuViewModel_Factory(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  // The provider is read here, not in the constructor, so dependency lookup waits until a view
  // model is actually requested.
  @Override
  public MenuViewModel get() {
    return newInstance(mainBackNavigationManagerProvider.get());
  }

  public static MenuViewModel_Factory create(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new MenuViewModel_Factory(mainBackNavigationManagerProvider);
  }

  public static MenuViewModel newInstance(MainBackNavigationManager mainBackNavigationManager) {
    return new MenuViewModel(mainBackNavigationManager);
  }
}
