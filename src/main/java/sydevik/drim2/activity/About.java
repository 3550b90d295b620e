/*
 * Fills the about screen once in onCreate: it shows the first CompanyInfo row, if one exists, and
 * then the installed version name.
 */
package sydevik.drim2.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model_data.Account.CompanyInfo;

/**
 * About / contact screen: the company's name, description, address, phone and e-mail from the
 * local CompanyInfo table, and the app version.
 */
public class About extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // An empty where with null args reads every row, and only the first row is shown; when
        // there are no rows, the company fields keep their layout text.
        List<CompanyInfo> infos = DB_CompanyInfo.getInstance().getCompanyInfo("", null);
        if (infos != null && !infos.isEmpty()) {
            CompanyInfo info = infos.get(0);
            show(R.id.txt_company_name, info.getNameone());
            show(R.id.txt_descriptions, info.getDescriptions());
            show(R.id.txt_address, info.getAddress());
            show(R.id.txt_phone, info.getPhone());
            show(R.id.txt_email, info.getEmail());
        }

        // If the package lookup fails, version stays "" and the screen still shows the app_version
        // string.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // app_version is a format string that takes the version name as its argument.
        show(R.id.txt_version, getString(R.string.app_version, version));
    }

    /**
     * Each id must name a TextView in activity_about, or the cast fails; null text is shown as "".
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }
}
