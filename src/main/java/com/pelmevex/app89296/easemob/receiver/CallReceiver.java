/*
 * Handles incoming-call broadcasts and, only while a user is logged in, opens the voice or video
 * call screen. It takes the caller id from the "from" extra and the call kind from the "type"
 * extra, then loads the caller's profile through PageLoader. On success with a zero ret code, the
 * avatar and username are passed to the call screen. On failure, the caller id stands in as the
 * nickname and the avatar is empty. Only "video" selects the video screen; any other type,
 * including a missing one, opens the voice screen.
 */
package com.pelmevex.app89296.easemob.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.AppState;
import com.pelmevex.app89296.api.PageLoader;
import com.pelmevex.app89296.activity.Chat.VideoCallActivity;
import com.pelmevex.app89296.activity.Chat.VoiceCallActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.chat.UserInfoEntity;
import com.hyphenate.util.EMLog;

import okhttp3.Request;

public class CallReceiver extends BroadcastReceiver{

	/**
	 * Loader used to fetch the caller's profile before the call screen opens.
	 */
	private PageLoader<UserInfoEntity> requestHelper = new PageLoader<>();
	@Override
	public void onReceive(final Context context, Intent intent) {
		if(!AppState.getInstance().isLoggedIn()){
			return;
		}
		// Appending an empty string turns a missing extra into the text "null" rather than a null
		// reference, so the equals checks and extras below never receive null.
		final String from = intent.getStringExtra("from")+"";
		final String type = intent.getStringExtra("type")+"";

		requestHelper.loadUserInfo(from, new HttpCallback(){

			@Override
			public void onSuccess(Object t) {
				// The call screen opens once the caller's user info has loaded; when it can't be
				// loaded, onError opens it with the caller's id as the name.
				startCallActivity((UserInfoEntity) t);
			}

			@Override
			public void onError(Request request, Exception e, int page) {
				EMLog.e("CallReceiver", "failed to load caller info: " + e);
				Intent callIntent = new Intent(context, "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class);
				callIntent.putExtra("uid", ""+from);
				callIntent.putExtra("isComingCall", true);
				callIntent.putExtra("headimagename", "");
				callIntent.putExtra("nickname", ""+from);
				// A new-task flag is needed because the activity is started from a receiver's
				// context, not from an activity.
				callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(callIntent);
			}
			
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}
			
			@Override
			public void onAfter() {
				super.onAfter();
			}

			public void startCallActivity(UserInfoEntity entity) {
				// A nonzero ret code opens no call screen and logs nothing.
				if (entity.getRet() == 0) {
					String headimagename = "" + entity.getData().getAvatar();
					String nickname = "" + entity.getData().getUsername();

					if ("video".equals(type)) {
				        Intent callIntent = new Intent(context, VideoCallActivity.class);
				        callIntent.putExtra("uid", ""+from);
				        callIntent.putExtra("isComingCall", true);
					    callIntent.putExtra("headimagename",""+headimagename);
					    callIntent.putExtra("nickname",""+nickname);
				        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    context.startActivity(callIntent);
					} else {
				    	Intent callIntent = new Intent(context, VoiceCallActivity.class);
				    	callIntent.putExtra("uid", ""+from);
				    	callIntent.putExtra("isComingCall", true);
						callIntent.putExtra("headimagename",""+headimagename);
						callIntent.putExtra("nickname",""+nickname);
						callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(callIntent);
					}
					EMLog.d("CallReceiver", "app received a incoming call");
				}
			}
		});
	}
}
