/*
 * Base fragment that gives subclasses getBaseActivity, a cast of the host activity, and fills
 * tabLayout from the activity's tab_layout view during onCreate.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.model_data.Account.ConfirmPay;

public class TabFragment extends Fragment {
    public ConfirmPay confirmPay;
    public TabLayout tabLayout;

    /**
     * Throws ClassCastException if the host is not a BaseActivity, and returns null while no
     * activity is attached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        String simpleName;
        super.onCreate(savedInstanceState);

        // A failure here, such as a missing activity or a failed cast, is swallowed and leaves
        // tabLayout null. Every class-name branch below returns without further work.
        try {
            simpleName = getClass().getSimpleName();
            this.tabLayout = getBaseActivity().findViewById(R.id.tab_layout);
            if (!simpleName.equals("Dim")) {
                if (simpleName.equals("CartServiceParent")) {
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {

        }
    }
}
