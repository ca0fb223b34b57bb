/*
 * Carries the settings of one course: ids, pay and discount flags, total days, prices kept as
 * text, popup texts and several links. An object is built either through the 21-argument
 * constructor or through the empty one plus setters. getInstance hands out one lazily created
 * shared object. The free-day limit and its two tip texts are outside the long constructor, so
 * they stay at 0 or null until their setters run. The class is Serializable, but the static shared
 * instance is not part of any serialized object.
 */
package data;

import java.io.Serializable;

public class ClassDatas implements Serializable {

    /**
     * Shared object behind getInstance. It stays null until the first call, and objects made with
     * new are separate from it.
     */
    static ClassDatas instance;

    /**
     * Creates the shared object with the no-argument constructor on the first call and returns
     * that same object on every later call. Its int fields therefore start at 0 and all other
     * fields at null until setters fill them.
     */
    public static ClassDatas getInstance() {
        if (instance == null) {
            instance = new ClassDatas();
        }
        return instance;
    }

    private int free_days_limit; //class的免费天数，如果没有免费天数，默认值是0
    private String pricediscount;
    private String tip_over_limit; //过了免费天数，提示文字
    private String tip_practice_unlock; //开口解锁，提示文字

    private int classid; //课程id
    /**
     * Like isStartpricediscount, this is a Boolean wrapper, so it is null when never set. A caller
     * that unboxes it, as in if (getNeedpay()), gets a NullPointerException in that case.
     */
    private Boolean needpay; //是否需要付费，true表示付费，false表示不付费
    private int totdays; //这门课程一共要完成的天数
    private Boolean isStartpricediscount; //是否开启课程折扣，true表示开启，false表示不开启
    private String classname; //课程的名字
    private String puchaseHeader; //点击购买按钮时popwin的标题（空表示没有标题，只有提示内容）
    private String puchaseMsg; //点击购买按钮时popwin的内容

    /**
     * Prices are held as text, not numbers, so no arithmetic or range check happens here. price,
     * originalPrice and pricedisplay are set independently, and nothing keeps them consistent.
     */
    private String price;
    private String originalPrice;
    private String pricedisplay; //popwin目前显示的价格
    private String intro;
    private String buyintro; //显示在点击buy按钮出现的弹窗中
    private String pricebntname; //点击buy出现弹窗，中间那个按钮里显示的内容
    private String cover;
    private String salescover; //点击buy出现弹窗，左侧那个淘宝的图片链接地址
    private String packageid;
    private String wechat; //微信售后反馈地址
    private String google; //google表单反馈地址
    private String url; //商品链接地址
    private String lessonurl; //如何唱歌conversation的地址
    private String type; //chinese english

    /**
     * The last three parameters, originalPrice, puchaseHeader and puchaseMsg, come after type
     * rather than next to their related fields. Since most parameters are Strings, a misplaced
     * argument still compiles. free_days_limit and the two tip texts are not set here.
     */
    public ClassDatas(int classid, Boolean needpay, int totdays, Boolean isStartpricediscount, String classname, String price,
                      String pricedisplay, String intro, String buyintro, String pricebntname, String cover,
                      String salescover, String packageid, String wechat, String google, String url, String lessonurl,
                      String type,String originalPrice,String puchaseHeader,String puchaseMsg) {
        this.classid = classid;
        this.needpay = needpay;
        this.totdays = totdays;
        this.isStartpricediscount = isStartpricediscount;
        this.classname = classname;

        this.puchaseHeader = puchaseHeader;
        this.puchaseMsg = puchaseMsg;

        this.price = price;
        this.originalPrice = originalPrice;
        this.pricedisplay = pricedisplay;
        this.intro = intro;
        this.buyintro = buyintro;
        this.pricebntname = pricebntname;
        this.cover = cover;
        this.salescover = salescover;
        this.packageid = packageid;
        this.wechat = wechat;
        this.google = google;
        this.url = url;
        this.lessonurl = lessonurl;
        this.type = type;
    }

    /**
     * Leaves every field at its default, so an object built this way needs setter calls before its
     * values mean anything.
     */
    public ClassDatas(){};

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public Boolean getNeedpay() {
        return needpay;
    }

    public void setNeedpay(Boolean needpay) {
        this.needpay = needpay;
    }

    public int getTotdays() {
        return totdays;
    }

    public void setTotdays(int totdays) {
        this.totdays = totdays;
    }

    public Boolean getIsStartpricediscount() {
        return isStartpricediscount;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix. Null is
     * accepted.
     */
    public void setIsStartpricediscount(Boolean startpricediscount) {
        isStartpricediscount = startpricediscount;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    //点击购买按钮时popwin的标题（空表示没有标题，只有提示内容）
    public String getPuchaseHeader() {
        return puchaseHeader;
    }

    public void setPuchaseHeader(String puchaseHeader) {
        this.puchaseHeader = puchaseHeader;
    }

    //点击购买按钮时popwin的内容
    public String getPuchaseMsg() {
        return puchaseMsg;
    }

    public void setPuchaseMsg(String puchaseMsg) {
        this.puchaseMsg = puchaseMsg;
    }

    public String getPricedisplay() {
        return pricedisplay;
    }

    public void setPricedisplay(String pricedisplay) {
        this.pricedisplay = pricedisplay;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBuyintro() {
        return buyintro;
    }

    public void setBuyintro(String buyintro) {
        this.buyintro = buyintro;
    }

    public String getPricebntname() {
        return pricebntname;
    }

    public void setPricebntname(String pricebntname) {
        this.pricebntname = pricebntname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSalescover() {
        return salescover;
    }

    public void setSalescover(String salescover) {
        this.salescover = salescover;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLessonurl() {
        return lessonurl;
    }

    public void setLessonurl(String lessonurl) {
        this.lessonurl = lessonurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    //课程里的最大免费天数
    public int getFreeDaysLimit(){
        // Returns 0 unless setFreeDaysLimit was called, because the long constructor never sets
        // this field.
        return free_days_limit;
    }

    public void setFreeDaysLimit(int free_days_limit){
        this.free_days_limit = free_days_limit;
    }

    //过了免费天数，提示文字
    public String getTipOverLimit(){
        return tip_over_limit;
    }

    public void setTipOverLimit(String tip_over_limit){
        this.tip_over_limit = tip_over_limit;
    }

    //开口解锁，提示文字
    public String getTipPracticeUnlock(){
        return tip_practice_unlock;
    }

    public void setTipPracticeUnlock(String tip_practice_unlock){
        this.tip_practice_unlock = tip_practice_unlock;
    }

}
