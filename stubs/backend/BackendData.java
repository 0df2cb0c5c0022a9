// Stand-in backend server, written from the app's callers, because the real backend can't be had: its static data.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Static tables the stand-in server answers from (branches, dictionaries, banks, questionnaires, agents). */
final class BackendData {

    private BackendData() {
    }

    /** Provinces offered for the branch choice: id, name. */
    static final String[][] PROVINCES = {
            {"11", "北京市"}, {"31", "上海市"}, {"44", "广东省"}, {"32", "江苏省"}, {"33", "浙江省"}, {"51", "四川省"}};

    /** Branches: orgid, province name, branch name, commission rate text, video mode ("1" offline, "2" two-way). */
    static final String[][] BRANCHES = {
            {"1101", "北京市", "北京建国门营业部", "万分之2.5", "2"},
            {"1102", "北京市", "北京中关村营业部", "万分之3", "1"},
            {"3101", "上海市", "上海浦东新区营业部", "万分之2", "2"},
            {"3102", "上海市", "上海淮海中路营业部", "万分之2.5", "1"},
            {"4401", "广东省", "广州天河路营业部", "万分之3", "2"},
            {"4403", "广东省", "深圳福田营业部", "万分之2.5", "1"},
            {"3201", "江苏省", "南京中山路营业部", "万分之3", "2"},
            {"3301", "浙江省", "杭州延安路营业部", "万分之3", "1"},
            {"5101", "四川省", "成都人民南路营业部", "万分之3", "2"}};

    static String[] branch(String orgid) {
        for (String[] b : BRANCHES) {
            if (b[0].equals(orgid)) {
                return b;
            }
        }
        return null;
    }

    /** Dictionaries by key: entries "id:value". */
    static final Map<String, String[]> DICTIONARIES = new LinkedHashMap<>();

    static {
        DICTIONARIES.put("edu", new String[]{"1:博士", "2:硕士", "3:本科", "4:大专", "5:中专", "6:高中", "7:初中及以下"});
        DICTIONARIES.put("industry", new String[]{"1:金融业", "2:信息技术", "3:制造业", "4:教育", "5:医疗卫生",
                "6:批发零售", "7:其他"});
        DICTIONARIES.put("profession", new String[]{"1:公务员", "2:企事业单位职工", "3:专业技术人员", "4:个体工商户",
                "5:自由职业者", "6:学生", "7:退休人员", "8:其他"});
    }

    static boolean inDictionary(String key, String id) {
        for (String e : DICTIONARIES.get(key)) {
            if (e.substring(0, e.indexOf(':')).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Banks: interfaceBankId, name, needPsw (1 bank password, 2 phone-bank password, 0 none), onestep_sign.
     * A bank-side-only bank (onestep_sign "0") asks no password: the app hides the password row for it.
     */
    static final String[][] BANKS = {
            {"1", "中国工商银行", "1", "1"},
            {"2", "中国建设银行", "2", "1"},
            {"3", "交通银行", "0", "0"},
            {"4", "招商银行", "0", "0"},
            {"5", "中国银行", "0", "1"}};

    static final String DEFAULT_BANK = "1";

    static String[] bank(String id) {
        for (String[] b : BANKS) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** Place names of ID-card region codes (6 digits first, then 4). */
    static final String[][] REGIONS = {
            {"110101", "北京市东城区"}, {"110102", "北京市西城区"}, {"110105", "北京市朝阳区"}, {"110108", "北京市海淀区"},
            {"310101", "上海市黄浦区"}, {"310104", "上海市徐汇区"}, {"310115", "上海市浦东新区"},
            {"4401", "广东省广州市"}, {"4403", "广东省深圳市"}, {"3201", "江苏省南京市"}, {"3205", "江苏省苏州市"},
            {"3301", "浙江省杭州市"}, {"3302", "浙江省宁波市"}, {"5101", "四川省成都市"}};

    static String region(String idno) {
        for (String[] r : REGIONS) {
            if (idno.startsWith(r[0])) {
                return r[1];
            }
        }
        return null;
    }

    /** Risk questionnaire: the question, then its options as "text:score". */
    static final String[][] RISK_QUESTIONS = {
            {"您的年龄处于哪个区间？", "60岁以上:4", "46至60岁:8", "18至30岁:14", "31至45岁:20"},
            {"您的投资经验有多少年？", "没有经验:4", "1年以下:8", "1至5年:14", "5年以上:20"},
            {"您用于投资的资金占家庭金融资产的比例是？", "70%以上:4", "50%至70%:8", "20%至50%:14", "20%以下:20"},
            {"您能承受的最大投资损失是？", "不能承受损失:4", "10%以内:8", "10%至30%:14", "30%以上:20"},
            {"您的投资目标是？", "保本为主:4", "稳定增值:8", "较高收益:14", "追求高收益:20"}};

    /** Risk levels: highest score of the level, level name (lev is the position, 1 to 5). */
    static final String[][] RISK_LEVELS = {{"36", "保守型"}, {"52", "稳健型"}, {"68", "平衡型"}, {"84", "成长型"},
            {"100", "进取型"}};

    /** Return-visit questions: question, right answer (1 是, 2 否), remark when 是 is wrong, remark when 否 is wrong. */
    static final String[][] REVIEW_QUESTIONS = {
            {"您是否本人自愿开立证券账户？", "1", "", "证券账户须由本人自愿开立，请确认后重新选择"},
            {"是否有他人代您操作开户或保管您的交易密码？", "2", "账户和交易密码须由本人操作和保管，请勿交给他人", ""},
            {"您是否已阅读并理解风险揭示书的内容？", "1", "", "请先阅读风险揭示书，了解证券投资的风险"},
            {"是否有人向您承诺投资收益或保证不亏损？", "2", "任何人承诺收益均属违规，请勿轻信", ""}};

    /** Video agents: toid, name, relay server, host:port, status (0 free). */
    static final String[][] STAFF = {
            {"1001", "见证员张敏", "视频一区", "127.0.0.1:8906", "0"},
            {"1002", "见证员李强", "视频一区", "127.0.0.1:8906", "1"},
            {"1003", "见证员王芳", "视频二区", "127.0.0.1:8907", "0"}};

    /** Text the customer reads for the offline video; %1$s name, %2$s branch. Shortest and longest seconds. */
    static final String VIDEO_TEXT = "本人%1$s，已阅读并理解开户协议及风险揭示书，自愿在%2$s开立证券账户。";
    static final String VIDEO_SHORTEST = "5";
    static final String VIDEO_LONGEST = "30";
}
