/*
 * Declares the single method through which a FullscreenActivity receives its injected fields.
 */
package fr.velnerel.template.ui.fullscreen;

public interface FullscreenActivity_GeneratedInjector {
  void injectFullscreenActivity(FullscreenActivity fullscreenActivity);
}
