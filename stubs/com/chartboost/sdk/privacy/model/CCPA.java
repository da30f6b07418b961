// Stand-in for Chartboost's CCPA consent.
package com.chartboost.sdk.privacy.model;

public class CCPA {
    public enum CCPA_CONSENT { OPT_IN_SALE, OPT_OUT_SALE }

    private final CCPA_CONSENT consent;

    public CCPA(CCPA_CONSENT consent) { this.consent = consent; }

    @Override
    public String toString() { return "CCPA " + consent; }
}
