/*
 * Runs MinnakGame on Android inside a RelativeLayout that fills the screen. An AdMob banner is
 * pinned across the bottom, on top of the game view, and loads its ad once the layout is set.
 */
package com.dranenor.minnak.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dranenor.minnak.MinnakGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication {
    AdView bannerAd;
    /**
     * The ad unit id must be set on the AdView before loadAd is called.
     */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initializeForView returns the game's view instead of setting it as content, so it can be
        // placed inside a custom layout.
        View gameView = initializeForView(new MinnakGame(), config);
        bannerAd = new AdView(this);
        // The banner stays hidden while it is configured and is shown once the layout is in place.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(Color.BLACK);
        bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Because the banner is added after the game view, it is drawn over the bottom of the
        // game.
        layout.addView(bannerAd, params);
        setContentView(layout);
        bannerAd.setVisibility(View.VISIBLE);
        // This requests an ad for the banner, which was made visible just before.
        bannerAd.loadAd(new AdRequest.Builder().build());
    }
}
