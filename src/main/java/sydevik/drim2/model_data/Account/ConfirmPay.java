/*
 * Serializable carrier for the values of one payment confirmation: titles, names, amounts and
 * their text forms, status codes, image references, and nested offer, settings and price objects.
 * It has no behaviour beyond getters and setters, so every rule about how these values relate
 * lives with the callers that fill it.
 */
package sydevik.drim2.model_data.Account;

import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;

import java.io.Serializable;

/**
 * Java serialization walks every non-transient field, so any SettingPageOld, OffersBound or
 * PriceDetails object stored here must itself be Serializable, or writing a ConfirmPay throws
 * NotSerializableException. No serialVersionUID is declared, so one is computed from the class
 * shape, and adding or removing a field makes copies serialized earlier unreadable.
 */
public class ConfirmPay implements Serializable,IReport {
    private  String SubTitle;
    private  String Title;
    private  String Name;
    private  String UserLogName;
    private  String ExtraName;//اسم اضافة الى الاسم
    private  String Note;
    /**
     * Amount_Extra, Amount and FinalAmount are independent doubles. Nothing here computes
     * FinalAmount from the others, so whoever builds the object must set each one.
     */
    private  double Amount_Extra;
    /**
     * The label and word strings are stored next to the numbers and do not change when the numbers
     * change.
     */
    private  String AmountLbl;
    private  double Amount;
    private  double FinalAmount;
    private  String FinalAmountLbl;
    private  String AmountWord;
    private String FinalAmountWord;
    private  double Count;
    private  double Price_Old;
    /**
     * Recode and Redesc are plain status fields; when unset, Recode reads 0 and Redesc reads null.
     */
    private int Recode;
    private String Redesc;
    /**
     * Exposed through isCancel and setCancel, so bean-style reflection sees the property as cancel
     * rather than IsCancel.
     */
    private boolean IsCancel;
    private boolean SaveInAccount;// حفظ العملية في الحساب
    private boolean IsUniteLbl;//توحيد الاسم
    private int Image;//الشعار
    private  String Img_Url;//الشعار
    private  String Number;
    /**
     * Values not in the list below are not rejected, and an unset Type reads 0.
     */
    private  int Type;
    /* 5 : counterwan
    *  6 : google play
    * 7 : YmBound
    * */
    private  String Offer_Id;
    private int ImagePerson;//صورة الاشخاص المحولين لهم في حقل الملاحظة
    /**
     * An unset Flage reads 0, which the list beside it gives as a state of its own, so any other
     * state has to be set explicitly.
     */
    private  int Flage;// -1 مشاركة / 0: غير مكتمل،//1 : مكتمل بنجاح // 2: مكتمل بانتظار تسليم المنتج // 3: قيد المعالجة على النظام //4 : غير مكتمل بانتظار الدفع
    private  double InsertAmount;// يتم قبوله عند شراء او ارسال مبالغ كوبونات وبطاقات الهدايا التي يمكن ادخال المبلغ
    /**
     * Only a flag; InsertAmount is stored and returned whatever this holds.
     */
    private boolean showInsertAmount;
    private boolean showMultipleSelected;// حقل خاص يتم اظاهر القوائم للاختيار منها
    private SettingPageOld settingPageOld;
    private String NameOperateor;// الاسم الوكيل
    private OffersBound Offer;
    private int Company;

    private String YmBoundAcType;//فقط خاصة بعمليات التحويل ومرتبط بحقل الاخرى
    private String price_note;//معلومة خاصة ب بطاقات جوجل
    private int price_online;//معلومة خاصة ب بطاقات جوجل
    private int price_type;//معلومة خاصة ب بطاقات جوجل
    /**
     * May stay null; no getter here supplies a default.
     */
    private PriceDetails priceDetails;
    public ConfirmPay() {

    }
    /**
     * Type code returned through IReport; CompanyInfo returns 4.
     */
    @Override
    public  int NameClass  (){
        return 0;
    }

    public  String getPrice_note() {
        return price_note;
    }

    public  void setPrice_note(String price_note) {
        this.price_note = price_note;
    }

    public  int getPrice_online() {
        return price_online;
    }

    public  void setPrice_online(int price_online) {
        this.price_online = price_online;
    }

    public  int getPrice_type() {
        return price_type;
    }

    public  void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getOffer_Id() {
        return Offer_Id;
    }

