/*
 * Callback for one resource load, with one method for failure and one for success; each returns a
 * boolean.
 */
package unnamed;

public interface ResourceListener<R> {
    boolean onLoadFailed(LoadFailure e,
                         Object model,
                         LoadTarget<R> target,
                         boolean isFirstResource);

    boolean onLoadSuccess(R resource,
                          Object model,
                          LoadTarget<R> target,
                          DataOrigin dataSource,
                          boolean isFirstResource);

}
