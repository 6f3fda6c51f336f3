/*
 * Builds the app's object graph by hand and hands it to activities, fragments, dialogs, one custom
 * view and two messaging services. The Builder collects module objects and requires only the
 * AppModule. build passes them to initialize, which stores each module and wraps the context,
 * application, CommonTask and database providers in DoubleCheck, so each of those four is resolved
 * once per component. The private provide methods form chains that run from provideRetrofit
 * through an API, a repository or service and a data source, up to a presenter. None of their
 * results is kept, so every call runs its chain again. Each public inject overload forwards to a
 * private helper, which passes the pieces to static injector classes.
 */
package com.branebex.homeassure.injection;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.LoginActivityInjector;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.SvcHomeActivityInjector;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.activities.SurveyorHomeActivityInjector;
import com.branebex.homeassure.activities.BranebexSplashActivity;
import com.branebex.homeassure.activities.BranebexSplashActivityInjector;
import com.branebex.homeassure.custom_view.QuestionAnswerLayout;
import com.branebex.homeassure.custom_view.QuestionAnswerLayoutInjector;
import com.branebex.homeassure.api.KitValidationApi;
import com.branebex.homeassure.api.KitsSummaryApi;
import com.branebex.homeassure.api.KitsSummaryQueryApi;
import com.branebex.homeassure.api.LoginApi;
import com.branebex.homeassure.api.LogoutApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.api.MediaApi;
import com.branebex.homeassure.api.PerformanceApi;
import com.branebex.homeassure.api.ProductValidationApi;
import com.branebex.homeassure.api.RegisterApi;
import com.branebex.homeassure.api.SurveyApi;
import com.branebex.homeassure.api.SurveyUploadApi;
import com.branebex.homeassure.api.SurveyorPerformanceApi;
import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.fcm.FCMModule;
import com.branebex.homeassure.fcm.FCMPayloadHandlerService;
import com.branebex.homeassure.fcm.FCMPayloadHandlerServiceInjector;
import com.branebex.homeassure.fcm.PayloadDataSource;
import com.branebex.homeassure.fcm.BranebexFirebaseMessagingService;
import com.branebex.homeassure.fcm.BranebexFirebaseMessagingServiceInjector;
import com.branebex.homeassure.fragments.StartEndDateBinder;
import com.branebex.homeassure.fragments.StartEndDateSelectorDialogFragment;
import com.branebex.homeassure.login.LoginApiFactory;
import com.branebex.homeassure.login.LoginContract;
import com.branebex.homeassure.login.LoginDataSourceFactory;
import com.branebex.homeassure.login.LoginModule;
import com.branebex.homeassure.login.LoginPresenterFactory;
import com.branebex.homeassure.login.LoginRepository;
import com.branebex.homeassure.login.LoginRepositoryFactory;
import com.branebex.homeassure.di.AppFactory;
import com.branebex.homeassure.di.AppModule;
import com.branebex.homeassure.di.ContextFactory;
import com.branebex.homeassure.di.DatabaseFactory;
import com.branebex.homeassure.di.DatabaseModule;
import com.branebex.homeassure.di.NetworkModule;
import com.branebex.homeassure.di.OkHttpClientFactory;
import com.branebex.homeassure.di.PreferencesFactory;
import com.branebex.homeassure.di.PreferencesModule;
import com.branebex.homeassure.di.RetrofitFactory;
import com.branebex.homeassure.di.ServiceModule;
import com.branebex.homeassure.di.ServiceModuleFactory;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;
import com.branebex.homeassure.splash.SplashRepository;
import com.branebex.homeassure.splash.SplashRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.fragments.HomeFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.MyProfileFragmentInjector;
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
import com.branebex.homeassure.svc_home_activity_root.fragments.SellAddCustomerFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SellAddProductDetailDialogFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SellAddProductFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SellEnterKitDetailFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SellKitsFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SellPaymentFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SoldKitsFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.fragments.SoldKitsProductsDetailsDialogFragmentInjector;
import com.branebex.homeassure.svc_home_activity_root.dashboard.HomeDataSourceFactory;
import com.branebex.homeassure.svc_home_activity_root.dashboard.HomeModule;
import com.branebex.homeassure.svc_home_activity_root.dashboard.HomeRepository;
import com.branebex.homeassure.svc_home_activity_root.dashboard.HomeRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryApiFactory;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryContracts;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryModule;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryRepository;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummarySourceFactory;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsContract;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsDataSourceFactory;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsLoader;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsLoaderFactory;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsModule;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsServiceFactory;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutApiFactory;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutContracts;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutDataSourceFactory;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutModule;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutRepository;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.kit.KitApi;
import com.branebex.homeassure.svc_home_activity_root.kit.KitApiFactory;
import com.branebex.homeassure.svc_home_activity_root.kit.KitContract;
import com.branebex.homeassure.svc_home_activity_root.kit.KitModule;
import com.branebex.homeassure.svc_home_activity_root.kit.KitPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.kit.KitRepositoryImplFactory;
import com.branebex.homeassure.svc_home_activity_root.kit.KitSubmitter;
import com.branebex.homeassure.svc_home_activity_root.kit.KitSubmitterFactory;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpApiFactory;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpContract;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpModule;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpRemoteSource;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpRemoteSourceFactory;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PricePresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifierFactory;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifierModule;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifyRepository;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifyRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.ProductPriceContract;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadApiFactory;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadModule;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadPresenterFactory;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadRepository;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadRepositoryFactory;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadServiceFactory;
import com.branebex.homeassure.svr_home_activity_root.fragments.PendingProductListingDialogInjector;
import com.branebex.homeassure.svr_home_activity_root.fragments.PendingVerificationFragmentInjector;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVRSurveyDialog;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_HomeFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingProductListingDialog;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingVerificationFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_VerifiedKitsFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SurveyDialogInjector;
import com.branebex.homeassure.svr_home_activity_root.fragments.VerifiedKitsFragmentInjector;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeContract;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeModule;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeService;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsDataSourceFactory;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsModule;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsPresenterFactory;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsRepository;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsRepositoryFactory;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo.SVR_VerifiedKitsProductsDetailsDialogFragment;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo.VerifiedKitsProductsDetailsInjector;
import com.branebex.homeassure.svr_home_activity_root.upload.SurveyApiFactory;
import com.branebex.homeassure.util.CommonTask;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Dagger component that builds the app's dependencies and injects them into its screens and services. */
public final class AppComponentImpl implements AppComponent {
  /**
   * Passed with the memoized Context to PreferencesFactory on every providePreferences call. The
   * preferences object itself is never cached in this class, so each request reaches the factory
   * again.
   */
  private PreferencesModule preferencesModule;

