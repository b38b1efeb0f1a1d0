/*
 * Runs the screen where a signed-in user edits a dating profile: it loads the profile with
 * getMakeFriendsInfo, writes each value into both a view and the working copy editInfo, then
 * snapshots editInfo into savedInfo so hasChanges can compare the two. Edits come back through
 * clicks, the photo picker and ItemSelectEvent posts on the app bus; each numbered event type
 * updates one view and the matching editInfo field. Saving runs validateAndSave, then an optional
 * avatar upload through UpLoadService whose UploadAvatarEvent resumes the flow, then
 * uploadPendingPhotos, a polling loop on handler message 1 in checkPhotosAndSave, and finally
 * submitEdits. photoList backs the photo row and, when present, keeps an add tile whose url is
 * CONST_ADD at index 0.
 */
package com.pelmevex.app89296.activity.My;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.adapter.PhotosAdapter;
import com.pelmevex.app89296.activity.adapter.TagsAdapter;
import com.pelmevex.app89296.activity.helper.MyItemTouchCallback;
import com.pelmevex.app89296.activity.helper.OnRecyclerItemClickListener;
import com.pelmevex.app89296.entity.my.BasicInfoEntity;
import com.pelmevex.app89296.js.system.SystemCookieUtil;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.KeyboardUtil;
import com.pelmevex.app89296.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.dialog.PickerDialog;
import com.pelmevex.app89296.wedgit.ListChoiceDialog;
import com.pelmevex.app89296.wedgit.OptionsDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.CameraConfig;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.pai.PaiFriendRefreshEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageLoader;
import com.pelmevex.app89296.util.PermissionUtil;
import com.qianfanyun.base.util.MediaUtil;
import com.pelmevex.app89296.api.ApiRequest;
import com.qianfanyun.base.util.LoginCheckUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.ThreadUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.UrlUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.qianfanyun.base.util.ViewUtils;

import dialog.LoadingDialogFactory;
import dialogs.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import account.UserManager;
import api.AccountApi;
import avatarevents.AvatarUpdatedEvent;
import avatarevents.UploadAvatarEvent;
import cache.DataCache;
import callback.ApiCallback;
import callback.StringCallback;
import config.ConfigManager;
import constants.AppConstants;
import db.DbManager;
import event.ItemSelectEvent;
import image.ImageCompressUtils;
import image.ImageFormatUtils;
import image.ImageUtils;
import com.pelmevex.app89296.callback.AppPaths;
import settings.AppSettings;
import time.DateUtils;

import okhttp3.Request;

import network.RetrofitManager;

import picker.PhotoPicker;
import picker.PhotoResultListener;

import retrofit2.Call;

import userevents.ProfileRefreshEvent;
import userevents.ProfileUpdateEvent;
import userevents.UserChangeEvent;

public class EditPersonInfoActivity extends BaseActivity implements MyItemTouchCallback.OnDragFinishListener {

    /**
     * Account record from UserManager, refreshed by bindLocalUser. The load falls back to its
     * gender, avatar and username, and pickBirthday restores its birthday when a picked date is
     * rejected.
     */
    public UserDataEntity userData;
    /**
     * Profile returned by the last successful load, null before it. onClick checks it for null,
     * while validateAndSave and submitEdits read getOpen_meet_app directly, so those two need a
     * completed load.
     */
    public MakeFriendsData friendsData;
    /**
     * editInfo is the working copy that submitEdits sends. savedInfo is the baseline that
     * snapshotEditInfo takes after a load. hasChanges and submitEdits decide what changed by
     * comparing the two.
     */
    public EditInfoEntity editInfo, savedInfo;

    @BindView(R.id.lab_tags) RecyclerView lab_tags;
    /**
     * Shows at most ten tags, because both the load and onResume cut the list to its first ten.
     */
    public TagsAdapter tagsAdapter;

