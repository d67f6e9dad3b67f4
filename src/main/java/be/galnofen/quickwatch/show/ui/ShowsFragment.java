/*
 * Shows the user's TV shows in five tabs, one per show type, inside a ViewPager with
 * pull-to-refresh. While resumed, it subscribes to ShowManager's stream of show lists. Each list
 * writes per-type counts into the tab titles and is handed whole to every ShowsView page, each
 * built with its tab's type. Server loads start on resume, on swipe and from the refresh menu
 * item. A ping to the selected device raises a warning snackbar when it gets no answer. All Rx
 * subscriptions share one CompositeSubscription that is cleared on pause.
 */
package be.galnofen.quickwatch.show.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.ping.Pinger;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.tracking.Tracking.Screen;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.BaseFragment;

import butterknife.BindView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class ShowsFragment extends BaseFragment {

    /**
     * Bundle key for the index of the selected tab.
     */
    private static final String STATE_TAB = "STATE_TAB";

    @Inject
    ShowManager showManager;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Inject
    TrackingManager trackingManager;
    @Inject
    Pinger pinger;
    @Inject
    DeviceManager deviceManager;

    /**
     * The same list instance is passed to ViewPagerAdapter, so clearing or adding here also
     * changes what the adapter sees.
     */
    private final List<TabDef> tabDefs = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    /**
     * Latest list from the getShows stream, null until the first emission. Pages created later
     * read it in instantiateItem.
     */
    private List<Show> shows;
    private Snackbar wifiSnackbar;
    /**
     * clear() unsubscribes everything but keeps the composite usable, so each onResume can add new
     * subscriptions to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onActivityCreated and onResume read the injected fields.
        QuickwatchApp.get(getActivity()).component().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shows, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeRefresh.setColorSchemeResources(R.color.quick_accent);
        // A swipe counts as a user load, so a failure offers a retry.
        swipeRefresh.setOnRefreshListener(() -> loadDataFromServer(true));

        // The order of these adds fixes the tab positions. The saved STATE_TAB index refers to
        // this order. A recreated view runs this again on the same instance, so the list starts
        // empty.
        tabDefs.clear();
        tabDefs.add(new TabDef(getString(R.string.unfinished_episodes),
                getString(R.string.empty_unfinished_episodes), Show.TYPE_UNFINISHED_EPISODE));
        tabDefs.add(new TabDef(getString(R.string.new_episodes),
                getString(R.string.empty_new_episodes), Show.TYPE_NEW_EPISODE));
        tabDefs.add(new TabDef(getString(R.string.new_seasons),
                getString(R.string.empty_new_seasons), Show.TYPE_NEW_SEASON));
        tabDefs.add(new TabDef(getString(R.string.new_shows),
                getString(R.string.empty_new_shows), Show.TYPE_NEW_SHOW));
        tabDefs.add(new TabDef(getString(R.string.ignored_shows),
                getString(R.string.empty_ignored_shows), Show.TYPE_IGNORED));

        // A limit of four keeps all five pages alive, and bindShows can only find pages that are
        // currently attached to the pager.
        viewPager.setOffscreenPageLimit(tabDefs.size() - 1);
        pagerAdapter = new ViewPagerAdapter(tabDefs);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if (savedInstanceState != null) {
            // Defaults to the first tab when the key is missing.
            int currentItem = savedInstanceState.getInt(STATE_TAB, 0);
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, viewPager.getCurrentItem());
    }

    @Override
    @DebugLog
    public void onResume() {
        super.onResume();

        trackingManager.setCurrentScreen(getActivity(), Screen.SHOWS);

        // Each emitted list updates the tab titles first, then the pages.
        subscriptions.add(
                showManager.getShows()
                        .subscribe(new Observer<List<Show>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                // A stream error shows a temporary message, and the subscription
                                // ends until the next onResume.
                                Snackbar.make(swipeRefresh, R.string.data_failed, Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            @DebugLog
                            public void onNext(List<Show> shows) {
                                bindTabTitles(shows);
                                bindShows(shows);
                            }
                        }));

        // false marks a background load, whose failure stays silent.
        loadDataFromServer(false);
        pingDevice();
    }

    private void pingDevice() {
        // The snackbar is indefinite. A null ping shows it once, and a non-null ping hides it
        // once. One still showing from before a pause is dismissed, as this ping replaces it.
        if (wifiSnackbar != null) {
            wifiSnackbar.dismiss();
        }
        // The warning names the currently selected device. It is built on every resume even if the
        // ping later succeeds.
        wifiSnackbar = Snackbar.make(getView(), getString(R.string.warning_device_unreachable, deviceManager.getSelected().getLabel()), Snackbar.LENGTH_INDEFINITE);
        wifiSnackbar.getView().setBackgroundResource(R.color.quick_accent);
        subscriptions.add(pinger.ping()
                .subscribe((ping) -> {
                    if (ping == null && !wifiSnackbar.isShown()) {
                        wifiSnackbar.show();
                    } else if (ping != null && wifiSnackbar.isShown()) {
                        wifiSnackbar.dismiss();
                    }
                }));
    }

    private void loadDataFromServer(boolean fromUser) {
        // The spinner is switched on before subscribing. Both onCompleted and onError switch it
        // off.
        swipeRefresh.setRefreshing(true);
        subscriptions.add(
                showManager.loadFromServer(fromUser, new Observer<List<Show>>() {
                    @Override
                    public void onCompleted() {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        swipeRefresh.setRefreshing(false);
                        // Only user-started loads report failure, and Retry starts another user
                        // load.
                        if (fromUser) {
                            Snackbar snackbar = Snackbar.make(swipeRefresh, R.string.data_failed, Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(R.string.retry, (view) -> loadDataFromServer(true));
                            snackbar.show();
                        }
                    }

                    @Override
                    public void onNext(List<Show> shows) {

                    }
                }));
    }

    /**
     * Groups shows by type and writes each group's count into the tab whose showType matches.
     * Types with no tab are skipped, and tabs with no shows get their plain title back.
     */
    private void bindTabTitles(List<Show> shows) {
        for (int j = 0; j < tabDefs.size(); j++) {
            // Every tab first gets its plain title back, because a type absent from this list
            // yields no group and would otherwise keep an old count.
            decorateTabTitle(j, 0);
        }
        // The source is an in-memory list, so grouping and counting finish inside subscribe() on
        // the calling thread. Example: types 4, 3, 3, 5 give counts 1, 2 and 1 on the unfinished,
        // new-episode and ignored tabs. New seasons and new shows stay plain.
        Observable.from(shows)
                .groupBy(show -> show.type)
                .doOnNext((obs) -> {
                    obs.count()
                            .doOnNext((count) -> {
                                for (int j = 0; j < tabDefs.size(); j++) {
                                    TabDef tabDef = tabDefs.get(j);
                                    // The boxed key is unboxed for comparison. The first tab with
                                    // a matching type wins.
                                    if (obs.getKey() == tabDef.showType) {
                                        decorateTabTitle(j, count);
                                        break;
                                    }
                                }
                            })
                            .subscribe();
                })
                .subscribe();
    }

    private void bindShows(List<Show> shows) {
        this.shows = shows;
        for (int i = 0; i < tabDefs.size(); i++) {
            // Finds the page by the TabDef tag set in instantiateItem. It is null when that page
            // is not currently created.
            ShowsView view = viewPager.findViewWithTag(tabDefs.get(i));
            if (view != null) {
                // Every page receives the full list.
                view.setShows(shows);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the getShows, load and ping subscriptions, so no updates reach the views while
        // paused.
        subscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_shows, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true only for the refresh item. Other items defer to the superclass.
        boolean handled = true;
        switch(item.getItemId()) {
            case R.id.action_refresh:
                loadDataFromServer(true);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void decorateTabTitle(int position, int count) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Starts from the adapter's undecorated title, so repeated calls never stack counts. A
        // count of 3 gives "Title (3)", and 0 gives the title alone.
        ssb.append(pagerAdapter.getPageTitle(position));
        if (count > 0) {
            ssb.append(" (");
            ssb.append(String.valueOf(count));
            ssb.append(")");
        }
        // The position must be a valid tab index. The tabs come from setupWithViewPager with this
        // same adapter, so positions line up with tabDefs.
        tabLayout.getTabAt(position).setText(ssb);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        private final List<TabDef> mTabDefs;

        private ViewPagerAdapter(List<TabDef> tabDefs) {
            this.mTabDefs = tabDefs;
        }

        @Override
        public int getCount() {
            return mTabDefs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so identity is the test.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TabDef tabDef = mTabDefs.get(position);
            ShowsView view = new ShowsView(container.getContext(), tabDef.showType, tabDef.emptyText);
            // The tag lets bindShows find this page again.
            view.setTag(tabDef);
            // Before the first emission the page starts empty, and the next onNext fills it.
            if (shows != null) {
                view.setShows(shows);
            }
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabDefs.get(position).title;
        }
    }
}
