/*
 * Same as the ringtone runnable but for SongActivity: it can be posted to run later, needs
 * progressDialog set by then, and repeat runs do nothing.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.saavn.SongActivity;

/**
 * Dismisses the activity's progress dialog if it is still showing.
 */
public class DismissSongDialogRunnable implements Runnable {

    public final SongActivity activity;

    public DismissSongDialogRunnable(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
