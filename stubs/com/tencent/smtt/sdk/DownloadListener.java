// Stand-in for the X5 web view SDK's DownloadListener (Tencent X5 is not served): Android's own listener type.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
