// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.ads.mediation.admob;

/** The key class of the AdMob network extras bundle (AdRequest.Builder.addNetworkExtrasBundle). */
public final class AdMobAdapter {
}
