package org.dorvorix.core.managers;

import android.app.Application;
import android.media.MediaPlayer;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;

/**
 * Rings for an incoming video call: plays raw/video_call_ringtone in a loop until stopRingtone.
 */
public class RingtoneManager {

    private static RingtoneManager instance = new RingtoneManager();

    private MediaPlayer player;

    private RingtoneManager() {
    }

    public static RingtoneManager getInstance() {
        return instance;
    }

    /**
     * Does nothing while the ringtone is already playing.
     */
    public synchronized void playRingtone() {
        if (player != null) {
            return;
        }
        player = MediaPlayer.create((Application) ApplicationWrapper.getApp(), R.raw.video_call_ringtone);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    /**
     * Does nothing when no ringtone is playing.
     */
    public synchronized void stopRingtone() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
