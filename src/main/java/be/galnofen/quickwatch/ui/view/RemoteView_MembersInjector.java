/*
 * Injects ShowManager into an existing RemoteView. injectMembers takes a value from the provider
 * on each call and passes it to the static injectShowManager, which writes the package-visible
 * field directly. create wraps a provider in a new injector.
 */
package be.galnofen.quickwatch.ui.view;

import be.galnofen.quickwatch.show.ShowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteView_MembersInjector implements MembersInjector<RemoteView> {
    public RemoteView_MembersInjector(Provider<ShowManager> showManagerProvider) {
        this.showManagerProvider = showManagerProvider;
    }

    public static MembersInjector<RemoteView> create(
            Provider<ShowManager> showManagerProvider) {
        return new RemoteView_MembersInjector(showManagerProvider);
    }

    @Override
    public void injectMembers(RemoteView instance) {
        injectShowManager(instance, showManagerProvider.get());
    }

    public static void injectShowManager(RemoteView instance,
            ShowManager showManager) {
        instance.showManager = showManager;
    }

    private final Provider<ShowManager> showManagerProvider;
}