  /**
   * The SplashModule serves the splash chain and also provideLookupApi, so four other repositories
   * get their LookupApi through this module.
   */
  private com.branebex.homeassure.splash.SplashModule splashModule;

  /**
   * Read twice on each provideRetrofit call: first to make the OkHttpClient, then to make the
   * Retrofit that wraps it.
   */
  private NetworkModule networkModule;

  /**
   * Copied from the builder's fcmModule field. It backs the four-step FCM chain, which runs from
   * RegisterApi up to the presenter.
   */
  private FCMModule firebaseModule;

  /**
   * Backs the login chain. Of all the chains here, only this one takes no preferences at any step;
   * it needs only Retrofit.
   */
  private LoginModule loginModule;

  /**
   * Module for the svc home dashboard chain. The chain starts from PerformanceApi and feeds only
   * SVC_Home_Fragment.
   */
  private HomeModule svcHomeModule;

  /**
   * Backs the kits summary chain built on KitsSummaryQueryApi. Its repository also draws a
   * LookupApi from the splash module.
   */
  private KitsSummaryModule kitsSummaryModule;

  /**
   * This KitDetailsModule is the one from the svc kitdetails package. svrListModule holds a
   * different class with the same simple name.
   */
  private KitDetailsModule kitDetailsModule;

  /**
   * Backs the logout chain, which only SVC_MyProfileFragment requests.
   */
  private LogoutModule logoutModule;

  /**
   * Backs the surveyor home chain. In this chain a SurveyorHomeService sits between the API and
   * the repository.
   */
  private SurveyorHomeModule svrHomeModule;

  /**
   * UploadModule from the svc upload package. svrSurveyModule holds an UploadModule from the
   * surveyor upload package, and the two types cannot stand in for each other.
   */
  private UploadModule uploadModule;

  /**
   * Backs the four-step price chain, which runs from ProductValidationApi through a PriceVerifier
   * to the price presenter.
   */
  private PriceVerifierModule priceVerifierModule;

  /**
   * Backs the OTP chain, whose API is a KitValidationApi.
   */
  private OtpModule otpModule;

  /**
   * Backs the chain through KitSubmitter. Its KitApi is the svc kit package type, not the api
   * package KitApi used by the svc kit details chain.
   */
  private KitModule kitModule;

  /**
   * Holds a KitsModule for the surveyor pending and verified lists. Its API type is
   * KitsSummaryApi, not the KitsSummaryQueryApi used by the svc kits summary chain.
   */
  private KitsModule svrVerifyModule;

  /**
   * Surveyor-side KitDetailsModule. It is fully qualified because the simple name is already taken
   * by the svc import.
   */
  private com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsModule svrListModule;

  /**
   * Surveyor-side UploadModule, fully qualified for the same reason. It backs the survey upload
   * chain built on SurveyUploadApi.
   */
  private com.branebex.homeassure.svr_home_activity_root.upload.UploadModule svrSurveyModule;

  /**
   * Wrapped in DoubleCheck, so the Context is resolved once. providePreferences and the database
   * provider then share it.
   */
  private Provider<Context> contextProvider;

  /**
   * Read only when commonTaskProvider resolves its CommonTask.
   */
  private Provider<BranebexApplication> applicationProvider;

  /**
   * Memoized through DoubleCheck, so every activity, fragment and dialog injected here receives
   * the same CommonTask. QuestionAnswerLayout and the two services are given none.
   */
  private Provider<CommonTask> commonTaskProvider;

  /**
   * Memoized, so four builders share one database per component: the splash repository, the FCM
   * data source, the svc kit details loader and the surveyor kit details repository.
   */
  private Provider<BranebexDatabase> databaseProvider;

  /**
   * Private, so components come only from Builder.build. By then build has filled in every module
   * that initialize reads.
   */
  private AppComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  /**
   * Typical use is builder().appModule(module).build(). Leaving out appModule makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolves the memoized Context and asks PreferencesFactory for preferences. Nothing is stored,
   * so each caller triggers its own factory call; the per-injection lookup counts noted below come
   * from this.
   */
  private AppPreferences providePreferences() {
    return PreferencesFactory.proxyProvidePreferences(preferencesModule, contextProvider.get());
  }

  /**
   * Makes an OkHttpClient from networkModule, then hands it with the same module to
   * RetrofitFactory. Neither object is cached. Each API in every chain therefore triggers its own
   * pair of factory calls, and one injection can trigger several.
   */
  private Retrofit provideRetrofit() {
    return RetrofitFactory.proxyProvideRetrofit(
        networkModule, OkHttpClientFactory.proxyProvideOkHttpClient(networkModule));
  }

  /**
   * LookupApi always comes from the SplashModule, including when the kits-summary, kit-details, kits
   * and product-details repositories request it.
   */
  private LookupApi provideLookupApi() {
    return com.branebex.homeassure.splash.LookupApiFactory.proxyProvideLookupApi(splashModule, provideRetrofit());
  }

