/*
 * Carries the settings of one part of a unit: ids, loop count, type strings, text and media links,
 * durations, guide popup settings, curve and note drawing values, video adjustment values, and
 * frequency and volume limits. The 30-argument constructor copies every value straight into its
 * field. The empty constructor leaves ints and floats at 0 and strings at null for later setter
 * calls. Nothing in the class validates, converts or relates the values, so getters return exactly
 * what was last stored.
 */
package data;

import java.io.Serializable;

public class PartDatas implements Serializable {
    /**
     * Identifies this part. unitid below holds the unit it was built with, but nothing here checks
     * that either id exists.
     */
    private int partid;

    private int bottomid;
    /**
     * Stored as given; zero and negative counts are accepted because no check is made.
     */
    private int loopnumber;
    private String type;
    private String playertype;
    private String text;
    private String intro;
    private String sound;
    private String videourl;
    /**
     * Both durations are floats set independently; recordduration is not derived from
     * partduration.
     */
    private float partduration;
    private float recordduration;

    private String guidetype;
    private String guidetext;
    /**
     * An int index with no bound check, so any value, including a negative one, is kept as is.
     */
    private int guideitemindex;
    private String guideshowposition;

    private int curvetype; //画跳板的类型

    private float noteleng;
    private int unitid;
    /**
     * Curve start and end frequencies are held as text, while low_freq and max_freq are floats.
     * Nothing here converts between them.
     */
    private String curvestartfreq;
    private String curveendfreq;
    private int notegroupnum;
    private String guideclosewintext;

    /**
     * Kept as a String rather than a boolean, so this class accepts any text and leaves its
     * meaning to whoever reads it.
     */
    private String adjust; //是否需要调整
    private int startleft; //视频放到指定位置，单位秒
    private int speed; //视频速度
    private int notewidth; //开始的里程碑到结束的里程碑的距离

    private int adjustspeedwidth; //记录拖动调整时的y轴

    /**
     * No check keeps low_freq below max_freq or either value positive; both are stored exactly as
     * passed.
     */
    private float low_freq;
    private float max_freq;
    private float low_vol;

    /**
     * Takes thirty values in a fixed order that does not match the field layout: recordduration
     * comes after guideclosewintext, and adjust through low_vol come last. Many neighbouring
     * parameters share a type, such as startleft, speed, notewidth and adjustspeedwidth, or
     * low_freq, max_freq and low_vol. Swapping two of them therefore still compiles and silently
     * stores wrong values.
     */
    public PartDatas(int partid, int bottomid, int loopnumber, String type, String playertype, String text, String intro, String sound, String videourl, float partduration, String guidetype, String guidetext, int guideitemindex, String guideshowposition, int curvetype, float noteleng, int unitid, String curvestartfreq, String curveendfreq, int notegroupnum, String guideclosewintext,float recordduration,String adjust,int startleft,int speed,int notewidth,int adjustspeedwidth,float low_freq,float max_freq,float low_vol) {
        this.partid = partid;
        this.bottomid = bottomid;
        this.loopnumber = loopnumber;
        this.type = type;
        this.playertype = playertype;
        this.text = text;
        this.intro = intro;
        this.sound = sound;
        this.videourl = videourl;
        this.partduration = partduration;
        this.recordduration = recordduration;
        this.guidetype = guidetype;
        this.guidetext = guidetext;
        this.guideitemindex = guideitemindex;
        this.guideshowposition = guideshowposition;
        this.curvetype = curvetype;
        this.noteleng = noteleng;
        this.unitid = unitid;
        this.curvestartfreq = curvestartfreq;
        this.curveendfreq = curveendfreq;
        this.notegroupnum = notegroupnum;
        this.guideclosewintext = guideclosewintext;
        this.adjust = adjust;
        this.startleft = startleft;
        this.speed=speed;
        this.notewidth=notewidth;
        this.adjustspeedwidth = adjustspeedwidth;
        this.low_freq = low_freq;
        this.max_freq = max_freq;
        this.low_vol = low_vol;
    }
    
