/*
 * Item that supplies a URL and receives the bitmap loaded for it.
 */
package com.ixvavo.videoplayer.ad.callbacks;

import android.graphics.Bitmap;

public interface Downloadable {
	String getUrl();

	void setBitmap(String inUrl, Bitmap inBitmap);
}
