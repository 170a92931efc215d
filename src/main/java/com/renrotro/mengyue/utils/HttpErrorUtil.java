/*
 * Turns a server error code into a message for the user by reading code/message pairs from the
 * asset http_error.xml. getReason calls parse on every lookup, so the asset is opened and read in
 * full each time, and then scans the resulting list for a matching code. Any failure while reading
 * falls back to a default message.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.util.Xml;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.http.HttpErrorBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpErrorUtil {

    /**
     * 得到错误返回值对应的
     * 相关提醒文字信息
     *
     * @param context 上下文语境
     * @param ret     http错误返回值
     * @return 提醒文字
     */
    public static String getReason(Context context, String ret) {
        // 默认文字
        String reason;
        // Without a context neither the string resource nor the asset can be reached, so only the
        // fixed fallback text can be returned.
        if (context != null) {
            reason = context.getString(R.string.base_http_unknown_error);
            try {
                // 得到所有错误集合信息
                List<HttpErrorBean> list = parse(context);
                int size = list.size();
                // The loop does not stop at a match, so if the asset lists the same code twice,
                // the later entry's message is the one returned.
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getRet().equals(ret)) {
                        // 得到对应的错误信息
                        reason = list.get(i).getReason();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
        } else {
            reason = "未知错误";
        }
        return reason;
    }

    /**
     * Builds one bean per error element and fills its code and message from the text of the nested
     * ret and reason elements. A bean is added to the list only when its closing error tag is
     * seen.
     */
    public static List<HttpErrorBean> parse(Context context) throws IOException,
            XmlPullParserException {
        InputStream inputStream = context.getAssets().open("http_error.xml");
        XmlPullParser parseXML = Xml.newPullParser();
        parseXML.setInput(inputStream, "UTF-8");
        int event = parseXML.getEventType();
        List<HttpErrorBean> info = null;
        HttpErrorBean httpErrorBean = null;
        // 迭代查询
        while (event != XmlPullParser.END_DOCUMENT) {
            // 进行迭代查询
            switch (event) {
                // 如果是一个文档的起始事件
                case XmlPullParser.START_DOCUMENT:
                    // 实例化一个错误集合
                    info = new ArrayList<>();
                    break;
                // 如果是一个起始标签
                case XmlPullParser.START_TAG:
                    // 得到当前标签
                    String name = parseXML.getName();
                    if (name.equals("error")) {
                        // 实例化一个错误bean对象
                        httpErrorBean = new HttpErrorBean();
                    } else if (name.equals("ret")) {
                        // 得到错误ID
                        event = parseXML.next();
                        // The next() just before this line moved onto the element's text event,
                        // which getText returns here; the loop's own next() then steps past it.
                        httpErrorBean.setRet(parseXML.getText());

                    } else if (name.equals("reason")) {
                        // 得到错误提醒文字
                        event = parseXML.next();
                        httpErrorBean.setReason(parseXML.getText());
                    }
                    break;
                // 如果是一个结束标签
                case XmlPullParser.END_TAG:
                    // 进行判断，如果标签是"error"，说明就是一个错误信息的结束
                    if (parseXML.getName().equals("error")) {
                        // 将实例化完成的错误信息存入集合中
                        info.add(httpErrorBean);
                        // 将存入集合中的错误信息释放
                        httpErrorBean = null;
                    }
                    break;
            }
            // 进入下一个元素并触发相应事件
            event = parseXML.next();
        }
        inputStream.close();
        // 返回集合给调用者
        return info;
    }
}
