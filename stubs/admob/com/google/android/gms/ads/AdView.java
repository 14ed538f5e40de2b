// Stand-in for the AdMob SDK's AdView, which no registry here serves: a plain banner-sized
// view that the layouts can hold. It shows no ad and asks no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd(AdRequest request) {
    }
}
