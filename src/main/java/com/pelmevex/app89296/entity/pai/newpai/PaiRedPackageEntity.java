package com.pelmevex.app89296.entity.pai.newpai;

import java.io.Serializable;

/**
 * The red packet a shared pai post carries, as the send-share-red-packet response returns it.
 */
public class PaiRedPackageEntity implements Serializable {
}
