/*
 * Lists the targets whose fields the dependency graph can fill: the application, activities,
 * fragments, custom views and one adapter, each through its own inject overload.
 */
package be.galnofen.quickwatch.app;

import be.galnofen.quickwatch.device.ui.DevicesView;
import be.galnofen.quickwatch.settings.ui.SettingsActivity;
import be.galnofen.quickwatch.settings.ui.SettingsFragment;
import be.galnofen.quickwatch.show.ui.ShowAdapter;
import be.galnofen.quickwatch.show.ui.ShowsFragment;
import be.galnofen.quickwatch.show.ui.ShowsView;
import be.galnofen.quickwatch.trace.ui.TraceFragment;
import be.galnofen.quickwatch.ui.BaseActivity;
import be.galnofen.quickwatch.ui.BaseFragment;
import be.galnofen.quickwatch.ui.HtmlActivity;
import be.galnofen.quickwatch.ui.MainActivity;
import be.galnofen.quickwatch.ui.SetupActivity;
import be.galnofen.quickwatch.ui.view.RemoteView;

public interface ObjectGraph {
    // Injection.
    void inject(QuickwatchApp app);

    /**
     * Overloads are chosen by the argument's compile-time type, so a MainActivity held in a
     * BaseActivity variable reaches this overload rather than the MainActivity one.
     */
    void inject(BaseActivity activity);

    void inject(MainActivity activity);

    void inject(SettingsActivity activity);

    void inject(SetupActivity activity);

    void inject(HtmlActivity activity);

    void inject(BaseFragment fragment);

    void inject(ShowsFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(TraceFragment fragment);

    void inject(RemoteView view);

    void inject(DevicesView view);

    void inject(ShowsView view);

    void inject(ShowAdapter adapter);
}
