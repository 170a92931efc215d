/*
 * Gson type token that captures List<TaskApplyUserBean>, so a JSON array can be read into task
 * applicants.
 */
package com.renrotro.mengyue.utils;

import com.google.gson.reflect.TypeToken;
import com.renrotro.mengyue.task.model.TaskApplyUserBean;

import java.util.List;

final class TaskApplyUserListToken extends TypeToken<List<TaskApplyUserBean>> {
}
