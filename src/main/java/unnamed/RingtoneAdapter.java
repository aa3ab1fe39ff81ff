/*
 * Parses each item string at bind time into a name and a url. The url's last path segment names
 * the target file in the app_name folder on external storage. The play button goes through the
 * static mediaPlayer, so starting one preview releases whatever was loaded before, across all
 * adapter instances. Each download tap runs on a new thread and reports back through a Toast
 * posted to the main looper. A row tap passes the File to SetRingtoneActivity whether or not it
 * has been downloaded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.jiocallertune.download.setringtones.R;
import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Audio items ({"name", "url"}): play previews one at a time in the shared player, download into
 * the app_name folder, and open SetRingtoneActivity for the downloaded file.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.Holder> {

    public static MediaPlayer mediaPlayer;

    public final Context context;
    public final ArrayList<String> items;

    public RingtoneAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ringtone_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name;
        String url;
        try {
            JSONObject item = new JSONObject(items.get(position));
            name = item.getString("name");
            url = item.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            // A row whose JSON lacks name or url keeps the text and listeners from an earlier bind
            // of its holder.
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name) + "/" + Uri.parse(url).getLastPathSegment());
        holder.name.setText(name);
        holder.play.setOnClickListener(v -> play(url));
        holder.download.setOnClickListener(v -> download(url, file));
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, SetRingtoneActivity.class).putExtra("STRING_I_NEED", file)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static void play(String url) {
        try {
            if (mediaPlayer != null) {
                // release() also stops a player that is still playing
                mediaPlayer.release();
            }
            // prepareAsync returns at once and the prepared listener starts playback, so play
            // never blocks the calling thread; failures in setDataSource are only logged.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void download(String url, File file) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message = "Downloaded " + file.getName();
            // mkdirs creates the app_name folder on the first download; its result is not checked,
            // so a failure shows up as an exception when the output file is opened.
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted, so a failed download leaves nothing at that path.
                file.delete();
                message = "Download failed";
            }
            // message may be reassigned in the catch, so the lambda needs an effectively final
            // copy.
            String shown = message;
            main.post(() -> Toast.makeText(context, shown, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView play;
        public final ImageView download;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            play = itemView.findViewById(R.id.btn_play);
            download = itemView.findViewById(R.id.btn_download);
        }
    }
}
