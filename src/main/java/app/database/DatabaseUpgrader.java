/*
 * Migrates an existing database to the current schema in place, keeping tables that already exist.
 * upgradeFrom1To2 first clears three session strings, drops three obsolete tables, and records
 * which of the current tables exist before it creates anything. It then recreates the company info
 * table and creates each missing table from its model class. Kept tables are patched by adding a
 * column, or, for the agent balance table, by rebuilding it. TableUtils supplies the existence
 * checks and the ALTER statement, all run on the db handed in by the caller.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import sydevik.drim2.databases_models.DB_BalanceforUserAgent;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.Transaction.PayCode;

import app.helper.SessionPrefs;
import app.helper.AppHelper;

/**
 * Clase utileria para hacer actualizaciones en la base de datos
 *
 */
public class DatabaseUpgrader
{

    /**
     * Metodo para hacer la actualizacion de la version 1 a la 2
     *
     * @param db referencia a la base de datos donde se haran las operaciones
     */
    public void upgradeFrom1To2(SQLiteDatabase db)
    {
        try
        {
            // This runs before any table work, so the three session values are cleared even when a
            // later step throws.
            this.clearSession();
            AppHelper.logDebug("Ok", "UpgradeFrom1To2 ");
            TableUtils m=TableUtils.getInstance();
            // onCreate never creates these three tables, so they are removed here together with
            // their data.
            db.execSQL("DROP TABLE IF EXISTS DB_Config");
            db.execSQL("DROP TABLE IF EXISTS DB_Bound");
            db.execSQL("DROP TABLE IF EXISTS TBLYMobile_Offers");

            // Each check returns the number of matching sqlite_master rows: 1 when the table
            // exists, 0 when it does not, and -1 if the query fails. All checks are taken before
            // any CREATE below, so they describe the database as it was.
            int is_table_ops = m.tableExistsIn(db,"ops");
            int is_table_opd_sim = m.tableExistsIn(db,"opd_sim");
            int is_table_PayCode = m.tableExistsIn(db,"PayCode");
            int is_table_OffersBound = m.tableExistsIn(db,"OffersBound");
            int is_table_PayServices = m.tableExistsIn(db,"PayServices");
            int is_table_PriceServices = m.tableExistsIn(db,"PriceServices");
            int is_table_users = m.tableExistsIn(db,"users");
            int is_table_SliderHome = m.tableExistsIn(db,"SliderHome");
            int is_table_AppHomeIcon = m.tableExistsIn(db,"AppHomeIcon");
            int is_table_TBLNotify = m.tableExistsIn(db,"TBLNotify");
            int is_table_DB_BalanceforUserAgent = m.tableExistsIn(db,"DB_BalanceforUserAgent");



            // CompanyInfo is created every time without a check; a leftover table under that name
            // makes this CREATE throw, and the whole upgrade is rolled back.
            db.execSQL("DROP TABLE IF EXISTS TBLCompanyInfo");
            db.execSQL(DB_CompanyInfo.createTable());

            // A result of 0 or -1 both count as missing. SaveData runs only when PayCode has just
            // been created here, never on a kept table.
            if (is_table_PayCode <= 0)
            {
                db.execSQL( PayCode.getInstance().createTable());
                PayCode.getInstance().SaveData(db);
            }
            if (is_table_AppHomeIcon <= 0)
            {

                db.execSQL( AppHomeIcon.createTable());
            }
            if (is_table_ops <= 0)
            {

                db.execSQL(Ops.getInstance().createTable());
            }
            if (is_table_OffersBound <= 0)
            {

                db.execSQL( OffersBound.getInstance().createTable());
            }
            if (is_table_PayServices <= 0)
            {

                db.execSQL( PayServices.getInstance().createTable());
            }
            if (is_table_PriceServices <= 0)
            {

                db.execSQL( PriceServices.getInstance().createTable());
            }
            if (is_table_users <= 0)
            {

                db.execSQL(User.getInstance().createTable());
            }
            if (is_table_SliderHome <= 0)
            {

                db.execSQL(SliderHome.createTable());
            }
            // A kept opd_sim table gets the gender column if it lacks it, and SQLite fills the new
            // column with NULL for existing rows. addColumn reports failure by returning -1
            // instead of throwing, so a failed ALTER does not stop the upgrade.
            if (is_table_opd_sim <= 0)  db.execSQL( DB_Sim.getInstance().createTable());
            else
            {
                boolean isExistFieldGender = m.fieldExists(db,"opd_sim","gender");
                if (!isExistFieldGender) {
                    m.addColumn(db,"opd_sim","gender","INTEGER");
                }
            }
            if (is_table_TBLNotify <= 0)  db.execSQL(DB_Notify.createTable());
            else{
                // TBLNotify follows the same pattern for its ac_kind column. The local name
                // isExistFieldGender is reused, although here it holds the ac_kind result.
                boolean isExistFieldGender = m.fieldExists(db,"TBLNotify","ac_kind");
                if (!isExistFieldGender) {
                    m.addColumn(db,"TBLNotify","ac_kind","INTEGER");
                }


            }
            if (is_table_DB_BalanceforUserAgent <= 0) db.execSQL(DB_BalanceforUserAgent.createTable());

            else
            {
                // Old layout without user_level is rebuilt instead of altered
                boolean isExistFieldGender = m.fieldExists(db,"DB_BalanceforUserAgent","user_level");
                if (!isExistFieldGender) {
                    // Dropping the table discards every row of the old layout, so the recreated
                    // table starts empty.
                    db.execSQL("DROP TABLE IF EXISTS DB_BalanceforUserAgent");
                    db.execSQL( DB_BalanceforUserAgent.createTable());
                    }

            }

        } catch (Exception e) {
            // One failure stops every later step and is passed on to onUpgrade, so the
            // upgrade is not treated as done.
            Log.d("Ok", "EX :  UpgradeFrom1To2  " + e.getMessage());
            throw new RuntimeException(e);
        }
    }
    /**
     * Resets DB_Home, DB_Home_sub and PAGENAME to empty strings. An exception is only logged, so a
     * preferences failure never blocks the migration.
     */
    public void   clearSession(){
        try {
            SessionPrefs m=new SessionPrefs();
            m.saveString("DB_Home","");
            m.saveString("DB_Home_sub","");
            m.saveString("PAGENAME","");

        } catch (Exception e) {
            Log.d("Ok", "EX :  UpgradeFrom1To2 ClearSession : " + e.getMessage());
        }
    }

    /**
     * Returns a fresh object on every call. The class has no fields, so separate instances behave
     * the same.
     */
    public static DatabaseUpgrader getInstance()
    {
        return new DatabaseUpgrader();
    }

}
