// Stand-in for the maker's base library event: make-friends data changed.
package com.qianfanyun.base.entity.event.pai;

/** Asks the make-friends lists to reload. */
public class PaiFriendRefreshEvent {

}
