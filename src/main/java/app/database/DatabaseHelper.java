/*
 * Defines the app's SQLite database "MD_Db" at schema version 2, and builds or migrates its
 * tables. On first open, onCreate asks each model class for its CREATE statement and runs them,
 * then calls PayCode's SaveData with the same db. When the stored version differs, onUpgrade
 * records both versions in SessionPrefs. It then either hands the database to DatabaseUpgrader for
 * an in-place migration, or drops every listed table and reruns onCreate. Both callbacks run
 * inside the transaction that SQLiteOpenHelper opens, and they rethrow failures so that
 * transaction is not committed.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_BalanceforUserAgent;
import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.databases_models.DB_Street;
import sydevik.drim2.databases_models.DB_WorkType;
import sydevik.drim2.databases_models.DB_Zones;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.Transaction.PayCode;

import app.helper.SessionPrefs;
import app.helper.AppHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{

    public DatabaseHelper()
    {
        // The application context comes from App, not from a caller. The version 2 passed here is
        // what SQLiteOpenHelper compares with the version stored in the file to choose between
        // onCreate, onUpgrade or neither.
        super(App.getAppContext(), "MD_Db", null, 2);
    }
    /**
     * Stores the versions of the latest upgrade under DataBaseUpgradeFrom and DataBaseUpgradeTo.
     * Any exception is swallowed, so a preferences failure never aborts onUpgrade.
     */
    public void   saveUpgradeVersions(int OldV ,int newV){


        try {
            SessionPrefs m = new SessionPrefs(App.getAppContext());
            m.saveInt("DataBaseUpgradeFrom",OldV );
            m.saveInt("DataBaseUpgradeTo",newV );

        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // Every failure is logged and rethrown, so the open transaction rolls back and the
        // creation is attempted again on the next open.
        try {
            AppHelper.logDebug("Ok", "onCreate DB start" );


            // Tables are created one by one. If any statement throws, the remaining ones are
            // skipped and the catch below rethrows.
            db.execSQL( PayServices.getInstance().createTable());
            db.execSQL( PriceServices.getInstance().createTable());
            db.execSQL( OffersBound.getInstance().createTable());
            db.execSQL( AppHomeIcon.createTable());
            db.execSQL( User.getInstance().createTable());

            db.execSQL(DB_Sim.getInstance().createTable());
            db.execSQL(Ops.getInstance().createTable());
            db.execSQL(PayCode.getInstance().createTable());
            db.execSQL(SliderHome.createTable());
            db.execSQL(DB_Notify.createTable());

            db.execSQL(DB_CompanyInfo.createTable());
            db.execSQL(DB_BalanceforUserAgent.createTable());

            db.execSQL(DB_City.getInstance().createTable());
            db.execSQL(DB_Zones.getInstance().createTable());
            db.execSQL(DB_Street.getInstance().createTable());
            db.execSQL(DB_WorkType.getInstance().createTable());
            db.execSQL(DB_SettingsApp.getInstance().createTable());

            // Seeding needs the PayCode table created above, so this call must stay after the
            // CREATE statements. It is given db directly because the database is still being
            // opened here.
            PayCode.getInstance().SaveData(db);

            AppHelper.logDebug("Ok", "onCreate DB end" );
        } catch (Exception e) {
            AppHelper.logDebug("Ok", "Ex onCreate DB_Handler : " + e.getMessage());
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
            AppHelper.logDebug("Ok", "onUpgrade DB " );
            AppHelper.logDebug("Ok", "onUpgrade DB oldVersion : " + oldVersion);
            AppHelper.logDebug("Ok", "onUpgrade DB newVersion : " + newVersion);

            // Both versions are saved before any schema change is tried.
            saveUpgradeVersions(oldVersion,newVersion);
            // With this helper at version 2, the usual case is a file at version 1. oldVersion 1
            // and newVersion 2 pass both checks and take the in-place path, which keeps existing
            // data. The pairs 1 to 3 and 2 to 3 are also accepted here.
            if (    (oldVersion==1 || oldVersion==2) &&
                    (newVersion==2 || newVersion==3))
            {
                DatabaseUpgrader.getInstance().upgradeFrom1To2(db);
            }
            else
            {
                // Any other version change rebuilds the whole schema
                db.execSQL("DROP TABLE IF EXISTS PayServices");
                db.execSQL("DROP TABLE IF EXISTS PriceServices");
                db.execSQL("DROP TABLE IF EXISTS OffersBound");
                db.execSQL("DROP TABLE IF EXISTS AppHomeIcon");
                // TBLYMobile_Offers, DB_Config and DB_Bound are dropped here, but onCreate does
                // not recreate them.
                db.execSQL("DROP TABLE IF EXISTS TBLYMobile_Offers");
                db.execSQL("DROP TABLE IF EXISTS TBLNotify");
                db.execSQL("DROP TABLE IF EXISTS CompanyInfo");
                db.execSQL("DROP TABLE IF EXISTS DB_Config");
                db.execSQL("DROP TABLE IF EXISTS DB_Bound");
                db.execSQL("DROP TABLE IF EXISTS DB_BalanceforUserAgent");

                db.execSQL("DROP TABLE IF EXISTS Country");
                db.execSQL("DROP TABLE IF EXISTS city");
                db.execSQL("DROP TABLE IF EXISTS zones");
                db.execSQL("DROP TABLE IF EXISTS street");
                db.execSQL("DROP TABLE IF EXISTS work_type");
                db.execSQL("DROP TABLE IF EXISTS settingsapp");

                 db.execSQL("DROP TABLE IF EXISTS opd_sim");
                db.execSQL("DROP TABLE IF EXISTS ops");
                db.execSQL("DROP TABLE IF EXISTS PayCode");
                db.execSQL("DROP TABLE IF EXISTS SliderHome");

                db.execSQL("DROP TABLE IF EXISTS users");
                // onCreate runs on the same db, inside the same upgrade transaction, so a failure
                // there also rolls back the drops above.
                onCreate(db);
            }

        }
        catch (Exception e)
        {
            // The failure is wrapped and rethrown so that SQLiteOpenHelper does not record the new
            // version, and the upgrade is tried again on the next open.
            AppHelper.logDebug("Ok", "Ex onUpgrade DB_Handler : " + e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
