/*
 * Builds the cells of a share/manage grid: each integer code in the item list picks one cell's
 * icon, title, "new" tag and click action, and all of them read one LocalShareEntity that the
 * caller supplies through setShareEntity. That entity must be set before binding, because codes 5,
 * 7, 10, 12, 13 and 16 read it while binding and every code reads it on click. A click either
 * works locally (copy text, open an activity, show a dialog) or calls a Retrofit API through one
 * of the helper methods below. Outcomes go back to the owning screen only as Handler messages; the
 * adapter sends the what codes but never interprets them. Some clicks and success callbacks change
 * fields of the shared entity and rebind one position, so the next bind shows the new state.
 */
package com.pelmevex.app89296.wedgit.share.adapter;

import permission.PermissionCallback;
import com.pelmevex.app89296.util.PermissionUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.SetBakNameActivity;
import com.pelmevex.app89296.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.SaveUtil;
import com.qianfanyun.base.util.LoginCheckUtil;
import com.pelmevex.app89296.util.LogUtil;
import com.qianfanyun.base.util.ReportUtil;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtil;

import com.pelmevex.app89296.wedgit.ConfirmDialog;

import account.UserManager;

import callback.ApiCallback;
import callback.ApiSuccessCallback;

import tip.PermissionTipHelper;

import ja.UrlBase;
import ja.UrlConfig;

import java.util.List;

import ka.CollectManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.ForumApi;
import api.PaiApi;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

import com.pelmevex.app89296.event.FollowForumEvent;

import config.ConfigManager;

