/*
 * Gson type token that captures List<UserBean>, so a JSON array can be read into user beans.
 */
package com.renrotro.mengyue.utils;

import com.google.gson.reflect.TypeToken;
import com.renrotro.mengyue.user.UserBean;

import java.util.List;

final class UserListToken extends TypeToken<List<UserBean>> {
}
