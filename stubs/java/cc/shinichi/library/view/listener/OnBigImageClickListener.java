// Stand-in for BigImageViewer (cc.shinichi.library), written for this app: tap on a picture in the viewer.
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnBigImageClickListener {
    void onClick(View view, int position);
}
