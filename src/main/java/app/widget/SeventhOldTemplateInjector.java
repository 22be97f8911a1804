package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface SeventhOldTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectSeventhOldTemplate(SeventhOldTemplate view);
}
