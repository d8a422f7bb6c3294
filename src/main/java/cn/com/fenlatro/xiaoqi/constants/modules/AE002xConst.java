/*
 * Constants for the recruitment screens. They hold open and sent flag values, Intent and Bundle
 * keys, request codes for screens started for a result, sort-order codes, a date pattern and
 * Chinese display text for dialogs and labels. Flags are digit strings such as "0" and "1", so
 * compare them as Strings, not ints. The request codes run from 1 to 7: REQUEST_MODIFY_INFO is 1,
 * JOB_TYPE 2, CLS1 3, CLS2 4, VALIDITY 5, TO_SCH 6 and READ_RESUME 7.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * 招聘信息用到的Const
 */
public interface AE002xConst {

    /**
     * 放入Intent中用的Key
     */
    interface IntentKey {
    }

    /**
     * startActivityForResult时所使用的request code
     */
    interface StartActivityForResult {
    }


    /**
     * Each MRB_ pair holds string flags: 1 for open or sent, and 0 for unopen or not sent.
     */
    public static final String MRB_EXPERIENCE_UNOPEN = "0";

    public static final String MRB_EXPERIENCE_OPEN = "1";

    public static final String MRB_REWARD_UNOPEN = "0";

    public static final String MRB_REWARD_OPEN = "1";

    public static final String MRB_SCORE_UNOPEN = "0";

    public static final String MRB_SCORE_OPEN = "1";

    public static final String MRB_SENDED = "1";

    public static final String MRB_NOTSEND = "0";

    public static final String RESUME_ID = "resumeId";

    public static final String PRG_ID = "we0020";

    public static final String JOB_ID = "jobId";

    public static final String SCH_NM = "schNm";

    /**
     * Chinese button text meaning close. CANCEL below means cancel.
     */
    public static final String CLOSE = "关闭";

    public static final String CANCEL = "取消";

    /**
     * Flag strings that separate new (0) from modify (1).
     */
    public static final String NEW_FLG = "0";

    public static final String MODIFY_FLG = "1";

    public static final int REQUEST_MODIFY_INFO  = 1;

    public static final String CMP_NM = "cmpNm";

    public static final String POSITION_NM = "positionNm";

    /**
     * Chinese text meaning "published on".
     */
    public static final String AT = "发布于";

    public static final String RELEASE_DATE ="releaseDate";

    public static final String SENDED_RESUME_COUNT ="sendedResumeCount";

    public static final String TITLE ="提示";

    public static final String OPEN = "公开";

    public static final String UNOPEN = "非公开";

    public static final String PLAT = "平台";

    /**
     * PERSON is the Chinese counter for people, and TIMES further down is the counter for
     * occurrences.
     */
    public static final String PERSON = "人";

    /**
     * Read state as strings: 0 means unread and 1 means read.
     */
    public static final String UNREAD_FLG = "0";

    public static final String READ_FLG = "1";

    /**
     * The value ResumeSendDateItem is capitalized, unlike the camelCase keys around it.
     */
    public static final String SEND_DATE = "ResumeSendDateItem";

    public static final String WANT_CLOSE_MESSAGE = "你确定要关闭该职位吗？";

    public static final String SURE = "确定";

    public static final String JOB_DETAIL = "jobDetail";

    /**
     * Sort codes repeat across lists. ORDER_BY_SEND_DATE and ORDER_BY_RELEASE_DATE are both 1, and
     * ORDER_BY_SEND and ORDER_BY_SCH are both 2. A code therefore has meaning only together with
     * the list it sorts.
     */
    public static final int ORDER_BY_SEND_DATE= 1;

    public static final int ORDER_BY_SEND= 2;

    public static final int ORDER_BY_BROWSE= 3;

    public static final int ORDER_BY_SCH= 2;

    public static final int ORDER_BY_RELEASE_DATE= 1;

    /**
     * Each picker pairs a request code with one Intent key for its id and one for its display
     * text. For job type that is code 2, jobTypeIntentKey and jobTypeTextIntentKey.
     */
    public static final String JOB_TYPE_TEXT_INTENT_KEY = "jobTypeTextIntentKey";

