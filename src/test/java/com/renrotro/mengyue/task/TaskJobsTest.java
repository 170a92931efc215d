/*
 * Runs the main task flows end to end: joining and publishing lists, applying and commenting,
 * assigning a helper, and rating on both sides. Server state is read back through the app's own
 * request and response helpers. The static helpers here post to the task API, publish a line-up
 * task, enroll a user, and fetch a task as one user sees it. They also open the list and detail
 * screens only after their loading views are hidden, and TaskBranchesTest imports them. Which user
 * each screen shows depends on the order of register, logOut and logIn.
 */
package com.renrotro.mengyue.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.message.MessageActivity;
import com.renrotro.mengyue.message.util.FaceUtil;
import com.renrotro.mengyue.report.ReportActivity;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The task jobs with two users: the publisher A and the helper B, each logged in through the app.
 * Tasks are published, applied for and confirmed with the app's own request code where the job
 * under test is another one.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends TestSupport {

    static final String PW = "pass1234";
    static final String API = "http://server.example:8088/task/";

    /**
     * Returns the raw response body, which callers parse with the matching HttpUtil response
     * method.
     */
    static String post(String op, String json) {
        return HttpHelper.postHttp(RuntimeEnvironment.getApplication(), API + op, json);
    }

    /** A line-up task of user u, due the given seconds from now; returns its id. */
    static String publish(CurrentLoginUser u, long seconds) {
        // The due time is epoch seconds plus the offset, so publish(u, 5) makes a task due five
        // seconds from now.
        String time = String.valueOf(System.currentTimeMillis() / 1000 + seconds);
        return HttpUtil.responseTaskPulish(RuntimeEnvironment.getApplication(), post("newdpd",
                HttpUtil.requestTaskPulishLineup(u.getId(), "10", "帮我排队", "海底捞", "海岸城", "113.9;22.5",
                        time, "2", u.getToken()))).getTask_id();
    }

    static void enroll(CurrentLoginUser u, String taskId) {
        // The response is not checked; later reads of the server show whether the enrollment took
        // effect.
        post("enroll", HttpUtil.requestTaskApply(u.getId(), taskId, u.getToken()));
    }

    /** The task as the server now holds it, seen by u. */
    static TaskBean server(CurrentLoginUser u, String taskId) {
        // Fields such as my_status describe the task as seen by u, so the same task can report
        // different values for the publisher and for the helper.
        return HttpUtil.responseTaskDetail(RuntimeEnvironment.getApplication(),
                post("getinfo", HttpUtil.requestTaskDetail(u.getId(), taskId, u.getToken()))).getTask();
    }

    static TaskListActivity list(String action) {
        // The intent's action, such as "mypublish" or "myhelp", chooses which list the screen
        // loads.
        TaskListActivity l = Robolectric.buildActivity(TaskListActivity.class, new Intent(action)).setup().get();
        waitFor(() -> l.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return l;
    }

    /** The row the list shows for item i. */
    static View row(TaskListActivity l, int i) {
        // Measures and lays out the list as 480 by 4000 px so that its rows exist as children;
        // item i is the child after the header views.
        ListView lv = l.findViewById(R.id.task_list);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv.getChildAt(lv.getHeaderViewsCount() + i);
    }

    static TaskDetailActivity detail(Intent intent) {
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // Waits for the loading view to be anything but VISIBLE, whether that is GONE or
        // INVISIBLE.
        waitFor(() -> d.findViewById(R.id.task_detail_loading).getVisibility() != View.VISIBLE);
        return d;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent started(Activity a, Class<?> cls) {
        // Consumes the next started activity's intent, so repeated calls step through the
        // activities in the order they were started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myJoinedAndPublishedTasks() {
        // a's phone is kept so the test can log back in as the publisher later.
        String pa = newPhone();
        CurrentLoginUser a = register(pa, PW);
        String taskId = publish(a, 3600);
        logOut();
        CurrentLoginUser b = register(newPhone(), PW);
        enroll(b, taskId);

        TaskListActivity joined = list("myhelp");
        View r = row(joined, 0);
        assertEquals("帮我排队", text(r, R.id.tv_description));
        assertEquals(joined.getString(R.string.cancel_taskorder), text(r, R.id.btn_task_left));
        r.findViewById(R.id.btn_task_right).performClick();
        // On a joined task, the right button opens a chat with the publisher.
        assertEquals(a.getId(), started(joined, MessageActivity.class).getStringExtra("user_id"));
        // the item opens the detail; coming back counts the glance on the row
        ListView lv = joined.findViewById(R.id.task_list);
        // The item's position counts the header views before the first task.
        lv.performItemClick(r, lv.getHeaderViewsCount(), 0);
        Intent open = started(joined, TaskDetailActivity.class);
        assertEquals(taskId, open.getStringExtra("task_id"));
        TaskDetailActivity d = detail(open);
        // Passing the detail's result back to the list makes it count a glance of 1 on the row.
        shadowOf(joined).receiveResult(open, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("1" + joined.getString(R.string.task_attention_hint), text(row(joined, 0), R.id.tv_glance_num));
        // left button withdraws the application; the list reloads
        row(joined, 0).findViewById(R.id.btn_task_left).performClick();
        waitFor(() -> joined.getString(R.string.cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the withdrawal the list reloads and still holds the task, now with my_status 5.
        waitFor(() -> joined.tasks.size() == 1 && joined.tasks.get(0).getMy_status() == 5);
        assertEquals(0, server(a, taskId).getEnroll_num());

        logIn(pa, PW);
        TaskListActivity mine = list("mypublish");
        View m = row(mine, 0);
        // The publisher's right button shows the number of applicants, which is 0 after the
        // withdrawal.
        assertEquals("0" + mine.getString(R.string.task_enroll_hint), text(m, R.id.btn_task_right));
        m.findViewById(R.id.btn_task_right).performClick();
        assertEquals(taskId, started(mine, TaskMemberMgrActivity.class).getStringExtra("task_id"));
        // The publisher's left button cancels the task. The server status becomes 2, and the
        // reloaded row has my_status 4.
        m.findViewById(R.id.btn_task_left).performClick();
        waitFor(() -> server(a, taskId).getStatus() == 2);
        waitFor(() -> mine.tasks.size() == 1 && mine.tasks.get(0).getMy_status() == 4);
    }

    @Test
    public void helperAppliesCommentsAndWithdraws() {
        CurrentLoginUser a = register(newPhone(), PW);
        String taskId = publish(a, 3600);
        logOut();
        CurrentLoginUser b = register(newPhone(), PW);

        TaskDetailActivity d = detail(new Intent().putExtra("task_id", taskId));
        assertEquals("帮我排队", text(d.getWindow().getDecorView(), R.id.description_text));
        Button left = d.findViewById(R.id.button_task_manage_option);
        assertEquals(d.getString(R.string.my_tackorder), left.getText().toString());
        left.performClick();
        // After a successful application the left button offers to cancel it.
        waitFor(() -> d.getString(R.string.cancel_taskorder).equals(left.getText().toString()));
        assertEquals(d.getString(R.string.task_option_help_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server(b, taskId).getMy_status());

        d.findViewById(R.id.button_input_face).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.panel_face).getVisibility());
        // The face grid may appear only after the panel opens, so the test waits until it exists.
        waitFor(() -> d.findViewById(R.id.gridview) != null);
        ((GridView) d.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        String emoji = FaceUtil.getEmojiList(d).get(0).getKey();
        // Clicking face 0 inserts that face's key into the input field.
        waitFor(() -> d.inputEdit.getText().toString().equals(emoji));
        d.inputEdit.append("我来帮你");
        d.findViewById(R.id.button_input_send).performClick();
        ListView comments = d.findViewById(R.id.task_detail_list);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals(emoji + "我来帮你", text(comments.getAdapter().getView(0, null, comments), R.id.text_content));
        // Sending the comment closes the face panel, and the server counts one reply.
        assertEquals(View.GONE, d.findViewById(R.id.panel_face).getVisibility());
        assertEquals(1, server(b, taskId).getReply_num());

        // A long click on the detail reveals the report button.
        d.findViewById(R.id.task_detail_linearlayout).performLongClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.task_report_button).getVisibility());
        d.findViewById(R.id.task_report_button).performClick();
        Intent report = started(d, ReportActivity.class);
        assertEquals(taskId, report.getStringExtra("obj_id"));

        left.performClick();
        // A second press of the left button withdraws the application and closes the detail
        // screen.
        waitFor(d::isFinishing);
        assertEquals(5, server(b, taskId).getMy_status());
        assertEquals(0, server(b, taskId).getEnroll_num());
    }

    @Test
    public void publisherAssignsAnApplicant() {
        String pa = newPhone();
        CurrentLoginUser a = register(pa, PW);
        String taskId = publish(a, 3600);
        logOut();
        CurrentLoginUser b = register(newPhone(), PW);
        enroll(b, taskId);
        logIn(pa, PW);

        TaskListActivity mine = list("mypublish");
        row(mine, 0).findViewById(R.id.btn_task_right).performClick();
        Intent open = started(mine, TaskMemberMgrActivity.class);
        TaskMemberMgrActivity m = Robolectric.buildActivity(TaskMemberMgrActivity.class, open).setup().get();
        waitFor(() -> m.findViewById(R.id.layout_center_loading).getVisibility() == View.GONE);
        ListView lv = m.findViewById(R.id.lv_task_member);
        // Only b enrolled, so the manager lists one applicant.
        assertEquals(1, lv.getAdapter().getCount());
        View r = lv.getAdapter().getView(0, null, lv);
        assertEquals(b.getNick(), text(r, R.id.item_task_member_text_nick));
        r.findViewById(R.id.btn_task_member_talk).performClick();
        assertEquals(b.getId(), started(m, MessageActivity.class).getStringExtra("user_id"));

        r.findViewById(R.id.btn_task_member_assign).performClick();
        waitFor(() -> m.getString(R.string.toast_task_member_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(m.getString(R.string.btn_task_member_assigned),
                text(lv.getAdapter().getView(0, null, lv), R.id.btn_task_member_assign));
        // Once assigned, b sees the task with my_status 2.
        assertEquals(2, server(b, taskId).getMy_status());
        m.finish();
        // The manager's result code after finish is checked against 57347.
        assertEquals(57347, shadowOf(m).getResultCode());
    }

    @Test
    public void bothSidesRateAFinishedTask() {
        // Both phones are kept so each user can log in again to rate.
        String pa = newPhone(), pb = newPhone();
        CurrentLoginUser a = register(pa, PW);
        logOut();
        CurrentLoginUser b = register(pb, PW);
        // The task is published with a's token while b is logged in, and it falls due five seconds
        // later.
        String taskId = publish(a, 5);
        enroll(b, taskId);
        // a confirms b directly on the server, so the flow does not go through the member screen.
        post("confirm", HttpUtil.requestTaskApplyConfirm(a.getId(), taskId, b.getId(), a.getToken()));
        logIn(pa, PW);
        // The wait ends once the due time has passed and the server gives a my_status of 2.
        waitFor(() -> server(a, taskId).getMy_status() == 2); // its time has passed

        // the publisher rates badly, with two reasons
        TaskListActivity mine = list("mypublish");
        Button left = row(mine, 0).findViewById(R.id.btn_task_left);
        assertEquals(mine.getString(R.string.award_taskorder), left.getText().toString());
        left.performClick();
        Intent open = started(mine, TaskEvaluateActivity.class);
        // The evaluation screen receives the list's action, so it knows which side is rating.
        assertEquals("mypublish", open.getAction());
        TaskEvaluateActivity e = Robolectric.buildActivity(TaskEvaluateActivity.class, open).setup().get();
        assertEquals(View.GONE, e.findViewById(R.id.reason_layout).getVisibility());
        // Picking the third option reveals the reason checkboxes, which are hidden for the other
        // choices.
        e.findViewById(R.id.third_text).performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.reason_layout).getVisibility());
        ((CheckBox) e.findViewById(R.id.reason_1)).setChecked(true);
        ((CheckBox) e.findViewById(R.id.reason_3)).setChecked(true);
        type(e, R.id.comment_edit, "迟到了");
        e.findViewById(R.id.submit).performClick();
        waitFor(e::isFinishing);
        assertEquals(57347, shadowOf(e).getResultCode());
        // After the publisher rates, the server gives the publisher's my_status as 3.
        assertEquals(3, server(a, taskId).getMy_status());

        // the helper rates well from the joined list, then sees both ratings
        logIn(pb, PW);
        TaskListActivity joined = list("myhelp");
        row(joined, 0).findViewById(R.id.btn_task_left).performClick();
        TaskEvaluateActivity e2 = Robolectric.buildActivity(TaskEvaluateActivity.class,
                started(joined, TaskEvaluateActivity.class)).setup().get();
        type(e2, R.id.comment_edit, "很好");
        e2.findViewById(R.id.submit).performClick();
        waitFor(e2::isFinishing);
        // After rating, the helper's task has my_status 4, and its left button then opens the
        // rating results.
        waitFor(() -> joined.tasks.size() == 1 && joined.tasks.get(0).getMy_status() == 4);
        row(joined, 0).findViewById(R.id.btn_task_left).performClick();
        TaskEvaluateResultActivity r = Robolectric.buildActivity(TaskEvaluateResultActivity.class,
                started(joined, TaskEvaluateResultActivity.class)).setup().get();
        waitFor(() -> r.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        View root = r.getWindow().getDecorView();
        assertEquals(View.VISIBLE, r.findViewById(R.id.self_panel).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.other_panel).getVisibility());
        assertEquals("很好", text(root, R.id.self_description));
        // The helper ticked no reasons, so the helper's own panel shows no tags.
        assertEquals(0, ((ViewGroup) r.findViewById(R.id.self_reason_tag_layout)).getChildCount());
        assertEquals("迟到了", text(root, R.id.other_description));
        ViewGroup tags = r.findViewById(R.id.other_reason_tag_layout);
        assertEquals(2, tags.getChildCount());
        // Reasons 1 and 3 from the publisher appear in that order as 不守时 and 态度不好.
        assertEquals("不守时", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("态度不好", ((TextView) tags.getChildAt(1)).getText().toString());
        // laid out side by side, not stacked
        assertTrue(tags.getChildAt(0).getRight() > 0
                && tags.getChildAt(1).getLeft() >= tags.getChildAt(0).getRight());
    }
}
