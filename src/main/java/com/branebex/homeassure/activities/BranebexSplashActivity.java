/*
 * Shows a splash screen while it loads reference lists (states, brands, categories, kit statuses,
 * kit item statuses) and may re-send the push token. It then opens the home screen for the user's
 * type or the login screen. Each request is tracked in the RequestStateHolder under a numeric id.
 * Each callback marks its own id acknowledged, records success, and shows failures in a snackbar.
 * It then checks whether every tracked request is done. Login state is read once in onCreate and
 * used when routing.
 */
package com.branebex.homeassure.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BranebexSplashActivity extends AppCompatActivity implements SplashContract.ResultCallback, FCMContract.View {

    /**
     * These four dependencies are filled in by the app component's inject call in onCreate, so
     * none of them may be used before that call.
     */
    @Inject
    AppPreferences sessionManager;
    @Inject
    CommonTask uiHelper;
    @Inject
    SplashContract.Presenter presenter;
    @Inject
    FCMContract.Presenter fcmPresenter;

    /**
     * Root layout that serves as the anchor for every error snackbar shown by the callbacks.
     */
    @BindView(R.id.rootView)
    RelativeLayout rl;

    private boolean loggedIn = false;

    // Startup requests; the next screen opens once all of them are acknowledged
    private RequestStateHolder requestStates = new RequestStateHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branebex_splash);
        // Binding must happen before any callback can show a snackbar, since those use rl.
        ButterKnife.bind(this);

        ((BranebexApplication) getApplication()).getAppComponent().inject(this);

        Util.logDpiBucket(this);

        // Both presenters get their receiver before any load starts, so no response arrives
        // without a callback to take it.
        presenter.setCallback(this);
        fcmPresenter.attachView(this);

        // Read once here; a later change to the session during the splash does not affect routing.
        loggedIn = sessionManager.isLoggedIn();

        // Ids 1, 2, 3, 5 and 6 are registered before their loads start, and each callback looks up
        // only its own id. Id 4 is kept for push-token registration and exists only when that
        // request is actually sent.
        requestStates.addRequest(new RequestState("States", false, false, 1));
        requestStates.addRequest(new RequestState("Brands", false, false, 2));
        requestStates.addRequest(new RequestState("Categories", false, false, 3));

        requestStates.addRequest(new RequestState("KitsStatus", false, false, 5));
        requestStates.addRequest(new RequestState("KitItemStatus", false, false, 6));

        // The calls run in a different order from the ids. Completion order does not matter,
        // because each response flags only its own entry.
        presenter.loadStates();
        presenter.loadCategories();
        presenter.loadBrands();

        presenter.loadKitStatuses();
        presenter.loadKitItemStatuses();

        // Registration happens only when the stored flag is set and both tokens are non-null and
        // non-empty. Otherwise id 4 is never added, and navigation waits only on the five load
        // requests.
        if (sessionManager.isFcmTokenUpdated()) {
            String userToken = sessionManager.getUserToken();
            String fcmToken = sessionManager.getFcmToken();

            if (userToken != null && !"".equalsIgnoreCase(userToken)
                    && fcmToken != null && !"".equalsIgnoreCase(fcmToken)) {

                requestStates.addRequest(new RequestState("FCM_Token_Registration", false, false, 4));
                fcmPresenter.registerToken(fcmToken, userToken);
            }
        }
    }

    private void navigateToLogin() {
        uiHelper.navigateToLogin(this, true);
    }

    /**
     * finish() takes the splash off the back stack, so pressing back from the next screen does not
     * return here.
     */
    private void startActivityAndFinish(final Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        finish();
    }

    /**
     * A logged-in user goes to the home activity class chosen from the stored login user type;
     * anyone else goes to login.
     */
    public void proceedToNextScreen() {
        if (loggedIn) {
            startActivityAndFinish(uiHelper.getHomeActivityClass(sessionManager.getLoginUserType()));
        } else {
            navigateToLogin();
        }
    }

    /**
     * Both branches acknowledge id 1, so a failed load still lets navigation go ahead. When the
     * device is offline the snackbar shows the network message; otherwise it shows the server's
     * message.
     */
    @Override
    public void onStates(boolean success, String message, ArrayList<State> states) {
        if (success) {
            requestStates.getRequestState(1).setAcknowledged(true);
            requestStates.getRequestState(1).setSuccess(true);
        } else {
            requestStates.getRequestState(1).setAcknowledged(true);

            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
            else
                uiHelper.showSnackbar(rl, message);
        }

        if (requestStates.isAcknowledged()) {
            proceedToNextScreen();
        }
    }

    /**
     * Same pattern as onStates for id 2: acknowledge on both outcomes, then navigate once every
     * tracked request is acknowledged.
     */
    @Override
    public void onBrands(boolean success, String message, ArrayList<Brand> brands) {
        if (success) {
            requestStates.getRequestState(2).setAcknowledged(true);
            requestStates.getRequestState(2).setSuccess(true);
        } else {
            requestStates.getRequestState(2).setAcknowledged(true);

            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
            else
                uiHelper.showSnackbar(rl, message);
        }

        if (requestStates.isAcknowledged()) {
            proceedToNextScreen();
        }
    }

    /**
     * Id 3 is acknowledged before the branch, so the outcome only decides success and whether a
     * snackbar is shown.
     */
    @Override
    public void onCategories(boolean success, String message, ArrayList<Category> categories) {
        requestStates.getRequestState(3).setAcknowledged(true);

        if (success) {
            requestStates.getRequestState(3).setSuccess(true);
        } else {
            requestStates.getRequestState(3).setAcknowledged(true);

            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
            else
                uiHelper.showSnackbar(rl, message);
        }

        if (requestStates.isAcknowledged()) {
            proceedToNextScreen();
        }
    }

    /**
     * Handles id 5; a failure shows the same offline-or-message snackbar and does not block
     * navigation.
     */
    @Override
    public void onKitStatuses(boolean success, String message, ArrayList<KitStatus> kitStatuses) {
        requestStates.getRequestState(5).setAcknowledged(true);
        if (success) {
            requestStates.getRequestState(5).setSuccess(true);
        } else {
            requestStates.getRequestState(5).setAcknowledged(true);

            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
            else
                uiHelper.showSnackbar(rl, message);
        }

        if (requestStates.isAcknowledged())
            proceedToNextScreen();
    }

    /**
     * Handles id 6, the last registered load. Whichever callback completes the set is the one that
     * calls proceedToNextScreen.
     */
    @Override
    public void onKitItemStatuses(boolean success, String message, ArrayList<KitItemStatus> kitItemStatuses) {
        requestStates.getRequestState(6).setAcknowledged(true);
        if (success) {
            requestStates.getRequestState(6).setSuccess(true);
        } else {
            requestStates.getRequestState(6).setAcknowledged(true);

            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
            else
                uiHelper.showSnackbar(rl, message);
        }

        if (requestStates.isAcknowledged())
            proceedToNextScreen();
    }

    /**
     * Both presenters are released before super.onDestroy(), so pending work is dropped while the
     * activity is still valid.
     */
    @Override
    protected void onDestroy() {
        presenter.release();
        fcmPresenter.dispose();
        super.onDestroy();
    }


    /**
     * Push-token registration result for id 4. A statusCode of 1 on success clears the updated
     * flag, so the next launch skips re-registration. On failure a snackbar appears only when
     * offline; the server message is not shown.
     */
    @Override
    public void onResult(boolean success, String message, int statusCode) {
        if (success) {
            requestStates.getRequestState(4).setAcknowledged(true);
            requestStates.getRequestState(4).setSuccess(true);

            if (statusCode == 1)
                sessionManager.setFcmTokenUpdated(false);
        } else {
            requestStates.getRequestState(4).setAcknowledged(true);
            if (!uiHelper.isNetworkAvailable(getApplicationContext()))
                uiHelper.showSnackbar(rl, getResources().getString(R.string.please_check_your_network_connection));
        }

        if (requestStates.isAcknowledged()) {
            proceedToNextScreen();
        }
    }

    /**
     * These FCM view and splash results are not needed on this screen, so the overrides do
     * nothing.
     */
    @Override
    public void onResult(boolean success, String message, FCMPayload payload) {}

    @Override
    public void onResult(boolean success, String message, List<FCMPayload> payloads) {}

    @Override
    public void onSearchResults(boolean success, String message, ArrayList<SearchedProductItem> results) {}

    @Override
    public void onDeletedDetails(boolean success, String message, ArrayList<DeletedDetails> details) {

    }
}
