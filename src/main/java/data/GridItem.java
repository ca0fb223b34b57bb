/*
 * Holds an image link, a name and a link for one grid entry. The values are fixed at construction,
 * since the class has no setters.
 */
package data;

public class GridItem {
    private String imgurl;
    private String name;
    private String url;

    public GridItem(String imgurl, String name, String url) {
        this.imgurl = imgurl;
        this.name = name;
        this.url = url;
    }

    public String getImgurl(){
        return imgurl;
    }

    public String getName(){
        return name;
    }

    public String getURL(){
        return url;
    }
}
