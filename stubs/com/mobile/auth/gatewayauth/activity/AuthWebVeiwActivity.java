// Stand-in for the one-tap sign-in SDK's agreement web page (not served): the app only recognises it among started activities.
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
