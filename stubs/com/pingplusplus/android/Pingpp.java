package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the payment service: there is no payment channel, so every payment comes back unpaid
 * ("cancel") through the caller's onActivityResult with REQUEST_CODE_PAYMENT.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("charge", charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
