package appserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The JSON shape of the app's model classes (model.dto.Data, model.dto.ResultDto,
 * model.ResultDataBean and its DataBean/TradeBean), written from their field declarations: for
 * each class, field name → kind. n = number (int/long/float), b = boolean, s = String,
 * L&lt;Class&gt; = list of that class, O&lt;Class&gt; = object of that class. ResultDto's dataList is the
 * JSON key "data" (its @SerializedName). Json writes every answer through these shapes, so a
 * number field never gets text and a list field never gets an object.
 */
final class Schema {

    private static final Map<String, Map<String, String>> CLASSES = new HashMap<>();

    private Schema() {
    }

    /** Field kinds of a class, null for an unknown class. */
    static Map<String, String> of(String cls) {
        return CLASSES.get(cls);
    }

    private static void def(String cls, String spec) {
        Map<String, String> fields = new HashMap<>();
        for (String group : spec.split(";")) {
            int colon = group.indexOf(':');
            String kind = group.substring(0, colon);
            for (String name : group.substring(colon + 1).split(",")) {
                fields.put(name, kind);
            }
        }
        CLASSES.put(cls, fields);
    }

    static {
        def("Data", "LData:_child,C,price_list,replys_list;OData:jobs_detail,interview_time_arr,company_interview,int"
                + "erview_comment,offer_info,resume_work,video_info;OResultDto:result;b:isSelect,isxz;n:point_volum"
                + "e,is_relname,is_vip,tube,company_count,personal_focus_company,is_idcard,personal_look,extra_time"
                + ",interview_status,interview_expired,resume_top,resume_group,personal_types,personal,personal_per"
                + "son,city_id,followed_person_id,headhunt,interview_types,is_accept_message,is_collect,is_comment_"
                + "praise,is_cream,is_person_vip,is_praise,is_register_send,job_group,job_top,money,pingjia,resume_"
                + "elite,setmeal_unixtime,sex;s:id,username,province,city,county,address,is_display,telephone_displ"
                + "ay,contact,realname,level,photo_display,nature,telephone,mobile,qq,weixin,email,picture,marriage"
                + "_cn,value,refers_id,refers_username,is_sign,interview_refuse,adname,adurl,speciality,facount,cou"
                + "nt,jobscount,positioncount,title,img,create_time,out_url,logo,scale,trade_cn,interview_addtime,i"
                + "nterview_time,sex_cn,education_cn,wage_cn,resume_id,category_name,interview_id,phone,jobs_name,c"
                + "ompany_id,cover,age,major,school,education,description,uid,city_name,content,amount,pid,category"
                + "name,achievements,addtime,after_time,agency,aid,apply_addtime,audit,audit_cn,birthday,c_addtime,"
                + "c_id,c_name,cabinet,cabinet_address,category_id,certificate_img,com_stage,com_stage_cn,comment,c"
                + "omment_count,comment_id,comment_num,comment_praise_num,comoms_pf,company_name,companyname,conten"
                + "ts,course,current_cn,did,display_name,district,district_cn,endday,endmonth,endyear,experience,ex"
                + "perience_cn,functions,functions_cn,greet_title,head_img,height,householdaddress,id_card,idcard,i"
                + "ntention_jobs,intention_jobs_id,interview_num,interview_other_refuse,interview_resome,introducti"
                + "on,is_chat_com,is_chat_person,is_com_vip,is_delivery_send,is_download,is_first_chat,is_first_job"
                + ",is_first_look,is_hot,is_job_send,is_preview_com,is_preview_person,is_reply,is_share_com,is_shar"
                + "e_person,is_three_send,is_url,is_video_send,is_vip_person,jobs,jobs_id,jobs_num,jpush_im_company"
                + ",jpush_im_user,keywords,lat,lon,map_x,map_y,marriage,maxwage,members_setmeal,message,message_typ"
                + "e,mianshi,minwage,my_setmeal,nature_cn,notes,num,offer_data,offer_jobs,offer_member_offer_cn,off"
                + "er_member_resome,offer_time,offer_xinzi,p_did,parentid,pay_cn,pay_price,period,personal_favorite"
                + "s,personal_jobs_apply,photo_audit,position,position_id,position_name,praise_num,price,price_line"
                + ",product_duty,product_url,recruitment,recruitment_cn,replys,residence,resume_num,rongyun_log,sca"
                + "le_cn,school_experience,setmeal_describe,setmeal_name,setmeal_time,setmeal_time_person,share_num"
                + ",short_name,size,specialty,startday,startmonth,startyear,subclass,todate,trade,u_username,update"
                + "_time,url,use_time,video_cover,video_id,video_url,vod_id,wage,website,work_startmonth,work_start"
                + "year,workstation_cn,year_money_max,year_money_min,zhiweileibie,zhiweileibie_cn");
        def("ResultDto", "LData:data,img_list,pdd_offer,pdd_interview_resome,pdd_companyeliminate,pdd_cancel,list,setmealL"
                + "ist,natureList,tradeList,zhiweileibieList,zhinengleibieList,experienceList,educationList,wageLis"
                + "t,jobtag,payList,majorList,agingList,currentList,bucketList,schoolList,recruitment_type,trade,sc"
                + "ale,sxlist,company_type,resume_workList,resume_productList,resume_educationList,resume_file,jobs"
                + "_detail,intention_job_list,jobsList,subclass;OData:article,personal_jobs_apply,members_info,info"
                + ",company_profile,members,video_info,company_audit;b:bool;n:total,per_page,time_diff,personal_foc"
                + "us_company,current_page,last_page,utype,favorite_cancel,is_collect,is_Jobs_Apply,is_auth_over_jo"
                + "b,is_auth_over_company,age,maxwage,minwage,sex,is_accept_message,is_praise,is_forward,followed,i"
                + "s_followed,recruitment_cn,personal_person,has_jobs,is_idcard,mobile_has,com_stage_cn,is_person_c"
                + "ompany,company_count,percent,setmeal_time_person;s:form,order_sn,comoms_pf,aging_cn,sex_cn,educa"
                + "tion,trade_cn,notes,map_x,appid,partnerid,jpush_im_user,jpush_im_company,map_y,prepayid,noncestr"
                + ",timestamp,sign,interview_addtime,facount,email,logo,pay,bucket,pay_cn,bucket_cn,year_money_min,"
                + "year_money_max,amount,tag,province,functions,experience,token,zhiweileibie,audit,county,city,aud"
                + "it_cn,weixin,id,jobs_name,phone,content,openqq,uid,siteurl,title,nature_cn,nature,company_id,edu"
                + "cation_cn,mobile_audit,experience_cn,address,tag_cn,contents,zhiweileibie_cn,intention_jobs,func"
                + "tions_cn,district_cn,tradea,tradea_cn,intention_jobs_id,companyname,contact,aging,scale_cn,scale"
                + "_id,realname,position,head_img,jobs,num,telephone,certificate_img,school,speciality,startday,sta"
                + "rtmonth,startyear,todate,endday,endmonth,endyear,website,id_card,resume_id,status,short_name,use"
                + "rname,achievements,jianzhi_address,video_url,video_cover,introduction,forward,read_num,same_city"
                + ",updatetime,addtime,praise_num,comment_num,count,signature,telephone_display,is_display,is_cream"
                + ",is_url,description,keywords,url,img,cover,downloadCount,jobsCount,positionCount,use,trade_id");
        def("ResultDataBean", "LData:price_list,replys_list,_child;OData:company_interview,interview_comment,interview_time_arr"
                + ",offer_info,resume_work;ODataBean:data;OResultDto:result;b:isSelect,isxz;n:resume_top,interview_"
                + "status,is_vip,is_cream,is_collect,money,tube,city_id,extra_time,followed_person_id,interview_exp"
                + "ired,interview_types,is_Jobs_Apply,is_comment_praise,is_idcard,is_praise,is_relname,personal_foc"
                + "us_company,personal_look,personal_types,pingjia,point_volume,resume_group,sex;s:uid,achievements"
                + ",company_name,pid,lat,lon,id,contact,realname,jpush_im_company,rongyun_log,jpush_im_user,zhiweil"
                + "eibie,zhiweileibie_cn,trade,trade_cn,current_cn,com_stage,com_stage_cn,scale,scale_cn,province,c"
                + "ity,county,address,photo_display,photo_audit,telephone,telephone_display,mobile,is_display,c_id,"
                + "c_name,audit,addtime,display_name,introduction,comoms_pf,cover,company_id,jobs_id,intention_jobs"
                + "_id,resume_id,work_startyear,work_startmonth,audit_cn,after_time,category_id,position_id,positio"
                + "n_name,category_name,jobs_name,c_addtime,district_cn,apply_addtime,district,startyear,endyear,st"
                + "artmonth,endmonth,todate,minwage,maxwage,price,amount,offer_time,recruitment_cn,interview_id,age"
                + "ncy,interview_time,education_cn,wage_cn,offer_jobs,offer_xinzi,year_money_min,year_money_max,exp"
                + "erience_cn,interview_addtime,companyid,companyname,logo,email,householdaddress,speciality,parent"
                + "id,is_url,url,content,img,birthday,endday,startday,username,description,share_num,cabinet,cabine"
                + "t_address,title,sex_cn,marriage_cn,level,notes,nature,nature_cn,vod_id,video_url,video_id,video_"
                + "cover,workstation_cn,mianshi,comment_id,comment,position,price_line,functions,functions_cn,jobs_"
                + "num,comment_praise_num,create_time,product_url,product_duty,setmeal_name,jobs,resume_num,intervi"
                + "ew_other_refuse,interview_refuse,interview_resome,use_time,city_name,short_name,comment_num,is_r"
                + "eply,personal_jobs_apply,personal_favorites,praise_num,interview_num,offer_member_offer_cn,offer"
                + "_data,marriage,intention_jobs,certificate_img,adurl,age,aid,categoryname,comment_count,contents,"
                + "course,did,education,experience,head_img,height,idcard,keywords,major,map_x,map_y,members_setmea"
                + "l,my_setmeal,offer_member_resome,p_did,pay_cn,pay_price,period,phone,qq,replys,residence,school,"
                + "setmeal_describe,setmeal_time,specialty,subclass,update_time,value,wage,website,weixin");
        def("DataBean", "LTradeBean:company_type,current,edycation,experience,nature,scale,trade,wage,zhiweileibie");
        def("TradeBean", "b:isxz,isopen;s:category_id,category_name");
    }
}
