/*
 * ProgressHud passes its animateSpeed to setScale before adding the view.
 */
package unnamed;

/**
 * A loading indicator whose animation speed can be set.
 */
public interface ScalableIndicator {
    void setScale(float scale);
}
