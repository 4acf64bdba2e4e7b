/*
 * Maps each full-screen ad icon to a drawable resource name and looks it up by that name at run
 * time in the host app's package, so the drawables must be in the app's merged resources.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The icons of the full-screen ad, from the drawables lantano_audio_on, lantano_audio_off and
 * lantano_close that ship with the SDK's resources.
 */
enum AdIcon {
    AUDIO_ON("lantano_audio_on"),
    AUDIO_OFF("lantano_audio_off"),
    CLOSE("lantano_close");

    private final String name;

    AdIcon(final String name) {
        this.name = name;
    }

    final Drawable getDrawable(final Context context) {
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then fails on
        // that id.
        return context.getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }
}
