/*
 * Runs the sign-in screen. It checks the typed user ID and password and sends them through the
 * login presenter. For role codes 1 and 2 it stores the session, and when the stored FCM flag is
 * set it registers the FCM token through the token presenter before opening the home screen picked
 * by role. Request codes 1 (login) and 2 (token registration) share one RequestStateHolder, and
 * the one loading dialog is dismissed when the holder reports its requests acknowledged. Each move
 * to a home screen goes through openActivity.
 */
package com.branebex.homeassure.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.login.LoginContract;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.UserDetail;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
		LoginContract.LoginCallback, FCMContract.View {

	@BindView(R.id.login_user_id_et)
	AppCompatEditText login_user_id_et;

	@BindView(R.id.login_password_et)
	AppCompatEditText login_password_et;

	@BindView(R.id.login_tv_btn)
	TextView login_tv_btn;

	@BindView(R.id.login_root_ll)
	LinearLayout login_root_ll;


	@Inject
	CommonTask dialogHelper;

	@Inject
	AppPreferences sessionStore;

	//Login activity variables

	@Inject
	LoginContract.LoginPresenter loginPresenter;

	@Inject
    FCMContract.Presenter tokenPresenter;

	/**
	 * Created by showLoadingDialog, so it stays null until the first request is sent; both result
	 * callbacks read it without a null check.
	 */
	private RequestStateHolder requestStates = null;

	private NormalLoadingDialogFragment loadingDialog = null;

	boolean loggedIn = false;

	/**
	 * Role code from the last accepted login, kept so the token-registration callback can open the
	 * same home screen.
	 */
	int userType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		((BranebexApplication)getApplication()).getAppComponent().inject(this);

		// The presenters exist only after the injection above, so attaching has to follow it.
		loginPresenter.attach(this);
		tokenPresenter.attachView(this);

		// Binding finds the views in the layout set by setContentView; login_tv_btn is null until
		// this runs, so the listener below must come after it.
		ButterKnife.bind(this);

		login_tv_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		// Only the login button is registered with this listener.
		if(view.getId() ==R.id.login_tv_btn) {
			attemptLogin();
		}
	}

	private void attemptLogin() {

		// Both values are trimmed, so leading and trailing spaces are dropped before the empty
		// checks.
		String loginId = login_user_id_et.getText().toString().trim();

		String password = login_password_et.getText().toString().trim();

		// The user ID is checked first, so when both fields are empty only the user-ID prompt
		// shows.
		if(Util.isEmpty(loginId)) {

			dialogHelper.showSnackbar(login_root_ll, getString(R.string.enter_user_id));

		} else if(Util.isEmpty(password)) {

			dialogHelper.showSnackbar(login_root_ll, getString(R.string.enter_password));

		} else {


			// Besides showing the dialog, this creates requestStates, which the next line needs.
			showLoadingDialog();

			// Code 1 marks the login request; onLoginResult looks it up by the same code.
			requestStates.addRequest(new RequestState("Login", false, false, 1));

			loginPresenter.login(loginId, password);
		}
	}

	private void openActivity(Class c) {

		startActivity(new Intent(this, c));

		// Finishing takes the login screen off the back stack, so Back from the home screen does
		// not return here.
		finish();
	}

	@Override
	public void onLoginResult(boolean isSuccess, String msg, final UserDetail userDetail) {

		// Marked before the dismiss check so the holder counts this request as answered.
		requestStates.getRequestState(1).setAcknowledged(true);

		if(loadingDialog  != null && requestStates.isAcknowledged()) loadingDialog.dismiss();

		if(isSuccess) {

			requestStates.getRequestState(1).setSuccess(true);

			if(Util.isEmpty(userDetail.getUserRole())) {

				dialogHelper.showSnackbar(login_root_ll, getResources().getString(R.string.sorry_no_defined_user_role_found));

			} else {

				// A role that getRoleCode maps to 2, for example, passes the check below, saves
				// the session and goes on; one mapped to 0 shows the wrong-type message and saves
				// nothing.
				userType = dialogHelper.getRoleCode(userDetail.getUserRole());

				if(userType == 1 || userType == 2) {

					sessionStore.setLoggedIn(true);

					sessionStore.setUserName(userDetail.getFirstName() + " " + userDetail.getLastName());

					sessionStore.setLoginUserType(userType);

					sessionStore.setUserUniqueId(userDetail.getId());

					sessionStore.setUserToken(userDetail.getAuthtoken());

					sessionStore.setUserProfile(userDetail.getSerialized());

					loggedIn = true;

					// With the flag set, the token is sent first and onResult opens the home
					// screen; otherwise it opens at once.
					if(sessionStore.isFcmTokenUpdated()) {
                        registerToken();
					} else openActivity(dialogHelper.getHomeActivityClass(userType));

				} else {

					dialogHelper.showSnackbar(login_root_ll, getResources().getString(R.string.sorry_wrong_user_type));
				}
			}

		} else {

			// While the network is down, the offline message replaces the server's message.
			if(!dialogHelper.isNetworkAvailable(getApplicationContext())) {

				dialogHelper.showSnackbar(login_root_ll, getResources().getString(R.string.please_check_your_network_connection));

			} else {

				dialogHelper.showSnackbar(login_root_ll, msg);
			}
		}
	}

	@Override
	protected void onDestroy() {

		// Pairs with the attach calls in onCreate.
		loginPresenter.detach();
        tokenPresenter.dispose();

        super.onDestroy();
	}

    private void registerToken() {
        String token = sessionStore.getUserToken();
        String fcmToken = sessionStore.getFcmToken();

        // If either the auth token or the FCM token is null or empty, registration is skipped and
        // the user goes straight home.
        if(token == null || "".equalsIgnoreCase(token) || fcmToken == null || "".equalsIgnoreCase(fcmToken)) {
            openActivity(dialogHelper.getHomeActivityClass(userType));
            return;
        }
        // Shows a new dialog if the login result dismissed the earlier one.
        showLoadingDialog();

        requestStates.addRequest(new RequestState("TokenRegistration", false, false, 2));

        tokenPresenter.registerToken(fcmToken, token);
    }

    private void showLoadingDialog() {

        // Built on first use and then kept, so later requests are added to the same holder.
        if (requestStates == null) {
            requestStates = new RequestStateHolder();
        }

        // At most one loading dialog is kept showing; a dismissed one is replaced.
        if(loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = dialogHelper.showLoadingDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onResult(boolean isSuccess, String msg, int requestCode) {

        // Acknowledges request 2 before the dismiss check, as onLoginResult does for request 1.
        requestStates.getRequestState(2).setAcknowledged(true);

        if(loadingDialog  != null && requestStates.isAcknowledged()) loadingDialog.dismiss();

        if(isSuccess) {
            // A requestCode of 1 clears the stored flag, as on the splash screen, so the next launch
            // does not send the token again. Any other successful code leaves it set.
            if (requestCode == 1) {
                sessionStore.setFcmTokenUpdated(false);
            }
        } else {
            // A failure while the network is up shows no message.
            if (!dialogHelper.isNetworkAvailable(getApplicationContext())) {
                dialogHelper.showSnackbar(login_root_ll, getResources().getString(R.string.please_check_your_network_connection));
            }
        }
        // The home screen opens whatever the outcome, so a failed registration does not hold the
        // user on this screen.
        openActivity(dialogHelper.getHomeActivityClass(userType));
    }

    /**
     * These FCMContract.View callbacks have empty bodies on this screen.
     */
    @Override
    public void onResult(boolean isSuccess, String msg, FCMPayload fcmPayload) {

    }

    @Override
    public void onResult(boolean isSuccess, String msg, List<FCMPayload> fcmPayloads) {

    }
}
