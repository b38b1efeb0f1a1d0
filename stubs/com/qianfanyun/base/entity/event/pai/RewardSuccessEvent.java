// Stand-in for the maker's base library event: a reward succeeded.
package com.qianfanyun.base.entity.event.pai;

/** A reward or membership purchase succeeded. */
public class RewardSuccessEvent {

}
