/*
 * Ends the first-run guide on the help screen. A click selects tab 4, hides the guide card and
 * stores isFirstGuideHelp=false in the sh_first preferences. HelpPreDrawListener reads that flag,
 * so the guide is not shown again.
 */
package com.renrotro.mengyue.help;

import android.content.SharedPreferences;
import android.view.View;

class HelpGuideClickListener implements View.OnClickListener {
    final HelpFragment helpFragment;

    HelpGuideClickListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    public void onClick(View view) {
        helpFragment.selectTab(4);
        helpFragment.cardLayout.setVisibility(View.GONE);

        SharedPreferences sp = helpFragment.getActivity().getSharedPreferences("sh_first",
                helpFragment.getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstGuideHelp", false);
        editor.commit();
    }
}
