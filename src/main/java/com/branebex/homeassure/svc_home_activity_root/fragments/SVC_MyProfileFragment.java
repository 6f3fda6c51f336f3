/*
 * Shows the signed-in user's profile and lets the user log out or clear cached data, each behind a
 * loading dialog. Injected presenters do the work: logout goes through the logout presenter and
 * reports to onLogoutResult, while cache clearing goes through the splash presenter's
 * loadDeletedDetails and reports to onDeletedDetails. The loggingOut and clearingCache flags block
 * duplicate requests and tell onResume which calls to send again. Both requests share one
 * RequestStateHolder and one dialog, which closes once the holder reports acknowledged. A
 * successful logout, or a 401 response, wipes the stored session and opens the login screen.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.custom_view.SVC_ProfileLayout;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.SVC_UserProfile;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.UserDetail;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutContracts;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

import javax.inject.Inject;

public class SVC_MyProfileFragment extends Fragment implements View.OnClickListener
        , SplashContract.ResultCallback
        , LogoutContracts.LogoutView
{
    View rootView;
    @BindView(R.id.svc_profile_user_image)
    AppCompatImageView svc_profile_user_image;
    @BindView(R.id.profile_layout_texts)
    SVC_ProfileLayout svc_profileLayout;
    @BindView(R.id.logout_button)
    AppCompatTextView logout_button;
    @Inject
    CommonTask commonTask;
    @Inject
    LogoutContracts.LogoutPresenter logoutPresenter;
    @Inject
    AppPreferences appPreferences;
    @Inject
    SplashContract.Presenter presenter;
    /**
     * True from clearCache until onDeletedDetails; it blocks a second clear and triggers the
     * resend in onResume.
     */
    private boolean clearingCache = false;
    /**
     * Created lazily in prepareRequest; both result callbacks read it, so they depend on a request
     * having been prepared first.
     */
    private RequestStateHolder requestStateHolder = null;
    private NormalLoadingDialogFragment loadingDialog = null;
    /**
     * Set when the user confirms logout and reset in onLogoutResult; a click while it is set shows
     * a wait toast instead of a second dialog.
     */
    boolean loggingOut = false;
    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static SVC_MyProfileFragment newInstance() {
        SVC_MyProfileFragment fragment = new SVC_MyProfileFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the clear-cache item never appears.
        setHasOptionsMenu(true);
        // Injection must come before attachView and setCallback below, which use the injected
        // presenters. The activity's Application must be a BranebexApplication, or the cast throws
        // ClassCastException.
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        logoutPresenter.attachView(this);
        presenter.setCallback(this);
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_svc_my_profile, container, false);
        // Binding must come before the next lines, which use the bound views.
        ButterKnife.bind(this,rootView);
        // Filled synchronously from stored preferences; no network request is made for the
        // profile.
        svc_profileLayout.setProfileDetail(buildProfile());
        logout_button.setOnClickListener(this);
        setTitle(getResources().getString(R.string.my_profile_text));
        return rootView;
    }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.profile_clear_menu,menu);
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.clear_cache){
            // Ignored while a clear is in flight; the item is still passed on, so the method
            // returns the base class's result.
            if(!clearingCache) clearCache();
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearCache(){
        clearingCache = true;
        prepareRequest();
        // request type 2: deleted details (cache clearing)
        requestStateHolder.addRequest(new RequestState("ClearCache",false,false,2));
        presenter.loadDeletedDetails();
    }
    private SVC_UserProfile buildProfile(){
        // Deserializes the profile string kept in preferences; first and last name are joined with
        // one space, so "A" and "B" give "A B".
        UserDetail userDetail = UserDetail.getuserDetailFromSerialize(appPreferences.getUserProfile());
        return new SVC_UserProfile(userDetail.getFirstName() + " " +
        userDetail.getLastName(),userDetail.getPhone(),userDetail.getEmail());
    }

    private void confirmLogout() {
        // Logout starts only if the user confirms; declining leaves loggingOut false so the button
        // works again.
        commonTask.showConfirmationDialog(getFragmentManager(), getResources().getString(R.string.are_u_sure_logout), new BooleanCallback() {
            @Override
            public void onAnswered(boolean confirmed) {
                if (confirmed) {
                    loggingOut = true;
                    prepareRequest();
                    // request type 1: logout
                    requestStateHolder.addRequest(new RequestState("Logout", false, false, 1));
                    logoutPresenter.requestLogout();
                }
            }
        });
    }
    public void navigateToLogin() {
        // Resets the stored session: logged-in false, empty name, token and profile, user type -1
        // and unique id 0.
        appPreferences.setLoggedIn(false);
        appPreferences.setUserName("");
        appPreferences.setLoginUserType(-1);
        appPreferences.setUserUniqueId(0);
        appPreferences.setUserToken("");
        appPreferences.setUserProfile("");
        appPreferences.setFcmTokenUpdated(true);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the host activity keeps Back from returning to the signed-in screens.
        getActivity().finish();
    }
    private void prepareRequest() {
        // Reused across requests, so a logout and a cache clear started together are tracked in
        // one holder.
        if (requestStateHolder == null) requestStateHolder = new RequestStateHolder();
        // A new dialog opens only when none is showing, so concurrent requests share a single
        // dialog.
        if (loadingDialog == null || !loadingDialog.isShowing())
            loadingDialog = commonTask.showLoadingDialog(getFragmentManager());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.logout_button){
            if(!loggingOut) confirmLogout();
            else {
                // getContext returns null while the fragment is detached, so the toast is skipped
                // then.
                if(commonTask!=null && getContext()!=null && getContext().getApplicationContext()!=null) {
                    commonTask.showToast(getContext().getApplicationContext(), "Please wait logging out...");
                }
            }
        }
    }
    private void setTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // getActivity is null while the fragment is detached.
        if (activity != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }
    @Override
    public void onLogoutResult(boolean success, String msg, int responseCode) {
        loggingOut = false;
        // Marks the type-1 entry added in confirmLogout; the dialog closes only if the holder as a
        // whole then reports acknowledged.
        requestStateHolder.getRequestState(1).setAcknowledged(true);
        if (loadingDialog != null && loadingDialog.isShowing() && requestStateHolder.isAcknowledged()) loadingDialog.dismiss();
        if (success){
            requestStateHolder.getRequestState(1).setSuccess(true);
            navigateToLogin();
           }
        else if(responseCode==401) {
            requestStateHolder.getRequestState(1).setSuccess(true);
            commonTask.showToast(getContext(),"Sorry your session has been expired, please login again");
            navigateToLogin();

        }
        else if (getContext() != null && !commonTask.isNetworkAvailable(getContext().getApplicationContext()))commonTask.showToast(getContext(), getResources().getString(R.string.please_check_your_network_connection));
        else commonTask.showToast(getContext(), msg);
    }

    @Override public void onDestroyView() {
        logoutPresenter.cancel();
        presenter.release();
        super.onDestroyView();
    }

    /**
     * Also cancels logout and releases the kit presenter on every pause, not only when the view is
     * destroyed. onResume sends a cancelled logout or cache clear again.
     */
    @Override public void onPause() {
        logoutPresenter.cancel();
        presenter.release();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // The flags are reset only by the result callbacks, so a request still pending is sent
        // again on every resume.
        if (loggingOut) logoutPresenter.requestLogout();
        if (clearingCache) presenter.loadDeletedDetails();
    }

    @Override
    public void onDeletedDetails(boolean success, String msg, ArrayList<DeletedDetails> deletedDetailsArrayList) {
        clearingCache = false;
        // Type 2 is the entry clearCache added.
        requestStateHolder.getRequestState(2).setAcknowledged(true);
        if (loadingDialog != null && loadingDialog.isShowing() && requestStateHolder.isAcknowledged()) loadingDialog.dismiss();
        if(success){
            commonTask.showToast(getContext().getApplicationContext(),"Cache cleared successfully");
        }
        else {
            commonTask.showToast(getContext().getApplicationContext(),"Cache clearing failed");
        }
        // Logs the returned list whatever the outcome; msg is never shown to the user here.
        Util.logMessage("CLEARED_CACHE:", "\n" + deletedDetailsArrayList);
    }

    /**
     * This screen uses only onDeletedDetails from ResultCallback, so the remaining callbacks are
     * left empty.
     */
    @Override public void onStates(boolean success, String msg, ArrayList<State> states) { }
    @Override public void onBrands(boolean success, String msg, ArrayList<Brand> brands) { }
    @Override public void onCategories(boolean success, String msg, ArrayList<Category> categoryArrayList) { }
    @Override public void onSearchResults(boolean success, String msg, ArrayList<SearchedProductItem> searchedProductItemArrayList) { }
    @Override
    public void onKitStatuses(boolean success, String msg, ArrayList<KitStatus> kitStatusArrayList) {
    }
    @Override
    public void onKitItemStatuses(boolean success, String msg, ArrayList<KitItemStatus> kitItemStatusArrayList) {
    }
}
