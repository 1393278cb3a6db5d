/*
 * Flat record holding a wide mix of public fields, most of them strings, with no logic beyond a
 * few accessors. Several fields nest Data objects or lists of Data, result nests a ResultDto, and
 * data nests the DataBean declared below. DataBean holds nine lists of TradeBean, and each
 * TradeBean carries its own isxz and isopen Boolean flags with getters and setters, as this class
 * does for its own isxz.
 */
package com.prinevan.pdd_android.model;

import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;

import java.util.List;

/**
 * Unlike Data, this class does not implement Serializable, so Java object serialization of it
 * throws NotSerializableException. Unset fields keep Java defaults: null for references and 0 for
 * numbers.
 */
public class ResultDataBean {

        public String uid;

    public String achievements;
    public String company_name;
    public String pid;
    public String lat;
    public String lon;
    public String id;
    public String contact;
    public String realname;
    public String jpush_im_company;
    public String rongyun_log;
    public String jpush_im_user;

    public String zhiweileibie;

    public String zhiweileibie_cn;

    public String trade;

    public String trade_cn;

    public String current_cn;

    public String com_stage;

    public String com_stage_cn;

    public String scale;

    public String scale_cn;

    public String province;

    public String city;

    public String county;

    public String address;

    public String photo_display;

    public String photo_audit;

    public String telephone;

    public String telephone_display;

    public String mobile;

    public String is_display;

        public String c_id;

    public String c_name;

    public String audit;

    public String addtime;

    public String display_name;

    public String introduction;

        public String comoms_pf;

    public String cover;

    public String company_id;

    public String jobs_id;

    public String intention_jobs_id;

    public String resume_id;

    public String work_startyear;

    public String work_startmonth;
        public String audit_cn;
    public String after_time;


    public String category_id;

        public String position_id;

        public String position_name;

        public String category_name;

    public String jobs_name;

        public String c_addtime;

        public String district_cn;

        public String apply_addtime;

        public String district;


    public String startyear;

    public String endyear;

    public String startmonth;

    public String endmonth;

    public String todate;

        /**
         * resume_top is an int, so an absent value reads as 0 rather than null, unlike the String
         * fields around it.
         */
        public int resume_top;

        public String minwage;

        public String maxwage;

        public String price;

    public String amount;

    public String offer_time;

    public String recruitment_cn;

        public String interview_id;

        public String agency;

        public String interview_time;

    public String education_cn;

        public String wage_cn;

    public String offer_jobs;

        public String offer_xinzi;

    public String year_money_min;

    public String year_money_max;

        public String experience_cn;

    public String interview_addtime;

        public String companyid;

        public String companyname;

        public String logo;

        public String email;

        public String householdaddress;

    public String speciality;

        public String parentid;

        public String is_url;
        public String url;

    public String content;

        public String img;

    public String birthday;

    public String endday;

    public String startday;

    public String username;

    public String description;

    public String share_num;

        public String cabinet;

    public String cabinet_address;


    public String title;

    public String sex_cn;

    public String marriage_cn;

    public String level;

    public String notes;

    public String nature;

    public String nature_cn;

    public String vod_id;

    public String video_url;

    public String video_id;

    public String video_cover;

    public String workstation_cn;

    public String mianshi;

    public String comment_id;

    public String comment;

    public String position;

    public String price_line;

        public String functions;

        public String functions_cn;

    public String jobs_num;

        public String comment_praise_num;

        public String create_time;

        public String product_url;

        public String product_duty;

    public String setmeal_name;

        public String jobs;
        /**
         * The elements are Data objects, so each entry carries Data's full field set rather than
         * this class's.
         */
        public List<Data> price_list;
        /**
         * interview_status is an int here and in Data, so both read 0 when unset.
         */
        public int interview_status;

    public String resume_num;

    /**
     * is_vip and is_cream are plain ints that default to 0, not booleans.
     */
    public int is_vip;
    public int is_cream;

        public String interview_other_refuse;
        public String interview_refuse;
        public String interview_resome;
        public String use_time;

                public String city_name;
    public String short_name;

        /**
         * Nested Data object, null until assigned.
         */
        public Data company_interview;

        public String comment_num;

