/*
 * Gson type token that captures List<CityBean>, so a JSON array can be read into city beans.
 */
package com.renrotro.mengyue.utils;

import com.google.gson.reflect.TypeToken;
import com.renrotro.mengyue.model.CityBean;

import java.util.List;

final class CityListToken extends TypeToken<List<CityBean>> {
}
