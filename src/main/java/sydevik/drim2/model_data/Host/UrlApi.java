/*
 * Mutable holder pairing a URL string with an int is_current value, reachable both as public
 * fields and through getters and setters.
 */
package sydevik.drim2.model_data.Host;

public class UrlApi {

    public int is_current;
    public String url;

    public int getIs_current() {
        return is_current;
    }

    public String getUrl() {
        return url;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
