/*
 * Stand-in for Google's AdMob ad listener: the stand-in AdView calls it with a load's result.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
