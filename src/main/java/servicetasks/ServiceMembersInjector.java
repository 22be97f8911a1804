package servicetasks;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService;

/**
 * Implemented by the service component, which fills the live wallpaper service.
 */
public interface ServiceMembersInjector {
    void injectClockKLiveWallpaperService(ClockKLiveWallpaperService clockKLiveWallpaperService);
}
