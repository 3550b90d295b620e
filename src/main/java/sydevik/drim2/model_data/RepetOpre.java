/*
 * Maps one large, flat JSON record onto public fields, nearly all strings, with Gson reading each
 * key named in @SerializedName. Each field also has a plain getter and setter that only read or
 * write it, so callers may use either path. Values are kept as the text received, and nothing here
 * parses, trims or checks a date, amount or id. The class is Serializable, and every field is a
 * String or an int, so Java serialization can write all of them.
 */
package sydevik.drim2.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * When a key is missing, Gson leaves its field null, or 0 for the int fields. By default Gson also
 * leaves null fields out when writing JSON, so a round trip drops any key that was never set.
 */
public class RepetOpre implements Serializable {
    @Expose
    @SerializedName("opnote")
    public String opnote;
    @Expose
    @SerializedName("opfathername")
    public String opfathername;
    @Expose
    @SerializedName("opcontract")
    public String opcontract;
    @Expose
    @SerializedName("opdateend")
    public String opdateend;
    @Expose
    @SerializedName("opextraamount")
    public String opextraamount;
    @Expose
    @SerializedName("opbrithdate")
    public String opbrithdate;
    @Expose
    @SerializedName("agentname")
    public String agentname;
    @Expose
    @SerializedName("payopmassage")
    public String payopmassage;
    /**
     * useridf, userids and userid are three separate keys. Each field is filled only from its own
     * key, so one never stands in for another when its key is absent.
     */
    @Expose
    @SerializedName("useridf")
    public String useridf;
    @Expose
    @SerializedName("opid")
    public String opid;
    @Expose
    @SerializedName("opgrandneme")
    public String opgrandneme;
    @Expose
    @SerializedName("opdate")
    public String opdate;
    @Expose
    @SerializedName("opnationality")
    public String opnationality;
    /**
     * optypeidp and optypeid are separate keys under separate fields, like the other
     * near-identical names here.
     */
    @Expose
    @SerializedName("optypeidp")
    public String optypeidp;
    @Expose
    @SerializedName("opplace")
    public String opplace;
    /**
     * recode and redesc use the same keys as in OPQuerys, so one JSON reply fills these two fields
     * in either class.
     */
    @Expose
    @SerializedName("recode")
    public String recode;
    @Expose
    @SerializedName("opdatef")
    public String opdatef;
    @Expose
    @SerializedName("userids")
    public String userids;
    @Expose
    @SerializedName("opaddress")
    public String opaddress;
    @Expose
    @SerializedName("opresponseid")
    public String opresponseid;
    @Expose
    @SerializedName("payopcode")
    public String payopcode;
    @Expose
    @SerializedName("opbrithplace")
    public String opbrithplace;
    @Expose
    @SerializedName("opdatehold")
    public String opdatehold;
    @Expose
    @SerializedName("opdaterelease")
    public String opdaterelease;
    @Expose
    @SerializedName("opidtype")
    public String opidtype;
    @Expose
    @SerializedName("opidnum")
    public String opidnum;
    /**
     * optranstyped, optranstype and optranstypeup are read from three distinct keys, and none of
     * them falls back on another.
     */
    @Expose
    @SerializedName("optranstyped")
    public String optranstyped;
    @Expose
    @SerializedName("optypeid")
    public String optypeid;
    @Expose
    @SerializedName("optransid")
    public String optransid;
    @Expose
    @SerializedName("opboundamount")
    public String opboundamount;
    @Expose
    @SerializedName("opreleaseplace")
    public String opreleaseplace;
    @Expose
    @SerializedName("redesc")
    public String redesc;
    @Expose
    @SerializedName("opreleasedate")
    public String opreleasedate;
    @Expose
    @SerializedName("opcatID")
    public String opcatID;
    @Expose
    @SerializedName("oppaysubname")
    public String oppaysubname;
    /**
     * Id_Offer_Id is an int under its own mixed-case key, while offer_id below is a String under a
     * different key. If the Id_Offer_Id value cannot be read as a number, Gson throws
     * JsonSyntaxException and the whole parse fails.
     */
    @Expose
    @SerializedName("Id_Offer_Id")
    public int Id_Offer_Id;
    @Expose
    @SerializedName("opisloan")
    public String opisloan;
    @Expose
    @SerializedName("offer_id")
    public String offer_id;
    @Expose
    @SerializedName("uimcon")
    public String uimcon;
    public int ac_flag;
    @Expose
    @SerializedName("contractpic")
    public String contractpic;
    @Expose
    @SerializedName("opuim")
    public String opuim;
    @Expose
    @SerializedName("opresponsedesc")
    public String opresponsedesc;
    @Expose
    @SerializedName("oppaymainid")
    public String oppaymainid;
    @Expose
    @SerializedName("uimpic")
    public String uimpic;
    @Expose
    @SerializedName("opservicetype")
    public String opservicetype;
    @Expose
    @SerializedName("oppaynum")
    public String oppaynum;
    @Expose
    @SerializedName("opnickname")
    public String opnickname;
    @Expose
    @SerializedName("oppaytype")
    public String oppaytype;
    @Expose
    @SerializedName("optranstypeup")
    public String optranstypeup;
    @Expose
    @SerializedName("oppayamount")
    public String oppayamount;
    @Expose
    @SerializedName("optranstype")
    public String optranstype;
    @Expose
    @SerializedName("opfristname")
    public String opfristname;
    @Expose
    @SerializedName("userid")
    public String userid;
    /**
     * gender is parsed as an int, so a JSON value that is not numeric fails the whole record, not
     * just this field. A missing key leaves 0.
     */
    @Expose
    @SerializedName("gender")
    public int gender;
    @Expose
    @SerializedName("personalid")
    public String personalid;

