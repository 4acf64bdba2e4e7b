package renmera.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Named animations for views.
 */
public class Animaciones {

	// "noria" swings the view around its centre, back and forth, until it is cleared.
	public static void animarView(View v, String tipo) {
		if (tipo.equals("noria")) {
			RotateAnimation noria = new RotateAnimation(-8f, 8f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			noria.setDuration(900);
			noria.setRepeatMode(Animation.REVERSE);
			noria.setRepeatCount(Animation.INFINITE);
			v.startAnimation(noria);
		}
	}
}
