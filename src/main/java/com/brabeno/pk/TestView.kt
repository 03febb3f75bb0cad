/*
 * Home screen that shows an image slider and a horizontal list of top services, with buttons and
 * cards that open the profile, inbox, history and car or bike service screens. onCreate loads
 * PrefManager first, because changeLanguage reads the saved language from it to pick English or
 * the other label set. getTopService then fetches the list asynchronously, and the loading layout
 * stays visible until a reply or failure arrives. Every button except back shares the onClick
 * dispatcher.
 */
package com.brabeno.pk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brabeno.pk.adapter.SliderAdapterExample
import com.brabeno.pk.adapter.TopServiceAdapter
import com.brabeno.pk.model.top_service_response.TopServiceResponse
import com.brabeno.pk.network.ApiService
import com.brabeno.pk.network.NetworkClient
import com.brabeno.pk.sharePrefClass.PrefManager
import com.brabeno.pk.view_new.ShowCar_Bike_services

import java.util.ArrayList

import kotlinx.android.synthetic.main.toolbox_layout.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestView : AppCompatActivity(), View.OnClickListener {

    var prefManager: PrefManager? = null
    var topServiceAdapter: TopServiceAdapter? = null
    var topServiceResponseArrayList = arrayListOf<TopServiceResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbox_layout)

        // Must be assigned before changeLanguage runs, because that method dereferences it with
        // !!.
        prefManager = PrefManager(this)

        imageSlider.setSliderAdapter(SliderAdapterExample(this))
        changeLanguage()

        getTopService()

        profile_buttom.setOnClickListener(this)
        inbox_buttom.setOnClickListener(this)
        history_buttom.setOnClickListener(this)
        car_card.setOnClickListener(this)
        bike_card.setOnClickListener(this)
        home_buttom.setOnClickListener(this)
        // Back has its own listener, so it is not part of the onClick dispatch below.
        back.setOnClickListener { finish() }


    }

    fun changeLanguage() {
        // Only the exact value "eng" picks the English strings; any other value, including null,
        // picks the _ban set.
        if (prefManager!!.language == "eng") {
            top_service_select_txt.setText(R.string.top_service_eng)
            inbox_select_txt.setText(R.string.inbox_buttom_eng)
            history_select_txt.setText(R.string.history_buttom_eng)
            profile_select_txt.setText(R.string.profile_buttom_eng)
        } else {
            top_service_select_txt.setText(R.string.top_service_ban)
            inbox_select_txt.setText(R.string.inbox_buttom_ban)
            history_select_txt.setText(R.string.history_buttom_ban)
            profile_select_txt.setText(R.string.profile_buttom_ban)
        }
    }

    /**
     * Builds a fresh Retrofit service on each call and queues the request, so callbacks arrive
     * later on the main thread, after onCreate has returned.
     */
    fun getTopService() {
        val retrofit = NetworkClient.getRetrofitClient()
        val apiService = retrofit.create(ApiService::class.java)
        val call = apiService.topService
        call.enqueue(object : Callback<ArrayList<TopServiceResponse>> {
            override fun onResponse(
                call: Call<ArrayList<TopServiceResponse>>,
                response: Response<ArrayList<TopServiceResponse>>
            ) {
                Log.e("response", response.body().toString())

                // response.body() is null when the server returned an error status; an empty list
                // then takes its place.
                topServiceAdapter = TopServiceAdapter(this@TestView, response.body() ?: arrayListOf())
                // reverseLayout is true, so the first service is placed at the end of the row, the
                // right edge in a left-to-right layout.
                top_service_recycler.layoutManager = LinearLayoutManager(this@TestView, RecyclerView.HORIZONTAL, true)
                top_service_recycler.adapter = topServiceAdapter

                // The recycler is revealed only on a reply, so while the request is pending only
                // the loader shows.
                loading_layout.visibility = View.GONE
                top_service_recycler.visibility = View.VISIBLE


            }

            // A failed request hides the loader too and asks the user to try again.
            override fun onFailure(call: Call<ArrayList<TopServiceResponse>>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Toast.makeText(this@TestView, R.string.req_try_again, Toast.LENGTH_SHORT).show()
            }



        })
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is ever passed; ids not listed below fall through and do
        // nothing.
        when (v!!.id) {
            R.id.profile_buttom -> {
                startActivity(Intent(this, ProfileActivity::class.java))
            }

            R.id.inbox_buttom -> {
                startActivity(Intent(this, InboxActivity::class.java))
            }

            R.id.history_buttom -> {
                startActivity(Intent(this, HistoryActivity::class.java))
            }

            R.id.car_card -> {
                // The "type" extra tells ShowCar_Bike_services which list to show; the car and
                // bike cards differ only in this value.
                startActivity(
                    Intent(this, ShowCar_Bike_services::class.java)
                        .putExtra("type", "car")
                )
            }

            R.id.bike_card -> {
                startActivity(
                    Intent(this, ShowCar_Bike_services::class.java)
                        .putExtra("type", "bike")
                )
            }

            R.id.home_buttom -> {
                // Home closes this screen instead of opening a new one, returning to whatever
                // launched it.
                finish()
            }
        }
    }
}
