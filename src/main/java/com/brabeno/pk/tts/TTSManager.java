/*
 * Wraps one Android TextToSpeech engine held in mTts and tracks whether it is ready in two flags,
 * which the engine's asynchronous init callbacks set. init builds the engine on its current
 * language and drives isLoaded. initSet rebuilds the engine for a given language code and drives
 * isLoaded2, which stays false when that language lacks data or support. The queueing methods add
 * speech or silence to the engine's queue, and addQueue, initQueue and spellWord speak only while
 * isLoaded is true, so callers start with init and wait for isLoad() before queueing. shutDown
 * clears both flags and releases the engine.
 */
package com.brabeno.pk.tts;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TTSManager {

    Context mContext;
    private TextToSpeech mTts = null;
    private String setLang;

    /**
     * Set by onInitListener: it is true after a successful init even when re-applying the language
     * reports missing data, and false after a failed init or after shutDown.
     */
    public boolean isLoaded = false;
    /**
     * Set by onInitListener1: it is true only when init succeeded and the requested locale was
     * accepted.
     */
    public boolean isLoaded2 = false;

    /**
     * Runs once the engine from init is ready. It re-applies the engine's own current language, so
     * the result only shows whether that language is usable, and that result is only logged.
     */
    private TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = mTts.setLanguage(mTts.getLanguage());
                isLoaded = true;
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("error", "This Language is not supported");
                }
            }
            else {
                isLoaded = false;
                Log.e("error", "Initialization Failed!");
            }

        }
    };

    /**
     * Runs once the engine from initSet is ready, and it reads setLang when the callback fires, so
     * setLang must already hold the language code by then.
     */
    private TextToSpeech.OnInitListener onInitListener1 = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = mTts.setLanguage(new Locale(setLang));
                isLoaded2 = true;
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("error", "This Language is not supported");
                    isLoaded2 = false;
                }

            }
            else {
                isLoaded2 = false;
                Log.e("error", "Initialization Failed!");
            }

        }
    };

    public void init(Context context) {
        try {
            mContext = context;
            mTts = new TextToSpeech(mContext, onInitListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flags are cleared first, so isLoad() and isLoad2() report false once the engine is
     * released.
     */
    public void shutDown(){
        isLoaded  = false;
        isLoaded2 = false;
        mTts.shutdown();
    }

    public void stop() {
        mTts.stop();
    }

    /**
     * Queues IN_or_OUT behind anything already queued, and nothing is spoken until isLoaded is
     * set.
     */
    public void addQueue(String text, int dateNum, String IN_or_OUT) {
        if (isLoaded)
            mTts.speak(IN_or_OUT, TextToSpeech.QUEUE_ADD, null);
        else
            Log.e("error", "TTS Not Initialized");
    }

    /**
     * QUEUE_FLUSH drops pending utterances, so text is spoken next in place of anything already
     * queued.
     */
    public void initQueue(String text) {

        if (isLoaded)
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        else
            Log.e("error", "TTS Not Initialized");
    }

    public boolean isLoad(){
        if (isLoaded){
            return true;
        }else {
            return false;
        }

    }

    public boolean isLoad2() {
        if (isLoaded2){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Unlike addQueue, this queues text without checking isLoaded.
     */
    public void Speak(String text) {
        mTts.speak(text,TextToSpeech.QUEUE_ADD,null);
    }

    /**
     * Queues pTime milliseconds of silence behind whatever is already queued, which spaces out
     * utterances.
     */
    public void delay(int pTime) {
        mTts.playSilence(pTime, TextToSpeech.QUEUE_ADD, null);
    }

    public void spellWord(String word, int pTime) {
        // Drops each parenthesised group and one space after it, so "car (noun) seat" becomes "car
        // seat".
        String WordReplace = word.replaceAll("\\(.*?\\) ?", "");
        if (isLoaded) {
            for (int i = 0; i < WordReplace.length(); i++) {
                // Char 32 is a space, so each space becomes a pause of pTime ms; for example "ab
                // c" queues a, b, silence, c, and then the whole "ab c".
                if (WordReplace.charAt(i) == 32) {
                    mTts.playSilence(pTime, TextToSpeech.QUEUE_ADD, null);
                } else {
                    mTts.speak(String.valueOf(WordReplace.charAt(i)), TextToSpeech.QUEUE_ADD, null);
                }
            }
            mTts.speak(WordReplace, TextToSpeech.QUEUE_ADD, null);
        } else {
            Log.e("error", "TTS Not Initialized");
        }
    }

    public boolean handleHeadphonesState(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am.isWiredHeadsetOn()) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * A 1000 ms silence is queued only from API 21 on, and on older versions the call does
     * nothing.
     */
    public void pasuse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mTts.playSilentUtterance(1000, TextToSpeech.QUEUE_ADD, null);

        }
    }

    public boolean isSpeaking(){
        return mTts.isSpeaking();
    }

    public String getDefaultLanguage() {
        // Gives the Locale's string form, such as "en_US", or "null" when the engine reports no
        // language.
        return String.valueOf(mTts.getLanguage());
    }

    /**
     * setLang is stored before the engine is built because the listener reads it when the new
     * engine calls back.
     */
    public void initSet(Context context, String language) {
        setLang = language;
        try {
            // Not ready until the listener reports success.
            isLoaded2 = false;
            mTts = new TextToSpeech(context, onInitListener1);
        } catch (Exception e) {
            Log.e("error", "can't play");
            e.printStackTrace();
        }
    }

}
