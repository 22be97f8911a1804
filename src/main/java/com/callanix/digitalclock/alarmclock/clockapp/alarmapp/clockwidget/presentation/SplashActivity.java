/*
 * Runs the app's first screen. It turns the saved "darktheme" preference into AppCompat's night
 * mode, inflates the splash layout and picks a Lottie animation for the device and theme. While
 * the shared Globals.pendingColorRefresh flag is "yes", it also launches a coroutine that rewrites
 * the clock color of stored day and night settings through a lazily created SettingViewModel. The
 * "getstarted" preference links two states: until Get Started is clicked the prompt stays visible.
 * The click stores "true" and opens onboarding. When onResume later sees "true", it hides the
 * prompt and posts a delayed runnable instead.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingViewModel;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.BaseActivity;
import app.UpdateSettingColors;
import common.Extensions;
import state.Globals;

public final class SplashActivity extends BaseActivity {

    /**
     * Get Started text. Every use null-checks it, because findViewById returns null when the
     * layout has no R.id.getstarted.
     */
    public TextView tv_start;
    /**
     * Assigned in onCreate. While it is null, updateSplashAnimation changes nothing.
     */
    public LottieAnimationView animationView;
    /**
     * Holds the SettingViewModel lookup. Nothing is created until getSettingViewModel first reads
     * it.
     */
    public final ViewModelLazy settingViewModelLazy;

    /**
     * Only wires the store, factory and extras producers into the lazy holder. The activity's
     * ViewModelStore is not touched yet, because it is not available before the activity is
     * attached to its application.
     */
    public SplashActivity() {
        SplashActivity$FactoryProducer factoryProducer = new SplashActivity$FactoryProducer(this);

        this.settingViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingViewModel.class),
                new SplashActivity$StoreProducer(this), factoryProducer,
                new SplashActivity$ExtrasProducer(this));
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a Ref so the local coroutine class below can read the theme value after onCreate
        // has stored it.
        Ref.ObjectRef<String> sharedValue = new Ref.ObjectRef<>();

        SharedHelper.Companion companion = SharedHelper.Companion;
        // Null when the preference was never written. The coroutine later rejects null through
        // checkNotNull.
        sharedValue.element = companion.getPreference(SplashActivity.this, "darktheme");


        // Maps the stored theme to a night mode: "system" follows the device, "false" forces day
        // and "true" forces night. Any other value, null included, leaves the current default mode
        // untouched.
        if (Intrinsics.areEqual(sharedValue.element, "system")) {
            Log.e("TAG", "onCreate: 54454545454    ");
            companion.setPreference(SplashActivity.this, "darktheme", "system");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            if (Intrinsics.areEqual(sharedValue.element, "false")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (Intrinsics.areEqual(sharedValue.element, "true")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            }
        }
        setContentView(R.layout.activity_splash);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.main_bg));
        getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        // Must be set before updateSplashAnimation runs on the next line, because that method
        // skips every setAnimation call while this field is null.
        this.animationView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        updateSplashAnimation();


        // Recolors the stored clock settings to match the current theme
        final class RefreshClockColors extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            /**
             * Arity 2 matches the (scope, continuation) shape. The completion is null when the
             * coroutine is started from onCreate.
             */
            RefreshClockColors(Continuation<Object> completion) {
                super(2, completion);
            }

            /**
             * Runs straight through, since nothing in the body suspends. It acts only while
             * Globals.pendingColorRefresh is "yes". First it handles the day settings from
             * getSettingDao: it recolors them itself, or hands them to UpdateSettingColors. Then
             * it clears the flag and recolors and inserts the night settings from
             * getNightSettingDao. Each recolor splits rows into three groups: non-"bg" rows, "bg"
             * rows, and "bg" rows whose selectedBg is 0. Rows whose changebg is "yes" are never in
             * any group.
             */
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SplashActivity splashActivity = SplashActivity.this;
                Object themeValue = sharedValue.element;
                // Throws NullPointerException when "darktheme" was never written, so the coroutine
                // fails before any setting is read.
                Intrinsics.checkNotNull(themeValue);
                String sharedTheme = (String) themeValue;

                // With any value other than "yes", including null, the coroutine returns Unit at
                // once and nothing is read or written.
                if (Intrinsics.areEqual(Globals.pendingColorRefresh, "yes")) {



                    // The Ref lets the "true" branch hand this same list to UpdateSettingColors.
                    Ref.ObjectRef<List<SettingHelper>> settingModel = new Ref.ObjectRef<>();
                    List<SettingHelper> allRecentlyPlayedList = splashActivity.getSettingViewModel().getSettingRepo().getSettingDao().getAllRecentlyPlayedlist();
                    settingModel.element = allRecentlyPlayedList;
                    // A null day list skips only the day settings. The night settings below are
                    // still processed.
                    if (allRecentlyPlayedList != null) {
                        // Day settings are recolored here only for "false". "system" and any other
                        // value leave them as stored, and "true" goes to the else branch.
                        if (!Intrinsics.areEqual(sharedTheme, "true")) {
                            String darkClockColor = "#1E1E1E";
                            String lightClockColor = "#ffffff";

                            if (Intrinsics.areEqual(sharedTheme, "false")) {

                                // Reads the day settings a second time. The lists below are built
                                // from this read, not from allRecentlyPlayedList.
                                Iterable settings = splashActivity.getSettingViewModel().getSettingRepo().getSettingDao().getAllRecentlyPlayedlist();
                                if (settings != null) {
                                    Collection clockFiltered = new ArrayList();
                                    for (Object element : settings) {
                                        SettingHelper helper = (SettingHelper) element;
                                        // Keeps non-"bg" rows whose changebg is not "yes".
                                        if ((!Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                            clockFiltered.add(element);
                                        }
                                    }

                                    List<SettingHelper> listClock_D = (List) clockFiltered;
                                    Collection bgFiltered = new ArrayList();
                                    for (Object element : settings) {
                                        SettingHelper helper = (SettingHelper) element;
                                        // Keeps the same kind of rows but with selectedChoice
                                        // "bg".
                                        if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                            bgFiltered.add(element);
                                        }
                                    }
                                    List<SettingHelper> listBg_D = (List) bgFiltered;
                                    Collection bgNoImageFiltered = new ArrayList();
                                    for (Object element : settings) {
                                        SettingHelper helper = (SettingHelper) element;
                                        // A subset of the previous group: "bg" rows whose
                                        // selectedBg is 0. Filtering keeps the same objects, so
                                        // each of these rows is also in listBg_D.
                                        if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") && helper.getSelectedBg() == 0 ? 1 : 0) != 0) {
                                            bgNoImageFiltered.add(element);
                                        }
                                    }
                                    List<SettingHelper> listBg = (List) bgNoImageFiltered;
                                    Iterable clockSource = listClock_D;
                                    // Sized to the source when it is a Collection, 10 otherwise.
                                    // The loop changes each helper in place and collects that same
                                    // object.
                                    Collection clockColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(clockSource, 10)));
                                    for (Object item : clockSource) {
                                        SettingHelper helper = (SettingHelper) item;
                                        helper.setClockColor(darkClockColor);
                                        clockColored.add(helper);
                                    }
                                    List<SettingHelper> listClockColorLight = (List) clockColored;
                                    Iterable bgSource = listBg_D;
                                    Collection bgColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgSource, 10)));
                                    for (Object item : bgSource) {
                                        SettingHelper helper = (SettingHelper) item;
                                        helper.setClockColor(lightClockColor);
                                        bgColored.add(helper);
                                    }
                                    // Holds the "bg" rows, now set to "#ffffff".
                                    List<SettingHelper> listClockColor = (List) bgColored;
                                    Iterable bgNoImageSource = listBg;
                                    Collection bgNoImageColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgNoImageSource, 10)));
                                    // Runs after the "#ffffff" pass, so a "bg" row with selectedBg
                                    // 0 ends as "#1E1E1E". For example, a row with selectedChoice
                                    // "bg", changebg "no" and selectedBg 0 becomes "#ffffff" and
                                    // then "#1E1E1E", while one with selectedBg 2 keeps "#ffffff".
                                    for (Object item : bgNoImageSource) {
                                        SettingHelper helper = (SettingHelper) item;
                                        helper.setClockColor(darkClockColor);
                                        bgNoImageColored.add(helper);
                                    }
                                    // Only two lists are saved. The selectedBg 0 rows are saved
                                    // through listClockColor, which already carries their
                                    // "#1E1E1E" because the objects are shared.
                                    splashActivity.getSettingViewModel().updateSettings(listClockColorLight);
                                    splashActivity.getSettingViewModel().updateSettings(listClockColor);
                                }
                            }
                        }

                        else {

                            // Always non-null here, because this branch sits inside the null check
                            // on the same list. For "true" the list goes, through the shared Ref,
                            // to UpdateSettingColors, which is launched on the main dispatcher.
                            if (settingModel.element != null) {
                                BuildersKt.launch(Globals.getLifecycleScope(splashActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                        new UpdateSettingColors(splashActivity, null, settingModel));
                            }

                        }

                    }
                    // Setting the flag to "no" before the night settings are read means a later
                    // run of this coroutine does nothing until the flag is set to "yes" again.
                    if (Intrinsics.areEqual(Globals.pendingColorRefresh, "yes")) {
                        Globals.pendingColorRefresh = "no";
                        Iterable nightSettings = splashActivity.getSettingViewModel().getSettingRepo().getNightSettingDao().getAllRecentlyPlayedlist();
                        // When the night list is null nothing is recolored, and the method returns
                        // Unit.
                        if (nightSettings != null) {
                            // With "true", every row in all three night groups gets "#ffffff".
                            if (Intrinsics.areEqual(sharedTheme, "true")) {
                                Collection clockFiltered = new ArrayList();
                                for (Object element : nightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((!Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                        clockFiltered.add(element);
                                    }
                                }
                                // Despite its name, holds the non-"bg" night rows.
                                List<NightSettingHelper> listBg_D2 = (List) clockFiltered;
                                Collection bgFiltered = new ArrayList();
                                for (Object element : nightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                        bgFiltered.add(element);
                                    }
                                }
                                // Despite its name, holds the "bg" night rows.
                                List<NightSettingHelper> listClock_D2 = (List) bgFiltered;
                                Collection bgNoImageFiltered = new ArrayList();
                                for (Object element : nightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") && helper.getSelectedBg() == 0 ? 1 : 0) != 0) {
                                        bgNoImageFiltered.add(element);
                                    }
                                }
                                List<NightSettingHelper> listBg2 = (List) bgNoImageFiltered;
                                Iterable clockSource = listBg_D2;
                                Collection clockColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(clockSource, 10)));
                                for (Object item : clockSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#ffffff");
                                    clockColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight = (List) clockColored;
                                Iterable bgSource = listClock_D2;
                                Collection bgColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgSource, 10)));
                                for (Object item : bgSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#ffffff");
                                    bgColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight2 = (List) bgColored;
                                Iterable bgNoImageSource = listBg2;
                                Collection bgNoImageColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgNoImageSource, 10)));
                                for (Object item : bgNoImageSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#ffffff");
                                    bgNoImageColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight3 = (List) bgNoImageColored;
                                // All three lists are inserted. A "bg" row with selectedBg 0 is in
                                // both the second and third list, so it is passed twice with the
                                // same color.
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight);
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight2);
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight3);
                                return Unit.INSTANCE;
                            } else if (!Intrinsics.areEqual(sharedTheme, "false")) {
                                return Unit.INSTANCE;
                            } else {


                                StringBuilder logMessage = new StringBuilder();
                                logMessage.append("refreshData: 3344343  65656667 ");
                                // Re-reads the night settings for the "false" case. The earlier
                                // nightSettings read only decided which branch runs, and the log
                                // line records how many rows this read returned.
                                List<NightSettingHelper> refreshedNightSettings = splashActivity.getSettingViewModel().getSettingRepo().getNightSettingDao().getAllRecentlyPlayedlist();
                                logMessage.append(refreshedNightSettings.size());
                                Log.e("ActivityName", logMessage.toString());
                                Collection clockFiltered = new ArrayList();
                                for (Object element : refreshedNightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((!Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                        clockFiltered.add(element);
                                    }
                                }
                                List<NightSettingHelper> listBg_D3 = (List) clockFiltered;
                                Collection bgFiltered = new ArrayList();
                                for (Object element : refreshedNightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") ? 1 : 0) != 0) {
                                        bgFiltered.add(element);
                                    }
                                }
                                List<NightSettingHelper> listClock_D3 = (List) bgFiltered;
                                Collection bgNoImageFiltered = new ArrayList();
                                for (Object element : refreshedNightSettings) {
                                    NightSettingHelper helper = (NightSettingHelper) element;
                                    if ((Intrinsics.areEqual(helper.getSelectedChoice(), "bg") && !Intrinsics.areEqual(helper.getChangebg(), "yes") && helper.getSelectedBg() == 0 ? 1 : 0) != 0) {
                                        bgNoImageFiltered.add(element);
                                    }
                                }
                                List<NightSettingHelper> listBg3 = (List) bgNoImageFiltered;
                                // "false" follows the day logic: non-"bg" rows get "#1E1E1E", "bg"
                                // rows get "#ffffff", and then the selectedBg 0 rows are set back
                                // to "#1E1E1E".
                                Iterable clockSource = listBg_D3;
                                Collection clockColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(clockSource, 10)));
                                for (Object item : clockSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#1E1E1E");
                                    clockColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight4 = (List) clockColored;
                                Iterable bgSource = listClock_D3;
                                Collection bgColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgSource, 10)));
                                for (Object item : bgSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#ffffff");
                                    bgColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight5 = (List) bgColored;
                                Iterable bgNoImageSource = listBg3;
                                Collection bgNoImageColored = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(bgNoImageSource, 10)));
                                for (Object item : bgNoImageSource) {
                                    NightSettingHelper helper = (NightSettingHelper) item;
                                    helper.setClockColor("#1E1E1E");
                                    bgNoImageColored.add(helper);
                                }
                                List<NightSettingHelper> listclockColorLight6 = (List) bgNoImageColored;
                                // All coloring finishes before the first insert. So the selectedBg
                                // 0 rows inside listclockColorLight5 are inserted with "#1E1E1E",
                                // not "#ffffff".
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight4);
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight5);
                                splashActivity.getSettingViewModel().insertSettings(listclockColorLight6);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }

            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Ignores the scope value and builds a fresh instance for the given completion on
                // every call.
                return (Continuation) new RefreshClockColors((Continuation<Object>) completion);
            }

            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                // Calls invokeSuspend directly with Unit, so the whole body runs during this call.
                return ((RefreshClockColors) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Started on the scope from Globals.getLifecycleScope with no extra context, so it runs on
        // whatever dispatcher that scope supplies.
        BuildersKt.launch(Globals.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshClockColors(null));

        TextView textView = findViewById(R.id.getstarted);
        this.tv_start = textView;
        // The click handler is attached only when the view exists.
        if (textView != null) {
            Extensions.setOnClick(textView, new GetStartedClick());
        }
        TextView tv_click_get = findViewById(R.id.click_get_s);
        // Builds one line from colored segments, taking the text from string resources and adding
        // two anchor tags for the policy and terms pages. Each color is written into the markup as
        // the integer that getColor returns.
        tv_click_get.setText(Html.fromHtml(
                "<font color='" + getResources().getColor(R.color.greynormaltext) + "' ,font-weight: 'normal'>"
                        + getResources().getString(R.string.click) + "</font> "

                        + "<font color='" + getResources().getColor(R.color.white) + "' >" + getResources().getString(R.string.get_started) + "</font> "

                        + "<font color='" + getResources().getColor(R.color.greynormaltext) + "', font-weight: 'normal'>" + getResources().getString(R.string.after_reading_our) + "  </font> "
                        + " <font color='" + getResources().getColor(R.color.white) + "'><a  href='https://apps.example/2023/09/digital-clock-privacy-policy.html'>  Privacy Policy</a></font>"
                        + " <font color='" + getResources().getColor(R.color.greynormaltext) + "',font-weight: 'normal' >and</font>"
                        + " <font color='" + getResources().getColor(R.color.white) + "'><a  href='https://apps.example/2023/09/digital-clock-terms-conditions.html'>  Term and Condition</a></font>" + ""));
        // Without LinkMovementMethod the anchors are drawn, but tapping them does nothing.
        tv_click_get.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Chooses the Lottie asset and is also called from onConfigurationChanged when the night mode
     * flips. Any exception is swallowed, so a failed lookup or load leaves the previous animation
     * in place.
     */
    public final void updateSplashAnimation() {
        try {
            // Matches one specific device model string, case-sensitively. That model always gets
            // splashanimaion.json whatever the theme.
            if (StringsKt.contains(Extensions.getDeviceName(this), "HUAWEI NEM-L21", false)) {
                LottieAnimationView lottieAnimationView = this.animationView;

                if (lottieAnimationView != null) {
                    lottieAnimationView.setAnimation("splashanimaion.json");
                }

            } else {
                Log.e("TAG", "animationsplash: 433434 " + Extensions.isDarkMode(this) + ' ');
                // For every other device, the current dark-mode state picks between the dark and
                // light versions of the new animation.
                if (Extensions.isDarkMode(this)) {
                    LottieAnimationView lottieAnimationView = this.animationView;

                    if (lottieAnimationView != null) {
                        lottieAnimationView.setAnimation("splashnewanimation.json");
                    }

                } else {
                    LottieAnimationView lottieAnimationView = this.animationView;

                    if (lottieAnimationView != null) {
                        lottieAnimationView.setAnimation("splashnewanimationlight.json");
                    }

                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The first call creates or fetches SettingViewModel from the activity's store through the
     * producers, and later calls return the cached instance. It must not run before the activity
     * is attached.
     */
    public final SettingViewModel getSettingViewModel() {
        return (SettingViewModel) this.settingViewModelLazy.getValue();
    }

    /**
     * Left empty and does not call super, so the back button does not close the splash screen.
     */
    public final void onBackPressed() {
    }


    /**
     * Click handler for the Get Started text.
     */
    private final class GetStartedClick extends Lambda implements Function1<View, Unit> {

        GetStartedClick() {
            super(1);
        }

        /**
         * The preference is written before onboarding starts, so a later launch of this screen
         * takes the "true" branch of onResume. finish removes the splash screen from the back
         * stack.
         */
        public final Unit invoke(View view) {
            TextView textView = SplashActivity.this.tv_start;
            if (textView != null) {
                textView.setText("");
            }

            ((ProgressBar) SplashActivity.this.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);

            SharedHelper.Companion companion = SharedHelper.Companion;
            companion.setPreference(SplashActivity.this, "getstarted", "true");

            Intent intent = new Intent(SplashActivity.this, OnBoardingActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the animation choice again only when the night bits of the new configuration hold a
     * definite day or night value.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.e("TAG", "onCreate: 566654 7666666666666");

        // 48 is Configuration.UI_MODE_NIGHT_MASK. A result of 16 is UI_MODE_NIGHT_NO and 32 is
        // UI_MODE_NIGHT_YES, while 0 (undefined) is ignored.
        int nightModeFlags = configuration.uiMode & 48;
        if (nightModeFlags == 16 || nightModeFlags == 32) {
            updateSplashAnimation();
        }
    }

    /**
     * Runs on every resume, after onCreate on first start. The "getstarted" preference decides
     * whether the prompt is shown or replaced by a delayed runnable.
     */
    public final void onResume() {
        super.onResume();

        SharedHelper.Companion companion = SharedHelper.Companion;
        String getstartedPrefs = companion.getPreference(SplashActivity.this, "getstarted");
        if (Intrinsics.areEqual(getstartedPrefs, "true")) {

            Runnable runnable;
            // The flag is read at resume time. The coroutine from onCreate sets it to "no" once it
            // reaches the night settings, so which runnable is chosen can depend on whether that
            // coroutine has run yet.
            if (Intrinsics.areEqual(Globals.pendingColorRefresh, "yes")) {
                View view = this.tv_start;

                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ((TextView) findViewById(R.id.click_get_s)).setVisibility(View.GONE);
                runnable = new d.e_2(19, this);

            } else {
                View view = this.tv_start;

                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ((TextView) findViewById(R.id.click_get_s)).setVisibility(View.GONE);
                runnable = new androidx.activity.b_2(21, this);

            }
            Extensions.postDelayed(runnable, 3000L);


        } else {
            // Before Get Started has ever been clicked, both prompt views are made visible again
            // on each resume.
            View view = this.tv_start;

            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.click_get_s)).setVisibility(View.VISIBLE);
        }
    }

}
