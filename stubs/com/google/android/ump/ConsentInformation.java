// Stand-in for the User Messaging Platform's ConsentInformation: consent is required in the EEA,
// the UK and Switzerland.
package com.google.android.ump;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {

    private static final List<String> REQUIRED_IN = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    private final String country;

    ConsentInformation(String country) { this.country = country; }

    /**
     * Answers from the country alone; Google's status stays UNKNOWN until requestConsentInfoUpdate
     * returns.
     */
    public int getConsentStatus() {
        return REQUIRED_IN.contains(country) ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }
}
