/*
 * Maps an integer column type from the column configuration to a new column fragment. Most types
 * forward sid, columnId, isColumn and channelAuth unchanged to a newInstance factory. The web type
 * and the channel type choose a different constructor depending on isColumn, and the channel type
 * builds its arguments through buildChannelArgs. Types 2 and 17 both produce HomeInfoFlowFragment,
 * and any unlisted type yields a DefaultFragment with empty arguments.
 */
package com.pelmevex.app89296.util;

import android.os.Bundle;

import com.pelmevex.app89296.fragment.DefaultFragment;
import com.pelmevex.app89296.fragment.TopJiaoYouFragment;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.home.CommonChannelChildFragment;
import com.pelmevex.app89296.fragment.home.FollowInfoFlowFragment;
import com.pelmevex.app89296.fragment.home.HomeForumFragment;
import com.pelmevex.app89296.fragment.home.HomeForumHotFragment;
import com.pelmevex.app89296.fragment.home.HomeInfoFlowFragment;
import com.pelmevex.app89296.fragment.home.HomeMainFragment;
import com.pelmevex.app89296.fragment.home.HomePaiFragment;
import com.pelmevex.app89296.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app89296.fragment.home.HomeTopicFragment;
import com.pelmevex.app89296.fragment.home.MultiHomeActivityFragment;
import com.pelmevex.app89296.fragment.pangolin.TopNovelOrVideoFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 用于将栏目配置统一映射到对应的栏目 Fragment。
 */
public class ColumnFragmentFactory {

    /**
     * target and pageTitle are read only by type 8, and imeiData only by type 21.
     */
    public static BaseColumnFragment createColumnFragment(int columnType, int sid, String target,
                                                          String pageTitle, int columnId, boolean isColumn,
                                                          ChannelAuthEntity channelAuth, String imeiData) {
        switch (columnType) {
            case 1: {
                // 首页
                return HomeMainFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 2: {
                // 信息流
                return HomeInfoFlowFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 3: {
                // 论坛
                return HomeForumFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 4: {
                // 专题
                return HomeTopicFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 5: {
                // 拍拍圈
                return HomePaiFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 6: {
                // 论坛-热榜
                return HomeForumHotFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 7: {
                // Passes a fixed 0 as the extra argument between columnId and isColumn.
                return HomeSpecialTopicFragment.newInstance(sid, columnId, 0, isColumn, channelAuth);
            }
            case 8: {
                //网页
                if (isColumn) {
                    return SystemWebViewFragment.newColumnInstance(sid, target, columnId, isColumn, false, false, true, channelAuth);
                } else {
                    return SystemWebViewFragment.newInstance(pageTitle, target, sid, false, true);
                }
            }
            case 9: {
                // The three arguments after isColumn are fixed values.
                return MultiHomeActivityFragment.newInstance(sid, columnId, isColumn, "", 1, "0", channelAuth);
            }
            case 13: {
                //号中号
                if (isColumn) {
                    // sid is passed as buildChannelArgs' columnId, so it ends up under "col_id".
                    // Only the column case forwards channelAuth; the other case stores null.
                    return ChannelFragment.newInstance(buildChannelArgs(sid, false, true, channelAuth), true);
                } else {
                    return ChannelFragment.newInstance(buildChannelArgs(sid, true, false, null), true);
                }
            }
            case 14: {
                //关注页面
                return FollowInfoFlowFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 15: {
                //通用频道页
                return CommonChannelChildFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 16: {
                //小说/视频
                return TopNovelOrVideoFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 17: {
                //信息流页面
                return HomeInfoFlowFragment.newInstance(sid, columnId, isColumn, channelAuth);
            }
            case 21: {
                //顶部交友页面
                return TopJiaoYouFragment.newInstance(sid, columnId, isColumn, channelAuth, imeiData);
            }
            default: {
                // Unknown types fall back here rather than returning null, so callers always
                // receive a fragment.
                return DefaultFragment.newInstance("", "");
            }
        }
    }

    /**
     * cid is fixed to "0", the page title is empty and isFromModule is false. Only the column id,
     * the two flags and the auth object vary between calls.
     */
    public static Bundle buildChannelArgs(int columnId, boolean isColumn, boolean isInChannel,
                                          ChannelAuthEntity channelAuth) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", "0");
        bundle.putInt("col_id", columnId);
        bundle.putBoolean("isFromModule", false);
        bundle.putString("pagettitle", "");
        bundle.putBoolean("isColumn", isColumn);
        bundle.putBoolean("is_in_channel", isInChannel);
        // putSerializable requires ChannelAuthEntity to be Serializable, and a null channelAuth is
        // stored as null.
        bundle.putSerializable("channel_auth", channelAuth);
        return bundle;
    }
}
