package com.cydenix.DesertEagle;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class OurSoundPlayer {
	public static final int 		SHOT = R.raw.z1;
	public static final int 		DRY_FIRE = R.raw.z2;
	public static final int 		LOAD  = R.raw.z5;
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
 
	// инициализирует soundPool
	public static void initSounds(Context context) {
		// At most two sounds play at once. A third play call stops the lower-priority or oldest
		// stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(3);
 
		// загружаем все три звука
		
		soundPoolMap.put( SHOT, soundPool.load(context, SHOT, 1));
		soundPoolMap.put( DRY_FIRE,soundPool.load(context, DRY_FIRE, 1));
		soundPoolMap.put( LOAD, soundPool.load(context, LOAD, 1));
	}
 
	/**
	 * MainActivity loads the sounds when its screen is created; should the pool be missing,
	 * this call creates and loads it first.
	 */
	public static void playSound(Context context, int soundID) {
		// проверка
		if (soundPool == null || soundPoolMap == null) {
			// если не инициализирован
			initSounds(context);
		}
 
		float volume = 1; // максимальная громкость
		// звук, громкость слева, громкость справа, приоритет, повтор: 0 - без повтора,
        // скорость от 0,5 до 2
		soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
	}
 
}
