/*
 * Exposes the ServerType that ReleaseNetworkModule.INSTANCE picks as a Dagger factory; it has no
 * dependencies, so create() hands back one shared instance.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.velnerel.template.data.enums.ServerType;

public final class ReleaseNetworkModule_ServerTypeFactory implements Factory<ServerType> {
  @Override
  public ServerType get() {
    return serverType();
  }

  public static ReleaseNetworkModule_ServerTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServerType serverType() {
    return Preconditions.checkNotNullFromProvides(ReleaseNetworkModule.INSTANCE.serverType());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the shared factory
   * is built once, on first use, by JVM class initialization.
   */
  private static final class InstanceHolder {
    static final ReleaseNetworkModule_ServerTypeFactory INSTANCE = new ReleaseNetworkModule_ServerTypeFactory();
  }
}
