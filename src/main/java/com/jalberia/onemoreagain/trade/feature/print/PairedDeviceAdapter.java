/*
 * Lists BluetoothDevice objects, one row per device showing its name. convert registers the row
 * container for child clicks, so taps reach the activity's OnItemChildClickListener.
 */
package com.jalberia.onemoreagain.trade.feature.print;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;

import java.util.List;

public class PairedDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    /**
     * A null list is shown as an empty list.
     */
    public PairedDeviceAdapter(@Nullable List<BluetoothDevice> data) {
        super(R.layout.item_devices_bluetoothprint, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tv_devicename_bluetoothprint_item, item.getName());
        helper.addOnClickListener(R.id.rl_devicename_bluetoothprint_item);
    }
}
