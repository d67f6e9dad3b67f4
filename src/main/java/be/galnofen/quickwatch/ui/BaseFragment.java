package be.galnofen.quickwatch.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Binds the views when the fragment's view is created and unbinds them when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    @Inject protected Bus bus;

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
