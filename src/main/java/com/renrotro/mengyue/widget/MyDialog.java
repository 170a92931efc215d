package com.renrotro.mengyue.widget;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.renrotro.mengyue.R;
import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog used by MyDialog.Builder. The protected constructor limits the default-theme form
 * to subclasses and the package.
 */
public class MyDialog extends Dialog {

    /**
     * Creates a dialog window that uses the default dialog theme.
     *
     * @param context the context in which the dialog should run
     */
    protected MyDialog(Context context) {
        super(context);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     *
     * @param context the context in which the dialog should run
     * @param theme   a style resource describing the theme to use for the
     *                window, or {@code 0} to use the default dialog theme
     */
    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Same as Mdialog.Builder but inflates the dialog layout and builds a MyDialog. Unset buttons are
     * hidden.
     */
    public static class Builder
    {
      private String negativeText;
      private String positiveText;
      private String title;
      private String message;
      private View contentView;
      private Context context;
      DialogInterface.OnClickListener positiveListener;
      DialogInterface.OnClickListener negativeListener;

      public Builder(Context context)
      {
        this.context = context;
      }

      public MyDialog create()
      {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // R.style.Dialog supplies the window styling. Touching outside does not dismiss.
        MyDialog dialog = new MyDialog(this.context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog, null);
        // The view is added with match-parent width and wrap-content height, then set again as the
        // content view below.
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView)view.findViewById(R.id.title)).setText(this.title);
        // A null text hides the button. A button with text but no listener does
        // nothing on click.
        if (this.positiveText != null)
        {
          ((Button)view.findViewById(R.id.PositiveButton)).setText(this.positiveText);
          if (this.positiveListener != null)
            ((Button)view.findViewById(R.id.PositiveButton)).setOnClickListener(new MyDialogPositiveClickListener(this, dialog));
        }
        else
        {
          view.findViewById(R.id.PositiveButton).setVisibility(View.GONE);
        }
        if (this.negativeText != null)
        {
          ((Button)view.findViewById(R.id.NegativeButton)).setText(this.negativeText);
          if (this.negativeListener != null)
            ((Button)view.findViewById(R.id.NegativeButton)).setOnClickListener(new MyDialogNegativeClickListener(this, dialog));
        }
        else
        {
          view.findViewById(R.id.NegativeButton).setVisibility(View.GONE);
        }
        if (this.message != null)
          ((TextView)view.findViewById(R.id.message)).setText(this.message);
        dialog.setContentView(view);
        return dialog;
      }

      public Builder setContentView(View contentView)
      {
        this.contentView = contentView;
        return this;
      }

      public Builder setMessage(int resId)
      {
        // Needs a plain string resource. A styled CharSequence fails the cast here and in the other
        // resId setters.
        this.message = ((String)this.context.getText(resId));
        return this;
      }

      public Builder setMessage(String message)
      {
        this.message = message;
        return this;
      }

      public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener)
      {
        this.negativeText = ((String)this.context.getText(resId));
        this.negativeListener = listener;
        return this;
      }

      public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
      {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
      }

      public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener)
      {
        this.positiveText = ((String)this.context.getText(resId));
        this.positiveListener = listener;
        return this;
      }

      public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
      {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
      }

      public Builder setTitle(int resId)
      {
        this.title = ((String)this.context.getText(resId));
        return this;
      }

      public Builder setTitle(String title)
      {
        this.title = title;
        return this;
      }
    }
}
