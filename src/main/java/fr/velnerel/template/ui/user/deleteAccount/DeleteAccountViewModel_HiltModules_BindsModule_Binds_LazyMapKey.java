/*
 * Records the fully qualified class name used as the LazyClassKey on BindsModule.binds.
 */
package fr.velnerel.template.ui.user.deleteAccount;

public final class DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeleteAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel";
}
