// Stand-in for BigImageViewer (cc.shinichi.library), written for this app: long press on a picture in the viewer.
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(View view, int position);
}
