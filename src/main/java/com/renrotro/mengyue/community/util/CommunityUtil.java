package com.renrotro.mengyue.community.util;

/**
 * 社区类型
 */
public class CommunityUtil {
	/** 社区类型为附近的 **/
	public static final int TYPE_NEARYBY = 0x2001;

	/** 社区类型为好友的 **/
	public static final int TYPE_FRIENDS = 0x2002;
}
