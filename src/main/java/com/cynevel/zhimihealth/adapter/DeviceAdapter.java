/*
 * Holds scanned BLE devices in insertion order and binds each as a row with name, MAC and a
 * visible Add button. addDevice keeps at most one entry per MAC, and clearScanDevice empties the
 * list for a new scan. Add taps are passed to the listener set through setOnDeviceClickListener,
 * which may be set at any time, since the listener is read at tap time.
 */
package com.cynevel.zhimihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.cynevel.zhimihealth.databinding.AdapterDeviceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanned devices, one row per MAC, each with an Add button.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private Context mContext;
    private List<BleDevice> mDevices = new ArrayList<>();
    private OnDeviceClickListener mListener;

    public DeviceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds the device unless a device with the same MAC is already listed.
     */
    public void addDevice(BleDevice bleDevice) {
        // A linear scan by MAC, so a device reported again during scanning keeps its first row and
        // position.
        for (BleDevice device : mDevices) {
            if (device.getMac().equals(bleDevice.getMac())) {
                return;
            }
        }
        mDevices.add(bleDevice);
        // The new device sits at the last index, so only that row is inserted and bound.
        notifyItemInserted(mDevices.size() - 1);
    }

    public void clearScanDevice() {
        mDevices.clear();
        // A full refresh is needed, since every position disappears at once.
        notifyDataSetChanged();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below captures this row's device.
        final BleDevice bleDevice = mDevices.get(position);
        holder.binding.txtName.setText(bleDevice.getName());
        holder.binding.txtMac.setText(bleDevice.getMac());
        // Rows are reused by RecyclerView, so both button states are set on every bind.
        holder.binding.btnUnbind.setVisibility(View.GONE);
        holder.binding.btnAdd.setVisibility(View.VISIBLE);
        holder.binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set is ignored.
                if (mListener != null) {
                    mListener.onAddClicked(bleDevice);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterDeviceBinding binding;

        ViewHolder(AdapterDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnDeviceClickListener {
        void onUnbind(String mac);

        void onAddClicked(BleDevice bleDevice);
    }
}
