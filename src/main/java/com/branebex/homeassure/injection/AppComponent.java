/*
 * Declares the app-wide Dagger component: it names the modules that supply every injected
 * dependency and one members-injection method per class that receives them. Its @Singleton scope
 * gives each @Singleton binding one shared instance per component. The activities reach it through
 * the application's getAppComponent() and call inject(this) early in onCreate. Each @Inject field
 * in the listed classes must be provided by one of these modules or by an @Inject constructor. Two
 * module pairs share simple names across packages, so those entries are written fully qualified.
 */
package com.branebex.homeassure.injection;

import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.activities.BranebexSplashActivity;
import com.branebex.homeassure.custom_view.QuestionAnswerLayout;
import com.branebex.homeassure.fcm.FCMModule;
import com.branebex.homeassure.fcm.FCMPayloadHandlerService;
import com.branebex.homeassure.fcm.BranebexFirebaseMessagingService;
import com.branebex.homeassure.fragments.StartEndDateSelectorDialogFragment;
import com.branebex.homeassure.login.LoginModule;
import com.branebex.homeassure.di.AppModule;
import com.branebex.homeassure.di.DatabaseModule;
import com.branebex.homeassure.di.NetworkModule;
import com.branebex.homeassure.di.PreferencesModule;
import com.branebex.homeassure.di.ServiceModule;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_Home_Fragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_MyProfileFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellAddCustomerFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellAddProductDetailDialogFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellAddProductFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellEnterKitDetailFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellPaymentFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SoldKitsFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SoldKitsProductsDetailsDialogFragment;
import com.branebex.homeassure.svc_home_activity_root.dashboard.HomeModule;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutModule;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpModule;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifierModule;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryModule;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVRSurveyDialog;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_HomeFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingProductListingDialog;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingVerificationFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_VerifiedKitsFragment;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeModule;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsModule;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo.SVR_VerifiedKitsProductsDetailsDialogFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Enlist all the modules required for the app base
 */
@Singleton
@Component(modules = {
	NetworkModule.class,
	AppModule.class,
	PreferencesModule.class,
	ServiceModule.class,
	LoginModule.class,
	DatabaseModule.class,
	HomeModule.class,
	KitsSummaryModule.class,
	com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsModule.class,
	SurveyorHomeModule.class,
	com.branebex.homeassure.splash.SplashModule.class,
	com.branebex.homeassure.svc_home_activity_root.upload.UploadModule.class,
	PriceVerifierModule.class,
	OtpModule.class,
	com.branebex.homeassure.svc_home_activity_root.kit.KitModule.class,
	KitsModule.class,
	com.branebex.homeassure.svr_home_activity_root.upload.UploadModule.class,
	LogoutModule.class,
	FCMModule.class,
	com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsModule.class
})
public interface AppComponent {

    // LoginActivity calls this in onCreate before attaching its presenters, filling its helper,
    // preferences and both presenter fields.
    void inject(LoginActivity activity);

    // SVC_HomeActivity calls this right after setContentView; its only injected field is
    // dialogHelper.
    void inject(SVC_HomeActivity activity);

    // Surveyor_HomeActivity calls this after setContentView, which fills dialogHelper before the
    // first tab is selected and Back can use it.
    void inject(Surveyor_HomeActivity activity);

    // Members injection follows the declared parameter type: a subclass passed here gets only the
    // fields declared on this type and its superclasses.
    void inject(BranebexSplashActivity activity);

    void inject(QuestionAnswerLayout mQuestionAnswerLayout);

    void inject(FCMPayloadHandlerService fcmPayloadHandlerService);

    void inject(BranebexFirebaseMessagingService branebexFirebaseMessagingService);

    void inject(StartEndDateSelectorDialogFragment startEndDateSelectorDialogFragment);

    void inject(SVC_Home_Fragment fragment);

    void inject(SVC_MyProfileFragment fragment);

    void inject(SVC_SellAddCustomerFragment fragment);

    void inject(SVC_SellAddProductDetailDialogFragment fragment);

    void inject(SVC_SellAddProductFragment fragment);

    void inject(SVC_SellEnterKitDetailFragment fragment);

    void inject(SVC_SellKitsFragment fragment);

    void inject(SVC_SellPaymentFragment fragment);

    void inject(SVC_SoldKitsFragment fragment);

    void inject(SVC_SoldKitsProductsDetailsDialogFragment fragment);

    void inject(SVRSurveyDialog svrSurveyDialog);

    void inject(SVR_HomeFragment svr_homeFragment);

    void inject(SVR_PendingProductListingDialog svr_pendingProductListingDialog);

    void inject(SVR_PendingVerificationFragment svr_pendingVerificationFragment);

    void inject(SVR_VerifiedKitsFragment svr_verifiedKitsFragment);

    // Every class with @Inject fields that is injected through this component needs its own method
    // here.
    void inject(SVR_VerifiedKitsProductsDetailsDialogFragment svr_verifiedKitsProductsDetailsDialogFragment);
}
