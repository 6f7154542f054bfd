/*
 * Immutable event that carries one flag, the printer's new connection state, read through
 * isConnect.
 */
package com.jalberia.onemoreagain.trade.feature.common.event;

/**
 * 打印机(蓝牙)连接状态改变
 */
public class PrintConnectChangedEvent {

    private final boolean connect;

    public PrintConnectChangedEvent(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
