/*
 * Static helpers that keep no state. Each call depends only on its arguments and, for the
 * connection check, on the current system state.
 */
package renmera.com;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the screens: the connection check, the countdown text and the MD5 tokens.
 */
public class Utils {

	// True while the phone has a connected network.
	public static boolean verificaConexion(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// Seconds as a countdown, 3725 gives "01:02:05".
	public static String timeCalculate(Integer segundos) {
		// Negative input clamps to "00:00:00". Hours have no cap, so 360000 seconds gives
		// "100:00:00". A null Integer throws when it is unboxed.
		int s = Math.max(segundos, 0);
		return String.format("%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
	}

	// Lower-case hexadecimal MD5 of the text.
	public static String MD5(String texto) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(texto.getBytes("UTF-8"));
			// Signum 1 reads the 16 digest bytes as a positive number, and %032x pads with zeros,
			// so a hash that starts with zero bytes still gives 32 characters.
			return String.format("%032x", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// Java platforms must provide both MD5 and UTF-8, so this branch is not expected to
			// run. It is wrapped as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
