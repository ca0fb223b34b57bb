/*
 * TextView subclass adding no behavior, with only the attribute-set constructor used when
 * inflating layouts.
 */
package com.pelroto.resang.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
