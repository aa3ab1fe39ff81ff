/*
 * Passes the raw reply to CategoryAdapter.show, which fills activity.songs and sets the adapter on
 * songList with SongListActivity as the target; a malformed reply is only logged there.
 */
package unnamed;

import com.android.volley.Response;
import com.ellerex.jiocallertune.download.setringtones.saavn.SongActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.SongListActivity;

/**
 * Shows the category names of the reply; a row opens SongListActivity.
 */
public class SongResponseListener implements Response.Listener<String> {

    public final SongActivity activity;

    public SongResponseListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        CategoryAdapter.show(activity, activity.songList, activity.songs, response, SongListActivity.class);
    }
}
