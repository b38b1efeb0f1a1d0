package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.event.ContactSelectEvent;
import com.pelmevex.app89296.event.pay.EventMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;

import pay.PayService;

/**
 * Shows the order pay_info and pays it through the pay service; the code it gives (9000: paid) goes out as a
 * PayResultEvent and an EventMessage, and the page closes; a web page that asked for it hears the code.
 */
public class PayActivity extends BaseActivity {
    private String orderId;
    /** The order's code: unpaid until the pay service answers. */
    private int code = PayService.UNPAID;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        orderId = String.valueOf(getIntent().getExtras().get("pay_info"));
        ((TextView) findViewById(R.id.tv_order)).setText("订单号：" + orderId);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            code = PayService.pay(orderId);
            MyApplication.getBus().post(new PayResultEvent(code));
            EventMessage message = new EventMessage();
            message.setCode(code);
            message.setOrderId(orderId);
            MyApplication.getBus().post(message);
            finish();
        });
    }

    /** A web page that asked for the payment (extras tag and functionName) hears how it ended. */
    @Override
    public void finish() {
        if (getIntent().hasExtra("tag")) {
            MyApplication.getBus().post(new ContactSelectEvent.EventMessage(getIntent().getStringExtra("tag"), Integer.parseInt(orderId),
                    code, code == PayService.PAID ? "" : "订单未支付", getIntent().getStringExtra("functionName")));
        }
        super.finish();
    }
}
