/*
 * Starts a named animation on a view. Only "noria" is known; any other name leaves the view
 * untouched.
 */
package renmera.com;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Named animations for views.
 */
public class Animaciones {

	// "noria" swings the view around its centre, back and forth, while it is shown.
	public static void animarView(View v, String tipo) {
		// tipo must not be null, because equals is called on it.
		if (tipo.equals("noria")) {
			ObjectAnimator noria = ObjectAnimator.ofFloat(v, "rotation", -8f, 8f);
			noria.setDuration(900);
			noria.setRepeatMode(ValueAnimator.REVERSE);
			// With REVERSE and INFINITE, each 900 ms pass goes from -8 to 8 degrees and then back
			// again. Nothing here ever stops it.
			noria.setRepeatCount(ValueAnimator.INFINITE);
			noria.start();
		}
	}
}
