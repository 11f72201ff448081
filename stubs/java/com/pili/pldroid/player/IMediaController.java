// Stand-in for PLDroidPlayer's IMediaController (the player view attaches it and toggles it on touch).
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();
}
