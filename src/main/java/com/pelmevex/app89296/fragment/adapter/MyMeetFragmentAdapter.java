/*
 * Backs a RecyclerView of meet-record users followed by one footer row that shows the paging
 * state. The owner fills the list with resetData, which also sets meetType, or appends with
 * addData, and moves the footer through setFooterState; a retry tap on the footer is passed back
 * as a message on the Handler given to the constructor. Each user row binds avatar, VIP mark,
 * gender badge, age, height and education. Its action button opens chat, a payment confirmation or
 * a greeting dialog, depending on mode and meetType. deleteMeetRecord removes a row only after the
 * server reports success, with a lazily created progress dialog shown while the request runs.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.DatingHomeActivity;
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.entity.MeetRecordListUserEntity;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ViewUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import imageloader.ImageOptions;
import com.qianfanyun.base.util.ImageLoader;

import dialog.LoadingDialogFactory;
import account.UserManager;

import api.MeetService;
import callback.ApiCallback;
import settings.AppSettings;
import event.MeetRecordChangedEvent;
import network.RetrofitManager;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter {
    public static final String TAG = "MyMeetFragmentAdapter";
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    public static final int TYPE_ITEM = 1204;
    public static final int TYPE_FOOTER = 1203;
    // 当前加载状态：1103 加载中，1104 加载更多，1105 没有更多，1106 重试；默认为加载中
    public int footerState = 1103;
    public Context context;
    public Handler handler;
    public LayoutInflater inflater;
    /**
     * User rows in display order; adapter position N maps to items.get(N) for every position
     * except the last, which is the footer.
     */
    public List<MeetRecordListUserEntity> items;
    /**
     * Created on the first deleteMeetRecord call and reused by later calls.
     */
    public ProgressDialog progressDialog;
    public int mode;// 为 2 时按钮为发消息，否则为打招呼
    /**
     * Set only through resetData; 1 shows the online mark and last-login text and makes the mode-2
     * button open chat, while any other value hides both and makes that button show the payment
     * dialog.
     */
    public int meetType;
    /**
     * Badge corner radius, converted once from 15dp to pixels for this context's screen density.
     */
    public int cornerRadius;
    public Custom2btnDialog dialog;

    public MyMeetFragmentAdapter(Context context, Handler handler, int mode) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        items = new ArrayList<>();
        cornerRadius = DensityUtils.dp2px(this.context, 15.0f);
    }

    /**
     * Appends a page of users; a null page is ignored and the existing rows are kept.
     */
    public void addData(List<MeetRecordListUserEntity> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows a footer at position 0; with
        // 3 users the count is 4 and position 3 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 3 users, (3 + 1) == 4 picks position 3.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetItemViewHolder) {
            MeetItemViewHolder vHolder = (MeetItemViewHolder) holder;
            // The position is read during binding and captured as the final item used by the click
            // listeners below.
            final MeetRecordListUserEntity item = items.get(position);
            ImageLoader.INSTANCE.loadImage(vHolder.avatarView, item.getData().getAvatar(),
                    ImageOptions.builder()
                            .placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar).build());
            if (meetType == 1) {
                if (item.getData().is_online() == 1) {
                    vHolder.onlineLineView.setVisibility(View.VISIBLE);
                } else {
                    vHolder.onlineLineView.setVisibility(View.GONE);
                }
                // The last-login text is followed by the localized "online" suffix, and the line
                // is hidden when the server sends no value.
                if (TextUtils.isEmpty(item.getData().getLast_login())) {
                    vHolder.desText.setVisibility(View.GONE);
                } else {
                    vHolder.desText.setVisibility(View.VISIBLE);
                    vHolder.desText.setText(item.getData().getLast_login() + context.getString(R.string.online));
                }
            } else {
                vHolder.onlineLineView.setVisibility(View.GONE);
                vHolder.desText.setVisibility(View.GONE);
            }

            vHolder.nameText.setText(item.getData().getUsername());
            if (item.getData().is_vip() == 1) {
                vHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                vHolder.vipIcon.setVisibility(View.GONE);
            }
            if (item.getData().getGender() == 1) {
                // 1 为男，其余按女显示
                ViewUtils.setRoundBackground(vHolder.ageLayout, Color.parseColor("#3BC9FF"), cornerRadius);
                vHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                ViewUtils.setRoundBackground(vHolder.ageLayout, Color.parseColor("#FF6596"), cornerRadius);
                vHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }
            // Age, height and education are shown as given by the entity; height and education
            // lines collapse when empty.
            vHolder.ageText.setText(item.getData().getAge());
            if (TextUtils.isEmpty(item.getData().getHeight())) {
                vHolder.heightText.setVisibility(View.GONE);
            } else {
                vHolder.heightText.setVisibility(View.VISIBLE);
                vHolder.heightText.setText(item.getData().getHeight());
            }

            if (TextUtils.isEmpty(item.getData().getEducation())) {
                vHolder.educationText.setVisibility(View.GONE);
            } else {
                vHolder.educationText.setVisibility(View.VISIBLE);
                vHolder.educationText.setText(item.getData().getEducation());
            }

            // The button label depends only on mode, while its click action below also depends on
            // meetType.
            if (mode == 2) {

                vHolder.optionText.setText("发消息");


            } else {
                vHolder.optionText.setText("打招呼");
            }

            vHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every action on the button needs a logged-in user; otherwise the login
                    // screen opens and nothing else runs.
                    if (!UserManager.getInstance().isLogin()) {
                        IntentNavigator.startLoginActivity();
                        return;
                    }
                    if (mode == 2) {
                        if (meetType == 1) {
                            // 聊天
                            Intent chatIntent = new Intent(context, ChatActivity.class);
                            // The user id is sent to the chat screen as a string, built by
                            // appending an empty string to the getter's result.
                            chatIntent.putExtra("isShowMeetTips", true);
                            chatIntent.putExtra("uid", item.getData().getUser_id() + "");
                            chatIntent.putExtra("nickname", item.getData().getUsername());
                            chatIntent.putExtra("headimagename", item.getData().getAvatar());
                            context.startActivity(chatIntent);

                        } else {
                            // 付费
                            new ConfirmDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            }).show();
                        }

                    } else {
                        // 打招呼
                        showPaiHiDialog(item);
                    }
                }
            });

            // Tapping the row opens a profile: the dating home screen when the app setting's
            // dating home mode is 1, otherwise the personal home screen, which expects its id
            // under a different extra key.
            vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppSettings.getInstance().getDatingHomeMode() == 1) {
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        intent.putExtra("user_id", item.getData().getUser_id() + "");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", item.getData().getUser_id() + "");
                        context.startActivity(intent);
                    }
                }
            });


        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Shows exactly one of the four footer widgets for the current state; an unknown state
            // value leaves the views as they were last bound.
            switch (footerState) {
                case 1103:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    break;
                case 1104:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    break;
                case 1105:
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerHolder.retryText.setVisibility(View.GONE);
                    break;
                case 1106:
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.retryText.setVisibility(View.VISIBLE);
                    // The listener is attached only while in the retry state, and the tap is not
                    // handled here: message 1106 goes to the owner's Handler, which decides how to
                    // reload.
                    footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.sendEmptyMessage(1106);
                        }
                    });
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_ITEM:
                return new MeetItemViewHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
            default:
                // A view type outside the two constants is logged and yields a null holder.
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    public class MeetItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView onlineLineView;
        public TextView nameText;
        public ImageView vipIcon;
        public LinearLayout ageLayout;
        public ImageView sexIcon;
        public TextView ageText;
        public TextView heightText;
        public TextView educationText;
        public TextView optionText;
        public TextView desText;

        public MeetItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_item_meet);
            onlineLineView = itemView.findViewById(R.id.iv_line_item_meet);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexIcon = itemView.findViewById(R.id.iv_sex_item_meet);
            ageText = itemView.findViewById(R.id.tv_age_item_meet);
            heightText = itemView.findViewById(R.id.tv_height_item_meet);
            educationText = itemView.findViewById(R.id.tv_education_item_meet);
            optionText = itemView.findViewById(R.id.tv_option_item_meet);
            desText = itemView.findViewById(R.id.tv_des_my_meet);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public TextView noMoreText;
        public ProgressBar progressBar;
        public TextView retryText;
        public TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);

        }
    }

    /**
     * Sends the delete request for the record id and, on success, removes the row at the given
     * position; that position is the one the caller had when the request started, not one
     * recomputed after the response.
     */
    public final void deleteMeetRecord(int id, final int position) {
        // The dialog is built on first use and reused, so repeated deletes share one instance.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(context);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
        RetrofitManager.getInstance().create(MeetService.class).deleteMeet(id).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int ret) {
                // Failure and non-success responses only close the dialog; the row stays in the
                // list.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                // The removal and event posting are wrapped so that an exception here, such as a
                // position no longer in range, is printed instead of propagating out of the
                // callback.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    items.remove(position);
                    notifyDataSetChanged();
                    // Only in mode 1 is other code told, through the application event bus, that
                    // the meet records changed, with value 2 in the event.
                    if (mode == 1) {
                        MyApplication.getBus().post(new MeetRecordChangedEvent(2));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebinds only the footer row, so the user rows are not redrawn when the paging state changes.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * meetType is updated before the null check, so a null list still changes how existing rows
     * bind on their next redraw, though the rows themselves are kept.
     */
    public void resetData(List<MeetRecordListUserEntity> datas, int meetType) {
        this.meetType = meetType;
        if (datas == null) {
            return;
        }
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Fetches the greeting list for the user, whose id string is parsed with Integer.parseInt, and
     * opens the greeting dialog when the list has entries.
     */
    public final void showPaiHiDialog(MeetRecordListUserEntity item) {
        DatingHiUtil.INSTANCE.loadHiList(Integer.parseInt(item.getData().getUser_id()), new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> list, Integer ret) {
                // A ret other than 0 does nothing here; with ret 0 but an empty or null list, the
                // server's text is shown as a toast.
                if (ret == 0) {
                    if (list.getData() != null && list.getData().size() > 0) {
                        SayHiDialog sayHiDialog = new SayHiDialog(context, "MyMeetActivity");
                        // The VIP flag passed to the dialog is true only when is_vip() equals 1.
                        sayHiDialog.showHiList(Integer.parseInt(item.getData().getUser_id()), list.getData(), item.getData().getAvatar(), item.getData().getUsername(), item.getData().is_vip() == 1 ? true : false);
                    } else {
                        Toast.makeText(context, "" + list.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });

    }

}
