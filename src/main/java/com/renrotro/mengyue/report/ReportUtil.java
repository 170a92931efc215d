/*
 * Constants for report requests: item type codes and reason bits.
 */
package com.renrotro.mengyue.report;

public class ReportUtil {
	/*
	 * 类型, 0-任务,1-日记
	 */
	public final static int TYPE_TASK = 0;
	public final static int TYPE_DIARY = 1;

	/**
	 * Each reason is a distinct power of two, so several can be OR-ed into one flag and told apart
	 * again.
	 */
	public final static int RESON_1 = 1;
	public final static int RESON_2 = 2;
	public final static int RESON_3 = 4;
	public final static int RESON_4 = 8;
	public final static int RESON_5 = 16;
	public final static int RESON_6 = 32;
}
