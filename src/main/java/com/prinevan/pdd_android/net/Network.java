/*
 * Maps each server endpoint to one method that builds its form and hands it to VolleyHttpClient.
 * Methods with scalar arguments build an ordered form with fields, and methods taking a map copy
 * it with form. Both paths end in request or request2, which add the token and POST. Methods
 * differ only in the endpoint name, the fields sent and whether the answer is a Bean or a Bean2.
 * All of them return before the answer arrives.
 */
package com.prinevan.pdd_android.net;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener2;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求
 * Every method POSTs its form fields to baseUrl() + "app/api/" + method name, with the field
 * token = CommonStorage.getToken() added when set. Map payloads are sent as their entries
 * (String.valueOf of each value, null as ""); scalar arguments go under the names used below.
 */
public class Network {

    /**
     * Created lazily by the first getInstance call; the synchronized method keeps two threads from
     * creating two instances.
     */
    private static Network instance;

    public static synchronized Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    private Network() {
    }

    private void request(String method, Map<String, String> form, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The method name is joined verbatim, case included, so postGetVideo posts to baseUrl() +
        // "app/api/postGetVideo".
        VolleyHttpClient.post(VolleyHttpClient.baseUrl() + "app/api/" + method, withToken(form), ctx, showLoading,
                listener);
    }

    private void request2(String method, Map<String, String> form, Activity ctx, boolean showLoading,
            ResponseListener2 listener) {
        // Used by the three endpoints whose answers are parsed into Bean2.
        VolleyHttpClient.post2(VolleyHttpClient.baseUrl() + "app/api/" + method, withToken(form), ctx, showLoading,
                listener);
    }

    private static Map<String, String> withToken(Map<String, String> form) {
        String token = CommonStorage.getToken();
        if (!TextUtils.isEmpty(token)) {
            // Put last, so it replaces any "token" entry the caller supplied; with no stored
            // token, such an entry is sent as given. The map is changed in place, and each caller
            // here passes a freshly built one.
            form.put("token", token);
        }
        return form;
    }

    /**
     * Name/value pairs: fields("id", id, "page", "1").
     */
    private static Map<String, String> fields(String... nameValues) {
        Map<String, String> form = new LinkedHashMap<>();
        // The i + 1 bound drops an unpaired trailing name, so fields("id", "7", "page") yields
        // only id=7; a repeated name keeps its first position but takes its last value.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            form.put(nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return form;
    }

    /**
     * Values become text through String.valueOf, so Integer 3 gives "3" and Boolean true gives
     * "true"; the order follows the caller's map, and later changes to that map do not reach the
     * request.
     */
    private static Map<String, String> form(Map<String, ?> params) {
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return form;
    }

    // 登录 / 账号
    public void loginHas(String mobile, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends mobile, plus the token when one is stored; a null mobile goes as an empty value.
        request("loginHas", fields("mobile", mobile), ctx, showLoading, listener);
    }

    /**
     * type is sent as its decimal text, so 2 becomes "2", placed ahead of mobile.
     */
    public void postSMSCode(int type, String mobile, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postSMSCode", fields("type", String.valueOf(type), "mobile", mobile), ctx, showLoading, listener);
    }

    /**
     * A null params map posts nothing but the token, or an empty form when no token is stored.
     */
    public void postbindingPhone(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postbindingPhone", form(params), ctx, showLoading, listener);
    }

    /**
     * Entries are posted in the map's own iteration order, so a HashMap gives no fixed field
     * order.
     */
    public void postCodeLogin(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postCodeLogin", form(params), ctx, showLoading, listener);
    }

    /**
     * Any non-String value in params is turned into text with String.valueOf before sending.
     */
    public void postPwdLogin(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postPwdLogin", form(params), ctx, showLoading, listener);
    }

    /**
     * A "token" key inside params is overwritten by the stored token when one exists.
     */
    public void postbindingWechat(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postbindingWechat", form(params), ctx, showLoading, listener);
    }

