/*
 * One shared instance, created lazily, turns WorkManager's list of WorkInfo for a tag into a
 * single line of text. Every outcome, including an interruption or an error, comes back as text
 * beginning with the tag, so callers can log the result without catching anything.
 */
package work;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import app.helper.AppHelper;

/**
 * Describes, for logging, the WorkManager jobs queued under a tag: "tag : id=STATE, ..." or
 * "tag : none". It waits for WorkManager's answer, so call it off the main thread where possible.
 */
public class WorkInfoHelper {

    /**
     * Holds no data, so the synchronized getInstance only keeps two threads from each creating an
     * instance.
     */
    private static WorkInfoHelper instance;

    private WorkInfoHelper() {
    }

    public static synchronized WorkInfoHelper getInstance() {
        if (instance == null) {
            instance = new WorkInfoHelper();
        }
        return instance;
    }

    /** The states of the jobs tagged tag, e.g. "MD_WORK : 3f2a…=ENQUEUED, 77c1…=CANCELLED". */
    public String getWorkInfoByTag(String tag, Context context) {
        try {
            // get() blocks on the future until WorkManager answers.
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
            if (infos == null || infos.isEmpty()) {
                return tag + " : none";
            }
            StringBuilder text = new StringBuilder(tag).append(" : ");
            // A separator goes before every entry except the first; two jobs give "T : a=ENQUEUED,
            // b=RUNNING".
            for (int i = 0; i < infos.size(); i++) {
                WorkInfo info = infos.get(i);
                if (i > 0) {
                    text.append(", ");
                }
                text.append(info.getId()).append('=').append(info.getState());
            }
            return text.toString();
        } catch (InterruptedException ex) {
            // Restores the thread's interrupt flag, which get() cleared, so code further up can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            return tag + " : interrupted";
        } catch (Exception ex) {
            // Other failures, such as an ExecutionException from the future, are logged and
            // returned as text instead of being thrown.
            AppHelper.logError("Ex WorkInfoHelper getWorkInfoByTag : " + ex.getMessage(), 1);
            return tag + " : error " + ex.getMessage();
        }
    }

    /** Same as {@link #getWorkInfoByTag(String, Context)}. */
    public String getWorkInfo(String tag, Context context) {
        // Delegates straight to getWorkInfoByTag, so both methods always return the same result.
        return getWorkInfoByTag(tag, context);
    }
}
