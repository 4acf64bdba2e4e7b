/*
 * Wraps a single SoundPool. A raw resource is loaded once to get an id, then played by that id as
 * often as needed; play only accepts ids that load returned.
 */
package renmera.com;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound effects played from the raw resources through a SoundPool.
 */
public class SoundManager {
	private final Context contexto;
	private final SoundPool pool;

	public SoundManager(Context context) {
		contexto = context;
		// At most 4 sounds play at once, on the music stream, with quality 0.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	// Loads a raw resource and returns the id that play takes.
	public int load(int resId) {
		// SoundPool loads in the background, so playing right after load can be silent until the
		// sample is ready.
		return pool.load(contexto, resId, 1);
	}

	public void play(int soundId) {
		// Full volume on both channels, priority 1, no looping, normal rate.
		pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
