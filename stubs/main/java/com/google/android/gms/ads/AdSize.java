// Stand-in for AdMob's banner sizes (Google Mobile Ads), which no registry here serves: the one
// size AndroidLauncher uses, as a height in dp.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
