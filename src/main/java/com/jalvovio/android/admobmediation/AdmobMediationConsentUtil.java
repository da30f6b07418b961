/*
 * Passes a user's consent choice on to each bundled ad network SDK. It also keeps the last choice
 * in static fields, which serve the IAB US privacy string. updateConsent stores both flags and
 * sets the data processing options. It then takes the CCPA path if the UMP consent status is
 * NOT_REQUIRED, and the GDPR path otherwise. The UMP status is read from
 * UnityPlayer.currentActivity, not from the activity argument.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.facebook.ads.AdSettings;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;
import com.vungle.ads.VunglePrivacySettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdmobMediationConsentUtil {

    /**
     * Both flags are false until the first updateConsent call.
     */
    private static boolean isConsentGiven;
    private static boolean isInOptInCountry;

    public static void updateConsent(final Activity activity,
                                     final boolean isInOptInCountry,
                                     final boolean isConsentGiven) {

        AdmobMediationConsentUtil.isInOptInCountry = isInOptInCountry;
        AdmobMediationConsentUtil.isConsentGiven = isConsentGiven;

        Log.d("ADS", "updateConsent: " + isConsentGiven);

        // The LDU option is set only when both flags are false; each other pair clears the
        // options.
        if(isInOptInCountry || isConsentGiven) {
            AdSettings.setDataProcessingOptions(new String[] {});
        } else {
            AdSettings.setDataProcessingOptions(new String [] { "LDU" }, 0, 0);
        }

        // apply the CCPA settings when no GDPR consent is required, the GDPR settings otherwise
        if(UserMessagingPlatform.getConsentInformation(UnityPlayer.currentActivity).getConsentStatus() ==
                ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            updateCcpaConsent(activity, isInOptInCountry, isConsentGiven);
        } else {
            updateGdprConsent(activity, isInOptInCountry, isConsentGiven);
        }
    }

    private static void updateGdprConsent(Activity activity, boolean isInOptInCountry, boolean isConsentGiven) {

        // CHARTBOOST
        Chartboost.addDataUseConsent(activity, new GDPR(isConsentGiven ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL));

        // FYBER
        InneractiveAdManager.setGdprConsent(isConsentGiven);

        // INMOBI
        JSONObject consentObject = new JSONObject();
        // A JSONException is swallowed, so InMobi is still updated with whatever keys were put.
        try {
            consentObject.put("gdpr_consent_available", isConsentGiven);
            // The same flag goes in twice: once as a boolean and once as the string "1" or "0".
            consentObject.put("gdpr", isConsentGiven ? "1" : "0");
        } catch (JSONException e) {
        }
        InMobiConsent.updateGDPRConsent(consentObject);

        // MINTEGRAL
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(activity, isConsentGiven ? 1 : 0);

        // UNITY ADS
        MetaData metadata = new MetaData(activity);
        // The value only takes effect when commit is called.
        metadata.set("gdpr.consent", isConsentGiven);
        metadata.commit();

        // VUNGLE
        VunglePrivacySettings.setGDPRStatus(isConsentGiven, "1.0.0");

        // PANGLE
        if(isConsentGiven){
            PangleMediationAdapter.setGDPRConsent(1);
        } else {
            PangleMediationAdapter.setGDPRConsent(0);
        }
    }

    private static void updateCcpaConsent(Activity activity, boolean isInOptInCountry, boolean isConsentGiven) {

        // This reads the static flags that updateConsent has just stored.
        final String iabConsentString = getIabConsentString();

        // CHARTBOOST
        Chartboost.addDataUseConsent(activity, new CCPA(isConsentGiven ? CCPA.CCPA_CONSENT.OPT_IN_SALE : CCPA.CCPA_CONSENT.OPT_OUT_SALE));

        // FYBER
        InneractiveAdManager.setUSPrivacyString(iabConsentString);

        // Mintegral
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(!isConsentGiven);

        // UNITY ADS
        MetaData metadata = new MetaData(activity);
        // The key differs from the GDPR path's gdpr.consent.
        metadata.set("privacy.consent", isConsentGiven);
        metadata.commit();

        // VUNGLE
        VunglePrivacySettings.setCCPAStatus(isConsentGiven);

        // PANGLE
        if(isConsentGiven){
            PangleMediationAdapter.setPAConsent(1);
        } else {
            PangleMediationAdapter.setPAConsent(0);
        }
    }

    /**
     * The bundle must be non-null; in opt-in countries it is left untouched.
     */
    public static void fillAmazonConsentInfo(Bundle adRequestExtrasBundle) {
        // the US privacy string is added everywhere except in opt-in countries
        if(!isInOptInCountry) {
            adRequestExtrasBundle.putString("us_privacy", AdmobMediationConsentUtil.getIabConsentString());
        }
    }

    /**
     * Worked mapping: outside opt-in countries, consent gives "1YNN" and no consent gives "1YYN"
     * (opted out of sale). Before any updateConsent call this yields "1YYN".
     */
    public static String getIabConsentString() {
        // IAB US privacy string: "1---" in opt-in countries, otherwise it depends on the given consent
        if(isInOptInCountry) {
            return "1---";
        } else {
            return AdmobMediationConsentUtil.isConsentGiven ? "1YNN" : "1YYN";
        }
    }
}
