/*
 * Builds the objects that screens need and writes them into their fields. A Builder takes an
 * AppComponent. The component stores it and offers three factory methods that hand out activity,
 * fragment and dialog-fragment subcomponents. Each subcomponent's inject overload fills the fields
 * of one screen type. Nearly every dependency is a presenter or DialogUtils built around the
 * DataManager from appComponent.apiManager(), which is fetched again and null-checked on every
 * construction. Only the SplashPresenter is memoized, so every splash and home activity injected
 * through one component instance shares it. The subcomponents are inner classes that read the
 * outer appComponent and splashPresenterProvider, so initialize must finish before any
 * subcomponent is asked for, and the private constructor guarantees this.
 */
package com.pelridor.mahartv.injection.component;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.downloadmanager.DownloadListFragment;
import com.pelridor.mahartv.downloadmanager.DownloadListFragment_MembersInjector;
import com.pelridor.mahartv.downloadmanager.DownloadListPresenter;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.Player.PlayerActivity_MembersInjector;
import com.pelridor.mahartv.features.Player.PlayerPresenter;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity_MembersInjector;
import com.pelridor.mahartv.features.about.AboutPresenter;
import com.pelridor.mahartv.features.about.AboutWebViewFragment;
import com.pelridor.mahartv.features.about.AboutWebViewFragment_MembersInjector;
import com.pelridor.mahartv.features.adapter.CastAdapter_Factory;
import com.pelridor.mahartv.features.adapter.RelatedMovieAdapter_Factory;
import com.pelridor.mahartv.features.authorize.AuthTvPresentere;
import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.base.BaseDialogFragment_MembersInjector;
import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.cast.CastActitivy;
import com.pelridor.mahartv.features.cast.CastActitivy_MembersInjector;
import com.pelridor.mahartv.features.cast.CastPresenter;
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity;
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity_MembersInjector;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.details.MovieDetailsPresenter;
import com.pelridor.mahartv.features.details.MovieDetails_MembersInjector;
import com.pelridor.mahartv.features.dinger.DingerFragment;
import com.pelridor.mahartv.features.dinger.DingerFragmentPresenter;
import com.pelridor.mahartv.features.dinger.DingerFragment_MembersInjector;
import com.pelridor.mahartv.features.faqs.FaqPresenter;
import com.pelridor.mahartv.features.faqs.FaqsFragment;
import com.pelridor.mahartv.features.faqs.FaqsFragment_MembersInjector;
import com.pelridor.mahartv.features.favorite.FavoriteFragment;
import com.pelridor.mahartv.features.favorite.FavoriteFragmentPresenter;
import com.pelridor.mahartv.features.favorite.FavoriteFragment_MembersInjector;
import com.pelridor.mahartv.features.free.FreeFragment;
import com.pelridor.mahartv.features.free.FreeFragment_MembersInjector;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.HomeActivity_MembersInjector;
import com.pelridor.mahartv.features.home.HomePresenter;
import com.pelridor.mahartv.features.homefragment.HomeFragPresenter;
import com.pelridor.mahartv.features.homefragment.HomeFragment;
import com.pelridor.mahartv.features.homefragment.HomeFragment_MembersInjector;
import com.pelridor.mahartv.features.latest.LatestMPresenter;
import com.pelridor.mahartv.features.latest.LatestMovieFragment;
import com.pelridor.mahartv.features.latest.LatestMovieFragment_MembersInjector;
import com.pelridor.mahartv.features.live.LiveFragment;
import com.pelridor.mahartv.features.live.LiveFragment_MembersInjector;
import com.pelridor.mahartv.features.live.LivePresenter;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.login.LoginActivity_MembersInjector;
import com.pelridor.mahartv.features.login.LoginPresenter;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragment;
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragmentPresenter;
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragment_MembersInjector;
import com.pelridor.mahartv.features.main.MainFragPresenter;
import com.pelridor.mahartv.features.main.MainFragment;
import com.pelridor.mahartv.features.main.MainFragment_MembersInjector;
import com.pelridor.mahartv.features.main.actors.MainActorFragPresenter;
import com.pelridor.mahartv.features.main.actors.MainActorFragment;
import com.pelridor.mahartv.features.main.actors.MainActorFragment_MembersInjector;
import com.pelridor.mahartv.features.main.banner.MainBannerFragPresenter;
import com.pelridor.mahartv.features.main.banner.MainBannerFragment;
import com.pelridor.mahartv.features.main.banner.MainBannerFragment_MembersInjector;
import com.pelridor.mahartv.features.main.recommendedmovies.MainRecommendedMoviesFragPresenter;
import com.pelridor.mahartv.features.main.recommendedmovies.MainRecommendedMoviesFragment;
import com.pelridor.mahartv.features.main.recommendedmovies.MainRecommendedMoviesFragment_MembersInjector;
import com.pelridor.mahartv.features.main.watchlist.MainWatchMoviesFragPresenter;
import com.pelridor.mahartv.features.main.watchlist.MainWatchMoviesFragment;
import com.pelridor.mahartv.features.main.watchlist.MainWatchMoviesFragment_MembersInjector;
import com.pelridor.mahartv.features.main_v2.NewMainFragPresenter;
import com.pelridor.mahartv.features.main_v2.NewMainFragment;
import com.pelridor.mahartv.features.main_v2.NewMainFragment_MembersInjector;
import com.pelridor.mahartv.features.menu_fragment.MenuCFragmentPresenter;
import com.pelridor.mahartv.features.menu_fragment.MenuCategoriesFragment;
import com.pelridor.mahartv.features.menu_fragment.MenuCategoriesFragment_MembersInjector;
import com.pelridor.mahartv.features.notification.NotificationFragment;
import com.pelridor.mahartv.features.notification.NotificationFragment_MembersInjector;
import com.pelridor.mahartv.features.notification.NotificationPresenter;
import com.pelridor.mahartv.features.notification.detail.NotificationDetailPresenter;
import com.pelridor.mahartv.features.notification.detail.NotificationDetailsActivity;
import com.pelridor.mahartv.features.notification.detail.NotificationDetailsActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.FortumoPaymentTypePresenter;
import com.pelridor.mahartv.features.payment.MyTelPaymentPresenter;
import com.pelridor.mahartv.features.payment.OoredooPaymentTypePresenter;
import com.pelridor.mahartv.features.payment.PaymentTypeActivity;
import com.pelridor.mahartv.features.payment.PaymentTypeActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.PaymentTypePresenter;
import com.pelridor.mahartv.features.payment.TelenorPaymentPresenter;
import com.pelridor.mahartv.features.payment.abcpay.AbcPayPaymentActivity;
import com.pelridor.mahartv.features.payment.abcpay.AbcPayPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.abcpay.AbcPayPaymentPresenter;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentActivity;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentPresenter;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity;
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentPresenter;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPayPresenter;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentActivity;
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity;
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity;
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity_MembersInjector;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog_MembersInjector;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDialogPresenter;
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity;
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity_MembersInjector;
import com.pelridor.mahartv.features.popular.PopularFragPresenter;
import com.pelridor.mahartv.features.popular.PopularFragment;
import com.pelridor.mahartv.features.popular.PopularFragment_MembersInjector;
import com.pelridor.mahartv.features.profile.ProfileFragment;
import com.pelridor.mahartv.features.profile.ProfileFragmentPresenter;
import com.pelridor.mahartv.features.profile.ProfileFragment_MembersInjector;
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditActivity;
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditActivity_MembersInjector;
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditPresenter;
import com.pelridor.mahartv.features.purchase_list.PurchaseListFragment;
import com.pelridor.mahartv.features.purchase_list.PurchaseListFragment_MembersInjector;
import com.pelridor.mahartv.features.purchase_list.PurchaseListPresenter;
import com.pelridor.mahartv.features.qr.AuthorizeTvActivity;
import com.pelridor.mahartv.features.qr.AuthorizeTvActivity_MembersInjector;
import com.pelridor.mahartv.features.search.SearchActivity;
import com.pelridor.mahartv.features.search.SearchActivity_MembersInjector;
import com.pelridor.mahartv.features.search.SearchPresenter;
import com.pelridor.mahartv.features.seriesdetail.SeriesActivity;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity_MembersInjector;
import com.pelridor.mahartv.features.seriesdetail.SeriesPresenter;
import com.pelridor.mahartv.features.seriesfragment.SeriesFragment;
import com.pelridor.mahartv.features.seriesfragment.SeriesFragmentPresenter;
import com.pelridor.mahartv.features.seriesfragment.SeriesFragment_MembersInjector;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.features.signup.SignUpActivity_MembersInjector;
import com.pelridor.mahartv.features.signup.SignUpPresenter;
import com.pelridor.mahartv.features.splash.SplashActivity;
import com.pelridor.mahartv.features.splash.SplashActivity_MembersInjector;
import com.pelridor.mahartv.features.splash.SplashPresenter;
import com.pelridor.mahartv.features.splash.SplashPresenter_Factory;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity_MembersInjector;
import com.pelridor.mahartv.features.web_browser.MaharWebPresenter;
import com.pelridor.mahartv.features.web_browser.SurveyActivity;
import com.pelridor.mahartv.features.web_browser.SurveyActivity_MembersInjector;
import com.pelridor.mahartv.features.web_browser.SurveyPresenter;
import com.pelridor.mahartv.injection.module.ActivityModule;
import com.pelridor.mahartv.injection.module.FragmentModule;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils_Factory;
import com.pelridor.mahartv.utils.dialog.DialogUtils_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private. Each instance owns
 * its own memoized SplashPresenter, so two components built from the same AppComponent still hand
 * out two different splash presenters, while the DataManager behind them is whatever that
 * AppComponent returns.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
    /**
     * Adapts appComponent to the Provider<DataManager> shape that SplashPresenter_Factory.create
     * expects. In this class only the splash presenter chain reads it; every other presenter
     * getter calls appComponent.apiManager() directly.
     */
    private ApiManagerProvider apiManagerProvider;
    /**
     * Assigned once in initialize and read by every presenter getter in the three nested
     * subcomponents and by injectDialogUtils. It is non-null because build() throws before
     * construction when no AppComponent was supplied.
     */
    private AppComponent appComponent;
    /**
     * DoubleCheck-wrapped provider. The first get() builds the SplashPresenter and later calls
     * return that same object, so SplashActivity and HomeActivity injected through this component
     * see one presenter and whatever state it holds.
     */
    private Provider<SplashPresenter> splashPresenterProvider;

    /**
     * All field setup runs here, before the instance is returned from build(). Any subcomponent
     * created afterwards therefore finds appComponent and splashPresenterProvider already
     * assigned.
     */
    private DaggerConfigPersistentComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Entry point for callers. The returned Builder starts with no AppComponent, and build()
     * throws IllegalStateException until appComponent(...) has been called with a non-null value.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of the three assignments matters. apiManagerProvider must exist before it is
     * passed to SplashPresenter_Factory.create, or the factory would capture a null provider and
     * fail on the first splash injection.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // Takes the builder's AppComponent directly. It is the same reference just stored in
        // this.appComponent, so the provider and the getters query one AppComponent.
        this.apiManagerProvider = new ApiManagerProvider(builder.appComponent);
        // DoubleCheck.provider wraps the plain factory. Construction happens lazily on the first
        // get() and at most once for this component, even when two threads ask at the same moment;
        // later calls return the cached presenter.
        this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(this.apiManagerProvider));
    }

    /**
     * Each call returns a new FragmentComponentImpl and nothing is cached. Fragments injected
     * through separate calls share only the outer appComponent and splash provider, never a
     * presenter. A null module makes the constructor throw NullPointerException.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * Each call returns a new ActivityComponentImpl bound to this component. Passing a null
     * ActivityModule throws NullPointerException at once instead of at inject time.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Each call returns a new DialogFragmentComponentImpl. It currently serves PaymentDiallog
     * only, and it shares this component's appComponent for the DataManager.
     */
    @Override
    public DialogFragmentComponent dialogFragmentComponent(DialogFragmentModule dialogFragmentModule) {
        return new DialogFragmentComponentImpl(dialogFragmentModule);
    }

    /**
     * Static nested class, so it holds no reference to the enclosing component, only the
     * AppComponent passed in. It can therefore be built in initialize before the outer fields are
     * fully set.
     */
    private static class ApiManagerProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        /**
         * Keeps the AppComponent reference as given. No null check is made here; the Builder has
         * already rejected null before this constructor can run.
         */
        ApiManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Does no caching: each get() asks the AppComponent again, so any memoization comes only
         * from DoubleCheck or from the AppComponent itself.
         */
        @Override
        public DataManager get() {
            // If apiManager() returns null, Preconditions.checkNotNull throws NullPointerException
            // with the quoted message instead of passing null to a presenter constructor. The same
            // guard appears in every presenter getter below.
            return Preconditions.checkNotNull(this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Injector for activities. Each inject overload delegates to a private injectX method that
     * first sets the BaseActivity log presenter and then the activity's own fields. Every getter
     * builds a new object, so two fields never share an instance except through
     * splashPresenterProvider.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Held for the life of this subcomponent and non-null because of the constructor's check.
         * The injection methods below take everything from the outer component instead.
         */
        private final ActivityModule activityModule;

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null module, so
         * activityComponent(null) fails at creation rather than at a later inject call.
         */
        private ActivityComponentImpl(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
        }

        /**
         * Builds a new LogPresenter on every call. injectHomeActivity calls this twice and so
         * receives two distinct LogPresenter objects, one through the BaseActivity injector and
         * one through HomeActivity's own.
         */
        private LogPresenter getLogPresenter() {
            return new LogPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Creates a bare DialogUtils and passes it to the outer injectDialogUtils, which sets its
         * DataManager field. Nothing is reused, so an activity that takes both dialogUtils and
         * chkdialogUtils gets two separate objects.
         */
        private DialogUtils getDialogUtils() {
            return injectDialogUtils(DialogUtils_Factory.newDialogUtils());
        }

        /**
         * Builds a new HomePresenter per call. Only injectHomeActivity uses it, so each
         * HomeActivity injection gets its own presenter bound to the DataManager current at that
         * moment.
         */
        private HomePresenter getHomePresenter() {
            return new HomePresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Shared by SeriesDetailActivity, UrlPlayerActivity, MovieDetails and HomeActivity, but
         * each injection builds its own instance, so those screens hold no common network-check
         * state.
         */
        private CheckMobileNetworkPresenter getCheckMobileNetworkPresenter() {
            return new CheckMobileNetworkPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used by SeriesDetailActivity, MovieDetails and HomeActivity, each receiving a new
         * instance on every injection.
         */
        private LogoutPresenter getLogoutPresenter() {
            return new LogoutPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private SignUpPresenter getSignUpPresenter() {
            return new SignUpPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private LoginPresenter getLoginPresenter() {
            return new LoginPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Backs MovieDetails only. A rotated or recreated MovieDetails that is injected again gets
         * a fresh presenter, because nothing here is memoized.
         */
        private MovieDetailsPresenter getMovieDetailsPresenter() {
            return new MovieDetailsPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private CastPresenter getCastPresenter() {
            return new CastPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private SearchPresenter getSearchPresenter() {
            return new SearchPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Backs MaharBrowserActivity. Like the other getters, it reads apiManager() at call time,
         * so a DataManager swapped inside the AppComponent would show up in later injections.
         */
        private MaharWebPresenter getMaharWebPresenter() {
            return new MaharWebPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private NotificationDetailPresenter getNotificationDetailPresenter() {
            return new NotificationDetailPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Builds the CastPresenter from the cast_profile package, a different class from
         * features.cast.CastPresenter returned by getCastPresenter. The fully qualified name and
         * the numeric suffix keep the two apart; CastProfileActivity uses this one and
         * CastActitivy the other.
         */
        private com.pelridor.mahartv.features.cast_profile.CastPresenter getCastPresenter2() {
            return new com.pelridor.mahartv.features.cast_profile.CastPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Feeds both PlayerActivity and UrlPlayerActivity. Each gets a separate PlayerPresenter,
         * so playback state kept in the presenter is not shared between them.
         */
        private PlayerPresenter getPlayerPresenter() {
            return new PlayerPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private SeriesPresenter getSeriesPresenter() {
            return new SeriesPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used by PaymentTypeActivity. The provider-specific payment screens below each get their
         * own presenter type instead of this one.
         */
        private PaymentTypePresenter getPaymentTypePresenter() {
            return new PaymentTypePresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private SurveyPresenter getSurveyPresenter() {
            return new SurveyPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private TelenorPaymentPresenter getTelenorPaymentPresenter() {
            return new TelenorPaymentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private OoredooPaymentTypePresenter getOoredooPaymentTypePresenter() {
            return new OoredooPaymentTypePresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private ProfileEditPresenter getProfileEditPresenter() {
            return new ProfileEditPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private GooglePlayPaymentPresenter getGooglePlayPaymentPresenter() {
            return new GooglePlayPaymentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MyTelPaymentPresenter getMyTelPaymentPresenter() {
            return new MyTelPaymentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * FortumoPaymentActivity takes this presenter, while FortumoPaymentTypeActivity takes the
         * separate FortumoPaymentTypePresenter from the next getter.
         */
        private FortumoPaymentPresenter getFortumoPaymentPresenter() {
            return new FortumoPaymentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private FortumoPaymentTypePresenter getFortumoPaymentTypePresenter() {
            return new FortumoPaymentTypePresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private AbcPayPaymentPresenter getAbcPayPaymentPresenter() {
            return new AbcPayPaymentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private KBZPayPresenter getKBZPayPresenter() {
            return new KBZPayPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Builds the presenter that injectAuthorizeTvActivity assigns. The class name is used
         * exactly as spelled in the features.authorize package.
         */
        private AuthTvPresentere getAuthTvPresentere() {
            return new AuthTvPresentere(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AuthorizeTvActivity authorizeActivity) {
            injectAuthorizeTvActivity(authorizeActivity);

        }

        /**
         * Fills three fields in turn: the BaseActivity log presenter, then DialogUtils, then the
         * AuthTvPresentere. It returns the same instance it received, which inject ignores.
         */
        private AuthorizeTvActivity injectAuthorizeTvActivity(AuthorizeTvActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            AuthorizeTvActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            AuthorizeTvActivity_MembersInjector.injectPresenter(instance, getAuthTvPresentere());
            return instance;
        }

        @Override
        public void inject(KBZPaymentActivity kbzPaymentActivity) {
            injectKBZPaymentActivity(kbzPaymentActivity);

        }

        /**
         * Same shape as the other payment screens: a base log presenter, a KBZPayPresenter and a
         * DialogUtils whose DataManager is set before assignment.
         */
        private KBZPaymentActivity injectKBZPaymentActivity(KBZPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            KBZPaymentActivity_MembersInjector.injectPresenter(instance, getKBZPayPresenter());
            KBZPaymentActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(AbcPayPaymentActivity abcPayPaymentActivity) {
            injectAbcPayPaymentActivity(abcPayPaymentActivity);
        }

        /**
         * Unlike every other overload here, this one sets no fields, not even the BaseActivity log
         * presenter. MptWebPaymentActivity therefore cannot rely on this component to supply it.
         */
        @Override
        public void inject(MptWebPaymentActivity mptWebPaymentActivity) {
            // Nothing to inject.
        }

        /**
         * Sets the base log presenter, then the AbcPayPaymentPresenter, then a new DialogUtils;
         * each is built at this moment and not shared with any other screen.
         */
        private AbcPayPaymentActivity injectAbcPayPaymentActivity(AbcPayPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            AbcPayPaymentActivity_MembersInjector.injectPresenter(instance, getAbcPayPaymentPresenter());
            AbcPayPaymentActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(FortumoPaymentTypeActivity fortumoPaymentTypeActivity) {
            injectFortumoPaymentTypeActivity(fortumoPaymentTypeActivity);

        }

        /**
         * Gives FortumoPaymentTypeActivity its type presenter and a DialogUtils, whereas
         * FortumoPaymentActivity below receives no DialogUtils at all.
         */
        private FortumoPaymentTypeActivity injectFortumoPaymentTypeActivity(FortumoPaymentTypeActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            FortumoPaymentTypeActivity_MembersInjector.injectPresenter(instance, getFortumoPaymentTypePresenter());
            FortumoPaymentTypeActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }


        @Override
        public void inject(FortumoPaymentActivity fortumoPaymentActivity) {
            injectFortumoPaymentActivity(fortumoPaymentActivity);

        }

        /**
         * Only two fields are filled, the base log presenter and the FortumoPaymentPresenter. A
         * DialogUtils field in this activity, if any, is not set by this method.
         */
        private FortumoPaymentActivity injectFortumoPaymentActivity(FortumoPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            FortumoPaymentActivity_MembersInjector.injectPresenter(instance, getFortumoPaymentPresenter());
            return instance;
        }

        @Override
        public void inject(MyTelPaymentActivity myTelPaymentActivity) {
            injectMyTelPaymentActivity(myTelPaymentActivity);

        }

        /**
         * MyTel flow: a MyTelPaymentPresenter, from the features.payment package, plus a fresh
         * DialogUtils.
         */
        private MyTelPaymentActivity injectMyTelPaymentActivity(MyTelPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MyTelPaymentActivity_MembersInjector.injectPresenter(instance, getMyTelPaymentPresenter());
            MyTelPaymentActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(GooglePlayPaymentActivity googlePlayPaymentActivity) {
            injectGooglePlayPaymentActivity(googlePlayPaymentActivity);

        }

        /**
         * The Google Play payment screen receives its presenter and a DialogUtils, each new per
         * injection.
         */
        private GooglePlayPaymentActivity injectGooglePlayPaymentActivity(GooglePlayPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            GooglePlayPaymentActivity_MembersInjector.injectPresenter(instance, getGooglePlayPaymentPresenter());
            GooglePlayPaymentActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(ProfileEditActivity profileEditActivity) {
            injectProfileEditActivity(profileEditActivity);

        }

        /**
         * ProfileEditActivity gets its presenter and a DialogUtils. Repeated injections of a
         * recreated activity replace both with new objects.
         */
        private ProfileEditActivity injectProfileEditActivity(ProfileEditActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            ProfileEditActivity_MembersInjector.injectPresenter(instance, getProfileEditPresenter());
            ProfileEditActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(OoredooPaymentTypeActivity ooredooPaymentTypeActivity) {
            injectOoredooPaymentTypeActivity(ooredooPaymentTypeActivity);

        }

        private OoredooPaymentTypeActivity injectOoredooPaymentTypeActivity(OoredooPaymentTypeActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            OoredooPaymentTypeActivity_MembersInjector.injectPresenter(instance, getOoredooPaymentTypePresenter());
            OoredooPaymentTypeActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(TelenorPaymentActivity telenorPaymentActivity) {
            injectTelenorPaymentActivity(telenorPaymentActivity);

        }

        /**
         * Telenor screen: TelenorPaymentPresenter from features.payment plus a new DialogUtils.
         */
        private TelenorPaymentActivity injectTelenorPaymentActivity(TelenorPaymentActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            TelenorPaymentActivity_MembersInjector.injectPresenter(instance, getTelenorPaymentPresenter());
            TelenorPaymentActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(SurveyActivity surveyActivity) {
            injectSurveyActivity(surveyActivity);
        }

        /**
         * SurveyActivity receives only the base log presenter and a SurveyPresenter; no
         * DialogUtils is supplied.
         */
        private SurveyActivity injectSurveyActivity(SurveyActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SurveyActivity_MembersInjector.injectPresenter(instance, getSurveyPresenter());
            return instance;
        }

        @Override
        public void inject(PaymentTypeActivity paymentTypeActivity) {
            injectPaymentTypeActivity(paymentTypeActivity);

        }

        /**
         * The payment type chooser gets its presenter and a DialogUtils, the same pattern as the
         * provider screens.
         */
        private PaymentTypeActivity injectPaymentTypeActivity(PaymentTypeActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            PaymentTypeActivity_MembersInjector.injectPresenter(instance, getPaymentTypePresenter());
            PaymentTypeActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(SeriesDetailActivity seriesDetailActivity) {
            injectSeriesDetailActivity(seriesDetailActivity);

        }

        /**
         * Five own fields follow the base one. The two getDialogUtils calls give dialogUtils and
         * chkdialogUtils separate instances, each with its DataManager already set, and the logout
         * and network-check presenters are also new objects.
         */
        private SeriesDetailActivity injectSeriesDetailActivity(SeriesDetailActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SeriesDetailActivity_MembersInjector.injectSeriesPresenter(instance, getSeriesPresenter());
            SeriesDetailActivity_MembersInjector.injectLogoutPresenter(instance, getLogoutPresenter());
            SeriesDetailActivity_MembersInjector.injectCheckMobileNetworkPresenter(instance, getCheckMobileNetworkPresenter());
            SeriesDetailActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            SeriesDetailActivity_MembersInjector.injectChkdialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(SeriesActivity seriesActivity) {
            injectSeriesActivity(seriesActivity);

        }

        /**
         * Only the inherited log presenter is set. SeriesActivity takes nothing of its own from
         * this component.
         */
        private SeriesActivity injectSeriesActivity(SeriesActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            return instance;
        }

        @Override
        public void inject(PlayerActivity playerActivity) {
            injectPlayerActivity(playerActivity);

        }

        /**
         * PlayerActivity gets its PlayerPresenter and the base log presenter, with no adapter or
         * DialogUtils.
         */
        private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            PlayerActivity_MembersInjector.injectPresenter(instance, getPlayerPresenter());
            return instance;
        }

        @Override
        public void inject(UrlPlayerActivity playerActivity) {
            injectUrlPlayerActivity(playerActivity);

        }

        /**
         * The RelatedMovieAdapter comes from its factory's plain constructor call, so it is new
         * each time and holds no DataManager from here. The PlayerPresenter is separate from any
         * that a PlayerActivity holds.
         */
        private UrlPlayerActivity injectUrlPlayerActivity(UrlPlayerActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            UrlPlayerActivity_MembersInjector.injectAdapter(instance, RelatedMovieAdapter_Factory.newRelatedMovieAdapter());
            UrlPlayerActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            UrlPlayerActivity_MembersInjector.injectPresenter(instance, getPlayerPresenter());
            UrlPlayerActivity_MembersInjector.injectCheckMobileNetworkPresenter(instance, getCheckMobileNetworkPresenter());
            return instance;
        }

        @Override
        public void inject(CastProfileActivity castProfileActivity) {
            injectCastProfileActivity(castProfileActivity);

        }

        /**
         * Uses getCastPresenter2, the cast_profile presenter, together with a fresh DialogUtils.
         */
        private CastProfileActivity injectCastProfileActivity(CastProfileActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            CastProfileActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            CastProfileActivity_MembersInjector.injectCastPresenter(instance, getCastPresenter2());
            return instance;
        }

        @Override
        public void inject(NotificationDetailsActivity activity) {
            injectNotificationDetailsActivity(activity);

        }

        /**
         * NotificationDetailsActivity receives a DialogUtils and its detail presenter after the
         * base log presenter.
         */
        private NotificationDetailsActivity injectNotificationDetailsActivity(NotificationDetailsActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            NotificationDetailsActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            NotificationDetailsActivity_MembersInjector.injectPresenter(instance, getNotificationDetailPresenter());
            return instance;
        }

        @Override
        public void inject(MaharBrowserActivity activity) {
            injectMaharBrowserActivity(activity);

        }

        /**
         * The browser screen gets only the base log presenter and MaharWebPresenter.
         */
        private MaharBrowserActivity injectMaharBrowserActivity(MaharBrowserActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MaharBrowserActivity_MembersInjector.injectPresenter(instance, getMaharWebPresenter());
            return instance;
        }

        @Override
        public void inject(SearchActivity activity) {
            injectSearchActivity(activity);

        }

        /**
         * SearchActivity's presenter goes through an injector method named injectSearchPresenter,
         * not injectPresenter; the field name follows that injector.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SearchActivity_MembersInjector.injectSearchPresenter(instance, getSearchPresenter());
            return instance;
        }

        @Override
        public void inject(CastActitivy castActitivy) {
            injectCastActitivy(castActitivy);

        }

        /**
         * The cast list screen gets the features.cast CastPresenter and a CastAdapter built by its
         * factory with no arguments, new on each injection.
         */
        private CastActitivy injectCastActitivy(CastActitivy instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            CastActitivy_MembersInjector.injectPresenter(instance, getCastPresenter());
            CastActitivy_MembersInjector.injectAdapter(instance, CastAdapter_Factory.newCastAdapter());
            return instance;
        }

        @Override
        public void inject(MovieDetails movieDetails) {
            injectMovieDetails(movieDetails);

        }

        /**
         * The largest activity injection here. Six own fields follow the base log presenter, and
         * the two DialogUtils fields, dialogUtils and mchkdialogUtils, receive distinct instances
         * from two getDialogUtils calls.
         */
        private MovieDetails injectMovieDetails(MovieDetails instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MovieDetails_MembersInjector.injectPresenter(instance, getMovieDetailsPresenter());
            MovieDetails_MembersInjector.injectLogoutPresenter(instance, getLogoutPresenter());
            MovieDetails_MembersInjector.injectRelatedMovieAdapter(instance, RelatedMovieAdapter_Factory.newRelatedMovieAdapter());
            MovieDetails_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            MovieDetails_MembersInjector.injectMchkdialogUtils(instance, getDialogUtils());
            MovieDetails_MembersInjector.injectCheckMobileNetworkPresenter(instance, getCheckMobileNetworkPresenter());
            return instance;
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);

        }

        /**
         * Login screen: DialogUtils first, then the LoginPresenter, each built for this call.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            LoginActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
            return instance;
        }

        @Override
        public void inject(SignUpActivity signUpActivity) {
            injectSignUpActivity(signUpActivity);

        }

        /**
         * Mirrors the login injection with a SignUpPresenter.
         */
        private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SignUpActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            SignUpActivity_MembersInjector.injectPresenter(instance, getSignUpPresenter());
            return instance;
        }

        @Override
        public void inject(HomeActivity homeActivity) {
            injectHomeActivity(homeActivity);

        }

        /**
         * The log presenter is set twice, through the BaseActivity injector and through
         * HomeActivity's own, and each call builds a new LogPresenter. The splash presenter comes
         * from the shared provider, so it is the same object a SplashActivity from this component
         * received.
         */
        private HomeActivity injectHomeActivity(HomeActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            HomeActivity_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            HomeActivity_MembersInjector.injectChkdialogUtils(instance, getDialogUtils());
            HomeActivity_MembersInjector.injectPresenter(instance, getHomePresenter());
            HomeActivity_MembersInjector.injectCheckMobileNetworkPresenter(instance, getCheckMobileNetworkPresenter());
            HomeActivity_MembersInjector.injectLogoutPresenter(instance, getLogoutPresenter());
            HomeActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            // Calling get() here creates the SplashPresenter if no SplashActivity has been
            // injected through this component yet; otherwise it returns the cached one.
            HomeActivity_MembersInjector.injectSplashPresenter(instance, DaggerConfigPersistentComponent.this.splashPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);

        }

        /**
         * SplashActivity's presenter comes from the memoized provider rather than a fresh
         * construction. A HomeActivity injected later through the same component shares it.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SplashActivity_MembersInjector.injectPresenter(instance, DaggerConfigPersistentComponent.this.splashPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Injector for fragments. Each overload sets the BaseFragment log presenter first and then the
     * fragment's own fields, with every dependency built new at injection time.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentModule fragmentModule;

        private FragmentComponentImpl(FragmentModule fragmentModule) {
            // Rejects a null FragmentModule with NullPointerException, so a bad module is caught
            // when the subcomponent is created.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
        }

        /**
         * New LogPresenter per call. DingerFragment, DownloadListFragment, ProfileFragment and
         * HomeFragment each call this twice and receive two separate instances.
         */
        private LogPresenter getLogPresenter() {
            return new LogPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private HomeFragPresenter getHomeFragPresenter() {
            return new HomeFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Same construction as the activity side: a bare DialogUtils finished by the outer
         * injectDialogUtils, never cached.
         */
        private DialogUtils getDialogUtils() {
            return injectDialogUtils(DialogUtils_Factory.newDialogUtils());
        }

        private NewMainFragPresenter getNewMainFragPresenter() {
            return new NewMainFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used by PopularFragment, FreeFragment and NewMainFragment. Each injection gets its own
         * PopularFragPresenter, so list state is not shared across those fragments.
         */
        private PopularFragPresenter getPopularFragPresenter() {
            return new PopularFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MainFragPresenter getMainFragPresenter() {
            return new MainFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private ProfileFragmentPresenter getProfileFragmentPresenter() {
            return new ProfileFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private LatestMPresenter getLatestMPresenter() {
            return new LatestMPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MenuCFragmentPresenter getMenuCFragmentPresenter() {
            return new MenuCFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private FavoriteFragmentPresenter getFavoriteFragmentPresenter() {
            return new FavoriteFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private FaqPresenter getFaqPresenter() {
            return new FaqPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private DownloadListPresenter getDownloadListPresenter() {
            return new DownloadListPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Only DownloadListFragment takes this presenter on the fragment side, and it gets a fresh
         * instance per injection.
         */
        private CheckMobileNetworkPresenter getCheckMobileNetworkPresenter() {
            return new CheckMobileNetworkPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private AboutPresenter getAboutPresenter() {
            return new AboutPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private PurchaseListPresenter getPurchaseListPresenter() {
            return new PurchaseListPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private DingerFragmentPresenter getDingerFragmentPresenter() {
            return new DingerFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private NotificationPresenter getNotificationPresenter() {
            return new NotificationPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private SeriesFragmentPresenter getSeriesFragmentPresenter() {
            return new SeriesFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MainActorFragPresenter getMainActorFragPresenter() {
            return new MainActorFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MainBannerFragPresenter getMainBannerFragPresenter() {
            return new MainBannerFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MainRecommendedMoviesFragPresenter getMainRecommendedMoviesFragPresenter() {
            return new MainRecommendedMoviesFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private MainWatchMoviesFragPresenter getMainWatchMoviesFragPresenter() {
            return new MainWatchMoviesFragPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private LuckyDrawFragmentPresenter getLuckyDrawFragmentPresenter() {
            return new LuckyDrawFragmentPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private LivePresenter getLivePresenter() {
            return new LivePresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LiveFragment fragment) {
            injectLiveFragment(fragment);
        }

        /**
         * LiveFragment gets its LivePresenter and a DialogUtils after the base log presenter.
         */
        private LiveFragment injectLiveFragment(LiveFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            LiveFragment_MembersInjector.injectPresenter(instance, getLivePresenter());
            LiveFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(LuckyDrawFragment fragment) {
            injectLuckyDrawFragment(fragment);

        }

        /**
         * LuckyDrawFragment receives only the base log presenter and its own presenter.
         */
        private LuckyDrawFragment injectLuckyDrawFragment(LuckyDrawFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            LuckyDrawFragment_MembersInjector.injectPresenter(instance, getLuckyDrawFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(MainWatchMoviesFragment fragment) {
            injectMainWatchMoviesFragment(fragment);
        }

        /**
         * The watch-list section of the main screen takes a presenter and a DialogUtils, while the
         * banner, actor and recommended sections below take a presenter only.
         */
        private MainWatchMoviesFragment injectMainWatchMoviesFragment(MainWatchMoviesFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MainWatchMoviesFragment_MembersInjector.injectPresenter(instance, getMainWatchMoviesFragPresenter());
            MainWatchMoviesFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(MainRecommendedMoviesFragment fragment) {
            injectMainRecommendedMoviesFragment(fragment);
        }

        private MainRecommendedMoviesFragment injectMainRecommendedMoviesFragment(MainRecommendedMoviesFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MainRecommendedMoviesFragment_MembersInjector.injectPresenter(instance, getMainRecommendedMoviesFragPresenter());
            return instance;
        }

        @Override
        public void inject(MainBannerFragment fragment) {
            injectMainBannerFragment(fragment);
        }

        private MainBannerFragment injectMainBannerFragment(MainBannerFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MainBannerFragment_MembersInjector.injectPresenter(instance, getMainBannerFragPresenter());
            return instance;
        }

        @Override
        public void inject(MainActorFragment fragment) {
            injectMainActorFragment(fragment);
        }

        private MainActorFragment injectMainActorFragment(MainActorFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MainActorFragment_MembersInjector.injectPresenter(instance, getMainActorFragPresenter());
            return instance;
        }

        @Override
        public void inject(FreeFragment fragment) {
            injectFreeFragment(fragment);

        }

        /**
         * FreeFragment is given a PopularFragPresenter, the same presenter type PopularFragment
         * uses, not a presenter of its own.
         */
        private FreeFragment injectFreeFragment(FreeFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            FreeFragment_MembersInjector.injectPresenter(instance, getPopularFragPresenter());
            FreeFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(SeriesFragment fragment) {
            injectSeriesFragment(fragment);

        }

        /**
         * The field is set through injectSeriesFragmentPresenter; only the base log presenter and
         * this presenter are filled.
         */
        private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            SeriesFragment_MembersInjector.injectSeriesFragmentPresenter(instance, getSeriesFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(NotificationFragment fragment) {
            injectNotificationFragment(fragment);
        }

        private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            NotificationFragment_MembersInjector.injectPresenter(instance, getNotificationPresenter());
            return instance;
        }

        @Override
        public void inject(DingerFragment fragment) {
            injectDingerFragment(fragment);

        }

        /**
         * Two LogPresenter instances are assigned, one through BaseFragment's injector and one
         * through DingerFragment's own, before the Dinger presenter.
         */
        private DingerFragment injectDingerFragment(DingerFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            DingerFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            DingerFragment_MembersInjector.injectPresenter(instance, getDingerFragmentPresenter());
            return instance;
        }

        @Override
        public void inject(PurchaseListFragment fragment) {
            injectPurchaseListFragment(fragment);

        }

        /**
         * PurchaseListFragment gets its presenter and a fresh DialogUtils.
         */
        private PurchaseListFragment injectPurchaseListFragment(PurchaseListFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            PurchaseListFragment_MembersInjector.injectPresenter(instance, getPurchaseListPresenter());
            PurchaseListFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(AboutWebViewFragment fragment) {
            injectAboutWebViewFragment(fragment);

        }

        /**
         * AboutWebViewFragment takes AboutPresenter and DialogUtils, the same pairing as the FAQ
         * and favorite fragments.
         */
        private AboutWebViewFragment injectAboutWebViewFragment(AboutWebViewFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            AboutWebViewFragment_MembersInjector.injectPresenter(instance, getAboutPresenter());
            AboutWebViewFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(DownloadListFragment fragment) {
            injectDownloadListFragment(fragment);
        }

        /**
         * Takes only chkdialogUtils, not dialogUtils. The log presenter is assigned twice through
         * two injectors, each time a new instance.
         */
        private DownloadListFragment injectDownloadListFragment(DownloadListFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            DownloadListFragment_MembersInjector.injectPresenter(instance, getDownloadListPresenter());
            DownloadListFragment_MembersInjector.injectCheckMobileNetworkPresenter(instance, getCheckMobileNetworkPresenter());
            DownloadListFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            DownloadListFragment_MembersInjector.injectChkdialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(FaqsFragment faqsFragment) {
            injectFaqsFragment(faqsFragment);

        }

        /**
         * FaqsFragment's presenter and DialogUtils are new for each injection.
         */
        private FaqsFragment injectFaqsFragment(FaqsFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            FaqsFragment_MembersInjector.injectPresenter(instance, getFaqPresenter());
            FaqsFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(FavoriteFragment favoriteFragment) {
            injectFavoriteFragment(favoriteFragment);

        }

        /**
         * FavoriteFragment follows the same presenter-plus-DialogUtils pattern.
         */
        private FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            FavoriteFragment_MembersInjector.injectPresenter(instance, getFavoriteFragmentPresenter());
            FavoriteFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(MenuCategoriesFragment menuCategoriesFragment) {
            injectMenuCategoriesFragment(menuCategoriesFragment);

        }

        /**
         * The menu fragment's presenter is built by getMenuCFragmentPresenter; its name is used as
         * it stands.
         */
        private MenuCategoriesFragment injectMenuCategoriesFragment(MenuCategoriesFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MenuCategoriesFragment_MembersInjector.injectPresenter(instance, getMenuCFragmentPresenter());
            MenuCategoriesFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(PopularFragment popularFragment) {
            injectPopularFragment(popularFragment);

        }

        /**
         * PopularFragment gets a PopularFragPresenter distinct from any held by FreeFragment or
         * NewMainFragment.
         */
        private PopularFragment injectPopularFragment(PopularFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            PopularFragment_MembersInjector.injectPresenter(instance, getPopularFragPresenter());
            PopularFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(LatestMovieFragment latestMovieFragment) {
            injectLatestMovieFragment(latestMovieFragment);

        }

        /**
         * LatestMovieFragment is given only the base log presenter and a LatestMPresenter.
         */
        private LatestMovieFragment injectLatestMovieFragment(LatestMovieFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            LatestMovieFragment_MembersInjector.injectPresenter(instance, getLatestMPresenter());
            return instance;
        }

        @Override
        public void inject(ProfileFragment profileFragment) {
            injectProfileFragment(profileFragment);

        }

        /**
         * The log presenter is assigned twice, once per injector, with separate instances,
         * alongside a ProfileFragmentPresenter and a DialogUtils.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            ProfileFragment_MembersInjector.injectPresenter(instance, getProfileFragmentPresenter());
            ProfileFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            ProfileFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            return instance;
        }

        @Override
        public void inject(MainFragment mainFragment) {
            injectMainFragment(mainFragment);

        }

        private MainFragment injectMainFragment(MainFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            MainFragment_MembersInjector.injectPresenter(instance, getMainFragPresenter());
            MainFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }

        @Override
        public void inject(NewMainFragment newMainFragment) {
            injectNewMainFragment(newMainFragment);

        }

        /**
         * NewMainFragment holds two presenters, its own NewMainFragPresenter and a separate
         * PopularFragPresenter, plus a DialogUtils.
         */
        private NewMainFragment injectNewMainFragment(NewMainFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            NewMainFragment_MembersInjector.injectPresenter(instance, getNewMainFragPresenter());
            NewMainFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            NewMainFragment_MembersInjector.injectPopularpresenter(instance, getPopularFragPresenter());
            return instance;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);

        }

        /**
         * As with DingerFragment, the base and subclass injectors each set a new LogPresenter, and
         * a HomeFragPresenter and a DialogUtils are added.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            HomeFragment_MembersInjector.injectPresenter(instance, getHomeFragPresenter());
            HomeFragment_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            HomeFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            return instance;
        }
    }

    /**
     * Injector for dialog fragments. It uses the BaseDialogFragment injector for the log presenter
     * and the shared injectDialogUtils for DialogUtils.
     */
    private final class DialogFragmentComponentImpl implements DialogFragmentComponent {
        private final DialogFragmentModule dialogFragmentModule;

        private DialogFragmentComponentImpl(DialogFragmentModule dialogFragmentModule) {
            // Rejects a null DialogFragmentModule with NullPointerException at creation time.
            this.dialogFragmentModule = Preconditions.checkNotNull(dialogFragmentModule);
        }

        private LogPresenter getLogPresenter() {
            return new LogPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private PaymentDialogPresenter getPaymentDialogPresenter() {
            return new PaymentDialogPresenter(Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private DialogUtils getDialogUtils() {
            return injectDialogUtils(DialogUtils_Factory.newDialogUtils());
        }

        @Override
        public void inject(PaymentDiallog paymentDiallog) {
            injectPaymentDiallog(paymentDiallog);

        }

        /**
         * PaymentDiallog receives a log presenter, a PaymentDialogPresenter and a DialogUtils,
         * each new for this injection.
         */
        private PaymentDiallog injectPaymentDiallog(PaymentDiallog instance) {
            BaseDialogFragment_MembersInjector.injectLogPresenter(instance, getLogPresenter());
            PaymentDiallog_MembersInjector.injectPresenter(instance, getPaymentDialogPresenter());
            PaymentDiallog_MembersInjector.injectDialogUtils(instance, getDialogUtils());
            return instance;
        }
    }

    /**
     * Shared by all three subcomponents, which reach it through the outer instance. It reads
     * apiManager() at call time and null-checks it, so each DialogUtils gets the DataManager
     * current when it is created.
     */
    private DialogUtils injectDialogUtils(DialogUtils instance) {
        DialogUtils_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(this.appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the single required dependency. build() does not clear it, so one Builder can
     * produce several independent components over the same AppComponent.
     */
    public static final class Builder {
        /**
         * Stays null until appComponent(...) is called; build() checks this field.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException, naming AppComponent by its canonical class name, when no
         * AppComponent was set. Otherwise it constructs a fully initialized component.
         */
        public ConfigPersistentComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerConfigPersistentComponent(this);
            }
        }

        /**
         * A null argument throws NullPointerException at once. A later call replaces the earlier
         * value, and returning this allows chained calls before build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
