/*
 * Signs a user in with a phone number and an SMS code, optionally gated by an image captcha, and
 * also offers QQ, WeChat and Weibo sign-in. initView binds the views, routes clicks to onClick,
 * decides which third-party buttons show and installs text watchers that enable the SMS button,
 * then asks the server whether the image captcha is on. The answer is kept in imageVerifyOpen,
 * which the watchers and requestSmsCode both read. A sent code starts a 90-second countdown held
 * in countDownTimer, and setSmsButtonState ignores every state change while it runs. A successful
 * login wipes the previous session, stores the new user, posts a refresh event and closes the
 * screen.
 */
package com.pelmevex.app89296.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityRequest;
import com.pelmevex.app89296.callback.UrlConstants;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.base.ActivityRegistry;
import com.pelmevex.app89296.event.PaiRefreshEvent;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.UsersEntity;
import com.pelmevex.app89296.entity.login.VerifyCodeEntiry;
import com.pelmevex.app89296.js.CookieUtil;
import com.pelmevex.app89296.js.system.SystemCookieUtil;
import config.ConfigManager;
import com.wangjing.utilslibrary.StringUtil;
import com.pelmevex.app89296.util.LoginPresenter;
import account.UserManager;
import com.pelmevex.app89296.util.FileUtil;
import com.wangjing.utilslibrary.AppUtils;
import com.pelmevex.app89296.util.EventBusUtil;
import com.pelmevex.app89296.util.ChatNavigator;
import com.dd.processbutton.iml.ActionProcessButton;
import okhttp3.Request;

