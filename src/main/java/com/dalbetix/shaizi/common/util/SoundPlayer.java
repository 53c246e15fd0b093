/*
 * Wraps a SoundPool that plays up to four streams at once on the music stream. A caller-chosen id
 * maps to the pool's sample id, so play() finds a sound that loadSfx() loaded earlier.
 */
package com.dalbetix.shaizi.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short sounds from res/raw, each loaded under an id that the caller chooses.
 */
public class SoundPlayer {

	private SoundPool soundPool;
	private SparseIntArray sounds = new SparseIntArray(); // 调用者的id -> SoundPool的id

	public SoundPlayer(Context context) {
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void loadSfx(Context context, int rawResId, int soundId) {
		// Loading the same soundId again replaces its mapping with the new sample.
		sounds.put(soundId, soundPool.load(context, rawResId, 1));
	}

	/**
	 * Plays the sound loaded under soundId, repeated loop more times (0: once).
	 */
	public void play(int soundId, int loop) {
		// An id never loaded maps to 0, the SparseIntArray default.
		soundPool.play(sounds.get(soundId), 1, 1, 1, loop, 1);
	}
}
