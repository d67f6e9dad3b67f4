/*
 * Declares the singleton-scoped Dagger component that combines three modules. Initializer.init
 * builds it with an AppModule bound to the running app and passes only that module to the builder
 * explicitly.
 */
package be.galnofen.quickwatch.app;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AppModule.class, ProductionModule.class, FirebaseModule.class })
public interface QuickwatchComponent extends ObjectGraph {
    final class Initializer {
        static ObjectGraph init(QuickwatchApp app) {
            return DaggerQuickwatchComponent.builder()
                    .appModule(new AppModule(app))
                    .build();
        }

        private Initializer() {
        } // No instances.
    }
}
