/*
 * Hosts a screen whose bottom navigation bar swaps one of four fragments into content_fl: code 1
 * home, 2 pending verification, 3 verified kits and 4 the profile fragment also used by
 * SVC_HomeActivity. Unlike that screen it has no guard on leaving a page and sets no action bar
 * titles. Back asks for confirmation before finishing.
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
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_MyProfileFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_HomeFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingVerificationFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_VerifiedKitsFragment;
import com.branebex.homeassure.util.CommonTask;

import javax.inject.Inject;

public class Surveyor_HomeActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    @BindView(R.id.root_cl)
    LinearLayout root_ll;

    @BindView(R.id.content_fl)
    FrameLayout content_fl;

    @Inject
    public CommonTask dialogHelper;

    private final String logTag = "Surveyor_HomeActivity";

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Each known item maps to a fragment code and returns true so the bar highlights it;
            // any other item returns false.
            switch (item.getItemId()) {

                case R.id.servayor_home :
                    showFragment(1);
                    return true;

                case R.id.servayor_pending_vrfcn :
                    showFragment(2);
                    return true;

                case R.id.verified_kits :
                    showFragment(3);
                    return true;

                case R.id.my_profile :
                    showFragment(4);
                    return true;
            }
            return false;
        }
    };

    /**
     * -1 matches no code, so the first selection in onCreate always builds a fragment.
     */
    private int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_servayor_home);

        ((BranebexApplication)getApplication()).getAppComponent().inject(this);

        ButterKnife.bind(this);

        navigation.setOnNavigationItemSelectedListener(navigationListener);

        // Set before the selection at the end of onCreate, which reaches showFragment through the
        // listener.
        fragmentManager = getSupportFragmentManager();

        dialogHelper.disableShiftMode(navigation);

        // The initial selection goes through the listener and shows code 1.
        navigation.setSelectedItemId(R.id.servayor_home);
    }

    private void showFragment(int fragmentCode) {

        // Selecting the tab already shown leaves its fragment in place.
        if(currentPosition == fragmentCode) return;

        currentPosition = fragmentCode;

        FragmentTransaction ft;

        switch (fragmentCode) {

            case 1:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVR_HomeFragment.newInstance());
                ft.commit();
                break;

            case 2:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVR_PendingVerificationFragment.newInstance());
                ft.commit();
                break;

            case 3:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVR_VerifiedKitsFragment.newInstance());
                ft.commit();
                break;

            // Code 4 and any unrecognised code land here and show the profile.
            default:
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content_fl, SVC_MyProfileFragment.newInstance());
                ft.commit();
                break;
        }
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
     * Calls the superclass version directly; going through this class's onBackPressed would reopen
     * the dialog instead of finishing.
     */
    public void finishActivity() {

        super.onBackPressed();
    }
}
