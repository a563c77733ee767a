package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the payment service's screen: it closes at once and answers not paid
 * (pay_result "cancel").
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "");
        result.putExtra("extra_msg", "payment service not available");
        setResult(RESULT_OK, result);
        finish();
    }
}
