/*
 * Holds the task center's shared constants and the static helpers that turn task state into button
 * looks and navigation. The int codes form separate families: task-wide status, the acceptor's own
 * status, the publisher's own status, next actions, evaluation flags and levels, and activity
 * request codes. Several families reuse the same small numbers, so a value has meaning only within
 * its family. The setAcceptor/setPublisher methods dispatch a status to the shared setLeftButton
 * setters, which set a drawable and a string; judgeLastTaskStatue can overwrite that result
 * afterwards. The navigation helpers build intents, start activities and log analytics events on
 * some paths.
 */
package com.renrotro.mengyue.task.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.activity.LoginActivity;
import com.renrotro.mengyue.im.IMUtil;
import com.renrotro.mengyue.message.MessageActivity;
import com.renrotro.mengyue.task.TaskEvaluateActivity;
import com.renrotro.mengyue.task.TaskEvaluateResultActivity;
import com.renrotro.mengyue.task.TaskMemberMgrActivity;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.user.CurrentLoginUser;
import com.umeng.analytics.MobclickAgent;

/**
 * 任务中心常量和工具类
 */
public class TaskUtil {

	/**
	 * 我是接单用户
	 */
	public static final String ACTION_MY_HELP = "myhelp";
	/**
	 * 我是发布用户
	 */
	public static final String ACTION_MY_PUBLISH = "mypublish";

	/**
	 * Each flag is a distinct single bit (0x01 to 0x10), so flags can be combined with OR and
	 * tested with AND. For example, 0x01 | 0x04 = 0x05 carries the first and third flags, and 0x05
	 * & 0x02 = 0 shows the second is absent.
	 */
	public static final int EVALUATE_EXCEPTION_1 = 0x01;
	public static final int EVALUATE_EXCEPTION_2 = 0x02;
	public static final int EVALUATE_EXCEPTION_3 = 0x04;
	public static final int EVALUATE_EXCEPTION_4 = 0x08;
	public static final int EVALUATE_EXCEPTION_5 = 0x10;
	/**
	 * 评价等级 - 好评
	 */
	public static final int EVALUATE_LEVEL_GOOD = 0;
	/**
	 * 评价等级 - 一般
	 */
	public static final int EVALUATE_LEVEL_COOL = 1;
	/**
	 * 评价等级 - 差评
	 */
	public static final int EVALUATE_LEVEL_BAD = 2;
	/**
	 * 评价异常 - 不守时
	 */
	public static final String EVALUATE_TAG_1 = "不守时";
	/**
	 * 评价异常 - 费用纠纷
	 */
	public static final String EVALUATE_TAG_2 = "费用纠纷";
	/**
	 * 评价异常 - 态度不好
	 */
	public static final String EVALUATE_TAG_3 = "态度不好";
	/**
	 * 评价异常 - 失去联络
	 */
	public static final String EVALUATE_TAG_4 = "失去联络";
	/**
	 * 评价异常 - 其他
	 */
	public static final String EVALUATE_TAG_5 = "其他";
	/**
	 * The acceptor status codes run from 0 to 7 with no gaps, and setAcceptorLeftButtons has one
	 * case for each of these eight values.
	 */
	public static final int MY_STATUE_ACCEPT_APPLY = 1;
	public static final int MY_STATUE_ACCEPT_APPLY_EXPIRED = 7;
	public static final int MY_STATUE_ACCEPT_CANCELED = 5;
	public static final int MY_STATUE_ACCEPT_CONFIRM = 2;
	public static final int MY_STATUE_ACCEPT_DONE = 3;
	public static final int MY_STATUE_ACCEPT_EVALUATED = 4;
	// 0.未报名
	public static final int MY_STATUE_ACCEPT_INIT = 0;
	// 6.未入选
	public static final int MY_STATUE_ACCEPT_UNCONFIRM = 6;
	// 1.已确认
	public static final int MY_STATUE_PUBLISH_APPLY_CONFIRM = 1;
	// 4.已取消
	public static final int MY_STATUE_PUBLISH_CANCELED = 4;
	// 2.已完成，即进行评价
	public static final int MY_STATUE_PUBLISH_DONE = 2;
	// 3.已评价
	public static final int MY_STATUE_PUBLISH_EVALUATED = 3;
	// 0.初始状态
	public static final int MY_STATUE_PUBLISH_INITED = 0;
	/**
	 * The next-action codes run from 0 to 6; nothing in this class reads them.
	 */
	public static final int NEXT_ACTION_APPLIED = 1;
	public static final int NEXT_ACTION_APPLY_LIST = 3;
	public static final int NEXT_ACTION_CANCEL = 4;
	public static final int NEXT_ACTION_COMMENT = 5;
	public static final int NEXT_ACTION_CONFRIM = 2;
	/**
	 * 后续操作已评价
	 */
	public static final int NEXT_ACTION_HAVE_COMMENT = 6;
	public static final int NEXT_ACTION_UNKNOW = 0;
	/**
	 * The request and result codes sit in the 0xE001 to 0xE004 range and are all distinct. This
	 * keeps them apart from each other when they return to the calling Activity's
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_EVALUATED = 0xE001;
	public static final int REQUEST_CODE_TASK_DETAIL = 0xE004;
	// 申请确认activity requestCode
	public static final int REQUST_CODE_APPLY_CONFIRM = 0xE002;
	/**
	 * This result code is not returned by any method here; it exists for activities to compare
	 * against.
	 */
	public static final int RESULT_CODE_SUCCESS = 0xE003;
	// 已取消
	public static final int STATUE_CANCEL = 2;
	// 已完成
	public static final int STATUE_DONE = 1;
	// 有效，接单中
	public static final int STATUE_EFFECTED = 0;
	// 已过期
	public static final int STATUE_EXPIRED = 3;
	/**
	 * 任务类型名称 - 有饭同吃
	 */
	public static final int TYPE_EATFELLOW = 3;
	/**
	 * 任务类型名称 - 代排队
	 */
	public static final int TYPE_LINEUP = 1;
	/**
	 * 任务类型名称 - 代买到家
	 */
	public static final int TYPE_TAKEOUT = 2;

