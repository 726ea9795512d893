// Stand-in for the billing service: reaches no store, shows no offer, reads unpaid unless a test calls setPaid.
package billing;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean queryPurchases(Context context) {
        return paid;
    }

    public static void show(Activity activity) {
    }
}
