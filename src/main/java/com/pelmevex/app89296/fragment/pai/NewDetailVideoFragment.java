package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * The video post detail page; it shows the post's id and reports itself loaded.
 */
public class NewDetailVideoFragment extends BaseFragment {

    public static NewDetailVideoFragment newInstance(int type, int style, String id, int position, String cursor, int replyId,
                                                     boolean isRecommend, boolean isPreview, ModuleDataEntity.DataEntity data,
                                                     int targetX, int targetY, int targetWidth, int targetHeight, String scenario) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("style", style);
        bundle.putString("id", id);
        bundle.putInt("position", position);
        bundle.putString("cursor", cursor);
        bundle.putInt("reply_id", replyId);
        bundle.putBoolean("recommend", isRecommend);
        bundle.putBoolean("is_preview", isPreview);
        bundle.putSerializable("data", data);
        bundle.putInt("target_x", targetX);
        bundle.putInt("target_y", targetY);
        bundle.putInt("target_width", targetWidth);
        bundle.putInt("target_height", targetHeight);
        bundle.putString("scenario", scenario);
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void init() {
        ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(getArguments().getString("id", ""));
        if (fragmentLoadListener != null) {
            fragmentLoadListener.onLoadFinished();
        }
    }
}
