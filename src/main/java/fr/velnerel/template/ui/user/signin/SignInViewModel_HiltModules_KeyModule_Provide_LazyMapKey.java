package fr.velnerel.template.ui.user.signin;

/**
 * Holds the type bound under a {@link dagger.multibindings.LazyClassKey} so it is kept and can be
 * resolved by its class name.
 */
public final class SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field is never read. Its declared type keeps SignInViewModel referenced next to the class
   * name string below.
   */
  static SignInViewModel keepFieldType;

  /**
   * Fully qualified name of the key class.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.user.signin.SignInViewModel";
}
