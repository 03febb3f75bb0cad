package com.brabeno.pk.view_new

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brabeno.pk.R

class ZoneActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads no Intent extras. The back button only finishes this screen.
        setContentView(R.layout.activity_zone)
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }
}
