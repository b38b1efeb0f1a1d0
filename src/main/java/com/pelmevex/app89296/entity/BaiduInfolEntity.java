package com.pelmevex.app89296.entity;

/**
 * A Baidu content-feed slot of the info flow. The feed itself comes from the Baidu SDK, so the
 * server sends only the slot.
 */
public class BaiduInfolEntity {
}
