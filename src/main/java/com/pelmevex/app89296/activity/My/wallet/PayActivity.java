package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.event.pay.EventMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;

import pay.PayService;

/**
 * Shows the order pay_info and pays it through the pay service; the code it gives (9000: paid) goes out as a
 * PayResultEvent and an EventMessage, and the page closes.
 */
public class PayActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        final String orderId = String.valueOf(getIntent().getExtras().get("pay_info"));
        ((TextView) findViewById(R.id.tv_order)).setText("订单号：" + orderId);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            int code = PayService.pay(orderId);
            MyApplication.getBus().post(new PayResultEvent(code));
            EventMessage message = new EventMessage();
            message.setCode(code);
            message.setOrderId(orderId);
            MyApplication.getBus().post(message);
            finish();
        });
    }
}
