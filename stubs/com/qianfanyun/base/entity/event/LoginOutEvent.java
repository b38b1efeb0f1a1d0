// Stands in for the maker's base library event: posted on the app bus when the user signs out.
package com.qianfanyun.base.entity.event;

public class LoginOutEvent {
}
