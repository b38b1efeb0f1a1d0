/*
 * A bottom bar that fills its inner container with up to five EveryButton cells built from
 * EveryButtonData. setData stores the JS callback listener and caps the list at five. An empty or
 * null list hides the bar; otherwise the bar is shown and refreshButtons rebuilds every cell. A
 * click on a cell either sends the item's callBack name to JsCallbackDispatcher with code 1 and an
 * empty JSON object, or opens LoginActivity. Which one happens depends on the item's login flag
 * and on UserManager's login state.
 */
package com.pelmevex.app89296.wedgit.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.qianfanyun.base.entity.EveryButtonData;

import jsbridge.JsCallbackListener;

import java.util.ArrayList;
import java.util.List;

import listener.NoDoubleClickListener;
import jsdispatch.JsCallbackDispatcher;
import account.UserManager;

public class BottomReplayComponent extends LinearLayout {
    public Context context;
    public LinearLayout container;
    public List<EveryButton> buttons = new ArrayList<>();
    public List<EveryButtonData> data = new ArrayList<>();
    public JsCallbackListener listener;
    public BottomReplayComponent(Context context) {
        this(context, null);
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs in two passes: the first binds and adds each cell, and the second sets its layout.
     * updateLayout reads getLayoutParams, which only exists once addView has given the cell params
     * from this container.
     */
    public final void refreshButtons() {
        container.removeAllViews();
        buttons.clear();
        for (int i = 0; i < data.size(); i++) {
            EveryButtonData everyButtonData = data.get(i);
            EveryButton everyButton = new EveryButton(context);
            everyButton.bind(data.size(), i, everyButtonData);
            everyButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A login value of 0 dispatches without a check. Any other value dispatches
                    // only when the user is logged in, and otherwise starts the login screen,
                    // sending no callback for that click.
                    if (everyButtonData.login == 0){
                        JSONObject args = new JSONObject();
                        JsCallbackDispatcher.dispatch(listener,1,args.toString(),everyButtonData.callBack + "");

                    }else{
                        if (UserManager.getInstance().isLogin()){
                            JSONObject args = new JSONObject();
                            JsCallbackDispatcher.dispatch(listener,1,args.toString(),everyButtonData.callBack + "");
                        }else{
                            Intent login = new Intent(context, LoginActivity.class);
                            context.startActivity(login);
                        }

                    }
                }

            });
            buttons.add(everyButton);
            container.addView(everyButton);
        }
        for (int i = 0; i < data.size(); i++) {
            buttons.get(i).updateLayout(data.size(), i, data.get(i));
        }
    }
    /**
     * 准备假数据
     */
    public final List<EveryButtonData> createDefaultData() {
        List<EveryButtonData> res = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            EveryButtonData everyButtonData = new EveryButtonData();
            everyButtonData.icon="input-pencil";
            everyButtonData.icon_url = "input";
            everyButtonData.msg = "去你大爷";
            everyButtonData.badge = "11";
            everyButtonData.login = 0;
            everyButtonData.callBack = "回调的方法名";
            res.add(everyButtonData);
        }
        return res;
    }

    /**
     * Inflates with this view as root. The constructors call it, so container exists before
     * setData or refreshButtons can use it.
     */
    public final void initView() {
        View.inflate(context, R.layout.bottom_reply_component, this);
        container = findViewById(R.id.ll_bottom);
    }

    /**
     * 绑定数据
     *
     * @param list 数据
     */
    public void setData(List<EveryButtonData> list,JsCallbackListener listener) {
        // The listener is stored before the empty check, so even a hiding call replaces it.
        this.listener = listener;
        data = list;
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // subList is a view backed by the caller's list. For example, 7 items keep indices 0 to 4,
        // and 5 or fewer are used as given.
        if(list.size()>5){
            data = list.subList(0,5);
        }else{
            data = list;
        }
        setVisibility(VISIBLE);
        refreshButtons();

    }




}
