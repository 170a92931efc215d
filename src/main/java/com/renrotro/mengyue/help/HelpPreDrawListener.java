/*
 * Runs just before the help screen's first draw, when view sizes are known. It records the
 * measured height and width of avatarViews[4] as the card size and looks up the guide card layout.
 * It shows the card and calls addTaskButton only while isFirstGuideHelp in sh_first is still true,
 * which is the default on first launch.
 */
package com.renrotro.mengyue.help;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.renrotro.mengyue.R;

class HelpPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final HelpFragment helpFragment;

    HelpPreDrawListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public boolean onPreDraw() {
        // 只在首次绘制前执行一次：addTaskButton 会再次请求布局
        helpFragment.avatarViews[4].getViewTreeObserver().removeOnPreDrawListener(this);
        helpFragment.cardHeight = helpFragment.avatarViews[4].getMeasuredHeight();
        helpFragment.cardWidth = helpFragment.avatarViews[4].getMeasuredWidth();
        // HelpGuideClickListener hides this same layout, so it depends on this assignment having
        // run first.
        helpFragment.cardLayout = (RelativeLayout) helpFragment.rootView.findViewById(R.id.layout_card);
        SharedPreferences sp = helpFragment.getActivity().getSharedPreferences("sh_first",
                helpFragment.getActivity().MODE_PRIVATE);
        boolean isFirstGuide = sp.getBoolean("isFirstGuideHelp", true);

        if (isFirstGuide) {
            helpFragment.cardLayout.setClickable(true);
            helpFragment.cardLayout.setVisibility(View.VISIBLE);
            helpFragment.addTaskButton();
        }

        return true;
    }
}
