package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * The picture post detail page; it shows the post's title and reports itself loaded.
 */
public class PaiDetailImageFragment extends BaseFragment {

    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity data, String detailId, int replyId, int position,
                                                     boolean fromHotFragment, boolean isPreview, String pageTitle, String toComment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("id", detailId);
        bundle.putInt("reply_id", replyId);
        bundle.putInt("position", position);
        bundle.putBoolean("from_hot", fromHotFragment);
        bundle.putBoolean("is_preview", isPreview);
        bundle.putString("pagettitle", pageTitle);
        bundle.putString("toComment", toComment);
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void init() {
        ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(getArguments().getString("pagettitle", ""));
        if (fragmentLoadListener != null) {
            fragmentLoadListener.onLoadFinished();
        }
    }
}
