/*
 * Robot user whose username is lowercased before it is stored.
 */
package com.pelmevex.app89296.easemob.domain;

/**
 * 机器人实体
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
