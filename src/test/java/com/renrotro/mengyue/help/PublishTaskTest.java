/*
 * Publishes each of the three help forms (lineup, takeout and eat-fellow) under Robolectric
 * against the server. Each test then fetches the task by id from task/getinfo and checks every
 * field the form sent, including the time in seconds. The helpers chain: open builds and sets up a
 * form, tap clicks views in the order given, successDialog polls until a showing MyDialog is the
 * latest dialog, and serverTask posts a hand-built request. The remaining tests cover input
 * checks: empty fields, the count's lower bound, past times, and a publish refused after the
 * password is reset elsewhere. Each refusal must leave requestFuture or future null, or keep the
 * form open.
 */
package com.renrotro.mengyue.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;
import com.renrotro.mengyue.activity.ForgetPswActivity;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.task.TaskListActivity;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.utils.HttpErrorUtil;
import com.renrotro.mengyue.utils.HttpHelper;
import com.renrotro.mengyue.widget.MyDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The three publish forms: what each sends to the server, where the success dialog leads, and their input checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest extends TestSupport {

    /**
     * Creates, starts and resumes the form, returning it ready for input.
     */
    private static <T extends Activity> T open(Class<T> form) {
        return Robolectric.buildActivity(form).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the "published" dialog the form shows on success. */
    private static MyDialog successDialog() {
        // Both the type and isShowing are checked, so neither another kind of dialog nor a
        // dismissed one ends the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MyDialog) ShadowDialog.getLatestDialog();
    }

    /** The task as the server holds it. */
    private static JSONObject serverTask(String id) throws Exception {
        // The request body carries only task_id with an empty head; the task object is taken from
        // the reply's body.
        String reply = HttpHelper.postHttp(RuntimeEnvironment.getApplication(), "http://api.example:8088/task/getinfo",
                "{\"head\":{},\"body\":{\"task_id\":\"" + id + "\"}}");
        return new JSONObject(reply).getJSONObject("body").getJSONObject("task");
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void lineupNeedsLoginThenPublishesAndListsTheTask() throws Exception {
        PublishLineupActivity form = open(PublishLineupActivity.class);
        // Before login, submit opens LoginActivity; after register, the same form instance is
        // filled and sent.
        tap(form, R.id.pub_common_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        register(newPhone(), "pass1234");

        type(form, R.id.pub_address_detail, "广州市天河区天河北");
        type(form, R.id.pub_address_detailedit, "海底捞门口");
        // The count starts at 1, so one tap makes it 2, which the server later holds as num.
        tap(form, R.id.pub_task_count_plus);
        tap(form, R.id.pub_task_reward_layout);
        ((EditText) form.rewardChooser.getContentView().findViewById(R.id.task_reward_edit)).setText("15");
        form.rewardChooser.getContentView().findViewById(R.id.task_reward_ok).performClick();
        assertEquals("15元", text(form, R.id.pub_task_reward));
        tap(form, R.id.pub_task_time_layout);
        View chooser = form.timeChooser.getContentView();
        ((DatePicker) chooser.findViewById(R.id.task_time_date)).updateDate(2030, 0, 2);
        ((TimePicker) chooser.findViewById(R.id.task_time_time)).setHour(9);
        ((TimePicker) chooser.findViewById(R.id.task_time_time)).setMinute(30);
        chooser.findViewById(R.id.task_time_ok).performClick();
        assertEquals("01月02日 09:30", text(form, R.id.pub_task_time));
        type(form, R.id.pub_task_remark, "帮我取号");
        tap(form, R.id.pub_common_submit);

        MyDialog dialog = successDialog();
        assertFalse(form.loadingDialog.isShowing());
        String id = form.response.getTask_id();
        JSONObject task = serverTask(id);
        // clear() zeroes seconds and milliseconds before the local date and time are set. The
        // server stores seconds, so 2 January 2030 09:30 local, in milliseconds, is divided by
        // 1000 for the comparison.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2030, 0, 2, 9, 30);
        // The type code is 1 for this form, 2 for takeout and 3 for eat-fellow, as the three tests
        // expect.
        assertEquals(1, task.getInt("type"));
        assertEquals("广州市天河区天河北", task.getString("target_address"));
        assertEquals("海底捞门口", task.getString("target_name"));
        assertEquals(2, task.getInt("num"));
        assertEquals("15", task.getString("reward"));
        assertEquals("帮我取号", task.getString("description"));
        assertEquals(time.getTimeInMillis() / 1000, task.getLong("time"));

        // The negative button finishes the form and starts TaskListActivity with the "mypublish"
        // action.
        dialog.findViewById(R.id.NegativeButton).performClick();
        assertTrue(form.isFinishing());
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals("mypublish", list.getAction());
        TaskListActivity mine = Robolectric.buildActivity(TaskListActivity.class, list).setup().get();
        ListAdapter tasks = ((ListView) mine.findViewById(R.id.task_list)).getAdapter();
        waitFor(() -> tasks.getCount() > 1); // the list's header comes first
        assertEquals(id, ((TaskBean) tasks.getItem(1)).getId());
    }

    @Test
    public void takeoutSendsEachInputAsItsField() throws Exception {
        register(newPhone(), "pass1234");
        PublishTakeoutActivity form = open(PublishTakeoutActivity.class);
        type(form, R.id.pub_address_detail, "广州市天河区花城大道");
        type(form, R.id.pub_address_detailedit, "麦当劳");
        type(form, R.id.pub_task_phone, "13800000000");
        type(form, R.id.pub_task_note, "巨无霸");
        type(form, R.id.pub_task_remark, "多加冰");
        tap(form, R.id.pub_common_submit);

        MyDialog dialog = successDialog();
        assertFalse(form.loadingDialog.isShowing());
        JSONObject task = serverTask(form.response.getTask_id());
        assertEquals(2, task.getInt("type"));
        assertEquals("广州市天河区花城大道", task.getString("target_address"));
        assertEquals("麦当劳", task.getString("target_name"));
        // The phone number is stored in recv_address, not in a phone field.
        assertEquals("13800000000", task.getString("recv_address"));
        assertEquals("巨无霸", task.getString("dish_name"));
        assertEquals("多加冰", task.getString("description"));
        // No reward was chosen, so "10" is the form's default value.
        assertEquals("10", task.getString("reward"));
        // The form's own taskTime is the expected time, since this test never opens the time
        // chooser.
        assertEquals(form.taskTime / 1000, task.getLong("time"));

        // Earlier broadcasts are cleared, so the first one recorded after the positive button is
        // the one under test.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        dialog.findViewById(R.id.PositiveButton).performClick();
        assertTrue(form.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.renrotro.mengyue.main.help", sent.get(0).getAction());
    }

    @Test
    public void eatFellowSendsTheChosenTypeJoinAndMode() throws Exception {
        register(newPhone(), "pass1234");
        PublishEatFellowActivity form = open(PublishEatFellowActivity.class);
        View join = form.findViewById(R.id.task_join_number_group);
        CheckBox joinBox = (CheckBox) form.findViewById(R.id.task_join_number);
        tap(form, R.id.task_join_number_group);
        assertTrue(joinBox.isChecked());
        // another type hides the "join" row and clears it, whether its button or its label is tapped
        tap(form, R.id.task_type_third);
        assertEquals(View.INVISIBLE, join.getVisibility());
        assertFalse(joinBox.isChecked());
        // Tapping the second type's label and then the first type's button brings the join row
        // back, still unchecked.
        tap(form, R.id.task_type_second_label, R.id.task_type_first);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertFalse(joinBox.isChecked());
        // This checks join and picks the second mode by its label. With the first type, the server
        // is expected to hold obj_type 1, with_buddy 1 and charge_type 1.
        tap(form, R.id.task_join_number, R.id.task_mode_second_label);
        type(form, R.id.task_topic, "火锅局");
        type(form, R.id.task_charge_edit, "海底捞");
        type(form, R.id.task_remark_edit, "七点见");
        tap(form, R.id.task_submit_btn);

        successDialog();
        assertFalse(form.loadingDialog.isShowing());
        JSONObject task = serverTask(form.addResponse.getTask_id());
        assertEquals(3, task.getInt("type"));
        assertEquals("火锅局", task.getString("title"));
        assertEquals("海底捞", task.getString("target_address"));
        assertEquals("七点见", task.getString("description"));
        assertEquals(1, task.getInt("obj_type"));
        assertEquals(1, task.getInt("with_buddy"));
        assertEquals(1, task.getInt("charge_type"));
        assertEquals(form.taskTime / 1000, task.getLong("time"));
    }

    /** Each form stops at the first empty field and names it; nothing is sent. */
    @Test
    public void emptyFieldsAreNamed() {
        register(newPhone(), "pass1234");
        PublishLineupActivity lineup = open(PublishLineupActivity.class);
        // The address check comes first, so an empty address is named before the empty detail
        // field.
        type(lineup, R.id.pub_address_detail, "");
        tap(lineup, R.id.pub_common_submit);
        assertEquals("请选择或填写地址", ShadowToast.getTextOfLatestToast());
        type(lineup, R.id.pub_address_detail, "广州市越秀区北京路");
        tap(lineup, R.id.pub_common_submit);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // A null requestFuture means no publish request was started.
        assertNull(lineup.requestFuture);

        PublishTakeoutActivity takeout = open(PublishTakeoutActivity.class);
        type(takeout, R.id.pub_address_detail, "广州市越秀区北京路");
        type(takeout, R.id.pub_address_detailedit, "麦当劳");
        tap(takeout, R.id.pub_common_submit);
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        type(takeout, R.id.pub_task_phone, "13800000000");
        tap(takeout, R.id.pub_common_submit);
        assertEquals("请填写要买的菜品", ShadowToast.getTextOfLatestToast());
        assertNull(takeout.requestFuture);

        PublishEatFellowActivity eat = open(PublishEatFellowActivity.class);
        tap(eat, R.id.task_submit_btn);
        assertEquals("请填写饭局主题", ShadowToast.getTextOfLatestToast());
        type(eat, R.id.task_topic, "火锅局");
        tap(eat, R.id.task_submit_btn);
        assertEquals("请填写吃饭地点", ShadowToast.getTextOfLatestToast());
        // The eat-fellow form keeps its request in a field named future, not requestFuture.
        assertNull(eat.future);
    }

    /** The count never goes below 1; a time already past is refused when chosen and again at submit. */
    @Test
    public void countStopsAtOneAndPastTimesAreRefused() {
        register(newPhone(), "pass1234");
        PublishLineupActivity form = open(PublishLineupActivity.class);
        View minus = form.findViewById(R.id.pub_task_count_minus);
        // At the starting count of 1, minus is disabled.
        assertFalse(minus.isEnabled());
        tap(form, R.id.pub_task_count_plus);
        assertTrue(minus.isEnabled());
        assertEquals("2", text(form, R.id.pub_task_count));
        // Two minus taps from 2 stop at 1 and disable minus again.
        tap(form, R.id.pub_task_count_minus, R.id.pub_task_count_minus);
        assertEquals("1", text(form, R.id.pub_task_count));
        assertFalse(minus.isEnabled());

        tap(form, R.id.pub_task_time_layout);
        ((DatePicker) form.timeChooser.getContentView().findViewById(R.id.task_time_date)).updateDate(2020, 0, 2);
        form.timeChooser.getContentView().findViewById(R.id.task_time_ok).performClick();
        assertEquals("所选时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.pub_task_time));
        type(form, R.id.pub_address_detailedit, "海底捞门口");
        // With no valid time chosen, submit gives a second, different message, and nothing is
        // sent.
        tap(form, R.id.pub_common_submit);
        assertEquals("请选择一个还没过去的时间", ShadowToast.getTextOfLatestToast());
        assertNull(form.requestFuture);
    }

    /** A password reset on another phone voids this login: the server refuses and the form says why. */
    @Test
    public void refusedPublishShowsTheReasonAndKeepsTheForm() {
        String phone = newPhone();
        register(phone, "pass1234");
        PublishEatFellowActivity form = open(PublishEatFellowActivity.class);
        // Resets the password for the same phone. The code seen before the request is passed to
        // waitForNewCode, so only a code issued after the tap is used.
        ForgetPswActivity reset = open(ForgetPswActivity.class);
        type(reset, R.id.phone_edt, phone);
        String before = lastCode(phone);
        tap(reset, R.id.code_btn);
        type(reset, R.id.code_edt, waitForNewCode(phone, before));
        type(reset, R.id.new_psw_edt, "newpass2");
        tap(reset, R.id.title_submit_btn);
        waitFor(reset::isFinishing);

        type(form, R.id.task_topic, "火锅局");
        type(form, R.id.task_charge_edit, "海底捞");
        tap(form, R.id.task_submit_btn);
        // Waits until the reply has arrived and the loading dialog is gone.
        waitFor(() -> form.addResponse != null && !form.loadingDialog.isShowing());
        String ret = form.addResponse.getHead().getRet();
        // Any ret other than "0" is a refusal, and the toast must be the reason HttpErrorUtil
        // gives for that ret.
        assertFalse("0".equals(ret));
        assertEquals(HttpErrorUtil.getReason(form, ret), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        Dialog latest = ShadowDialog.getLatestDialog();
        // The form stays open, and no showing MyDialog (the success dialog) is the latest dialog.
        assertFalse(latest instanceof MyDialog && latest.isShowing());
    }
}
