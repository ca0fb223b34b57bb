/*
 * Wraps either a section title or a UnitDatas row. isSection tells which by checking whether the
 * title is non-null.
 */
package data;

public class ListItem {
    private UnitDatas item;
    private String section;

    public ListItem(String section) {
        this.section = section;
    }

    public ListItem(UnitDatas item) {
        this.item = item;
    }

    public String getSection() {
        return section;
    }
    public UnitDatas getItem() {
        return item;
    }

    public boolean isSection() {
       return section != null;
    }
}
