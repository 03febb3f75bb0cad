/*
 * Keeps app state in one private SharedPreferences file. This covers the first-launch flag, four
 * recent-search slots, a saved parking spot, profile and login data, language, a pending
 * transaction and user credit. Most writers share one editor created in the constructor; the
 * transaction and credit writers use fresh editors. Strings saved by one method are parsed back by
 * its getter, so key names and coordinate order must match on both sides.
 */
package com.brabeno.pk.sharePrefClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brabeno.pk.model.Feature;
import com.brabeno.pk.model.Geometry;
import com.brabeno.pk.model.MyPark;
import com.brabeno.pk.model.registerUser.CreatUserResponse;

import java.util.ArrayList;
import java.util.List;

public class PrefManager {
    // Shared Preferences
    SharedPreferences pref;
    //searchPlace
    String SEARCHPLACENAME = "search_place_name";
    String LOGINDATA = "login";
    /**
     * Search keys get a slot suffix 1 to 4, e.g. "search_lat3".
     */
    String SEARCHPLACEADDRESS = "search_place_address";
    String SEARCHPLACELAT = "search_lat";
    String SEARCHPLACELNG = "search_lng";
    //my parking
    String LAT_MYPARK = "lat_mypark";
    String LNG_MYPARK = "lng_mypark";
    String ID_MYPARK = "id_mypark";
    String my_park = "my_park";
    //profile
    String PROFILE_NAME ="profile_name";
    String PROFILE_ID ="profile_id";
    String PROFILE_MOBILE ="profile_mobile";
    String PROFILE_EMAIL ="email";
    String ISLOGIN ="is_login2";
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared preferences file name
    private static final String PREF_NAME = "androidhive-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    /**
     * The editor is created once and reused, so edits from shared-editor methods accumulate on it
     * until the next commit or apply.
     */
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Reports true until setFirstTimeLaunch(false) has been stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    //SearchPlace DATA
    public void saveSearchPlace(Feature feature) {

        // Scans from slot 4 down for the newest filled slot. With slots 1 and 2 filled, 4 and 3
        // are skipped, slot 2 is found, and the place goes to slot 3.
        for (int i = 4; i >= 1 ; i--) {
            String s = String.valueOf(i);

            String splaceName = SEARCHPLACENAME+s;
            String splaceAddress = SEARCHPLACEADDRESS+s;
            String slat = SEARCHPLACELAT+s;
            String slng = SEARCHPLACELNG+s;
            // The string "null" is the default that marks a slot as empty.
            if (pref.getString(splaceName,"null").equals("null")) {
                // Empty slots above 1 are just skipped, so slot 1 is written only when all four
                // are empty.
                if (i==1) {
                    Log.e("place",splaceName);
                    editor.putString(splaceName,feature.getText());
                    editor.putString(splaceAddress,feature.getPlace_name());
                    // Coordinates index 1 is stored as the latitude and index 0 as the longitude.
                    editor.putString(slat,String.valueOf(feature.getGeometry().getCoordinates().get(1)));
                    editor.putString(slng, String.valueOf(feature.getGeometry().getCoordinates().get(0)));
                    editor.commit();
                    break;
                }
            }else {
                // slot i is the newest filled one: the place goes in the next slot (slot 4 again
                // once all four are filled)
                String n = String.valueOf(Math.min(i + 1, 4));
                Log.e("place",SEARCHPLACENAME+n);
                editor.putString(SEARCHPLACENAME+n,feature.getText());
                editor.putString(SEARCHPLACEADDRESS+n,feature.getPlace_name());
                editor.putString(SEARCHPLACELAT+n,String.valueOf(feature.getGeometry().getCoordinates().get(1)));
                editor.putString(SEARCHPLACELNG+n, String.valueOf(feature.getGeometry().getCoordinates().get(0)));
                editor.commit();
                break;
            }
        }
    }
    /**
     * Returns filled slots from 4 down to 1, so a higher slot number comes first.
     */
    public ArrayList<Feature> getSavedSearch() {
        ArrayList<Feature> featureArrayList=new ArrayList<>();
        for (int i = 4; i >= 1 ; i--) {
            String s = String.valueOf(i);

            String splaceName = SEARCHPLACENAME+s;
            String splaceAddress = SEARCHPLACEADDRESS+s;
            String slat = SEARCHPLACELAT+s;
            String slng = SEARCHPLACELNG+s;
            Log.e("place",splaceName);
            if (!pref.getString(splaceName,"null").equals("null")) {
                Log.e("place",pref.getString(splaceName,"null"));
                List<Double> doubles=new ArrayList<>();
                // Rebuilds the coordinates as [lng, lat], matching the indices read in
                // saveSearchPlace. A missing value parses as 0.0.
                doubles.add(Double.parseDouble(pref.getString(slng,"0.0")));
                doubles.add(Double.parseDouble(pref.getString(slat,"0.0")));
                Geometry geometry=new Geometry(doubles," ");
                Feature feature=new Feature(null,null,null,geometry," "," "," ",pref.getString(splaceAddress,"null"),
                        null,null,0,pref.getString(splaceName,"null"),
                        " ");

                featureArrayList.add(feature);
            }else {
                Log.e("place",pref.getString(splaceName,"null"));

            }

        }
        return featureArrayList;
    }
    //my park info storage
    public void saveMyPark(String lat,String lng,String id) {

        editor.putString(LAT_MYPARK, lat);
        editor.putString(LNG_MYPARK, lng);
        editor.putString(ID_MYPARK, id);
        // apply writes asynchronously. The my_park flag marks a spot as saved.
        editor.putBoolean(my_park,true);
        editor.apply();
    }

