/*
 * Downloads an ad's portrait and landscape images off the main thread. doInBackground stores the
 * bytes on the AdInfo, and onPostExecute, on the main thread, calls onImagesLoaded if either image
 * has data and onLoadFailed otherwise. A bad URL or a failed download yields an empty array rather
 * than an exception.
 */
package com.lantano.adsmobusi;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageLoadTask extends AsyncTask {

    private final ImageLoadListener listener;

    @Override
    protected final Object doInBackground(final Object[] params) {
        final Object[] infos = params;
        AdInfo info = null;
        // Only params[0] is used. When it is null the result is null, and the listener then
        // receives onLoadFailed.
        if (infos[0] != null) {
            info = (AdInfo) infos[0];
            final URL urlPortrait = toUrl(info.getImgUrlPortrait());
            final URL urlLandscape = toUrl(info.getImgUrlLandscape());
            final byte[] dataPortrait = download(urlPortrait);
            final byte[] dataLandscape = download(urlLandscape);
            // Both images are stored even when empty, so a failed download leaves a zero-length
            // array on the AdInfo.
            info.setImgPortrait(dataPortrait);
            info.setImgLandscape(dataLandscape);
        }
        return info;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final AdInfo info = (AdInfo) result;
        // Only one of the two images needs data for the load to count as a success.
        if (info != null &&
                (info.getImgPortrait().length > 0 |
                        info.getImgLandscape().length > 0)) {
            if (listener != null) {
                listener.onImagesLoaded(info);
            }
        } else {
            if (listener != null) {
                listener.onLoadFailed();
            }
        }
    }

    ImageLoadTask(final ImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty array for a null URL or any exception. The finally block closes the stream
     * and disconnects whether or not the read succeeded.
     */
    private static byte[] download(final URL url) {
        InputStream is = null;
        HttpURLConnection connection = null;
        byte[] data = new byte[0];
        if (url != null) {
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setUseCaches(true);
                connection.connect();
                is = connection.getInputStream();
                data = readAll(is);
            } catch (final Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (final Exception e2) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return data;
    }

    /**
     * Copies the stream in 16 KB chunks until read returns -1. An exception partway through
     * discards the bytes already read and returns an empty array.
     */
    private static byte[] readAll(final InputStream is) {
        try {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            final byte[] buffer = new byte[16384];
            int read = 0;
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            return os.toByteArray();
        } catch (final Exception e) {
            return new byte[0];
        }
    }

    /**
     * Yields null when the string cannot be parsed, and download turns that into an empty result.
     */
    private static URL toUrl(final String url) {
        URL result = null;
        try {
            result = new URL(url);
        } catch (final Exception e) {
        }
        return result;
    }
}
