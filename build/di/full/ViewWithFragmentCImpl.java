package app.di;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate;

/**
 * Fills each custom clock view and template from the application component. Every method sets
 * settingRepository by calling the provider's get(). One method exists per injector interface in
 * ViewWithFragmentInjector, so the two lists must stay in step. Method names do not always match
 * the parameter type, so match on the type when adding or renaming a view.
 */
public final class ViewWithFragmentCImpl extends ViewWithFragmentInjector {
  public final AppComponent singletonCImpl;

  public ViewWithFragmentCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final void injectFifthNewTemplate(FifthNewTemplate fifthNewTemplate) {
    fifthNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectNineNewTemplate(NineNewTemplate nineNewTemplate) {
    nineNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectFourthNewTemplate(FourthNewTemplate fourthNewTemplate) {
    fourthNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectTenthNewTemplate(TenthNewTemplate tenthNewTemplate) {
    tenthNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectFourthOldView(FourthOldView fourthOldView) {
    fourthOldView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * The parameter type is FourthDigitalNightClockm, not the type the method name suggests.
   */
  @Override
  public final void injectFourthDigitalCydaVio(FourthDigitalNightClockm fourthDigitalNightClockm) {
    fourthDigitalNightClockm.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * The parameter type is FourthAnalogWatchmView, even though the method name ends at "Watch".
   */
  @Override
  public final void injectFourthAnalogWatch(FourthAnalogWatchmView fourthAnalogWatchmView) {
    fourthAnalogWatchmView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectFirstDigitalCydaVio(FirstDigitalNightClockm firstDigitalNightClockm) {
    firstDigitalNightClockm.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectEightOldTemplate(EightOldTemplate eightOldTemplate) {
    eightOldTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSixthOldTemplate(SixthOldTemplate sixthOldTemplate) {
    sixthOldTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectThirdOldView(ThirdOldView thirdOldView) {
    thirdOldView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSecondOldView(SecondOldView secondOldView) {
    secondOldView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectThirdDigitalCydaVio(ThirdDigitalNightClockm thirdDigitalNightClockm) {
    thirdDigitalNightClockm.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectElevenNewTemplate(ElevenNewTemplate elevenNewTemplate) {
    elevenNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * The parameter type is FirstAnalogNightWatchView2, which the method name does not reflect.
   */
  @Override
  public final void injectFirstAnalogWatchView(FirstAnalogNightWatchView2 firstAnalogNightWatchView2) {
    firstAnalogNightWatchView2.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSecondNewTemplate(SecondNewTemplate secondNewTemplate) {
    secondNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectClockGroupView(ClockGroupView clockGroupView) {
    clockGroupView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectEigthNewTemplate(EigthNewTemplate eigthNewTemplate) {
    eigthNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * The parameter type is SecondAnalogNightWatchmView, which is not named by the method.
   */
  @Override
  public final void injectSecondAnalogWatch(SecondAnalogNightWatchmView secondAnalogNightWatchmView) {
    secondAnalogNightWatchmView.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectThirdNewTemplate(ThirdNewTemplate thirdNewTemplate) {
    thirdNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSeventhOldTemplate(SeventhOldTemplate seventhOldTemplate) {
    seventhOldTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSeventhNewTemplate(SeventhNewTemplate seventhNewTemplate) {
    seventhNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectTwelveNewTemplate(TwelveNewTemplate twelveNewTemplate) {
    twelveNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * The parameter type is ThreeAnalogWatchViewNightmVew, spelled as it stands.
   */
  @Override
  public final void injectThreeAnalogWatch(ThreeAnalogWatchViewNightmVew threeAnalogWatchViewNightmVew) {
    threeAnalogWatchViewNightmVew.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectSecondDigitalCydaVio(SecondDigitalNightClockm secondDigitalNightClockm) {
    secondDigitalNightClockm.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  /**
   * This is the only view here that takes more than the setting repository. It also gets weather
   * and address, each fetched from its own provider.
   */
  @Override
  public final void injectSixthNewTemplate(SixthNewTemplate sixthNewTemplate) {
    AppComponent component = this.singletonCImpl;
    sixthNewTemplate.weatherRepository = component.weatherRepositoryProvider.get();
    sixthNewTemplate.addressRepository = component.addressRepositoryProvider.get();
    sixthNewTemplate.settingRepository = component.settingRepositoryProvider.get();
  }

  @Override
  public final void injectFifthOldTemplate(FifthOldTemplate fifthOldTemplate) {
    fifthOldTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }

  @Override
  public final void injectFirstNewTemplate(FirstNewTemplate firstNewTemplate) {
    firstNewTemplate.settingRepository = singletonCImpl.settingRepositoryProvider.get();
  }
}
