/*
 * Shows a tabbed list of services for a car or a bike. onCreate builds the ViewPager's pages from
 * the "type" intent extra, links the TabLayout to that pager, wires the back button, and picks the
 * title text from the language stored in PrefManager.
 */
package com.brabeno.pk.view_new

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brabeno.pk.R
import com.brabeno.pk.adapter.ViewPagerAdapter
import com.brabeno.pk.sharePrefClass.PrefManager
import com.brabeno.pk.view_new.fragments.Accessories
import com.brabeno.pk.view_new.fragments.InsuranceFragment
import com.brabeno.pk.view_new.fragments.PartsFragment
import com.brabeno.pk.view_new.fragments.RepairBikeFragment
import com.brabeno.pk.view_new.fragments.RepairCarFregment

class ShowCar_Bike_services : AppCompatActivity() {

    /**
     * Set in onCreate and null until then, so the !! below depends on the assignment made just
     * before it.
     */
    var prefManager: PrefManager ?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_car__bike_services)

        // If the intent has no "type" extra, no adapter is set and the pager and its tabs stay
        // empty.
        intent.getStringExtra("type")?.let {
            setUpViewPager(it)
        }
        // This runs after the adapter is set, so the tabs can be built from the pages already
        // added.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))

        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            finish()
        }
        prefManager = PrefManager(this)

        // Only the exact value "eng" gives the English title. Any other value, including none,
        // falls through to the _bn string.
        if (prefManager!!.language == "eng")
        {
            findViewById<TextView>(R.id.service_title_txt).setText(R.string.services_lists)
        }
        else{
            findViewById<TextView>(R.id.service_title_txt).setText(R.string.services_lists_bn)

        }

    }

    fun setUpViewPager(type:String){
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Only "car" puts the car repair page first, and any other type gets the bike repair page.
        // Either way the pager ends up with four pages in the order added: repair, Insurance,
        // Accessories, Parts.
        if (type.equals("car")){
            adapter.addFrag(RepairCarFregment(),"Repair Car")
        }else{
            adapter.addFrag(RepairBikeFragment(),"Repair Bike")
        }
        adapter.addFrag(InsuranceFragment(),"Insurance")
        adapter.addFrag(Accessories(),"Accessories")
        adapter.addFrag(PartsFragment(),"Parts")
        findViewById<ViewPager>(R.id.viewpager).adapter=adapter
    }

}
