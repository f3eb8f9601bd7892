/*
 * Supplies the TemplateDb to the dependency graph. get asks the context provider for a Context and
 * hands it to provideDatabase, which delegates to RoomModule.INSTANCE and rejects a null result
 * through Preconditions.
 */
package fr.velnerel.template.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;

/**
 * Opens the database from the application context through RoomModule.
 */
public final class RoomModule_ProvideDatabaseFactory implements Factory<TemplateDb> {
  private final Provider<Context> contextProvider;

  public RoomModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TemplateDb get() {
    // This class keeps no instance of its own, so each get call reaches the context provider and
    // RoomModule again.
    return provideDatabase(contextProvider.get());
  }

  public static RoomModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new RoomModule_ProvideDatabaseFactory(contextProvider);
  }

  public static TemplateDb provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideDatabase(context));
  }
}
