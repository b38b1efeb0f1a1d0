/*
 * Builds the home tab page for one module of the app's layout configuration. create reads the
 * module at the given index, packs shared tab arguments into a bundle and switches on the module's
 * type to pick and construct a fragment, passing the bundle only to the types that take one. A
 * created fragment is then given the module itself. The result is null for "publish" and for
 * "shop" or "define" without direct type 1, so callers must handle a missing page.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app89296.fragment.ChatFragment;
import com.pelmevex.app89296.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app89296.fragment.ShortVideoFragment;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app89296.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app89296.fragment.forum.ForumPlateFragment;
import com.pelmevex.app89296.fragment.home.HomeAllForumFragment;
import com.pelmevex.app89296.fragment.pai.PaiFriendFragment;
import com.pelmevex.app89296.fragment.pangolin.BottomNovelOrVideoFragment;
import com.pelmevex.app89296.fragment.video.HomeContentPayVideoListOutFragment;
import com.pelmevex.app89296.util.StaticUtil;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.qianfan.classifyinfolib.fragments.ClassifyHomeFragment;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;

import account.UserManager;

public class ModuleFragmentFactory {
    public static BaseHomeFragment create(Context context, int position) {
        // position indexes the configured module list directly and is not range-checked here.
        com.qianfanyun.skinlibrary.bean.config.Module module = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules().get(position);
        String type = module.getType();

        //把一些参数放一起
        String tab_name = module.getTab_name();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", tab_name);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", true);

        BaseHomeFragment fragment = null;
        // The type must be non-null, since a switch on a null string throws NullPointerException.
        switch (type) {
            case "community":
                // Several types share ChannelFragment and differ only by the cid string in the
                // bundle: "5" here, "1" for quanzi, "4" for my, "2" for find and "0" for dynamic.
                bundle.putString("cid", "5");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "shop":
            case "define":
                // Only direct type 1 yields a web page for the module's URL; any other value
                // leaves the fragment null.
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "publish":
                fragment = null;
                break;
            case "paihot":
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "quanzi":
                bundle.putString("cid", "1");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "category_message_native":
                fragment = new ClassifyHomeFragment();
                break;
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            case "my":
                bundle.putString("cid", "4");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "find":
                bundle.putString("cid", "2");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "cloud":
                // Copies the target id and content type from the module's cloud part, so that part
                // must be present for this type.
                bundle.putInt("target_id", module.getCloud().getTarget_id());
                bundle.putInt("content_type", module.getCloud().getContent_type());
                bundle.putInt("show_nav", module.getShow_nav());
                fragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;
            case "forum":
                fragment = ForumPlateFragment.newInstance(module.getForum_id(), true, "");
                break;
            case "tribe":
                // Users for whom isBranchMember is false get ZhiBuListFragment and others
                // DangZhiBuFragment; the choice is fixed when the tab is built.
                if (!UserManager.getInstance().isBranchMember()) {
                    fragment = ZhiBuListFragment.newInstance(true);
                } else {
                    fragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            case "channel":
                fragment = ChannelFragment.newInstanceForChannel(module.getChannel_id(), true, "", false);
                break;
            case "message":
                fragment = ChatFragment.newInstance(1, "");
                break;
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            case "dynamic":
                bundle.putString("cid", "0");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            default:
                // Unknown types fall back to a web fragment with an empty URL rather than null.
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
        }

        if(fragment != null) {
            if ("category_message_native".equals(type)) {
                // Clears the module's float entrance before attaching it, so this page receives
                // none.
                module.setFloat_entrance(null);
            }
            fragment.setModule(module);
        }

        return fragment;
    }
}