  /**
   * Combines LookupApi, the memoized database and preferences. One call therefore reaches
   * provideRetrofit once and providePreferences once.
   */
  private SplashRepository provideSplashRepository() {
    return SplashRepositoryFactory.proxyProvideSplashRepository(
        splashModule, provideLookupApi(), databaseProvider.get(), providePreferences());
  }

  private com.branebex.homeassure.splash.SplashContract.DataSource provideSplashDataSource() {
    // Wraps the repository and adds no other input.
    return com.branebex.homeassure.splash.DataSourceFactory.proxyProvideDataSource(splashModule, provideSplashRepository());
  }

  /**
   * Four injection sites request this presenter: the splash activity, SVC_MyProfileFragment,
   * SVC_SellAddCustomerFragment and SVC_SellAddProductDetailDialogFragment. Each request runs the
   * whole splash chain again.
   */
  private com.branebex.homeassure.splash.SplashContract.Presenter provideSplashPresenter() {
    return com.branebex.homeassure.splash.PresenterFactory.proxyProvidePresenter(splashModule, provideSplashDataSource());
  }

  /**
   * RegisterApi for the FCM chain, built on its own Retrofit.
   */
  private RegisterApi provideFcmApi() {
    return com.branebex.homeassure.fcm.ApiFactory.provideApi(firebaseModule, provideRetrofit());
  }

  /**
   * Takes the RegisterApi, preferences and the memoized database, so the FCM chain reaches both
   * shared stores. Every FCM presenter request goes through here.
   */
  private PayloadDataSource provideFcmDataSource() {
    return com.branebex.homeassure.fcm.DataSourceFactory.provideDataSource(
        firebaseModule, provideFcmApi(), providePreferences(), databaseProvider.get());
  }

  /**
   * Wraps the data source. The FCM presenter is built on top of it.
   */
  private FCMContract.Repository provideFcmRepository() {
    return com.branebex.homeassure.fcm.RepositoryFactory.provideRepository(firebaseModule, provideFcmDataSource());
  }

  /**
   * Builds and returns an FCM presenter chain. It is called for
   * the splash and login activities, the add-product fragment and the payload handler service, and
   * each call rebuilds the chain.
   */
  private FCMContract.Presenter provideFcmPresenter() {
    return com.branebex.homeassure.fcm.PresenterFactory.providePresenter(firebaseModule, provideFcmRepository());
  }

  /**
   * The login chain's only network input. It reaches provideRetrofit once per LoginActivity
   * injection.
   */
  private LoginApi provideLoginApi() {
    return LoginApiFactory.provideLoginApi(loginModule, provideRetrofit());
  }

  /**
   * The repository receives only the LoginApi. LoginActivity gets its preferences separately,
   * through injectSessionStore.
   */
  private LoginRepository provideLoginRepository() {
    return LoginRepositoryFactory.provideLoginRepository(loginModule, provideLoginApi());
  }

  private LoginContract.LoginDataSource provideLoginDataSource() {
    return LoginDataSourceFactory.provideLoginDataSource(loginModule, provideLoginRepository());
  }

  /**
   * Requested only by injectLoginActivity.
   */
  private LoginContract.LoginPresenter provideLoginPresenter() {
    return LoginPresenterFactory.provideLoginPresenter(loginModule, provideLoginDataSource());
  }

  /**
   * Builds the PerformanceApi that the svc home chain starts from.
   */
  private PerformanceApi provideSvcHomeApi() {
    return com.branebex.homeassure.svc_home_activity_root.dashboard.ApiServiceFactory.createApiService(svcHomeModule, provideRetrofit());
  }

  /**
   * Takes the PerformanceApi and preferences. The data source and presenter built on it add
   * nothing else.
   */
  private HomeRepository provideSvcHomeRepository() {
    return HomeRepositoryFactory.createRepository(
        svcHomeModule, provideSvcHomeApi(), providePreferences());
  }

  private HomeContracts.HomeDataSource provideSvcHomeDataSource() {
    return HomeDataSourceFactory.createDataSource(svcHomeModule, provideSvcHomeRepository());
  }

  private HomeContracts.HomePresenter provideSvcHomePresenter() {
    return com.branebex.homeassure.svc_home_activity_root.dashboard.PresenterFactory.createPresenter(svcHomeModule, provideSvcHomeDataSource());
  }

  /**
   * Starts the svc kits summary chain. KitsSummaryRepository combines this API with preferences
   * and a LookupApi.
   */
  private KitsSummaryQueryApi provideKitsSummaryApi() {
    return KitsSummaryApiFactory.create(kitsSummaryModule, provideRetrofit());
  }

  /**
   * One call reaches provideRetrofit twice: once for KitsSummaryQueryApi and once inside
   * provideLookupApi.
   */
  private KitsSummaryRepository provideKitsSummaryRepository() {
    return KitsSummaryRepositoryFactory.create(
        kitsSummaryModule,
        provideKitsSummaryApi(),
        providePreferences(),
        provideLookupApi());
  }

  private KitsSummaryContracts.KitsSummarySource provideKitsSummarySource() {
    return KitsSummarySourceFactory.create(kitsSummaryModule, provideKitsSummaryRepository());
  }

  /**
   * Requested only by SVC_SoldKitsFragment.
   */
  private KitsSummaryContracts.KitsSummaryPresenter provideKitsSummaryPresenter() {
    return KitsSummaryPresenterFactory.create(kitsSummaryModule, provideKitsSummarySource());
  }

  /**
   * Returns the api package KitApi. provideKitApi returns a different type, the svc kit package
   * KitApi.
   */
  private com.branebex.homeassure.api.KitApi provideKitDetailsApi() {
    return KitDetailsServiceFactory.createInstance(kitDetailsModule, provideRetrofit());
  }