    /**
     * Null values in params are sent as empty strings rather than left out.
     */
    public void postwxinfo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postwxinfo", form(params), ctx, showLoading, listener);
    }

    /**
     * Sends mobile, then code; either may be null, which is sent as an empty value.
     */
    public void postModifyPhone(String mobile, String code, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postModifyPhone", fields("mobile", mobile, "code", code), ctx, showLoading, listener);
    }

    /**
     * The password string is posted exactly as given.
     */
    public void postSetPwd(String password, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postSetPwd", fields("password", password), ctx, showLoading, listener);
    }

    /**
     * fields() with no arguments makes a form that holds only the token, or nothing at all when
     * none is stored.
     */
    public void loginJpushIm1(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("loginJpushIm1", fields(), ctx, showLoading, listener);
    }

    /**
     * Posts an empty form apart from the token; the answer arrives as a Bean.
     */
    public void postUserInfo(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postUserInfo", fields(), ctx, showLoading, listener);
    }

    /**
     * Every entry of params is posted, with keys sent exactly as given.
     */
    public void postUpdateMemberInfo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postUpdateMemberInfo", form(params), ctx, showLoading, listener);
    }

    /**
     * The same form path as postUpdateMemberInfo, aimed at its own endpoint name.
     */
    public void postPerfectUserInfo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postPerfectUserInfo", form(params), ctx, showLoading, listener);
    }

    /**
     * A form that holds only the token.
     */
    public void postGetPrivacySetting(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postGetPrivacySetting", fields(), ctx, showLoading, listener);
    }

    /**
     * params is copied at call time, so editing the caller's map afterwards does not change what
     * is sent.
     */
    public void postPrivacySetting(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postPrivacySetting", form(params), ctx, showLoading, listener);
    }

    /**
     * Sends the converted params plus the token.
     */
    public void postmemberstatus(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postmemberstatus", form(params), ctx, showLoading, listener);
    }

    /**
     * Sends the converted params plus the token; the answer is parsed into Bean.
     */
    public void postsignin(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postsignin", form(params), ctx, showLoading, listener);
    }

    /**
     * id is sent as the caller formatted it; nothing here checks it for being empty.
     */
    public void postUserTreaty(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postUserTreaty", fields("id", id), ctx, showLoading, listener);
    }

    /**
     * A form that holds only the token; the listener gets a Bean.
     */
    public void postGetContactUs(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postGetContactUs", fields(), ctx, showLoading, listener);
    }

    /**
     * The params entries are posted in map order, followed by the token.
     */
    public void postFeedback(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postFeedback", form(params), ctx, showLoading, listener);
    }

    /**
     * Despite the get prefix, this is a form POST like every other method here.
     */
    public void getFeedbackList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getFeedbackList", fields(), ctx, showLoading, listener);
    }

    /**
     * Sends the converted params plus the token.
     */
    public void postTestMail(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postTestMail", form(params), ctx, showLoading, listener);
    }


    // 字典 / 城市 / 分类
    public void postJobsDate(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A form that holds only the token, answered as a Bean.
        request("postJobsDate", fields(), ctx, showLoading, listener);
    }

    /**
     * Token-only POST, like postJobsDate.
     */
    public void postCompanyDate(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postCompanyDate", fields(), ctx, showLoading, listener);
    }

    /**
     * Token-only POST; the listener receives the parsed Bean on the main thread.
     */
    public void postCommonData(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postCommonData", fields(), ctx, showLoading, listener);
    }

    /**
     * Sent as a POST despite the get prefix, with only the token.
     */
    public void getCompanyStage(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getCompanyStage", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST; the name prefix does not change the HTTP method.
     */
    public void getFunctionType(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getFunctionType", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST.
     */
    public void getPositionNature(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getPositionNature", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST answered as a Bean.
     */
    public void getPositionStatus(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getPositionStatus", fields(), ctx, showLoading, listener);
    }

    /**
     * A null pid posts an empty pid field rather than leaving the field out.
     */
    public void postCategoryJobs(String pid, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postCategoryJobs", fields("pid", pid), ctx, showLoading, listener);
    }

    /**
     * Uses request2, so the answer arrives as a Bean2 through a ResponseListener2.
     */
    public void postCategoryList2(Activity ctx, boolean showLoading, ResponseListener2 listener) {
        request2("postCategoryList2", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST.
     */
    public void postPositionList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postPositionList", fields(), ctx, showLoading, listener);
    }

    /**
     * Sends pid under the same field name that postCategoryJobs uses.
     */
    public void getMajorList(String pid, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("getMajorList", fields("pid", pid), ctx, showLoading, listener);
    }

    /**
     * keyword is sent as typed; FormBody encodes special characters in it.
     */
    public void getSchoolQuery(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("getSchoolQuery", fields("keyword", keyword), ctx, showLoading, listener);
    }

    /**
     * A token-only POST.
     */
    public void postOpenCity(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postOpenCity", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST; nothing about the device's location is added here.
     */
    public void postLocalCity(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postLocalCity", fields(), ctx, showLoading, listener);
    }

    /**
     * A token-only POST answered as a Bean.
     */
    public void postRefusalCause(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postRefusalCause", fields(), ctx, showLoading, listener);
    }

    /**
     * type here is a String passed through unchanged, unlike the int taken by postSMSCode.
     */
    public void postHomeBanner(String type, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        request("postHomeBanner", fields("type", type), ctx, showLoading, listener);
    }

    /**
     * A token-only POST.
     */
    public void postHostSearch(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        request("postHostSearch", fields(), ctx, showLoading, listener);
    }


    // 求职者: 职位 / 搜索 / 投递
    public void postHome(int page, Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is put after the params entries, so it overrides a "page" key in params:
        // {"city"="A", "page"=9} with page 2 posts city=A and page=2, then the token.
        Map<String, String> form = form(params);
        form.put("page", String.valueOf(page));
        request("postHome", form, ctx, showLoading, listener);
    }

    public void postHome1(int page, Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The same page rule as postHome: the argument wins over any "page" key in params.
        Map<String, String> form = form(params);
        form.put("page", String.valueOf(page));
        request("postHome1", form, ctx, showLoading, listener);
    }

    public void getCategoryJobsSearch(String keyword, int utype, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // utype is sent as decimal text after keyword.
        request("getCategoryJobsSearch", fields("keyword", keyword, "utype", String.valueOf(utype)),
                ctx, showLoading, listener);
    }

    public void postJobsListName(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends keyword only, plus the token.
        request("postJobsListName", fields("keyword", keyword), ctx, showLoading, listener);
    }

    public void getfresh(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST despite the get prefix.
        request("getfresh", fields(), ctx, showLoading, listener);
    }

    public void postCollectPosition(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id; this method itself holds no collected state.
        request("postCollectPosition", fields("id", id), ctx, showLoading, listener);
    }

    public void postCollectPositionList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postCollectPositionList", fields(), ctx, showLoading, listener);
    }

    public void postCommunicatePosition(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page goes as decimal text; nothing here rejects zero or negative values.
        request("postCommunicatePosition", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void postDeliveredPosition(String type, int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The fields go in the order type, page, token.
        request("postDeliveredPosition", fields("type", type, "page", String.valueOf(page)),
                ctx, showLoading, listener);
    }

    public void postInterview(String type, int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The same field layout as postDeliveredPosition: type, then page.
        request("postInterview", fields("type", type, "page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void postSeeJobList(int page, String type, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The argument order here is page, then type, and the form keeps that order.
        request("postSeeJobList", fields("page", String.valueOf(page), "type", type), ctx, showLoading, listener);
    }

    public void postNoticeJobList(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is sent as decimal text, so 1 becomes "1".
        request("postNoticeJobList", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void getpersoncompanyjobsList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST despite the get prefix.
        request("getpersoncompanyjobsList", fields(), ctx, showLoading, listener);
    }

    public void postuser_job(String id, Activity ctx, boolean showLoading, ResponseListener2 listener) {
        // Parsed into Bean2, like postCategoryList2.
        request2("postuser_job", fields("id", id), ctx, showLoading, listener);
    }

    public void postJobsAbout(String ids, String city, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // ids is a single string; any joining of several ids is left to the caller.
        request("postJobsAbout", fields("ids", ids, "city", city), ctx, showLoading, listener);
    }

    public void postjobs_lietou_about(String ids, String city, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Same fields as postJobsAbout: ids, then city.
        request("postjobs_lietou_about", fields("ids", ids, "city", city), ctx, showLoading, listener);
    }

    public void postResumeGroupSend(String ids, String type, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends ids and type; a null type is sent as an empty field.
        request("postResumeGroupSend", fields("ids", ids, "type", type), ctx, showLoading, listener);
    }

    public void postSendOutResume(String id, String companyid, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, then companyid.
        request("postSendOutResume", fields("id", id, "companyid", companyid), ctx, showLoading, listener);
    }

    public void postRefuseOffer(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postRefuseOffer", form(params), ctx, showLoading, listener);
    }

    public void postCompanyInterviewPersonalTypes(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params; null values are sent as empty strings.
        request("postCompanyInterviewPersonalTypes", form(params), ctx, showLoading, listener);
    }

    public void postcompanyinterviewdownloadpersonaltypes(Map<String, ?> params,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postcompanyinterviewdownloadpersonaltypes", form(params), ctx, showLoading, listener);
    }

    public void postCompanyHomePage(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id only, plus the token.
        request("postCompanyHomePage", fields("id", id), ctx, showLoading, listener);
    }

    public void postFollowCompany(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id; each call posts again, and nothing here deduplicates repeated taps.
        request("postFollowCompany", fields("id", id), ctx, showLoading, listener);
    }

    public void postHrDetails(String id, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postHrDetails", fields("id", id), ctx, showLoading, listener);
    }

    public void postCompanyComment(int page, String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page comes first as decimal text, then id.
        request("postCompanyComment", fields("page", String.valueOf(page), "id", id), ctx, showLoading, listener);
    }

    public void postAddComment(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postAddComment", form(params), ctx, showLoading, listener);
    }


    // 求职者: 简历
    public void postMyResume(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postMyResume", fields(), ctx, showLoading, listener);
    }

    public void postResumePerfect(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("postResumePerfect", fields(), ctx, showLoading, listener);
    }

    public void postResumeTop(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postResumeTop", fields(), ctx, showLoading, listener);
    }

    public void postResumeStatus(String status, String status_cn, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // status and status_cn both come from the caller and are sent unchanged, so they must
        // agree before this call.
        request("postResumeStatus", fields("status", status, "status_cn", status_cn), ctx, showLoading, listener);
    }

    public void postGetJobIntentionData(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postGetJobIntentionData", fields(), ctx, showLoading, listener);
    }

    public void postEditJobIntention(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params; a "token" key in them gives way to the stored token.
        request("postEditJobIntention", form(params), ctx, showLoading, listener);
    }

    public void intentionJobDel(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("intentionJobDel", fields("id", id), ctx, showLoading, listener);
    }

    public void postPerfectTeachUndergo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postPerfectTeachUndergo", form(params), ctx, showLoading, listener);
    }

    public void postPerfectWorkUndergo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params in map order.
        request("postPerfectWorkUndergo", form(params), ctx, showLoading, listener);
    }

    public void postAddProjectUndergo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postAddProjectUndergo", form(params), ctx, showLoading, listener);
    }

    public void postDeleteUndergo(String id, String type, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // id and type are always sent together; a null type is sent as an empty field.
        request("postDeleteUndergo", fields("id", id, "type", type), ctx, showLoading, listener);
    }

    public void postUpdateSpecialty(String specialty, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the specialty text as given.
        request("postUpdateSpecialty", fields("specialty", specialty), ctx, showLoading, listener);
    }

    public void postResumefileadd(String url, String name, String type, String size,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Four fields in the order url, name, type, size; size is taken as a String and is not
        // parsed here.
        request("postResumefileadd", fields("url", url, "name", name, "type", type, "size", size),
                ctx, showLoading, listener);
    }

    public void postResumefiledelete(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postResumefiledelete", fields("id", id), ctx, showLoading, listener);
    }

    public void postResumefileinfo(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postResumefileinfo", fields(), ctx, showLoading, listener);
    }

    public void shareJjianli(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("shareJjianli", fields(), ctx, showLoading, listener);
    }


    // 企业: 公司 / 招聘者
    public void postCompanyMaster(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postCompanyMaster", fields(), ctx, showLoading, listener);
    }

    public void postUpdateMaster(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postUpdateMaster", form(params), ctx, showLoading, listener);
    }

    public void postMineCompany(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postMineCompany", fields(), ctx, showLoading, listener);
    }

    public void postCompanyById(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params; an id passed as a number arrives as its decimal text.
        request("postCompanyById", form(params), ctx, showLoading, listener);
    }

    public void postPerfectCompanyInfo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postPerfectCompanyInfo", form(params), ctx, showLoading, listener);
    }

    public void postPerfectCompanyMineInfo(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postPerfectCompanyMineInfo", form(params), ctx, showLoading, listener);
    }

    public void postUpdateCompany(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params in map order.
        request("postUpdateCompany", form(params), ctx, showLoading, listener);
    }

    public void postUpdateCompanyImg(String images, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // images is a single string; how several images are joined is left to the caller.
        request("postUpdateCompanyImg", fields("images", images), ctx, showLoading, listener);
    }

    public void postCompanyRenzheng(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postCompanyRenzheng", form(params), ctx, showLoading, listener);
    }

    public void postcompanylist(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends keyword, plus the token.
        request("postcompanylist", fields("keyword", keyword), ctx, showLoading, listener);
    }

    public void postreferCompany(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postreferCompany", form(params), ctx, showLoading, listener);
    }

    public void postchangeCompany(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postchangeCompany", form(params), ctx, showLoading, listener);
    }

    public void postCompanyPersonList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postCompanyPersonList", fields(), ctx, showLoading, listener);
    }

    public void postchangeCompanyOwner(String uid, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends uid only, plus the token.
        request("postchangeCompanyOwner", fields("uid", uid), ctx, showLoading, listener);
    }

    public void postiscompanyowner(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postiscompanyowner", fields(), ctx, showLoading, listener);
    }

    public void postleaveCompany(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("postleaveCompany", fields(), ctx, showLoading, listener);
    }

    public void getcompanycount(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST despite the get prefix.
        request("getcompanycount", fields(), ctx, showLoading, listener);
    }

    public void postHasJobs(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postHasJobs", fields(), ctx, showLoading, listener);
    }


    // 企业: 职位
    public void postAddJob(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postAddJob", form(params), ctx, showLoading, listener);
    }

    public void postJobList(String jobs_name, String nature, String zhiweileibie, String audit,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // All four filters are always sent in this order; a null filter is sent as an empty field,
        // not omitted.
        request("postJobList", fields("jobs_name", jobs_name, "nature", nature, "zhiweileibie", zhiweileibie, "audit", audit),
                ctx, showLoading, listener);
    }

    public void postJobDetail(String id, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postJobDetail", fields("id", id), ctx, showLoading, listener);
    }

    public void postClosePosition(String id, String status, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, then status, both as given.
        request("postClosePosition", fields("id", id, "status", status), ctx, showLoading, listener);
    }

    public void postionzhiding(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id only, plus the token.
        request("postionzhiding", fields("id", id), ctx, showLoading, listener);
    }

    public void getfreshjobs(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("getfreshjobs", fields(), ctx, showLoading, listener);
    }

    public void share1(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("share1", fields(), ctx, showLoading, listener);
    }


    // 企业: 人才 / 简历管理 / 面试 / offer
    public void postPersonList(int page, Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The same page rule as postHome: page is added last and overrides a "page" entry in
        // params.
        Map<String, String> form = form(params);
        form.put("page", String.valueOf(page));
        request("postPersonList", form, ctx, showLoading, listener);
    }

    public void postCompanyFavorites(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postCompanyFavorites", fields("id", id), ctx, showLoading, listener);
    }

    public void postCompanyMineCollect(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is sent as decimal text.
        request("postCompanyMineCollect", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void postRemoveCompanyMineCollect(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postRemoveCompanyMineCollect", fields("id", id), ctx, showLoading, listener);
    }

    public void postResumeTalk(String id, Activity ctx, boolean showLoading, ResponseListener2 listener) {
        // Parsed into Bean2; this is the third request2 caller.
        request2("postResumeTalk", fields("id", id), ctx, showLoading, listener);
    }

    public void postResumeJLK(int page, String is_reply, String keyword, String jobs_id,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Four fields in the order page, is_reply, keyword, jobs_id; nulls are sent as empty
        // strings.
        request("postResumeJLK", fields("page", String.valueOf(page), "is_reply", is_reply, "keyword", keyword, "jobs_id", jobs_id),
                ctx, showLoading, listener);
    }

    public void postResumeManage(int page, String personal_look, String is_reply,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends page, personal_look, then is_reply.
        request("postResumeManage", fields("page", String.valueOf(page), "personal_look", personal_look, "is_reply", is_reply),
                ctx, showLoading, listener);
    }

    public void postCompanyResumeDetail(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postCompanyResumeDetail", fields("id", id), ctx, showLoading, listener);
    }

    public void postCompanyResumedownloaddetail(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, with the same layout as postCompanyResumeDetail.
        request("postCompanyResumedownloaddetail", fields("id", id), ctx, showLoading, listener);
    }

    public void postCompanyresumedownloadupdate(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postCompanyresumedownloadupdate", form(params), ctx, showLoading, listener);
    }

    public void postCompanyJobsApplyUpdate(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postCompanyJobsApplyUpdate", form(params), ctx, showLoading, listener);
    }

    public void postSendingInterview(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params in map order.
        request("postSendingInterview", form(params), ctx, showLoading, listener);
    }

    public void postCompanydownloadinterviewapply(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postCompanydownloadinterviewapply", form(params), ctx, showLoading, listener);
    }

    public void postSendOffer(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postSendOffer", form(params), ctx, showLoading, listener);
    }

    public void postfaofferdownload(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postfaofferdownload", form(params), ctx, showLoading, listener);
    }

    public void postWhoSeeJobList(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is sent as decimal text.
        request("postWhoSeeJobList", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void postperson_about(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postperson_about", fields("id", id), ctx, showLoading, listener);
    }

    public void postperson_qunfa(String id, String ids, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, then ids.
        request("postperson_qunfa", fields("id", id, "ids", ids), ctx, showLoading, listener);
    }


    // 消息 / 聊天 / 常用语
    public void getConcatCompanyList(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends keyword, plus the token; the get prefix still means a POST.
        request("getConcatCompanyList", fields("keyword", keyword), ctx, showLoading, listener);
    }

    public void getConcatPersonList(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The same layout as getConcatCompanyList: keyword, plus the token.
        request("getConcatPersonList", fields("keyword", keyword), ctx, showLoading, listener);
    }

    public void get_article_msg(String utype, String type, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // utype arrives here as a String and is sent unchanged, unlike the int in
        // getCategoryJobsSearch.
        request("get_article_msg", fields("utype", utype, "type", type), ctx, showLoading, listener);
    }

    public void postAddChatHistory(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postAddChatHistory", fields("id", id), ctx, showLoading, listener);
    }

    public void addChart(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("addChart", form(params), ctx, showLoading, listener);
    }

    public void alertChart(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("alertChart", form(params), ctx, showLoading, listener);
    }

    public void postMessageList(String status, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends status, plus the token.
        request("postMessageList", fields("status", status), ctx, showLoading, listener);
    }

    public void postgreet_add(String title, String id, String status, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Three fields in the order title, id, status.
        request("postgreet_add", fields("title", title, "id", id, "status", status), ctx, showLoading, listener);
    }

    public void postdeletegreet(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postdeletegreet", fields("id", id), ctx, showLoading, listener);
    }

    public void postgreettop(String id, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postgreettop", fields("id", id), ctx, showLoading, listener);
    }

    public void postHouseIsExist(String house_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends house_id, plus the token.
        request("postHouseIsExist", fields("house_id", house_id), ctx, showLoading, listener);
    }

    public void postConnectVideoChat(String house_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends house_id, with the same layout as postHouseIsExist.
        request("postConnectVideoChat", fields("house_id", house_id), ctx, showLoading, listener);
    }

    public void postEndVideoChat(String house_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends house_id, plus the token.
        request("postEndVideoChat", fields("house_id", house_id), ctx, showLoading, listener);
    }


    // 视频
    public void postGetVideo(int type, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // type is an int here and is sent as its decimal text.
        request("postGetVideo", fields("type", String.valueOf(type)), ctx, showLoading, listener);
    }

    public void postFollowedList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postFollowedList", fields(), ctx, showLoading, listener);
    }

    public void postVodFollowedVideo(String uid, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends uid, plus the token.
        request("postVodFollowedVideo", fields("uid", uid), ctx, showLoading, listener);
    }

    public void postMineVideo(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postMineVideo", fields(), ctx, showLoading, listener);
    }

    public void postVideoAdd(String title, String video_url, String cover_url, String content,
            Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Four fields in the order title, video_url, cover_url, content; any uploading of the
        // files is done elsewhere before this call.
        request("postVideoAdd", fields("title", title, "video_url", video_url, "cover_url", cover_url, "content", content),
                ctx, showLoading, listener);
    }

    public void postVideoInfo(String vod_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends vod_id, plus the token.
        request("postVideoInfo", fields("vod_id", vod_id), ctx, showLoading, listener);
    }

    public void postVideoPraise(String vod_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends vod_id; each call posts again, with no local toggle state.
        request("postVideoPraise", fields("vod_id", vod_id), ctx, showLoading, listener);
    }

    public void postVideoFollowed(String uid, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends uid, plus the token.
        request("postVideoFollowed", fields("uid", uid), ctx, showLoading, listener);
    }

    public void postVideoForward(String id, String video_url, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, then video_url.
        request("postVideoForward", fields("id", id, "video_url", video_url), ctx, showLoading, listener);
    }

    public void postVideoCommentList(String vod_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends vod_id, plus the token.
        request("postVideoCommentList", fields("vod_id", vod_id), ctx, showLoading, listener);
    }

    public void postVideoCommentAdd(String id, String pid, String content, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, pid, then content; a null pid is sent as an empty field.
        request("postVideoCommentAdd", fields("id", id, "pid", pid, "content", content), ctx, showLoading, listener);
    }

    public void PostVideoCommentPraise(String id, String comment_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // The method name starts with a capital P, and it is sent that way in the URL path.
        request("PostVideoCommentPraise", fields("id", id, "comment_id", comment_id), ctx, showLoading, listener);
    }

    public void postVideoDisplay(String display, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends display as given.
        request("postVideoDisplay", fields("display", display), ctx, showLoading, listener);
    }

    public void postDeleteVideo(String id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends id, plus the token.
        request("postDeleteVideo", fields("id", id), ctx, showLoading, listener);
    }


    // 会员 / 钱包 / 支付 / 分享
    public void postMemberRecharge(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postMemberRecharge", fields(), ctx, showLoading, listener);
    }

    public void postcompany_vip_list(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("postcompany_vip_list", fields(), ctx, showLoading, listener);
    }

    public void postRechargeAlipay(String pay_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends pay_id only; the payment itself is not started by this method.
        request("postRechargeAlipay", fields("pay_id", pay_id), ctx, showLoading, listener);
    }

    public void postBuyCardWxpay(String pay_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends pay_id, plus the token.
        request("postBuyCardWxpay", fields("pay_id", pay_id), ctx, showLoading, listener);
    }

    public void postVIPRechargeAlipay(String pay_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends pay_id, with the same layout as postRechargeAlipay.
        request("postVIPRechargeAlipay", fields("pay_id", pay_id), ctx, showLoading, listener);
    }

    public void postVIPBuyCardWxpay(String pay_id, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends pay_id, plus the token.
        request("postVIPBuyCardWxpay", fields("pay_id", pay_id), ctx, showLoading, listener);
    }

    public void postWalletDetailed(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is sent as decimal text.
        request("postWalletDetailed", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void postSetMealList(int page, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // page is sent as decimal text.
        request("postSetMealList", fields("page", String.valueOf(page)), ctx, showLoading, listener);
    }

    public void share(String type, Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // Sends type, plus the token.
        request("share", fields("type", type), ctx, showLoading, listener);
    }


    // 快递柜
    public void postGetCabinetList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postGetCabinetList", fields(), ctx, showLoading, listener);
    }

    public void postWorkStationStatus(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postWorkStationStatus", fields(), ctx, showLoading, listener);
    }

    public void postSearchWorkStationList(String keyword, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends keyword, plus the token.
        request("postSearchWorkStationList", fields("keyword", keyword), ctx, showLoading, listener);
    }

    public void postLoadingCabinet(String code, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends code, plus the token.
        request("postLoadingCabinet", fields("code", code), ctx, showLoading, listener);
    }

    public void postNotDecodeCabinet(String code, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends code, with the same layout as postLoadingCabinet.
        request("postNotDecodeCabinet", fields("code", code), ctx, showLoading, listener);
    }

    public void postLogOutCabinet(String order_sn, String code, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends order_sn, then code.
        request("postLogOutCabinet", fields("order_sn", order_sn, "code", code), ctx, showLoading, listener);
    }

    public void postCabinetRecord(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST.
        request("postCabinetRecord", fields(), ctx, showLoading, listener);
    }

    public void postCabinetFault(Map<String, ?> params, Activity ctx, boolean showLoading,
            ResponseListener<Bean> listener) {
        // Sends the converted params plus the token.
        request("postCabinetFault", form(params), ctx, showLoading, listener);
    }

    public void postCabinetFaultList(Activity ctx, boolean showLoading, ResponseListener<Bean> listener) {
        // A token-only POST answered as a Bean.
        request("postCabinetFaultList", fields(), ctx, showLoading, listener);
    }
}
