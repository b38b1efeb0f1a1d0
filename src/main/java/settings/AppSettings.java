package settings;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import account.UserManager;
import api.SiteApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import setting.BaseSettingCallback;

/**
 * The site's settings as the app currently knows them, with defaults until the server's base
 * setting is loaded.
 */
public class AppSettings {
    /** Set once the user has agreed to the privacy policy. */
    public static boolean agreedPrivacy = false;

    private static final AppSettings INSTANCE = new AppSettings();

    /** 0: a video post opens in the video detail page; any other value shows every post in the picture detail page. */
    public int paiDetailStyle = 0;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** The site's owner type from the base setting; 1 shows the classified-info cards in chats. */
    public int ownerType = 0;

    public int getOwnerType() {
        return ownerType;
    }

    public int getPaiDetailStyle() {
        return paiDetailStyle;
    }

    /** The hint of the video comment box from the base setting; empty uses the app's own. */
    public String videoCommentHint = "";

    public String getVideoCommentHint() {
        return videoCommentHint;
    }

    /** True once the server's base setting has been received. */
    public boolean baseSettingLoaded = false;
    /** The page that explains clearing the wallet. */
    public String clearWalletUrl = "";
    /** 1 and 2: sign-up by phone number; any other value: the plain sign-up form. */
    public int registerMode = 0;
    /** 1: private chat is closed for this user, chatForbidMessage says why. */
    public int chatForbidStatus = 0;
    public String chatForbidMessage = "";
    /** 1: publishing needs a bound phone (LoginCheckUtil; the server answers a publish with ret 10009). */
    public int publishBindPhone = 0;
    /** 1: publishing starts on the forum picker page. */
    public int publishSelectMode = 0;
    /** 0: posts go to defaultFid; any other value: the user first picks a forum type. */
    public int publishTypeMode = 0;
    /** 0: the classic publish page, 1: the new editor, any other value: the rich editor. */
    public int publishMode = 0;
    public int defaultFid = 0;
    /** The site's name for its gold coins, from the base setting. */
    public String goldName = "金币";
    /** The site's name for the unit of cash its users withdraw. */
    public String cashUnitName = "元";

    /** 1: phone numbers go with a country picked from a list (countryName, mobilePrefix); any other value: mainland numbers only. */
    public int phoneMode = 0;
    public String countryName = "中国";
    public String mobilePrefix = "+86";
    /** 1 and 2: registration asks for no image code; any other value asks for one. */
    public int captchaMode = 0;

