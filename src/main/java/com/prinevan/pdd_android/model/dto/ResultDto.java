/*
 * Holds a decoded server response: with Gson's default naming, each public field takes the value
 * of the JSON key with the same name, and @SerializedName renames one of them. A response fills
 * only the fields whose keys it carries. Every other field keeps its Java default: null for
 * String, List and Data, 0 for int and long, and false for boolean. Nested objects and list
 * entries are all Data. The only method is toString, which builds a readable dump for logging or
 * debugging.
 */
package com.prinevan.pdd_android.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * base请求返回数据对象
 */
public class ResultDto implements Serializable {

  /**
   * article is one Data, not a list, so its JSON key must hold an object; an array there makes
   * Gson fail the whole parse with a type mismatch, and the same holds for the other single-Data
   * fields below.
   */
  public Data article;
  /**
   * Gson reads the JSON key "data" into dataList. Renaming the Java field leaves the key alone,
   * but dropping the annotation would make Gson look for "dataList" and leave this null.
   */
  @SerializedName("data")
  public List<Data> dataList;
  public List<Data> img_list;
  public List<Data> pdd_offer;
  public List<Data> pdd_interview_resome;
  public List<Data> pdd_companyeliminate;
  public List<Data> pdd_cancel;
  /**
   * list comes from a separate JSON key "list" and is not the same as dataList; a response may
   * fill either, both or neither.
   */
  public List<Data> list;
  /**
   * A missing key leaves an int at 0, so a total of 0 cannot be told apart from a response that
   * had no total key.
   */
  public int total;
  public String form;
  public String order_sn;
  public int per_page;
  public List<Data> setmealList;
  public String comoms_pf;
  /**
   * Like the int fields, bool reads as false both when the key says false and when the key is
   * absent.
   */
  public boolean bool;
  public int time_diff;
  public String aging_cn;
  public int personal_focus_company;
  public Data personal_jobs_apply;
  public String sex_cn;
  public String education;
  public String trade_cn;
  public List<Data> natureList;
  public String notes;
  public List<Data> tradeList;
  /**
   * map_x and map_y are kept as text; callers must parse them before doing any arithmetic, and
   * parsing fails on null or on a non-numeric value.
   */
  public String map_x;
  public String appid;
  public String partnerid;
  public String jpush_im_user;
  public String jpush_im_company;
  public String map_y;
  public String prepayid;
  public String noncestr;
  /**
   * timestamp is a String here, unlike setmeal_time_person below, so it keeps whatever text the
   * server sent and is never range-checked.
   */
  public String timestamp;
  public String sign;
  public String interview_addtime;
  public String facount;
  public String email;
  public String logo;
  public String pay;
  public String bucket;
  public String pay_cn;
  public String bucket_cn;
  public String year_money_min;
  public String year_money_max;
  public String amount;
  public String tag;
  public String province;
  /**
   * current_page and last_page are ints, so when the keys are absent both read 0 and compare as
   * equal.
   */
  public int current_page;
  public int last_page;
  public String functions;
  public String experience;
  public String token;
  public String zhiweileibie;
  public String audit;
  public String county;
  public String city;
  public String audit_cn;
  public String weixin;
  /**
   * id and the other identifier fields such as uid, company_id and resume_id are Strings; compare
   * them with equals, not ==, and check for null first.
   */
  public String id;
  public int utype;
  public String jobs_name;
  public String phone;
  public String content;
  public String openqq;
  public String uid;
  public String siteurl;
  public String title;
  public int favorite_cancel;
  public String nature_cn;
  public String nature;
  public String company_id;
  public String education_cn;
  public String mobile_audit;
  public String experience_cn;
  public String address;
  public int is_collect;
  public int is_Jobs_Apply;
  public String tag_cn;
  public String contents;
  public String zhiweileibie_cn;
  public String intention_jobs;
  public String functions_cn;
  public String district_cn;
  public String tradea;
  public String tradea_cn;
  public String intention_jobs_id;
  public String companyname;
  public String contact;
  public String aging;
  public String scale_cn;
  public String scale_id;
  public String realname;
  public String position;
  public String head_img;
  public int is_auth_over_job;
  public int is_auth_over_company;
  public List<Data> zhiweileibieList;
  public List<Data> zhinengleibieList;
  public List<Data> experienceList;
  public List<Data> educationList;
  public List<Data> wageList;
  public List<Data> jobtag;
  public List<Data> payList;
  public List<Data> majorList;
  public List<Data> agingList;
  public List<Data> currentList;
  public List<Data> bucketList;
  public List<Data> schoolList;
  public List<Data> recruitment_type;
  public List<Data> trade;
  public List<Data> scale;
  public List<Data> sxlist;
  public List<Data> company_type;
  public List<Data> resume_workList;
  public List<Data> resume_productList;
  public List<Data> resume_educationList;
  public List<Data> resume_file;
  public List<Data> jobs_detail;
  public List<Data> intention_job_list;
  public Data members_info;
  public Data info;
  public Data company_profile;
  public Data members;
  public Data video_info;
  public Data company_audit;
  public List<Data> jobsList;
  public List<Data> subclass;
  public String jobs;
  public String num;
  public int age;
  public String telephone;
  public String certificate_img;
  public String school;
  public String speciality;
  /**
   * Start and end dates arrive as separate year, month and day Strings plus todate, with no
   * combined value; any date built from them has to be assembled by the caller.
   */
  public String startday;
  public String startmonth;
  public String startyear;
  public String todate;
  public String endday;
  public String endmonth;
  public String endyear;
  public String website;
  public String id_card;
  public String resume_id;
  public String status;
  /**
   * maxwage and minwage are ints, while year_money_min and year_money_max are Strings, so the two
   * pairs need different handling when shown or compared.
   */
  public int maxwage;
  public int minwage;
  public String short_name;
  public int sex;
  public String username;
  public String achievements;
  public String jianzhi_address;
  public int is_accept_message;
  public String video_url;
  public String video_cover;
  public String introduction;
  public String forward;
  public String read_num;
  public String same_city;
  public String updatetime;
  public String addtime;
  public String praise_num;
  public String comment_num;
  public int is_praise;
  public int is_forward;
  public int followed;
  public String count;
  public int is_followed;
  public String signature;
  /**
   * recruitment_cn is an int even though most other _cn fields are Strings; a JSON value that is
   * not a number fails the parse.
   */
  public int recruitment_cn;
  public int personal_person;
  public String telephone_display;
  public String is_display;
  public int has_jobs;
  public String is_cream;
  public int is_idcard;
  public int mobile_has;
  public String is_url;
  public String description;
  public String keywords;
  public String url;
  public String img;
  public String cover;
  public String downloadCount;
  public String jobsCount;
  public String positionCount;
  public int com_stage_cn;
  public int is_person_company;
  public int company_count;
  public int percent;
  public String use;
  public String trade_id;
  /**
   * setmeal_time_person is held as a long, so values beyond the int range, for example 3000000000,
   * still parse; an int field would reject them.
   */
  public long setmeal_time_person;

