/*
 * Declares a MediaPlayer subclass that adds no members of its own.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.media.MediaPlayer;

public class MediaPlayerShadow extends MediaPlayer {

}
