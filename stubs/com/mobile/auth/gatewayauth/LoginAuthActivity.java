// Stand-in for the one-tap sign-in SDK's login page (not served): the app only recognises it among started activities.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