    public void setOffer_Id(String offer_Id) {
        this.Offer_Id = offer_Id;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.SubTitle = subTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }




    public double getAmount_Extra() {
        return Amount_Extra;
    }

    public String getUserLogName () {
        return UserLogName;
    }
    public void setUserLogName(String userLogName) {
        this.UserLogName = userLogName;
    }

    public void setAmount_Extra(double amount_Extra) {
        this.Amount_Extra = amount_Extra;
    }

    public String getExtraName() {
        return ExtraName;
    }

    public void setExtraName(String extraName) {
        this.ExtraName = extraName;
    }

    public String getAmountLbl() {
        return AmountLbl;
    }

    public void setAmountLbl(String amountLbl) {
        this.AmountLbl = amountLbl;
    }

    public String getFinalAmountLbl() {
        return FinalAmountLbl;
    }

    public void setFinalAmountLbl(String finalAmountLbl) {
        this.FinalAmountLbl = finalAmountLbl;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        this.Note = note;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public double getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(double amount) {
        this.FinalAmount = amount;
    }

    public int getRecode() {
        return Recode;
    }

    public void setRecode(int recode) {
        this.Recode = recode;
    }

    public String getRedesc() {
        return Redesc;
    }

    public void setRedesc(String redesc) {
        this.Redesc = redesc;
    }

    public boolean isCancel() {
        return IsCancel;
    }

    public void setCancel(boolean cancel) {
        this.IsCancel = cancel;
    }

    public String getAmountWord() {
        return AmountWord;
    }

    public void setAmountWord(String amountWord) {
        this.AmountWord = amountWord;
    }

    public String getFinalAmountWord() {
        return FinalAmountWord;
    }

    public void setFinalAmountWord(String finalAmountWord) {
        this.FinalAmountWord = finalAmountWord;
    }
    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        this.Count = count;
    }

    public boolean isSaveInAccount() {
        return SaveInAccount;
    }

    public void setSaveInAccount(boolean saveInAccount) {
        this.SaveInAccount = saveInAccount;
    }

    public boolean isUniteLbl() {
        return IsUniteLbl;
    }

    public void setUniteLbl(boolean uniteLbl) {
        this.IsUniteLbl = uniteLbl;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        this.Image = image;
    }

    public String getImg_Url() {
        return Img_Url;
    }

    public void setImg_Url(String img_Url) {
        this.Img_Url = img_Url;
    }

    public int getImagePerson() {
        return ImagePerson;
    }

    public void setImagePerson(int imagePerson) {
        this.ImagePerson = imagePerson;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public double getInsertAmount() {
        return InsertAmount;
    }

    public void setInsertAmount(double insertAmount) {
        this.InsertAmount = insertAmount;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        this.Number = number;
    }

    public boolean isShowInsertAmount() {
        return showInsertAmount;
    }

    public void setShowInsertAmount(boolean showInsertAmount) {
        this.showInsertAmount = showInsertAmount;
    }

    public SettingPageOld getSettingPageOld() {
        return settingPageOld;
    }

    public void setSettingPageOld(SettingPageOld settingPageOld) {
        this.settingPageOld = settingPageOld;
    }

    public int getFlage() {
        return Flage;
    }

    public void setFlage(int flage) {
        this.Flage = flage;
    }

    public String getNameOperateor() {
        return NameOperateor;
    }

    public void setNameOperateor(String nameOperateor) {
        this.NameOperateor = nameOperateor;
    }


    public OffersBound getOffer() {
        return Offer;
    }

    public void setOffer(OffersBound offer) {
        this.Offer = offer;
    }

    public int getCompany() {
        return Company;
    }

    public void setCompany(int company) {
        this.Company = company;
    }

    public String getYmBoundAcType() {
        return YmBoundAcType;
    }

    public void setYmBoundAcType(String ymBoundAcType) {
        this.YmBoundAcType = ymBoundAcType;
    }

    public double getPrice_Old() {
        return Price_Old;
    }

    public void setPrice_Old(double price_Old) {
        this.Price_Old = price_Old;
    }
    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }
    public boolean isShowMultipleSelected() {
        return showMultipleSelected;
    }

    public void setShowMultipleSelected(boolean showMultipleSelected) {
        this.showMultipleSelected = showMultipleSelected;
    }
}
