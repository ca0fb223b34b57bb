/*
 * Carries one unit of a course: its ids, name, image and download paths, a pay flag, day and plan
 * texts, purchase info, a class path and a version string. Values come in through the 13-argument
 * constructor, or the empty one plus setters, and getters return them unchanged. The pay-popup
 * value is not part of the constructor, so it stays 0 until setNeedPayPopwin is called. ListItem
 * wraps objects of this type for its non-section rows.
 */
package data;

import java.io.Serializable;

public class UnitDatas implements Serializable {
    /**
     * Set only through setNeedPayPopwin; its default is 0.
     */
    private int need_pay_popwin;
    private int unitid;
    private int unitnum;
    /**
     * Nothing here checks that this value matches any ClassDatas classid.
     */
    private int classid;
    private String unitname;
    private String imgpath;
    private String downloadfile;
    /**
     * An int here, while ClassDatas uses a Boolean under the same name, so code moving between the
     * two must convert. No range is enforced, so any int is kept.
     */
    private int needpay;
    /**
     * Day values are held as text, so no numeric check or arithmetic happens in this class.
     */
    private String days;
    private String planday;
    private String buyinfo;
    private String downloadlocalpath;
    private String classpath;
    private String version;

    /**
     * Parameters follow declaration order but leave out need_pay_popwin. The three leading ints,
     * and most of the later Strings, can be swapped without a compile error.
     */
    public UnitDatas(int unitid, int unitnum, int classid, String unitname, String imgpath, String downloadfile, int needpay, String days, String planday, String buyinfo, String downloadlocalpath,String classpath,String version) {
        this.unitid = unitid;
        this.unitnum = unitnum;
        this.classid = classid;
        this.unitname = unitname;
        this.imgpath = imgpath;
        this.downloadfile = downloadfile;
        this.needpay = needpay;
        this.days = days;
        this.planday = planday;
        this.buyinfo = buyinfo;
        this.downloadlocalpath = downloadlocalpath;
        this.classpath = classpath;
        this.version = version;
    }

    public UnitDatas(){};

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getUnitnum() {
        return unitnum;
    }

    public void setUnitnum(int unitnum) {
        this.unitnum = unitnum;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getDownloadfile() {
        return downloadfile;
    }

    public void setDownloadfile(String downloadfile) {
        this.downloadfile = downloadfile;
    }

    public int getNeedpay() {
        return needpay;
    }

    public void setNeedpay(int needpay) {
        this.needpay = needpay;
    }

    public String getDays() {
        return  days;
    }

    public void setDays(String  days) {
        this.days =  days;
    }

    public String getPlanday() {
        return  planday;
    }

    public void setPlanday(String  planday) {
        this.planday =  planday;
    }

    public String getBuyinfo() {
        return buyinfo;
    }

    public void setBuyinfo(String buyinfo) {
        this.buyinfo = buyinfo;
    }

    public String getDownloadlocalpath() {
        return downloadlocalpath;
    }

    public void setDownloadlocalpath(String downloadlocalpath) {
        this.downloadlocalpath = downloadlocalpath;
    }

    public String getClasspath() {
        return classpath;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getNeedPayPopwin() {
        return need_pay_popwin;
    }

    public void setNeedPayPopwin(int need_pay_popwin) {
        this.need_pay_popwin = need_pay_popwin;
    }
}
