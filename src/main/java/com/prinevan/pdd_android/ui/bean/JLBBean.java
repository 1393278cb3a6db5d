/*
 * Plain data holder whose many String, int, boolean and double properties each sit in a private
 * field reached only through its own getter and setter. No method checks, converts or links
 * fields, so pairs that look related, such as sex and sex_cn, are set independently. The class has
 * only the implicit no-argument constructor, so every field starts at its Java default until a
 * setter runs.
 */
package com.prinevan.pdd_android.ui.bean;

/**
 * Unlike testBena, this class does not implement Serializable, so Java object serialization of an
 * instance fails with NotSerializableException.
 */
public class JLBBean  {

    /**
     * id and aid are held as Strings, so they compare with equals and default to null rather than
     * 0.
     */
    private String id;
    private String aid;
    private String jobs;
    private String realname;
    private String head_img;
    /**
     * sex is an int and sex_cn a separate String; setSex never updates sex_cn, so a caller that
     * changes one must set the other itself.
     */
    private int sex;
    private String sex_cn;
    /**
     * wage and wage_cn are stored independently in the same way, as are education, experience and
     * district with their _cn partners.
     */
    private String wage;
    private String wage_cn;
    private String companyname;
    /**
     * Int fields such as city_id and personal start at 0, so a 0 cannot be told apart from never
     * having been set.
     */
    private int city_id;
    private int personal;
    /**
     * Primitive boolean, so it starts false and can never be null.
     */
    private boolean isSelect;
    private String education;
    private String education_cn;
    private String experience;
    private String experience_cn;
    private String intention_jobs;
    private String intention_jobs_id;
    /**
     * tube is the only double field; its accessors pass the value through unchanged, so NaN and
     * infinities are stored as given.
     */
    private  double tube;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getPersonal() {
        return personal;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }

    public double getTube() {
        return tube;
    }

    public void setTube(double tube) {
        this.tube = tube;
    }

    /**
     * district and district_cn are read here before their declarations below; Java field order
     * does not affect access, so moving declarations changes nothing.
     */
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_cn() {
        return district_cn;
    }

    public void setDistrict_cn(String district_cn) {
        this.district_cn = district_cn;
    }

    private String district;
    private String district_cn;

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    /**
     * is_reply is a String while the other is_ fields are ints, so it defaults to null instead of
     * 0 and must be compared with equals.
     */
    private String is_reply;

    public int getInterview_status() {
        return interview_status;
    }

    public void setInterview_status(int interview_status) {
        this.interview_status = interview_status;
    }

    public int getInterview_expired() {
        return interview_expired;
    }

    public void setInterview_expired(int interview_expired) {
        this.interview_expired = interview_expired;
    }

    /**
     * interview_status, interview_expired and interview_types are separate ints with no range
     * check; any int, negatives included, is accepted.
     */
    private int interview_status;
    private int interview_expired;

    private int is_cream;

    public int getIs_idcard() {
        return is_idcard;
    }

    public void setIs_idcard(int is_idcard) {
        this.is_idcard = is_idcard;
    }

    private int is_idcard;


    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * These ints each start at 0; the accessors for is_register_send, is_relname, extra_time,
     * point_volume, is_comment_praise and pingjia sit far below, not beside them.
     */
    private int is_praise;
    private int is_register_send;
    private int is_relname;
    private int extra_time;
    private int point_volume;
    private int is_comment_praise;
    private int pingjia;

    /**
     * school, speciality and addtime are free-form Strings; setting them does no parsing or format
     * check.
     */
    private String school;
    private String speciality;
    private String  addtime;

    public int getInterview_types() {
        return interview_types;
    }

    public void setInterview_types(int interview_types) {
        this.interview_types = interview_types;
    }

    private int interview_types;

    public int getPersonal_types() {
        return personal_types;
    }

    public void setPersonal_types(int personal_types) {
        this.personal_types = personal_types;
    }

    private int personal_types;

    public int getResume_group() {
        return resume_group;
    }

    public void setResume_group(int resume_group) {
        this.resume_group = resume_group;
    }

    public int getResume_elite() {
        return resume_elite;
    }

    public void setResume_elite(int resume_elite) {
        this.resume_elite = resume_elite;
    }

    public int getResume_top() {
        return resume_top;
    }

    public void setResume_top(int resume_top) {
        this.resume_top = resume_top;
    }

    public int getJob_top() {
        return job_top;
    }

    public void setJob_top(int job_top) {
        this.job_top = job_top;
    }

    /**
     * The four resume_ and job_ ints are independent; setting one never touches the others.
     */
    private int resume_group;
    private int resume_elite;
    private int resume_top;
    private int job_top;

    public int getSetmeal_unixtime() {
        return setmeal_unixtime;
    }

    public void setSetmeal_unixtime(int setmeal_unixtime) {
        this.setmeal_unixtime = setmeal_unixtime;
    }

    /**
     * As an int, setmeal_unixtime holds only values from -2147483648 to 2147483647; a larger long
     * must be cast, which wraps it.
     */
    private int setmeal_unixtime;

    public int getJob_group() {
        return job_group;
    }

    public void setJob_group(int job_group) {
        this.job_group = job_group;
    }

    private int job_group;
    /**
     * headhunt is declared before its accessors and, like the other ints here, defaults to 0.
     */
    private int headhunt;

    public int getHeadhunt() {
        return headhunt;
    }

    public void setHeadhunt(int headhunt) {
        this.headhunt = headhunt;
    }