  /**
   * Besides its module it takes four inputs: its own API, preferences, the memoized database and a
   * LookupApi from the splash module. One call therefore reaches provideRetrofit twice, once for
   * each API.
   */
  private KitDetailsLoader provideKitDetailsLoader() {
    return KitDetailsLoaderFactory.createInstance(
        kitDetailsModule,
        provideKitDetailsApi(),
        providePreferences(),
        databaseProvider.get(),
        provideLookupApi());
  }

  private KitDetailsContract.KitDetailsDataSource provideKitDetailsDataSource() {
    return KitDetailsDataSourceFactory.createInstance(
        kitDetailsModule, provideKitDetailsLoader());
  }

  /**
   * Feeds only SVC_SoldKitsProductsDetailsDialogFragment.
   */
  private KitDetailsContract.KitDetailsPresenter provideKitDetailsPresenter() {
    return KitDetailsPresenterFactory.createInstance(
        kitDetailsModule, provideKitDetailsDataSource());
  }

  private LogoutApi provideLogoutApi() {
    return LogoutApiFactory.provideInstance(logoutModule, provideRetrofit());
  }

  /**
   * Built from the LogoutApi plus preferences. One logout chain thus makes one Retrofit build and
   * one preference lookup.
   */
  private LogoutRepository provideLogoutRepository() {
    return LogoutRepositoryFactory.provideInstance(
        logoutModule, provideLogoutApi(), providePreferences());
  }

  private LogoutContracts.LogoutDataSource provideLogoutDataSource() {
    return LogoutDataSourceFactory.provideInstance(
        logoutModule, provideLogoutRepository());
  }

  /**
   * Only SVC_MyProfileFragment asks for this presenter.
   */
  private LogoutContracts.LogoutPresenter provideLogoutPresenter() {
    return LogoutPresenterFactory.provideInstance(logoutModule, provideLogoutDataSource());
  }

  private SurveyorPerformanceApi provideSvrHomeApi() {
    return com.branebex.homeassure.svr_home_activity_root.surveyor.ApiServiceFactory.createInstance(svrHomeModule, provideRetrofit());
  }

  /**
   * Preferences enter at the service step here, and the repository is then built on top of the
   * service. In most other chains, preferences go into the repository itself.
   */
  private SurveyorHomeService provideSvrHomeService() {
    return com.branebex.homeassure.svr_home_activity_root.surveyor.ServiceFactory.createInstance(
        svrHomeModule, provideSvrHomeApi(), providePreferences());
  }

  private SurveyorHomeContract.Repository provideSvrHomeRepository() {
    return com.branebex.homeassure.svr_home_activity_root.surveyor.RepositoryFactory.createInstance(svrHomeModule, provideSvrHomeService());
  }

  /**
   * Only SVR_HomeFragment receives this presenter.
   */
  private SurveyorHomeContract.Presenter provideSvrHomePresenter() {
    return com.branebex.homeassure.svr_home_activity_root.surveyor.PresenterFactory.createInstance(svrHomeModule, provideSvrHomeRepository());
  }

  private MediaApi provideUploadApi() {
    return UploadApiFactory.provideInstance(uploadModule, provideRetrofit());
  }

  /**
   * Takes MediaApi and preferences. The service and presenter wrap it without further inputs.
   */
  private UploadRepository provideUploadRepository() {
    return UploadRepositoryFactory.provideInstance(
        uploadModule, provideUploadApi(), providePreferences());
  }

  private UploadContracts.UploadService provideUploadService() {
    return UploadServiceFactory.provideInstance(uploadModule, provideUploadRepository());
  }

  /**
   * Four injection sites request this presenter: the add-product-detail dialog, the
   * enter-kit-detail and payment fragments, and QuestionAnswerLayout. Each site triggers its own
   * run of the chain, with one Retrofit build and one preference lookup.
   */
  private UploadContracts.UploadPresenter provideUploadPresenter() {
    return UploadPresenterFactory.provideInstance(uploadModule, provideUploadService());
  }

  private ProductValidationApi provideProductValidationApi() {
    return com.branebex.homeassure.svc_home_activity_root.verifyprice.ServiceFactory.create(priceVerifierModule, provideRetrofit());
  }

  /**
   * Combines ProductValidationApi with preferences. The chain then passes through a PriceVerifier
   * before it reaches the presenter.
   */
  private PriceVerifyRepository providePriceVerifyRepository() {
    return PriceVerifyRepositoryFactory.create(
        priceVerifierModule, provideProductValidationApi(), providePreferences());
  }

  private ProductPriceContract.PriceVerifier providePriceVerifier() {
    return PriceVerifierFactory.create(priceVerifierModule, providePriceVerifyRepository());
  }

  /**
   * Used only by the add-product-detail dialog.
   */
  private ProductPriceContract.PricePresenter providePricePresenter() {
    return PricePresenterFactory.create(priceVerifierModule, providePriceVerifier());
  }

  /**
   * Builds the KitValidationApi that the OTP chain starts from.
   */
  private KitValidationApi provideOtpApi() {
    return OtpApiFactory.provideOtpApiInstance(otpModule, provideRetrofit());
  }

  /**
   * Preferences enter at the remote-source step. The repository and presenter above it take no
   * other inputs.
   */
  private OtpRemoteSource provideOtpRemoteSource() {
    return OtpRemoteSourceFactory.provideRemoteSourceInstance(
        otpModule, provideOtpApi(), providePreferences());
  }

  private OtpContract.OtpRepository provideOtpRepository() {
    return OtpRepositoryFactory.provideRepositoryInstance(
        otpModule, provideOtpRemoteSource());
  }

