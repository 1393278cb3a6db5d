/*
 * Serializable catch-all record with a very large set of public fields, most of them strings. It
 * nests further Data objects through fields such as jobs_detail, interview_time_arr and
 * offer_info, and through lists such as _child, price_list and replys_list. Three constructors
 * build an empty object, a value-only object, or an object with value and isSelect, and every
 * other field starts at its Java default. Only city_id, city_name, isxz and message_type have
 * getters and setters; the other fields are read and written directly.
 */
package com.prinevan.pdd_android.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the ResultDto in result and the List
 * objects held in the list fields must be serializable, or writeObject throws
 * NotSerializableException. No serialVersionUID is declared, so adding or removing a field changes
 * the computed id, and streams written before the change then fail to load with
 * InvalidClassException.
 */
public class Data implements Serializable {

        public String id;

        public String username;

        public int point_volume;

        public int is_relname;

        public int is_vip;

        public String province;

        public String city;

        public String county;

        public String address; // 地址

        public String is_display;

        public String telephone_display;

        public String contact; // 联系人

        public String realname; // 真实姓名

        public String level;

        public String photo_display;

        public String nature;

        public String telephone; // 固定电话

        public String mobile; //  电话

        public String qq;

        public String weixin;

        public String email;

    public String picture;
    public String marriage_cn;
    public String value;
    /**
     * isSelect is set by the two-argument constructor and otherwise defaults to false.
     */
    public boolean isSelect;

    public String refers_id;

    public String refers_username;

    public float tube;

    public String is_sign;

    public int company_count;

    public int personal_focus_company;

    public int is_idcard;

    public int personal_look;

    public int extra_time;

    public int interview_status;

    public String interview_refuse;

    public int interview_expired;

    public int resume_top;

    public int resume_group;

    public String adname;

    public String adurl;

    public int personal_types;

    public String speciality;

    public String facount;

    public String count;

    public String jobscount;

    public String positioncount;

    public int personal;

    public int personal_person;

    /**
     * Children of the same type, so _child lists can nest to any depth, and serializing a tree
     * writes every reachable node.
     */
    public List<Data> _child;

    /**
     * Boxed flag starting at Boolean.FALSE, which setIsxz can replace with null.
     */
    public Boolean isxz=false;

    public String title; // 标题

    public String img;

    /**
     * jobs_detail, interview_time_arr, company_interview and the other Data-typed fields stay null
     * until filled, so reads need a null check.
     */
    public Data jobs_detail;

    public String create_time;

    public String out_url;

    public String logo;
    public String scale;
    public String trade_cn;

    public String interview_addtime;

    public String interview_time;

    public String sex_cn;

    public String education_cn;

    public String wage_cn;

    public String resume_id;

    public String category_name;

    public Data interview_time_arr;

    public Data company_interview;

    public String interview_id;

    public String phone;

    public String jobs_name;

    public String company_id;

    public String cover;

    public String age;

    public String major;

    public String school;

    public String education;

    public String description;

    public String uid;

    public String city_name;
    public String content;

    public String amount;

    public String pid;

    public String categoryname;

