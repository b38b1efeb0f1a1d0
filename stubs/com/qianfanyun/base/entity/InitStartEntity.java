// Stands in for the maker's base library entity: the start data the app gets at launch, held beside the start ads.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
}
