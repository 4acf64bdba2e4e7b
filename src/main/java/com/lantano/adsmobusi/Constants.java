/*
 * Holds the enum whose ordinals encode the server's mute setting, and cannot be instantiated.
 */
package com.lantano.adsmobusi;

final class Constants {

    /**
     * The server's "mute" value is an ordinal of this enum: MUTE_ON asks for a mute button.
     */
    enum MuteStates {
        MUTE_OFF,
        MUTE_ON
    }

    private Constants() {
    }
}
