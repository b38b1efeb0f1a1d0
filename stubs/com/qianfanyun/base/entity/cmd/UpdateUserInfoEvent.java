// Stand-in for the maker's base library event: user info changed.
package com.qianfanyun.base.entity.cmd;

/** The account's user info was updated. */
public class UpdateUserInfoEvent {

}
