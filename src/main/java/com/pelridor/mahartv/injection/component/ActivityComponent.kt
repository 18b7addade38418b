/*
 * Dagger subcomponent that fills the @Inject fields of the app's activities, using bindings from
 * ActivityModule with one set of scoped instances per activity. An activity gets an instance of it
 * from a parent component and calls the inject overload for its own class before it reads any
 * injected field. Dagger picks the overload at compile time from the argument's static type, so
 * every activity class that needs injection must have its own method here.
 */
package com.pelridor.mahartv.injection.component

import com.pelridor.mahartv.features.Player.PlayerActivity
import com.pelridor.mahartv.features.Player.UrlPlayerActivity
import com.pelridor.mahartv.features.cast.CastActitivy
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.login.LoginActivity
import com.pelridor.mahartv.features.notification.detail.NotificationDetailsActivity
import com.pelridor.mahartv.features.payment.PaymentTypeActivity
import com.pelridor.mahartv.features.payment.abcpay.AbcPayPaymentActivity
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentActivity
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity
import com.pelridor.mahartv.features.payment.mptweb.MptWebPaymentActivity
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditActivity
import com.pelridor.mahartv.features.qr.AuthorizeTvActivity
import com.pelridor.mahartv.features.search.SearchActivity
import com.pelridor.mahartv.features.seriesdetail.SeriesActivity
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity
import com.pelridor.mahartv.features.signup.SignUpActivity
import com.pelridor.mahartv.features.splash.SplashActivity
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity
import com.pelridor.mahartv.features.web_browser.SurveyActivity
import com.pelridor.mahartv.injection.PerActivity
import com.pelridor.mahartv.injection.module.ActivityModule

import dagger.Subcomponent

/**
 * Bindings annotated with PerActivity are created once per instance of this component, so each
 * activity that builds its own component gets its own copies.
 */
@PerActivity
@Subcomponent(modules = [(ActivityModule::class)])
interface ActivityComponent {

    /**
     * Dagger generates one members injector per overload, so passing a subclass typed as its
     * superclass would set only the superclass's fields.
     */
    fun inject(playerActivity: PlayerActivity)
    fun inject(playerActivity: UrlPlayerActivity)

    fun inject(castActitivy: CastActitivy)
    fun inject(castProfileActivity: CastProfileActivity)
    fun inject(movieDetails: MovieDetails)
    fun inject(homeActivity: HomeActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(activity: NotificationDetailsActivity)
    /**
     * The payment activities from here through TelenorPaymentActivity each need their own
     * overload, even when they share a flow, because injection targets are matched by exact type.
     */
    fun inject(paymentTypeActivity: PaymentTypeActivity)
    fun inject(abcPayPaymentActivity: AbcPayPaymentActivity)
    fun inject(fortumoPaymentActivity: FortumoPaymentActivity)
    fun inject(fortumoPaymentTypeActivity: FortumoPaymentTypeActivity)
    fun inject(googlePlayPaymentActivity: GooglePlayPaymentActivity)
    fun inject(kbzPaymentActivity: KBZPaymentActivity)
    fun inject(mptWebPaymentActivity: MptWebPaymentActivity)
    fun inject(myTelPaymentActivity: MyTelPaymentActivity)
    fun inject(ooredooPaymentTypeActivity: OoredooPaymentTypeActivity)
    fun inject(telenorPaymentActivity: TelenorPaymentActivity)
    fun inject(profileEditActivity: ProfileEditActivity)
    fun inject(authorizeActivity: AuthorizeTvActivity)
    fun inject(activity: SearchActivity)
    fun inject(seriesActivity: SeriesActivity)
    fun inject(seriesDetailActivity: SeriesDetailActivity)
    fun inject(signUpActivity: SignUpActivity)
    fun inject(activity: SplashActivity)
    fun inject(activity: MaharBrowserActivity)
    fun inject(surveyActivity: SurveyActivity)

}
