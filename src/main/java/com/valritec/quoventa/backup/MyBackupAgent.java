/*
 * Registers one SharedPreferencesBackupHelper with Android's backup service, so the preferences
 * file named by PREFS is saved and restored under the key PREFS_BACKUP_KEY.
 */
package com.valritec.quoventa.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class MyBackupAgent extends BackupAgentHelper {

    static final String PREFS_BACKUP_KEY = "myprefs";
    static final String PREFS = "myprefs";

    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, PREFS);
        addHelper(PREFS_BACKUP_KEY, helper);
    }

}
