// Stands in for the cloud upload SDK's token request: the storage space a file goes to.
package com.qianfan.qfim.qiniu.uploadtoken;

public enum SpaceType {
    PUBLIC
}
