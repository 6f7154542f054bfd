/*
 * Static helpers for a Bluetooth printer: check that the default adapter is on, list bonded
 * devices, and open an RFCOMM socket to a device with the SPP UUID. Each method checks for a null
 * default adapter, which is what getDefaultAdapter returns on a device without Bluetooth.
 */
package com.jalberia.onemoreagain.trade.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙打印机：蓝牙状态、已配对设备、连接
 */
public class BluetoothUtil {

    /**
     * 串口服务（SPP）的UUID，蓝牙打印机都用它
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 蓝牙是否已打开
     */
    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 已配对的设备
     */
    public static List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns an empty list, not null, when there is no adapter or no bonded set, so callers
        // can iterate without checks.
        if (adapter != null && adapter.getBondedDevices() != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        return devices;
    }

    /**
     * 连接设备，返回已连接的socket
     */
    public static BluetoothSocket connectDevice(BluetoothDevice device) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Discovery is cancelled first because a scan that is still running slows down or
            // disrupts a connection attempt.
            adapter.cancelDiscovery();
        }
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            socket.connect();
        } catch (IOException e) {
            // Closes the socket on failure so it is not left open, then rethrows the original
            // exception to the caller.
            socket.close();
            throw e;
        }
        return socket;
    }
}
