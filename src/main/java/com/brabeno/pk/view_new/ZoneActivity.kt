package com.brabeno.pk.view_new

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brabeno.pk.R

class ZoneActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the zone code it was opened with. The back button only finishes this screen.
        setContentView(R.layout.activity_zone)
        findViewById<TextView>(R.id.zone_code_txt).text = intent.getStringExtra("zone_code")
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }
}
