/*
 * Writes a fixed set of twenty default widget setting rows through the activity's
 * settingRepository, one awaited saveSetting call after another in ascending id order. Ids 0 to 10
 * are written the same way every time. Ids 11 to 19 are written by one of two branches chosen by
 * isDarkTheme, and the two branches differ only in font color. Because it suspends between saves,
 * it must be called from a coroutine, and every step runs inside one try block, so an exception
 * ends the sequence early without reaching the caller.
 */
package app.callbacks

import app.extensions.isDarkTheme
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity

// Seeds the default widget settings; entries 11..19 take their font color from the theme.
suspend fun MainActivity.loadFirstTimeData() {
    // Any Exception thrown by a resource lookup or a save lands in the empty catch below. Rows
    // saved before it stay saved, rows after it are never attempted, and the function returns
    // normally, so the caller cannot tell a partial seed from a complete one.
    try {

        // Id and layoutID are separate values and do not track each other: id 0 gets layout 11, id
        // 1 gets 19, id 4 gets 5. The date pattern is read from string resources at call time, so
        // it follows whatever resource configuration is active when seeding runs.
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 0,
                layoutID = 11,
                date = resources.getString(R.string.date_format6),
                backgroundType = "bg",
                bgType = "5",
                fontColor = "#F3F3F3"
            )
        )
        // Ids 1, 2, 3 and 10 each carry their own bgType, "1", "3", "4" and "2" in that order, so
        // no two of these rows share a background choice.
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 1,
                layoutID = 19,
                date = resources.getString(R.string.date_format2),
                backgroundType = "bg",
                bgType = "1",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 2,
                layoutID = 20,
                date = resources.getString(R.string.date_format4),
                backgroundType = "bg",
                bgType = "3",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 3,
                layoutID = 23,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                bgType = "4",
                fontColor = "#F3F3F3"
            )
        )
        // Ids 4 to 7 pass no bgType, so those rows take whatever default SettingHelper declares
        // for it. They share date_format3 and differ from each other only in layoutID: 5, 6, 7 and
        // 15.
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 4,
                layoutID = 5,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 5,
                layoutID = 6,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 6,
                layoutID = 7,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 7,
                layoutID = 15,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                fontColor = "#F3F3F3"
            )
        )

        // Ids 8 and 9 repeat id 0's date_format6 and bgType "5", changing only layoutID to 9 and
        // 10.
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 8,
                layoutID = 9,
                date = resources.getString(R.string.date_format6),
                backgroundType = "bg",
                bgType = "5",
                fontColor = "#F3F3F3"
            )
        )
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 9,
                layoutID = 10,
                date = resources.getString(R.string.date_format6),
                backgroundType = "bg",
                bgType = "5",
                fontColor = "#F3F3F3"
            )
        )

        // Id 10 closes the theme-independent block, and all eleven rows so far use "#F3F3F3" as
        // font color whatever the theme.
        settingRepository.saveSetting(
            settingHelper = SettingHelper(
                id = 10,
                layoutID = 21,
                date = resources.getString(R.string.date_format3),
                backgroundType = "bg",
                bgType = "2",
                fontColor = "#F3F3F3"
            )
        )

        // isDarkTheme is checked once, and its answer is fixed into the stored fontColor of ids 11
        // to 19; this function does not rewrite those rows if the theme changes later. Both
        // branches write the same ids, dates and bgType values, so editing one branch without the
        // other makes the themes diverge in more than color.
        if (isDarkTheme(this)) {
            // Ids 11 to 19 pass neither layoutID nor backgroundType, so both come from
            // SettingHelper defaults. This differs from ids 0 to 10, which all set backgroundType
            // to "bg".
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 11,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 12,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 13,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 14,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 15,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            // From id 16 the date pattern switches to date_format1, and bgType becomes "0" for ids
            // 16, 18 and 19.
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 16,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#F3F3F3"
                )
            )
            // Id 17 is the one row in the date_format1 group that keeps bgType "6".
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 17,
                    date = resources.getString(R.string.date_format1),
                    bgType = "6",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 18,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#F3F3F3"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 19,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#F3F3F3"
                )
            )
        } else {
            // This light-theme branch writes the same nine rows as above but with dark text. For
            // example, id 16 is stored as date_format1, bgType "0", fontColor "#1E1E1E", where the
            // dark branch would store "#F3F3F3".
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 11,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 12,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 13,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 14,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 15,
                    date = resources.getString(R.string.date_format7),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 16,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#1E1E1E"
                )
            )
            // As in the dark branch, id 17 keeps bgType "6" while its neighbours use "0".
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 17,
                    date = resources.getString(R.string.date_format1),
                    bgType = "6",
                    fontColor = "#1E1E1E"
                )
            )
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 18,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#1E1E1E"
                )
            )
            // Id 19 is the last save. Reaching the end of this call means all twenty rows were
            // handed to saveSetting without an exception.
            settingRepository.saveSetting(
                settingHelper = SettingHelper(
                    id = 19,
                    date = resources.getString(R.string.date_format1),
                    bgType = "0",
                    fontColor = "#1E1E1E"
                )
            )

        }
    } catch (_: Exception) {
    }

}