  /**
   * Reaches only SVC_SellEnterKitDetailFragment.
   */
  private OtpContract.OtpPresenter provideOtpPresenter() {
    return OtpPresenterFactory.providePresenterInstance(
        otpModule, provideOtpRepository());
  }

  /**
   * Returns the svc kit package KitApi, imported here by simple name. The api package KitApi is
   * written out in full in provideKitDetailsApi.
   */
  private KitApi provideKitApi() {
    return KitApiFactory.provideKitApi(kitModule, provideRetrofit());
  }

  /**
   * The submitter combines KitApi and preferences. The repository and presenter wrap it without
   * other inputs.
   */
  private KitSubmitter provideKitSubmitter() {
    return KitSubmitterFactory.provideSubmitterInstance(
        kitModule, provideKitApi(), providePreferences());
  }

  private KitContract.KitRepository provideKitRepository() {
    return KitRepositoryImplFactory.provideRepositoryImpl(
        kitModule, provideKitSubmitter());
  }

  /**
   * Used only by SVC_SellPaymentFragment.
   */
  private KitContract.KitPresenter provideKitPresenter() {
    return KitPresenterFactory.providePresenterInstance(
        kitModule, provideKitRepository());
  }

  /**
   * Builds a KitsSummaryApi through the surveyor pending/verified package's ApiServiceFactory.
   */
  private KitsSummaryApi provideSvrVerifyApi() {
    return com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.ApiServiceFactory.createInstance(svrVerifyModule, provideRetrofit());
  }

  /**
   * Calls provideRetrofit twice, via provideSvrVerifyApi and via provideLookupApi.
   */
  private KitsRepository provideSvrVerifyRepository() {
    return KitsRepositoryFactory.createInstance(
        svrVerifyModule, provideSvrVerifyApi(), providePreferences(), provideLookupApi());
  }

  private KitsContract.KitsDataSource provideSvrVerifyDataSource() {
    return KitsDataSourceFactory.createInstance(svrVerifyModule, provideSvrVerifyRepository());
  }

  /**
   * SVR_PendingVerificationFragment and SVR_VerifiedKitsFragment each request this. The chain runs
   * once per fragment injection, with two Retrofit builds each time.
   */
  private KitsContract.KitsPresenter provideSvrVerifyPresenter() {
    return KitsPresenterFactory.createInstance(svrVerifyModule, provideSvrVerifyDataSource());
  }

  /**
   * Starts the surveyor kit details chain from SurveyApi.
   */
  private SurveyApi provideSvrListApi() {
    return com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.ApiServiceFactory.createApiServiceWith(svrListModule, provideRetrofit());
  }

  /**
   * Like provideKitDetailsLoader, it takes its API, preferences, the memoized database and a
   * LookupApi. One call therefore reaches provideRetrofit twice.
   */
  private com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsRepository provideSvrListRepository() {
    return com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsRepositoryFactory.createRepositoryWith(
        svrListModule,
        provideSvrListApi(),
        providePreferences(),
        databaseProvider.get(),
        provideLookupApi());
  }

  private com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract.KitDetailsSource provideSvrListSource() {
    return com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsSourceFactory.createKitDetailsSourceWith(
        svrListModule, provideSvrListRepository());
  }

  /**
   * Requested by SVR_PendingProductListingDialog and by
   * SVR_VerifiedKitsProductsDetailsDialogFragment.
   */
  private com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract.KitDetailsPresenter provideSvrListPresenter() {
    return com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsPresenterFactory.createKitDetailsPresenterWith(
        svrListModule, provideSvrListSource());
  }

  /**
   * Builds the SurveyUploadApi with the surveyor upload package's SurveyApiFactory.
   */
  private SurveyUploadApi provideSvrSurveyApi() {
    return SurveyApiFactory.provideApi(svrSurveyModule, provideRetrofit());
  }

  /**
   * Fully qualified to keep it apart from the svc UploadRepository imported above. It takes the
   * SurveyUploadApi and preferences.
   */
  private com.branebex.homeassure.svr_home_activity_root.upload.UploadRepository provideSvrSurveyRepository() {
    return com.branebex.homeassure.svr_home_activity_root.upload.UploadRepositoryFactory.provideRepository(
        svrSurveyModule, provideSvrSurveyApi(), providePreferences());
  }

  private com.branebex.homeassure.svr_home_activity_root.upload.UploadContract.UploadService provideSvrSurveyService() {
    return com.branebex.homeassure.svr_home_activity_root.upload.UploadServiceFactory.provideService(svrSurveyModule, provideSvrSurveyRepository());
  }

  /**
   * Only SVR_PendingProductListingDialog takes this presenter, as its upload presenter.
   */
  private com.branebex.homeassure.svr_home_activity_root.upload.UploadContract.UploadPresenter provideSvrSurveyPresenter() {
    return com.branebex.homeassure.svr_home_activity_root.upload.UploadPresenterFactory.providePresenter(svrSurveyModule, provideSvrSurveyService());
  }

