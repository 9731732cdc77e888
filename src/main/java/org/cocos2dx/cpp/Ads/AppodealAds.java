/*
 * Runs Appodeal banner and interstitial ads behind the Ads interface. The constructor stores the
 * activity in a static field, disables a set of ad networks, registers itself for interstitial
 * callbacks, starts the SDK for both ad types and sets the device name as a custom filter. The
 * static hideInterstitial flag is shared state: hideFullScreenAd and hideAds set it,
 * showFullScreenAd clears it, and isFullScreenAdAvailable reports false while it is set. Show
 * calls are posted to the UI thread, and a closed interstitial is reported back to the game
 * through the activity.
 */
package org.cocos2dx.cpp.Ads;

import android.os.Build;
import android.text.TextUtils;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import org.cocos2dx.cpp.AppActivity;

public class AppodealAds implements Ads, InterstitialCallbacks
{
    /**
     * showBannerAds posts the banner only while this is false.
     */
    private static boolean bannerShown = false;
    /**
     * Static, so the activity from the most recently constructed instance is the one every show,
     * hide and callback uses.
     */
    private static AppActivity activity = null;
    public static boolean hideInterstitial;

    public AppodealAds(AppActivity activity)
    {
        this.activity = activity;
        Appodeal.disableNetwork(this.activity, "flurry");
        Appodeal.disableNetwork(this.activity, "ogury");
        Appodeal.disableNetwork(this.activity, "avocarrot");
        Appodeal.disableNetwork(this.activity, "tapjoy");
        Appodeal.disableNetwork(this.activity, "ironsource");
        Appodeal.disableNetwork(this.activity, "inmobi");
        Appodeal.disableNetwork(this.activity, "adcolony");
        Appodeal.disableNetwork(this.activity, "mintegral");
        Appodeal.disableNetwork(this.activity, "vungle");
        Appodeal.disableNetwork(this.activity, "chartboost");
        Appodeal.disableLocationPermissionCheck();
        // Registered before initialize, so interstitial events from the SDK's first loads already
        // reach this object.
        Appodeal.setInterstitialCallbacks(this);
        // App key is read from a string resource
        Appodeal.initialize(this.activity, this.activity.getResources().getString(2131361793), Appodeal.INTERSTITIAL | Appodeal.BANNER
        );
        setUpAds();
        // Tags the SDK session with the readable device name built by getDeviceName.
        Appodeal.setCustomFilter("device_name", getDeviceName());
    }

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s)
    {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(s))
        {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars)
        {
            // Only a letter consumes the flag, so in "4g phone" the flag survives the digit, "g"
            // becomes "G", the space sets it again, and the result is "4G Phone".
            if (capitalizeNext && Character.isLetter(c))
            {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else
            {
                if (Character.isWhitespace(c))
                {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public void initAds()
    {

    }

    public void setUpAds()
    {

    }

    public void createBannerAds()
    {

    }

    public void showBannerAds()
    {
        if (!bannerShown)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Appodeal.show(activity, Appodeal.BANNER_BOTTOM);
                }
            });
        }
    }

    public void hideBannerAds()
    {
        Appodeal.hide(activity, Appodeal.BANNER);
    }

    public void showFullScreenAd()
    {
        // Clearing the flag first lets an explicit show request override an earlier hide.
        if (hideInterstitial)
        {
            hideInterstitial = false;
        }
        // Nothing is shown unless the SDK reports a loaded interstitial.
        if (isFullScreenAdAvailable())
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL);
                }
            });
        }
    }

    public void showSessionFullScreenAd()
    {

    }

    public void hideFullScreenAd()
    {
        // This only sets the flag, so isFullScreenAdAvailable returns false until showFullScreenAd
        // runs again.
        if (!hideInterstitial)
        {
            hideInterstitial = true;
        }
    }

    public void hideAds()
    {
        hideBannerAds();
        // Besides hiding the banner, this blocks interstitials the same way hideFullScreenAd does.
        if (!hideInterstitial)
        {
            hideInterstitial = true;
        }
    }

    public boolean isFullScreenAdAvailable()
    {
        return (!hideInterstitial) && Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    public void onPause()
    {

    }

    public void onResume()
    {

    }

    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive; with manufacturer "maker" and model "Tab 2" the else branch
        // gives "Maker Tab 2", and the model is left as is.
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        } else
        {
            return capitalize(manufacturer) + " " + model;
        }
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache)
    {

    }

    @Override
    public void onInterstitialFailedToLoad()
    {

    }

    @Override
    public void onInterstitialShown()
    {

    }

    @Override
    public void onInterstitialShowFailed()
    {

    }

    @Override
    public void onInterstitialClicked()
    {

    }

    @Override
    public void onInterstitialClosed()
    {
        // Tells the native game code that the interstitial has closed.
        activity.nativeOnFullScreenAdClosed();
    }

    @Override
    public void onInterstitialExpired()
    {

    }
}