    public int getPhoneMode() {
        return phoneMode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMobilePrefix() {
        return mobilePrefix;
    }

    public int getCaptchaMode() {
        return captchaMode;
    }

    /** Forgets the signed-out user's data. */
    public void clearUserInfo() {
        UserManager.getInstance().clearUser();
    }

    /** 0: the login page asks for "phone or user name", any other value for the user name only. */
    public int accountHintType = 0;
    /** 1: a new third-party user binds a phone first; any other value goes straight to filling in the user info. */
    public int thirdLoginBindMode = 0;

    public int getAccountHintType() {
        return accountHintType;
    }

    public int getThirdLoginBindMode() {
        return thirdLoginBindMode;
    }

    /** 1: a third-party user who binds a phone is signed in at once, with no user info to fill in. */
    public int thirdLoginDirect = 0;

    public int getThirdLoginDirect() {
        return thirdLoginDirect;
    }

    /** 1: the phone login takes international numbers, with a country and calling code. */
    public int openIntelPhone = 0;

    public int getOpenIntelPhone() {
        return openIntelPhone;
    }

    /** 1: the phone fields show the country and calling code (international numbers on). */
    public int getCountryMode() {
        return openIntelPhone;
    }

    public String getCountryCode() {
        return mobilePrefix;
    }

    public String getDefaultCountry() {
        return countryName;
    }

    public String getDefaultIntelCode() {
        return mobilePrefix;
    }

    /** 1: threads open in the X5 web page (X5PostActivity); any other value: in the system post page. */
    public int postWebViewType = 0;
    /** 1: paid features (rewards) are open on the site. */
    public int openPay = 0;

    public int getOpen_pay() {
        return openPay;
    }

    /** Loads the base setting again, for the user who just signed in. */
    public void init() {
        baseSettingLoaded = false;
        requestBaseSetting(null);
    }

    public boolean isBaseSettingLoaded() {
        return baseSettingLoaded;
    }

    public boolean isBaseSettingReady() {
        return baseSettingLoaded;
    }

    /** Same as isBaseSettingLoaded: whether the base setting is at hand without asking the server. */
    public boolean hasBaseSetting() {
        return baseSettingLoaded;
    }

    public String getCashUnitName() {
        return cashUnitName;
    }

    /** The site's name for its gold coins. */
    public String getGoldName() {
        return goldName;
    }

    /**
     * Asks the server for its base setting once; the callback hears whether it is loaded. The
     * answer's keys are the names of this class's fields, whose values it sets.
     */
    public void requestBaseSetting(BaseSettingCallback callback) {
        if (baseSettingLoaded) {
            if (callback != null) {
                callback.onBaseSettingReceived(true);
            }
            return;
        }
        RetrofitManager.getInstance().create(SiteApi.class).getBaseSetting().enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> entity) {
                applyBaseSetting(entity.getData());
                baseSettingLoaded = true;
                if (callback != null) {
                    callback.onBaseSettingReceived(true);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                if (callback != null) {
                    callback.onBaseSettingReceived(false);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> entity, int ret) {
                if (callback != null) {
                    callback.onBaseSettingReceived(false);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public void applyBaseSetting(JSONObject data) {
        if (data == null) {
            return;
        }
        for (Field field : AppSettings.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && data.containsKey(field.getName())) {
                try {
                    field.set(this, data.getObject(field.getName(), field.getGenericType()));
                } catch (IllegalAccessException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The site's licence and permit images (addresses), from the base setting. */
    public java.util.List<String> credentials = new java.util.ArrayList<>();

    public java.util.List<String> getCredentials() {
        return credentials;
    }

    public String getClearWalletUrl() {
        return clearWalletUrl;
    }

    public int getRegisterMode() {
        return registerMode;
    }

    /** 1: greetings stay in the dating pages and the meet name may have to be changed; any other value: greetings also go out as chat messages. */
    public int datingMode = 0;

    public int getDatingMode() {
        return datingMode;
    }

    /** 1: share red packets are on (the share panel may add one to a thread or a pai post). */
    public int redPacketSwitch = 0;

    public int getRedPacketSwitch() {
        return redPacketSwitch;
    }

    /** 1: "my encounters" has the special-remind tab and its like-time filter. */
    public int specialRemindSwitch = 0;

    public int getSpecialRemindSwitch() {
        return specialRemindSwitch;
    }

    /** 1: a user's row opens the dating home page; any other value: the person home page. */
    public int datingHomeMode = 0;

    public int getDatingHomeMode() {
        return datingHomeMode;
    }

    public int getChatForbidStatus() {
        return chatForbidStatus;
    }

    public String getChatForbidMessage() {
        return chatForbidMessage;
    }

    public int getPublishSelectMode() {
        return publishSelectMode;
    }

    public int getPublishTypeMode() {
        return publishTypeMode;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public int getDefaultFid() {
        return defaultFid;
    }

    /** 1: the author tools show in the share panel. */
    public int authorMode = 0;
    /** 1: gifts are hidden across the site. */
    public int giftHidden = 0;
    /** 1: the account is an enterprise account, which cannot edit a make-friends profile. */
    public int enterpriseStatus = 0;

    public int getAuthorMode() {
        return authorMode;
    }

    public int getGiftHidden() {
        return giftHidden;
    }

    public int getEnterpriseStatus() {
        return enterpriseStatus;
    }

    /** The contacts picked in the contact picker, shared with the page that opened it. */
    public static java.util.List<com.pelmevex.app89296.entity.chat.ContactsDetailEntity> selectedContacts = new java.util.ArrayList<>();
    public static java.util.List<Integer> selectedContactIds = new java.util.ArrayList<>();

    /** 1: a post's title box asks for a title ("forum_title_hint"); otherwise it says the title is optional. */
    public int titleHintType = 0;

    public int getTitleHintType() {
        return titleHintType;
    }

    /** 0: a board's publish button opens the classic editor; 1: the new editor. */
    public int publishStyle = 0;
    /** 2: board pages show a search button that opens the site search. */
    public int searchStyle = 0;

    public int getPublishStyle() {
        return publishStyle;
    }

    public int getSearchStyle() {
        return searchStyle;
    }

    /** Drops the cached base setting so the next request loads it again. */
    public void clear() {
        baseSettingLoaded = false;
    }

    /** The IM account of the site's service account; "" when the site has none. */
    public String serviceAccount = "";
    /** 1: the start ad shows again when the app returns after startAdInterval seconds; any other value: only at start. */
    public int startAdType = 0;
    public int startAdInterval = 0;
    /** The site's contact for account questions (its admin): uid (0 when none), name and avatar. */
    public int uid = 0;
    public String nickname = "";
    public String headImageName = "";

    public String getServiceAccount() {
        return serviceAccount;
    }

    public int getStartAdType() {
        return startAdType;
    }

    public int getStartAdInterval() {
        return startAdInterval;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageName() {
        return headImageName;
    }

    /** 1: enterprise accounts are kept out of the make-friends pages (the same flag as enterpriseStatus). */
    public int getEnterpriseMode() {
        return enterpriseStatus;
    }

    /** What a search link opens: 1 the forum search, 2 the powerful search, 3 searchUrl; other values the default search. */
    public int searchType = 0;
    public String searchUrl = "";
    /** 1: the matchmaker link opens the matchmaker page; otherwise a chat with the site's matchmaker. */
    public int matchmakerMode = 0;
    public int matchmakerUid = 0;
    public String matchmakerNickname = "";
    public String matchmakerAvatar = "";
    /** The most pictures a forum post takes. */
    public int forumImageCount = 9;
    /** 1: publishing to the forum opens the new editor; otherwise the classic one. */
    public int forumPublishType = 0;

    public int getSearchType() {
        return searchType;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public int getMatchmakerMode() {
        return matchmakerMode;
    }

    public int getMatchmakerUid() {
        return matchmakerUid;
    }

    public String getMatchmakerNickname() {
        return matchmakerNickname;
    }

    public String getMatchmakerAvatar() {
        return matchmakerAvatar;
    }

    public int getForumImageCount() {
        return forumImageCount;
    }

    public int getForumPublishType() {
        return forumPublishType;
    }

    /** 1: gold coins can be bought in the app. */
    public int openBuyGold = 0;
    /** The page that explains how to earn gold coins. */
    public String goldUrl = "";

    public int getOpen_buy_gold() {
        return openBuyGold;
    }

    public String getGold_url() {
        return goldUrl;
    }
}
