package com.renrotro.mengyue.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.renrotro.mengyue.message.util.FaceUtil;

/**
 * An EditText that runs pasted and assigned text through FaceUtil, so expression codes show as
 * their rendered form.
 */
public class FaceEditText extends EditText
{

    public FaceEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public FaceEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FaceEditText(Context context)
    {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id)
    {
        boolean consumed = false;
        // Paste is handled here, so the clipboard text is converted and inserted at the cursor
        // instead of pasted raw. getText() on the clipboard is null when the clipboard holds no
        // text; nothing is pasted then.
        if (id == android.R.id.paste)
        {
            ClipboardManager cm = (ClipboardManager)getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            String content = cm.getText() == null ? "" : cm.getText().toString();
            getEditableText().insert(getSelectionStart(),
                    FaceUtil.getExpressionString(getContext(), content));
            consumed = true;
        }
        else
        {
            consumed = super.onTextContextMenuItem(id);
        }
        return consumed;

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        // Every setText, including the framework's own calls, goes through the expression
        // conversion.
        SpannableString ss = new SpannableString(text);
        text = FaceUtil.getExpressionString(getContext(), ss.toString());
        super.setText(text, type);
    }
}
