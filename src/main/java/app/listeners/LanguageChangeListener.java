/*
 * Applies the language picked in a dialog: index 1 means English ("en") and any other index means
 * Hindi ("hi"). A new choice is saved, the active string table and default language are switched,
 * and the activity restarts with its own intent so it redraws. Picking the current language
 * changes nothing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;

import grid.FormatUtils;

import localization.LanguageStrings;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;
    private final int[] selection;
    private final String languageCode;

    public LanguageChangeListener(HomeActivity activity, int[] selection, String languageCode) {
        this.activity = activity;
        this.selection = selection;
        this.languageCode = languageCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String languageCode = selection[0] == 1 ? "en" :
                "hi";
        if (this.languageCode.equals(languageCode)) {
            return;
        }

        activity.storage.putString("Local_Language_Code", languageCode);
        // The shared map is emptied and refilled in place, so any code holding a reference to
        // activeStrings sees the new language.
        LanguageStrings.activeStrings.clear();
        if (("hi".equals(languageCode))) {
            LanguageStrings.activeStrings.putAll(LanguageStrings.hindiStrings);
        } else {
            LanguageStrings.activeStrings.putAll(LanguageStrings.englishStrings);
        }

        FormatUtils.defaultLang = languageCode;
        // Restart the activity so the new language takes effect
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
