// Stands in for the maker's base library emoji panel under a text being written: the app's own emoji grid
// (newforum/widget/ExpressionView), whose initView hands a tapped emoji to the callback.
package com.qianfanyun.base.wedgit.expression;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmevex.app89296.newforum.widget.ExpressionView;

public class ChatExpressionView extends ExpressionView {

    public ChatExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
