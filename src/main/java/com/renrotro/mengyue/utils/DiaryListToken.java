/*
 * Gson type token that captures List<DiaryBean>, so a JSON array can be read into diary beans.
 */
package com.renrotro.mengyue.utils;

import com.google.gson.reflect.TypeToken;
import com.renrotro.mengyue.diary.model.DiaryBean;

import java.util.List;

final class DiaryListToken extends TypeToken<List<DiaryBean>> {
}