    /**
     * Leaves ints and floats at 0 and strings at null, so a part built this way reports zero
     * durations and null text until setters run.
     */
    public PartDatas(){};

    public int getPartid() {
        return partid;
    }

    public void setPartid(int partid) {
        this.partid = partid;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getBottomid() {
        return bottomid;
    }

    public void setBottomid(int bottomid) {
        this.bottomid = bottomid;
    }

    public int getLoopnumber() {
        return loopnumber;
    }

    public void setLoopnumber(int loopnumber) {
        this.loopnumber = loopnumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public float getPartduration() {
        return partduration;
    }

    public void setPartduration(float partduration) {
        this.partduration = partduration;
    }

    public float getRecordduration() {
        return recordduration;
    }

    public void setRecordduration(float recordduration) {
        this.recordduration = recordduration;
    }

    public String getGuidetype() {
        return guidetype;
    }

    public void setGuidetype(String guidetype) {
        this.guidetype = guidetype;
    }

    public String getGuidetext() {
        return guidetext;
    }

    public void setGuidetext(String guidetext) {
        this.guidetext = guidetext;
    }

    public int getGuideitemindex() {
        return guideitemindex;
    }

    public void setGuideitemindex(int guideitemindex) {
        this.guideitemindex = guideitemindex;
    }

    public String getGuideshowposition() {
        return guideshowposition;
    }

    public void setGuideshowposition(String guideshowposition) {
        this.guideshowposition = guideshowposition;
    }

    public int getCurvetype() {
        return curvetype;
    }

    public void setCurvetype(int curvetype) {
        this.curvetype = curvetype;
    }

    public float getNoteleng() {
        return noteleng;
    }

    public void setNoteleng(float noteleng) {
        this.noteleng = noteleng;
    }

    public String getCurvestartfreq() {
        return curvestartfreq;
    }

    public void setCurvestartfreq(String curvestartfreq) {
        this.curvestartfreq = curvestartfreq;
    }

    public String getCurveendfreq() {
        return curveendfreq;
    }

    public void setCurveendfreq(String curveendfreq) {
        this.curveendfreq = curveendfreq;
    }

    public int getNotegroupnum() {
        return notegroupnum;
    }

    public void setNotegroupnum(int notegroupnum) {
        this.notegroupnum = notegroupnum;
    }

    public String getGuideclosewintext() {
        return guideclosewintext;
    }

    public void setGuideclosewintext(String guideclosewintext) {
        this.guideclosewintext = guideclosewintext;
    }

    public String getAdjust() {
        return adjust;
    }

    public void setAdjust(String adjust) {
        this.adjust=adjust;
    }

    public int getStartleft() {
        return startleft;
    }

    public void setStartleft(int startleft) {
        this.startleft=startleft;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed=speed;
    }

    public int getNotewidth() {
        return notewidth;
    }

    public void setNotewidth(int notewidth) {
        this.notewidth=notewidth;
    }

    public int getAdjustspeedwidth() {
        return adjustspeedwidth;
    }

    public void setAdjustspeedwidth(int adjustspeedwidth) {
        this.adjustspeedwidth=adjustspeedwidth;
    }

    /**
     * These accessor names follow the underscore field names, not the camel-case pattern of the
     * other accessors. Code that looks up properties by getter name must use getLow_freq,
     * getMax_freq and getLow_vol.
     */
    public float getLow_freq(){
        return low_freq;
    }

    public void setLow_freq(float low_freq){
        this.low_freq=low_freq;
    }

    public float getMax_freq(){
        return max_freq;
    }

    public void setMax_freq(float max_freq){
        this.max_freq=max_freq;
    }

    public float getLow_vol(){
        return low_vol;
    }

    public void setLow_vol(float low_vol){
        this.low_vol=low_vol;
    }

}
