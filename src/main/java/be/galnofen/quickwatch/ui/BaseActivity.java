package be.galnofen.quickwatch.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injects the bus, binds the views once the layout is set and uses the layout's toolbar, where it
 * has one, as the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject protected Bus bus;
    @Nullable @BindView(R.id.toolbar) protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickwatchApp.get(this).component().inject(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isUpEnabled());
        }
    }

    /**
     * Whether the action bar shows up; up leaves the screen.
     */
    protected boolean isUpEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
