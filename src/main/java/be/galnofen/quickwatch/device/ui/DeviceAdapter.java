/*
 * Keeps an ordered list of devices for a RecyclerView and turns each one into a row with an icon
 * and a label. addDevice and removeDevice change the list and report the exact position that
 * changed, so only that row animates. Rows bind from the list by position and route taps to the
 * listener given at construction.
 */
package be.galnofen.quickwatch.device.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.device.model.Device;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per device, each found once (Device.equals); tapping a row hands its device to the
 * listener.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    /**
     * Display order is insertion order, and indices in this list are adapter positions.
     */
    private final List<Device> devices = new ArrayList<>();
    private final DevicesView.DeviceSelectedListener listener;

    public DeviceAdapter(DevicesView.DeviceSelectedListener listener) {
        this.listener = listener;
    }

    public void addDevice(Device device) {
        // contains uses Device.equals, so adding an equal device a second time changes nothing and
        // sends no notification.
        if (!devices.contains(device)) {
            devices.add(device);
            // The new device sits at the end: with two rows already present, it lands at position
            // 2.
            notifyItemInserted(devices.size() - 1);
        }
    }

    public void removeDevice(Device device) {
        // indexOf gives -1 when the device is absent, so removing an unknown device does nothing.
        // The index is taken before removal because every later row shifts up by one.
        int position = devices.indexOf(device);
        if (position >= 0) {
            devices.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Device device = devices.get(position);
        holder.icon.setImageResource(device.getIcon());
        holder.label.setText(device.getLabel());
        // The lambda captures this device, not the position, so a tap reports the device from the
        // row's latest bind.
        holder.itemView.setOnClickListener(view -> listener.onDeviceSelected(device));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.label)
        TextView label;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
