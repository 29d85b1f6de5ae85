package unnamed;

import java.util.ArrayList;

/**
 * Ad and promo settings: defaults until AppClass fills them from the config server.
 */
public class AdConfig {
    /**
     * The config server; here the stand-in of stubs/ on this machine.
     */
    public static String baseUrl = "http://localhost:8099/";
    public static String appId = "";
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String nativeAdId = "";
    public static boolean isInterOne = false;
    public static boolean isInterTwo = false;
    public static boolean isInterThree = false;
    public static boolean isInterFour = false;
    public static boolean isInterFolder = false;
    public static String adStatus = "0";
    public static String adMode = "";
    public static String privacyPolicy = "";
    public static String moreAppsLink = "";
    public static boolean isGame = false;
    public static boolean firstPage = false;
    public static ArrayList<MoreAppItem> moreApps = new ArrayList<>();
    public static ArrayList<SliderAdItem> sliderAds = new ArrayList<>();
}
