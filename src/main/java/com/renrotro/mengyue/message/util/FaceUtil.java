/*
 * Lists the emoji and the larger "d" faces as key/image-name pairs, draws emoji keys in text as
 * images, recognises a message that is exactly one "d" key, and deletes a whole emoji key on
 * backspace. The EMOJI pattern is shared by getExpressionString and deleOneString. Keys and image
 * names come from the same prefix-plus-two-digit name, and getFacePath turns that name into the
 * asset path that loadFace opens.
 */
package com.renrotro.mengyue.message.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.RadioButton;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.message.model.FaceBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：emoji 的键为 [e01]…[e60]，图片在 assets/face/e01.png…；
 * 逗逼大表情的键为 [d01]…[d16]，作为图片消息发送
 */
public class FaceUtil {

	private static final int EMOJI_COUNT = 60;
	private static final int DOUI_COUNT = 16;
	/**
	 * Accepts any two digits, such as [e00] or [e99], not only 01 to 60.
	 */
	private static final Pattern EMOJI = Pattern.compile("\\[e(\\d{2})\\]");
	private static final Pattern DOUI = Pattern.compile("\\[d(\\d{2})\\]");

	public static List<FaceBean> getEmojiList(Context context) {
		return getFaceList("e", EMOJI_COUNT);
	}

	public static List<FaceBean> getDouiList(Context context) {
		return getFaceList("d", DOUI_COUNT);
	}

	/**
	 * Numbers from 1 to count. For example, prefix "e" and i = 7 give name "e07" and key "[e07]".
	 * Locale.US keeps the padded digits ASCII.
	 */
	private static List<FaceBean> getFaceList(String prefix, int count) {
		List<FaceBean> faces = new ArrayList<FaceBean>();
		for (int i = 1; i <= count; i++) {
			String name = prefix + String.format(Locale.US, "%02d", i);
			FaceBean bean = new FaceBean();
			bean.setKey("[" + name + "]");
			bean.setImageName(name);
			faces.add(bean);
		}
		return faces;
	}

	public static String getFacePath(String imageName) {
		return "face/" + imageName + ".png";
	}

	/**
	 * 消息内容是逗逼表情时返回图片名，否则（服务器图片）返回 null
	 */
	public static String getDouImageName(Context context, String content) {
		if (content == null) {
			return null;
		}
		// matches() needs the whole content to be the key, so "[d03] hi" returns null.
		Matcher matcher = DOUI.matcher(content);
		// The range check turns away "[d00]" and "[d17]". "[d03]" returns "d03".
		if (matcher.matches() && Integer.parseInt(matcher.group(1)) >= 1
				&& Integer.parseInt(matcher.group(1)) <= DOUI_COUNT) {
			return "d" + matcher.group(1);
		}
		return null;
	}

	/**
	 * 把文字里的 emoji 键换成图片
	 */
	public static SpannableString getExpressionString(Context context, String text) {
		// text must not be null, because building the span and matcher fails on null.
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = EMOJI.matcher(text);
		// Each match decodes its image from assets again, with no caching. A key whose asset fails
		// to open or decode stays as plain text.
		while (matcher.find()) {
			Bitmap bitmap = loadFace(context, "e" + matcher.group(1));
			if (bitmap != null) {
				// The span covers the whole key. In "hi[e02]" it covers characters 2 to 7.
				spannable.setSpan(new ImageSpan(context, bitmap), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	private static Bitmap loadFace(Context context, String imageName) {
		try {
			InputStream is = context.getAssets().open(getFacePath(imageName));
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 删除光标前的一个字；光标前是整个 emoji 键时删掉整个键
	 */
	public static void deleOneString(EditText editText) {
		// Only the selection start is used. Values of 0 or less mean there is nothing before the
		// cursor, so nothing is deleted.
		int end = editText.getSelectionStart();
		if (end <= 0) {
			return;
		}
		Editable edit = editText.getText();
		String before = edit.subSequence(0, end).toString();
		int start = end - 1;
		// The nearest '[' before the cursor starts the only candidate key. For "ab[e05]" with the
		// cursor at 7, "[e05]" matches and characters 2 to 7 go. For "a[e05]x]", the text from '['
		// is not one key, so only the last character goes.
		int open = before.lastIndexOf('[');
		if (before.endsWith("]") && open >= 0 && EMOJI.matcher(before.substring(open)).matches()) {
			start = open;
		}
		edit.delete(start, end);
	}

	/**
	 * 表情分页的指示点
	 */
	public static RadioButton createRadioButton(Context context) {
		RadioButton radioButton = new RadioButton(context);
		radioButton.setButtonDrawable(R.drawable.face_indicator);
		// Not clickable, so a tap cannot change the checked dot. Only page selection sets it.
		radioButton.setClickable(false);
		// 4 dp, truncated. At density 1.5 this gives 6 px on each side.
		int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
		radioButton.setPadding(padding, 0, padding, 0);
		return radioButton;
	}
}
