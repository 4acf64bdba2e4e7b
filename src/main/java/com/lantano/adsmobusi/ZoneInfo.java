/*
 * Value holder for a zone id and its tags. The no-arg constructor leaves both fields null, and
 * there are no setters to fill them later.
 */
package com.lantano.adsmobusi;

final class ZoneInfo {

    private String zoneId;
    private String[] tags;

    public ZoneInfo() {}

    public ZoneInfo(String zoneId, String[] tags) {
        this.zoneId = zoneId;
        this.tags = tags;
    }

    public final String getZoneId() {
        return zoneId;
    }

    public final String[] getTags() {
        return tags;
    }

}
