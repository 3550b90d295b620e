/*
 * Plain data holder of eight public string fields, each with a getter and setter that read or
 * write it directly, with no checks or conversion.
 */
package sydevik.drim2.databases_models;

public class ConfigApp {

    public String Active_DS;
    public String Body ;
    public String Change_Privacy;
    public String Id;
    public String Images ;
    public String JOB ;
    public String Title ;
    public String Url ;

    public String getActive_DS() {
        return Active_DS;
    }

    public String getBody() {
        return Body;
    }

    public String getChange_Privacy() {
        return Change_Privacy;
    }


    public String getId() {
        return Id;
    }

    public String getImages() {
        return Images;
    }

    public String getJOB() {
        return JOB;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setActive_DS(String active_DS) {
        Active_DS = active_DS;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setChange_Privacy(String change_Privacy) {
        Change_Privacy = change_Privacy;
    }


    public void setId(String id) {
        Id = id;
    }

    public void setImages(String images) {
        Images = images;
    }

    /**
     * this. is needed because the parameter has the field's name; without it the assignment would
     * only set the parameter to itself.
     */
    public void setJOB(String JOB) {
        this.JOB = JOB;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }

}
