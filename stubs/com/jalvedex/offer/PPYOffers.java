// Stand-in for the SDK's offers wall and credit query; it finds no credit.
package com.jalvedex.offer;

import android.app.Activity;

public class PPYOffers {
    public static void show(Activity activity, String amount) {
        System.out.println("PPYOffers.show(" + name(activity) + ", " + amount + ")");
    }

    public static void queryUserCredit(String amount, boolean consume, Activity activity) {
        System.out.println("PPYOffers.queryUserCredit(" + amount + ", " + consume + ", " + name(activity) + ") -> no credit");
    }

    static String name(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }
}
