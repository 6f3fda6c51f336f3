/*
 * Hosts a screen whose bottom navigation bar swaps one of four fragments into content_fl by code:
 * 1 home, 2 sell kits, 3 sold kits, 4 profile. Leaving the sell-kits page is guarded: when its
 * wizard reports entered data and allowNavigation is false, the tab change is held back until the
 * user confirms the discard, and then the same item is selected again. currentPosition and the
 * kept sellKitsFragment tell the guard which page is showing. Back also asks before finishing.
 */
package com.branebex.homeassure.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_Home_Fragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_MyProfileFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SoldKitsFragment;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import javax.inject.Inject;

public class SVC_HomeActivity extends AppCompatActivity {

    FragmentManager fragmentManager;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    @BindView(R.id.root_cl)
    LinearLayout root_ll;

    @BindView(R.id.content_fl)
    FrameLayout content_fl;

    @Inject
    public CommonTask dialogHelper;

    private final String logTag = "SVC_HomeActivity";
    private SVC_SellKitsFragment sellKitsFragment;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Returning false keeps the current tab highlighted. On confirm, allowNavigation is
            // set and the item selected again, which calls this listener a second time and now
            // gets past the guard.
            if(!canLeaveCurrentPage() && !allowNavigation) {
                dialogHelper.showConfirmationDialog(getSupportFragmentManager(), "Are you sure want to discard this kit sell ?", new BooleanCallback() {
                    @Override
                    public void onAnswered(boolean confirmed) {
                        if(confirmed) {
                            allowNavigation = true;
                            navigation.setSelectedItemId(item.getItemId());
                        }
                    }
                });
                return false;
            }

            switch (item.getItemId()) {

                case R.id.svc_home :
                    showFragment(1);
                    return true;

                case R.id.svc_my_profile :
                    showFragment(4);
                    return true;

                case R.id.svc_sell_kits :
                    showFragment(2);
                    // Opening the sell page re-arms the guard, so each visit needs its own
                    // confirmation to leave once data is entered.
                    allowNavigation = false;
                    return true;

                case R.id.svc_sold_kits :
                    showFragment(3);
                    return true;

            }
            // Unknown menu items are not selected.
            return false;
        }
    };

    /**
     * Set false when the sell tab opens, and true after a confirmed discard or through
     * setNavigationAllowed.
     */
    boolean allowNavigation = true;

    public void setNavigationAllowed(boolean canNavigate) {
        allowNavigation = canNavigate;
    }

    public boolean canLeaveCurrentPage() {
        // False only when code 2 is showing, its fragment's full step exists and it reports
        // entered data; on any other page, or before that step exists, leaving is free.
        if(currentPosition != 2 || sellKitsFragment == null || sellKitsFragment.getSellKitFullStep() == null || !sellKitsFragment.getSellKitFullStep().isAnyDataEntered()) {
            return true;
        }
        return false;
    }

    /**
     * -1 matches no code, so the first showFragment call always builds a fragment.
     */
    private int currentPosition = -1;

    public void showFragment(int fragmentCode) {

        Util.runGarbageCollection();

        // Reselecting the shown tab does nothing, so the sell page is not replaced.
        if(currentPosition == fragmentCode) return;

        currentPosition = fragmentCode;

        FragmentTransaction ft;

        switch (fragmentCode) {

            // Serves code 1 and any unrecognised code.
            default:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVC_Home_Fragment.newInstance());
                ft.commit();
                setActionBarTitle(getResources().getString(R.string.sale_summary));
                break;

            case 3:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVC_SoldKitsFragment.newInstance());
                ft.commit();
                setActionBarTitle(getResources().getString(R.string.sold_kits));
                break;

            case 2:
                ft = fragmentManager.beginTransaction();
                // The instance is kept so canLeaveCurrentPage can ask it about entered data; this
                // branch sets no title, so the previous one stays.
                ft.replace(R.id.content_fl, sellKitsFragment = SVC_SellKitsFragment.newInstance());
                ft.commit();
                break;

            case 4:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVC_MyProfileFragment.newInstance());
                ft.commit();
                setActionBarTitle(getResources().getString(R.string.my_profile_text));
                break;
        }
    }

    public void selectHomeTab() {
        navigation.setSelectedItemId(R.id.svc_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The screen always opens on the home tab below, so no fragment is restored from a saved
        // state: the sell steps can't be rebuilt without the wizard that hands them their data.
        super.onCreate(null);

        setContentView(R.layout.activity_svc__home);

        ((BranebexApplication)getApplication()).getAppComponent().inject(this);

        ButterKnife.bind(this);

        // Assigned before the selection below, since that selection runs showFragment, which uses
        // this field.
        fragmentManager = getSupportFragmentManager();

        navigation.setOnNavigationItemSelectedListener(navigationListener);

        // Goes through the listener set just above, which shows code 1.
        navigation.setSelectedItemId(R.id.svc_home);

        dialogHelper.disableShiftMode(navigation);

        getSupportActionBar().setCustomView(R.layout.custom_action_bar);
    }

    private void setActionBarTitle(String titleText) {

        getSupportActionBar().setTitle(titleText);
    }

    @Override
    public void onBackPressed() {

        dialogHelper.showConfirmationDialog(getSupportFragmentManager(), getResources().getString(R.string.are_u_sure_want_to_exit), new BooleanCallback() {
            @Override
            public void onAnswered(boolean confirmed) {

                if(confirmed) {
                    finishActivity();
                }
            }
        });
    }

    /**
     * Calls the superclass version directly; going through this class's onBackPressed would only
     * reopen the dialog.
     */
    public void finishActivity() {

        super.onBackPressed();
    }
}
