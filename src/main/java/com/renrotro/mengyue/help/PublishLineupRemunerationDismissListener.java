/*
 * When the reward popup closes, stores the chooser's value in reward. Unless StringUtil finds it
 * empty, the value is shown with the yuan string appended, so "15" is followed by that suffix. An
 * empty value still overwrites reward but leaves the old text shown.
 */
package com.renrotro.mengyue.help;

import android.widget.PopupWindow;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.utils.StringUtil;

class PublishLineupRemunerationDismissListener implements PopupWindow.OnDismissListener {

    final PublishLineupActivity lineupActivity;

    PublishLineupRemunerationDismissListener(PublishLineupActivity lineupActivity) {
        this.lineupActivity = lineupActivity;
    }

    public void onDismiss() {
        lineupActivity.reward = lineupActivity.rewardChooser.getRemuneration();
        if (!StringUtil.isEmpty(lineupActivity.reward)) {
            String rewardText = lineupActivity.reward + lineupActivity.getString(R.string.yuan);
            lineupActivity.rewardText.setText(rewardText);
        }
    }
}
