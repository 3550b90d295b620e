/*
 * Groups an int recod, a redesc string, a Url and a content_type with a file given as a
 * java.io.File, as a byte array, or as both. All fields are public and also have accessors.
 */
package sydevik.drim2.model_data;

import java.io.File;
import java.io.Serializable;

public class SaveFile implements Serializable {

    public int recod;
    public String redesc;
    public String Url;
    public String content_type;

    /**
     * A File holds only a path, so Java serialization of this object sends the path and not the
     * file's contents. The bytes travel only in fileb.
     */
    public File file;
    public byte[] fileb;



    public String getContent_type() {
        return content_type;
    }

    public File getFile() {
        return file;
    }

    public byte[] getFileb() {
        return fileb;
    }

    public int getRecod() {
        return recod;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getUrl() {
        return Url;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The caller's array is stored, not a copy, so later changes to that array show through
     * getFileb.
     */
    public void setFileb(byte[] fileb) {
        this.fileb = fileb;
    }

    public void setRecod(int recod) {
        this.recod = recod;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
