/*
 * Lets the user submit a storage request: the form opens with the name, email and mobile saved in
 * PrefManager, and a filled form is sent to the server through Retrofit. A non-cancelable progress
 * dialog covers the request; a reply closes the screen, while a failure keeps it open.
 */
package com.brabeno.pk

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.brabeno.pk.network.Api
import com.brabeno.pk.network.NetworkClient
import com.brabeno.pk.sharePrefClass.PrefManager

import kotlinx.android.synthetic.main.activity_request_storage.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestStorageActivity : AppCompatActivity() {
    var sharePref: PrefManager? = null
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_storage)
        sharePref = PrefManager(this)
        progressDialog= ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Loading....")


        // Saved values are copied in only once, on creation; the user can still edit them before
        // sending.
        val name = sharePref?.name
        val email = sharePref?.email
        val mobile = sharePref?.mobile
        et_name.setText(name)
        et_email.setText(email)
        et_mobile.setText(mobile)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun onClickBack(view: View) {
        onBackPressed()
    }

    /**
     * Runs from the layout's click handler. Any empty field ends the method silently with no
     * message, and only when all five hold text does the request go out.
     */
    fun onClickRequest(view: View) {
        if (et_address.text.isNullOrEmpty()){
            return
        }
        if (et_email.text.isNullOrEmpty()){
            return
        }
        if (et_items.text.isNullOrEmpty()){
            return
        }
        if (et_name.text.isNullOrEmpty()){
            return
        }
        if (et_mobile.text.isNullOrEmpty()){
            return
        }
        else{
            requestStore(
                et_mobile.text.toString() , et_name.text.toString() ,et_email.text.toString() ,
                et_address.text.toString() , et_items.text.toString()
            )
        }
    }

    /**
     * The dialog has to exist before this runs, since it is shown here; onCreate creates it.
     */
    fun requestStore(mobile: String, name: String, email: String, address: String, items: String) {
        progressDialog?.show()
        val api = NetworkClient.getRetrofitClient().create(Api::class.java)
        // requestStorage takes items second and email last, unlike this method's own parameter
        // order, so keep that mapping in step when either signature changes.
        val call = api.requestStorage(mobile, items, name, address, email)
        call.enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {

                progressDialog?.dismiss()
                showToast("Request add successfully .")
                // Any reply the server sends ends the screen here, after the toast is queued.
                finish()



            }

            // Network or parsing failures land here; the form stays filled so the user can resend.
            override fun onFailure(call: Call<String?>, t: Throwable) {
                progressDialog?.hide()
                showToast("Please try again")
            }
        })
    }

    fun showToast(mgs:String){
        Toast.makeText(this , mgs , Toast.LENGTH_LONG).show()
    }
}