  /**
   * Runs once, from the constructor. Order matters where one provider captures another. The
   * CommonTask provider captures applicationProvider, and the database provider captures
   * contextProvider, so both captured fields must be assigned first.
   */
  private void initialize(final Builder builder) {
    this.preferencesModule = builder.preferencesModule;
    // The AppModule is read here and on the next line only. It is never kept in a field.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.applicationProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));
    // Must follow applicationProvider for the same reason. The ServiceModule from
    // builder.serviceModule is used only here and is not kept in a field.
    this.commonTaskProvider =
        DoubleCheck.provider(ServiceModuleFactory.create(builder.serviceModule, applicationProvider));
    // The remaining modules are copied as given. build has already replaced any null with a new
    // module, so the provide methods read these fields without null checks.
    this.splashModule = builder.splashModule;
    this.networkModule = builder.networkModule;
    // contextProvider is passed in as a provider reference; if it were assigned later,
    // DatabaseFactory would receive null. databaseModule is read only here.
    this.databaseProvider =
        DoubleCheck.provider(DatabaseFactory.create(builder.databaseModule, contextProvider));
    // The builder field is named fcmModule, but it is stored here as firebaseModule.
    this.firebaseModule = builder.fcmModule;
    this.loginModule = builder.loginModule;
    this.svcHomeModule = builder.svcHomeModule;
    this.kitsSummaryModule = builder.kitsSummaryModule;
    this.kitDetailsModule = builder.kitDetailsModule;
    this.logoutModule = builder.logoutModule;
    this.svrHomeModule = builder.svrHomeModule;
    this.uploadModule = builder.uploadModule;
    this.priceVerifierModule = builder.priceVerifierModule;
    this.otpModule = builder.otpModule;
    this.kitModule = builder.kitModule;
    this.svrVerifyModule = builder.svrVerifyModule;
    this.svrListModule = builder.svrListModule;
    this.svrSurveyModule = builder.svrSurveyModule;
  }