    /**
     * uid is a String like id and aid; no method relates uid to either of them.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    /**
     * birthday is declared after its accessors; it is a plain String with no parsing.
     */
    private String birthday;
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSex_cn() {
        return sex_cn;
    }

    public void setSex_cn(String sex_cn) {
        this.sex_cn = sex_cn;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getWage_cn() {
        return wage_cn;
    }

    public void setWage_cn(String wage_cn) {
        this.wage_cn = wage_cn;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * The is prefix on a field already named isSelect gives isIsSelect; bean introspection reads
     * this as a property called isSelect, so renaming the method changes that property.
     */
    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation_cn() {
        return education_cn;
    }

    public void setEducation_cn(String education_cn) {
        this.education_cn = education_cn;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getExperience_cn() {
        return experience_cn;
    }

    public void setExperience_cn(String experience_cn) {
        this.experience_cn = experience_cn;
    }

    public String getIntention_jobs() {
        return intention_jobs;
    }

    public void setIntention_jobs(String intention_jobs) {
        this.intention_jobs = intention_jobs;
    }

    public String getIntention_jobs_id() {
        return intention_jobs_id;
    }

    public void setIntention_jobs_id(String intention_jobs_id) {
        this.intention_jobs_id = intention_jobs_id;
    }


    /**
     * personal_focus_company and personal_look are declared just below their accessors and start
     * at 0.
     */
    public int getPersonal_focus_company() {
        return personal_focus_company;
    }

    public void setPersonal_focus_company(int personal_focus_company) {
        this.personal_focus_company = personal_focus_company;
    }

    public int getPersonal_look() {
        return personal_look;
    }

    public void setPersonal_look(int personal_look) {
        this.personal_look = personal_look;
    }

    public int getIs_relname() {
        return is_relname;
    }

    public void setIs_relname(int is_relname) {
        this.is_relname = is_relname;
    }

    private int personal_focus_company;
    private int personal_look;



    /**
     * company_count is an int with no lower bound; a negative value passed to the setter is stored
     * as given.
     */
    private int company_count;
    public int getCompany_count() {
        return company_count;
    }

    public void setCompany_count(int company_count) {
        this.company_count = company_count;
    }

    /**
     * Same is-prefix naming as isIsSelect; isxz is a second, independent boolean, so setting
     * isSelect leaves it unchanged.
     */
    public boolean isIsxz() {
        return isxz;
    }

    public void setIsxz(boolean isxz) {
        this.isxz = isxz;
    }

    private boolean isxz;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * is_vip is an int rather than a boolean, so any int can be stored and readers must decide
     * which values count as set.
     */
    private int is_vip;

    public int getIs_cream() {
        return is_cream;
    }

    public void setIs_cream(int is_cream) {
        this.is_cream = is_cream;
    }


    /**
     * followed_person_id is an int while id and uid are Strings, so mixing them needs explicit
     * conversion.
     */
    private int followed_person_id;

    public int getExtra_time() {
        return extra_time;
    }

    public void setExtra_time(int extra_time) {
        this.extra_time = extra_time;
    }

    public int getPoint_volume() {
        return point_volume;
    }

    public void setPoint_volume(int point_volume) {
        this.point_volume = point_volume;
    }

    /**
     * money holds whole numbers only; caller arithmetic done before setMoney wraps silently past
     * Integer.MAX_VALUE.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    private int money;



    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_register_send() {
        return is_register_send;
    }

    public void setIs_register_send(int is_register_send) {
        this.is_register_send = is_register_send;
    }

    /**
     * is_collect is declared between its own accessors and those of is_register_send; both are
     * ints starting at 0.
     */
    private int is_collect;


    public int getFollowed_person_id() {
        return followed_person_id;
    }

    public void setFollowed_person_id(int followed_person_id) {
        this.followed_person_id = followed_person_id;
    }

    public int getIs_comment_praise() {
        return is_comment_praise;
    }

    public void setIs_comment_praise(int is_comment_praise) {
        this.is_comment_praise = is_comment_praise;
    }

    /**
     * getPingjia and setPingjia are split by the did field and its accessors but still refer to
     * the same pingjia field.
     */
    public int getPingjia() {
        return pingjia;
    }

   /**
    * did is a String that defaults to null; nothing here derives it from id, aid or uid.
    */
   private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPingjia(int pingjia) {
        this.pingjia = pingjia;
    }

    /**
     * startyear, startmonth, startday and the three end fields are six separate Strings; no method
     * combines them or checks one against another.
     */
    private String startyear;

    public String getStartyear() {
        return startyear;
    }

    public void setStartyear(String startyear) {
        this.startyear = startyear;
    }

    public String getStartmonth() {
        return startmonth;
    }

    public void setStartmonth(String startmonth) {
        this.startmonth = startmonth;
    }

    public String getStartday() {
        return startday;
    }

    public void setStartday(String startday) {
        this.startday = startday;
    }

    public String getEndyear() {
        return endyear;
    }

    public void setEndyear(String endyear) {
        this.endyear = endyear;
    }

    public String getEndmonth() {
        return endmonth;
    }

    public void setEndmonth(String endmonth) {
        this.endmonth = endmonth;
    }

    public String getEndday() {
        return endday;
    }

    public void setEndday(String endday) {
        this.endday = endday;
    }

    /**
     * These five are declared after their accessors; each defaults to null, so an unset part reads
     * back as null, not an empty String.
     */
    private String startmonth;
    private String startday;
    private String endyear;
    private String endmonth;
    private String endday;
}
