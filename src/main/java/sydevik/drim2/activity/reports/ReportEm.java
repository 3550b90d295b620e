/*
 * Works only as a relay: onCreate picks a report, starts the list screen with it as the "data"
 * extra and finishes, so nothing of its own is ever shown.
 */
package sydevik.drim2.activity.reports;

import android.content.Intent;
import android.os.Bundle;

import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.reports.New.AllTransactionsNew;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.report.ReportViewModel;

/**
 * Home tile "ReportEm": picks the built-in report whose opr is the tile's query (else the
 * all-transactions report), titles it with the tile's name, opens AllTransactionsNew with it and
 * finishes.
 */
public class ReportEm extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeApp homeApp = (HomeApp) getIntent().getSerializableExtra("data");
        // This report is the fallback when the intent has no tile or no built-in report matches.
        ReportViewModel report = ReportViewModel.GetAllTransReportSetting();
        if (homeApp != null) {
            // The loop never breaks, so if several reports share the tile's query, the last match
            // in GetReport's order wins.
            for (ReportViewModel item : ReportViewModel.getInstance().GetReport()) {
                // Reports with a null opr are skipped, and a null query matches none, so the
                // default report is kept.
                if (item.getOpr() != null && item.getOpr().equals(homeApp.getQuery())) {
                    report = item;
                }
            }
            // A null or empty tile name keeps the chosen report's own title.
            if (homeApp.getName() != null && !homeApp.getName().isEmpty()) {
                report.setTitle(homeApp.getName());
            }
        }
        Intent intent = new Intent(this, AllTransactionsNew.class);
        intent.putExtra("data", report);
        startActivity(intent);
        // finish() keeps Back from AllTransactionsNew from returning to this screen, which shows
        // nothing.
        finish();
    }
}
