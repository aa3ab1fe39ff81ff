// Stand-in for the second ad network's SDK: the native ad type that AdHolder keeps.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK class, which loads and holds an ad.
 */
public class NativeAd {
}
