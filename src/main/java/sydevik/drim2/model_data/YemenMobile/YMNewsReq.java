/*
 * Carries a request as a flat set of text fields plus the ints company and ac_flag, mapped to JSON
 * keys by Gson. Each accessor reads or assigns one public field, so fields can also be set
 * directly, and nothing is validated or derived. Every field except ac_flag carries @Expose and
 * @SerializedName, so Gson's expose-only mode leaves ac_flag out.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YMNewsReq {

    public int getAc_flag() {
        return ac_flag;
    }

    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    /**
     * Has no Gson annotations. Under excludeFieldsWithoutExposeAnnotation it never reaches the
     * JSON; under default settings it is written under its own name "ac_flag".
     */
    public int ac_flag;

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    @Expose
    @SerializedName("agentname")
    public String agentname;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    /**
     * Kept as text, so a value such as "100.50" passes through unchanged, with no floating-point
     * rounding or loss of the trailing zero.
     */
    @Expose
    @SerializedName("amount")
    public String amount;
    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }
    /**
     * A primitive int, so a JSON body without company leaves 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("company")
    public int company;
    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }
    @Expose
    @SerializedName("offer_id")
    public String offer_id;
    public String getOpnote() {
        return opnote;
    }

    public void setOpnote(String opnote) {
        this.opnote = opnote;
    }
    @Expose
    @SerializedName("opnote")
    public String opnote;
    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }
    @Expose
    @SerializedName("optype")
    public String optype;
    public String getTransctionid() {
        return transctionid;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }
    /**
     * Same key text as the transctionid field of the reply types in this package, so a value can
     * be copied across without renaming.
     */
    @Expose
    @SerializedName("transctionid")
    public String transctionid;
    public String getUim() {
        return uim;
    }

    public void setUim(String uim) {
        this.uim = uim;
    }
    @Expose
    @SerializedName("uim")
    public String uim;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    @Expose
    @SerializedName("address")
    public String address;
    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }
    @Expose
    @SerializedName("birthplace")
    public String birthplace;

    public String getBrithdate() {
        return brithdate;
    }

    public void setBrithdate(String brithdate) {
        this.brithdate = brithdate;
    }
    /**
     * The key is spelled "brithdate", and correcting it in the annotation would change the key
     * that Gson writes and reads. The same holds for fristname and grandneme.
     */
    @Expose
    @SerializedName("brithdate")
    public String brithdate;
    public String getBytes() {
        return bytes;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public String getBytescon() {
        return bytescon;
    }

    public void setBytescon(String bytescon) {
        this.bytescon = bytescon;
    }

    /**
     * bytes, bytescon, contractpic and uimpic are Strings, so any binary content must already be
     * converted to text before it is set. fileextension is set on its own, and nothing links it to
     * any of them.
     */
    @Expose
    @SerializedName("bytes")
    public String bytes;

    @Expose
    @SerializedName("bytescon")
    public String bytescon;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
    @Expose
    @SerializedName("contract")
    public String contract;

    public String getContractpic() {
        return contractpic;
    }

    public void setContractpic(String contractpic) {
        this.contractpic = contractpic;
    }

    @Expose
    @SerializedName("contractpic")
    public String contractpic;

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    @Expose
    @SerializedName("fathername")
    public String fathername;

    public String getFileextension() {
        return fileextension;
    }

    public void setFileextension(String fileextension) {
        this.fileextension = fileextension;
    }

    @Expose
    @SerializedName("fileextension")
    public String fileextension;
    public String getFristname() {
        return fristname;
    }

    public void setFristname(String fristname) {
        this.fristname = fristname;
    }
    @Expose
    @SerializedName("fristname")
    public String fristname;
    public String getGrandneme() {
        return grandneme;
    }

    public void setGrandneme(String grandneme) {
        this.grandneme = grandneme;
    }

    @Expose
    @SerializedName("grandneme")
    public String grandneme;
    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    @Expose
    @SerializedName("idnum")
    public String idnum;
    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }
    /**
     * idtype and idnum are independent text fields; nothing checks that a number fits its type.
     */
    @Expose
    @SerializedName("idtype")
    public String idtype;

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @Expose
    @SerializedName("nationality")
    public String nationality;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    @Expose
    @SerializedName("nickname")
    public String nickname;

    public String getPersonalid() {
        return personalid;
    }

    public void setPersonalid(String personalid) {
        this.personalid = personalid;
    }

    @Expose
    @SerializedName("personalid")
    public String personalid;
    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @Expose
    @SerializedName("place")
    public String place;
    /**
     * releasedate and brithdate are free text, so no date format is parsed or enforced here.
     */
    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }
    @Expose
    @SerializedName("releasedate")
    public String releasedate;

    public String getReleaseplace() {
        return releaseplace;
    }

    public void setReleaseplace(String releaseplace) {
        this.releaseplace = releaseplace;
    }
    @Expose
    @SerializedName("releaseplace")
    public String releaseplace;

    public String getUimpic() {
        return uimpic;
    }

    public void setUimpic(String uimpic) {
        this.uimpic = uimpic;
    }

    @Expose
    @SerializedName("uimpic")
    public String uimpic;
}
