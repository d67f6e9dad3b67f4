/*
 * Builds an ad request that marks one device ID as a test device.
 */
package be.galnofen.quickwatch.util;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {

    public static AdRequest buildRequest(){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        return builder.build();
    }
}