	/**
	 * A publisher opens member management; anyone else gets chat, or login when
	 * there is no user. The context must be an Activity on the publisher branch because of the
	 * cast.
	 */
	public static void clickRight(boolean isPublish, TaskBean task, CurrentLoginUser loginUser, Context context) {
		// Only the publisher branch needs a result back, so only it uses startActivityForResult
		// with REQUST_CODE_APPLY_CONFIRM.
		if (isPublish) {
			Intent intent = new Intent(context, TaskMemberMgrActivity.class);
			intent.putExtra("task_id", task.getId());
			// The task's own status is forwarded so the member screen can know the task-wide state
			// (one of the STATUE_ codes).
			intent.putExtra("task_status", task.getStatus());
			((Activity) context).startActivityForResult(intent, REQUST_CODE_APPLY_CONFIRM);
			// The analytics event is logged only after the activity has been started.
			MobclickAgent.onEvent(context, "7-2-7");// 任务详情(发送任务)_申请记录
		} else {
			// Without a logged-in user, the viewer is sent to login and no chat intent is built.
			// No result is requested, so nothing resumes the chat afterwards.
			if (loginUser == null) {
				context.startActivity(new Intent(context, LoginActivity.class));
			} else {
				MobclickAgent.onEvent(context, "7-3-1_event_talk");// 任务详情（他人接任务）_在线聊天
				Intent intent = new Intent(context, MessageActivity.class);
				// task.getUser() must be non-null here, because it is dereferenced four times. The
				// IM account is passed through IMUtil.getReceiveIMaccount before use rather than
				// sent raw.
				intent.putExtra("im_account_other", IMUtil.getReceiveIMaccount(task.getUser().getIm_account()));
				intent.putExtra("user_id", task.getUser().getId());
				intent.putExtra("nick", task.getUser().getNick());
				intent.putExtra("face", task.getUser().getFace());
				context.startActivity(intent);
			}
		}
	}

