// Working replacement for ArcMenu: a "+" hub at the bottom centre that fans its items out on an arc; says so by broadcast.
package com.capricorn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Give it the width of the screen and room above the hub for the arc (about 200dp high), at the
 * bottom of a layout whose other views (the mask too) sit below it in z-order: taps that miss the
 * hub and the items fall through to them. Expanding sends ACTION_OPEN to this app; receiving
 * ACTION_CLOSE collapses it; tapping the hub while expanded collapses it and sends ACTION_CLOSE;
 * tapping an item collapses it (sending nothing) and runs the item's listener.
 */
public class ArcMenu extends FrameLayout implements View.OnClickListener {

    /**
     * The library's ArcMenu sends no broadcasts; these actions and the close receiver exist only
     * in this replacement.
     */
    private static final String ACTION_OPEN = "com.renrotro.mengyue.main.add.task.open";
    private static final String ACTION_CLOSE = "com.renrotro.mengyue.main.add.task.close";

    public final ArcLayout mArcLayout;

    private final TextView hub;
    private final BroadcastReceiver closeReceiver = new CloseReceiver(this);
    private boolean receiverRegistered;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout; the library's arc attributes (fromDegrees,
        // toDegrees, childSize) are not read.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int hubSize = (int) (56 * density);
        int hubMargin = (int) (4 * density);

        mArcLayout = new ArcLayout(context);
        mArcLayout.setHubCenterFromBottom(hubMargin + hubSize / 2);
        addView(mArcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.rgb(0xff, 0x8a, 0x00));
        hub = new TextView(context);
        hub.setBackground(circle);
        hub.setText("+");
        hub.setTextColor(Color.WHITE);
        hub.setTextSize(32);
        hub.setGravity(Gravity.CENTER);
        hub.setContentDescription("发布");
        hub.setOnClickListener(this);
        LayoutParams hubParams = new LayoutParams(hubSize, hubSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hubParams.bottomMargin = hubMargin;
        addView(hub, hubParams);
    }

    /** Adds an item to the arc; a tap on it collapses the menu, then runs listener. */
    public void addItem(View item, OnClickListener listener) {
        item.setVisibility(mArcLayout.isExpanded() ? View.VISIBLE : View.GONE);
        item.setOnClickListener(new ItemClickListener(this, listener));
        mArcLayout.addView(item);
    }

    /** The hub. */
    @Override
    public void onClick(View v) {
        if (mArcLayout.isExpanded()) {
            collapse();
            getContext().sendBroadcast(appIntent(ACTION_CLOSE));
        } else {
            expand();
            getContext().sendBroadcast(appIntent(ACTION_OPEN));
        }
    }

    void expand() {
        mArcLayout.setExpanded(true);
        hub.setRotation(45f);
    }

    void collapse() {
        mArcLayout.setExpanded(false);
        hub.setRotation(0f);
    }

    private Intent appIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getContext().getPackageName());
        return intent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(closeReceiver, filter);
        }
        receiverRegistered = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(closeReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    static class ItemClickListener implements OnClickListener {

        final ArcMenu menu;
        final OnClickListener listener;

        ItemClickListener(ArcMenu menu, OnClickListener listener) {
            this.menu = menu;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            menu.collapse();
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    static class CloseReceiver extends BroadcastReceiver {

        final ArcMenu menu;

        CloseReceiver(ArcMenu menu) {
            this.menu = menu;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            menu.collapse();
        }
    }
}
