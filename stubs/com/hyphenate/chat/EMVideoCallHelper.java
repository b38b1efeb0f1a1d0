// Stand-in for the easemob call kit's video call helper (a call is a device's work: it holds nothing).
package com.hyphenate.chat;

public class EMVideoCallHelper {
}