        public String is_reply;

    public String personal_jobs_apply;
public String personal_favorites;

        public String praise_num;

    /**
     * replys_list and _child both hold Data elements. Since each Data has its own _child list, a
     * record can lead into a tree of Data nodes of any depth.
     */
    public List<Data> replys_list;
    public List<Data> _child;

        public String interview_num;

        public String offer_member_offer_cn;

    public String offer_data;

    public String marriage;

        public int is_collect;

      public String intention_jobs;

    public String certificate_img;

    /**
     * money is long here, while Data declares money as int. Copying this value into a Data
     * therefore needs a narrowing cast, and a value such as 3000000000 does not survive it because
     * it exceeds the int maximum of 2147483647.
     */
    public long money;
    public float tube;
    public Data interview_comment;

    public String adurl;
    public String age;
    public String aid;
    public String categoryname;
    public int city_id;
    public String comment_count;
    public String contents;
    public String course;
    /**
     * Points to the nested DataBean declared below, not to the dto Data class.
     */
    public DataBean data;
    public String did;
    public String education;
    public String experience;
    public int extra_time;
    public int followed_person_id;
    public String head_img;
    public String height;
    public String idcard;
    public int interview_expired;
    public Data interview_time_arr;
    public int interview_types;
    /**
     * isSelect is a primitive boolean that defaults to false. isxz below is a Boolean object that
     * starts at FALSE but can be set to null.
     */
    public boolean isSelect;
    public int is_Jobs_Apply;
    public int is_comment_praise;
    public int is_idcard;
    public int is_praise;
    public int is_relname;
    public String keywords;
    public String major;
    public String map_x;
    public String map_y;
    public String members_setmeal;
    public String my_setmeal;
    public Data offer_info;
    public String offer_member_resome;
    public String p_did;
    public String pay_cn;
    public String pay_price;
    public String period;
    public int personal_focus_company;
    public int personal_look;
    public int personal_types;
    public String phone;
    public int pingjia;
    public int point_volume;
    public String qq;
    public String replys;
    public String residence;
    /**
     * result holds a ResultDto, not a ResultDataBean.
     */
    public ResultDto result;
    public int resume_group;
    public Data resume_work;
    public String school;
    public String setmeal_describe;
    public String setmeal_time;
    public int sex;
    public String specialty;
    public String subclass;
    public String update_time;
    public String value;
    public String wage;
    public String website;
    public String weixin;
    /**
     * Starts at Boolean.FALSE, so getIsxz returns a non-null value until setIsxz stores something
     * else.
     */
    public Boolean isxz = false;

    /**
     * Returns the boxed field itself, so unboxing the result after setIsxz(null) throws
     * NullPointerException.
     */
    public Boolean getIsxz() {
        return isxz;
    }

    public void setIsxz(Boolean isxz) {
        this.isxz = isxz;
    }

    /**
     * Groups nine lists that share TradeBean as their element type, so the same handling applies
     * to each list. Every list is null until assigned.
     */
    public static class DataBean {
        public List<TradeBean> company_type;
        public List<TradeBean> current;
        public List<TradeBean> edycation;
        public List<TradeBean> experience;
        public List<TradeBean> nature;
        public List<TradeBean> scale;
        public List<TradeBean> trade;
        public List<TradeBean> wage;
        public List<TradeBean> zhiweileibie;

        /**
         * Pairs category_id and category_name with two Boolean flags that start at FALSE. Each
         * TradeBean carries its own flags, so changing one entry leaves the others in the same
         * list unchanged.
         */
        public static class TradeBean {
            public String category_id;
            public String category_name;
            public Boolean isxz = false;
            public Boolean isopen = false;

            /**
             * Returns the boxed isopen, so after setIsopen(null) unboxing this value throws
             * NullPointerException.
             */
            public Boolean getIsopen() {
                return isopen;
            }

            public void setIsopen(Boolean isopen) {
                this.isopen = isopen;
            }

            /**
             * Same pattern as getIsopen, applied to the isxz flag.
             */
            public Boolean getIsxz() {
                return isxz;
            }

            public void setIsxz(Boolean isxz) {
                this.isxz = isxz;
            }
        }
    }
 }