/**
 * Adapter keyed by integer item codes rather than view types; adding a cell means adding a case to
 * the switch in onBindViewHolder and putting its code into the list the caller passes in.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string and resource lookup, toasts, dialogs, and as the starting point of every
     * startActivity call in the click handlers.
     */
    public Context context;
    /**
     * Item codes in display order; getItemCount returns the list's size, and each position's code
     * selects one switch case. A code with no case (for example 11 or 17 to 19) binds nothing, so
     * the holder keeps whatever icon, title and listener it last held.
     */
    public List<Integer> itemTypes;
    /**
     * Shared by all cells and read both at bind time and again at click time; cases 12 and 13 and
     * the collect callback write back into it, which is why those paths rebind their position
     * afterwards.
     */
    public LocalShareEntity shareEntity;
    /**
     * Receives every outcome as a message; the codes sent here are 1, 4, 7, 10, 11, 12, 13, 14, 20
     * and 999, and what they trigger is decided by the handler's owner.
     */
    public Handler handler;
    /**
     * Built once from the context so each onCreateViewHolder call can reuse it.
     */
    public LayoutInflater inflater;
    /**
     * Created lazily on the first download tap and reused for later taps from this adapter.
     */
    public DownVideoDialog videoDialog;

    /**
     * Keeps the given list by reference, so a caller that edits it later must call the notify
     * methods itself.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> types) {
        this.context = context;
        this.handler = handler;
        this.itemTypes = types;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not notify; call it before the list is first bound, or
     * refresh the adapter afterwards so bound cells pick up the new entity.
     */
    public void setShareEntity(LocalShareEntity local) {
        shareEntity = local;
    }

    /**
     * Every item code uses the same layout, so viewType is not consulted.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_share_dialog_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Each case sets the icon, title and new-tag visibility, then installs a fresh listener on
        // the icon only; the title and the rest of the item view get no listener here.
        switch (itemTypes.get(position)) {
            case 1:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                itemViewHolder.title.setText(context.getString(R.string.forum_refresh));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The refresh itself is left to the handler's owner.
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            case 2:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                itemViewHolder.title.setText(context.getString(R.string.forum_copy_url));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Link choice in order: the entity's own link; when from is 0 and that
                        // link is empty, the THREAD_SHARE URL followed by the tid; and any
                        // non-empty share word overrides both. Example: from 0, empty link, tid
                        // 123, no share word gives the THREAD_SHARE base with 123 appended.
                        String link = shareEntity.getLink();
                        if (shareEntity.getFrom() == 0 && StringUtil.isEmpty(link)) {
                            link = UrlConfig.getUrl(UrlConfig.THREAD_SHARE) + shareEntity.getTid();
                        }
                        if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                            link = shareEntity.getShareWord();
                        }
                        // Appending an empty string turns a null link into the text null instead
                        // of passing null; the callback shows the success toast and returns null
                        // to satisfy the Kotlin Unit return type.
                        LogUtil.INSTANCE.copy("QFCommand", link + "", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 3:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_manager);
                itemViewHolder.title.setText(context.getString(R.string.forum_manager));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks the manage page by from: 2 opens the audit user page for the
                        // author id, 0 opens THREAD_MANAGE with tid and uid query parameters, and
                        // any other value opens CONTENT_MANAGE with the tid as id. Example: from
                        // 0, tid 55, author 9 gives THREAD_MANAGE?tid=55&uid=9.
                        String routeUrl = shareEntity.getFrom() == 2 ? UrlBase.BASE_URL + "audit-view/userManager/" + shareEntity.getAuthorId()
                                : (shareEntity.getFrom() == 0 ? UrlConfig.getUrl(UrlConfig.THREAD_MANAGE) + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId()
                                : UrlConfig.getUrl(UrlConfig.CONTENT_MANAGE) + "?id=" + shareEntity.getTid());
                        AppNavigator.routeUrl(context, routeUrl, true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                itemViewHolder.title.setText(context.getString(R.string.forum_delete));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Message 999 goes out as soon as the cell is tapped, before the user
                        // confirms or cancels the delete.
                        handler.sendEmptyMessage(999);
                        // A red-packet status of 1 selects the longer confirmation dialog that
                        // explains the packet balance; in both dialogs the confirm button sends
                        // from 0 to deleteThread and every other from to deletePost.
                        if (shareEntity.getRedPacketStatus() == 1) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.showInfo("您在内容中设置了\u201c分享红包\u201d，确定要删除此内容吗？",
                                    "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                            confirmDialog.getConfirmButton()
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (shareEntity.getFrom() == 0) {
                                                deleteThread();
                                            } else {
                                                deletePost();
                                            }
                                            // The dialog is dismissed right after the request is
                                            // queued, without waiting for the server reply.
                                            confirmDialog.dismiss();
                                        }
                                    });
                            confirmDialog.getCancelButton()
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmDialog.dismiss();
                                        }
                                    });
                            // Both button colors are set after the listeners are wired and use the
                            // same blue.
                            confirmDialog.getConfirmButton().setTextColor(Color.parseColor("#0072FF"));
                            confirmDialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                        } else {
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePost();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case 5:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                itemViewHolder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tid that is not a number leaves postId at 0, and the red-packet screen
                        // is still opened with target id 0.
                        int postId = 0;
                        try {
                            postId = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (shareEntity.getFrom() == 0) {
                            handler.sendEmptyMessage(999);
                            // The send screen opens only when the login check passes and the
                            // global red-packet switch is 1; otherwise the tap only sends 999.
                            if (LoginCheckUtil.checkLogin(context, 1) && AppSettings.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, postId);
                                // On first use the flag is stored and this position is rebound, so
                                // the new tag chosen below disappears; later taps find the flag
                                // set and skip this.
                                if (!ConfigManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                                    ConfigManager.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    ShareManagerAdapter.this.notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", entity);
                                context.startActivity(intent);
                            }
                        } else {
                            handler.sendEmptyMessage(999);
                            if (LoginCheckUtil.checkLogin(context, 2) && AppSettings.getInstance().getRedPacketSwitch() == 1) {
                                // Same flow as the from 0 branch, but with the pai target type,
                                // login-check argument 2 and its own first-use flag.
                                SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, postId);
                                if (!ConfigManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                    ConfigManager.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    ShareManagerAdapter.this.notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", entity);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // The new tag reads the same flag the click writes, kept separately for from 0 and
                // for every other from, so seeing the packet entry in one kind of content does not
                // clear the tag in the other.
                if (shareEntity.getFrom() == 0) {
                    if (ConfigManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        itemViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ConfigManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        itemViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 6:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                itemViewHolder.title.setText(context.getResources().getString(R.string.red_packet_record));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        // Passes the entity's pid, not its tid, to the details screen.
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 7:

                // Only values 0 and 1 set the icon and title; any other value leaves whatever the
                // holder showed before.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    itemViewHolder.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    itemViewHolder.title.setText(context.getString(R.string.forum_collect));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserManager.getInstance().isLogin()) {
                            try {
                                // The requested state is the inverse of the current one: 1 becomes
                                // 0, and any other value becomes 1.
                                int collect = shareEntity.getIsCollect() == 1 ? 0 : 1;
                                String uid = UserManager.getInstance().getUid() + "";
                                // from 0, 1 and 6 each record the change locally through
                                // CollectManager with their own type string (4, 6 and 1) and then
                                // call their own API; any other from does nothing, not even
                                // message 999.
                                if (shareEntity.getFrom() == 0) {
                                   handler.sendEmptyMessage(999);
                                    // Parsed before the local record, so a non-numeric tid jumps
                                    // straight to the catch below and shows the failure toast
                                    // without recording anything.
                                    int tid = Integer.valueOf(shareEntity.getTid());
                                    if (collect == 1) {
                                        // 添加收藏
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 4 + "", true);
                                    } else {
                                        // 取消收藏
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 4 + "", false);
                                    }
                                    // The server call writes isCollect back into the entity and
                                    // rebinds this position only after a successful reply.
                                    updateCollectState(tid, collect, position);
                                } else if (shareEntity.getFrom() == 1) {
                                    handler.sendEmptyMessage(999);
                                    if (collect == 1) {
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 6 + "", true);
                                    } else {
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 6 + "", false);
                                    }
                                    // The pai collect request carries only the tid; collect
                                    // decides just the toast and the message argument.
                                    updateThreadFavorite(collect);
                                } else if (shareEntity.getFrom() == 6) {
                                    handler.sendEmptyMessage(999);
                                    if (collect == 1) {
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 1 + "", true);
                                    } else {
                                        CollectManager.getInstance().updateCollect(uid, shareEntity.getTid(),
                                                shareEntity.gettTitle(), 1 + "", false);
                                    }
                                    // The entity's forum info object is passed in so the success
                                    // callback can store the new favor flag on it.
                                    updateForumFavorite(collect, shareEntity.getHeadForumInfo());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // Only parse failures inside this block reach here; failures
                                // inside the later network callbacks are not caught by this try.
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With no logged-in user only the login page opens and no message is
                            // sent.
                            openLoginPage();
                        }
                    }
                });
                break;
            case 8:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.title.setText(context.getResources().getString(R.string.set_bak_name));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            String userName;
                            boolean isFirstEnter;
                            // An empty remark name counts as the first visit: the other user's
                            // name is prefilled and first_enter is true; otherwise the existing
                            // remark is prefilled for editing.
                            if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                                userName = shareEntity.getOtherName();
                                isFirstEnter = true;
                            } else {
                                userName = shareEntity.getRemarkName();
                                isFirstEnter = false;
                            }
                            Intent intent = new Intent(context, SetBakNameActivity.class);
                            intent.putExtra("user_name", userName);
                            // For this code the tid field carries the user id and is converted to
                            // int for the extra.
                            intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                            intent.putExtra("first_enter", isFirstEnter);
                            context.startActivity(intent);
                            handler.sendEmptyMessage(999);
                        } else {
                            openLoginPage();
                        }
                    }
                });
                break;
            case 9:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_report);
                itemViewHolder.title.setText(context.getString(R.string.forum_report));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 999 is sent before the login check, so a logged-out tap still sends it
                        // and then opens the login page.
                        handler.sendEmptyMessage(999);
                        if (UserManager.getInstance().isLogin()) {
                            // from 0 reports a thread, 1 an info-flow item, and 2 either a pai
                            // post (report type 1) or a pai reply; any other from does nothing
                            // after 999.
                            switch (shareEntity.getFrom()) {
                                case 0:
                                    // A thread report needs both a non-zero author id and a
                                    // non-empty tid; otherwise only an error toast is shown.
                                    if (shareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(shareEntity.getTid())) {
                                        ReportUtil.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                    } else {
                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    ReportUtil.reportInfoFlow(context, shareEntity.getReportBelongId(),
                                            shareEntity.getReportUid());
                                    break;
                                case 2:
                                    if (shareEntity.getReportType() == 1) {
                                        ReportUtil.reportPai(context, shareEntity.getReportBelongId());
                                    } else {
                                        ReportUtil.reportPaiReply(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            openLoginPage();
                        }
                    }
                });
                break;
            case 10:
                // The icon and title describe the action a tap will take, so an already
                // blacklisted user sees the pull-out entry.
                if (shareEntity.isIntoBlackList()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    itemViewHolder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    itemViewHolder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity is not changed here; the handler gets 11 to pull out or 10 to
                        // pull in, and the cell only flips once something updates isIntoBlackList
                        // and rebinds it.
                        if (shareEntity.isIntoBlackList()) {
                            handler.sendEmptyMessage(11);
                        } else {
                            handler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            case 12:
                if (shareEntity.isViewMaster()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    itemViewHolder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    itemViewHolder.title.setText(context.getString(R.string.forum_view_author));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the flag and rebinds this position so the label swaps, then sends
                        // what 12 with arg1 equal to the new isViewMaster value: 1 for
                        // author-only, 0 for all.
                        Message msg = new Message();
                        if (shareEntity.isViewMaster()) {
                            msg.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        } else {
                            shareEntity.setViewMaster(true);
                            msg.arg1 = 1;
                        }
                        ShareManagerAdapter.this.notifyItemChanged(position);
                        msg.what = 12;
                        handler.sendMessage(msg);
                    }
                });
                break;
            case 13:
                if (shareEntity.isOrderDesc()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    itemViewHolder.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    itemViewHolder.title.setText(context.getString(R.string.forum_sort_asc));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // arg1 records the ordering before the tap: 1 when it was descending and
                        // is now ascending, 0 the other way, which is the inverse of the new
                        // isOrderDesc value, unlike case 12 where arg1 equals the new flag.
                        Message msg = new Message();
                        msg.what = 13;
                        if (shareEntity.isOrderDesc()) {
                            msg.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        } else {
                            msg.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        ShareManagerAdapter.this.notifyItemChanged(position);
                        handler.sendMessage(msg);
                    }
                });
                break;
            case 14:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                itemViewHolder.title.setText(context.getString(R.string.forum_to_page));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page choice itself happens in the handler's owner.
                        handler.sendEmptyMessage(14);
                    }
                });
                break;
            case 15:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                itemViewHolder.title.setText(context.getResources().getString(R.string.edit));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the entity's edit URL through the app router.
                        AppNavigator.routeUrl(context, shareEntity.getAllowEditUrl(), true);
                       handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 16:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                itemViewHolder.title.setText(context.getResources().getString(R.string.save_to_photo));
                itemViewHolder.newTag.setVisibility(View.GONE);
                // The cell is dimmed and blocked only when downloads are switched off (videoAllow
                // 0) and the viewer is not the author; the author keeps the working branch even
                // with downloads off.
                if (shareEntity.getVideoAllow() == 0 && UserManager.getInstance().getUid() != shareEntity.getAuthorId()) {
                    itemViewHolder.itemView.setAlpha(0.5f);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Alpha is reset because a recycled holder may still carry the dimmed 0.5 from
                    // a blocked cell.
                    itemViewHolder.itemView.setAlpha(1f);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage permission already granted the download dialog opens at
                            // once; without it an explanation dialog appears first, and the system
                            // request starts only after its confirm button.
                            if (PermissionUtil.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                handler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    if (videoDialog == null) {
                                        videoDialog = new DownVideoDialog();
                                    }
                                    // The dialog is shown on the top activity's fragment manager,
                                    // so that activity has to be a FragmentActivity for this cast
                                    // to succeed.
                                    videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                StoragePermissionDialog dialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
                                dialog.show();
                                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The tip stays on screen while the system request is
                                        // pending and is dismissed in both result callbacks.
                                        PermissionTipHelper.INSTANCE.show("保存图片/视频到本地相册");
                                        PermissionUtil.with(ActivityUtils.getTopActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> permissionsDeniedForever, boolean isAll) {
                                                PermissionTipHelper.INSTANCE.dismiss();
                                                // Permanent denial of everything sends the user to
                                                // the app permission settings; any other denial only
                                                // shows a toast.
                                                if (isAll) {
                                                    SaveUtil.openPermissionSetting(context, 1);
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onGranted(List<String> permissionsGranted, boolean isAll) {
                                                PermissionTipHelper.INSTANCE.dismiss();
                                                // Repeats the already-granted path above once the
                                                // request succeeds for every requested permission.
                                                if (isAll) {
                                                    handler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                        if (videoDialog == null) {
                                                            videoDialog = new DownVideoDialog();
                                                        }
                                                        videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                        }
                    });
                }
                break;
            case 20:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                itemViewHolder.title.setText(context.getResources().getString(R.string.remove_fan));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the fan is done by the handler's owner.
                        handler.sendEmptyMessage(20);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One cell per code in the list, including codes that have no case.
        return itemTypes.size();
    }

    /**
     * Deletes by tid and fid, with fid sent as a string; only onSuccess is overridden here, and it
     * toasts and sends what 4.
     */
    public final void deleteThread() {
        ForumApi api = RetrofitManager.getInstance().create(ForumApi.class);
        api.deleteThread(shareEntity.getTid(), shareEntity.getFid() + "").enqueue(new ApiSuccessCallback<BaseEntity<Void>>() {
            @Override
            public void onSuccess(BaseEntity<Void> baseEntity) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Sends 999 on entry; on success it stores the new state in the entity, rebinds position so
     * the icon and title flip, shows a toast and sends what 7 with arg1 equal to isCollect. The
     * empty failure hooks leave the entity and cell unchanged when the request does not succeed.
     */
    public final void updateCollectState(final int tid, final int isCollect, final int position) {
        handler.sendEmptyMessage(999);
        ForumApi api = RetrofitManager.getInstance().create(ForumApi.class);
        api.collectThread(tid, isCollect).enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onSuc(BaseEntity<CollectResponse> data) {
                shareEntity.setIsCollect(isCollect);
                notifyItemChanged(position);
                if (isCollect == 1) {
                    // A new collect passes the server's favorite data to the shared toast helper
                    // with type 2, while updateThreadFavorite uses type 1.
                    CollectToastUtil.INSTANCE.showCollectToast(data.getData().getFavorite(), tid, 2);
                } else if (isCollect == 0) {
                    Toast.makeText(context, "" + "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                Message msg = new Message();
                msg.arg1 = isCollect;
                msg.what = 7;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int errType) {

            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> data, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Requests the pai collect endpoint with the tid only; unlike updateCollectState it does not
     * write isCollect into the entity or rebind, it only toasts and sends what 7 with arg1 equal
     * to isFavor.
     */
    public final void updateThreadFavorite(final int isFavor) {
        PaiApi api = RetrofitManager.getInstance().create(PaiApi.class);
        api.collectPai(shareEntity.getTid() + "").enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onSuc(BaseEntity<CollectResponse> data) {
                if (isFavor == 0) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (isFavor == 1) {
                    // The tid is parsed to int here inside the network callback, not inside the
                    // click handler's try block.
                    CollectToastUtil.INSTANCE.showCollectToast(data.getData().getFavorite(),
                            Integer.parseInt(shareEntity.getTid()), 1);
                }
                Message msg = new Message();
                msg.arg1 = isFavor;
                msg.what = 7;
                handler.sendMessage(msg);

            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int errType) {

            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> data, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * A non-numeric tid leaves pid at 0, and the delete request is still sent with 0.
     */
    public final void deletePost() {
        int pid = 0;
        try {
            pid = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        PaiApi api = RetrofitManager.getInstance().create(PaiApi.class);
        api.deletePai(pid).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Same success signal as deleteThread, so the handler's owner treats both deletes
                // alike.
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errType) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {
                // A non-success return shows the server's text; appending an empty string turns a
                // null text into the word null.
                Toast.makeText(context, data.getText()+"", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * On success stores the new favor flag on the given forum info, builds a FollowForumEvent from
     * its fid, name and logo, records the follow through MyApplication, posts the event on the app
     * bus, then toasts and sends what 7 with arg1 equal to isFavor.
     */
    public final void updateForumFavorite(final int isFavor, final InfoFlowForumExtEntity headForumInfo) {
        ForumApi api = RetrofitManager.getInstance().create(ForumApi.class);
        api.followForum(shareEntity.getTid(), isFavor).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                String toastText;
                // 0 means unfollow; any other value is stored as 1 and treated as a follow.
                if (isFavor == 0) {
                    headForumInfo.setIsfavor(0);
                    toastText = "取消收藏成功";
                } else {
                    headForumInfo.setIsfavor(1);
                    toastText = "收藏成功";
                }
                int fid = headForumInfo.getFid();
                String name = headForumInfo.getName();
                String logo = headForumInfo.getLogo();
                FollowForumEvent forumEvent = new FollowForumEvent();
                forumEvent.setFollow(isFavor);
                forumEvent.setFromAllPlat(shareEntity.isFromSourceByAllPlat());
                forumEvent.setFid(fid);
                forumEvent.setName(name);
                forumEvent.setLogo(logo);
                // The child platform index is attached only when the source is marked
                // all-platform; otherwise the event keeps its default.
                if (shareEntity.isFromSourceByAllPlat()) {
                    forumEvent.setChildPlatIndex(shareEntity.getChildPlatIndex());
                }
                // The app-level follow record is updated before the event is posted, so listeners
                // handling the event see the new state there.
                MyApplication.followForumPlate(fid + "", isFavor);
                MyApplication.getBus().post(forumEvent);
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = isFavor;
                msg.what = 7;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errType) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Shared by the collect, remark and report codes when no user is logged in.
     */
    private void openLoginPage() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holder for the single item layout; the icon is the only view that receives a click listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;
        public TextView newTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The layout contains two icon views; this hides icon_share and shows icon_share_cus,
            // which the bind cases use.
            itemView.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = itemView.findViewById(R.id.text_title);
            itemLayout = itemView.findViewById(R.id.ll_item);
            // Tag view shown or hidden per case; only code 5 can make it visible.
            newTag = itemView.findViewById(R.id.imv_new);
        }
    }

}
