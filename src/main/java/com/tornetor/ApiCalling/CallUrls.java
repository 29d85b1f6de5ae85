package com.tornetor.ApiCalling;

import androidx.annotation.Keep;

import unnamed.cy4;
import unnamed.hw4;
import unnamed.qx4;
import unnamed.sx4;

@Keep
public interface CallUrls {

    /**
     * Each request sends the package name as a parameter so the server can return data for this
     * app.
     */
    @cy4("/JsonData/popularvideoplayer.json")
    @sx4
    hw4<String> getad(

            @qx4(value = "packageName") String package_name

    );

    @cy4("/api.php")
    @sx4
    hw4<String> getdata(
            @qx4(value = "app_package") String packageName,
            @qx4(value = "request_for") String value

    );

    /**
     * This path has no leading slash, unlike the others, so it resolves relative to the base URL's
     * path.
     */
    @cy4("reward_data/appinstall_count.php")
    @sx4
    hw4<String> postdwn(
            @qx4(value = "packagename") String Package


    );

    @cy4("/nativeapi.php")
    hw4<String> getslider();

}
