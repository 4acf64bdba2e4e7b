/*
 * Process-wide singleton that holds the last detected wireless connection type.
 * ConnectionCheckTask writes it after a positive server check.
 */
package com.lantano.adsmobusi;

import com.lantano.adsmobusi.utils.ConnectivityUtils;

final class ConnectionTypeHolder {

    private boolean connected = false;
    /**
     * Stays null until setConnectionType is called, so readers must handle null.
     */
    private ConnectivityUtils.connectionWirelessType connectionType = null;

    private static final ConnectionTypeHolder INSTANCE = new ConnectionTypeHolder();

    private ConnectionTypeHolder() {}

    static ConnectionTypeHolder getInstance() {

        return INSTANCE;

    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Blocking clone keeps INSTANCE the only object of this class.
        throw new CloneNotSupportedException();
    }

    final ConnectivityUtils.connectionWirelessType getConnectionType() {

        return this.connectionType;

    }

    final void setConnectionType(final ConnectivityUtils.connectionWirelessType wirelessType) {

        this.connectionType = wirelessType;

    }
}
