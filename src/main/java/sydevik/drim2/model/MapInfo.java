/*
 * Gson model for a map response, holding a list of agents (UserInfoMap) and a list of search
 * filter items. getUser_info and setUser_info read and write the field bound to the JSON key
 * "agents".
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Account.UserInfoMap;
import sydevik.drim2.model_data.SearchItem;

import java.util.List;

public class MapInfo {

    @SerializedName(value="agents")
    @Expose
    public List<UserInfoMap> agents;

    @SerializedName(value="filter_search")
    @Expose
    public List<SearchItem> filter_search;


    public List<UserInfoMap> getUser_info() {
        return agents;
    }

    public void setUser_info(List<UserInfoMap> user_info) {
        this.agents = user_info;
    }

    public void setFilter_search(List<SearchItem> filter_search) {
        this.filter_search = filter_search;
    }

    public List<SearchItem> getFilter_search() {
        return filter_search;
    }

}
