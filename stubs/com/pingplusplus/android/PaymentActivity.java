// Stand-in for the Ping++ payment SDK activity (billing, behind <package>.wxapi.WXPayEntryActivity): whatever the charge (extra com.pingplusplus.android.PaymentActivity.CHARGE), answers UNPAID at once, RESULT_OK with pay_result "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "user_cancelled");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
