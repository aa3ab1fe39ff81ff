/*
 * Shows the spinner drawable rotated about its centre by the rotation field. Attaching to a window
 * sets attached and posts spinRunnable; detaching clears the flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.ellerex.jiocallertune.download.setringtones.R;

public class SpinnerImageView extends ImageView implements ScalableIndicator {

  public boolean attached;
  public float rotation;
  public Runnable spinRunnable;

  public int frameDelay = 83;

  public SpinnerImageView(Context context) {
    super(context);
    setImageResource(R.drawable.kprogresshud_spinner);
    spinRunnable = new SpinRunnable(this);
  }

  @Override public void setScale(float scale) {
    // The delay shrinks as scale grows: a scale of 2 gives 41, 0.5 gives 166, and 0 casts infinity
    // to Integer.MAX_VALUE.
    frameDelay = (int) (83f / scale);
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    post(spinRunnable);
  }

  @Override public void onDetachedFromWindow() {
    attached = false;
    super.onDetachedFromWindow();
  }

  @Override public void onDraw(Canvas canvas) {
    // The canvas is rotated before super.onDraw, so the drawable is painted already turned about
    // the view's centre.
    canvas.rotate(rotation, getWidth()/2, getHeight()/2);
    super.onDraw(canvas);
  }


}