    public List<Data> C;
    public String achievements;
    public String addtime;
    public String after_time;
    public String agency;
    public String aid;
    public String apply_addtime;
    public String audit;
    public String audit_cn;
    public String birthday;
    public String c_addtime;
    public String c_id;
    public String c_name;
    public String cabinet;
    public String cabinet_address;
    public String category_id;
    public String certificate_img;
    public int city_id;
    public String com_stage;
    public String com_stage_cn;
    public String comment;
    public String comment_count;
    public String comment_id;
    public String comment_num;
    public String comment_praise_num;
    public String comoms_pf;
    public String company_name;
    public String companyname;
    public String contents;
    public String course;
    public String current_cn;
    public String did;
    public String display_name;
    public String district;
    public String district_cn;
    public String endday;
    public String endmonth;
    public String endyear;
    public String experience;
    public String experience_cn;
    public int followed_person_id;
    public String functions;
    public String functions_cn;
    public String greet_title;
    public String head_img;
    public int headhunt;
    public String height;
    public String householdaddress;
    public String id_card;
    public String idcard;
    public String intention_jobs;
    public String intention_jobs_id;
    public Data interview_comment;
    public String interview_num;
    public String interview_other_refuse;
    public String interview_resome;
    public int interview_types;
    public String introduction;
    public int is_accept_message;
    public String is_chat_com;
    public String is_chat_person;
    public int is_collect;
    public String is_com_vip;
    public int is_comment_praise;
    public int is_cream;
    public String is_delivery_send;
    public String is_download;
    public String is_first_chat;
    public String is_first_job;
    public String is_first_look;
    public String is_hot;
    public String is_job_send;
    public int is_person_vip;
    public int is_praise;
    public String is_preview_com;
    public String is_preview_person;
    public int is_register_send;
    public String is_reply;
    public String is_share_com;
    public String is_share_person;
    public String is_three_send;
    public String is_url;
    public String is_video_send;
    public String is_vip_person;
    public int job_group;
    public int job_top;
    public String jobs;
    public String jobs_id;
    public String jobs_num;
    public String jpush_im_company;
    public String jpush_im_user;
    public String keywords;
    public String lat;
    public String lon;
    public String map_x;
    public String map_y;
    public String marriage;
    public String maxwage;
    public String members_setmeal;
    public String message;
    public String message_type;
    public String mianshi;
    public String minwage;
    /**
     * money is an int here, while ResultDataBean declares it as long.
     */
    public int money;
    public String my_setmeal;
    public String nature_cn;
    public String notes;
    public String num;
    public String offer_data;
    public Data offer_info;
    public String offer_jobs;
    public String offer_member_offer_cn;
    public String offer_member_resome;
    public String offer_time;
    public String offer_xinzi;
    public String p_did;
    public String parentid;
    public String pay_cn;
    public String pay_price;
    public String period;
    public String personal_favorites;
    public String personal_jobs_apply;
    public String photo_audit;
    public int pingjia;
    public String position;
    public String position_id;
    public String position_name;
    public String praise_num;
    public String price;
    public String price_line;
    /**
     * price_list and replys_list hold Data elements and stay null until assigned, which callers
     * must tell apart from an empty list.
     */
    public List<Data> price_list;
    public String product_duty;
    public String product_url;
    public String recruitment;
    public String recruitment_cn;
    public String replys;
    public List<Data> replys_list;
    public String residence;
    /**
     * ResultDto reference that is written out along with this object whenever it is non-null.
     */
    public ResultDto result;
    public int resume_elite;
    public String resume_num;
    public Data resume_work;
    public String rongyun_log;
    public String scale_cn;
    public String school_experience;
    public String setmeal_describe;
    public String setmeal_name;
    public String setmeal_time;
    public String setmeal_time_person;
    /**
     * setmeal_unixtime is the only long field here, so it can hold values beyond int range, such
     * as 3000000000.
     */
    public long setmeal_unixtime;
    public int sex;
    public String share_num;
    public String short_name;
    public String size;
    public String specialty;
    public String startday;
    public String startmonth;
    public String startyear;
    public String subclass;
    public String todate;
    public String trade;
    public String u_username;
    public String update_time;
    public String url;
    public String use_time;
    public String video_cover;
    public String video_id;
    public Data video_info;
    public String video_url;
    public String vod_id;
    public String wage;
    public String website;
    public String work_startmonth;
    public String work_startyear;
    public String workstation_cn;
    public String year_money_max;
    public String year_money_min;
    public String zhiweileibie;
    public String zhiweileibie_cn;

    /**
     * Declared explicitly because the other constructors would otherwise remove the implicit
     * no-argument one. Every field keeps its default.
     */
    public Data() {
    }

    /**
     * Sets only value, so new Data("A") gives value "A", isSelect false and isxz FALSE.
     */
    public Data(String value) {
        this.value = value;
    }

    /**
     * Sets value and isSelect together, so new Data("A", true) has isSelect true while isxz stays
     * FALSE.
     */
    public Data(String value, boolean isSelect) {
        this.value = value;
        this.isSelect = isSelect;
    }

    /**
     * city_id is also public, so these accessors and direct field access read and write the same
     * int.
     */
    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns the boxed flag, so unboxing it after setIsxz(null) throws NullPointerException.
     */
    public Boolean getIsxz() {
        return isxz;
    }

    public void setIsxz(Boolean isxz) {
        this.isxz = isxz;
    }

    /**
     * Plain accessor for the public message_type string, with no conversion applied.
     */
    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