  /**
   * Each public overload forwards to a private helper and drops the instance it returns. Java
   * picks the overload at compile time from the argument's declared type, not from its runtime
   * class.
   */
  @Override
  public void inject(BranebexSplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(SVC_HomeActivity activity) {
    injectSvcHomeActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(Surveyor_HomeActivity activity) {
    injectSurveyorHomeActivity(activity);
  }

  @Override
  public void inject(SVC_Home_Fragment fragment) {
    injectSvcHomeFragment(fragment);
  }

  @Override
  public void inject(SVC_SoldKitsFragment fragment) {
    injectSvcSoldKitsFragment(fragment);
  }

  @Override
  public void inject(SVC_SoldKitsProductsDetailsDialogFragment fragment) {
    injectSvcSoldKitsDetailsFragment(fragment);
  }

  @Override
  public void inject(StartEndDateSelectorDialogFragment fragment) {
    injectDateSelectorFragment(fragment);
  }

  @Override
  public void inject(SVC_MyProfileFragment fragment) {
    injectSvcMyProfileFragment(fragment);
  }

  @Override
  public void inject(SVR_HomeFragment fragment) {
    injectSvrHomeFragment(fragment);
  }

  @Override
  public void inject(SVC_SellAddProductFragment fragment) {
    injectSvcSellAddProductFragment(fragment);
  }

  @Override
  public void inject(SVC_SellAddCustomerFragment fragment) {
    injectSvcSellAddCustomerFragment(fragment);
  }

  @Override
  public void inject(SVC_SellKitsFragment fragment) {
    injectSvcSellKitsFragment(fragment);
  }

  @Override
  public void inject(SVC_SellAddProductDetailDialogFragment fragment) {
    injectSvcSellAddProductDetailFragment(fragment);
  }

  @Override
  public void inject(SVC_SellEnterKitDetailFragment fragment) {
    injectSvcSellEnterKitDetailFragment(fragment);
  }

  @Override
  public void inject(SVC_SellPaymentFragment fragment) {
    injectSvcSellPaymentFragment(fragment);
  }

  @Override
  public void inject(SVR_PendingVerificationFragment fragment) {
    injectSvrPendingVerificationFragment(fragment);
  }

  @Override
  public void inject(SVR_VerifiedKitsFragment fragment) {
    injectSvrVerifiedKitsFragment(fragment);
  }

  @Override
  public void inject(SVR_PendingProductListingDialog dialog) {
    injectSvrPendingProductListingDialog(dialog);
  }

  @Override
  public void inject(SVRSurveyDialog dialog) {
    injectSvrSurveyDialog(dialog);
  }

  @Override
  public void inject(QuestionAnswerLayout view) {
    injectCustomView(view);
  }

  @Override
  public void inject(BranebexFirebaseMessagingService service) {
    injectFirebaseService(service);
  }

  @Override
  public void inject(FCMPayloadHandlerService service) {
    injectPayloadHandlerService(service);
  }

  @Override
  public void inject(SVR_VerifiedKitsProductsDetailsDialogFragment fragment) {
    injectSvrVerifiedKitsDetailsFragment(fragment);
  }

  @CanIgnoreReturnValue
  private BranebexSplashActivity injectSplashActivity(BranebexSplashActivity instance) {
    // Order: preferences, CommonTask, splash presenter, then FCM presenter. The splash and FCM
    // chains each call provideRetrofit and providePreferences, so this injection builds two
    // Retrofit instances and makes three preference lookups in total.
    BranebexSplashActivityInjector.injectSessionManager(instance, providePreferences());
    BranebexSplashActivityInjector.injectUiHelper(instance, commonTaskProvider.get());
    BranebexSplashActivityInjector.injectPresenter(instance, provideSplashPresenter());
    BranebexSplashActivityInjector.injectFcmPresenter(instance, provideFcmPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_HomeActivity injectSvcHomeActivity(SVC_HomeActivity instance) {
    // Only the CommonTask is set. The svc home activity gets no presenter and no preferences from
    // this component.
    SvcHomeActivityInjector.injectDialogHelper(instance, commonTaskProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Sets CommonTask, preferences, the login presenter and the FCM presenter, in that order. The
    // login and FCM chains build two Retrofit instances, and the FCM data source adds a second
    // preference lookup to the direct one.
    LoginActivityInjector.injectDialogHelper(instance, commonTaskProvider.get());
    LoginActivityInjector.injectSessionStore(instance, providePreferences());
    LoginActivityInjector.injectLoginPresenter(instance, provideLoginPresenter());
    LoginActivityInjector.injectTokenPresenter(instance, provideFcmPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private Surveyor_HomeActivity injectSurveyorHomeActivity(Surveyor_HomeActivity instance) {
    // As with the svc home activity, only the CommonTask is supplied.
    SurveyorHomeActivityInjector.injectDialogHelper(instance, commonTaskProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_Home_Fragment injectSvcHomeFragment(SVC_Home_Fragment instance) {
    // All three calls name injectMembers. The argument's type alone selects which overload runs,
    // so CommonTask, presenter and preferences each go through a different overload.
    HomeFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    HomeFragmentInjector.injectMembers(instance, provideSvcHomePresenter());
    HomeFragmentInjector.injectMembers(instance, providePreferences());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SoldKitsFragment injectSvcSoldKitsFragment(SVC_SoldKitsFragment instance) {
    // Overloads are chosen by argument type, as in the svc home fragment. The kits summary
    // presenter brings two Retrofit builds and one preference lookup, and the direct call on the
    // third line adds a second lookup.
    SoldKitsFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SoldKitsFragmentInjector.injectMembers(instance, provideKitsSummaryPresenter());
    SoldKitsFragmentInjector.injectMembers(instance, providePreferences());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SoldKitsProductsDetailsDialogFragment injectSvcSoldKitsDetailsFragment(
      SVC_SoldKitsProductsDetailsDialogFragment instance) {
    // Gets CommonTask and the svc kit details presenter. That presenter's loader builds two
    // Retrofit instances and uses the shared database.
    SoldKitsProductsDetailsDialogFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SoldKitsProductsDetailsDialogFragmentInjector
        .injectMembers(instance, provideKitDetailsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StartEndDateSelectorDialogFragment injectDateSelectorFragment(
      StartEndDateSelectorDialogFragment instance) {
    // Only the CommonTask is bound. The date selector takes no presenter.
    StartEndDateBinder.bindCommonTask(instance, commonTaskProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_MyProfileFragment injectSvcMyProfileFragment(SVC_MyProfileFragment instance) {
    // Four members are set: preferences, CommonTask, then the logout and splash presenters.
    // Counting the logout and splash repositories, one injection makes three preference lookups
    // and two Retrofit builds.
    MyProfileFragmentInjector.injectMembers(instance, providePreferences());
    MyProfileFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    MyProfileFragmentInjector.injectMembers(instance, provideLogoutPresenter());
    MyProfileFragmentInjector.injectMembers(instance, provideSplashPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVR_HomeFragment injectSvrHomeFragment(SVR_HomeFragment instance) {
    // HomeFragmentInjector is written out in full because its simple name is already imported from
    // the svc fragments package. Unlike the svc version, these methods have distinct names per
    // member.
    com.branebex.homeassure.svr_home_activity_root.fragments.HomeFragmentInjector.injectHelper(instance, commonTaskProvider.get());
    com.branebex.homeassure.svr_home_activity_root.fragments.HomeFragmentInjector.injectSession(instance, providePreferences());
    com.branebex.homeassure.svr_home_activity_root.fragments.HomeFragmentInjector.injectPresenter(instance, provideSvrHomePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellAddProductFragment injectSvcSellAddProductFragment(
      SVC_SellAddProductFragment instance) {
    // Besides CommonTask, the only member set is the FCM presenter. Each injection runs the FCM
    // chain, including its Retrofit build, preference lookup and database read.
    SellAddProductFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SellAddProductFragmentInjector.injectMembers(instance, provideFcmPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellAddCustomerFragment injectSvcSellAddCustomerFragment(
      SVC_SellAddCustomerFragment instance) {
    // Besides CommonTask, only the splash presenter is set. It brings its own LookupApi, database
    // reference and preference lookup.
    SellAddCustomerFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SellAddCustomerFragmentInjector.injectMembers(instance, provideSplashPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellKitsFragment injectSvcSellKitsFragment(SVC_SellKitsFragment instance) {
    // CommonTask is the only dependency supplied.
    SellKitsFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellAddProductDetailDialogFragment injectSvcSellAddProductDetailFragment(
      SVC_SellAddProductDetailDialogFragment instance) {
    // Five members come from four separate chains: preferences directly, then the splash, upload
    // and price presenters. That is four providePreferences calls and three Retrofit builds for
    // one dialog.
    SellAddProductDetailDialogFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    // The splash presenter is second of the five members; the ones after it are preferences, the
    // upload presenter and the price presenter.
    SellAddProductDetailDialogFragmentInjector.injectMembers(instance, provideSplashPresenter());
    SellAddProductDetailDialogFragmentInjector.injectMembers(instance, providePreferences());
    SellAddProductDetailDialogFragmentInjector.injectMembers(instance, provideUploadPresenter());
    SellAddProductDetailDialogFragmentInjector.injectMembers(instance, providePricePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellEnterKitDetailFragment injectSvcSellEnterKitDetailFragment(
      SVC_SellEnterKitDetailFragment instance) {
    // The OTP and upload presenters come from two separate chains. Each chain runs provideRetrofit
    // and providePreferences once, so this fragment causes two of each.
    SellEnterKitDetailFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SellEnterKitDetailFragmentInjector.injectMembers(instance, provideOtpPresenter());
    SellEnterKitDetailFragmentInjector.injectMembers(instance, provideUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVC_SellPaymentFragment injectSvcSellPaymentFragment(SVC_SellPaymentFragment instance) {
    // The kit and upload presenters are built separately. Each injection therefore makes two
    // Retrofit builds and two preference lookups.
    SellPaymentFragmentInjector.injectMembers(instance, commonTaskProvider.get());
    SellPaymentFragmentInjector.injectMembers(instance, provideKitPresenter());
    SellPaymentFragmentInjector.injectMembers(instance, provideUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVR_PendingVerificationFragment injectSvrPendingVerificationFragment(
      SVR_PendingVerificationFragment instance) {
    // Both the pending and the verified fragment get this presenter type. Each injection still
    // runs its own chain, reaching provideRetrofit twice through the repository.
    PendingVerificationFragmentInjector.injectHelper(instance, commonTaskProvider.get());
    PendingVerificationFragmentInjector.injectPresenter(instance, provideSvrVerifyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVR_VerifiedKitsFragment injectSvrVerifiedKitsFragment(SVR_VerifiedKitsFragment instance) {
    // Wired in the same way as SVR_PendingVerificationFragment.
    VerifiedKitsFragmentInjector.injectHelper(instance, commonTaskProvider.get());
    VerifiedKitsFragmentInjector.injectPresenter(instance, provideSvrVerifyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVR_PendingProductListingDialog injectSvrPendingProductListingDialog(
      SVR_PendingProductListingDialog instance) {
    // This injector uses set-prefixed methods. The list presenter needs two Retrofit builds and
    // the survey presenter one, so this dialog triggers three Retrofit builds, two preference
    // lookups and one database read.
    PendingProductListingDialogInjector.setHelper(instance, commonTaskProvider.get());
    PendingProductListingDialogInjector.setPresenter(instance, provideSvrListPresenter());
    PendingProductListingDialogInjector.setUploadPresenter(instance, provideSvrSurveyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVRSurveyDialog injectSvrSurveyDialog(SVRSurveyDialog instance) {
    // Only the CommonTask is supplied, through setMediaHelper.
    SurveyDialogInjector.setMediaHelper(instance, commonTaskProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuestionAnswerLayout injectCustomView(QuestionAnswerLayout instance) {
    // Of all the helpers, only this one and the two service helpers give no CommonTask. The custom
    // view receives just the upload presenter.
    QuestionAnswerLayoutInjector.injectPresenter(instance, provideUploadPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BranebexFirebaseMessagingService injectFirebaseService(
      BranebexFirebaseMessagingService instance) {
    // The messaging service gets preferences alone. No presenter chain or Retrofit is built for
    // it.
    BranebexFirebaseMessagingServiceInjector.inject(instance, providePreferences());
    return instance;
  }

  @CanIgnoreReturnValue
  private FCMPayloadHandlerService injectPayloadHandlerService(FCMPayloadHandlerService instance) {
    // The payload handler gets the FCM presenter, whose data source reaches preferences and the
    // memoized database.
    FCMPayloadHandlerServiceInjector.inject(instance, provideFcmPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SVR_VerifiedKitsProductsDetailsDialogFragment injectSvrVerifiedKitsDetailsFragment(
      SVR_VerifiedKitsProductsDetailsDialogFragment instance) {
    // Takes the same presenter type as SVR_PendingProductListingDialog, but from a separate run of
    // the same chain.
    VerifiedKitsProductsDetailsInjector.setHelper(instance, commonTaskProvider.get());
    VerifiedKitsProductsDetailsInjector.setPresenter(instance, provideSvrListPresenter());
    return instance;
  }

  public static final class Builder {
    /**
     * The one required module. build throws if it is still null.
     */
    private AppModule appModule;

    /**
     * The remaining module fields start as null. build fills each one still unset with a new
     * module.
     */
    private PreferencesModule preferencesModule;

    private ServiceModule serviceModule;

    private NetworkModule networkModule;

    private com.branebex.homeassure.splash.SplashModule splashModule;

    private DatabaseModule databaseModule;

    private FCMModule fcmModule;

    private LoginModule loginModule;

    private HomeModule svcHomeModule;

    private KitsSummaryModule kitsSummaryModule;

    private KitDetailsModule kitDetailsModule;

    private LogoutModule logoutModule;

    private SurveyorHomeModule svrHomeModule;

    private UploadModule uploadModule;

    private PriceVerifierModule priceVerifierModule;

    private OtpModule otpModule;

    private KitModule kitModule;

    private KitsModule svrVerifyModule;

    private com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsModule svrListModule;

    private com.branebex.homeassure.svr_home_activity_root.upload.UploadModule svrSurveyModule;

    private Builder() {
    }

    public AppComponent build() {
      // Only the AppModule has to be supplied; every other module is created on demand.
      if (appModule == null) {
        // The message names the missing module by its canonical class name.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each null module is replaced by one made with its no-argument constructor, so initialize
      // never copies a null module.
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (splashModule == null) {
        this.splashModule = new com.branebex.homeassure.splash.SplashModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (fcmModule == null) {
        this.fcmModule = new FCMModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (svcHomeModule == null) {
        this.svcHomeModule = new HomeModule();
      }
      if (kitsSummaryModule == null) {
        this.kitsSummaryModule = new KitsSummaryModule();
      }
      if (kitDetailsModule == null) {
        this.kitDetailsModule = new KitDetailsModule();
      }
      if (logoutModule == null) {
        this.logoutModule = new LogoutModule();
      }
      if (svrHomeModule == null) {
        this.svrHomeModule = new SurveyorHomeModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      if (priceVerifierModule == null) {
        this.priceVerifierModule = new PriceVerifierModule();
      }
      if (otpModule == null) {
        this.otpModule = new OtpModule();
      }
      if (kitModule == null) {
        this.kitModule = new KitModule();
      }
      if (svrVerifyModule == null) {
        this.svrVerifyModule = new KitsModule();
      }
      if (svrListModule == null) {
        this.svrListModule = new com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsModule();
      }
      if (svrSurveyModule == null) {
        this.svrSurveyModule = new com.branebex.homeassure.svr_home_activity_root.upload.UploadModule();
      }
      // The builder passes itself, and initialize reads its fields. Calling build twice yields two
      // components with separate DoubleCheck providers. Each would then resolve its own Context,
      // CommonTask and database, while both reuse the module objects already filled in.
      return new AppComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with a NullPointerException. A second call replaces
     * the earlier module, and returning this allows chaining straight into build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
