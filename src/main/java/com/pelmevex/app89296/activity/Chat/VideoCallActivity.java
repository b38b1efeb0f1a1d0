/*
 * Runs one video call screen over the Hyphenate call manager, for both an outgoing call and an
 * answered incoming one. onCreate binds the views and reads the peer from the intent, and then
 * calls startCall only once camera and microphone permissions are held. The permission callback
 * can also trigger startCall. startCall registers a listener whose call-state switch drives the
 * UI: a connection timer starts on ACCEPTED, and DISCONNECTED maps the error to a CallingState and
 * a message. Button clicks set the isRefused, answered and hangingUp flags, which that switch
 * later reads. Every preview frame passes through an inner processor that clamps luma before it is
 * sent.
 */
package com.pelmevex.app89296.activity.Chat;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.AppState;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.PermissionUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.superrtc.sdk.VideoView;

import com.wangjing.utilslibrary.StringUtil;

import java.util.UUID;

/**
 * Video variant of CallActivity; callHandler, soundPool, ringtone, callingState and the call
 * messages it uses are inherited from that class.
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener{
	
	private boolean running = true;
	/**
	 * Registered with the call manager in startCall, so it sees every camera preview frame from
	 * then on.
	 */
	private CameraDataProcessor cameraDataProcessor = new CameraDataProcessor();
	private Handler handler;
	private EMCallSurfaceView localSurface;
	private EMCallSurfaceView oppositeSurface;
	EMVideoCallHelper videoCallHelper;// 通话管理助手类
	private LinearLayout comingCallLayout;
	private RelativeLayout rootLayout;
	private Button refuseBtn;
	private Button answerBtn;
	private Button hangupBtn;
	private ImageView muteImage;
	private ImageView handsfreeImage;
	private boolean hangingUp = false;
	private boolean muted;
	private boolean speakerOn;
	private boolean callConnected;
	private boolean answered;
	/**
	 * Stream id returned by playMakeCallSounds, kept so the outgoing tone can be stopped when the
	 * call is accepted.
	 */
	private int soundStreamId;
	private TextView callStateTextView;
	private TextView nickText;
	private Chronometer chronometer;
	private LinearLayout voiceControlLayout;
	private RelativeLayout buttonsLayout;
	private LinearLayout topContainer;
	private RelativeLayout bottomContainer;
	private LinearLayout muteLayout;
	private LinearLayout handsfreeLayout;
	private ImageView hangupIcon;
	private LinearLayout infoContainer;
	private SimpleDraweeView swingCard;
	private SimpleDraweeView bgVideo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance closes at once instead of starting a second call on top of the
		// existing session.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_video_call);
		AppState.getInstance().inVideoCall = true;
		callType = 1;
        // 取消锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		callStateTextView = findViewById(R.id.tv_call_state);
		comingCallLayout = findViewById(R.id.ll_coming_call);
		rootLayout = findViewById(R.id.root_layout);
		refuseBtn = findViewById(R.id.btn_refuse_call);
		answerBtn = findViewById(R.id.btn_answer_call);
		hangupBtn = findViewById(R.id.btn_hangup_call);
		muteImage = findViewById(R.id.iv_mute);
		handsfreeImage = findViewById(R.id.iv_handsfree);
		nickText = findViewById(R.id.tv_nick);
		chronometer = findViewById(R.id.chronometer);
		voiceControlLayout = findViewById(R.id.ll_voice_control);
		buttonsLayout = findViewById(R.id.ll_btns);
		topContainer = findViewById(R.id.ll_top_container);
		bottomContainer = findViewById(R.id.rl_bottom_container);
		muteLayout = findViewById(R.id.ll_mute);
		handsfreeLayout = findViewById(R.id.ll_handfree);
		hangupIcon = findViewById(R.id.iv_hangup);
		infoContainer = findViewById(R.id.ll_info_container);
		swingCard = findViewById(R.id.swing_card);
		bgVideo  = findViewById(R.id.bg_video);

		refuseBtn.setOnClickListener(this);
		answerBtn.setOnClickListener(this);
		hangupBtn.setOnClickListener(this);
		muteImage.setOnClickListener(this);
		handsfreeImage.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		hangupIcon.setOnClickListener(this);

		callId = UUID.randomUUID().toString();
		isInComingCall = getIntent().getBooleanExtra("isComingCall",
				false);
		
		try {
			// Concatenating with an empty string turns a missing extra into the text "null" rather
			// than null, so the isEmpty check below only falls back to uid when the nickname extra
			// is really empty.
			uid=""+getIntent().getStringExtra("uid");
			nickname=""+getIntent().getStringExtra("nickname");
			headImageName=""+getIntent().getStringExtra("headimagename");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(StringUtil.isEmpty(nickname)){
			nickText.setText(""+uid);
		}else {
			nickText.setText(""+nickname);
		}
		swingCard.setImageURI(Uri.parse("" + headImageName));
		// 显示本地图像的surfaceview
		localSurface = findViewById(R.id.local_surface);
		// Puts the local preview surface above the remote video surface in the same window, so the
		// small self view stays visible.
		localSurface.setZOrderMediaOverlay(true);
		// 显示对方图像的surfaceview

		oppositeSurface = findViewById(R.id.opposite_surface);

		// If either permission is missing, nothing starts here; the call then depends on
		// onRequestPermissionsResult calling startCall.
		if(PermissionUtil.checkCameraPermission(this)&& PermissionUtil.checkRecordAudioPermission(this)){
			startCall();
		}

	}
	/**
	 * 动态权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// After request 126 is granted, the call starts only if audio permission is also present.
		// A denial or an empty result closes the screen.
		if(requestCode==126){
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(PermissionUtil.checkRecordAudioPermission(this)){
	
					startCall();
				}
	
			} else {
				// Permission Denied
				finish();
				Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
			}
		}
		// Same handling for request 125, which checks the camera permission before starting the
		// call.
		if(requestCode==125){
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(PermissionUtil.checkCameraPermission(this)){
	
					startCall();
				}
	
			} else {
				// Permission Denied
				finish();
				Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
			}
		}




	}
	/**
	 * Must run before any state callback arrives, because the listener's DISCONNECTED path posts
	 * to the handler created here.
	 */
	void startCall() {
		handler = new Handler();
		registerCallStateListener();

		if (!isInComingCall) {
			A_STREAM_PLACEHOLDER:
			{
			}
			// Ring stream pool of up to 10 streams. SoundPool loads asynchronously, so the
			// outgoing tone is played through a 300 ms delayed post rather than straight away.
			soundPool = new SoundPool(10, AudioManager.STREAM_RING, 0);
			// 播放音乐
			outgoingSoundId=soundPool.load(VideoCallActivity.this, R.raw.outgoing, 1);
			comingCallLayout.setVisibility(View.INVISIBLE);
			callStateTextView.setText(getResources().getString(R.string.Are_connected_to_each_other));
			// Both surfaces are attached before the make-video message is queued, so rendering
			// targets exist when the call begins.
			EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
			callHandler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
			callHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					soundStreamId = playMakeCallSounds();
				}
			},300);
		} else {
			// 有电话进来
			if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
					|| EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
				finish();
				return;
			}
			voiceControlLayout.setVisibility(View.INVISIBLE);
			// 播放音乐
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			// The ringtone is forced through the speaker in ringtone mode. The answer button later
			// switches the speaker on again for the call itself.
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(VideoCallActivity.this, uri);
			// getRingtone answers null on a device with no ringtone set.
			if (ringtone != null)
				ringtone.play();
			EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
		}
		// Removing first keeps only one pending timeout. If neither ACCEPTED nor DISCONNECTED
		// cancels it within 50 × 1000 = 50,000 ms, timeoutHangup runs.
		callHandler.removeCallbacks(timeoutHangup);
		callHandler.postDelayed(timeoutHangup, 50 * 1000);
		videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
		EMClient.getInstance().callManager().setCameraDataProcessor(cameraDataProcessor);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Video transfer is resumed only for a connected call. This pairs with the pause in
		// onUserLeaveHint.
		if (callConnected) {
			try {
				EMClient.getInstance().callManager().resumeVideoTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onUserLeaveHint(){
		super.onUserLeaveHint();
		// Pauses outgoing video when the user leaves the screen, such as pressing Home, but only
		// once the call is connected.
		if (callConnected) {
			try {
				EMClient.getInstance().callManager().pauseVideoTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	void registerCallStateListener() {
		// The SDK may call back off the main thread, so each view change is wrapped in
		// runOnUiThread.
		callStateListener = new EMCallStateChangeListener() {
			@Override
			public void onCallStateChanged(final CallState callState, final CallError error) {
				EMLog.d("CallStateListener", "callState=" + callState + ",error = " + error);

				switch (callState) {
				case CONNECTING: // 正在连接对方
					runOnUiThread(new Runnable() {
						public void run() {
							callStateTextView.setText(R.string.Are_connected_to_each_other);
						}
					});
					break;
				case CONNECTED: // 双方已经建立连接
					runOnUiThread(new Runnable() {
						public void run() {
							callStateTextView.setText(R.string.have_connected_with);
						}
					});
					break;

				case ACCEPTED: // 电话接通成功
					// Acceptance cancels the 50 second timeout so an active call is not hung up.
					callHandler.removeCallbacks(timeoutHangup);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bgVideo.setVisibility(View.GONE);
							try {
								if(soundPool!=null){
									// Stops the outgoing ring tone. Any failure here is ignored so
									// the rest of the connect setup still runs.
									soundPool.stop(soundStreamId);
								}
							}
							catch (Exception e){

							}
							openSpeakerOn();
							((TextView) findViewById(R.id.tv_is_p2p)).setText(EMClient.getInstance().callManager()
									.isDirectCall() ? R.string.direct_call : R.string.relay_call);
							handsfreeImage.setImageResource(R.mipmap.icon_speaker_on);
							speakerOn = true;

							// callConnected gates the pause and resume of video transfer in the
							// lifecycle methods.
							callConnected = true;
							// 显示通话时长
							chronometer.setVisibility(View.VISIBLE);
							// The base is set to now, so the chronometer shows elapsed call time
							// from acceptance, e.g. 00:00 at connect.
							chronometer.setBase(SystemClock.elapsedRealtime());
							// 开始计时
							chronometer.start();
							callStateTextView.setText(R.string.In_the_call);
							// Setting NORMAL is what enables the tap-to-hide controls in onClick,
							// and it makes a later plain disconnect show the hang-up text instead
							// of cancelled.
							callingState = CallingState.NORMAL;
							muteLayout.setVisibility(View.VISIBLE);
							handsfreeLayout.setVisibility(View.VISIBLE);
							callStateTextView.setVisibility(View.GONE);

						}

					});
					break;

				case NETWORK_DISCONNECTED: // 网络断开
					runOnUiThread(new Runnable() {
						public void run() {
							callStateTextView.setVisibility(View.VISIBLE);
							callStateTextView.setText(R.string.network_unavailable);
						}
					});
					break;
				case NETWORK_UNSTABLE:
					runOnUiThread(new Runnable() {
						public void run() {
							callStateTextView.setVisibility(View.VISIBLE);
							// ERROR_NO_DATA gets its own message; any other unstable-network error
							// shows the generic one.
							if (error == CallError.ERROR_NO_DATA) {
								callStateTextView.setText(R.string.no_call_data);
							} else {
								callStateTextView.setText(R.string.network_unstable);
							}
						}
					});
					break;
				case DISCONNECTED: // 电话断了
					// Stops the timeout runnable so it does not fire after the call has already
					// ended.
					callHandler.removeCallbacks(timeoutHangup);
					final CallError fError = error;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							chronometer.stop();
							// The duration is captured from the chronometer text right after
							// stopping it, so it matches what was on screen.
							callDuration = chronometer.getText().toString();
							String otherRefusedText = getResources().getString(R.string.The_other_party_refused_to_accept);
							String connectionFailedText = getResources().getString(R.string.Connection_failure);
							String otherOfflineText = getResources().getString(R.string.The_other_party_is_not_online);
							String otherBusyText = getResources().getString(R.string.The_other_is_on_the_phone_please);
							String noResponseText = getResources().getString(R.string.The_other_party_did_not_answer);
							String hangUpText = getResources().getString(R.string.hang_up);
							String otherHungUpText = getResources().getString(R.string.The_other_is_hang_up);
							String unansweredText = getResources().getString(R.string.did_not_answer);
							String cancelledText = getResources().getString(R.string.Has_been_cancelled);
							String refusedText = getResources().getString(R.string.Refused);

							// Known errors map straight to a state and message. ERROR_TRANSPORT
							// only changes the text and leaves callingState as it was.
							if (fError == CallError.REJECTED) {
								callingState = CallingState.BEREFUSED;
								callStateTextView.setText(otherRefusedText);
							} else if (fError == CallError.ERROR_TRANSPORT) {
								callStateTextView.setText(connectionFailedText);
							} else if (fError == CallError.ERROR_UNAVAILABLE) {
								callingState = CallingState.OFFLINE;
								callStateTextView.setText(otherOfflineText);
							} else if (fError == CallError.ERROR_BUSY) {
								callingState = CallingState.BUSY;
								callStateTextView.setText(otherBusyText);
							} else if (fError == CallError.ERROR_NORESPONSE) {
								callingState = CallingState.NO_RESPONSE;
								callStateTextView.setText(noResponseText);
							} else if (fError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED 
									|| fError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
								callingState = CallingState.VERSION_NOT_SAME;
								callStateTextView.setText(R.string.call_version_inconsistent);
							} else {
								// With no specific error, local flags decide. The refuse button
								// sets isRefused. The answer button sets answered, and then the
								// "other hung up" text is skipped when this side pressed hang up.
								// An unanswered incoming call becomes UNANSWERED.
								if (isRefused) {
									callingState = CallingState.REFUSED;
									callStateTextView.setText(refusedText);
								} else if (answered) {
									callingState = CallingState.NORMAL;
									if (!hangingUp)
										callStateTextView.setText(otherHungUpText);
								} else if (isInComingCall) {
									callingState = CallingState.UNANSWERED;
									callStateTextView.setText(unansweredText);
								} else {
									// For an outgoing call, a state that never reached NORMAL
									// means the call was cancelled before pickup; otherwise the
									// plain hang-up text is shown.
									if (callingState != CallingState.NORMAL) {
										callingState = CallingState.CANCELLED;
										callStateTextView.setText(cancelledText);
									} else {
										callStateTextView.setText(hangUpText);
									}
								}

							}
							scheduleFinish();

						}
						// Waits 200 ms so the final status text is visible. It then removes the
						// listener, saves the call record, starts an 800 ms fade on the root
						// layout and finishes.
						private void scheduleFinish(){
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									unregisterCallStateListener();
									saveCallRecord();
									Animation animation = new AlphaAnimation(1.0f, 0.0f);
									animation.setDuration(800);
									rootLayout.startAnimation(animation);
									finish();

								}
							}, 200);
						}
					});

					break;

				default:
					break;
				}
			}
		};
		// Without this registration none of the state handling above runs;
		// unregisterCallStateListener removes the same instance.
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);

	}

	void unregisterCallStateListener() {
		EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
		// Clearing the field after removal leaves no stale listener reference behind.
		callStateListener = null;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_refuse_call) { // 拒绝接听
			// isRefused is read in the DISCONNECTED handler to show the refused message. Disabling
			// the button stops a second reject message.
			isRefused = true;
			refuseBtn.setEnabled(false);
			callHandler.sendEmptyMessage(MSG_CALL_REJECT);
		} else if (id == R.id.btn_answer_call) { // 接听电话
			answerBtn.setEnabled(false);
			bgVideo.setVisibility(View.GONE);
            openSpeakerOn();
			if (ringtone != null)
				ringtone.stop();
			callStateTextView.setText("正在接听...");
			// answered makes a later disconnect with no error count as a normal end. The button is
			// disabled first so a double tap sends only one answer.
			callHandler.sendEmptyMessage(MSG_CALL_ANSWER);
			handsfreeImage.setImageResource(R.mipmap.icon_speaker_on);
			answered = true;
			speakerOn = true;
			comingCallLayout.setVisibility(View.INVISIBLE);
			voiceControlLayout.setVisibility(View.VISIBLE);
        }else if (id == R.id.btn_hangup_call || id == R.id.iv_hangup) { // 挂电话
			hangupBtn.setEnabled(false);
			chronometer.stop();
			// hangingUp suppresses the "other party hung up" text when the disconnect follows this
			// side's own hang up.
			hangingUp = true;
			callStateTextView.setText(getResources().getString(R.string.hanging_up));
			EMLog.d("CallActivity", "btn_hangup_call");
			callHandler.sendEmptyMessage(MSG_CALL_END);
		} else if (id == R.id.iv_mute) { // 是否禁Mic音
			// muted mirrors whether voice transfer is paused. The flag flips after the SDK call,
			// even if that call threw.
			if (muted) {
				// 关闭mute
				muteImage.setImageResource(R.mipmap.mute);
				try {
					EMClient.getInstance().callManager().resumeVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				muted = false;
			} else {
				// 打开mute
				muteImage.setImageResource(R.mipmap.icon_mute_on);
				try {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				muted = true;
			}
		} else if (id == R.id.iv_handsfree) { // 是否免提（扬声器）
			// speakerOn starts true after accept or answer, so the first tap switches the audio to
			// the earpiece.
			if (speakerOn) {
				handsfreeImage.setImageResource(R.mipmap.mute);
				// 切换到听筒
                closeSpeakerOn();
				speakerOn = false;
			} else {
				handsfreeImage.setImageResource(R.mipmap.icon_speaker_on);
				// 切换到扬声器
                openSpeakerOn();
				speakerOn = true;
			}

		} else if (id == R.id.root_layout) {
			// Only during an active call, a tap on the background toggles the top and bottom
			// controls. Hidden controls use aspect fill for the remote video, and visible controls
			// use aspect fit.
			if (callingState == CallingState.NORMAL ) {
				if (bottomContainer.getVisibility() == View.VISIBLE) {
					bottomContainer.setVisibility(View.GONE);
					topContainer.setVisibility(View.GONE);
					oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
				} else {
					bottomContainer.setVisibility(View.VISIBLE);
					topContainer.setVisibility(View.VISIBLE);
					oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFit);
				}
			}
		} else {
		}
	}

	@Override
	protected void onDestroy() {
		AppState.getInstance().inVideoCall = false;
		stopRunning();
		// Renderer disposal errors are swallowed so super.onDestroy always runs.
		try {
			localSurface.getRenderer().dispose();
			localSurface = null;
			oppositeSurface.getRenderer().dispose();
			oppositeSurface = null;
		}catch (Exception e){
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Records the on-screen duration before the base class handles back.
		callDuration = chronometer.getText().toString();
		super.onBackPressed();
	}

	 void stopRunning() {
		running = false;
	}
	 /**
	  * Adjusts the luma plane in place before frames are sent. Only the first width × height bytes
	  * are touched, which is the Y plane of the YUV preview layout.
	  */
	 class CameraDataProcessor implements EMCallManager.EMCameraDataProcessor {
			/**
			 * Offset added to every luma sample. At 0 the only effect is the clamp below.
			 */
			byte brightnessValue = (byte) 0;//默认亮度偏移
			
			@Override
			public synchronized void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle) {
				int len = width * height;
				// brightness
				for(int i=0;i<len;i++) {
					// Masking with 0xFF reads the byte as 0..255. The result is clamped to
					// 16..235; for example, a byte of -1 reads as 255 and is stored as 235, and a
					// value of 5 becomes 16.
					int value = (data[i]&0xFF)+brightnessValue;
					if(value<16)        //调整视频亮度
						value = 16;
					if(value>235)
						value = 235;
					data[i] = (byte) value;
				}
			}
		}

}