    /**
     * The getters below return the fields as stored, with no defaults, so a String getter gives
     * null for any key the input lacked.
     */
    public int getAc_flag() {
        return ac_flag;
    }
    public String getAgentname() {
        return agentname;
    }
    public String getContractpic() {
        return contractpic;
    }
    public int getGender() {
        return gender;
    }
    public int getId_Offer_Id() {
        return Id_Offer_Id;
    }
    public String getOffer_id() {
        return offer_id;
    }
    public String getOpaddress() {
        return opaddress;
    }
    public String getOpboundamount() {
        return opboundamount;
    }
    public String getOpbrithdate() {
        return opbrithdate;
    }
    public String getOpbrithplace() {
        return opbrithplace;
    }
    public String getOpcatID() {
        return opcatID;
    }
    public String getOpcontract() {
        return opcontract;
    }
    public String getOpdate() {
        return opdate;
    }
    public String getOpdateend() {
        return opdateend;
    }
    public String getOpdatef() {
        return opdatef;
    }
    public String getOpdatehold() {
        return opdatehold;
    }
    public String getOpdaterelease() {
        return opdaterelease;
    }
    public String getOpextraamount() {
        return opextraamount;
    }
    public String getOpfathername() {
        return opfathername;
    }
    public String getOpfristname() {
        return opfristname;
    }
    public String getOpgrandneme() {
        return opgrandneme;
    }
    public String getOpid() {
        return opid;
    }
    public String getOpidnum() {
        return opidnum;
    }
    public String getOpidtype() {
        return opidtype;
    }
    public String getOpisloan() {
        return opisloan;
    }
    public String getOpnationality() {
        return opnationality;
    }
    public String getOpnickname() {
        return opnickname;
    }
    public String getOpnote() {
        return opnote;
    }
    public String getOppayamount() {
        return oppayamount;
    }
    public String getOppaymainid() {
        return oppaymainid;
    }
    public String getOppaynum() {
        return oppaynum;
    }
    public String getOppaysubname() {
        return oppaysubname;
    }
    public String getOppaytype() {
        return oppaytype;
    }
    public String getOpplace() {
        return opplace;
    }
    public String getOpreleasedate() {
        return opreleasedate;
    }
    public String getOpreleaseplace() {
        return opreleaseplace;
    }
    /**
     * opresponsecode is declared at the end of the class. Java lets methods use an instance field
     * declared later, and Gson treats it like the others.
     */
    public String getOpresponsecode() {
        return opresponsecode;
    }
    public String getOpresponsedesc() {
        return opresponsedesc;
    }
    public String getOpresponseid() {
        return opresponseid;
    }
    public String getOpservicetype() {
        return opservicetype;
    }
    public String getOptransid() {
        return optransid;
    }
    public String getOptranstype() {
        return optranstype;
    }
    public String getOptranstyped() {
        return optranstyped;
    }
    public String getOptranstypeup() {
        return optranstypeup;
    }
    public String getOptypeid() {
        return optypeid;
    }
    public String getOptypeidp() {
        return optypeidp;
    }
    public String getOpuim() {
        return opuim;
    }
    public String getPayopcode() {
        return payopcode;
    }
    public String getPayopmassage() {
        return payopmassage;
    }
    public String getPersonalid() {
        return personalid;
    }
    public String getRecode() {
        return recode;
    }
    public String getRedesc() {
        return redesc;
    }
    public String getUimcon() {
        return uimcon;
    }
    public String getUimpic() {
        return uimpic;
    }
    public String getUserid() {
        return userid;
    }
    public String getUseridf() {
        return useridf;
    }
    public String getUserids() {
        return userids;
    }
    /**
     * Each setter stores its argument unchanged, null included, so a value set here is written out
     * by Gson or Java serialization exactly as given.
     */
    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }
    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }
    public void setContractpic(String contractpic) {
        this.contractpic = contractpic;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    /**
     * The parameter starts with a lowercase letter, so the bare name on the left resolves to the
     * field Id_Offer_Id without needing this.
     */
    public void setId_Offer_Id(int id_Offer_Id) {
        Id_Offer_Id = id_Offer_Id;
    }
    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }
    public void setOpaddress(String opaddress) {
        this.opaddress = opaddress;
    }
    public void setOpboundamount(String opboundamount) {
        this.opboundamount = opboundamount;
    }
    public void setOpbrithdate(String opbrithdate) {
        this.opbrithdate = opbrithdate;
    }
    public void setOpbrithplace(String opbrithplace) {
        this.opbrithplace = opbrithplace;
    }
    public void setOpcatID(String opcatID) {
        this.opcatID = opcatID;
    }
    public void setOpcontract(String opcontract) {
        this.opcontract = opcontract;
    }
    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }
    public void setOpdateend(String opdateend) {
        this.opdateend = opdateend;
    }
    public void setOpdatef(String opdatef) {
        this.opdatef = opdatef;
    }
    public void setOpdatehold(String opdatehold) {
        this.opdatehold = opdatehold;
    }
    public void setOpdaterelease(String opdaterelease) {
        this.opdaterelease = opdaterelease;
    }
    public void setOpextraamount(String opextraamount) {
        this.opextraamount = opextraamount;
    }
    public void setOpfathername(String opfathername) {
        this.opfathername = opfathername;
    }
    public void setOpfristname(String opfristname) {
        this.opfristname = opfristname;
    }
    public void setOpgrandneme(String opgrandneme) {
        this.opgrandneme = opgrandneme;
    }
    public void setOpid(String opid) {
        this.opid = opid;
    }
    public void setOpidnum(String opidnum) {
        this.opidnum = opidnum;
    }
    public void setOpidtype(String opidtype) {
        this.opidtype = opidtype;
    }
    public void setOpisloan(String opisloan) {
        this.opisloan = opisloan;
    }
    public void setOpnationality(String opnationality) {
        this.opnationality = opnationality;
    }
    public void setOpnickname(String opnickname) {
        this.opnickname = opnickname;
    }
    public void setOpnote(String opnote) {
        this.opnote = opnote;
    }
    public void setOppayamount(String oppayamount) {
        this.oppayamount = oppayamount;
    }
    public void setOppaymainid(String oppaymainid) {
        this.oppaymainid = oppaymainid;
    }
    public void setOppaynum(String oppaynum) {
        this.oppaynum = oppaynum;
    }
    public void setOppaysubname(String oppaysubname) {
        this.oppaysubname = oppaysubname;
    }
    public void setOppaytype(String oppaytype) {
        this.oppaytype = oppaytype;
    }
    public void setOpplace(String opplace) {
        this.opplace = opplace;
    }
    public void setOpreleasedate(String opreleasedate) {
        this.opreleasedate = opreleasedate;
    }
    public void setOpreleaseplace(String opreleaseplace) {
        this.opreleaseplace = opreleaseplace;
    }
    /**
     * Like every other setter, this one does nothing beyond assigning the field, so no related
     * field such as opresponseid or opresponsedesc changes with it.
     */
    public void setOpresponsecode(String opresponsecode) {
        this.opresponsecode = opresponsecode;
    }
    public void setOpresponsedesc(String opresponsedesc) {
        this.opresponsedesc = opresponsedesc;
    }
    public void setOpresponseid(String opresponseid) {
        this.opresponseid = opresponseid;
    }
    public void setOpservicetype(String opservicetype) {
        this.opservicetype = opservicetype;
    }
    public void setOptransid(String optransid) {
        this.optransid = optransid;
    }
    public void setOptranstype(String optranstype) {
        this.optranstype = optranstype;
    }
    public void setOptranstyped(String optranstyped) {
        this.optranstyped = optranstyped;
    }
    public void setOptranstypeup(String optranstypeup) {
        this.optranstypeup = optranstypeup;
    }
    public void setOptypeid(String optypeid) {
        this.optypeid = optypeid;
    }
    public void setOptypeidp(String optypeidp) {
        this.optypeidp = optypeidp;
    }
    public void setOpuim(String opuim) {
        this.opuim = opuim;
    }
    public void setPayopcode(String payopcode) {
        this.payopcode = payopcode;
    }
    public void setPayopmassage(String payopmassage) {
        this.payopmassage = payopmassage;
    }
    public void setPersonalid(String personalid) {
        this.personalid = personalid;
    }
    public void setRecode(String recode) {
        this.recode = recode;
    }
    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }
    public void setUimcon(String uimcon) {
        this.uimcon = uimcon;
    }
    public void setUimpic(String uimpic) {
        this.uimpic = uimpic;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setUseridf(String useridf) {
        this.useridf = useridf;
    }
    public void setUserids(String userids) {
        this.userids = userids;
    }


    /**
     * This field is mapped the same way as those above, under its own key, and is kept apart from
     * opresponseid and opresponsedesc.
     */
    @Expose
    @SerializedName("opresponsecode")
    public String opresponsecode;
}
