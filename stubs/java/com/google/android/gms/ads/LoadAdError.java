// Stand-in for the ads SDK's load error (the SDK is not served): it carries nothing.
package com.google.android.gms.ads;

public class LoadAdError {
}
