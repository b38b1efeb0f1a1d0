package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a post's cover among its pictures and the way it shows (show_type; -1 is no cover). The
 * opener hears the choice through the listener.
 */
public class SetCoverActivity extends BaseActivity {
    public static List<CommonAttachEntity> attaches = new ArrayList<>();
    public static String title = "";
    public static OnCoverSetListener listener;

    public interface OnCoverSetListener {
        void onCoverSet(List<CommonAttachEntity> attaches, int showType);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attaches, String title, OnCoverSetListener listener) {
        SetCoverActivity.attaches = attaches;
        SetCoverActivity.title = title;
        SetCoverActivity.listener = listener;
        context.startActivity(new Intent(context, SetCoverActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
