package unnamed;

/**
 * Result of a form post: the decoded result, or the reason it failed.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    /**
     * Only a message text arrives, never the exception.
     */
    void onFailure(String msg);
}
