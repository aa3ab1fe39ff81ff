/*
 * Hands the raw reply to CategoryAdapter.show, which appends each name to activity.ringtoneItems
 * and sets the adapter on ringtoneList with RingtoneListActivity as the target. A malformed reply
 * is only logged there.
 */
package unnamed;

import com.android.volley.Response;
import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneListActivity;

/**
 * Shows the category names of the reply; a row opens RingtoneListActivity.
 */
public class RingtoneSuccessListener implements Response.Listener<String> {

    public final RingtoneActivity activity;

    public RingtoneSuccessListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        CategoryAdapter.show(activity, activity.ringtoneList, activity.ringtoneItems, response, RingtoneListActivity.class);
    }
}
