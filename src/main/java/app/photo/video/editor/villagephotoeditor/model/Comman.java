/*
 * Process-wide static ad state: the loaded entries in arrayAds and, for each ad kind, the chosen
 * id and network number, plus a counter that starts at 1.
 */
package app.photo.video.editor.villagephotoeditor.model;

import app.photo.video.editor.villagephotoeditor.Request.Adsid;

import java.util.ArrayList;

public class Comman {

    public static ArrayList<Adsid> arrayAds = new ArrayList<>();

    public static String Banner_Ads_id = "";
    public static int Banner_Account_Type;
    public static int Banner_Ads_Size;

    public static int CountAds = 1;
    public static String Interstitial_Ads_id = "";
    public static int Interstitial_Account_Type;

    public static String Native_Ads_id = "";
    public static int Native_Account_Type;
}
