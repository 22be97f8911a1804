package app.widget;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate;

/**
 * The matching view base casts its generated component to this type.
 */
public interface ElevenNewTemplateInjector {
    /**
     * Called once per view, from the end of its base constructor.
     */
    void injectElevenNewTemplate(ElevenNewTemplate view);
}