  /**
   * Prints only part of the fields. For example, facount, tradea, scale_id, num, age, telephone,
   * school, maxwage, minwage, username and setmeal_time_person never appear, so a log of this
   * string does not show them even when they are set.
   */
  @Override
  public String toString() {
    // String fields are wrapped in single quotes, so a null form prints as form='null', the same
    // as the literal text "null". Lists and Data members are printed through their own toString,
    // so each element's output depends on Data.toString.
    return "ResultDto{" +
        "dataList=" + dataList +
        ", img_list=" + img_list +
        ", pdd_offer=" + pdd_offer +
        ", pdd_interview_resome=" + pdd_interview_resome +
        ", pdd_companyeliminate=" + pdd_companyeliminate +
        ", pdd_cancel=" + pdd_cancel +
        ", list=" + list +
        ", total=" + total +
        ", form='" + form + '\'' +
        ", order_sn='" + order_sn + '\'' +
        ", per_page=" + per_page +
        ", setmealList=" + setmealList +
        ", comoms_pf='" + comoms_pf + '\'' +
        ", bool=" + bool +
        ", time_diff=" + time_diff +
        ", aging_cn='" + aging_cn + '\'' +
        ", personal_focus_company=" + personal_focus_company +
        ", personal_jobs_apply=" + personal_jobs_apply +
        ", sex_cn='" + sex_cn + '\'' +
        ", education='" + education + '\'' +
        ", trade_cn='" + trade_cn + '\'' +
        ", natureList=" + natureList +
        ", notes='" + notes + '\'' +
        ", tradeList=" + tradeList +
        ", map_x='" + map_x + '\'' +
        ", appid='" + appid + '\'' +
        ", partnerid='" + partnerid + '\'' +
        ", jpush_im_user='" + jpush_im_user + '\'' +
        ", jpush_im_company='" + jpush_im_company + '\'' +
        ", map_y='" + map_y + '\'' +
        ", prepayid='" + prepayid + '\'' +
        ", noncestr='" + noncestr + '\'' +
        ", timestamp='" + timestamp + '\'' +
        ", sign='" + sign + '\'' +
        ", interview_addtime='" + interview_addtime + '\'' +
        ", email='" + email + '\'' +
        ", logo='" + logo + '\'' +
        ", pay='" + pay + '\'' +
        ", bucket='" + bucket + '\'' +
        ", pay_cn='" + pay_cn + '\'' +
        ", bucket_cn='" + bucket_cn + '\'' +
        ", year_money_min='" + year_money_min + '\'' +
        ", year_money_max='" + year_money_max + '\'' +
        ", amount='" + amount + '\'' +
        ", tag='" + tag + '\'' +
        ", province='" + province + '\'' +
        ", current_page=" + current_page +
        ", last_page=" + last_page +
        ", functions='" + functions + '\'' +
        ", experience='" + experience + '\'' +
        ", token='" + token + '\'' +
        ", zhiweileibie='" + zhiweileibie + '\'' +
        ", audit='" + audit + '\'' +
        ", county='" + county + '\'' +
        ", city='" + city + '\'' +
        ", audit_cn='" + audit_cn + '\'' +
        ", weixin='" + weixin + '\'' +
        ", id='" + id + '\'' +
        ", utype=" + utype +
        ", jobs_name='" + jobs_name + '\'' +
        ", phone='" + phone + '\'' +
        ", content='" + content + '\'' +
        ", openqq='" + openqq + '\'' +
        ", uid='" + uid + '\'' +
        ", siteurl='" + siteurl + '\'' +
        ", title='" + title + '\'' +
        ", favorite_cancel=" + favorite_cancel +
        ", nature_cn='" + nature_cn + '\'' +
        ", nature='" + nature + '\'' +
        ", company_id='" + company_id + '\'' +
        ", education_cn='" + education_cn + '\'' +
        ", mobile_audit='" + mobile_audit + '\'' +
        ", experience_cn='" + experience_cn + '\'' +
        ", address='" + address + '\'' +
        ", is_collect=" + is_collect +
        ", is_Jobs_Apply=" + is_Jobs_Apply +
        ", tag_cn='" + tag_cn + '\'' +
        ", contents='" + contents + '\'' +
        ", zhiweileibie_cn='" + zhiweileibie_cn + '\'' +
        ", intention_jobs='" + intention_jobs + '\'' +
        ", functions_cn='" + functions_cn + '\'' +
        ", district_cn='" + district_cn + '\'' +
        ", tradea_cn='" + tradea_cn + '\'' +
        ", intention_jobs_id='" + intention_jobs_id + '\'' +
        ", companyname='" + companyname + '\'' +
        ", contact='" + contact + '\'' +
        ", aging='" + aging + '\'' +
        ", scale_cn='" + scale_cn + '\'' +
        ", realname='" + realname + '\'' +
        ", position='" + position + '\'' +
        ", head_img='" + head_img + '\'' +
        ", is_auth_over_job=" + is_auth_over_job +
        ", is_auth_over_company=" + is_auth_over_company +
        ", zhiweileibieList=" + zhiweileibieList +
        ", zhinengleibieList=" + zhinengleibieList +
        ", experienceList=" + experienceList +
        ", educationList=" + educationList +
        ", wageList=" + wageList +
        ", jobtag=" + jobtag +
        ", payList=" + payList +
        ", agingList=" + agingList +
        ", currentList=" + currentList +
        ", bucketList=" + bucketList +
        ", recruitment_type=" + recruitment_type +
        ", trade=" + trade +
        ", scale=" + scale +
        ", company_type=" + company_type +
        ", resume_workList=" + resume_workList +
        ", resume_productList=" + resume_productList +
        ", resume_educationList=" + resume_educationList +
        ", intention_job_list=" + intention_job_list +
        ", members_info=" + members_info +
        ", info=" + info +
        ", company_profile=" + company_profile +
        ", members=" + members +
        ", video_info=" + video_info +
        ", company_audit=" + company_audit +
        ", jobsList=" + jobsList +
        ", subclass=" + subclass +
        ", jobs='" + jobs + '\'' +
        ", article=" + article +
        ", sex=" + sex +
        ", video_url='" + video_url + '\'' +
        ", video_cover='" + video_cover + '\'' +
        ", introduction='" + introduction + '\'' +
        ", forward='" + forward + '\'' +
        ", read_num='" + read_num + '\'' +
        ", same_city='" + same_city + '\'' +
        ", status='" + status + '\'' +
        ", updatetime='" + updatetime + '\'' +
        ", addtime='" + addtime + '\'' +
        ", praise_num='" + praise_num + '\'' +
        ", comment_num='" + comment_num + '\'' +
        ", is_praise=" + is_praise +
        ", is_forward=" + is_forward +
        ", followed=" + followed +
        ", count='" + count + '\'' +
        ", is_followed=" + is_followed +
        ", signature='" + signature + '\'' +
        ", has_jobs=" + has_jobs +
        ", is_idcard=" + is_idcard +
        ", mobile_has=" + mobile_has +
        ", is_url='" + is_url + '\'' +
        ", description='" + description + '\'' +
        ", keywords='" + keywords + '\'' +
        ", url='" + url + '\'' +
        ", img='" + img + '\'' +
        ", cover='" + cover + '\'' +
        ", short_name='" + short_name + '\'' +
        '}';
  }
}
