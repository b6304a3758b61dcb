/*
 * Requests a banner ad for a given AdView and shows or hides that view depending on whether the ad
 * loads, using a listener attached right after the request is sent.
 */
package pro.you.arturpirozhkov.audio.AdMob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
   Context context;
    public static final int AD_LOAD_INTERVAL = 60;
    public AdManager(Context context){
        this.context = context;
    }
    public void showAdmobBanner(final AdView admobBanner){
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // GONE, unlike INVISIBLE, frees the banner's layout space when no ad is available.
                admobBanner.setVisibility(View.GONE);
            }
        });
    }
}
