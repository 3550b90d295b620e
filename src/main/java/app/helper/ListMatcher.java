/*
 * Tests an int id or a string against a list of values separated by "#" and returns a boolean.
 * Each method catches any exception and then answers false. The id methods compare whole tokens,
 * while the string methods only test whether one string contains another.
 */
package app.helper;

public class ListMatcher {
    public static ListMatcher getInstance() {
        return new ListMatcher();
    }

    public boolean matchesIdList(int id, String idList) {
        try {
            String sid = String.valueOf(id);

            // A null or empty list matches every id. Example: id 5 with "3#5#7" splits into three
            // tokens and matches "5", but with "15" it does not match.
            if (idList == null || idList.isEmpty()) return true;

            if (!idList.contains("#") && idList.equals(sid)) return true;

            String[] array = idList.split("#");
            for (String item : array) {
                if (sid.equals(item)) return true;
            }
        }catch (Exception ex) {}

        return false;
    }

    public boolean matchesIdListOrZero(int id, String idList) {
        try {
            String sid = String.valueOf(id);

            // Null, "0" and "-1" match every id. An empty list splits into one empty token, which
            // never equals the id, so it matches none.
            if (idList == null || idList.equals("0")|| idList.equals("-1")) return true;

            if (!idList.contains("#") && idList.equals(sid)) return true;

            String[] array = idList.split("#");
            for (String item : array) {
                if (sid.equals(item)) return true;
            }
        }catch (Exception ex) {}

        return false;
    }

    public boolean containsValue(String list, String value)
    {
        try {
            // This is a substring test, so value "1" is found in "10#20". A null list throws, and
            // the catch turns that into false.
            if(value != null && !value.equals("0") && !value.equals("-1") && list.contains(value))
                return true;
        }catch (Exception ex) {}
        return false;
    }

    public boolean matchesAny(String items, String idList) {
        try {
            if (idList == null || idList.isEmpty()) return true;

            if (!idList.contains("#") && items.contains(idList)) return true;

            String[] array = idList.split("#");
            for (String item : array) {
                // Containment, not equality: items "12" contains token "1". A leading "#" yields
                // an empty token, which every string contains.
                if (items.contains(item)) return true;
            }
        }catch (Exception ex) {}

        return false;
    }

    /**
     * Takes the same steps and gives the same results as matchesAny.
     */
    public boolean matchesAnyOrEmpty(String items, String idList) {
        try {
            if (idList == null || idList.isEmpty()) return true;

            if (!idList.contains("#") && items.contains(idList)) return true;

            String[] array = idList.split("#");
            for (String item : array) {
                if (items.contains(item)) return true;
            }
        }catch (Exception ex) {}

        return false;
    }

}
