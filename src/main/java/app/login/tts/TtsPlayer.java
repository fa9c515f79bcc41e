package app.login.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报，使用系统的 TextToSpeech。
 */
public class TtsPlayer {
    private TextToSpeech textToSpeech;
    private boolean initialized;

    /**
     * Starts the speech engine; isInitialized() turns true once it is ready. The token is the
     * server's speech token; the system engine needs none, so it is not used.
     */
    public void initTts(Context context, String token) {
        // The previous engine is shut down first, so repeated calls never leave two engines
        // running.
        release();
        // The application context keeps the engine from holding on to an activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            // textToSpeech is null here when release ran before the engine finished starting; the
            // listener then does nothing.
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                initialized = true;
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Speaks the text, replacing anything still being spoken; does nothing before the engine is
     * ready.
     */
    public void speak(Context context, String text) {
        if (initialized) {
            // Each call gets its own utterance ID from the clock.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts_" + System.currentTimeMillis());
        }
    }

    public void release() {
        // This is cleared first, so speak does nothing from here on.
        initialized = false;
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
