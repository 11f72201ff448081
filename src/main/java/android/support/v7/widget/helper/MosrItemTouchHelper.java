package android.support.v7.widget.helper;

/**
 * The support library's ItemTouchHelper that hands back the callback it was built with.
 */
public class MosrItemTouchHelper extends ItemTouchHelper {
    private final Callback callback;

    public MosrItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
