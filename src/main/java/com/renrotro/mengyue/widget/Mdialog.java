/*
 * Builds confirmation-style dialogs from a fixed layout. Builder gathers a title, a message and
 * two optional buttons with listeners. create inflates the layout, fills it and returns a new
 * Mdialog in the Dialog style. Each create call inflates a fresh view, so one builder can produce
 * several dialogs. Builder values are read only in create, so later setter calls do not change a
 * dialog already made.
 */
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
 * Plain Dialog used by Mdialog.Builder with a custom theme.
 */
public class Mdialog extends Dialog{

	protected Mdialog(Context context) {
		super(context);
	}
	
	public Mdialog(Context context, int theme)
	  {
	    super(context, theme);
	  }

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

	  public Mdialog create()
	  {
	    // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
	    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
	    Mdialog dialog = new Mdialog(this.context, R.style.Dialog);
	    // Touches outside the window do not dismiss it, but the back key still cancels it, since
	    // cancelable is left at its default.
	    dialog.setCanceledOnTouchOutside(false);
	    View view = inflater.inflate(R.layout.mhealth_dialog, null);
	    dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    ((TextView)view.findViewById(R.id.title)).setText(this.title);
	    // A null text hides the button. A button with text but no listener shows but
	    // does nothing on click.
	    if (this.positiveText != null)
	    {
	      ((Button)view.findViewById(R.id.PositiveButton)).setText(this.positiveText);
	      // The click handler is built from this builder and the dialog, not from the listener
	      // alone, and it is attached only when a listener was supplied.
	      if (this.positiveListener != null)
	        ((Button)view.findViewById(R.id.PositiveButton)).setOnClickListener(new MdialogPositiveClickListener(this, dialog));
	    }
	    else
	    {
	      view.findViewById(R.id.PositiveButton).setVisibility(View.GONE);
	    }
	    if (this.negativeText != null)
	    {
	      ((Button)view.findViewById(R.id.NegativeButton)).setText(this.negativeText);
	      if (this.negativeListener != null)
	        ((Button)view.findViewById(R.id.NegativeButton)).setOnClickListener(new MdialogNegativeClickListener(this, dialog));
	    }
	    else
	    {
	      view.findViewById(R.id.NegativeButton).setVisibility(View.GONE);
	    }
	    // A null message leaves whatever text the layout defines, while a null title above is
	    // shown by TextView as empty.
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
	    this.message = ((String)this.context.getText(resId));
	    return this;
	  }

	  public Builder setMessage(String message)
	  {
	    this.message = message;
	    return this;
	  }

	  /**
	   * The resource text is read when this setter is called, not in create. A second call to
	   * either button setter replaces both the text and the listener.
	   */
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
