package sydevik.drim2.model_data.YemenMobile;

import h8.a_2;
import h8.c_2;

public class YMNewsReq {

    public int getAc_flag() {
        return ac_flag;
    }

    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public int ac_flag;

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    @a_2
    @c_2("agentname")
    public String agentname;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    @a_2
    @c_2("amount")
    public String amount;
    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }
    /**
     * company is an int here, so a non-numeric value for this key cannot be held in it.
     */
    @a_2
    @c_2("company")
    public int company;
    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }
    @a_2
    @c_2("offer_id")
    public String offer_id;
    public String getOpnote() {
        return opnote;
    }

    public void setOpnote(String opnote) {
        this.opnote = opnote;
    }
    @a_2
    @c_2("opnote")
    public String opnote;
    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }
    @a_2
    @c_2("optype")
    public String optype;
    public String getTransctionid() {
        return transctionid;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }
    @a_2
    @c_2("transctionid")
    public String transctionid;
    public String getUim() {
        return uim;
    }

    public void setUim(String uim) {
        this.uim = uim;
    }
    @a_2
    @c_2("uim")
    public String uim;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    @a_2
    @c_2("address")
    public String address;
    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }
    @a_2
    @c_2("birthplace")
    public String birthplace;

    /**
     * Field and key are spelled brithdate; correcting one without the other breaks the mapping.
     */
    public String getBrithdate() {
        return brithdate;
    }

    public void setBrithdate(String brithdate) {
        this.brithdate = brithdate;
    }
    @a_2
    @c_2("brithdate")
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
     * bytes, bytescon, contractpic and uimpic are all Strings, so attachment content is held as
     * text rather than raw bytes.
     */
    @a_2
    @c_2("bytes")
    public String bytes;

    @a_2
    @c_2("bytescon")
    public String bytescon;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
    @a_2
    @c_2("contract")
    public String contract;

    public String getContractpic() {
        return contractpic;
    }

    public void setContractpic(String contractpic) {
        this.contractpic = contractpic;
    }

    @a_2
    @c_2("contractpic")
    public String contractpic;

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    @a_2
    @c_2("fathername")
    public String fathername;

    public String getFileextension() {
        return fileextension;
    }

    public void setFileextension(String fileextension) {
        this.fileextension = fileextension;
    }

    /**
     * fileextension is a single field shared by all attachment fields in this request.
     */
    @a_2
    @c_2("fileextension")
    public String fileextension;
    /**
     * fristname and grandneme are spelled this way in both field and key; keep them matched.
     */
    public String getFristname() {
        return fristname;
    }

    public void setFristname(String fristname) {
        this.fristname = fristname;
    }
    @a_2
    @c_2("fristname")
    public String fristname;
    public String getGrandneme() {
        return grandneme;
    }

    public void setGrandneme(String grandneme) {
        this.grandneme = grandneme;
    }

    @a_2
    @c_2("grandneme")
    public String grandneme;
    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    @a_2
    @c_2("idnum")
    public String idnum;
    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }
    @a_2
    @c_2("idtype")
    public String idtype;

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @a_2
    @c_2("nationality")
    public String nationality;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    @a_2
    @c_2("nickname")
    public String nickname;

    public String getPersonalid() {
        return personalid;
    }

    public void setPersonalid(String personalid) {
        this.personalid = personalid;
    }

    @a_2
    @c_2("personalid")
    public String personalid;
    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @a_2
    @c_2("place")
    public String place;
    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }
    @a_2
    @c_2("releasedate")
    public String releasedate;

    public String getReleaseplace() {
        return releaseplace;
    }

    public void setReleaseplace(String releaseplace) {
        this.releaseplace = releaseplace;
    }
    @a_2
    @c_2("releaseplace")
    public String releaseplace;

    public String getUimpic() {
        return uimpic;
    }

    public void setUimpic(String uimpic) {
        this.uimpic = uimpic;
    }

    @a_2
    @c_2("uimpic")
    public String uimpic;
}
