/*
 * Mutable holder for search filter criteria: lists of ids for filters, reports, agents, cities,
 * streets and zones, plus a search type and single agent and user ids. Lists start as null until
 * set, and getters and setters hand over the same ArrayList object, so changes through one
 * reference show in the other.
 */
package sydevik.drim2.model;

import java.util.ArrayList;

public class FilterAc {

    public ArrayList<Integer> filter_id ;
    /**
     * Report ids are kept as strings, unlike the other id lists, which hold Integer values.
     */
    public ArrayList<String> id_report ;
    public int search_type;
    public int agentid;
    public int userid;

    /**
     * A list of agent ids kept apart from the single agentid above; both can be set independently.
     */
    public ArrayList<Integer> agent_id ;
    public ArrayList<Integer> id_city ;
    public ArrayList<Integer> id_street ;
    public ArrayList<Integer> id_zone ;

    public ArrayList<Integer> getAgent_id() {
        return agent_id;
    }

    public int getAgentid() {
        return agentid;
    }

    public ArrayList<Integer> getFilter_id() {
        return filter_id;
    }

    public ArrayList<Integer> getId_city() {
        return id_city;
    }

    public ArrayList<String> getId_report() {
        return id_report;
    }

    public ArrayList<Integer> getId_street() {
        return id_street;
    }

    public ArrayList<Integer> getId_zone() {
        return id_zone;
    }

    public int getSearch_type() {
        return search_type;
    }

    public int getUserid() {
        return userid;
    }

    public void setAgent_id(ArrayList<Integer> agent_id) {
        this.agent_id = agent_id;
    }

    public void setAgentid(int agentid) {
        this.agentid = agentid;
    }

    public void setFilter_id(ArrayList<Integer> filter_id) {
        this.filter_id = filter_id;
    }

    public void setId_city(ArrayList<Integer> id_city) {
        this.id_city = id_city;
    }

    public void setId_report(ArrayList<String> id_report) {
        this.id_report = id_report;
    }

    public void setId_street(ArrayList<Integer> id_street) {
        this.id_street = id_street;
    }

    public void setId_zone(ArrayList<Integer> id_zone) {
        this.id_zone = id_zone;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }


}
