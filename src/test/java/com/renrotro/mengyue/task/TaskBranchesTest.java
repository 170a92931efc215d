/*
 * Covers the task branches that TaskJobsTest's main flows do not reach. These are an empty list
 * and a failed list load, pull-to-refresh and paging by ten, rows reused across task types, the
 * detail's left button for each user status, and error responses on the detail and member screens.
 * The helpers come from TaskJobsTest. Each test registers its own users and switches between them
 * with logOut and register.
 */
package com.renrotro.mengyue.task;

import static com.renrotro.mengyue.task.TaskJobsTest.PW;
import static com.renrotro.mengyue.task.TaskJobsTest.detail;
import static com.renrotro.mengyue.task.TaskJobsTest.enroll;
import static com.renrotro.mengyue.task.TaskJobsTest.list;
import static com.renrotro.mengyue.task.TaskJobsTest.post;
import static com.renrotro.mengyue.task.TaskJobsTest.publish;
import static com.renrotro.mengyue.task.TaskJobsTest.server;
import static com.renrotro.mengyue.task.TaskJobsTest.started;
import static com.renrotro.mengyue.task.TaskJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.renrotro.mengyue.utils.HttpErrorUtil;
import com.renrotro.mengyue.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskBranchesTest extends TestSupport {

    /**
     * A new user's published list is empty with no retry. Pointing the list at an address where
     * nothing listens makes a refresh fail with the timeout toast and a retry button, and retrying
     * with the real address loads the task.
     */
    @Test
    public void emptyListThenTimeoutOffersRetry() {
        CurrentLoginUser a = register(newPhone(), PW);
        TaskListActivity l = list("mypublish");
        assertEquals(View.VISIBLE, l.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(l.getString(R.string.task_empty_result), ((TextView) l.findViewById(R.id.error_title)).getText().toString());
        // Retry stays hidden when the load succeeded but found nothing.
        assertEquals(View.GONE, l.findViewById(R.id.retry).getVisibility());

        publish(a, 3600);
        // The real list address is kept so it can be restored before retrying.
        String url = l.listUrl;
        l.listUrl = "http://127.0.0.1:9/task/getpublishlist"; // nothing listens there
        l.sendBroadcast(new Intent("com.renrotro.mengyue.task.list.refresh"));
        waitFor(() -> l.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(HttpErrorUtil.getReason(l, "timeout"), ShadowToast.getTextOfLatestToast());
        // The empty layout stays visible after the failure, because no task was loaded.
        assertEquals(View.VISIBLE, l.findViewById(R.id.empty_layout).getVisibility());

        l.listUrl = url;
        l.findViewById(R.id.retry).performClick();
        waitFor(() -> l.tasks.size() == 1);
        assertEquals(View.GONE, l.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Eleven tasks fill one page of ten and leave one over. A twelfth task published after the
     * first load must appear first after a pull-to-refresh, and loading more must fetch the last
     * two and end paging.
     */
    @Test
    public void pullToRefreshAndLoadMoreByPagesOfTen() {
        CurrentLoginUser a = register(newPhone(), PW);
        for (int i = 0; i < 11; i++) {
            publish(a, 3600);
        }
        // a finger on the screen: touch mode, so no row is selected and the list stays at its top
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TaskListActivity l = list("mypublish");
        // The first load brings one page, which is ten tasks.
        assertEquals(10, l.tasks.size());
        String newest = publish(a, 3600);
        // The finger drags 600 px down in two moves and lifts, pulling the header far enough to
        // refresh.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            l.taskListView.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        // A refresh reloads the first page, so the size stays at ten and the newest task now leads
        // it.
        waitFor(() -> l.tasks.size() == 10 && l.tasks.get(0).getId().equals(newest));

        // The footer click fetches page two, which holds only 2 of the 12 tasks. A page shorter
        // than ten turns load-more off and removes the footer.
        l.taskListView.mEndRootView.performClick();
        waitFor(() -> l.tasks.size() == 12);
        assertFalse(l.taskListView.mCanLoadMore);
        assertEquals(0, l.taskListView.getFooterViewsCount());
    }

    /** A joined-task row reused for another type shows that type's lines; a task without its user still shows. */
    @Test
    public void recycledRowsShowEachTypesLines() {
        CurrentLoginUser a = register(newPhone(), PW);
        // The due time is in epoch seconds, one hour ahead.
        String time = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        // One line-up task, one takeout task and one eat-fellow task are published, so the joined
        // list holds three types.
        String[] ids = {publish(a, 3600),
                HttpUtil.responseTaskPulish(RuntimeEnvironment.getApplication(), post("newdwm", HttpUtil.requestTaskPulishTakeout(
                        a.getId(), "10", "带饭", "海岸城", "麦当劳", "113.9;22.5", time, "巨无霸", "1栋101", a.getToken()))).getTask_id(),
                HttpUtil.responseTaskPulish(RuntimeEnvironment.getApplication(), post("newqcf", HttpUtil.requestTaskPulishEatFellow(
                        a.getId(), "七点见", "海底捞", "113.9;22.5", time, "火锅局", 0, 0, 0, a.getToken()))).getTask_id()};
        logOut();
        // b, registered after logging out, is the user who enrolls and whose joined list is shown.
        CurrentLoginUser b = register(newPhone(), PW);
        for (String id : ids) {
            enroll(b, id);
        }
        TaskListActivity l = list("myhelp");
        ListView lv = l.findViewById(R.id.task_list);
        ListAdapter rows = lv.getAdapter();
        // The array is sized four so that task types up to 3 can index it directly.
        int[] at = new int[4]; // list position of each task type
        for (int i = 0; i < l.tasks.size(); i++) {
            // Each type appears once here, so every slot gets the list position of its single
            // task, counted after the header views.
            at[l.tasks.get(i).getType()] = lv.getHeaderViewsCount() + i;
        }
        // The row is built for type 1 and then passed back as convertView for type 2, the way the
        // list reuses rows.
        View row = rows.getView(at[2], rows.getView(at[1], null, lv), lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_dish_name).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_target).getVisibility());
        // The row is rebuilt as type 1 and then reused for type 3.
        row = rows.getView(at[3], rows.getView(at[1], row, lv), lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_target).getVisibility());
        // a reply whose task lacks its user (parseTaskBean leaves it null)
        l.tasks.get(at[3] - lv.getHeaderViewsCount()).setUser(null);
        // The row still renders the task's description even though the task has no user.
        assertEquals("七点见", text(rows.getView(at[3], row, lv), R.id.tv_description));
    }

    /** The left button: the publisher cancels; a cancelled task takes no helper; no user goes to login. */
    @Test
    public void leftButtonFollowsMyStatus() {
        // As publisher, the left button cancels the task. Another user then finds it disabled, and
        // a guest is sent to log in.
        CurrentLoginUser a = register(newPhone(), PW);
        String taskId = publish(a, 3600);
        TaskDetailActivity d = detail(new Intent().putExtra("task_id", taskId));
        Button left = d.findViewById(R.id.button_task_manage_option);
        assertEquals(d.getString(R.string.cancel_taskorder), left.getText().toString());
        // The publisher's manage panel stays hidden on this screen.
        assertEquals(View.GONE, d.findViewById(R.id.task_detail_option_manage).getVisibility());
        left.performClick();
        waitFor(() -> d.getString(R.string.task_option_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server records the cancelled task with status 2.
        assertEquals(2, server(a, taskId).getStatus());
        assertEquals(d.getString(R.string.cancel), ((TextView) d.findViewById(R.id.status_textview)).getText().toString());

        logOut();
        CurrentLoginUser b = register(newPhone(), PW);
        // b views a task that is already cancelled, so the left button cannot be pressed.
        TaskDetailActivity closed = detail(new Intent().putExtra("task_id", taskId));
        assertFalse(closed.findViewById(R.id.button_task_manage_option).isEnabled());

        logOut();
        // publish sends a's token directly, so it works while nobody is logged in.
        String open = publish(a, 3600);
        TaskDetailActivity anon = detail(new Intent().putExtra("task_id", open));
        anon.findViewById(R.id.button_task_manage_option).performClick();
        started(anon, LoginActivity.class);
        // The guest's click enrolled nobody on the task.
        assertEquals(0, server(b, open).getEnroll_num());
    }

    @Test
    public void errorsEndTheLoadingStates() {
        // Both screens are opened for task 999999, and the server answers each with an error.
        register(newPhone(), PW);
        TaskMemberMgrActivity m = Robolectric.buildActivity(TaskMemberMgrActivity.class,
                new Intent().putExtra("task_id", "999999")).setup().get();
        waitFor(() -> m.findViewById(R.id.layout_center_loading).getVisibility() == View.GONE);
        // The member screen ends its loading state and shows the server's reason from the response
        // head.
        assertEquals(m.applyListResponse.getHead().getReason(), ShadowToast.getTextOfLatestToast());

        TaskDetailActivity d = detail(new Intent().putExtra("task_id", "999999"));
        // The detail screen shows its tips container when the task fails to load.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tips_container).getVisibility());
        // with no task loaded, the avatar and both buttons do nothing
        for (int id : new int[] {R.id.task_item_avatar, R.id.button_task_manage_option, R.id.button_task_manage_detail}) {
            d.findViewById(id).performClick();
        }
        // None of the three clicks started an activity.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
