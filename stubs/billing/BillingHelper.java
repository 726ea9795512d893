// Stand-in for the billing service: reaches no store, shows no offer, and always answers unpaid.
package billing;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {

    public static boolean queryPurchases(Context context) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
