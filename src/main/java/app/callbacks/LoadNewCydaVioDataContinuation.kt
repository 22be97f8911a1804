/*
 * Seeds the night-clock settings store with twenty preset entries, ids 0 through 19, by calling
 * settingRepository().saveNightSetting once per entry from one suspend extension on MainActivity.
 * The theme is checked once and picks one of two branches that differ only in clockBgColor: a dark
 * theme stores "#F3F3F3" on every entry, and any other theme stores "#1E1E1E". Each title is read
 * from string resources when the save runs, so stored titles follow the locale active at seeding
 * time. The saves run strictly one after another on the caller's coroutine, and any exception ends
 * the sequence silently.
 */
package app.callbacks

import app.extensions.isDarkTheme
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity

/**
 * Must run inside a coroutine because each saveNightSetting call is awaited before the next
 * starts. The receiver supplies both the repository and the resources. A second call issues the
 * same twenty saves with the same ids, so whether it overwrites or adds rows depends on how the
 * repository handles an existing settingId.
 */
suspend fun MainActivity.loadNewCydaVioDataContinuation() {
    // One try wraps all twenty saves. If the save for id k throws, the saves for later ids are
    // skipped, and nothing here undoes those already made. The store can then hold only a prefix;
    // for example, ids 0–5 if the save for id 6 fails.
    try {
        // The theme is read once, before any save, so all twenty entries get the same clockBgColor
        // even if the theme changes while a save is suspended.
        if (this.isDarkTheme()) {
            // Ids 0, 8 and 9 carry identical fields: the date_format6 title, type "bg", TBT 0 and
            // image "5". They are distinct entries only through settingId. A getString failure,
            // such as a missing resource, is also an exception and is caught by the same handler.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 0,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Id 1 is the only entry in this branch that uses the date_format2 title and image
            // "1".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 1,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format2),
                    settingBGType = "bg",
                    settingBGImage = "1",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Id 2 is the only entry that uses the date_format4 title and image "3".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 2,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format4),
                    settingBGType = "bg",
                    settingBGImage = "3",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Id 3 and id 10 are identical apart from their id: both use the date_format3 title
            // and image "2".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 3,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    settingBGImage = "2",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Ids 4 through 7 pass no settingBGImage, so that field takes NightSettingHelper's
            // constructor default. Apart from the id, these four entries match one another, with
            // the date_format3 title, type "bg" and TBT 0.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 4,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#F3F3F3",
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 5,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 6,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#F3F3F3",
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 7,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Repeats id 0's fields under a new id, so changing the preset for id 0 does not
            // change id 8 or id 9.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 8,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 9,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#F3F3F3"
                )
            )

            // Id 10 is the last entry in this branch that sets settingTBT and settingBGType
            // explicitly.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 10,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    settingBGImage = "2",
                    clockBgColor = "#F3F3F3"
                )
            )
            // From id 11 on, settingTBT and settingBGType are also left to the constructor
            // defaults, and only id, title, image and color are set. Ids 11–15 are identical apart
            // from the id, each using the date_format7 title and image "6".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 11,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 12,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 13,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )

            // Ids 14 and 15 continue the date_format7 / image "6" run that began at id 11.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 14,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 15,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Ids 16–19 share the date_format1 title. Id 17 alone uses image "6", while ids 16, 18
            // and 19 use "0".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 16,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 17,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "6",
                    clockBgColor = "#F3F3F3"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 18,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#F3F3F3"
                )
            )
            // Last save in the dark-theme branch. Control then skips the else branch and leaves
            // the try with ids 0–19 all saved.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 19,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#F3F3F3"
                )
            )
        } else {
            // The non-dark branch matches the dark branch entry for entry in id, title, type, TBT
            // and image, and differs only in clockBgColor "#1E1E1E". Any change to one preset has
            // to be repeated in the matching entry of the other branch, or the two themes will
            // seed different data.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 0,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#1E1E1E"
                )
            )
            // As above, id 1 is the only date_format2 / image "1" entry.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 1,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format2),
                    settingBGType = "bg",
                    settingBGImage = "1",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 2,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format4),
                    settingBGType = "bg",
                    settingBGImage = "3",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 3,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    settingBGImage = "2",
                    clockBgColor = "#1E1E1E"
                )
            )
            // As in the dark branch, ids 4–7 omit settingBGImage and rely on the constructor
            // default.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 4,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#1E1E1E",
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 5,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 6,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#1E1E1E",
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 7,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    clockBgColor = "#1E1E1E"
                )
            )
            // Ids 8 and 9 again duplicate id 0's fields under their own ids.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 8,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 9,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format6),
                    settingBGType = "bg",
                    settingBGImage = "5",
                    clockBgColor = "#1E1E1E"
                )
            )

            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 10,
                    settingTBT = 0,
                    settingTitle = resources.getString(R.string.date_format3),
                    settingBGType = "bg",
                    settingBGImage = "2",
                    clockBgColor = "#1E1E1E"
                )
            )
            // Ids 11–19 here also omit settingTBT and settingBGType, mirroring ids 11–19 in the
            // dark branch.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 11,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 12,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 13,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )

            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 14,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 15,
                    settingTitle = resources.getString(R.string.date_format7),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )
            // Ids 16–19 use the date_format1 title, with the same image pattern as the dark
            // branch: "0", "6", "0", "0".
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 16,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 17,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "6",
                    clockBgColor = "#1E1E1E"
                )
            )
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 18,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#1E1E1E"
                )
            )
            // Final save. The function returns normally after it, and also returns normally
            // through the catch when any earlier step threw, so a caller cannot tell a complete
            // seed from a partial one.
            settingRepository().saveNightSetting(
                NightSettingHelper(
                    settingId = 19,
                    settingTitle = resources.getString(R.string.date_format1),
                    settingBGImage = "0",
                    clockBgColor = "#1E1E1E"
                )
            )
        }
    } catch (e: Exception) {
        // Failures while seeding the default night settings are ignored
    }
}
