/*
 * Lazy-loading base for home pages that carry a skin Module. Once the activity exists, it keeps
 * the instance, paints barView from the module's bar colors, shows the module's float entrance for
 * pages other than HomeFragment and ChannelFragment, and then hands the module to bindModule.
 * setModule must run before that point for any of these steps to use a module. recycleGdtViews
 * detaches the ad views held by a delegate adapter's ad adapters.
 */
package com.pelmevex.app89296.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.fragment.HomeFragment;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.qianfanyun.base.util.StyleUtils;
import com.qianfanyun.base.util.ViewUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import floatentrance.FloatEntranceHelper;

public abstract class BaseHomeFragment extends BaseLazyFragment {

    public com.qianfanyun.skinlibrary.bean.config.Module module;

    /**
     * Only view groups that still have a parent are detached and have their reference cleared; a
     * view group without a parent stays on its entity.
     */
    public void recycleGdtViews(BaseQfDelegateAdapter delegateAdapter) {
        if (delegateAdapter != null && delegateAdapter.getAdapters() != null) {
            for (int i = 0; i < delegateAdapter.getAdapters().size(); i++) {
                if (delegateAdapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                    InfoFlowGdtAdapter infoFlowAdAdapter = (InfoFlowGdtAdapter) delegateAdapter.getAdapters().get(i);
                    if (infoFlowAdAdapter != null && infoFlowAdAdapter.getEntity() != null) {
                        if (infoFlowAdAdapter.getEntity().getViewGroup() != null) {
                            ViewGroup viewGroup = infoFlowAdAdapter.getEntity().getViewGroup();
                            if (viewGroup != null && ViewUtils.hasParent(viewGroup)) {
                                ViewUtils.removeFromParent(viewGroup);
                                infoFlowAdAdapter.getEntity().setViewGroup(null);
                            }
                        }
                    }
                }
            }
        }
    }

    public com.qianfanyun.skinlibrary.bean.config.Module getModule() {
        return module;
    }

    public final void applyHeaderBackground() {
        if (module != null) {
            // White style overrides the module's colors.
            if (StyleUtils.isWhiteStyle()) {
                barView.setBackground(new ColorDrawable(Color.WHITE));
            } else {
                // Empty or null color strings are dropped. For example, ["#FF0000", "", "#0000FF"]
                // becomes a two-color left-to-right gradient, a single string gives a solid color,
                // and no strings give the app's main color. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                String[] strings = module.getBar_color();
                List<String> strList = new ArrayList<>();
                if (strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        if (!TextUtils.isEmpty(strings[i])) {
                            strList.add(strings[i]);
                        }
                    }
                }
                int length = strList.size();
                int[] colors = new int[length];

                for (int i = 0; i < strList.size(); i++) {
                    colors[i] = Color.parseColor(strList.get(i));
                }

                if (length > 1) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    barView.setBackground(gradientDrawable);
                } else if (length == 1) {
                    ColorDrawable colorDrawable = new ColorDrawable(colors[0]);
                    barView.setBackground(colorDrawable);
                } else {
                    ColorDrawable colorDrawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
                    barView.setBackground(colorDrawable);
                }
            }
        }
    }


    public void setModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
        this.module = module;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained so the fragment and its module field survive configuration changes instead of
        // being recreated.
        setRetainInstance(true);
        applyHeaderBackground();
        // HomeFragment and ChannelFragment skip this step; every other page shows the module's
        // float entrance without a share action.
        if (this instanceof HomeFragment || this instanceof ChannelFragment) {
        } else {
            FloatEntranceHelper.showModuleFloatEntrance(module, null, floatContainer);
        }
        // Called after the background is applied. With no module set, the background is skipped
        // and bindModule receives null.
        bindModule(module);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** A column pager's hooks: this column became the shown page, its host resumed, or another column was chosen. */
    public void onColumnSelected() {
    }

    public void onColumnResumed() {
    }

    public void onColumnDeselected() {
    }

    /**
     * Each home page supplies these; BaseScrollFragment maps scrollToTopAndRefresh onto
     * smoothBackToTopAndRefresh.
     */
    public abstract void scrollToTopAndRefresh();

    public abstract void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module);

    @Override
    public abstract void refresh();

    @Override
    public abstract void scrollToTop();
}
