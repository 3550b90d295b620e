/*
 * Wraps a list of PayFilter entries with a name and a report class id, and looks an entry up by id
 * after resetting every checked flag to 0.
 */
package sydevik.drim2.model;

import java.util.List;

public class PayListFilter implements IReport {
    /**
     * Returned as is by NameClass; getInstance sets it to 0.
     */
    public int name_class = 0;

    public PayListFilter(int name_class) {
        this.name_class = name_class;
    }

    public List<PayFilter> filterList;
    private String Name;

    /**
     * Works on the list of the object passed in, not on this instance's list; a null list throws
     * inside the try and leaves every flag unchanged.
     */
    public void ClearChecked(PayListFilter data) {
        try {
            for (int x = 0; x < data.getFilterList().size(); x++) {
                data.getFilterList().get(x).setChecked(0);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Clears every checked flag first, then returns the first entry whose id matches, as the same
     * object held in the list. It never returns null: when nothing matches, it returns a new empty
     * PayFilter with id 0, which callers cannot tell apart from a stored entry whose id is 0.
     */
    public PayFilter GetById(PayListFilter data, int id) {
        PayFilter f_ = new PayFilter();
        try {
            ClearChecked(data);
            for (int x = 0; x < data.getFilterList().size(); x++) {
                if (id == data.getFilterList().get(x).getId()) {
                    f_ = data.getFilterList().get(x);
                    break;
                }
            }
        } catch (Exception ex) {

        }
        return f_;
    }

    public static PayListFilter getInstance() {
        return new PayListFilter(0);
    }

    @Override
    public int NameClass() {
        return name_class;
    }

    public List<PayFilter> getFilterList() {
        return filterList;
    }

    public String getName() {
        return Name;
    }

    public void setFilterList(List<PayFilter> filterList) {
        this.filterList = filterList;
    }

    public void setName(String name) {
        Name = name;
    }
}
