/*
 * Base activity whose onCreate stores the back-press dispatcher in a field and sets the static
 * AppPrefs.preferences for other code to read.
 */
package unnamed;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: keeps the back dispatcher and hands the default preferences to
 * AppPrefs.
 */
public class WebBaseActivity extends AppCompatActivity {

    public OnBackPressedDispatcher backPressedDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backPressedDispatcher = getOnBackPressedDispatcher();
        // Assigned again on every screen creation, so AppPrefs.preferences is set once any
        // subclass has been created.
        AppPrefs.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }
}