	/**
	 * The parameter is named type but holds a task status. For example, 3 gives R.string.expired,
	 * while an unmatched value such as 5 gives 0, which is not a usable string resource, so
	 * callers must check for 0.
	 */
	public final static int getStatusNameId(int type) {
		int nameId = 0;
		switch (type) {
		case STATUE_EFFECTED:
			nameId = R.string.effected;
			break;
		case STATUE_DONE:
			nameId = R.string.done;
			break;
		case STATUE_CANCEL:
			nameId = R.string.cancel;
			break;
		case STATUE_EXPIRED:
			nameId = R.string.expired;
			break;
		}
		return nameId;
	}

	/**
	 * Maps 1 to R.string.platoon, 2 to R.string.ordertackout and 3 to R.string.eat_withfellow; any
	 * other value gives 0.
	 */
	public final static int getTaskTypeNameId(int type) {
		int nameId = 0;
		switch (type) {
		case TYPE_TAKEOUT:
			nameId = R.string.ordertackout;
			break;
		case TYPE_LINEUP:
			nameId = R.string.platoon;
			break;
		case TYPE_EATFELLOW:
			nameId = R.string.eat_withfellow;
			break;
		}
		return nameId;
	}

	/**
	 * 评价
	 */
	public static void goTaskEvaluate(String taskId, boolean isPublish, Context context) {
		// The context must be an Activity, because it is cast to start the activity for a result
		// with REQUEST_CODE_EVALUATED.
		Intent intent = new Intent(context, TaskEvaluateActivity.class);
		intent.putExtra("task_id", taskId);
		// The intent action, rather than an extra, tells the evaluation screen which role is
		// evaluating.
		if (isPublish) {
			intent.setAction(ACTION_MY_PUBLISH);
		} else {
			intent.setAction(ACTION_MY_HELP);
		}
		((Activity) context).startActivityForResult(intent, REQUEST_CODE_EVALUATED);
		MobclickAgent.onEvent(context, "8-1");// 任务评价页面
	}

	/**
	 * This opens the evaluation result with a plain startActivity and asks for no result. The
	 * context is still cast to Activity, so it must be one.
	 */
	public static void goTaskEvaluateResult(String taskId, Context context) {
		Intent intent = new Intent(context, TaskEvaluateResultActivity.class);
		intent.putExtra("task_id", taskId);
		((Activity) context).startActivity(intent);
	}

	/**
	 * 判断最新事件状态,若已被取消则左侧按钮为已取消(除"未入选"例外)
	 * 
	 * @param selected
	 *            是否入选
	 * @param status
	 * @param type
	 * @param leftButton
	 */
	public static void judgeLastTaskStatue(boolean selected, int status, int type,
			Button leftButton, Context context) {
		// Only STATUE_CANCEL (2) and STATUE_EXPIRED (3) change anything here; every other status,
		// and the type argument, leave the button as it was. Because this method only overwrites,
		// calling it after a role setter lets the task-wide state win.
		switch (status) {
		case STATUE_CANCEL:
		case STATUE_EXPIRED:
			// An expired task gets the same gray cancelled look as a cancelled one. When selected
			// is false, the button keeps whatever an earlier setter gave it.
			if (selected) {
				setLeftButtonCanceled(leftButton, context);
			}
			break;
		}
	}

	/**
	 * 设置接单方按钮
	 * 
	 * @param status
	 * @param type
	 *            任务类型
	 * @param leftButton
	 */
	public static void setAcceptorLeftButtons(int status, int type,
			Button leftButton, Context context) {
		// Every acceptor code from 0 to 7 has a case; a value outside that range leaves the button
		// unchanged. For example, status 1 (applied) gives the orange "cancel order" button.
		switch (status) {
		// Only the initial state uses the blue background, and its text depends on whether the
		// task type is TYPE_EATFELLOW (3).
		case MY_STATUE_ACCEPT_INIT:
			leftButton.setBackgroundResource(R.drawable.bg_task_button_blue);
			if (type == TYPE_EATFELLOW) {
				leftButton.setText(context.getString(R.string.my_taskorder));
			} else {
				leftButton.setText(context.getString(R.string.my_tackorder));
			}
			break;
		case MY_STATUE_ACCEPT_CONFIRM:
			setLeftButtonConfirmed(leftButton, context);
			break;
		case MY_STATUE_ACCEPT_CANCELED:
			setLeftButtonCanceled(leftButton, context);
			break;
		case MY_STATUE_ACCEPT_EVALUATED:
			setLeftButtonEvaluateResult(leftButton, context);
			break;
		case MY_STATUE_ACCEPT_DONE:
			setLeftButtonEvaluate(leftButton, context);
			break;
		case MY_STATUE_ACCEPT_APPLY:
			setLeftButtonCancel(leftButton, context);
			break;
		case MY_STATUE_ACCEPT_UNCONFIRM:
			setLeftButtonUnconfirm(leftButton, context);
			break;
		// This is the only branch that disables the button.
		case MY_STATUE_ACCEPT_APPLY_EXPIRED:
			setLeftButtonCannotHelp(leftButton, type, context);
			break;
		}
	}

