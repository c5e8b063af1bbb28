// Stand-in for AdMob's ad request (Google Mobile Ads), which no registry here serves. It carries
// nothing: the stand-in AdView serves no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
