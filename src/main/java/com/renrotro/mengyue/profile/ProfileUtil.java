/*
 * Shared constants for the profile screens: action strings and request codes that tag edit
 * results, sex and friend flag values, and lookups from a sex value to drawable or string
 * resources.
 */
package com.renrotro.mengyue.profile;

import com.renrotro.mengyue.R;

public class ProfileUtil {
    public static final String ACTION_MODIFY_NICK = "modify_nick";
    public static final String ACTION_MODIFY_SEX = "modify_sex";
    public static final String ACTION_MODIFY_AGE = "modify_age";
    public static final String ACTION_MODIFY_REMARK = "modify_remark";
    public static final String ACTION_MODIFY_FACE = "modify_face";
    public static final String ACTION_MODIFY_BG = "modify_bg";

    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Request codes 1 through 10 are all distinct, so onActivityResult can tell each result apart
     * by its code alone.
     */
    public static final int REQUEST_MODIFY_NICK = 1;
    public static final int REQUEST_MODIFY_SEX = 2;
    public static final int REQUEST_MODIFY_AGE = 3;
    public static final int REQUEST_MODIFY_REMARK = 4;
    public static final int REQUEST_PHOTO_NONE = 5;
    public static final int REQUEST_PHOTO_GRAPH = 6;
    public static final int REQUEST_PHOTO_ZOOM = 7;
    public static final int REQUEST_PHOTO_RESOULT = 8;
    public static final int REQUEST_MODIFY_FACE = 9;
    public static final int REQUEST_MODIFY_BG = 10;

    /**
     * These are compared against UserBean.getSex() values and match the row positions of the sex
     * picker.
     */
    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;
    public static final int SEX_UNKNOW = 2;

    public static final int IS_FRIEND = 1;
    public static final int NOT_IS_FRIEND = 0;

    /**
     * Any value other than male or female, including SEX_UNKNOW or an out-of-range number, falls
     * back to the unknown drawable.
     */
    public static final int getDefaultSexImage(int sex) {
        int result = 0;
        if (sex == SEX_MALE) {
            result = R.drawable.default_male;
        } else if (sex == SEX_FEMALE) {
            result = R.drawable.default_female;
        } else {
            result = R.drawable.default_unknow;
        }
        return result;
    }

    /**
     * Returns 0, which is not a valid resource id, for anything but male or female. getSexName
     * does the same for strings.
     */
    public static final int getSexImage(int sex) {
        int result = 0;
        if (sex == SEX_MALE) {
            result = R.drawable.male;
        } else if (sex == SEX_FEMALE) {
            result = R.drawable.female;
        }
        return result;
    }

    public static int getSexName(int sex) {
        int result = 0;
        if (sex == SEX_MALE) {
            result = R.string.male;
        } else if (sex == SEX_FEMALE) {
            result = R.string.female;
        }
        return result;
    }
}
