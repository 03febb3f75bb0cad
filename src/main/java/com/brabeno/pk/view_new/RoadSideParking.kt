/*
 * Entry screen for roadside parking. The go button sends the typed zone code to ZoneActivity, the
 * QR button opens SimpleScannerActivity, and the back button closes this screen. The field is read
 * only when go is tapped.
 */
package com.brabeno.pk.view_new

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brabeno.pk.R

class RoadSideParking : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_road_side_parking)

        findViewById<ImageView>(R.id.go_btn).setOnClickListener {
            // An empty field shows a toast and opens nothing. Any non-empty text, such as "A12",
            // is passed as typed with no trimming, so even a lone space goes through.
            if (findViewById<EditText>(R.id.edt_zone_code).text == null || findViewById<EditText>(
                    R.id.edt_zone_code
                ).text.length == 0
            ) {
                Toast.makeText(this, "Enter Zine code", Toast.LENGTH_SHORT).show()
            } else {
                // The "zone_code" key must match the key ZoneActivity reads to fill its
                // zone_code_txt label.
                startActivity(Intent(this, ZoneActivity::class.java).putExtra("zone_code", findViewById<EditText>(R.id.edt_zone_code).text.toString()))
            }
        }
        findViewById<ImageView>(R.id.qr_btn).setOnClickListener {
            startActivity(Intent(this, SimpleScannerActivity::class.java))
        }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }
}
