// Stand-in for the Mobile Ads SDK's AdRequest: carries nothing, as no ad is ever loaded here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
