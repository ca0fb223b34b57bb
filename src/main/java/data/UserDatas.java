package data;

import java.io.Serializable;

/**
 * The signed-in user, held in memory only. loading fills the id, LessonListActivity the bought
 * class ids and MainActivity the plan's class id; removeData empties it again on logout.
 */
public class UserDatas implements Serializable {

    static UserDatas instance;

    /**
     * Built lazily on the first call; the same object is returned until the process ends.
     */
    public static UserDatas getInstance() {
        if (instance == null) {
            instance = new UserDatas();
        }
        return instance;
    }

    private int userid; //用户id，小于1表示没有用户
    private String startdate; //计划开始日期
    private String[] buyedclassarr; //已购买的课程id
    private int classid; //计划所属的课程id
    private String email; //google账号的邮箱，未登录google时为null

    public UserDatas(){};

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String[] getBuyedclassarr() {
        return buyedclassarr;
    }

    public void setBuyedclassarr(String[] buyedclassarr) {
        this.buyedclassarr = buyedclassarr;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Back to the values of a new object: no user.
     */
    public void removeData() {
        userid = 0;
        startdate = null;
        buyedclassarr = null;
        classid = 0;
        email = null;
    }
}
