/*
 * Builds query URLs for the ad server, runs blocking HTTP requests, and turns the JSON answers
 * into AdInfo arrays or reward holders. Every server call goes through get and request. get
 * appends the accepted extra parameters and parses the body as JSON. request does a GET or a POST
 * with 10 s timeouts and returns the body only on a 2xx status. Extra parameters join later
 * requests only after isExtraInfoAccepted succeeds; before that, or after a refusal, none are
 * sent.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's client. Every call blocks, so the tasks run it off the UI thread. Once the
 * server accepts the device's extra information (RequestParamsBuilder), it goes with every later
 * request.
 */
final class AdServerClient {

    static final String SERVER = "http://sdk.adsmobusi.example/v2/";
    /**
     * Volatile so that a list swapped on one worker thread is seen by requests on others. It is
     * always replaced whole, never changed in place.
     */
    private static volatile List<Pair<String, String>> extraParams = new ArrayList<>();

    private AdServerClient() {
    }

    /** The zone's ads, or null when the server refuses the zone or cannot be reached. */
    static AdInfo[] fetchAds(final String userAgent, final String zoneId, final String userData, final int widthPixels) {
        // encode turns null parts into empty strings, so a null zoneId still gives "zone=".
        final JSONObject answer = get("ads?zone=" + encode(zoneId) + "&company=" + encode(userData) + "&width=" + widthPixels, userAgent);
        // A failed request, a non-JSON body or a missing "ads" array all give null, which callers
        // treat as failure. An empty array gives an empty AdInfo[].
        if (answer == null || answer.optJSONArray("ads") == null) {
            return null;
        }
        try {
            final JSONArray ads = answer.getJSONArray("ads");
            final AdInfo[] infos = new AdInfo[ads.length()];
            for (int i = 0; i < ads.length(); i++) {
                final JSONObject ad = ads.getJSONObject(i);
                final AdInfo info = new AdInfo();
                info.setId(ad.optString("id"));
                // An unknown type makes valueOf throw. The catch below then drops the whole
                // answer, not just that ad.
                info.setTypeAdvert(LantanoAdType.valueOf(ad.getString("type").toUpperCase()));
                // A null default keeps absent keys null rather than empty strings.
                info.setImgUrlPortrait(ad.optString("imgPortrait", null));
                info.setImgUrlLandscape(ad.optString("imgLandscape", null));
                info.setLinkUrl(ad.optString("link", null));
                info.setVideoUrl(ad.optString("video", null));
                info.setImpressionUrl(ad.optString("impression", null));
                info.setClickPixelUrl(ad.optString("pixel", null));
                // Absent numbers become 0: no close delay, no timeout, and the MUTE_OFF ordinal.
                info.setClose(ad.optInt("close"));
                info.setTimeout(ad.optInt("timeout"));
                info.setMute(ad.optInt("mute"));
                infos[i] = info;
            }
            return infos;
        } catch (final Exception e) {
            LantanoAdLog.e("Bad ads answer: " + e);
            return null;
        }
    }

    /**
     * The rewards the server grants for the stored incent ids, one KeyValueHolder (zone id,
     * amount) each, or null on failure.
     */
    static ArrayList fetchRewards(final String uAdId, final ZoneInfo[] zones) {
        final StringBuilder query = new StringBuilder("rewards?advId=" + encode(uAdId));
        for (final ZoneInfo zone : zones) {
            // Each zone goes as one repeated, encoded zone parameter of the form "id:tag1|tag2".
            // For example, zone z1 with tags a and b sends zone=z1%3Aa%7Cb.
            query.append("&zone=").append(encode(zone.getZoneId() + ":" + String.join("|", zone.getTags())));
        }
        final JSONObject answer = get(query.toString(), null);
        if (answer == null || answer.optJSONArray("rewards") == null) {
            return null;
        }
        final ArrayList<KeyValueHolder> rewards = new ArrayList<>();
        final JSONArray list = answer.optJSONArray("rewards");
        for (int i = 0; i < list.length(); i++) {
            final JSONObject reward = list.optJSONObject(i);
            final KeyValueHolder holder = new KeyValueHolder();
            // Absent "zone" or "amount" keys become empty strings.
            holder.setKey(reward.optString("zone"));
            holder.setValue(reward.optString("amount"));
            rewards.add(holder);
        }
        return rewards;
    }

    /** Offers the server the device's extra information; true when it takes it. */
    static boolean isExtraInfoAccepted(final Context context) {
        final ArrayList<Pair<String, String>> params = new RequestParamsBuilder(context).buildParams();
        final StringBuilder query = new StringBuilder("extra");
        for (final Pair<String, String> p : params) {
            // "extra" has length 5, so the first parameter gets '?' and the rest get '&', as in
            // "extra?a=1&b=2".
            query.append(query.length() == 5 ? '?' : '&').append(p.first).append('=').append(encode(p.second));
        }
        // Cleared before the offer so that get appends no earlier extra parameters to it.
        extraParams = new ArrayList<>();
        final JSONObject answer = get(query.toString(), null);
        final boolean accepted = answer != null && answer.optBoolean("accepted");
        // Only an answer with "accepted": true keeps the parameters. A refusal or a failed request
        // leaves the list empty.
        extraParams = accepted ? params : new ArrayList<Pair<String, String>>();
        return accepted;
    }

    static void ping(final String url) {
        request(url, null, null);
    }

    static void sendPixel(final String url, final String data) {
        request(url, null, data);
    }

    private static JSONObject get(final String path, final String userAgent) {
        final StringBuilder url = new StringBuilder(SERVER + path);
        for (final Pair<String, String> p : extraParams) {
            // Adds '?' only when the path has none yet. "ads?zone=…" continues with '&', and
            // "extra" starts with '?'.
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(p.first).append('=').append(encode(p.second));
        }
        final String body = request(url.toString(), userAgent, null);
        try {
            return body == null ? null : new JSONObject(body);
        } catch (final Exception e) {
            return null;
        }
    }

    /** A GET, or a POST of data; the answer's body on a 2xx answer, null otherwise. */
    private static String request(final String url, final String userAgent, final String data) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading are bounded to 10 s, so a blocked worker thread is freed
            // after that.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (data != null) {
                // Turning on output makes HttpURLConnection send a POST instead of a GET.
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(data.getBytes("UTF-8"));
                }
            }
            // Integer division groups statuses by hundreds: 204/100 is 2 and passes, while 304
            // gives 3 and 404 gives 4, both returning null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream is = connection.getInputStream()) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } catch (final Exception e) {
            LantanoAdLog.e("Ad server request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null return for a non-2xx status.
                connection.disconnect();
            }
        }
    }

    /**
     * null becomes an empty string. UTF-8 is always available, so the catch is not expected to
     * run.
     */
    private static String encode(final String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (final Exception e) {
            return "";
        }
    }
}
