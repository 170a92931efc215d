/*
 * Files reports for a diary and for a task through ReportActivity. It checks the toast, whether
 * the screen closes, and the report line the server writes to its log. report builds the screen
 * with a type and an object id, ticks reasons by their 1-based number, and presses the send
 * button. kept looks for the logged line by its opening fields.
 */
package com.renrotro.mengyue.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonParser;
import com.renrotro.mengyue.R;
import com.renrotro.mengyue.diary.DiaryTestSupport;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends DiaryTestSupport {

    /**
     * Reason number r maps to REASONS[r - 1], so only numbers 1 to 5 are valid.
     */
    static final int[] REASONS = {R.id.report_reason_cb_1, R.id.report_reason_cb_2, R.id.report_reason_cb_3, R.id.report_reason_cb_4, R.id.report_reason_cb_5};

    /**
     * A reason outside 1 to 5 throws ArrayIndexOutOfBoundsException before anything is sent.
     */
    static ReportActivity report(int type, String objId, int... reasons) {
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReportActivity.class).putExtra("type", type).putExtra("obj_id", objId)).setup().get();
        for (int r : reasons) {
            ((CheckBox) screen.findViewById(REASONS[r - 1])).setChecked(true);
        }
        screen.findViewById(R.id.right_btn).performClick();
        return screen;
    }

    /** The backend replacement logs each report it keeps. */
    static boolean kept(String report) throws Exception {
        // Matching is by prefix, so the caller passes the leading fields and ends them with a
        // comma to keep one id from matching a longer one.
        return Files.readAllLines(Paths.get("stubs/.run/server.log")).stream().anyMatch(l -> l.startsWith("REPORT {" + report));
    }

    @Test
    public void reasonsAreSentAndTheScreenCloses() throws Exception {
        CurrentLoginUser me = register(newPhone(), "pass1234");
        String diary = postDiary(me, "广告", "");
        // With no reason ticked, the screen only shows a toast and stays open.
        ReportActivity none = report(ReportUtil.TYPE_DIARY, diary);
        assertEquals(none.getString(R.string.reson_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());

        ReportActivity screen = report(ReportUtil.TYPE_DIARY, diary, 1, 3);
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.report_toast), ShadowToast.getTextOfLatestToast());
        // Reasons 1 and 3 are expected as reason=5, which matches one bit per checkbox: 1 + 4.
        assertTrue(kept("type=1, obj_id=" + diary + ", reason=5, user_id=" + me.getId() + ","));

        // A task is published with the app's own request so that a real task id can be read from
        // body.task_id.
        String task = JsonParser.parseString(HttpHelper.postHttp(screen, "http://api.example:8088/task/newdpd",
                HttpUtil.requestTaskPulishLineup(me.getId(), "5", "排队", "人民广场", "小笼包", "121.47;31.23",
                        String.valueOf(System.currentTimeMillis() / 1000 + 3600), "1", me.getToken())))
                .getAsJsonObject().getAsJsonObject("body").get("task_id").getAsString();
        ReportActivity taskReport = report(ReportUtil.TYPE_TASK, task, 2, 4, 5);
        waitFor(taskReport::isFinishing);
        // Reasons 2, 4 and 5 give 2 + 8 + 16 = 26, and the task type is logged as type=0 where the
        // diary was type=1.
        assertTrue(kept("type=0, obj_id=" + task + ", reason=26, user_id=" + me.getId() + ","));

        ReportActivity nothing = report(ReportUtil.TYPE_TASK, "99999999", 5); // refused: its reason
        // The server refuses the unknown id. The screen shows the reason from the response head as
        // a toast and does not close.
        waitFor(() -> nothing.responseHead != null && nothing.responseHead.getReason().equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nothing.isFinishing());
    }
}
