/*
 * Assembles the query parameters of an ad request as ordered key/value pairs. The constructor
 * rejects a context that lacks INTERNET or ACCESS_NETWORK_STATE, so later calls run with both
 * granted. buildParams adds the package name, a fixed option, the advertising id, the connection
 * type and the carrier code and name. With fine-location permission it also adds the last passive
 * location. It then strips the pairs whose value is null, and ParamKey supplies the key names that
 * are sent.
 */
package com.lantano.adsmobusi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.lantano.adsmobusi.exceptions.LantanoRuntimeException;
import com.lantano.adsmobusi.utils.ConnectivityUtils;
import com.lantano.adsmobusi.utils.UAdUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class RequestParamsBuilder {

    private final Context context;

    /**
     * The permission checks run at construction, not at request time. ZoneAdLoadTask creates this
     * object inside doInBackground, so a missing permission throws LantanoRuntimeException on the
     * background thread.
     */
    public RequestParamsBuilder(final Context context) {

        this.context = context;

        if (this.context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {

            throw new LantanoRuntimeException("Missing <uses-permission android:name=\"android.permission.INTERNET\" /> entry in the AndroidManifest.xml file");

        }

        if (this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            throw new LantanoRuntimeException("Missing <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> entry in the AndroidManifest.xml file");
        }

    }

    /**
     * Returns a new list on each call, in the order of the add calls less the removed entries.
     * Example: with no ready SIM and no location, the list holds at most appId, option, advId and
     * connection.
     */
    final ArrayList<Pair<String, String>> buildParams() {

        final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();

        /*
         *	Application ID param.
         */

        params.add(new Pair(ParamKey.APP_ID.getValue(), context.getPackageName()));

        /*
         * Fetch options string param.
         */

        params.add(new Pair(ParamKey.DEFAULT_OPTION.getValue(), "sdk_ips"));

        /*
         * uAd Id param.
         */

        params.add(new Pair(ParamKey.UAD_ID.getValue(), UAdUtils.getAdvertisingUId(context)));

        /*
         * Connection type param.
         */

        params.add(new Pair(ParamKey.CONNECTION_TYPE.getValue(), (ConnectivityUtils.getConnectionWirelessType(context) != null) ? ConnectivityUtils.getConnectionWirelessType(context).getString() : null));

        /*
         * Carrier codes param.
         */

        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String mCarrierCode = null;

        // The carrier code is read only when the SIM is ready. Otherwise it stays null, and the
        // cleanup loop drops the pair.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {

            mCarrierCode = telephonyManager.getSimOperator();

        }

        params.add(new Pair(ParamKey.CARRIER_CODE.getValue(), mCarrierCode));

        /*
         * Carrier name param.
         */

        String mCarrierName = null;

        // The carrier name also requires a non-CDMA phone and a non-empty operator name. Failing
        // any of these leaves it null, so the pair is removed later.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA && telephonyManager.getNetworkOperatorName() != null && !telephonyManager.getNetworkOperatorName().equalsIgnoreCase("")) {

            mCarrierName = telephonyManager.getNetworkOperatorName();

        }

        params.add(new Pair(ParamKey.CARRIER_NAME.getValue(), mCarrierName));

        /*
         * Latitude and longitude parameters, if available.
         */

        boolean mLocationPermission = false;
        // Without ACCESS_FINE_LOCATION no location is read, and the lat/long pairs are left out
        // entirely rather than added as null.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mLocationPermission = true;

        }

        Location mLocation = null;

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            /*
             * No location service on this device.
             */

        } else {

            // Only the passive provider's cached last fix is used. No new location request is
            // started, so the result can be absent.
            if (mLocationPermission && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {

                final Location mLastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                if (mLastKnownLocation != null) {

                    if (mLastKnownLocation.hasAccuracy()) {

                        mLastKnownLocation.getAccuracy();

                    }

                    mLocation = mLastKnownLocation;

                }

            }

        }

        // Latitude and longitude are added together or not at all, each as String.valueOf of a
        // double, for example 40.4168 becomes "40.4168".
        if (mLocation != null) {
            params.add(new Pair(ParamKey.LATITUDE.getValue(), String.valueOf(mLocation.getLatitude())));
            params.add(new Pair(ParamKey.LONGITUDE.getValue(), String.valueOf(mLocation.getLongitude())));
        }

        /*
         * Remove null entries and return value.
         */

        final Iterator<Pair<String, String>> iterator = params.iterator();

        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // list.remove inside a for-each loop would raise.
        while (iterator.hasNext()) {

            final Pair<String, String> pair = iterator.next();

            if (pair.second == null) {

                iterator.remove();

            }

        }

        /*
         * Return params pairs list.
         */

        return params;

    }

    /**
     * Uses the same lookup as the advId param. ZoneAdLoadTask treats a null result as Google Play
     * Services missing and skips its request.
     */
    final String getAdvertisingId() {

        return UAdUtils.getAdvertisingUId(context);

    }

    /**
     * Key names sent to the server, which differ from the constant names: UAD_ID is sent as advId,
     * CARRIER_NAME as carrier and LONGITUDE as long.
     */
    enum ParamKey {

        APP_ID("appId"),
        UAD_ID("advId"),
        DEFAULT_OPTION("option"),
        CONNECTION_TYPE("connection"),
        CARRIER_CODE("carrierCode"),
        CARRIER_NAME("carrier"),
        LATITUDE("lat"),
        LONGITUDE("long");

        String value = "";

        ParamKey(final String value) {

            this.value = value;

        }

        public final String getValue() {

            return this.value;

        }

    }

}
