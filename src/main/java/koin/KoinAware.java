/*
 * Marker interface whose nested helper returns the ServiceProvider from the global Koin context,
 * without using its argument.
 */
package koin;

import platform.KoinPlatform;
import service.ServiceProvider;

public interface KoinAware {
    abstract class KoinHelper {
        public static ServiceProvider resolveInstance(KoinAware koinAware) {
            return KoinPlatform.INSTANCE.getContext().get();
        }
    }
}
