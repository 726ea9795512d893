// Stand-in for the billing service: no store is reached, purchases always read unpaid, and only a
// test's own setPaid call changes that. No purchase offer is shown.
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
