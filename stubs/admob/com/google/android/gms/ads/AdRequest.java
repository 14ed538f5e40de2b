// Stand-in for the AdMob SDK's AdRequest: an empty request, built only to be handed to
// AdView.loadAd, which ignores it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
