/*
 * The first-run language picker. A tap on either card stores "ban" or "eng" and starts the splash
 * screen with the extra "ck" set to "true". The picker then finishes so it is not left on the back
 * stack. A text-to-speech manager is set up with "eng_USA" on creation.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.tts.TTSManager;

public class SelectLanguageActivity extends AppCompatActivity {

    PrefManager prefManager;
    TTSManager ttsManager;


    @BindView(R.id.bangla_btn)
    CardView banglaBtn;
    @BindView(R.id.english_btn)
    CardView englishBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_screen1);
        ButterKnife.bind(this);
        ttsManager  = new TTSManager();
        ttsManager.initSet(this, "eng_USA");
        prefManager = new PrefManager(this);
        banglaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setLanguage("ban");
                // The "ck" extra is sent with the same value from both cards.
                startActivity(new Intent(SelectLanguageActivity.this, SplashScreenActivity.class).putExtra("ck","true"));
                finish();
            }
        });


        englishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setLanguage("eng");
                startActivity(new Intent(SelectLanguageActivity.this, SplashScreenActivity.class).putExtra("ck","true"));
                finish();
            }
        });


    }

    /**
     * Speaks send_text through the manager that is passed in. btntype is not read.
     */
    public void proun_Button_click(String btntype, String send_text, TTSManager ttsManager) {

        ttsManager.Speak(send_text);

    }
}
