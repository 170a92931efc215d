/*
 * Gson type token that captures List<DiaryCommentBean>, so a JSON array can be read into diary
 * comments.
 */
package com.renrotro.mengyue.utils;

import com.google.gson.reflect.TypeToken;
import com.renrotro.mengyue.diary.model.DiaryCommentBean;

import java.util.List;

final class DiaryCommentListToken extends TypeToken<List<DiaryCommentBean>> {
}
