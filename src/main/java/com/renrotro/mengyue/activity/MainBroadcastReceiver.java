/*
 * Routes the main screen's broadcasts by action string. The publish-task screen opening or closing
 * toggles the transparent menu-close layer. Login or logout success reloads the current user and
 * restarts IM and push. A dialog refresh recomputes the unread badge, the help action switches
 * tabs, and an IM login failure logs out with a toast. Every branch reads or writes fields on the
 * held MainActivity.
 */
package com.renrotro.mengyue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.im.IMService;
import com.renrotro.mengyue.utils.JPushUtil;
import com.renrotro.mengyue.utils.SharedPreferencesUtil;
import com.renrotro.mengyue.utils.ToastUtil;

class MainBroadcastReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainBroadcastReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.renrotro.mengyue.main.add.task.open")) {
            //发任务界面打开，显示透明遮罩层
            activity.menuCloseLayer.setVisibility(View.VISIBLE);
        } else if (action.equals("com.renrotro.mengyue.main.add.task.close")) {
            //发任务界面关闭，隐藏透明遮罩层
            activity.menuCloseLayer.setVisibility(View.INVISIBLE);
        } else if (action.equals("com.renrotro.mengyue.login.success")
                || action.equals("com.renrotro.mengyue.logout.success")) {
            // 登录成功或注销成功
            activity.currentUser = activity.dbUtil
                    .getCurrentUser();
            // A loaded user restarts the IM service with the user and its XMPP settings as extras,
            // and starts push only when the stored push setting is on. With no user, the unread
            // badge is hidden.
            if (activity.currentUser != null) {
                // 相关服务还原
                Intent xmppService = new Intent(activity, IMService.class);
                xmppService.putExtra("im_user",
                        activity.currentUser);
                xmppService.putExtra("im_xmpp",
                        activity.dbUtil.getCurrentXmpp());
                activity.startService(xmppService);
                if (SharedPreferencesUtil.getPushStatus(activity)) {
                    JPushUtil.start(activity, activity.currentUser);
                }
            } else {
                activity.unreadText.setVisibility(View.INVISIBLE);
            }
        } else if (action.equals("com.renrotro.mengyue.im.message.dialog.refresh")) {
            // 对话界面发送信息时，刷新界面
            if (activity.dbUtil.getUnreadMessageNum(activity.currentUser
                    .getId()) != 0) {
                activity.unreadText.setVisibility(View.VISIBLE);
            } else {
                activity.unreadText.setVisibility(View.INVISIBLE);
            }
        } else if (action.equals("com.renrotro.mengyue.main.help")) {
            activity.showHelpTab();
        } else if (action.equals("com.renrotro.mengyue.im.login.fail")) {
            // Ignored when no user is loaded; otherwise logs out and shows the login-failure
            // toast.
            if (activity.currentUser != null) {
                activity.logout();
                ToastUtil.showToast(activity, activity.getString(R.string.error_xmpp_login_fail));
            }

        }
    }
}
