// Stand-in for the ad SDK's load error: the stand-in loader never fails, so none is made.
package com.facebook.ads.interl;

public class AdError {
}
