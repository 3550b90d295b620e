/*
 * Holds one filter entry (an id, a name, a tag and an int checked flag) and sorts lists of such
 * entries by name; the sort reads no state of the instance it is called on.
 */
package sydevik.drim2.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayFilter {
    int Id;
    String Name;
    String Tag;
    int Checked;

    /**
     * Sorts the given list in place by name, in ascending case-sensitive String order, so "B"
     * comes before "a". Any exception is caught and the method returns with no signal, for example
     * from a null list or a null name.
     */
    public  void SortDate(List<PayFilter> mlist){
        try {
            // An empty list is skipped without calling the sort.
            if (mlist.size()>0){
                Collections.sort(mlist, new Comparator<PayFilter>() {
                    @Override
                    public int compare(PayFilter o1, PayFilter o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }

        }catch (Exception ex){}
    }

    public PayFilter() {

    }

    public PayFilter(int id, String name, String tag, int checked) {
        Id = id;
        Name = name;
        Tag = tag;
        Checked = checked;
    }

    public static PayFilter getInstance() {
        return new PayFilter();
    }

    public int getChecked() {
        return Checked;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getTag() {
        return Tag;
    }

    public void setChecked(int checked) {
        Checked = checked;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
