// Stands in for the cloud upload SDK's token request: the part of the app an upload belongs to.
package com.qianfan.qfim.qiniu.uploadtoken;

public enum Position {
    FORUM
}
