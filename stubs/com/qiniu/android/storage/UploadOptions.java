// Stands in for the cloud upload SDK (not served): extra settings of one upload (none used).
package com.qiniu.android.storage;

public class UploadOptions {
}
