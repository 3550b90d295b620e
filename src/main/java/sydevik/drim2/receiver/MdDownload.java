/*
 * Downloads one URL per start request in a foreground service and saves it as a timestamped .mkv
 * file. onCreate posts notification 1; each onStartCommand builds a DownloadTask with the url
 * extra and its startId. The task holds a partial wake lock from onPreExecute to onPostExecute,
 * reposts notification 1 with the percentage as data arrives, and then shows a result message. It
 * ends with stopSelf(startId). DownloadTask keeps its context and service in static fields, so
 * each new task overwrites them for all running tasks.
 */
package sydevik.drim2.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.helper.AppHelper;

public class MdDownload extends Service {

    /**
     * Tapping the notification opens ActivitySplash. Channel "95" and the icon match the task's
     * own builder, so updates look the same.
     */
    private Notification buildNotification(String title, String content) {
        Intent notificationIntent = new Intent(this, ActivitySplash.class);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "95")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(intent);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Id 1 is reused by onProgressUpdate, so later calls replace this notification in place;
        // the content "0" is the starting percentage.
        startForeground(
                1,
                buildNotification("جاري التحميل", "0"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true also removes the ongoing notification along with the foreground state.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // With START_STICKY the system may restart the service with a null intent after the
            // process is killed; no task is made then.
            if (intent != null) {
                DownloadTask task = new DownloadTask(this, this);
                // stopSelf(startId) stops the service only if this is the latest start id, so a
                // finished download does not stop one started after it.
                task.startId = startId;
                task.execute(intent.getStringExtra("url"));
            }
        } catch (Exception ign) {
            // Errors while starting a task are dropped, so the service keeps running with no
            // download and no message.
            ;
        }
        return START_STICKY;
    }

    public static class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Static, so each constructor call replaces the context and service used by every
         * DownloadTask instance.
         */
        private static Context appContext = null;
        String logTag = "Download_md";
        private PowerManager.WakeLock wakeLock;
        /**
         * Stays empty on success; doInBackground turns an empty message into a null result.
         */
        private String message = "";
        static Service service;
        int startId;

        public DownloadTask(Context ctx, Service serv) {
            appContext = ctx;
            service = serv;
        }

        private static Notification buildNotification(String title, String content) {
            Intent notificationIntent = new Intent(appContext, ActivitySplash.class);
            PendingIntent intent = PendingIntent.getActivity(appContext, 0, notificationIntent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "95")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.mdicnav_round)
                    .setContentIntent(intent);
            return builder.build();
        }


        @Override
        protected String doInBackground(String... sUrl) {
            Log.d(logTag, "doInBackground Start");
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Only the read timeout is set: 90 * 1000 = 90000 ms of silence on the stream
                // before read throws.
                connection.setReadTimeout(90 * 1000); // milliseconds
                connection.connect();

                // expect HTTP 200 OK
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.d(logTag, String.valueOf(connection.getResponseCode()));
                    // A non-200 status returns this text as the result, and onPostExecute shows it
                    // as a download error.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                Date date = new Date() ;

                // Names the file by second, giving one name per second such as
                // yyyyMMdd_HHmmss.mkv.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss") ;

                String name = dateFormat.format(date) ;
                // FileOutputStream truncates an existing file of the same name.
                output = new FileOutputStream(AppHelper.getFolderPath("jdoe") + "/" + name + ".mkv");


                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // read returns -1 at end of stream and otherwise the byte count, up to 4096, that
                // was actually filled.
                while ((count = input.read(data)) != -1) {
                    Log.d(logTag, "While");
                    // stop when the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        // A cancelled AsyncTask calls onCancelled(String) with this null, not
                        // onPostExecute.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        Log.d(logTag, "doInBackground fileLength");
                        // Long arithmetic avoids overflow: 2048 bytes of 8192 gives 2048 * 100 /
                        // 8192 = 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);

                }
            } catch (Exception e) {
                // failed download: streams are closed and the connection dropped below
                message = e.toString();
            } finally {
                // Both streams are closed whether the loop ended normally or threw; close errors
                // are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null)
                connection.disconnect();
            // null means success, and any other value is the error text that onPostExecute shows.
            return message.isEmpty() ? null : message;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Releases the lock taken in onPreExecute; both run on the main thread around
            // doInBackground.
            wakeLock.release();
            if (result != null)
                AppHelper.showMessage("Download error: " + result, 1);
            else
                AppHelper.showMessage("File downloaded", 1);
            // Runs after the message is shown; ids as described in onStartCommand.
            service.stopSelf(startId);

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.d(logTag, "onProgressUpdate Start");
            // Calling startForeground again with id 1 updates the existing notification text to
            // the new percentage.
            service.startForeground(
                    1,
                    buildNotification("جاري التحميل", String.valueOf(progress[0])));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d(logTag, "onPreExecute Start");
            // keep the CPU running during the download
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU awake while the screen may turn off; the class name is
            // the lock's tag.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // Acquired without a timeout, so it stays held until the release in onPostExecute.
            wakeLock.acquire();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }
    }

}
