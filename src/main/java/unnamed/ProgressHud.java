/*
 * Builds a modal loading dialog in code. The constructor creates the HudDialog, setStyle may
 * supply a spinner as its indicator, and the dialog lays out the indicator and label when it is
 * first shown. onCreate reads indicator, label and animateSpeed only at that point, so they must
 * be set before the first show. setStyle returns this so that calls can be chained.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The web screen's loading HUD: its dialog, the animation speed, and a flag set once loading has
 * finished.
 */
public class ProgressHud {

    public enum Style { SPIN_INDETERMINATE }

    public Context context;
    public HudDialog dialog;
    public float animateSpeed = 1;
    public boolean finished;

    public ProgressHud(Context context) {
        this.context = context;
        dialog = new HudDialog(context);
    }

    public ProgressHud setStyle(Style style) {
        if (style == Style.SPIN_INDETERMINATE) {
            dialog.indicator = new SpinnerImageView(context);
        }
        return this;
    }

    /**
     * Shows the indicator over the label: labelText once created, label its text.
     */
    public class HudDialog extends Dialog {

        public TextView labelText;
        public String label;
        public View indicator;

        public HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog is not cancelable, so neither a back press nor an outside tap closes it;
            // it must be dismissed in code.
            setCancelable(false);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // animateSpeed reaches the indicator through setScale only when it is a
            // ScalableIndicator; any other view ignores it.
            if (indicator instanceof ScalableIndicator) {
                ((ScalableIndicator) indicator).setScale(animateSpeed);
            }
            if (indicator != null) {
                layout.addView(indicator);
            }
            labelText = new TextView(getContext());
            labelText.setText(label);
            layout.addView(labelText);
            setContentView(layout);
        }
    }
}
