package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The web screen's loading HUD: d the context, a its dialog, e the animation speed, f set once
 * loading has finished.
 */
public class gx0 {

    public enum b { SPIN_INDETERMINATE }

    public Context d;
    public a a;
    public float e = 1;
    public boolean f;

    public gx0(Context context) {
        d = context;
        a = new a(context);
    }

    public gx0 a(b style) {
        if (style == b.SPIN_INDETERMINATE) {
            a.indicator = new SpinnerImageView(d);
        }
        return this;
    }

    /**
     * Shows the indicator over the label: e the label once created, g its text.
     */
    public class a extends Dialog {

        public TextView e;
        public String g;
        public View indicator;

        public a(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            if (indicator instanceof ScalableIndicator) {
                ((ScalableIndicator) indicator).setScale(gx0.this.e);
            }
            if (indicator != null) {
                layout.addView(indicator);
            }
            e = new TextView(getContext());
            e.setText(g);
            layout.addView(e);
            setContentView(layout);
        }
    }
}
