/*
 * Caches the child views of a row in a SparseArray stored as the row's tag, so findViewById runs
 * only once for each found id. The row's tag must not hold anything else.
 */
package com.renrotro.mengyue.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 通过视图的tag缓存子视图
 */
public class ViewHolder {
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
