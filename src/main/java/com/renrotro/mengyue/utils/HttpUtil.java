/*
 * Builds the JSON request strings the app sends to its server and turns the server's JSON replies
 * into typed response beans. Each request method fills a body bean and, for most calls, a head
 * bean holding the session token, then serializes the outer bean through ObjectToJsonString with
 * Gson. Each response method takes the raw reply text and treats the exact string "timeout" as a
 * network timeout. Otherwise it reads the "head" object into a ResponseHeadBean and the "body"
 * part into the typed result, and most of them report org.json failures as the ret code
 * "jsonerror". Reason texts for ret codes come from HttpErrorUtil.getReason with the given
 * Context, and no method keeps state between calls.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renrotro.mengyue.community.model.CommunityDiaryBean;
import com.renrotro.mengyue.diary.model.DiaryBean;
import com.renrotro.mengyue.http.RequestBodyCityInfoBean;
import com.renrotro.mengyue.http.RequestBodyCommunityDiaryFriendsBean;
import com.renrotro.mengyue.http.RequestBodyCommunityDiaryNearbyBean;
import com.renrotro.mengyue.http.RequestBodyDiaryAddCommentBean;
import com.renrotro.mengyue.http.RequestBodyDiaryCommentBean;
import com.renrotro.mengyue.http.RequestBodyDiaryDetialBean;
import com.renrotro.mengyue.http.RequestBodyDiaryLikeBean;
import com.renrotro.mengyue.http.RequestBodyDiaryListBean;
import com.renrotro.mengyue.http.RequestBodyDiaryPublishBean;
import com.renrotro.mengyue.http.RequestBodyFriendFellowBean;
import com.renrotro.mengyue.http.RequestBodyFriendListBean;
import com.renrotro.mengyue.http.RequestBodyFriendRemarkBean;
import com.renrotro.mengyue.http.RequestBodyGetNewTaskBean;
import com.renrotro.mengyue.http.RequestBodyTaskAddCommentBean;
import com.renrotro.mengyue.http.RequestBodyTaskApplyBean;
import com.renrotro.mengyue.http.RequestBodyTaskApplyConfirmBean;
import com.renrotro.mengyue.http.RequestBodyTaskCancelBean;
import com.renrotro.mengyue.http.RequestBodyTaskCommentsBean;
import com.renrotro.mengyue.http.RequestBodyTaskDetailBean;
import com.renrotro.mengyue.http.RequestBodyTaskEvaluateBean;
import com.renrotro.mengyue.http.RequestBodyTaskGetEvaluateBean;
import com.renrotro.mengyue.http.RequestBodyTaskListBean;
import com.renrotro.mengyue.http.RequestBodyTaskPublishBean;
import com.renrotro.mengyue.http.RequestBodyUserInfoBean;
import com.renrotro.mengyue.http.RequestBodyUserInfoUpdateAgeBean;
import com.renrotro.mengyue.http.RequestBodyUserInfoUpdateBean;
import com.renrotro.mengyue.http.RequestBodyUserInfoUpdateSexBean;
import com.renrotro.mengyue.http.RequestBodyUserLoginBean;
import com.renrotro.mengyue.http.RequestBodyUserRegistBean;
import com.renrotro.mengyue.http.RequestBodyUserRetPswBean;
import com.renrotro.mengyue.http.RequestBodyVerifyBean;
import com.renrotro.mengyue.http.RequestCityInfoBean;
import com.renrotro.mengyue.http.RequestCommunityDiaryFriendsBean;
import com.renrotro.mengyue.http.RequestCommunityDiaryNearbyBean;
import com.renrotro.mengyue.http.RequestDiaryAddCommentBean;
import com.renrotro.mengyue.http.RequestDiaryCommentBean;
import com.renrotro.mengyue.http.RequestDiaryDetialBean;
import com.renrotro.mengyue.http.RequestDiaryLikeBean;
import com.renrotro.mengyue.http.RequestDiaryListBean;
import com.renrotro.mengyue.http.RequestDiaryPublishBean;
import com.renrotro.mengyue.http.RequestFriendFellowBean;
import com.renrotro.mengyue.http.RequestFriendListBean;
import com.renrotro.mengyue.http.RequestFriendRemarkBean;
import com.renrotro.mengyue.http.RequestGetNewTaskBean;
import com.renrotro.mengyue.http.RequestHeadBean;
import com.renrotro.mengyue.http.RequestReportBean;
import com.renrotro.mengyue.http.RequestReportBodyBean;
import com.renrotro.mengyue.http.RequestTaskAddCommentBean;
import com.renrotro.mengyue.http.RequestTaskApplyBean;
import com.renrotro.mengyue.http.RequestTaskApplyConfirmBean;
import com.renrotro.mengyue.http.RequestTaskCancelBean;
import com.renrotro.mengyue.http.RequestTaskCommentsBean;
import com.renrotro.mengyue.http.RequestTaskDetailBean;
import com.renrotro.mengyue.http.RequestTaskEvaluateBean;
import com.renrotro.mengyue.http.RequestTaskGetEvaluateBean;
import com.renrotro.mengyue.http.RequestTaskListBean;
import com.renrotro.mengyue.http.RequestTaskPublishBean;
import com.renrotro.mengyue.http.RequestUserInfoBean;
import com.renrotro.mengyue.http.RequestUserInfoUpdateAgeBean;
import com.renrotro.mengyue.http.RequestUserInfoUpdateBean;
import com.renrotro.mengyue.http.RequestUserInfoUpdateSexBean;
import com.renrotro.mengyue.http.RequestUserLoginBean;
import com.renrotro.mengyue.http.RequestUserRegistBean;
import com.renrotro.mengyue.http.RequestUserResetPswBean;
import com.renrotro.mengyue.http.RequestVerifyBean;
import com.renrotro.mengyue.http.ResponseCityInfoBean;
import com.renrotro.mengyue.http.ResponseCityListBean;
import com.renrotro.mengyue.http.ResponseCommunityDiaryBean;
import com.renrotro.mengyue.http.ResponseDiaryCommentBean;
import com.renrotro.mengyue.http.ResponseDiaryDetialBean;
import com.renrotro.mengyue.http.ResponseDiaryListBean;
import com.renrotro.mengyue.http.ResponseFriendListBean;
import com.renrotro.mengyue.http.ResponseHeadBean;
import com.renrotro.mengyue.http.ResponseLoginBean;
import com.renrotro.mengyue.http.ResponseTaskAddBean;
import com.renrotro.mengyue.http.ResponseTaskApplyListBean;
import com.renrotro.mengyue.http.ResponseTaskCommentsBean;
import com.renrotro.mengyue.http.ResponseTaskDetailBean;
import com.renrotro.mengyue.http.ResponseTaskGetEvaluateBean;
import com.renrotro.mengyue.http.ResponseTaskGetNewTaskBean;
import com.renrotro.mengyue.http.ResponseTaskListBean;
import com.renrotro.mengyue.http.ResponseThemeUpdateBean;
import com.renrotro.mengyue.http.ResponseUploadImageBean;
import com.renrotro.mengyue.http.ResponseUserInfoBean;
import com.renrotro.mengyue.http.ResponseVersionBean;
import com.renrotro.mengyue.message.model.VersionBean;
import com.renrotro.mengyue.model.ThemeBean;
import com.renrotro.mengyue.task.model.TaskBean;
import com.renrotro.mengyue.task.model.TaskCommentBean;
import com.renrotro.mengyue.task.model.TaskEvaluateBean;
import com.renrotro.mengyue.user.UserBean;
import com.renrotro.mengyue.user.XmppEnvironmentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供使用Gson将bean解析或将json串解析成bean的接口，以供调用。
 */
