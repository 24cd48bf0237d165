// Stand-in for Google Mobile Ads (not served here): nativead.NativeAd.
// The placeholder ad has a headline, no icon, no call to action and a 16:9 media placeholder.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private boolean destroyed;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() {
        return destroyed ? null : "Ad";
    }

    public Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public MediaContent getMediaContent() {
        return destroyed ? null : () -> 16f / 9f;
    }

    public void destroy() {
        destroyed = true;
    }
}