    @BindView(R.id.img_head) ImageView img_head;
    @BindView(R.id.tv_constellation) TextView tv_constellation;

    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_name) TextView tv_name;

    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.ll_set_header) LinearLayout ll_set_header;

    @BindView(R.id.tv_settlements) TextView tv_settlements;
    @BindView(R.id.tv_stature) TextView tv_stature;
    @BindView(R.id.tv_weight) TextView tv_weight;
    @BindView(R.id.tv_education) TextView tv_education;
    @BindView(R.id.tv_profession) TextView tv_profession;
    @BindView(R.id.tv_income) TextView tv_income;
    @BindView(R.id.tv_addr) TextView tv_addr;
    @BindView(R.id.tv_car) TextView tv_car;
    @BindView(R.id.tv_feeling) TextView tv_feeling;
    @BindView(R.id.tv_hope) TextView tv_hope;
    @BindView(R.id.tv_description_content) TextView tv_description_content;
    @BindView(R.id.iv_dec_status) ImageView iv_dec_status;

    @BindView(R.id.tv_audio) TextView tv_audio;
    @BindView(R.id.iv_video_status) ImageView iv_video_status;
    @BindView(R.id.tv_bakinfo) EditText tv_bakinfo;
    @BindView(R.id.tv_label) TextView tv_label;

    @BindView(R.id.tv_fage) TextView tv_fage;
    @BindView(R.id.tv_fheight) TextView tv_fheight;
    @BindView(R.id.tv_fincome) TextView tv_fincome;

    @BindView(R.id.rl_photo_tips) FrameLayout rl_photo_tips;
    @BindView(R.id.view_percent) View view_percent;
    @BindView(R.id.tv_value_profile_percent) TextView tv_value_profile_percent;

    @BindView(R.id.tv_commit) TextView tv_commit;
    @BindView(R.id.tv_commit1) TextView tv_commit1;

    public PickerDialog pickerDialog;
    /**
     * Rebuilt on each call to showArrayPicker or showOptionPicker. The type code given to the
     * dialog matches the case number that onEvent(ItemSelectEvent) uses for the same field, for
     * example 3 for education.
     */
    public ListChoiceDialog arrayPickerDialog;
    public OptionsDialog optionPickerDialog;
    public String[] statureOptions, weightOptions, educationOptions,
            professionOptions, incomeOptions, houseOptions,
            carOptions, feelingOptions;

    /**
     * Entries behind the photo row: the add tile, server photos marked type 1 and local picks
     * marked type 0. Every mutation is followed either by a notify call on photosAdapter or by
     * handler message 4, which redraws the row.
     */
    public List<PhotoInfoEntity> photoList;
    public PhotosAdapter photosAdapter;

    @BindView(R.id.rv_content) RecyclerView rv_content;
    @BindView(R.id.tv_preview_ablum) TextView tvPreview;
    @BindView(R.id.sv_con) ScrollView scrollView;

    @BindView(R.id.ll_save) LinearLayout ll_save;
    @BindView(R.id.rl_finish) RelativeLayout rl_finish;
    @BindView(R.id.rl_root) RelativeLayout rootView;
    @BindView(R.id.tv_title) TextView tvTitle;

    @BindView(R.id.rl_gender) RelativeLayout rl_gender;
    @BindView(R.id.rl_birthday) RelativeLayout rl_birthday;
    @BindView(R.id.rl_settlements) RelativeLayout rl_settlements;
    @BindView(R.id.rl_stature) RelativeLayout rl_stature;
    @BindView(R.id.rl_weight) RelativeLayout rl_weight;
    @BindView(R.id.rl_education) RelativeLayout rl_education;
    @BindView(R.id.rl_profession) RelativeLayout rl_profession;
    @BindView(R.id.rl_income) RelativeLayout rl_income;
    @BindView(R.id.rl_addr) RelativeLayout rl_addr;
    @BindView(R.id.rl_car) RelativeLayout rl_car;
    @BindView(R.id.rl_feeling) RelativeLayout rl_feeling;
    @BindView(R.id.rl_hope) RelativeLayout rl_hope;
    @BindView(R.id.rl_friends_age) RelativeLayout rl_friends_age;
    @BindView(R.id.rl_income_friends) RelativeLayout rl_income_friends;
    @BindView(R.id.rl_friends_height) RelativeLayout rl_friends_height;
    @BindView(R.id.rl_declaration) RelativeLayout rl_declaration;

    @BindView(R.id.fl_sync_avatar) FrameLayout fl_sync_avatar;
    @BindView(R.id.iv_sync_select) ImageView iv_sync_select;
    @BindView(R.id.iv_sync_unselect) ImageView iv_sync_unselect;
    @BindView(R.id.tv_check_text) TextView tv_check_text;

    /**
     * Sends the final saveMakeFriendsInfo call in submitEdits.
     */
    public ApiRequest<PhotoBackEntity> photoBackRequest;
    /**
     * Calls the avatar API once UpLoadService reports a type_edit result.
     */
    public ApiRequest<ResultUploadAvatarEntity> avatarRequest;
    /**
     * Collects the ids of deleted server photos as "id," pieces for photo_del_ids, so deleting ids
     * 12 and 40 gives "12,40,". It is created once in initView and never reset, so it spans the
     * whole visit.
     */
    public StringBuilder deletedPhotoIds;

    /**
     * Url value that marks the add tile. The code tells that tile from real photos only by this
     * string, so no real photo url may equal it.
     */
    public final static String CONST_ADD = "ADD";

    /**
     * Filled after a successful save with either one video or up to nine images from the server
     * reply. It is handed to the publisher when the user chooses to share.
     */
    public List<FileEntity> selectedFiles;

    /**
     * Non-cancelable spinner shown from validateAndSave until the save ends. The failure branches
     * of the avatar, photo and submit stages dismiss it.
     */
    public ProgressDialog progressDialog;

    /**
     * Read in initView from the "type" extra (default 0), or from the entertype query parameter of
     * a VIEW link (2 when that parameter is empty). After a successful save, values 1, 2 and 3
     * close the screen and 0 leaves it open.
     */
    public int enterType;
    public final static int REQUEST_CODE_OPEN_CAMERA = 1401;
    public boolean isFirstLoad = false;

    /**
     * 1 when the sync-avatar box is ticked, else 0, and mirrored into editInfo.sync_avatar. With
     * open_meet_app 0 and value 1, validateAndSave first makes the first photo the account avatar.
     */
    public int syncAvatarState;
    /**
     * Nickname suggestions from the load, passed to EditDatingNameActivity when open_meet_app is
     * 1.
     */
    public List<String> nicknameRecommends;
    /**
     * Per-field visibility flags taken from list_visible and applied by applyUserInfoVisibility.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;

    /**
     * The photo list most recently received: the server photos at load, or the reordered list from
     * ItemSelectEvent type 13.
     */
    public List<PhotoInfoEntity> pendingPhotos;
    public int pageIndex = 1;
    /**
     * Photo limit for the add tile: 24 for a meet VIP or after RewardSuccessEvent, otherwise 12.
     * The click handler subtracts the photos shown, so with a limit of 12 and 9 photos the picker
     * may return 3 more.
     */
    public int maxPhotoCount = 24;
    public boolean isPickingPhoto = false;
    /**
     * When true, a successful save posts PaiFriendRefreshEvent once and then clears the flag. A
     * VIEW link defaults it to true and a plain intent to false.
     */
    public boolean needRefreshPai;
    /**
     * The last entry of all_photos that has a video url in the save reply; it is the source of the
     * video shared to the publisher.
     */
    public PhotoBackData uploadedVideo;
    public String videoSuffix;
    public String videoPath = null;
    public String coverPath;
    /**
     * Photos the dating-avatar chooser may offer. The load fills it with server photos whose
     * status is neither 0 nor 2, that carry no video url and that are not local videos. Photos
     * added later are left out until the next load.
     */
    public List<PhotoInfoEntity> meetPhotos = new ArrayList<>();
    public String pendingTag;
    /**
     * Option lists from list_options, keyed by name. The load iterates the entries for gender,
     * education, job, income, house, car, marital_status, want_gender, want_age, want_height and
     * want_income. If one of these keys is missing from the reply, get returns null and the loop
     * throws. The catch in onSuc then stops filling the form at that point.
     */
    public Map<String, List<MakeFriendsData.OptionsEntity>> optionsByName = new HashMap<>();
    /**
     * Tag backgrounds cycle by index modulo 4, so the fifth tag (index 4) reuses the first entry.
     * Keep this array and labelColorIds the same length, because both are indexed with the same
     * modulo.
     */
    public final static int[] labelDrawableIds = {
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b,
    };
    /**
     * Text colours, paired by index with labelDrawableIds.
     */
    public final static int[] labelColorIds = {
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b,
    };

    /**
     * Handler that is also given to PhotosAdapter. Message 1 re-runs checkPhotosAndSave, message 3
     * swaps a tile's local path for its compressed video, message 4 trims and redraws the row
     * after new picks, and message 2 does nothing. It is built with the no-argument constructor,
     * so it uses the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 comes from checkPhotosAndSave itself with no delay, so the check runs
            // again on each pass of the looper until the uploads have filled in every key.
            if (msg.what == 1) {
                checkPhotosAndSave();
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {//压缩视频完成
                String path = msg.getData().getString("COMPRESS_VIDEO_PATH");
                String videoName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                //找到压缩视频所对应的原数据
                int videoIndex = -1;
                // Only local entries (type 0) other than the add tile can match. Each tile's file
                // name is taken after the last "/", ".mp4" is swapped for videoSuffix when it is set, and the
                // result is compared with the compressed name. The first match takes the new path
                // and the real video size, and only that tile is redrawn.
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity item = photoList.get(i);
                    String itemURL = item.getUrl();
                    String localUrl = item.getLoaclUrl();
                    if (item.getType() == 0) {
                        if (!CONST_ADD.equals(itemURL)) {
                            String fileName = localUrl.substring(localUrl.lastIndexOf("/") + 1);
                            if (videoSuffix != null) {
                                fileName = fileName.replace(".mp4", videoSuffix);
                            }
                            if (fileName.equals(videoName)) {
                                item.setLoaclUrl(path);
                                Pair<Integer, Integer> videoWidthAndHeight = VideoUtils.getVideoSize(path);
                                item.setWidth(videoWidthAndHeight.first);
                                item.setHeight(videoWidthAndHeight.second);
                                videoIndex = i;
                                break;
                            }
                        }
                    }
                }
                if (videoIndex != -1) {
                    photosAdapter.notifyItemChanged(videoIndex);
                }
            } else if (msg.what == 4) {
                // Only one entry is removed per message. Example: 20 photos plus the add tile with
                // a limit of 24 gives canAdd 4; picking 4 makes 25 entries, so index 0, the add
                // tile, is dropped and 24 photos remain with no add tile.
                if (photoList.size() > 24) {
                    photoList.remove(0);
                }
                // The sync-avatar header row is shown only while open_meet_app is 0, the mode in
                // which the account avatar and user name are used. After a failed load there is no
                // profile, and the row stays as onFail left it.
                if (friendsData != null && friendsData.getOpen_meet_app() == 0) {
                    ll_set_header.setVisibility(View.VISIBLE);
                }
                photosAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Opens the birthday picker for a signed-in user. The row is made unclickable first so a
     * second tap cannot open another dialog. showDatePicker's dismiss listener, or a parse failure
     * in showBirthdayPicker, makes the row clickable again.
     */
    public final void pickBirthday() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        rl_birthday.setClickable(false);
        showBirthdayPicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Acts only while the DatePicker is on screen; otherwise the callback changes
                // nothing.
                if (datePicker.isShown()) {
                    try {
                        // Builds "yyyy/MM/dd" with zero padding and a 1-based month. Year 1990,
                        // picker month 2 and day 5 give "1990/03/05".
                        String dateStr = year + "/";
                        if (month + 1 < 10) {
                            dateStr += "0" + (month + 1) + "/";
                        } else {
                            dateStr += (month + 1) + "/";
                        }
                        if (day < 10) {
                            dateStr += "0" + day;
                        } else {
                            dateStr += day;
                        }
                        int currentYear = DateUtils.getCurrentYear();
                        // Age is judged by the difference in years alone. A year 17 below the
                        // current one is rejected even if that birthday has already passed, and a
                        // year 18 below is accepted even if it has not. When a rejected date meets
                        // an empty account birthday, the label, editInfo and toast are all left
                        // unchanged.
                        if (currentYear - year < 18) {
                            if (!StringUtil.isEmpty(userData.getBirthday())) {//如果存在，反选上次的
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));//计算星座
                                String tempStr = userData.getBirthday().replace("-", "/");//默认日期格式为yyyy/MM/dd
                                editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(tempStr)));
                                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                            }
                        } else if (currentYear - year > 100) {
                            if (!StringUtil.isEmpty(userData.getBirthday())) {//如果存在，反选上次的
                                tv_birthday.setText(userData.getBirthday());
                                tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));//计算星座
                                String tempStr = userData.getBirthday().replace("-", "/");//默认日期格式为yyyy/MM/dd
                                editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(tempStr)));
                                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            tv_birthday.setText(dateStr);
                            tv_constellation.setText(DateUtils.getConstellation(dateStr));//计算星座
                            editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(dateStr)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Seeds the picker from the birthday label. A "T" suffix is dropped and an empty label becomes
     * today as "yyyy-MM-dd". Fields are cut at fixed positions (year 0-4, month 5-7, day 8-10), so
     * both "-" and "/" separators work when the date is zero-padded. The 1-based month is turned
     * back into the picker's 0-based one.
     */
    private void showBirthdayPicker(DatePickerDialog.OnDateSetListener listener) {
        String birthdayStr = tv_birthday.getText().toString();
        try {
            birthdayStr = stripTimeSuffix(birthdayStr);
            if (TextUtils.isEmpty(birthdayStr)) {
                birthdayStr = formatDate(new Date());
            }
            int year, month, day;
            String yearStr = "";
            String monthStr = "";
            String dayStr = "";
            try {
                // A label shorter than four characters, such as the three-character placeholder
                // text, throws here and is replaced by today's date in "yyyy/MM/dd".
                yearStr = birthdayStr.substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
                birthdayStr = DateUtils.getCurrentDate("yyyy/MM/dd");
                yearStr = birthdayStr.substring(0, 4);
            }

            if (yearStr.equals("1970")) {
                //年份为1970时默认取当前年份减23
                int lastYear = DateUtils.getCurrentYear();
                lastYear -= 23;
                yearStr = lastYear + "";
            }
            // A label of four or more characters that is not in the padded layout throws here or
            // in parseInt. The outer catch then makes the row clickable again, and no picker
            // opens.
            monthStr = birthdayStr.substring(5, 7);
            dayStr = birthdayStr.substring(8, 10);
            year = Integer.parseInt(yearStr);
            month = Integer.parseInt(monthStr);
            day = Integer.parseInt(dayStr);
            showDatePicker(listener, year, month - 1, day);
        } catch (Exception e) {
            e.printStackTrace();
            rl_birthday.setClickable(true);
        }
    }

    /**
     * Keeps the part before the first "T", so "1995-07-14T08:00:00" becomes "1995-07-14". Text
     * without a "T" is returned as it is.
     */
    private static String stripTimeSuffix(String date) {
        try {
            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats with the default locale and time zone. The empty string returned on failure leads
     * showBirthdayPicker into its substring fallback.
     */
    private static String formatDate(Date date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener callBack, int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, callBack, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());//最大时间为当前时间
        // Runs both when a date is chosen and when the dialog is cancelled, so the row that
        // pickBirthday made unclickable is always re-enabled when the dialog closes.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_birthday.setClickable(true);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Runs after ButterKnife.bind in init, because it touches bound views. It also runs before
     * setListener and the load, which need editInfo, photoList and photosAdapter to exist.
     */
    private void initView() {

        Resources resources = mContext.getResources();
        statureOptions = resources.getStringArray(R.array.stature);
        weightOptions = resources.getStringArray(R.array.weight);
        educationOptions = resources.getStringArray(R.array.education);
        professionOptions = resources.getStringArray(R.array.profession);
        incomeOptions = resources.getStringArray(R.array.income);
        houseOptions = resources.getStringArray(R.array.house);
        carOptions = resources.getStringArray(R.array.car);
        feelingOptions = resources.getStringArray(R.array.feeling);

        //通过链接进入时从Uri读取参数
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A link whose entertype is not a number throws in parseInt. The catch leaves
                // enterType at 0, while needRefreshPai has already been read.
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String type = uri.getQueryParameter("entertype");
                        needRefreshPai = uri.getBooleanQueryParameter("refresh", true);

                        if (!TextUtils.isEmpty(type)) {
                            enterType = Integer.parseInt(type);
                        } else {
                            enterType = 2;
                        }

                    }
                } else {
                    enterType = intent.getIntExtra("type", 0);
                    needRefreshPai = intent.getBooleanExtra("refresh", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtils.debug("enterType-->" + enterType + "  isNeedToRefreshPaiFrend-->" + needRefreshPai);
        deletedPhotoIds = new StringBuilder();
        pickerDialog = new PickerDialog(this);

        editInfo = new EditInfoEntity();
        savedInfo = new EditInfoEntity();

        // The row starts with only the add tile until the load replaces it.
        photoList = new ArrayList<>();
        PhotoInfoEntity photoEntity = new PhotoInfoEntity();
        photoEntity.setUrl(CONST_ADD);
        photoList.add(0, photoEntity);
        int width = getResources().getDisplayMetrics().widthPixels;

        // The adapter receives the screen width in pixels and this activity's handler.
        photosAdapter = new PhotosAdapter(R.layout.item_photos, width, photoList, handler);
        rv_content.setAdapter(photosAdapter);
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoBackRequest = new ApiRequest<>();
        avatarRequest = new ApiRequest<>();

        selectedFiles = new ArrayList<>();
        setUniversalTitle(tvTitle);
        ViewUtils.setRoundBackground(rl_photo_tips, Color.parseColor("#E5E5E5"), DensityUtils.dp2px(mContext, 6.0f));
        tagsAdapter = new TagsAdapter(mContext);
        lab_tags.setAdapter(tagsAdapter);
        lab_tags.setLayoutManager(new AutoLineFeedLayoutManager());
    }

    /**
     * Does nothing for a null or empty list, for example before list_options has been loaded, so a
     * tap on the row is ignored.
     */
    public final void showOptionPicker(List<MakeFriendsData.OptionsEntity> optionsEntities, int type) {
        if (optionsEntities == null || optionsEntities.size() < 1) {
            return;
        }
        optionPickerDialog = new OptionsDialog(this, optionsEntities);
        optionPickerDialog.showAt(type);
    }

    public final void showArrayPicker(int arrayId, int type) {
        arrayPickerDialog = new ListChoiceDialog(this, arrayId);
        arrayPickerDialog.showList(type);
    }

    /**
     * Resets the sync-avatar box to unticked and makes save clickable before the load, which may
     * tick the box again from the server's sync_avatar. Called from init and from onResume once a
     * user is signed in.
     */
    private void resetAndLoad() {
        bindLocalUser();
        syncAvatarState = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        editInfo.setSync_avatar(syncAvatarState);
        ll_save.setClickable(true);
        loadFriendsData();
    }

    /**
     * 显示本地用户
     */
    public final void bindLocalUser() {
        // Reloads userData from UserManager and shows its birthday and star sign.
        // UpdateUserInfoEvent calls it again, which overwrites any birthday picked but not yet
        // saved.
        userData = UserManager.getInstance().getUserData();
        tv_birthday.setText(userData.getBirthday());
        tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
    }

    /**
     * Fetches the profile for the current uid. On ret 0, onSuc clears and refills photoList,
     * editInfo photos and every field label, then calls snapshotEditInfo so savedInfo equals what
     * was loaded. onOtherRet shows a retry view that calls this method again, and onFail leaves
     * only the add tile.
     */
    public final void loadFriendsData() {
        AccountApi accountApi = RetrofitManager.getInstance().create(AccountApi.class);
        accountApi.getMakeFriendsInfo(UserManager.getInstance().getUid())
                .enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
                    @Override
                    public void onSuc(BaseEntity<MakeFriendsData> data) {
                        // The loading view is dismissed on any onSuc, before ret is checked.
                        mLoadingView.dismissLoadingView();
                        try {
                            if (data.getRet() == 0) {
                                // Both lists are cleared so a reload does not duplicate photos;
                                // the add tile removed here is put back further down.
                                photoList.clear();
                                editInfo.getPhotos().clear();
                                friendsData = data.getData();
                                //提取推荐的昵称数据
                                nicknameRecommends = friendsData.getNickname_recommend();
                                userInfoStatus = friendsData.getList_visible();
                                if (friendsData.getIs_meet_vip() == 1) {
                                    maxPhotoCount = 24;
                                } else {
                                    maxPhotoCount = 12;
                                }
                                //设置资料完善度
                                if (friendsData.getProfile_percent() != null) {
                                    // The label caps at "100%". A missing profile_percent shows
                                    // "0%" and runs no animation.
                                    int percent = friendsData.getProfile_percent().getPercent_int();
                                    if (percent < 100) {
                                        tv_value_profile_percent.setText(percent + "%");
                                    } else {
                                        tv_value_profile_percent.setText("100%");
                                    }
                                    animatePercent(percent);
                                } else {
                                    tv_value_profile_percent.setText("0%");
                                }

                                // open_meet_app 1 shows the dating nickname and avatar and hides
                                // the sync-avatar row. Any other value shows the account avatar
                                // and username.
                                if (friendsData.getOpen_meet_app() == 1) {
                                    //显示交友头像昵称
                                    if (!TextUtils.isEmpty(friendsData.getNickname())) {
                                        tv_name.setText(friendsData.getNickname());
                                    }
                                    if (!TextUtils.isEmpty(friendsData.getMeet_avatar())) {
                                        //设置交友头像
                                        ImageLoader.INSTANCE.loadImage(img_head, friendsData.getMeet_avatar());
                                    }
                                    ll_set_header.setVisibility(View.GONE);
                                } else {
                                    if (!StringUtil.isEmpty(userData.getAvatar())) {
                                        ImageLoader.INSTANCE.loadImage(img_head, "" + userData.getAvatar());
                                    }
                                    tv_name.setText(userData.getUsername());
                                }

                                List<PhotoInfoEntity> photoInfos = friendsData.getPhotos();
                                if (photoInfos != null && photoInfos.size() > 0) {
                                    pendingPhotos = photoInfos;
                                    photoList.addAll(photoInfos);
                                    if (friendsData.getOpen_meet_app() == 0) {
                                        ll_set_header.setVisibility(View.VISIBLE);
                                    }
                                    // Runs while the add tile is not yet in photoList, so index i
                                    // is the photo's own position and sort numbers run from 1 to
                                    // n. Every server photo becomes type 1 and is also added to
                                    // editInfo photos.
                                    meetPhotos.clear();
                                    for (int i = 0; i < photoList.size(); i++) {
                                        final PhotoInfoEntity newPhoto = photoList.get(i);
                                        int status = newPhoto.getStatus();
                                        //当前图片为交友图片，且图片不来自mp4视频文件
                                        if (status != 0 && status != 2 && StringUtil.isEmpty(newPhoto.getVideo_url()) && !newPhoto.isLocalVideo()) {
                                            meetPhotos.add(newPhoto);
                                        }
                                        if (!UrlUtils.Companion.isNetworkUrl(newPhoto.getUrl())) {
                                            newPhoto.setUrl(ImageUtils.formatUrl(newPhoto.getUrl()));
                                        }
                                        if (UrlUtils.Companion.isNetworkUrl(newPhoto.getBig_url())) {
                                            newPhoto.setBig_url(ImageUtils.formatUrl(newPhoto.getBig_url()));
                                        }
                                        newPhoto.setType(1);
                                        newPhoto.setSort(i + 1);
                                        editInfo.getPhotos().add(newPhoto);
                                    }
                                    // The tile is added whenever fewer than 24 photos came back,
                                    // whatever maxPhotoCount is. A non-VIP with 12 photos still
                                    // sees it; tapping it then gives canAdd 0 and the pay dialog.
                                    if (photoInfos.size() < 24) {
                                        PhotoInfoEntity photoEntity = new PhotoInfoEntity();
                                        photoEntity.setUrl(CONST_ADD);
                                        photoList.add(0, photoEntity);
                                    }

                                    photosAdapter.notifyDataSetChanged();
                                } else {
                                    PhotoInfoEntity photoEntity = new PhotoInfoEntity();
                                    photoEntity.setUrl(CONST_ADD);
                                    photoList.add(0, photoEntity);
                                    ll_set_header.setVisibility(View.GONE);
                                    photosAdapter.notifyDataSetChanged();
                                }

                                // Values other than 0 and 1 leave the box as resetAndLoad set it,
                                // while editInfo still takes the raw value.
                                if (friendsData.getSync_avatar() == 0) {
                                    syncAvatarState = 0;
                                    iv_sync_select.setVisibility(View.GONE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                                } else if (friendsData.getSync_avatar() == 1) {
                                    syncAvatarState = 1;
                                    iv_sync_select.setVisibility(View.VISIBLE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_ff889b));
                                }
                                editInfo.setSync_avatar(friendsData.getSync_avatar());

                                MakeFriendsData.UserInfo userInfo = friendsData.getList();
                                // The server audio becomes editInfo's starting audio. Status 2 and
                                // status 0 each show their own badge, and any other status hides
                                // it; the declaration badge below follows the same rule.
                                if (friendsData.getAudio() != null) {
                                    editInfo.setAudio(friendsData.getAudio());//设置音频初始值
                                    int status = friendsData.getAudio().getStatus();
                                    if (status == 2) {
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                    } else if (status == 0) {
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                    } else {
                                        iv_video_status.setVisibility(View.GONE);
                                    }
                                }

                                editInfo.setDeclaration(friendsData.getDeclaration());
                                tv_description_content.setText(friendsData.getDeclaration());

                                if (friendsData.getDeclaration_status() == 2) {
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                } else if (friendsData.getDeclaration_status() == 0) {
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                } else {
                                    iv_dec_status.setVisibility(View.GONE);
                                }
                                //整合多级选项列表
                                List<MakeFriendsData.ListOptionsEntity> listOptions = friendsData.getList_options();
                                // A later entry with the same name replaces an earlier one.
                                for (MakeFriendsData.ListOptionsEntity listOptionsEntity : listOptions) {
                                    optionsByName.put(listOptionsEntity.getName(), listOptionsEntity.getOptions());
                                }

                                // The label falls back to the account gender and must then match a
                                // gender option by name to yield its numeric value. With no match
                                // the label is cleared and gender becomes -1, which
                                // validateAndSave rejects.
                                if (StringUtil.isEmpty(userInfo.getGender())) {
                                    tv_gender.setText(userData.getGender());
                                } else {
                                    tv_gender.setText(userInfo.getGender());
                                }
                                boolean genderMatched = false;
                                for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("gender")) {
                                    if (tv_gender.getText().equals(optionsEntity.getName())) {
                                        genderMatched = true;
                                        editInfo.setGender(Integer.valueOf(optionsEntity.getVal()));
                                    }
                                }
                                if (!genderMatched) {
                                    editInfo.setGender(-1);
                                    tv_gender.setText("");
                                }

                                // Without a birthday, the label shows the placeholder text and
                                // editInfo keeps its previous birthday. Otherwise the timestamp
                                // from DateUtils.toTimestamp is stored as a double.
                                if (StringUtil.isEmpty(userInfo.getBirthday())) {
                                    tv_birthday.setText("请选择");
                                    tv_constellation.setText("");
                                } else {
                                    tv_birthday.setText(userInfo.getBirthday());
                                    tv_constellation.setText(DateUtils.getConstellation(userInfo.getBirthday()));//计算星座
                                    editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(userInfo.getBirthday())));
                                }

                                if (StringUtil.isEmpty(userInfo.getHabitation())) {
                                    tv_settlements.setText("请选择");
                                } else {
                                    tv_settlements.setText(userInfo.getHabitation());
                                    editInfo.setHabitation(userInfo.getHabitation());
                                }

                                // The unit suffix is stripped before parsing, so "170CM" gives 170
                                // and "180CM以上" gives 180. A remainder that is not a whole number
                                // throws, and the catch stops the rest of the fill.
                                if (StringUtil.isEmpty(userInfo.getHeight())) {
                                    tv_stature.setText("请选择");
                                } else {
                                    tv_stature.setText(userInfo.getHeight());
                                    String temp = userInfo.getHeight();
                                    if (!StringUtil.isEmpty(temp)) {
                                        if (temp.contains("以下")) {
                                            temp = temp.replace("CM以下", "");
                                        } else if (temp.contains("以上")) {
                                            temp = temp.replace("CM以上", "");
                                        } else {
                                            temp = temp.replace("CM", "");
                                        }
                                        editInfo.setHeight(Integer.valueOf(temp));
                                    }
                                }

                                // Weight is stripped the same way with "KG", so "55KG" gives 55.
                                if (StringUtil.isEmpty(userInfo.getWeight())) {
                                    tv_weight.setText("请选择");
                                } else {
                                    tv_weight.setText(userInfo.getWeight());
                                    String temp = userInfo.getWeight();
                                    if (!StringUtil.isEmpty(temp)) {
                                        if (temp.contains("以下")) {
                                            temp = temp.replace("KG以下", "");
                                        } else if (temp.contains("以上")) {
                                            temp = temp.replace("KG以上", "");
                                        } else {
                                            temp = temp.replace("KG", "");
                                        }
                                        editInfo.setWeight(Integer.valueOf(temp));
                                    }
                                }

                                // Each option field below stores the val of the option whose name
                                // equals the label. When no option matches, editInfo keeps the
                                // value it already had, which after an earlier load is that load's
                                // value.
                                if (StringUtil.isEmpty(userInfo.getEducation())) {
                                    tv_education.setText("请选择");
                                } else {
                                    tv_education.setText(userInfo.getEducation());
                                    String temp = userInfo.getEducation();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("education")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setEducation(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                if (StringUtil.isEmpty(userInfo.getJob())) {
                                    tv_profession.setText("请选择");
                                } else {
                                    tv_profession.setText(userInfo.getJob());
                                    String temp = userInfo.getJob();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("job")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setJob(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                if (StringUtil.isEmpty(userInfo.getIncome())) {
                                    tv_income.setText("请选择");
                                } else {
                                    tv_income.setText(userInfo.getIncome());
                                    String temp = userInfo.getIncome();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("income")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setIncome(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }
                                if (StringUtil.isEmpty(userInfo.getHouse())) {
                                    tv_addr.setText("请选择");
                                } else {
                                    tv_addr.setText(userInfo.getHouse());
                                    String temp = userInfo.getHouse();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("house")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setHouse(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }
                                if (StringUtil.isEmpty(userInfo.getCar())) {
                                    tv_car.setText("请选择");
                                } else {
                                    tv_car.setText(userInfo.getCar());
                                    String temp = userInfo.getCar();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("car")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setCar(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                if (StringUtil.isEmpty(userInfo.getMarital_status())) {
                                    tv_feeling.setText("请选择");
                                } else {
                                    tv_feeling.setText(userInfo.getMarital_status());
                                    String temp = userInfo.getMarital_status();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("marital_status")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setMarital_status(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                if (StringUtil.isEmpty(userInfo.getWant_gender())) {
                                    tv_hope.setText("请选择");
                                } else {
                                    tv_hope.setText(userInfo.getWant_gender());
                                    String temp = userInfo.getWant_gender();
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("want_gender")) {
                                        if (temp.equals(optionsEntity.getName())) {
                                            editInfo.setWant_gender(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                // Tags take their colours by index modulo 4, and only the first
                                // ten are shown. tv_label, which opens CharacterTagsActivity, is
                                // hidden once there are ten or more. editInfo still receives the
                                // full list.
                                if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                                    lab_tags.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < friendsData.getTags().size(); i++) {
                                        TagsData tagsData = friendsData.getTags().get(i);
                                        //设置tags的数据
                                        tagsData.setTextColor(labelColorIds[i % 4]);
                                        tagsData.setBackground(labelDrawableIds[i % 4]);
                                    }
                                    if (friendsData.getTags().size() >= 10){
                                        tagsAdapter.setData(friendsData.getTags().subList(0, 10));
                                        tv_label.setVisibility(View.GONE);
                                    }else {
                                        tv_label.setVisibility(View.VISIBLE);
                                        tagsAdapter.setData(friendsData.getTags());
                                    }

                                    // MyApplication.mTags is seeded only when it is empty, so a
                                    // list already held there takes precedence. onResume renders
                                    // the tags from it each time the screen returns.
                                    if (MyApplication.mTags.size() == 0) {
                                        MyApplication.mTags.addAll(friendsData.getTags());
                                    }
                                    editInfo.setTags(friendsData.getTags());
                                } else {
                                    lab_tags.setVisibility(View.GONE);
                                }

                                // Wanted age, height and income follow the same option-matching
                                // rule as the fields above.
                                String age = userInfo.getWant_age();
                                if (StringUtil.isEmpty(age)) {
                                    tv_fage.setText("请选择");
                                } else {
                                    tv_fage.setText(age);
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("want_age")) {
                                        if (age.equals(optionsEntity.getName())) {
                                            editInfo.setWant_age(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                String wantHeight = userInfo.getWant_height();
                                if (StringUtil.isEmpty(wantHeight)) {
                                    tv_fheight.setText("请选择");
                                } else {
                                    tv_fheight.setText(userInfo.getWant_height());
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("want_height")) {
                                        if (wantHeight.equals(optionsEntity.getName())) {
                                            editInfo.setWant_height(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                String income = userInfo.getWant_income();
                                if (StringUtil.isEmpty(income)) {
                                    tv_fincome.setText("请选择");
                                } else {
                                    tv_fincome.setText(income);
                                    for (MakeFriendsData.OptionsEntity optionsEntity : optionsByName.get("want_income")) {
                                        if (income.equals(optionsEntity.getName())) {
                                            editInfo.setWant_income(Integer.valueOf(optionsEntity.getVal()));
                                        }
                                    }
                                }

                                // setText also fires the watcher from setListener, which writes
                                // the same text into editInfo.
                                if (!StringUtil.isEmpty(userInfo.getRemark())) {
                                    tv_bakinfo.setText(userInfo.getRemark());
                                    editInfo.setRemark(userInfo.getRemark());
                                }

                                // The snapshot must follow every editInfo assignment above, so
                                // that an untouched form compares equal in hasChanges.
                                snapshotEditInfo();
                                applyUserInfoVisibility();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int errorCode) {
                        // A failed request leaves friendsData unchanged and resets the row to a
                        // lone add tile, with the sync-avatar row hidden.
                        photoList.clear();
                        PhotoInfoEntity entity = new PhotoInfoEntity();
                        entity.setUrl(CONST_ADD);
                        photoList.add(0, entity);
                        ll_set_header.setVisibility(View.GONE);
                        photosAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MakeFriendsData> data, int ret) {
                        // A non-zero ret shows the failed view with that code; tapping it repeats
                        // loadFriendsData.
                        mLoadingView.showFailed(data.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFriendsData();
                            }
                        });
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public void setAppTheme() {
    }

    private void setListener() {
        // Tap handling for photo tiles, where only the add tile reacts. canAdd is maxPhotoCount
        // minus every entry but one, so with a limit of 24 and 23 photos plus the tile it is 1. At
        // 0, a dialog whose callback opens PayMakeFriendsActivity appears; otherwise the picker
        // opens, limited to canAdd files.
        OnRecyclerItemClickListener clickListener = new OnRecyclerItemClickListener(rv_content) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // getLayoutPosition indexes photoList directly, which relies on the adapter's
                // positions matching the list.
                int position = vh.getLayoutPosition();
                if (CONST_ADD.equals(photoList.get(position).getUrl())) {
                    isPickingPhoto = false;
                    int length = photoList.size() - 1;
                    int canAdd = maxPhotoCount - length;
                    if (canAdd == 0) {
                        new ConfirmDialog(getTagDialogContext(EditPersonInfoActivity.this), 0, "", integer -> {
                            startActivity(new Intent(getPayContext(EditPersonInfoActivity.this), PayMakeFriendsActivity.class));
                            return null;
                        }).show();
                    } else {
                        PhotoPicker photoPicker = PhotoPicker.getInstance();
                        // The picker's media type depends on whether PermissionUtil allows camera
                        // use in FRIEND mode.
                        boolean cameraEnable = PermissionUtil.canUseCamera(CameraConfig.CAMERA_USE_MODE.FRIEND);
                        if (cameraEnable) {
                            photoPicker.setMediaType(-1);
                        } else {
                            photoPicker.setMediaType(0);
                        }
                        photoPicker.setMaxCount(canAdd).setSingleMode(false)
                                .setCameraTip("交友拍摄照片/录制视频")
                                .setVideoTip("交友录制视频")
                                .setAlbumTip("交友发布图片/视频")
                                .start(new PhotoResultListener() {
                                    @Override
                                    public void onResult(List<FileEntity> files) {
                                        // Selections are handled 500 ms later through ThreadUtils.
                                        // When the first file is type 2, only that file is added,
                                        // as a video; otherwise every path is added as an image.
                                        ThreadUtils.getInstance().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (files.size() > 0) {
                                                    if (files.get(0).getType() == 2) {//添加本地视频
                                                        List<String> fileList = new ArrayList<>();
                                                        fileList.add(files.get(0).getPath());
                                                        addSelectedPhotos(fileList, true);
                                                    } else {//添加图片
                                                        List<String> fileList = new ArrayList<>();
                                                        for (FileEntity file : files) {
                                                            fileList.add(file.getPath());
                                                        }
                                                        addSelectedPhotos(fileList, false);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        };

        rv_content.addOnItemTouchListener(clickListener);

        // Scrolls the form to the bottom whenever the keyboard appears.
        KeyboardUtil.with(this).setListener(new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardHide() {

            }
        });

        // Keeps editInfo.remark equal to the text after every edit, which hasChanges then compares
        // with savedInfo.
        tv_bakinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editInfo.setRemark(s.toString());
            }
        });

    }

    @Override
    @SuppressLint("WrongConstant")
    public void init(Bundle savedInstanceState) {
        // Order matters: the layout is set before ButterKnife.bind, and views are bound before
        // initView uses them. The bus is registered only once, so the onEvent methods can receive
        // posts; onDestroy unregisters it.
        setContentView(R.layout.activity_edit_person_info);
        setSlideBack();
        ButterKnife.bind(this);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(true);
        }
        // The dialog cannot be cancelled by the back key or by outside taps, so it stays up until
        // one of the save stages dismisses it.
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("资料上传中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
        setListener();
        // Without a signed-in user the form is not loaded, and the failed view leads to
        // LoginActivity. onResume loads the form once the user is signed in.
        if (!UserManager.getInstance().isLogin()) {
            mLoadingView.showFailed(1122);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getLoginContext(EditPersonInfoActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            resetAndLoad();
        }
    }

    public final void snapshotEditInfo() {
        // Copies each editInfo photo into a new entity with its id, mask status, type, size, urls
        // and sort, so later changes to editInfo photos do not reach the baseline; key and local
        // path are not copied. The audio is copied into a new entity the same way, so
        // editInfo.getAudio() must not be null here.
        List<PhotoInfoEntity> photoInfoList = new ArrayList<>();
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            PhotoInfoEntity newInfo = new PhotoInfoEntity();
            PhotoInfoEntity originInfo = editInfo.getPhotos().get(i);
            newInfo.setId(originInfo.getId());
            newInfo.setMaskStatus(originInfo.getMaskStatus());
            newInfo.setType(originInfo.getType());
            newInfo.setWidth(originInfo.getWidth());
            newInfo.setBig_url(originInfo.getBig_url());
            newInfo.setUrl(originInfo.getUrl());
            newInfo.setHeight(originInfo.getHeight());
            newInfo.setSort(originInfo.getSort());
            photoInfoList.add(newInfo);
        }
        savedInfo.setPhotos(photoInfoList);

        AudioInfoEntity audioInfoEntity = new AudioInfoEntity();
        audioInfoEntity.setAttach_time(editInfo.getAudio().getAttach_time());
        audioInfoEntity.setUrl(editInfo.getAudio().getUrl());
        audioInfoEntity.setTxt(editInfo.getAudio().getTxt());
        savedInfo.setAudio(audioInfoEntity);
        savedInfo.setJob(editInfo.getJob());
        savedInfo.setBirthday(editInfo.getBirthday());
        savedInfo.setCar(editInfo.getCar());
        savedInfo.setDeclaration(editInfo.getDeclaration());
        savedInfo.setEducation(editInfo.getEducation());
        savedInfo.setHeight(editInfo.getHeight());
        savedInfo.setHouse(editInfo.getHouse());
        savedInfo.setIncome(editInfo.getIncome());
        savedInfo.setMarital_status(editInfo.getMarital_status());
        savedInfo.setSync_avatar(editInfo.getSync_avatar());
        savedInfo.setPrivacy_status(editInfo.getPrivacy_status());
        savedInfo.setWeight(editInfo.getWeight());
        savedInfo.setTags(editInfo.getTags());
        savedInfo.setGender(editInfo.getGender());
        savedInfo.setBasicModify(editInfo.isBasicModify());
        savedInfo.setNickname(editInfo.getNickname());
        savedInfo.setMeet_avatar(editInfo.getMeet_avatar());
        savedInfo.setHabitation(editInfo.getHabitation());
        savedInfo.setWant_age(editInfo.getWant_age());
        savedInfo.setWant_height(editInfo.getWant_height());
        savedInfo.setWant_income(editInfo.getWant_income());
        savedInfo.setRemark(editInfo.getRemark());
    }

    public final void applyUserInfoVisibility() {
        // With a null userInfoStatus nothing changes. Each flag equal to 1 shows its row and any
        // other value hides it; the gender, birthday and height rows are not affected.
        if (userInfoStatus != null) {
            if (userInfoStatus.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }
            if (userInfoStatus.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }

            if (userInfoStatus.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }

            if (userInfoStatus.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }

            if (userInfoStatus.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }

            if (userInfoStatus.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }

            if (userInfoStatus.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }

            if (userInfoStatus.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }

        }
    }

    public final void addSelectedPhotos(List<String> fileList, boolean isVideo) {
        // The first time this runs, as tracked by the stored flag first_enter_edit, it shows a
        // dialog whose callback ticks the sync-avatar box. The flag is set to 1 right after the
        // dialog is shown, whatever the answer, so the dialog appears only once.
        int isFirst = ConfigManager.getInstance().getInt("first_enter_edit",0);
        if (isFirst == 0) {
            new ConfirmDialog(EditPersonInfoActivity.this, 2, "", new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatarState = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                    editInfo.setSync_avatar(syncAvatarState);
                    return null;
                }
            }).show();

            ConfigManager.getInstance().putInt("first_enter_edit", 1);
        }
        try {
            // Each path is appended as a local entry (type 0) whose sort is the list size before
            // the append. With the add tile and 3 photos, the next entry gets 4, which matches its
            // index. isVideo marks every entry of this call.
            for (int i = 0; i < fileList.size(); i++) {
                PhotoInfoEntity infoEntity = new PhotoInfoEntity();
                infoEntity.setLoaclUrl(fileList.get(i));
                infoEntity.setType(0);
                infoEntity.setSort(photoList.size());
                infoEntity.setLocalVideo(isVideo);
                photoList.add(infoEntity);
            }
            // Message 4 trims the row to at most 24 entries and redraws it.
            handler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void validateAndSave() {
        // The checks run in this order and stop at the first failure, each with a toast: at least
        // one photo, a gender that is set and not "保密", a birthday, an age between 18 and 100 by
        // year, and a height.
        if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
            Toast.makeText(EditPersonInfoActivity.this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
            return;
        }

        if (tv_gender.getText().equals("保密")) {
            Toast.makeText(EditPersonInfoActivity.this, "性别不能保密哦！", Toast.LENGTH_LONG).show();
            return;
        } else if (editInfo.getGender() == -1) {
            Toast.makeText(EditPersonInfoActivity.this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }

        // 0 is the unset birthday value, and this check rejects it.
        if (editInfo.getBirthday() == 0) {
            Toast.makeText(EditPersonInfoActivity.this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }

        // The year is read from the first four characters of the label, so "1990/03/05" gives
        // 1990. A label shorter than four characters skips the age check.
        int curYear = DateUtils.getCurrentYear();
        String birthdayStr = tv_birthday.getText().toString();
        if (!StringUtil.isEmpty(birthdayStr) && birthdayStr.length() >= 4) {
            int birthdayYearNum = Integer.valueOf(birthdayStr.substring(0, 4));
            int num = curYear - birthdayYearNum;
            if (num < 18) {
                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                return;
            } else if (num > 100) {
                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Height 0 counts as unset. In this class only the load and ItemSelectEvent type 1 write
        // the height.
        if (editInfo.getHeight() == 0) {
            Toast.makeText(EditPersonInfoActivity.this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }

        progressDialog.show();

        // With open_meet_app 0 and the box ticked, the photo at index 1, the first one after the
        // add tile, becomes the account avatar before any photo upload. UploadAvatarEvent then
        // carries the flow on to uploadPendingPhotos.
        if (friendsData.getOpen_meet_app() == 0) {
            if (editInfo.getSync_avatar() == 1) {
                PhotoInfoEntity infoEntity = photoList.get(1);
                String path = infoEntity.getLoaclUrl();
                if (StringUtil.isEmpty(infoEntity.getBig_url()) && !CONST_ADD.equals(infoEntity.getUrl())) {
                    if (path.endsWith(".gif")) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (path.endsWith(".mp4")) {
                        saveVideoCover(path);
                    } else {
                        if (path.contains("file://")) {
                            String temp = path.replace("file://", "");
                            int quality = ImageCompressUtils.parseQuality("0.9");
                            String outPath = ImageCompressUtils.compress(temp, AppConstants.COMPRESS_DIR, quality, 0);
                            MyApplication.setSync_avatar_path(outPath);
                        } else {
                            int quality = ImageCompressUtils.parseQuality("0.9");
                            String outPath = ImageCompressUtils.compress(path, AppConstants.COMPRESS_DIR, quality, 0);
                            MyApplication.setSync_avatar_path(outPath);
                        }

                        // Upload type 7 with from_type type_edit is what
                        // onEvent(UploadAvatarEvent) waits for. It starts after the file path has
                        // been stored with MyApplication.setSync_avatar_path.
                        Intent intent = new Intent(mContext, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    }
                } else {
                    // A server photo is checked for a gif by its url, downloaded into DOWNLOAD_DIR
                    // and then uploaded as type 7, like a local one. A download error only
                    // dismisses the dialog.
                    if (infoEntity.getBig_url().contains("http")) {
                        // 判断是否是gif
                        if (ImageFormatUtils.isGif(infoEntity.getBig_url())) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                            return;
                        }
                        MediaUtil.downloadImage(mContext, true, infoEntity.getBig_url(), 1, AppConstants.DOWNLOAD_DIR, new StringCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e, int code) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String path) {
                                MyApplication.setSync_avatar_path(path);
                                // 上传用户头像
                                Intent intent = new Intent(getUploadContext(EditPersonInfoActivity.this), UpLoadService.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("from_type", "type_edit");
                                startService(intent);
                            }
                        });
                    }
                }
            } else {
                // With the box unticked no avatar is uploaded, and the photo stage starts at once.
                uploadPendingPhotos();
            }
        } else {

            // With open_meet_app 1, only the chosen dating avatar is checked, and a gif is refused
            // before any upload.
            if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                if (ImageFormatUtils.isGif(editInfo.getMeet_avatar())) {
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            uploadPendingPhotos();
        }
    }

    @OnClick({2131300939, 2131299272, 2131298287, 2131299514, 2131299565, 2131299327, 2131299441, 2131299376,
            2131299245, 2131299284, 2131299335, 2131299372, 2131300710, 2131299317, 2131297222, 2131300361, 2131298603,
            2131299337, 2131297473, 2131299356, 2131299411, 2131299377, 2131299355, 2131299354, 2131299488, 2131299266})
    public void onClick(View v) {

        // Each row opens a picker whose type code matches the case in onEvent(ItemSelectEvent)
        // that writes the result back. Stature and weight use local string arrays; the other
        // fields use option lists from the server.
        switch (v.getId()) {
            case R.id.fl_sync_avatar:
            case R.id.tv_check_text:
                // The visibility of the tick mark is the state being toggled, and syncAvatarState
                // and editInfo follow it.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatarState = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                } else {
                    syncAvatarState = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                }
                editInfo.setSync_avatar(syncAvatarState);
                break;
            case R.id.rl_birthday:
                pickBirthday();
                break;
            case R.id.rl_stature:
                showArrayPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showArrayPicker(R.array.weight, 2);
                break;
            case R.id.rl_education:
                showOptionPicker(optionsByName.get("education"), 3);
                break;
            case R.id.rl_profession:
                showOptionPicker(optionsByName.get("job"), 4);
                break;
            case R.id.rl_income:
                showOptionPicker(optionsByName.get("income"), 5);
                break;
            case R.id.rl_addr:
                showOptionPicker(optionsByName.get("house"), 6);
                break;
            case R.id.rl_car:
                showOptionPicker(optionsByName.get("car"), 7);
                break;
            case R.id.rl_feeling:
                showOptionPicker(optionsByName.get("marital_status"), 8);
                break;
            case R.id.rl_hope:
                //期望性别选项卡
                showOptionPicker(optionsByName.get("want_gender"), 9);
                break;
            case R.id.rl_friends_age:
                showOptionPicker(optionsByName.get("want_age"), 20);
                break;
            case R.id.rl_friends_height:
                showOptionPicker(optionsByName.get("want_height"), 21);
                break;
            case R.id.rl_income_friends:
                showOptionPicker(optionsByName.get("want_income"), 22);
                break;
            // The preview gets the adapter's list with dragging on and selection off.
            case R.id.tv_preview_ablum:
                List<PhotoInfoEntity> dataList = photosAdapter.getPhotoList();
                if (dataList != null && dataList.size() != 0) {
                    Intent intent = new Intent(mContext, DatingalbumActivity.class);
                    intent.putExtra("data", (Serializable) dataList);
                    intent.putExtra("canDrag", true);
                    intent.putExtra("canSelect", false);
                    intent.putExtra("isAllVisible", true);
                    intent.putExtra("isMySelf", true);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请至少先添加一张图片", Toast.LENGTH_SHORT).show();
                }
                break;
            // Save runs validateAndSave even when nothing has changed.
            case R.id.ll_save:
                validateAndSave();
                break;
            // Closing goes through the same discard check as the back key.
            case R.id.rl_finish:
                confirmDiscard();
                break;
            case R.id.ll_audio:
                openAudioRecorder();
                break;
            case R.id.rl_nick:
                // With open_meet_app 1 the nickname editor gets the recommendations, and the cast
                // needs that list to be an ArrayList or null. Without a loaded profile the account's
                // own editor opens.
                if (friendsData != null && friendsData.getOpen_meet_app() == 1) {
                    Intent nickNameIntent = new Intent(this, EditDatingNameActivity.class);
                    nickNameIntent.putStringArrayListExtra("list", (ArrayList<String>) nicknameRecommends);
                    nickNameIntent.putExtra("name", tv_name.getText().toString());
                    startActivity(nickNameIntent);
                } else {
                    Intent intent = new Intent(this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_settlements:
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;
            case R.id.rl_gender:
                showOptionPicker(optionsByName.get("gender"), 17);
                break;
            case R.id.rl_declaration:
                Intent intent = new Intent(this, DeclarationActivity.class);
                intent.putExtra("DECLARATION", tv_description_content.getText().toString());
                startActivity(intent);
                break;
            // Without a profile, or with open_meet_app 0, the tap opens account-avatar editing.
            // Otherwise the chooser needs at least one photo and one entry in meetPhotos, and it
            // gets the current dating avatar as its key when one is set.
            case R.id.img_head:
                if (friendsData == null || friendsData.getOpen_meet_app() == 0) {
                    //跳转用户中心头像修改
                    Intent headerIntent = new Intent(this, PersonDetailActivity.class);
                    headerIntent.putExtra("detail", 2);
                    startActivity(headerIntent);
                } else {
                    if (photosAdapter.getPhotoList().size() < 1) {
                        Toast.makeText(mContext, "交友图片为空，不可选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (meetPhotos.size() < 1) {
                        Toast.makeText(mContext, "暂无审核通过的交友图片供选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //启动交友头像设置
                    Intent imgIntent = new Intent(mContext, DatingalbumActivity.class);
                    imgIntent.putExtra("data", (Serializable) meetPhotos);
                    if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                        imgIntent.putExtra("key", editInfo.getMeet_avatar());
                    }
                    imgIntent.putExtra("canDrag", false);
                    imgIntent.putExtra("canSelect", true);
                    imgIntent.putExtra("isAllVisible", true);
                    imgIntent.putExtra("isMySelf", true);
                    startActivity(imgIntent);
                }
                break;
            case R.id.tv_label:
                startActivity(new Intent(this, CharacterTagsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init, so the bus stops delivering to a destroyed screen.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onFinishDrag() {
        // Stores the whole photoList, add tile included, in DataCache under "items" after a drag.
        // The raw cast works because initView creates photoList as an ArrayList.
        DataCache.get(this).put("items", (ArrayList) photoList);
    }

    public final void openAudioRecorder() {
        Intent intent = new Intent(this, RecordAudioActivity.class);
        // Opens the recorder only when the profile carries audio; otherwise the tap does nothing.
        if (friendsData != null && friendsData.getAudio() != null) {
            intent.putExtra("audio", friendsData.getAudio());
            startActivity(intent);
        }
    }

    /**
     * Makes the avatar from a video. It takes a frame, saves it as JPEG at quality 80 under a name
     * made of the current time in milliseconds and "_crop.jpg", stores that path as the avatar
     * source and starts upload type 7. coverPath is kept so the file can be deleted once the
     * avatar upload succeeds. A missing video, a missing frame or an unsaved file closes the
     * progress dialog.
     */
    public final void saveVideoCover(String videoPath) {
        try {
            String path = videoPath;
            if (videoPath.contains("file://")) {
                path = videoPath.replace("file://", "");
            }
            // Released in the finally block whether or not reading the frame throws. The else
            // branch releases it itself, because that finally block is never reached there.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String cropPath;
            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap;
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    bitmap = retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
                if (bitmap != null) {
                    cropPath = AppPaths.BASE_PATH + "edit_person_info" + File.separator + System.currentTimeMillis() + "_crop.jpg";
                    try {
                        // The parent folder is created first. A write failure is only logged, and
                        // the existence check below decides the outcome.
                        new File(cropPath).getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(cropPath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    File cropFile = new File(cropPath);
                    if (cropFile.exists()) {
                        LogUtils.info("第一帧图片文件存在");

                        MyApplication.setSync_avatar_path(cropPath);
                        coverPath = cropPath;
                        Intent intent = new Intent(mContext, UpLoadService.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("from_type", "type_edit");
                        startService(intent);
                    } else {
                        LogUtils.info("第一帧图片文件不存在");
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            } else {
                retriever.release();
                LogUtils.info("视频文件不存在");
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    //存储从本地取出的图片
    public final void uploadPendingPhotos() {
        // Gathers the local files still to upload: entries with id 0, no key, and not the add
        // tile. Server photos carry ids and entries filled in by ItemSelectEvent type 12 carry
        // keys, so a second call does not upload them again.
        ArrayList<String> files = new ArrayList<String>();
        PhotoInfoEntity infoEntity;

        for (int i = 0; i < photoList.size(); i++) {
            infoEntity = photoList.get(i);
            if (infoEntity.getId() == 0) {
                if (StringUtil.isEmpty(infoEntity.getKey())) {
                    if (!CONST_ADD.equals(infoEntity.getUrl())) {
                        files.add(infoEntity.getLoaclUrl());
                    }
                }
            }
        }

        // Starts upload type 5 with the paths under PUBLISHPICORVIDEOLIST and begins polling. With
        // nothing to upload, the edits are submitted at once.
        if (files.size() > 0) {
            Intent intent = new Intent(mContext, UpLoadService.class);
            intent.putExtra("type", 5);
            intent.putExtra("PUBLISHPICORVIDEOLIST", files);
            startService(intent);
            //开启轮训查询图片上传情况
            checkPhotosAndSave();
        } else {
            submitEdits();
        }
    }

    public void onEvent(RewardSuccessEvent event) {
        // A reward lifts the photo limit to the VIP value of 24 for the rest of this screen.
        maxPhotoCount = 24;
    }

    public void onEvent(UploadAvatarEvent event) {
        // Only results tagged type_edit, the tag this screen sets when it starts the avatar
        // upload, are handled.
        if ("type_edit".equals(event.getFromType())) {
            if (event.isSuccess()) {
                // A successful file upload is followed by the avatar API call with the uid and the
                // event's path. Only a success that carries data goes on to the photo stage;
                // failures and a missing data object dismiss the dialog and end the save.
                avatarRequest.uploadAvatar(UserManager.getInstance().getUid() + "", event.getPath(), new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int errorCode) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data, int ret) {
                        //假如上传用户头像没有返回成功的话
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data) {
                        if (data.getRet() == 0) {
                            // Clears AppSettings and cookies, shows and stores the new avatar,
                            // deletes the cover made by saveVideoCover if there is one, and posts
                            // AvatarUpdatedEvent before moving on to the photo stage.
                            if (data.getData() != null) {
                                //清除cookie缓存中的用户头像
                                AppSettings.getInstance().clear();
                                SystemCookieUtil.removeCookie();
                                Uri avatarUri = Uri.parse(data.getData().getAvatar());
                                ImageLoader.INSTANCE.loadImageWithPlaceholder(img_head, avatarUri, R.mipmap.ic_default_icon);
                                AccountUtils.updateAvatar(data.getData().getIs_avatar_verify(), data.getData().getAvatar());

                                LogUtils.error("UploadUserAvatarEvent", "faceUrl===>" + data.getData().getAvatar());
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();

                                if (!StringUtil.isEmpty(coverPath)) {
                                    File file = new File(coverPath);
                                    if (file.exists()) {
                                        file.delete();
                                        LogUtils.info("删除本地视频封面成功");
                                    }
                                }

                                MyApplication.getBus().post(new AvatarUpdatedEvent());

                                uploadPendingPhotos();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(EditPersonInfoActivity.this, data.getText(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
            } else {
                // A failed file upload ends the save here.
                progressDialog.dismiss();
                Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEvent(UpdateUserInfoEvent event) {
        // Rebinding overwrites the birthday label with the account birthday.
        bindLocalUser();
    }

    public final void checkPhotosAndSave() {
        boolean allUploaded = true;
        // Counts the photos shown, without the add tile at index 0. The add tile plus 5 photos
        // gives 5, and an empty list gives 0.
        int total = photoList.size() > 0 ? CONST_ADD.equals(photoList.get(0).getUrl()) ? photoList.size() - 1 : photoList.size() : 0;
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            if (StringUtil.isEmpty(editInfo.getPhotos().get(i).getKey())) {
                allUploaded = false;
                break;
            }
        }
        //所有照片都已上传时提交，否则继续轮询
        if (total == editInfo.getPhotos().size() && allUploaded) {
            // Submits when editInfo holds as many photos as the row shows and every one has a key.
            // Example: with 3 keyed photos and 2 uploads in flight, each upload event refills
            // editInfo to 5 entries, and the check passes once the last key arrives.
            submitEdits();
        } else {
            // Otherwise message 1 calls back here, so the check repeats until it passes.
            handler.sendEmptyMessage(1);
        }
    }

    private void confirmDiscard() {
        // Asks before leaving only when hasChanges finds a difference; otherwise the screen closes
        // at once.
        if (hasChanges()) {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.showInfo("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");
            dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Confirming deletes the temporary files in TEMP_DIR and the audio file stored under
            // audio_record_path, then closes the screen. The audio_record_path setting is cleared
            // only when that file existed.
            dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    try {
                        MediaUtil.deleteFolder(AppConstants.TEMP_DIR);
                        String path = ConfigManager.getInstance().getString("audio_record_path", "");
                        if (!StringUtil.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                                ConfigManager.getInstance().putString("audio_record_path", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    public final void updateSaveButtonState() {
        // Save is clickable only when photoList has an entry beyond the first, the birthday and
        // stature labels are not showing the placeholder text, and hasChanges is true.
        String birthdayStr = tv_birthday.getText().toString();
        String statureStr = tv_stature.getText().toString();
        if (photoList.size() > 1 && !"请选择".equals(birthdayStr) && !"请选择".equals(statureStr)) {
            if (hasChanges()) {
                ll_save.setClickable(true);
            } else {
                ll_save.setClickable(false);
            }
        } else {
            ll_save.setClickable(false);
        }
    }

    public final boolean hasChanges() {
        // The counts must agree three ways: baseline photos, edited photos, and photos shown
        // without the add tile. When they do, ids are compared in order, so reordering server
        // photos 5 and 9 into 9 and 5 counts as a change. photoList must not be empty here.
        List<PhotoInfoEntity> originList = savedInfo.getPhotos();
        List<PhotoInfoEntity> newList = editInfo.getPhotos();

        boolean photoUpdate = false;

        int length = CONST_ADD.equals(photoList.get(0).getUrl()) ? photoList.size() - 1 : photoList.size();
        //是否上传新照片
        if (originList.size() != newList.size() || originList.size() != length) {
            photoUpdate = true;
        } else {
            //是否改变照片顺序
            for (int i = 0; i < originList.size(); i++) {
                PhotoInfoEntity originInfo = originList.get(i);
                PhotoInfoEntity newInfo = newList.get(i);
                if (originInfo.getId() != newInfo.getId()) {
                    photoUpdate = true;
                }
            }
        }

        //是否有编辑交友宣言
        boolean decUpdate = false;

        // Null declarations, nicknames, habitations and remarks are replaced by "" in both objects
        // before comparing, so null and empty count as equal.
        if (editInfo.getDeclaration() == null) {
            editInfo.setDeclaration("");
        }
        if (savedInfo.getDeclaration() == null) {
            savedInfo.setDeclaration("");
        }

        if (!editInfo.getDeclaration().equals(savedInfo.getDeclaration())) {
            decUpdate = true;
        }

        //判断生日是否有改变
        boolean birthUpdate = false;
        // The birthday is compared through the label, converted with DateUtils.toTimestamp. An
        // empty conversion counts as 0, and an empty label skips the check.
        if (!StringUtil.isEmpty(tv_birthday.getText().toString())) {
            String birthday = DateUtils.toTimestamp(tv_birthday.getText().toString());//字符串转时间戳
            if (StringUtil.isEmpty(birthday)) {
                birthday = "0";
            }

            if (savedInfo.getBirthday() != Double.valueOf(birthday).doubleValue()) {
                birthUpdate = true;
            }
        }
        //是否有编辑交友看点

        boolean audioUpdate = false;
        // The audio counts as changed when both urls are set and differ, or when the baseline has
        // no audio and editInfo has one. A null edited audio against a baseline audio does not
        // count.
        if (savedInfo.getAudio() != null) {
            String audioURL = savedInfo.getAudio().getUrl();
            if (editInfo.getAudio() != null) {
                String updateURL = editInfo.getAudio().getUrl();
                if (!audioURL.equals(updateURL)) {
                    audioUpdate = true;
                }
            }
        } else if (editInfo.getAudio() != null) {
            audioUpdate = true;
        }

        boolean avatarUpdate = false;
        // The dating avatar follows the same rule: a null edit against a set baseline is not a
        // change.
        if (savedInfo.getMeet_avatar() != null) {
            String original = savedInfo.getMeet_avatar();
            if (editInfo.getMeet_avatar() != null) {
                String update = editInfo.getMeet_avatar();
                if (!original.equals(update)) {
                    avatarUpdate = true;
                }
            }
        } else if (editInfo.getMeet_avatar() != null) {
            avatarUpdate = true;
        }

        if (editInfo.getNickname() == null) {
            editInfo.setNickname("");
        }
        if (savedInfo.getNickname() == null) {
            savedInfo.setNickname("");
        }
        boolean nameUpdate = false;
        if (!editInfo.getNickname().equals(savedInfo.getNickname())) {
            nameUpdate = true;
        }

        boolean genderUpdate = false;
        if (editInfo.getGender() != savedInfo.getGender()) {
            genderUpdate = true;
        }

        if (editInfo.getHabitation() == null) {
            editInfo.setHabitation("");
        }
        if (savedInfo.getHabitation() == null) {
            savedInfo.setHabitation("");
        }
        boolean habitUpdate = false;
        if (!editInfo.getHabitation().equals(savedInfo.getHabitation())) {
            habitUpdate = true;
        }

        boolean heightUpdate = false;
        if (editInfo.getHeight() != savedInfo.getHeight()) {
            heightUpdate = true;
        }

        boolean weightUpdate = false;
        if (editInfo.getWeight() != savedInfo.getWeight()) {
            weightUpdate = true;
        }

        boolean educationUpdate = false;
        if (editInfo.getEducation() != savedInfo.getEducation()) {
            educationUpdate = true;
        }

        boolean professionUpdate = false;
        if (editInfo.getJob() != savedInfo.getJob()) {
            professionUpdate = true;
        }

        boolean incomeUpdate = false;
        if (editInfo.getIncome() != savedInfo.getIncome()) {
            incomeUpdate = true;
        }

        boolean addressUpdate = false;
        if (editInfo.getHouse() != savedInfo.getHouse()) {
            addressUpdate = true;
        }

        boolean carUpdate = false;
        if (editInfo.getCar() != savedInfo.getCar()) {
            carUpdate = true;
        }

        boolean feelingUpdate = false;
        if (editInfo.getMarital_status() != savedInfo.getMarital_status()) {
            feelingUpdate = true;
        }

        boolean privacyUpdate = false;
        if (editInfo.getPrivacy_status() != savedInfo.getPrivacy_status()) {
            privacyUpdate = true;
        }

        boolean basicUpdate = false;
        // basicModify counts as a change whenever it is true, without any comparison to the
        // baseline.
        if (editInfo.isBasicModify()) {
            basicUpdate = true;
        }

        boolean wantAgeUpdate = false;
        if (editInfo.getWant_age() != savedInfo.getWant_age()) {
            wantAgeUpdate = true;
        }

        boolean wantHeightUpdate = false;
        if (editInfo.getWant_height() != savedInfo.getWant_height()) {
            wantHeightUpdate = true;
        }

        boolean wantIncomeUpdate = false;
        if (editInfo.getWant_income() != savedInfo.getWant_income()) {
            wantIncomeUpdate = true;
        }

        if (editInfo.getRemark() == null) {
            editInfo.setRemark("");
        }
        if (savedInfo.getRemark() == null) {
            savedInfo.setRemark("");
        }
        boolean remarkUpdate = false;
        if (!editInfo.getRemark().equals(savedInfo.getRemark())) {
            remarkUpdate = true;
        }

        return photoUpdate || nameUpdate || avatarUpdate || genderUpdate
                || habitUpdate || heightUpdate || weightUpdate || educationUpdate
                || professionUpdate || incomeUpdate || addressUpdate
                || carUpdate || basicUpdate || feelingUpdate
                || privacyUpdate || decUpdate || audioUpdate
                || birthUpdate || wantAgeUpdate || wantHeightUpdate
                || wantIncomeUpdate || remarkUpdate;
    }

    public final void submitEdits() {
        // Computes the three flags that saveMakeFriendsInfo receives along with editInfo. Unlike
        // hasChanges, a null edited audio against a baseline audio counts as an audio change here;
        // the avatar rule matches hasChanges.
        boolean avatarUpdate = false;
        boolean audioUpdate = false;
        boolean declarationUpdate = false;

        //判断编辑的交友宣言是否有改变
        if (StringUtil.isEmpty(savedInfo.getDeclaration())) {
            // Empty declarations on either side become "", so the comparison treats null and empty
            // alike.
            savedInfo.setDeclaration("");
        }
        if (StringUtil.isEmpty(editInfo.getDeclaration())) {
            editInfo.setDeclaration("");
        }
        if (!savedInfo.getDeclaration().equals(editInfo.getDeclaration())) {
            declarationUpdate = true;
        }

        //判断编辑的交友看点是否有改变
        if (savedInfo.getAudio() != null) {
            String url = savedInfo.getAudio().getUrl();
            if (editInfo.getAudio() == null || !url.equals(editInfo.getAudio().getUrl())) {
                audioUpdate = true;
            }
        } else if (editInfo.getAudio() != null) {
            audioUpdate = true;
        }

        //判断交友头像是否有改变
        if (savedInfo.getMeet_avatar() != null) {
            String url = savedInfo.getMeet_avatar();
            if (editInfo.getMeet_avatar() != null && !url.equals(editInfo.getMeet_avatar())) {
                avatarUpdate = true;
            }
        } else if (editInfo.getMeet_avatar() != null) {
            avatarUpdate = true;
        }

        // On ret 0, the success branch updates local account data, prepares the share content, and
        // then either closes the screen or prompts to share. The dialog is dismissed afterwards in
        // every onSuc, whatever the ret.
        photoBackRequest.saveMakeFriendsInfo(avatarUpdate, declarationUpdate, audioUpdate, editInfo, new ApiCallback<BaseEntity<PhotoBackEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<PhotoBackEntity.DataEntity> data) {
                if (data.getRet() == 0) {
                    // Gender and the birthday label go into UserManager and the database before
                    // the change events are posted.
                    UserManager.getInstance().setGender(editInfo.getGender());
                    MyApplication.getBus().post(new ProfileUpdateEvent());
                    UserManager.getInstance().setBirthday(tv_birthday.getText().toString());
                    //修改个人资料成功后，覆盖本地存储的个人信息
                    DbManager.getInstance().updateUser(UserManager.getInstance().getUserData());//更新数据库的存储
                    MyApplication.getBus().post(new UserChangeEvent());
                    MyApplication.getBus().post(new ProfileRefreshEvent());

                    // A share is offered only with open_meet_app 0 and at least one photo with id
                    // 0, which is the id ItemSelectEvent type 12 gives to uploaded photos.
                    boolean editFlag = false;
                    if (friendsData.getOpen_meet_app() == 0) {
                        //存在新上传的照片时提示分享
                        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
                            if (editInfo.getPhotos().get(i).getId() == 0) {
                                editFlag = true;
                                break;
                            }
                        }
                    }

                    // The scan runs from the end, so with several .mp4 entries the last one in the
                    // row wins.
                    selectedFiles.clear();
                    for (int i = photoList.size() - 1; i >= 0; i--) {
                        PhotoInfoEntity photoInfoEntity = photoList.get(i);
                        String localUrl = photoInfoEntity.getLoaclUrl();
                        if (!StringUtil.isEmpty(localUrl) && localUrl.endsWith(".mp4")) {
                            if (photoInfoEntity.getLoaclUrl().startsWith("file://")) {
                                videoPath = photoInfoEntity.getLoaclUrl().replace("file://", "");

                            } else {
                                videoPath = photoInfoEntity.getLoaclUrl();
                            }

                            break;
                        }
                    }

                    if (!StringUtil.isEmpty(videoPath)) {
                        // The reply's last all_photos entry with a video url becomes the one
                        // shared video, with its key as the file name and its url as the cover
                        // name.
                        for (int i = data.getData().getAll_photos().size() - 1; i >= 0; i--) {
                            PhotoBackData photoBackData = data.getData().getAll_photos().get(i);
                            if (!StringUtil.isEmpty(photoBackData.getVideo_url())) {
                                uploadedVideo = photoBackData;
                                break;
                            }
                        }
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setPath(uploadedVideo.getVideo_url());
                        fileEntity.setCoverImage(uploadedVideo.getBig_url());
                        fileEntity.setType(2);
                        fileEntity.setWidth(uploadedVideo.getWidth());
                        fileEntity.setHeight(uploadedVideo.getHeight());

                        fileEntity.setUploadState(2);

                        FileResponse response = new FileResponse();
                        response.name = uploadedVideo.getKey();
                        response.w = uploadedVideo.getWidth();
                        response.h = uploadedVideo.getHeight();
                        fileEntity.setFileResponse(response);

                        FileResponse fileResponse = new FileResponse();
                        fileResponse.name = uploadedVideo.getUrl();
                        fileResponse.w = uploadedVideo.getWidth();
                        fileResponse.h = uploadedVideo.getHeight();
                        fileEntity.setCoverImageResponse(fileResponse);
                        selectedFiles.add(fileEntity);
                    } else {
                        List<PhotoBackData> allPhotos = data.getData().getAll_photos();
                        for (PhotoBackData backData : allPhotos) {
                            // Up to nine images are shared, in reply order. The size is appended
                            // to big_url: "a.jpg" at 800 by 600 becomes
                            // "a.jpg?width/800/height/600", and "a.jpg?x" becomes
                            // "a.jpg?x/width/800/height/600".
                            if (selectedFiles.size() < 9) {
                                String uploadURL;
                                if (backData.getBig_url().contains("?")) {
                                    uploadURL = backData.getBig_url() + "/width/" + backData.getWidth() + "/height/" + backData.getHeight();
                                } else {
                                    uploadURL = backData.getBig_url() + "?width/" + backData.getWidth() + "/height/" + backData.getHeight();
                                }

                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setPath(uploadURL);
                                fileEntity.setType(0);
                                fileEntity.setWidth(backData.getWidth());
                                fileEntity.setHeight(backData.getHeight());

                                FileResponse response = new FileResponse();
                                response.name = backData.getKey();
                                response.w = backData.getWidth();
                                response.h = backData.getHeight();
                                fileEntity.setFileResponse(response);

                                fileEntity.setUploadState(2);
                                selectedFiles.add(fileEntity);
                            }
                        }
                    }

                    // isNeedRefreshPai reads needRefreshPai, and clearing it limits the refresh
                    // event to one post.
                    if (isNeedRefreshPai(EditPersonInfoActivity.this)) {
                        MyApplication.getBus().post(new PaiFriendRefreshEvent());
                        needRefreshPai = false;
                    }

                    LogUtils.debug("edit flag:" + editFlag);
                    // The dialog's listeners run after the cleanup at the end of this branch has
                    // cleared editInfo photos, so they use only selectedFiles, videoPath and the
                    // reply.
                    if (editFlag) {
                        final CommonDialog dialog = new CommonDialog(getDialogContext(EditPersonInfoActivity.this));
                        dialog.showInfo("提示", "资料更新成功，是否分享动态到" + ConfigHelper.getPaiName(getPaiContext(EditPersonInfoActivity.this)) + "？", "分享", "取消");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // This button only cleans TEMP_DIR, and closes the screen for
                                // enterType 1, 2 or 3.
                                dialog.dismiss();

                                MediaUtil.deleteFolder(AppConstants.TEMP_DIR);

                                if (enterType == 1) {
                                    finish();
                                } else if (enterType == 2) {
                                    finish();
                                } else if (enterType == 3) {
                                    finish();
                                }

                            }
                        });

                        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // This button opens PaiPublishActivity with the prepared files and
                                // share text, but only after the login and face-auth checks pass,
                                // and then closes the screen. A failed check leaves the screen
                                // open.
                                dialog.dismiss();
                                if (!LoginCheckUtil.checkLogin(getAuthContext(EditPersonInfoActivity.this), 2)) {
                                    return;
                                }

                                if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                                    return;
                                }

                                // A video share passes its extras directly and tells the publisher
                                // not to open photo selection; images go in a Bundle.
                                if (!StringUtil.isEmpty(videoPath)) {
                                    Intent intent = new Intent(getPublishContext(EditPersonInfoActivity.this), PaiPublishActivity.class);
                                    intent.putExtra("share_text", data.getData().getShare_txt());
                                    intent.putExtra("share_from", true);
                                    intent.putExtra("BEFORESELECTLIST", (Serializable) selectedFiles);
                                    intent.putExtra("need_start_photo_select_activity", false);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getPublishBundleContext(EditPersonInfoActivity.this), PaiPublishActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BEFORESELECTLIST", (Serializable) selectedFiles);
                                    bundle.putString("share_text", data.getData().getShare_txt());
                                    bundle.putBoolean("share_from", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                finish();
                            }
                        });
                    } else {
                        // Without a share prompt, enterType 1, 2 and 3 close the screen and 0
                        // keeps it open.
                        if (enterType == 1) {
                            finish();
                        } else if (enterType == 3) {
                            finish();
                        } else if (enterType == 2) {
                            finish();
                        }
                    }

                    //清理数据
                    AppSettings.getInstance().clear();
                    // Clears AppSettings, cookies and editInfo photos after a successful save.
                    SystemCookieUtil.removeCookie();
                    editInfo.getPhotos().clear();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackEntity.DataEntity>> call, Throwable t, int errorCode) {
                // A network failure and a non-zero ret both just dismiss the dialog, leaving the
                // form as it was for another try.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackEntity.DataEntity> data, int ret) {
                progressDialog.dismiss();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; confirmDiscard decides.
        confirmDiscard();
    }


    /**
     * @param event 资料选项与交友照片编辑的Event事件
     */
    public void onEvent(ItemSelectEvent event) {
        // Each case writes one label and the matching editInfo field, with these exceptions: type
        // 18 writes savedInfo, type 23 writes only the label, and types 11 to 13 rebuild editInfo
        // photos from the photo row.
        switch (event.getType()) {
            case 1://身高
                tv_stature.setText(event.getName());
                // Value 1 stores the fixed height 149 instead of parsing the label. Any other
                // value parses the label, so "175CM" gives 175.
                if (event.getValue() == 1) {
                    editInfo.setHeight(149);
                } else {
                    editInfo.setHeight(Integer.valueOf(event.getName().replace("CM", "")));
                }
                break;

            case 2://体重
                tv_weight.setText(event.getName());
                // Value 1 stores the fixed weight 39; otherwise the label is parsed, so "60KG"
                // gives 60.
                if (event.getValue() == 1) {
                    editInfo.setWeight(39);
                } else {
                    editInfo.setWeight(Integer.valueOf(event.getName().replace("KG", "")));
                }
                break;

            case 3://教育
                tv_education.setText(event.getName());
                editInfo.setEducation(event.getValue());
                break;

            case 4://职业
                tv_profession.setText(event.getName());
                editInfo.setJob(event.getValue());
                break;

            case 5://收入
                tv_income.setText(event.getName());
                editInfo.setIncome(event.getValue());
                break;

            case 6://住房
                tv_addr.setText(event.getName());
                editInfo.setHouse(event.getValue());
                break;

            case 7://车辆
                tv_car.setText(event.getName());
                editInfo.setCar(event.getValue());
                break;

            case 8://婚恋
                tv_feeling.setText(event.getName());
                editInfo.setMarital_status(event.getValue());
                break;

            case 9://期望
                tv_hope.setText(event.getName());
                editInfo.setWant_gender(event.getValue());
                break;

            case 10://交友宣言
                tv_description_content.setText(event.getName());
                editInfo.setDeclaration(event.getName());
                break;
            case 11://交友照片删除
                //ID为0的照片不加入删除列表
                if (!"0".equals(event.getName())) {
                    deletedPhotoIds.append(event.getName()).append(",");
                }
                if (!StringUtil.isEmpty(event.getPath())) {
                    String url = event.getPath().replace("file://", "");
                    File file = new File(url);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                //拼接需要删除照片的ID
                editInfo.setPhoto_del_ids(deletedPhotoIds.toString());

                if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
                    ll_set_header.setVisibility(View.GONE);
                }

                // editInfo photos are rebuilt from photoList as it stands when the event arrives,
                // skipping the add tile.
                editInfo.getPhotos().clear();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity infoEntity = photoList.get(i);
                    if (!CONST_ADD.equals(infoEntity.getUrl())) {
                        infoEntity.setSort(i + 1);//做一次重排序再提交
                        editInfo.getPhotos().add(infoEntity);
                    }
                }
                break;
            case 12://交友照片上传
                // The finished upload is matched by its local path. The match takes the server
                // url, the key and id 0, which uploadPendingPhotos and checkPhotosAndSave rely on.
                // editInfo photos are rebuilt from every entry except the add tile.
                editInfo.getPhotos().clear();
                PhotoInfoEntity uploadInfo = event.getPhotoInfo();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity selectedInfo = photoList.get(i);
                    if (!StringUtil.isEmpty(selectedInfo.getLoaclUrl()) && selectedInfo.getLoaclUrl().equals(uploadInfo.getLoaclUrl())) {
                        selectedInfo.setUrl(uploadInfo.getUrl());
                        selectedInfo.setKey(uploadInfo.getKey());
                        selectedInfo.setId(0);
                        // Videos keep their current size, which handler message 3 sets from the
                        // compressed file.
                        if (!selectedInfo.getLoaclUrl().endsWith(".mp4")) {
                            //视频不继承宽和高
                            selectedInfo.setWidth(uploadInfo.getWidth());
                            selectedInfo.setHeight(uploadInfo.getHeight());
                        }
                    }
                    if (!CONST_ADD.equals(selectedInfo.getUrl())) {
                        editInfo.getPhotos().add(selectedInfo);
                    }
                }
                break;

            case 13://重排交友照片
                // The reordered list replaces photoList with sort numbers 1 to n, and the add tile
                // is put back at index 0 even when 24 photos are present.
                editInfo.getPhotos().clear();
                pendingPhotos = event.getPhotoList();
                for (int i = 0; i < pendingPhotos.size(); i++) {
                    PhotoInfoEntity infoEntity = pendingPhotos.get(i);
                    infoEntity.setSort(i + 1);
                    editInfo.getPhotos().add(infoEntity);
                }
                photoList.clear();
                photoList.addAll(pendingPhotos);

                PhotoInfoEntity infoEntity = new PhotoInfoEntity();
                infoEntity.setUrl(CONST_ADD);
                photoList.add(0, infoEntity);

                photosAdapter.notifyDataSetChanged();
                break;

            case 14://提示没有添加交友照片
                ll_set_header.setVisibility(View.GONE);
                break;
            case 15://交友看点录制
                editInfo.setAudio(event.getAudio());
                // editInfo takes the new audio in every case; is_delete 1 also hides the status
                // badge.
                if (event.getAudio().getIs_delete() == 1) {
                    iv_video_status.setVisibility(View.GONE);
                }
                break;
            case 17:
                // The picked gender's numeric value replaces -1, which clears validateAndSave's
                // gender objection.
                tv_gender.setText(event.getName());
                editInfo.setGender(event.getValue());
                break;
            case 18://编辑基本信息
                BasicInfoEntity entity = event.getBasicInfo();
                // Only the views and savedInfo change here. The birthday becomes the new baseline,
                // and the gender label changes while editInfo.gender stays, so hasChanges counts
                // neither.
                if (!StringUtil.isEmpty(entity.getHeader())) {
                    ImageLoader.INSTANCE.loadImage(img_head, "" + entity.getHeader());
                }

                tv_gender.setText(entity.getSex());
                // Dashes become slashes before the label, the baseline and the star sign are set,
                // so "1990-03-05" shows as "1990/03/05".
                if (!StringUtil.isEmpty(entity.getBirthday())) {
                    String tempStr = entity.getBirthday().replace("-", "/");
                    tv_birthday.setText(tempStr);
                    savedInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(tempStr)));
                    tv_constellation.setText(DateUtils.getConstellation(tempStr));
                }
                break;
            case 19://交友照片上传失败
                // Only a visible dialog is dismissed with a toast, so a repeated failure shows no
                // second toast.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 20://期望年龄
                tv_fage.setText(event.getName());
                editInfo.setWant_age(event.getValue());
                break;
            case 21://期望身高
                tv_fheight.setText(event.getName());
                editInfo.setWant_height(event.getValue());
                break;
            case 22://期望收入
                tv_fincome.setText(event.getName());
                editInfo.setWant_income(event.getValue());
                break;

            case 23:
                // Only the label changes; editInfo.nickname is left alone.
                tv_name.setText(event.getBasicInfo().getNickname());
                break;

            case 24://交友头像
                // A non-empty path shows that image and stores the event name as the dating
                // avatar. An empty path restores the baseline avatar in editInfo.
                if (!TextUtils.isEmpty(event.getPath())) {
                    ImageLoader.INSTANCE.loadImage(img_head, event.getPath());
                    editInfo.setMeet_avatar(event.getName());
                } else {
                    editInfo.setMeet_avatar(savedInfo.getMeet_avatar());
                }
                break;
            case 25:
                // Habitation is stored as its display text, with no numeric code.
                tv_settlements.setText(event.getName());
                editInfo.setHabitation(event.getName());
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // While the loading view is still showing and a user is signed in, the form is reset and
        // loaded.
        if(mLoadingView != null && mLoadingView.isShowing()){
            if (UserManager.getInstance().isLogin()) {
                mLoadingView.dismissLoadingView();
                resetAndLoad();
            }
        }
        // Tags are rendered from MyApplication.mTags on every resume, so changes to that shared
        // list appear when the screen returns. At most ten are shown.
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10){
                tv_label.setVisibility(View.GONE);
                tagsAdapter.setData(MyApplication.mTags.subList(0, 10));
            }else {
                tagsAdapter.setData(MyApplication.mTags);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }
    }

    public final void animatePercent(int percent) {
        // Grows view_percent from 0 to the container width times percent/100 over one second; a
        // 600 px container at 45 gives 270 px. Before layout the container width is 0, so the bar
        // stays empty.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, rl_photo_tips.getWidth() * (percent * 1.0f / 100.0f));
        valueAnimator.setTarget(view_percent);
        valueAnimator.setDuration(1000).start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view_percent.getLayoutParams();
                params.width = (int) value;
                view_percent.setLayoutParams(params);
            }
        });
    }

    /**
     * The static methods below read or write this activity's fields, or call its methods, for a
     * given instance; they add no checks of their own.
     */
    public static int getMaxPhotoCount(EditPersonInfoActivity activity) {
        return activity.maxPhotoCount;
    }

    public static PhotosAdapter getPhotosAdapter(EditPersonInfoActivity activity) {
        return activity.photosAdapter;
    }

    public static MakeFriendsData getFriendsData(EditPersonInfoActivity activity) {
        return activity.friendsData;
    }

    public static void setPickingPhoto(EditPersonInfoActivity activity, boolean pickingPhoto) {
        activity.isPickingPhoto = pickingPhoto;
    }

    public static List getMeetPhotos(EditPersonInfoActivity activity) {
        return activity.meetPhotos;
    }

    public static List getPhotoList(EditPersonInfoActivity activity) {
        return activity.photoList;
    }

    public static void setMaxPhotoCount(EditPersonInfoActivity activity, int maxPhotoCount) {
        activity.maxPhotoCount = maxPhotoCount;
    }

    public static void addSelectedPhotosFor(EditPersonInfoActivity activity, List fileList, boolean isVideo) {
        activity.addSelectedPhotos(fileList, isVideo);
    }

    public static void loadFriendsDataFor(EditPersonInfoActivity activity) {
        activity.loadFriendsData();
    }

    public static void snapshotEdits(EditPersonInfoActivity activity) {
        activity.snapshotEditInfo();
    }

    public static void applyVisibilityFor(EditPersonInfoActivity activity) {
        activity.applyUserInfoVisibility();
    }

    public static void setNicknameRecommends(EditPersonInfoActivity activity, List recommends) {
        activity.nicknameRecommends = recommends;
    }

    public static void setUserInfoStatus(EditPersonInfoActivity activity, MakeFriendsData.UserInfoStatus status) {
        activity.userInfoStatus = status;
    }

    public static void setSyncAvatarState(EditPersonInfoActivity activity, int state) {
        activity.syncAvatarState = state;
    }

    public static void setFriendsData(EditPersonInfoActivity activity, MakeFriendsData friendsData) {
        activity.friendsData = friendsData;
    }

    public static void setVideoPath(EditPersonInfoActivity activity, String videoPath) {
        activity.videoPath = videoPath;
    }

    public static String getVideoPath(EditPersonInfoActivity activity) {
        return activity.videoPath;
    }

    public static String getCoverPath(EditPersonInfoActivity activity) {
        return activity.coverPath;
    }

    public static EditInfoEntity getEditInfo(EditPersonInfoActivity activity) {
        return activity.editInfo;
    }

    public static void setNeedRefreshPai(EditPersonInfoActivity activity, boolean needRefreshPai) {
        activity.needRefreshPai = needRefreshPai;
    }

    public static void checkPhotosAndSaveFor(EditPersonInfoActivity activity) {
        activity.checkPhotosAndSave();
    }

    public static void animatePercentFor(EditPersonInfoActivity activity, int percent) {
        activity.animatePercent(percent);
    }

    /**
     * Returns the shared array itself, so writing to an element changes the colours that every
     * later load assigns.
     */
    public static int[] getLabelDrawableIds() {
        return labelDrawableIds;
    }

    public static int[] getLabelColorIds() {
        return labelColorIds;
    }

    public static void uploadPendingPhotosFor(EditPersonInfoActivity activity) {
        activity.uploadPendingPhotos();
    }

    public static void setPendingPhotos(EditPersonInfoActivity activity, List pendingPhotos) {
        activity.pendingPhotos = pendingPhotos;
    }

    public static void setUploadedVideo(EditPersonInfoActivity activity, PhotoBackData uploadedVideo) {
        activity.uploadedVideo = uploadedVideo;
    }

    public static PhotoBackData getUploadedVideo(EditPersonInfoActivity activity) {
        return activity.uploadedVideo;
    }

    public static UserDataEntity getUserData(EditPersonInfoActivity activity) {
        return activity.userData;
    }

    public static ProgressDialog getProgressDialog(EditPersonInfoActivity activity) {
        return activity.progressDialog;
    }

    public static int getEnterType(EditPersonInfoActivity activity) {
        return activity.enterType;
    }

    public static boolean isNeedRefreshPai(EditPersonInfoActivity activity) {
        return activity.needRefreshPai;
    }

    public static List getSelectedFiles(EditPersonInfoActivity activity) {
        return activity.selectedFiles;
    }

    public static TagsAdapter getTagsAdapter(EditPersonInfoActivity activity) {
        return activity.tagsAdapter;
    }

    public static String getVideoSuffix(EditPersonInfoActivity activity) {
        return activity.videoSuffix;
    }

    /**
     * Each of the Context getters returns the same mContext; they differ only in name.
     */
    public static Context getLoginContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static LoadingView getLoadingView(EditPersonInfoActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getPaiContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getAuthContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getPublishContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getPublishBundleContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static LoadingView getLoadingViewForFail(EditPersonInfoActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForResult(EditPersonInfoActivity activity) {
        return activity.mLoadingView;
    }

    public static Context getTagDialogContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getPayContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getAgeMinContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getAgeMaxContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getUploadContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(EditPersonInfoActivity activity) {
        return activity.mContext;
    }
}
