/*
 * Declares a view model that takes an AlarmRepository but keeps no reference to it.
 */
package app.alarms

import app.alarm.data.AlarmRepository
import app.di.BaseViewModel

class AlarmViewModel(alarmRepository: AlarmRepository) : BaseViewModel()
