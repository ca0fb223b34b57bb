/*
 * Holds seven string fields for one button entry. The constructor fills them, and plain getters
 * and setters read or replace them. No field is checked, so null or empty values pass through
 * unchanged.
 */
package data;

public class Buttons {
    private String type,
            buttonname,
             imgname,
             vc,
             boardid,
     imgurl,
     url;
    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles. The
     * order matches the field declarations, with type first and url last.
     */
    public Buttons(String type,String buttonname,String imgname,String vc,String boardid,String imgurl,String url){
        this.type=type;
        this.buttonname = buttonname;
        this.imgname = imgname;
        this.vc = vc;
        this.boardid = boardid;
        this.imgurl = imgurl;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getButtonname() {
        return buttonname;
    }

    public void setButtonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getBoardid() {
        return boardid;
    }

    public void setBoardid(String boardid) {
        this.boardid = boardid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
