/*
 * Turns a JSON reply into a tappable list of names. show parses the "data" array, appends each
 * string to the caller's list and installs a new adapter on the RecyclerView. Each bound row shows
 * one name and, when tapped, starts the target activity with that name under the "STRING_I_NEED"
 * extra. The constructor keeps the caller's names list itself rather than a copy, so later changes
 * to it show once the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.jiocallertune.download.setringtones.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Category names; a tapped row opens the target list screen for that name.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public final Context context;
    public final ArrayList<String> names;
    public final Class<?> target;

    public CategoryAdapter(Context context, ArrayList<String> names, Class<?> target) {
        this.context = context;
        this.names = names;
        this.target = target;
    }

    /**
     * Adds the names of a {"data":[...]} reply to names and shows them on list.
     */
    public static void show(Activity activity, RecyclerView list, ArrayList<String> names, String response, Class<?> target) {
        // A malformed reply or a missing "data" key throws JSONException, so no adapter is set and
        // the list view stays as it was; names added before a bad element remain in names.
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                names.add(data.getString(i));
            }
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new CategoryAdapter(activity, names, target));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = names.get(position);
        holder.name.setText(name);
        // name is captured at each bind, so a recycled holder gets a fresh listener that carries
        // its new row's name.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, target).putExtra("STRING_I_NEED", name)));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
