/*
 * Text helpers: a blank check, a mainland mobile-number check, and pinyin conversion through
 * pinyin4j, one char at a time. In the pinyin methods, characters that have no pinyin pass
 * through.
 */
package com.renrotro.mengyue.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 1, then a digit from 3 to 9, then nine more digits: 11 in all. A number starting with 12
     * fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只含空白都算空
     */
    public static boolean isEmpty(String str) {
        // trim drops leading and trailing control and space characters, so "\t " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean checkMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * 汉字转成拼音（小写、不带声调），其他字符原样保留
     */
    public static String getPingYin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // A null src throws NullPointerException.
        for (char c : src.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for characters with no pinyin. For a character with several
                // readings, only the first is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 每个字拼音的首字母（大写），其他字符原样保留
     */
    public static String getPinYinHeadChar(String src) {
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            // Uses the library's default output format, not the one in getPingYin. Only the first
            // letter of the first reading is kept.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        // Uppercases the whole result, so pass-through letters change too: "a" becomes "A".
        return sb.toString().toUpperCase();
    }
}
