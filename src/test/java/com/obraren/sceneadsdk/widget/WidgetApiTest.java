/*
 * Exercises the widget module under Robolectric, with TestBackend serving the widget config and
 * collecting events and request paths. WidgetApi.prepare fetches that config, and a static sState
 * of 2 marks it as done. setUp resets that state to -1 along with the other singletons and the
 * request queue, so each test starts with no config. PinShadow records the pin requests made to
 * the widget manager, and callback records skip or dismiss from the guide dialog check.
 */
package com.obraren.sceneadsdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.quavafen.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 24: the widget providers, their taps, the daily config and the guide dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetApiTest.PinShadow.class)
public class WidgetApiTest {

    /** Records the widgets that the app asks the launcher to pin. */
    @Implements(AppWidgetManager.class)
    public static class PinShadow extends ShadowAppWidgetManager {
        /**
         * Static, so the list is shared by every shadow instance, and setUp clears it.
         */
        static final List<String> pins = new ArrayList<>();

        @Implementation
        protected boolean isRequestPinAppWidgetSupported() {
            // Reports pinning as supported, so requests reach requestPinAppWidget.
            return true;
        }

        @Implementation
        protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent callback) {
            // getShortClassName gives the full class name when the class lies outside the
            // component's package, and the assertions expect full names.
            pins.add(provider.getShortClassName());
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private final List<String> calls = new ArrayList<>();
    private final WidgetApi.CheckCallback callback = new WidgetApi.CheckCallback() {
        @Override
        public void onSkipShow() {
            calls.add("skip");
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            calls.add("dismiss");
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        for (Class<?> c : new Class<?>[]{WidgetSpUtil.class, DemoWidgetViewController.class}) {
            ReflectionHelpers.setStaticField(c, "sInstance", null);
        }
        ReflectionHelpers.setStaticField(StatisticsManager.class, "sIns", null);
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sRequestQueue", null);
        ReflectionHelpers.setStaticField(WidgetApi.class, "sState", -1);
        PinShadow.pins.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void switches(boolean pendantBox, boolean transparentPendant) throws Exception {
        // addProperty replaces an earlier value, so each call sets both switches afresh.
        backend.widgetConfig.addProperty("pendantBox", pendantBox);
        backend.widgetConfig.addProperty("transparentPendant", transparentPendant);
        WidgetApi.prepare(app, DemoWidgetViewController.getGenerator(app));
        // Waits until the config answer has set sState to 2, and fails the test if it never does.
        assertTrue(TestBackend.waitFor(() -> ReflectionHelpers.<Integer>getStaticField(WidgetApi.class, "sState") == 2));
    }

    @Test
    public void providersAreRegisteredAndShowTheGeneratorViews() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        // Exactly two receivers in the app answer APPWIDGET_UPDATE, one for each widget provider.
        assertEquals(2, app.getPackageManager().queryBroadcastReceivers(update, 0).size());
        switches(false, false);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // These texts come from the demo generator passed to prepare in switches.
        assertEquals("今天天气", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_title_1)).getText().toString());
        assertEquals("熟了", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_weather_2)).getText().toString());

        widgets.getViewFor(id).findViewById(R.id.fl_root).performClick();
        Intent tap = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("action_3x1_click", tap.getAction());
        // The package may be set on the intent itself or only through its component, so either is
        // accepted.
        assertEquals(app.getPackageName(), tap.getPackage() != null ? tap.getPackage() : tap.getComponent().getPackageName());

        // The target is set before the empty widget is created, and tapping that widget then
        // starts this class.
        WidgetApi.setEmptyWidgetClickTarget(app, FragmentActivity.class);
        int emptyId = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);
        widgets.getViewFor(emptyId).findViewById(R.id.root).performClick();
        tap = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("action_1x1_click", tap.getAction());
        assertEquals(FragmentActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void enablingRecordsAndAsksForTheEmptyWidgetOnlyWithBothSwitches() throws Exception {
        switches(true, false);
        // With pendantBox on and the invisible widget switch off, enabling pins nothing, but it
        // records the widget as added and sends a show event to the backend.
        new NewAppWidget().onEnabled(app);
        assertTrue(PinShadow.pins.isEmpty());
        assertTrue(WidgetSpUtil.getInstance(app).hasWidgetAddSuccess());
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("挂件展示")));

        WidgetSpUtil.getInstance(app).setInvisibleWidgetSwitch(true);
        // Once the invisible widget switch is on, enabling asks to pin the empty widget, exactly
        // once.
        new NewAppWidget().onEnabled(app);
        assertEquals("[" + EmptyWidget.class.getName() + "]", PinShadow.pins.toString());
        new NewAppWidget().onDisabled(app);
        assertFalse(WidgetSpUtil.getInstance(app).hasWidgetAddSuccess());
    }

    @Test
    public void configIsRequestedOnceADay() throws Exception {
        switches(true, true);
        // Both switches on are stored as the guide dialog and the invisible widget being enabled.
        assertTrue(WidgetSpUtil.getInstance(app).isGuideDialogEnable());
        assertTrue(WidgetSpUtil.getInstance(app).isInvisibleWidgetEnable());
        WidgetApi.prepare(app, null);
        // Waits out the whole timeout on purpose, so a second config request would have time to
        // arrive if one were sent.
        TestBackend.waitFor(() -> false);
        // The second prepare on the same day sends no request, so the path appears only once.
        assertEquals(1, backend.paths.stream().filter("/sdk/widget/config"::equals).count());
    }

    @Test
    public void guideDialogWaitsForConfigThenShowsAndPins() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        backend.widgetConfig.addProperty("pendantBox", true);
        // As the README's example calls it.
        WidgetApi.prepare(activity, DemoWidgetViewController.getGenerator(activity));
        // A second prepare before the config returns: both answers end the wait, the check runs once.
        WidgetApi.prepare(activity, null);
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback,
                new WidgetGuideDialog.Builder().title("添加桌面组件"));
        Thread.sleep(500);
        assertTrue(TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Confirming pins the main widget, records the dialog as shown today, and ends in the
        // callback's dismiss.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> calls.contains("dismiss"));
        assertEquals("[" + NewAppWidget.class.getName() + "]", PinShadow.pins.toString());
        assertTrue(WidgetSpUtil.getInstance(app).hasWidgetDialogShowToday());
    }

    @Test
    public void guideDialogSkipsForEachReason() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        switches(false, false);
        WidgetSpUtil sp = WidgetSpUtil.getInstance(app);
        // Three checks, each skipped for its own reason: first both switches are off; then the
        // guide switch is on but the widget is already added; then the widget is cleared but the
        // user asked not to see the guide again.
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback);
        sp.setGuideDialogSwitch(true);
        sp.setWidgetAddSuccess();
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback);
        sp.setWidgetClear();
        sp.setNotShowGuideAgain();
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback);
        assertEquals("[skip, skip, skip]", calls.toString());

        ReflectionHelpers.setStaticField(WidgetSpUtil.class, "sInstance", null);
        // commit writes synchronously, and with the singleton dropped the next WidgetSpUtil is
        // built anew, with only the guide switch on in "scene_sdk_widget".
        app.getSharedPreferences("scene_sdk_widget", 0).edit().clear().putBoolean("guide_dialog", true).commit();
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback);
        assertTrue(TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // A second check right after the dialog has shown ends in a skip.
        WidgetApi.checkAndShowGuideConfirmDialog(activity, activity.getSupportFragmentManager(), callback);
        assertEquals("skip", calls.get(calls.size() - 1));
    }
}
