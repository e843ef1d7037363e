/*
 * Dagger factory for RxEventBus: create returns one shared stateless factory, and each get builds
 * a new bus.
 */
package competent.groove.feetport.network.utils;

import dagger.internal.Factory;

public final class RxEventBusFactory implements Factory<RxEventBus> {
  private static final RxEventBusFactory INSTANCE = new RxEventBusFactory();

  @Override
  public RxEventBus get() {
    return new RxEventBus();
  }

  public static RxEventBusFactory create() {
    return INSTANCE;
  }
}
