/*
 * Records the fully qualified class name used as the LazyClassKey on BindsModule.binds.
 */
package fr.velnerel.template.ui.user.changepassword;

public final class ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangePasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel";
}
