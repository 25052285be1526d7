package com.quatera.onefamily.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** "Load more" cell at the end of the album grid; status 2 shows that a page is loading. */
public class FooterView extends TextView {

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setStatus(int status) {
        // Every status other than 2 shows the load-more text.
        setText(status == 2 ? "正在加载…" : "加载更多");
    }
}
