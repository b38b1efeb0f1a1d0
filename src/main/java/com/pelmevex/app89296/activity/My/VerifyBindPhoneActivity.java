package com.pelmevex.app89296.activity.My;

/**
 * Opened when the server answers that what the user did needs a bound phone (ret 10009): the same binding page as
 * BindPhoneActivity.
 */
public class VerifyBindPhoneActivity extends BindPhoneActivity {
}
