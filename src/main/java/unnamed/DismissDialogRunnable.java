/*
 * Wraps the dismissal in a Runnable so it can be posted for later; progressDialog must be non-null
 * by then, and a second run does nothing.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneActivity;

/**
 * Dismisses the activity's progress dialog if it is still showing.
 */
public class DismissDialogRunnable implements Runnable {

    public final RingtoneActivity activity;

    public DismissDialogRunnable(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
