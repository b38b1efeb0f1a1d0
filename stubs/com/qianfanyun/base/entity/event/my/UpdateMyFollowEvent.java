// Stand-in for the maker's base library event: the follow lists changed.
package com.qianfanyun.base.entity.event.my;

/** Asks the follow lists to reload. */
public class UpdateMyFollowEvent {

}
