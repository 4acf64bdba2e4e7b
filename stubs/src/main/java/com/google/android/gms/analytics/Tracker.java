// Stand-in for Google Analytics' tracker (not served by any registry here): keeps the hits sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();

    /**
     * Nothing is sent over the network, unlike the SDK's send.
     */
    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
