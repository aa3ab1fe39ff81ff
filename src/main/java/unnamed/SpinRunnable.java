/*
 * Advances a spinner view by one animation frame per run, reading and writing the view's rotation,
 * attached and frameDelay fields directly.
 */
package unnamed;

/**
 * Turns the spinner on by 30 degrees and, while it is attached, comes back after frameDelay ms.
 */
public class SpinRunnable implements Runnable {

    public final SpinnerImageView view;

    public SpinRunnable(SpinnerImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Modulo keeps the angle within 0 to 330: 330 + 30 wraps to 0.
        view.rotation = (view.rotation + 30) % 360;
        view.invalidate();
        if (view.attached) {
            view.postDelayed(this, view.frameDelay);
        }
    }
}