    public MyPark getMyParkDetails() {

        MyPark myPark=new MyPark();
        myPark.setMypark(pref.getBoolean(my_park, false));
        myPark.setId(pref.getString(ID_MYPARK, "0"));
        myPark.setLat(pref.getString(LAT_MYPARK,"0.0"));
        myPark.setLng(pref.getString(LNG_MYPARK,"0.0"));

        return myPark;
    }
     /**
      * Only the flag is removed. The lat, lng and id stay, so getMyParkDetails then reports mypark
      * false with the old values.
      */
     public void deleteMyPark() {
        editor.remove(my_park);
        editor.commit();
     }


     //profileData////

    public void saveProfileData(CreatUserResponse creatUserResponse) {
        // Sets the login flag together with the profile fields. getData() is dereferenced for each
        // field.
        editor.putBoolean(ISLOGIN,true);
        editor.putString(PROFILE_ID,String.valueOf(creatUserResponse.getData().getId()));
        editor.putString(PROFILE_NAME,creatUserResponse.getData().getName());
        editor.putString(PROFILE_MOBILE,creatUserResponse.getData().getMobile());
        editor.putString(PROFILE_EMAIL,creatUserResponse.getData().getEmail());

        editor.commit();
    }

    /**
     * Sets the login flag but leaves PROFILE_ID unchanged.
     */
    public void saveEmailAndName(String email,String name,String mobile) {
        editor.putString(PROFILE_EMAIL,email);
        editor.putString(PROFILE_NAME,name);
        editor.putString(PROFILE_MOBILE,mobile);
        editor.putBoolean(ISLOGIN,true);

        editor.apply();
    }
    public String  getEmail(){
        return  pref.getString(PROFILE_EMAIL,"N/A");
    }

    public String  getUserId(){
        return  pref.getString(PROFILE_ID,"0");
    }

    public boolean   isLogin(){
        return  pref.getBoolean(ISLOGIN,false);
    }

    public String getMobile(){
        return  pref.getString(PROFILE_MOBILE,"0");
    }

    public String getNAME(){
        return  pref.getString(PROFILE_NAME,"0");
    }


    public void setLanguage(String lan) {
        editor.putString("lan", lan);
        editor.commit();
    }

    public String getLanguage() {

        // Defaults to "eng" when no language has been set.
        return pref.getString("lan", "eng");
    }



    public void clearall() {
        // Clears every key in this file, including login, search slots, parking and the
        // first-launch flags.
        pref.edit().clear().commit();
    }

    public void firstTimeuser() {
        // Uses the "first" key, which is separate from IS_FIRST_TIME_LAUNCH.
        pref.edit().putBoolean("first", false).commit();
    }

    public boolean getFirstTimeUser() {
        return pref.getBoolean("first", true);
    }

    public void storeTransjectionId(String transId,boolean isValid,int amount) {

        // A fresh editor commits the three transaction values together.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("transId", transId);
        editor.putBoolean("isValid", isValid);
        editor.putInt("amount",amount);
        editor.commit();
    }
    public boolean getIsValid() {

        return pref.getBoolean("isValid", false);
    }
    public void setTransInvalid() {

        SharedPreferences.Editor editor = pref.edit();
        // Only isValid is changed. transId and amount keep their stored values.
        editor.putBoolean("isValid",false);
        editor.commit();
    }
    public String getTransId() {

        return pref.getString("transId", "0");
    }
    public int  getAmount() {

        return pref.getInt("amount",0);
    }

    public int getUserCredit() {

        return pref.getInt("credit", 0);
    }
    public void  saveUserCredit(int amount) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("credit",amount);
        editor.commit();


    }



}
