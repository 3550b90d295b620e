/*
 * Receives an export's outcome: the written file, or the exception.
 */
package report.export;

import java.io.File;

public interface ExportCallback {
    void onSuccess(File result);
    void onError(Exception ex);
}
