/*
 * Exposes NetworkModule's bindings through a Dagger module that simply includes it.
 */
package fr.velnerel.template.data.di;

@dagger.Module(
    includes = {
        NetworkModule.class
    }
)
public final class HiltWrapper_NetworkModule {
}
