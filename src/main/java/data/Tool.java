/*
 * Holds seven string fields for one tool entry, laid out like Buttons but with toolname in place
 * of buttonname. The constructor copies the values in, and only setters change them, with no
 * checks.
 */
package data;

public class Tool {
    private String type,
            toolname,
            imgname,
            vc,
            boardid,
            imgurl,
            url;
    /**
     * Every parameter is a String, and the order matches the field declarations, type first and
     * url last. Swapped arguments therefore compile without complaint.
     */
    public Tool(String type,String toolname,String imgname,String vc,String boardid,String imgurl,String url){
        this.type=type;
        this.toolname = toolname;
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

    public String getToolname() {
        return toolname;
    }

    public void setToolname(String toolname) {
        this.toolname = toolname;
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