    public static final int JOB_TYPE_REQ_CODE = 2;

    public static final String JOB_TYPE_INTENT_KEY = "jobTypeIntentKey";

    public static final String WORK_TIME = "workTime";

    public static final String EDU_TIME = "eduTime";

    public static final String EDU_DEGREE = "eduDegree";

    public static final String NO_REQ = "noReq";

    public static final String NO_REQ_TEXT = "无要求";

    public static final String MAN = "男";

    public static final String WOMAN = "女";

    /**
     * These are pieces of the language requirement text. LS_ABILITY and RW_ABILITY both begin with
     * a full-width comma.
     */
    public final static String LANGUAGE_DEGREE = "掌握程度";

    public final static String LS_ABILITY = "，听说能力";

    public final static String RW_ABILITY= "，读写能力";

    public static final int CLS1_REQ_CODE = 3;

    public static final String CLS1_INTENT_KEY = "cls1IntentKey";

    public static final int CLS2_REQ_CODE = 4;

    public static final String CLS2_INTENT_KEY = "cls2IntentKey";

    public static final String CLS2_TEXT_INTENT_KEY = "cls2TextIntentKey";

    public static final String CLS1_TEXT_INTENT_KEY = "cls1TextIntentKey";

    public final static String DELETE = "删除";

    public final static String WANT_DELETE_MESSAGE = "你确定要删除吗？";

    public static final String TERM_OF_VALIDITY = "termOfValidity";

    public static final int VALIDITY_REQ_CODE = 5;

    public static final String VALIDITY_BEGIN_INTENT_KEY = "validityBeginIntentKey";

    public static final String VALIDITY_END_INTENT_KEY = "validityEndIntentKey";

    public static final String INTENT_KEY_FLG = "flg";

    public static final int TO_SCH_REQ_CODE = 6;

    public final static String SCHOOL = "学校";

    public static final String TO_SCH_TEXT_INTENT_KEY = "toSchIntentTextKey";

    public static final String TO_SCH_INTENT_KEY = "toSchIntentKey";

    public static final int READ_RESUME_REQ_CODE= 7;

    public static final String READ_RESUME_TEXT_INTENT_KEY = "readResumeTextIntentKey";

    public static final String READ_RESUME_INTENT_KEY = "readResumeIntentKey";

    /**
     * Flag strings share digits: SCH_FLG and MAN_FLG are 1, WOMAN_FLG is 2 and PLAT_FLG is 0.
     * Which field a flag sits in decides what it means.
     */
    public static final String SCH_FLG = "1";

    public static final String WOMAN_FLG = "2";

    public static final String MAN_FLG = "1";

    public static final String PF ="pf";

    public static final String PLAT_FLG = "0";

    /**
     * Date pattern with a four-digit year and two-digit month and day, separated by slashes. TO
     * (~) joins a begin date and an end date.
     */
    public static final String DATE_FOMAT = "yyyy/MM/dd";

    public static final String TO = "~";

    public static final String SCH = "sch";

    public final static String  MAJOR_NM = "majorName";

    public final static String  STU_NM = "stuNm";

    public final static String EMPTY = "";

    public final static String SPINNER_ID = "spinnerId";

    public final static String SPINNER_NM = "spinnerNm";

    public final static String EDU_EXP_INTENT_KEY = "eduExpIntentKey";

    public final static String WORK_EXP_INTENT_KEY = "workExpIntentKey";

    public final static String TIMES = "次";

    /**
     * DATE_ZERO is the string "0", not a numeric zero.
     */
    public static final String DATE_ZERO = "0";

    /**
     * WE0020_INTENT_KEY names the Bundle inside the Intent, and WE0020_BUNDLE_KEY names the dto
     * within that Bundle. A reader has to fetch the bundle first, then the dto.
     */
    public static final String WE0020_BUNDLE_KEY = "dto";

    public static final String WE0020_INTENT_KEY = "bundle";

}
