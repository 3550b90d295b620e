/*
 * Gson-mapped company profile record that also refreshes that profile from the server and caches
 * two icon images on disk. ManageCompanyData builds a fixed OfferReq and calls GetCompany.
 * GetCompany fetches city data, replaces the DB_CompanyInfo rows with the company record carried
 * in it and, on a successful insert, hands that record to GetImageAndSave. GetImageAndSave builds
 * each icon URL with Geturl, fetches the bytes with DownloadFile, clears older copies with
 * delFile, writes the new file with SaveFile under a name from GetName, and stores its absolute
 * path in SessionPrefs under ICON_LIGHT or ICON_DARK. The network call is a blocking Retrofit
 * execute, so the whole chain has to run off the main thread.
 */
package sydevik.drim2.model_data.Account;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.api.ApiClient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.SaveFile;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import app.helper.UrlHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;
import app.helper.AppHelper;

import app.device.PermissionHelper;

import imagepicker.StorageHelper;

/**
 * Each instance is both the data record and the worker for the refresh methods, and getInstance
 * simply returns a new empty one. No state is shared between calls except through the database and
 * SessionPrefs.
 */
public class CompanyInfo implements IReport {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("descriptions")
    public String descriptions;
    @Expose
    @SerializedName("nameone")
    public String nameone;
    @Expose
    @SerializedName("imgurl")
    public String imgurl;
    @Expose
    @SerializedName("imgurltwo")
    public String imgurltwo;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("nametwo")
    public String nametwo;
    @Expose
    @SerializedName("descriptionsen")
    public String descriptionsen;
    @Expose
    @SerializedName("nameoneen")
    public String nameoneen;
    @Expose
    @SerializedName("addressen")
    public String addressen;
    @Expose
    @SerializedName("nametwoen")
    public String nametwoen;
    @Expose
    @SerializedName("facebookurl")
    public String facebookurl;
    @Expose
    @SerializedName("twitterurl")
    public String twitterurl;
    @Expose
    @SerializedName("instagramurl")
    public String instagramurl;
    @Expose
    @SerializedName("notecomp")
    public String NoteComp;
    @Expose
    @SerializedName("phonecomplaints")
    public String phonecomplaints;//واتساب نصائح وشكاوي

    public String imageone;
    public String imagetwo;
    @Expose
    @SerializedName("phonedeposit")
    public String phonedeposit;//هاتف نقاط البيع

    public CompanyInfo() {

    }

    public static CompanyInfo getInstance() {
        return new CompanyInfo();
    }

    /**
     * Type code returned through IReport; ConfirmPay returns 0 for the same method.
     */
    @Override
    public int NameClass() {
        return 4;
    }