public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_regist)
    TextView tv_regist;

    @BindView(R.id.tv_forget)
    TextView tv_forget;

    @BindView(R.id.btn_sms)
    Button btn_sms;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.icon_phone)
    ImageView icon_phone;

    @BindView(R.id.icon_code)
    ImageView icon_code;

    @BindView(R.id.btn_login)
    ActionProcessButton btn_login;

    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.con)
    RelativeLayout rl_thirdlogin_tip;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;

    /**
     * Non-null only while the resend countdown runs. setSmsButtonState treats it as a lock, and
     * onFinish sets it back to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Replaced on each third-party tap that reaches LoginPresenter, so onDestroy releases only the
     * most recent one.
     */
    private LoginPresenter thirdLoginHelper;

    private EntityRequest<SimpleReplyEntity> smsRequest;
    private EntityRequest<VerifyCodeEntiry> imageVerifyRequest;
    
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.view_check)
    View view_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.icon_check)
    ImageView icon_check;

    /**
     * Stays 0 until the captcha-switch response arrives, so until then the phone watcher enables
     * the SMS button on the phone length alone.
     */
    private int imageVerifyOpen = 0; // 0关，1开

    @Override
    protected void initView(Bundle savedInstanceState) {
        setIsShowLoadingView(false);
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);

        setSlidrCanBack();
        EventBusUtil.getInstance().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar.setTitle("");//标题
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        btn_login.setMode(ActionProcessButton.Mode.ENDLESS);
        setClickListeners();
        initLoginViews();
        
        // Runs after the watchers are installed, so the user may already be typing when the answer
        // changes imageVerifyOpen.
        isAllowOpenImageVerify();
    }

    public void isAllowOpenImageVerify()
	{
		imageVerifyRequest = new EntityRequest<>();
		imageVerifyRequest.request(new HttpCallback<VerifyCodeEntiry>()
		{

			@Override
			public void onSuccess(VerifyCodeEntiry data)
			{
				super.onSuccess(data);
				try
				{
					
					// If the response or its data is null, the exception is caught and printed,
					// and imageVerifyOpen keeps its previous value.
					imageVerifyOpen = data.getData().getOpen();
					
					// Only the value 1 shows the captcha row; any other value hides it.
					if(imageVerifyOpen == 1)
					{
						rl_check.setVisibility(View.VISIBLE);
						view_check.setVisibility(View.VISIBLE);
						
						// Tapping the picture fetches a fresh captcha image from the same URL.
						imv_check.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								loadImageVerify();
							}
						});
						
						loadImageVerify();
					}
					else
					{

						rl_check.setVisibility(View.GONE);
						view_check.setVisibility(View.GONE);
						
					}
						
						// Reached after either branch, so the loading view closes whether the
						// captcha is shown or hidden.
						mLoadingView.dismiss();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onBefore(Request request)
			{
				super.onBefore(request);
			}

			@Override
			public void onAfter()
			{
				super.onAfter();
			}
			
		});
	}
    
    /**
	 * 加载验证码数据
	 */
	private void loadImageVerify() {
		
		//设置图片
		ActivityRegistry.getInstance().loadImage(imv_check, UrlConstants.PIC_CODE_URL);
	}
    
    /**
     * Third-party flags come from string resources through FileUtil.getBoolean. view_left and
     * view_right are the separators beside the Weibo and WeChat icons.
     */
    private void initLoginViews() {
    	boolean hasQq = FileUtil.getBoolean(R.string.has_qq);
    	boolean hasWeixin = FileUtil.getBoolean(R.string.has_weixin);
    	boolean hasWeibo = FileUtil.getBoolean(R.string.has_weibo);
    	
    	// With all three flags off, both the tip row and the icon row are hidden.
    	if(!hasQq && !hasWeixin && !hasWeibo) {
    		rl_thirdlogin_tip.setVisibility(View.GONE);
    		ll_third.setVisibility(View.GONE);
    	} else {
    		rl_thirdlogin_tip.setVisibility(View.VISIBLE);
    		ll_third.setVisibility(View.VISIBLE);
    		
    		if(!hasQq) {
    			btnQq.setVisibility(View.GONE);
    		} else {
    			btnQq.setVisibility(View.VISIBLE);
    		}
    		
    		if(!hasWeixin) {
    			btnWeixin.setVisibility(View.GONE);
    			view_right.setVisibility(View.GONE);
    		} else {
    			btnWeixin.setVisibility(View.VISIBLE);
    			view_right.setVisibility(View.VISIBLE);
    		}
    		
    		if(!hasWeibo) {
    			btnWeibo.setVisibility(View.GONE);
    			view_left.setVisibility(View.GONE);
    		} else {
    			btnWeibo.setVisibility(View.VISIBLE);
    			view_left.setVisibility(View.VISIBLE);
    		}
    		
    		// When QQ is hidden and only one other icon remains, that icon's separator is hidden
    		// too. For example, hasQq false, hasWeibo true and hasWeixin false hide view_left,
    		// leaving the Weibo icon alone. If both Weibo and WeChat show, both separators stay.
    		if(btnQq.getVisibility() == View.GONE) {
    			if(btnWeibo.getVisibility() == View.VISIBLE && btnWeixin.getVisibility() == View.GONE) {
    				view_left.setVisibility(View.GONE);
    			} else if(btnWeibo.getVisibility() == View.GONE && btnWeixin.getVisibility() == View.VISIBLE) {
    				view_right.setVisibility(View.GONE);
    			}
    		}
    	}
    	
    	
        // Created once and reused by every requestSmsCode call.
        smsRequest = new EntityRequest<>();
        // The SMS button starts unclickable until the watchers see valid input.
        setSmsButtonState(1);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// With the captcha off, a trimmed phone of exactly 11 characters gives state 2.
            	// With it on, et_check must also hold exactly 4 untrimmed characters. For example,
            	// "13800000000" with captcha "ab1" gives state 1.
            	if (imageVerifyOpen == 0)
				{
					if(s.toString().trim().length() == 11)
					{
						setSmsButtonState(2);
					}
					else
					{
						setSmsButtonState(1);
					}
				}
				else
				{
					if(s.toString().trim().length() == 11 && et_check.getText().toString().length() == 4)
					{
						setSmsButtonState(2);
					}
					else
					{
						setSmsButtonState(1);
					}
				}

                // Switches the phone icon between its normal and enabled images depending on
                // whether the field is empty.
                if(StringUtil.isEmpty(s.toString())) {
                	icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_normal);
                } else {
                	icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_enable);
                }
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes the code icon; the login button is never enabled or disabled by
                // this field.
                if(StringUtil.isEmpty(s.toString())) {
                	icon_code.setBackgroundResource(R.mipmap.ic_quick_code_normal);
                } else {
                	icon_code.setBackgroundResource(R.mipmap.ic_quick_code_enable);
                }
            }
        });


        // Mirrors the phone check from the captcha side. Here the captcha is trimmed and the phone
        // is not, and both are required regardless of imageVerifyOpen.
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(StringUtil.isEmpty(s.toString())) {
                	icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_normal);
                } else {
                	icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_enable);
                }

				if(s.toString().trim().length() == 4 && et_phone.getText().toString().length() == 11)
					{
						setSmsButtonState(2);
					}
					else
					{
						setSmsButtonState(1);
					}
            }
        });
    }



    /**
     * Every listener is this activity, so all taps go through onClick's switch on the view id.
     */
    private void setClickListeners() {
        tv_password_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_sms.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
    }


    @Override
    protected void configure() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving for password login and closing the screen both just finish this activity.
            case R.id.tv_password_login:
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistIdentifyPhoneActivity.class));
                break;
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                bundle.putBoolean("type_find_password", true);
                // The find-password page is a URL from resources, opened with the
                // type_find_password flag in the bundle.
                ChatNavigator.open(this, getResources().getString(R.string.find_password_url), bundle);
                break;
            case R.id.btn_sms:
                requestSmsCode();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_qq:
                {
                	// If the qq_web resource is exactly "true", a web page opens instead of SDK
                	// login. Otherwise isWebAuth is the inverse of support_sso_qq. Boolean.valueOf
                	// is true only for "true" in any letter case, so any other value selects web
                	// auth.
                	if(getString(R.string.qq_web).equals("true")) {
                		String url = mContext.getString(R.string.qq_web_url);
                		ChatNavigator.open(mContext, url, null);
                	} else {
                		String supportQQ = getString(R.string.support_sso_qq);
	                	boolean isWebAuth = !Boolean.valueOf(supportQQ);
	                	thirdLoginHelper = new LoginPresenter(SHARE_MEDIA.QQ, mContext, isWebAuth, this);
	                	thirdLoginHelper.startLogin();
                	}
                }
                
                break;
            case R.id.btn_weixin:
                {
                	if(getString(R.string.weixin_web).equals("true")) {
                		String url = mContext.getString(R.string.weixin_web_url);
                		ChatNavigator.open(mContext, url, null);
                	} else {
                		// WeChat SDK login needs the WeChat package installed. Otherwise a toast
                		// shows and the method returns, leaving any earlier thirdLoginHelper in
                		// place.
                		boolean isAppInstalled = AppUtils.isAppInstalled(mContext, mContext.getString(R.string.wechat_package_name));
		            	if(!isAppInstalled) {
		            		Toast.makeText(mContext, "" + mContext.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
		            		return;
		            	}
		            	String supportWeixin = getString(R.string.support_sso_weixin);
	                	boolean isWebAuth = !Boolean.valueOf(supportWeixin);
		            	thirdLoginHelper = new LoginPresenter(SHARE_MEDIA.WEIXIN, mContext, isWebAuth, this);
		            	thirdLoginHelper.startLogin();
                	}
                }
                
                break;
            case R.id.btn_weibo:
            	{
            		if(getString(R.string.weibo_web).equals("true")) {
                		String url = mContext.getString(R.string.weibo_web_url);
                		ChatNavigator.open(mContext, url, null);
                	} else {
                		String supportWeibo = getString(R.string.support_sso_weibo);
                		// Same pattern as QQ: the support_sso_weibo flag decides between SSO and
                		// web authorisation.
                		boolean isWebAuth = !Boolean.valueOf(supportWeibo);
	            		thirdLoginHelper = new LoginPresenter(SHARE_MEDIA.SINA, mContext, isWebAuth, this);
	            		thirdLoginHelper.startLogin();
                	}
            	}
            	
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that the trimmed phone and code are non-empty; no length check is made here.
     */
    private void doLogin() {
        String phone = et_phone.getText().toString().trim();
        String verify_code = et_verify_code.getText().toString().trim();

        if(StringUtil.isEmpty(phone)) {
        	Toast.makeText(mContext, "手机号不能为空！", Toast.LENGTH_SHORT).show();
        } else if(StringUtil.isEmpty(verify_code)) {
        	Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
        	// Starts the endless progress and disables the inputs. Only a non-zero ret or onError
        	// turns them back on.
        	setLoadingState(false);
        	requestLogin(phone, verify_code);
        }
    }

    private void requestLogin(String phone, String verify_code) {
        EntityRequest<UsersEntity> loginRequest = new EntityRequest<>();

        loginRequest.quickLogin(phone, verify_code, new HttpCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity user) {
                super.onSuccess(user);
                // The result is handled 1000 ms later on the UI thread through the login button's
                // handler.
                btn_login.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(user != null) {
	                        if (user.getRet() == 0) {
	                            // The old session is cleared first: config, both cookie stores,
	                            // the parent-forum list and the user manager. Only then is the new
	                            // user stored, so no state from a previous account survives.
	                            ConfigManager.getInstance().clearConfig();
	                            CookieUtil.removeCookie(mContext);
	                            SystemCookieUtil.removeCookie(mContext);
	                            MyApplication.getInstance().getParentForumsList().clear();
	                            UserManager.getInstance().clear();
	                            UserManager.getInstance().setUserData(user.getData());
	
	                            PaiRefreshEvent event = new PaiRefreshEvent();
	                            event.setHasReceived(user.getData().getHas_received());
	                            // Posted on MyApplication's bus, not on the EventBusUtil instance
	                            // this activity registers with.
	                            MyApplication.getBus().post(event);
	
	                            finish();
	
	                        } else {
	                        	setLoadingState(true);
	                        }
	                    }
					}
				}, 1000);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
				// A failed request restores the inputs so the user can try again.
				setLoadingState(true);
            }
        });
    }

    /**
     * The number is not trimmed. An empty number or one whose length is not 11 is rejected here.
     */
    private void requestSmsCode() {
        String phone = et_phone.getText().toString();
        
        if(TextUtils.isEmpty(phone) || phone.length() != 11) {
        	Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
        	return;
        }
        
        // Stays null when the captcha is off and is passed to sendSmsCode as null.
        String verify_code = null;
        if(imageVerifyOpen == 1)
		{
			verify_code = et_check.getText().toString();
			// Only emptiness is checked here; the 4-character rule applies only through the
			// watchers enabling the button.
			if(StringUtil.isEmpty(verify_code))
			{
				Toast.makeText(mContext, getResources().getString(R.string.check_verify_code), Toast.LENGTH_LONG).show();
				return;
			}
		}
		
        smsRequest.sendSmsCode(phone, verify_code, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity simpleReply) {
                super.onSuccess(simpleReply);

				try {
					// Only ret 0 starts the countdown. Any other reply leaves the button as it
					// was.
					if (simpleReply.getRet() == 0) {
						setSmsButtonState(3);
					} 
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }


    /**
     * 设置获取验证码的button状态
     *
     * @param state 1为不可用，2为可用，3为发送中
     */
    private void setSmsButtonState(int state) {
        // While a countdown runs, every call is ignored, so typing cannot re-enable the button
        // early. Values outside 1 to 3 do nothing.
        if (countDownTimer == null) {
            switch (state) {
                case 1:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 2:
                    btn_sms.setClickable(true);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 3:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.shape_btn_sending_sms);
                    // Shown until the countdown's first tick replaces it.
                    btn_sms.setText("(90)重新发送");
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // Runs for 90000 ms with 1000 ms ticks. The label uses integer division, so 45600 ms left
        // shows "(45)".
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                btn_sms.setText("(" + millisUntilFinished / 1000 + ")重新发送");
            }

            public void onFinish() {
                // The timer must be cleared before the call below; otherwise the guard in
                // setSmsButtonState would ignore it. The button then becomes clickable whatever
                // the fields contain.
                countDownTimer = null;
                setSmsButtonState(2);
            }
        };

        countDownTimer.start();
    }
    
    /**
     * true sets progress 0 and enables the inputs; false sets progress 1 and disables them. The
     * login and SMS buttons themselves are not touched, and any exception is printed and ignored.
     */
    private void setLoadingState(boolean isEnabled) {
    	try {
    		if(isEnabled) {
    			btn_login.setProgress(0);
    			toolbar.setEnabled(true);
    			et_phone.setEnabled(true);
    			et_check.setEnabled(true);
        		et_verify_code.setEnabled(true);
        		tv_regist.setEnabled(true);
        		tv_forget.setEnabled(true);
        		
        		btnQq.setEnabled(true);
    			btnWeibo.setEnabled(true);
    			btnWeixin.setEnabled(true);
        	} else {
        		btn_login.setProgress(1);
        		toolbar.setEnabled(false);
        		et_phone.setEnabled(false);
        		et_check.setEnabled(false);
        		et_verify_code.setEnabled(false);
        		tv_regist.setEnabled(false);
        		tv_forget.setEnabled(false);
        		btnQq.setEnabled(false);
    			btnWeibo.setEnabled(false);
    			btnWeixin.setEnabled(false);
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    @Override
    public void onBackPressed() {
    	// Back simply finishes the screen.
    	finish();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	EventBusUtil.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters, then cancels a running countdown so no tick touches the views after
        // destruction, and releases the last third-party helper.
        EventBusUtil.getInstance().unregister(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (thirdLoginHelper != null) {
            thirdLoginHelper.release();
        }
    }
}
