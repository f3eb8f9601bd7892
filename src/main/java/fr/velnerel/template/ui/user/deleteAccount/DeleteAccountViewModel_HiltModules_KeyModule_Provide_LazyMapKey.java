/*
 * Records the fully qualified class name used as the LazyClassKey on KeyModule.provide.
 */
package fr.velnerel.template.ui.user.deleteAccount;

public final class DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeleteAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel";
}
