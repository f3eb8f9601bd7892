/*
 * Declares the method a Dagger component uses to inject the fields of an existing MainActivity.
 */
package fr.velnerel.template.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
