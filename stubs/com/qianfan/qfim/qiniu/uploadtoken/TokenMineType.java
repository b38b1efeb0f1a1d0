// Stands in for the cloud upload SDK's token request: the kind of file a token is asked for.
package com.qianfan.qfim.qiniu.uploadtoken;

public enum TokenMineType {
    IMG
}
