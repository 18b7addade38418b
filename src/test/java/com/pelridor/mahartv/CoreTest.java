package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.features.about.AboutMvpView;
import com.pelridor.mahartv.features.about.AboutPresenter;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The rules the core holds: error bodies, DataManager's own arguments, the server setting, the one DataManager. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void expiredSessionErrorBodyOpensTokenExpiredPrompt() {
        Store.Session session = session();
        session.expiresAt = LocalDateTime.now().minusMinutes(1);
        AtomicBoolean expired = new AtomicBoolean();
        AboutPresenter presenter = new AboutPresenter(dataManager());
        presenter.attachView(new AboutMvpView() {
            public void showWebView(AboutModel aboutModel) { }
            public void showErrorView(String error) { }
            public void showTokenExpiredDialog() { expired.set(true); }
            public void showProgressLoading(boolean isLoading) { }
        });
        presenter.getAbout("", session.token);
        ApiRule.waitFor(expired::get);
    }

    @Test
    public void dataManagerAddsSessionHeaderAndPutsArgumentsInEndpointOrder() {
        Store.Session session = session();
        String trans = dataManager().sendPhNo("0912345678", session.token, "en", false, null).blockingGet().getPrecode();
        JsonObject opened = api.store().billingTransactions.get(trans);
        assertEquals(session.userId, opened.get("user_id").getAsInt());

        dataManager().deleteMptDownloadList("Basic x", session.token, String.valueOf(session.userId), trans).blockingGet();
        assertFalse(api.store().billingTransactions.containsKey(trans));
    }

    @Test
    public void serverSettingSendsCertificateAndLogUploadToTheReplacement() {
        App.postCertificateData("1700000000000");
        ApiRule.waitFor(() -> !api.store().certificates.isEmpty());
        int logs = api.store().logs.size();
        dataManager().log(RequestBody.create(MediaType.parse("application/json"), "{\"event\":\"core\"}")).blockingFirst();
        assertEquals("core", api.store().logs.get(logs).get("event").getAsString());
    }

    @Test
    public void twoScreensShareTheAppsOneDataManager() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSame(dataManager(), field(field(splash, "presenter"), "dataManager"));
        assertSame(dataManager(), field(field(login, "presenter"), "dataManager"));
    }

    private static DataManager dataManager() {
        return App.get(RuntimeEnvironment.getApplication()).getComponent().apiManager();
    }

    private static Store.Session session() {
        return api.store().newSession(api.store().userByEmail("viewer@example.com"));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
