/*
 * Shows a bottom reply dialog for an info-flow post. A caller passes the post, an optional reply
 * index and the list adapter to showReplyDialog or showReplyDialogAt, which store the target and
 * add the fragment. onCreateView binds the views, registers with the application bus and starts a
 * location request. The text watcher enables sending and opens the contact picker on a typed '@',
 * and the chosen contact comes back through onEvent as a mention. A successful send prepends a
 * local reply to the post, refreshes the adapter and dismisses, and the bus registration is undone
 * in onDestroyView.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.BaiduEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.event.ClearReplyEvent;
import com.pelmevex.app89296.event.ContactSelectEvent;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.util.DeviceInfo;
import com.pelmevex.app89296.util.LocationHelper;
import com.pelmevex.app89296.util.LogUtil;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelmevex.app89296.activity.Forum.adapter.EmojiPagerAdapter;

public class PaiReplyView extends DialogFragment {

    @BindView(R.id.et_input)
    PasteEditText etInput;
    @BindView(R.id.cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.ll_reply_root)
    LinearLayout llReplyRoot;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.ll_emoji_root)
    LinearLayout llEmojiRoot;
    @BindView(R.id.imv_at)
    ImageView imvAt;

    EmojiPagerAdapter emojiAdapter;

    private InfoFlowPaiEntity paiEntity;
    /**
     * paiId, replyId and replyToUserId stay 0 until showReplyDialogAt sets them. replyId 0 means a
     * reply to the post itself rather than to one of its replies, which onResume and
     * handleReplySuccess both test.
     */
    private int paiId = 0;
    private int replyId = 0;
    private int replyToUserId = 0;
    private String replyToNickname = "";
    /**
     * onCreateDialog clears this when the input holds just "@", so the next text change does not
     * reopen the contact picker. onTextChanged sets it back to true after skipping that one
     * change.
     */
    private boolean atTriggerEnabled = true;
    private RecyclerView.Adapter recyclerAdapter;
    private IBinder windowToken;
    /**
     * These stay null until a GPS or network location arrives; sendReply passes them through
     * String.valueOf, which gives the text "null" for a null Double.
     */
    private Double latitude;
    private Double longitude;
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Bound to the looper of the thread that constructs the fragment. It delays showKeyboardTask
     * so the keyboard is requested after the dialog window exists.
     */
    private android.os.Handler handler = new android.os.Handler();
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };
    private EntityLoader<SimpleReplyEntity> replyRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reply_view, container, false);

        ButterKnife.bind(this, rootView);

        // This registration is matched by the unregister call in onDestroyView.
        MyApplication.getBus().register(this);
        replyRequest = new EntityLoader<>();
        // setupViews uses the bound fields, so it must come after ButterKnife.bind.
        setupViews();

        LogUtil.log("onCreateView input=======>" + etInput.getText().toString());
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(true);

        // onCreateDialog runs before onCreateView, so etInput is non-null here only when the
        // fields still hold views bound by an earlier onCreateView on this instance.
        if (etInput != null) {
            if ("@".equals(etInput.getText().toString())) {
                atTriggerEnabled = false;
            } else {
                atTriggerEnabled = true;
            }
        }

        return dialog;
    }

    private void setupViews() {
        emojiAdapter = new EmojiPagerAdapter(getChildFragmentManager(), etInput);
        emojiViewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emojiViewpager);

        setupListeners();

        // Location starts as soon as the views are built, so coordinates can be ready by the time
        // a reply is sent.
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(getContext());
        requestLocation();
    }


    private void setupListeners() {
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The emoji panel and the soft keyboard are kept apart: checking shows the panel
                // and hides the keyboard, and unchecking reverses both.
                if (isChecked) {
                    llEmojiRoot.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    llEmojiRoot.setVisibility(View.GONE);
                    showKeyboard();
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = etInput.getText().toString();
                if (!StringUtil.isEmpty(inputStr)) {
                    // Disabling before sending stops a second tap from posting twice; onError and
                    // handleReplySuccess turn the button back on.
                    btnSend.setEnabled(false);
                    hideKeyboard();
                    sendReply();
                } else {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button's colour, background and enabled state follow whether the field
                // has text, so clearing the field disables it again.
                if (!StringUtil.isEmpty(etInput.getText().toString())) {
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        btnSend.setBackgroundResource(R.drawable.shape_can_send_btn);
                        btnSend.setEnabled(true);
                    }
                } else {
                    if (btnSend != null) {
                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        btnSend.setEnabled(false);
                        btnSend.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    }
                }
                 String input = s.toString();
                if (atTriggerEnabled) {
                    // Example: with "hi" and the cursor at the end, typing '@' gives start 2,
                    // count 1 and s "hi@", so charAt(2) is '@' and the picker opens. Pasting
                    // "@bob" has count 4 and does not open it.
                    if (!StringUtil.isEmpty(input)) {
                        // a single '@' typed at the cursor opens the contact picker
                        if (start >= 0 && start < etInput.getText().length() && input.charAt(start) == '@' && count == 1) {
                            // The class name is passed as the target, and onEvent compares it to
                            // recognise a selection meant for this view.
                            ChatNavigator.startContactSelect(getContext(), PaiReplyView.this.getClass().getName());
                        }
                    }

                } else {
                    // When the trigger is off, this change is skipped and the trigger is re-armed
                    // for the next one.
                    atTriggerEnabled = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard and gaining it shows it; both calls do nothing
                // while the input has no window token.
                if (!hasFocus) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
            }
        });

        imvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The @ icon opens the same picker without a typed '@', so onEvent then finds no
                // '@' before the cursor to delete.
                ChatNavigator.startContactSelect(getContext(), PaiReplyView.this.getClass().getName());
            }
        });
    }

    private void requestLocation() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    // Only GPS and network results, read through getErrorCode and compared with
                    // the BDLocation type constants, replace the coordinates. Any other code keeps
                    // the previous values, which are null at first.
                    if (baiduEntity.getErrorCode() == BDLocation.TypeGpsLocation || baiduEntity.getErrorCode() == BDLocation.TypeNetWorkLocation) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog window to the full screen width while keeping its current height,
        // anchors it to the bottom and gives it an opaque black background.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));

        // Both this call and the delayed task do nothing until etInput has a window token, so
        // either one may be the call that raises the keyboard.
        showKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The hint names the replied-to user when a reply index was given, and the post's author
        // otherwise.
        if (replyId == 0) {
            etInput.setHint("回复楼主");
        } else {
            etInput.setHint("回复" + replyToNickname);
        }
    }

    public void showReplyDialog(FragmentManager fm, InfoFlowPaiEntity paiEntity, IBinder windowToken, RecyclerView.Adapter adapter) {
        // Index -1 selects a reply to the post itself.
        showReplyDialogAt(fm, paiEntity, -1, windowToken, adapter);
    }

    /**
     * index is -1 or a valid position in paiEntity.getReplies(). With -1 the reply fields return
     * to 0, as they also do in resetReplyState after a successful send.
     */
    public void showReplyDialogAt(FragmentManager fm, InfoFlowPaiEntity paiEntity, int index, IBinder windowToken, RecyclerView.Adapter adapter) {
        this.paiEntity = paiEntity;
        this.paiId = paiEntity.getId();

        if (index != -1) {
            this.replyId = paiEntity.getReplies().get(index).getId();
            this.replyToNickname = paiEntity.getReplies().get(index).getNickname();
            this.replyToUserId = paiEntity.getReplies().get(index).getReply_user_id();
        } else {
            this.replyId = 0;
            this.replyToNickname = "";
            this.replyToUserId = 0;
        }

        this.windowToken = windowToken;
        this.recyclerAdapter = adapter;
        // The fields above change even when the fragment is already added, so an open dialog
        // switches to the new target. The transaction and the keyboard task run only when the
        // fragment is not yet added.
        if (!isAdded()) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(this, "dialogFragmnet");
            // commitAllowingStateLoss lets the add go ahead after the host has saved its state
            // instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
            // The keyboard is requested 200 ms later, leaving time for the commit to create the
            // dialog window that showKeyboard needs.
            handler.postDelayed(showKeyboardTask, 200);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void hideKeyboard() {

        // This needs the input's window token; before the view is attached, or after it is gone,
        // it does nothing.
        if (etInput != null && etInput.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }

    }

    private void showKeyboard() {
        if (etInput != null && etInput.getWindowToken() != null) {
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, 0);
        }
    }

    private void sendReply() {
        // The spinner is shown in onBefore and dismissed in onAfter, so it covers the request.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在发送回复");

        // Sends the post id, the replied-to id (0 for the post), the text from getAbbContent and
        // etInput.getAtUid(), along with the coordinates and device and network details. The
        // literals 2 and "320" are passed as given.
        replyRequest.postReply(paiId,
                replyId,
                etInput.getAbbContent(),
                2,
                String.valueOf(latitude),
                String.valueOf(longitude),
                DeviceInfo.getDeviceModel(),
                DeviceInfo.getSystemVersion(),
                MyApplication.getNetworkName(),
                "320",
                etInput.getAtUid(),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // handleReplySuccess does all of the result handling, including the ret
                        // check.
                        handleReplySuccess((SimpleReplyEntity) response);
                    }

                    @Override
                    public void onBefore(okhttp3.Request request) {
                        super.onBefore(request);

                        try {
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();

                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(okhttp3.Request request, Exception e, int id) {
                        try {
                            // On failure the user is told, the spinner is closed and the send
                            // button is turned back on, so the same text can be sent again.
                            Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            btnSend.setEnabled(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    public void handleReplySuccess(SimpleReplyEntity replyEntity) {
                        super.onSuccess(replyEntity);
                        try {
                            if (replyEntity.getRet() == 0) {//回复成功
                                if (MyApplication.getInstance().getHasaffair() == 0) {//说明未开启审核
                                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                                }

                                // The local reply is built from the field's current text and the
                                // logged-in user, so this must run before dismiss and
                                // resetReplyState. Only a reply to a reply carries the target
                                // nickname and user id.
                                InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();
                                UserDataEntity userDataEntity = UserManager.getInstance().getUserData();
                                reply.setContent(etInput.getAbbContent());
                                if (replyId == 0) {//直接回帖
                                    reply.setNickname(userDataEntity.getUsername());
                                } else {//回复评论
                                    reply.setNickname(userDataEntity.getUsername());
                                    reply.setReply_nickname(replyToNickname);
                                    reply.setReply_user_id(replyToUserId);
                                }
                                // The id the server returns in the response becomes the local
                                // reply's id.
                                reply.setId(replyEntity.getData().getId());

                                reply.setUser_id(UserManager.getInstance().getUserId());

                                // Inserting at index 0 puts the new reply first in the list the
                                // adapter shows, and the count is raised by one to match.
                                paiEntity.getReplies().add(0, reply);
                                paiEntity.setReply_num(paiEntity.getReply_num() + 1);
                                recyclerAdapter.notifyDataSetChanged();
                                dismiss();
                                resetReplyState();
                            }

                            // This is reached for any ret, so a rejected reply leaves the dialog
                            // open with sending turned back on.
                            btnSend.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onEvent(ContactSelectEvent.AtReplyEvent event) {

        // Handled only when this class's full name ends with the event's target name, as it does
        // for the name passed to startContactSelect.
        if (this.getClass().getName().endsWith(event.getTargetName())) {

            AtInputObject object = new AtInputObject();
            // This is the position just before the cursor, where the '@' that opened the picker
            // sits. Example: "hi@" with the cursor at 3 gives 2, the '@' is deleted to leave "hi",
            // and the mention object is then added.
            int cusorPos = etInput.getSelectionStart() - 1;

            String target = etInput.getText().toString();

            // drop the '@' that was typed to open the contact picker
            if (cusorPos >= 0 && cusorPos < target.length()) {
                if (target.charAt(cusorPos) == '@') {
                    etInput.getText().delete(cusorPos, cusorPos + 1);
                }

            }

            object.setSymbol("@");
            object.setNickname(event.getContact().getNickname());
            object.setUserId(event.getContact().getUser_id());
            etInput.setObject(object);

            // The keyboard comes back after the picker closes, and the emoji panel is hidden so
            // the two do not show together.
            handler.postDelayed(showKeyboardTask, 200);

            llEmojiRoot.setVisibility(View.GONE);

        }
    }

    public void onEvent(ClearReplyEvent event) {
        // A cleared reply restores the same state as a finished mention: the keyboard is requested
        // after 200 ms and the emoji panel is hidden.
        handler.postDelayed(showKeyboardTask, 200);
        llEmojiRoot.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        LogUtil.logTag("replyView", "onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        LogUtil.logTag("replyView", "onPause");
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Removing the pending task first stops a delayed showKeyboard from running on a destroyed
        // fragment.
        handler.removeCallbacks(showKeyboardTask);
        super.onDestroy();

        hideKeyboard();
        LogUtil.logTag("replyView", "onDestory");
        // onDestroyView may already have stopped and nulled the client; the null check keeps the
        // stop from running twice.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.logTag("replyView", "onDismiss");
        super.onDismiss(dialog);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.logTag("replyView", "onCancel");
        super.onCancel(dialog);
    }

    @Override
    public void onDetach() {
        LogUtil.logTag("replyView", "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        LogUtil.logTag("replyView", "onDestoryView");
        super.onDestroyView();

        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        // Matches the register call in onCreateView.
        MyApplication.getBus().unregister(this);
    }

    /**
     * replyToUserId is left as it is; showReplyDialogAt sets all four fields again before the next
     * showing.
     */
    private void resetReplyState() {
        replyId = 0;
        paiId = 0;
        replyToNickname = "";
    }
}
