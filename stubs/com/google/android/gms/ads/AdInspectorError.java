// Stand-in for Google Mobile Ads' AdInspectorError.
package com.google.android.gms.ads;

public class AdInspectorError {
    private final String message;

    public AdInspectorError(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
