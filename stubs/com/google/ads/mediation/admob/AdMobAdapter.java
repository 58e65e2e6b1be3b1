// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the network whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
