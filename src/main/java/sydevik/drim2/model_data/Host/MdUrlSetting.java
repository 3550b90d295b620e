/*
 * Holds one set of host address values as public fields: an IP address, a domain name, HTTP and
 * HTTPS port strings, and two int values. Each field carries @Expose and @SerializedName with its
 * own spelling, so Gson maps JSON keys of the same names straight onto the fields. Only four
 * fields have getters and setters; the two port fields are reached directly.
 */
package sydevik.drim2.model_data.Host;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MdUrlSetting {

    @Expose
    @SerializedName("ip_address")
    public String ip_address;
    @Expose
    @SerializedName("domain_name")
    public String domain_name;
    @Expose
    @SerializedName("http_port")
    public String http_port;
    @Expose
    @SerializedName("https_port")
    public String https_port;
    /**
     * Declared as int, so Gson fills it only from a JSON number; the same holds for
     * is_secure_https below.
     */
    @Expose
    @SerializedName("is_internet_online")
    public int is_internet_online;
    @Expose
    @SerializedName("is_secure_https")
    public int is_secure_https;

    public String getDomain_name() {
        return domain_name;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getIs_internet_online() {
        return is_internet_online;
    }

    public int getIs_secure_https() {
        return is_secure_https;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setIs_internet_online(int is_internet_online) {
        this.is_internet_online = is_internet_online;
    }

    public void setIs_secure_https(int is_secure_https) {
        this.is_secure_https = is_secure_https;
    }
}
