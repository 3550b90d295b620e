/*
 * Runs the app's SQLite tables and DAOs under Robolectric with no setup of its own, relying on the
 * application start. The first test checks that the tables exist, then inserts two cities and
 * reads them back by a selection and in full. The second inserts a settings row built from JSON,
 * looks it up by its code, and checks the empty row that comes back for a code that matches
 * nothing.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.model_data.Home.DB_SettingsApp;

/**
 * The app's SQLite layer as App.onCreate sets it up: DatabaseHelper's tables and the DAOs over them.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void helperCreatesTheTablesAndCityRowsComeBack() {
        // tableExists returns a count; the table name is the assertion message, so a failure names
        // the missing table.
        for (String table : new String[]{"city", "zones", "street", "work_type", "settingsapp", "ops", "OffersBound"})
            assertTrue(table, TableUtils.getInstance().tableExists(table) > 0);

        DB_City sanaa = new DB_City();
        sanaa.setId_city(7);
        sanaa.setCity_name("صنعاء");
        sanaa.setIs_active(1);
        sanaa.setId_country(1);
        // Only the id and name are set, so every other column takes the model's default values.
        DB_City aden = new DB_City();
        aden.setId_city(8);
        aden.setCity_name("عدن");
        assertTrue(DB_City.getInstance().Insert(Arrays.asList(sanaa, aden)) > 0);

        // The selection string and its arguments are passed separately, with "7" bound to the
        // placeholder.
        List<DB_City> rows = DB_City.getInstance().Get("id_city = ?", new String[]{"7"});
        assertEquals(1, rows.size());
        assertEquals("صنعاء", rows.get(0).getCity_name());
        assertEquals(1, rows.get(0).getIs_active());
        // An empty selection with null arguments returns every row, and two rows means the table
        // held no cities before this test.
        assertEquals(2, DB_City.getInstance().Get("", null).size());
    }

    @Test
    public void settingsAreLookedUpByCodeAndAMissingCodeGivesAnEmptyRow() {
        // Built with Gson, so the JSON keys must match the model's field names for the values to
        // land.
        DB_SettingsApp lock = new Gson().fromJson(
                "{\"id_setting\":3,\"id_code\":\"gps_track_active\",\"value_d\":1.0,\"value_s\":\"on\"}",
                DB_SettingsApp.class);
        assertTrue(DB_SettingsApp.getInstance().Insert(Arrays.asList(lock)) > 0);

        DB_SettingsApp found = DB_SettingsApp.getInstance().GetByIdCode("gps_track_active");
        assertEquals(3, found.getId_setting());
        assertEquals(1.0, found.getValue_d(), 0);
        assertEquals("on", found.getValue_s());
        // A code carrying quotes and an OR clause must still give id 0, so a lookup that matched
        // every row would fail here.
        assertEquals(0, DB_SettingsApp.getInstance().GetByIdCode("no_such_code' OR '1'='1").getId_setting());
    }
}
