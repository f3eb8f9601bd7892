/*
 * Exposes one call that fills a given CustomApplication's injected fields.
 */
package fr.velnerel.template;

public interface CustomApplication_GeneratedInjector {
  void injectCustomApplication(CustomApplication customApplication);
}
