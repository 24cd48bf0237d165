// Stand-in for Google Play Billing (not served here): com.android.billingclient.api.SkuDetails.
// The code reads the R8 names: b = parsed JSON, b() = product id, c() = product type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        a = jsonSkuDetails;
        b = new JSONObject(jsonSkuDetails);
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }

    public String getSku() {
        return b();
    }

    public String getPrice() {
        return b.optString("price");
    }
}
