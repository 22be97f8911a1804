package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService;

/**
 * Injector of ClockKLiveWallpaperService, implemented by the service component.
 */
public interface ServiceEntryPoint {
    void injectClockKLiveWallpaperService(ClockKLiveWallpaperService clockKLiveWallpaperService);
}