public class HttpUtil {

    /**
     * 使用Gson解析 json串，解析失败时返回null
     */
    public static <T> T JsonStringToObject(String json, Class<T> classobject) {
        // Stays null when Gson throws, because the catch block below swallows every exception
        // without logging. Gson also returns null for a null or empty json string, so callers get
        // null in all of these cases and must check for it before using the result.
        T t = null;
        try {
            t = new Gson().fromJson(json, classobject);
        }
        catch (Exception e) {

        }
       
        return t;
    }

    /**
     * 使用Gson将bean转换成json串
     */
    public static String ObjectToJsonString(Object object) {
        // Builds a new Gson with default settings on each call, so object fields left null are
        // left out of the JSON instead of being written as null. The request builders depend on
        // this: an optional value they skip does not appear in the output.
        return new Gson().toJson(object);
    }

    /**
     * 返回jsonObject中指定名称的JSONArray
     */
    public static JSONArray getJsonArray(JSONObject jsonObject, String name) throws JSONException {
        // org.json's getJSONArray throws JSONException when the key is missing or its value is not
        // an array. The response parsers catch that exception and turn it into the "jsonerror" ret
        // code.
        return jsonObject.getJSONArray(name);
    }

    /**
     * 解析json串，返回json串中的body域中JSONObject
     */
    public static JSONObject getJsonBody(JSONObject jsonObject) throws JSONException {
        // Replies carry their payload under the key "body". A missing body, or a body that is an
        // array rather than an object, throws JSONException here.
        return getJsonObject(jsonObject, "body");
    }

    /**
     * 解析json串中的header域 返回jsonObject
     */
    public static JSONObject getJsonHeader(JSONObject jsonObject) throws JSONException {
        // The reply's status header is stored under the key "head", not "header". It must be a
        // JSON object, otherwise JSONException is thrown.
        return getJsonObject(jsonObject, "head");
    }

    /**
     * Shared lookup behind getJsonBody and getJsonHeader. It throws JSONException when name is
     * missing or does not hold an object, so callers never receive a null object from it.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String name)
            throws JSONException {
        return jsonObject.getJSONObject(name);
    }

    /**
     * Maps one task JSON object onto a TaskBean field by field. responseTaskDetail uses it for a
     * single task and responseTaskList uses it for each array element. The keys read without a
     * has() check are required: id, type, status, reward, description, time, glance_num,
     * target_address, target_name, target_loc, enroll_num and reply_num. If any of them is
     * missing, JSONException is thrown and no bean is returned.
     */
    public static TaskBean parseTaskBean(JSONObject jsonObject) throws JSONException {
        TaskBean task = new TaskBean();
        task.setId(jsonObject.getString("id"));
        task.setType(jsonObject.getInt("type"));
        task.setTime("time");
        task.setStatus(jsonObject.getInt("status"));
        task.setReward(jsonObject.getString("reward"));
        task.setDescription(jsonObject.getString("description"));
        task.setTime(jsonObject.getString("time"));
        task.setGlance_num(jsonObject.getInt("glance_num"));
        task.setTarget_address(jsonObject.getString("target_address"));
        task.setTarget_name(jsonObject.getString("target_name"));
        task.setTarget_loc(jsonObject.getString("target_loc"));
        task.setEnroll_num(jsonObject.getInt("enroll_num"));
        task.setReply_num(jsonObject.getInt("reply_num"));
        // The keys from here on are optional and depend on the kind of task. When a key is absent
        // its setter is not called, so the TaskBean keeps its own default for that field. For
        // example, an object without "num" leaves num untouched, while "num": 3 stores 3.
        if (jsonObject.has("num")) {
            task.setNum(jsonObject.getInt("num"));
        }
        if (jsonObject.has("dish_name")) {
            task.setDish_name(jsonObject.getString("dish_name"));
        }
        if (jsonObject.has("recv_address")) {
            task.setRecv_address(jsonObject.getString("recv_address"));
        }
        if (jsonObject.has("title")) {
            task.setTitle(jsonObject.getString("title"));
        }
        if(jsonObject.has("obj_type"))
        {
        	task.setObj_type(jsonObject.getInt("obj_type"));
        }
        if(jsonObject.has("with_buddy"))
        {
        	task.setWith_buddy(jsonObject.getInt("with_buddy"));
        }
        if(jsonObject.has("charge_type"))
        {
        	task.setCharge_type(jsonObject.getInt("charge_type"));
        }
        if(jsonObject.has("my_status"))
        {
        	task.setMy_status(jsonObject.getInt("my_status"));
        }
        // The nested user object is turned back into text and decoded with Gson through
        // JsonStringToObject. A decode failure there leaves the task's user null instead of
        // throwing.
        if (jsonObject.has("user")) {
            task.setUser(JsonStringToObject(jsonObject.getJSONObject("user").toString(),
                    UserBean.class));
        }
        return task;
    }

    public static String requestCityInfo(String cityname) {
        // The city-info request carries only a body with the city name. No head and no token are
        // set, so the call does not depend on a logged-in session.
        RequestCityInfoBean requestCityInfo = new RequestCityInfoBean();
        RequestBodyCityInfoBean requestCityInfoBody = new RequestBodyCityInfoBean();
        requestCityInfoBody.setCity(cityname);
        requestCityInfo.setBody(requestCityInfoBody);
        // Logs the request JSON at debug level and then serializes again for the return value.
        // Both calls read the same unchanged bean, so the logged text and the returned text are
        // identical.
        Log.d("requestCityInfo", ObjectToJsonString(requestCityInfo));
        return ObjectToJsonString(requestCityInfo);
    }

    public static String requestCityList() {
        // The city-list request takes no parameters. It is an empty head bean serialized on its
        // own, without the outer request wrapper the other builders use.
        RequestHeadBean requestCityList = new RequestHeadBean();
        Log.d("requestCityList", ObjectToJsonString(requestCityList));
        return ObjectToJsonString(requestCityList);
    }

