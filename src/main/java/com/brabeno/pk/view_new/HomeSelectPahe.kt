/*
 * A simple menu screen whose two click handlers each open another activity (HomeActivity or
 * TestView) on top of this one, leaving this screen on the back stack.
 */
package com.brabeno.pk.view_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabeno.pk.HomeActivity
import com.brabeno.pk.R
import com.brabeno.pk.TestView

class HomeSelectPahe : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_select_pahe)

    }

    /**
     * The single View parameter matches the signature Android expects for handlers named in a
     * layout's onClick attribute.
     */
    fun onClickBrabeno(view: View) {
        startActivity(Intent(this, HomeActivity::class.java))
    }

    fun onClickToolBox(view: View) {
        startActivity(Intent(this, TestView::class.java))
    }
}
