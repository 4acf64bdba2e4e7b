/*
 * Keeps pending incentive rewards per zone in a private SharedPreferences file. Each zone key
 * holds comma-joined "incentId;expiryMillis" entries that expire one hour after they are stored.
 * requestReward validates the zone, reruns the connection check when the connection type has
 * changed, and starts InfoFetchTask with IncentAdCallback, while putIncentId appends entries.
 * reclaimRewards and hasPendingRewards both go through getRewardItems, which drops expired entries
 * and rewrites what is stored. reclaimRewards then starts ZoneAdLoadTask with RewardsCallback. The
 * listener field is shared by all calls and must be set before reclaimRewards.
 */
package com.lantano.adsmobusi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lantano.adsmobusi.exceptions.LantanoRuntimeException;
import com.lantano.adsmobusi.utils.ConnectivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class LantanoAdIncent {
    private static final String DEFAULT_PREFERENCES_FILENAME = "LantanoAdIncent";
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final long DEFAULT_EXPIRE_TIME_MILLIS = 60 * 60 * 1000;
    SharedPreferences preferences;
    LantanoAdIncentListener listener;
    private Context context;
    private SharedPreferences.Editor editor;

    public LantanoAdIncent(Context context) {
        this.init(context);
    }

    void init(Context context) {
        this.context = context;
        // The log flag is static, so creating any instance turns on logging for the whole SDK.
        LantanoAdLog.setLoggable(true);
        // Throws before preferences are opened, so construction fails if the INTERNET or
        // ACCESS_NETWORK_STATE permission is missing.
        checkPermissions();
        preferences = context.getSharedPreferences(DEFAULT_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    void checkPermissions() {
        // Normal permission check
        if (this.context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            throw new LantanoRuntimeException(
                    "Missing <uses-permission android:name=\"android.permission.INTERNET\" /> entry in the AndroidManifest.xml file");
        }
        if (this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            throw new LantanoRuntimeException(
                    "Missing <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> entry in the AndroidManifest.xml file");
        }
    }

    public void setListener(LantanoAdIncentListener listener) {
        this.listener = listener;
    }

    public void requestReward(String zoneId, LantanoAdIncentListener listener) {
        setListener(listener);
        requestReward(zoneId);
    }

    public void requestReward(String zoneId) {
        if (context == null || zoneId == null || zoneId.trim().equalsIgnoreCase("")) {
            throw new LantanoRuntimeException("zoneId can't be either null or empty");
        }
        // The connection check runs only when the cached connection type differs from the current
        // wireless type.
        if (ConnectionTypeHolder.getInstance().getConnectionType() != ConnectivityUtils.getConnectionWirelessType(this.context)) {
            new ConnectionCheckTask().execute(this.context);
        }
        new InfoFetchTask(context, zoneId, new IncentAdCallback(this, zoneId)).execute();

    }

    void openIncentLink(Uri uri) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        } catch (Exception e) {
        }
    }

    void putIncentId(String zoneId, String incentId) {

        // For id "a" stored at 1,000,000 ms, this gives "a;3601000".
        String addValue = incentId + ";" + (Calendar.getInstance().getTimeInMillis() + DEFAULT_EXPIRE_TIME_MILLIS);

        String zoneIds = preferences.getString(zoneId, "");
        if (zoneIds.trim().length() > 0) {
            // contains matches substrings of the whole stored string, and the expiry is part of
            // each entry, so the same id stored at another millisecond is appended again.
            if (!zoneIds.contains(addValue)) {
                editor.putString(zoneId, zoneIds + "," + addValue);
            }
        } else {
            editor.putString(zoneId, addValue);
        }
        editor.commit();
    }

    void putIncentIds(String zoneId, String incentIds) {
        // Replaces the zone's whole entry; an empty string keeps the key, which getRewardItems
        // later removes.
        editor.putString(zoneId, incentIds).commit();
    }

    public void reclaimRewards(LantanoAdIncentListener listener) {
        setListener(listener);
        reclaimRewards();
    }

    public void reclaimRewards() {
        if (this.context == null) {
            throw new LantanoRuntimeException("Context must not be null");
        }
        // The listener is required here because the empty case reports onRewardsNoPending to it.
        if (this.listener == null) {
            throw new LantanoRuntimeException("listener must not be null");
        }
        if (ConnectionTypeHolder.getInstance().getConnectionType() != ConnectivityUtils.getConnectionWirelessType(this.context)) {
            new ConnectionCheckTask().execute(this.context);
        }
        ZoneInfo[] zoneInfos = getRewardItems();
        if (zoneInfos != null && zoneInfos.length > 0) {
            new ZoneAdLoadTask(this.context, zoneInfos, new RewardsCallback(LantanoAdIncent.this)).execute();
        } else {
            LantanoAdLog.d("There is not incent rewards pending, did you call requestReward() method?");
            if (this.listener != null) this.listener.onRewardsNoPending();
        }
    }

    ZoneInfo[] getRewardItems() {
        Map<String, ?> all = preferences.getAll();
        // The array is sized to the key count. Zones left with no live ids leave null slots, which
        // removeNullIds strips.
        ZoneInfo[] zones = new ZoneInfo[0];
        if (all.size() > 0) {
            zones = new ZoneInfo[all.size()];
            int indexZone = 0;

            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (!entry.getValue().toString().trim().equals("")) {
                    // Each zone's value splits on commas into "id;expiry" entries, which
                    // removeExpireIds filters and rewrites.
                    String[] incentIds = entry.getValue().toString().trim().split(",");
                    incentIds = removeExpireIds(entry.getKey(), incentIds);
                    if (incentIds.length > 0) {
                        ZoneInfo zoneInfo = new ZoneInfo(entry.getKey(), incentIds);
                        zones[indexZone] = zoneInfo;
                        indexZone++;
                    }
                } else {
                    // The removal is only staged on the shared editor and is written by the next
                    // commit on it, such as the one in putIncentIds.
                    editor.remove(entry.getKey());
                }

            }
        }
        zones = removeNullIds(zones);
        return zones;
    }

    ZoneInfo[] removeNullIds(ZoneInfo[] zoneInfos) {
        ArrayList<ZoneInfo> zoneInfoArrayList = new ArrayList<>();
        for (ZoneInfo zoneInfo : zoneInfos) {
            if (zoneInfo != null)
                zoneInfoArrayList.add(zoneInfo);
        }
        return zoneInfoArrayList.toArray(new ZoneInfo[zoneInfoArrayList.size()]);
    }

    String[] removeExpireIds(String zoneId, String[] incentIds) {
        Calendar now = Calendar.getInstance();
        ArrayList<String> incentIdsList = new ArrayList<>();
        String incentSaveString = "";
        for (String incentIdExpire : incentIds) {
            String[] parts = incentIdExpire.split(";");
            // Each entry must have the "id;millis" form; otherwise parts[1] or Long.valueOf
            // throws.
            Long expireTime = Long.valueOf(parts[1]);
            // Entries with an expiry after now are kept. An entry ending in 3601000, checked at
            // 4,000,000 ms, is dropped.
            if (expireTime > now.getTimeInMillis()) {
                incentIdsList.add(parts[0]);
                if (incentSaveString.length() > 0) {
                    incentSaveString += ",";
                }
                incentSaveString += incentIdExpire;
            }
        }
        // Writes back only the surviving entries, possibly an empty string.
        putIncentIds(zoneId, incentSaveString);
        return incentIdsList.toArray(new String[incentIdsList.size()]);
    }

    public boolean hasPendingRewards() {
        // Reading pending rewards also prunes expired entries from storage.
        ZoneInfo[] zoneInfos = getRewardItems();
        return (zoneInfos != null && zoneInfos.length > 0);
    }
}