    private void writeToFile(String data, Context context) {
        try {
            String fileName = "Offer_bound_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime())
                    + ".txt";
            File folder = AppHelper.getInternalFolder(Constants.iconFolderName);
            String filePath = new File(folder + "/" + fileName).getAbsolutePath();
            OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(filePath, Context.MODE_PRIVATE));
            writer.write(data);
            writer.close();
        } catch (IOException e) {
            e.getMessage();
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Performs a blocking GET with Retrofit's execute, so a call on the Android main thread raises
     * NetworkOnMainThreadException, which the catch turns into recod -1. Recod 1 means a
     * successful response with a body, whose bytes and Content-Type header are copied. Recod 0
     * means an HTTP error or a null body.
     */
    public SaveFile DownloadFile(String url) {
        SaveFile saveFile = new SaveFile();
        try {

            Call<ResponseBody> call1 = ApiClient.getApi().getPageByUrl(url);
            Response<ResponseBody> resultRecord = call1.execute();
            if (resultRecord.isSuccessful() && resultRecord.body() != null) {
                saveFile.setRecod(1);
                // bytes() reads the whole response into memory and consumes the body, so it can be
                // read only once.
                saveFile.setFileb(resultRecord.body().bytes());
                saveFile.setContent_type(resultRecord.headers().get("Content-Type"));

            } else {
                saveFile.setRecod(0);
            }
        } catch (Exception e) {
            saveFile.setRecod(-1);
        }
        return saveFile;
    }

    /**
     * Returns the DB_CompanyInfo insert result, 0 when the city request's recode is not 1, and -1
     * on any exception. Worked case: recode 1 and a first insert returning 0 lead to deleteTable
     * and a second insert. Only a positive result from either attempt triggers the icon download.
     */
    public long GetCompany(OfferReq offerReq, boolean isAllCity, SessionPrefs prefs) {
        CityInfo city = CityInfo.getInstance();
        long resulte = 0;
        DB_CompanyInfo dbCompany = DB_CompanyInfo.getInstance();

        try {
            HelpPropTwo<CityInfo> propTwo = city.GetAllCity(offerReq);
            if (propTwo.getRecode() == 1) {
                List<CompanyInfo> lstCompanyInfo = dbCompany.getCompanyInfo("", null);
                String imgCopanyurl = "";
                String imgCopanyurlTwo = "";
                if (lstCompanyInfo != null && lstCompanyInfo.size() > 0) {
                    imgCopanyurl = lstCompanyInfo.get(0).getImgurl();
                    imgCopanyurlTwo = lstCompanyInfo.get(0).getImgurltwo();
                }

                // deleteData runs before the first insert, and deleteTable runs only before the
                // single retry.
                dbCompany.deleteData();
                resulte = dbCompany.insertCompanyInfo(propTwo.getData().getCompanyinfo());
                if (resulte <= 0) {
                    dbCompany.deleteTable();
                    resulte = dbCompany.insertCompanyInfo(propTwo.getData().getCompanyinfo());
                }
                if (resulte > 0)
                    GetImageAndSave(propTwo.getData().getCompanyinfo(), isAllCity, prefs);
            }
        } catch (Exception ex) {
            resulte = -1;
        }
        return resulte;
    }

    /**
     * When info is null the record is read from the database instead, and element 0 is used; an
     * empty list makes get(0) throw, the outer catch swallows it, and nothing is downloaded. The
     * light and dark icons are handled independently. A failed download or save for one leaves its
     * preference and files as they were and does not stop the other.
     */
    public void GetImageAndSave(CompanyInfo info, boolean isAllCity, SessionPrefs prefs) {
        List<CompanyInfo> lstCompanyInfo = new ArrayList<CompanyInfo>();
        // The previously stored paths are captured before any save, so they still point at the old
        // files when those are deleted below.
        String IconLight = prefs.getStringValue("ICON_LIGHT");
        String IconDark = prefs.getStringValue("ICON_DARK");
        try {
            if (info != null) {
                lstCompanyInfo.add(info);
            } else {
                DB_CompanyInfo dbCompany = DB_CompanyInfo.getInstance();
                lstCompanyInfo = dbCompany.getCompanyInfo("", null);
            }
            // Skip when the stored icons already match, unless a refresh is forced
            if (isAllCity || (!IconLight.equals(lstCompanyInfo.get(0).getImgurl()) || !IconDark.equals(lstCompanyInfo.get(0).getImgurltwo()) ) ) {
                String urlLight = Geturl(lstCompanyInfo.get(0).getImgurl());
                String urltwo = Geturl(lstCompanyInfo.get(0).getImgurltwo());
                SaveFile saveFile = this.DownloadFile(urlLight);

                if (saveFile.getRecod() == 1) {
                    // delFile matches any file name that contains icon_light, and the name GetName
                    // builds for the new file contains it too, so running the cleanup after
                    // SaveFile could match the fresh file as well.
                    delFile("icon_light", Constants.iconFolderName);
                    saveFile = this.SaveFile(GetName(urlLight, "icon_light"), saveFile.getFileb());
                    if (saveFile.getRecod() == 1) {
                        String tempPath = saveFile.getFile().getAbsolutePath();
                        String filePath = saveFile.getFile().getPath();
                        // The absolute path is stored, and the next run treats it as the old file
                        // to delete.
                        prefs.saveString("ICON_LIGHT", tempPath);
                        //Delete File
                        try {
                            // -1 marks that there is no previous file. The old file is deleted
                            // only when it is a regular file at a different path from the one just
                            // written.
                            if (!IconLight.equals("-1") && !IconLight.equals(tempPath)) {
                                File file = new File(IconLight);
                                boolean exists = file.isFile();
                                if (exists) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // The same sequence repeats for the second icon, with its own prefix and
                // preference key.
                SaveFile saveFileTemp = this.DownloadFile(urltwo);
                if (saveFileTemp.getRecod() == 1) {
                    delFile("icon_dark", Constants.iconFolderName);
                    saveFileTemp = this.SaveFile(GetName(urltwo, "icon_dark"), saveFileTemp.getFileb());
                    if (saveFileTemp.getRecod() == 1) {
                        String tempPath = saveFileTemp.getFile().getAbsolutePath();
                        String filePath = saveFileTemp.getFile().getPath();
                        prefs.saveString("ICON_DARK", tempPath);
                        //Delete File
                        try {
                            if (!IconDark.equals("-1") && !IconDark.equals(tempPath)) {
                                File file = new File(IconDark);
                                boolean exists = file.isFile();
                                if (exists) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds prefix_yyyyMMdd_HHmmss.ext from the extension of the URL's last path segment,
     * lowercased. Example: prefix icon_dark and a URL ending in /logo.PNG give
     * icon_dark_<timestamp>.png. An extension other than png, apk, jpg or jpeg, or a null URL,
     * yields an empty string. With no dot in the segment, lastIndexOf returns -1 and the whole
     * segment becomes the extension.
     */
    public String GetName(String url, String prefix) {
        String name = "";
        String userOffline = prefix;
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Calendar cal = Calendar.getInstance();
        try {
            String baseName = userOffline + "_" + dateFormat.format(cal.getTime());
            String[] temp = url.split("/");
            int index = temp[temp.length - 1].lastIndexOf('.');
            String ext = temp[temp.length - 1].substring((index + 1)).toLowerCase();
            if (ext.equals("png") || ext.equals("apk") || ext.equals("jpg") || ext.equals("jpeg")) {
                name = baseName + "." + ext;
            }
        } catch (Exception ex) {

        }
        return name;
    }

    /**
     * Passes the link through AppHelper.stripLeadingSlash and appends the result to UrlHelper's
     * base URL; any exception leaves an empty string.
     */
    public String Geturl(String link) {
        String url = "";
        try {
            String link2 = AppHelper.stripLeadingSlash(link);
            UrlHelper urls = UrlHelper.getInstance();
            url = urls.getBaseUrl() + link2;
        } catch (Exception ex) {
        }
        return url;
    }

    /**
     * Always passes isAllCity as false, so icons are fetched only when the stored ICON_LIGHT or
     * ICON_DARK value differs from the record's imgurl or imgurltwo. companyChange is saved only
     * after a positive GetCompany result and a non-null userInfoMessage. The return value is
     * GetCompany's, or 0 if anything before it throws.
     */
    public long ManageCompanyData(Context context, UserInfoMessage userInfoMessage, int companyChange)
    {
        long resulte = 0;
        try {
            SessionPrefs prefs = new SessionPrefs(context);
            Intent intent = new Intent();
            OfferReq offerReq = new OfferReq();
            offerReq.setCompany(8);
            offerReq.setAc(2);
            offerReq.setAc_type(4);
            boolean isAllCity = false;
            resulte = this.GetCompany(offerReq, isAllCity,prefs);
            if (resulte > 0) {
                if (userInfoMessage != null) {
                    prefs.saveInt("companyChange", userInfoMessage.getCompany_change());
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", " EX : OffersBound : ManageOffers Start : " + ex.getMessage());
        }
        return resulte;
    }

    /**
     * Writes the bytes into the icon folder from AppHelper.getInternalFolder and replaces any file
     * of the same name. Without storage permission it returns a new SaveFile with nothing set.
     */
    public SaveFile SaveFile(String fileName, byte[] stream) {
        SaveFile saveFile = new SaveFile();
        FileOutputStream fos = null;
        try {
            if (!PermissionHelper.hasStoragePermission()) {
                return saveFile;
            }
            File folder = AppHelper.getInternalFolder(Constants.iconFolderName);
            String filePath = folder + "/" + fileName;
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            fos.write(stream);
            saveFile.setRecod(1);
            saveFile.setFile(file);
        } catch (Exception ex) {
            saveFile.setRecod(0);
            saveFile.setRedesc(ex.getMessage());
        } finally {
            // A close failure only records its message in redesc and leaves recod as it was, so a
            // write reported as 1 can still carry a close error.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                saveFile.setRedesc(e.getMessage());
                e.printStackTrace();
            }
        }
        return saveFile;
    }

    /**
     * Deletes every regular file directly inside the download directory's dirnameTemp folder whose
     * name contains fileName as a substring; subfolders are not entered. A file that cannot be
     * deleted right away is queued with deleteOnExit, which acts only when the VM terminates
     * normally.
     */
    public void delFile(String fileName, String dirnameTemp) {
        try {
            StorageHelper fileHelper = StorageHelper.getInstance();
            File folder = new File(fileHelper.getDownloadDirPath(), dirnameTemp);
            AppHelper.logMessage("Ok", " PriceService : delFile : " + folder.getAbsolutePath());
            if (folder.exists()) {
                if (folder.isDirectory()) {
                    String[] children = folder.list();
                    if (children != null && children.length != 0) {
                        for (int i = 0; i < children.length; i++) {
                            File f = new File(folder, children[i]);
                            if (f.isFile()) {
                                String NameFile = f.getName();
                                if (NameFile.contains(fileName)) {
                                    if (!f.delete()) {
                                        f.deleteOnExit();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : PriceService : delFile : " + ex.getMessage());
        }

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getNameone() {
        return nameone;
    }

    public void setNameone(String nameone) {
        this.nameone = nameone;
    }

    public String getPhone() {
        return phone;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurltwo() {
        return imgurltwo;
    }

    public void setImgurltwo(String imgurltwo) {
        this.imgurltwo = imgurltwo;
    }

    public void setPhone(String offerName) {
        this.phone = offerName;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNametwo() {
        return nametwo;
    }

    public void setNametwo(String nametwo) {
        this.nametwo = nametwo;
    }

    public String getDescriptionsen() {
        return descriptionsen;
    }

    public void setDescriptionsen(String descriptionsen) {
        this.descriptionsen = descriptionsen;
    }

    public String getNameoneen() {
        return nameoneen;
    }

    public void setNameoneen(String nameoneen) {
        this.nameoneen = nameoneen;
    }

    public String getAddressen() {
        return addressen;
    }

    public void setAddressen(String addressen) {
        this.addressen = addressen;
    }

    public String getNametwoen() {
        return nametwoen;
    }

    public void setNametwoen(String nametwoen) {
        this.nametwoen = nametwoen;
    }

    public String getFacebookurl() {
        return facebookurl;
    }

    public void setFacebookurl(String facebookurl) {
        this.facebookurl = facebookurl;
    }

    public String getTwitterurl() {
        return twitterurl;
    }

    public void setTwitterurl(String twitterurl) {
        this.twitterurl = twitterurl;
    }

    public String getInstagramurl() {
        return instagramurl;
    }

    public void setInstagramurl(String instagramurl) {
        this.instagramurl = instagramurl;
    }

    public String getNoteComp() {
        return NoteComp;
    }

    public void setNoteComp(String noteComp) {
        NoteComp = noteComp;
    }


    public String getPhonecomplaints() {
        return phonecomplaints;
    }

    public void setPhonecomplaints(String phonecomplaints) {
        this.phonecomplaints = phonecomplaints;
    }

    public String getImageone() {
        return imageone;
    }

    public void setImageone(String imageone) {
        this.imageone = imageone;
    }

    public String getImagetwo() {
        return imagetwo;
    }

    public void setImagetwo(String imagetwo) {
        this.imagetwo = imagetwo;
    }


    public String getPhonedeposit() {
        return phonedeposit;
    }

    public void setPhonedeposit(String phonedeposit) {
        this.phonedeposit = phonedeposit;
    }


}
