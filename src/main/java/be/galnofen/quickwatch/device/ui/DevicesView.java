/*
 * Shows a list of devices found by a live network scan, with delayed loading indicators while the
 * list is empty. Attaching to a window starts the scan and schedules the first indicator 2 s later
 * and the second 4 s after that. Found and lost events add or remove rows in the adapter. The
 * first insertion hides the primary indicator and cancels any indicator still pending. Detaching
 * cancels the scan and the pending indicators. Tapping a row either reports the device, asks for
 * new credentials and retries, or shows an error, depending on its status.
 */
package be.galnofen.quickwatch.device.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.detector.DeviceDetector;
import be.galnofen.quickwatch.device.model.Device;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DevicesView extends FrameLayout {

    @Inject
    DeviceDetector deviceDetector;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(android.R.id.progress)
    View progressView;
    @BindView(android.R.id.secondaryProgress)
    View secondaryProgressView;

    /**
     * Created on the thread that builds the view, so the progress runnables it posts run on that
     * thread.
     */
    private final Handler handler = new Handler();
    private Subscription subscription;
    private DeviceAdapter adapter;
    private DeviceSelectedListener deviceSelectedListener;

    public DevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection has to happen here so deviceDetector is set before onAttachedToWindow starts
        // the scan.
        QuickwatchApp.get(context).component().inject(this);

        inflate(getContext(), R.layout.view_devices, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // Row clicks go to selectDevice, which decides what to do from the device status.
        adapter = new DeviceAdapter(this::selectDevice);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);

                // Only insertions are observed. When count goes 0 to 1, the primary indicator is
                // hidden and both runnables are removed, so neither indicator can appear later.
                int count = adapter.getItemCount();
                progressView.setVisibility(count == 0 ? VISIBLE : GONE);
                if (count > 0) {
                    handler.removeCallbacks(mShowProgressRunnable);
                    handler.removeCallbacks(mShowSecondaryProgressRunnable);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Fades in the primary indicator from alpha 0 and chains the secondary one. With the 2000 ms
     * delay set on attach, the secondary appears about 6 s after attach if no device has arrived.
     */
    private final Runnable mShowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressView.setAlpha(0);
            progressView.setVisibility(VISIBLE);
            progressView.animate().alpha(1).start();
            handler.postDelayed(mShowSecondaryProgressRunnable, 4000);
        }
    };

    private final Runnable mShowSecondaryProgressRunnable = new Runnable() {
        @Override
        public void run() {
            secondaryProgressView.setAlpha(0);
            secondaryProgressView.setVisibility(VISIBLE);
            secondaryProgressView.animate().alpha(1).start();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        handler.postDelayed(mShowProgressRunnable, 2000);
        // observeOn moves delivery to the main thread, so adapter changes happen on the UI thread.
        // Completion and errors are ignored, and an error ends the stream without updating the UI.
        subscription = deviceDetector.scanNetwork().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceDetector.DeviceEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DeviceDetector.DeviceEvent deviceEvent) {
                // Event types other than found and lost are ignored.
                if (deviceEvent instanceof DeviceDetector.DeviceFound) {
                    adapter.addDevice(deviceEvent.device);
                } else if (deviceEvent instanceof DeviceDetector.DeviceLost) {
                    adapter.removeDevice(deviceEvent.device);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // subscription is set only in onAttachedToWindow, so detaching assumes an earlier attach.
        subscription.unsubscribe();
        handler.removeCallbacks(mShowProgressRunnable);
        handler.removeCallbacks(mShowSecondaryProgressRunnable);
    }

    /**
     * The listener is optional. With none set, choosing a device whose status is OK does nothing.
     */
    public void setItemClickListener(DeviceSelectedListener listener) {
        deviceSelectedListener = listener;
    }

    private void selectDevice(final Device device) {
        switch (device.status) {
            case Device.STATUS_OK:
                if (deviceSelectedListener != null) {
                    deviceSelectedListener.onDeviceSelected(device);
                }
                break;
            case Device.STATUS_ERROR_AUTHENTICATION:
                // The dialog opens with the current credentials. Saving writes the new ones onto
                // the device before the ping, so the retry uses them.
                new CredentialsDialog(getContext(), device.userid, device.password, (userid, password) -> {
                    device.userid = userid;
                    device.password = password;
                    // The ping runs off the main thread, and onPostExecute runs selectDevice on
                    // the result. If the status is still an authentication error, the dialog opens
                    // again; STATUS_OK goes to the listener.
                    new AsyncTask<Device, Void, Device>() {

                        @Override
                        protected Device doInBackground(Device... params) {
                            return deviceDetector.ping(device);
                        }

                        @Override
                        protected void onPostExecute(Device device) {
                            selectDevice(device);
                        }
                    }.execute(device);
                }).show();
                break;
            // Unknown and other errors share one generic error dialog, and nothing is retried.
            case Device.STATUS_UNKNOWN:
            case Device.STATUS_ERROR_OTHER:
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.oops)
                        .setMessage(R.string.status_error_unknown)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
        }
    }

    public interface DeviceSelectedListener {
        void onDeviceSelected(Device device);
    }
}
