/*
 * Application subclass that, when the process starts, fires asynchronous Retrofit requests against
 * AdConfig.baseUrl and stores the parsed results in static AdConfig fields and lists that the
 * activities read later. onCreate starts the ad-config, promo-app and slider-ad requests. It then
 * checks a SharedPreferences flag so that the install report is sent only on the first launch.
 * Each request builds its own Retrofit instance with the scalars converter, so response bodies
 * arrive as raw strings and are parsed inside the callbacks. Because results land later, a screen
 * that opens before a response arrives sees whatever AdConfig held at that moment, and failed
 * requests are dropped without retry.
 */
package com.tornetor.ApiCalling;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AppHolder;
import unnamed.MoreAppItem;
import unnamed.SliderAdItem;
import androidx.multidex.MultiDex;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppClass extends AppHolder {

    /**
     * Key of the boolean flag in the preferences file named after the package; once set to true it
     * marks that the app has launched before.
     */
    public static String newInstallKey = "new_install";

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Loads the secondary dex files before onCreate runs any code that may live in them.
        MultiDex.install(this);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // The three requests run in parallel and may finish in any order, which is harmless
        // because each callback writes different AdConfig fields.
        fetchAdConfig();
        fetchTranslations();
        fetchSliderAds();
        // markFirstInstall returns false only when the flag was still unset, and sets it in the
        // same call, so reportInstall runs once per install unless the app data is cleared.
        boolean installStatus = markFirstInstall(this);
        if (!installStatus)
            reportInstall();
    }

    /**
     * Posts the package name as a form field; the response content has no effect.
     */
    public final void reportInstall() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AdConfig.baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.build().create(CallUrls.class).postdwn(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() != null) {
                    response.body().toString();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Sends request_for "trads" and passes the body to parsePromoApps, which appends to
     * AdConfig.moreApps without clearing the list first.
     */
    public final void fetchTranslations() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AdConfig.baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.build().create(CallUrls.class).getdata(getPackageName(), "trads").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() != null) {
                    response.body().toString();
                    parsePromoApps(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.getMessage();
            }
        });
    }

    /**
     * Fetches the ad configuration; parseAppConfig picks out the entry for this package.
     */
    public final void fetchAdConfig() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AdConfig.baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.build().create(CallUrls.class).getad(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() != null) {
                    response.body().toString();
                    parseAppConfig(response.body().toString());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Expects an object keyed "1" to "n", each value holding tapp_name, tapp_icon and
     * tapp_package; for example {"1":{...},"2":{...}} has length 2, so keys "1" and "2" become two
     * MoreAppItem entries.
     */
    public final void parsePromoApps(String translationData) {
        try {
            JSONObject reader = new JSONObject(translationData);
            // Keys are read as "1" up to length. A missing key or field throws and stops the
            // whole loop, keeping the items added so far.
            for (int i = 1; i <= reader.length(); i++) {
                JSONObject obj = reader.getJSONObject(String.valueOf(i));
                String appName = obj.getString("tapp_name");
                String appicon = obj.getString("tapp_icon");
                String appPackage = obj.getString("tapp_package");
                MoreAppItem moreapps_item = new MoreAppItem();
                moreapps_item.setIcon(appicon);
                moreapps_item.setName(appName);
                moreapps_item.setPackageName(appPackage);
                AdConfig.moreApps.add(moreapps_item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Slider keys are read from "0" to length-1, unlike parsePromoApps, which starts at "1". Each
     * item has its own try, so a bad item is skipped and the loop goes on: with keys "0", "1", "2"
     * where "1" lacks ad_link, items 0 and 2 are added.
     */
    public final void fetchSliderAds() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AdConfig.baseUrl);
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.build().create(CallUrls.class).getslider().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        // The scalars converter makes body() a String, so it is parsed directly.
                        JSONObject reader = new JSONObject(response.body());
                        for (int i = 0; i < reader.length(); i++) {
                            try {
                                SliderAdItem native_item = new SliderAdItem();
                                native_item.setImage(reader.getJSONObject(String.valueOf(i)).getString("ad_image"));
                                native_item.setLink(reader.getJSONObject(String.valueOf(i)).getString("ad_link"));
                                AdConfig.sliderAds.add(native_item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Expects {"array":[...]} and applies each entry whose PackageName equals this app's package;
     * when several match, the later one overwrites the earlier. A missing field throws and ends
     * the scan, but fields already assigned keep their new values: an entry lacking "is_game"
     * updates every field up to Ad_Mode's neighbours but leaves isGame and firstPage unchanged.
     */
    public final void parseAppConfig(String data) {
        try {
            JSONObject reader = new JSONObject(data);
            JSONArray stories = reader.getJSONArray("array");
            for (int i = 0; i < stories.length(); i++) {

                JSONObject jsonObject = stories.getJSONObject(i);
                if (jsonObject.getString("PackageName").equals(getPackageName())) {
                    AdConfig.appId = jsonObject.getString("App_id");
                    AdConfig.bannerAdId = jsonObject.getString("Ad_Banner_id");
                    AdConfig.interstitialAdId = jsonObject.getString("Ad_Inter_id");

                    AdConfig.isInterOne = jsonObject.getBoolean("is_Inter_one");
                    AdConfig.isInterTwo = jsonObject.getBoolean("is_Inter_two");
                    AdConfig.isInterThree = jsonObject.getBoolean("is_Inter_three");
                    AdConfig.isInterFour = jsonObject.getBoolean("is_Inter_four");
                    AdConfig.isInterFolder = jsonObject.getBoolean("is_Inter_folder");

                    AdConfig.nativeAdId = jsonObject.getString("Ad_Native_id");
                    AdConfig.adStatus = jsonObject.getString("Ad_Status");
                    AdConfig.adMode = jsonObject.getString("Ad_Mode");
                    AdConfig.privacyPolicy = jsonObject.getString("PrivacyPolicy");
                    AdConfig.moreAppsLink = jsonObject.getString("More_Apps");
                    AdConfig.isGame = jsonObject.getBoolean("is_game");
                    AdConfig.firstPage = jsonObject.getBoolean("first_page");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the flag as it was before this call: false on the first launch, true afterwards.
     * commit writes synchronously, so a later call in the same process already reads true.
     */
    public static boolean markFirstInstall(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        boolean status = sharedPref.getBoolean(newInstallKey, false);

        if (status == false) {
            // first launch: store the flag so that later checks return true
            // newInstallKey=true means its old install
            sharedPref.edit().putBoolean(newInstallKey, true).commit();
        }

        return status;
    }
}
