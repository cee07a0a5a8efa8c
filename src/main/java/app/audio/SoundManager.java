/*
 * Wraps a SoundPool holding five short game sounds, loaded once from raw resources in the
 * constructor and played through the int constants below. The constructor also sends the hardware
 * volume keys to the music stream and records that stream's volume as a 0 to 1 fraction, which
 * every later play uses. Callers reach one shared object through the static instance field and
 * call playSound, which does nothing until a load has completed.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.zennovik.mathpuzzle.R;

import java.util.HashMap;

public class SoundManager {
    private static final String TAG = SoundManager.class.toString();

    public static final int MENU_CLICK = 1;             //Click sound for menu UI click like button click
    public static final int MATH_EQUATION_GUESSED = 2;  //Valid math equation sound
    public static final int DROP_PIECE = 3;             //Drop piece (drop digit, drop math operator) sound
    public static final int LOAD_PUZZLE = 4;            //New puzzle initialization sound
    public static final int CONGRAT = 5;                //Congratulation sound

    public Context context;
    /**
     * Static, so every SoundManager shares it; the first load-completion callback sets it to true,
     * whichever sample that callback reports, and nothing resets it.
     */
    public static boolean loaded = false;
    /**
     * These three values go straight to SoundPool.play: priority 1, loop 0 plays each sound once,
     * and rate 1.0 is normal speed.
     */
    public int priority = 1;
    public int loop = 0;
    public float rate = 1.0f;

    public SoundPool soundPool;
    /**
     * Maps the constants above to the sample ids that SoundPool.load returns; playSound looks the
     * ids up here.
     */
    public HashMap<Integer, Integer> sounds;
    public float volume;

    public static SoundManager instance;

    public SoundManager(Activity activity){
        this.context = activity.getBaseContext();

        //Set the hardware buttons to control the music
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //Get the current volume
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = 0;
        float streamVolumeMax = 0;
        if(audioManager != null) {
            streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The volume is a fraction of the maximum, e.g. current 7 of max 15 gives about 0.47.
            // It is read only once, so later volume-key changes are not reflected. With no
            // AudioManager it stays at the default 0.
            volume = streamVolumeCurrent / streamVolumeMax;
        }

        // Create the sound pool
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attrs).build();
        }else{
            soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);
        }

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });

        // Load the sounds
        sounds = new HashMap<Integer, Integer>();
        sounds.put(MENU_CLICK, soundPool.load(context, R.raw.click, 1));
        sounds.put(MATH_EQUATION_GUESSED, soundPool.load(context, R.raw.valid_math, 1));
        sounds.put(DROP_PIECE, soundPool.load(context, R.raw.drop_piece, 1));
        sounds.put(LOAD_PUZZLE, soundPool.load(context, R.raw.load_puzzle, 1));
        sounds.put(CONGRAT, soundPool.load(context, R.raw.congrat, 1));
    }

    public void playSound(int soundId) {
        if (loaded){
            soundPool.play(sounds.get(soundId), volume, volume, priority, loop, rate);
        }
    }

}
