/*
 * Declares the ad operations the game calls, namely banner and full-screen show and hide, a
 * full-screen availability check, and pause and resume hooks, for provider classes to implement.
 */
package org.cocos2dx.cpp.Ads;

import org.cocos2dx.cpp.AppActivity;

public interface Ads
{
    String TAG = "Ads";
    AppActivity activity = null;

    void initAds();

    void setUpAds();

    void createBannerAds();

    void showBannerAds();

    void hideBannerAds();

    void showFullScreenAd();

    void showSessionFullScreenAd();

    void hideFullScreenAd();

    void hideAds();

    boolean isFullScreenAdAvailable();

    void onPause();

    void onResume();
}
