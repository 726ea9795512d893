/*
 * Extends KoinAware with access to a Koin Scope. The helper resolves the shared ServiceProvider,
 * and it closes the owner's scope only when the scope's k() check returns true.
 */
package koin;

import org.koin.core.scope.Scope;
import service.ServiceProvider;

public interface ScopeOwner extends KoinAware {
    Scope getScope();

    abstract class ScopeHelper {
        public static ServiceProvider getKoinInstance(ScopeOwner scopeOwner) {
            return KoinAware.KoinHelper.resolveInstance(scopeOwner);
        }

        public static void closeScope(ScopeOwner scopeOwner) {
            if (scopeOwner.getScope().k()) {
                scopeOwner.getScope().c();
            }
        }
    }
}
