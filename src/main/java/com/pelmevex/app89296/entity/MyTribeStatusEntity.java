/*
 * Public-field holder for a tribe_id and an alert_obj whose message comes with a list of buttons,
 * each a text and a direct.
 */
package com.pelmevex.app89296.entity;

import java.util.List;

public class MyTribeStatusEntity {
    public int tribe_id; //已加入、正在审核中、已入黑名单的部落ID
    public AlertObjBean alert_obj;

    public static class AlertObjBean {
        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {
            public String text;//按钮的名称
            public String direct;//链接
        }
    }
}
