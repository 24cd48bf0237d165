// Stand-in for Google Play Billing (not served here): com.android.billingclient.api.Purchase.
// The code reads the R8 field names: a = original JSON, b = signature, c = parsed JSON,
// a() = product ids.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        a = jsonPurchaseInfo;
        b = signature;
        c = new JSONObject(jsonPurchaseInfo);
    }

    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
