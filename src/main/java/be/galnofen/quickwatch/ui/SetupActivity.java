/*
 * Lets the user pick a device from DevicesView; a click stores it as the selected device in
 * DeviceManager and closes the activity. The one-argument start shows the up button, while
 * MainActivity calls start(context, false) so first-time setup has no up navigation. The setup
 * screen is reported to tracking on every resume.
 */
package be.galnofen.quickwatch.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.ui.DevicesView;
import be.galnofen.quickwatch.tracking.Tracking.Screen;
import be.galnofen.quickwatch.tracking.TrackingManager;

import butterknife.BindView;

import javax.inject.Inject;

public class SetupActivity extends BaseActivity {

  private static final String EXTRA_SHOW_UP = "EXTRA_SHOW_UP";

  public static void start(Context context) {
    start(context, true);
  }

  public static void start(Context context, boolean showUp) {
    Intent intent = new Intent(context, SetupActivity.class);
    intent.putExtra(EXTRA_SHOW_UP, showUp);
    context.startActivity(intent);
  }

  @Inject DeviceManager deviceManager;
  @Inject TrackingManager trackingManager;
  @BindView(R.id.devices) DevicesView devicesView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QuickwatchApp.get(this).component().inject(this);
    setContentView(R.layout.activity_setup);

    // The selection is stored before finish, so the onResume of the calling MainActivity already
    // finds the device.
    devicesView.setItemClickListener(device -> {
      deviceManager.setSelected(device);
      finish();
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    trackingManager.setCurrentScreen(this, Screen.SETUP);
  }

  @Override
  protected boolean isUpEnabled() {
    // This defaults to true when the extra is absent, which matches the one-argument start.
    return getIntent().getBooleanExtra(EXTRA_SHOW_UP, true);
  }
}