	/**
	 * 取消
	 * 
	 * @param button
	 */
	public static void setLeftButtonCancel(Button button, Context context) {
		// This setter sets the background before the text. It does not touch the enabled state,
		// and neither does any setter other than setLeftButtonCannotHelp.
		button.setBackgroundResource(R.drawable.common_button_orange_falt);
		button.setText(context.getString(R.string.cancel_taskorder));
	}

	/**
	 * 已取消
	 * 
	 * @param button
	 */
	public static void setLeftButtonCanceled(Button button, Context context) {
		// This setter is shared by the acceptor's cancelled state, the publisher's cancelled state
		// and judgeLastTaskStatue, so all three look identical.
		button.setBackgroundResource(R.drawable.common_button_gray);
		button.setText(context.getString(R.string.cancel));
	}

	/**
	 * 无法帮助
	 * 
	 * @param button
	 */
	public static void setLeftButtonCannotHelp(Button button, int type, Context context) {
		button.setBackgroundResource(R.drawable.common_button_gray);
		if (type == TYPE_EATFELLOW) {
			button.setText(context.getString(R.string.my_taskorder));
		} else {
			button.setText(context.getString(R.string.my_tackorder));
		}
		// No other method here calls setEnabled, so a button disabled here stays disabled until a
		// caller enables it again, even when it is later given another status.
		button.setEnabled(false);
	}

	/**
	 * 已确认
	 * 
	 * @param button
	 */
	public static void setLeftButtonConfirmed(Button button, Context context) {
		button.setBackgroundResource(R.drawable.common_button_gray);
		button.setText(context.getString(R.string.confirmed));
	}

	/**
	 * 评价
	 * 
	 * @param button
	 */
	public static void setLeftButtonEvaluate(Button button, Context context) {
		// The evaluate and evaluated setters use the same orange drawable, so only the text tells
		// the two states apart.
		button.setBackgroundResource(R.drawable.common_button_orange);
		button.setText(context.getString(R.string.award_taskorder));
	}

	/**
	 * 已评价
	 * 
	 * @param button
	 */
	public static void setLeftButtonEvaluateResult(Button button, Context context) {
		button.setBackgroundResource(R.drawable.common_button_orange);
		button.setText(context.getString(R.string.awarded_taskorder));
	}

	/**
	 * 未入选
	 * 
	 * @param button
	 */
	public static void setLeftButtonUnconfirm(Button button, Context context) {
		button.setBackgroundResource(R.drawable.common_button_gray);
		button.setText(context.getString(R.string.unconfirm));
	}

	/**
	 * 设置主动方按钮
	 * 
	 * @param status
	 * @param leftButton
	 */
	public static void setPublisherLeftButtons(int status, Button leftButton, Context context) {
		// Publisher codes 0 to 4 each have a case, and any other value leaves the button
		// unchanged. Unlike the acceptor path, there is no type-dependent text, so no type is
		// taken.
		switch (status) {
		case MY_STATUE_PUBLISH_INITED:
			setLeftButtonCancel(leftButton, context);
			break;
		case MY_STATUE_PUBLISH_APPLY_CONFIRM:
			setLeftButtonConfirmed(leftButton, context);
			break;
		case MY_STATUE_PUBLISH_CANCELED:
			setLeftButtonCanceled(leftButton, context);
			break;
		case MY_STATUE_PUBLISH_DONE:
			setLeftButtonEvaluate(leftButton, context);
			break;
		case MY_STATUE_PUBLISH_EVALUATED:
			setLeftButtonEvaluateResult(leftButton, context);
			break;
		}
	}

}
