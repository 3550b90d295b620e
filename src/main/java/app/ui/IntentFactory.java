/*
 * Builds PayOfferFragment instances. newInstance, createFragment and createChargeFragment all make
 * the same call and pass flag and openType through unchanged. createRechargeFragment instead fixes
 * openType at 0 and adds the report row to the fragment's arguments.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import sydevik.drim2.model_data.report.OpsRep;

/**
 * Builds the direct-charge screen (PayOfferFragment) for the home tile "DirectCharge", the
 * operation-status screen and the charge report. createRechargeFragment also hands the report row
 * to repeat under "renew", which PayOfferFragment.onCreate reads back.
 */
public class IntentFactory {

    public static Fragment newInstance(int flag, int openType) {
        return PayOfferFragment.newInstance(flag, openType);
    }

    public static Fragment createFragment(int flag, int openType) {
        return newInstance(flag, openType);
    }

    public static Fragment createChargeFragment(int flag, int openType) {
        return newInstance(flag, openType);
    }

    public static Fragment createRechargeFragment(OpsRep renew, int flag) {
        Fragment fragment = PayOfferFragment.newInstance(flag, 0);
        // Writes into the bundle that PayOfferFragment.newInstance attached, and does so before
        // the caller ever adds the fragment.
        fragment.getArguments().putSerializable("renew", renew);
        return fragment;
    }
}