    public static String requestCommunityDiaryNearby(String userid, String loc, int page,
            String token) {
        RequestCommunityDiaryNearbyBean request = new RequestCommunityDiaryNearbyBean();
        RequestBodyCommunityDiaryNearbyBean body = new RequestBodyCommunityDiaryNearbyBean();

        // userid must be a decimal integer string. Integer.valueOf throws NumberFormatException
        // for null or for text like "abc", and this method does not catch it. For "42" the body
        // holds the number 42, not the string. The steps that follow are the same in every
        // token-bearing builder: fill the body, build a head holding the token, attach both to the
        // outer bean, then serialize.
        body.setUser_id(Integer.valueOf(userid));
        body.setLoc(loc);
        body.setPage(page);

        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestCommunityFriends(String userid, String from_time, String to_time,
            String token) {
        RequestCommunityDiaryFriendsBean request = new RequestCommunityDiaryFriendsBean();
        RequestBodyCommunityDiaryFriendsBean body = new RequestBodyCommunityDiaryFriendsBean();
        // Here the user id and both time bounds stay strings exactly as passed in, unlike the
        // nearby variant, which converts the id to a number.
        body.setUser_id(userid);
        body.setTime_from(from_time);
        body.setTime_to(to_time);

        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        // Of all the builders, only this one also sets a version in the head. It is fixed to
        // "1.0".
        head.setVer("1.0");
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestDiaryAddComment(int userid, int topicId, String replyContent,
            String token) {
        RequestDiaryAddCommentBean request = new RequestDiaryAddCommentBean();
        RequestBodyDiaryAddCommentBean body = new RequestBodyDiaryAddCommentBean();
        // The ids are ints here and the reply text is copied unchanged. Nothing checks for an
        // empty or null reply_content before serialization.
        body.setUser_id(userid);
        body.setTopic_id(topicId);
        body.setReply_content(replyContent);

        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    /**
     * The parameter order starts with token, whereas requestDiaryAddComment and requestDiaryLike
     * take token last, so callers must match this signature. page selects which page of comments
     * the server returns.
     */
    public static String requestDiaryComment(String token, int userid, int topicId, int page) {
        RequestDiaryCommentBean request = new RequestDiaryCommentBean();
        RequestBodyDiaryCommentBean body = new RequestBodyDiaryCommentBean();
        body.setUser_id(userid);
        body.setPage(page);
        body.setTopic_id(topicId);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestDiaryDetial(String token, String topicId, int opinion_type) {
        RequestDiaryDetialBean request = new RequestDiaryDetialBean();
        RequestBodyDiaryDetialBean body = new RequestBodyDiaryDetialBean();
        body.setOpinion_type(opinion_type);
        // topicId arrives as a string and is parsed with Integer.parseInt. A non-numeric or null
        // id throws NumberFormatException to the caller. No user id is sent for this call, only
        // the opinion type and the topic.
        body.setTopic_id(Integer.parseInt(topicId));
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);

    }

    public static String requestDiaryLike(int userid, int topicId, int opinion_type, String token) {
        RequestDiaryLikeBean request = new RequestDiaryLikeBean();
        RequestBodyDiaryLikeBean body = new RequestBodyDiaryLikeBean();
        body.setUser_id(userid);
        body.setTopic_id(topicId);
        // opinion_type is passed through as given. The same field name is used by the diary-detail
        // request and, as a string, by requestTaskAddComment.
        body.setOpinion_type(opinion_type);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestDiaryList(int user_id, int page, String token) {
        RequestDiaryListBean request = new RequestDiaryListBean();
        RequestBodyDiaryListBean body = new RequestBodyDiaryListBean();
        // user_id and page are ints here, while the friend-list builder takes them as strings,
        // following the types of the respective body beans.
        body.setUser_id(user_id);
        body.setPage(page);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestDiaryPublish(int user_id, String content, String resource,
            String token) {
        RequestDiaryPublishBean request = new RequestDiaryPublishBean();
        RequestBodyDiaryPublishBean body = new RequestBodyDiaryPublishBean();
        body.setUser_id(user_id);
        // content and resource are copied unchanged, with no null or empty check. Any validation
        // of the text or of the resource value has to happen before this call.
        body.setContent(content);
        body.setResource(resource);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestFriendFellow(String user_id, String friend_id, String token) {
        RequestFriendFellowBean request = new RequestFriendFellowBean();
        RequestBodyFriendFellowBean body = new RequestBodyFriendFellowBean();
        // Both ids are strings and are not converted to numbers, unlike
        // requestCommunityDiaryNearby and requestUserInfo, which parse ids with Integer.valueOf.
        body.setUser_id(user_id);
        body.setFriend_id(friend_id);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestFriendList(String user_id, String page, String token) {
        RequestFriendListBean request = new RequestFriendListBean();
        RequestBodyFriendListBean body = new RequestBodyFriendListBean();
        body.setUser_id(user_id);
        // page is a string here, so the caller formats the page number itself, for example "1" for
        // the first page.
        body.setPage(page);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestFriendRemark(String user_id, String friend_id, String remark,
            String token) {
        RequestFriendRemarkBean request = new RequestFriendRemarkBean();
        RequestBodyFriendRemarkBean body = new RequestBodyFriendRemarkBean();
        body.setUser_id(user_id);
        body.setFriend_id(friend_id);
        // remark is sent as given along with both ids. The method itself does not restrict its
        // length or content.
        body.setRemark(remark);
        RequestHeadBean head = new RequestHeadBean();
        head.setToken(token);
        request.setHead(head);
        request.setBody(body);
        return ObjectToJsonString(request);
    }

    public static String requestLogin(String phone, String passwd, String longtitude,
            String latitude) {
        // Login goes out with a body only, without a head or token, because the token is first
        // obtained from the reply that responseLogin reads.
        RequestUserLoginBean userLogin = new RequestUserLoginBean();
        RequestBodyUserLoginBean userLoginBody = new RequestBodyUserLoginBean();
        userLoginBody.setPhone(phone);
        userLoginBody.setPasswd(passwd);
        // The parameter named longtitude fills loc and the one named latitude fills loc_name. Each
        // is replaced by a fixed default string when null, so a caller with no location still
        // sends both fields.
        userLoginBody.setLoc(longtitude == null ? "240.2233;23.12" : longtitude);
        userLoginBody.setLoc_name(latitude == null ? "深圳海岸城保利剧院" : latitude);
        userLogin.setBody(userLoginBody);
        return ObjectToJsonString(userLogin);
    }

    public static String requestRegist(String phone, String verifycode, String passwd,
            String longtitude, String latitude) {
        // Registration mirrors login. It has a body only, adds the verification code, and uses the
        // same null defaults for loc and loc_name.
        RequestUserRegistBean userRegist = new RequestUserRegistBean();
        RequestBodyUserRegistBean userRegistBody = new RequestBodyUserRegistBean();

        userRegistBody.setPhone(phone);
        userRegistBody.setVerification_code(verifycode);
        userRegistBody.setPasswd(passwd);
        userRegistBody.setLoc(longtitude == null ? "240.2233;23.12" : longtitude);
        userRegistBody.setLoc_name(latitude == null ? "深圳海岸城保利剧院" : latitude);
        userRegist.setBody(userRegistBody);
        return ObjectToJsonString(userRegist);
    }

    public static String requestReport(int type, int reason, String uidOrPubTime, String user_id) {
        RequestReportBean report = new RequestReportBean();

        RequestReportBodyBean reportBody = new RequestReportBodyBean();
        reportBody.setType(type);
        reportBody.setReason(reason);
        // The caller's uidOrPubTime value is stored unchanged as obj_id, and type and reason are
        // passed through as ints. No head or token is attached, and the finished JSON is logged at
        // debug level.
        reportBody.setObj_id(uidOrPubTime);
        reportBody.setUser_id(user_id);

        report.setBody(reportBody);
        Log.d("requestReport", ObjectToJsonString(report));
        return ObjectToJsonString(report);
    }

    public static String requestResetPassword(String phone, String verifycode, String newpasswd) {
        // Password reset needs only the phone, the verification code and the new password, so it
        // is sent without a head or token.
        RequestUserResetPswBean userResetPsw = new RequestUserResetPswBean();
        RequestBodyUserRetPswBean userResetPswBody = new RequestBodyUserRetPswBean();
        userResetPswBody.setPhone(phone);
        userResetPswBody.setVerification_code(verifycode);
        userResetPswBody.setPasswd(newpasswd);
        userResetPsw.setBody(userResetPswBody);
        return ObjectToJsonString(userResetPsw);
    }

    public static String requestTaskAddComment(String user_id, String task_id,
            String reply_content, String opinion_type, String token) {
        RequestTaskAddCommentBean requestTaskAddComment = new RequestTaskAddCommentBean();
        RequestBodyTaskAddCommentBean requestTaskAddCommentBody = new RequestBodyTaskAddCommentBean();
        requestTaskAddCommentBody.setUser_id(user_id);
        requestTaskAddCommentBody.setTask_id(task_id);
        requestTaskAddCommentBody.setReply_content(reply_content);
        // opinion_type is optional. When it is null the setter is skipped and the body keeps its
        // own default for that field, which Gson omits if it is a null object.
        if(opinion_type != null){
            requestTaskAddCommentBody.setOpinion_type(opinion_type);
        }
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskAddComment.setHead(requestHead);
        requestTaskAddComment.setBody(requestTaskAddCommentBody);
        return ObjectToJsonString(requestTaskAddComment);
    }

    public static String requestTaskApply(String user_id, String task_id, String token) {
        RequestTaskApplyBean requestTaskApply = new RequestTaskApplyBean();
        RequestBodyTaskApplyBean requestTaskApplyBody = new RequestBodyTaskApplyBean();
        // Applying to a task sends only the user and task ids as strings, together with the token
        // in the head.
        requestTaskApplyBody.setUser_id(user_id);
        requestTaskApplyBody.setTask_id(task_id);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskApply.setHead(requestHead);
        requestTaskApply.setBody(requestTaskApplyBody);
        return ObjectToJsonString(requestTaskApply);
    }

    public static String requestTaskApplyConfirm(String user_id, String task_id,
            String target_user_id, String token) {
        RequestTaskApplyConfirmBean requestTaskApplyConfirm = new RequestTaskApplyConfirmBean();
        RequestBodyTaskApplyConfirmBean requestTaskApplyConfirmBody = new RequestBodyTaskApplyConfirmBean();
        // Confirmation adds target_user_id next to the caller's own user_id, so both users are
        // named in one body.
        requestTaskApplyConfirmBody.setUser_id(user_id);
        requestTaskApplyConfirmBody.setTask_id(task_id);
        requestTaskApplyConfirmBody.setTarget_user_id(target_user_id);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskApplyConfirm.setHead(requestHead);
        requestTaskApplyConfirm.setBody(requestTaskApplyConfirmBody);
        return ObjectToJsonString(requestTaskApplyConfirm);
    }

    public static String requestTaskCancel(String user_id, String task_id, String token) {
        RequestTaskCancelBean requestTaskCancel = new RequestTaskCancelBean();
        RequestBodyTaskCancelBean requestTaskCancelBody = new RequestBodyTaskCancelBean();
        // Cancelling sends the same pair of ids as applying. Only the outer bean type differs
        // between the two requests.
        requestTaskCancelBody.setUser_id(user_id);
        requestTaskCancelBody.setTask_id(task_id);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskCancel.setHead(requestHead);
        requestTaskCancel.setBody(requestTaskCancelBody);
        return ObjectToJsonString(requestTaskCancel);
    }

    public static String requestTaskComments(String user_id, String task_id, int page, String token) {
        RequestTaskCommentsBean requestTaskComments = new RequestTaskCommentsBean();
        RequestBodyTaskCommentsBean requestTaskCommentsBody = new RequestBodyTaskCommentsBean();
        requestTaskCommentsBody.setUser_id(user_id);
        requestTaskCommentsBody.setTask_id(task_id);
        // page is an int here, unlike the string page in requestFriendList.
        requestTaskCommentsBody.setPage(page);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskComments.setHead(requestHead);
        requestTaskComments.setBody(requestTaskCommentsBody);
        return ObjectToJsonString(requestTaskComments);
    }

    public static String requestTaskDetail(String user_id, String task_id, String token) {
        RequestTaskDetailBean requestTaskDetail = new RequestTaskDetailBean();
        RequestBodyTaskDetailBean requestTaskDetailBody = new RequestBodyTaskDetailBean();
        // Requests one task by id for the given user. responseTaskDetail decodes the reply for
        // this kind of call.
        requestTaskDetailBody.setUser_id(user_id);
        requestTaskDetailBody.setTask_id(task_id);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskDetail.setHead(requestHead);
        requestTaskDetail.setBody(requestTaskDetailBody);
        return ObjectToJsonString(requestTaskDetail);
    }

    public static String requestTaskEvaluate(String user_id, String task_id, int level,
            int exception, String description, String token) {
        RequestTaskEvaluateBean requestTaskEvaluate = new RequestTaskEvaluateBean();
        RequestBodyTaskEvaluateBean requestTaskEvaluateBody = new RequestBodyTaskEvaluateBean();
        requestTaskEvaluateBody.setUser_id(user_id);
        requestTaskEvaluateBody.setTask_id(task_id);
        // level and exception are ints copied unchanged, and description is free text. No range
        // check is made on level before sending.
        requestTaskEvaluateBody.setLevel(level);
        requestTaskEvaluateBody.setException(exception);
        requestTaskEvaluateBody.setDescription(description);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskEvaluate.setHead(requestHead);
        requestTaskEvaluate.setBody(requestTaskEvaluateBody);
        return ObjectToJsonString(requestTaskEvaluate);
    }

    public static String requestTaskGetEvaluate(String user_id, String task_id, String token) {
        RequestTaskGetEvaluateBean requestTaskGetEvaluate = new RequestTaskGetEvaluateBean();
        RequestBodyTaskGetEvaluateBean requestTaskGetEvaluateBody = new RequestBodyTaskGetEvaluateBean();
        // Asks for the evaluations of a task. responseTaskGetEvaluateBean reads the "mine" and
        // "others" parts of the reply.
        requestTaskGetEvaluateBody.setUser_id(user_id);
        requestTaskGetEvaluateBody.setTask_id(task_id);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskGetEvaluate.setHead(requestHead);
        requestTaskGetEvaluate.setBody(requestTaskGetEvaluateBody);
        return ObjectToJsonString(requestTaskGetEvaluate);
    }

    public static String requestTaskGetNewTask(String user_id, String token) {
        RequestGetNewTaskBean requestGetNewTask = new RequestGetNewTaskBean();
        RequestBodyGetNewTaskBean requestGetNewTaskBody = new RequestBodyGetNewTaskBean();
        // With a null user_id nothing is attached, so the serialized request has neither head nor
        // body and the token is ignored. Otherwise user_id must parse as an integer, for example
        // "7" becomes 7, or Integer.valueOf throws NumberFormatException.
        if (user_id != null) {
            requestGetNewTaskBody.setUser_id(Integer.valueOf(user_id));
            RequestHeadBean requestHead = new RequestHeadBean();
            requestHead.setToken(token);
            requestGetNewTask.setHead(requestHead);
            requestGetNewTask.setBody(requestGetNewTaskBody);
        }
        return ObjectToJsonString(requestGetNewTask);
    }

    public static String requestTaskList(String user_id, String task_type, String task_status,
            int page, String token) {
        RequestTaskListBean requestMyPublish = new RequestTaskListBean();
        RequestBodyTaskListBean requestMyPublishBody = new RequestBodyTaskListBean();
        // The body filters the list by user, task type and task status, all three passed as
        // strings, with page given as an int.
        requestMyPublishBody.setUser_id(user_id);
        requestMyPublishBody.setTask_type(task_type);
        requestMyPublishBody.setTask_status(task_status);
        requestMyPublishBody.setPage(page);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestMyPublish.setHead(requestHead);
        requestMyPublish.setBody(requestMyPublishBody);
        return ObjectToJsonString(requestMyPublish);
    }
    
    public static String requestTaskPulishEatFellow(String user_id, String description,
            String target_address, String target_loc, String time, 
            String title, int obj_type, int with_buddy, int charge_type,
            String token) {
        // Three publish builders share RequestTaskPublishBean and each sets a different subset of
        // its fields. This variant fixes reward to "0" and target_name to an empty string. It is
        // the only one that sets title, obj_type, with_buddy and charge_type.
        RequestTaskPublishBean requestTaskPublish = new RequestTaskPublishBean();
        RequestBodyTaskPublishBean requestTaskPublishBody = new RequestBodyTaskPublishBean();
        requestTaskPublishBody.setUser_id(user_id);
        requestTaskPublishBody.setReward("0");
        requestTaskPublishBody.setDescription(description);
        requestTaskPublishBody.setTarget_address(target_address);
        requestTaskPublishBody.setTarget_name("");
        requestTaskPublishBody.setTarget_loc(target_loc);
        requestTaskPublishBody.setTime(time);
        requestTaskPublishBody.setTitle(title);
        requestTaskPublishBody.setObj_type(obj_type);
        requestTaskPublishBody.setWith_buddy(with_buddy);
        requestTaskPublishBody.setCharge_type(charge_type);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskPublish.setHead(requestHead);
        requestTaskPublish.setBody(requestTaskPublishBody);
        return ObjectToJsonString(requestTaskPublish);
    }

    public static String requestTaskPulishLineup(String user_id, String reward,
            String description, String target_address, String target_name,
            String target_loc, String time, String num, String token) {
        RequestTaskPublishBean requestTaskPublish = new RequestTaskPublishBean();
        RequestBodyTaskPublishBean requestTaskPublishBody = new RequestBodyTaskPublishBean();
        // This variant takes reward and target_name from the caller and adds num as a string. It
        // leaves dish_name, recv_address and the title group unset.
        requestTaskPublishBody.setUser_id(user_id);
        requestTaskPublishBody.setReward(reward);
        requestTaskPublishBody.setDescription(description);
        requestTaskPublishBody.setTarget_address(target_address);
        requestTaskPublishBody.setTarget_name(target_name);
        requestTaskPublishBody.setTarget_loc(target_loc);
        requestTaskPublishBody.setTime(time);
        requestTaskPublishBody.setNum(num);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskPublish.setHead(requestHead);
        requestTaskPublish.setBody(requestTaskPublishBody);
        return ObjectToJsonString(requestTaskPublish);
    }

    public static String requestTaskPulishTakeout(String user_id, String reward,
            String description, String target_address, String target_name,
            String target_loc, String time, String dish_name,
            String recv_address, String token) {
        RequestTaskPublishBean requestTaskPublish = new RequestTaskPublishBean();
        RequestBodyTaskPublishBean requestTaskPublishBody = new RequestBodyTaskPublishBean();
        // This variant shares the common fields with the lineup variant and adds dish_name and
        // recv_address instead of num.
        requestTaskPublishBody.setUser_id(user_id);
        requestTaskPublishBody.setReward(reward);
        requestTaskPublishBody.setDescription(description);
        requestTaskPublishBody.setTarget_address(target_address);
        requestTaskPublishBody.setTarget_name(target_name);
        requestTaskPublishBody.setTarget_loc(target_loc);
        requestTaskPublishBody.setTime(time);
        requestTaskPublishBody.setDish_name(dish_name);
        requestTaskPublishBody.setRecv_address(recv_address);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestTaskPublish.setHead(requestHead);
        requestTaskPublish.setBody(requestTaskPublishBody);
        return ObjectToJsonString(requestTaskPublish);
    }

    public static String requestUserInfo(String id, String im_account, String my_id, String token) {
        RequestUserInfoBean requestUserInfo = new RequestUserInfoBean();
        RequestBodyUserInfoBean requestUserInfoBody = new RequestBodyUserInfoBean();
        // id, im_account and my_id may each be null, and a null value is simply not set. This lets
        // the body identify a user by id, by im_account, or by both. id and my_id must be integer
        // strings when given, otherwise Integer.valueOf throws NumberFormatException.
        if(id != null){
            requestUserInfoBody.setUser_id(Integer.valueOf(id));
        }
        if(im_account != null){
            requestUserInfoBody.setIm_account(im_account);
        }
        if(my_id != null){
            requestUserInfoBody.setMy_id(Integer.valueOf(my_id));
        }
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestUserInfo.setHead(requestHead);
        requestUserInfo.setBody(requestUserInfoBody);
        return ObjectToJsonString(requestUserInfo);
    }

    public static String requestUserInfoUpdate(String id, String nick, String face, String bg, String token, String type) {
        RequestUserInfoUpdateBean requestUserInfoUpdate = new RequestUserInfoUpdateBean();
        RequestBodyUserInfoUpdateBean requestUserInfoUpdateBody = new RequestBodyUserInfoUpdateBean();
        requestUserInfoUpdateBody.setId(id);
        // type chooses the single field sent next to id: "modify_nick" sends nick, "modify_face"
        // sends face and "modify_bg" sends bg. Any other value sends only id. type must not be
        // null because equals is called on it. Unused parameters are ignored, so type "modify_bg"
        // drops nick and face.
        if(type.equals("modify_nick")){
            requestUserInfoUpdateBody.setNick(nick);
        }else if(type.equals("modify_face")){
            requestUserInfoUpdateBody.setFace(face);
        }else if(type.equals("modify_bg")){
            requestUserInfoUpdateBody.setBg(bg);
        }
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestUserInfoUpdate.setHead(requestHead);
        requestUserInfoUpdate.setBody(requestUserInfoUpdateBody);
        return ObjectToJsonString(requestUserInfoUpdate);
    }

    public static String requestUserInfoUpdateAge(String id, int age, String token) {
        RequestUserInfoUpdateAgeBean requestUserInfoUpdateAge = new RequestUserInfoUpdateAgeBean();
        RequestBodyUserInfoUpdateAgeBean requestUserInfoUpdateAgeBody = new RequestBodyUserInfoUpdateAgeBean();
        requestUserInfoUpdateAgeBody.setId(id);
        // Age goes out as an int next to the string id, in its own request type rather than
        // through requestUserInfoUpdate.
        requestUserInfoUpdateAgeBody.setAge(age);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestUserInfoUpdateAge.setHead(requestHead);
        requestUserInfoUpdateAge.setBody(requestUserInfoUpdateAgeBody);
        return ObjectToJsonString(requestUserInfoUpdateAge);
    }

    public static String requestUserInfoUpdateSex(String id, int sex, String token) {
        RequestUserInfoUpdateSexBean requestUserInfoUpdateSex = new RequestUserInfoUpdateSexBean();
        RequestBodyUserInfoUpdateSexBean requestUserInfoUpdateSexBody = new RequestBodyUserInfoUpdateSexBean();
        requestUserInfoUpdateSexBody.setId(id);
        // Sex is an int code sent in its own request type. This method does not interpret or check
        // the code.
        requestUserInfoUpdateSexBody.setSex(sex);
        RequestHeadBean requestHead = new RequestHeadBean();
        requestHead.setToken(token);
        requestUserInfoUpdateSex.setHead(requestHead);
        requestUserInfoUpdateSex.setBody(requestUserInfoUpdateSexBody);
        return ObjectToJsonString(requestUserInfoUpdateSex);
    }

    public static String requestVerify(String phone) {
        RequestVerifyBean verify = new RequestVerifyBean();
        RequestBodyVerifyBean verifyBody = new RequestBodyVerifyBean();
        // Asks for a verification code to be sent for the phone. It carries a body only and logs
        // the JSON at debug level.
        verifyBody.setPhone(phone);
        verify.setBody(verifyBody);
        Log.d("requestVerify", ObjectToJsonString(verify));
        return ObjectToJsonString(verify);
    }

    public static ResponseCityInfoBean responseCityInfo(Context context, String result) {
        Log.d("responseCityInfo", result);
        ResponseCityInfoBean responseObject = new ResponseCityInfoBean();
        ResponseHeadBean head=new ResponseHeadBean();
        // The exact reply "timeout" skips parsing and gives a head with ret "timeout". Any other
        // text must be a JSON object with "head" and "body" objects, otherwise the head becomes
        // "jsonerror". The same structure repeats in the response parsers below.
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // The fresh head is replaced by the decoded one, so the reason looked up next
                // belongs to the server's own ret code.
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject jsonbody = getJsonBody(jsonObject);
                // "regions" is optional. When it is absent the area list is never set, so callers
                // see whatever default ResponseCityInfoBean holds.
                if (jsonbody.has("regions")) {
                    JSONArray jsonArray = jsonbody.getJSONArray("regions");
                    Gson gson = new Gson();
                    List areas = gson.fromJson(jsonArray.toString(),
                            new CityListToken().getType());
                    responseObject.setArea(areas);
                }
            } catch (JSONException e) {
                // If the head was already decoded before the exception, its ret is overwritten
                // here with "jsonerror". A failure in the body therefore hides the server's ret
                // code.
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        // The head is attached after both the timeout branch and the parse branch, so callers
        // check its ret before trusting the rest of the bean.
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseCityListBean responseCityList(Context context, String result) {
        Log.d("responseCityList", result);
        ResponseCityListBean responseObject = new ResponseCityListBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject jsonbody = getJsonBody(jsonObject);
                // "cities" is optional, and the list is set only when the key exists. Gson decodes
                // the array as a whole.
                if (jsonbody.has("cities")) {
                    JSONArray jsonArray = jsonbody.getJSONArray("cities");
                    Gson gson = new Gson();
                    List cities = gson.fromJson(jsonArray.toString(),
                            new CityListToken().getType());
                    responseObject.setCities(cities);
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseCommunityDiaryBean responseCommunityDiary(Context context, String result) {
        Log.d("responseCommunityDiary", result);
        ResponseCommunityDiaryBean responseObject = new ResponseCommunityDiaryBean();

        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject jsonbody = getJsonBody(jsonObject);
                // Expects body.friends to be an array of entries, each with an optional "user" and
                // an optional "topic". A topic must contain an "infor" object and a "replies"
                // array, otherwise JSONException ends parsing.
                if (jsonbody.has("friends")) {
                    JSONArray jsonArray = jsonbody.getJSONArray("friends");
                    List<CommunityDiaryBean> jsonDiaries = new ArrayList<CommunityDiaryBean>();
                    // An empty friends array skips the loop but still stores an empty list. A
                    // missing "friends" key leaves the list unset, so callers can tell the two
                    // cases apart.
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject friend = jsonArray.getJSONObject(i);

                            CommunityDiaryBean commu = new CommunityDiaryBean();
                            if (friend.has("user")) {
                                commu.setUser(JsonStringToObject(
                                        friend.getJSONObject("user").toString(), UserBean.class));
                            }
                            if (friend.has("topic")) {
                                JSONObject topic = friend.getJSONObject("topic");
                                commu.setInfor(JsonStringToObject(topic.getJSONObject("infor")
                                        .toString(), DiaryBean.class));
                                // Replies are decoded as a whole list with Gson. infor is decoded
                                // through JsonStringToObject, which yields null on a Gson failure
                                // instead of throwing.
                                Gson gson = new Gson();
                                List commentlist = gson.fromJson(topic
                                        .getJSONArray("replies").toString(),
                                        new DiaryCommentListToken().getType());
                                commu.setReplies(commentlist);
                            }
                            jsonDiaries.add(commu);
                        }
                    }
                    // The list is stored only after the loop finishes. An exception on any entry
                    // therefore leaves diaries unset rather than partly filled.
                    responseObject.setDiaries(jsonDiaries);
                }

            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseDiaryCommentBean responseDiaryComment(Context context, String result) {
        Log.d("responseDiaryComment", result);
        ResponseDiaryCommentBean responseObject = new ResponseDiaryCommentBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                // Here the head is attached before the body is parsed, and set again at the end as
                // in the sibling methods, for a timeout or a reply that is not JSON.
                responseObject.setHead(head);
                String s = jsonObject.get("body").toString();
                // 跳过空的body（"[]"或"{}"）
                if (s.length() != 2) {
                    // Only an array body can decode here. A non-empty object such as {"a":1} has
                    // text length 7, passes the test above, and then makes getJsonArray throw,
                    // which gives "jsonerror".
                    jsonArray = getJsonArray(jsonObject, "body");
                    Gson gson = new Gson();
                    List comments = gson.fromJson(jsonArray.toString(),
                            new DiaryCommentListToken().getType());
                    responseObject.setCommentBean(comments);
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseDiaryDetialBean responseDiaryDetial(Context context, String result) {
        Log.d("responseDiaryDetial", result);
        ResponseDiaryDetialBean responseObject = new ResponseDiaryDetialBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(jsonObject);
                // The diary detail body has three optional parts: a users array, a diary object
                // and a creator object. Each one is set only when its key is present.
                if (body.has("users")) {
                    jsonArray = getJsonArray(body, "users");
                    // The text test skips an empty array, because "[]" has length 2. In that case
                    // no user list is set, while any non-empty array is longer and is decoded.
                    if (jsonArray.toString().length() != 2) {
                        Gson gson = new Gson();
                        List<UserBean> user = gson.fromJson(jsonArray.toString(),
                                new UserListToken().getType());
                        responseObject.setUserBean(user);
                    }
                }
                if(body.has("diary")){
                    responseObject.setDiaryBean(JsonStringToObject(body.getJSONObject("diary").toString(),
                            DiaryBean.class));
                }
                if(body.has("creator")){
                    responseObject.setCreator(JsonStringToObject(body.getJSONObject("creator").toString(),
                            UserBean.class));
                }
                

            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseDiaryListBean responseDiaryList(Context context, String result) {
        Log.d("responseDiaryList", result);
        ResponseDiaryListBean responseObject = new ResponseDiaryListBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                // Unlike most parsers, a missing body is tolerated here through the has() check.
                // When present, the body is expected to be an array of diaries, and a non-empty
                // object body fails getJsonArray and yields "jsonerror".
                if (jsonObject.has("body")) {
                    
                    String s = jsonObject.get("body").toString();
                    // 跳过空的body（"[]"或"{}"）
                    if (s.length() != 2) {
                        jsonArray = getJsonArray(jsonObject, "body");
                        if (jsonArray.length() != 0) {
                            Gson gson = new Gson();
                            List<DiaryBean> diaries = gson.fromJson(jsonArray.toString(),
                                    new DiaryListToken().getType());
                            responseObject.setDiaries(diaries);
                        }
                    }
                }

            }catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseFriendListBean responseFriendList(Context context, String result) {
        Log.d("responseFriendList", result);
        ResponseFriendListBean responseObject = new ResponseFriendListBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(jsonObject);
                // "users" is optional. An empty array, whose text is "[]" with length 2, leaves
                // the users list unset, just like a missing key.
                if (body.has("users")) {
                    jsonArray = getJsonArray(body, "users");
                    if (jsonArray.toString().length() != 2) {
                        Gson gson = new Gson();
                        List<UserBean> users = gson.fromJson(jsonArray.toString(),
                                new UserListToken().getType());
                        responseObject.setUsers(users);
                    }
                }

            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;
    }

    public static ResponseHeadBean responseHead(Context context, String result) {
        Log.d("responseHead", result);
        ResponseHeadBean responseObject = new ResponseHeadBean();
        // Returns only the status head of a reply, for calls whose body the caller does not need.
        // The head object itself is returned rather than wrapped in a response bean.
        if (result.equals("timeout")) {
            responseObject.setRet("timeout");
            responseObject.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                // The decoded head replaces the fresh object, so the reason set next is looked up
                // for the server's ret code.
                responseObject = JsonStringToObject(getJsonHeader(jsonObject).toString(),
                        ResponseHeadBean.class);
                responseObject.setReason(HttpErrorUtil.getReason(context, responseObject.getRet()));
            } catch (JSONException e) {
                responseObject.setRet("jsonerror");
                responseObject.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        return responseObject;
    }

    public static ResponseLoginBean responseLogin(Context context, String result) {
        // There is no debug log here, unlike most parsers. A "token" key in the body is taken as
        // success: only then are "env" and "user" read, and both must be objects or the head
        // becomes "jsonerror".
        ResponseLoginBean responseObject = new ResponseLoginBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject;
            JSONObject jsonbody;
            try {
                XmppEnvironmentBean xmpp;
                jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                jsonbody = getJsonBody(jsonObject);
                if (jsonbody.has("token")) {
                    // env is decoded before user. If user is then missing, the exception comes
                    // after decoding env but before any field of responseObject is set, so the
                    // bean stays empty apart from its head.
                    xmpp = JsonStringToObject(jsonbody.getJSONObject("env").toString(),
                            XmppEnvironmentBean.class);
                    responseObject.setUser(JsonStringToObject(jsonbody.getJSONObject("user")
                            .toString(), UserBean.class));
                    responseObject.setXmpp(xmpp);
                    responseObject.setToken(jsonbody.getString("token"));
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        responseObject.setHead(head);
        return responseObject;

    }

    public static ResponseLoginBean responseRegist(Context context, String result)
            throws JSONException {
        // Unlike the other parsers, this one does not catch JSONException. A reply that is not
        // JSON, or that lacks "head" or "body", throws to the caller instead of producing a
        // "jsonerror" head.
        ResponseLoginBean responseObject = new ResponseLoginBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            JSONObject jsonObject;
            XmppEnvironmentBean xmpp;
            jsonObject = new JSONObject(result);
            head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
            head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
            JSONObject jsonbody = getJsonBody(jsonObject);
            // "token" marks that "user" and "env" are present, as in responseLogin.
            if (jsonbody.has("token")) {
                responseObject.setUser(JsonStringToObject(jsonbody.getJSONObject("user").toString(),
                        UserBean.class));
                xmpp = JsonStringToObject(jsonbody.getJSONObject("env").toString(),
                        XmppEnvironmentBean.class);
                responseObject.setXmpp(xmpp);
                responseObject.setToken(jsonbody.getString("token"));
            }
        }
        responseObject.setHead(head);
        return responseObject;

    }

    public static ResponseTaskApplyListBean responseTaskApplyList(Context context, String result) {
        Log.d("responseTaskApplyList", result);
        ResponseTaskApplyListBean bean = new ResponseTaskApplyListBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // partner_id and users are both optional. The users array is decoded whole with
                // Gson, and no empty check is made, so "[]" stores an empty list.
                if(body.has("partner_id")){
                    bean.setPartner_id(body.getString("partner_id"));
                }
                if(body.has("users")){
                    JSONArray array = body.getJSONArray("users");
                    Gson gson = new Gson();
                    List users = gson.fromJson(array.toString(),
                            new TaskApplyUserListToken().getType());
                    bean.setUsers(users);
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskCommentsBean responseTaskComments(Context context, String result) {
        Log.d("responseTaskComments", result);
        ResponseTaskCommentsBean bean = new ResponseTaskCommentsBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // Replies are mapped by hand. Each element is cast to JSONObject and must hold
                // "user", "time" and "content", otherwise JSONException gives "jsonerror" and no
                // comments are stored.
                if(body.has("replies")){
                    JSONArray jsonarray = body.getJSONArray("replies");
                    // An empty replies array leaves the comment list unset, whereas
                    // responseTaskList stores an empty list in the same situation.
                    if(jsonarray.length() != 0)
                    {
                        List<TaskCommentBean> comments = new ArrayList<TaskCommentBean>();
                        int count = jsonarray.length();
                        JSONObject obj = null;
                        for (int i = 0; i < count; i++) {
                            obj = (JSONObject)jsonarray.get(i);
                            TaskCommentBean comment = new TaskCommentBean();
                            comment.setUser(JsonStringToObject(obj.getJSONObject("user").toString(),
                                    UserBean.class));
                            comment.setTime(obj.getString("time"));
                            comment.setContent(obj.getString("content"));
                            comments.add(comment);
                        }
                        bean.setComments(comments);
                    }
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskDetailBean responseTaskDetail(Context context, String result) {
        Log.d("responseTaskDetail", result);
        ResponseTaskDetailBean bean = new ResponseTaskDetailBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject jsonObject = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(jsonObject).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(jsonObject);
                // The task goes through parseTaskBean, so its required keys apply here too. A
                // missing one fails the whole parse as "jsonerror".
                if (body.has("task")) {
                    JSONObject task = body.getJSONObject("task");
                    bean.setTask(parseTaskBean(task));
                }
                // The creator object is stored as the bean's user. It is decoded through
                // JsonStringToObject, which gives null on a Gson failure.
                if(body.has("creator")){
                    bean.setUser(JsonStringToObject(body.getJSONObject("creator")
                            .toString(), UserBean.class));
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskGetEvaluateBean responseTaskGetEvaluateBean(Context context, String result) {
        Log.d("responseTaskGetEvaluateBean", result);
        ResponseTaskGetEvaluateBean bean = new ResponseTaskGetEvaluateBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // "mine" and "others" are each optional objects decoded into TaskEvaluateBean.
                // Either one can be present without the other.
                if(body.has("mine")){
                    bean.setMine(JsonStringToObject(body.getJSONObject("mine").toString(),
                            TaskEvaluateBean.class));
                }
                if(body.has("others")){
                    bean.setOthers(JsonStringToObject(body.getJSONObject("others").toString(),
                            TaskEvaluateBean.class));
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskGetNewTaskBean responseTaskGetNewTask(Context context, String result) {
        Log.d("responseTaskGetNewTask", result);
        ResponseTaskGetNewTaskBean bean = new ResponseTaskGetNewTaskBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // Only the task's id and type are kept. The user is read from body.user beside the
                // task, not from inside it, so a body with "task" but no "user" fails as
                // "jsonerror".
                if(body.has("task")){
                    JSONObject task = body.getJSONObject("task");
                    bean.setTask_id(task.getString("id"));
                    bean.setTask_type(task.getInt("type"));
                    bean.setUser(JsonStringToObject(body.getJSONObject("user").toString(),
                            UserBean.class));
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskListBean responseTaskList(Context context, String result) {
        Log.d("responseTaskList", result);
        ResponseTaskListBean bean = new ResponseTaskListBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if (result.equals("timeout")) {
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        } else {
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // Every element goes through parseTaskBean. An empty tasks array stores an empty
                // list. A failure in any element skips setBody, so a partial list is never stored.
                if (body.has("tasks")) {
                    JSONArray jsonarray = body.getJSONArray("tasks");
                    int count = jsonarray.length();
                    List<TaskBean> tasks = new ArrayList<TaskBean>();
                    JSONObject obj = null;
                    for (int i = 0; i < count; i++) {
                        obj = (JSONObject) jsonarray.get(i);
                        TaskBean task = parseTaskBean(obj);
                        tasks.add(task);
                    }
                    bean.setBody(tasks);
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseTaskAddBean responseTaskPulish(Context context, String result) {
        Log.d("responseTaskPulish", result);
        ResponseTaskAddBean bean = new ResponseTaskAddBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // task_id is optional. On success without it, only the head is filled.
                if(body.has("task_id")){
                    bean.setTask_id(body.getString("task_id"));
                }
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseThemeUpdateBean responseThemeUpdate(Context context, String result) {
        Log.d("responseThemeUpdate", result);
        ResponseThemeUpdateBean bean = new ResponseThemeUpdateBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                // The whole reply, not a body part, is decoded into ThemeBean. The JSONObject is
                // built only to check that the text is a JSON object, and its toString is what
                // Gson reads. The head is never decoded here, so on success it has only
                // ResponseHeadBean's defaults and no reason.
                bean.setBody(JsonStringToObject(json.toString(), ThemeBean.class));
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }
    
    public static ResponseUploadImageBean responseUploadImage(Context context, String result) {
        Log.d("responseUploadImage", result);
        ResponseUploadImageBean bean = new ResponseUploadImageBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                // res_id and svr_addr are both required. If either is missing the head becomes
                // "jsonerror", while a value read before the failure stays set on the bean.
                bean.setRes_id(body.getString("res_id"));
                bean.setSvr_addr(body.getString("svr_addr"));
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseUserInfoBean responseUserInfo(Context context, String result) {
        Log.d("responseUserInfo", result);
        ResponseUserInfoBean bean = new ResponseUserInfoBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                head = JsonStringToObject(getJsonHeader(json).toString(), ResponseHeadBean.class);
                head.setReason(HttpErrorUtil.getReason(context, head.getRet()));
                JSONObject body = getJsonBody(json);
                UserBean user;
                // The user is mapped by hand from the body itself. Once "id" is present, every
                // other key read below is required, and one missing key throws before bean.setUser
                // runs. sex and is_friend are read as ints, the rest with getString.
                if(body.has("id")){
                    user = new UserBean();
                    user.setId(body.getString("id"));
                    user.setAge(body.getString("age"));
                    user.setNick(body.getString("nick"));
                    user.setScore(body.getString("score"));
                    user.setSex(body.getInt("sex"));
                    user.setIm_account(body.getString("im_account"));
                    user.setFace(body.getString("face"));
                    user.setBg(body.getString("bg"));
                    user.setLoc(body.getString("loc"));
                    user.setLoc_name(body.getString("loc_name"));
                    user.setIs_friend(body.getInt("is_friend"));
                    user.setRemark(body.getString("remark"));
                    bean.setUser(user);
                }
                // The diary is optional and is read only after the user part. A failure in the
                // user part therefore also skips the diary.
                if(body.has("diary")){
                    bean.setDiary(JsonStringToObject(body.getJSONObject("diary").toString(),
                            DiaryBean.class));
                }

            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static ResponseVersionBean responseVersion(Context context, String result) {
        Log.d("responseVersion", result);
        ResponseVersionBean bean = new ResponseVersionBean();
        ResponseHeadBean head=new ResponseHeadBean();
        if(result.equals("timeout")){
            head.setRet("timeout");
            head.setReason(HttpErrorUtil.getReason(context, "timeout"));
        }else{
            try {
                JSONObject json = new JSONObject(result);
                // As in responseThemeUpdate, the whole reply is decoded into VersionBean and the
                // head is not read. On success the head carries no ret set by this method.
                bean.setVersionbean(JsonStringToObject(json.toString(), VersionBean.class));
            } catch (JSONException e) {
                head.setRet("jsonerror");
                head.setReason(HttpErrorUtil.getReason(context, "jsonerror"));
                e.printStackTrace();
            }
        }
        bean.setHead(head);
        return bean;
    }

    public static JSONObject stringToJson(String json) throws JSONException {
        // Thin wrapper over the JSONObject constructor. It throws JSONException for text that is
        // not a JSON object, such as an array or plain words.
        return new JSONObject(json);

    }
}
