package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one connection across threads by counting acquires; the connection closes only when every
 * acquire has been released.
 */
public class DatabaseManager
{

    /**
     * Instancia para manejar la clase SQLiteOpenHelper que creará y administrará
     * la base de datos.
     */
    private static SQLiteOpenHelper helper;

    /**
     * SQLiteDatabase que contendra la instancia de la base de datos. Sobre este
     * objeto se ejecutaran todas las operaciones sobre la base.
     */
    private SQLiteDatabase database;

    /**
     * Lleva un control del numero de accesos que se han hecho a la base de
     * datos. Es posible acceder a la base de varios hilos, pero se debe
     * controlar el handler para el acceso multiple. Este entero nos ayudará a
     * saber esto
     */
    private Integer openCounter = 0;

    /**
     * Referencia o instancia de esta clase, pues es Singleton
     */
    private static DatabaseManager instance;

    /**
     * Metodo para obtener la instancia de esta clase, pues es Singleton
     *
     * @return Instancia de esta clase
     *
     */
    public static synchronized DatabaseManager getInstance()
    {
        // initializeInstance2 must run before any database access, or every call here throws.
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +" is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    /**
     * Inicializa esta clase. y almacena el SQLiteOpenHelper que maneja la base
     * de datos
     */
    public static synchronized void initializeInstance2(SQLiteOpenHelper helpr)
    {
        // Only the first call takes effect; the helper passed to later calls is ignored.
        if (instance == null) {
            instance = new DatabaseManager();
            helper = helpr;
        }
    }

    /**
     * Regresa la base de datos para su manipulacion pues controla el acceso
     * multiple a esta.
     */
    public synchronized SQLiteDatabase acquireDatabase()
    {

        // Only the first acquirer opens the connection; later ones get the same object until the
        // count returns to zero.
        if (++openCounter == 1) {

            database = helper.getWritableDatabase();
        }
        return database;
    }

    // Cierra la base de datos
    public synchronized void releaseDatabase()
    {
        // Each call must pair with one acquireDatabase; an extra release drives the count below
        // zero and the close never runs again.
        if (--openCounter == 0 && database != null) {
            database.close();
        }
    }
}
