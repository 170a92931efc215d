/*
 * Displays text in one of two ways. Text that contains the tab-prefixed view-more marker gets a
 * blue foreground span over its tail, and any other text is converted by
 * FaceUtil.getExpressionString before it is shown.
 */
package com.renrotro.mengyue.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrotro.mengyue.message.util.FaceUtil;

public class FaceTextView extends TextView
{

    public FaceTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

    }

    public FaceTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FaceTextView(Context context)
    {
        super(context);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        SpannableString ss = new SpannableString(text);
        // Text with the marker skips expression conversion entirely, so it is shown without that
        // conversion.
        if (ss.toString().contains("\t点击查看>>"))
        {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                    Color.BLUE);
            String t = ss.toString();
            ss = new SpannableString(t);
            // The span covers as many trailing characters as the marker has, so it lands on the
            // marker only when the text ends with it.
            ss.setSpan(foregroundSpan,
                    t.length() - "\t点击查看>>".length(),
                    t.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        else
        {
            ss = FaceUtil.getExpressionString(getContext(), ss.toString());
        }

        super.setText(ss, type);
    }
}
