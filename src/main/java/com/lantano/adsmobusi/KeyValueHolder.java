/*
 * Mutable string key and value pair. Both fields stay null until their setters are called.
 */
package com.lantano.adsmobusi;

final class KeyValueHolder {

    private String key;
    private String value;

    final String getKey() {
        return key;
    }

    final void setKey(final String key) {
        this.key = key;
    }

    final String getValue() {
        return value;
    }

    final void setValue(final String value) {
        this.value = value;
    }

}
