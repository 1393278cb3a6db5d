/*
 * Holds shared constants in two kinds: string keys, and int codes in the 100–127 and 201–213
 * ranges. Each string key's value is usually the lowercase form of its constant name. The int
 * codes are plain numbers with no behaviour attached here.
 */
package com.prinevan.pdd_android.utils;

public class CommonType {
    public static final String DATA = "data";
    public static final String LIST = "list";
    public static final String TYPE = "type";
    public static final String ID = "id";

    /**
     * EMAIL is 101, which places it between NAME at 100 and COMPANY_NAME at 102 in the 1xx
     * sequence.
     */
    public static final int EMAIL = 101;
    //名字
    public static final int NAME = 100;
    /**
     * The numbered names follow 200 plus their suffix, so NAME8 is 208 and NAME12 is 212. NAME3 is
     * declared after them but still equals 203.
     */
    public static final int NAME1 = 201;
    public static final int NAME2 = 202;
    public static final int NAME8 = 208;
    public static final int NAME10 = 210;
    public static final int NAME11 = 211;
    public static final int NAME12 = 212;
    public static final int NAME3 = 203;
    /**
     * out_url is a string key even though it sits among the int codes, and its value matches its
     * lowercase name.
     */
    public static final String out_url= "out_url";
    //公司名称
    public static final String COMPANY = "company";
    /**
     * COMPANY above is the string key "company", while COMPANY_NAME is the int code 102, so the
     * two never compare equal.
     */
    public static final int COMPANY_NAME = 102;
    //职位名称
    public static final int POSITION_NAME = 103;
    //学校
    public static final int SCHOOL_NAME = 104;
    //专业
    public static final int MAJOR_NAME = 105;
    /**
     * PHONE is 106 and continues the sequence between MAJOR_NAME at 105 and COMPANY_ALL_NAME at
     * 107.
     */
    public static final int PHONE = 106;
    //公司全称
    public static final int COMPANY_ALL_NAME = 107;
    //公司名称简称
    public static final int COMPANY_SIMPLE_NAME = 108;
    //所属行业
    public static final int INDUSTRY_FIELD = 109;
    //地址
    public static final int COMPANY_ADDRESS = 110;
    //职位福利
    public static final int JOB_WELFARE = 111;
    //工资待遇（薪资待遇）
    public static final int SALARY = 112;
    //描述
    public static final int JOB_DESCRIBE = 113;
    //兼职
    public static final int PART_TIME = 114;
    //项目名称
    public static final int PROJECT_NAME = 115;
    //项目职责
    public static final int PROJECT_DUTY = 116;
    //项目链接
    public static final int PROJECT_LINK = 117;
    //项目简述
    public static final int PROJECT_SKETCH = 118;
    //自我简介
    public static final int SELF_INTRODUCE = 119;
    //公司资料
    public static final int COMPANY_INTRODUCE = 120;
    //公司邮箱
    public static final int COMPANY_EMAIL = 121;
    //入职/转正
    public static final int PROBATION = 122;
    //公司文化
    public static final int COMPANY_CULTURE = 123;
    //联系人
    public static final int CONTACTS = 124;
    //联系人电话
    public static final int CONTACTS_PHONE = 125;
    //切换城市
    public static final int CITY_SWITCH = 125;
    //微信
    public static final int WECHART = 126;
    //拒绝返回上一页
    public static final int REFUSE_BACK = 127;
    //视频发布完成
    public static final int VIDEO_RELEASE_DONE = 126;
    /**
     * From here on, each key value must match exactly wherever it is read back. For example, MAP_X
     * is "map_x" and does not match "MAP_X".
     */
    public static final String ADDRESS = "address";
    public static final String MAP_X = "map_x";
    public static final String MAP_Y = "map_y";
    public static final String CITY = "city";
    public static final String NAME_TYPE = "name_type";
    public static final String VIDEO_PATH = "video_path";
    public static final String COVER_PATH = "cover_path";
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_URL = "video_url";
    public static final String ROOM_ID = "room_id";
    public static final String URL = "url";
    public static final String YYZZ_PIC = "yyzz_pic";
    /**
     * YYZZ_PIC1 is 213, one past NAME12 at 212. It pairs by name with the string key YYZZ_PIC.
     */
    public static final int YYZZ_PIC1 = 213;

    /**
     * Both chat values are keys whose content is the snake-case form of the constant name.
     */
    public static final String CHAT_APP_KEY = "chat_app_key";
    public static final String CHAT_USER_ID = "chat_user_id";
    public static final String EXTRA = "extra";
    /**
     * IMAGE_LIST and POSITION keep uppercase values, unlike the other keys. For example,
     * IMAGE_LIST is "IMAGE_LIST" while IMAGE is "image".
     */
    public static final String IMAGE_LIST = "IMAGE_LIST";
    public static final String IMAGE = "image";
    public static final String VIDEO_DATA = "video_data";
    public static final String VIDEO_LIST = "video_list";
    public static final String VIDEO_INDEX = "video_index";
    public static final String ID_TYPE = "id_type";
    public static final String POSITION = "POSITION";
    public static final String LIST_TYPE = "list_type";
    /**
     * INPUT_TYPE and NAME_TYPE are separate keys, so a value stored under one is not found under
     * the other.
     */
    public static final String INPUT_TYPE = "input_type";
}
