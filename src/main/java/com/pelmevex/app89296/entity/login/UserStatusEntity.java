package com.pelmevex.app89296.entity.login;

import com.pelmevex.app89296.entity.BaseResultEntity;

/**
 * The answer to a user status report, such as signing out.
 */
public class UserStatusEntity extends BaseResultEntity {
}
