package com.pelmevex.app89296.entity.home;

import java.io.Serializable;

/**
 * The activity column's page as older versions cached it; a cache entry of this type is dropped.
 */
public class HomeActivitysEntity implements Serializable {
}
