package app.di;

import app.widget.ClockGroupViewInjector;
import app.widget.EightOldTemplateInjector;
import app.widget.EigthNewTemplateInjector;
import app.widget.ElevenNewTemplateInjector;
import app.widget.FifthNewTemplateInjector;
import app.widget.FifthOldTemplateInjector;
import app.widget.FirstNewTemplateInjector;
import app.widget.FourthNewTemplateInjector;
import app.widget.FourthOldViewInjector;
import app.widget.NineNewTemplateInjector;
import app.widget.SecondNewTemplateInjector;
import app.widget.SecondOldViewInjector;
import app.widget.SeventhNewTemplateInjector;
import app.widget.SeventhOldTemplateInjector;
import app.widget.SixthNewTemplateInjector;
import app.widget.SixthOldTemplateInjector;
import app.widget.TenthNewTemplateInjector;
import app.widget.ThirdNewTemplateInjector;
import app.widget.ThirdOldViewInjector;
import app.widget.TwelveNewTemplateInjector;
import app.clock.inject.FirstAnalogNightWatchViewInjector;
import app.clock.inject.FirstDigitalCydaVioInjector;
import app.clock.inject.FourthAnalogWatchViewInjector;
import app.clock.inject.FourthDigitalCydaVioInjector;
import app.clock.inject.SecondAnalogNightWatchViewInjector;
import app.clock.inject.SecondDigitalCydaVioInjector;
import app.clock.inject.ThirdDigitalCydaVioInjector;
import app.clock.inject.ThreeAnalogWatchViewInjector;

/**
 * One injector interface per custom clock view and template, all implemented by
 * ViewWithFragmentCImpl. Adding a view means adding its injector here and a matching method there,
 * or ViewWithFragmentCImpl stops compiling. Every method there sets the view's settingRepository
 * from the application component's provider. SixthNewTemplate also receives the weather and
 * address repositories.
 */
public abstract class ViewWithFragmentInjector implements FirstAnalogNightWatchViewInjector,
        FirstDigitalCydaVioInjector,
        FourthAnalogWatchViewInjector,
        FourthDigitalCydaVioInjector,
        SecondAnalogNightWatchViewInjector,
        SecondDigitalCydaVioInjector,
        ThirdDigitalCydaVioInjector,
        ThreeAnalogWatchViewInjector,
        ClockGroupViewInjector,
        EightOldTemplateInjector,
        EigthNewTemplateInjector,
        ElevenNewTemplateInjector,
        FifthNewTemplateInjector,
        FifthOldTemplateInjector,
        FirstNewTemplateInjector,
        FourthNewTemplateInjector,
        FourthOldViewInjector,
        NineNewTemplateInjector,
        SecondNewTemplateInjector,
        SecondOldViewInjector,
        SeventhNewTemplateInjector,
        SeventhOldTemplateInjector,
        SixthNewTemplateInjector,
        SixthOldTemplateInjector,
        TenthNewTemplateInjector,
        ThirdNewTemplateInjector,
        ThirdOldViewInjector,
        TwelveNewTemplateInjector,
        dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent {}
